package hec.metvue.metcalculator.functions.implementation.processors.coincident;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.MultiPointValueCombinationFunction;

import java.util.Map;

/**
 * This class defines the methods for successfully computing the average when points are combined.
 *
 */

public class ComputeAverageForCoincidentPointsFromDifferentSuppliers  implements MultiPointValueCombinationFunction, LoadableFunction
{

	/** specifies how the values should be combined. */
	@Override
	public double operate(Map<String, Double> pointValues)
	{
		// An empty map yields NaN rather than throwing; null values in the map would throw when
		// unboxed. Example: values 2.0 and 4.0 give 3.0.
		return pointValues.values().stream().mapToDouble(Double::doubleValue).average().orElse(Double.NaN);
	}

	@Override
	public String getCombineMethod()
	{
		return "Average";
	}

	@Override
	public LoadableFunction create()
	{
		return new ComputeAverageForCoincidentPointsFromDifferentSuppliers();
	}

	@Override
	public String getName()
	{
		return "Compute Average For Coincident Points From Different Suppliers";
	}


}
