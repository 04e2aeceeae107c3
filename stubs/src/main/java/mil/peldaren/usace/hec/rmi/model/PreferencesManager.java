/* Stand-in for the RMI library's PreferencesManager: preference files looked up in four places, from the user's own
   (0) through the shared user (1) and the installation's site (2) to its defaults (3). */
package mil.peldaren.usace.hec.rmi.model;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class PreferencesManager {
    private PreferencesManager() {
    }

    static File location(int loc) {
        String home = System.getProperty("CWMS_HOME", System.getProperty("user.dir"));
        switch (loc) {
        case 0:
            return new File(System.getProperty("hec.prefs.dir", System.getProperty("user.home") + "/.hecprefs"));
        case 1:
            return new File(home, "prefs/shared");
        case 2:
            return new File(home, "config");
        default:
            return new File(home, "config/default");
        }
    }

    public static String getFileName(int loc, String name) {
        return new File(location(loc), name).getPath();
    }

    /** The file in the first place that holds it, else where the user's own copy would go. */
    public static String getFileName(String name) {
        int loc = getLocationForFile(name);
        return getFileName(loc < 0 ? 0 : loc, name);
    }

    /** The first place (0..3) that holds the file, or -1. */
    public static int getLocationForFile(String name) {
        for (int i = 0; i < 4; i++) {
            if (new File(location(i), name).isFile()) {
                return i;
            }
        }
        return -1;
    }

    public static BufferedReader getBufferedReader(int loc, String name) {
        File f = new File(location(loc), name);
        return open(f);
    }

    /** A reader on a full path, or on the first copy of a bare name. */
    public static BufferedReader getBufferedReader(String name) {
        File f = new File(name);
        return f.isAbsolute() ? open(f) : open(new File(getFileName(name)));
    }

    private static BufferedReader open(File f) {
        try {
            return f.isFile() ? Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static BufferedWriter getBufferedWriter(int loc, String name) {
        File f = new File(location(loc), name);
        f.getParentFile().mkdirs();
        try {
            return Files.newBufferedWriter(f.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            System.out.println("PreferencesManager: cannot write " + f + " " + e);
            return null;
        }
    }
}
