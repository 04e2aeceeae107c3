package hec.metvue.metcalculator.functions.implementation.processors.coincident;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.MultiPointValueCombinationFunction;

import java.util.Map;

/**
 * This class defines the methods for successfully computing the total when points are combined.
 *
 */

public class ComputeTotalForCoincidentPointsFromDifferentSuppliers  implements MultiPointValueCombinationFunction, LoadableFunction
{
	
	/** specifies how the values should be combined. */
	@Override
	public double operate(Map<String, Double> pointValues)
	{
		// An empty map sums to 0.0, unlike average, maximum and minimum, which return NaN.
		return pointValues.values().stream().mapToDouble(Double::doubleValue).sum();
	}

	@Override
	public String getCombineMethod() 
	{
		return "Sum";
	}
	
	@Override
	public LoadableFunction create()
	{
		return new ComputeTotalForCoincidentPointsFromDifferentSuppliers();
	}
	
	@Override
	public String getName()
	{
		return "Compute Total For Coincident Points From Different Suppliers";
	}

}
