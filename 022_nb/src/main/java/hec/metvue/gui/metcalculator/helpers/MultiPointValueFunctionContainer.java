package hec.metvue.gui.metcalculator.helpers;

import hec.metvue.metcalculator.functions.interfaces.MultiPointValueCombinationFunction;

/**
 * Holds the function that combines the values of coincident points from several suppliers, so an
 * editor can replace it with another.
 */
public interface MultiPointValueFunctionContainer
{
	MultiPointValueCombinationFunction getFunction();

	/**
	 * Replaces the combining function; getFunction returns the one now held.
	 */
	void setFunction(MultiPointValueCombinationFunction function);
}
