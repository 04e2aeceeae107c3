/*
 * Tests TIN point lookup, triangulation and TIN-to-TRN conversion on small lon/lat point sets,
 * using a Geographic converter. The triangulation tests feed points in orders that put a later
 * point exactly on an existing edge or in line with the first points. They then check the triangle
 * count and that no point was marked deleted.
 */
package hec.metvue.base.tin.primitives;

import static org.junit.jupiter.api.Assertions.*;

import hec.metvue.base.tin.util.TINPointSorter;
import hec.metvue.base.tin.util.Tin2Trn;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.primitives.TINPoint;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TINGridTest {

    @Test
    void lonOnlyLookupEastOfAllPointsGivesTheEasternmost() throws Exception {
        // The three points share a latitude and lie half a degree apart. A query east of all of
        // them must return the easternmost. A query at -99.1, five degrees north, still gets -99,
        // which is 0.1 away against 0.4 for -99.5.
        TINPointSorter sorter = new TINPointSorter(List.of(new TINPoint(-100, 40, 1), new TINPoint(-99.5, 40, 2), new TINPoint(-99, 40, 3)));
        assertEquals(-99, sorter.getClosestPointLonOnly(new TINPoint(-98, 40, 0), true, true).getLon(), 1e-12);
        assertEquals(-99, sorter.getClosestPointLonOnly(new TINPoint(-99.1, 45, 0), true, true).getLon(), 1e-12, "nearer eastern neighbour");
    }

    @Test
    void trnFromTinCoversTheWestEdge() throws Exception {
        // The four corners of a one-degree square are triangulated first, then converted at 0.3
        // spacing.
        TINGrid tin = new TINGrid(new ArrayList<>(List.of(new TINPoint(-100, 41, 10), new TINPoint(-99, 41, 20),
            new TINPoint(-100, 40, 30), new TINPoint(-99, 40, 40))));
        tin.triangulate(false, new Geographic(), null);
        ITINPoint first = Tin2Trn.makeTrnFromTin(tin, new Geographic(), 0.3, 0.3, ITINGrid.COINCIDENTPOINTACTION.Average).getTinPoints().get(0);
        // The first output point must lie at or west of the TIN's western edge at -100, so that
        // the generated grid covers that edge.
        assertTrue(first.getLon() <= -100, "first column at " + first.getLon());
    }

    @Test
    void pointOnAnEdgeSplitsIt() throws Exception {
        // the centre comes last and lies on the diagonal the four corners were joined by
        List<ITINPoint> points = new ArrayList<>(List.of(new TINPoint(-100, 41, 10), new TINPoint(-99, 41, 20),
            new TINPoint(-100, 40, 30), new TINPoint(-99, 40, 40), new TINPoint(-99.5, 40.5, 25)));
        TINGrid tin = new TINGrid(points);
        tin.triangulate(false, new Geographic(), null);
        // A square with one point at its centre makes four triangles only if the centre splits the
        // diagonal it lies on.
        assertEquals(4, tin.getTriangles().size());
        assertTrue(points.stream().noneMatch(ITINPoint::isDeleted));
    }

    @Test
    void pointsInLineAtTheStartAreAllKept() throws Exception {
        // a 4x2 grid whose first row comes as 0, 2, then 1 (onto the edge 0-2) and 3 (beyond the line's end)
        List<ITINPoint> points = new ArrayList<>();
        // Points 0 and 2 form a line; point 1 lands on the edge between them and point 3 extends
        // the line, all at latitude 40.
        for (int x : new int[]{0, 2, 1, 3}) {
            points.add(new TINPoint(-100 + x, 40, x));
        }
        for (int x = 0; x < 4; x++) {
            points.add(new TINPoint(-100 + x, 41, x));
        }
        TINGrid tin = new TINGrid(points);
        tin.triangulate(false, new Geographic(), null);
        // A 4 x 2 grid has 3 cells of 2 triangles each, so 6 triangles means every point was used.
        assertEquals(6, tin.getTriangles().size());
        assertTrue(points.stream().noneMatch(ITINPoint::isDeleted));
    }
}
