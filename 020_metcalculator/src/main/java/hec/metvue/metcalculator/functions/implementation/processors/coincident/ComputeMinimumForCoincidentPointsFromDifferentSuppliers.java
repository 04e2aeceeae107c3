package hec.metvue.metcalculator.functions.implementation.processors.coincident;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.MultiPointValueCombinationFunction;

import java.util.Map;

/**
 * This class defines the methods for successfully computing the minimum when points are combined.
 *
 */

public class ComputeMinimumForCoincidentPointsFromDifferentSuppliers implements MultiPointValueCombinationFunction, LoadableFunction
{
	
	/** specifies how the values should be combined. */
	@Override
	public double operate(Map<String, Double> pointValues)
	{
		// An empty map gives NaN. Because Double::min propagates NaN, any NaN value makes the
		// result NaN.
		return pointValues.values().stream().reduce(Double::min).orElse(Double.NaN);
	}


	@Override
	public String getCombineMethod()
	{
		return "Minimum";
	}

	@Override
	public LoadableFunction create()
	{
		return new ComputeMinimumForCoincidentPointsFromDifferentSuppliers();
	}

	@Override
	public String getName()
	{
		return "Compute Minimum For Coincident Points From Different Suppliers";
	}

}
