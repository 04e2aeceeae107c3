/*
 * Keeps named color scales under one preferences node, one child node per scale, in a
 * case-insensitive map that every public read and edit goes through. Loading reads each child node
 * back into a ColorScaleDefinition, then adds the built-in Default and Precipitation scales when
 * they are absent. Edits only mark scales changed or record names as deleted; nothing reaches the
 * store until updatePrefs removes the deleted nodes and rewrites the changed ones.
 * setPreferredColorScale is the one method that writes to the node at once. A clone copies every
 * scale but shares the same node.
 */
package hec.metvue.gui.prefs.palette;

import hec.metvue.util.interfaces.colorscale.IColorScaleDefinition;
import hec.metvue.util.interfaces.colorscale.IColorScaleManager;
import hec.metvue.util.interfaces.colorscale.ScaleDistributionType;
import hec.metvue.util.interfaces.palette.IPaletteDefinition;
import hec.metvue.util.interfaces.palette.IPaletteLevel;
import hec.metvue.util.interfaces.scale.IScaleDefinition;
import hec.metvue.util.primitives.MinMaxRange;
import hec.metvue.util.util.PrefsHelper;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * The color scales of a project, kept under a preferences node with one child node per scale.
 * A project without color scales gets the default ones.
 */
public class ColorScaleManager implements IColorScaleManager
{
	public static final String DEFAULTCOLORSCALENAME = "Default";
	public static final String PRECIPITATIONCOLORSCALENAME = "Precipitation";
	private static final String PREFERRED = "preferred";

	private final Preferences _node;
	/**
	 * Ordered case-insensitively, so "default" finds the Default scale. As with any TreeMap, a put
	 * under a name that differs only in case replaces the value but keeps the key already stored.
	 */
	private final Map<String, IColorScaleDefinition> _colorScales = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	/**
	 * Names removed since the last clearDeletedScaleNameList; updatePrefs removes their nodes but
	 * does not empty this set. Unlike the map, this set compares names with case.
	 */
	private final Set<String> _deleted = new HashSet<>();
	/**
	 * The preferred name as stored; it may name an absent scale, in which case
	 * getPreferredColorScale falls back to Default.
	 */
	private String _preferred;

	public ColorScaleManager(Preferences node)
	{
		_node = node;
		// Loads at once, so a new manager already holds the stored scales plus the two built-in
		// ones.
		refreshColorScalesFromCache(true);
	}

	/**
	 * Each scale is copied through clone, but the preferences node is shared and the deleted set
	 * starts empty, so the copy's updatePrefs does not remove nodes for deletions made before
	 * cloning.
	 */
	private ColorScaleManager(ColorScaleManager other)
	{
		_node = other._node;
		_preferred = other._preferred;
		for (IColorScaleDefinition cs : other._colorScales.values())
		{
			_colorScales.put(cs.getColorScaleName(), cs.clone());
		}
	}

	/**
	 * Palette levels running from blue through cyan, green and yellow to red.
	 */
	public static List<IPaletteLevel> rampLevels(int count)
	{
		// Five evenly spaced stops. Each level's position i/(count-1) is scaled to 0..4 and its
		// color is interpolated between the two stops around it, with a dark gray outline.
		Color[] stops = { new Color(0, 0, 255), new Color(0, 200, 255), new Color(0, 200, 0), new Color(255, 255, 0), new Color(255, 0, 0) };
		List<IPaletteLevel> levels = new ArrayList<>();
		for (int i = 0; i < count; i++)
		{
			// With count 3, i = 1 gives f = 0.5 * 4 = 2.0, exactly the green stop. A count of 1
			// gives a single blue level, and a count of 0 gives an empty list.
			double f = count == 1 ? 0 : (double) i / (count - 1) * (stops.length - 1);
			// Clamping k to 3 keeps k + 1 in range at the last level, where f is 4.0: k becomes 3
			// and the fraction f - k is 1, which gives pure red.
			int k = Math.min((int) f, stops.length - 2);
			levels.add(new PaletteLevel(PaletteLevel.interpolate(stops[k], stops[k + 1], f - k), Color.DARK_GRAY));
		}
		return levels;
	}

