/* Stand-in for the shared library's Identifier: names a file or object by path, with a display name (by default the
   path's last element), a class name and a description. */
package hec.io;

import java.io.Serializable;

public class Identifier implements Serializable {
    private static final long serialVersionUID = 1L;

    private String _path;
    private String _name;
    private String _className;
    private String _description;
    private transient HecFile _file;

    public Identifier() {
    }

    public Identifier(String path) {
        _path = path;
    }

    public String getPath() {
        return _path;
    }

    public void setPath(String path) {
        _path = path;
    }

    public String getName() {
        if (_name == null && _path != null) {
            return _path.substring(Math.max(_path.lastIndexOf('/'), _path.lastIndexOf('\\')) + 1);
        }
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getClassName() {
        return _className;
    }

    public void setClassName(String className) {
        _className = className;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        _description = description;
    }

    /** The file attached by a file manager, or else the file at this path on this machine. */
    public HecFile getFile() {
        return _file != null || _path == null ? _file : new SimpleHecFileImpl(_path);
    }

    public void setFile(HecFile file) {
        _file = file;
    }

    @Override
    public String toString() {
        return getName();
    }
}
