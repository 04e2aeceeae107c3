package hec.metvue.base.tin.primitives;

import hec.metvue.base.tin.TinI18n;
import hec.metvue.base.tin.spatialUtil.basincomps.PolygonTinOverlapComputer;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.edit.TinEditor;
import hec.metvue.util.geometry.ConvertedPointCache;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.primitives.DeletedContiguityCollection;
import hec.metvue.util.primitives.GageTypeMapping;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.MinMaxRange;
import hec.metvue.util.primitives.TINPoint;
import hec.metvue.util.primitives.TinInternalGeometry;
import hec.metvue.util.primitives.Triangle;
import hec.metvue.util.primitives.Util;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.Crc64;
import hec.metvue.util.util.TriangulateException;
import hec.metvue.util.util.spatialaveragecache.PolygonTinLineCache;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import rma.util.RMAConst;

/**
 * TINGrid class definition.
 * <p/>
 * <p/>
 * Implements TIN interface.
 */
public class TINGrid implements ITINGrid {

    /**
     * The Constant MINIMUM_SPARSE_GRID_RECURSE_THRESHOLD.
     */
    protected static final int MINIMUM_SPARSE_GRID_RECURSE_THRESHOLD = 32;

    /**
     * The Constant logger.
     */
    private static final Logger _logger = Logger.getLogger(TINGrid.class.getName());

    /**
     * Geographic coordinate converter.
     */
    protected static final ICoordinateConversion GeographicCC = new Geographic();
    /**
     * The Hull extent ll.
     */
    protected MinMaxBoxLL _hullExtentLL = new MinMaxBoxLL();
    /**
     * The z range.
     */
    protected MinMaxRange _zRange = new MinMaxRange();
    /**
     * The Are contigs made.
     */
    protected boolean _areContigsMade = false;
    /**
     * The Are triangles made.
     */
    protected boolean _areTrianglesMade = false;
    /**
     * The grid z units.
     */
    protected String _gridZUnits = null;
    /**
     * List of tin points making up the TIN.
     */
    protected List<ITINPoint> _tinPoints;
    /**
     * List of triangles making up the TIN.
     */
    protected List<Triangle> _triangles;
    /**
     * Sparse grid used to speed up closest point searches.
     */
    private ITINGrid _sparseTinGrid = null;
    /**
     * Sparse grid level of recursion.
     */
    protected int _sparseGridLevel = 0;
    /**
     * Flag to automatically reset the sparse grid. If false the sparse grid will never be recomputed.
     */
    private boolean _redoSparse = false;
    /**
     * The Tin grid checksum.
     */
    protected Long _tinGridChecksum = null;
    /**
     * Extends are stale flag.
     */
    protected boolean _hullExtentIsStale = true;
    /**
     * Support class determining meta data about time, space and type of data referenced by a TIN.
     */
    ITINMetaData _tinMetaData = null;
    /**
     * The Triangle slenderness removal ratio.
     */
    private double _triangleSlendernessRemovalRatio = 0.0d;
    /**
     * Ratio used to remove oversized external triangles from the TIN.
     */
    private double _triangleSizeRemovalRatio = 0.0d;
    /**
     * Flag indicating that the TIN has been modified.
     */
    private boolean _isModified = false;
    /**
     * Time when the TIN was last modified.
     */
    private Date _lastModifiedTime = null;
    /**
     * Provides a list to store affine transformations that are applied to the TIN and can later be re-applied to
     * another ancillary object.
     */
    protected final List<Map.Entry<ICoordinateConversion, List<AffineTransform>>> _transformChain = new ArrayList<>();
    /**
     * Provides a list to store affine transformations that are applied to the TIN and can later be re-applied to
     * another ancillary object for application in reverse order.
     */
    protected List<Map.Entry<ICoordinateConversion, List<AffineTransform>>> _transformChainInverse = null;
    /**
     * The Avg lon.
     */
    protected double _avgLon = Double.NaN;
    /**
     * The Avg lat.
     */
    protected double _avgLat = Double.NaN;
    /**
     * The Min contig dist in lat lon.
     */
    protected double _minContigDistInLatLon = Double.NaN;
    /**
     * Stores the last known tin point for any call to get closest point.
     */
    private int _lastCachedTINPointIdx = -1;

    private volatile long spatialDefinitionTinCheckSum = 0;
    /**
     * When set to true this flag prevents the class from automatically recalculating min max values as vertices (points) are added.
     */
    private boolean delayZRangeRecompute = false;

    /**
     * Instantiates a new TIN grid.
     */
    public TINGrid() {
        _tinPoints = new ArrayList<>();
        _triangles = new ArrayList<>();
        computeHullExtent(true, false);
    }

    /**
     * Instantiates a new TIN grid.
     *
     * @param tinPoints the TIN points
     */
    public TINGrid(List<ITINPoint> tinPoints) {
        _tinPoints = tinPoints;
        _triangles = new ArrayList<>();
        computeHullExtent(true, false);
    }

    /**
     * Clear in memory objects.
     */
    public void clearInMemoryObjects() {
        _tinPoints.clear();
        _triangles.clear();
    }

    /**
     * Release references.
     */
    public void releaseReferences() {
        // this class has nothing to do in terms of reference release.
    }

    /**
     * Are doubles equal.
     *
     * @param x the x
     * @param y the y
     * @return the boolean
     */
    public static boolean areDoublesEqual(double x, double y) {
        // Two NaNs count as equal here, unlike the == operator.
        if (Double.isNaN(x) && Double.isNaN(y)) {
            return true;
        }

        if (Double.isInfinite(x) && Double.isInfinite(y)) {
            return x == y;
        }

        return Double.compare(x, y) == 0;
    }

    /**
     * Clone.
     *
     * @param newGrid                     the new grid
     * @param lazyGridPointThreshold      the lazy grid point threshold
     * @param makeContigs                 the make contigs
     * @param triangulate                 the triangulate
     * @param convertToIrregularIfRequired the convert to irregular if required
     * @param cc                          the coordinate conversion
     * @return the ITIN grid
     * @throws Exception the exception
     */
    @Override
    public ITINGrid clone(ITINGrid newGrid, int lazyGridPointThreshold, boolean makeContigs,
                          boolean triangulate, boolean convertToIrregularIfRequired, ICoordinateConversion cc) throws Exception {

        TINGrid newGridCast = (TINGrid) newGrid;
        boolean arePointsConsistent;

        // if we want to lazy clone grid verify that grids hull extents match
        // point size matches point by point status matches. An elliptical grid only holds its own
        // ellipse metadata, so it is never reused as the target of a plain copy.
        if (newGridCast == null || newGridCast instanceof EllipticalGrid || newGridCast instanceof EllipticalGridDiscrete) {
            newGridCast = new TINGrid();
        }

        // When count, status and extent all match, only z and status are copied into the target.
        // Its existing contigs and triangles are reused.
        arePointsConsistent = newGridCast._tinPoints.size() == _tinPoints.size();

        if (arePointsConsistent) {
            for (int i = 0; i < _tinPoints.size(); i++) {
                if (!getTinPointStatusForPoint(i).equals(newGridCast.getTinPointStatusForPoint(i))) {
                    arePointsConsistent = false;
                    break;
                }
            }
        }

        // if points are otherwise consistent compare hull extent.
        if (arePointsConsistent) {
            arePointsConsistent = newGridCast._hullExtentLL.equals(_hullExtentLL);
        }

        if (_transformChainInverse == null) {
            newGridCast._transformChainInverse = null;
        } else if (newGridCast._transformChainInverse == null || _transformChainInverse.size() != newGridCast._transformChainInverse.size()) {
            // if inconsistent affine transforms create new object.
            newGridCast._transformChainInverse = new ArrayList<>(_transformChainInverse);
        }

        if (arePointsConsistent) {
            // points are consistent just copy over point z values and status.
            newGridCast.blockMinMaxUpdates(true);
            for (int i = 0; i < _tinPoints.size(); i++) {
                newGridCast.setTinPointZForPoint(i, getTinPointZForPoint(i));
                newGridCast.setTinPointStatusForPoint(i, getTinPointStatusForPoint(i));
            }
            newGridCast.blockMinMaxUpdates(false);
        } else {
            newGridCast._tinMetaData = getTINMetaData().clone();
            List<ITINPoint> tinPointsNew = duplicatePointsForNewGrid(makeContigs, cc);
            newGridCast._tinPoints = tinPointsNew;
            newGridCast._sparseTinGrid = null;
            newGridCast._tinGridChecksum = null;
            newGridCast._areContigsMade = _areContigsMade;

            List<Triangle> trianglesNew = new ArrayList<>(_triangles.size());
            // Clone Triangles
            boolean foundDeletedTriangle = false;
            if (triangulate) {

                if (_areTrianglesMade) {
                    for (int i = 0; i < _triangles.size() && !foundDeletedTriangle; i++) {
                        Triangle tOld = _triangles.get(i);
                        // Check primary vertices
                        if (_tinPoints.get(tOld.getVertexIndex(0)).isDeleted() ||
                                _tinPoints.get(tOld.getVertexIndex(1)).isDeleted() ||
                                _tinPoints.get(tOld.getVertexIndex(2)).isDeleted()) {
                            foundDeletedTriangle = true;
                            break;
                        }

                        Triangle tNew = new Triangle(tOld.getVertexIndex(0), tOld.getVertexIndex(1), tOld.getVertexIndex(2));
                        for (int j = 0; j < 3; j++) {
                            int adjTriIdx = tOld.getAdjacentTriangleIndex(j);
                            if (adjTriIdx >= 0) {
                                Triangle tAdj = _triangles.get(adjTriIdx);
                                if (_tinPoints.get(tAdj.getVertexIndex(0)).isDeleted()
                                        || _tinPoints.get(tAdj.getVertexIndex(1)).isDeleted()
                                        || _tinPoints.get(tAdj.getVertexIndex(2)).isDeleted()) {
                                    foundDeletedTriangle = true;
                                    break;
                                }
                            }
                            // Set adjacency
                            tNew.setAdjacentTriangleIndex(j, adjTriIdx);
                        }
                        trianglesNew.add(tNew);
                    }
                    if (foundDeletedTriangle) {
                        // re-triangulate (rebuild all triangles from scratch)...
                        trianglesNew = null; // Hint to GC. Triangulate will create a new list
                        newGridCast.triangulate(false, cc, null); // re-triangulate
                        trianglesNew = newGridCast._triangles;
                    }
                    newGridCast._areTrianglesMade = true;
                } else {
                    // triangulate (build all triangles from scratch)...
                    trianglesNew = null; // Hint to GC. Triangulate will create a new list
                    newGridCast.triangulate(false, cc, null);
                    trianglesNew = newGridCast._triangles;
                    newGridCast._areTrianglesMade = true;
                }
            } else {
                newGridCast._areTrianglesMade = false;
            }
            newGridCast._triangles = trianglesNew;
        } // END IF (arePointsConsistent)

        // by this point grids should be cloned.
        // now clone all other objects.
        newGridCast._hullExtentLL = new MinMaxBoxLL(_hullExtentLL);
        newGridCast._zRange = new MinMaxRange(_zRange.getMin(), _zRange.getMax());
        newGridCast._triangleSlendernessRemovalRatio = _triangleSlendernessRemovalRatio;
        newGridCast._triangleSizeRemovalRatio = _triangleSizeRemovalRatio;

        // Gage mappings are appended, not replaced, so cloning onto an existing grid can duplicate
        // them.
        for (GageTypeMapping gtm : getTINMetaData().getGageTypeMappings()) {
            newGridCast.getTINMetaData().getGageTypeMappings().add(new GageTypeMapping(gtm.getGageType(), gtm.getGageName(), gtm.getGageDescription()));
        }
        newGridCast._gridZUnits = _gridZUnits;
        return newGridCast;
    }

    /**
     * Duplicate points for new grid.
     *
     * @param makeContigs the make contigs
     * @param cc          the coordinate conversion
     * @return the list
     * @throws Exception the exception
     */
    protected List<ITINPoint> duplicatePointsForNewGrid(boolean makeContigs, ICoordinateConversion cc) throws Exception {
        List<ITINPoint> tinPointsNew = new ArrayList<>(_tinPoints.size());

        // Clone points first - otherwise we will not be able to set Contigs correctly
        for (final ITINPoint p : _tinPoints) {
            ITINPoint pNew = p.clone();
            tinPointsNew.add(pNew);
        }

        if (makeContigs) {
            if (_areContigsMade) {
                // Set contigs
                for (int i = 0; i < _tinPoints.size(); i++) {

                    // Contigs from or to deleted points are not copied.
                    if (!_tinPoints.get(i).isDeleted()) {
                        List<Integer> contigs = _tinPoints.get(i).getContigs(true);
                        for (int j = 0; j < contigs.size(); j++) {
                            if (!_tinPoints.get(contigs.get(j)).isDeleted()) {
                                int idx = contigs.get(j);
                                if (!tinPointsNew.get(idx).isDeleted()) {
                                    tinPointsNew.get(i).contigAdd(tinPointsNew, idx);
                                }
                            }
                        }
                    }

                }
            } else {
                // build the contiguities from scratch
                TINGrid grid = new TINGrid();
                grid._tinPoints = tinPointsNew;
                grid.makeContigs(cc, null);
            }
        }
        return tinPointsNew;
    }

    /**
     * Gets the TIN points.
     *
     * @return the TIN points
     */
    @Override
    public List<ITINPoint> getTinPoints() {
        return _tinPoints;
    }

    /**
     * Gets the volatile TIN points.
     *
     * @return the volatile TIN points
     */
    @Override
    public List<ITINPoint> getVolatileTinPoints() {
        return _tinPoints;
    }

    /**
     * Sets the TIN points.
     *
     * @param tinPoints     the TIN points
     * @param computeMesh   the compute mesh
     * @param triangulate   the triangulate
     * @throws Exception    the exception
     */
    @Override
    public void setTinPoints(List<ITINPoint> tinPoints, boolean computeMesh, boolean triangulate) throws Exception {
        _tinPoints = tinPoints;
        _areContigsMade = true;
        // check contiguity using the first non deleted point only.
        boolean foundValidPoint = false;
        // Only the first live point is checked. Contigs are assumed to exist for all points or for
        // none.
        for (int i = 0; i < _tinPoints.size(); i++) {
            if (!isPointDeleted(i)) {
                foundValidPoint = true;
                if (_tinPoints.get(i).contigCount() == 0) {
                    _areContigsMade = false;
                }
                break;
            }
        }
        // An all-deleted or empty list can never count as having contigs.
        if (!foundValidPoint) { // if there are no valid points undo the areContigsMade flag
            _areContigsMade = false;
        }
        _areTrianglesMade = false;
        _triangles = new ArrayList<>();
        computeHullExtent(true, false);
        _sparseTinGrid = null;
        _tinGridChecksum = null;
    }

    /**
     * Gets the hull extent x y.
     *
     * @param cc the coordinate conversion
     * @return the hull extent x y
     */
    @Override
    public MinMaxBox getHullExtentXY(ICoordinateConversion cc) {
        computeHullExtent(false, false);
        return _hullExtentLL.getMinMaxBoxInGivenCoordSystem(cc);
    }

    /**
     * Gets the hull extent.
     *
     * @return the hull extent.
     */
    @Override
    public MinMaxBoxLL getHullExtentLL() {
        computeHullExtent(false, false);
        return _hullExtentLL;
    }

    /**
     * Gets the z range.
     *
     * @return the z range.
     */
    @Override
    public MinMaxRange getZRange() {
        computeHullExtent(false, true);
        return _zRange;
    }

    /**
     * Sets the z range.
     *
     * @param min the min
     * @param max the max
     */
    @Override
    public void setZRange(double min, double max) {
        if (_zRange == null) {
            _zRange = new MinMaxRange();
        }
        _zRange.setMin(min);
        _zRange.setMax(max);
    }

    /**
     * Gets the triangles.
     *
     * @return the triangles
     */
    @Override
    public List<Triangle> getTriangles() {
        return _triangles;
    }

    /**
     * Gets the volatile triangles.
     *
     * @return the volatile triangles
     */
    public List<Triangle> getVolatileTriangles() {
        return _triangles;
    }

    /**
     * Gets the edge triangles.
     *
     * @return the edge triangles
     */
    public List<Triangle> getEdgeTriangles() {
        List<Triangle> triangles = getTriangles();
        List<Triangle> edgeTriangles = new ArrayList<>();
        for (Triangle t : triangles) {
            for (int i = 0; i < 3; i++) {
                if (t.getAdjacentTriangleIndex(i) < 0) {
                    edgeTriangles.add(t);
                    break;
                }
            }
        }
        return edgeTriangles;
    }

