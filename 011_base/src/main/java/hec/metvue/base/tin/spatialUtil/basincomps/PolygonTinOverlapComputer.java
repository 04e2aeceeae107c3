/*
 * Adapts the shared polygon-overlap computation to triangulated (TIN) data. Intersection and
 * overlap queries go through a TinIntersector built from the given coordinate conversion. Polygon
 * intersections are built by IntersectingPolygonOnTIN. The cache and cancel flag go to the
 * superclass, which checks cached intersected lines by checksum before computing new ones.
 */
package hec.metvue.base.tin.spatialUtil.basincomps;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.IntersectingPolygon;
import hec.metvue.util.geometry.IntersectingPolygonOnTIN;
import hec.metvue.util.geometry.PolygonTriangleIntersectionPoint;
import hec.metvue.util.geometry.TinIntersector;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.util.spatialaveragecache.PolygonTinLineCache;
import hec.metvue.util.util.spatialaveragecache.SpatialDataIntersector;

import java.util.concurrent.atomic.AtomicBoolean;

public class PolygonTinOverlapComputer extends PolygonDataOverlapComputer<ITINGrid, PolygonTriangleIntersectionPoint<ITINGrid>> {

    private final TinIntersector<ITINGrid> tinIntersector;

    public PolygonTinOverlapComputer(PolygonTinLineCache<ITINGrid, PolygonTriangleIntersectionPoint<ITINGrid>> cache,
            ICoordinateConversion coordinateConversion, AtomicBoolean cancel) {
        super(cache, cancel);
        // Built once here, so every query from this computer uses the same conversion.
        this.tinIntersector = new TinIntersector(coordinateConversion);
    }

    @Override
    SpatialDataIntersector<ITINGrid> getSpatialDataIntersector() {
        return this.tinIntersector;
    }

    @Override
    IntersectingPolygon<ITINGrid, PolygonTriangleIntersectionPoint<ITINGrid>> getIntersectingPolygonGeometry() {
        // Returns a new TIN-based builder per call, cast through the raw type to satisfy the
        // declared generics.
        return (IntersectingPolygon) new IntersectingPolygonOnTIN();
    }

}
