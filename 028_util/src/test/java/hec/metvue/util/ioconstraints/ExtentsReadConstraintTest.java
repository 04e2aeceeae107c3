/*
 * Checks that a mask shapefile still bounds the read rectangle when its polygons were loaded while
 * excluding masked points from a TIN. A one-square shapefile is written and set as the
 * constraint's mask. excludeMaskedPoints runs against a proxy TIN that has no points, then the
 * read rectangle is expected to equal the square's bounds.
 */
package hec.metvue.util.ioconstraints;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.shp.IVectorDataWriter;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBox;

import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExtentsReadConstraintTest {

    /** A shapefile whose mask polygons were loaded while masking a TIN still bounds the region read. */
    @Test
    void extentsIncludeShapefilesWhoseMasksAreLoaded(@TempDir Path dir) throws Exception {
        String shp = dir.resolve("mask.shp").toString();
        GeoreferencedPolygon<ILatLonPoint> square = new GeoreferencedPolygon<>("square");
        // The square spans lon -95..-94 and lat 40..41, clockwise and closed.
        for (double[] p : new double[][] {{-95, 40}, {-95, 41}, {-94, 41}, {-94, 40}, {-95, 40}}) {
            square.add(new LatLonPoint(p[0], p[1]));
        }
        square.setProjection(new Geographic());
        IVectorDataWriter writer = VectorDataFactory.getGeoDataWriter(shp);
        writer.addPolygon(square, Map.of("Name", "Mask"));
        writer.saveFiles();

        ExtentsReadConstraint constraint = new ExtentsReadConstraint();
        // The shapefile goes in slot 0.
        constraint.setShapefileName(0, shp);
        constraint.setSubImageConstraintActive(true);
        constraint.setCustomExtents(false);
        constraint.setConstraintType(ExtentsReadConstraint.ConstraintType.MaskInclusive);
        ITINMetaData header = (ITINMetaData) Proxy.newProxyInstance(ITINMetaData.class.getClassLoader(),
                new Class<?>[] {ITINMetaData.class}, (p, m, a) -> 0);
        ITINGrid tin = (ITINGrid) Proxy.newProxyInstance(ITINGrid.class.getClassLoader(), new Class<?>[] {ITINGrid.class},
                (p, m, a) -> switch (m.getName()) {
                    case "getTinChecksum" -> 1L;
                    case "getTINMetaData" -> header;
                    // No points fall in the polygon, and other calls answer empty lists, so
                    // nothing is excluded and only the loading of the mask matters.
                    case "getPointsInPolygon" -> Set.of();
                    default -> List.of();
                });
        // This runs before the rectangle is requested, so the mask polygons are already loaded
        // when getRectConstraintForRead runs.
        constraint.excludeMaskedPoints(tin);

        MinMaxBox box = constraint.getRectConstraintForRead(new Geographic());
        // Each corner must match the square exactly.
        assertEquals(-95, box.min().getX(), 1e-9);
        assertEquals(40, box.min().getY(), 1e-9);
        assertEquals(-94, box.max().getX(), 1e-9);
        assertEquals(41, box.max().getY(), 1e-9);
    }
}
