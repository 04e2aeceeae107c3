package hec.metvue.gui.maplayer;

import hec.map.MapScale;
import hec.metvue.gui.bkgdraw.BackgroundPaintable;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.PrefsHelper;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.util.List;

/**
 * A map layer: drawn in the pixels of a map scale, whose world coordinates are those of a
 * coordinate converter (longitudes and latitudes are converted through it).
 */
public abstract class LayerDraw extends BackgroundPaintable implements IBlackWhiteSwitchable
{
	protected final MapScale _mapScale;
	protected final ICoordinateConversion _cc;
	private boolean _blackAndWhiteSwitched;
	/**
	 * Scratch point reused by every toScreenLL call, which is why that method is synchronized.
	 */
	private final IXYPoint _work = new XYPoint();

	protected LayerDraw(MapScale mapScale, ICoordinateConversion cc)
	{
		_mapScale = mapScale;
		_cc = cc;
	}

	@Override
	public void setBlackAndWhiteSwitched(boolean switched)
	{
		_blackAndWhiteSwitched = switched;
	}

	/**
	 * The color to draw with, black and white exchanged when printing asks for it.
	 */
	protected Color color(Color c)
	{
		// A null color stays null, so callers can still tell "no fill".
		return c == null || !_blackAndWhiteSwitched ? c : PrefsHelper.switchBlackAndWhite(c, false);
	}

	/**
	 * The pixel of a world point (in the converter's coordinates).
	 */
	protected Point2D toScreenXY(double x, double y)
	{
		return new Point2D.Double(ex(x), ny(y));
	}

	protected double ex(double x)
	{
		return _mapScale.e2x(x);
	}

	protected double ny(double y)
	{
		return _mapScale.n2y(y);
	}

	/**
	 * The pixel of a longitude and latitude, or null when the converter cannot place it.
	 */
	protected synchronized Point2D toScreenLL(double lon, double lat)
	{
		_cc.LLToXY(lon, lat, _work);
		double x = _work.getX();
		double y = _work.getY();
		// Infinite results are rejected too, since no pixel can be drawn for them.
		if (Double.isNaN(x) || Double.isNaN(y) || Double.isInfinite(x) || Double.isInfinite(y))
		{
			return null;
		}
		return toScreenXY(x, y);
	}

	/**
	 * The pixels of all points of the grid, as x and y arrays (NaN where a point cannot be placed).
	 */
	protected double[][] screenPoints(ITINGrid tinGrid)
	{
		List<ITINPoint> points = tinGrid.getTinPoints();
		double[][] xy = new double[2][points.size()];
		for (int i = 0; i < points.size(); i++)
		{
			Point2D p = toScreenLL(points.get(i).getLon(), points.get(i).getLat());
			xy[0][i] = p == null ? Double.NaN : p.getX();
			xy[1][i] = p == null ? Double.NaN : p.getY();
		}
		return xy;
	}

	/**
	 * The path through the points (world coordinates of the converter), closed when asked.
	 */
	protected Path2D toScreenPath(List<Point2D> worldPoints, boolean close)
	{
		Path2D path = new Path2D.Double();
		boolean first = true;
		for (Point2D p : worldPoints)
		{
			double x = ex(p.getX());
			double y = ny(p.getY());
			if (first)
			{
				path.moveTo(x, y);
				first = false;
			}
			else
			{
				path.lineTo(x, y);
			}
		}
		// An empty list gives an empty path; closing it would have no start point.
		if (close && !first)
		{
			path.closePath();
		}
		return path;
	}

	protected static Stroke stroke(float width, float[] dashPattern)
	{
		// A pattern with fewer than two entries draws a solid line. Dashes start at phase 0 with a
		// miter limit of 10.
		return dashPattern == null || dashPattern.length < 2 ? new BasicStroke(width)
				: new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10f, dashPattern, 0f);
	}

	/**
	 * Whether the pixel is near enough to the view to matter.
	 */
	protected boolean isNearView(double x, double y)
	{
		int w = _mapScale.getViewRect().width();
		int h = _mapScale.getViewRect().height();
		// A band one view width and height beyond each side. Example: an 800-pixel-wide view
		// accepts x from -800 to 1600, both excluded.
		return x > -w && x < 2 * w && y > -h && y < 2 * h;
	}
}
