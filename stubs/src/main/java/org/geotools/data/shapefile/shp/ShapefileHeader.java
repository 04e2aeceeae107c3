/* Stand-in for GeoTools' ShapefileHeader: the 100-byte header of a .shp or .shx file. */
package org.geotools.data.shapefile.shp;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.locationtech.jts.geom.Envelope;

public class ShapefileHeader {
    public static final int MAGIC = 9994;
    public static final int VERSION = 1000;

    private int fileLength;
    private ShapeType shapeType = ShapeType.NULL;
    private double minX, minY, maxX, maxY;

    /** Reads the header at the start of the buffer. */
    public void read(ByteBuffer buffer, boolean strict) throws ShapefileException {
        buffer.order(ByteOrder.BIG_ENDIAN);
        // Reads use absolute offsets, so the buffer's position is left unchanged, whereas GeoTools
        // reads relatively and leaves the position just past the 100-byte header.
        if (buffer.limit() < 100 || buffer.getInt(0) != MAGIC) {
            throw new ShapefileException("Not a shapefile: wrong file code");
        }
        fileLength = buffer.getInt(24);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        if (strict && buffer.getInt(28) != VERSION) {
            throw new ShapefileException("Unknown shapefile version " + buffer.getInt(28));
        }
        shapeType = ShapeType.forID(buffer.getInt(32));
        minX = buffer.getDouble(36);
        minY = buffer.getDouble(44);
        maxX = buffer.getDouble(52);
        maxY = buffer.getDouble(60);
    }

    /** Writes a header; the file length is in 16-bit words, the bounds may be null. */
    public static void write(ByteBuffer buffer, ShapeType type, int fileLengthInWords, Envelope bounds) {
        buffer.order(ByteOrder.BIG_ENDIAN).putInt(0, MAGIC).putInt(24, fileLengthInWords);
        buffer.order(ByteOrder.LITTLE_ENDIAN).putInt(28, VERSION).putInt(32, type.id);
        if (bounds != null && !bounds.isNull()) {
            buffer.putDouble(36, bounds.getMinX()).putDouble(44, bounds.getMinY())
                    .putDouble(52, bounds.getMaxX()).putDouble(60, bounds.getMaxY());
        }
    }

    /** In 16-bit words. */
    public int getFileLength() {
        return fileLength;
    }

    public ShapeType getShapeType() {
        return shapeType;
    }

    public double minX() {
        return minX;
    }

    public double minY() {
        return minY;
    }

    public double maxX() {
        return maxX;
    }

    public double maxY() {
        return maxY;
    }
}
