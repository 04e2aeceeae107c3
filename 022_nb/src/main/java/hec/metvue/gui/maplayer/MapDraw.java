/*
 * Draws each active vector map in list order, layer by layer and shape by shape. For each shape an
 * attribute definition is chosen in this order: the layer's attribute column value, the layer's
 * default, the default for points, lines or polygons, and finally a black one-pixel definition
 * made on the spot. A shape is skipped when its definition is hidden or the current unitless scale
 * is outside its range. An exception while drawing one map is logged as a warning, and the next
 * map is still drawn.
 */
package hec.metvue.gui.maplayer;

import hec.map.MapScale;
import hec.metvue.gui.prefs.workspace.AttributeDefinition;
import hec.metvue.gui.prefs.workspace.AttributeManager;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.attribute.IAttributeDefinition;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * The map files (borders and layers) that are switched on, in list order. Each shape is drawn as
 * its attribute definition says: the attribute is the value of the layer's attribute column, or
 * else the layer's default attribute, or else the default of the shape's type. Shapes whose
 * attribute is hidden, or whose visibility thresholds exclude the current map scale (unless they
 * are ignored), are not drawn.
 */
public class MapDraw extends LayerDraw
{
	private final LogSourceIdentifier _name;
	private final double _unitlessMapScale;
	private final boolean _ignoreVisibilityThreshold;
	private final List<IVectorDataReader> _maps;
	private final Map<String, IAttributeDefinition> _attributes;

	public MapDraw(LogSourceIdentifier name, MapScale mapScale, double unitlessMapScale, boolean ignoreVisibilityThreshold,
			List<IVectorDataReader> maps, Map<String, IAttributeDefinition> attributes, ICoordinateConversion cc)
	{
		super(mapScale, cc);
		_name = name;
		_unitlessMapScale = unitlessMapScale;
		_ignoreVisibilityThreshold = ignoreVisibilityThreshold;
		_maps = maps;
		_attributes = attributes;
	}

	@Override
	protected void draw(Graphics2D g)
	{
		for (IVectorDataReader map : _maps)
		{
			if (!map.isActive())
			{
				continue;
			}
			try
			{
				drawMap(g, map);
			}
			catch (Exception ex)
			{
				MetVueLogger.log(MapDraw.class.getName(), _name, Level.WARNING, "Unable to draw map " + map.getMapName(), ex);
			}
		}
	}

	private void drawMap(Graphics2D g, IVectorDataReader map) throws Exception
	{
		for (int layer = 0; layer < map.getLayerCount(); layer++)
		{
			// The column name and default attribute are read once per layer, not for each shape.
			String column = map.getMapMetaDataAttributeTypeNameForLayer(layer);
			String layerDefault = map.getMapDefaultAttributeTypeForLayer(layer);
			for (Object shape : map.getShapesForLayer(layer))
			{
				if (isKilled())
				{
					return;
				}
				IVectorDataReader.SHAPETYPE type = map.getShapeType(shape);
				IAttributeDefinition def = attributeFor(map, shape, column, layerDefault, type);
				// Below loScale is hidden; above hiScale is hidden only when hiScale is positive,
				// so 0 sets no upper limit. E.g. loScale 1000, hiScale 0: scale 500 is skipped and
				// 5,000,000 is drawn. Ignoring thresholds skips this test, not the visibility
				// check.
				if (def == null || !def.isVisible()
						|| (!_ignoreVisibilityThreshold && (_unitlessMapScale < def.getLoScale() || (def.getHiScale() > 0 && _unitlessMapScale > def.getHiScale()))))
				{
					continue;
				}
				// A definition of any other class gives black one-pixel lines with no fill.
				Color line = def instanceof AttributeDefinition ? ((AttributeDefinition) def).getLineColor() : Color.BLACK;
				Color fill = def instanceof AttributeDefinition ? ((AttributeDefinition) def).getFillColor() : null;
				int width = def instanceof AttributeDefinition ? ((AttributeDefinition) def).getLineWidth() : 1;
				g.setStroke(new BasicStroke(width));
				if (type.isPoint())
				{
					Point2D p = map.getShapeCoordForPointAsXY(_cc, shape, new Point2D.Double());
					// A point becomes a 6-pixel circle centered on its pixel.
					Ellipse2D dot = new Ellipse2D.Double(ex(p.getX()) - 3, ny(p.getY()) - 3, 6, 6);
					if (fill != null)
					{
						g.setColor(color(fill));
						g.fill(dot);
					}
					g.setColor(color(line));
					g.draw(dot);
					continue;
				}
				// Each part of a multi-part shape gets its own path; only polygons are closed and
				// filled, lines are just stroked.
				for (List<Point2D> segment : map.getShapeCoordsAsXY(_cc, shape, null, type.isPolygon()))
				{
					Path2D path = toScreenPath(segment, type.isPolygon());
					if (type.isPolygon() && fill != null)
					{
						g.setColor(color(fill));
						g.fill(path);
					}
					g.setColor(color(line));
					g.draw(path);
				}
			}
		}
	}

	private IAttributeDefinition attributeFor(IVectorDataReader map, Object shape, String column, String layerDefault,
			IVectorDataReader.SHAPETYPE type) throws Exception
	{
		IAttributeDefinition def = null;
		if (_attributes != null)
		{
			if (column != null)
			{
				// The value is trimmed before lookup, so a value with surrounding spaces matches a
				// key without them.
				Object value = map.getShapeMetadataAsMap(shape).get(column);
				def = value == null ? null : _attributes.get(value.toString().trim());
			}
			if (def == null && layerDefault != null)
			{
				def = _attributes.get(layerDefault);
			}
			if (def == null)
			{
				def = _attributes.get(type.isPoint() ? AttributeManager.DEFAULTPOINT
						: type.isLine() ? AttributeManager.DEFAULTLINE : AttributeManager.DEFAULTPOLYGON);
			}
		}
		// Never returns null: with no definitions map, or no match, a black one-pixel definition
		// named after the shape type is made.
		return def != null ? def : new AttributeDefinition(type.name(), type, Color.BLACK, null, 1);
	}
}
