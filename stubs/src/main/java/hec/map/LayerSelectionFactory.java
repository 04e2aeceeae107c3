/* Stand-in for the map library's LayerSelectionFactory: which layer selection panel class serves a glyph class. */
package hec.map;

import java.util.HashMap;
import java.util.Map;

public final class LayerSelectionFactory {
    private static final Map<String, String> MAP = new HashMap<>();

    private LayerSelectionFactory() {
    }

    public static void addMapping(String glyphClass, String selectionClass) {
        MAP.put(glyphClass, selectionClass);
    }

    public static String getSelectionClass(String glyphClass) {
        return MAP.get(glyphClass);
    }
}
