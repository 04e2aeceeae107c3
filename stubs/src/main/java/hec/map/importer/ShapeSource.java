/* Stand-in for the map library's ShapeSource: where shapes to import come from: a shapefile (its shapes and
   attribute columns), named for the user. */
package hec.map.importer;

import hec.map.aishape.AiShapeMap;

public interface ShapeSource {
    /** The source's name, as shown to the user. */
    String getName();

    /** The shapefile read into memory (loaded). */
    AiShapeMap getShapeMap();
}
