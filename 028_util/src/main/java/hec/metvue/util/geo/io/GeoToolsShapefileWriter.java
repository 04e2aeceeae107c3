/*
 * Holds a polygon shapefile's geometries, dBase columns and rows, and projection in memory, and
 * writes them back as .shp/.shx, .prj and .dbf files. The constructor loads whichever of those
 * files already exist next to the given path. Callers then add polygons, replace the last one, add
 * or remove columns, or swap the header, and finally call saveFiles. Entries in _geometries and
 * rows in _dbfValue are meant to line up by index, one row per polygon. The projection comes from
 * an existing .prj, from setCoordinateReferenceSystem, or from the first polygon added, and later
 * polygons are switched to it.
 */
package hec.metvue.util.geo.io;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.shp.IVectorDataHeader;
import hec.metvue.util.interfaces.shp.IVectorDataWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.BufferUnderflowException;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.geotools.data.shapefile.dbf.DbaseFileException;
import org.geotools.data.shapefile.dbf.DbaseFileHeader;
import org.geotools.data.shapefile.dbf.DbaseFileWriter;
import org.geotools.data.shapefile.dbf.IndexedDbaseFileReader;
import org.geotools.data.shapefile.files.ShpFileType;
import org.geotools.data.shapefile.files.ShpFiles;
import org.geotools.data.shapefile.shp.ShapeHandler;
import org.geotools.data.shapefile.shp.ShapeType;
import org.geotools.data.shapefile.shp.ShapefileException;
import org.geotools.data.shapefile.shp.ShapefileWriter;
import org.geotools.geometry.jts.JTSFactoryFinder;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Polygon;

public class GeoToolsShapefileWriter implements IVectorDataWriter {

    /**
     * Column layout of the .dbf; addColumnToDbf, setHeader and writeHeader can each replace it
     * with a different object.
     */
    private DbaseFileHeader _header;
    /**
     * Path to the .shp; the .dbf and .prj checks derive their names by swapping a trailing
     * lowercase "shp".
     */
    private String _shapefile;
    /**
     * One mutable row per record; after getHeader or setHeader this may be the same list object
     * another header holds.
     */
    private List<List<Object>> _dbfValue = new ArrayList<>();
    private List<Geometry> _geometries;
    /**
     * Null until it is read from a .prj, set directly, or taken from the first polygon in
     * checkCrs; writePrj needs it set.
     */
    private ICoordinateConversion _crs;

    /**
     * The loaders run in this order, and initCrs only creates a header if none exists yet. If a
     * truncated file throws BufferUnderflowException, the writer falls back to an empty header and
     * no geometries, and the next save rewrites the files. When that happens before initCrs, _crs
     * stays null until a polygon or setCoordinateReferenceSystem supplies one.
     */
    public GeoToolsShapefileWriter(String file) throws IOException {
        _shapefile = file;
        try {
            initHeader();
            initShapes();
            initCrs();
        } catch (BufferUnderflowException e) {
            Logger.getLogger(GeoToolsShapefileWriter.class.getName())
                    .log(Level.FINE, "Can't read file. Rewriting entire file", e);
            _header = new DbaseFileHeader();
            _geometries = new ArrayList<>();
        }
    }

    private void initCrs() throws IOException {
        // Both the .shp and its .prj must exist; for example, "basin.shp" is paired with
        // "basin.prj".
        if (Files.exists(Paths.get(_shapefile)) && Files.exists(Paths.get(_shapefile.replaceFirst("shp$","prj")))) {
            try (MyShapeFile  shpFile = new MyShapeFile(_shapefile)) {
                String prjFilename = shpFile.get(ShpFileType.PRJ);
                if(prjFilename.startsWith("file:/")){
                    // Turns the file URL into a plain file path; when the URL is not a valid URI,
                    // the scheme is stripped and spaces decoded by hand.
                    try {
                        prjFilename = Paths.get(new URL(prjFilename).toURI()).toString();
                    } catch (URISyntaxException ex) {
                        prjFilename = prjFilename.substring(6).replace("%20", " ");
                    }
                }
                // The \\Z delimiter makes next() return the whole file, so multi-line WKT is read
                // as one string.
                String wkt = new Scanner(new File(prjFilename)).useDelimiter("\\Z").next();
                _crs = GeotoolsCoordinateConverter.getCoordinateConverter(wkt);
            }
        }   else {
            // Makes sure a header exists even when there is no projection file to read.
            if (_header == null) {
                _header = new DbaseFileHeader();
            }
        }
    }

