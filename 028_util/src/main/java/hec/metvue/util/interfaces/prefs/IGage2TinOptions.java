package hec.metvue.util.interfaces.prefs;

import java.util.logging.Level;

/**
 * Options for a gage-to-TIN run; start and end times are in epoch milliseconds.
 */
public interface IGage2TinOptions {

    /**
     * A non-custom value overrides the grid type that would otherwise come from the control file.
     */
    public enum GridType {
        hrap, shg, tin, custom;
    }

    long getBegTimeMs();

    String getControlFile();

    String getDssIn();

    String getDssOut();

    long getEndTimeMs();

    /**
     * @return the grid type override to use.
     */
    GridType getGridTypeOverride();

    String getLogFile();

    Level getLogLevel();

    boolean isExtrapolateOutsideConvexHull();

    /**
     * Tells whether the options have been read in yet.
     */
    boolean isLoaded();

    boolean isModified();

    boolean isUseLogFile();

    void setBegTimeMs(long begTimeMs);

    /**
     * setControlFile method.
     *
     * @param controlFile
     *            filesystem path to the control file to use.
     */
    void setControlFile(String controlFile);

    /**
     * setDssIn method.
     *
     * @param dssIn
     *            filesystem path to the gage dss file.
     */
    void setDssIn(String dssIn);

    void setDssOut(String dssOut);

    void setEndTimeMs(long endTimeMs);

    void setExtrapolateOutsideConvexHull(boolean extrapolateOutsideConvexHull);

    void setGridTypeOverride(GridType gridTypeOverride);

    void setLogFile(String logFile);

    void setLogLevel(Level logLevel);

    void setModified(boolean modified);

    void setUseLogFile(boolean useLogFile);

}
