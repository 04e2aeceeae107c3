package hec.metvue.base.tin.spatialUtil.basincomps;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.ConvertedPointCache;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.geometry.PolygonGridIntersectionPoint;
import hec.metvue.util.geometry.PolygonTinOverlapContainer;
import hec.metvue.util.geometry.PolygonTriangleIntersectionPoint;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.util.spatialaveragecache.PolygonTinLineCache;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

//This class is used for calculating the overlaps of polygons with TIN or
//gridded data; intersected polygon lines are kept in a cache so they can be
//reused for later computations.
public class PolygonTinOverlapUtility {

    private static final Logger LOGGER = Logger.getLogger(PolygonTinOverlapUtility.class.getName());//just for logging

    private AtomicBoolean _cancelTask = new AtomicBoolean(false);//allows for a task to be canceled
    /**
     * Holds a single cache, either the TIN or the grid kind. Switching between the two methods
     * replaces it, which drops any cached lines of the other kind.
     */
    private PolygonTinLineCache<?, ?> _cache = null;

    /**
     * Computes the overlap of a polygon with the tin grid, using either the
     * TIN surface or the grid cells depending on the computation method.
     *
     * @param overlapInfo container that receives the overlap information; a
     * new one is created if null
     * @throws Exception if the coordinate system is not equal area or the
     * computation method cannot be used for the data
     */
    public PolygonTinOverlapContainer getPolygonGeometry(GeoreferencedPolygon<ILatLonPoint> polygon,
            Long polygonChecksum,
            ITINGrid tinGrid,
            BasinComps.COMPUTATIONMETHOD computationMethod,//what computation method the assembly wants to use
            PolygonTinOverlapContainer overlapInfo,
            ICoordinateConversion cc,//handles the equal area conversion of lines to albers
            ConvertedPointCache convertedPointCache,//cache of converted points
            AtomicBoolean cancel) throws Exception {
        // The caller's flag replaces the instance one so that cancelling it stops this
        // computation.
        _cancelTask = cancel;
        // The equal-area check comes before anything else, so a wrong coordinate system fails
        // before any work or allocation is done.
        if (!cc.isEqualArea()) {//the conversion must be an equal area one
            throw new Exception("Coordinate system for basin average must be an AlbersEqualArea coordinate system or a derivative of it");
        }
        if (overlapInfo == null) {//create a container to hold the overlap information
            overlapInfo = new PolygonTinOverlapContainer();
        }
        if (computationMethod == null) {//make sure that there's a default computation if it's null
            computationMethod = BasinComps.COMPUTATIONMETHOD.TINSurface;
        }
        ITINGrid.GridType gt = tinGrid.getTINMetaData().getGridType();
        // Grid-cell averaging needs regular, regular XY or irregular grid data; any other grid
        // type falls back to the TIN surface with a warning.
        if (computationMethod == BasinComps.COMPUTATIONMETHOD.GridCellAvg && gt != ITINGrid.GridType.RegularXYGrid && gt != ITINGrid.GridType.RegularGrid
                && gt != ITINGrid.GridType.IrregularGrid) {//if the grid isn't irregular or regular but the computation wants to be on grid
            LOGGER.log(Level.WARNING, "Basin Average Computation Method was set to use Grid Cell Average but data is not gridded. Reverting to using TIN Surface for computations.");
            computationMethod = BasinComps.COMPUTATIONMETHOD.TINSurface;
        }
        if (computationMethod
                == BasinComps.COMPUTATIONMETHOD.TINSurface) {
            PolygonTinOverlapComputer polygonTinOverlapComputer = new PolygonTinOverlapComputer(getTinOverlapCache(), cc, this._cancelTask);
            return polygonTinOverlapComputer.computeOverlapContainer(polygon, polygonChecksum, tinGrid, overlapInfo, cc, convertedPointCache);
        } else {
            // The grid type alone is not enough here; the grid path also needs an ITRNGrid
            // instance, and otherwise an exception is thrown.
            if (tinGrid instanceof ITRNGrid) {
                PolygonGridOverlapComputer polygonTinOverlapComputer = new PolygonGridOverlapComputer(getGridOverlapCache(), cc, this._cancelTask);
                return polygonTinOverlapComputer.computeOverlapContainer(polygon, polygonChecksum, (ITRNGrid) tinGrid, overlapInfo, cc, convertedPointCache);
            } else {
                throw new Exception("Cannot use computation method of " + computationMethod.toString() + " for non-gridded data");
            }
        }
    }

    private PolygonTinLineCache<ITINGrid, PolygonTriangleIntersectionPoint<ITINGrid>> getTinOverlapCache() {
        // Reuses the existing cache only when it is the TIN kind; otherwise a new one replaces it.
        if (_cache instanceof PolygonTinOverlapUtility.TinCache) {
            return (TinCache) _cache;
        }
        _cache = new TinCache();
        return (TinCache) _cache;
    }

    private PolygonTinLineCache<ITRNGrid, PolygonGridIntersectionPoint<ITRNGrid>> getGridOverlapCache() {
        // Reuses the existing cache only when it is the grid kind; otherwise a new one replaces
        // it.
        if (_cache instanceof PolygonTinOverlapUtility.TrnCache) {
            return (TrnCache) _cache;
        }
        _cache = new TrnCache();
        return (TrnCache) _cache;
    }

    /**
     * Concrete subclass that lets the instanceof check tell the TIN cache apart from the grid
     * cache.
     */
    private class TinCache extends PolygonTinLineCache<ITINGrid, PolygonTriangleIntersectionPoint<ITINGrid>> {

        public TinCache() {
            super();
        }

    }

    /**
     * Concrete subclass that lets the instanceof check tell the grid cache apart from the TIN
     * cache.
     */
    private class TrnCache extends PolygonTinLineCache<ITRNGrid, PolygonGridIntersectionPoint<ITRNGrid>> {

        public TrnCache() {
            super();
        }

    }

    private void precomputeDebugCode() {
    }

    private void postComputeDebugCode() {
    }

}
