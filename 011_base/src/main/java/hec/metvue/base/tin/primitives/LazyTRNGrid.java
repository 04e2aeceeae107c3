/*
 * Models a regular grid whose points and triangles are derived on demand from one flat array of z
 * values, one entry per grid node, with NaN marking a missing value. Both constructors build that
 * array and wrap it in a LazyTRNPointList and a LazyTriangleList, and almost every other method
 * reaches the data by casting _tinPoints or _triangles back to those lazy types. While
 * isInitializing is set, z writes skip the range bookkeeping, and the range is set once the
 * constructor body ends. Per-thread scratch objects hold work points and a cached query box;
 * addSpatialTransform stamps a shared time that makes every thread drop its cached box on next
 * use. Triangulation, mesh and contig building are no-ops, and methods that would pass points or
 * triangles in throw.
 */
package hec.metvue.base.tin.primitives;

import hec.metvue.base.tin.spatialUtil.basincomps.PolygonTinOverlapComputer;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.ConvertedPointCache;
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

import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class implements the grid concept. A grid is a triangulated network of
 * regularly spaced points whose tin points and triangles are computed lazily
 * from a value array instead of being stored.
 */
public class LazyTRNGrid extends TRNGrid implements ITRNGrid, ILazyTRNGrid {

    /**
     * System.nanoTime() of the latest addSpatialTransform call. Being static, a transform on any
     * grid instance makes the cached boxes of every instance's threads stale, since getThreadCache
     * compares each thread's _lastReset against it.
     */
    private static long LastTransform = 0;

    /**
     * Scratch state kept per thread so concurrent box and area queries on the same grid never
     * write into the same work points or cached box.
     */
    private class ThreadLocalStuff {

        /**
         * nanoTime when this thread's entry was created or last had its cached box dropped.
         */
        long _lastReset = 0;

        /**
         * The last query box seen by this thread, compared by reference only, so a box object
         * edited in place between calls keeps its old mapping.
         */
        MinMaxBoxLL _boxLLCachedRaw = null;

        /**
         * Storage-space box that computeFinalBox derived from _boxLLCachedRaw; it is valid only
         * together with that reference.
         */
        MinMaxBox _boxXYCachedFinal = null;
        /**
         * Reused output array for the three vertex indexes of a triangle.
         */
        int[] _tinPointIndexes = new int[]{-1, -1, -1};
        MinMaxBox _triangleBox = new MinMaxBox();
        /**
         * Reused column/row holders; _pWork[0] also serves idxToColRow when the caller passes
         * null.
         */
        Point[] _pWork = new Point[]{new Point(), new Point(), new Point(), new Point()};

        /**
         * Scratch points for converting triangle vertices in getTriangleAreaExceedingZ.
         */
        ILatLonPoint _pWorkLL = new LatLonPoint();
        IXYPoint[] _xyPointsCached = new IXYPoint[]{new XYPoint(), new XYPoint(), new XYPoint()};
    }
    /**
     * One ThreadLocalStuff per thread per grid, created lazily by getThreadCache.
     */
    private final ThreadLocal<ThreadLocalStuff> _threadCache
            = new ThreadLocal<>();
    /**
     * Backing z values, sized columns times rows and shared by reference with the LazyTRNPointList
     * that reads them.
     */
    private double[] _values;
    /**
     * True until a constructor body finishes; while set, forceUpdateOfMinMaxRange does nothing and
     * updateValueAtIndexWithZRangeAdjustment writes without adjusting the range.
     */
    private boolean isInitializing = true;
    /**
     * Set during the copy constructor; while set, computeHullExtent resets the extents to empty
     * instead of walking points.
     */
    private boolean isCopying = true;

