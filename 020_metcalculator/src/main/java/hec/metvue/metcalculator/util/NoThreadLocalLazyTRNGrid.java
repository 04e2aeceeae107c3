/*
 * Keeps a regular grid's z values in one flat double array and serves its points and triangles
 * through lazy list wrappers built over that array. Because of this, the triangulation, mesh and
 * contig steps do nothing, and the grid reports them as already made. One constructor starts from
 * metadata with every cell set to NaN. The copy constructor clones metadata, values, the transform
 * chain, the z range and the hull extent from another grid, then releases that grid's references.
 * The isInitializing and isCopying flags hold back range and hull updates while a constructor
 * runs. Value writes go through updateValueAtIndexWithZRangeAdjustment, and
 * forceUpdateOfMinMaxRange rebuilds the z range from the array.
 */
package hec.metvue.metcalculator.util;

import hec.metvue.base.tin.primitives.TINGrid;
import hec.metvue.base.tin.primitives.TRNGrid;
import hec.metvue.base.tin.spatialUtil.basincomps.PolygonTinOverlapComputer;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ILazyTRNGrid;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.LazyTRNPointList;
import hec.metvue.util.primitives.LazyTriangleList;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.Triangle;
import hec.metvue.util.primitives.VolatileLazyTRNPointList;
import hec.metvue.util.primitives.VolatileLazyTriangleList;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.Crc64;
import hec.metvue.util.util.MathUtil;
import hec.metvue.util.util.spatialaveragecache.PolygonTinLineCache;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import rma.util.RMAConst;

public class NoThreadLocalLazyTRNGrid extends TRNGrid implements ITRNGrid, ILazyTRNGrid
{
    /**
     * One z value per cell, rows*cols long and indexed by point index. NaN marks a missing cell.
     * clearInMemoryObjects sets it to null, and setValues or convertListsToLazyFormat install a
     * replacement.
     */
    private double[] _values = null;
    /**
     * Set false only at the end of each constructor. While it is true, forceUpdateOfMinMaxRange
     * returns early and value writes skip the base class range adjustment.
     */
    private boolean isInitializing = true;
    /**
     * The metadata constructor clears this at once, and the copy constructor clears it only at its
     * end. While it is true, computeHullExtent resets the extents to empty and marks them stale.
     */
    private boolean isCopying = true;

    @Override
    public void forceUpdateOfMinMaxRange()
    {
        // During construction the array may not hold real values yet, so no range is derived from
        // it.
        if(isInitializing)
        {
            return;
        }

        // NaN cells are skipped: min and max stay NaN only when every cell is NaN.
        double min = _values[0];
        double max = _values[0];
        // Example: for values {NaN, 3, 1}, min and max start as NaN, both become 3 at index 1,
        // then min drops to 1, giving a range of 1..3.
        for (double value : _values)
        {
            if(Double.isNaN(min) || value < min)
            {
                min = value;
            }
            if(Double.isNaN(max) || value > max)
            {
                max = value;
            }
        }
        // The same bounds are written to the grid's own _zRange and to the metadata z range, so
        // both report the same values.
        _zRange.setMax(max);
        _zRange.setMin(min);

        this.getTINMetaData().getZRange().setMax(_zRange.getMax());
        this.getTINMetaData().getZRange().setMin(_zRange.getMin());
    }


    /**
     * Triangles and contigs come from the lazy lists built from the column and row counts, so
     * there is nothing to compute here. This is why areTrianglesMade and areContigsMade return
     * true.
     */
    @Override
    public void triangulate(boolean forceRecomputeForPointAnomalies, ICoordinateConversion cc, AtomicBoolean cancel) throws Exception
    {
        /* Does nothing. */
    }

    public void computeMesh(ICoordinateConversion cc, AtomicBoolean cancel) throws Exception
    {
        /* Does nothing. */
    }

    /**
     * There is no hull triangle removal in this grid, so the ratio getters return 0 and the
     * setters ignore their argument.
     */
    @Override
    public double getExternalSlenderTriangleRatio()
    {
        /* Does nothing. */
        return 0;
    }

    @Override
    public void setExternalSlenderTriangleRatio(double externalHullTriangleRemovalRatio)
    {
        /* Does nothing. */
    }

    public double getExternalTriangleSizeRatio()
    {
        /* Does nothing. */
        return 0;
    }

    public void setExternalTriangleSizeRatio(double externalHullTriangleRemovalSizeRatio)
    {
        /* Does nothing. */
    }

