/* Stand-in for the DSS library's DSSPathname: parses and builds DSS record pathnames /A/B/C/D/E/F/ and names the
   E part of a regular time series from its interval. */
package hec.heclib.dss;

import java.util.Vector;

public class DSSPathname {
    /** Regular time-series intervals: minutes, E part in DSS version 6, E part in version 7. */
    private static final Object[][] REGULAR_E_PARTS = {
        {1, "1MIN", "1Minute"}, {2, "2MIN", "2Minute"}, {3, "3MIN", "3Minute"}, {4, "4MIN", "4Minute"},
        {5, "5MIN", "5Minute"}, {6, "6MIN", "6Minute"}, {10, "10MIN", "10Minute"}, {12, "12MIN", "12Minute"},
        {15, "15MIN", "15Minute"}, {20, "20MIN", "20Minute"}, {30, "30MIN", "30Minute"}, {60, "1HOUR", "1Hour"},
        {120, "2HOUR", "2Hour"}, {180, "3HOUR", "3Hour"}, {240, "4HOUR", "4Hour"}, {360, "6HOUR", "6Hour"},
        {480, "8HOUR", "8Hour"}, {720, "12HOUR", "12Hour"}, {1440, "1DAY", "1Day"}, {10080, "1WEEK", "1Week"},
        {14400, "TRI-MONTH", "Tri-Month"}, {21600, "SEMI-MONTH", "Semi-Month"}, {43200, "1MON", "1Month"},
        {525600, "1YEAR", "1Year"}};

    private final String[] _parts = {"", "", "", "", "", ""};
    private boolean _tsId;

    public DSSPathname() {
    }

    /** A string that is not a pathname leaves every part empty. */
    public DSSPathname(String pathname) {
        setPathname(pathname);
    }

    /** The six parts of /A/B/C/D/E/F/, or null when the string is not such a pathname. */
    public static Vector<String> parseDssPath(String pathname) {
        if (pathname == null || !pathname.startsWith("/") || !pathname.endsWith("/")) {
            return null;
        }
        String[] parts = pathname.substring(1).split("/", -1);
        if (parts.length != 7) {
            return null;
        }
        Vector<String> retval = new Vector<>();
        for (int i = 0; i < 6; i++) {
            retval.add(parts[i]);
        }
        return retval;
    }

    /**
     * The E part of a regular time series of that many minutes, in the style of DSS version 6 or else 7; status[0]
     * is 0, or -1 with an empty result when no regular interval has that length.
     */
    public static String getRegularTsEPartFromInterval(int version, int minutes, int[] status) {
        for (Object[] row : REGULAR_E_PARTS) {
            if ((Integer) row[0] == minutes) {
                status[0] = 0;
                return (String) row[version == 6 ? 1 : 2];
            }
        }
        status[0] = -1;
        return "";
    }

    private void setPathname(String pathname) {
        Vector<String> parts = parseDssPath(pathname);
        _tsId = parts == null && pathname != null && pathname.split("\\.", -1).length == 6;
        for (int i = 0; i < 6; i++) {
            _parts[i] = parts == null ? "" : parts.get(i);
        }
    }

    public String getPathname() {
        return "/" + String.join("/", _parts) + "/";
    }

    public String pathname() {
        return getPathname();
    }

    /** True for a dotted six-part time-series identifier (Location.Parameter.Type.Interval.Duration.Version). */
    public boolean isCwmsTsId() {
        return _tsId;
    }

    public String aPart() {
        return _parts[0];
    }

    public String bPart() {
        return _parts[1];
    }

    public String cPart() {
        return _parts[2];
    }

    public String ePart() {
        return _parts[4];
    }

    public String fPart() {
        return _parts[5];
    }

    public String getFPart() {
        return _parts[5];
    }

    public void setAPart(String part) {
        _parts[0] = part;
    }

    public void setBPart(String part) {
        _parts[1] = part;
    }

    public void setCPart(String part) {
        _parts[2] = part;
    }

    public void setDPart(String part) {
        _parts[3] = part;
    }

    public void setEPart(String part) {
        _parts[4] = part;
    }

    public void setFPart(String part) {
        _parts[5] = part;
    }

    @Override
    public String toString() {
        return getPathname();
    }
}
