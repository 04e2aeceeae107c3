package hec.clientapp.client;

import hec.map.aishape.stream.ShapeFileSelector;

import java.awt.Component;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Picks a shapefile whose shapes are of one of the given shape types (1 point, 3 polyline, 5 polygon, 8 multipoint,
 * 11 point Z, 13 polyline Z...), read from the file's header.
 */
public class AiShapeFileSelector implements ShapeFileSelector {
    /**
     * The shape type numbers that are accepted.
     */
    private final int[] _types;

    public AiShapeFileSelector(int[] shapeTypes) {
        _types = shapeTypes;
    }

    /** The shape type in the shapefile's header, or -1 when it cannot be read. */
    public static int readShapeType(File f) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
            // The shapefile header keeps the shape type as a little-endian int at byte 32. Only
            // the first 36 bytes are therefore read.
            byte[] header = new byte[36];
            in.readFully(header);
            return ByteBuffer.wrap(header, 32, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        } catch (IOException e) {
            // This includes files shorter than 36 bytes, where readFully throws EOFException.
            return -1;
        }
    }

    @Override
    public boolean accept(File f) {
        // Directories are accepted so the chooser can move through them.
        if (f.isDirectory()) {
            return true;
        }
        // The extension is checked case-insensitively before any file is opened.
        if (!f.getName().toLowerCase().endsWith(".shp")) {
            return false;
        }
        int t = readShapeType(f);
        for (int k : _types) {
            if (k == t) {
                return true;
            }
        }
        return false;
    }

    @Override
    public File selectFile(Component parent, File dir) {
        JFileChooser chooser = new JFileChooser(dir);
        chooser.setFileFilter(new FileFilter() {
            @Override
            public boolean accept(File f) {
                return AiShapeFileSelector.this.accept(f);
            }

            @Override
            public String getDescription() {
                return "Shapefiles";
            }
        });
        // Gives null when the user cancels or closes the dialog.
        return chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }
}
