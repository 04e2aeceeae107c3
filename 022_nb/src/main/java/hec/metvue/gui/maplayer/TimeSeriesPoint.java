package hec.metvue.gui.maplayer;

import hec.io.TimeSeriesContainer;
import hec.metvue.util.primitives.LatLonPoint;

/**
 * A place on a map window whose data is plotted as a time series: the series, the number of the
 * plotted point and the map window it was sampled in.
 */
public class TimeSeriesPoint extends LatLonPoint
{
	private static final long serialVersionUID = 1L;
	private final TimeSeriesContainer _timeSeriesContainer;
	private final int _index;
	private final String _mapPanelName;
	private boolean _pointSelected;

	public TimeSeriesPoint(TimeSeriesContainer timeSeriesContainer, int index, double lon, double lat, String mapPanelName)
	{
		super(lon, lat);
		_timeSeriesContainer = timeSeriesContainer;
		_index = index;
		_mapPanelName = mapPanelName;
	}

	public TimeSeriesContainer getTimeSeriesContainer()
	{
		return _timeSeriesContainer;
	}

	public int getIndex()
	{
		return _index;
	}

	public String getMapPanelName()
	{
		return _mapPanelName;
	}

	/**
	 * The location of the series, or "Point n" when it has none.
	 */
	public String getName()
	{
		String location = _timeSeriesContainer == null ? null : _timeSeriesContainer.getLocationName();
		return location == null || location.isEmpty() ? "Point " + _index : location;
	}

	public boolean isPointSelected()
	{
		return _pointSelected;
	}

	public void setPointSelected(boolean selected)
	{
		_pointSelected = selected;
	}
}
