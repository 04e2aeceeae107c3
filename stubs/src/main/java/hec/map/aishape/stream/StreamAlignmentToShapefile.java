/* Stand-in for the map library's StreamAlignmentToShapefile: writes a stream alignment's reaches to a polyline
   shapefile (.shp, .shx, .dbf) with each reach's name and index; writeShapefile writes any points, lines or
   polygons with names. */
package hec.map.aishape.stream;

import hec.io.Identifier;
import hec.map.WorldPt;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.StreamElement;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class StreamAlignmentToShapefile {
    public static final int POINT = 1;
    public static final int POLYLINE = 3;
    public static final int POLYGON = 5;

    private StreamAlignmentToShapefile() {
    }

    /** Writes the reaches to the file of the identifier (".shp" added when missing); false when it cannot. */
    public static boolean exportToShapefile(StreamAlignmentIfc alignment, Identifier fileId) {
        if (alignment == null || fileId == null || fileId.getPath() == null) {
            return false;
        }
        List<List<WorldPt>> shapes = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Object o : alignment.getElementVector()) {
            StreamElement r = (StreamElement) o;
            shapes.add(new ArrayList<>(r.getLine().pts));
            names.add(r.getName());
        }
        try {
            writeShapefile(fileId.getPath(), POLYLINE, shapes, names);
            return true;
        } catch (IOException e) {
            System.out.println("exportToShapefile: " + e);
            return false;
        }
    }

    /** Writes shapes of one type (POINT: the first point of each; POLYLINE; POLYGON, closed when not) with a NAME
        and an ID column. */
    public static void writeShapefile(String path, int type, List<List<WorldPt>> shapes, List<String> names) throws IOException {
        String base = path.toLowerCase().endsWith(".shp") ? path.substring(0, path.length() - 4) : path;
        File parent = new File(base).getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        List<byte[]> records = new ArrayList<>();
        double[] box = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (List<WorldPt> shape : shapes) {
            List<WorldPt> pts = new ArrayList<>(shape);
            if (type == POLYGON && !pts.isEmpty() && (pts.get(0).e != pts.get(pts.size() - 1).e || pts.get(0).n != pts.get(pts.size() - 1).n)) {
                pts.add(pts.get(0));
            }
            for (WorldPt p : pts) {
                box[0] = Math.min(box[0], p.e);
                box[1] = Math.min(box[1], p.n);
                box[2] = Math.max(box[2], p.e);
                box[3] = Math.max(box[3], p.n);
            }
            ByteBuffer b;
            if (type == POINT) {
                b = ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN);
                b.putInt(POINT);
                b.putDouble(pts.isEmpty() ? 0 : pts.get(0).e);
                b.putDouble(pts.isEmpty() ? 0 : pts.get(0).n);
            } else {
                b = ByteBuffer.allocate(44 + 4 + 16 * pts.size()).order(ByteOrder.LITTLE_ENDIAN);
                b.putInt(type);
                double[] sb = bounds(pts);
                for (double d : sb) {
                    b.putDouble(d);
                }
                b.putInt(1);
                b.putInt(pts.size());
                b.putInt(0);
                for (WorldPt p : pts) {
                    b.putDouble(p.e);
                    b.putDouble(p.n);
                }
            }
            records.add(b.array());
        }
        if (shapes.isEmpty()) {
            box = new double[] {0, 0, 0, 0};
        }
        int shpLen = 100;
        for (byte[] r : records) {
            shpLen += 8 + r.length;
        }
        ByteBuffer shp = ByteBuffer.allocate(shpLen);
        ByteBuffer shx = ByteBuffer.allocate(100 + 8 * records.size());
        header(shp, shpLen, type, box);
        header(shx, 100 + 8 * records.size(), type, box);
        int offset = 100;
        for (int i = 0; i < records.size(); i++) {
            byte[] r = records.get(i);
            shp.order(ByteOrder.BIG_ENDIAN).putInt(i + 1).putInt(r.length / 2);
            shp.put(r);
            shx.order(ByteOrder.BIG_ENDIAN).putInt(offset / 2).putInt(r.length / 2);
            offset += 8 + r.length;
        }
        Files.write(new File(base + ".shp").toPath(), shp.array());
        Files.write(new File(base + ".shx").toPath(), shx.array());
        writeDbf(new File(base + ".dbf"), names);
    }

    private static double[] bounds(List<WorldPt> pts) {
        double[] b = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (WorldPt p : pts) {
            b[0] = Math.min(b[0], p.e);
            b[1] = Math.min(b[1], p.n);
            b[2] = Math.max(b[2], p.e);
            b[3] = Math.max(b[3], p.n);
        }
        return pts.isEmpty() ? new double[4] : b;
    }

    private static void header(ByteBuffer b, int lengthBytes, int type, double[] box) {
        b.order(ByteOrder.BIG_ENDIAN).putInt(9994);
        for (int i = 0; i < 5; i++) {
            b.putInt(0);
        }
        b.putInt(lengthBytes / 2);
        b.order(ByteOrder.LITTLE_ENDIAN).putInt(1000).putInt(type);
        for (double d : box) {
            b.putDouble(d);
        }
        for (int i = 0; i < 4; i++) {
            b.putDouble(0);
        }
    }

    /** A dBASE III table with a NAME (character 50) and an ID (numeric 10) column. */
    private static void writeDbf(File f, List<String> names) throws IOException {
        int recLen = 1 + 50 + 10;
        int headerLen = 32 + 2 * 32 + 1;
        ByteBuffer b = ByteBuffer.allocate(headerLen + recLen * names.size() + 1).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 3).put((byte) 124).put((byte) 1).put((byte) 1);
        b.putInt(names.size());
        b.putShort((short) headerLen);
        b.putShort((short) recLen);
        b.put(new byte[20]);
        field(b, "NAME", 'C', 50);
        field(b, "ID", 'N', 10);
        b.put((byte) 0x0D);
        for (int i = 0; i < names.size(); i++) {
            b.put((byte) ' ');
            b.put(pad(names.get(i) == null ? "" : names.get(i), 50, false));
            b.put(pad(Integer.toString(i + 1), 10, true));
        }
        b.put((byte) 0x1A);
        try (OutputStream out = Files.newOutputStream(f.toPath())) {
            out.write(b.array());
        }
    }

    private static void field(ByteBuffer b, String name, char type, int len) {
        byte[] n = new byte[11];
        byte[] nb = name.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(nb, 0, n, 0, Math.min(10, nb.length));
        b.put(n);
        b.put((byte) type);
        b.putInt(0);
        b.put((byte) len);
        b.put((byte) 0);
        b.put(new byte[14]);
    }

    private static byte[] pad(String s, int len, boolean right) {
        byte[] v = s.getBytes(StandardCharsets.ISO_8859_1);
        byte[] out = new byte[len];
        java.util.Arrays.fill(out, (byte) ' ');
        int n = Math.min(len, v.length);
        System.arraycopy(v, 0, out, right ? len - n : 0, n);
        return out;
    }
}
