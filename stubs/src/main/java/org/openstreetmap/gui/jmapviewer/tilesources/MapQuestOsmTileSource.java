/* Stand-in for JMapViewer 1.x's MapQuestOsmTileSource (not in 2.x): MapQuest's rendering of OpenStreetMap. */
package org.openstreetmap.gui.jmapviewer.tilesources;

public class MapQuestOsmTileSource extends AbstractTileSource {
    public MapQuestOsmTileSource() {
        super("MapQuest-OSM", "https://otile1.mqcdn.com/tiles/1.0.0/osm");
    }

    @Override
    public String getTileType() {
        return "jpg";
    }
}
