/*
 * draw makes four passes through drawAll, one for each polygon list from the helper, and each pass
 * has its own color and stroke width. Later passes paint over earlier ones, so a polygon that sits
 * in several lists shows the color of the last. drawAll gets each polygon's shape from that
 * polygon's own data reader. It turns the shape into coordinate segments with the shared
 * conversion and strokes each segment as a screen path.
 */
package hec.metvue.gui.maplayer;

import hec.map.MapScale;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.IZonePolygonDrawHelper;
import hec.metvue.util.interfaces.prefs.IPolygon;
import hec.metvue.util.interfaces.shp.IVectorDataReader;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.List;

/**
 * Marks the polygons of zone editing: the zone manager's selection in green, the zone's polygons
 * in blue, highlighted available polygons in orange and highlighted zone polygons in red.
 */
public class PolygonSelectionDraw extends LayerDraw
{
	private final IZonePolygonDrawHelper _helper;

	public PolygonSelectionDraw(IZonePolygonDrawHelper helper, MapScale mapScale, ICoordinateConversion cc)
	{
		super(mapScale, cc);
		_helper = helper;
	}

	@Override
	protected void draw(Graphics2D g)
	{
		// Order matters here: the red highlights are drawn last, so they stay on top of any green
		// or blue outline of the same polygon.
		drawAll(g, _helper.getZoneManagerSelectedPolygons(), new Color(0, 160, 0), 2);
		drawAll(g, _helper.getSelectedPolygons(), Color.BLUE, 2);
		drawAll(g, _helper.getHighlightedAvailablePolygons(), Color.ORANGE, 3);
		drawAll(g, _helper.getHighlightedSelectedPolygons(), Color.RED, 3);
	}

	private void drawAll(Graphics2D g, List<IPolygon> polygons, Color c, int width)
	{
		// Color and stroke are set once per list, before the loop, so every polygon in the list
		// shares them.
		g.setColor(color(c));
		g.setStroke(new BasicStroke(width));
		for (IPolygon polygon : polygons)
		{
			// A killed draw stops this list at once. The later lists in draw still set their color
			// and then return at their first polygon.
			if (isKilled())
			{
				return;
			}
			IVectorDataReader reader = polygon.getDataReader();
			// A polygon with no reader or with a negative id is skipped, because the id is used as
			// the shape index in layer 0.
			if (reader == null || polygon.getId() < 0)
			{
				continue;
			}
			try
			{
				Object shape = reader.getShapeForLayer(0, polygon.getId());
				for (List<Point2D> segment : reader.getShapeCoordsAsXY(_cc, shape, null, true))
				{
					g.draw(toScreenPath(segment, true));
				}
			}
			catch (Exception ex)
			{
				// A polygon that fails is logged at FINE and skipped, so one bad shape does not
				// stop the rest of the list.
				java.util.logging.Logger.getLogger(PolygonSelectionDraw.class.getName()).log(java.util.logging.Level.FINE, ex.getMessage(), ex);
			}
		}
	}
}
