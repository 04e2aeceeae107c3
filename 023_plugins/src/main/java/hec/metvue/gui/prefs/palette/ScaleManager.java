/*
 * Serves scales out of the color scales held by a ColorScaleManager. Every lookup, clone, delete,
 * refresh and save is passed to that manager, and the scale returned is the scale definition of
 * the color scale with the given name. addScale works the other way: it writes a scale's values
 * into the matching color scale, or creates one if none exists. The static
 * adjustZScaleForExceedanceRule uses no manager state; it only lengthens a marker array for the
 * recycle rule.
 */
package hec.metvue.gui.prefs.palette;

import hec.metvue.util.interfaces.colorscale.IColorScaleDefinition;
import hec.metvue.util.interfaces.scale.IScaleDefinition;
import hec.metvue.util.interfaces.scale.IScaleManager;
import hec.metvue.util.primitives.MinMaxRange;

import java.util.Arrays;

/**
 * The scales of the color scales: each color scale has one scale of the same name.
 */
@Deprecated
public class ScaleManager implements IScaleManager
{
	private final ColorScaleManager _colorScales;

	public ScaleManager(ColorScaleManager colorScales)
	{
		_colorScales = colorScales;
	}

	/**
	 * With the RecycleColorPalette rule, a scale that ends below the data's maximum is continued
	 * with its last step until it reaches the maximum; with the other rules the scale is kept.
	 */
	public static double[] adjustZScaleForExceedanceRule(IScaleDefinition.PaletteLevelInterpretationRule rule, double[] scale,
			int paletteSize, MinMaxRange range)
	{
		// Fewer than two values give no step to repeat. In this and every other early return the
		// caller gets back the very same array, not a copy.
		if (scale == null || scale.length < 2 || range == null || rule != IScaleDefinition.PaletteLevelInterpretationRule.RecycleColorPalette)
		{
			return scale;
		}
		double step = scale[scale.length - 1] - scale[scale.length - 2];
		double max = range.getMaxNonInfinite();
		if (step <= 0 || Double.isNaN(max) || max <= scale[scale.length - 1])
		{
			return scale;
		}
		// Example: scale 0, 10, 20 with data maximum 45. The step is 10 and extra is ceil(25 / 10)
		// = 3, so the result is 0, 10, 20, 30, 40, 50, whose last value reaches or passes the
		// maximum.
		int extra = (int) Math.ceil((max - scale[scale.length - 1]) / step);
		double[] retval = Arrays.copyOf(scale, scale.length + extra);
		for (int i = scale.length; i < retval.length; i++)
		{
			retval[i] = retval[i - 1] + step;
		}
		return retval;
	}

	@Override
	public IScaleManager clone()
	{
		// The new manager wraps the clone of the color scale manager instead of sharing this
		// one's.
		return new ScaleManager((ColorScaleManager) _colorScales.clone());
	}

	@Override
	public String[] getScaleNames(boolean sorted)
	{
		// Names are taken from the color scales; when sorting is asked for, the order ignores
		// case.
		String[] names = _colorScales.getColorScaleNames(true);
		if (sorted)
		{
			Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
		}
		return names;
	}

	@Override
	public IScaleDefinition getPreferredScale() throws Exception
	{
		return _colorScales.getPreferredColorScale().getScaleDefinition();
	}

	@Override
	public String setPreferredScale(String scaleName) throws Exception
	{
		return _colorScales.setPreferredColorScale(scaleName);
	}

	@Override
	public IScaleDefinition getScale(String scaleName)
	{
		// Any exception during the lookup is reported like an unknown name, as null.
		try
		{
			IColorScaleDefinition cs = _colorScales.getColorScale(scaleName);
			return cs == null ? null : cs.getScaleDefinition();
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	@Override
	public IScaleDefinition cloneScale(String oldName, String newName) throws Exception
	{
		IColorScaleDefinition cs = _colorScales.getColorScale(oldName);
		if (cs == null)
		{
			// An unknown source name fails before anything is cloned or added.
			throw new Exception("Unknown scale: " + oldName);
		}
		IColorScaleDefinition clone = cs.clone(newName);
		// The clone is added to the color scale manager before its scale definition is returned.
		_colorScales.addColorScale(clone);
		return clone.getScaleDefinition();
	}

	@Override
	public void refreshScalesFromCache(boolean changedOnly)
	{
		// The flag is passed inverted: changedOnly = true calls the color scale manager with
		// false. The same inversion applies in updatePrefs.
		_colorScales.refreshColorScalesFromCache(!changedOnly);
	}

	@Override
	public void updatePrefs(boolean includeModifiedOnly) throws Exception
	{
		_colorScales.updatePrefs(!includeModifiedOnly);
	}

	@Override
	public void deleteScale(String scaleName) throws Exception
	{
		_colorScales.deleteColorScale(scaleName);
	}

	/**
	 * Gives the color scale of the scale's name the scale's values (those it gives from 0 to the
	 * number of levels when it is not explicit).
	 */
	@Override
	public void addScale(IScaleDefinition scale)
	{
		try
		{
			IColorScaleDefinition cs = _colorScales.getColorScale(scale.getScaleName());
			// An existing color scale decides the marker count through the size of its color map;
			// a new one gets 10.
			int count = cs == null ? 10 : cs.getColorValueMap().size();
			// A linear scale asked for count markers from 0 to count - 1 gives consecutive
			// integers, for example 0 through 9 when count is 10. An explicit scale with stored
			// values returns those values whatever the count.
			double[] values = scale.getScale(0, count - 1, count);
			java.util.List<Double> list = new java.util.ArrayList<>();
			for (double v : values)
			{
				list.add(v);
			}
			if (cs == null)
			{
				_colorScales.addColorScale(new ColorScaleDefinition(scale.getScaleName(), list, ColorScaleManager.rampLevels(list.size())));
			}
			else
			{
				// An existing color scale keeps its colors and only takes the new values. Auto
				// scaling stays on unless the scale is explicit.
				cs.update(list, new java.util.ArrayList<>(cs.getColorValueMap().values()));
				cs.setAutoScale(scale.getScaleType() != IScaleDefinition.AttributeType.Explicit);
			}
		}
		catch (Exception ex)
		{
			// Checked failures are rethrown unchecked, with the same message, because addScale
			// declares no exception.
			throw new IllegalArgumentException(ex.getMessage(), ex);
		}
	}
}
