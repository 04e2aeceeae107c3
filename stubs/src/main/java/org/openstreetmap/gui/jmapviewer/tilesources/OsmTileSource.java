/* Stand-in for JMapViewer 1.x's OsmTileSource: the OpenStreetMap tile servers. */
package org.openstreetmap.gui.jmapviewer.tilesources;

public final class OsmTileSource {
    private OsmTileSource() {
    }

    /** The standard OpenStreetMap map. */
    public static class Mapnik extends AbstractTileSource {
        public Mapnik() {
            super("Mapnik", "https://tile.openstreetmap.org");
        }
    }

    /** The OpenCycleMap map. */
    public static class CycleMap extends AbstractTileSource {
        public CycleMap() {
            super("OSM Cycle Map", "https://tile.thunderforest.com/cycle");
        }

        @Override
        public int getMaxZoom() {
            return 17;
        }
    }
}