    /**
     * Gets the edge triangle indexes.
     *
     * @return the edge triangle indexes
     */
    public List<Integer> getEdgeTriangleIndexes() {
        List<Triangle> triangles = getTriangles();
        List<Integer> edgeTriangleIndexes = new ArrayList<>();
        for (int idx = 0; idx < triangles.size(); idx++) {
            Triangle t = triangles.get(idx);

            for (int i = 0; i < 3; i++) {
                if (t.getAdjacentTriangleIndex(i) < 0) {
                    edgeTriangleIndexes.add(idx);
                    break;
                }
            }
        }
        return edgeTriangleIndexes;
    }

    /**
     * Gets the edge cell indexes.
     *
     * @return the edge cell indexes
     */
    public List<Integer> getEdgeCellIndexes() {
        return new ArrayList<>();
    }

    /**
     * Sets the triangles.
     *
     * @param triangles the triangles
     */
    @Override
    public void setTriangles(List<Triangle> triangles) {
        _areTrianglesMade = true;
        _triangles = triangles;
    }

    /**
     * Gets the TIN meta data.
     *
     * @return the TIN meta data
     */
    @Override
    public ITINMetaData getTINMetaData() {
        return _tinMetaData;
    }

    /**
     * Sets the TIN meta data.
     *
     * @param tinMetaData the new TIN meta data
     * @throws Exception the exception
     */
    @Override
    public void setTINMetaData(ITINMetaData tinMetaData) throws Exception {
        _tinMetaData = tinMetaData;
    }

    /**
     * Check grid recompute.
     *
     * @param tinEditor                the TIN editor
     * @param txn                      the transaction
     * @param transactionExecutionType the transaction execution type
     */
    protected void checkGridRecompute(TinEditor tinEditor,
                                      TinEditor.TinTxn txn,
                                      TinEditor.TransactionExecutionType transactionExecutionType) {
    }

    /**
     * Compute hull extent.
     *
     * @param forceComputation the force computation
     * @param zOnly            the z only
     */
    @Override
    public void computeHullExtent(boolean forceComputation, boolean zOnly) {
        // Also recomputes when the z range holds non-finite limits, such as +inf/-inf left behind
        // by an empty scan.
        if (_hullExtentIsStale || forceComputation ||
                !Double.isFinite(_zRange.getMin()) ||
                !Double.isFinite(_zRange.getMax())) {
            ITINPoint t;

            if (!zOnly) {
                if (_hullExtentIsStale || forceComputation) {
                    // A new spatial extent makes the cached spatial checksum stale. 0 means "not
                    // yet computed".
                    spatialDefinitionTinCheckSum = 0;
                    _hullExtentLL.min().setLonLat(Double.POSITIVE_INFINITY,
                            Double.POSITIVE_INFINITY);

                    _hullExtentLL.max().setLonLat(Double.NEGATIVE_INFINITY,
                            Double.NEGATIVE_INFINITY);
                }
            }
            _zRange.setMin(Double.POSITIVE_INFINITY);
            _zRange.setMax(Double.NEGATIVE_INFINITY);
            // determine hull extent.
            for (int i = 0; i < _tinPoints.size(); i++) {
                t = _tinPoints.get(i);
                computeHullExtent(t, zOnly);
            }

            // With no points, the extent stays stale, so every later call scans again.
            if (_tinPoints.size() > 0) {
                _hullExtentIsStale = false;
            }
        }
    }

    /**
     * Compute hull extent for single point.
     *
     * @param newPnt  the new point
     * @param zOnly   the z only
     */
    private void computeHullExtent(ITINPoint newPnt, boolean zOnly) {
        // Only mesh members count. Deleted members widen the spatial extent but not the z range.
        if (newPnt.isMeshMember()) {
            if (!zOnly) {
                _hullExtentLL.include(newPnt);
                spatialDefinitionTinCheckSum = 0;
                newPnt.hashCode();
            }
            if (!newPnt.isDeleted()) {
                _zRange.include(newPnt.getZ());
            }
        }
    }

    /**
     * Gets the TIN checksum.
     *
     * @return the TIN check sum
     */
    public long getTinChecksum() {
        // The checksum is cached. Every path that changes points or contigs must reset it to null.
        if (_tinGridChecksum == null) {
            long l = 0;
            for (final ITINPoint p : _tinPoints) {
                l = Crc64.getCrc64(l, p.hashCode());
                List<Integer> contigs = p.getContigs(false);
                if (contigs != null) {
                    for (final int contig : contigs) {
                        l = Crc64.getCrc64(l, contig);
                    }
                }
            }
            // The grid's own hash is mixed in, so the checksum also depends on this grid instance.
            l = Crc64.getCrc64(l, this.hashCode());
            _tinGridChecksum = l;
        }
        return _tinGridChecksum;
    }

    /**
     * Sets the TIN checksum.
     *
     * @param checkSum the new TIN check sum
     */
    public void setTinChecksum(long checkSum) {
        _tinGridChecksum = checkSum;
    }

    /**
     * Block min max updates.
     *
     * @param b the b
     */
    @Override
    public void blockMinMaxUpdates(boolean b) {
        this.delayZRangeRecompute = b;
    }

    /**
     * Calculates TIN triangles. If the triangles are already made, they are replaced
     * <p/>
     * areTrianglesMade flag is set to true;
     *
     * @param forceRecomputeForPointAnomalies the force recompute for point anomalies
     * @param cc                               the coordinate conversion
     * @param cancel                           the cancel
     * @throws Exception the exception
     */
    @Override
    public void triangulate(boolean forceRecomputeForPointAnomalies, ICoordinateConversion cc, AtomicBoolean cancel) throws Exception {
        if (!_areContigsMade) {
            makeContigs(cc, cancel);
        }
        _triangles.clear();
        // Reserves one triangle slot per point before computeTriangles raises this to 1.2 per
        // point.
        if (_triangles instanceof ArrayList) {
            ((ArrayList<Triangle>) _triangles).ensureCapacity(_tinPoints.size());
        }
        computeTriangles(forceRecomputeForPointAnomalies, cc, cancel);
        _areTrianglesMade = true;
    }

    /**
     * Gets the points in polygon.
     *
     * @param polygon     the polygon
     * @param isInclusive the is inclusive
     * @return the points in polygon
     * @throws Exception the exception
     */
    public Set<Integer> getPointsInPolygon(List<GeoreferencedPolygon<ILatLonPoint>> polygon, boolean isInclusive) throws Exception {
        return new PolygonTinOverlapComputer(new PolygonTinLineCache(), new Geographic(), new AtomicBoolean(false))
                .getAllPointsInsidePolygon(this, polygon, isInclusive);
    }

    /**
     * Calculates contigs between TIN points.
     * <p>
     * areContigsMade flag is set to true
     * <p>
     * triangles list is cleared
     *
     * @param cc     the coordinate converter
     * @param cancel the cancel
     * @throws Exception the exception
     */
    @Override
    public void makeContigs(ICoordinateConversion cc, AtomicBoolean cancel) throws Exception {
        // Clearing the flag first lets preComputeTasks wipe the old contigs and seeds.
        _areContigsMade = false;
        preComputeTasks();
        _areTrianglesMade = false;
        _triangles.clear();
        if (_triangles instanceof ArrayList) {
            ((ArrayList<Triangle>) _triangles).trimToSize();
        }

        // With fewer than 3 points no mesh can be built, so the flag stays false.
        if (_tinPoints.size() < 3) {
            return;
        }
        computeMesh(cc, cancel);
        _areContigsMade = true;
    }

    /**
     * Executes recompute tasks prior to actual recompute task.
     *
     * @throws Exception the exception
     */
    private void preComputeTasks() throws Exception {
        if (!_areContigsMade) {
            for (int i = 0; i < _tinPoints.size(); i++) {
                ITINPoint t = _tinPoints.get(i);
                t.contigClear();
                t.setTriangleSeedIndex(-1);
            }
            _sparseTinGrid = null;
            _tinGridChecksum = null;
        }
    }

    /**
     * Provides closest tin point to a given x y location.
     *
     * @param loc                the location to search for.
     * @param includeDeletedPoints include deleted points in the search.
     * @param cc                 coordinate conversion to use.
     * @param workArea           optional working area passed in to avoid recreation of hashset on multiple calls.
     * @return the closest point on tin
     */
    @Override
    public ITINPoint getClosestPointOnTin(ILatLonPoint loc, boolean includeDeletedPoints, ICoordinateConversion cc, Set<Integer> workArea) {
        int idx = getClosestPointOnTin(loc, includeDeletedPoints, -1, workArea);
        return idx < 0 ? null : _tinPoints.get(idx);
    }

    /**
     * Closest point on tin with deleted option
     *
     * @param loc                the location to search for.
     * @param includeDeletedPoints include deleted points
     * @param cc                 coordinate converter
     * @param workArea           optional working area
     * @return index of closest point on tin.
     */
    public int getClosestPointIndexOnTin(ILatLonPoint loc, boolean includeDeletedPoints, ICoordinateConversion cc, Set<Integer> workArea) {
        return getClosestPointOnTin(loc, includeDeletedPoints, -1, workArea);
    }

    /**
     * Provides closest point on tin from a given x y location, starting at a specific point.
     *
     * @param loc                 the loc
     * @param includeDeletedPoints include deleted points in search
     * @param idxStartPoint       Index to start search with. -1==don't use.
     * @param workArea            optional work area reduces reallocation overhead
     * @return the Index of the closest tin point
     */
    @Override
    public int getClosestPointOnTin(ILatLonPoint loc, boolean includeDeletedPoints, int idxStartPoint, Set<Integer> workArea) {
        // if workArea is null then create a hash set to contain items based on TIN size.
        if (workArea == null) {
            // size the workArea as six times the fourth root of the point count, at least 100.
            int hashSize = (int) Math.sqrt(Math.sqrt(_tinPoints.size())) * 6;
            // The work set is at least 100 entries. Example: 1,000,000 points give 6 × 31 = 186
            // (31 is the fourth root with int truncation applied to that result only).
            hashSize = hashSize < 100 ? 100 : hashSize;
            workArea = new HashSet<>(hashSize);
        } else {
            workArea.clear();
        }
        try {
            // is provided idxStartPoint value legal?
            if (idxStartPoint < 0 && _lastCachedTINPointIdx < _tinPoints.size()) {
                idxStartPoint = _lastCachedTINPointIdx;
            }
            // A start point without contigs cannot start the walk. A deleted one is dropped when
            // deleted points are excluded.
            if (idxStartPoint >= 0 &&
                    ((!includeDeletedPoints && _tinPoints.get(idxStartPoint).isDeleted())
                            || _tinPoints.get(idxStartPoint).contigCount() < 1)) {
                idxStartPoint = -1;
            }

            ITINGrid sparseTinGrid = getSparseTinGrid();
            if (idxStartPoint >= 0 && sparseTinGrid != null && sparseTinGrid instanceof ITRNGrid) {
                ITRNGrid stg = (ITRNGrid) sparseTinGrid;
                ITINPoint p1 = stg.getTinPoints().get(stg.colRowToIdx(0, 0));
                ITINPoint p2 = stg.getTinPoints().get(stg.colRowToIdx(1, 1));
                // dThresh is the squared diagonal of the first sparse cell. A cached start is used
                // only if its squared distance to loc is at most half of that. Otherwise the
                // sparse grid search is used instead.
                double dThresh = ((p2.getLon() - p1.getLon()) * (p2.getLon() - p1.getLon())
                        + (p2.getLat() - p1.getLat()) * (p2.getLat() - p1.getLat()));
                // only use starting point if it is less than 1/2 dThresh
                p1 = getTinPoints().get(idxStartPoint);
                double dLoc = ((loc.getLon() - p1.getLon()) * (loc.getLon() - p1.getLon())
                        + (loc.getLat() - p1.getLat()) * (loc.getLat() - p1.getLat()));
                if (dLoc > dThresh / 2.0) {
                    idxStartPoint = -1;
                }
            }
            if (idxStartPoint < 0) {
                idxStartPoint = searchSparseGrid(loc, workArea);
            }
            if (idxStartPoint < 0) {
                // first pick a good pIdx
                for (int i = 0; i < _tinPoints.size(); i++) {
                    ITINPoint p = _tinPoints.get(i);
                    if (p.contigCount() > 0 && (includeDeletedPoints || !p.isDeleted())) {
                        idxStartPoint = i;
                        break;
                    }
                }
            }
            // if no good point found return invalid index
            if (idxStartPoint < 0) {
                return -1;
            }
        } catch (Exception ex) {
            return -1;
        }
        // the first valid point is used to get a closest tp and then radiate
        // closer in an inward spiral (loading the better p each time)...
        int lastClosestPointFound = idxStartPoint;
        int lastNonDeletedPointFound = -1;
        if (_tinPoints.get(lastClosestPointFound).contigCount() < 1) {
            throw new IllegalArgumentException("Seed point is unconnected!");
        }
        workArea.clear();
        {
            boolean foundNewSeed;
            // Greedy descent: the walk moves to whichever contig is closer to loc and stops when
            // no neighbour improves the distance. Each index is examined once, because workArea
            // also marks the contigs already tested.
            do {
                foundNewSeed = false;
                ITINPoint seedLL = _tinPoints.get(lastClosestPointFound);
                if (!seedLL.isDeleted()) {
                    lastNonDeletedPointFound = lastClosestPointFound;
                }
                workArea.add(lastClosestPointFound);
                double dist = (seedLL.getLon() - loc.getLon()) * (seedLL.getLon() - loc.getLon())
                        + (seedLL.getLat() - loc.getLat()) * (seedLL.getLat() - loc.getLat());
                for (int i = 0; i < seedLL.getContigs(true).size(); i++) {
                    Integer testSeedIdx = seedLL.getContigs(true).get(i);
                    // values are valid
                    // and add value to checked points
                    if (testSeedIdx != null && !workArea.contains(testSeedIdx)) {
                        workArea.add(testSeedIdx);
                        // We potentially have a better seed, use it...
                        ITINPoint testSeed = _tinPoints.get(testSeedIdx);
                        double dTest = (testSeed.getLon() - loc.getLon()) * (testSeed.getLon() - loc.getLon())
                                + (testSeed.getLat() - loc.getLat()) * (testSeed.getLat() - loc.getLat());
                        if (dTest < dist) {
                            dist = dTest;
                            lastClosestPointFound = testSeedIdx;
                            if (!testSeed.isDeleted()) {
                                lastNonDeletedPointFound = testSeedIdx;
                            }
                            foundNewSeed = true;
                        }
                    }
                }
            } while (foundNewSeed);
        }
        // should we return a deleted point.
        if (lastClosestPointFound >= 0 && _tinPoints.get(lastClosestPointFound).isDeleted() && !includeDeletedPoints) {
            // look for the closest non deleted point on the boundary of the deleted area.
            if (lastNonDeletedPointFound < 0) { // deleted point alone in empty space, return invalid point
                return -1;
            }
            workArea.clear();
            workArea.add(lastNonDeletedPointFound);
            // Starting from the last non-deleted point reached, this gathers the ring of live
            // points next to deleted ones and keeps the one nearest loc.
            accummulateBoundaryPoints(lastNonDeletedPointFound, workArea);
            double dist = Double.POSITIVE_INFINITY;
            int bestTinPointIdx = -1;
            for (Integer seedIdx : workArea) {
                ITINPoint seed = _tinPoints.get(seedIdx);
                double dTest = (seed.getLon() - loc.getLon()) * (seed.getLon() - loc.getLon())
                        + (seed.getLat() - loc.getLat()) * (seed.getLat() - loc.getLat());
                if (dTest < dist) {
                    dist = dTest;
                    bestTinPointIdx = seedIdx;
                }
            }
            lastClosestPointFound = bestTinPointIdx;
        }
        // cache the result as the start point for the next search.
        _lastCachedTINPointIdx = lastClosestPointFound;
        // return the final closest point..
        return lastClosestPointFound;
    }

    /**
     * Gets the Sparse TinGrid.
     *
     * @return Sparse TinGrid, null if not present, new if recalculated.
     */
    @Override
    public ITINGrid getSparseTinGrid() {
        // An automatic rebuild runs only on the base grid and only once after a reset. _redoSparse
        // is cleared before building, so a failure is not retried on every call.
        if (_sparseTinGrid == null && _sparseGridLevel == 0 && _redoSparse) {
            // calculate the sparse tin grid for the next level...
            _redoSparse = false;
            HashSet<Integer> workArea = new HashSet<>();
            try {
                setSparseTinGrid(getSparseSearchGrid(_sparseGridLevel + 1, workArea));
            } catch (Exception e) {
            }
        }
        return _sparseTinGrid;
    }