	private static ColorScaleDefinition createDefault(String name)
	{
		// Precipitation gets eleven fixed thresholds; any other name gets the values 0 to 9 as an
		// automatic scale.
		if (PRECIPITATIONCOLORSCALENAME.equals(name))
		{
			List<Double> values = Arrays.asList(0.01, 0.1, 0.25, 0.5, 0.75, 1.0, 1.5, 2.0, 3.0, 4.0, 6.0);
			return new ColorScaleDefinition(name, values, rampLevels(values.size()));
		}
		List<Double> values = new ArrayList<>();
		for (int i = 0; i < 10; i++)
		{
			values.add((double) i);
		}
		ColorScaleDefinition cs = new ColorScaleDefinition(name, values, rampLevels(values.size()));
		cs.setAutoScale(true);
		// Marked unchanged, so updatePrefs writes it only when forced or when its node does not
		// exist yet.
		cs.setChanged(false);
		return cs;
	}

	@Override
	public IColorScaleManager clone()
	{
		return new ColorScaleManager(this);
	}

	@Override
	public synchronized String[] getColorScaleNames(boolean getFilteredColorScales)
	{
		List<String> names = new ArrayList<>();
		for (String name : _colorScales.keySet())
		{
			// With filtering on, names in the deleted set are left out; such a name can still be
			// in the map after getOrCreateColorScale recreated it.
			if (!getFilteredColorScales || !_deleted.contains(name))
			{
				names.add(name);
			}
		}
		return names.toArray(new String[0]);
	}

	@Override
	public synchronized IColorScaleDefinition getPreferredColorScale() throws Exception
	{
		// A null or unknown preferred name falls back to Default, which loading adds when it is
		// missing.
		IColorScaleDefinition cs = _preferred == null ? null : _colorScales.get(_preferred);
		return cs != null ? cs : _colorScales.get(DEFAULTCOLORSCALENAME);
	}

	@Override
	public synchronized String setPreferredColorScale(String inputValue) throws Exception
	{
		// The lookup ignores case, so "default" is accepted.
		if (!_colorScales.containsKey(inputValue))
		{
			throw new Exception("Unknown color scale: " + inputValue);
		}
		// Stores the scale's own spelling, e.g. "Default" for "default", and writes it to the node
		// now rather than waiting for updatePrefs.
		_preferred = _colorScales.get(inputValue).getColorScaleName();
		_node.put(PREFERRED, _preferred);
		return _preferred;
	}

	/**
	 * The color scale of the given name, or null when there is none.
	 */
	@Override
	public synchronized IColorScaleDefinition getColorScale(String name) throws Exception
	{
		// The null check matters because a TreeMap ordered by this comparator can throw on a null
		// key.
		return name == null ? null : _colorScales.get(name);
	}

	/**
	 * The name of the color scale to use for a data series: the named one, made as an automatic
	 * scale when it does not exist yet.
	 */
	@Override
	public synchronized String getOrCreateColorScale(String name, String seriesName)
	{
		// The explicit name wins over the series name. When both are null, the Default name is
		// returned and nothing is created.
		String scaleName = name != null ? name : seriesName;
		if (scaleName == null)
		{
			return DEFAULTCOLORSCALENAME;
		}
		// The check ignores case, so an existing "Rain" satisfies a request for "rain", and the
		// stored spelling is returned.
		if (!_colorScales.containsKey(scaleName))
		{
			ColorScaleDefinition cs = createDefault(scaleName);
			// Marked changed so the next updatePrefs stores the new automatic scale.
			cs.setChanged(true);
			_colorScales.put(scaleName, cs);
		}
		return _colorScales.get(scaleName).getColorScaleName();
	}

