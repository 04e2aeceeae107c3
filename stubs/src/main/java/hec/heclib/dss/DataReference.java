/* Stand-in for the DSS library's DataReference: a pathname in a named DSS file, with the GMT
 * offset (hours) of its times. */
package hec.heclib.dss;

import java.io.Serializable;

public class DataReference implements Serializable {
    private static final long serialVersionUID = 1L;

    private String _path;
    private String _filename;
    private int _gmtOffset;

    public DataReference() {
    }

    public DataReference(String path, String filename) {
        _path = path;
        _filename = filename;
    }

    public String getPath() {
        return _path;
    }

    public void setPath(String path) {
        _path = path;
    }

    public String getFilename() {
        return _filename;
    }

    public void setFilename(String filename) {
        _filename = filename;
    }

    public int getGmtOffset() {
        return _gmtOffset;
    }

    public void setGmtOffset(int gmtOffset) {
        _gmtOffset = gmtOffset;
    }

    @Override
    public String toString() {
        return _filename + ":" + _path;
    }
}