    /**
     * Sets the sparse TIN grid.
     *
     * @param sparseTinGrid the sparse TIN grid
     */
    public void setSparseTinGrid(ITINGrid sparseTinGrid) {
        _sparseTinGrid = sparseTinGrid;
        // Setting null requests a rebuild the next time getSparseTinGrid is called. Setting a grid
        // suppresses it.
        _redoSparse = _sparseTinGrid == null;
    }

    /**
     * Search sparse grid.
     *
     * @param loc       the loc
     * @param workArea the work area
     * @return Integer index of closest point.
     */
    private int searchSparseGrid(ILatLonPoint loc, Set<Integer> workArea) {
        // access getSparseTinGrid to force calc.
        if (getSparseTinGrid() == null) {
            try {
                // calculate the sparse tin grid for the next level...
                setSparseTinGrid(getSparseSearchGrid(_sparseGridLevel + 1, workArea));
            } catch (Exception ex) {
                return -1;
            }
        }
        // search the sparse grid and return
        int pIdx = -1;
        if (getSparseTinGrid() != null) {
            try {
                pIdx = ((TINGrid) getSparseTinGrid()).searchSparseGrid_recurse(this.getSparseTinGrid(), loc, workArea);
            } catch (Exception e) {
            }
        }
        return pIdx;
    }

    /**
     * Recursively searches for closest point in a set of sparse TIN grids.
     *
     * @param sparseGrid the sparse grid to search.
     * @param loc        the location to search for.
     * @param workArea   working array to be consumed by recursion.
     * @return the closest Index
     */
    private int searchSparseGrid_recurse(ITINGrid sparseGrid, ILatLonPoint loc, Set<Integer> workArea) {
        if (sparseGrid != null) {
            // use the next sparser level first to get the search into the right neighborhood.
            int idxSparse = 0;
            if (sparseGrid.getSparseTinGrid() != null) {
                // loop down to the next level.
                idxSparse = searchSparseGrid_recurse(sparseGrid.getSparseTinGrid(), loc, workArea);
                if (idxSparse < 0) {
                    // search the sparser grid directly for the closest point to given loc.
                    workArea.clear();
                    idxSparse = ((TINGrid) sparseGrid.getSparseTinGrid()).getClosestPointOnTin(loc, true, idxSparse, workArea);
                }
            }
            // search the sparse grid for closest point to given loc
            workArea.clear();
            idxSparse = ((TINGrid) sparseGrid).getClosestPointOnTin(loc, true, idxSparse, workArea);
            // Each sparse point carries its index in the denser grid as its tag, so the result
            // maps back one level. A -1 from the search here would throw
            // IndexOutOfBoundsException, which the caller catches.
            return (Integer) sparseGrid.getTinPoints().get(idxSparse).getTag();
        }
        return -1;
    }

    /**
     * Get the sparse TIN for a given location and work area.
     *
     * @param level    the level of recursion
     * @param workArea work area to be consumed
     * @return Sparse TIN
     * @throws Exception the exception
     */
    protected TINGrid getSparseSearchGrid(int level, Set<Integer> workArea) throws Exception {
        // grid has to have at least 32 triangles to be big enough to subdivide
        if (_triangles.size() < MINIMUM_SPARSE_GRID_RECURSE_THRESHOLD) {
            return null;
        }

        // determine appropriate optimal point locations for sampling.
        ILatLonPoint[] pOptimal = getOptimalSearchStartPointLocations();
        // find first good pIdx
        int firstGoodPoint = -1;
        for (int i = 0; i < _tinPoints.size(); i++) {
            if (_tinPoints.get(i).contigCount() != 0) {
                firstGoodPoint = i;
                break;
            }
        }
        int candidateStartPoint = firstGoodPoint;

        List<Integer> searchStartPointChoices = new ArrayList<>(pOptimal.length);
        Set<Integer> usedPoints = new HashSet<>(pOptimal.length * 2);

        // now collect optimal search start point Locations...
        for (int i = 0; i < pOptimal.length; i++) {
            // determine closest point to optimal...
            double dbest = (pOptimal[i].getLon() - _tinPoints.get(firstGoodPoint).getLon()) *
                    (pOptimal[i].getLon() - _tinPoints.get(firstGoodPoint).getLon()) +
                    (pOptimal[i].getLat() - _tinPoints.get(firstGoodPoint).getLat()) *
                            (pOptimal[i].getLat() - _tinPoints.get(firstGoodPoint).getLat());
            for (int j = 0; j < searchStartPointChoices.size(); j++) {
                ITINPoint p = _tinPoints.get(searchStartPointChoices.get(j));
                double dtest = (pOptimal[i].getLon() - p.getLon()) * (pOptimal[i].getLon() - p.getLon()) +
                        (pOptimal[i].getLat() - p.getLat()) * (pOptimal[i].getLat() - p.getLat());
                if (dtest < dbest) {
                    dbest = dtest;
                    candidateStartPoint = searchStartPointChoices.get(j);
                }
            }
            // skip points that were already chosen.
            workArea.clear();
            int closestPoint = getClosestPointOnTin(pOptimal[i], true, candidateStartPoint, workArea);
            // Targets that resolve to a point already chosen are ignored, so the sparse grid has
            // no duplicate positions.
            if (closestPoint >= 0 && !usedPoints.contains(closestPoint)) {
                usedPoints.add(closestPoint);
                searchStartPointChoices.add(closestPoint);
            }
        }

        // copy the chosen points, tagging each with its index in this grid.
        List<ITINPoint> sparsePoints = new ArrayList<>(searchStartPointChoices.size());
        for (Integer pIdx : searchStartPointChoices) {
            ITINPoint p = _tinPoints.get(pIdx);
            ITINPoint pNew = p.clone();
            // The tag records the index in this grid. searchSparseGrid_recurse and deletePoint
            // both rely on it.
            pNew.setTag(pIdx);
            sparsePoints.add(pNew);
        }
        TINGrid sparsePointGrid = new TINGrid(sparsePoints);
        // The sparse grid is always triangulated in geographic coordinates, whatever converter the
        // caller uses.
        sparsePointGrid.triangulate(false, GeographicCC, null);
        if (sparsePointGrid.getTriangles().size() < 1) {
            return null;
        }
        // build the next sparser level below this one.
        sparsePointGrid._sparseGridLevel = level;
        workArea.clear();
        // Each sparse level builds the next sparser one until there are fewer than 32 triangles.
        sparsePointGrid.setSparseTinGrid(sparsePointGrid.getSparseSearchGrid(level + 1, workArea));
        return sparsePointGrid;
    }

    /**
     * Utility routine that collects the non deleted points bordering deleted points.
     *
     * @param cur            Index of point to start computation.
     * @param boundaryPoints the boundary points
     */
    private void accummulateBoundaryPoints(int cur, Set<Integer> boundaryPoints) {
        // A live contig is added and followed only if it touches at least one deleted point, so
        // the recursion runs along the edge of the deleted area.
        for (Integer contigIdx : _tinPoints.get(cur).getContigs(true)) {
            if (boundaryPoints.contains(contigIdx) || _tinPoints.get(contigIdx).isDeleted()) {
                continue;
            }
            for (Integer contigChildIdx : _tinPoints.get(contigIdx).getContigs(true)) {
                if (boundaryPoints.contains(contigChildIdx) || !_tinPoints.get(contigChildIdx).isDeleted()) {
                    continue;
                }
                // we found the boundary, mark the current point and recurse to the next...
                boundaryPoints.add(contigIdx);
                accummulateBoundaryPoints(contigIdx, boundaryPoints);
                break;
            }
        }
    }

    /**
     * Gets the closest triangle on tin.
     *
     * @param loc                       the loc
     * @param includeDeletedTriangles   the include deleted triangles
     * @param idxStartPoint             the index to start point
     * @param epsilonRelativised        the epsilon
     * @param workPoints                the work points
     * @return the closest triangle on tin index
     */
    public int getClosestTriangleOnTin(ILatLonPoint loc, boolean includeDeletedTriangles, int idxStartPoint, double epsilonRelativised, Set<Integer> workPoints) {
        if (workPoints == null) {
            /* use the sqrt of the sqrt for the optimal size of the work points collection */
            int hashSize = (int) Math.sqrt(Math.sqrt(_triangles.size())) * 3;
            workPoints = new HashSet<>(hashSize < 100 ? 100 : hashSize);
        } else {
            workPoints.clear();
        }


        // The nearest vertex fixes the first place to look. Triangles around that vertex are
        // checked first, and only after that the wider neighbourhood.
        int seedIdxOrig = getClosestPointOnTin(loc, includeDeletedTriangles, idxStartPoint, workPoints);
        // if no valid point (i.e., we passed in an empty tin) return no triangle
        if (seedIdxOrig < 0) {
            return -1;
        }
        // If there are no connected triangles return an invalid value...
        int triangleSeedForPoint = getTriangleSeedIndexForPoint(seedIdxOrig);
        if (triangleSeedForPoint < 0) {
            crossReferenceTrianglesToPoints(false);
            triangleSeedForPoint = getTriangleSeedIndexForPoint(seedIdxOrig);
        }
        if (triangleSeedForPoint < 0) {
            return -1;
        }

        // Check the seed triangle first
        Triangle t = _triangles.get(triangleSeedForPoint);
        // A hit in a deleted triangle returns -1 at once, without looking for an overlapping live
        // triangle.
        if (t.isPointInTriangle(loc, this, epsilonRelativised)) {
            if (t.isTriangleDeleted(this) && !includeDeletedTriangles) {
                return -1;
            } else {
                return triangleSeedForPoint;
            }
        }

        // check all triangles adjacent to seedIdxOrig
        workPoints.clear();
        getAdjacentTrianglesWithPoint(triangleSeedForPoint, seedIdxOrig, workPoints);
        for (int triIdx : workPoints) {
            t = _triangles.get(triIdx);
            if (t.isPointInTriangle(loc, this, epsilonRelativised)) {
                if (t.isTriangleDeleted(this) && !includeDeletedTriangles) {
                    // Invalid point. Return none
                    return -1;
                } else {
                    return triIdx;
                }
            }
        }

        // check all triangles adjacent to those around the seed point
        for (int triIdx : workPoints) {
            t = _triangles.get(triIdx);
            for (int i = 0; i < 3; i++) {
                int index = t.getAdjacentTriangleIndex(i);
                // The index range is checked as well as the sign, because adjacency may refer to
                // triangles that have since been removed.
                if (!workPoints.contains(index) && index >= 0 && index < _triangles.size()) {
                    Triangle tAdj = _triangles.get(index);
                    if (tAdj.isPointInTriangle(loc, this, epsilonRelativised)) {
                        if (tAdj.isTriangleDeleted(this) && !includeDeletedTriangles) {
                            return -1;
                        } else {
                            return index;
                        }
                    }
                }
            }
        }

        // walk the mesh from the original seed point towards the given location
        workPoints.clear();
        // As a last resort the mesh is walked toward loc. If the walk does not move off the
        // original point, nothing nearer exists, so there is no triangle.
        int seedIdx = getSeedPoint(loc, seedIdxOrig, workPoints, true, GeographicCC);
        if (seedIdx == seedIdxOrig) {
            return -1;
        }

        // Check closest point's seed triangle first
        workPoints.clear();
        if (getTriangleSeedIndexForPoint(seedIdx) < 0) {
            // Check triangles around the contigs instead
            for (final int contig : _tinPoints.get(seedIdx).getContigs(true)) {
                if (getTriangleSeedIndexForPoint(contig) >= 0) {
                    getAdjacentTrianglesWithPoint(getTriangleSeedIndexForPoint(contig), contig, workPoints);
                }
            }
        } else {
            // Check adjacent triangles near closest point
            getAdjacentTrianglesWithPoint(getTriangleSeedIndexForPoint(seedIdx), seedIdx, workPoints);
        }

        // Check closest point's adjacent triangle near closest point
        for (int triIdx : workPoints) {
            t = _triangles.get(triIdx);
            if (t.isPointInTriangle(loc, this, epsilonRelativised)) {
                if (t.isTriangleDeleted(this) && !includeDeletedTriangles) {
                    // Invalid point. Return none
                    return -1;
                } else {
                    return triIdx;
                }
            }
        }

        // Seed point is within epsilon of the given loc
        if (epsilonRelativised > 0.0) {
            ILatLonPoint p = _tinPoints.get(seedIdx);
            if (Math.abs(p.getLon() - loc.getLon()) <= epsilonRelativised && Math.abs(p.getLat() - loc.getLat()) <= epsilonRelativised) {
                return getTriangleSeedIndexForPoint(seedIdx);
            }
        }

        // No triangle found containing the given loc
        return -1;
    }

    /**
     * Retrieves the minimum distance between two tin points.
     *
     * @param baseEpsilonValue the base epsilon value to use.
     * @return the double epsilon value.
     */
    @Override
    public double getRelativizedEpsilonForTin(double baseEpsilonValue) {
        // A NaN or zero base epsilon means exact tests, so nothing needs to be computed.
        if (Double.isNaN(baseEpsilonValue) || baseEpsilonValue == 0.0) {
            return 0.0d;
        }
        // The average and minimum spacing are computed once and then cached. They are never
        // invalidated here, so later edits to points do not update them. With no contigs at all,
        // deltaMin stays Double.MAX_VALUE.
        if (Double.isNaN(_minContigDistInLatLon)) {
            // compute the average location and the minimum contiguity distance once
            _avgLon = 0.0;
            _avgLat = 0.0;
            int count = 0;
            double deltaMin = Double.MAX_VALUE;
            for (int i = 0; i < _tinPoints.size(); i++) {
                ITINPoint p1 = _tinPoints.get(i);
                _avgLon += p1.getLon();
                _avgLat += p1.getLat();
                count++;
                List<Integer> contigs = p1.getContigs(false);
                if (contigs != null) {
                    for (int j = 0; j < contigs.size(); j++) {
                        int contigIdx = contigs.get(j);
                        // Each contig pair is measured once, from the lower index only.
                        if (contigIdx >= i) {
                            ITINPoint p2 = _tinPoints.get(contigIdx);
                            double deltaTest = ((p2.getLon() - p1.getLon()) * (p2.getLon() - p1.getLon())
                                    + (p2.getLat() - p1.getLat()) * (p2.getLat() - p1.getLat()));
                            if (deltaMin > deltaTest) {
                                deltaMin = deltaTest;
                            }
                        }
                    }
                }
            }
            _minContigDistInLatLon = Math.sqrt(deltaMin);
            _avgLon /= count;
            _avgLat /= count;
        }
        return _minContigDistInLatLon * baseEpsilonValue;
    }

    /**
     * Retrieves the minimum distance between two tin points in Real World based on coordinate converter
     *
     * @param baseEpsilonValue base epsilon in Real World
     * @param cc               the coordinate converter
     * @return the double epsilon value.
     */
    @Override
    public double getRelativizedEpsilonForTin(double baseEpsilonValue, ICoordinateConversion cc) {
        double eps = getRelativizedEpsilonForTin(baseEpsilonValue);
        if (cc == null) {
            return eps;
        }
        ILatLonPoint p1 = new LatLonPoint(_avgLon, _avgLat);
        // The probe steps the minimum spacing diagonally: 0.7071 ≈ 1/√2 on each axis, so the step
        // length in lat/lon equals that spacing. Converting both ends gives the same spacing in
        // the converter's units.
        ILatLonPoint p2 = new LatLonPoint(_avgLon + 0.7071 * _minContigDistInLatLon,
                _avgLat + 0.7071 * _minContigDistInLatLon);
        IXYPoint xy1 = p1.getXY(cc);
        IXYPoint xy2 = p2.getXY(cc);

        double delta = Math.sqrt((xy2.getX() - xy1.getX()) * (xy2.getX() - xy1.getX())
                + (xy2.getY() - xy1.getY()) * (xy2.getY() - xy1.getY()));
        return delta * baseEpsilonValue;
    }

    /**
     * Gets the triangle seed index for point.
     * <p/>
     * Cross references triangles to points if the point has no seed triangle yet.
     *
     * @param pntIdx the point index
     * @return the triangle index, -1 if none
     */
    public int getTriangleSeedIndexForPoint(int pntIdx) {
        ITINPoint pnt = _tinPoints.get(pntIdx);
        // Seed needs to be set
        if (pnt.getTriangleSeedIndex() < 0 && pnt.contigCount() > 0) {
            crossReferenceTrianglesToPoints(false);
        }
        return pnt.getTriangleSeedIndex();
    }

