/* Stand-in for GeoTools' IndexFile: the .shx index, giving the offset and length of each record. */
package org.geotools.data.shapefile.shp;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.geotools.data.shapefile.files.ShpFileType;
import org.geotools.data.shapefile.files.ShpFiles;

public class IndexFile {
    private final ShpFiles shpFiles;
    private final ByteBuffer buffer;
    private final int count;

    public IndexFile(ShpFiles shpFiles, boolean useMemoryMapped) throws IOException {
        this.shpFiles = shpFiles;
        // The .shx is read whole into memory even when useMemoryMapped is true, whereas GeoTools
        // can map it.
        buffer = ShapefileReader.readFully(shpFiles.getFile(ShpFileType.SHX), useMemoryMapped);
        ShapefileHeader header = new ShapefileHeader();
        header.read(buffer, false);
        buffer.order(ByteOrder.BIG_ENDIAN);
        count = Math.max(0, (Math.min(buffer.limit(), header.getFileLength() * 2) - 100) / 8);
        shpFiles.acquireRead(ShpFileType.SHX, this);
    }

    public int getRecordCount() {
        return count;
    }

    /** In 16-bit words. */
    public int getOffset(int index) throws IOException {
        check(index);
        return buffer.getInt(100 + 8 * index);
    }

    public int getOffsetInBytes(int index) throws IOException {
        return 2 * getOffset(index);
    }

    /** In 16-bit words: a null shape has 2. */
    public int getContentLength(int index) throws IOException {
        check(index);
        return buffer.getInt(104 + 8 * index);
    }

    private void check(int index) throws IOException {
        if (index < 0 || index >= count) {
            throw new IOException("No record " + index + " in the index of " + count);
        }
    }

    public void close() throws IOException {
        shpFiles.unlockRead(ShpFileType.SHX, this);
    }
}
