/*
 * Draws a lat/lon polygon on the map as a closed screen path, with an outline of the given width
 * and an optional fill. Vertices that do not project to the screen are dropped, and the path joins
 * their neighbors directly.
 */
package hec.metvue.gui.maplayer;

import hec.map.MapScale;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.ILatLonPoint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;

/**
 * A polygon the user is drawing or has drawn on the map, outlined (and filled when asked).
 */
public class AdHocPolygonDraw extends LayerDraw
{
	private final GeoreferencedPolygon<ILatLonPoint> _polygon;
	private final Color _color;
	private final int _width;
	private final boolean _fill;

	public AdHocPolygonDraw(MapScale mapScale, ICoordinateConversion cc, GeoreferencedPolygon<ILatLonPoint> polygon, Color color, int width,
			boolean fill)
	{
		super(mapScale, cc);
		_polygon = new GeoreferencedPolygon<>(polygon);
		_color = color;
		_width = width;
		_fill = fill;
	}

	@Override
	protected void draw(Graphics2D g)
	{
		Path2D path = new Path2D.Double();
		boolean first = true;
		for (ILatLonPoint p : _polygon)
		{
			Point2D s = toScreenLL(p.getLon(), p.getLat());
			if (s == null)
			{
				// A vertex with no screen point is left out rather than ending the path.
				continue;
			}
			if (first)
			{
				path.moveTo(s.getX(), s.getY());
				first = false;
			}
			else
			{
				path.lineTo(s.getX(), s.getY());
			}
		}
		// If no vertex projected, nothing is drawn.
		if (first)
		{
			return;
		}
		path.closePath();
		g.setColor(color(_color));
		if (_fill)
		{
			// The fill comes first so that the outline is painted over it.
			g.fill(path);
		}
		g.setStroke(new BasicStroke(_width));
		g.draw(path);
	}
}
