/*
 * Applies a wrapped function across the whole time axis: every TIN counts as in range, and the
 * supplier handed to the function passes the inner supplier's TIN list and grids through
 * unchanged. It reuses the window base class's caching and operate path but stores no date range,
 * so load and write handle only the wrapped function.
 */
package hec.metvue.metcalculator.functions.implementation.processors.constraints;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.util.DateRange;

import java.io.IOException;
import java.util.List;

public class ApplyFunctionForAnyTimeWindow extends ApplyFunctionForTimeWindow
{
	public ApplyFunctionForAnyTimeWindow()
	{
		super();
	}
	
	public ApplyFunctionForAnyTimeWindow(MetCalculatorFunction currentFunction)
	{
		// The date range is left null, and isInRange is overridden below so that check never reads
		// it.
		super(currentFunction, null);
	}
	
	@Override
	protected TinSupplier getTrimmedSupplier(TinSupplier supplier)
	{
		return new TinSupplier()
		{
			@Override
			public List<ITINIdentifier> getAvailableTins()
			{
				return supplier.getAvailableTins();
			}
			
			@Override
			public ITINGrid getTin(ITINIdentifier id)
			{
				return supplier.getTin(id);
			}
		};
	}
	
	@Override
	public List<ITINIdentifier> getAvailableTins(TinSupplier supplier)
	{
		// Every TIN is in range, so the wrapped function's output replaces all of the inputs.
		return getFunctionHandler(supplier).getAvailableTins();
	}
	
	@Override
	protected boolean isInRange(DateRange dr)
	{
		return true;
	}
	
	@Override
	public LoadableFunction create()
	{
		return new ApplyFunctionForAnyTimeWindow();
	}
	
	@Override
	public boolean load(JsonObject object)
	{
		return loadWrappedFunction(object);
	}
	
	@Override
	public void write(JsonWriter writer) throws IOException
	{
		writeWrappedFunction(writer);
	}
}
