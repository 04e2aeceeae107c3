/* Stand-in for the modeling library's TsDataSetName: the name of a time series data set, either a DSS pathname with
   an optional file ("file.dss:/A/B/C/D/E/F/") or a CWMS time series id (Location.Parameter.Type.Interval.Duration.
   Version), whose six parts are read as parts A to F. */
package hec.model;

public class TsDataSetName {
    private final String _fileName;
    private final boolean _dss;
    private final String[] _parts = new String[6];

    public TsDataSetName(String name) {
        String text = name.trim();
        _dss = text.endsWith("/");
        String[] parts;
        if (_dss) {
            // the pathname is the last seven slashes
            int start = text.length() - 1;
            for (int slashes = 1; slashes < 7; slashes++) {
                start = text.lastIndexOf('/', start - 1);
                if (start < 0) {
                    throw new IllegalArgumentException("Not a DSS pathname: " + name);
                }
            }
            String file = text.substring(0, start).trim();
            _fileName = file.endsWith(":") ? file.substring(0, file.length() - 1) : file;
            parts = text.substring(start + 1, text.length() - 1).split("/", -1);
        } else {
            _fileName = "";
            parts = text.split("\\.", -1);
            if (parts.length != 6) {
                throw new IllegalArgumentException("Not a DSS pathname or six-part time series id: " + name);
            }
        }
        System.arraycopy(parts, 0, _parts, 0, 6);
    }

    /** The DSS file the data set is in, or "". */
    public String filename() {
        return _fileName;
    }

    /** The DSS pathname, or the time series id. */
    public String getPathname() {
        return _dss ? "/" + String.join("/", _parts) + "/" : String.join(".", _parts);
    }

    /** The parameter: part C of a pathname, part B (the second) of a time series id. */
    public String getParameter() {
        return _dss ? _parts[2] : _parts[1];
    }

    public String getAPart() {
        return _parts[0];
    }

    public String getBPart() {
        return _parts[1];
    }

    public String getCPart() {
        return _parts[2];
    }

    public String getDPart() {
        return _parts[3];
    }

    public String getEPart() {
        return _parts[4];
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
}
