package hec.metvue.util.interfaces;

import hec.metvue.util.interfaces.prefs.IPolygon;

import java.util.List;

/* Interface specifically added to support drawing and unifying the IMapPanelSetting data, g, negates compiler need to
   make assumptions about the interface. */
public interface IZonePolygonDrawHelper
{
    /**
     * Polygons both highlighted and selected.
     */
    List<IPolygon> getHighlightedSelectedPolygons();
    List<IPolygon> getSelectedPolygons();
    List<IPolygon> getHighlightedAvailablePolygons();
    /**
     * Polygons selected in the zone manager.
     */
    List<IPolygon> getZoneManagerSelectedPolygons();
}
