/* Stand-in for the map library's MapGlyphFactory: makes the glyph that draws a map object, from the pairs of map
   object and glyph classes registered (MapGlyphMappingProvider in META-INF/services). */
package hec.map;

import rma.util.lookup.Lookup;

public final class MapGlyphFactory {
    /** Registers a glyph class (with a MapPanel, map object constructor) for a map object class. */
    public interface MapGlyphMappingProvider {
        String getMapObjectInterfaceClass();

        String getMapGlyphClass();
    }

    private MapGlyphFactory() {
    }

    /** The glyph registered for the map object's class (or a superclass), or null when none is. */
    public static MapGlyph createMapGlyph(MapPanel panel, MapObjectInterface map) throws ReflectiveOperationException {
        for (Class<?> type = map.getClass(); type != null; type = type.getSuperclass()) {
            for (MapGlyphMappingProvider provider : Lookup.getDefault().lookupAll(MapGlyphMappingProvider.class)) {
                if (provider.getMapObjectInterfaceClass().equals(type.getName())) {
                    Class<?> glyph = Class.forName(provider.getMapGlyphClass(), true, provider.getClass().getClassLoader());
                    for (java.lang.reflect.Constructor<?> constructor : glyph.getConstructors()) {
                        Class<?>[] parameters = constructor.getParameterTypes();
                        if (parameters.length == 2 && parameters[0].isInstance(panel) && parameters[1].isInstance(map)) {
                            return (MapGlyph) constructor.newInstance(panel, map);
                        }
                    }
                }
            }
        }
        return null;
    }

    /** The glyph class name for the map object: the one it names itself (MapObjectInterface2), else the one
        registered for its class or a superclass, else the stream alignment glyph for a stream alignment; or null. */
    public static String getGlyphClassName(Object map) {
        if (map == null) {
            return null;
        }
        if (map instanceof MapObjectInterface2 && ((MapObjectInterface2) map).getMapGlyphClass() != null) {
            return ((MapObjectInterface2) map).getMapGlyphClass();
        }
        for (Class<?> c = map.getClass(); c != null; c = c.getSuperclass()) {
            for (MapGlyphMappingProvider p : Lookup.getDefault().lookupAll(MapGlyphMappingProvider.class)) {
                if (c.getName().equals(p.getMapObjectInterfaceClass())) {
                    return p.getMapGlyphClass();
                }
            }
        }
        if (map instanceof hec.map.streamAlignment.StreamAlignmentIfc) {
            return hec.map.streamAlignment.StreamAlignmentGlyph.class.getName();
        }
        return null;
    }
}
