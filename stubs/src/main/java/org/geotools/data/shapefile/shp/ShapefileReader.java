/* Stand-in for GeoTools' ShapefileReader: reads the records of a .shp file in order, or one record at
   a byte offset, as JTS geometries. */
package org.geotools.data.shapefile.shp;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.geotools.data.shapefile.files.ShpFileType;
import org.geotools.data.shapefile.files.ShpFiles;
import org.locationtech.jts.geom.GeometryFactory;

public class ShapefileReader {

    /** One record: its shape and where it starts in the file. */
    public final class Record {
        public final int number;
        public final int offset;
        private final Object shape;

        Record(int number, int offset, Object shape) {
            this.number = number;
            this.offset = offset;
            this.shape = shape;
        }

        /** The geometry; null for a null shape. */
        public Object shape() {
            return shape;
        }

        public int offset() {
            return offset;
        }
    }

    private final ShpFiles shpFiles;
    private final ShapefileHeader header = new ShapefileHeader();
    private final GeometryFactory factory;
    private ByteBuffer buffer;
    private final int end;
    private int next = 100;
    private boolean useShx = true;

    public ShapefileReader(ShpFiles shpFiles, boolean strict, boolean useMemoryMapped, GeometryFactory factory) throws IOException {
        this.shpFiles = shpFiles;
        this.factory = factory;
        buffer = readFully(shpFiles.getFile(ShpFileType.SHP), useMemoryMapped);
        header.read(buffer, strict);
        end = Math.min(buffer.limit(), header.getFileLength() * 2);
        shpFiles.acquireRead(ShpFileType.SHP, this);
    }

    /**
     * The whole file, read into memory. A memory map is not used even when asked for: the writers
     * rewrite and shorten these files while readers may still hold them.
     */
    public static ByteBuffer readFully(File file, boolean memoryMapped) throws IOException {
        return ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
    }

    public ShapefileHeader getHeader() {
        return header;
    }

    public boolean hasNext() {
        return next + 8 <= end;
    }

    public synchronized Record nextRecord() throws IOException {
        Record r = recordAt(next);
        buffer.order(ByteOrder.BIG_ENDIAN);
        next += 8 + 2 * buffer.getInt(next + 4);
        return r;
    }

    /** The shape of the record that starts at the given byte offset. */
    public Object shapeAt(int offset) throws IOException {
        return recordAt(offset).shape;
    }

    private synchronized Record recordAt(int offset) throws IOException {
        if (buffer == null) {
            throw new IOException("The shapefile reader is closed");
        }
        if (offset < 100 || offset + 12 > end) {
            throw new ShapefileException("No record at offset " + offset);
        }
        buffer.order(ByteOrder.BIG_ENDIAN);
        int number = buffer.getInt(offset);
        int contentLength = 2 * buffer.getInt(offset + 4);
        if (offset + 8 + contentLength > end) {
            throw new ShapefileException("Record " + number + " runs past the end of the file");
        }
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        ShapeType type = ShapeType.forID(buffer.getInt(offset + 8));
        if (type == ShapeType.NULL) {
            return new Record(number, offset, null);
        }
        ByteBuffer content = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        content.position(offset + 12);
        return new Record(number, offset, type.getShapeHandler(factory).read(content, type, contentLength));
    }

    /** Records are found by offset from here on, without the index file. */
    public void disableShxUsage() {
        // Nothing reads this flag, so reading is unchanged; GeoTools stops using the .shx file
        // after this call.
        useShx = false;
    }

    public synchronized void close() throws IOException {
        buffer = null;
        shpFiles.unlockRead(ShpFileType.SHP, this);
    }
}