	@Override
	public synchronized void refreshColorScalesFromCache(boolean forceRefresh)
	{
		// Without force, a manager that already holds scales keeps them. Otherwise the clear below
		// drops every in-memory edit not yet written.
		if (!forceRefresh && !_colorScales.isEmpty())
		{
			return;
		}
		_colorScales.clear();
		try
		{
			// Each child node is read back as one scale, keyed by the name stored inside the node
			// rather than the node name.
			for (String child : _node.childrenNames())
			{
				ColorScaleDefinition cs = read(_node.node(child));
				if (cs != null)
				{
					_colorScales.put(cs.getColorScaleName(), cs);
				}
			}
		}
		catch (BackingStoreException ex)
		{
			// Wrapped because this method declares no checked exceptions.
			throw new IllegalStateException(ex);
		}
		// The two built-in scales exist after every refresh, whether or not they were stored.
		for (String name : new String[] { DEFAULTCOLORSCALENAME, PRECIPITATIONCOLORSCALENAME })
		{
			if (!_colorScales.containsKey(name))
			{
				_colorScales.put(name, createDefault(name));
			}
		}
		_preferred = _node.get(PREFERRED, DEFAULTCOLORSCALENAME);
	}

	private static ColorScaleDefinition read(Preferences n)
	{
		// Each list is comma-separated in the order write produced. An absent key gives "", which
		// split turns into one empty entry that the loop skips, so an empty scale gets no levels.
		String[] values = n.get("values", "").split(",");
		String[] colors = n.get("colors", "").split(",");
		String[] outlines = n.get("outlines", "").split(",");
		List<Double> v = new ArrayList<>();
		List<IPaletteLevel> levels = new ArrayList<>();
		// Levels pair up only as far as the shorter of values and colors, and index i also picks
		// the matching outline. A value entry that is not a number throws NumberFormatException.
		for (int i = 0; i < values.length && i < colors.length; i++)
		{
			if (values[i].isEmpty())
			{
				continue;
			}
			v.add(Double.parseDouble(values[i]));
			Color c = parse(colors[i], Color.GRAY);
			// A missing or unreadable fill color becomes gray, and a missing outline takes the
			// fill color.
			levels.add(new PaletteLevel(c, i < outlines.length ? parse(outlines[i], c) : c));
		}
		// The stored name keeps any characters that nodeName replaced; the node name is used only
		// when no name is stored.
		ColorScaleDefinition cs = new ColorScaleDefinition(n.get("name", n.name()), v, levels);
		cs.setAutoScale(n.getBoolean("auto", false));
		cs.setInferMin(n.getBoolean("infermin", true));
		cs.setInferIncrement(n.getBoolean("inferincrement", true));
		cs.setInferMax(n.getBoolean("infermax", true));
		// Enum names must match exactly; valueOf throws IllegalArgumentException for an unknown
		// one.
		cs.setDistributionType(ScaleDistributionType.valueOf(n.get("distribution", ScaleDistributionType.LINEAR.name())));
		cs.setPaletteInterpRule(IScaleDefinition.PaletteLevelInterpretationRule.valueOf(
				n.get("interprule", IScaleDefinition.PaletteLevelInterpretationRule.StairstepInterpolationMode.name())));
		// Without a stored color, the scale keeps the color its constructor gave it.
		cs.setUnderMinColor(parse(n.get("underMin", null), cs.getUnderMinColor()));
		cs.setOverMaxColor(parse(n.get("overMax", null), cs.getOverMaxColor()));
		// Absent bounds stay null, mirroring putNumber, which removes the key for null.
		cs.setMinValue(number(n.get("min", null)));
		cs.setIncrementValue(number(n.get("increment", null)));
		cs.setMaxValue(number(n.get("max", null)));
		// 3 matches the value write uses when the scale has none.
		cs.setDivisionsPerCycle(n.getInt("divisionspercycle", 3));
		cs.setGlobalTrans(n.getBoolean("globaltrans", false));
		cs.setGlobalTransValue(n.getDouble("globaltransvalue", 0));
		cs.setDisplayOutOfBoundsHigh(n.getBoolean("outofboundshigh", true));
		cs.setDisplayOutOfBoundsLow(n.getBoolean("outofboundslow", false));
		cs.setAreContoursShaded(n.getBoolean("shaded", true));
		cs.setAreContoursOutlined(n.getBoolean("outlined", false));
		cs.setTransparencyForOutlineIgnored(n.getBoolean("outlinetransparencyignored", false));
		// Loaded scales start unchanged, so updatePrefs skips them unless forced or their node is
		// missing.
		cs.setChanged(false);
		return cs;
	}

