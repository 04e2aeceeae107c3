/*
 * Subtracts one supplier's value from another's at a coincident point. The two supplier names are
 * chosen by the setters or by load, and write saves them under the same two JSON keys.
 * requiredTinGroups reports those two names, and operate looks values up by exactly those names,
 * so they must match the keys of the map passed to operate.
 */
package hec.metvue.metcalculator.functions.implementation.processors.coincident;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.MultiPointValueCombinationFunction;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * This class defines the methods for successfully computing the difference when points are combined
 *
 */

public class ComputeDifferenceOfCoincidentPointsFromDifferentSuppliers implements MultiPointValueCombinationFunction, LoadableFunction
{
	private static final String SUPPLIER_TO_BE_SUBTRACTED_FROM = "SupplierToBeSubtractedFrom";
	private static final String SUPPLIER_TO_BE_SUBTRACTED = "SupplierToBeSubtracted";
	/**
	 * Both names start as empty strings until a setter or load replaces them.
	 */
	private String supplierToBeSubtractedFrom = "", supplierToBeSubtracted = "";
	
	@Override
	public List<String> requiredTinGroups()
	{
		return Arrays.asList(supplierToBeSubtractedFrom, supplierToBeSubtracted);
	}
	
	/** specifies how the values should be combined: the value of one supplier minus the value of the other. */
	@Override
	public double operate(Map<String, Double> pointValues)
	{
		// Each lookup returns a boxed Double, so a name absent from the map makes unboxing null
		// throw a NullPointerException. Example: subtracting B = 2.0 from A = 5.0 gives 3.0.
		return pointValues.get(supplierToBeSubtractedFrom) - pointValues.get(supplierToBeSubtracted);
	}

	public void setSupplierToBeSubtractedFrom(String supplierToBeSubtractedFrom) 
	{
		this.supplierToBeSubtractedFrom  = supplierToBeSubtractedFrom;
	}
		
	public void setSupplierToBeSubtracted(String supplierToBeSubtracted)
	{
		this.supplierToBeSubtracted =  supplierToBeSubtracted;
	}
	
	public String getSupplierToBeSubtractedFrom()
	{
		return supplierToBeSubtractedFrom;
	}
	
	public String getSupplierToBeSubtracted()
	{
		return supplierToBeSubtracted;
	}

	
	@Override
	public String getCombineMethod()
	{
		return "Difference";
	}

	@Override
	public LoadableFunction create()
	{
		return new ComputeDifferenceOfCoincidentPointsFromDifferentSuppliers();
	}

		
	@Override
	public boolean load(JsonObject object)
	{
		// A key missing from the object leaves that field at its previous value, so load keeps any
		// name that was set before.
		if(object.has(SUPPLIER_TO_BE_SUBTRACTED_FROM))
		{
			supplierToBeSubtractedFrom = object.get(SUPPLIER_TO_BE_SUBTRACTED_FROM).getAsString();
		}
		
		if(object.has(SUPPLIER_TO_BE_SUBTRACTED))
		{
			supplierToBeSubtracted = object.get(SUPPLIER_TO_BE_SUBTRACTED).getAsString();
		}

		
		return supplierToBeSubtractedFrom != null && supplierToBeSubtracted != null;
	}
	
	@Override
	public void write(JsonWriter writer) throws IOException
	{
		writer.name(SUPPLIER_TO_BE_SUBTRACTED_FROM).value(supplierToBeSubtractedFrom);	
		writer.name(SUPPLIER_TO_BE_SUBTRACTED).value(supplierToBeSubtracted);
	}
	
	@Override
	public String getName()
	{
		return "Compute Difference Of Coincident Points From Different Suppliers";
	}


}
