/* Stand-in for the DSS library's Heclib: library-wide settings set by name ("MLEVEL" the
 * message level, "PROG" the calling program's name). */
package hec.heclib.util;

import hec.heclib.dss.HecDataManager;

import java.util.Locale;

public final class Heclib {
    private Heclib() {
    }

    public static void zset(String parameter, String textValue, int intValue) {
        String p = parameter == null ? "" : parameter.trim().toUpperCase(Locale.ROOT);
        if (p.equals("MLEVEL")) {
            HecDataManager.setMessageLevel(intValue);
        } else if (p.equals("PROG")) {
            java.util.logging.Logger.getLogger(Heclib.class.getName()).fine("DSS used by " + textValue);
        }
    }
}
