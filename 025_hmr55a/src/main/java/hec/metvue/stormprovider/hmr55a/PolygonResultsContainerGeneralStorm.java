/*
 * Accumulates one polygon segment's results: its identity (shape, segment, hole flag), areas, the
 * regions it intersects, four volume slots and an incremental precipitation curve with its time
 * step. Areas and volumes are built up by repeated add calls rather than set once. The cumulative
 * curve is derived on request from the stored incremental curve, so the incremental curve must be
 * set before it is asked for.
 */
package hec.metvue.stormprovider.hmr55a;

import java.util.List;

public class PolygonResultsContainerGeneralStorm 
{
    private final int _shapeNumber;
    private final int _segmentNumber;
    private final boolean _isHole;
    /**
     * Seeded by the constructor and then increased through addPolygonTotalAreaSqMi. It is not
     * final because of this.
     */
    private double _polygonTotalAreaSqMi;
    private double _polygonSubregionIntersectedAreaSqMi;
    private final List<RegionalLimitsContainer> _intersectingRegions;
    /**
     * Four volume slots that start at zero. A slot index outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    private final double _volumeAcFt[] = new double[4];
    private double _precipCurve[];
    private long _curveIntervalMs;

    
    /**
     * The region list is kept as the same reference the caller passes in, so later changes to that
     * list show through getIntersectingRegions.
     */
    public PolygonResultsContainerGeneralStorm(int shapeNumber, int segmentNumber, boolean isHole, double areaSqMi, List<RegionalLimitsContainer> intersectingRegions)
    {
        _shapeNumber = shapeNumber;
        _segmentNumber = segmentNumber;
        _isHole = isHole;
        _polygonTotalAreaSqMi = areaSqMi;
        _intersectingRegions = intersectingRegions;
    }

    public int getShapeNumber()
    {
        return _shapeNumber;
    }

    public int getSegmentNumber()
    {
        return _segmentNumber;
    }

    public boolean isHole()
    {
        return _isHole;
    }

    public double getPolygonTotalAreaSqMi()
    {
        return _polygonTotalAreaSqMi;
    }

    public void addPolygonTotalAreaSqMi(double areaSqMi)
    {
        _polygonTotalAreaSqMi += areaSqMi;
    }
    
    public double getPolygonSubregionIntersectedAreaSqMi()
    {
        return _polygonSubregionIntersectedAreaSqMi;
    }
    
    /**
     * Adds to a running total that starts at 0.0, so each intersected piece is counted once per
     * call.
     */
    public void addPolygonSubregionIntersectedAreaSqMi(double areaSqMi)
    {
        _polygonSubregionIntersectedAreaSqMi += areaSqMi;
    }
    
    public void addBasinTotalVolume(int slot, double volume)
    {
        _volumeAcFt[slot] += volume;
    }

    public double getBasinTotalVolume(int slot)
    {
        return _volumeAcFt[slot];
    }
    
    public List<RegionalLimitsContainer> getIntersectingRegions()
    {
        return _intersectingRegions;
    }

    
    public double[] getIncrementalPrecipCurve()
    {
        return _precipCurve;
    }

    /**
     * The interval and the curve are stored together, so the spacing always matches the curve that
     * was supplied.
     */
    public void setIncrementalPrecipCurve(long curveIntervalMs, double[] precipCurve)
    {
        _curveIntervalMs = curveIntervalMs;
        _precipCurve = precipCurve;
    }

    /**
     * A new array is built on every call, so changing the result does not affect the stored
     * incremental curve.
     */
    public double[] getCumulativePrecipCurve()
    {
        return convertToCumulative();
    }
    
    public long getCurveIntervalMs()
    {
        return _curveIntervalMs;
    }

    public void setCurveIntervalMs(long _curveIntervalMs)
    {
        this._curveIntervalMs = _curveIntervalMs;
    }
    
    /**
     * Running sum of the increments. For example, increments {0.1, 0.3, 0.2} become {0.1, 0.4,
     * 0.6}. A null curve throws NullPointerException, and an empty one fails on d[0].
     */
    private double[] convertToCumulative()
    {
        double d[] = new double[_precipCurve.length];
        
        d[0] = _precipCurve[0];
        
        for (int i = 1; i < _precipCurve.length; i++) {
            d[i] = d[i - 1] + _precipCurve[i];
        }

        return d;
    }
}
