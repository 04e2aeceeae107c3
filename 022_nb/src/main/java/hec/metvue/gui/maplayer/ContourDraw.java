package hec.metvue.gui.maplayer;

import hec.map.MapScale;
import hec.metvue.gui.util.ColorScaleRenderingUtil;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.primitives.Triangle;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.util.List;

import rma.util.RMAConst;

/**
 * Contour bands of a TIN: each triangle is cut, by linear interpolation of its values, into the
 * parts that fall between consecutive values of the color scale, and each part is filled with the
 * color of its band. When the color scale outlines contours, the lines where the data crosses the
 * scale values (isohyets) are drawn too.
 */
public class ContourDraw extends LayerDraw
{
	private final LogSourceIdentifier _name;
	private final ITINGrid _tinGrid;
	private final ColorScaleRenderingUtil _colors;

	public ContourDraw(LogSourceIdentifier name, MapScale mapScale, ITINGrid tinGrid, ColorScaleRenderingUtil colors, boolean smoothContours,
			int filletPointCount, int filletFactor, ICoordinateConversion cc, boolean allowOptimizedDrawing, int cellPerPixelLimit)
	{
		super(mapScale, cc);
		_name = name;
		_tinGrid = tinGrid;
		_colors = colors;
	}

	@Override
	protected void draw(Graphics2D g)
	{
		double[][] xy = screenPoints(_tinGrid);
		double[] values = _colors.getValues();
		// With no color scale, bands are shaded and no isolines are drawn.
		boolean shaded = _colors.getColorScale() == null || _colors.getColorScale().areContoursShaded();
		boolean outlined = _colors.getColorScale() != null && _colors.getColorScale().areContoursOutlined();
		List<Triangle> triangles = _tinGrid.getTriangles();
		int[] v = new int[3];
		double[] x = new double[3];
		double[] y = new double[3];
		double[] z = new double[3];
		for (Triangle t : triangles)
		{
			if (isKilled())
			{
				return;
			}
			t.getVertices(v);
			boolean valid = true;
			for (int i = 0; i < 3 && valid; i++)
			{
				x[i] = xy[0][v[i]];
				y[i] = xy[1][v[i]];
				z[i] = _tinGrid.getTinPointZForPoint(v[i]);
				// A triangle is skipped whole if any vertex has no screen position or an invalid
				// or NaN value.
				valid = !Double.isNaN(x[i]) && RMAConst.isValidValue(z[i]) && !Double.isNaN(z[i]);
			}
			if (!valid || !intersectsView(x, y))
			{
				continue;
			}
			if (shaded)
			{
				fillBands(g, x, y, z, values);
			}
			if (outlined)
			{
				drawIsolines(g, x, y, z, values);
			}
		}
	}

	/** Whether the triangle's bounding box meets the view (with a margin of a few pixels). */
	private boolean intersectsView(double[] x, double[] y)
	{
		double w = _mapScale.getViewRect().width();
		double h = _mapScale.getViewRect().height();
		double xmin = Math.min(x[0], Math.min(x[1], x[2]));
		double xmax = Math.max(x[0], Math.max(x[1], x[2]));
		double ymin = Math.min(y[0], Math.min(y[1], y[2]));
		double ymax = Math.max(y[0], Math.max(y[1], y[2]));
		return xmax >= -MARGIN && xmin <= w + MARGIN && ymax >= -MARGIN && ymin <= h + MARGIN;
	}

	/**
	 * Pixels.
	 */
	private static final double MARGIN = 4;

	private void fillBands(Graphics2D g, double[] x, double[] y, double[] z, double[] values)
	{
		// only the part of the triangle in the view is drawn: a triangle of a zoomed-in map may be
		// millions of pixels across
		double w = _mapScale.getViewRect().width();
		double h = _mapScale.getViewRect().height();
		double[][] poly = { x.clone(), y.clone(), z.clone() };
		// Clips to the view plus MARGIN, interpolating z along the cut edges so the band clipping
		// below still sees correct values.
		poly = clipAgainst(poly, 0, -MARGIN, true);
		poly = clipAgainst(poly, 0, w + MARGIN, false);
		poly = clipAgainst(poly, 1, -MARGIN, true);
		poly = clipAgainst(poly, 1, h + MARGIN, false);
		if (poly[0].length < 3)
		{
			return;
		}
		double zMin = Math.min(z[0], Math.min(z[1], z[2]));
		double zMax = Math.max(z[0], Math.max(z[1], z[2]));
		// A level index below -1 is raised to -1, the band under the first value. A -2 for the
		// maximum is taken as the top band.
		int first = Math.max(-1, _colors.getLevelIndex(zMin));
		int last = _colors.getLevelIndex(zMax);
		if (last == -2)
		{
			last = values.length - 1;
		}
		for (int band = first; band <= last; band++)
		{
			// Band -1 runs from minus infinity to values[0] and the last band up to plus infinity.
			// Infinite limits skip clipping.
			double lo = band < 0 ? Double.NEGATIVE_INFINITY : values[band];
			double hi = band + 1 < values.length ? values[band + 1] : Double.POSITIVE_INFINITY;
			// The color of band -1 is looked up with a value just under the first one.
			Color c = color(_colors.getColor(band < 0 ? values[0] - 1 : values[band]));
			if (c == null)
			{
				continue;
			}
			Path2D part = clip(poly, lo, hi);
			if (part != null)
			{
				g.setColor(c);
				g.fill(part);
				// Stroking each part in its fill color covers the seams between neighbouring
				// parts.
				g.draw(part);
			}
		}
	}

