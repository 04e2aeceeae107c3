package hec.metvue.util.animation.raster;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

class RasterProjectionTest {

    @Test
    void rasterIsProjectedOnlyOntoTheCellsItCovers() {
        // 2 x 2 cells of 1 over x 0..2, projected onto 4 x 2 cells of 1 over x 0..4
        Raster source = new OneDimensionalArrayBackedSimpleRaster(new GridDefinition(new MinMaxBox(new XYPoint(0, 0), new XYPoint(2, 2)), 2, 2));
        Raster target = new OneDimensionalArrayBackedSimpleRaster(new GridDefinition(new MinMaxBox(new XYPoint(0, 0), new XYPoint(4, 2)), 4, 2));
        for (int i = 0; i < 4; i++) {
            // i % 2 is the column and i / 2 the row, filling all four cells.
            source.setValue(i % 2, i / 2, 7.0);
        }

        // A fresh AtomicBoolean is false, so the projection is not cancelled.
        source.projectOntoRaster(target, new AtomicBoolean());

        // Target cell 1, 1 lies within the source's x range of 0..2.
        assertEquals(7.0, target.getValue(1, 1));
        // the third column lies outside the source and stays unset
        assertEquals(Double.NEGATIVE_INFINITY, target.getValue(2, 1));
    }
}
