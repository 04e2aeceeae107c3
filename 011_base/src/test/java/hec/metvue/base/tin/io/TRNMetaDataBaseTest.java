/*
 * Checks how clipping a regular grid's metadata to a rectangle whose edges fall exactly on grid
 * lines sets the sub-grid's lower-left index and its column and row counts.
 */
package hec.metvue.base.tin.io;

import static org.junit.jupiter.api.Assertions.*;

import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;

import java.awt.Point;

import org.junit.jupiter.api.Test;

class TRNMetaDataBaseTest {

    @Test
    void clipOnGridLinesKeepsItsEdges() {
        // a 0..100 grid of 10-unit cells clipped to 20..50, whose edges lie on grid lines
        GenericTRNMetadata md = new GenericTRNMetadata();
        md.setXYRangeAvailable(new MinMaxBox(new XYPoint(0, 0), new XYPoint(100, 100)));
        md.setXYRange(new MinMaxBox(new XYPoint(0, 0), new XYPoint(100, 100)));
        md.setXIncrement(10);
        md.setYIncrement(10);
        md.adjustMetadataForRectangleConstraint(new MinMaxBox(new XYPoint(20, 20), new XYPoint(50, 50)), false);
        // 20 divided by the 10-unit cell size gives index 2 on both axes.
        assertEquals(new Point(2, 2), md.getSubgridIndexLowerLeft());
        // 4 matches the values 20, 30, 40 and 50 with both edges kept.
        assertEquals(4, md.getNumberOfColumns());
        assertEquals(4, md.getNumberOfRows());
    }
}
