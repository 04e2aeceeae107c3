/* Stand-in storage for the DSS library's files: one file per DSS file name, holding records
 * keyed by upper-case pathname. The file is a header followed by appended entries (pathname,
 * record type, time written, deflated serialized record); a later entry for a pathname
 * replaces an earlier one, so what a job writes it reads back, and the catalog is the list of
 * pathnames. Handles on the same file share one index. */
package hec.heclib.dss;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

final class DssRecordStore {
    /**
     * This file layout belongs to this stub alone. The DSS library writes its own binary format,
     * so it cannot read these files, and this store cannot read files the library wrote.
     */
    private static final byte[] MAGIC = "DSS-STANDIN-STORE\n".getBytes(StandardCharsets.US_ASCII);
    private static final byte PUT = 1;
    private static final Map<String, DssRecordStore> STORES = new HashMap<>();

    private final File _file;
    private final TreeMap<String, long[]> _index = new TreeMap<>();
    private long _indexedLength;
    private int _version;

    private DssRecordStore(File file) {
        _file = file;
    }

    /** The store of a DSS file; a missing file is created with the given version (7 when the
     * version is not 6) unless it must exist. */
    static DssRecordStore open(String fileName, boolean mustExist, int version) throws IOException {
        if (fileName == null || fileName.trim().isEmpty()) {
            throw new FileNotFoundException("No DSS file name given");
        }
        File file = new File(fileName).getAbsoluteFile();
        String key = file.getCanonicalPath();
        synchronized (STORES) {
            if (!file.exists()) {
                if (mustExist) {
                    throw new FileNotFoundException("DSS file does not exist: " + fileName);
                }
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (DataOutputStream out = new DataOutputStream(new java.io.FileOutputStream(file))) {
                    out.write(MAGIC);
                    out.writeInt(version == 6 ? 6 : 7);
                }
                STORES.remove(key);
            }
            DssRecordStore store = STORES.computeIfAbsent(key, k -> new DssRecordStore(file));
            store.refresh();
            return store;
        }
    }

    /** Forgets every shared index; the next open reads the files again. */
    static void closeAll() {
        synchronized (STORES) {
            STORES.clear();
        }
    }

    static String normalize(String pathname) {
        return pathname == null ? "" : pathname.trim().toUpperCase(Locale.ROOT);
    }

    synchronized int getVersion() throws IOException {
        refresh();
        return _version;
    }

    synchronized boolean exists(String pathname) throws IOException {
        refresh();
        return _index.containsKey(normalize(pathname));
    }

    /** Every live pathname, sorted. */
    synchronized List<String> catalog() throws IOException {
        refresh();
        return new ArrayList<>(_index.keySet());
    }