    private void initHeader() throws IOException {
        // Without both a .shp and its .dbf, the writer starts with an empty header and no rows.
        if (Files.exists(Paths.get(_shapefile)) && Files.exists(Paths.get(_shapefile.replaceFirst("shp$", "dbf")))) {
            try(MyShapeFile shpFile = new MyShapeFile(_shapefile)){
                IndexedDbaseFileReader dbfFileReader = new IndexedDbaseFileReader(shpFile, false);
                 _header = dbfFileReader.getHeader();
                 while (dbfFileReader.hasNext()) {
                     // rows must stay resizable for column adds and removes
                     _dbfValue.add(new ArrayList<>(Arrays.asList(dbfFileReader.readEntry())));
                 }
            }
           
        } else {
            _header = new DbaseFileHeader();
        }
    }

    private void initShapes() throws IOException {
            // Returns an empty list when the .shp is absent, so addPolygon has a list to append
            // to.
            _geometries = GeometryIOUtils.getGeometriesFromShapefile(_shapefile);
    }

    @Override
    public void removeColumnFromDbf(String columnName) {
        // The position is found before the header drops the column, so each row loses the value at
        // that same index; the name must be in the header.
        int index = getIndexOfColumnName(columnName);
        _header.removeColumn(columnName);
        for (List<Object> values : _dbfValue) {
            values.remove(index);
        }
    }