	private static Color parse(String s, Color defaultColor)
	{
		// Null or empty strings, and any string ParseColor returns null for, give the fallback
		// color.
		Color c = s == null || s.isEmpty() ? null : PrefsHelper.ParseColor(s);
		return c == null ? defaultColor : c;
	}

	private static Double number(String s)
	{
		// Malformed text throws NumberFormatException.
		return s == null ? null : Double.valueOf(s);
	}

	private static void write(IColorScaleDefinition cs, Preferences n)
	{
		StringBuilder values = new StringBuilder();
		StringBuilder colors = new StringBuilder();
		StringBuilder outlines = new StringBuilder();
		// Values and colors are written as parallel comma lists in the map's key order, e.g. keys
		// 0.0 and 1.0 give "0.0,1.0", and read splits them back by position. Each level must be a
		// PaletteLevel, or the cast throws ClassCastException.
		for (Map.Entry<Double, IPaletteLevel> e : cs.getColorValueMap().entrySet())
		{
			PaletteLevel level = (PaletteLevel) e.getValue();
			values.append(values.length() > 0 ? "," : "").append(e.getKey());
			colors.append(colors.length() > 0 ? "," : "").append(PrefsHelper.ColorAsString(level.getColor()));
			outlines.append(outlines.length() > 0 ? "," : "").append(PrefsHelper.ColorAsString(level.getOutlineColor()));
		}
		n.put("name", cs.getColorScaleName());
		n.put("values", values.toString());
		n.put("colors", colors.toString());
		n.put("outlines", outlines.toString());
		n.putBoolean("auto", cs.isAutoScale());
		n.putBoolean("infermin", cs.isInferMin());
		n.putBoolean("inferincrement", cs.isInferIncrement());
		n.putBoolean("infermax", cs.isInferMax());
		n.put("distribution", cs.getDistributionType().name());
		n.put("interprule", cs.getPaletteInterpRule().name());
		n.put("underMin", PrefsHelper.ColorAsString(cs.getUnderMinColor()));
		n.put("overMax", PrefsHelper.ColorAsString(cs.getOverMaxColor()));
		putNumber(n, "min", cs.getMinValue());
		putNumber(n, "increment", cs.getIncrementValue());
		putNumber(n, "max", cs.getMaxValue());
		n.putInt("divisionspercycle", cs.getDivisionsPerCycle() == null ? 3 : cs.getDivisionsPerCycle());
		n.putBoolean("globaltrans", cs.isGlobalTrans());
		n.putDouble("globaltransvalue", cs.getGlobalTransValue());
		n.putBoolean("outofboundshigh", cs.isDisplayOutOfBoundsHigh());
		n.putBoolean("outofboundslow", cs.isDisplayOutOfBoundsLow());
		n.putBoolean("shaded", cs.areContoursShaded());
		n.putBoolean("outlined", cs.areContoursOutlined());
		n.putBoolean("outlinetransparencyignored", cs.isTransparencyForOutlineIgnored());
	}

	private static void putNumber(Preferences n, String key, Double value)
	{
		if (value == null)
		{
			// Removing the key rather than writing a value keeps a null bound null after the next
			// read.
			n.remove(key);
		}
		else
		{
			n.putDouble(key, value);
		}
	}

	private static String nodeName(String name)
	{
		// A slash in a name passed to node would be read as a path separator, so "Rain/Snow" is
		// stored under node "Rain_Snow" while its stored name keeps the slash.
		return name.replaceAll("[/\\\\]", "_");
	}

