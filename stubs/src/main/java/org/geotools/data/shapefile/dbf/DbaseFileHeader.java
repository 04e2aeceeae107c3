/* Stand-in for GeoTools' DbaseFileHeader: the columns (name, type, length, decimals) and record count
   of a dBase III file, read from and written to its header. */
package org.geotools.data.shapefile.dbf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DbaseFileHeader {

    private static final class Field {
        final String name;
        final char type;
        final int length, decimals;

        Field(String name, char type, int length, int decimals) {
            this.name = name;
            this.type = type;
            this.length = length;
            this.decimals = decimals;
        }
    }

    private final List<Field> fields = new ArrayList<>();
    private int numRecords;

    /**
     * Names are cut to the 10 characters dBase keeps. Types: C (text, up to 254), N and F
     * (numbers), L (logical) and D (date).
     */
    public void addColumn(String name, char type, int length, int decimalCount) throws DbaseFileException {
        if (name == null || name.isEmpty()) {
            throw new DbaseFileException("A column needs a name");
        }
        char t = Character.toUpperCase(type);
        switch (t) {
            case 'C':
                length = Math.min(Math.max(length, 1), 254);
                decimalCount = 0;
                break;
            case 'N':
            case 'F':
                length = Math.min(Math.max(length, 1), 33);
                decimalCount = Math.max(0, Math.min(decimalCount, length - 2));
                break;
            case 'L':
                length = 1;
                decimalCount = 0;
                break;
            case 'D':
                length = 8;
                decimalCount = 0;
                break;
            default:
                throw new DbaseFileException("Unknown dBase column type " + type + " for " + name);
        }
        fields.add(new Field(name.length() > 10 ? name.substring(0, 10) : name, t, length, decimalCount));
    }

    /** The index the column had, or -1 when there is none of that name. */
    public int removeColumn(String name) {
        for (int i = 0; i < fields.size(); i++) {
            if (fields.get(i).name.equalsIgnoreCase(name)) {
                fields.remove(i);
                return i;
            }
        }
        return -1;
    }

    public int getNumFields() {
        return fields.size();
    }

    public String getFieldName(int i) {
        return fields.get(i).name;
    }

    public char getFieldType(int i) {
        return fields.get(i).type;
    }

    public int getFieldLength(int i) {
        return fields.get(i).length;
    }

    public int getFieldDecimalCount(int i) {
        return fields.get(i).decimals;
    }

    /** The class of the values read from a column. */
    public Class<?> getFieldClass(int i) {
        Field f = fields.get(i);
        switch (f.type) {
            case 'C':
                return String.class;
            case 'N':
            case 'F':
                if (f.decimals == 0) {
                    return f.length < 10 ? Integer.class : f.length < 19 ? Long.class : Double.class;
                }
                return Double.class;
            case 'L':
                return Boolean.class;
            case 'D':
                return Date.class;
            default:
                return String.class;
        }
    }

    public int getNumRecords() {
        return numRecords;
    }

    public void setNumRecords(int numRecords) {
        this.numRecords = numRecords;
    }

    /** In bytes: 32, then 32 per column, then the terminator. */
    public int getHeaderLength() {
        return 32 + 32 * fields.size() + 1;
    }

    /** In bytes: the deletion flag, then every column. */
    public int getRecordLength() {
        int length = 1;
        for (Field f : fields) {
            length += f.length;
        }
        return length;
    }

    /** Reads the header at the start of the buffer. */
    public void readHeader(ByteBuffer buffer) throws IOException {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        if (buffer.limit() < 32) {
            throw new DbaseFileException("Not a dBase file: too short");
        }
        fields.clear();
        // The file-type byte at offset 0 is never looked at here, so any first byte is accepted.
        // GeoTools throws an IOException when that byte is not 3.
        numRecords = buffer.getInt(4);
        int headerLength = buffer.getShort(8) & 0xFFFF;
        for (int at = 32; at + 32 <= headerLength && buffer.get(at) != 0x0D; at += 32) {
            byte[] name = new byte[11];
            buffer.get(at, name);
            int end = 0;
            while (end < 11 && name[end] != 0) {
                end++;
            }
            fields.add(new Field(new String(name, 0, end, StandardCharsets.ISO_8859_1).trim(), (char) buffer.get(at + 11),
                    buffer.get(at + 16) & 0xFF, buffer.get(at + 17) & 0xFF));
        }
    }

    public void writeHeader(WritableByteChannel out) throws IOException {
        ByteBuffer b = ByteBuffer.allocate(getHeaderLength()).order(ByteOrder.LITTLE_ENDIAN);
        Calendar now = Calendar.getInstance();
        b.put((byte) 3).put((byte) (now.get(Calendar.YEAR) - 1900)).put((byte) (now.get(Calendar.MONTH) + 1))
                .put((byte) now.get(Calendar.DAY_OF_MONTH));
        b.putInt(numRecords).putShort((short) getHeaderLength()).putShort((short) getRecordLength());
        b.position(32);
        for (Field f : fields) {
            byte[] name = f.name.getBytes(StandardCharsets.ISO_8859_1);
            int at = b.position();
            b.put(name, 0, Math.min(name.length, 10));
            b.position(at + 11);
            b.put((byte) f.type);
            b.position(at + 16);
            b.put((byte) f.length).put((byte) f.decimals);
            b.position(at + 32);
        }
        b.put((byte) 0x0D);
        b.flip();
        while (b.hasRemaining()) {
            out.write(b);
        }
    }
}
