/*
 * Declares the options for a depth-area-duration computation: the computation method, the order of
 * depth, area and duration in the area and depth output, scale names and units, and flags for
 * automatic duration scale and duration adjustment. It also holds a single output parameter, a TIN
 * measurement type override, a java.util.logging level and a nested
 * IDepthAreaDurationOutputOptions. An isModified/setModified pair sits beside saveSettings.
 */
package hec.metvue.util.interfaces.prefs;

import hec.metvue.client.interfaces.IDateTimeHelper;

import java.util.logging.Level;

public interface IDepthAreaDurationOptions {

    public enum ComputationMethod {
        PointValue, AverageOverArea,
    }

    /**
     * The same three constants fill the arrays from getAreaOutputOrder and getDepthOutputOrder,
     * and also serve as the single value of getOutputParam.
     */
    public enum DepthAreaDurationOrder {

        Depth, Area, Duration

    }

    public enum CurveCreationMethod {

        MaxVolume, Envelope;
    }

    ComputationMethod getComputationMethod();

    void setComputationMethod(ComputationMethod computationMethod);

    /**
     * Returns an array of DepthAreaDurationOrder values, and the element order of that array is
     * what the method name calls the output order.
     */
    DepthAreaDurationOrder[] getAreaOutputOrder();

    String getAreaScaleName();

    DepthAreaDurationOrder[] getDepthOutputOrder();

    String getDepthScaleName();

    boolean isAutoDurationScale();

    String getDurationScaleName();

    /**
     * Duration units are typed by the DURATIONCHOICES enum in IDateTimeHelper, while area units
     * below are a plain String.
     */
    IDateTimeHelper.DURATIONCHOICES getDurationScaleUnits();

    String getAreaScaleUnits();

    boolean isAdjustDurationsToInterval();

    boolean isConstrainDurations();

    void saveSettings();

    void setAutoDurationScale(boolean autoDurationScale);

    void setAdjustDurationsToInterval(boolean adjustDurationsToInterval);

    void setAreaOutputOrder(DepthAreaDurationOrder[] areaOutputOrder);

    void setAreaScaleName(String areaScaleName);

    void setConstrainDurations(boolean constrainDurations);

    void setDepthOutputOrder(DepthAreaDurationOrder[] depthOutputOrder);

    void setDepthScaleName(String depthScaleName);

    void setDurationScaleName(String durationScaleName);

    void setDurationScaleUnits(IDateTimeHelper.DURATIONCHOICES durationScaleUnits);

    void setAreaScaleUnits(String areaScaleUnits);

    DepthAreaDurationOrder getOutputParam();

    void setOutputParam(DepthAreaDurationOrder param);

    String getTinMeasurementTypeOverride();

    void setTinMeasurementTypeOverride(String tinType);

    /**
     * Takes a java.util.logging.Level, so standard values such as Level.FINE or Level.INFO apply.
     */
    void setLogLevel(Level level);

    Level getLogLevel();

    IDepthAreaDurationOutputOptions getOutputOptions();

    void setOutputOptions(IDepthAreaDurationOutputOptions options);

    boolean isModified();

    void setModified(boolean modified);
}
