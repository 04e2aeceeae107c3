/*
 * Loads every attribute schema from a preferences node when constructed. Each child node is one
 * schema and each grandchild one definition, collected into a name-ordered, case-insensitive map
 * of ordered definition maps. If no schema named Default was stored, a Default of point, line and
 * polygon definitions is added in memory only. getSchema hands out the live map, clone hands out
 * copies of the definitions, and putSchema replaces a schema in memory and rewrites its node. The
 * preferred schema name is read from the manager's own node.
 */
package hec.metvue.gui.prefs.workspace;

import hec.metvue.util.interfaces.attribute.IAttributeDefinition;
import hec.metvue.util.interfaces.attribute.IAttributeManager;
import hec.metvue.util.interfaces.shp.IVectorDataReader;

import java.awt.Color;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Attribute schemas: named sets of attribute definitions, which say how map shapes are drawn by
 * their attribute type. Kept under a preferences node with one child per schema and one grandchild
 * per attribute; a project without schemas gets the default one.
 */
public class AttributeManager implements IAttributeManager
{
	public static final String DEFAULTSCHEMANAME = "Default";
	public static final String DEFAULTPOINT = "Point";
	public static final String DEFAULTLINE = "Line";
	public static final String DEFAULTPOLYGON = "Polygon";
	private static final String PREFERRED = "preferred";

	private final Preferences _node;
	/**
	 * With a case-insensitive key order, "default" and "Default" are the same schema, and a later
	 * put under either spelling replaces the earlier one.
	 */
	private final Map<String, Map<String, IAttributeDefinition>> _schemas = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

	public AttributeManager(Preferences node)
	{
		_node = node;
		try
		{
			// Node names can differ from schema names because putSchema replaces slashes. The real
			// name is read from the "name" key, and the child's name is used only when that key is
			// missing.
			for (String schema : node.childrenNames())
			{
				Map<String, IAttributeDefinition> defs = new LinkedHashMap<>();
				Preferences s = node.node(schema);
				for (String attribute : s.childrenNames())
				{
					Preferences a = s.node(attribute);
					// Missing keys give a polygon with a black line, no fill and width 1.
					AttributeDefinition d = new AttributeDefinition(a.get("name", attribute),
							CommonSettings.getEnum(a, "type", IVectorDataReader.SHAPETYPE.class, IVectorDataReader.SHAPETYPE.polygon),
							CommonSettings.getColor(a, "linecolor", Color.BLACK), CommonSettings.getColor(a, "fillcolor", null),
							a.getInt("linewidth", 1));
					d.setLoScale(a.getDouble("loscale", 0));
					d.setHiScale(a.getDouble("hiscale", 0));
					d.setVisible(a.getBoolean("visible", true));
					// The setters above mark the definition as changed; values just read from
					// storage are not changes, so the flag is cleared.
					d.setChanged(false);
					// Definitions are keyed by their attribute name, in the order childrenNames
					// returns. Two stored attributes with the same name leave only the later one.
					defs.put(d.getAttributeName(), d);
				}
				_schemas.put(s.get("name", schema), defs);
			}
		}
		catch (BackingStoreException ex)
		{
			// A store that cannot be read makes construction fail with an unchecked exception.
			throw new IllegalStateException(ex);
		}
		// Default exists after every construction, and no method here removes a schema. That lets
		// getPreferredSchemaName fall back to it. It is written to the node only if putSchema is
		// called for it.
		if (!_schemas.containsKey(DEFAULTSCHEMANAME))
		{
			Map<String, IAttributeDefinition> defs = new LinkedHashMap<>();
			defs.put(DEFAULTPOINT, new AttributeDefinition(DEFAULTPOINT, IVectorDataReader.SHAPETYPE.point, Color.BLACK, Color.RED, 1));
			defs.put(DEFAULTLINE, new AttributeDefinition(DEFAULTLINE, IVectorDataReader.SHAPETYPE.line, Color.BLUE, null, 1));
			defs.put(DEFAULTPOLYGON, new AttributeDefinition(DEFAULTPOLYGON, IVectorDataReader.SHAPETYPE.polygon, Color.BLACK, null, 1));
			_schemas.put(DEFAULTSCHEMANAME, defs);
		}
	}

