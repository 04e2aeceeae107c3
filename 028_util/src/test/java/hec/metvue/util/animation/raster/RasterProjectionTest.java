/*
 * Checks two projection paths: a raster copied onto a wider raster fills only the cells that
 * overlap it, and a triangulated surface gives a target point the linearly interpolated value of
 * the triangle around it. Both TINs are dynamic proxies that answer only the method names the
 * projection calls. Any other call throws UnsupportedOperationException, so calling one more grid
 * method also makes the TIN test fail.
 */
package hec.metvue.util.animation.raster;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.TINPoint;
import hec.metvue.util.primitives.Triangle;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.spatial.ProjectionComputer;
import hec.metvue.util.spatial.ProjectionMethod;
import hec.metvue.util.spatial.SamplingMethod;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

class RasterProjectionTest {

    @Test
    void rasterIsProjectedOnlyOntoTheCellsItCovers() {
        // 2 x 2 cells of 1 over x 0..2, projected onto 4 x 2 cells of 1 over x 0..4
        Raster source = new OneDimensionalArrayBackedSimpleRaster(new GridDefinition(new MinMaxBox(new XYPoint(0, 0), new XYPoint(2, 2)), 2, 2));
        Raster target = new OneDimensionalArrayBackedSimpleRaster(new GridDefinition(new MinMaxBox(new XYPoint(0, 0), new XYPoint(4, 2)), 4, 2));
        // i runs 0..3 and sets (i % 2, i / 2), giving (0,0), (1,0), (0,1) and (1,1), so every
        // source cell holds 7.0.
        for (int i = 0; i < 4; i++) {
            source.setValue(i % 2, i / 2, 7.0);
        }

        // A new AtomicBoolean starts false.
        source.projectOntoRaster(target, new AtomicBoolean());

        // Target cell (1, 1) spans x 1..2 and y 1..2, inside the source, so it takes 7.0. A target
        // cell the source never reaches reads as Double.NEGATIVE_INFINITY.
        assertEquals(7.0, target.getValue(1, 1));
        // the third column lies outside the source and stays unset
        assertEquals(Double.NEGATIVE_INFINITY, target.getValue(2, 1));
    }

    /** A TIN that is no regular grid is projected onto by the triangle search: z = x + 2y at (0.25, 0.25). */
    @Test
    void tinIsProjectedOntoAnIrregularTarget() throws Exception {
        // The vertex z values follow z = x + 2y: (0,0) gives 0, (1,0) gives 1 and (0,1) gives 2,
        // so the plane is exact inside the triangle.
        List<ITINPoint> sourcePoints = List.of(new TINPoint(0, 0, 0), new TINPoint(1, 0, 1), new TINPoint(0, 1, 2));
        // Every metadata call answers null.
        ITINMetaData metadata = (ITINMetaData) Proxy.newProxyInstance(ITINMetaData.class.getClassLoader(), new Class<?>[] {ITINMetaData.class},
                (p, m, a) -> null);
        ITINGrid source = (ITINGrid) Proxy.newProxyInstance(ITINGrid.class.getClassLoader(), new Class<?>[] {ITINGrid.class},
                (p, m, a) -> switch (m.getName()) {
                    case "getTINMetaData" -> metadata;
                    case "getTinPoints" -> sourcePoints;
                    case "getTriangles" -> List.of(new Triangle(0, 1, 2));
                    // Index 0 is the single triangle the source has.
                    case "getTriangleIndexesForPoints" -> new int[] {0};
                    default -> throw new UnsupportedOperationException(m.getName());
                });
        // Collects the z value each setTinPointZForPoint call passes as its second argument, in
        // call order.
        List<Double> projected = new ArrayList<>();
        ITINGrid target = (ITINGrid) Proxy.newProxyInstance(ITINGrid.class.getClassLoader(), new Class<?>[] {ITINGrid.class},
                (p, m, a) -> switch (m.getName()) {
                    case "getTinPoints" -> List.of(new TINPoint(0.25, 0.25, Double.NaN));
                    case "setTinPointZForPoint" -> projected.add((Double) a[1]);
                    default -> throw new UnsupportedOperationException(m.getName());
                });

        // The target's single point is sampled on the source surface. The null and the empty list
        // fill the remaining constructor arguments.
        new ProjectionComputer(SamplingMethod.SurfaceInterp, ProjectionMethod.ProjectTargetOnSource, null, new AtomicBoolean(), new ArrayList<>())
                .performProjection(target, source, new Geographic());

        // Exactly one value is set: 0.25 + 2 * 0.25 = 0.75.
        assertEquals(List.of(0.75), projected);
    }
}
