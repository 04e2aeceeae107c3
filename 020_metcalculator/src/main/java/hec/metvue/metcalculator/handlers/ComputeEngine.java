/*
 * Wraps an already-built handler chain and refuses, at construction, any chain whose last stage is
 * not a TinConsumer. Nearly every method forwards to the wrapped handler, so span creation,
 * logging, progress and cancellation all happen in the wrapped chain rather than here. The one
 * addition is in attachComputeLogger: it first gives the logger the order of the loggable
 * functions in the supplied list, then passes the logger down the chain.
 */
package hec.metvue.metcalculator.handlers;

import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.logging.MetCalculatorComputeLogger;
import hec.metvue.metcalculator.logging.MetCalculatorComputeProgress;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.temporaltransformation.DateRangeContainer;
import hec.metvue.util.util.DateRange;

import java.util.List;
import java.util.stream.Collectors;

/**
 * This calculation engine only works with terminal consumers.  This engine records additional information like logging information.
 */
public class ComputeEngine<T extends MetCalculatorFunction> extends FunctionHandler<T>
{

	/**
	 * Target of every override. The fields inherited from FunctionHandler for the logger and
	 * progress are never set here, because both attach methods are overridden to forward instead
	 * of storing.
	 */
	private final FunctionHandler<T> functionHandler;
	/**
	 * Kept only so attachComputeLogger can report its loggable entries to the logger in list
	 * order; nothing checks it against the wrapped chain.
	 */
	private final List<? extends MetCalculatorFunction> functions;
	public ComputeEngine(FunctionHandler<T> functionHandler, List<? extends MetCalculatorFunction> functions)
	{
		// The base constructor calls setSupplierContext on the wrapped handler's function again,
		// with the same supplier it already has; a null functionHandler fails here with a
		// NullPointerException.
		super(functionHandler.getFunction(), functionHandler.getSupplier());
		this.functionHandler = functionHandler;
		this.functions = functions;

		// The check runs after the fields are set, so a failing chain is rejected with
		// IllegalArgumentException and no engine is returned.
		boolean endsWithTinConsumer = isEndsWithTinConsumer(functionHandler);

		if (!endsWithTinConsumer)
		{
			throw new IllegalArgumentException("MetCalculator function list must end with TinConsumer to compute");
		}
	}

	/**
	 * True for a TinConsumerHandler, or for an OperationBlockFunctionHandler whose block's last
	 * function is a TinConsumer; every other handler type gives false. A block with an empty
	 * function list makes get(size - 1) throw IndexOutOfBoundsException.
	 */
	private static <T extends MetCalculatorFunction> boolean isEndsWithTinConsumer(FunctionHandler<T> functionHandler)
	{
		boolean endsWithTinConsumer = false;
		if (functionHandler instanceof TinConsumerHandler)
		{
			endsWithTinConsumer = true;
		}
		else if (functionHandler instanceof OperationBlockFunctionHandler)
		{
			List<MetCalculatorFunction> testFunctions = ((OperationBlockFunctionHandler) functionHandler).getFunction().getFunctions();
			if (testFunctions.get(testFunctions.size() - 1) instanceof TinConsumer)
			{
				endsWithTinConsumer = true;
			}
		}
		return endsWithTinConsumer;
	}

	@Override
	public String getTinSupplierName()
	{
		return functionHandler.getTinSupplierName();
	}

	@Override
	public ITINGrid getTinForGroup(String supplierName, ITINIdentifier identifier)
	{
		return functionHandler.getTinForGroup(supplierName, identifier);
	}

	@Override
	public DateRangeContainer<DateRange> getAvailableDateRangeForGroup(String groupName)
	{
		return functionHandler.getAvailableDateRangeForGroup(groupName);
	}

	@Override
	public DateRangeContainer<DateRange> getAvailableDateRanges()
	{
		return functionHandler.getAvailableDateRanges();
	}

	/**
	 * The operate variants forward rather than using the base implementation, so the wrapped
	 * handler's span, logger and progress are the ones used.
	 */
	@Override
	<V> V operate(ReturningOperator<V> operator, ITINIdentifier id)
	{
		return functionHandler.operate(operator, id);
	}

