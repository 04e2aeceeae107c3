package hec.metvue.metcalculator.functions.implementation.processors.adjustvertically;

import hec.metvue.metcalculator.functions.interfaces.UnitSpecificFunction;

/**
 * An interface describing functions that add a single specified value to all elevations.
 */
public interface AddValueFunction extends UnitSpecificFunction {

	/**
	 * @param value the value to add to the set for operations upon the set
	 */
	void setAddValue(double value);

	/**
	 * @return the value added by the function
	 */
	double getAddValue();
}
