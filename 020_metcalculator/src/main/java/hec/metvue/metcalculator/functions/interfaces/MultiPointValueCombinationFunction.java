package hec.metvue.metcalculator.functions.interfaces;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * This interface is for functions that combine the value of a location from 1 to many ITINGrids together.
 */
public interface MultiPointValueCombinationFunction extends MetCalculatorFunction
{

	/**
	 * Operate.
	 *
	 * @param valueMap of grid names to their values at the location
	 * @return the result of the operation
	 */
	public double operate(Map<String, Double> valueMap);

	/**
	 * Gets the names of the TinSupplier groups that this operation requires.
	 *
	 * @return the names of the supplier groups
	 */
	public default List<String> requiredTinGroups()
	{
		// An empty list means the function declares no required supplier groups.
		return Collections.emptyList();
	}

	/**
	 * Gets a String that represents the combine Method this MultiPointValueCombinationFunction is doing.
	 * 
	 * Useful for displaying in a gui, or writing to a text file.
	 *
	 * @return the combine method
	 */
	public String getCombineMethod();

}
