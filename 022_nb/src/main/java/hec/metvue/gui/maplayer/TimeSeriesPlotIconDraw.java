/*
 * draw walks the shared point list once. A polygon entry first has its vertices joined into a
 * magenta path. Then every entry, whether polygon or point, gets a 12 by 12 white box at its place
 * with its index centered inside.
 */
package hec.metvue.gui.maplayer;

import hec.map.MapScale;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.util.List;

/**
 * Marks the places whose time series are plotted: a numbered marker at each point (outlined in
 * red when its plot is selected), and the outline of each sampled polygon.
 */
public class TimeSeriesPlotIconDraw extends LayerDraw
{
	private final List<TimeSeriesPoint> _points;

	public TimeSeriesPlotIconDraw(MapScale mapScale, ICoordinateConversion cc, List<TimeSeriesPoint> points)
	{
		super(mapScale, cc);
		_points = points;
	}

	@Override
	protected void draw(Graphics2D g)
	{
		g.setStroke(new BasicStroke(2));
		for (TimeSeriesPoint point : _points)
		{
			if (point instanceof TimeSeriesPolygon)
			{
				Path2D path = new Path2D.Double();
				boolean first = true;
				for (ILatLonPoint p : ((TimeSeriesPolygon) point).getPolygon())
				{
					Point2D s = toScreenLL(p.getLon(), p.getLat());
					// Vertices that cannot be converted to the screen are skipped, so the path
					// joins the ones that remain.
					if (s != null)
					{
						if (first)
						{
							path.moveTo(s.getX(), s.getY());
						}
						else
						{
							path.lineTo(s.getX(), s.getY());
						}
						first = false;
					}
				}
				// The path is closed only after a moveTo has run. An empty path is still drawn,
				// but it paints nothing.
				if (!first)
				{
					path.closePath();
				}
				g.setColor(color(Color.MAGENTA));
				g.draw(path);
			}
			// For a polygon this place is the mean of its vertices.
			Point2D s = toScreenLL(point.getLon(), point.getLat());
			if (s == null)
			{
				continue;
			}
			int x = (int) s.getX();
			int y = (int) s.getY();
			g.setColor(color(Color.WHITE));
			g.fillRect(x - 6, y - 6, 12, 12);
			g.setColor(color(point.isPointSelected() ? Color.RED : Color.BLACK));
			g.drawRect(x - 6, y - 6, 12, 12);
			String label = Integer.toString(point.getIndex());
			// Centers the label: half its width to the left of x, and half the ascent below y,
			// less one pixel.
			g.drawString(label, x - g.getFontMetrics().stringWidth(label) / 2, y + g.getFontMetrics().getAscent() / 2 - 1);
		}
	}
}
