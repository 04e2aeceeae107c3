/* Stand-in for the map library's MapObjectFactory: makes the MapObject for a map file from the kinds of map object
   registered (MapObjectMappingProvider in META-INF/services) by the file's extension. */
package hec.map;

import java.io.IOException;

import rma.util.lookup.Lookup;

public final class MapObjectFactory {
    /** Registers a kind of map object: its class (with a MapIdentifier constructor) and its file extension. */
    public interface MapObjectMappingProvider {
        String getMapObjectClass();

        /** Without the dot. */
        String getMapExtension();
    }

    private MapObjectFactory() {
    }

    /** The loaded map object for the identifier's file, or null when no kind is registered for its extension. */
    public static MapObject createMapObject(MapIdentifier mapId) throws IOException {
        String path = mapId.getPath() == null ? "" : mapId.getPath().toLowerCase();
        for (MapObjectMappingProvider provider : Lookup.getDefault().lookupAll(MapObjectMappingProvider.class)) {
            if (path.endsWith("." + provider.getMapExtension().toLowerCase())) {
                try {
                    MapObject map = (MapObject) Class.forName(provider.getMapObjectClass(), true,
                            provider.getClass().getClassLoader()).getConstructor(MapIdentifier.class).newInstance(mapId);
                    map.load();
                    return map;
                } catch (ReflectiveOperationException e) {
                    throw new IOException("Can't make a " + provider.getMapObjectClass() + " for " + mapId.getPath(), e);
                }
            }
        }
        return null;
    }
}
