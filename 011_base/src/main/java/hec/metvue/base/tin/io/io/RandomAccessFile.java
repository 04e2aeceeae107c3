/*
 * Wraps a java.io.RandomAccessFile so that shorts, ints, longs, floats and doubles are read and
 * written in a selectable byte order instead of the big-endian order the wrapped class fixes. Each
 * typed read fills an 8-byte scratch buffer from the file and decodes it at index 0, and each
 * typed write encodes into the same buffer and writes its leading bytes. The array methods loop
 * over the single-value ones, while seek, length, skipBytes and close pass straight to the wrapped
 * file, whose one file pointer every call advances.
 */
package hec.metvue.base.tin.io.io;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A random access file whose multi-byte values are read and written in a chosen byte order:
 * order(0) is big-endian, order(1) little-endian (the default, as the TIN formats use).
 */
public class RandomAccessFile implements Closeable {

    private final java.io.RandomAccessFile _file;
    /**
     * One scratch buffer serves every typed read and write; its order is the file's order, so
     * order() takes effect on the next call.
     */
    private final ByteBuffer _buf = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);

    public RandomAccessFile(String name, String mode) throws IOException {
        _file = new java.io.RandomAccessFile(name, mode);
    }

    /**
     * @param byteOrder 0 for big-endian, 1 for little-endian
     */
    public void order(int byteOrder) {
        // Any value other than 0 selects little-endian, so order(2) behaves like order(1).
        _buf.order(byteOrder == 0 ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * readFully throws EOFException if fewer than n bytes remain; the returned buffer is the
     * shared one, so callers decode it at once with absolute gets at index 0.
     */
    private ByteBuffer read(int n) throws IOException {
        _buf.clear();
        _file.readFully(_buf.array(), 0, n);
        return _buf;
    }

    private void write(ByteBuffer b, int n) throws IOException {
        // Callers encode with absolute puts at index 0, so the array's first n bytes hold the
        // value whatever the buffer position is.
        _file.write(b.array(), 0, n);
    }

    public byte readByte() throws IOException {
        // A single byte has no order to apply.
        return _file.readByte();
    }

    public byte[] readBytes(int count) throws IOException {
        byte[] b = new byte[count];
        _file.readFully(b);
        return b;
    }

    public short readShort() throws IOException {
        // Bytes 0x01 0x02 decode to 0x0201 = 513 little-endian and 0x0102 = 258 big-endian.
        return read(2).getShort(0);
    }

    /**
     * Fills values[off] to values[off + len - 1] in file order; len 0 reads nothing.
     */
    public void readShort(short[] values, int off, int len) throws IOException {
        for (int i = off; i < off + len; i++) {
            values[i] = readShort();
        }
    }

    public int readInt() throws IOException {
        return read(4).getInt(0);
    }

    public long readLong() throws IOException {
        return read(8).getLong(0);
    }

    public float readFloat() throws IOException {
        return read(4).getFloat(0);
    }

    public double readDouble() throws IOException {
        return read(8).getDouble(0);
    }

    public void write(byte[] b) throws IOException {
        // Raw byte arrays are written as they are, unaffected by the chosen order.
        _file.write(b);
    }

    public void writeBytes(byte[] b, int off, int len) throws IOException {
        _file.write(b, off, len);
    }

    public void writeShort(int v) throws IOException {
        _buf.clear();
        // putShort returns the buffer itself, so it is passed straight on with the count of bytes
        // to write.
        write(_buf.putShort(0, (short) v), 2);
    }

    public void writeInt(int v) throws IOException {
        _buf.clear();
        write(_buf.putInt(0, v), 4);
    }

    public void writeLong(long v) throws IOException {
        _buf.clear();
        write(_buf.putLong(0, v), 8);
    }

    public void writeFloat(float v) throws IOException {
        _buf.clear();
        write(_buf.putFloat(0, v), 4);
    }

    public void writeDouble(double v) throws IOException {
        _buf.clear();
        write(_buf.putDouble(0, v), 8);
    }

    /**
     * Each element costs one readInt, so a file ending mid-array leaves the elements before it
     * filled.
     */
    public void readInt(int[] values, int off, int len) throws IOException {
        for (int i = off; i < off + len; i++) {
            values[i] = readInt();
        }
    }

    public void readLong(long[] values, int off, int len) throws IOException {
        for (int i = off; i < off + len; i++) {
            values[i] = readLong();
        }
    }

    public void readDouble(double[] values, int off, int len) throws IOException {
        for (int i = off; i < off + len; i++) {
            values[i] = readDouble();
        }
    }

    public void writeInt(int[] values, int off, int len) throws IOException {
        for (int i = off; i < off + len; i++) {
            writeInt(values[i]);
        }
    }

    public void writeLong(long[] values, int off, int len) throws IOException {
        for (int i = off; i < off + len; i++) {
            writeLong(values[i]);
        }
    }

    public void writeDouble(double[] values, int off, int len) throws IOException {
        for (int i = off; i < off + len; i++) {
            writeDouble(values[i]);
        }
    }

    /**
     * The offset counts bytes from the start of the file, and every read and write continues from
     * it.
     */
    public void seek(long pos) throws IOException {
        _file.seek(pos);
    }

    public long getFilePointer() throws IOException {
        return _file.getFilePointer();
    }

    public long length() throws IOException {
        return _file.length();
    }

    /**
     * May skip fewer than n bytes, for example at end of file; the return value is the count
     * actually skipped.
     */
    public int skipBytes(int n) throws IOException {
        return _file.skipBytes(n);
    }

    public FileDescriptor getFD() throws IOException {
        return _file.getFD();
    }

    @Override
    public void close() throws IOException {
        _file.close();
    }
}
