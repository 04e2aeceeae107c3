/*
 * Applies a wrapped function only to TINs whose timespan lies wholly within a date range, and
 * leaves the other TINs as they were. The wrapped function sees the supplier through a trimmed
 * view that lists only in-range TINs and date ranges. getAvailableTins swaps the in-range inputs
 * for the function's outputs, and operate serves each requested identifier from one side or the
 * other. The function's output list is cached per supplier object, and subclasses change the range
 * test and the trimmed view.
 */
package hec.metvue.metcalculator.functions.implementation.processors.constraints;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.MetCalculatorReadWrite;
import hec.metvue.metcalculator.functions.implementation.processors.filters.DateParser;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.WrapperFunction;
import hec.metvue.metcalculator.handlers.FunctionHandler;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.temporaltransformation.DateRangeContainer;
import hec.metvue.util.util.DateRange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.stream.Collectors;

public class ApplyFunctionForTimeWindow extends WrapperFunction<MetCalculatorFunction>implements LoadableFunction
{
	
	
// *******************************
// DATA MEMBERS
// *******************************
	private DateRange dateRange;
	
	/**
	 * Cached list of TINs that are created by the wrapped handler. Tracks against the "cachedSupplier"
	 * to automatically reset when the supplier changes.
	 */
	private List<ITINIdentifier> functionTins = new ArrayList<>();
	
	/** keep track of the incoming supplier for caching. */
	private TinSupplier cachedSupplier = null;

// *******************************
// Constructors
// *******************************
	
	public ApplyFunctionForTimeWindow(MetCalculatorFunction function, DateRange dateRange)
	{
		super(function);
		// Runs after super, so a function that is null or not a LoadableFunction is rejected with
		// an IllegalArgumentException, because instanceof is false for null.
		checkFunction(function);
		this.dateRange = dateRange;
	}
	
	@Override
	public void setSupplierContext(TinSupplier supplier)
	{
		// The wrapped function receives the filtered view rather than the raw supplier, so it only
		// sees TINs that fall inside the window.
		super.setSupplierContext(getTrimmedSupplier(supplier));
		
	}
	
	protected TinSupplier getTrimmedSupplier(TinSupplier supplier)
	{
		return new TinSupplier()
		{
			/* the trimmed supplier is not logged */
			@Override
			public boolean isLoggable() {
				return false;
			}
			
			@Override
			public List<ITINIdentifier> getAvailableTins()
			{
				// Keeps a TIN only if both ends of its timespan pass isInRange. For example, with
				// a window of Jan 1 to Jan 31, a TIN spanning Jan 30 to Feb 2 is dropped.
				return supplier.getAvailableTins().stream().filter(tin -> ApplyFunctionForTimeWindow.this.isInRange(tin)).collect(Collectors.toList());
			}
			
			@Override
			public DateRange getFullRangeOfDataForDisaggregationOfFunctionParameters()
			{
				return getAvailableDateRange();
			}
			
			@Override
			public DateRangeContainer<DateRange> getAvailableDateRanges()
			{
				DateRangeContainer<DateRange> retval = new DateRangeContainer<>();
				supplier.getAvailableDateRanges().forEach(dr -> {
					if(ApplyFunctionForTimeWindow.this.isInRange(dr))
					{
						retval.add(dr);
					}
				});
				return retval;
			}
			
			@Override
			public DateRange getAvailableDateRange()
			{
				// Dates without a year (a season's) give the span of the in-range data instead.
				return isDateRangeYearless() ? TinSupplier.super.getAvailableDateRange() : dateRange;
			}
			
			@Override
			public ITINGrid getTin(ITINIdentifier id)
			{
				return supplier.getTin(id);
			}
		};
	}
	
	@Override
	public synchronized FunctionHandler<?> getFunctionHandler(TinSupplier supplier)
	{
		// A new trimmed view is built on every call, so the handler works on the in-range subset
		// of whichever supplier is passed.
		return super.getFunctionHandler(getTrimmedSupplier(supplier));
	}
	
	@Override
	public List<ITINIdentifier> getAvailableTins(TinSupplier supplier)
	{
		List<ITINIdentifier> retval = new ArrayList<>(supplier.getAvailableTins());
		
		// Removes every input TIN that lies fully inside the window, because the wrapped
		// function's outputs for that span take its place. Example: inputs A (inside) and B
		// (crossing the edge) leave B, and then the function's TINs are appended.
		retval.removeAll(retval.stream().filter(this::isInRange).collect(Collectors.toList()));
		retval.addAll(getFunctionTins(supplier));
		
		return retval;
	}
	
	@Override
	public void setWrappedFunction(MetCalculatorFunction function)
	{
		checkFunction(function);
		super.setWrappedFunction(function);
	}
	
