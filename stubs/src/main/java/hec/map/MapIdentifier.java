/* Stand-in for the map library's MapIdentifier: the identifier of a map file (a shapefile, an image). */
package hec.map;

import hec.io.Identifier;

public class MapIdentifier extends Identifier {
    private static final long serialVersionUID = 1L;
    private boolean mapShown;

    public MapIdentifier() {
    }

    public MapIdentifier(String path) {
        super(path);
    }

    /** An identifier for the same path, name and description as another one. */
    public MapIdentifier(Identifier other) {
        super(other.getPath());
        setName(other.getName());
        setClassName(other.getClassName());
        setDescription(other.getDescription());
    }

    /** Whether the map shows this layer. */
    public boolean isMapShown() {
        return mapShown;
    }

    public void setMapShown(boolean shown) {
        mapShown = shown;
    }
}
