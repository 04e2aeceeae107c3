/*
 * Round-trips polygons through the shapefile writer and reader: writing new files, appending to
 * existing ones with and without a .prj, extracting same-named shapefiles from a zip, and reading
 * field names, ids and areas back. One test writes basin averages to GeoJSON and checks the
 * derived volume. Others cover polygon validity rules and multipoint coordinates. square builds
 * the closed ring most tests write. clearMapCache is called before reopening a file that was
 * written or changed earlier in the same test.
 */
package hec.metvue.util.geo.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.map.WorldPt;
import hec.map.aishape.AiShapeMultiPoint;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.geometry.PolygonGeometryData;
import hec.metvue.util.geometry.PolygonTinOverlapContainer;
import hec.metvue.util.geometry.PolygonTinOverlapFeatureCollectionCreator;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.shp.IVectorDataWriter;
import hec.metvue.util.primitives.LatLonPoint;

import java.awt.geom.Point2D;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class VectorDataIOTest {

    /**
     * Builds a counter-clockwise square from (lon, lat) with sides of size degrees. The first
     * point is repeated, so the ring is closed with five points. cc may be null, as in
     * shapefileAndPolygonRules.
     */
    static GeoreferencedPolygon<ILatLonPoint> square(double lon, double lat, double size, ICoordinateConversion cc) {
        GeoreferencedPolygon<ILatLonPoint> p = new GeoreferencedPolygon<>("square");
        p.add(new LatLonPoint(lon, lat));
        p.add(new LatLonPoint(lon + size, lat));
        p.add(new LatLonPoint(lon + size, lat + size));
        p.add(new LatLonPoint(lon, lat + size));
        p.add(new LatLonPoint(lon, lat));
        p.setProjection(cc);
        return p;
    }

    @Test
    void polygonsWrittenToShapefileAreReadBack(@TempDir Path dir) throws Exception {
        String shp = dir.resolve("basins.shp").toString();
        ICoordinateConversion geographic = new Geographic();
        IVectorDataWriter writer = VectorDataFactory.getGeoDataWriter(shp);
        writer.addPolygon(square(-95, 40, 1, geographic), Map.of("Name", "Upper"));
        writer.addPolygon(square(-94, 40, 0.5, geographic), Map.of("Name", "Lower"));
        writer.saveFiles();

        IVectorDataReader reader = VectorDataFactory.getGeoDataProcessor(shp);
        // Both polygons land in layer 0.
        assertEquals(2, reader.getShapeCountForLayer(0));
        // Index 1 is the second polygon added, "Lower".
        Object second = reader.getShapeForLayer(0, 1);
        assertEquals(IVectorDataReader.SHAPETYPE.polygon, reader.getShapeType(second));
        // The second square spans lon -94..-93.5 and lat 40..40.5, so the ring's largest x is
        // -93.5 and its largest y is 40.5.
        List<List<Point2D>> coords = reader.getShapeCoordsAsLL(second, null, true);
        assertEquals(-93.5, coords.get(0).stream().mapToDouble(Point2D::getX).max().getAsDouble(), 1e-9);
        assertEquals(40.5, coords.get(0).stream().mapToDouble(Point2D::getY).max().getAsDouble(), 1e-9);
        Map<String, Object> attributes = reader.getShapeMetadataAsMap(second);
        // The attribute was written under "Name" but is read back under "NAME".
        assertEquals("Lower", attributes.get("NAME"));
        // The second row has OBJECTID 2, so ids count from 1 in write order.
        assertEquals(2.0, ((Number) attributes.get("OBJECTID")).doubleValue());
        // SHAPE_AREA is the square's area in its own degree units: 0.5 * 0.5 = 0.25.
        assertEquals(0.25, ((Number) attributes.get("SHAPE_AREA")).doubleValue(), 1e-3);
        reader.close();
    }

    @Test
    void polygonAddedToAShapefileInAFolderNamedShpKeepsTheRowsThere(@TempDir Path dir) throws Exception {
        String shp = Files.createDirectory(dir.resolve("shp")).resolve("app.shp").toString();
        IVectorDataWriter writer = VectorDataFactory.getGeoDataWriter(shp);
        writer.addPolygon(square(-95, 40, 1, new Geographic()), Map.of("Name", "BOX2"));
        writer.saveFiles();
        // A second writer on the same path appends: the reader later finds both rows, with the
        // first file's row still first.
        writer = VectorDataFactory.getGeoDataWriter(shp);
        writer.addPolygon(square(-93, 40, 1, new Geographic()), Map.of("Name", "NEW1"));
        writer.saveFiles();

        VectorDataFactory.clearMapCache();
        IVectorDataReader reader = VectorDataFactory.getGeoDataProcessor(shp);
        assertEquals(2, reader.getShapeCountForLayer(0));
        assertEquals("BOX2", reader.getShapeMetadataAsMap(reader.getShapeForLayer(0, 0)).get("NAME"));
        assertEquals("NEW1", reader.getShapeMetadataAsMap(reader.getShapeForLayer(0, 1)).get("NAME"));
        reader.close();
    }

    @Test
    void polygonAddedToAShapefileWithoutPrjKeepsItsRows(@TempDir Path dir) throws Exception {
        String shp = dir.resolve("noprj.shp").toString();
        IVectorDataWriter writer = VectorDataFactory.getGeoDataWriter(shp);
        writer.addPolygon(square(-95, 40, 1, new Geographic()), Map.of("Name", "BOX2"));
        writer.saveFiles();
        // The .prj is removed between the two writes, and the append must still keep BOX2 ahead of
        // NEW1.
        Files.delete(dir.resolve("noprj.prj"));
        writer = VectorDataFactory.getGeoDataWriter(shp);
        writer.addPolygon(square(-93, 40, 1, new Geographic()), Map.of("Name", "NEW1"));
        writer.saveFiles();

        VectorDataFactory.clearMapCache();
        IVectorDataReader reader = VectorDataFactory.getGeoDataProcessor(shp);
        assertEquals("BOX2", reader.getShapeMetadataAsMap(reader.getShapeForLayer(0, 0)).get("NAME"));
        assertEquals("NEW1", reader.getShapeMetadataAsMap(reader.getShapeForLayer(0, 1)).get("NAME"));
        reader.close();
    }

    /** Two shapefiles of one name in different folders of a zip are extracted and read apart. */
    @Test
    void sameNamedShapefilesInZipFoldersStayApart(@TempDir Path dir) throws Exception {
        // The zip holds a/basins.* and b/basins.*, so both entry sets share one base name.
        Path zip = dir.resolve("maps.zip");
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip))) {
            for (String folder : List.of("a", "b")) {
                Path shp = Files.createDirectory(dir.resolve(folder)).resolve("basins.shp");
                IVectorDataWriter writer = VectorDataFactory.getGeoDataWriter(shp.toString());
                // Folder a starts at lon -95 and folder b at -90, so each reader's minimum x shows
                // which file it opened.
                writer.addPolygon(square(folder.equals("a") ? -95 : -90, 40, 1, new Geographic()), Map.of("Name", folder));
                writer.saveFiles();
                // These four extensions are the files copied into the zip for each shapefile.
                for (String ext : List.of("shp", "shx", "dbf", "prj")) {
                    out.putNextEntry(new ZipEntry(folder + "/basins." + ext));
                    out.write(Files.readAllBytes(dir.resolve(folder + "/basins." + ext)));
                }
            }
        }
        // Extracts under dir/out. The returned readers come back in the order a, b, which the
        // extent checks rely on.
        List<VectorDataReaderBase> readers = VectorDataFactory.getGeoDataProcessors(zip.toString(), null, dir.resolve("out").toString(),
                VectorDataFactory.FILEOVERWRITEOPTION.ifpartialgroupexists, false);
        assertEquals(2, readers.size());
        assertEquals(-95, readers.get(0).getMapExtentsLL().getMinX(), 1e-9);
        assertEquals(-90, readers.get(1).getMapExtentsLL().getMinX(), 1e-9);
    }

    @Test
    void basinAveragesWrittenAsGeoJson(@TempDir Path dir) throws Exception {
        // The container is filled by hand: union area 3.0 with average 1.5, and raw area 2.0. The
        // location name is read from the NAME metadata key.
        PolygonTinOverlapContainer basin = new PolygonTinOverlapContainer();
        basin.setPolygonMetaData(Map.of("NAME", "Upper"));
        basin.setLocationNameID("NAME");
        PolygonGeometryData union = new PolygonGeometryData();
        union.setArea(3.0);
        union.setAvgZ(1.5);
        basin.setTinPolyUnionGeometryData(union);
        PolygonGeometryData raw = new PolygonGeometryData();
        raw.setArea(2.0);
        basin.setRawPolygonGeometryData(raw);
        GeometryFactory gf = new GeometryFactory();
        // The ring has four coordinates with the first repeated, forming a closed triangle.
        Geometry polygon = gf.createPolygon(new Coordinate[] {new Coordinate(-95, 40), new Coordinate(-94, 40),
            new Coordinate(-94, 41), new Coordinate(-95, 40)});

        File out = dir.resolve("averages.geojson").toFile();
        GeotoolsGeoJSONWriter.writeFeatureCollectionToGeoJSON(null,
                PolygonTinOverlapFeatureCollectionCreator.create(List.of(basin), List.of(polygon)), out.getPath());

        JsonObject feature = JsonParser.parseString(Files.readString(out.toPath())).getAsJsonObject()
                .getAsJsonArray("features").get(0).getAsJsonObject();
        JsonObject properties = feature.getAsJsonObject("properties");
        // "subbasin" carries the value of the metadata key that setLocationNameID named.
        assertEquals("Upper", properties.get("subbasin").getAsString());
        // depth is the union average, 1.5. The volume below uses the union area of 3.0, not the
        // raw area of 2.0: 1.5 in is 0.125 ft, and 3 sq mi is 1920 acres, so 0.125 * 1920 = 240
        // ac-ft.
        assertEquals(1.5, properties.get("depth").getAsDouble());
        // 1.5 in over the 3 sq mi intersected area is 240 ac-ft
        assertEquals(240.0, properties.get("volume").getAsDouble(), 1e-9);
        assertEquals("Polygon", feature.getAsJsonObject("geometry").get("type").getAsString());
        // coordinates[0] is the outer ring, and its element 1 is the vertex (-94, 40), whose x is
        // -94.
        assertEquals(-94.0, feature.getAsJsonObject("geometry").getAsJsonArray("coordinates").get(0).getAsJsonArray()
                .get(1).getAsJsonArray().get(0).getAsDouble());
    }

    @Test
    void shapefileAndPolygonRules(@TempDir Path dir) throws Exception {
        // a shapefile whose .prj is missing cannot be placed on the earth, so it is not opened
        String shp = dir.resolve("noprj.shp").toString();
        // The polygon is written with no attributes.
        IVectorDataWriter writer = VectorDataFactory.getGeoDataWriter(shp);
        writer.addPolygon(square(-95, 40, 1, new Geographic()), Map.of());
        writer.saveFiles();
        Files.delete(dir.resolve("noprj.prj"));
        VectorDataFactory.clearMapCache();
        assertNull(VectorDataFactory.getGeoDataProcessor(shp));

        // a polygon needs a closed ring of at least four valid points
        assertFalse(new GeoreferencedPolygon<>("empty").isValid());
        // A null projection does not make the square invalid.
        GeoreferencedPolygon<ILatLonPoint> square = square(-95, 40, 1, null);
        assertTrue(square.isValid());
        // Index 2 is replaced while the first and last points stay equal, so the ring remains
        // closed with five points. Only the undefined longitude makes it invalid.
        square.set(2, new LatLonPoint(rma.util.RMAConst.UNDEF_DOUBLE, 40));
        assertFalse(square.isValid());
    }

    @Test
    void multipointShapeGivesAllItsPoints() throws Exception {
        AiShapeMultiPoint shape = new AiShapeMultiPoint(new Vector<>(List.of(new WorldPt(-95, 40), new WorldPt(-94, 41))));
        // Segment 0 of a multipoint returns every point in order as Point2D.Double values.
        List<Point2D> coords = new AiShapeMapReader("multi.shp").getShapeSegmentCoords(shape, 0, null, false);
        assertEquals(List.of(new Point2D.Double(-95, 40), new Point2D.Double(-94, 41)), coords);
    }
}
