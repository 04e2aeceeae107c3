/*
 * Fills and outlines a polygon for each TIN point, joining the circumcenters of the triangles that
 * touch it, colored by the point's Z through the color scale. All points are first turned into
 * pixels. Each triangle's circumcenter is then computed once and added to the list of each of its
 * three vertices. Finally each point's list is sorted by angle around the point and joined into a
 * closed path.
 */
package hec.metvue.gui.maplayer;

import hec.map.MapScale;
import hec.metvue.gui.util.ColorScaleRenderingUtil;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.primitives.Triangle;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.List;

/**
 * The influence (Thiessen) polygons of the points of a TIN: the area nearer to a point than to any
 * other, bounded by the circumcenters of the triangles around the point, filled with the color of
 * the point's value and outlined.
 */
public class InfluencePolygonDraw extends LayerDraw
{
	private final ITINGrid _tinGrid;
	private final ColorScaleRenderingUtil _colors;

	public InfluencePolygonDraw(MapScale mapScale, ITINGrid tinGrid, ColorScaleRenderingUtil colors, ICoordinateConversion cc,
			boolean allowOptimizedDrawing, int cellPerPixelLimit)
	{
		super(mapScale, cc);
		_tinGrid = tinGrid;
		_colors = colors;
	}

	@Override
	protected void draw(Graphics2D g)
	{
		double[][] xy = screenPoints(_tinGrid);
		int n = xy[0].length;
		List<List<double[]>> centers = new ArrayList<>(n);
		for (int i = 0; i < n; i++)
		{
			centers.add(new ArrayList<>());
		}
		// One array is reused for every triangle; getVertices fills it with three indices into the
		// pixel arrays.
		int[] v = new int[3];
		for (Triangle t : _tinGrid.getTriangles())
		{
			t.getVertices(v);
			double[] c = circumcenter(xy, v);
			// A triangle with no circumcenter adds nothing to its vertices' lists.
			if (c != null)
			{
				for (int k : v)
				{
					centers.get(k).add(c);
				}
			}
		}
		for (int i = 0; i < n; i++)
		{
			if (isKilled())
			{
				return;
			}
			List<double[]> around = centers.get(i);
			// A polygon needs three corners, so a point with fewer centers, or with no pixel of
			// its own, is skipped.
			if (around.size() < 3 || Double.isNaN(xy[0][i]))
			{
				continue;
			}
			double px = xy[0][i];
			double py = xy[1][i];
			// Ordering by atan2 angle about the point keeps the path from crossing itself, e.g.
			// centers at 90, -90 and 0 degrees are joined as -90, 0, 90.
			around.sort((a, b) -> Double.compare(Math.atan2(a[1] - py, a[0] - px), Math.atan2(b[1] - py, b[0] - px)));
			Path2D polygon = new Path2D.Double();
			polygon.moveTo(around.get(0)[0], around.get(0)[1]);
			for (int k = 1; k < around.size(); k++)
			{
				polygon.lineTo(around.get(k)[0], around.get(k)[1]);
			}
			polygon.closePath();
			// When the color scale gives no color, the polygon is only outlined.
			Color c = color(_colors.getColor(_tinGrid.getTinPointZForPoint(i)));
			if (c != null)
			{
				g.setColor(c);
				g.fill(polygon);
			}
			g.setColor(color(Color.DARK_GRAY));
			g.draw(polygon);
		}
	}

	private static double[] circumcenter(double[][] xy, int[] v)
	{
		double ax = xy[0][v[0]], ay = xy[1][v[0]];
		double bx = xy[0][v[1]], by = xy[1][v[1]];
		double cx = xy[0][v[2]], cy = xy[1][v[2]];
		// d is zero when the three vertices lie on one line and NaN when any of them has no pixel;
		// either way there is no center.
		double d = 2 * (ax * (by - cy) + bx * (cy - ay) + cx * (ay - by));
		if (d == 0 || Double.isNaN(d))
		{
			return null;
		}
		double a2 = ax * ax + ay * ay;
		double b2 = bx * bx + by * by;
		double c2 = cx * cx + cy * cy;
		// Example: vertices (0,0), (2,0), (0,2) give d = 8, squared lengths 0, 4, 4, and center
		// (8/8, 8/8) = (1, 1).
		return new double[] { (a2 * (by - cy) + b2 * (cy - ay) + c2 * (ay - by)) / d, (a2 * (cx - bx) + b2 * (ax - cx) + c2 * (bx - ax)) / d };
	}
}
