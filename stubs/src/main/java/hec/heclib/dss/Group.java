/* Stand-in for the DSS library's Group: a named list of data references (DataReference) with
 * the time window they are shown over. */
package hec.heclib.dss;

import java.io.Serializable;
import java.util.Vector;

public class Group implements Serializable {
    private static final long serialVersionUID = 1L;

    private String _name;
    private String _timeWindow;
    private final Vector<DataReference> _list = new Vector<>();

    public Group() {
    }

    public Group(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    /** The time window as text, e.g. "01JAN2000 0000 02JAN2000 0000". */
    public String getTimeWindow() {
        return _timeWindow;
    }

    public void setTimeWindow(String timeWindow) {
        _timeWindow = timeWindow;
    }

    public Vector<DataReference> getList() {
        return _list;
    }
}
