/* Stand-in for GeoTools' ShapefileDataStore: one shapefile as a data store of one feature type,
   "the_geom" from the .shp records, then the .dbf columns, in the CRS of the .prj. */
package org.geotools.data.shapefile;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.geotools.data.DataStore;
import org.geotools.data.Query;
import org.geotools.data.ServiceInfo;
import org.geotools.data.collection.ListFeatureCollection;
import org.geotools.data.shapefile.dbf.DbaseFileHeader;
import org.geotools.data.shapefile.dbf.IndexedDbaseFileReader;
import org.geotools.data.shapefile.files.ShpFileType;
import org.geotools.data.shapefile.files.ShpFiles;
import org.geotools.data.shapefile.shp.ShapeType;
import org.geotools.data.shapefile.shp.ShapefileHeader;
import org.geotools.data.shapefile.shp.ShapefileReader;
import org.geotools.data.simple.SimpleFeatureSource;
import org.geotools.feature.FeatureCollection;
import org.geotools.feature.NameImpl;
import org.geotools.feature.simple.SimpleFeatureImpl;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.geotools.filter.identity.FeatureIdImpl;
import org.geotools.geometry.jts.ReferencedEnvelope;
import org.geotools.referencing.CRS;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.MultiLineString;
import org.locationtech.jts.geom.MultiPoint;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Point;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.Name;
import org.opengis.filter.Filter;

public class ShapefileDataStore implements DataStore {
    public static final Charset DEFAULT_STRING_CHARSET = StandardCharsets.ISO_8859_1;

    private final URL url;
    private final File file;
    private final String typeName;
    private SimpleFeatureType schema;

    public ShapefileDataStore(URL url) {
        this.url = url;
        File f;
        try {
            f = new File(url.toURI());
        } catch (URISyntaxException | IllegalArgumentException e) {
            f = new File(url.getPath());
        }
        file = f;
        String name = f.getName();
        typeName = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
    }

    @Override
    public ServiceInfo getInfo() {
        return () -> {
            try {
                return url.toURI();
            } catch (URISyntaxException e) {
                return URI.create("file:" + file.getAbsolutePath());
            }
        };
    }

    @Override
    public String[] getTypeNames() {
        return new String[] {typeName};
    }

    @Override
    public List<Name> getNames() {
        return Collections.singletonList(new NameImpl(typeName));
    }

    public synchronized SimpleFeatureType getSchema() throws IOException {
        if (schema == null) {
            ShpFiles files = new ShpFiles(file.getAbsolutePath());
            ShapefileReader shp = new ShapefileReader(files, false, false, new GeometryFactory());
            ShapeType type = shp.getHeader().getShapeType();
            shp.close();
            SimpleFeatureTypeBuilder builder = new SimpleFeatureTypeBuilder();
            builder.setName(typeName);
            if (files.exists(ShpFileType.PRJ)) {
                try {
                    builder.setCRS(CRS.parseWKT(new String(Files.readAllBytes(files.getFile(ShpFileType.PRJ).toPath()),
                            StandardCharsets.ISO_8859_1).trim()));
                } catch (Exception e) {
                    // A .prj that can't be parsed leaves the features without a CRS.
                }
            }
            builder.add("the_geom", type.isPointType() ? Point.class : type.isMultiPointType() ? MultiPoint.class
                    : type.isLineType() ? MultiLineString.class : type.isPolygonType() ? MultiPolygon.class : Geometry.class);
            if (files.exists(ShpFileType.DBF)) {
                IndexedDbaseFileReader dbf = new IndexedDbaseFileReader(files, false, DEFAULT_STRING_CHARSET);
                DbaseFileHeader header = dbf.getHeader();
                for (int i = 0; i < header.getNumFields(); i++) {
                    builder.add(header.getFieldName(i), header.getFieldClass(i));
                }
                dbf.close();
            }
            files.dispose();
            schema = builder.buildFeatureType();
        }
        return schema;
    }

    @Override
    public SimpleFeatureType getSchema(Name name) throws IOException {
        check(name.getLocalPart());
        return getSchema();
    }

    private void check(String name) throws IOException {
        if (!typeName.equals(name)) {
            throw new IOException("No feature type " + name + " in " + file);
        }
    }

    @Override
    public SimpleFeatureSource getFeatureSource(Name name) throws IOException {
        return getFeatureSource(name.getLocalPart());
    }

    @Override
    public SimpleFeatureSource getFeatureSource(String name) throws IOException {
        check(name);
        SimpleFeatureType type = getSchema();
        return new SimpleFeatureSource() {
            @Override
            public SimpleFeatureType getSchema() {
                return type;
            }

            @Override
            public FeatureCollection<SimpleFeatureType, SimpleFeature> getFeatures() throws IOException {
                return getFeatures(Filter.INCLUDE);
            }

            @Override
            public FeatureCollection<SimpleFeatureType, SimpleFeature> getFeatures(Filter filter) throws IOException {
                // Each call reads every record of the file into memory, then tests the filter on
                // each one. GeoTools instead returns a collection that reads the file only when it
                // is iterated.
                List<SimpleFeature> features = new ArrayList<>();
                for (SimpleFeature f : readAll(type)) {
                    if (filter.evaluate(f)) {
                        features.add(f);
                    }
                }
                return new ListFeatureCollection(type, features);
            }

            @Override
            public int getCount(Query query) throws IOException {
                // The query is ignored, so this is always the number of records in the file, found
                // by reading all of them. GeoTools applies the query's filter when counting.
                return readAll(type).size();
            }

            @Override
            public ReferencedEnvelope getBounds() throws IOException {
                ShpFiles files = new ShpFiles(file.getAbsolutePath());
                ShapefileReader shp = new ShapefileReader(files, false, false, new GeometryFactory());
                ShapefileHeader h = shp.getHeader();
                shp.close();
                files.dispose();
                return new ReferencedEnvelope(new Envelope(h.minX(), h.maxX(), h.minY(), h.maxY()), type.getCoordinateReferenceSystem());
            }
        };
    }

    private List<SimpleFeature> readAll(SimpleFeatureType type) throws IOException {
        ShpFiles files = new ShpFiles(file.getAbsolutePath());
        ShapefileReader shp = new ShapefileReader(files, false, false, new GeometryFactory());
        IndexedDbaseFileReader dbf = files.exists(ShpFileType.DBF) ? new IndexedDbaseFileReader(files, false, DEFAULT_STRING_CHARSET) : null;
        List<SimpleFeature> features = new ArrayList<>();
        try {
            while (shp.hasNext()) {
                Object[] values = new Object[type.getAttributeCount()];
                values[0] = shp.nextRecord().shape();
                if (dbf != null && dbf.hasNext()) {
                    Object[] row = dbf.readEntry();
                    System.arraycopy(row, 0, values, 1, Math.min(row.length, values.length - 1));
                }
                features.add(new SimpleFeatureImpl(values, type, new FeatureIdImpl(typeName + "." + (features.size() + 1)), false));
            }
        } finally {
            shp.close();
            if (dbf != null) {
                dbf.close();
            }
            files.dispose();
        }
        return features;
    }

    @Override
    public void dispose() {
        schema = null;
    }
}
