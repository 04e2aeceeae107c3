/* Stand-in for the map library's AiShapeMap: a shapefile read into memory, its shapes (.shp) with their attribute
   rows (.dbf) and column descriptions. Files are opened through the FileOpener when one is set. */
package hec.map.aishape;

import hec.appInterface.FileOpener;
import hec.io.HecFile;
import hec.io.Identifier;
import hec.map.MapIdentifier;
import hec.map.WorldLine;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.WorldRegion;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

public class AiShapeMap {
    private final MapIdentifier _mapIdentifier;
    private FileOpener _fileOpener;
    private final Vector<AiShapeObject> _shapes = new Vector<>();
    private final List<AiShapeFieldDescriptor> _fields = new ArrayList<>();
    private WorldRect _extent = new WorldRect();

    /** @param name path of the .shp file */
    public AiShapeMap(String name) {
        _mapIdentifier = new MapIdentifier(name);
    }

    public void setFileOpener(FileOpener fileOpener) {
        _fileOpener = fileOpener;
    }

    public MapIdentifier getMapIdentifier() {
        return _mapIdentifier;
    }

    /** The file name without its extension. */
    public String getName() {
        String n = new File(_mapIdentifier.getPath()).getName();
        int dot = n.lastIndexOf('.');
        return dot > 0 ? n.substring(0, dot) : n;
    }

    public List<AiShapeObject> getShapes() {
        return _shapes;
    }

    public List<AiShapeFieldDescriptor> getFieldDescriptors() {
        return _fields;
    }

    public WorldRect getExtent() {
        return _extent;
    }

    /** Reads the .shp file and, when there is one, the .dbf file beside it. */
    public void load() throws IOException {
        _shapes.clear();
        _fields.clear();
        String shpPath = _mapIdentifier.getPath();
        byte[] shp = readAll(shpPath);
        if (shp == null) {
            throw new FileNotFoundException(shpPath);
        }
        readShapes(shp);
        String base = shpPath.substring(0, shpPath.length() - 4);
        byte[] dbf = readAll(base + ".dbf");
        if (dbf == null) {
            dbf = readAll(base + ".DBF");
        }
        if (dbf != null) {
            readAttributes(dbf);
        }
    }

    private byte[] readAll(String path) throws IOException {
        if (_fileOpener != null) {
            Identifier id = _fileOpener.openFile(new MapIdentifier(path), true);
            HecFile f = id == null ? null : id.getFile();
            if (f == null || !f.exists()) {
                return null;
            }
            try (DataInputStream in = f.getDataInputStream()) {
                return in == null ? null : readStream(in);
            }
        }
        File f = new File(path);
        return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
    }

    private static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[65536];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void readShapes(byte[] data) throws IOException {
        ByteBuffer bb = ByteBuffer.wrap(data);
        if (data.length < 100 || bb.order(ByteOrder.BIG_ENDIAN).getInt(0) != 9994) {
            throw new IOException("Not a shapefile: " + _mapIdentifier.getPath());
        }
        bb.order(ByteOrder.LITTLE_ENDIAN);
        _extent = new WorldRect(bb.getDouble(36), bb.getDouble(60), bb.getDouble(52), bb.getDouble(44));
        int fileEnd = Math.min(data.length, bb.order(ByteOrder.BIG_ENDIAN).getInt(24) * 2);
        int pos = 100;
        while (pos + 8 <= fileEnd) {
            bb.order(ByteOrder.BIG_ENDIAN);
            int contentBytes = bb.getInt(pos + 4) * 2;
            int start = pos + 8;
            bb.order(ByteOrder.LITTLE_ENDIAN);
            AiShapeObject shape = readShape(bb, start);
            if (shape != null) {
                _shapes.add(shape);
            }
            pos = start + contentBytes;
        }
    }

