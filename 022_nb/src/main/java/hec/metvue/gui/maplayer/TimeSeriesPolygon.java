package hec.metvue.gui.maplayer;

import hec.io.TimeSeriesContainer;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.ILatLonPoint;

/**
 * A polygon on a map window whose average is plotted as a time series; its place is the mean of
 * its vertices.
 */
public class TimeSeriesPolygon extends TimeSeriesPoint
{
	private static final long serialVersionUID = 1L;
	private final GeoreferencedPolygon<ILatLonPoint> _polygon;

	public TimeSeriesPolygon(GeoreferencedPolygon<ILatLonPoint> polygon, int index, TimeSeriesContainer timeSeriesContainer, String mapPanelName)
	{
		// The means are passed lon first, then lat, as the point constructor expects. An empty
		// polygon gets a NaN place.
		super(timeSeriesContainer, index, mean(polygon, true), mean(polygon, false), mapPanelName);
		// a copy: the map window's own polygon is emptied once the plot is made
		_polygon = new GeoreferencedPolygon<>(polygon);
	}

	private static double mean(GeoreferencedPolygon<ILatLonPoint> polygon, boolean lon)
	{
		// This is the plain mean of the vertices, not the area centroid. Example: (0,0), (0,2),
		// (2,2), (2,0) give (1,1). A repeated closing vertex would count twice.
		double sum = 0;
		for (ILatLonPoint p : polygon)
		{
			sum += lon ? p.getLon() : p.getLat();
		}
		return polygon.isEmpty() ? java.lang.Double.NaN : sum / polygon.size();
	}

	public GeoreferencedPolygon<ILatLonPoint> getPolygon()
	{
		return _polygon;
	}
}