	@Override
	void operate(ConsumingOperator operator, ITINIdentifier id)
	{
		functionHandler.operate(operator, id);
	}

	@Override
	<V> V operateNoProgress(ReturningOperator<V> operator, ITINIdentifier id)
	{
		return functionHandler.operateNoProgress(operator, id);
	}

	@Override
	void setCurrentProgressPosition(int index, double fraction)
	{
		functionHandler.setCurrentProgressPosition(index, fraction);
	}

	@Override
	public void setSupplierContext(TinSupplier supplier)
	{
		functionHandler.setSupplierContext(supplier);
	}

	@Override
	public List<ITINIdentifier> getAvailableTinsForGroup(String supplierName)
	{
		return functionHandler.getAvailableTinsForGroup(supplierName);
	}

	@Override
	public List<String> getAvailableTinGroups()
	{
		return functionHandler.getAvailableTinGroups();
	}

	@Override
	public String getDescription()
	{
		return functionHandler.getDescription();
	}

	/**
	 * Cancellation follows the progress attached to the wrapped handler, since this instance never
	 * stores its own.
	 */
	@Override
	boolean isCancelled()
	{
		return functionHandler.isCancelled();
	}

	@Override
	public void attachComputeLogger(MetCalculatorComputeLogger metCalculatorComputeLogger)
	{
		if (metCalculatorComputeLogger != null)
		{
			// Entries that are handlers are replaced by their functions, so the logger sees
			// functions only. For example, with [head handler, f1 (not loggable), f2], the order
			// becomes [head handler's function, f2], provided the head handler is loggable.
			metCalculatorComputeLogger.setFunctionOrder(functions.stream().filter(MetCalculatorFunction::isLoggable).map(function ->
			{
				if (function instanceof FunctionHandler)
				{
					return ((FunctionHandler<?>) function).getFunction();
				}
				return function;
			}).collect(Collectors.toList()));
		}
		// Runs even for a null logger; the base attach method then replaces any attached logger
		// along the chain with null.
		functionHandler.attachComputeLogger(metCalculatorComputeLogger);
	}

	@Override
	public int getNumberOfComputeStages(List<ITINIdentifier> tins)
	{
		return functionHandler.getNumberOfComputeStages(tins);
	}

	@Override
	public List<ITINIdentifier> getAvailableTins()
	{
		return functionHandler.getAvailableTins();
	}

	@Override
	public ITINGrid getTin(ITINIdentifier id)
	{
		return functionHandler.getTin(id);
	}

	@Override
	MetCalculatorFunction getFunctionForLogging()
	{
		return functionHandler.getFunctionForLogging();
	}

	@Override
	public T getFunction()
	{
		return functionHandler.getFunction();
	}

	@Override
	public String getName()
	{
		return functionHandler.getName();
	}

	@Override
	FunctionHandler<? extends MetCalculatorFunction> getSupplier()
	{
		return functionHandler.getSupplier();
	}

	@Override
	public int getCurrentProgressIndex()
	{
		return functionHandler.getCurrentProgressIndex();
	}

	@Override
	public MetCalculatorComputeLogger getComputeLogger()
	{
		return functionHandler.getComputeLogger();
	}

	@Override
	public MetCalculatorComputeProgress getComputeProgress()
	{
		return functionHandler.getComputeProgress();
	}

	@Override
	public void attachComputeProgress(MetCalculatorComputeProgress metCalculatorComputeProgress)
	{
		functionHandler.attachComputeProgress(metCalculatorComputeProgress);
	}

	@Override
	public void releaseReferences()
	{
		functionHandler.releaseReferences();
	}

	@Override
	public void startLogging()
	{
		functionHandler.startLogging();
	}

	@Override
	public void startProgressForId(ITINIdentifier id)
	{
		functionHandler.startProgressForId(id);
	}

	@Override
	public void endProgress()
	{
		functionHandler.endProgress();
	}

	@Override
	public DateRange getAvailableDateRange()
	{
		return functionHandler.getAvailableDateRange();
	}

	/**
	 * Exposes the wrapped handler so callers can reach the chain behind the engine.
	 */
	public FunctionHandler<?> getEncapsulatedFunctionHandler()
	{
		return functionHandler;
	}
}