    private static AiShapeObject readShape(ByteBuffer bb, int p) {
        int type = bb.getInt(p);
        switch (type % 10) {
            case 1: {
                return new AiShapePoint(new WorldPt(bb.getDouble(p + 4), bb.getDouble(p + 12)));
            }
            case 8: {
                int num = bb.getInt(p + 36);
                Vector<WorldPt> pts = new Vector<>(num);
                for (int i = 0; i < num; i++) {
                    pts.add(new WorldPt(bb.getDouble(p + 40 + 16 * i), bb.getDouble(p + 48 + 16 * i)));
                }
                AiShapeMultiPoint mp = new AiShapeMultiPoint(pts);
                mp.setExtent(box(bb, p));
                return mp;
            }
            case 3:
            case 5: {
                int numParts = bb.getInt(p + 36);
                int numPoints = bb.getInt(p + 40);
                int pointsAt = p + 44 + 4 * numParts;
                List<Vector<WorldPt>> parts = new ArrayList<>();
                for (int k = 0; k < numParts; k++) {
                    int from = bb.getInt(p + 44 + 4 * k);
                    int to = k + 1 < numParts ? bb.getInt(p + 48 + 4 * k) : numPoints;
                    Vector<WorldPt> pts = new Vector<>(Math.max(0, to - from));
                    for (int i = from; i < to; i++) {
                        pts.add(new WorldPt(bb.getDouble(pointsAt + 16 * i), bb.getDouble(pointsAt + 16 * i + 8)));
                    }
                    parts.add(pts);
                }
                AiShapeObject shape;
                if (type % 10 == 3) {
                    Vector<WorldLine> lines = new Vector<>();
                    for (Vector<WorldPt> pts : parts) {
                        WorldLine l = new WorldLine();
                        l.pts = pts;
                        lines.add(l);
                    }
                    shape = new AiShapeArc(lines);
                } else {
                    Vector<WorldRegion> regions = new Vector<>();
                    for (Vector<WorldPt> pts : parts) {
                        WorldRegion r = new WorldRegion();
                        r.pts = pts;
                        regions.add(r);
                    }
                    shape = new AiShapePolygon(regions);
                }
                shape.setExtent(box(bb, p));
                return shape;
            }
            default:
                return null;
        }
    }

    private static WorldRect box(ByteBuffer bb, int p) {
        return new WorldRect(bb.getDouble(p + 4), bb.getDouble(p + 28), bb.getDouble(p + 20), bb.getDouble(p + 12));
    }

    private void readAttributes(byte[] data) {
        ByteBuffer bb = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int numRecords = bb.getInt(4);
        int headerLength = bb.getShort(8) & 0xffff;
        int recordLength = bb.getShort(10) & 0xffff;
        for (int p = 32; p + 32 <= headerLength && data[p] != 0x0D; p += 32) {
            int nameEnd = p;
            while (nameEnd < p + 11 && data[nameEnd] != 0) {
                nameEnd++;
            }
            String name = new String(data, p, nameEnd - p, StandardCharsets.ISO_8859_1).trim();
            _fields.add(new AiShapeFieldDescriptor(name, (char) data[p + 11], data[p + 16] & 0xff, data[p + 17] & 0xff));
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        for (int r = 0; r < numRecords && r < _shapes.size(); r++) {
            int p = headerLength + r * recordLength + 1;
            if (p + recordLength - 1 > data.length) {
                break;
            }
            Object[] values = new Object[_fields.size()];
            for (int i = 0; i < _fields.size(); i++) {
                AiShapeFieldDescriptor fd = _fields.get(i);
                String text = new String(data, p, fd.getLength(), StandardCharsets.ISO_8859_1).trim();
                p += fd.getLength();
                values[i] = parse(fd.getType(), text, dateFormat);
            }
            _shapes.get(r).setAttribute(new Attribute(values));
        }
    }

    private static Object parse(char type, String text, SimpleDateFormat dateFormat) {
        if (text.isEmpty()) {
            return type == 'C' ? "" : null;
        }
        switch (Character.toUpperCase(type)) {
            case 'N':
            case 'F':
                try {
                    return Double.valueOf(text);
                } catch (NumberFormatException e) {
                    return null;
                }
            case 'L':
                return "YyTt".indexOf(text.charAt(0)) >= 0;
            case 'D':
                try {
                    return dateFormat.parse(text);
                } catch (ParseException e) {
                    return null;
                }
            default:
                return text;
        }
    }
}