	/**
	 * Writes the changed color scales (all of them when forced) and removes the deleted ones.
	 */
	@Override
	public synchronized void updatePrefs(boolean forcedFlush) throws Exception
	{
		// Deleted nodes go first. A name that is both deleted and back in the map, as
		// getOrCreateColorScale allows, loses its node and is then rewritten below because that
		// node no longer exists.
		for (String name : _deleted)
		{
			if (_node.nodeExists(nodeName(name)))
			{
				_node.node(nodeName(name)).removeNode();
			}
		}
		for (IColorScaleDefinition cs : _colorScales.values())
		{
			// A scale is written when forced, when changed, or when it has no node yet; its
			// changed flag is then cleared.
			if (forcedFlush || cs.isChanged() || !_node.nodeExists(nodeName(cs.getColorScaleName())))
			{
				write(cs, _node.node(nodeName(cs.getColorScaleName())));
				cs.setChanged(false);
			}
		}
		// A null preferred name leaves any stored value as it is.
		if (_preferred != null)
		{
			_node.put(PREFERRED, _preferred);
		}
	}

	@Override
	public synchronized void deleteColorScale(String colorRampName) throws Exception
	{
		// Built-in names are refused in any letter case.
		if (isDefaultColorScale(colorRampName))
		{
			throw new Exception("The default color scale " + colorRampName + " cannot be deleted.");
		}
		// Only a name that was present is recorded as deleted.
		if (_colorScales.remove(colorRampName) != null)
		{
			_deleted.add(colorRampName);
		}
	}

	@Override
	public synchronized void addColorScale(IColorScaleDefinition scaleDef) throws Exception
	{
		// Replaces any scale whose name matches ignoring case and takes the name off the deleted
		// list. Marking the scale changed makes updatePrefs write it.
		_colorScales.put(scaleDef.getColorScaleName(), scaleDef);
		_deleted.remove(scaleDef.getColorScaleName());
		scaleDef.setChanged(true);
	}

	@Override
	public boolean isDefaultColorScale(String colorRampName)
	{
		return DEFAULTCOLORSCALENAME.equalsIgnoreCase(colorRampName) || PRECIPITATIONCOLORSCALENAME.equalsIgnoreCase(colorRampName);
	}

	/**
	 * The palette the scale uses for data in the given range: for an automatic scale its levels
	 * stand for values spread over the range, so the palette is that of the scale.
	 */
	@Override
	public IPaletteDefinition createInterpolatedPaletteForScale(IColorScaleDefinition colorScale, MinMaxRange valMinMaxRange)
	{
		// The range is not consulted; the scale's palette is returned as it is.
		return colorScale.getPaletteDefinition();
	}

	@Override
	public synchronized void updateColorScales(Map<String, IColorScaleDefinition> currentColorScales)
	{
		// Iterates over a copy of the keys so entries can be removed inside the loop. Scales
		// missing from the given map are dropped and marked deleted, except the two built-in ones.
		for (String name : new ArrayList<>(_colorScales.keySet()))
		{
			if (!currentColorScales.containsKey(name) && !isDefaultColorScale(name))
			{
				_colorScales.remove(name);
				_deleted.add(name);
			}
		}
		for (IColorScaleDefinition cs : currentColorScales.values())
		{
			// The given definitions are stored by reference and are not marked changed, so
			// updatePrefs writes them only when their own flag is set or their node is missing.
			_colorScales.put(cs.getColorScaleName(), cs);
			_deleted.remove(cs.getColorScaleName());
		}
	}

	@Override
	public synchronized boolean isDeletedColorScale(String filteredColorScaleName)
	{
		return _deleted.contains(filteredColorScaleName);
	}

	@Override
	public synchronized void clearDeletedScaleNameList()
	{
		// After this, a later updatePrefs no longer removes the nodes of earlier deletions.
		_deleted.clear();
	}
}
