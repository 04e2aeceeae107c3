package hec.metvue.gui.prefs.palette;

import hec.metvue.util.interfaces.scale.IScaleDefinition;

/**
 * How the values of a color scale are laid out between a minimum and a maximum: evenly
 * (linear), by powers (logarithmic), or as given (explicit).
 */
public class ScaleDefinition implements IScaleDefinition
{
	private final String _name;
	private final AttributeType _type;
	private double[] _explicitValues;
	private PaletteLevelInterpretationRule _exceedanceRule = PaletteLevelInterpretationRule.UseTopPaletteLevelForExceedance;
	private boolean _changed;

	public ScaleDefinition(String name, AttributeType type, double[] explicitValues)
	{
		_name = name;
		_type = type;
		_explicitValues = explicitValues;
	}

	@Override
	public AttributeType getScaleType()
	{
		return _type;
	}

	@Override
	public String getScaleName()
	{
		return _name;
	}

	@Override
	public IScaleDefinition clone(String cloneName)
	{
		// The copy gets its own array of explicit values and the exceedance rule, but starts
		// unchanged.
		ScaleDefinition s = new ScaleDefinition(cloneName, _type, _explicitValues == null ? null : _explicitValues.clone());
		s._exceedanceRule = _exceedanceRule;
		return s;
	}

	@Override
	public boolean isChanged()
	{
		return _changed;
	}

	@Override
	public void setChanged(boolean isChanged)
	{
		_changed = isChanged;
	}

	/**
	 * The values of the color markers: for a linear scale evenly spaced from minimum to maximum,
	 * for a logarithmic one evenly spaced in the logarithm (minimum taken as a hundredth of the
	 * maximum when not positive), for an explicit one the values it holds.
	 */
	@Override
	public double[] getScale(double minimum, double maximum, int numberOfColorMarkers)
	{
		// An explicit scale without values falls through to the linear layout. The copy keeps
		// callers from changing the stored values.
		if (_type == AttributeType.Explicit && _explicitValues != null)
		{
			return _explicitValues.clone();
		}
		// A count below one is taken as one, which gives just the minimum.
		int n = Math.max(1, numberOfColorMarkers);
		double[] values = new double[n];
		if (n == 1)
		{
			values[0] = minimum;
			return values;
		}
		// A logarithmic scale with a maximum of zero or less is laid out linearly.
		if (_type == AttributeType.Logarithmic && maximum > 0)
		{
			// Minimum 0, maximum 1000 and three markers give exponents 1 to 3, so the values are
			// 10, 100 and 1000.
			double lo = Math.log10(minimum > 0 ? minimum : maximum / 100.0);
			double hi = Math.log10(maximum);
			for (int i = 0; i < n; i++)
			{
				values[i] = Math.pow(10, lo + (hi - lo) * i / (n - 1));
			}
		}
		else
		{
			for (int i = 0; i < n; i++)
			{
				values[i] = minimum + (maximum - minimum) * i / (n - 1);
			}
		}
		return values;
	}

	void setExplicitValues(double[] values)
	{
		_explicitValues = values;
	}

	@Override
	public PaletteLevelInterpretationRule getPaletteLevelExceedanceRule()
	{
		return _exceedanceRule;
	}

	@Override
	public void setPaletteLevelExceedanceRule(PaletteLevelInterpretationRule value)
	{
		_exceedanceRule = value;
		// Changing the rule marks the scale changed; setExplicitValues does not.
		_changed = true;
	}
}
