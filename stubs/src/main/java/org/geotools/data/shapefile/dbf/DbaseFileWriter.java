/* Stand-in for GeoTools' DbaseFileWriter: writes a dBase III file, its header first and then one
   fixed-width record a row; close ends the file. */
package org.geotools.data.shapefile.dbf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DbaseFileWriter {
    private final DbaseFileHeader header;
    private final WritableByteChannel out;
    private final Charset charset;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);

    public DbaseFileWriter(DbaseFileHeader header, WritableByteChannel out) throws IOException {
        this(header, out, StandardCharsets.ISO_8859_1);
    }

    public DbaseFileWriter(DbaseFileHeader header, WritableByteChannel out, Charset charset) throws IOException {
        this(header, out, charset, TimeZone.getDefault());
    }

    public DbaseFileWriter(DbaseFileHeader header, WritableByteChannel out, Charset charset, TimeZone timeZone) throws IOException {
        this.header = header;
        this.out = out;
        this.charset = charset == null ? StandardCharsets.ISO_8859_1 : charset;
        dateFormat.setTimeZone(timeZone == null ? TimeZone.getDefault() : timeZone);
        header.writeHeader(out);
    }

    /** One value a column, in column order. */
    public void write(Object[] record) throws IOException {
        if (record.length != header.getNumFields()) {
            throw new DbaseFileException("A record has " + header.getNumFields() + " values, not " + record.length);
        }
        ByteBuffer b = ByteBuffer.allocate(header.getRecordLength());
        b.put((byte) ' ');
        for (int i = 0; i < record.length; i++) {
            int length = header.getFieldLength(i);
            byte[] cell = new byte[length];
            Arrays.fill(cell, (byte) ' ');
            String text = format(record[i], header.getFieldType(i), length, header.getFieldDecimalCount(i));
            byte[] bytes = text.getBytes(charset);
            boolean left = header.getFieldType(i) == 'C';
            int n = Math.min(bytes.length, length);
            System.arraycopy(bytes, 0, cell, left ? 0 : length - n, n);
            b.put(cell);
        }
        b.flip();
        while (b.hasRemaining()) {
            out.write(b);
        }
    }

    private String format(Object value, char type, int length, int decimals) {
        if (value == null) {
            return type == 'L' ? "?" : "";
        }
        switch (type) {
            case 'N':
            case 'F':
                Double number = value instanceof Number ? Double.valueOf(((Number) value).doubleValue()) : parse(value.toString());
                if (number == null || number.isNaN() || number.isInfinite()) {
                    return "";
                }
                // Fewer decimals when the number would not fit; stars when it still does not.
                for (int d = decimals; d >= 0; d--) {
                    String s = String.format(Locale.ROOT, "%." + d + "f", number);
                    if (s.length() <= length) {
                        return s;
                    }
                }
                return "*".repeat(length);
            case 'L':
                return value instanceof Boolean ? ((Boolean) value ? "T" : "F") : "?";
            case 'D':
                return value instanceof Date ? dateFormat.format((Date) value) : "";
            default:
                boolean text = value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                        || value instanceof Character || value instanceof Date;
                return text ? value.toString() : "";
        }
    }

    private static Double parse(String text) {
        try {
            return Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void close() throws IOException {
        out.write(ByteBuffer.wrap(new byte[] {0x1A}));
        out.close();
    }
}
