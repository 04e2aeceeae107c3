/* Stand-in for the map library's MapObjectInterface2: a map object that also names its glyph class and tools. */
package hec.map;

public interface MapObjectInterface2 extends MapObjectInterface {
    String getName();

    MapToolSet getMapTools();

    String getMapObjectInterfaceClass();

    String getMapGlyphClass();
}
