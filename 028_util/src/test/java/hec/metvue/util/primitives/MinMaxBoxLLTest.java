/*
 * Checks how a lat/lon min-max box becomes an XY box. In geographic coordinates the box is rounded
 * outward or kept on a step grid, and in a projected grid it is compared with a scan of the box's
 * perimeter.
 */
package hec.metvue.util.primitives;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.metvue.util.conversion.AlbersEqualArea;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.StandardHydrologicGrid;

import org.junit.jupiter.api.Test;

class MinMaxBoxLLTest {

    @Test
    void unionExtentsRoundedToStepCoverValuesWithinOneStepOfZero() {
        // With a step of 1 and the union flag set, each edge moves out to the next whole step:
        // -0.3 and -0.7 go to -1, and 0.3 and 0.6 go to 1.
        MinMaxBoxLL box = new MinMaxBoxLL(new LatLonPoint(-0.3, -0.7), new LatLonPoint(0.3, 0.6));

        MinMaxBox xy = box.getMinMaxBoxInGivenCoordSystem(true, new Geographic(), new XYPoint(1, 1), null);

        assertEquals("-1.0 -1.0 1.0 1.0", xy.min().getX() + " " + xy.min().getY() + " " + xy.max().getX() + " " + xy.max().getY());
    }

    @Test
    void insideExtentsOnTheStepGridStayInside() {
        MinMaxBoxLL box = new MinMaxBoxLL(new LatLonPoint(-100, -40), new LatLonPoint(90, 41));

        MinMaxBox xy = box.getMinMaxBoxInGivenCoordSystem(false, new Geographic(), new XYPoint(1, 1), null);

        assertEquals("-100.0 -40.0 90.0 41.0", xy.min().getX() + " " + xy.min().getY() + " " + xy.max().getX() + " " + xy.max().getY());

        // A step of 0.1 must give back the exact decimals, so rounding may not leave binary noise
        // such as -0.30000000000000004 in the text that is compared.
        xy = new MinMaxBoxLL(new LatLonPoint(-0.3, -0.7), new LatLonPoint(0.3, 0.7)).getMinMaxBoxInGivenCoordSystem(false, new Geographic(), new XYPoint(0.1, 0.1), null);

        assertEquals("-0.3 -0.7 0.3 0.7", xy.min().getX() + " " + xy.min().getY() + " " + xy.max().getX() + " " + xy.max().getY(), "decimal step");
    }

    @Test
    void unionExtentsWithPerimeterSearchCoverTheBulgingEdges() {
        MinMaxBoxLL box = new MinMaxBoxLL(new LatLonPoint(-110, 30), new LatLonPoint(-80, 45));
        // In the projected grid the box's straight lat/lon edges bend, so the rounded box is
        // checked against a scan taken along its perimeter.
        MinMaxBox scanned = box.createRectangleInXYByPerimeterScan(StandardHydrologicGrid.getShgProjection(1000), 10, null);

        MinMaxBox xy = box.roundToStepSizeInGivenCoodinateSystem(true, true, StandardHydrologicGrid.getShgProjection(1000), null, null, true, 10);

        assertEquals(scanned.min().getY(), xy.min().getY(), "min y");
    }

    @Test
    void perimeterScanReachesTheUpperRightCorner() {
        AlbersEqualArea shg = StandardHydrologicGrid.getShgProjection(1000);

        MinMaxBox scanned = new MinMaxBoxLL(new LatLonPoint(-90, 30), new LatLonPoint(-70, 45)).createRectangleInXYByPerimeterScan(shg, 10, null);

        // The corner's own projected y must be the scanned maximum, so the scan has to reach the
        // end of the perimeter.
        assertEquals(shg.LLToXY(-70, 45).getY(), scanned.max().getY(), "max y");
    }
}
