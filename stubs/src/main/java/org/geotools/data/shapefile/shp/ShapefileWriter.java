/* Stand-in for GeoTools' ShapefileWriter: writes a .shp file and its .shx index, one record a
   geometry; closing sets the file lengths and cuts off what an older, longer file left. */
package org.geotools.data.shapefile.shp;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;

import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;

public class ShapefileWriter {
    private final FileChannel shp, shx;
    private ShapeType type;
    private ShapeHandler handler;
    private Envelope bounds;
    private long shpPosition = 100;
    private int records;

    public ShapefileWriter(FileChannel shp, FileChannel shx) {
        this.shp = shp;
        this.shx = shx;
    }

    /** Starts both files; the record count and file length given are set again on close. */
    public void writeHeaders(Envelope bounds, ShapeType type, int numberOfGeometries, int fileLength) throws IOException {
        // Only types with ids up to 10 are accepted, so Z and M shapes throw here, though GeoTools
        // writes them.
        if (type.id > 10) {
            throw new ShapefileException("Only 2D shapes are written, not " + type);
        }
        this.type = type;
        this.bounds = bounds;
        handler = type.getShapeHandler(new GeometryFactory());
        writeHeader(shp, (100 + fileLength) / 2);
        writeHeader(shx, 50 + 4 * numberOfGeometries);
        shp.position(100);
        shx.position(100);
    }

    private void writeHeader(FileChannel channel, int lengthInWords) throws IOException {
        ByteBuffer header = ByteBuffer.allocate(100);
        ShapefileHeader.write(header, type, lengthInWords, bounds);
        header.rewind();
        channel.write(header, 0);
    }

    public void writeGeometry(Geometry geometry) throws IOException {
        if (handler == null) {
            throw new ShapefileException("writeHeaders must come first");
        }
        boolean isNull = geometry == null || geometry.isEmpty();
        int length = isNull ? 4 : handler.getLength(geometry);
        ByteBuffer record = ByteBuffer.allocate(8 + length);
        record.order(ByteOrder.BIG_ENDIAN).putInt(++records).putInt(length / 2);
        record.order(ByteOrder.LITTLE_ENDIAN).putInt(isNull ? 0 : type.id);
        if (!isNull) {
            handler.write(record, geometry);
        }
        record.flip();
        while (record.hasRemaining()) {
            shp.write(record);
        }
        ByteBuffer index = ByteBuffer.allocate(8).order(ByteOrder.BIG_ENDIAN);
        index.putInt((int) (shpPosition / 2)).putInt(length / 2).flip();
        while (index.hasRemaining()) {
            shx.write(index);
        }
        shpPosition += 8 + length;
    }

    public void close() throws IOException {
        try {
            if (handler != null) {
                writeHeader(shp, (int) (shpPosition / 2));
                writeHeader(shx, 50 + 4 * records);
                shp.truncate(shpPosition);
                shx.truncate(100 + 8L * records);
            }
        } finally {
            shp.close();
            shx.close();
        }
    }
}
