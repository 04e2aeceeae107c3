/* Stand-in for GeoTools' ShpFiles: the .shp, .shx, .dbf and .prj files that share a base name,
   named by file URLs, with a record of the readers that hold them open. */
package org.geotools.data.shapefile.files;

import java.io.File;
import java.net.MalformedURLException;
import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ShpFiles {
    private static final Logger LOGGER = Logger.getLogger(ShpFiles.class.getName());

    private final Map<ShpFileType, File> files = new EnumMap<>(ShpFileType.class);
    private final Map<Object, ShpFileType> readers = new IdentityHashMap<>();

    /** The name of any of the files, or their common base name. */
    public ShpFiles(String fileName) throws MalformedURLException {
        if (fileName == null || fileName.isEmpty()) {
            throw new MalformedURLException("No shapefile name");
        }
        String base = new File(fileName).getAbsolutePath();
        int dot = base.lastIndexOf('.');
        if (dot > base.lastIndexOf(File.separatorChar)) {
            String ext = base.substring(dot + 1).toLowerCase();
            for (ShpFileType type : ShpFileType.values()) {
                if (type.extension.equals(ext)) {
                    base = base.substring(0, dot);
                }
            }
        }
        for (ShpFileType type : ShpFileType.values()) {
            File lower = new File(base + "." + type.extension);
            File upper = new File(base + "." + type.extension.toUpperCase());
            files.put(type, !lower.exists() && upper.exists() ? upper : lower);
        }
    }

    /** The file as a URL string ("file:///..."). */
    public String get(ShpFileType type) {
        return "file://" + files.get(type).toURI().getRawPath();
    }

    public Map<ShpFileType, String> getFileNames() {
        Map<ShpFileType, String> names = new EnumMap<>(ShpFileType.class);
        for (ShpFileType type : ShpFileType.values()) {
            names.put(type, get(type));
        }
        return names;
    }

    public File getFile(ShpFileType type) {
        return files.get(type);
    }

    public boolean exists(ShpFileType type) {
        return files.get(type).exists();
    }

    public synchronized void acquireRead(ShpFileType type, Object requestor) {
        // Keyed by requestor alone: a second acquire by the same reader replaces its first, and
        // unlockRead ignores its file or type, unlike GeoTools, which locks each file per
        // requestor.
        readers.put(requestor, type);
    }

    public synchronized void unlockRead(File file, Object requestor) {
        readers.remove(requestor);
    }

    public synchronized void unlockRead(ShpFileType type, Object requestor) {
        readers.remove(requestor);
    }

    public synchronized void logCurrentLockers(Level logLevel) {
        for (Map.Entry<Object, ShpFileType> e : readers.entrySet()) {
            LOGGER.log(logLevel, "{0} is still read by {1}", new Object[] {files.get(e.getValue()), e.getKey()});
        }
    }

    /** Forgets the readers; those still open are logged. */
    public synchronized void dispose() {
        if (!readers.isEmpty()) {
            logCurrentLockers(Level.FINE);
        }
        readers.clear();
    }
}
