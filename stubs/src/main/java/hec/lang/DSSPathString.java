/* Stand-in for the shared library's DSSPathString: a DSS pathname /A/B/C/D/E/F/ whose parts can be changed. */
package hec.lang;

public class DSSPathString {
    private final String[] _parts = {"", "", "", "", "", ""};

    public DSSPathString(String pathname) {
        String[] parts = pathname == null ? new String[0] : pathname.trim().split("/", -1);
        // "/A/B/C/D/E/F/" splits into "", A, B, C, D, E, F, ""
        for (int i = 0; i < 6 && i + 1 < parts.length; i++) {
            _parts[i] = parts[i + 1];
        }
    }

    public String getFPart() {
        return _parts[5];
    }

    public void setFPart(String fPart) {
        _parts[5] = fPart;
    }

    public String getPathname() {
        return "/" + String.join("/", _parts) + "/";
    }
}