    /**
     * This is the CTOR used to make an empty grid.
     *
     * @param metadata the metadata for this grid : must be of TRN type!!!
     * @param nCols the number of columns in this grid
     * @param nRows the number of rows in this grid
     */
    public LazyTRNGrid(ITRNMetaData metadata, int nCols, int nRows) {
        // Metadata is passed as null here and set just below, so the grid size comes only from
        // nCols and nRows.
        super(null, nCols, nRows);
        this.isCopying = false;
        try {
            setTINMetaData(metadata);
        } catch (Exception exception) {
            throw new IllegalArgumentException("Cannot set TinMetaData", exception);
        }
        // Every node starts as NaN, that is, missing, so a new grid has no values and no z range.
        _values = new double[nRows * nCols];
        Arrays.fill(_values, Double.NaN);
        LazyTRNPointList ltpl = new LazyTRNPointList(this, _values);
        try {
            // The superclass setter is called directly because this class overrides setTinPoints
            // to throw.
            super.setTinPoints(ltpl, true, true);
            _triangles = new LazyTriangleList(this, nCols, nRows);

        } catch (Exception exception) {
            throw new IllegalArgumentException("Cannot set Tin Points", exception);
        }
        // NaN bounds record that the grid holds no values yet; the same bounds are copied into the
        // metadata so both agree.
        _zRange.setMax(Double.NaN);
        _zRange.setMin(Double.NaN);
        this.getTINMetaData().getZRange().setMax(_zRange.getMax());
        this.getTINMetaData().getZRange().setMin(_zRange.getMin());
        isInitializing = false;
    }

    @Override
    public void forceUpdateOfMinMaxRange() {
        if (isInitializing) {
            return; // dont force the update to min max while initializing. It is the job of the updateValueAtIndex to set this as it should.
        }
        double min = Double.NaN, max = Double.NaN;
        for (double value : _values) {
            // missing values are NaN and do not take part in the range
            if (Double.isNaN(value)) {
                continue;
            }
            if (Double.isNaN(min) || value < min) {
                min = value;
            }
            if (Double.isNaN(max) || value > max) {
                max = value;
            }
        }
        _zRange.setMax(max);
        _zRange.setMin(min);
        this.getTINMetaData().getZRange().setMax(_zRange.getMax());
        this.getTINMetaData().getZRange().setMin(_zRange.getMin());

    }

    /**
     * Copy constructor for a Lazy TRN Grid.
     *
     * @param other the other grid to clone
     */
    public LazyTRNGrid(LazyTRNGrid other) {
        // Dimensions come from the other grid's metadata, which must therefore be TRN metadata.
        super(null, ((ITRNMetaData) other.getTINMetaData()).getNumberOfColumns(), ((ITRNMetaData) other.getTINMetaData()).getNumberOfRows());
        this.isCopying = true;
        try {
            // Metadata is cloned so later edits to this grid's metadata do not reach the source
            // grid.
            ITINMetaData clonedMetadata = other.getTINMetaData().clone();
            setTINMetaData(clonedMetadata);
        } catch (Exception exception) {
            throw new IllegalArgumentException("Cannot set TinMetaData", exception);
        }
        // A Java double array starts at zero; the loop below overwrites each entry with the source
        // value.
        _values = new double[this.getNumberOfRows() * this.getNumberOfColumns()];
        LazyTRNPointList ltpl = new LazyTRNPointList(this, _values);
        try {
            super.setTinPoints(ltpl, true, true);
            _triangles = new LazyTriangleList(this, getNumberOfColumns(), getNumberOfRows());

        } catch (Exception exception) {
            throw new IllegalArgumentException("Cannot set Tin Points", exception);
        }

        // now copy the values over.
        for (int i = 0; i < other.getTinPoints().size(); ++i) {
            setTinPointZForPoint(i, other.getTinPointZForPoint(i), other.getTinPointStatusForPoint(i));
        }

        // The transform chain is copied entry by entry: every AffineTransform gets its own copy,
        // while the coordinate conversion keys are shared with the source.
        List<Map.Entry<ICoordinateConversion, List<AffineTransform>>> otheTransformChain = other.getEquivalentAffineTransformChain();
        _transformChain.clear();
        for (Map.Entry<ICoordinateConversion, List<AffineTransform>> otherXForm : otheTransformChain) {
            List<AffineTransform> afList = new ArrayList<>(otherXForm.getValue().size());
            _transformChain.add(new AbstractMap.SimpleEntry< ICoordinateConversion, List<AffineTransform>>(otherXForm.getKey(), afList));
            for (AffineTransform at : otherXForm.getValue()) {
                afList.add(new AffineTransform(at));
            }
        }
        setGridZUnits(other._gridZUnits);
        setModified(other.getModified());
        _zRange.setMax(other._zRange.getMax());
        _zRange.setMin(other._zRange.getMin());
        this.getTINMetaData().getZRange().setMax(_zRange.getMax());
        this.getTINMetaData().getZRange().setMin(_zRange.getMin());
        // The source hull extent is copied and marked current, so computeHullExtent will not
        // rewalk the border unless forced.
        _hullExtentLL = new MinMaxBoxLL(other._hullExtentLL);
        _hullExtentIsStale = false;
        // Only the calling thread's scratch entry of the source grid is removed, since
        // releaseReferences clears a ThreadLocal.
        other.releaseReferences();
        isCopying = false;
        isInitializing = false;
    }

