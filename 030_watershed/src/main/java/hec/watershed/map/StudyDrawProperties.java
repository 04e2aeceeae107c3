package hec.watershed.map;

import hec.client.ResDrawPropData;

/**
 * Where the study map's drawing properties come from (made by StudyDrawPropertiesFactory).
 */
public interface StudyDrawProperties {
    /**
     * Drawing properties for reservoirs on the study map.
     */
    ResDrawPropData getReservoirDrawProperties();

    /** Writes all the drawing properties. */
    void save();
}