	private static void checkFunction(MetCalculatorFunction function)
	{
		if(!(function instanceof LoadableFunction))
		{
			throw new IllegalArgumentException("Function must be loadable");
		}
	}
	
	public ApplyFunctionForTimeWindow()
	{
		
	}

	@Override
	public List<ITINGrid> operate(TinSupplier supplier, ITINIdentifier id) 
	{
		List<ITINGrid> retval = new ArrayList<>();
		
		// The wrapped function's handler computes the identifiers that the function itself
		// produces; any other identifier is an input TIN returned untouched.
		if(getFunctionTins(supplier).contains(id))
		{		
			retval.add(getFunctionHandler(supplier).getTin(id));
		}
		else
		{
			// A TIN that overlaps the window without lying fully inside it was kept out of the
			// function's input, so it is passed through as it is, with a warning.
			if(intersects(id.getTinTimespan()))
			{
				MetCalculatorLoggerManager.getLogger(ApplyFunctionForTimeWindow.class).log(Level.WARNING,
						() -> getWrappedFunction().getName() + " applied for time window " + dateRange + " but TIN " + id + " is not completely within applicable date range. Skipping this TIN.");
			}
			retval.add(supplier.getTin(id));
		}
		
		return retval;
	}
	
	
	private synchronized List<ITINIdentifier> getFunctionTins(TinSupplier supplier)
	{
		// The cache is keyed on the supplier's identity. A different supplier object recomputes
		// the function's TIN list, while repeated calls with the same object reuse the stored
		// list.
		if(cachedSupplier == null || cachedSupplier != supplier)
		{
			functionTins = getFunctionHandler(supplier).getAvailableTins();
			cachedSupplier = supplier;
		}
		
		return functionTins;
	}
	

	
	private boolean isInRange(ITINIdentifier id)
	{
		return isInRange(id.getTinTimespan());
	}
	
	protected boolean isDateRangeYearless()
	{
		// Subclasses return true when the window's dates carry no year, which makes the trimmed
		// view report the span of its in-range data instead of the fixed window.
		return false;
	}
	
	/**
	 * Return true if both the start and end dates of the date range are within the ApplyFunctionForTimeWindow's represented date range.
	 */
	protected boolean isInRange(DateRange dr)
	{
		return dateRange.isInRange(dr.getStartDate()) && dateRange.isInRange(dr.getEndDate());
	}
	
	/**
	 * Return true if the date range intersects the ApplyFunctionForTimeWindow's represented date range
	 */
	protected boolean intersects(DateRange dr)
	{
		return dateRange.intersects(dr);
	}

	@Override
	public LoadableFunction create()
	{
		return new ApplyFunctionForTimeWindow();
	}

	@Override
	public boolean load(JsonObject object)
	{
		// Loading continues even when the parsed range is null, and either failure makes load
		// return false.
		dateRange = DateParser.parseDates(object);
		
		boolean wasWrappedFunctionSet = loadWrappedFunction(object);
		return dateRange != null && wasWrappedFunctionSet;
	}
	
	protected boolean loadWrappedFunction(JsonObject object)
	{
		List<LoadableFunction> functions = MetCalculatorReadWrite.readWrappedFunctions(object);
		// Any count other than exactly one is logged and leaves the current wrapped function
		// unchanged; the result reports whether a function is set afterward.
		if(functions.size() == 1)
		{
			setWrappedFunction(functions.get(0));
		}
		else
		{
			MetCalculatorLoggerManager.getLogger(ApplyFunctionForTimeWindow.class).log(Level.WARNING, "Expected one wrapped function in ApplyFunctionForTimeWindow");
		}
		return getWrappedFunction() != null;
	}


	@Override
	public void write(JsonWriter writer) throws IOException
	{
		DateParser.writeDates(writer, dateRange);
		writeWrappedFunction(writer);
	}
	
	protected void writeWrappedFunction(JsonWriter writer) throws IOException
	{
		if(getWrappedFunction() instanceof LoadableFunction)
		{
			MetCalculatorReadWrite.writeWrappedFunction((LoadableFunction)getWrappedFunction(), writer);
		}
		else
		{
			MetCalculatorLoggerManager.getLogger(ApplyFunctionForTimeWindow.class).log(Level.WARNING, "Expected wrapped function in ApplyFunctionForTimeWindow");
		}
	}
	
	
	public DateRange getDateRange()
	{
		return dateRange;
	}
	

	public void setDateRange(DateRange dateRange)
	{
		this.dateRange = dateRange;
	}

	@Override
	public String getName()
	{
		return getWrappedFunction().getName();
	}
}
