/*
 * Tests the GeoTools-backed CRS service and the coordinate transform panel. The tests cover
 * parsing WKT, refusing bad or unknown systems, picking identity transforms, copying images
 * unchanged, and rebuilding a system through the panel's controls. The projection result is
 * checked against proj4j, which builds the same Albers projection from proj parameters. Each test
 * makes its own CRS and panel and shares only the two WKT constants.
 */
package hec.map.crs.geotools;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.map.crs.CRS;
import hec.map.crs.CRSException;
import hec.map.crs.CoordinateReferenceSystem;
import hec.map.crs.Transform;
import hec.map.crs.geotools.ui.CoordinateTransformException;
import hec.map.crs.geotools.ui.CoordinateTransformPanel;

import java.awt.image.BufferedImage;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;
import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

class CRSImplTest {

    /**
     * Geographic NAD83 on the GRS 1980 spheroid, in degrees, used as the source system of the
     * projection test.
     */
    static final String NAD83 = "GEOGCS[\"NAD83\",DATUM[\"North_American_Datum_1983\",SPHEROID[\"GRS 1980\",6378137,"
            + "298.257222101]],PRIMEM[\"Greenwich\",0],UNIT[\"degree\",0.0174532925199433]]";
    /**
     * Albers equal-area conic on NAD83 with parallels 29.5 and 45.5, origin 23 N and central
     * meridian 96 W, in US survey feet of 0.3048006096012192 metres. Its output differs from a
     * metre-based Albers only by that factor.
     */
    static final String ALBERS_FEET = "PROJCS[\"USA_Contiguous_Albers_Equal_Area_Conic_USGS_version\",GEOGCS["
            + "\"GCS_North_American_1983\",DATUM[\"D_North_American_1983\",SPHEROID[\"GRS_1980\",6378137.0,"
            + "298.257222101]],PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\",0.0174532925199433]],PROJECTION[\"Albers\"],"
            + "PARAMETER[\"False_Easting\",0.0],PARAMETER[\"False_Northing\",0.0],PARAMETER[\"central_meridian\",-96.0],"
            + "PARAMETER[\"Standard_Parallel_1\",29.5],PARAMETER[\"Standard_Parallel_2\",45.5],"
            + "PARAMETER[\"latitude_of_origin\",23.0],UNIT[\"Foot_US\",0.3048006096012192]]";

    @Test
    void crsParsedFromWktTransformsAPointAsProj4jDoes() throws Exception {
        CRS crs = CRS.getDefault();
        Transform transform = crs.findTransform(crs.parseWkt(NAD83), crs.parseWkt(ALBERS_FEET), false);
        // Longitude comes first, then latitude, and the result is easting and northing in US
        // survey feet.
        double[] feet = transform.transform(-95.5, 36.1, null);

        CRSFactory factory = new CRSFactory();
        ProjCoordinate metres = new ProjCoordinate();
        // The proj4j pair uses the same ellipsoid on both sides, so no datum shift enters, and it
        // yields metres.
        new CoordinateTransformFactory().createTransform(
                factory.createFromParameters(null, "+proj=longlat +ellps=GRS80"),
                factory.createFromParameters(null, "+proj=aea +lat_1=29.5 +lat_2=45.5 +lat_0=23 +lon_0=-96 +ellps=GRS80"))
                .transform(new ProjCoordinate(-95.5, 36.1), metres);
        // Dividing the metres by the foot length turns them into US feet, and the 1e-3 tolerance
        // is a thousandth of a foot.
        assertArrayEquals(new double[] {metres.x / 0.3048006096012192, metres.y / 0.3048006096012192}, feet, 1e-3);
    }

