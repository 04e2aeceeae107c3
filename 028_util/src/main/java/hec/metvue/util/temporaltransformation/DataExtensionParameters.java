/*
 * Holds the settings for extending data over a time window: start and end dates, a flag for
 * carrying the last value forward, and a default value. It only stores them and checks nothing, so
 * start may follow end and either date may be null.
 */
package hec.metvue.util.temporaltransformation;

import java.util.Date;

public class DataExtensionParameters
{
    private Date _dataExtensionStart;
    /**
     * Kept as the caller's own Date object, so the getter hands back that same instance.
     */
    private Date _dataExtensionEnd;
    private boolean _carryForwardLastValue;
    private double _defaultValue;

    public Date getExtensionStart()
    {
        return _dataExtensionStart;
    }

    public void setExtensionStart(Date extensionStart)
    {
        this._dataExtensionStart = extensionStart;
    }

    public Date getExtensionEnd()
    {
        return _dataExtensionEnd;
    }

    public void setExtensionEnd(Date extensionEnd)
    {
        this._dataExtensionEnd = extensionEnd;
    }

    public boolean isCarryForwardLastValue()
    {
        return _carryForwardLastValue;
    }

    public void setIsCarryForwardLastValue(boolean isCarryForwardLastValue)
    {
        this._carryForwardLastValue = isCarryForwardLastValue;
    }

    public double getDefaultValue()
    {
        return _defaultValue;
    }

    public void setDefaultValue(double defaultValue)
    {
        this._defaultValue = defaultValue;
    }

}
