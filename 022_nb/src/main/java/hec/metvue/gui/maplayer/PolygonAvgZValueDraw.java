/*
 * Draws each basin-average result as its polygon outline, optionally filled, with a stack of text
 * lines at its centroid. draw gets the results from ordered. With ByAttributeOrder, ordered lists
 * them type by type in the order of the type list, then adds the rest, leaving out results whose
 * TYPE metadata names a type that is switched off. For each result, mapOf finds the vector map
 * with the same absolute file. The shape comes from that map's first layer by object id, and the
 * color comes from the average. An exception on one polygon is logged at FINE, and the others are
 * still drawn.
 */
package hec.metvue.gui.maplayer;

import hec.map.MapScale;
import hec.metvue.gui.util.ColorScaleRenderingUtil;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.PolygonGeometryData;
import hec.metvue.util.geometry.PolygonTinOverlapContainer;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.prefs.IDrawPolygonZAttribs;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.util.UnitConversion;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rma.util.RMAConst;

/**
 * The polygons of the basin-average maps with their computed averages: each polygon filled with
 * the color of its average (when asked) and outlined, and labeled at its centroid with its name,
 * its average over the whole polygon or over the part the data covers, and its volume equivalent.
 * Polygons whose type is switched off are left out; with ByAttributeOrder the polygons are drawn
 * in the order of the types.
 */
public class PolygonAvgZValueDraw extends LayerDraw
{
	private final List<IVectorDataReader> _maps;
	private final List<IDrawPolygonZAttribs> _types;
	private final ILayerControlSettings.PrimaryPolygonDrawOrder _order;
	/**
	 * One result per polygon; null leaves the layer blank.
	 */
	private final List<PolygonTinOverlapContainer> _averages;
	private final ColorScaleRenderingUtil _colors;
	private final boolean _ignoreTransparency;
	private final Font _font;
	private final boolean _solidUnderText;
	private final boolean _drawName;
	private final boolean _drawTotal;
	private final boolean _drawIntersected;
	private final boolean _drawVolume;
	private final boolean _useFontColor;
	private final Color _fontColor;
	private final String _units;
	private final boolean _fill;
	private final Color _outlineColor;

	public PolygonAvgZValueDraw(LogSourceIdentifier name, MapScale mapScale, List<IVectorDataReader> maps, List<IDrawPolygonZAttribs> types,
			ILayerControlSettings.PrimaryPolygonDrawOrder order, List<PolygonTinOverlapContainer> averages, ICoordinateConversion cc,
			ColorScaleRenderingUtil colors, UnitConversion.UNITFAMILY unitSystem, boolean ignoreTransparency, Font font, boolean solidUnderText,
			boolean ignoreFillPatterns, boolean drawName, boolean drawTotal, boolean drawIntersected, boolean drawVolume, boolean useFontColor,
			Color fontColor, String units, boolean drawSimplified, boolean drawSimplifiedForComputation, boolean fill, Color outlineColor)
	{
		super(mapScale, cc);
		_maps = maps;
		_types = types;
		_order = order;
		_averages = averages;
		_colors = colors;
		_ignoreTransparency = ignoreTransparency;
		_font = font;
		_solidUnderText = solidUnderText;
		_drawName = drawName;
		_drawTotal = drawTotal;
		_drawIntersected = drawIntersected;
		_drawVolume = drawVolume;
		_useFontColor = useFontColor;
		_fontColor = fontColor;
		// A null unit string becomes empty, so labels end in a space rather than "null".
		_units = units == null ? "" : units;
		_fill = fill;
		_outlineColor = outlineColor;
	}

	@Override
	protected void draw(Graphics2D g)
	{
		if (_averages == null)
		{
			return;
		}
		g.setFont(_font);
		for (PolygonTinOverlapContainer average : ordered())
		{
			if (isKilled())
			{
				return;
			}
			try
			{
				drawPolygon(g, average);
			}
			catch (Exception ex)
			{
				java.util.logging.Logger.getLogger(PolygonAvgZValueDraw.class.getName()).log(java.util.logging.Level.FINE, ex.getMessage(), ex);
			}
		}
	}

	private String typeOf(PolygonTinOverlapContainer average)
	{
		// The trimmed TYPE value from the polygon's metadata, or null when there is no metadata or
		// no such entry.
		Object type = average.getPolygonMetaData() == null ? null : average.getPolygonMetaData().get("TYPE");
		return type == null ? null : type.toString().trim();
	}

	private List<PolygonTinOverlapContainer> ordered()
	{
		List<PolygonTinOverlapContainer> list = new ArrayList<>();
		// A result whose type is switched off is not added here, and the second pass also leaves
		// it out through isTypeDrawn. Results matching no listed type follow in their own order.
		if (_order == ILayerControlSettings.PrimaryPolygonDrawOrder.ByAttributeOrder && _types != null)
		{
			for (IDrawPolygonZAttribs type : _types)
			{
				for (PolygonTinOverlapContainer a : _averages)
				{
					if (type.isDraw() && type.getAttributeName().equals(typeOf(a)))
					{
						list.add(a);
					}
				}
			}
		}
		for (PolygonTinOverlapContainer a : _averages)
		{
			// contains keeps results already placed by type from being added a second time.
			if (!list.contains(a) && isTypeDrawn(typeOf(a)))
			{
				list.add(a);
			}
		}
		return list;
	}

	private boolean isTypeDrawn(String type)
	{
		// Results with no type, every result when there is no type list, and types not in the list
		// are all drawn.
		if (type == null || _types == null)
		{
			return true;
		}
		for (IDrawPolygonZAttribs t : _types)
		{
			if (t.getAttributeName().equals(type))
			{
				return t.isDraw();
			}
		}
		return true;
	}

