/*
 * Holds a color scale as two lists paired by index: values kept ascending, and the palette level
 * for each value, plus display settings. Every setter marks the scale changed, while construction
 * and clone leave it unchanged. getPaletteDefinition and getScaleDefinition build new objects from
 * the current state on each call. update(IColorScaleDefinition) copies another scale's values and
 * every setting into this one, and clone relies on it.
 */
package hec.metvue.gui.prefs.palette;

import hec.metvue.util.interfaces.colorscale.IColorScaleDefinition;
import hec.metvue.util.interfaces.colorscale.ScaleDistributionType;
import hec.metvue.util.interfaces.palette.IPaletteDefinition;
import hec.metvue.util.interfaces.palette.IPaletteLevel;
import hec.metvue.util.interfaces.scale.IScaleDefinition;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * A color scale: values, ascending, each with the palette level used from that value up to the
 * next. Values below the first are drawn in the under-minimum color, values above the maximum in
 * the over-maximum color, when those are displayed. An automatic scale takes its values from the
 * data range when it is drawn.
 */
public class ColorScaleDefinition implements IColorScaleDefinition
{
	private String _name;
	/**
	 * Same length as _levels after every update; the level at index i belongs to the value at
	 * index i.
	 */
	private final List<Double> _values = new ArrayList<>();
	private final List<IPaletteLevel> _levels = new ArrayList<>();
	private boolean _autoScale;
	private boolean _inferMin = true;
	private boolean _inferIncrement = true;
	private boolean _inferMax = true;
	private ScaleDistributionType _distribution = ScaleDistributionType.LINEAR;
	private IScaleDefinition.PaletteLevelInterpretationRule _interpRule = IScaleDefinition.PaletteLevelInterpretationRule.StairstepInterpolationMode;
	/**
	 * Alpha 0 makes the default under-minimum color fully transparent.
	 */
	private Color _underMinColor = new Color(255, 255, 255, 0);
	private Color _overMaxColor = Color.MAGENTA;
	private Double _minValue;
	private Double _incrementValue;
	private Double _maxValue;
	private Integer _divisionsPerCycle = 3;
	private boolean _globalTrans;
	private double _globalTransValue;
	private boolean _displayOutOfBoundsHigh = true;
	/**
	 * By default values above the maximum are drawn and values below the minimum are not.
	 */
	private boolean _displayOutOfBoundsLow = false;
	private boolean _contoursShaded = true;
	private boolean _contoursOutlined = false;
	private boolean _transparencyForOutlineIgnored = false;
	private boolean _changed;

	public ColorScaleDefinition(String name, List<Double> values, List<? extends IPaletteLevel> levels)
	{
		_name = name;
		// update sorts the pairs and marks the scale changed, so the flag is reset on the next
		// line. The copy into a new list turns the wildcard list into the List<IPaletteLevel> that
		// update takes.
		update(values, new ArrayList<>(levels));
		_changed = false;
	}

	@Override
	public String getColorScaleName()
	{
		return _name;
	}

	@Override
	public void setColorScaleName(String colorScaleName)
	{
		_name = colorScaleName;
		_changed = true;
	}

	@Override
	public IColorScaleDefinition clone(String newName)
	{
		// The new scale is built from these lists, then update(this) copies every setting. The
		// name and flag are set afterwards because update marks the copy changed.
		ColorScaleDefinition c = new ColorScaleDefinition(newName, _values, _levels);
		c.update(this);
		c._name = newName;
		c._changed = false;
		return c;
	}

	@Override
	public IColorScaleDefinition clone()
	{
		return clone(_name);
	}

	@Override
	public IPaletteDefinition getPaletteDefinition()
	{
		PaletteDefinition p = new PaletteDefinition(_name, _levels);
		p.enableContourShading(_contoursShaded);
		p.enableContourOutlining(_contoursOutlined);
		p.ignoreTransparencyForOutline(_transparencyForOutlineIgnored);
		return p;
	}

	@Override
	public IScaleDefinition getScaleDefinition()
	{
		// The values are passed even for an automatic scale. The type is Explicit whenever
		// autoScale is off; for an automatic scale it is Logarithmic for LOG and Linear for any
		// other distribution.
		double[] explicit = new double[_values.size()];
		for (int i = 0; i < explicit.length; i++)
		{
			explicit[i] = _values.get(i);
		}
		IScaleDefinition.AttributeType type = _autoScale
				? (_distribution == ScaleDistributionType.LOG ? IScaleDefinition.AttributeType.Logarithmic : IScaleDefinition.AttributeType.Linear)
				: IScaleDefinition.AttributeType.Explicit;
		ScaleDefinition s = new ScaleDefinition(_name, type, explicit);
		// Stairstep and smooth both become UseTopPaletteLevelForExceedance on the scale; any other
		// rule is passed on as it is.
		s.setPaletteLevelExceedanceRule(_interpRule == IScaleDefinition.PaletteLevelInterpretationRule.StairstepInterpolationMode
				|| _interpRule == IScaleDefinition.PaletteLevelInterpretationRule.SmoothInterpolationMode
				? IScaleDefinition.PaletteLevelInterpretationRule.UseTopPaletteLevelForExceedance : _interpRule);
		s.setChanged(false);
		return s;
	}