    /**
     * Triangles are produced on demand by the LazyTriangleList, so there is nothing to build here.
     */
    @Override
    public void triangulate(boolean forceRecomputeForPointAnomalies, ICoordinateConversion cc, AtomicBoolean cancel) throws Exception {
        // no-op the triangulation happens lazily!
    }

    @Override
    public void computeMesh(ICoordinateConversion cc, AtomicBoolean cancel) throws Exception {
        // no-op the triangulation happens lazily!
    }

    /**
     * Hull triangle removal ratios do not apply to a regular grid: the getters report 0 and the
     * setters ignore their arguments.
     */
    @Override
    public double getExternalSlenderTriangleRatio() {
        return 0;
    }

    @Override
    public void setExternalSlenderTriangleRatio(double externalHullTriangleRemovalRatio) {
    }

    @Override
    public double getExternalTriangleSizeRatio() {
        return 0;
    }

    @Override
    public void setExternalTriangleSizeRatio(double externalHullTriangleRemovalSizeRatio) {
    }

    @Override
    public void makeContigs(ICoordinateConversion cc, AtomicBoolean cancel) throws Exception {
        // no-op
    }

    /**
     * A new list object is built on each call, from the grid dimensions.
     */
    @Override
    public List<Triangle> getVolatileTriangles() {
        return new VolatileLazyTriangleList(this, this.getNumberOfColumns(), this.getNumberOfRows());
    }

    @Override
    public List<ITINPoint> getVolatileTinPoints() {
        return new VolatileLazyTRNPointList(this, _values);
    }

