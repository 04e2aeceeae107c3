/*
 * Adapts the shared polygon-overlap computation to gridded data. Point and overlap queries go
 * through a GridIntersector built from the given coordinate conversion. Each intersected-polygon
 * build uses an IntersectingPolygonOnGrid. The line cache and cancel flag are passed to the
 * superclass, which reuses cached intersected lines by checksum and computes them otherwise.
 */
package hec.metvue.base.tin.spatialUtil.basincomps;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.GridIntersector;
import hec.metvue.util.geometry.IntersectingPolygon;
import hec.metvue.util.geometry.IntersectingPolygonOnGrid;
import hec.metvue.util.geometry.PolygonGridIntersectionPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.util.spatialaveragecache.PolygonTinLineCache;
import hec.metvue.util.util.spatialaveragecache.SpatialDataIntersector;

import java.util.concurrent.atomic.AtomicBoolean;

public class PolygonGridOverlapComputer extends PolygonDataOverlapComputer<ITRNGrid, PolygonGridIntersectionPoint<ITRNGrid>> {

    private final GridIntersector<ITRNGrid> gridIntersector;

    public PolygonGridOverlapComputer(PolygonTinLineCache<ITRNGrid, PolygonGridIntersectionPoint<ITRNGrid>> cache,
            ICoordinateConversion coordinateConversion, AtomicBoolean cancel) {
        super(cache, cancel);
        // One intersector per computer, tied to the conversion given at construction.
        this.gridIntersector = new GridIntersector(coordinateConversion);
    }

    @Override
    SpatialDataIntersector<ITRNGrid> getSpatialDataIntersector() {
        return this.gridIntersector;
    }

    @Override
    IntersectingPolygon<ITRNGrid, PolygonGridIntersectionPoint<ITRNGrid>> getIntersectingPolygonGeometry() {
        // Returns a new grid-based builder on every call, cast through the raw type to fit the
        // declared generics.
        return (IntersectingPolygon) new IntersectingPolygonOnGrid();
    }
}