	@Override
	public void setAutoScale(boolean autoScale)
	{
		_autoScale = autoScale;
		_changed = true;
	}

	@Override
	public boolean isAutoScale()
	{
		return _autoScale;
	}

	@Override
	public void setInferMin(boolean inferMin)
	{
		_inferMin = inferMin;
		_changed = true;
	}

	@Override
	public boolean isInferMin()
	{
		return _inferMin;
	}

	@Override
	public void setInferIncrement(boolean infer)
	{
		_inferIncrement = infer;
		_changed = true;
	}

	@Override
	public boolean isInferIncrement()
	{
		return _inferIncrement;
	}

	@Override
	public void setInferMax(boolean inferMax)
	{
		_inferMax = inferMax;
		_changed = true;
	}

	@Override
	public boolean isInferMax()
	{
		return _inferMax;
	}

	@Override
	public void setDistributionType(ScaleDistributionType distribution)
	{
		_distribution = distribution;
		_changed = true;
	}

	@Override
	public ScaleDistributionType getDistributionType()
	{
		return _distribution;
	}

	@Override
	public void setPaletteInterpRule(IScaleDefinition.PaletteLevelInterpretationRule rule)
	{
		_interpRule = rule;
		_changed = true;
	}

	@Override
	public IScaleDefinition.PaletteLevelInterpretationRule getPaletteInterpRule()
	{
		return _interpRule;
	}

	/**
	 * Replaces the values and their levels; the two lists are paired by index and sorted by value.
	 */
	@Override
	public void update(List<Double> scaleValues, List<IPaletteLevel> paletteLevels)
	{
		// Only as many pairs as the shorter list holds are kept. The TreeMap sorts them, and a
		// repeated value keeps the level that came last. Example: values [3, 1, 3] with levels [A,
		// B, C] give 1→B and 3→C. A null value makes TreeMap.put throw NullPointerException.
		TreeMap<Double, IPaletteLevel> sorted = new TreeMap<>();
		for (int i = 0; i < Math.min(scaleValues.size(), paletteLevels.size()); i++)
		{
			sorted.put(scaleValues.get(i), paletteLevels.get(i));
		}
		// The lists are cleared only after the map is built, so this scale's own lists from
		// getValues and getLevels can be passed in.
		_values.clear();
		_levels.clear();
		_values.addAll(sorted.keySet());
		_levels.addAll(sorted.values());
		_changed = true;
	}

	@Override
	public boolean isChanged()
	{
		return _changed;
	}

	@Override
	public void setChanged(boolean changed)
	{
		_changed = changed;
	}

	@Override
	public NavigableMap<Double, IPaletteLevel> getColorValueMap()
	{
		// A new map is built on each call, so a caller's changes to it do not reach this scale.
		TreeMap<Double, IPaletteLevel> map = new TreeMap<>();
		for (int i = 0; i < _values.size(); i++)
		{
			map.put(_values.get(i), _levels.get(i));
		}
		return map;
	}

	List<Double> getValues()
	{
		// Returns the list itself, not a copy.
		return _values;
	}

	List<IPaletteLevel> getLevels()
	{
		return _levels;
	}

	@Override
	public void reverseColors()
	{
		// Only the levels are reversed. Example: values [0, 10, 20] with levels [blue, green, red]
		// become 0→red and 20→blue.
		java.util.Collections.reverse(_levels);
		_changed = true;
	}

	/**
	 * Only a scale with fixed values shows them for editing.
	 */
	@Override
	public boolean showValueColumn()
	{
		return !_autoScale;
	}

	@Override
	public Color getUnderMinColor()
	{
		return _underMinColor;
	}

	@Override
	public Color getOverMaxColor()
	{
		return _overMaxColor;
	}

	@Override
	public void setUnderMinColor(Color underMinColor)
	{
		_underMinColor = underMinColor;
		_changed = true;
	}

	@Override
	public void setOverMaxColor(Color overMaxColor)
	{
		_overMaxColor = overMaxColor;
		_changed = true;
	}

	@Override
	public Double getMinValue()
	{
		return _minValue;
	}

	@Override
	public Double getIncrementValue()
	{
		return _incrementValue;
	}

