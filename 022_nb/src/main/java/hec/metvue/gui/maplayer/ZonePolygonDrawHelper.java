package hec.metvue.gui.maplayer;

import hec.metvue.util.interfaces.IZonePolygonDrawHelper;
import hec.metvue.util.interfaces.prefs.IPolygon;

import java.util.ArrayList;
import java.util.List;

/**
 * The polygons to mark while zones are edited: those highlighted among the zone's selected
 * polygons, the zone's selected polygons, those highlighted among the available polygons, and the
 * polygons of the zones selected in the zone manager.
 */
public class ZonePolygonDrawHelper implements IZonePolygonDrawHelper
{
	private final List<IPolygon> _highlightedSelected;
	private final List<IPolygon> _selected;
	private final List<IPolygon> _highlightedAvailable;
	private final List<IPolygon> _zoneManagerSelected;

	public ZonePolygonDrawHelper(List<IPolygon> highlightedSelected, List<IPolygon> selected, List<IPolygon> highlightedAvailable,
			List<IPolygon> zoneManagerSelected)
	{
		// The lists are copied, so later changes to the caller's lists do not change what is
		// drawn. The getters hand out these copies themselves, not further copies.
		_highlightedSelected = new ArrayList<>(highlightedSelected);
		_selected = new ArrayList<>(selected);
		_highlightedAvailable = new ArrayList<>(highlightedAvailable);
		_zoneManagerSelected = new ArrayList<>(zoneManagerSelected);
	}

	@Override
	public List<IPolygon> getHighlightedSelectedPolygons()
	{
		return _highlightedSelected;
	}

	@Override
	public List<IPolygon> getSelectedPolygons()
	{
		return _selected;
	}

	@Override
	public List<IPolygon> getHighlightedAvailablePolygons()
	{
		return _highlightedAvailable;
	}

	@Override
	public List<IPolygon> getZoneManagerSelectedPolygons()
	{
		return _zoneManagerSelected;
	}
}
