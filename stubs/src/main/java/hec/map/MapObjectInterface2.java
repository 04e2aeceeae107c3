/* Stand-in for the map library's MapObjectInterface2: a map object that also names its glyph class and tools. */
package hec.map;

public interface MapObjectInterface2 extends MapObjectInterface {
    String getName();

    MapToolSet getMapTools();

    /** The map object class the object stands for; its own class unless it says otherwise. */
    default String getMapObjectInterfaceClass() {
        return getClass().getName();
    }

    /** The glyph class that draws the object, or null to use the one registered for its class. */
    default String getMapGlyphClass() {
        return null;
    }
}
