/* Stand-in for the RMI library's HecFileFactory: attaches to an identifier the file at a path. */
package mil.peldaren.usace.hec.rmi.io;

import hec.io.Identifier;

public class HecFileFactory {
    public HecFileFactory(String path, Identifier id) {
        if (id != null && path != null) {
            id.setPath(path);
            id.setFile(new HecFileImpl(path));
        }
    }
}
