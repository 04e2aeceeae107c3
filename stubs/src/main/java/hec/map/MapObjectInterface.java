/* Stand-in for the map library's MapObjectInterface: what a map layer's data offers the map. */
package hec.map;

import hec.map.crs.CoordinateReferenceSystem;

import java.io.IOException;

public interface MapObjectInterface {
    /** The layer's bounds in its coordinates, or null when it has none. */
    WorldRect getExtent();

    String getName();

    void load() throws IOException;

    void unload();

    /** The system of the layer's coordinates; null for the map's own. */
    CoordinateReferenceSystem getCoordinateReferenceSystem();

    /** The identifier the map object is kept under; none unless the object keeps one. */
    default MapIdentifier getMapIdentifier() {
        return null;
    }

    default void setMapIdentifier(MapIdentifier id) {
    }

    default void setExtent(WorldRect r) {
    }
}