    @Override
    public void makeContigs(ICoordinateConversion cc, AtomicBoolean cancel) throws Exception
    {
        /* Does nothing. */
    }

    /**
     * Builds a new VolatileLazyTriangleList from this grid's column and row counts on each call.
     * Nothing is cached here.
     */
    public List<Triangle> getVolatileTriangles(){return new VolatileLazyTriangleList(this, getNumberOfColumns(), getNumberOfRows());}

    @Override
    public List<ITINPoint> getVolatileTinPoints() {
        // Builds a new list on each call, bound to whatever _values array is current at that
        // moment.
        return new VolatileLazyTRNPointList(this, _values);
    }
    @Override
    public void computeHullExtent(boolean forceComputation, boolean zOnly)
    {
        // When there are no points, or a copy is still in progress, the extent becomes an empty
        // box (min +infinity, max -infinity) and is marked stale, so the next call recomputes it.
        if(_tinPoints == null || isCopying)
        {
            _hullExtentIsStale = true;
            _zRange.setMin(Double.POSITIVE_INFINITY);
            _zRange.setMax(Double.NEGATIVE_INFINITY);
            _hullExtentLL.min().setLonLat(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
            _hullExtentLL.max().setLonLat(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);
            return;
        }
        // Work is done when the extent is stale, when computation is forced, or when either z
        // bound is not finite. For example, the reset above leaves min at +infinity, which
        // triggers a recompute.
        if (_hullExtentIsStale || forceComputation
                || !Double.isFinite(_zRange.getMin()) || !Double.isFinite(_zRange.getMax()))
        {
            _zRange.setMin(Double.POSITIVE_INFINITY);
            _zRange.setMax(Double.NEGATIVE_INFINITY);

            if (!zOnly)
            {
                // If only the z range is non-finite, z is recomputed but the lat/lon hull is kept.
                if (_hullExtentIsStale || forceComputation)
                {
                    _hullExtentLL.min().setLonLat(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
                    _hullExtentLL.max().setLonLat(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);

                    ITINPoint pnt;
                    int pointIdx;
                    // For a regular grid the hull box needs only the perimeter cells: the first
                    // and last row of each column, then the first and last column of each row. A
                    // grid of 3 columns by 4 rows makes 2*3 + 2*4 = 14 lookups, with the corners
                    // visited twice.
                    for (int i = 0; i < getNumberOfColumns(); i++) {
                        pointIdx = colRowToIdx(i, 0);
                        pnt = getTinPoints().get(pointIdx);
                        pnt.getLon();
                        _hullExtentLL.include(pnt);

                        pointIdx = colRowToIdx(i, getNumberOfRows() - 1);
                        pnt = getTinPoints().get(pointIdx);
                        pnt.getLon();
                        _hullExtentLL.include(pnt);
                    }

                    for (int i = 0; i < getNumberOfRows(); i++) {
                        pointIdx = colRowToIdx(0, i);
                        pnt = getTinPoints().get(pointIdx);
                        pnt.getLon();
                        _hullExtentLL.include(pnt);

                        pointIdx = colRowToIdx(getNumberOfColumns() - 1, i);
                        pnt = getTinPoints().get(pointIdx);
                        pnt.getLon();
                        _hullExtentLL.include(pnt);
                    }
                }
            }

            int top = getTinPoints().size();

            // The cast depends on _tinPoints being a LazyTRNPointList, as installed by the
            // constructors and setValues. Z is read by index without fetching point objects.
            LazyTRNPointList ltpl = (LazyTRNPointList) getTinPoints();
            double z;
            for(int i=0;i<top;i++)
            {
                z = ltpl.getTinPointZ(i);
                // NaN cells are left out, so an all-NaN grid leaves the z range at
                // +infinity/-infinity, and the next call recomputes it again.
                if(!Double.isNaN(z))
                {
                    _zRange.include(z);
                }
            }

        }

        // The stale flag is cleared only when the list has points, so an empty grid is recomputed
        // on every call.
        if(this._tinPoints.size() > 0)
        {
            _hullExtentIsStale = false;
        }
    }


    /**
     * Walks the same perimeter as computeHullExtent but leaves the z range untouched and does not
     * check isCopying. It is used after a spatial transform, which moves points but not values.
     */
    private void computeHullExtentForSpatialOnly(boolean forceComputation)
    {
        if(_tinPoints == null)
        {
            _hullExtentIsStale = true;
            _hullExtentLL.min().setLonLat(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
            _hullExtentLL.max().setLonLat(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);
            return;
        }

        if (_hullExtentIsStale || forceComputation)
        {
            _hullExtentLL.min().setLonLat(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
            _hullExtentLL.max().setLonLat(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);

            ITINPoint pnt;
            int pointIdx;
            for (int i = 0; i < getNumberOfColumns(); i++) {
                pointIdx = colRowToIdx(i, 0);
                pnt = getTinPoints().get(pointIdx);
                pnt.getLon();
                _hullExtentLL.include(pnt);

                pointIdx = colRowToIdx(i, getNumberOfRows() - 1);
                pnt = getTinPoints().get(pointIdx);
                pnt.getLon();
                _hullExtentLL.include(pnt);
            }

            for (int i = 0; i < getNumberOfRows(); i++) {
                pointIdx = colRowToIdx(0, i);
                pnt = getTinPoints().get(pointIdx);
                pnt.getLon();
                _hullExtentLL.include(pnt);

                pointIdx = colRowToIdx(getNumberOfColumns() - 1, i);
                pnt = getTinPoints().get(pointIdx);
                pnt.getLon();
                _hullExtentLL.include(pnt);
            }
        }

        if(this._tinPoints.size() > 0)
        {
            _hullExtentIsStale = false;
        }
    }

    public void setTinPoints(List<ITINPoint> gridPoints, int nCols, int nRows, boolean computeMesh, boolean triangulate, ICoordinateConversion cc) throws Exception
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /** Not supported: the tin points of this grid are derived from its values array.
     * @param tinPoints
     * @param computeMesh
     * @param triangulate
     * @throws Exception
    */
    @Override
    public void setTinPoints(List<ITINPoint> tinPoints, boolean computeMesh, boolean triangulate) throws Exception
    {
        throw new UnsupportedOperationException("Not supported. Tin points are computed by this class and never passed in.");
    }

    /** Returns a list of triangles along the edge of the grid.
     *  For use by functions that need to handle / ignore edges.
     *
     * @return The list of triangles along the edge of the grid.
     */
    public List<Triangle> getEdgeTriangles()
    {
        // Maps each edge index through the lazy triangle list, keeping the order that
        // getEdgeTriangleIndexes returns. The cast requires _triangles to be a LazyTriangleList.
        List<Integer> edgeTriangleIndexes = getEdgeTriangleIndexes();
        LazyTriangleList triangleList = (LazyTriangleList) _triangles;
        List<Triangle> triangleEdges = new ArrayList<>(edgeTriangleIndexes.size());
        for (Integer edgeTriIdx: edgeTriangleIndexes)
        {
            triangleEdges.add(triangleList.get(edgeTriIdx));
        }
        return triangleEdges;
    }

    /** Returns a list of triangle indices along the edge of the grid.
     *  For use by functions that need to handle / ignore edges.
     *
     * @return The list of triangle indices along the edge of the grid.
    */
    public List<Integer> getEdgeTriangleIndexes()
    {
        return ((LazyTriangleList) _triangles).getEdgeTriangleIndexes();
    }

    /** Returns a list of indices for cells on the edge of the grid. Used by functions that
    *   need to ignore or handle the edge.
    *
    * @return The list of cell indices along the edge of the grid.
    */
    public List<Integer> getEdgeCellIndexes()
    {
        return ((LazyTriangleList) _triangles).getEdgeCellIndexes();
    }

    public void setTriangles(List<Triangle> triangles)
    {
        throw new UnsupportedOperationException("Not supported. Triangles are computed by this class and never passed in.");
    }


    /**
     * All arguments are ignored and the result is built by the copy constructor. That constructor
     * calls releaseReferences on this grid as its last step.
     */
    @Override
    public ITINGrid clone(ITINGrid newGrid, int lazyGridPointThreshold, boolean makeContigs, boolean triangulate, boolean convertToIrregularIfRequired, ICoordinateConversion cc) throws Exception
    {
        NoThreadLocalLazyTRNGrid cln = new NoThreadLocalLazyTRNGrid(this);
        return cln;
    }

    @Override
    public int mergeGrid(List<ITINPoint> newPoints, ICoordinateConversion cc) throws Exception
    {
        throw new UnsupportedOperationException("Not supported yet. Converting a large grid to an irregular TIN will consume too much memory and take an excessive amount of time.");
    }


    /**
     * Delegates unchanged to the TRNGrid lookup.
     */
    @Override
    public int getEnclosingTriangleIndex(ILatLonPoint loc, double epsilonAllowed)
    {
        return super.getEnclosingTriangleIndex(loc, epsilonAllowed);
    }

    @Override
    public boolean areContigsMade()
    {
        return true;
    }

    @Override
    public boolean areTrianglesMade()
    {
        return true;
    }

    @Override
    public void addSpatialTransform(ICoordinateConversion cc, AffineTransform t, boolean computeHullExtent)
    {
        // The base class records the transform first. The lazy list's cached points are then moved
        // by the same transform, and the sparse grid is set to null.
        super.addSpatialTransform(cc, t, computeHullExtent);

        LazyTRNPointList ptpl = (LazyTRNPointList) getTinPoints();
        ptpl.applySpatialTransformToCachedPoints(t, cc);

        try
        {
            this.setSparseTinGrid(null);
        }
        catch (Exception exception)
        {
            int i = 10;
        }

        // The hull is recomputed with force and the z range is left alone, because a transform
        // changes positions only.
        if(computeHullExtent)
            this.computeHullExtentForSpatialOnly(true);

    }

    /**
     * The checksum is built from the point count and hashCode(), computed once, and reused while
     * _tinGridChecksum stays non-null.
     */
    public long getTinChecksum()
    {
        if(_tinGridChecksum == null)
        {
            long l = 0;
            l = Crc64.getCrc64(l, _tinPoints.size());
            l = Crc64.getCrc64(l, hashCode());
            _tinGridChecksum = l;
        }
        return _tinGridChecksum;
    }

    public NoThreadLocalLazyTRNGrid(NoThreadLocalLazyTRNGrid other)
    {
        // The base is built with no points and the other grid's dimensions, which are read through
        // its metadata cast to ITRNMetaData.
        super(null, ((ITRNMetaData)other.getTINMetaData()).getNumberOfColumns(), ((ITRNMetaData)other.getTINMetaData()).getNumberOfRows());
        isCopying = true;
        try
        {
            // The metadata is cloned rather than shared, so the copy holds its own metadata
            // object.
            ITINMetaData clonedMetadata = other.getTINMetaData().clone();
            this.setTINMetaData(clonedMetadata);
        }
        catch(Exception exception)
        {
            throw new IllegalArgumentException("Cannot set TinMetaData", exception);
        }

        // The array must exist before the point list is bound to it. Values are then copied into
        // this same array rather than replacing it, so the list's array reference stays valid.
        _values = new double[getNumberOfRows()*getNumberOfColumns()];

        LazyTRNPointList ltpl = new LazyTRNPointList(this, _values, true);
        try
        {
            super.setTinPoints(ltpl, true, true);
            _triangles = new LazyTriangleList(this, getNumberOfColumns(), getNumberOfRows());
        }
        catch (Exception exception)
        {
            throw new IllegalArgumentException("Cannot set Tin Points", exception);
        }

        // Copy Values
        System.arraycopy(other._values, 0, this._values, 0, other._values.length);

        final List<Map.Entry<ICoordinateConversion, List<AffineTransform>>> otheTransformChain = other.getEquivalentAffineTransformChain();

        // Each affine transform is copied with new AffineTransform(at), so later changes to one
        // grid's transforms do not reach the other. The coordinate conversion keys are shared.
        this._transformChain.clear();
        for(final Map.Entry<ICoordinateConversion, List<AffineTransform>> otherXForm : otheTransformChain)
        {
            final List<AffineTransform> afList = new ArrayList<>(otherXForm.getValue().size());
            _transformChain.add(new AbstractMap.SimpleEntry<>(otherXForm.getKey(), afList));

            for(AffineTransform at : otherXForm.getValue())
            {
                afList.add(new AffineTransform(at));
            }
        }

        // Copy Everything Else
        setGridZUnits(other._gridZUnits);

        setModified(other.getModified());

        this._zRange.setMax(other._zRange.getMax());
        this._zRange.setMin(other._zRange.getMin());

        this.getTINMetaData().getZRange().setMax(this._zRange.getMax());
        this.getTINMetaData().getZRange().setMin(this._zRange.getMin());

        // The hull is copied and marked fresh, so computeHullExtent will not rebuild it unless
        // forced or unless a z bound is non-finite.
        _hullExtentLL = new MinMaxBoxLL(other._hullExtentLL);
        _hullExtentIsStale = false;

        // Released only after every field of the other grid has been read.
        other.releaseReferences();
        isCopying = false;
        isInitializing = false;
    }

    public NoThreadLocalLazyTRNGrid(ITRNMetaData metadata, int nCols, int nRows)
    {
        super(null, nCols, nRows);
        isCopying = false;
        try
        {
            this.setTINMetaData(metadata);
        }
        catch (Exception exception)
        {
            throw new IllegalArgumentException("Cannot set TinMetaData", exception);
        }
        _values = new double[nRows * nCols];

        // Filling with NaN makes every cell report Missing in getTinPointStatusForPoint and
        // isPointDeleted until a value is written.
        Arrays.fill(_values, Double.NaN);

        LazyTRNPointList ltpl = new LazyTRNPointList(this, _values, true);
        try
        {
            super.setTinPoints(ltpl, true, true);
            _triangles = new LazyTriangleList(this, nCols, nRows);
        }
        catch (Exception exception)
        {
            throw new IllegalArgumentException("Cannot set Tin Points", exception);
        }

        // The range is NaN here rather than infinite, which matches what forceUpdateOfMinMaxRange
        // gives for an all-NaN array.
        _zRange.setMax(Double.NaN);
        _zRange.setMin(Double.NaN);
        this.getTINMetaData().getZRange().setMax(_zRange.getMax());
        this.getTINMetaData().getZRange().setMin(_zRange.getMin());
        isInitializing = false;
    }

    @Override
    public double getTinPointZForPoint(int idx)
    {
        return _values[idx];
    }

    @Override
    public void setTinPointZForPoint(int idx, double value, ITINPoint.POINTSTATUS pointStatus)
    {
        // Both the point value and the status are set.
        setTinPointZForPoint(idx, value);
        setTinPointStatusForPoint(idx, pointStatus);
    }

    @Override
    public void setTinPointZForPoint(int idx, double value)
    {
        // The lambda is the setter that stores into _values, so both the construction path and the
        // range-adjusting path end in the same array write.
        updateValueAtIndexWithZRangeAdjustment(idx, value, (i, v) -> _values[i] = v);
    }

    @Override
    public void updateValueAtIndexWithZRangeAdjustment(int idx, double value, TINGrid.IntDoubleConsumer valueSetter)
    {
        if(isInitializing)
        {
            // During construction the value is stored directly and the z range is left unchanged.
            valueSetter.accept(idx, value);
        }
        else
        {
            super.updateValueAtIndexWithZRangeAdjustment(idx, value, valueSetter);
        }
    }

    @Override
    public void setTinPointStatusForPoint(int idx, ITINPoint.POINTSTATUS pointStatus)
    {
        ((LazyTRNPointList)_tinPoints).setTinPointstatus(idx, pointStatus);
    }

    @Override
    public ITINPoint.POINTSTATUS getTinPointStatusForPoint(int idx)
    {
        // Any point without a valid value is a Missing point.
        if(RMAConst.isValidValue(_values[idx]))
        {
            return ITINPoint.POINTSTATUS.Active;
        }
        else
        {
            return ITINPoint.POINTSTATUS.Missing;
        }
    }

    @Override
    public boolean isPointDeleted(int idx)
    {
        return Double.isNaN(_values[idx]); // Any point that is NaN in Lazy grid is a Missing Point.
    }


    @Override
    public Set<Integer> getPointsInPolygon(List<GeoreferencedPolygon<ILatLonPoint>> polygon, boolean isInclusive) throws Exception
    {
        // Each call builds a new overlap computer with a fresh line cache, a Geographic conversion
        // and a cancel flag that starts false.
        return new PolygonTinOverlapComputer(new PolygonTinLineCache(), new Geographic(), new AtomicBoolean(false)).
                getAllPointsInsidePolygon(this, polygon, isInclusive);
    }

    /**
     * Intersects the requested box with the hull and passes its four corners through each inverse
     * transform chain entry. Each entry converts lat/lon to XY, applies its affine transforms,
     * then converts back. The result is the bounding box of the corners in storage coordinates.
     */
    private MinMaxBox computeFinalBox(MinMaxBoxLL boxLL)
    {
        MinMaxBoxLL hullExtentLL = getHullExtentLL();

        // Check box for intersection with hull extent and trim accordingly.
        MinMaxBoxLL smallestLL = new MinMaxBoxLL(
                new LatLonPoint(MathUtil.max(boxLL.min().getLon(), hullExtentLL.min().getLon()),
                        MathUtil.max(boxLL.min().getLat(), hullExtentLL.min().getLat())),
                new LatLonPoint(MathUtil.min(boxLL.max().getLon(), hullExtentLL.max().getLon()),
                        MathUtil.min(boxLL.max().getLat(), hullExtentLL.max().getLat())));

        // Convert the trimmed LL box back to XY through the inverse transform chain.
        final List<Map.Entry<ICoordinateConversion, List<AffineTransform>>> xformChain = getEquivalentInverseAffineTransformChain();
        // The four corner points and their Point2D copies are reused across every chain entry, so
        // each entry starts from the previous entry's output.
        IXYPoint pxy = new XYPoint();
        ILatLonPoint[] pntll = new ILatLonPoint[4];
        Point2D[] p2d = new Point2D[4];
        for (int i=0;i<4;i++)
        {
            pntll[i] = new LatLonPoint();
            p2d[i] = new Point2D.Double();
        }
        // Corners run counter-clockwise from the minimum: (minLon,minLat), (maxLon,minLat),
        // (maxLon,maxLat), (minLon,maxLat).
        pntll[0].setLonLat(smallestLL.min().getLon(), smallestLL.min().getLat());
        pntll[1].setLonLat(smallestLL.max().getLon(), smallestLL.min().getLat());
        pntll[2].setLonLat(smallestLL.max().getLon(), smallestLL.max().getLat());
        pntll[3].setLonLat(smallestLL.min().getLon(), smallestLL.max().getLat());
        if(!xformChain.isEmpty())
        {
            for (Map.Entry<ICoordinateConversion, List<AffineTransform>> tChain : xformChain)
            {
                ICoordinateConversion cc = tChain.getKey();
                for (int i=0;i<4;i++)
                {
                    pntll[i].getXY(cc, pxy);
                    p2d[i].setLocation(pxy.getX(), pxy.getY());
                }
                // Now Apply Extra Transforms...
                for(final AffineTransform t : tChain.getValue())
                    for(int i=0; i<p2d.length; i++)
                        t.transform(p2d[i], p2d[i]);
                // Now transform back to lat/lon
                for (int i=0;i<4;i++)
                {
                    pxy.setXY(p2d[i].getX(), p2d[i].getY());
                    pxy.getLatLon(cc, pntll[i]);
                }
            }
        }

        // Taking the bound of all four corners means a rotated box grows until it encloses them.
        MinMaxBox mmb = new MinMaxBox();
        for (int i=0;i<4;i++)
        {
            pntll[i].getXY(this.getTINMetaData().getStorageToLLConverter(), pxy);
            mmb.include(pxy);
        }

        return mmb;
    }

    /**
     * Clears the cached points and triangles in both lazy lists. Both casts require the lazy list
     * types.
     */
    public void resetCoordinates()
    {
        ((LazyTRNPointList) this.getTinPoints()).resetPointCache();
        ((LazyTriangleList) this.getTriangles()).resetTriangleCache();
    }

    public double[] getValues() {
        return _values;
    }

    public void setValues(double[] values) {
        // The array is taken by reference without copying, and must hold exactly rows*cols values,
        // for example 12 for a 3 by 4 grid. The point list is rebuilt to read from the new array.
        if(values.length != (this.getNumberOfRows()*this.getNumberOfColumns()))
        {
            throw new IllegalArgumentException("Values array must be of size "+(this.getNumberOfRows()*this.getNumberOfColumns()));
        }
        this._values = values;
        _tinPoints = new LazyTRNPointList(this, _values);
        // The z range is recomputed from the new array straight away, once construction has
        // finished.
        forceUpdateOfMinMaxRange();
    }

    public void clearInMemoryObjects()
    {
        // After this, _values is null and the lazy list's z values are cleared. setValues is the
        // way to install a new array.
        this.resetCoordinates();
        ((LazyTRNPointList) this.getTinPoints()).clearZValues();
        this._values = null;
    }

    public void convertListsToLazyFormat()
    {
        // Does nothing when the points are already lazy. Otherwise each point's z is copied by
        // index into a new array, and both lists are replaced by lazy ones using this grid's
        // column and row counts.
        if(!(this.getTinPoints() instanceof LazyTRNPointList))
        {
            _values = new double[this.getTinPoints().size()];

            for(int i=0; i<getTinPoints().size();i++)
            {
                _values[i] = this.getTinPoints().get(i).getZ();
            }

            _tinPoints = new LazyTRNPointList(this, _values);
            _triangles = new LazyTriangleList(this, getNumberOfColumns(), getNumberOfRows());
        }
    }
}
