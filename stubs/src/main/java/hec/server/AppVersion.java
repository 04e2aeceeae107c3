/* Stand-in for the server library's AppVersion: the version of the running application, stamped into workspace
   files when version checking is on (setting checkAppVersion=true), and the check that refuses a workspace
   written by a newer version. */
package hec.server;

public final class AppVersion {
    private static String _appVersion;

    private AppVersion() {
    }

    public static void setAppVersion(String v) {
        _appVersion = v;
    }

    public static String getAppVersion() {
        return _appVersion;
    }

    public static boolean shouldCheckAppVersion() {
        return Boolean.getBoolean("checkAppVersion");
    }

    /** A message when the workspace was written by a newer version than this one, else null. */
    public static String checkAppVersion(String wkspVersion, String wkspName) {
        if (!shouldCheckAppVersion() || _appVersion == null || wkspVersion == null) {
            return null;
        }
        if (compare(wkspVersion, _appVersion) > 0) {
            return "Watershed " + wkspName + " was saved with version " + wkspVersion + ", newer than this version "
                    + _appVersion;
        }
        return null;
    }

    static int compare(String a, String b) {
        String[] x = a.split("[^0-9]+");
        String[] y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
