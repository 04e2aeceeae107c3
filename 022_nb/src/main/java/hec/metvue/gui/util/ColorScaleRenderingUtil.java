package hec.metvue.gui.util;

import hec.metvue.gui.prefs.palette.PaletteLevel;
import hec.metvue.util.interfaces.colorscale.IColorScaleDefinition;
import hec.metvue.util.interfaces.palette.IPaletteLevel;
import hec.metvue.util.interfaces.scale.IScaleDefinition;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rma.util.RMAConst;

/**
 * The colors a color scale gives values of data in a given range: the scale's own values, or its
 * minimum by its increment up to its maximum (one value for each of its levels at most), or for an
 * automatic scale values spread over the data range (or over the minimum, increment and maximum it
 * fixes). A value takes the color of the highest scale value not above it; values below the
 * scale take the under-minimum color when that is shown, and are not drawn otherwise.
 */
public class ColorScaleRenderingUtil
{
	private final IColorScaleDefinition _colorScale;
	private final double[] _values;
	private final Color[] _colors;
	private final Color[] _outlineColors;

	public ColorScaleRenderingUtil(IColorScaleDefinition colorScale, double minValue, double maxValue)
	{
		_colorScale = colorScale;
		List<Double> values = new ArrayList<>();
		List<Color> colors = new ArrayList<>();
		List<Color> outlines = new ArrayList<>();
		if (colorScale != null)
		{
			// Transparency is a percent: 0 gives alpha 255, 25 gives round(191.25) = 191, and 100
			// gives 0. -1 means each level keeps its own alpha.
			int alpha = colorScale.isGlobalTrans() ? (int) Math.round(255 * (1 - colorScale.getGlobalTransValue() / 100.0)) : -1;
			for (Map.Entry<Double, IPaletteLevel> e : colorScale.getColorValueMap().entrySet())
			{
				values.add(e.getKey());
				// Levels that are not PaletteLevels draw gray with a dark gray outline.
				Color c = e.getValue() instanceof PaletteLevel ? ((PaletteLevel) e.getValue()).getColor() : Color.GRAY;
				Color o = e.getValue() instanceof PaletteLevel ? ((PaletteLevel) e.getValue()).getOutlineColor() : Color.DARK_GRAY;
				// Clamped so that a transparency outside 0..100 still makes a valid Color. Outline
				// colors never take the global alpha.
				colors.add(alpha < 0 ? c : new Color(c.getRed(), c.getGreen(), c.getBlue(), Math.max(0, Math.min(255, alpha))));
				outlines.add(o);
			}
			// An automatic scale keeps one value per palette level, placed by autoValues. Colors
			// stay paired by index.
			if (colorScale.isAutoScale() && !values.isEmpty())
			{
				values = autoValues(colorScale, minValue, maxValue, values.size());
			}
			else if (!values.isEmpty() && colorScale.getMinValue() != null && colorScale.getMaxValue() != null
					&& colorScale.getIncrementValue() != null && colorScale.getIncrementValue() > 0)
			{
				// Levels from min to max by increment, capped at the palette size. The 1e-9 keeps
				// rounding from losing the top level: min 0, max 1, increment 0.1 gives 11 values,
				// or 8 values (0 to 0.7) with 8 levels.
				int count = (int) Math.min(values.size(), Math.floor((colorScale.getMaxValue() - colorScale.getMinValue()) / colorScale.getIncrementValue() + 1e-9) + 1);
				values = new ArrayList<>();
				for (int i = 0; i < count; i++)
				{
					values.add(colorScale.getMinValue() + i * colorScale.getIncrementValue());
				}
				// Colors and outlines are cut to the new count so index i still matches value i.
				colors = colors.subList(0, values.size());
				outlines = outlines.subList(0, values.size());
			}
		}
		// Without a scale or levels the arrays are empty, and isValid is false.
		_values = new double[values.size()];
		for (int i = 0; i < _values.length; i++)
		{
			_values[i] = values.get(i);
		}
		_colors = colors.toArray(new Color[0]);
		_outlineColors = outlines.toArray(new Color[0]);
	}