	@Override
	public Double getMaxValue()
	{
		return _maxValue;
	}

	@Override
	public Integer getDivisionsPerCycle()
	{
		return _divisionsPerCycle;
	}

	@Override
	public void setDivisionsPerCycle(Integer divisions)
	{
		_divisionsPerCycle = divisions;
		_changed = true;
	}

	@Override
	public void setMinValue(Double min)
	{
		_minValue = min;
		_changed = true;
	}

	@Override
	public void setIncrementValue(Double increment)
	{
		_incrementValue = increment;
		_changed = true;
	}

	@Override
	public void setMaxValue(Double max)
	{
		_maxValue = max;
		_changed = true;
	}

	@Override
	public boolean isGlobalTrans()
	{
		return _globalTrans;
	}

	@Override
	public void setGlobalTrans(boolean isGlobalTrans)
	{
		_globalTrans = isGlobalTrans;
		_changed = true;
	}

	/**
	 * Transparency in percent applied to every level when global transparency is on.
	 */
	@Override
	public double getGlobalTransValue()
	{
		return _globalTransValue;
	}

	@Override
	public void setGlobalTransValue(double globalTransPercent)
	{
		_globalTransValue = globalTransPercent;
		_changed = true;
	}

	/**
	 * A palette of as many levels as the scale has, running from blue through green and yellow to
	 * red.
	 */
	@Override
	public IPaletteDefinition newColorRamp(String scaleName)
	{
		// The count is never below two: a scale with no level or with one level still gets a
		// two-level ramp.
		return new PaletteDefinition(scaleName, ColorScaleManager.rampLevels(Math.max(2, _levels.size())));
	}

	@Override
	public void update(IColorScaleDefinition other)
	{
		// The values and levels come from the other scale's map, so they arrive already sorted.
		NavigableMap<Double, IPaletteLevel> map = other.getColorValueMap();
		update(new ArrayList<>(map.keySet()), new ArrayList<>(map.values()));
		_autoScale = other.isAutoScale();
		_inferMin = other.isInferMin();
		_inferIncrement = other.isInferIncrement();
		_inferMax = other.isInferMax();
		_distribution = other.getDistributionType();
		_interpRule = other.getPaletteInterpRule();
		_underMinColor = other.getUnderMinColor();
		_overMaxColor = other.getOverMaxColor();
		_minValue = other.getMinValue();
		_incrementValue = other.getIncrementValue();
		_maxValue = other.getMaxValue();
		_divisionsPerCycle = other.getDivisionsPerCycle();
		_globalTrans = other.isGlobalTrans();
		_globalTransValue = other.getGlobalTransValue();
		_displayOutOfBoundsHigh = other.isDisplayOutOfBoundsHigh();
		_displayOutOfBoundsLow = other.isDisplayOutOfBoundsLow();
		_contoursShaded = other.areContoursShaded();
		_contoursOutlined = other.areContoursOutlined();
		_transparencyForOutlineIgnored = other.isTransparencyForOutlineIgnored();
		// Set again after the plain field copies, although the inner update already set it.
		_changed = true;
	}

	@Override
	public boolean isDisplayOutOfBoundsHigh()
	{
		return _displayOutOfBoundsHigh;
	}

	@Override
	public void setDisplayOutOfBoundsHigh(boolean displayOutOfBoundsHigh)
	{
		_displayOutOfBoundsHigh = displayOutOfBoundsHigh;
		_changed = true;
	}

	@Override
	public boolean isDisplayOutOfBoundsLow()
	{
		return _displayOutOfBoundsLow;
	}

	@Override
	public void setDisplayOutOfBoundsLow(boolean displayOutOfBoundsLow)
	{
		_displayOutOfBoundsLow = displayOutOfBoundsLow;
		_changed = true;
	}

	@Override
	public boolean areContoursShaded()
	{
		return _contoursShaded;
	}

	@Override
	public void setAreContoursShaded(boolean areContoursShaded)
	{
		_contoursShaded = areContoursShaded;
		_changed = true;
	}

	@Override
	public boolean areContoursOutlined()
	{
		return _contoursOutlined;
	}

	@Override
	public void setAreContoursOutlined(boolean areContoursOutlined)
	{
		_contoursOutlined = areContoursOutlined;
		_changed = true;
	}

	@Override
	public boolean isTransparencyForOutlineIgnored()
	{
		return _transparencyForOutlineIgnored;
	}

	@Override
	public void setTransparencyForOutlineIgnored(boolean isTransparencyForOutlineIgnored)
	{
		_transparencyForOutlineIgnored = isTransparencyForOutlineIgnored;
		_changed = true;
	}

	@Override
	public String toString()
	{
		return _name;
	}
}
