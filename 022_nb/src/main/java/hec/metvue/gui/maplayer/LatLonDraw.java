package hec.metvue.gui.maplayer;

import hec.map.MapScale;
import hec.map.WorldRect;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.LineStyle;
import hec.metvue.util.interfaces.ILatLonPoint;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;

/**
 * Lines of latitude and longitude over the part of the world shown, at the given spacing in
 * degrees, each traced through the map projection and labeled at the edge of the view.
 */
public class LatLonDraw extends LayerDraw
{
	private final Color _lineColor;
	private final int _thickness;
	private final int _latitudeSpacing;
	private final int _longitudeSpacing;
	private final boolean _showLabels;
	private final Font _font;
	private final LineStyle _lineStyle;

	public LatLonDraw(MapScale mapScale, Color lineColor, int thickness, int latitudeSpacing, int longitudeSpacing, boolean showLabels,
			Font font, LineStyle lineStyle, ICoordinateConversion cc)
	{
		super(mapScale, cc);
		_lineColor = lineColor;
		_thickness = thickness;
		// At least one degree, so the loops below always advance.
		_latitudeSpacing = Math.max(1, latitudeSpacing);
		_longitudeSpacing = Math.max(1, longitudeSpacing);
		_showLabels = showLabels;
		_font = font;
		_lineStyle = lineStyle;
	}

	@Override
	protected void draw(Graphics2D g)
	{
		double[] box = visibleLatLon();
		if (box == null)
		{
			return;
		}
		g.setColor(color(_lineColor));
		g.setStroke(stroke(_thickness, _lineStyle == null ? null : _lineStyle.getStyleAsFloat()));
		g.setFont(_font);
		// Starts on the multiple of the spacing at or below the edge. Example: west edge -97 with
		// spacing 5 gives floor(-19.4) * 5 = -100.
		double lonStart = Math.floor(box[0] / _longitudeSpacing) * _longitudeSpacing;
		double latStart = Math.floor(box[1] / _latitudeSpacing) * _latitudeSpacing;
		for (double lon = lonStart; lon <= box[2] && !isKilled(); lon += _longitudeSpacing)
		{
			Point2D label = trace(g, lon, box[1], lon, box[3]);
			if (_showLabels && label != null)
			{
				g.drawString(format(lon, "E", "W"), (float) label.getX() + 2, (float) label.getY() - 2);
			}
		}
		for (double lat = latStart; lat <= box[3] && !isKilled(); lat += _latitudeSpacing)
		{
			Point2D label = trace(g, box[0], lat, box[2], lat);
			if (_showLabels && label != null)
			{
				g.drawString(format(lat, "N", "S"), (float) label.getX() + 2, (float) label.getY() - 2);
			}
		}
	}

	private static String format(double degrees, String positive, String negative)
	{
		// Whole degrees with the hemisphere as a letter: -100 gives "100°W".
		return (int) Math.abs(Math.round(degrees)) + "\u00b0" + (degrees >= 0 ? positive : negative);
	}

	/**
	 * Draws the line between two longitude and latitude points in small steps.
	 *
	 * @return the pixel where the line leaves the view, for its label
	 */
	private Point2D trace(Graphics2D g, double lon0, double lat0, double lon1, double lat1)
	{
		// A hundred short pieces, so lines that the projection curves look smooth.
		int steps = 100;
		Path2D path = new Path2D.Double();
		boolean started = false;
		Point2D last = null;
		for (int i = 0; i <= steps; i++)
		{
			Point2D p = toScreenLL(lon0 + (lon1 - lon0) * i / steps, lat0 + (lat1 - lat0) * i / steps);
			// A point that cannot be placed breaks the line; the next placeable point starts a new
			// piece.
			if (p == null)
			{
				started = false;
				continue;
			}
			if (started)
			{
				path.lineTo(p.getX(), p.getY());
			}
			else
			{
				path.moveTo(p.getX(), p.getY());
				started = true;
			}
			// Keeps the last point inside the view, so the label goes where the line leaves it: at
			// the north end for meridians, the east end for parallels.
			if (p.getX() >= 0 && p.getY() >= 0 && p.getX() <= _mapScale.getViewRect().width() && p.getY() <= _mapScale.getViewRect().height())
			{
				last = p;
			}
		}
		g.draw(path);
		return last;
	}

	/**
	 * The longitudes and latitudes (west, south, east, north) of the corners and edge midpoints of
	 * the view, widened to whole degrees, or null when the view cannot be placed.
	 */
	private double[] visibleLatLon()
	{
		WorldRect wr = _mapScale.getWorldRect();
		double[] box = { Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE };
		// A 5 by 5 grid of samples rather than the corners alone, since projected edges can bulge
		// past the corners.
		for (int i = 0; i <= 4; i++)
		{
			for (int j = 0; j <= 4; j++)
			{
				ILatLonPoint ll = _cc.XYToLL(wr.w + (wr.e - wr.w) * i / 4, wr.s + (wr.n - wr.s) * j / 4);
				if (ll == null || Double.isNaN(ll.getLon()) || Double.isNaN(ll.getLat()))
				{
					continue;
				}
				box[0] = Math.min(box[0], ll.getLon());
				box[1] = Math.min(box[1], ll.getLat());
				box[2] = Math.max(box[2], ll.getLon());
				box[3] = Math.max(box[3], ll.getLat());
			}
		}
		if (box[0] > box[2])
		{
			return null;
		}
		// Widened to whole degrees and kept within -180..180 and -90..90.
		box[0] = Math.max(-180, Math.floor(box[0]));
		box[1] = Math.max(-90, Math.floor(box[1]));
		box[2] = Math.min(180, Math.ceil(box[2]));
		box[3] = Math.min(90, Math.ceil(box[3]));
		return box;
	}
}
