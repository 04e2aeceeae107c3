/*
 * Reads shapefile data in two ways. The first pulls raw JTS geometries straight from the .shp
 * records. The second asks the GeoTools DataStore lookup for a store on the file and returns its
 * features. Each ShpFiles handle is disposed through try-with-resources when the read ends.
 */
package hec.metvue.util.geo.io;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.geotools.data.DataStore;
import org.geotools.data.DataStoreFinder;
import org.geotools.data.FeatureSource;
import org.geotools.data.shapefile.files.ShpFiles;
import org.geotools.data.shapefile.shp.ShapefileReader;
import org.geotools.feature.FeatureCollection;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.filter.Filter;

public class GeometryIOUtils {
    
    /**
     * Returns an empty list when the file doesn't exist; otherwise returns one geometry per
     * record, in file order. The reader is closed in the finally block before the ShpFiles is
     * disposed.
     */
    public static List<Geometry> getGeometriesFromShapefile(String shapefile) throws IOException {
        List<Geometry> geometries = new ArrayList<>();
        if (Files.exists(Paths.get(shapefile))) {
            try (MyShapeFile shpFile = new MyShapeFile(shapefile)) {
                ShapefileReader shapeFileReader = new ShapefileReader(shpFile, false, false, new GeometryFactory());
                try {
                    while (shapeFileReader.hasNext()) {
                        ShapefileReader.Record nextRecord = shapeFileReader.nextRecord();
                        geometries.add((Geometry) nextRecord.shape());
                    }
                } finally {
                    shapeFileReader.close();
                }
            }
        }
        return geometries;
    }
    
    /**
     * The "url" parameter lets DataStoreFinder choose a store for the file. Only the first type
     * name is used, and Filter.INCLUDE returns every feature.
     */
    public static FeatureCollection<SimpleFeatureType, SimpleFeature> getFeatureCollection(String shapefile) throws MalformedURLException, IOException {
        File file = new File(shapefile);
        Map<String, Object> map = new HashMap<>();
        map.put("url", file.toURI().toURL());

        DataStore dataStore = DataStoreFinder.getDataStore(map);
        String typeName = dataStore.getTypeNames()[0];         
        FeatureSource<SimpleFeatureType, SimpleFeature> source =
                dataStore.getFeatureSource(typeName);
        Filter filter = Filter.INCLUDE;         
        return source.getFeatures(filter);
    }
    
    /**
     * close calls dispose, so try-with-resources releases the ShpFiles.
     */
    private static final class MyShapeFile extends ShpFiles implements AutoCloseable {

        public MyShapeFile(String fileName) throws IOException {
            super(fileName);
        }

        @Override
        public void close() {
            super.dispose();
        }
    }
}