	private static List<Double> autoValues(IColorScaleDefinition cs, double minValue, double maxValue, int count)
	{
		// Minimum and maximum come from the data unless the scale fixes them and does not infer
		// them.
		double lo = cs.isInferMin() || cs.getMinValue() == null ? minValue : cs.getMinValue();
		double hi = cs.isInferMax() || cs.getMaxValue() == null ? maxValue : cs.getMaxValue();
		List<Double> values = new ArrayList<>();
		// A fixed positive increment gives count values from lo: lo 0, increment 5 and 4 levels
		// give 0, 5, 10, 15. hi is then not used.
		if (!cs.isInferIncrement() && cs.getIncrementValue() != null && cs.getIncrementValue() > 0)
		{
			for (int i = 0; i < count; i++)
			{
				values.add(lo + i * cs.getIncrementValue());
			}
			return values;
		}
		IScaleDefinition scale = cs.getScaleDefinition();
		// A flat data range is widened to lo + 1, so the scale definition gets a range of non-zero
		// width.
		for (double v : scale.getScale(lo, hi == lo ? lo + 1 : hi, count))
		{
			values.add(v);
		}
		return values;
	}

	/**
	 * Whether there is a scale with values to draw with.
	 */
	public boolean isValid()
	{
		// Also false when the scale definition gave a different number of values than there are
		// colors.
		if (_values.length == 0 || _colors.length != _values.length)
		{
			return false;
		}
		for (double v : _values)
		{
			if (Double.isNaN(v) || Double.isInfinite(v))
			{
				return false;
			}
		}
		return true;
	}

	public IColorScaleDefinition getColorScale()
	{
		return _colorScale;
	}

	/**
	 * The scale values, ascending.
	 */
	public double[] getValues()
	{
		// A copy, so callers cannot alter the levels.
		return _values.clone();
	}

	/**
	 * The color of each scale value.
	 */
	public Color[] getColors()
	{
		return _colors.clone();
	}

	/**
	 * The index of the scale value whose color the value takes: -1 below the scale, and -2 for
	 * missing values or values the scale does not draw.
	 */
	public int getLevelIndex(double z)
	{
		if (Double.isNaN(z) || !RMAConst.isValidValue(z) || _values.length == 0)
		{
			return -2;
		}
		if (z < _values[0])
		{
			return -1;
		}
		// Binary search for the last value not above z, with _values ascending. mid rounds up so
		// lo = mid always moves. For values 0, 10, 20 and z 15, the result is 1.
		int lo = 0;
		int hi = _values.length - 1;
		while (lo < hi)
		{
			int mid = (lo + hi + 1) / 2;
			if (_values[mid] <= z)
			{
				lo = mid;
			}
			else
			{
				hi = mid - 1;
			}
		}
		// Only above the maximum of a fixed scale. QuitAtTopPaletteLevel leaves such values
		// undrawn; other rules draw them in the top color.
		if (lo == _values.length - 1 && _colorScale != null && _colorScale.getMaxValue() != null && !_colorScale.isAutoScale()
				&& z > _colorScale.getMaxValue())
		{
			return _colorScale.getPaletteInterpRule() == IScaleDefinition.PaletteLevelInterpretationRule.QuitAtTopPaletteLevel ? -2 : lo;
		}
		return lo;
	}

	/**
	 * The color to draw the value in, or null when it is not drawn.
	 */
	public Color getColor(double z)
	{
		int i = getLevelIndex(z);
		if (i == -1)
		{
			// Below the scale, the under-minimum color is used only when out-of-bounds low values
			// are shown. Otherwise such values are undrawn.
			return _colorScale != null && _colorScale.isDisplayOutOfBoundsLow() ? _colorScale.getUnderMinColor() : null;
		}
		if (i < 0)
		{
			return null;
		}
		// Smooth mode blends this level's color with the next by z's place between them: values 10
		// and 20 with z 12.5 give f 0.25. The top level has no next level and keeps its own color.
		if (_colorScale != null && _colorScale.getPaletteInterpRule() == IScaleDefinition.PaletteLevelInterpretationRule.SmoothInterpolationMode
				&& i < _values.length - 1)
		{
			double f = (z - _values[i]) / (_values[i + 1] - _values[i]);
			return PaletteLevel.interpolate(_colors[i], _colors[i + 1], f);
		}
		return _colors[i];
	}

	/**
	 * The outline color of the level of the value, or null when it is not drawn.
	 */
	public Color getOutlineColor(double z)
	{
		int i = getLevelIndex(z);
		// Values below the scale get no outline, even when their fill uses the under-minimum
		// color.
		return i < 0 ? null : _outlineColors[i];
	}
}