    /** The live pathnames whose record type lies in the range (both ends included), sorted. */
    synchronized List<String> catalog(int fromType, int toType) throws IOException {
        refresh();
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, long[]> e : _index.entrySet()) {
            if (e.getValue()[3] >= fromType && e.getValue()[3] <= toType) {
                list.add(e.getKey());
            }
        }
        return list;
    }

    /** The time the record was last written, in milliseconds, or Long.MIN_VALUE if absent. */
    synchronized long lastWritten(String pathname) throws IOException {
        refresh();
        long[] e = _index.get(normalize(pathname));
        return e == null ? Long.MIN_VALUE : e[2];
    }

    synchronized Object read(String pathname) throws IOException {
        refresh();
        long[] e = _index.get(normalize(pathname));
        if (e == null) {
            return null;
        }
        byte[] bytes = new byte[(int) e[1]];
        try (RandomAccessFile raf = new RandomAccessFile(_file, "r")) {
            raf.seek(e[0]);
            raf.readFully(bytes);
        }
        try (ObjectInputStream in = new LoaderObjectInputStream(new InflaterInputStream(new ByteArrayInputStream(bytes)))) {
            return in.readObject();
        } catch (ClassNotFoundException ex) {
            throw new IOException("Cannot read record " + pathname + ": " + ex.getMessage(), ex);
        }
    }

    /** The record type of a stored record (100 regular and 110 irregular time series, 200
     * paired data, 410/420/430/400 HRAP, Albers, specified and other grids, 450 TIN, 300 other),
     * or 0 if absent. */
    synchronized int recordType(String pathname) throws IOException {
        refresh();
        long[] e = _index.get(normalize(pathname));
        return e == null ? 0 : (int) e[3];
    }

    static int recordTypeOf(Object record) {
        if (record instanceof hec.io.TimeSeriesContainer) {
            // Single and double precision share one code here. In DSS version 7 the library gives
            // double-precision regular and irregular series their own codes, 105 and 115.
            return ((hec.io.TimeSeriesContainer) record).interval > 0 ? 100 : 110;
        } else if (record instanceof hec.io.PairedDataContainer) {
            return 200;
        } else if (record instanceof hec.io.GridContainer) {
            hec.heclib.grid.GridInfo info = ((hec.io.GridContainer) record).getGridInfo();
            return info == null ? 400 : info.getGridType();
        } else if (record instanceof hec.io.TinContainer) {
            return 450;
        }
        return 300;
    }

    synchronized void write(String pathname, Serializable record) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(new DeflaterOutputStream(buf))) {
            out.writeObject(record);
        }
        append(PUT, recordTypeOf(record), normalize(pathname), buf.toByteArray());
    }

    private void append(byte op, int kind, String key, byte[] data) throws IOException {
        refresh();
        long now = System.currentTimeMillis();
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(head);
        byte[] name = key.getBytes(StandardCharsets.UTF_8);
        h.writeByte(op);
        h.writeShort(kind);
        h.writeShort(name.length);
        h.write(name);
        h.writeLong(now);
        h.writeInt(data.length);
        h.flush();
        try (RandomAccessFile raf = new RandomAccessFile(_file, "rw")) {
            long start = raf.length();
            raf.seek(start);
            raf.write(head.toByteArray());
            raf.write(data);
            _index.put(key, new long[]{start + head.size(), data.length, now, kind});
            _indexedLength = raf.length();
        }
    }

    /** Reads entries appended since the last look, or the whole file if it was replaced. */
    private void refresh() throws IOException {
        long length = _file.length();
        if (!_file.exists()) {
            throw new FileNotFoundException("DSS file does not exist: " + _file);
        }
        if (length == _indexedLength) {
            return;
        }
        try (RandomAccessFile raf = new RandomAccessFile(_file, "r")) {
            long pos = _indexedLength;
            if (length < _indexedLength || _indexedLength == 0) {
                _index.clear();
                byte[] magic = new byte[MAGIC.length];
                raf.seek(0);
                try {
                    raf.readFully(magic);
                    _version = raf.readInt();
                } catch (EOFException e) {
                    throw new IOException("Not a DSS file: " + _file);
                }
                if (!java.util.Arrays.equals(magic, MAGIC)) {
                    throw new IOException("Not a DSS file: " + _file);
                }
                pos = raf.getFilePointer();
            }
            raf.seek(pos);
            DataInputStream in = new DataInputStream(new java.io.BufferedInputStream(
                new java.io.FileInputStream(raf.getFD())));
            while (pos < length) {
                try {
                    byte op = in.readByte();
                    int kind = in.readUnsignedShort();
                    byte[] name = new byte[in.readUnsignedShort()];
                    in.readFully(name);
                    String key = new String(name, StandardCharsets.UTF_8);
                    long written = in.readLong();
                    int size = in.readInt();
                    long dataStart = pos + 1 + 2 + 2 + name.length + 8 + 4;
                    if (dataStart + size > length) {
                        break; // an entry still being written
                    }
                    in.skipNBytes(size);
                    if (op == PUT) {
                        _index.put(key, new long[]{dataStart, size, written, kind});
                    }
                    pos = dataStart + size;
                } catch (EOFException e) {
                    break;
                }
            }
            _indexedLength = pos;
        }
    }

    /** Resolves record classes through the loader that holds the containers. */
    private static final class LoaderObjectInputStream extends ObjectInputStream {
        LoaderObjectInputStream(java.io.InputStream in) throws IOException {
            super(in);
        }

        @Override
        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            try {
                return Class.forName(desc.getName(), false, DssRecordStore.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                return super.resolveClass(desc);
            }
        }
    }
}
