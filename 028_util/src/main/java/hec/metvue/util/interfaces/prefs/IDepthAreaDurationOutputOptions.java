/*
 * Declares where depth-area-duration results go: a DSS file with a save flag and DSS pathnames for
 * the max-volume and envelope curves, a base filename with a log-file flag, and a screen flag.
 * Getters return the logging and table-results file names, one set for each curve, plus a duration
 * table file. loadSettings and saveSettings each take both a Preferences node and a settings File
 * from the caller.
 */
package hec.metvue.util.interfaces.prefs;

import hec.metvue.util.ioprovider.DssDataObject;

import java.io.File;
import java.util.prefs.Preferences;

public interface IDepthAreaDurationOutputOptions {

    String getDssFileName();
    void setDssFileName(final String dssFileName);

    boolean isSaveToDss();

    void setIsSaveToDss(final boolean saveToDss);

    boolean isSaveResultsToLogFile();

    void setIsSaveResultsToLogFile(final boolean saveResultsToLogFile);

    String getSaveResultsBaseFilename();

    void setSaveResultsBaseFilename(final String saveResultsBaseFilename);

    boolean isSaveResultsToScreen();

    void setIsSaveResultsToScreen(final boolean saveResultsToScreen);

    /**
     * Both persistence calls receive the node and the file as arguments, so the caller decides
     * where the settings live.
     */
    void loadSettings(Preferences node, File settingsFile);

    void saveSettings(Preferences node, File settingsFile);

    /**
     * Each curve type has its own DssDataObject, logging file and table results file.
     */
    DssDataObject getMaxVolumeCurveDssDataObject();

    DssDataObject getEnvelopeCurveDssDataObject();

    String getBaseLoggingFile();

    String getMaxVolumeLoggingFile();

    String getMaxVolumeTableResultsFile();

    String getEnvelopeCurveLoggingFile();

    String getEnvelopeCurveTableResultsFile();

    String getDurationTableFile();

    String getMaxVolumeCurvePath();
    void setMaxVolumeCurvePath(String path);

    String getEnvelopeCurvePath();
    void setEnvelopeCurvePath(String path);

    boolean isModified();
    void setModified(boolean modified);
}
