/*
 * Holds an interpolation type and an Integer value behind plain getters and setters with no
 * checks, so either field stays null until it is set.
 */
package hec.dataexchange.services.data;

/**
 * Simple class implementation of the MaxInterpolate interface.
 */
public class MaxInterpolateImpl implements MaxInterpolate
{
	private InterpolateType _interpolateType;
	private Integer _value;
	
	public InterpolateType getType()
	{
		return _interpolateType;
	}
	public void setType(InterpolateType interpolateType)
	{
		_interpolateType = interpolateType;
	}
	public Integer getValue()
	{
		return _value;
	}
	public void setValue(Integer value)
	{
		_value = value;
	}
	
}