    /**
     * Utility function. Recursively walks all adjacent triangles with the given point and fills the setToFill data structure.
     *
     * @param curTri          the current triangle.
     * @param pntClosestIdx the point index
     * @param setToFill     the set to fill
     */
    private void getAdjacentTrianglesWithPoint(int curTri, int pntClosestIdx, Set<Integer> setToFill) {
        // follow triangles containing pntClosest
        for (int i = 0; i < 3; i++) {
            // Walks the fan around the point through shared sides only. The open side of a hull
            // vertex stops the walk, so the set may be incomplete there.
            int adjTriIdx = _triangles.get(curTri).getAdjacentTriangleIndex(i);
            if (adjTriIdx < 0 || setToFill.contains(adjTriIdx)) {
                continue;
            }
            Triangle testTri = _triangles.get(adjTriIdx);
            for (int j = 0; j < 3; j++) {
                if (testTri.getVertexIndex(j) == pntClosestIdx) {
                    setToFill.add(adjTriIdx);
                    getAdjacentTrianglesWithPoint(adjTriIdx, pntClosestIdx, setToFill);
                }
            }
        }
    }

    /**
     * Utility routine to compute adjacent triangles.
     *
     * @param curIdx             current index.
     * @param boundaryTriangles set store points during computation.
     */
    @Deprecated
    private void accummulateBoundaryTriangles(int curIdx, Set<Integer> boundaryTriangles) {
        // check if we are in the boundary,

        boolean isBoundaryTriangle = false;
        Triangle curTri = _triangles.get(curIdx);
        for (int i = 0; i < 3; i++) {
            int adjTriIdx = curTri.getAdjacentTriangleIndex(i);
            if (adjTriIdx < 0) {
                continue;
            }
            Triangle tCheck = _triangles.get(adjTriIdx);
            if (tCheck.isTriangleDeleted(this)) {
                // if we have a deleted triangle marked as adjacent we are on a boundary mark the index.
                isBoundaryTriangle = true;
                break;
            }
        }

        if (isBoundaryTriangle) {
            // search the adjacent triangles for the next non deleted one and recurse.
            for (int i = 0; i < 3; i++) {
                int adjTriIdx = curTri.getAdjacentTriangleIndex(i);
                if (adjTriIdx < 0 || boundaryTriangles.contains(adjTriIdx)) {
                    continue;
                }
                Triangle tCheck = _triangles.get(adjTriIdx);
                if (!tCheck.isTriangleDeleted(this)) {
                    boundaryTriangles.add(adjTriIdx);
                    accummulateBoundaryTriangles(adjTriIdx, boundaryTriangles);
                    break;
                }
            }
        }

    }

    /**
     * Determines an optimal set of start point locations to search for closest point in a tin.
     * <p>
     * These points are spread evenly across the tin's extent.
     *
     * @return Array of LatLon locations to use as search start point locations
     */
    private ILatLonPoint[] getOptimalSearchStartPointLocations() {


        // The target count per axis is sqrt(sqrt(n) × 0.707). Example: with n = 10,000 points,
        // sqrt(70.7) ≈ 8.4, so a wide extent gets 9 × 8 targets.
        double optimalCountEachDirection = Math.sqrt(Math.sqrt(_tinPoints.size()) * 0.707);
        computeHullExtent(false, false); // make sure the extent is up to date...
        int xCount, yCount;

        // The longer axis gets the extra target. A zero latitude span gives an infinite or NaN
        // ratio. Infinity goes to the first branch and NaN to the else branch.
        if ((_hullExtentLL.max().getLon() - _hullExtentLL.min().getLon()) /
                (_hullExtentLL.max().getLat() - _hullExtentLL.min().getLat()) >= 1.0) {
            xCount = (int) Math.round(optimalCountEachDirection + 0.5);
            yCount = (int) Math.round(optimalCountEachDirection - 0.5);
        } else {
            xCount = (int) Math.round(optimalCountEachDirection - 0.5);
            yCount = (int) Math.round(optimalCountEachDirection + 0.5);
        }
        xCount = xCount < 1 ? 1 : xCount;
        yCount = yCount < 1 ? 1 : yCount;

        // create a grid of evenly spaced target points.
        double xInterval = (_hullExtentLL.max().getLon() - _hullExtentLL.min().getLon()) / (2 * xCount);
        double yInterval = (_hullExtentLL.max().getLat() - _hullExtentLL.min().getLat()) / (2 * yCount);
        ILatLonPoint[] targetPoints = new LatLonPoint[xCount * yCount];
        for (int y = 0; y < yCount; y++) {
            double yTarget = _hullExtentLL.min().getLat() + (2 * y + 1) * yInterval;
            for (int x = 0; x < xCount; x++) {
                double xTarget = _hullExtentLL.min().getLon() + (2 * x + 1) * xInterval;
                targetPoints[y * xCount + x] = new LatLonPoint(xTarget, yTarget);
            }
        }
        return targetPoints;
    }

    /**
     * Older variant of getOptimalSearchStartPointLocations using fewer points.
     *
     * @return the optimal search start point locations old
     */
    private ILatLonPoint[] getOptimalSearchStartPointLocations_old() {
        // determine appropriate optimal point locations for sampling.
        double optimalCountEachDirection = Math.sqrt(Math.sqrt(Math.sqrt(_tinPoints.size())) * 0.707);
        computeHullExtent(false, false); // make sure the extent is up to date...
        int xCount, yCount;

        if ((_hullExtentLL.max().getLon() - _hullExtentLL.min().getLon()) /
                (_hullExtentLL.max().getLat() - _hullExtentLL.min().getLat()) >= 1.0) {
            xCount = (int) Math.round(optimalCountEachDirection + 0.5);
            yCount = (int) Math.round(optimalCountEachDirection - 0.5);
        } else {
            xCount = (int) Math.round(optimalCountEachDirection - 0.5);
            yCount = (int) Math.round(optimalCountEachDirection + 0.5);
        }
        xCount = xCount < 1 ? 1 : xCount;
        yCount = yCount < 1 ? 1 : yCount;

        // create a grid of evenly spaced target points.
        double xInterval = (_hullExtentLL.max().getLon() - _hullExtentLL.min().getLon()) / (2 * xCount);
        double yInterval = (_hullExtentLL.max().getLat() - _hullExtentLL.min().getLat()) / (2 * yCount);
        ILatLonPoint[] targetPoints = new LatLonPoint[xCount * yCount];
        for (int x = 0; x < xCount; x++) {
            double xTarget = _hullExtentLL.min().getLon() + (2 * x + 1) * xInterval;
            for (int y = 0; y < yCount; y++) {
                double yTarget = _hullExtentLL.min().getLat() + (2 * y + 1) * yInterval;
                targetPoints[x * yCount + y] = new LatLonPoint(xTarget, yTarget);
            }
        }
        return targetPoints;
    }

    /**
     * Computes the mesh of points that make up this TIN.
     *
     * @param cc     the coordinate conversion
     * @param cancel the cancel
     * @throws Exception the exception
     */
    protected void computeMesh(ICoordinateConversion cc, AtomicBoolean cancel) throws Exception {

        Set<Integer> recursionArray = new HashSet<>(23);
        DeletedContiguityCollection contiguityDeleteCollection = new DeletedContiguityCollection(this.getTinPoints());

        boolean firstGoodFound = false;
        int contigsMade = 0;
        int pntbIdx = -1;
        int pntbIdxOld = -1;
        for (int pntaIdx = 0; pntaIdx < _tinPoints.size(); pntaIdx++) {
            if (cancel != null && cancel.get()) {
                return;
            }
            try {
                if (!_tinPoints.get(pntaIdx).isDeleted()) {
                    // The first non-deleted point has nothing to connect to yet, so it only
                    // becomes the seed for the next point.
                    if (!firstGoodFound) {
                        firstGoodFound = true;
                        pntbIdx = pntaIdx;
                        continue;
                    }
                    // Find seed point in the existing mesh
                    recursionArray.clear();
                    pntbIdxOld = pntbIdx;
                    // The walk starts from the last connected point. Consecutive input points are
                    // usually close together, which keeps the walk short.
                    pntbIdx = getSeedPoint(_tinPoints.get(pntaIdx), pntbIdx, recursionArray, false, cc);
                    // A duplicate position is marked deleted and left unconnected. The next search
                    // restarts from the point used before it, because this one has no contigs to
                    // walk.
                    if (pntbIdx == -1) {
                        // Duplicate XY location found
                        _tinPoints.get(pntaIdx).deletePoint(ITINPoint.POINTSTATUS.DeletedDuplicateXY);
                        _tinPoints.get(pntaIdx).contigClear();
                        // reselect last point before bad actor.
                        pntbIdx = pntbIdxOld;
                    } else if (pntbIdx == -2) {
                        // Seed search looped back on itself
                        _tinPoints.get(pntaIdx).deletePoint(ITINPoint.POINTSTATUS.DeletedDuplicateXY);
                        _tinPoints.get(pntaIdx).contigClear();
                        pntbIdx = pntbIdxOld;
                    } else {
                        // Connect to found seed point
                        contiguityDeleteCollection.clear();
                        tryToConnectPntAToPntB(pntaIdx, pntbIdx, contiguityDeleteCollection, cc);
                        if (_tinPoints.get(pntaIdx).contigCount() == 0) {
                            // Point could not be connected
                            throw new TriangulateException(TinI18n.getI18n("hec.metvue.base.tin.primitives.TINGrid.unexpectedFailure"));
                        }
                        contigsMade++;
                        // Only connected to one point AND not first point AND not extending a line of points -> delete
                        if (_tinPoints.get(pntaIdx).contigCount() == 1 && contigsMade > 1
                                && _tinPoints.get(_tinPoints.get(pntaIdx).getContigs(true).get(0)).contigCount() > 2) {
                            contigsMade--; // undo increment...
                            _tinPoints.get(pntaIdx).deletePoint(ITINPoint.POINTSTATUS.DeletedDuplicateXY);
                            TINPoint.contigRemove(_tinPoints, pntaIdx, _tinPoints.get(pntaIdx).getContigs(true).get(0));
                        }
                    }
                }
            } catch (Exception ex) {
                throw ex;
            }
        }
    }

    /**
     * Merge grid.
     *
     * @param newPoints the grid to merge
     * @param cc        the coordinate conversion
     * @return the number of points added
     * @throws Exception the exception
     */
    @Override
    public int mergeGrid(List<ITINPoint> newPoints, ICoordinateConversion cc) throws Exception {
        int pointsAdded = 0;
        try {
            Set<Integer> recursionArray = new HashSet<>(23);
            DeletedContiguityCollection contiguityDeleteCollection = new DeletedContiguityCollection(this.getTinPoints());
            int seedPntIdx;
            int hashSize = (int) Math.sqrt(Math.sqrt(_tinPoints.size())) * 6;
            Set<Integer> workArea = new HashSet<>(hashSize < 100 ? 100 : hashSize);

            seedPntIdx = -1;
            // Add points
            for (ITINPoint newPoint : newPoints) {
                // Contigs are rebuilt inside the loop because makeContigs can leave them unmade.
                // With fewer than 3 points, each further merged point triggers another attempt.
                if (!_areContigsMade) {
                    makeContigs(cc, null);
                }
                // Discard deleted points
                if (newPoint.isDeleted()) {
                    continue;
                }
                // A clone is stored, so the caller's point and its contigs are never changed.
                newPoint = newPoint.clone();
                newPoint.contigClear();
                // Find closest existing point to the new point
                seedPntIdx = getClosestPointOnTin(newPoint, true, seedPntIdx, workArea);
                // The point is appended before connecting, because the connect methods work on
                // indexes into _tinPoints. It is removed again if no seed is found.
                _tinPoints.add(newPoint);
                if (_areContigsMade && seedPntIdx >= 0) {
                    // Find seed point
                    int newPointIdx = _tinPoints.size() - 1;
                    recursionArray.clear();
                    seedPntIdx = getSeedPoint(newPoint, seedPntIdx, recursionArray, newPoint.isDeleted(), cc);
                    // Deleted points allow duplicate XY positions in the seed search, so an exact
                    // match with the seed is checked here and treated as already present.
                    if (newPoint.isDeleted() && newPoint.getLon() == _tinPoints.get(seedPntIdx).getLon() && newPoint.getLat() == _tinPoints.get(seedPntIdx).getLat()) {
                        // Duplicate point. Point is already in the data set.
                        seedPntIdx = -1;
                    }
                    if (seedPntIdx < 0) {
                        // If no point found remove from TIN
                        _tinPoints.remove(newPointIdx);
                        continue;
                    }
                    pointsAdded++;
                    contiguityDeleteCollection.clear();
                    if (!newPoint.isDeleted()) {
                        tryToConnectPntAToPntB(newPointIdx, seedPntIdx, contiguityDeleteCollection, cc);
                        computeHullExtent(newPoint, false);
                        if (newPoint.contigCount() == 0) {
                            throw new TriangulateException("Error contiguity mesh computation failed unexpectedly. No points could be found to attach to.");
                        }
                    }
                } else {
                    // no mesh or no seed point, add the point unconnected
                    pointsAdded++;
                }
            }
        } catch (TriangulateException ex) {
            throw ex;
        } catch (Exception ex) {
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, TinI18n.getI18n("hec.metvue.base.tin.primitives.TINGrid.unexpectedFailure"), ex);
            throw new TriangulateException(TinI18n.getI18n("hec.metvue.base.tin.primitives.TINGrid.unexpectedFailure"));
        }