    @Test
    void unknownOrUnreadableSystemsAreRefused() {
        CRS crs = CRS.getDefault();
        assertThrows(CRSException.class, () -> crs.parseWkt("not a coordinate system"));
        // The WKT is well formed but names an unknown projection, so it must also be refused.
        assertThrows(CRSException.class, () -> crs.parseWkt(ALBERS_FEET.replace("\"Albers\"", "\"No_Such_Projection\"")));

        // On a freshly built panel, the combo box at component index 1 picks the kind of system.
        CoordinateTransformPanel panel = new CoordinateTransformPanel(0, false);
        ((JComboBox<?>) panel.getComponent(1)).setSelectedItem("State Plane Coordinates");
        // Only the system kind is set and nothing else is filled in, so asking for the system must
        // throw.
        assertThrows(CoordinateTransformException.class, panel::getCoordinateInfo);
    }

    @Test
    void unitsOfAChosenSystemStartOnARealUnit() throws Exception {
        CoordinateTransformPanel panel = new CoordinateTransformPanel(0, false);
        ((JComboBox<?>) panel.getComponent(1)).setSelectedItem("Geographic");
        // The WKT built for a Geographic choice must name its unit "Degrees of Arc".
        assertTrue(panel.getCoordinateInfo().toWKT().contains("UNIT[\"Degrees of Arc\""));
    }

    @Test
    void localOrMissingSystemsAreNotReprojected() throws Exception {
        CRS crs = CRS.getDefault();
        CoordinateReferenceSystem albers = crs.parseWkt(ALBERS_FEET);
        // A null source system gives an identity transform.
        assertTrue(crs.findTransform(null, albers, false) instanceof IdentityTransformImpl);
        // Two separately parsed copies of the same WKT also give an identity transform.
        assertTrue(crs.findTransform(albers, crs.parseWkt(ALBERS_FEET), false) instanceof IdentityTransformImpl);
    }

    @Test
    void anImageInTheSameSystemComesBackUnchanged() throws Exception {
        // The 3-byte BGR image has no alpha, so getRGB reports the pixel as opaque, 0xff336699.
        BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_3BYTE_BGR);
        image.setRGB(1, 2, 0x336699);
        BufferedImage copy = (BufferedImage) new IdentityTransformImpl().transform(image, null);
        assertEquals(0xff336699, copy.getRGB(1, 2));
    }

    @Test
    void panelShowsAndRebuildsTheSystemItIsGiven() throws Exception {
        CoordinateTransformPanel panel = new CoordinateTransformPanel(0, false);
        // The panel gets a GeoTools system directly, without going through CRS.parseWkt.
        panel.setCoordinateInfo(org.geotools.referencing.CRS.parseWKT(ALBERS_FEET));
        assertEquals("Albers Equal-Area Conic (SHG)", ((JComboBox<?>) panel.getComponent(1)).getSelectedItem());
        // Both sides are wrapped in CoordinateReferenceSystemImpl and compared with its equals, so
        // the rebuilt system must match the parsed one.
        assertEquals(new CoordinateReferenceSystemImpl(org.geotools.referencing.CRS.parseWKT(ALBERS_FEET)),
                new CoordinateReferenceSystemImpl(panel.getCoordinateInfo()));

        // Setting null clears the panel.
        panel.setCoordinateInfo(null);
        assertNull(panel.getCoordinateInfo());
    }

    @Test
    void aSystemOnAnotherSpheroidIsRebuiltOnItsOwnSpheroid() throws Exception {
        // Only the spheroid changes, to Bessel 1841, so a rebuild that fell back to GRS 1980 would
        // fail the equality.
        String bessel = ALBERS_FEET.replace("SPHEROID[\"GRS_1980\",6378137.0,298.257222101]",
                "SPHEROID[\"Bessel_1841\",6377397.155,299.1528128]");
        CoordinateTransformPanel panel = new CoordinateTransformPanel(0, false);
        panel.setCoordinateInfo(org.geotools.referencing.CRS.parseWKT(bessel));
        assertEquals(new CoordinateReferenceSystemImpl(org.geotools.referencing.CRS.parseWKT(bessel)),
                new CoordinateReferenceSystemImpl(panel.getCoordinateInfo()));
    }
}