	@Override
	public synchronized String[] getSchemaNames(boolean sort)
	{
		String[] names = _schemas.keySet().toArray(new String[0]);
		if (sort)
		{
			Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
		}
		return names;
	}

	@Override
	public synchronized Map<String, IAttributeDefinition> getSchema(String schemaName)
	{
		// A null name is answered here because the case-insensitive comparator would throw on
		// null. The map returned is the schema itself, not a copy.
		return schemaName == null ? null : _schemas.get(schemaName);
	}

	/**
	 * A copy of the schema's definitions, which may be changed without changing the schema; the
	 * preferred schema when the name is unknown.
	 */
	@Override
	public synchronized Map<String, IAttributeDefinition> clone(String schemaName) throws Exception
	{
		Map<String, IAttributeDefinition> schema = getSchema(schemaName);
		if (schema == null)
		{
			schema = getPreferredSchema();
		}
		Map<String, IAttributeDefinition> copy = new LinkedHashMap<>();
		for (Map.Entry<String, IAttributeDefinition> e : schema.entrySet())
		{
			// AttributeDefinition.clone copies colors, width, scales and visibility but not the
			// changed flag, so the copies start unchanged.
			copy.put(e.getKey(), e.getValue().clone());
		}
		return copy;
	}

	@Override
	public synchronized String getPreferredSchemaName()
	{
		// A stored preferred name whose schema was not loaded falls back to Default.
		String name = _node.get(PREFERRED, DEFAULTSCHEMANAME);
		return _schemas.containsKey(name) ? name : DEFAULTSCHEMANAME;
	}

	@Override
	public synchronized Map<String, IAttributeDefinition> getPreferredSchema()
	{
		return _schemas.get(getPreferredSchemaName());
	}

	/**
	 * Replaces (or adds) the schema and writes it to the node.
	 */
	public synchronized void putSchema(String schemaName, Map<String, IAttributeDefinition> definitions) throws BackingStoreException
	{
		// The schema keeps its own map, so later puts or removes on the caller's map do not change
		// it. The definition objects themselves are shared.
		_schemas.put(schemaName, new LinkedHashMap<>(definitions));
		// Slash and backslash become underscores, so "A/B" is stored in node "A_B". Two names that
		// differ only in those characters share one node.
		String nodeName = schemaName.replaceAll("[/\\\\]", "_");
		if (_node.nodeExists(nodeName))
		{
			// The old node is removed first so that attributes left out of the new schema do not
			// remain as grandchildren.
			_node.node(nodeName).removeNode();
		}
		Preferences s = _node.node(nodeName);
		s.put("name", schemaName);
		int i = 0;
		for (IAttributeDefinition d : definitions.values())
		{
			// Attribute nodes are named by position (0, 1, 2...). The loader takes the attribute's
			// name from the "name" key, not from the node name.
			Preferences a = s.node(Integer.toString(i++));
			a.put("name", d.getAttributeName());
			CommonSettings.putEnum(a, "type", d.getAttributeType());
			// Colors and width are written only for AttributeDefinition. Other implementations get
			// the loader's defaults when read back.
			if (d instanceof AttributeDefinition)
			{
				CommonSettings.putColor(a, "linecolor", ((AttributeDefinition) d).getLineColor());
				CommonSettings.putColor(a, "fillcolor", ((AttributeDefinition) d).getFillColor());
				a.putInt("linewidth", ((AttributeDefinition) d).getLineWidth());
			}
			a.putDouble("loscale", d.getLoScale());
			a.putDouble("hiscale", d.getHiScale());
			a.putBoolean("visible", d.isVisible());
			// Each definition is marked unchanged once written. The node is not flushed here.
			d.setChanged(false);
		}
	}
}
