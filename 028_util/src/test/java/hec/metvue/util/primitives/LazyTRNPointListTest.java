/*
 * Checks that LazyTRNPointList treats a cell holding the raw missing or out-of-bounds marker as a
 * missing, deleted point with NaN z. This holds both through its per-index accessors and through
 * the point object that get(i) makes. list wraps the given z values in a 2 x 2 grid proxy.
 */
package hec.metvue.util.primitives;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

class LazyTRNPointListTest {

    /** A 2 by 2 grid whose missing marker is -901 and out of bounds marker is -902. */
    static LazyTRNPointList list(double... zValues) {
        // Metadata answers only size and the two markers; any other call throws.
        ITRNMetaData metadata = (ITRNMetaData) Proxy.newProxyInstance(ITRNMetaData.class.getClassLoader(), new Class<?>[] {ITRNMetaData.class},
                (p, m, a) -> switch (m.getName()) {
                    case "getNumberOfColumns", "getNumberOfRows" -> 2;
                    case "getMissingValue" -> -901.0;
                    case "getOutOfBoundsValue" -> -902.0;
                    default -> throw new UnsupportedOperationException(m.getName());
                });
        // Every grid call answers the metadata.
        ITRNGrid grid = (ITRNGrid) Proxy.newProxyInstance(ITRNGrid.class.getClassLoader(), new Class<?>[] {ITRNGrid.class},
                (p, m, a) -> metadata);
        return new LazyTRNPointList(grid, zValues);
    }

    /** A raw missing or out of bounds marker reads as a missing, deleted point whether or not its point was made. */
    @Test
    void aRawMarkerIsMissingBeforeItsPointIsMade() {
        // Index 1 holds -901 and index 2 holds -902. Indexes 0 and 3 hold ordinary values.
        LazyTRNPointList points = list(1, -901, -902, 4);
        for (int i = 1; i <= 2; i++) {
            // The accessor checks come before get(i) in each pass, so they see the index before
            // its point is made.
            assertEquals(ITINPoint.POINTSTATUS.Missing, points.getTinPointstatus(i), "index " + i);
            // JUnit's assertEquals for doubles counts NaN as equal to NaN.
            assertEquals(Double.NaN, points.getTinPointZ(i), "index " + i);
            assertTrue(points.isPointDeleted(i), "index " + i);
            assertEquals(ITINPoint.POINTSTATUS.Missing, points.get(i).getPointStatus(), "index " + i);
        }
        // An ordinary value stays Active with its own z.
        assertEquals(ITINPoint.POINTSTATUS.Active, points.getTinPointstatus(3));
        assertEquals(4.0, points.getTinPointZ(3));
        assertFalse(points.isPointDeleted(3));
    }
}
