/* Stand-in for JMapViewer 1.x's MapQuestOpenAerialTileSource (not in 2.x): MapQuest Open Aerial imagery. */
package org.openstreetmap.gui.jmapviewer.tilesources;

public class MapQuestOpenAerialTileSource extends AbstractTileSource {
    public MapQuestOpenAerialTileSource() {
        super("MapQuest Open Aerial", "https://otile1.mqcdn.com/tiles/1.0.0/sat");
    }

    @Override
    public String getTileType() {
        return "jpg";
    }

    @Override
    public int getMaxZoom() {
        return 11;
    }
}