        // Points added make the sparse grid and the checksum stale. Both are rebuilt lazily.
        if (pointsAdded > 0) {
            _sparseTinGrid = null;
            _tinGridChecksum = null;
        }
        return pointsAdded;
    }

    /**
     * Project tin points onto this grid.
     *
     * @param targetTINPointList          the list of points to project.
     * @param accumulator                 An array that must be at least the size of the target point list.
     *                                    A non zero value in this array indicates a value was assigned for a given
     *                                    index in the original Arraylist
     * @param coincidentPointAction       the coincidentPointAction
     * @param cc                          the coordinate conversion
     * @param cancel                      the cancel
     * @return Count of points outside the convex hull of this grid.
     * @throws Exception the exception
     */
    @Override
    public int projectTinPointsOntoThisGrid(List<ITINPoint> targetTINPointList, final int[] accumulator, ITINGrid.COINCIDENTPOINTACTION coincidentPointAction,
                                            ICoordinateConversion cc, AtomicBoolean cancel) throws Exception {
        // The accumulator is indexed in step with the target list, so a shorter accumulator would
        // overflow.
        if (targetTINPointList.size() > accumulator.length) {
            throw new Exception("Accumulator array must be as at least as large as the TIN point count");
        }

        int pointsOutsideOfConvexHull = 0;
        try {
            if (!_areContigsMade) {
                makeContigs(cc, cancel);
            }
            if (!_areTrianglesMade) {
                triangulate(false, cc, cancel);
            }

            if (cancel != null && cancel.get()) {
                return -1;
            }

            // Without triangles every target point counts as outside the hull.
            if (_triangles == null || _triangles.isEmpty()) {
                String tinName = getTINMetaData().getStorageObject() == null ? "" : getTINMetaData().getStorageObject().toString();
                Logger.getLogger(getClass().getName()).log(Level.FINE, "TIN does not contain any valid triangle elements: " + tinName);
                return targetTINPointList.size();
            }

            // Build list of triangles to test
            int[] triangleIndexes = getTriangleIndexesForPoints(targetTINPointList, cancel);

            for (int i = 0; i < targetTINPointList.size(); i++) {
                if (cancel != null && cancel.get()) {
                    return -1;
                }

                if (triangleIndexes[i] < 0) {
                    pointsOutsideOfConvexHull++;
                } else {
                    double zValue = _triangles.get(triangleIndexes[i]).calculateZValue(this, targetTINPointList.get(i).getXY(cc), cc);

                    if (Double.isNaN(zValue)) {
                        pointsOutsideOfConvexHull++;
                    } else {
                        ITINPoint cur = targetTINPointList.get(i);
                        switch (coincidentPointAction) {
                            case Average:
                            // Aggregate and Average both sum into z and count in the accumulator.
                            // Dividing by the count is left to the caller. Example: values 2 and 4
                            // leave z = 6 and a count of 2.
                            case Aggregate:
                                // average uses the aggregate sum; divide by the accumulator count to get the average
                                cur.setZ(Double.isNaN(cur.getZ()) ? zValue : cur.getZ() + zValue);
                                accumulator[i]++;
                                break;
                            case UseMin:
                                if (cur.getZ() > zValue || Double.isNaN(cur.getZ())) {
                                    cur.setZ(zValue);
                                }
                                accumulator[i]++;
                                break;
                            case UseMax:
                                if (cur.getZ() < zValue || Double.isNaN(cur.getZ())) {
                                    cur.setZ(zValue);
                                }
                                accumulator[i]++;
                                break;
                            case AverageButIgnoreZero: {
                                int accumVal = accumulator[i];
                                // A z that is still 0 or NaN resets the count to 1 and sums onto
                                // it. A 0 therefore acts like "no value yet" in the count,
                                // although it is still added to the sum.
                                if (cur.getZ() == 0.0 || Double.isNaN(cur.getZ())) {
                                    accumVal = 0;
                                }
                                accumVal++;
                                cur.setZ(Double.isNaN(cur.getZ()) ? zValue : cur.getZ() + zValue);
                                accumulator[i] = accumVal;
                                break;
                            }
                            default:
                                // should never get here
                                throw new TriangulateException(TinI18n.getI18n("hec.metvue.base.tin.primitives.TINGrid.unrecognizedValue"));
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, TinI18n.getI18n("hec.metvue.base.tin.primitives.TINGrid.unexpectedFailure"), ex);
            throw new TriangulateException(TinI18n.getI18n("hec.metvue.base.tin.primitives.TINGrid.unexpectedFailure"));
        }
        return pointsOutsideOfConvexHull;
    }

    /**
     * Deletes a point from the tin.
     * <p/>
     * Only pass in retriangulateAfterDelete as true if you need accurate triangles immediately after a delete, otherwise pass in false
     * and re-triangulate the entire tin later.
     *
     * @param pntIdx                   Specifies the index of the point to delete.
     * @param pointStatus              the point status
     * @param retriangulateAfterDelete retriangulate after the delete
     * @param cc                       the coordinate conversion
     * @throws Exception the exception
     */
    @Override
    public void deletePoint(int pntIdx, ITINPoint.POINTSTATUS pointStatus, boolean retriangulateAfterDelete, ICoordinateConversion cc) throws Exception {
        ITINPoint pnt = _tinPoints.get(pntIdx);
        // Deleting twice is a no-op. It returns before any contig work.
        if (pnt.isDeleted()) {
            return;
        }

        // Do not allow setting status = Active. Use unDeletePoint
        if (pointStatus == ITINPoint.POINTSTATUS.Active) {
            return;
        }

        pnt.setPointStatus(pointStatus);
        // Drop the sparse grid if it references the deleted point
        if (_sparseTinGrid != null) {
            // Sparse tags are indexes into this grid. A sparse level that refers to the deleted
            // point would lead searches to it, so it is dropped.
            for (ITINPoint p : _sparseTinGrid.getTinPoints()) {
                Integer index = (Integer) p.getTag();
                if (index == pntIdx) {
                    // Delete sparse solution
                    _sparseTinGrid = null;
                    break;
                }
            }
        }
        // remove all contiguities of this point
        List<Integer> contigs = new ArrayList<>(pnt.getContigs(true));
        for (int i = 0; i < contigs.size(); i++) {
            TINPoint.contigRemove(getTinPoints(), pntIdx, contigs.get(i));
        }
        // form contiguities between current contig points by brute force.
        Set<Integer> recursionArray = new HashSet<>(23);
        List<Integer> newContigs = new ArrayList<>();
        // Greedy refill of the hole: each round adds the shortest valid chord between ring points.
        // Chords must not cross earlier ones and must be reachable by a direct seed walk. The loop
        // stops when no candidate is left.
        while (true) {
            double seedDist = Double.MAX_VALUE;
            int seedPntaIdx = -1;
            int seedPntbIdx = -1;
            // loop through all contig points.
            for (int i = 0; i < contigs.size(); i++) {
                int pntaIdx = contigs.get(i);
                ITINPoint pnta = _tinPoints.get(pntaIdx);
                assert (!pnta.isDeleted()) : "deleted point in contig array ???";
                IXYPoint pntaXy = pnta.getXY(cc);

                // check if each point can be a candidate to be a new contig
                for (int j = i + 1; j < contigs.size(); j++) {
                    int pntbIdx = contigs.get(j);
                    ITINPoint pntb = _tinPoints.get(pntbIdx);
                    assert (!pntb.isDeleted()) : "deleted point in contig array ???";

                    if (TINPoint.isContiguous(_tinPoints, pntaIdx, pntbIdx)) {
                        continue;
                    }

                    // check if new contig would cross any previously assigned contig line segments.
                    IXYPoint pntbXy = pntb.getXY(cc);
                    {
                        boolean discardAndContinue = false;
                        for (int k = 0; k < newContigs.size(); k = k + 2) {
                            IXYPoint pntk1 = _tinPoints.get(newContigs.get(k)).getXY(cc);
                            IXYPoint pntk2 = _tinPoints.get(newContigs.get(k + 1)).getXY(cc);
                            // newContigs stores chords as flat pairs (a at k, b at k+1), so the
                            // loop steps by 2.
                            if (Util.checkIntersection(pntk1, pntk2, pntaXy, pntbXy) != Util.LINECROSSING.LINE_A_B_NOT_CROSSED) {
                                discardAndContinue = true;
                                break;
                            }
                        }
                        if (discardAndContinue) {
                            continue;
                        }
                    }

                    // the seed search from point a must reach point b directly,
                    // otherwise the new contig would cross existing ones.
                    {
                        // if no seed point possible skip
                        recursionArray.clear();
                        int seedPointIdx = getSeedPoint(pnta, pntbIdx, recursionArray, false, cc);
                        if (seedPointIdx < 0) {
                            continue;
                        }
                        ITINPoint seedPoint = _tinPoints.get(seedPointIdx);
                        // seed point is not point b, skip this candidate
                        if (seedPoint != pntb) {
                            continue;
                        }
                    }

                    // if we get here this is a valid candidate, see if it is better than any previous finding
                    // after looping through everything take the best finding
                    double testDist = (pntbXy.getX() - pntaXy.getX()) * (pntbXy.getX() - pntaXy.getX())
                            + (pntbXy.getY() - pntaXy.getY()) * (pntbXy.getY() - pntaXy.getY());
                    if (testDist < seedDist) {
                        seedDist = testDist;
                        seedPntaIdx = pntaIdx;
                        seedPntbIdx = pntbIdx;
                    }
                } // NEXT j loop
            } // NEXT i loop

            // We found the best candidate, add as a contig
            if (seedPntaIdx >= 0) {
                TINPoint.contigAdd(_tinPoints, seedPntaIdx, seedPntbIdx);
                newContigs.add(seedPntaIdx);
                newContigs.add(seedPntbIdx);
            } else { // we didn't find any good candidates, exit...
                break;
            }
        } // Repeat

        if (retriangulateAfterDelete) {
            triangulate(false, cc, null);
        }
        // The sparse grid is kept unless it referenced the deleted point, but the checksum always
        // becomes stale.
        _tinGridChecksum = null;
    }

    /**
     * Returns true if the point was undeleted else returns false.
     * <p/>
     * Only pass in retriangulateAfterUndelete as true if you need accurate triangles immediately after an undelete, otherwise pass in false
     * and re-triangulate the entire tin later.
     *
     * @param pntIdx                     Specifies the index of the point to undelete.
     * @param retriangulateAfterUndelete the retriangulate after undelete
     * @param cc                         the coordinate conversion
     * @return the boolean
     * @throws Exception            the exception
     */
    @Override
    public boolean undeletePoint(int pntIdx, boolean retriangulateAfterUndelete, ICoordinateConversion cc) throws Exception {
        ITINPoint pnt = _tinPoints.get(pntIdx);
        if (pnt.getPointStatus() == ITINPoint.POINTSTATUS.Active) {
            return false;
        }
        // just undelete this one point. Don't undelete any contiguities.

        pnt.unDeletePoint();
        Set<Integer> recursionArray = new HashSet<>(23);
        final DeletedContiguityCollection contiguityDeleteCollection = new DeletedContiguityCollection(this.getTinPoints());
        // The index advances only on skips. A live point hands its index to the seed walk, which
        // replaces it with the seed, and the loop then always ends after one connection.
        for (int idxPntB = 0; idxPntB < _tinPoints.size(); ) {
            if (_tinPoints.get(idxPntB).isDeleted() || _tinPoints.get(idxPntB) == pnt) {
                idxPntB++;
                continue;
            }
            recursionArray.clear();
            idxPntB = getSeedPoint(pnt, idxPntB, recursionArray, false, cc);
            // -1 means the restored point sits on a live point, so it is deleted again as a
            // duplicate and false is returned.
            if (idxPntB == -1) {
                // Duplicate point error - undelete error
                pnt.deletePoint(ITINPoint.POINTSTATUS.DeletedDuplicateXY);
                pnt.contigClear();
                return false;
            } else if (idxPntB == -2) {
                // Seed search looped - undelete error
                assert (false) : "Error determining seed point in TINGrid::UndeletPoint().";
                pnt.deletePoint(ITINPoint.POINTSTATUS.DeletedDuplicateXY);
                pnt.contigClear();
                return false;
            }
            // Connect to found seed point
            contiguityDeleteCollection.clear();
            tryToConnectPntAToPntB(pntIdx, idxPntB, contiguityDeleteCollection, cc);
            if (pnt.contigCount() == 0) {
                // Error in undelete
                throw new TriangulateException(TinI18n.getI18n("hec.metvue.base.tin.primitives.TINGrid.unexpectedFailure"));
            }
            // one connection is enough
            break;
        }
        if (retriangulateAfterUndelete) {
            triangulate(false, cc, null);
        }
        _sparseTinGrid = null;
        _tinGridChecksum = null;
        return true;
    }

    /**
     * Retrieves a list of triangle indexes that contain the passed set of LatLon locations.
     *
     * @param foreignPoints a set of points to determine nearest triangle indexes for.
     * @param cancel        the cancel
     * @return an integer array containing the appropriate Triangle indexes. For a location that has no triangle the
     * triangle index will be -1.
     * @throws Exception                      the exception
     */
    @Override
    public int[] getTriangleIndexesForPoints(final List<? extends ILatLonPoint> foreignPoints, final AtomicBoolean cancel) throws Exception {
        int[] foreignPointTriangles = new int[foreignPoints.size()];
        ICoordinateConversion cc = new Geographic();
        if (!_areTrianglesMade) {
            if (!_areContigsMade) {
                makeContigs(cc, cancel);
            }
            triangulate(false, cc, cancel);
        }

        computeHullExtent(false, false);

        if (_triangles.isEmpty()) {
            return foreignPointTriangles;
        }

        int hashSize = (int) Math.sqrt(_triangles.size());
        Set<Integer> workArea = new HashSet<>(hashSize < 100 ? 100 : hashSize);
        final MinMaxBoxLL hullExtentLL = getHullExtentLL();
        double epsilonRelativized = getRelativizedEpsilonForTin(Util.FLOAT_EPSILON);
        int seedTriIdx = -1;

        for (int i = 0; i < foreignPoints.size(); i++) {
            if (cancel != null && cancel.get()) {
                return foreignPointTriangles;
            }

            ILatLonPoint foreignPoint = foreignPoints.get(i);

            // check to see if the point is in the last triangle found
            if (seedTriIdx != -1 && _triangles.get(seedTriIdx).isPointInTriangle(foreignPoint, this, cc, epsilonRelativized)) {
                foreignPointTriangles[i] = seedTriIdx;
            } else if (!hullExtentLL.contains(foreignPoint)) {
                foreignPointTriangles[i] = -1;
            } else {
                // Only the search uses the raw FLOAT_EPSILON, while the seed test above uses the
                // relativised one.
                seedTriIdx = getClosestTriangleOnTin(foreignPoint, true, -1, Util.FLOAT_EPSILON, workArea);
                foreignPointTriangles[i] = seedTriIdx;
            }
        }
        return foreignPointTriangles;
    }

    /**
     * Determines the index of the triangle enclosing a Lat Lon point, within epsilon.
     *
     * @param referencePoint the point to find the enclosing triangle for.
     * @param epsilonRelativised epsilon for this tin.
     * @return the enclosing triangle index
     */
    @Override
    public int getEnclosingTriangleIndex(ILatLonPoint referencePoint, double epsilonRelativised) {
        if (Double.isNaN(epsilonRelativised) || epsilonRelativised == Util.FLOAT_EPSILON || epsilonRelativised == Util.DOUBLE_EPSILON) {
            _logger.log(Level.FINEST, "Called TinGrid::getEnclosingTriangleIndex with non-relativised epsilon value.");
        }
        try {
            // first check whether the point is within the TIN's extent
            computeHullExtent(false, false);
            MinMaxBoxLL hullExtent = getHullExtentLL();
            // The bounding box check is widened by epsilon on each side, so points on the hull
            // edge still reach the triangle search.
            if (referencePoint.getLon() < hullExtent.min().getLon() - epsilonRelativised
                    || referencePoint.getLon() > hullExtent.max().getLon() + epsilonRelativised
                    || referencePoint.getLat() < hullExtent.min().getLat() - epsilonRelativised
                    || referencePoint.getLat() > hullExtent.max().getLat() + epsilonRelativised) {
                // outside of the bounding box.
                return -1;
            }
            int iclosest = getClosestTriangleOnTin(referencePoint, true, -1, epsilonRelativised, null);
            return iclosest;
        } catch (Exception ex) {
            // got some unexpected error no valid result
            return -1;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Walks the mesh from point b towards point a to determine a seed point for point a.
     *
     * @param pnta               the point a
     * @param pntbIdx          index of current last point in contiguity search.
     * @param recursionArray      recursion array used to avoid recursive loop lock.
     * @param allowDuplicateXY    the allow duplicate xy
     * @param cc                  the coordinate conversion
     * @return Index of seed point, -1 for a duplicate XY location, -2 if the search looped
     */
    protected int getSeedPoint(ILatLonPoint pnta, int pntbIdx, Set<Integer> recursionArray,
                               boolean allowDuplicateXY, ICoordinateConversion cc) {
        // Return codes: -1 means the point coincides with one already there (within
        // FLOAT_EPSILON), -2 means this point was already visited in the current walk, and any
        // index >= 0 is the seed.
        int iRet = -1; // if -1 is returned the point is duplicate X and Y
        // first check for lack of contiguity integrity.
        if (recursionArray.contains(pntbIdx)) {
            return -2;
        }
        recursionArray.add(pntbIdx);
        IXYPoint pntbXy;
        IXYPoint pntaXy = pnta.getXY(cc);
        pntbXy = _tinPoints.get(pntbIdx).getXY(cc);
        if (Math.abs(pntaXy.getX() - pntbXy.getX()) < Util.FLOAT_EPSILON && Math.abs(pntaXy.getY() - pntbXy.getY()) < Util.FLOAT_EPSILON) {
            if (allowDuplicateXY == false) {
                return -1;
            }
            return pntbIdx;
        }
        // point will always succeed, its a good last ditch failsafe
        iRet = pntbIdx;

        List<Integer> pntbContigs = _tinPoints.get(pntbIdx).getContigs(true);
        IXYPoint pntcXy = null;
        //  first check if pnta in pntbContigs...
        for (int i = 0; i < pntbContigs.size(); i++) {
            if (recursionArray.contains(pntbContigs.get(i))) {
                continue;
            }
            pntcXy = _tinPoints.get(pntbContigs.get(i)).getXY(cc, pntcXy);

            if (Math.abs(pntaXy.getX() - pntcXy.getX()) < Util.FLOAT_EPSILON && Math.abs(pntaXy.getY() - pntcXy.getY()) < Util.FLOAT_EPSILON) {
                if (allowDuplicateXY == false) {
                    return -1;
                }
                return pntbContigs.get(i);
            }
            // If contig c lies on the same side as a along the ray from b, the walk moves on to c.
            // A -2 from that branch only means it looped, so the remaining contigs are still
            // tried.
            if (Util.checkIntersection(pntaXy, pntbXy, pntbXy, pntcXy) != Util.LINECROSSING.LINE_A_B_NOT_CROSSED) {
                int iSeed = getSeedPoint(pnta, pntbContigs.get(i), recursionArray, allowDuplicateXY, cc);
                if (iSeed != -2) {
                    return iSeed;
                }
            }
        }
        // now brute force it: look for an edge between two contigs of b that crosses the line a-b
        IXYPoint pntiXy;
        for (int i = 0; i < pntbContigs.size(); i++) {
            if (recursionArray.contains(pntbContigs.get(i))) {
                continue;
            }
            // check i
            pntiXy = _tinPoints.get(pntbContigs.get(i)).getXY(cc);
            for (int j = i + 1; j < pntbContigs.size(); j++) {
                if (recursionArray.contains(pntbContigs.get(j))) {
                    continue;
                }
                // Only pairs i-j that form an edge of b's fan are tested. The edge that crosses
                // b→a is the one the walk has to step across.
                if (!TINPoint.isContiguous(_tinPoints, pntbContigs.get(i), pntbContigs.get(j))) {
                    continue;
                }
                // look for intersection...
                IXYPoint pntjXy = _tinPoints.get(pntbContigs.get(j)).getXY(cc);
                {
                    if (Util.checkIntersection(pntaXy, pntbXy, pntiXy, pntjXy) != Util.LINECROSSING.LINE_A_B_NOT_CROSSED) {
                        // edge i-j crosses a-b: continue from point i, or from point j if i loops
                        int iSeed = getSeedPoint(pnta, pntbContigs.get(i), recursionArray, allowDuplicateXY, cc);
                        // If continuing through i loops, the walk goes through j instead. The
                        // result from j is returned as it is, even if it is -2.
                        if (iSeed == -2) {
                            iSeed = getSeedPoint(pnta, pntbContigs.get(j), recursionArray, allowDuplicateXY, cc);
                            return iSeed;
                        } else {
                            return iSeed;
                        }
                    }
                }
            }
        }
        // no crossing found, point b is the seed point.
        return iRet;
    }

    /**
     * Tries to connect point a to point b.
     *
     * @param pntaIdx                   the point a index to try connect a to b.
     * @param pntbIdx                   the point b index to try connect a to b.
     * @param contiguityDeleteCollection the contiguity delete collection
     * @param cc                         the coordinate conversion
     * @throws Exception            the exception
     */
    private void tryToConnectPntAToPntB(int pntaIdx, int pntbIdx,
                                        DeletedContiguityCollection contiguityDeleteCollection, ICoordinateConversion cc) throws Exception {
        Set<Integer> recursionArrayPntB = new HashSet<>(23);
        // check whether the line pntA to pntB would cross existing contigs before connecting.
        switch (Util.checkCrossing(_tinPoints, pntaIdx, pntbIdx, pntbIdx, cc, recursionArrayPntB, contiguityDeleteCollection)) {
            case LINE_A_B_SHORTER:
                // line a-b is shorter than the crossed contigs, which get replaced by it
                {
                    List<Integer> possibleOrphanPoints = contiguityDeleteCollection.getDeletedPointsNotContig(pntbIdx);
                    // A longer crossing contig may be replaced only if removing it leaves every
                    // affected point still connected. Otherwise the new line is dropped and the
                    // existing mesh is kept.
                    if (possibleOrphanPoints.size() > 0) {
                        // removing the crossed contigs would orphan a point, don't connect.
                        return;
                    }
                    TINPoint.contigAdd(_tinPoints, pntaIdx, pntbIdx);
                    contiguityDeleteCollection.deleteContiguityPoints();
                    tryToConnectPntAToPntBChildren(pntaIdx, pntbIdx, contiguityDeleteCollection, cc);
                }
                break;
            case LINE_A_B_NOT_CROSSED:
                // no crossing, just form the connection
                TINPoint.contigAdd(_tinPoints, pntaIdx, pntbIdx);
                tryToConnectPntAToPntBChildren(pntaIdx, pntbIdx, contiguityDeleteCollection, cc);
                break;
            default:
                // line crosses something else, don't connect
                break;
        }
    }

    /**
     * Try to connect point A to contiguities of point B.
     *
     * @param pntaIdx                   the point a index
     * @param pntbIdx                   the point b index
     * @param contiguityDeleteCollection the contiguity delete collection
     * @param cc the coordinate converter
     * @throws Exception            the exception
     */
    private void tryToConnectPntAToPntBChildren(int pntaIdx, int pntbIdx,
                                                DeletedContiguityCollection contiguityDeleteCollection, ICoordinateConversion cc) throws Exception {
        // The contig list is copied because tryToConnectPntAToPntB can add or remove contigs of b
        // while this loop runs.
        List<Integer> contigList = new ArrayList<>(_tinPoints.get(pntbIdx).getContigs(true));
        // try to connect point a to each contig of point b it is not yet connected to.
        for (Integer contigIdx : contigList) {
            // Contigs that are point a itself or already joined to a are skipped. This stops
            // endless mutual recursion between the two connect methods.
            if (pntaIdx == contigIdx || _tinPoints.get(contigIdx).isContiguous(pntaIdx)) {
                continue;
            }
            // clear the contig delete collection
            contiguityDeleteCollection.clear();
            tryToConnectPntAToPntB(pntaIdx, contigIdx, contiguityDeleteCollection, cc);
        }
    }

    /**
     * Refreshes triangle seed indexes for points so that in memory triangle operations function correctly.
     *
     * @param force if true then force reformation of all seed points.
     */
    public void crossReferenceTrianglesToPoints(boolean force) {
        if (!force) {
            // Check if any point need seeds
            for (final ITINPoint p : _tinPoints) {
                // One connected point without a seed is enough to rebuild all seeds, because a
                // rebuild covers the whole list.
                if (p.contigCount() > 0 && p.getTriangleSeedIndex() < 0) {
                    // if we find any point not reference at all. Reform pointer to points for all triangles
                    force = true;
                    break;
                }
            }
        }

        if (force) {
            // reform triangle seed pointers.
            for (int i = 0; i < _triangles.size(); i++) {
                for (int j = 0; j < 3; j++) {
                    // Later triangles overwrite earlier ones, so each vertex ends up pointing at
                    // the last triangle that uses it.
                    _tinPoints.get(_triangles.get(i).getVertexIndex(j)).setTriangleSeedIndex(i);
                }
            }
        }
    }

    /**
     * Computes the triangles for this TIN grid.
     *
     * @param reformContigsIfRequired the reset contigs
     * @param cc                      the coordinate conversion
     * @param cancel                  the cancel
     * @return true, if compute triangles
     */
    private boolean computeTriangles(boolean reformContigsIfRequired, ICoordinateConversion cc, AtomicBoolean cancel) {
        boolean retval = true;
        _triangles.clear();
        if (_triangles instanceof ArrayList) {
            ((ArrayList<Triangle>) _triangles).ensureCapacity((int) (_tinPoints.size() * 1.2));
        }
        List<int[]> zeroSizeTriangles = new ArrayList<>();
        for (int pntCurIdx = 0; pntCurIdx < _tinPoints.size(); pntCurIdx++) {
            if (cancel != null && cancel.get()) {
                return false;
            }
            ITINPoint pntCur = _tinPoints.get(pntCurIdx);
            pntCur.setTriangleSeedIndex(-1);
            IXYPoint pntCurXy = pntCur.getXY(cc);

            ITINPoint pntI;
            IXYPoint pntIXy;
            ITINPoint pntJ;
            IXYPoint pntJXy;

            List<Integer> contigs = pntCur.getContigs(true);
            for (int i = 0; i < contigs.size(); i++) {
                // if this point is "less than" the current point, it was handled in
                // previous iteration of outer loop, and skip to avoid dupes
                int pntIIdx = contigs.get(i);
                // Every triangle is emitted only from its lowest vertex index. Both other vertices
                // must be at least pntCurIdx, so the same three points are never added twice.
                if (pntIIdx < pntCurIdx) {
                    continue;
                }
                pntI = _tinPoints.get(pntIIdx);
                pntIXy = pntI.getXY(cc);
                // check all subsequent j values to check for new triangles
                for (int j = i + 1; j < contigs.size(); j++) {
                    int pntJIdx = contigs.get(j);
                    // if this point is "less than" the current point, it was handled in
                    // a previous iteration of outer loop, and skip to avoid dupes
                    if (pntJIdx < pntCurIdx) {
                        continue;
                    }
                    // if pntI and pntJ are not connected there is no triangle
                    if (!TINPoint.isContiguous(_tinPoints, pntIIdx, pntJIdx)) {
                        continue;
                    }

                    pntJ = _tinPoints.get(pntJIdx);
                    pntJXy = pntJ.getXY(cc);

                    // Skip the triangle pntCur, pntI, pntJ if the current point is inside a triangle
                    // formed with another contig point connected to pntI or pntJ
                    boolean isInternal = false;
                    for (int k = 0; !isInternal && k < contigs.size(); k++) {
                        int pntKIdx = contigs.get(k);
                        ITINPoint pntK = _tinPoints.get(pntKIdx);
                        if (pntK == pntI || pntK == pntJ) {
                            continue;
                        }
                        // If point K is not adjacent to pntI or pntJ, then skip it
                        if (!TINPoint.isContiguous(_tinPoints, pntIIdx, pntKIdx) &&
                                !TINPoint.isContiguous(_tinPoints, pntJIdx, pntKIdx)) {
                            continue;
                        }
                        IXYPoint pntKXy = pntK.getXY(cc);
                        isInternal = Util.isPointInTriangle(pntCurXy, pntIXy, pntJXy, pntKXy, 0.0);
                    }
                    if (isInternal) {
                        continue;
                    }
                    if (reformContigsIfRequired) {
                        // Detect zero area triangles from the side lengths
                        double d1 = Math.sqrt(((pntCurXy.getX() - pntIXy.getX()) * (pntCurXy.getX() - pntIXy.getX()) +
                                (pntCurXy.getY() - pntIXy.getY()) * (pntCurXy.getY() - pntIXy.getY())));
                        double d2 = Math.sqrt(((pntCurXy.getX() - pntJXy.getX()) * (pntCurXy.getX() - pntJXy.getX()) +
                                (pntCurXy.getY() - pntJXy.getY()) * (pntCurXy.getY() - pntJXy.getY())));
                        double d3 = Math.sqrt(((pntIXy.getX() - pntJXy.getX()) * (pntIXy.getX() - pntJXy.getX()) +
                                (pntIXy.getY() - pntJXy.getY()) * (pntIXy.getY() - pntJXy.getY())));

                        double dt;
                        int offendingPnt;
                        if (d1 > d2) {
                            if (d1 > d3) {
                                // dt = 1 - longest / (sum of the other two), which is 0 for
                                // collinear points. Example: sides 3, 4 and 7 give 1 - 7/7 = 0, a
                                // zero-area triangle. The vertex opposite the longest side is
                                // recorded as offending.
                                dt = 1.0 - d1 / (d2 + d3);
                                offendingPnt = pntJIdx;
                            } else {
                                dt = 1.0 - d3 / (d1 + d2);
                                offendingPnt = pntCurIdx;
                            }
                        } else if (d2 > d3) {
                            dt = 1.0 - d2 / (d1 + d3);
                            offendingPnt = pntIIdx;
                        } else {
                            dt = 1.0 - d3 / (d1 + d2);
                            offendingPnt = pntCurIdx;
                        }
                        // Degenerate triangles are only detected while reformContigsIfRequired is
                        // true. They are collected and not added, so they leave holes in the mesh.
                        if (Math.abs(dt) < Util.FLOAT_EPSILON) {
                            int idx = 0;
                            int[] zeroSizeTriangle = new int[3];
                            zeroSizeTriangle[idx++] = offendingPnt;
                            if (offendingPnt != pntCurIdx) {
                                zeroSizeTriangle[idx++] = pntCurIdx;
                            }
                            if (offendingPnt != pntIIdx) {
                                zeroSizeTriangle[idx++] = pntIIdx;
                            }
                            if (offendingPnt != pntJIdx) {
                                zeroSizeTriangle[idx++] = pntJIdx;
                            }
                            zeroSizeTriangles.add(zeroSizeTriangle);
                            continue;
                        }
                    }
                    Triangle newTriangle = new Triangle(pntCurIdx, pntIIdx, pntJIdx);
                    _triangles.add(newTriangle);

                } // Next j
            } // Next i
        } // next ptCurIdx

        if (!zeroSizeTriangles.isEmpty()) {
            if (reformContigsIfRequired) {
                // Look for corrections for zero size triangles
                for (int[] zst : zeroSizeTriangles) {
                    boolean foundMatch = false;
                    for (final int p1 : _tinPoints.get(zst[1]).getContigs(true)) {
                        if (p1 == zst[0]) {
                            continue;
                        }
                        for (final int p2 : _tinPoints.get(zst[2]).getContigs(true)) {
                            if (p1 != p2) {
                                continue;
                            }
                            for (final int p3 : _tinPoints.get(zst[0]).getContigs(true)) {
                                // no correction is applied
                            }
                        }
                        if (foundMatch) {
                            break;
                        }
                    }
                    if (!foundMatch) {
                        Logger.getLogger(getClass().getName()).log(Level.INFO, String.format("Found triangle anomaly but no correction made. Points involved were:\r\n%s\r\n%s\r\n%s",
                                _tinPoints.get(zst[0]).toString(), _tinPoints.get(zst[1]).toString(), _tinPoints.get(zst[2]).toString()));
                    }
                }
                // The recursive call passes false, so at most one extra pass is made. In that pass
                // degenerate triangles are kept and never reported again.
                return computeTriangles(false, cc, cancel);
            } else {
                // report zero size triangles
                StringBuilder sb = new StringBuilder(zeroSizeTriangles.size() * 512);
                sb.append("Zero length triangles exist but the flag to re-form the related contiguities was set to false so there will be 'holes' in the data at the following locations:\r\n");
                for (int[] zst : zeroSizeTriangles) {
                    sb.append(_tinPoints.get(zst[0]).toString()).append("\r\n").append(_tinPoints.get(zst[1]).toString()).append("\r\n").append(_tinPoints.get(zst[2]).toString()).append("\r\n");
                }
                Logger.getLogger(getClass().getName()).log(Level.WARNING, sb.toString());
            }
        }

        // The map holds sides not yet matched. At most about three entries per triangle are ever
        // pending.
        Map<Long, Integer> adjacentTriangleMap = new HashMap<>(_triangles.size(), 1.5f);
        for (int i = 0; i < _triangles.size(); i++) {
            Triangle t = _triangles.get(i);
            Long key = keyForTriSide(_tinPoints.get(t.getVertexIndex(0)), _tinPoints.get(t.getVertexIndex(1)));
            setTriSides(i, key, Triangle.TRIANGLESIDE.SideAB, adjacentTriangleMap);
            key = keyForTriSide(_tinPoints.get(t.getVertexIndex(1)), _tinPoints.get(t.getVertexIndex(2)));
            setTriSides(i, key, Triangle.TRIANGLESIDE.SideBC, adjacentTriangleMap);
            key = keyForTriSide(_tinPoints.get(t.getVertexIndex(2)), _tinPoints.get(t.getVertexIndex(0)));
            setTriSides(i, key, Triangle.TRIANGLESIDE.SideCA, adjacentTriangleMap);
        }

        // Adjacency must already be complete here, because removal identifies hull triangles by
        // their -1 adjacency.
        removeExternalSlenderAndOversizeTriangles(cc);
        if (_triangles instanceof ArrayList) {
            ((ArrayList<Triangle>) _triangles).trimToSize();
        }
        return retval;
    }

    /**
     * Sets the ratio of external slender triangles to remove from the TIN.
     *
     * @param externalHullTriangleRemovalRatio the new external triangle removal ratio
     */
    @Override
    public void setExternalSlenderTriangleRatio(double externalHullTriangleRemovalRatio) {
        _triangleSlendernessRemovalRatio = externalHullTriangleRemovalRatio;
    }

    /**
     * Returns ratio of external slender triangles to remove from the TIN. For instance a ratio of 1:4 (width:height) should be passed
     * in as 1/4 or 0.25.
     *
     * @return external slender triangle ratio.
     */
    @Override
    public double getExternalSlenderTriangleRatio() {
        return _triangleSlendernessRemovalRatio;
    }

    /**
     * Sets the ratio used to remove oversized external triangles.
     *
     * @param externalHullTriangleRemovalSizeRatio the new external triangle size ratio
     */
    @Override
    public void setExternalTriangleSizeRatio(double externalHullTriangleRemovalSizeRatio) {
        _triangleSizeRemovalRatio = externalHullTriangleRemovalSizeRatio;
    }

    /**
     * Returns the ratio used to remove oversized external triangles.
     *
     * @return external triangle size ratio.
     */
    public double getExternalTriangleSizeRatio() {
        return _triangleSizeRemovalRatio;
    }

    /**
     * Remove external slender and over-sized triangles from TIN.
     *
     * @param cc the coordinate converter
     */
    private void removeExternalSlenderAndOversizeTriangles(ICoordinateConversion cc) {
        TreeSet<Integer> trianglesToRemove = new TreeSet<>();
        double avgTriArea;
        // The average area is computed only for a size ratio strictly between 0 and 1. Otherwise
        // it stays NaN, which turns the size test off in removeExternalTriangles.
        if (!Double.isNaN(_triangleSizeRemovalRatio) && _triangleSizeRemovalRatio > 0.0d && _triangleSizeRemovalRatio < 1.0 && _triangles.size() > 0) {
            avgTriArea = 0.0d;
            for (int i = 0; i < _triangles.size(); i++) {
                Triangle curtri = _triangles.get(i);
                TinInternalGeometry geometryData = curtri.getTriangleGeometry(this, cc, null, null);
                avgTriArea += geometryData.getArea();
            }
            avgTriArea /= _triangles.size();
        } else {
            avgTriArea = Double.NaN;
        }

        for (int i = 0; i < _triangles.size(); i++) {
            // Triangles already queued by an earlier recursion are skipped so they are not tested
            // twice.
            if (!trianglesToRemove.contains(i)) {
                int cntExt = 0;
                for (int j = 0; j < 3; j++) {
                    if (_triangles.get(i).getAdjacentTriangleIndex(j) < 0) {
                        cntExt++;
                    }
                }
                // Only triangles with exactly one open side seed the removal. A triangle with two
                // open sides can still be removed when the recursion reaches it from a removed
                // neighbour.
                if (cntExt == 1) {
                    removeExternalTriangles(trianglesToRemove, i, cc, avgTriArea);
                }
            }
        }

        if (trianglesToRemove.isEmpty()) {
            return;
        }
        // remove the triangles completely.
        // and adjust all adjacent triangle references throughout data set.

        // mark triangle entries for removal
        for (int triIdx : trianglesToRemove) {
            _triangles.set(triIdx, null);
        }

        trianglesToRemove.first();
        // The set iterates in ascending order, so every hole is filled from the current tail
        // before any later index is visited. Breaking once i reaches the shrunken size skips holes
        // that were already trimmed away from the end.
        for (int i : trianglesToRemove) {
            if (i >= _triangles.size()) {
                break;
            }
            // rectify triangle array by backfilling null's with the end
            // of the array.
            if (_triangles.get(i) != null) {
                assert (false) : "this should never happen";
                continue;
            }
            // already a null, lookup the next end of array value
            boolean moved = false;
            // Scans down from the tail. Nulls found on the way are dropped, and the first non-null
            // triangle is moved into slot i. Every slot visited, moved or not, is then removed.
            for (int j = _triangles.size() - 1; j > i && !moved; j--) {
                if (_triangles.get(j) != null) {
                    // we found a non null element, move it
                    Triangle cur = _triangles.get(j);
                    // Before the triangle moves from j to i, each neighbour pointing to j is
                    // repointed to i so that adjacency stays valid after the move.
                    for (int k = 0; k < 3; k++) {
                        if (cur.getAdjacentTriangleIndex(k) >= 0) {
                            Triangle other = _triangles.get(cur.getAdjacentTriangleIndex(k));
                            for (int m = 0; m < 3; m++) {
                                if (other.getAdjacentTriangleIndex(m) == j) {
                                    other.setAdjacentTriangleIndex(m, i);
                                }
                            }
                        }
                    }
                    moved = true;
                    _triangles.set(i, cur);
                }
                // get rid of the entry at the end
                _triangles.remove(j);
            } // end loop to find first good triangle to move.
        } // end loop for each triangle to be removed
    }

    /**
     * Removes external triangles.
     *
     * @param trianglesToRemove the triangles to remove
     * @param curtriIdx         the curtri index
     * @param cc                the coordinate conversion
     * @param testTriArea       the test tri area
     */
    private void removeExternalTriangles(Set<Integer> trianglesToRemove, int curtriIdx, ICoordinateConversion cc,
                                         double testTriArea) {
        IXYPoint pp2Xy = new XYPoint();
        Triangle curtri = _triangles.get(curtriIdx);
        for (int j = 0; j < 3; j++) {
            if (curtri.getAdjacentTriangleIndex(j) >= 0) {
                continue;
            }
            // Triangle has a non-connected side

            // is triangle too big
            boolean triangleTooSlender = false;
            boolean triangleTooBig = false;
            if (!Double.isNaN(testTriArea)) {
                TinInternalGeometry geometryData = curtri.getTriangleGeometry(this, cc, null, null);
                // A hull triangle is too big when area * ratio > average area. Example: with ratio
                // 0.25 and an average area of 10, any open-sided triangle larger than 40 is
                // removed.
                triangleTooBig = geometryData.getArea() * _triangleSizeRemovalRatio > testTriArea;
            }
            if (!triangleTooBig && !Double.isNaN(_triangleSlendernessRemovalRatio) && _triangleSlendernessRemovalRatio > 0.0d) {
                // is triangle slender: compare the height over the unconnected side with that side's length.
                ILatLonPoint pa = _tinPoints.get(curtri.getVertexIndex(j));
                ILatLonPoint pb = _tinPoints.get(curtri.getVertexIndex((j + 1) % 3));
                ILatLonPoint pp1 = _tinPoints.get(curtri.getVertexIndex((j + 2) % 3));
                // assign the unconnected side of the triangle to a - b.
                if (curtri.getAdjacentTriangleIndex((j + 1) % 3) < 0) {
                    // side b - c on triangle unconnected
                    pa = _tinPoints.get(curtri.getVertexIndex((j + 2) % 3));
                    pb = _tinPoints.get(curtri.getVertexIndex(j));
                    pp1 = _tinPoints.get(curtri.getVertexIndex((j + 1) % 3));
                } else if (curtri.getAdjacentTriangleIndex((j + 2) % 3) < 0) {
                    // side c - a on triangle unconnected
                    pa = _tinPoints.get(curtri.getVertexIndex((j + 1) % 3));
                    pb = _tinPoints.get(curtri.getVertexIndex((j + 2) % 3));
                    pp1 = _tinPoints.get(curtri.getVertexIndex(j));
                }
                IXYPoint paXy = pa.getXY(cc);
                IXYPoint pbXy = pb.getXY(cc);
                IXYPoint pp1Xy = pp1.getXY(cc);
                // A vertical open side gives an infinite slope1 and slope2 == 0. A horizontal one
                // gives slope1 == 0 and an infinite slope2. The branches below deal with both
                // cases before any intercept is used.
                double slope1 = (pbXy.getY() - paXy.getY()) / (pbXy.getX() - paXy.getX());
                double b1 = paXy.getY() - (slope1 * paXy.getX());
                double slope2 = -1.0 / slope1;
                double b2 = pp1Xy.getY() - (slope2 * pp1Xy.getX());

                if (Double.isInfinite(slope2)) {
                    // line 1 is horizontal, the perpendicular is vertical
                    pp2Xy.setX(pp1Xy.getX());
                    pp2Xy.setY(paXy.getY());
                } else if (slope2 == 0.0) {
                    // line 1 is vertical, the perpendicular is horizontal
                    pp2Xy.setX(paXy.getX());
                    pp2Xy.setY(pp1Xy.getY());
                } else if (Math.abs(slope2) > 1.0) {
                    // perpendicular is steep - pick a second point on it by y
                    pp2Xy.setY(pp1Xy.getY() + pbXy.getY() - paXy.getY());
                    pp2Xy.setX((pp2Xy.getY() - b2) / slope2);
                    // get the returned point
                    pp2Xy = Util.getIntersectionPoint(paXy, pbXy, pp1Xy, pp2Xy);
                } else {
                    pp2Xy.setX(pp1Xy.getX() + pbXy.getX() - paXy.getX());
                    pp2Xy.setY(b2 + pp2Xy.getX() * slope2);
                    // get the returned point
                    pp2Xy = Util.getIntersectionPoint(paXy, pbXy, pp1Xy, pp2Xy);
                }
                // The ratio compares squared height with squared side length. For that reason the
                // threshold below is squared as well. Example: a slenderness ratio of 0.25 removes
                // the triangle when height/side < 0.25, that is when ratio < 0.0625.
                double ratio = (((pp2Xy.getX() - pp1Xy.getX()) * (pp2Xy.getX() - pp1Xy.getX()) +
                        (pp2Xy.getY() - pp1Xy.getY()) * (pp2Xy.getY() - pp1Xy.getY()))
                        /
                        ((paXy.getX() - pbXy.getX()) * (paXy.getX() - pbXy.getX()) +
                                (paXy.getY() - pbXy.getY()) * (paXy.getY() - pbXy.getY())));
                triangleTooSlender = ratio < _triangleSlendernessRemovalRatio * _triangleSlendernessRemovalRatio;
                if (triangleTooSlender && ratio * ratio < Util.FLOAT_EPSILON) {
                    Logger.getLogger(getClass().getName()).log(Level.FINER, String.format("Edge triangle removed. Width to height ratio is too small (1:%d). Triangle is %s",
                            (long) (1.0d / ratio), curtri.toString(true)));
                }
            }
            if (triangleTooSlender || triangleTooBig) {
                // Remove triangles which are external and too narrow
                trianglesToRemove.add(curtriIdx);
                // recurse into adjacent triangle if it has an unconnected side.
                for (int i = 0; i < 3; i++) {
                    int adjtriIdx = curtri.getAdjacentTriangleIndex(i);
                    if (adjtriIdx < 0) {
                        continue;
                    }
                    // remove this contig reference to the triangle
                    for (int k = 0; k < 3; k++) {
                        // The removed triangle's back-reference in its neighbour is cut to -1
                        // first. This gives the neighbour an open side, so the recursive call can
                        // test it as a new hull triangle.
                        int adjtriIdxOther = _triangles.get(adjtriIdx).getAdjacentTriangleIndex(k);
                        if (adjtriIdxOther != curtriIdx) {
                            continue;
                        }
                        _triangles.get(adjtriIdx).setAdjacentTriangleIndex(k, -1);
                        removeExternalTriangles(trianglesToRemove, adjtriIdx, cc, testTriArea);
                        break;
                    }
                }
            }
            // only the first unconnected side is checked.
            break;
        }
    }

    /**
     * Sets the tri sides.
     *
     * @param newTriangleIdx      the new triangle index
     * @param key                 the key
     * @param triSide             the tri side
     * @param adjacentTriangleMap the map of sides not yet matched
     */
    private void setTriSides(int newTriangleIdx, Long key, Triangle.TRIANGLESIDE triSide,
                             Map<Long, Integer> adjacentTriangleMap) {
        // Each interior side is seen exactly twice. The first triangle to reach a side parks its
        // index under the side's key; the second links both triangles and removes the key. Sides
        // still in the map at the end are hull sides and keep adjacency -1.
        if (adjacentTriangleMap.containsKey(key)) {
            int oldTriangleIdx = adjacentTriangleMap.get(key);
            _triangles.get(newTriangleIdx).setAdjacentTriangleIndex(triSide, oldTriangleIdx);
            // The older triangle does not know which of its sides matched, so its side is found
            // again by comparing keys.
            defineAdjacentTriangleSide(oldTriangleIdx, newTriangleIdx, key);
            adjacentTriangleMap.remove(key);
        } else {
            adjacentTriangleMap.put(key, newTriangleIdx);
        }
    }

    /**
     * Defines the adjacent triangle side.
     *
     * @param triIdx         the tri index
     * @param referenceTriIdx the reference tri index
     * @param referenceKey     the reference key
     */
    private void defineAdjacentTriangleSide(int triIdx, int referenceTriIdx, Long referenceKey) {
        Triangle t = _triangles.get(triIdx);
        ILatLonPoint pntA = _tinPoints.get(t.getVertexIndex(Triangle.TRIANGLEVERTEX.PointA));
        ILatLonPoint pntB = _tinPoints.get(t.getVertexIndex(Triangle.TRIANGLEVERTEX.PointB));
        ILatLonPoint pntC = _tinPoints.get(t.getVertexIndex(Triangle.TRIANGLEVERTEX.PointC));
        Long key = keyForTriSide(pntA, pntB);
        if (key.longValue() == referenceKey.longValue()) {
            t.setAdjacentTriangleIndex(Triangle.TRIANGLESIDE.SideAB, referenceTriIdx);
            return;
        }
        key = keyForTriSide(pntB, pntC);
        if (key.longValue() == referenceKey.longValue()) {
            t.setAdjacentTriangleIndex(Triangle.TRIANGLESIDE.SideBC, referenceTriIdx);
            return;
        }
        key = keyForTriSide(pntC, pntA);
        if (key.longValue() == referenceKey.longValue()) {
            t.setAdjacentTriangleIndex(Triangle.TRIANGLESIDE.SideCA, referenceTriIdx);
            return;
        }
        // we should not get here
        assert (false) : "Should never get here. Adjacent triangle side logic bug encountered.";
    }

    /**
     * Builds an order independent key for a triangle side from the hash codes of its end points.
     *
     * @param tp1 the tp 1
     * @param tp2 the tp 2
     * @return the key for the side
     */
    private static long keyForTriSide(ILatLonPoint tp1, ILatLonPoint tp2) {
        // Masking with 0xffffffffL stops sign extension, so a negative hash code fills only the
        // low 32 bits and cannot spill into the high half.
        long v1 = 0xffffffffL & tp1.hashCode();
        long v2 = 0xffffffffL & tp2.hashCode();
        // Packs the two 32-bit hash codes with the larger in the high half, so a side gets the
        // same key whichever end comes first. Example: hash codes 5 and 9 give (9 << 32) | 5
        // either way. Two sides whose end points share hash codes produce the same key.
        return Math.max(v1, v2) << 32 | Math.min(v1, v2);
    }

    /**
     * Validate grid.
     *
     * @param cc the coordinate converter to use.
     * @return the list
     */
    public List<Integer> validateGrid(ICoordinateConversion cc) {
        List<Integer> crossList = new ArrayList<>();
        ITINPoint p1;
        IXYPoint p1Xy;
        IXYPoint p1RadialXy;
        ITINPoint p1Radial;
        ITINPoint p2;
        IXYPoint p2Xy;
        IXYPoint p2RadialXy;
        ITINPoint p2Radial;
        for (int i = 0; i < _tinPoints.size(); i++) {
            p1 = _tinPoints.get(i);
            if (p1.isDeleted()) {
                continue;
            }
            p1Xy = p1.getXY(cc);
            List<Integer> p1Radials = p1.getContigs(true);
            for (int j = 0; j < p1Radials.size(); j++) {
                p1Radial = _tinPoints.get(p1Radials.get(j));
                if (p1.hashCode() >= p1Radial.hashCode()) {
                    // We don't need to check these a second time. We always check in a consistent order - Defined as lowest hashCode first
                    continue;
                }
                p1RadialXy = p1Radial.getXY(cc);
                for (int k = 0; k < p1Radials.size(); k++) {
                    p2 = _tinPoints.get(p1Radials.get(k));
                    if (p2.hashCode() <= p1Radial.hashCode()) {
                        continue;
                    }
                    p2Xy = p2.getXY(cc);
                    List<Integer> p2Radials = p2.getContigs(true);
                    for (int m = 0; m < p2Radials.size(); m++) {
                        p2Radial = _tinPoints.get(p2Radials.get(m));
                        if (p2.hashCode() >= p2Radial.hashCode()) {
                            // We don't need to check these a second time. We always check in a consistent order - Defined as lowest hashCode first
                            continue;
                        }
                        p2RadialXy = p2Radial.getXY(cc);
                        // p1 to p1Radial should never cross p2 to p2Radial
                        if (Util.LINECROSSING.LINE_A_B_NOT_CROSSED != Util.checkIntersection(p1Xy, p1RadialXy, p2Xy, p2RadialXy)) {
                            // Each crossing adds four indexes: p1, its radial, p2 and p2's radial.
                            crossList.add(i);
                            crossList.add(p1Radials.get(j));
                            crossList.add(p1Radials.get(k));
                            crossList.add(p2Radials.get(m));
                        }
                    }
                }
            }
        }
        return crossList;
    }

    /**
     * Validate triangles.
     *
     * @return the int
     */
    private int validateTriangles() {
        int sideErrors = 0;
        for (int i = 0; i < _triangles.size(); i++) {
            Triangle cur = _triangles.get(i);

            for (int j = 0; j < 3; j++) {
                // Two sides that name the same neighbour triangle indicate broken adjacency.
                if (cur.getAdjacentTriangleIndex(j) >= 0 && cur.getAdjacentTriangleIndex((j + 1) % 3) >= 0) {
                    if (cur.getAdjacentTriangleIndex(j) == cur.getAdjacentTriangleIndex((j + 1) % 3)) {
                        sideErrors++;
                    }
                }
            }
        }
        return sideErrors;
    }

    /**
     * Apply spatial transform.
     *
     * @param t                the AffineTransform to be applied.
     * @param computeHullExtent specifies whether to recompute the hull extent.
     * @param cc               the coordinate converter
     */
    public void applySpatialTransform(AffineTransform t, boolean computeHullExtent, ICoordinateConversion cc) {
        addSpatialTransform(cc, t, computeHullExtent);
        Point2D p2d = new Point2D.Double();
        IXYPoint xy = null;
        for (ITINPoint p : getTinPoints()) {
            // The same XY object is reused for every point to avoid one allocation per point. Each
            // point is moved in place through XYToLL.
            xy = p.getXY(cc, xy);
            p2d.setLocation(xy.getX(), xy.getY());
            t.transform(p2d, p2d);
            cc.XYToLL(p2d.getX(), p2d.getY(), p);
        }

        try {
            // The sparse grid stores old positions, so it is always dropped after a transform.
            setSparseTinGrid(null);
        } catch (Exception ex) {
        }

        // A transform that is not a similarity can make contigs cross. The mesh is rebuilt only
        // when the quick check finds a crossing.
        if (!validateGridQuickCheck(cc)) {
            try {
                Logger.getLogger(getClass().getName()).log(Level.INFO, "TIN rotation/translation/scaling operation required retriangulation...");
                makeContigs(cc, null);
                triangulate(false, cc, null);
            } catch (Exception ex) { // errors are only logged
                Logger.getLogger(getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
            }
        }
        if (computeHullExtent) {
            computeHullExtent(true, false);
        }
    }

    /**
     * Clear affine transform chain.
     */
    public void clearSpatialTransforms() {
        _transformChain.clear();
        _transformChainInverse = null;
    }

    /**
     * Adds an AffineTransform to the Spatial transform chain.
     *
     * @param cc                the cc
     * @param t                the AffineTransform to be applied.
     * @param computeHullExtent not used.
     */
    public void addSpatialTransform(ICoordinateConversion cc, AffineTransform t, boolean computeHullExtent) {
        List<AffineTransform> atList = new ArrayList<>(1);
        atList.add(t);
        _transformChain.add(new AbstractMap.SimpleEntry<>(cc, atList));
        // Any new transform makes the cached inverse chain stale.
        _transformChainInverse = null;  // delete inverse transform chain
    }

    /**
     * Post transaction execute.
     *
     * @param tinEditor                the TIN editor
     * @param txn                      the transaction.
     * @param transactionExecutionType the transaction execution type.
     */
    public void postTransactionExecute(TinEditor tinEditor, TinEditor.TinTxn txn, TinEditor.TransactionExecutionType
            transactionExecutionType) {
        checkGridRecompute(tinEditor, txn, transactionExecutionType);
    }

    /**
     * Gets affine transform chain.
     *
     * @return affine transform chain.
     */
    public List<Map.Entry<ICoordinateConversion, List<AffineTransform>>> getEquivalentAffineTransformChain() {
        return _transformChain;
    }

    /**
     * Gets the inverse affine transform chain.
     *
     * @return inverse affine transform chain.
     */
    public List<Map.Entry<ICoordinateConversion, List<AffineTransform>>> getEquivalentInverseAffineTransformChain() {
        if (_transformChainInverse == null) {
            _transformChainInverse = new ArrayList<>(_transformChain.size());
            // The inverse chain runs both the entries and each entry's transforms in reverse
            // order, so applying it undoes the forward chain. Transforms that cannot be inverted
            // are left out, and entries that end up empty are dropped.
            for (int i = _transformChain.size() - 1; i >= 0; i--) {
                List<AffineTransform> atListInverse = new ArrayList<>();
                final Map.Entry<ICoordinateConversion, List<AffineTransform>> tEntryInverse = new AbstractMap.SimpleEntry<>
                        (_transformChain.get(i).getKey(), atListInverse);
                List<AffineTransform> tForward = _transformChain.get(i).getValue();
                for (int j = tForward.size() - 1; j >= 0; j--) {
                    try {
                        atListInverse.add(tForward.get(j).createInverse());
                    } catch (NoninvertibleTransformException e) {
                    }
                }
                if (!atListInverse.isEmpty()) {
                    _transformChainInverse.add(tEntryInverse);
                }
            }
        }
        return _transformChainInverse;
    }

    /**
     * Validate grid quick check.
     * This should be run every time after an affine transform is applied to a grid.
     *
     * @param cc the coordinate converter to use.
     * @return true if the grid appears valid, otherwise false.
     */
    @Override
    public boolean validateGridQuickCheck(ICoordinateConversion cc) {
        ITINPoint p1;
        IXYPoint p1Xy;
        IXYPoint p1RadialXy;
        ITINPoint p1Radial;
        ITINPoint p2;
        IXYPoint p2Xy;
        IXYPoint p2RadialXy;
        ITINPoint p2Radial;
        for (int i = 0; i < _tinPoints.size(); i++) {
            p1 = _tinPoints.get(i);
            if (p1.isDeleted()) {
                continue;
            }
            p1Xy = p1.getXY(cc);
            List<Integer> p1Radials = p1.getContigs(true);
            for (int j = 0; j < p1Radials.size(); j++) {
                p1Radial = _tinPoints.get(p1Radials.get(j));
                // Every contig is visited from both ends, so only the end with the lower hash code
                // checks it. Points with equal hash codes skip the check entirely.
                if (p1.hashCode() >= p1Radial.hashCode()) {
                    // We don't need to check these a second time. We always check in a consistent order - Defined as lowest hashCode first
                    continue;
                }
                p1RadialXy = p1Radial.getXY(cc);
                for (int k = 0; k < p1Radials.size(); k++) {
                    p2 = _tinPoints.get(p1Radials.get(k));
                    if (p2.hashCode() <= p1Radial.hashCode()) {
                        continue;
                    }
                    p2Xy = p2.getXY(cc);
                    List<Integer> p2Radials = p2.getContigs(true);
                    for (int m = 0; m < p2Radials.size(); m++) {
                        p2Radial = _tinPoints.get(p2Radials.get(m));
                        if (p2.hashCode() >= p2Radial.hashCode()) {
                            // We don't need to check these a second time. We always check in a consistent order - Defined as lowest hashCode first
                            continue;
                        }
                        p2RadialXy = p2Radial.getXY(cc);
                        // p1 to p1Radial should never cross p2 to p2Radial
                        if (Util.LINECROSSING.LINE_A_B_NOT_CROSSED != Util.checkIntersection(p1Xy, p1RadialXy, p2Xy, p2RadialXy)) {
                            // Stops at the first crossing, unlike validateGrid, which collects
                            // every crossing.
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Gets the derived Z Units
     *
     * @return the TIN Z units
     */
    @Override
    public String getGridZUnits() {
        return _gridZUnits;
    }

    /**
     * Sets the derived Z units.
     *
     * @param gridZUnits the TIN Z units.
     */
    @Override
    public void setGridZUnits(String gridZUnits) {
        _gridZUnits = gridZUnits;
    }

    /**
     * Are contiguities made.
     *
     * @return the boolean
     */
    @Override
    public boolean areContigsMade() {
        return _areContigsMade;
    }

    /**
     * Are triangles made.
     *
     * @return the boolean
     */
    @Override
    public boolean areTrianglesMade() {
        return _areTrianglesMade;
    }

    /**
     * Sets the modified flag and records the modification time.
     *
     * @param isModified is modified
     */
    @Override
    public void setModified(boolean isModified) {
        _isModified = isModified;
        _lastModifiedTime = new Date();
    }

    /**
     * Gets the modified flag.
     *
     * @return the modified flag
     */
    public boolean getModified() {
        return _isModified;
    }

    /**
     * Gets the last modified time.
     *
     * @return the last modified time
     */
    public Date getLastModifiedTime() {
        return _lastModifiedTime;
    }

    /**
     * Check the associated triangle to see if its bounding box intersects a given box.
     *
     * @param boxLL  the lat/lon box
     * @param triIdx the triangle index
     * @param workRect    the work rect
     * @return true, if triangle intersects
     */
    public boolean doesTriangleIntersectBox(MinMaxBoxLL boxLL, int triIdx, MinMaxBoxLL workRect) {
        workRect = getTriangles().get(triIdx).getTriangleLLExtents(this, workRect);
        return workRect.intersects(boxLL);
    }

    /**
     * Check the associated triangle to see if its bounding box intersects a given box.
     *
     * @param box       the box
     * @param triIdx    the triangle index
     * @param workRect  the work rect
     * @param cc        the coordinate converter
     * @return true, if triangle intersects
     */
    public boolean doesTriangleIntersectBox(MinMaxBox box, int triIdx, MinMaxBox workRect, ICoordinateConversion cc) {
        workRect = getTriangles().get(triIdx).getTriangleXYExtents(this, workRect, cc);
        return workRect.intersects(box);
    }

    /**
     * Check the associated point to see if its location falls in a specific box
     *
     * @param boxLL  the lat/lon box
     * @param pointIdx the point index
     * @return true, if point is in the box
     */
    public boolean isPointInBox(MinMaxBoxLL boxLL, int pointIdx) {
        ITINPoint pnt = getTinPoints().get(pointIdx);
        return boxLL.contains(pnt);
    }

    /**
     * Check the associated point to see if its XY location falls in a specific box
     *
     * @param boxXY  the box XY
     * @param pointIdx the point index
     * @param cc        the coordinate converter
     * @return true, if point is in the box
     */
    public boolean isPointInBox(MinMaxBox boxXY, int pointIdx, ICoordinateConversion cc) {
        IXYPoint xy = getTinPoints().get(pointIdx).getXY(cc);
        return boxXY.contains(xy);
    }

    /**
     * Return the z value stored for a given point.
     *
     * @param idx the point index
     * @return the z value
     */
    @Override
    public double getTinPointZForPoint(int idx) {
        return _tinPoints.get(idx).getZ();
    }

    /**
     * Set the z value for a point.
     *
     * @param idx     the point index
     * @param value     the z value to set
     * @param pointStatus the pointstatus to set along with the value.
     */
    @Override
    public void setTinPointZForPoint(int idx, double value, ITINPoint.POINTSTATUS pointStatus) {
        setTinPointZForPoint(idx, value);
        _tinPoints.get(idx).setPointStatus(pointStatus);
    }

    /**
     * Set the z value for a point.
     *
     * @param idx   the point index
     * @param value   the z value to set
     */
    @Override
    public void setTinPointZForPoint(int idx, double value) {
        updateValueAtIndexWithZRangeAdjustment(idx, value, (index, val) -> _tinPoints.get(index).setZ(val));
    }

    /**
     * Update value at a specific index with Z range adjustment.
     *
     * @param idx        the index
     * @param value        the new value
     * @param valueSetter the value setter.
     */
    public void updateValueAtIndexWithZRangeAdjustment(int idx, double value, IntDoubleConsumer valueSetter) {
        boolean needsMinMaxUpdate = false;
        // While updates are blocked, the range is not checked at all, so it may be stale until
        // forceUpdateOfMinMaxRange or computeHullExtent runs.
        if (!delayZRangeRecompute) {
            // The check must read the old z, so it runs before the setter replaces the value.
            needsMinMaxUpdate = isNeedsMinMaxUpdate(idx, value);
        }
        valueSetter.accept(idx, value);
        if (needsMinMaxUpdate) {
            forceUpdateOfMinMaxRange();
        }
    }

    /**
     * Is min max update needed.
     *
     * @param idx   the index
     * @param value   the new value
     * @return true, if updating min max is needed.
     */
    private boolean isNeedsMinMaxUpdate(int idx, double value) {
        boolean needsMinMaxUpdate = false;
        // A value outside the range widens both this range and the metadata range at once, with no
        // full rescan. This requires metadata to be set.
        if (value < _zRange.getMin()) {
            _zRange.setMin(value);

            getTINMetaData().getZRange().setMin(value);
        } else if (value > _zRange.getMax()) {
            _zRange.setMax(value);
            getTINMetaData().getZRange().setMax(value);

        } else {
            double currentValue = getTinPointZForPoint(idx);
            // if we are setting from or to a valid value check the z range.
            if (RMAConst.isValidValue(currentValue) || RMAConst.isValidValue(value)) {
                double previousValue = Double.NaN;
                double nextValue = Double.NaN;
                // Local extremum is judged against neighbours by list index, not by position in
                // the mesh. A NaN neighbour makes its comparison false.
                if (idx > 0) {
                    previousValue = getTinPointZForPoint(idx - 1);
                }
                if (idx < _tinPoints.size() - 1) {
                    nextValue = getTinPointZForPoint(idx + 1);
                }
                needsMinMaxUpdate = isNeedsMinMaxUpdate(value, currentValue, previousValue, nextValue);
            }
        }
        return needsMinMaxUpdate;
    }

    /**
     * Is min max update needed.
     *
     * @param value   the value
     * @param currentValue   the current value
     * @param previousValue   the previous value
     * @param nextValue   the next value
     * @return true, if min max update needed
     */
    private boolean isNeedsMinMaxUpdate(double value, double currentValue, double previousValue, double nextValue) {
        boolean needsMinMaxUpdate;
        // if old value is a local minimum equal to the range minimum and grows, the min range must be recalculated
        boolean isOldValueALocalMin = currentValue < previousValue && currentValue < nextValue;
        // A rescan happens only when the old value sat on the stored minimum within FLOAT_EPSILON
        // and grows away from it. The maximum case below mirrors this.
        boolean changingMinValue = isOldValueALocalMin && value > currentValue && Math.abs(currentValue - getTINMetaData().getZRange().getMin()) < Util.FLOAT_EPSILON;

        // conversely for a local maximum equal to the range maximum that shrinks
        boolean isOldValueALocalMax = currentValue > previousValue && currentValue > nextValue;
        boolean changingMaxValue = isOldValueALocalMax && value < currentValue && Math.abs(currentValue - getTINMetaData().getZRange().getMax()) < Util.FLOAT_EPSILON;

        needsMinMaxUpdate = changingMinValue || changingMaxValue;
        return needsMinMaxUpdate;
    }

    /**
     * Force update of min-max values.
     */
    public void forceUpdateOfMinMaxRange() {
        _zRange.setMax(Double.NEGATIVE_INFINITY);
        _zRange.setMin(Double.POSITIVE_INFINITY);
        for (int i = 0; i < _tinPoints.size(); i++) {
            double z = getTinPointZForPoint(i);
            // NaN z values are left out of the range. With all z NaN, the range stays at
            // +inf..-inf.
            if (!Double.isNaN(z)) {
                _zRange.include(z);
            }
        }
        getTINMetaData().getZRange().setMax(_zRange.getMax());
        getTINMetaData().getZRange().setMin(_zRange.getMin());
    }

    /**
     * Store a status value for a point.
     *
     * @param idx     the point index
     * @param pointStatus the point status.
     */
    @Override
    public void setTinPointStatusForPoint(int idx, ITINPoint.POINTSTATUS pointStatus) {
        _tinPoints.get(idx).setPointStatus(pointStatus);
    }

    /**
     * Gets the status value for a point.
     *
     * @param idx     the idx
     * @return the TIN point status for point
     */
    @Override
    public ITINPoint.POINTSTATUS getTinPointStatusForPoint(int idx) {
        return _tinPoints.get(idx).getPointStatus();
    }

    /**
     * Check the status of a point.
     *
     * @param idx     the point index
     * @return true if the point is deleted, otherwise false.
     */
    @Override
    public boolean isPointDeleted(int idx) {
        return _tinPoints.get(idx).isDeleted();
    }

    /**
     * Gets the area of the triangle that exceeds a given z value
     *
     * @param triIdx the triangle index
     * @param z           the z value
     * @param pointCache  the point cache
     * @return the triangle area exceeding z value
     */
    public double getTriangleAreaExceedingZ(int triIdx, double z, ConvertedPointCache pointCache) {
        return _triangles.get(triIdx).getTriangleAreaExceedingZ(z, this, pointCache);
    }

    /**
     * Gets the default string representation of the object.
     *
     * @return string form of object.
     */
    public String toObjectString() {
        return super.toString();
    }

    /**
     * toString override.
     *
     * @return human readable form of this class.
     */
    @Override
    public String toString() {
        if (getTINMetaData() != null && getTINMetaData().getDataOrigin() != null) {
            String retval = "";
            if (getTINMetaData().getDataOrigin() != null) {
                retval += getTINMetaData().getDataOrigin() + " - ";
            }
            if (getTINMetaData().getImageBegTime() != null) {
                retval += getTINMetaData().getImageBegTime() + " to ";
            } else {
                retval += "unknown start time to ";
            }

            if (getTINMetaData().getImageEndTime() != null) {
                retval += getTINMetaData().getImageEndTime();
            } else {
                retval += "unknown end time";
            }
            return retval;
        } else {
            return super.toString();
        }
    }

    public ITINPoint createNewPoint() {
        return new TINPoint();
    }

    @Override
    public long getTinSpatialDefinitionCheckSum() {
        // The volatile is read once. A concurrent reset cannot then be mistaken for a valid value.
        long v = spatialDefinitionTinCheckSum; // only read once from volatile
        if (v == 0) {
            v = ITINGrid.super.getTinSpatialDefinitionCheckSum();
            // 0 marks "not computed", so a real checksum of 0 is stored as 1.
            if (v == 0) v = 1; // differentiate from default volatile init.
            spatialDefinitionTinCheckSum = v;
        }
        return spatialDefinitionTinCheckSum;
    }

    @FunctionalInterface
    public interface IntDoubleConsumer {
        void accept(int index, double value);
    }

}