	/**
	 * The part of the triangle where lo &lt;= z &lt;= hi, or null when there is none.
	 */
	static Path2D clip(double[] x, double[] y, double[] z, double lo, double hi)
	{
		return clip(new double[][] { x, y, z }, lo, hi);
	}

	/**
	 * The part of the polygon (x, y, z rows) where lo &lt;= z &lt;= hi, or null when there is none.
	 */
	static Path2D clip(double[][] polygon, double lo, double hi)
	{
		// Works on copies, so the caller's arrays are never changed.
		double[][] poly = { polygon[0].clone(), polygon[1].clone(), polygon[2].clone() };
		poly = clipAgainst(poly, 2, lo, true);
		poly = clipAgainst(poly, 2, hi, false);
		if (poly[0].length < 3)
		{
			return null;
		}
		Path2D path = new Path2D.Double();
		path.moveTo(poly[0][0], poly[1][0]);
		for (int i = 1; i < poly[0].length; i++)
		{
			path.lineTo(poly[0][i], poly[1][i]);
		}
		path.closePath();
		return path;
	}

	/**
	 * The part of the polygon where its coordinate (0 x, 1 y, 2 z) is at or above (or at or
	 * below) the level; the other coordinates are interpolated along the cut edges.
	 */
	private static double[][] clipAgainst(double[][] poly, int coord, double level, boolean keepAbove)
	{
		// An infinite level keeps the whole polygon.
		if (Double.isInfinite(level))
		{
			return poly;
		}
		int n = poly[0].length;
		// Each edge adds at most its start point and one crossing, so 2n points are enough.
		double[] ox = new double[2 * n];
		double[] oy = new double[2 * n];
		double[] oz = new double[2 * n];
		int m = 0;
		for (int i = 0; i < n; i++)
		{
			int j = (i + 1) % n;
			double ci = poly[coord][i];
			double cj = poly[coord][j];
			boolean inI = keepAbove ? ci >= level : ci <= level;
			boolean inJ = keepAbove ? cj >= level : cj <= level;
			if (inI)
			{
				ox[m] = poly[0][i];
				oy[m] = poly[1][i];
				oz[m++] = poly[2][i];
			}
			if (inI != inJ)
			{
				// Only reached when one end is in and the other out, so ci never equals cj. With
				// ci 2, cj 6 and level 5, f is 0.75.
				double f = (level - ci) / (cj - ci);
				ox[m] = poly[0][i] + f * (poly[0][j] - poly[0][i]);
				oy[m] = poly[1][i] + f * (poly[1][j] - poly[1][i]);
				oz[m++] = poly[2][i] + f * (poly[2][j] - poly[2][i]);
			}
		}
		// Trimmed to the m points kept. Fewer than 3 means nothing remains.
		return new double[][] { java.util.Arrays.copyOf(ox, m), java.util.Arrays.copyOf(oy, m), java.util.Arrays.copyOf(oz, m) };
	}

	private void drawIsolines(Graphics2D g, double[] x, double[] y, double[] z, double[] values)
	{
		g.setStroke(new BasicStroke(1f));
		for (double level : values)
		{
			double[] px = new double[2];
			double[] py = new double[2];
			int found = 0;
			for (int i = 0; i < 3 && found < 2; i++)
			{
				int j = (i + 1) % 3;
				// One end below the level and the other at or above it, so a vertex exactly on the
				// level counts once. Only two crossings make a segment.
				if ((z[i] < level && z[j] >= level) || (z[i] >= level && z[j] < level))
				{
					double f = (level - z[i]) / (z[j] - z[i]);
					px[found] = x[i] + f * (x[j] - x[i]);
					py[found++] = y[i] + f * (y[j] - y[i]);
				}
			}
			if (found == 2)
			{
				Color c = color(_colors.getOutlineColor(level));
				if (c != null)
				{
					g.setColor(c);
					g.draw(new Line2D.Double(px[0], py[0], px[1], py[1]));
				}
			}
		}
	}

	@Override
	public String toString()
	{
		return "Contours of " + _name;
	}
}
