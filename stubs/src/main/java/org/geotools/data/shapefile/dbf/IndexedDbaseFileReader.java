/* Stand-in for GeoTools' IndexedDbaseFileReader: reads the records of a dBase file in order or by
   record number, each value as the class of its column. */
package org.geotools.data.shapefile.dbf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.geotools.data.shapefile.files.ShpFileType;
import org.geotools.data.shapefile.files.ShpFiles;
import org.geotools.data.shapefile.shp.ShapefileReader;

public class IndexedDbaseFileReader {
    private final ShpFiles shpFiles;
    private final Charset charset;
    private final ByteBuffer buffer;
    private final int dataStart;
    private DbaseFileHeader header = new DbaseFileHeader();
    private int current;

    public IndexedDbaseFileReader(ShpFiles shpFiles, boolean useMemoryMappedBuffer) throws IOException {
        this(shpFiles, useMemoryMappedBuffer, StandardCharsets.ISO_8859_1);
    }

    public IndexedDbaseFileReader(ShpFiles shpFiles, boolean useMemoryMappedBuffer, Charset charset) throws IOException {
        this.shpFiles = shpFiles;
        this.charset = charset;
        buffer = ShapefileReader.readFully(shpFiles.getFile(ShpFileType.DBF), useMemoryMappedBuffer);
        header.readHeader(buffer);
        dataStart = buffer.order(ByteOrder.LITTLE_ENDIAN).getShort(8) & 0xFFFF;
        shpFiles.acquireRead(ShpFileType.DBF, this);
    }

    /** Null once closed. */
    public DbaseFileHeader getHeader() {
        return header;
    }

    public boolean hasNext() {
        return header != null && current < header.getNumRecords();
    }

    /** Moves to a record, numbered from 1. */
    public void goTo(int recordNumber) throws IOException {
        if (header == null || recordNumber < 1 || recordNumber > header.getNumRecords()) {
            throw new IOException("No dBase record " + recordNumber);
        }
        current = recordNumber - 1;
    }

    public Object[] readEntry() throws IOException {
        return readEntry(new Object[header.getNumFields()]);
    }

    public Object[] readEntry(Object[] values) throws IOException {
        if (!hasNext()) {
            throw new IOException("No more dBase records");
        }
        int at = dataStart + current * header.getRecordLength() + 1;
        for (int i = 0; i < header.getNumFields(); i++) {
            int length = header.getFieldLength(i);
            byte[] bytes = new byte[length];
            buffer.get(at, bytes);
            at += length;
            values[i] = value(new String(bytes, charset).trim(), i);
        }
        current++;
        return values;
    }

    private Object value(String text, int column) throws IOException {
        char type = header.getFieldType(column);
        if (type == 'C') {
            return text;
        }
        if (text.isEmpty() || text.startsWith("*")) {
            return null;
        }
        try {
            switch (type) {
                case 'L':
                    return "TtYy".indexOf(text.charAt(0)) >= 0 ? Boolean.TRUE : "FfNn".indexOf(text.charAt(0)) >= 0 ? Boolean.FALSE : null;
                case 'D':
                    return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).parse(text);
                case 'N':
                case 'F':
                    Class<?> c = header.getFieldClass(column);
                    double d = Double.parseDouble(text);
                    if (c == Integer.class) {
                        return (int) d;
                    }
                    return c == Long.class ? (Object) (long) d : (Object) d;
                default:
                    return text;
            }
        } catch (NumberFormatException | ParseException e) {
            throw new DbaseFileException("Bad value '" + text + "' in column " + header.getFieldName(column));
        }
    }

    public void close() throws IOException {
        header = null;
        shpFiles.unlockRead(ShpFileType.DBF, this);
    }
}
