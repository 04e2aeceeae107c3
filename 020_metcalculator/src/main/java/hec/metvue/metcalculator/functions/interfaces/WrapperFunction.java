package hec.metvue.metcalculator.functions.interfaces;

import hec.metvue.metcalculator.cache.TinSupplierWrapper;
import hec.metvue.metcalculator.handlers.FunctionHandler;
import hec.metvue.metcalculator.handlers.HandlerFactory;
import hec.metvue.metcalculator.logging.MetCalculatorComputeLogger;
import hec.metvue.metcalculator.logging.MetCalculatorComputeProgress;
import hec.metvue.util.interfaces.tin.ITINIdentifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *
 * A wrapper function is a transparent multi tin function that wraps an entire MetCalculatorFunction, building a function handler
 * from the supplier and the wrapped function.
 * 
 *
 * @param <T> the wrapped function of the WrapperFunction.
 */
public abstract class WrapperFunction<T extends MetCalculatorFunction>
	implements TransparentMultiTinFunction, ComputeContainerFunction
{
	private T wrappedFunction;
	private FunctionHandler<? extends MetCalculatorFunction> functionHandler;
	private MetCalculatorComputeProgress metCalculatorComputeProgress;
	private MetCalculatorComputeLogger metCalculatorComputeLogger;

	/**
	 * Instantiates a new default instance of the wrapper function.
	 */
	protected WrapperFunction()
	{
		//Do Nothing
	}

	/**
	 * Instantiates a new wrapper function.
	 *
	 * @param function the function
	 */
	protected WrapperFunction(T function)
	{
		this.wrappedFunction = function;
	}

	/**
	 * Sets the wrapped function.
	 *
	 * @param function the new wrapped function
	 */
	public void setWrappedFunction(T function)
	{
		this.wrappedFunction = function;
	}

	/**
	 * Gets the wrapped function.
	 *
	 * @return the wrapped function
	 */
	public T getWrappedFunction()
	{
		return wrappedFunction;
	}

	/**
	 * Gets the function handler.
	 *
	 * @param supplier the supplier
	 * @return the function handler
	 */
	public synchronized FunctionHandler<?> getFunctionHandler(TinSupplier supplier)
	{
		if (functionHandler == null)
		{
			// The cache wrapper is unwrapped so the underlying handler can be detected and reused.
			if (supplier instanceof TinSupplierWrapper)
			{
				supplier = ((TinSupplierWrapper)supplier).getSupplier();
			}
			if (supplier instanceof FunctionHandler)
			{
				functionHandler = HandlerFactory.convertFunctionToHandler(getWrappedFunction(), (FunctionHandler<?>)supplier);
			}
			else
			{
				// A plain supplier is combined with the wrapped function into a two-step chain,
				// supplier first, for a new handler.
				List<MetCalculatorFunction> functions = new ArrayList<>();
				functions.add(supplier);
				functions.add(getWrappedFunction());
				functionHandler = (FunctionHandler<? extends MetCalculatorFunction>)HandlerFactory.convertToHandler(functions);
			}
		}
		// Progress and logger are attached on every call, and only when both are set, so attaching
		// them after the handler exists still takes effect.
		if (functionHandler != null && metCalculatorComputeProgress != null && metCalculatorComputeLogger != null)
		{
			functionHandler.attachComputeProgress(metCalculatorComputeProgress);
			functionHandler.attachComputeLogger(metCalculatorComputeLogger);
		}
		return functionHandler;
	}

	@Override
	public List<ITINIdentifier> getAvailableTins(TinSupplier supplier)
	{
		return getFunctionHandler(supplier).getAvailableTins();
	}

	@Override
	public List<ITINIdentifier> getRequiredTinsToCompute(TinSupplier from, ITINIdentifier identifier)
	{
		//If the wrapped function is also a TransparentMultiTinFunction, pass this along, otherwise return only the given id.
		if (this.getWrappedFunction() instanceof TransparentMultiTinFunction)
		{
			return ((TransparentMultiTinFunction)this.getWrappedFunction()).getRequiredTinsToCompute(from, identifier);
		}
		else
		{
			return Collections.singletonList(identifier);
		}
	}

	@Override
	public String getName()
	{
		// Fails if no wrapped function was set, as after the no-argument constructor.
		return this.getClass().getSimpleName() + " for " + this.wrappedFunction.getName();
	}

	@Override
	public void setSupplierContext(TinSupplier supplier)
	{
		// A null supplier is ignored rather than passed on to the wrapped function.
		if (supplier != null)
		{
			this.getWrappedFunction().setSupplierContext(supplier);
		}
	}
		
	@Override
	public void attachComputeLogger(MetCalculatorComputeLogger metCalculatorComputeLogger)
	{
		this.metCalculatorComputeLogger = metCalculatorComputeLogger;
	}
	
	@Override
	public void attachComputeProgress(MetCalculatorComputeProgress metCalculatorComputeProgress)
	{
		this.metCalculatorComputeProgress = metCalculatorComputeProgress;
	}

}