    @Override
    public void computeHullExtent(boolean forceComputation, boolean zOnly) {
        if (_tinPoints == null || isCopying) {
            _hullExtentIsStale = true;
            this._zRange.setMin(Double.POSITIVE_INFINITY);
            this._zRange.setMax(Double.NEGATIVE_INFINITY);
            this._hullExtentLL.min().setLonLat(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
            this._hullExtentLL.max().setLonLat(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);
            return;
        }
        if (_hullExtentIsStale || forceComputation || !Double.isFinite(this._zRange.getMin()) || !Double.isFinite(this._zRange.getMax())) {
            this._zRange.setMin(Double.POSITIVE_INFINITY);
            this._zRange.setMax(Double.NEGATIVE_INFINITY);
            if (!zOnly && (_hullExtentIsStale || forceComputation)) {
                this._hullExtentLL.min().setLonLat(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
                this._hullExtentLL.max().setLonLat(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);

                // only the border points of the grid are needed for the extent; getLon() is touched before each include
                for (int i = 0; i < getNumberOfColumns(); ++i) {
                    int pointIdx = this.colRowToIdx(i, 0);
                    ITINPoint pnt = this.getTinPoints().get(pointIdx);
                    pnt.getLon();
                    this._hullExtentLL.include(pnt);
                    pointIdx = this.colRowToIdx(i, this.getNumberOfRows() - 1);
                    pnt = this.getTinPoints().get(pointIdx);
                    pnt.getLon();
                    this._hullExtentLL.include(pnt);
                }

                for (int i = 0; i < getNumberOfRows(); ++i) {

                    int pointIdx = this.colRowToIdx(0, i);
                    ITINPoint pnt = this.getTinPoints().get(pointIdx);
                    pnt.getLon();
                    this._hullExtentLL.include(pnt);
                    pointIdx = this.colRowToIdx(this.getNumberOfColumns() - 1, i);
                    pnt = this.getTinPoints().get(pointIdx);
                    pnt.getLon();
                    this._hullExtentLL.include(pnt);
                }
            }
            // The z scan reads values by index through the lazy list and leaves NaN nodes out of
            // the range.
            int top = this.getTinPoints().size();
            LazyTRNPointList ltpl = (LazyTRNPointList) this.getTinPoints();
            for (int i = 0; i < top; ++i) {
                double z = ltpl.getTinPointZ(i);
                if (!Double.isNaN(z)) {
                    this._zRange.include(z);
                }
            }

        }

        // An empty point list leaves the extent marked stale, so the next call tries again.
        if (_tinPoints.size() > 0) {
            _hullExtentIsStale = false;
        }
    }

    /**
     * Same border walk as computeHullExtent but without touching the z range, for use after a
     * spatial transform, which moves points but leaves their values alone. Unlike
     * computeHullExtent it does not look at isCopying.
     */
    private void computeHullExtentForSpatialOnly(boolean forceComputation) {
        if (_tinPoints == null) {

            _hullExtentIsStale = true;
            this._hullExtentLL.min().setLonLat(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
            this._hullExtentLL.max().setLonLat(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);
            return;
        }
        if (_hullExtentIsStale || forceComputation) {
            this._hullExtentLL.min().setLonLat(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
            this._hullExtentLL.max().setLonLat(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);

            for (int i = 0; i < getNumberOfColumns(); ++i) {
                int pointIdx = this.colRowToIdx(i, 0);
                ITINPoint pnt = this.getTinPoints().get(pointIdx);
                pnt.getLon();
                this._hullExtentLL.include(pnt);
                pointIdx = this.colRowToIdx(i, this.getNumberOfRows() - 1);
                pnt = this.getTinPoints().get(pointIdx);
                pnt.getLon();
                this._hullExtentLL.include(pnt);
            }

            for (int i = 0; i < getNumberOfRows(); ++i) {

                int pointIdx = this.colRowToIdx(0, i);
                ITINPoint pnt = this.getTinPoints().get(pointIdx);
                pnt.getLon();
                this._hullExtentLL.include(pnt);
                pointIdx = this.colRowToIdx(this.getNumberOfColumns() - 1, i);
                pnt = this.getTinPoints().get(pointIdx);
                pnt.getLon();
                this._hullExtentLL.include(pnt);
            }
        }
        if (_tinPoints.size() > 0) {
            _hullExtentIsStale = false;
        }
    }

    @Override
    public void setTinPoints(List<ITINPoint> gridPoints, int nCols, int nRows, boolean computeMesh, boolean triangulate, ICoordinateConversion cc) throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setTinPoints(List<ITINPoint> tinPoints, boolean computeMesh, boolean triangulate) throws Exception {
        throw new UnsupportedOperationException("Not supported. Tin points are computed by this class and never passed in.");
    }

    @Override
    public List<Triangle> getEdgeTriangles() {
        List<Integer> edgeTriangleIndexes = this.getEdgeTriangleIndexes();
        LazyTriangleList triangleList = (LazyTriangleList) this._triangles;
        List<Triangle> triangleEdges = new ArrayList<>(edgeTriangleIndexes.size());
        for (Integer edgeTriIdx : edgeTriangleIndexes) {
            triangleEdges.add(triangleList.get(edgeTriIdx));
        }
        return triangleEdges;
    }

    @Override
    public List<Integer> getEdgeTriangleIndexes() {
        return ((LazyTriangleList) _triangles).getEdgeTriangleIndexes();
    }

    @Override
    public List<Integer> getEdgeCellIndexes() {
        return ((LazyTriangleList) _triangles).getEdgeCellIndexes();
    }

    @Override
    public void setTriangles(List<Triangle> triangles) {
        throw new UnsupportedOperationException("Not supported. Triangles are computed by this class and never passed in.");
    }

    @Override
    public ITINGrid clone(ITINGrid newGrid, int lazyGridPointThreshold, boolean makeContigs, boolean triangulate, boolean convertToIrregularIfRequired, ICoordinateConversion cc) throws Exception {
        return new LazyTRNGrid(this);
    }

    @Override
    public int mergeGrid(List<ITINPoint> newPoints, ICoordinateConversion cc) throws Exception {
        throw new UnsupportedOperationException("Not supported yet. Converting a large grid to an irregular TIN will consume too much memory and take an excessive amount of time.");
    }

    @Override
    public int getEnclosingTriangleIndex(ILatLonPoint loc, double epsilonAllowed) {
        return super.getEnclosingTriangleIndex(loc, epsilonAllowed);
    }

    @Override
    public boolean areContigsMade() {
        return true;
    }

    @Override
    public boolean areTrianglesMade() {
        return true;
    }

    @Override
    public void addSpatialTransform(ICoordinateConversion cc, AffineTransform t, boolean computeHullExtent) {
        super.addSpatialTransform(cc, t, computeHullExtent);
        // now transform the points that were added to have this transform applied
        LazyTRNPointList ptpl = (LazyTRNPointList) getTinPoints();
        ptpl.applySpatialTransformToCachedPoints(t, cc);
        LastTransform = System.nanoTime();
        try {
            this.setSparseTinGrid(null);
        } catch (Exception exception) {
            int i = 10; // breakpoint here.
        }
        if (computeHullExtent) {
            computeHullExtentForSpatialOnly(true);
        }

    }

    @Override
    public long getTinChecksum() {
        if (_tinGridChecksum == null) {
            long l = 0;
            l = Crc64.getCrc64(l, _tinPoints.size());
            l = Crc64.getCrc64(l, hashCode());
            _tinGridChecksum = l;
        }
        return _tinGridChecksum;
    }

    @Override
    public boolean doesTriangleIntersectBox(MinMaxBoxLL boxLL, int triIdx, MinMaxBoxLL workRect) {
        ThreadLocalStuff tls = getThreadCache();
        if (tls._boxLLCachedRaw != boxLL) {
            tls._boxLLCachedRaw = boxLL; // dont copy!
            tls._boxXYCachedFinal = computeFinalBox(boxLL); // map this raw box into the final space as a minmax box.
        }
        tls._tinPointIndexes = ((LazyTriangleList) _triangles).getTriangleVertexIndexes(triIdx, tls._tinPointIndexes);

        ITRNMetaData metadata = (ITRNMetaData) getTINMetaData();
        double x;
        double y;
        idxToColRow(tls._tinPointIndexes[0], tls._pWork[0]);
        x = metadata.getXYRange().min().getX() + tls._pWork[0].x * metadata.getXIncrement();
        y = metadata.getXYRange().min().getY() + tls._pWork[0].y * metadata.getYIncrement();
        tls._triangleBox.min().setXY(x, y);
        tls._triangleBox.max().setXY(x, y);
        idxToColRow(tls._tinPointIndexes[1], tls._pWork[1]);
        x = metadata.getXYRange().min().getX() + tls._pWork[1].x * metadata.getXIncrement();
        y = metadata.getXYRange().min().getY() + tls._pWork[1].y * metadata.getYIncrement();
        tls._triangleBox.include(x, y);
        idxToColRow(tls._tinPointIndexes[2], tls._pWork[2]);
        x = metadata.getXYRange().min().getX() + tls._pWork[2].x * metadata.getXIncrement();
        y = metadata.getXYRange().min().getY() + tls._pWork[2].y * metadata.getYIncrement();
        tls._triangleBox.include(x, y);
        return tls._triangleBox.intersects(tls._boxXYCachedFinal);
    }

    @Override
    public boolean isPointInBox(MinMaxBoxLL boxLL, int pointIdx) {
        ThreadLocalStuff tls = getThreadCache();
        if (tls._boxLLCachedRaw != boxLL) {
            tls._boxLLCachedRaw = boxLL; // dont copy!
            tls._boxXYCachedFinal = computeFinalBox(boxLL); // map this raw box into the final space as a minmax box.
        }
        ITRNMetaData metadata = (ITRNMetaData) getTINMetaData();
        double x;
        double y;
        idxToColRow(pointIdx, tls._pWork[0]);
        x = metadata.getXYRange().min().getX() + tls._pWork[0].x * metadata.getXIncrement();
        y = metadata.getXYRange().min().getY() + tls._pWork[0].y * metadata.getYIncrement();
        return tls._boxXYCachedFinal.contains(x, y);
    }

    @Override
    public double getTinPointZForPoint(int idx) {
        return ((LazyTRNPointList) _tinPoints).getTinPointZ(idx);
    }

    @Override
    public void setTinPointZForPoint(int idx, double value, ITINPoint.POINTSTATUS pointStatus) {
        // both the point value and the status are set.
        this.setTinPointZForPoint(idx, value);
        this.setTinPointStatusForPoint(idx, pointStatus);
    }

    @Override
    public void setTinPointZForPoint(int idx, double value) {
        this.updateValueAtIndexWithZRangeAdjustment(idx, value, ((LazyTRNPointList) _tinPoints)::setTinPointZ);
    }

    @Override
    public void updateValueAtIndexWithZRangeAdjustment(int idx, double value, IntDoubleConsumer valueSetter) {
        if (isInitializing) {
            valueSetter.accept(idx, value); // don't do the z range adjustment while still setting up the initial array.
        } else {
            super.updateValueAtIndexWithZRangeAdjustment(idx, value, valueSetter);
        }
    }

    @Override
    public void setTinPointStatusForPoint(int idx, ITINPoint.POINTSTATUS pointStatus) {
        ((LazyTRNPointList) _tinPoints).setTinPointstatus(idx, pointStatus);
    }

    @Override
    public ITINPoint.POINTSTATUS getTinPointStatusForPoint(int idx) {
        return ((LazyTRNPointList) _tinPoints).getTinPointstatus(idx);
    }

    @Override
    public boolean isPointDeleted(int idx) {
        return ((LazyTRNPointList) this._tinPoints).isPointDeleted(idx);
    }

    @Override
    public Set<Integer> getPointsInPolygon(List< GeoreferencedPolygon< ILatLonPoint>> polygon, boolean isInclusive) throws Exception {
        return (new PolygonTinOverlapComputer(new PolygonTinLineCache(), new Geographic(), new AtomicBoolean(false))).getAllPointsInsidePolygon(this, polygon, isInclusive);
    }

    /**
     * This method returns the area inside the triangle that is added as a
     * multiplier to the depth in order to compute the volume. The coordinate
     * converter of the point cache gives the space the area is computed in.
     *
     * @param triIdx the index of the triangle
     * @param z the z threshold.
     * @param pointCache the cache to use of the cached realized geometry
     * points.
     *
     * @return the area of the triangle exceeding z, 0 if the triangle is below
     * z, NaN if any vertex value is NaN.
     */
    @Override
    public double getTriangleAreaExceedingZ(int triIdx, double z, ConvertedPointCache pointCache) {
        // Tests run in order: any NaN vertex gives NaN; for z1=2, z2=5, z3=4 a threshold of 6
        // gives 0 since the maximum 5 is below it; a threshold of 1 gives the whole triangle area
        // since the minimum 2 reaches it; a threshold of 4 straddles the vertices and goes to the
        // materialized Triangle at the end.
        ThreadLocalStuff tls = getThreadCache();
        tls._tinPointIndexes = ((LazyTriangleList) _triangles).getTriangleVertexIndexes(triIdx, tls._tinPointIndexes);
        double z1 = this.getTinPointZForPoint(tls._tinPointIndexes[0]);
        double z2 = this.getTinPointZForPoint(tls._tinPointIndexes[1]);
        double z3 = this.getTinPointZForPoint(tls._tinPointIndexes[2]);
        if (Double.isNaN(z1) || Double.isNaN(z2) || Double.isNaN(z3)) {
            return Double.NaN;
        }
        if (MathUtil.max(new double[]{z1, z2, z3}) < z) {
            return 0;
        }
        if (MathUtil.min(new double[]{z1, z2, z3}) >= z) { // all three are above
            {
                ITRNMetaData metadata = (ITRNMetaData) getTINMetaData();
                ICoordinateConversion ccStorage = metadata.getStorageToLLConverter();
                // When the storage conversion is equal-area, the storage x/y coordinates are used
                // directly; otherwise each vertex goes from storage x/y to lat/lon and then into
                // the point cache's coordinate space.
                boolean skipConvert = ccStorage.isEqualArea();
                for (int i = 0; i < 3; ++i) {
                    idxToColRow(tls._tinPointIndexes[i], tls._pWork[i]);
                    double x = metadata.getXYRange().min().getX() + tls._pWork[i].x * metadata.getXIncrement();
                    double y = metadata.getXYRange().min().getY() + tls._pWork[i].y * metadata.getYIncrement();
                    // now transform the point from the storage coord space into the equal area final point space
                    if (skipConvert) {
                        tls._xyPointsCached[i].setXY(x, y);
                    } else {
                        ccStorage.XYToLL(x, y, tls._pWorkLL);
                        tls._pWorkLL.getXY(pointCache.getCoordinateConverter(), tls._xyPointsCached[i]);
                    }
                }
                // get the area with the final coordinates.
                return Math.abs(Triangle.getArea(tls._xyPointsCached[0], tls._xyPointsCached[1], tls._xyPointsCached[2]));
            }
        }

        // Only the mixed case builds a Triangle object; the shortcuts above avoid that allocation.
        return getTriangles().get(triIdx).getTriangleAreaExceedingZ(z, this, pointCache);
    }

    @Override
    public Point idxToColRow(int idx, Point p) {
        ThreadLocalStuff tls = this.getThreadCache();
        return super.idxToColRow(idx, p == null ? tls._pWork[0] : p);
    }

    /**
     * Creates this thread's entry on first use. If any grid applied a transform since this entry's
     * last reset, the cached box pair is dropped so the next query maps its box again under the
     * new transform chain.
     */
    private ThreadLocalStuff getThreadCache() {
        ThreadLocalStuff tls = _threadCache.get();
        if (tls == null) {
            tls = new ThreadLocalStuff();
            tls._lastReset = System.nanoTime();
            _threadCache.set(tls);
        } else if (tls._lastReset < LastTransform) {
            tls._lastReset = System.nanoTime();
            tls._boxLLCachedRaw = null;
            tls._boxXYCachedFinal = null;
        }
        return tls;
    }

    private MinMaxBox computeFinalBox(MinMaxBoxLL boxLL) {
        // The query box is first clipped to the hull extent by taking the larger minimums and
        // smaller maximums; a box spanning longitude -100 to -90 against a hull spanning -95 to
        // -80 becomes -95 to -90.
        MinMaxBoxLL hullExtentLL = getHullExtentLL();
        MinMaxBoxLL smallestLL = new MinMaxBoxLL(
                new LatLonPoint(MathUtil.max(boxLL.min().getLon(), hullExtentLL.min().getLon()), MathUtil.max(boxLL.min().getLat(), hullExtentLL.min().getLat())),
                new LatLonPoint(MathUtil.min(boxLL.max().getLon(), hullExtentLL.max().getLon()), MathUtil.min(boxLL.max().getLat(), hullExtentLL.max().getLat()))
        );

        List<Map.Entry<ICoordinateConversion, List<AffineTransform>>> xformChain = getEquivalentInverseAffineTransformChain();
        IXYPoint pxy = new XYPoint();
        // transform each corner box into the inverse chain so we pick up pixels outside of the final box that skew into it by spatial transformation
        ILatLonPoint[] pntll = new ILatLonPoint[4];
        Point2D[] p2d = new Point2D[4];
        for (int i = 0; i < 4; ++i) {
            pntll[i] = new LatLonPoint();
            p2d[i] = new Point2D.Double();
        }
        // The four corners are set in order around the box so each can be transformed on its own.
        pntll[0].setLonLat(smallestLL.min().getLon(), smallestLL.min().getLat());
        pntll[1].setLonLat(smallestLL.max().getLon(), smallestLL.min().getLat());
        pntll[2].setLonLat(smallestLL.max().getLon(), smallestLL.max().getLat());
        pntll[3].setLonLat(smallestLL.min().getLon(), smallestLL.max().getLat());

        // For each conversion in the inverse chain the corners go to x/y, through each affine
        // transform in list order, and back to lat/lon, so a later conversion starts from the
        // previous result.
        if (!xformChain.isEmpty()) {
            for (Map.Entry<ICoordinateConversion, List<AffineTransform>> tChain : xformChain) {
                ICoordinateConversion cc = tChain.getKey();

                for (int i = 0; i < 4; ++i) {
                    pntll[i].getXY(cc, pxy);
                    p2d[i].setLocation(pxy.getX(), pxy.getY());
                }

                for (AffineTransform t : tChain.getValue()) {
                    for (int i = 0; i < p2d.length; ++i) {
                        t.transform(p2d[i], p2d[i]);
                    }
                }
                for (int i = 0; i < 4; ++i) {
                    pxy.setXY(p2d[i].getX(), p2d[i].getY());
                    pxy.getLatLon(cc, pntll[i]);
                }
            }
        }
        // now have all 4 points transformed from the final coordinates into the storage coordinates. Get the minmax of that in the storage space.
        MinMaxBox mmb = new MinMaxBox();
        // The storage-space box is the bounding box of the four mapped corners, which can be
        // larger than the mapped rectangle once it is rotated or skewed.
        for (int i = 0; i < 4; ++i) {
            pntll[i].getXY(getTINMetaData().getStorageToLLConverter(), pxy);
            mmb.include(pxy);
        }
        return mmb;
    }

    @Override
    public void clearCachedPoints() {
        ((LazyTRNPointList) this.getTinPoints()).resetPointCache();
        ((LazyTriangleList) this.getTriangles()).resetTriangleCache();
    }

    @Override
    public void resetCoordinates() {
        ((LazyTRNPointList) this.getTinPoints()).resetPointCache();
        ((LazyTriangleList) this.getTriangles()).resetTriangleCache();
    }

    @Override
    public double[] getValues() {
        return this._values;
    }

    public void setValues(double[] values) {
        // The array must hold exactly one value per node; a grid of 4 columns and 3 rows needs 12.
        if (values.length != this.getNumberOfRows() * this.getNumberOfColumns()) {
            throw new IllegalArgumentException("Values array must be of size " + (this.getNumberOfRows() * this.getNumberOfColumns()));
        }
        // The array is kept by reference, and the point list is rebuilt to read from it.
        this._values = values;
        // Only the point list is rebuilt; the triangle list depends on the dimensions alone, which
        // stay the same. The z range is then rescanned from the new array.
        _tinPoints = new LazyTRNPointList(this, _values);
        forceUpdateOfMinMaxRange();
    }

    @Override
    public void clearInMemoryObjects() {
        this.resetCoordinates();
        ((LazyTRNPointList) this.getTinPoints()).clearZValues();
        _values = null;
    }

    @Override
    public void releaseReferences() {
        synchronized (_threadCache) {
            _threadCache.remove();
        }
    }

    /**
     * Copies the z values of a non-lazy point list into the value array and
     * replaces the point and triangle lists with lazy ones.
     */
    public void convertListsToLazyFormat() {
        // Acts only when the point list is not already lazy. The value array is sized to the point
        // count and filled with each point's z in index order; point statuses are not copied, and
        // the triangle list is rebuilt from the grid dimensions.
        if (!(this.getTinPoints() instanceof LazyTRNPointList)) {
            _values = new double[this.getTinPoints().size()];
            for (int i = 0; i < this.getTinPoints().size(); ++i) {
                _values[i] = this.getTinPoints().get(i).getZ();
            }
            _tinPoints = new LazyTRNPointList(this, _values);
            _triangles = new LazyTriangleList(this, this.getNumberOfColumns(), this.getNumberOfRows());
        }

    }
}
