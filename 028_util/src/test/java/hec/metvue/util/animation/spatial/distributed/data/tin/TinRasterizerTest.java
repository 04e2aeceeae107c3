/*
 * Rasterizes a TIN of the plane z = x + 2y onto a 4 by 4 grid of 1 by 2 cells and checks each cell
 * centre; because the plane is linear, any triangulation reproduces it exactly.
 */
package hec.metvue.util.animation.spatial.distributed.data.tin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.metvue.util.animation.raster.SimpleRaster;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.spatial.triangulated.TinPoint;
import hec.metvue.util.spatial.triangulated.TriangulatedPoints;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

class TinRasterizerTest {

    /** A plane z = x + 2y over cells twice as tall as wide is read back at every cell centre. */
    @Test
    void rasterOfNonSquareCellsFollowsTheTin() {
        List<TinPoint> pts = new ArrayList<>();
        // Four corners plus one off-centre interior point, so the triangles are not a symmetric
        // split of the box.
        double[][] xy = {{0, 0}, {4, 0}, {0, 8}, {4, 8}, {2.1, 3.9}};
        for (double[] p : xy) {
            TinPoint t = new TinPoint(p[0], p[1]);
            t.setZ(p[0] + 2 * p[1]);
            pts.add(t);
        }
        GridDefinition grid = new GridDefinition(new MinMaxBox(new XYPoint(0, 0), new XYPoint(4, 8)), 4, 4);
        SimpleRaster raster = new SimpleRaster(grid);
        new TinRasterizer(new TriangulatedPoints(pts)).fillRaster(raster, (current, tin) -> current[0] = tin[0], new AtomicBoolean());
        for (int column = 0; column < 4; column++) {
            for (int row = 0; row < 4; row++) {
                // Cells are 1 wide and 2 tall, and row 0 is expected at the lowest y; for example,
                // column 1, row 2 has its centre at (1.5, 5), so z is 11.5.
                assertEquals(0.5 + column + 2 * (1 + 2 * row), raster.getValue(column, row), 1e-9, column + "," + row);
            }
        }
    }
}
