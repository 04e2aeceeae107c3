package hec.metvue.metcalculator.functions.implementation.processors.adjustvertically;

import hec.metvue.metcalculator.functions.interfaces.UnitSpecificFunction;

/**
 * An interface describing functions that set sets to a single value.
 */
public interface SetValueFunction extends UnitSpecificFunction
{
	/**
	 * @param value the value to which to set the set for operations upon the set
	 */
	void setSetValue(double value);

	/**
	 * @return the value set by the function
	 */
	double getSetValue();
}
