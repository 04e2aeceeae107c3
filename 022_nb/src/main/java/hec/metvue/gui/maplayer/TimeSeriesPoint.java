package hec.metvue.gui.maplayer;

import hec.heclib.dss.DSSPathname;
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
		// the plot tells the curves apart ("Point: n", "Polygon: n"), colours and removes them by
		// the series' location and names its window by the map window kept with the series
		DSSPathname path = new DSSPathname(timeSeriesContainer.fullName);
		// The instanceof check sees the subclass even while this constructor runs. The caller's
		// container is changed in place: its location and the B part of its full name are
		// overwritten, and supplementalInfo is replaced by the map window name.
		path.setBPart(timeSeriesContainer.location = (this instanceof TimeSeriesPolygon ? "Polygon: " : "Point: ") + index);
		timeSeriesContainer.fullName = path.getPathname();
		timeSeriesContainer.supplementalInfo = mapPanelName;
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
		// A missing or empty location falls back to "Point n", written without the colon used when
		// the constructor sets the location.
		String location = _timeSeriesContainer == null ? null : _timeSeriesContainer.getLocationName();
		return location == null || location.isEmpty() ? "Point " + _index : location;
	}

	public boolean isPointSelected()
	{
		return _pointSelected;
	}

	public void setPointSelected(boolean selected)
	{
		// A selected point is outlined in red by TimeSeriesPlotIconDraw.
		_pointSelected = selected;
	}
}
