/*
 * Checks each coordinate converter against proj4j at one fixed point. The forward result must
 * match the proj4j projection, scaled and shifted into the converter's own grid units, and the
 * inverse must return to the point within 1e-5 degrees. It also checks that converters survive
 * their text form, that the unit multiplier turns X into meters, and the degree helpers.
 */
package hec.metvue.util.conversion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.util.DateRange;

import java.util.Date;

import org.junit.jupiter.api.Test;
import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

class CoordinateConversionTest {

    private static final double LON = -93.25;
    private static final double LAT = 44.97;
    /**
     * A box extending 0.01 degree on each side of the point, used as the extent of the empty
     * grids.
     */
    private static final MinMaxBoxLL AROUND = new MinMaxBoxLL(new LatLonPoint(LON - 0.01, LAT - 0.01), new LatLonPoint(LON + 0.01, LAT + 0.01));
    /**
     * One day from the epoch, in milliseconds.
     */
    private static final DateRange DAY = new DateRange(new Date(0), new Date(86400000));

    /** Projects LON/LAT with proj4j. */
    private static ProjCoordinate proj4j(String params) {
        CRSFactory f = new CRSFactory();
        ProjCoordinate out = new ProjCoordinate();
        // Transforms from WGS84 longitude and latitude to the given proj4 definition; the input is
        // x = longitude, y = latitude.
        new CoordinateTransformFactory()
                .createTransform(f.createFromParameters("ll", "+proj=longlat +datum=WGS84"), f.createFromParameters("p", params))
                .transform(new ProjCoordinate(LON, LAT), out);
        return out;
    }

    /**
     * The forward check uses a tolerance in the converter's own units; the inverse check always
     * uses 1e-5 degrees, with the converter's text as the failure message.
     */
    private static void assertThereAndBack(ICoordinateConversion cc, double expectedX, double expectedY, double xyTolerance) {
        IXYPoint xy = cc.LLToXY(LON, LAT);
        assertEquals(expectedX, xy.getX(), xyTolerance, cc.toString());
        assertEquals(expectedY, xy.getY(), xyTolerance, cc.toString());
        ILatLonPoint ll = cc.XYToLL(xy.getX(), xy.getY());
        assertEquals(LON, ll.getLon(), 1e-5, cc.toString());
        assertEquals(LAT, ll.getLat(), 1e-5, cc.toString());
    }

    @Test
    void pointGoesThroughEveryConverterAndBack() {
        ProjCoordinate albers = proj4j("+proj=aea +lat_1=29.5 +lat_2=45.5 +lat_0=23 +lon_0=-96 +x_0=0 +y_0=0 +ellps=GRS80 +units=m");
        assertThereAndBack(new AlbersEqualArea(EarthEllipsoid.NAD83, -96, 23, 29.5, 45.5, 0, 0, "m"), albers.x, albers.y, 0.5);

        // false easting and northing are in the output units, here feet
        AlbersEqualArea feet = new AlbersEqualArea(EarthEllipsoid.NAD83, -96, 23, 29.5, 45.5, 1000, 2000, "ft");
        feet.setUnitMultiplier(0.3048);
        // Meters divided by 0.3048 give feet, and then the offsets of 1000 and 2000 are added;
        // half a meter is about 1.64 feet of tolerance.
        assertThereAndBack(feet, albers.x / 0.3048 + 1000, albers.y / 0.3048 + 2000, 0.5 / 0.3048);

        // SHG is that Albers grid counted in 2 km cells
        assertThereAndBack(new StandardHydrologicGrid(), albers.x / 2000, albers.y / 2000, 0.5 / 2000);
        // an empty SHG grid over a box of about 2 km around the point starts at the point's cell
        assertEquals(albers.x / 2000, StandardHydrologicGrid.makeSkeletonShgInfo(AROUND, 2000, "MM", DAY, 0).getLowerLeftCellX(), 1.5);

        // HRAP: polar stereographic true at 60N on a 6371.2 km sphere, 4.7625 km cells, pole at (401, 1601)
        ProjCoordinate stere = proj4j("+proj=stere +lat_0=90 +lat_ts=60 +lon_0=-105 +x_0=0 +y_0=0 +a=6371200 +b=6371200 +units=m");
        // HRAP X is the polar stereographic meters divided by 4762.5 plus 401 cells; 1e-3 cells is
        // under 5 meters.
        assertThereAndBack(new Lfm(), stere.x / 4762.5 + 401, stere.y / 4762.5 + 1601, 1e-3);
        // and so does an empty HRAP grid over that box
        assertEquals(stere.x / 4762.5 + 401, Lfm.makeSkeletonHrapInfo(AROUND, 4762.5, "MM", DAY, 0).getLowerLeftCellX(), 1.5);

        ProjCoordinate utm = proj4j("+proj=utm +zone=15 +datum=WGS84 +units=m");
        assertThereAndBack(new Utm(15, true, "m"), utm.x, utm.y, 0.5);

        // Geographic passes longitude and latitude straight through, so the tolerance is zero.
        assertThereAndBack(new Geographic(), LON, LAT, 0);
    }

    @Test
    void converterRules() {
        // each converter's text form makes the same converter again
        ICoordinateConversion[] all = {new AlbersEqualArea(EarthEllipsoid.NAD83, -96, 23, 29.5, 45.5, 0, 0, "m"),
            new StandardHydrologicGrid(), new Lfm(), new Utm(15, true, "m"), new Geographic(EarthEllipsoid.WGS84)};
        for (ICoordinateConversion cc : all) {
            // Rebuilds a converter from its text form alone; the projection type and the X of the
            // point must agree.
            ICoordinateConversion back = CoordinateConversionFactory.getCoordinateConverter(cc.toString());
            assertEquals(cc.getProjectionType(), back.getProjectionType());
            assertEquals(cc.LLToXY(LON, LAT).getX(), back.LLToXY(LON, LAT).getX(), 1e-6, cc.toString());
        }

        // X and Y times the unit multiplier are meters
        AlbersEqualArea feet = new AlbersEqualArea(EarthEllipsoid.NAD83, -96, 23, 29.5, 45.5, 0, 0, "ft");
        feet.setUnitMultiplier(0.3048);
        AlbersEqualArea meters = new AlbersEqualArea(EarthEllipsoid.NAD83, -96, 23, 29.5, 45.5, 0, 0, "m");
        assertEquals(meters.LLToXY(LON, LAT).getX() / 0.3048, feet.LLToXY(LON, LAT).getX(), 1e-6);

        // degrees, minutes and seconds
        assertEquals(105.5, Degrees.DmsToDegrees(105.3000), 1e-12);
        // 93 + 15/60 + 45/3600 = 93.2625, and W makes it negative.
        assertEquals(-93.2625, Degrees.decodeLL("93D15M45SW"), 1e-12);
        // 40 + 30/60 = 40.5; with no hemisphere letter, the sign stays positive.
        assertEquals(40.5, Degrees.decodeLL("40D30M00S"), 1e-12);
        // 180 becomes 270, which matches 90 − 180 wrapped into 0 to 360; the next line checks that
        // the two conversions undo each other at 90.
        assertEquals(270.0, Degrees.AzimuthToCC(180.0), 1e-12);
        assertEquals(90.0, Degrees.CCToAzimuth(Degrees.AzimuthToCC(90.0)), 1e-12);
    }
}
