package hec.watershed.model;

import hec.map.WorldPt;
import hec.map.WorldRegion;

/**
 * A project or area of a study drawn as a region (outline) with a label at its reference point.
 */
public interface StudyRegion {
    String getName();

    WorldPt getReferencePt();

    /**
     * findRegion tests containment only when this has more than two points.
     */
    WorldRegion getRegion();

    int getLabelPosition();
}
