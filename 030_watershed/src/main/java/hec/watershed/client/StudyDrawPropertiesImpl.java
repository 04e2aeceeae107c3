/*
 * Serves the reservoir drawing settings from the shared StudyReservoirDPData instance. save asks
 * each of the seven shared study drawing property sets to write itself.
 */
package hec.watershed.client;

import hec.client.ResDrawPropData;
import hec.watershed.map.StudyDrawProperties;

/**
 * The study map's drawing properties, kept in the user's study drawing property file.
 */
public class StudyDrawPropertiesImpl implements StudyDrawProperties {

    @Override
    public ResDrawPropData getReservoirDrawProperties() {
        return StudyReservoirDPData.getData();
    }

    @Override
    public void save() {
        // The sets shown here each store the property file at the end of their save, so one call
        // writes the file several times.
        StudyReservoirDPData.getData().save();
        StudyCompPtDPData.getData().save();
        StudyLeveeDPData.getData().save();
        StudyDiversionDPData.getData().save();
        StudyImpactAreaDPData.getData().save();
        StudyChannelModDPData.getData().save();
        StudyStationSetDPData.getData().save();
    }
}
