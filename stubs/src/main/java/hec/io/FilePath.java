/* Stand-in for the shared library's FilePath: a file path with its separators made those of
 * this machine. */
package hec.io;

import java.io.File;
import java.io.Serializable;

public class FilePath implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String _path;

    public FilePath(String path) {
        _path = path == null ? "" : path.replace('\\', File.separatorChar).replace('/', File.separatorChar);
    }

    @Override
    public String toString() {
        return _path;
    }
}
