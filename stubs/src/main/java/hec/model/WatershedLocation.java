/* Stand-in for the modeling library's WatershedLocation: a named folder that holds watersheds. */
package hec.model;

import java.io.Serializable;

public class WatershedLocation implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    private String _name;
    private String _directory;

    public WatershedLocation() {
    }

    public WatershedLocation(String name, String directory) {
        _name = name;
        _directory = directory;
    }

    public String getName() {
        return _name;
    }

    public String getDirectory() {
        return _directory;
    }

    public void setDirectory(String dir) {
        _directory = dir;
    }

    /** The folder, as properties store it. */
    public String getDescription() {
        return _directory;
    }

    @Override
    public Object clone() {
        return new WatershedLocation(_name, _directory);
    }

    @Override
    public String toString() {
        return _name;
    }
}
