/*
 * Holds the inputs and results for one polygon in a local-storm calculation. The inputs are area,
 * a 1-hour 1-square-mile rainfall value and a dewpoint, all fixed at construction. Elevation, the
 * elevation dewpoint factor, a depth-duration curve and an incremental precipitation curve with
 * its interval are filled in later through setters.
 */
package hec.metvue.stormprovider.hmr55a;

import java.util.TreeMap;

public class PolygonResultsContainerLocalStorm 
{
    private final int _shapeNumber;
    private final double _areaSqMi;
    private final double _rainfall1hr1mi;
    private final double _dewpoint5000;
    /**
     * Defaults to 5000 until setAverageElevation is called, so a reader gets that value if no
     * elevation is ever supplied.
     */
    private double _averageElevation = 5000;
    /**
     * Defaults to 1.0, a neutral multiplier, until a factor is set.
     */
    private double _elevDewPointAdjustmentFactor = 1.0;
    /**
     * Keyed by a long duration. Because it is a TreeMap, iteration runs in ascending key order.
     * The map stays null until setDepthDurationCurve is called.
     */
    private TreeMap<Long, Double> _depthDurationCurve;
    private double _precipCurve[];
    private long _curveIntervalMs;

    
    public PolygonResultsContainerLocalStorm(int shapeNumber, double areaSqMi, double rainfall1hr1mi, double dewpoint5000)
    {
        _shapeNumber = shapeNumber;
        _areaSqMi = areaSqMi;
        _rainfall1hr1mi = rainfall1hr1mi;
        _dewpoint5000 = dewpoint5000;
    }

    public int getShapeNumber()
    {
        return _shapeNumber;
    }

    public double getAreaSqMi()
    {
        return _areaSqMi;
    }

    public double getRainfall1hr1mi()
    {
        return _rainfall1hr1mi;
    }
    
    public double getDewpoint5000()
    {
        return _dewpoint5000;
    }
    
    public void setElevDewPointAdjustmentFactor(double adjFactor)
    {
        _elevDewPointAdjustmentFactor = adjFactor;
    }

    public double getElevDewPointAdjustmentFactor()
    {
        return _elevDewPointAdjustmentFactor;
    }

    /**
     * Stores the caller's map reference as is, so later edits to that map are seen through
     * getDepthDurationCurve.
     */
    public void setDepthDurationCurve(TreeMap<Long, Double> depthDurationCurve)
    {
        _depthDurationCurve = depthDurationCurve;
    }

    public TreeMap<Long, Double> getDepthDurationCurve()
    {
        return _depthDurationCurve;
    }
 
    public double getAverageElevation()
    {
        return _averageElevation;
    }

    public void setAverageElevation(double _averageElevation)
    {
        this._averageElevation = _averageElevation;
    }

    public double[] getIncrementalPrecipCurve()
    {
        return _precipCurve;
    }

    /**
     * Sets the time step and the curve together so they stay consistent. No cumulative form is
     * derived here.
     */
    public void setIncrementalPrecipCurve(long curveIntervalMs, double[] precipCurve)
    {
        _curveIntervalMs = curveIntervalMs;
        _precipCurve = precipCurve;
    }

    public long getCurveIntervalMs()
    {
        return _curveIntervalMs;
    }

    /**
     * Changes only the interval and leaves the stored curve untouched.
     */
    public void setCurveIntervalMs(long _curveIntervalMs)
    {
        this._curveIntervalMs = _curveIntervalMs;
    }
}
