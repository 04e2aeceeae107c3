/*
 * Keeps one shared set of three percentage thresholds for area, centroid and inertial axis change,
 * each defaulting to 0.1. It loads and saves them through a Preferences node and tracks whether
 * they changed since the last load or save. A setter given a different value stores it, flushes
 * LineSimplificationCache, sends a "thresholdChange" event with the old and new values to each
 * registered listener, and then marks the instance modified. Both load and save act on the single
 * instance and clear the flag, so isModified reports only setter changes made after the latest of
 * those two calls.
 */
package hec.metvue.util.geometry;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Set;
import java.util.prefs.Preferences;

public class PolygonLineSimplificationThresholds
{
    /**
     * Preference keys under which load reads and save writes each threshold.
     */
    public static final String MAX_AREA_CHANGE_PERCENT = "maximumAreaChangePercentThreshold";
    public static final String MAX_CENTROID_CHANGE_PERCENT = "maximumCentroidChangePercentThreshold";
    public static final String MAX_INERTIA_CHANGE_PERCENT = "maximumInertialAxisChangePercentThreshold";

    /**
     * The one property name used by every event, whichever threshold changed; only the old and new
     * values in the event tell the changes apart.
     */
    public static final String THRESHOLD_CHANGE = "thresholdChange";

    public final static double MaximumAreaChangePercentThreshold = 0.1;
    public final static double MaximumCentroidChangePercentThreshold = 0.1;
    public final static double MaximumInertialAxisChangePercentThreshold = 0.1;

    private double _maximumAreaChangePercentThreshold = MaximumAreaChangePercentThreshold;
    private double _maximumCentroidChangePercentThreshold = MaximumCentroidChangePercentThreshold;
    private double _maximumInertialAxisChangePercentThreshold = MaximumInertialAxisChangePercentThreshold;

    /**
     * A HashSet, so adding the same listener twice registers it once, and listeners are notified
     * in no fixed order.
     */
    private Set<PropertyChangeListener> _listeners = new HashSet<>();


    /**
     * Created eagerly; with the constructor private, getInstance and the static load, save and
     * isModified methods all reach this one object.
     */
    private static final PolygonLineSimplificationThresholds INSTANCE = new PolygonLineSimplificationThresholds();


    private boolean _isModified = false;


    private PolygonLineSimplificationThresholds()
    {

    }

    public static PolygonLineSimplificationThresholds getInstance()
    {
        return INSTANCE;
    }

    public static void load(final Preferences node)
    {
        // A key absent from the node falls back to its default. Fields are assigned directly here,
        // so no listener is notified and LineSimplificationCache is not flushed.
        INSTANCE._maximumAreaChangePercentThreshold = node.getDouble(MAX_AREA_CHANGE_PERCENT, MaximumAreaChangePercentThreshold);
        INSTANCE._maximumCentroidChangePercentThreshold = node.getDouble(MAX_CENTROID_CHANGE_PERCENT, MaximumCentroidChangePercentThreshold);
        INSTANCE._maximumInertialAxisChangePercentThreshold = node.getDouble(MAX_INERTIA_CHANGE_PERCENT, MaximumInertialAxisChangePercentThreshold);

        INSTANCE._isModified = false;
    }

    public static void save(final Preferences node)
    {
        node.putDouble(MAX_AREA_CHANGE_PERCENT, INSTANCE._maximumAreaChangePercentThreshold);
        node.putDouble(MAX_CENTROID_CHANGE_PERCENT, INSTANCE._maximumCentroidChangePercentThreshold);
        node.putDouble(MAX_INERTIA_CHANGE_PERCENT, INSTANCE._maximumInertialAxisChangePercentThreshold);

        INSTANCE._isModified = false;
    }

    public static boolean isModified()
    {
        return INSTANCE._isModified;
    }



    public void addPropertyChangeListener(final PropertyChangeListener pcl)
    {
        this._listeners.add(pcl);
    }


    public double getMaximumAreaChangePercentThreshold()
    {
        return this._maximumAreaChangePercentThreshold;
    }

    public void setMaximumAreaChangePercentThreshold(final double max)
    {
        // Exact double comparison: setting the value already held fires no event, leaves the cache
        // alone and does not set the modified flag.
        if(this._maximumAreaChangePercentThreshold != max)
        {
            double old = this._maximumAreaChangePercentThreshold;
            this._maximumAreaChangePercentThreshold = max;
            this.firePropertyChange(old, this._maximumAreaChangePercentThreshold);
            this._isModified = true;
        }
    }

    public double getMaximumCentroidChangePercentThreshold()
    {
        return this._maximumCentroidChangePercentThreshold;
    }

    public void setMaximumCentroidChangePercentThreshold(final double max)
    {
        if(this._maximumCentroidChangePercentThreshold != max)
        {
            double old = this._maximumCentroidChangePercentThreshold;
            this._maximumCentroidChangePercentThreshold = max;
            this.firePropertyChange(old, this._maximumCentroidChangePercentThreshold);
            this._isModified = true;
        }
    }

    public double getMaximumInertialAxisChangePercentThreshold()
    {
        return this._maximumInertialAxisChangePercentThreshold;
    }

    public void setMaximumInertialAxisChangePercentThreshold(final double max)
    {
        if(this._maximumInertialAxisChangePercentThreshold != max)
        {
            double old = this._maximumInertialAxisChangePercentThreshold;
            this._maximumInertialAxisChangePercentThreshold = max;
            this.firePropertyChange(old, this._maximumInertialAxisChangePercentThreshold);
            this._isModified = true;
        }
    }


    private void firePropertyChange(final double oldValue,
                                    final double newValue)
    {
        // The cache is flushed before any listener is told of the change.
        LineSimplificationCache.flushCache();
        // Example: moving the area threshold from 0.1 to 0.2 sends thresholdChange with old value
        // 0.1 and new value 0.2, boxed as Double.
        PropertyChangeEvent pce = new PropertyChangeEvent(this, THRESHOLD_CHANGE, oldValue, newValue);
        for(PropertyChangeListener pcl : this._listeners)
            pcl.propertyChange(pce);
    }
}