	private IVectorDataReader mapOf(PolygonTinOverlapContainer average)
	{
		for (IVectorDataReader map : _maps)
		{
			// Comparing absolute files lets a relative and an absolute form of the same path
			// match.
			if (map.getMapIdentifier() != null && average.getMapIdentifier() != null
					&& new File(map.getMapIdentifier().toString()).getAbsoluteFile().equals(new File(average.getMapIdentifier().toString()).getAbsoluteFile()))
			{
				return map;
			}
		}
		return null;
	}

	private void drawPolygon(Graphics2D g, PolygonTinOverlapContainer average) throws Exception
	{
		PolygonGeometryData raw = average.getRawPolygonGeometryData();
		// For the average below: raw area 100 with a covered part of area 40 averaging 10 gives 10
		// · 40 / 100 = 4. A covered area of 0 gives NaN, and no covered part or a NaN covered area
		// falls back to the raw average.
		PolygonGeometryData intersected = average.getTinPolyUnionGeometryData();
		// as in the basin average report: the covered part's average spread over the whole polygon,
		// the polygon's own average where no overlap area was computed; none where the data does not reach
		double avg = raw == null ? Double.NaN : intersected == null || Double.isNaN(intersected.getArea()) ? raw.getAvgZ()
				: intersected.getArea() > 0 ? intersected.getAvgZ() * intersected.getArea() / raw.getArea() : Double.NaN;
		IVectorDataReader map = mapOf(average);
		if (map != null)
		{
			// Only layer 0 is searched, by the result's map object id.
			Object shape = map.getShapeForLayer(0, average.getMapObjectId());
			Path2D outline = new Path2D.Double();
			// Each part is appended as its own closed subpath, unconnected, so all parts are
			// filled and outlined as one shape.
			for (List<Point2D> segment : map.getShapeCoordsAsXY(_cc, shape, null, true))
			{
				outline.append(toScreenPath(segment, true), false);
			}
			Color fill = _colors.getColor(avg);
			// No color or an invalid average leaves the polygon unfilled. With ignoreTransparency
			// the color is rebuilt from its RGB alone, which makes it opaque.
			if (_fill && fill != null && RMAConst.isValidValue(avg))
			{
				g.setColor(color(_ignoreTransparency ? new Color(fill.getRGB()) : fill));
				g.fill(outline);
			}
			g.setColor(color(_outlineColor));
			g.setStroke(new BasicStroke(1));
			g.draw(outline);
		}
		List<String> lines = new ArrayList<>();
		if (_drawName && average.getLocationNameID() != null)
		{
			lines.add(average.getLocationNameID());
		}
		// The total line shows the whole-polygon average, the covered line shows the overlap's own
		// average, and the volume line multiplies the average by the raw polygon area.
		if (_drawTotal && raw != null)
		{
			lines.add(format(avg) + " " + _units);
		}
		if (_drawIntersected && intersected != null)
		{
			lines.add(format(intersected.getAvgZ()) + " " + _units + " (covered)");
		}
		if (_drawVolume && raw != null && RMAConst.isValidValue(avg))
		{
			lines.add(format(avg * raw.getArea()) + " " + _units + "\u00b7area");
		}
		// Without raw geometry no labels are drawn, not even the name, though the outline may
		// already be drawn.
		if (lines.isEmpty() || raw == null)
		{
			return;
		}
		Point2D at = centroid(average, raw);
		if (at == null)
		{
			return;
		}
		FontMetrics fm = g.getFontMetrics();
		// Centers the block on the centroid, e.g. 3 lines of height 14 and ascent 11 at y 200 put
		// the first baseline at 200 − 21 + 11 = 190.
		int y = (int) at.getY() - lines.size() * fm.getHeight() / 2 + fm.getAscent();
		Color fill = _colors.getColor(avg);
		for (String line : lines)
		{
			int x = (int) at.getX() - fm.stringWidth(line) / 2;
			if (_solidUnderText)
			{
				g.setColor(color(Color.WHITE));
				g.fillRect(x - 1, y - fm.getAscent(), fm.stringWidth(line) + 2, fm.getHeight());
			}
			// Without a font color the text is the fill's inverse, e.g. fill (200, 50, 0) gives
			// (55, 205, 255). On the white box the next line uses the font color instead.
			Color text = _useFontColor || fill == null ? _fontColor : new Color(255 - fill.getRed(), 255 - fill.getGreen(), 255 - fill.getBlue());
			g.setColor(color(_solidUnderText && !_useFontColor ? _fontColor : text));
			g.drawString(line, x, y);
			y += fm.getHeight();
		}
	}

	private Point2D centroid(PolygonTinOverlapContainer average, PolygonGeometryData raw)
	{
		double cx = raw.getCentroidX();
		double cy = raw.getCentroidY();
		if (Double.isNaN(cx) || Double.isNaN(cy))
		{
			return null;
		}
		// With a recorded computation system, the centroid is in that system's coordinates, so it
		// goes through longitude and latitude into this layer's projection. Otherwise it is taken
		// as this layer's own world coordinates.
		ICoordinateConversion used = average.getCoordinateSystemUsed();
		if (used == null)
		{
			return toScreenXY(cx, cy);
		}
		ILatLonPoint ll = used.XYToLL(cx, cy);
		return toScreenLL(ll.getLon(), ll.getLat());
	}

	private static String format(double value)
	{
		// Invalid or NaN values print as "M", others with two decimals in the default locale, e.g.
		// 3.14159 as "3.14".
		return RMAConst.isValidValue(value) && !Double.isNaN(value) ? String.format("%.2f", value) : "M";
	}
}