    /**
     * Case-sensitive linear search: the first match wins if names repeat, and -1 means no column
     * has that name.
     */
    private int getIndexOfColumnName(String columnName) {
        int index = -1;
        for (int i = 0; i < _header.getNumFields(); i++) {
            if (_header.getFieldName(i).equals(columnName)) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void addColumnToDbf(ColumnDef def, int index) throws DbaseFileException {
        // An index beyond the current field count simply appends the column to the header.
        if (index > _header.getNumFields()) {
            _header.addColumn(def.getName(), def.getType(), def.getLength(), def.getDecimalCount());
        } else {
            // Otherwise a new header is built by copying the old fields in order and inserting the
            // new one at index. After the insert, originalCountAdjuster shifts later reads back by
            // one so no old field is skipped. For example, fields [A,B] with index 1 become
            // [A,new,B], and i=2 reads old field 1.
            DbaseFileHeader tempHeader = new DbaseFileHeader();
            int originalCountAdjuster = 0;
            for (int i = 0; i < _header.getNumFields() + 1; i++) {
                if (i == index) {
                    tempHeader.addColumn(def.getName(), def.getType(), def.getLength(), def.getDecimalCount());
                    originalCountAdjuster = -1;
                } else {
                    tempHeader.addColumn(_header.getFieldName(i + originalCountAdjuster),
                            _header.getFieldType(i + originalCountAdjuster),
                            _header.getFieldLength(i + originalCountAdjuster),
                            _header.getFieldDecimalCount(i + originalCountAdjuster));
                }
            }
            _header = tempHeader;
            // Every existing row gets a null placeholder at the same position, so values stay
            // aligned with their columns.
            for (List<Object> values : _dbfValue) {
                values.add(index, null);
            }
        }
    }

    @Override
    public void saveFiles() throws IOException {
        // Files are written in the order .shp/.shx, .prj, .dbf. writeDbfFile logs its own
        // IOExceptions instead of throwing them, so the caller only sees failures from the first
        // two.
        writeShapefile();
        writePrj();
        writeDbfFile();
    }

    private void writeShapefile() throws IOException {
        try(MyShapeFile shpFiles = new MyShapeFile(_shapefile)) {
            // Both channels open read-write on files that getFileForWrite creates if they are
            // missing. ShapefileWriter fills the .shp with records and the .shx with matching
            // index entries.
            FileChannel shpChannel = new RandomAccessFile(getFileForWrite(shpFiles, ShpFileType.SHP), "rw").getChannel();
            FileChannel shxChannel = new RandomAccessFile(getFileForWrite(shpFiles, ShpFileType.SHX), "rw").getChannel();
            ShapefileWriter shpWriter = new ShapefileWriter(shpChannel, shxChannel);
            // The headers carry the overall bounding box, the polygon type, the record count and
            // the total length, so they go out before any record.
            shpWriter.writeHeaders(getEnvelope(), ShapeType.POLYGON, _geometries.size(), computeFileLength());
            for (Geometry geo : _geometries) {
                shpWriter.writeGeometry(geo);
            }
            shpWriter.close();
        }
    }

    /**
     * Sums the 100-byte file header and the record lengths that the polygon handler reports, each
     * plus its record header.
     */
    private int computeFileLength() throws ShapefileException {
        int retval = 100;
        ShapeHandler shpHandler = ShapeType.POLYGON.getShapeHandler(new GeometryFactory());
        for (Geometry geometry : _geometries) {
            retval = retval + shpHandler.getLength(geometry) + 8; // plus the 8-byte record header
        }
        return retval;
    }

    private void writePrj() throws IOException {
        try (
            MyShapeFile  shpFiles = new MyShapeFile(_shapefile);
            FileWriter prjWriter = new FileWriter(getFileForWrite(shpFiles, ShpFileType.PRJ))) {
            // Newlines and double spaces are removed so the .prj holds the WKT on one line; _crs
            // must be non-null at this point.
            String wkt = _crs.getWKT().replaceAll("\n", "").replaceAll("  ", "");
            prjWriter.write(wkt);
        }
    }

    /**
     * Turns the file URL that ShpFiles gives for the requested type into a local path; if the URL
     * is not a valid URI, the "file:/" prefix is dropped instead. An empty file is created when
     * none exists, so the channel, writer or copy that follows has something to open.
     */
    private String getFileForWrite(MyShapeFile shpFiles, ShpFileType type) throws IOException {
        String file;
        try {
            file = Paths.get(new URL(shpFiles.getFileNames().get(type)) .toURI()).toString();
        } catch (URISyntaxException ex) {
            file = shpFiles.getFileNames().get(type).replace("file:/", "");
        }

        if (!Files.exists(Paths.get(file))) {
            Files.createFile(Paths.get(file));
        }

        return file;
    }

    private void writeDbfFile() {
        try {
            // The record count goes into the header before the writer is built, because the header
            // is written first.
            _header.setNumRecords(_dbfValue.size());
            try(MyShapeFile shpFile = new MyShapeFile(_shapefile)) {
                Path src = Paths.get(getFileForWrite(shpFile, ShpFileType.DBF));
                // The current .dbf is copied to a sibling such as "basin.dbf.bak" before
                // FileOutputStream truncates it.
                Path dst = Paths.get(src.toString() + ".bak");
                Files.copy(src, dst, StandardCopyOption.REPLACE_EXISTING);
                FileChannel wc = new FileOutputStream(src.toFile()).getChannel();               
                try (MyDbaseFileWriter dbfWriter = new MyDbaseFileWriter(_header, wc)) {
                    for (List<Object> row : _dbfValue) {
                        // Each row is written as an array of its values in column order.
                        dbfWriter.write(row.toArray(new Object[row.size()]));
                    }
                }
            }
        } catch (IOException ex) {
            // Logged at SEVERE and not rethrown.
            Logger.getLogger(GeoToolsShapefileWriter.class.getName()).log(Level.SEVERE, "Unable to write DBF file", ex);
        }
    }

    @Override
    public void writeHeader(String shapefile, IVectorDataHeader header) {
        // The cast means only GeoToolsShapefileHeader is accepted here. Its row list is taken by
        // reference, so later edits to that header's rows also change what this writer saves.
        _header = ((GeoToolsShapefileHeader) header).getGeotoolsHeader();
        _dbfValue = header.getHeaderValues();
        writeDbfFile();
    }

    @Override
    public void setCoordinateReferenceSystem(ICoordinateConversion crs) {
        _crs = crs;
    }

    @Override
    public void addPolygon(GeoreferencedPolygon<? extends ILatLonPoint> polygon, Map<String, Object> headerEntries) {
        // checkCrs runs first, so the points are read back in the file's projection.
        checkCrs(polygon);
        Polygon geometry = getGeometryForPolygon(polygon);
        // The geometry is appended before its row. If adding the default columns throws, the
        // exception is only logged and this geometry is left without a row.
        this._geometries.add(geometry);
        try {
            _dbfValue.add(createNewHeaderRow(polygon, headerEntries));
            // Keeps the header's record count equal to the number of rows.
            _header.setNumRecords(_dbfValue.size());
        } catch (DbaseFileException ex) {
            Logger.getLogger(GeoToolsShapefileWriter.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public void replaceLastPolygon(GeoreferencedPolygon<? extends ILatLonPoint> polygon) {
        checkCrs(polygon);
        Polygon geometry = getGeometryForPolygon(polygon);
        // Only the geometry is swapped; the last row, including its stored Shape_Leng and
        // Shape_Area, stays as it was.
        this._geometries.remove(_geometries.size() - 1);
        this._geometries.add(geometry);
    }

    private void checkCrs(GeoreferencedPolygon<? extends ILatLonPoint> polygon) {
        // Builds a converter from the polygon's WKT and compares it with the file's using equals.
        // On a mismatch, the polygon object itself is switched with setProjection, so the caller
        // sees the change. With no file projection yet, the polygon's becomes the file's.
        ICoordinateConversion incomingCrs = GeotoolsCoordinateConverter.getCoordinateConverter(polygon.getProjection().getWKT());
        if (_crs != null) {
            if (!_crs.equals(incomingCrs)) {
                Logger.getLogger(GeoToolsShapefileWriter.class.getName()).log(Level.WARNING, "Polygon projection does not match the file. Converting polygon to match file.");
                polygon.setProjection(_crs);
            }
        } else {
            _crs = incomingCrs;
        }
    }

    private Polygon getGeometryForPolygon(GeoreferencedPolygon<? extends ILatLonPoint> polygon) {
        // JTS only builds a LinearRing from a closed sequence, so the polygon's last point must
        // repeat its first; only the projected X and Y are kept.
        GeometryFactory geometryFactory = JTSFactoryFinder.getGeometryFactory();
        Coordinate[] coords = new Coordinate[polygon.size()];
        for (int i = 0; i < polygon.size(); i++) {
            IXYPoint point = polygon.getProjectedPoint(i);
            coords[i] = new Coordinate(point.getX(), point.getY());
        }
        LinearRing ring = geometryFactory.createLinearRing(coords);

        // A null hole array gives a polygon that has only its outer shell.
        LinearRing[] holes = null;
        Polygon geometry = geometryFactory.createPolygon(ring, holes);
        return geometry;
    }

    private List<Object> createNewHeaderRow(GeoreferencedPolygon geometry, Map<String, Object> headerEntries) throws DbaseFileException {
        // The empty shape file doesn't have any columns. If this is the first entry added, add hec-ras style columns
        if (this._header.getNumFields() <= 0) {
            // Given these index arguments, the insert logic in addColumnToDbf produces the order
            // OBJECTID, Shape_Leng, Shape_Area, Name: Name first lands at 1, then Shape_Leng
            // pushes it to 2, then Shape_Area pushes it to 3.
            addColumnToDbf(new ColumnDef("OBJECTID", 'N', 4, 0), 0);
            addColumnToDbf(new ColumnDef("Name", 'C', 10, 0), 1);
            addColumnToDbf(new ColumnDef("Shape_Leng", 'N', 10, 3), 1);
            addColumnToDbf(new ColumnDef("Shape_Area", 'N', 10, 3), 2);
        }

        List<Object> retval = new ArrayList<>();
        for (int i = 0; i < this._header.getNumFields(); i++) {
            // The three built-in columns are filled from the polygon and ignore headerEntries.
            // Other columns take the entry whose key matches the field name exactly, otherwise a
            // default by type: 'N' 0.0, 'C' empty string, 'D' the current time, 'L' false, and
            // null for anything else.
            if (this._header.getFieldName(i).equals("OBJECTID")) {
                // For example, existing ids 3 and 7 give 8, and with no rows the first id is 1.
                retval.add(this.getMaxObjectId() + 1);
            } else if (this._header.getFieldName(i).equals("Shape_Leng")) {
                retval.add(geometry.getPerimeter());
            } else if (this._header.getFieldName(i).equals("Shape_Area")) {
                retval.add(geometry.getArea());
            } else if (headerEntries.containsKey(this._header.getFieldName(i))) {
                retval.add(headerEntries.get(this._header.getFieldName(i)));
            } else {
                switch (this._header.getFieldType(i)) {
                    case 'N':
                        retval.add(0d);
                        break;
                    case 'C':
                        retval.add("");
                        break;
                    case 'D':
                        retval.add(new Date());
                        break;
                    case 'L':
                        retval.add(false);
                        break;
                    default:
                        retval.add(null);
                        break;
                }
            }
        }
        return retval;
    }

    /**
     * Finds the OBJECTID column and returns the largest Integer value in it. Values that are not
     * Integers, such as nulls, are skipped, and the result is 0 when no column matches or no row
     * holds an Integer.
     */
    private int getMaxObjectId() {
        int retval = 0;
        int i = 0;
        while (i < this._header.getHeaderLength()) {
            if (this._header.getFieldName(i).equals("OBJECTID")) {
                for (List<Object> obj : _dbfValue) {
                    if (obj.get(i) instanceof Integer) {
                        if (((int) obj.get(i)) > retval) {
                            retval = (int) obj.get(i);
                        }
                    }
                }
                break;
            }
            i++;
        }
        return retval;
    }

    /**
     * Builds the combined bounds of all geometries, starting from a copy so expandToInclude
     * doesn't alter the first geometry's cached envelope. Returns null when there are no
     * geometries.
     */
    private Envelope getEnvelope() {
        Envelope retval = null;
        for (Geometry geo :  _geometries) {
            Envelope tempEnv = geo.getEnvelopeInternal();
            if (retval == null) {
                retval = new Envelope(tempEnv);
            } else {
                retval.expandToInclude(tempEnv);
            }
        }
        return retval;
    }

    @Override
    public IVectorDataHeader getHeader() {
        // The wrapper shares both the live header and the row list, so edits made through it reach
        // this writer.
        return new GeoToolsShapefileHeader(_header, _dbfValue);
    }

    @Override
    public void setHeader(IVectorDataHeader header) {
        // Rejects other implementations, because the GeoTools header object is needed for writing.
        if (!(header instanceof GeoToolsShapefileHeader)) {
            throw new IllegalArgumentException("Header must be a geotools header.");
        }
        _header = ((GeoToolsShapefileHeader)header).getGeotoolsHeader();
        _dbfValue = ((GeoToolsShapefileHeader)header).getHeaderValues();
    }
    
    /**
     * Adds AutoCloseable so the dBase writer can sit in try-with-resources; close just delegates
     * to the superclass.
     */
    private class MyDbaseFileWriter extends DbaseFileWriter implements AutoCloseable {

        public MyDbaseFileWriter(DbaseFileHeader header, WritableByteChannel out) throws IOException {
            super(header, out);
        }

        public MyDbaseFileWriter(DbaseFileHeader header, WritableByteChannel out, Charset charset) throws IOException {
            super(header, out, charset);
        }

        public MyDbaseFileWriter(DbaseFileHeader header, WritableByteChannel out, Charset charset, TimeZone timeZone) throws IOException {
            super(header, out, charset, timeZone);
        }

        @Override
        public void close() throws IOException {
            super.close();
        }
        
        
    }

    /**
     * close calls dispose, so try-with-resources disposes the ShpFiles at the end of each block.
     */
    private class MyShapeFile extends ShpFiles implements AutoCloseable {
        public MyShapeFile(String fileName) throws IOException {
            super(fileName);
        }

        @Override
        public void close() {
            super.dispose();
        }
    }
}
