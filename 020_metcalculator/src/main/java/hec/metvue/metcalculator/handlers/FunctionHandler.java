/*
 * Base of a linked chain of handlers, each wrapping one function and pointing at the upstream
 * handler that supplies its tins; group and tin queries are passed upstream. The three operate
 * variants run a piece of work inside an OpenTelemetry span, between logger start and success or
 * failure logging, and two of them also start and end progress. A logger or progress tracker
 * attached to one handler spreads to its function and to every upstream handler. Whether a runtime
 * exception is swallowed or rethrown depends only on whether a logger is attached.
 */
package hec.metvue.metcalculator.handlers;

import hec.metvue.metcalculator.functions.interfaces.ComputeContainerFunction;
import hec.metvue.metcalculator.functions.interfaces.FunctionContainer;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.logging.MetCalculatorComputeLogger;
import hec.metvue.metcalculator.logging.MetCalculatorComputeProgress;
import hec.metvue.tracing.Tracing;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.util.DateRange;

import io.opentelemetry.api.trace.Span;
import io.opentelemetry.context.Scope;

import java.util.List;

/**
 * Provides the basic role of logging/progress reporting for the compute engine for functions which either store/compute
 * intermediate results or produce a result.  This is mostly about dispatching to the loggers.  Most subclasses have no involvement with performing
 * computations.
 */
public abstract class FunctionHandler<T extends MetCalculatorFunction> implements TinSupplier, FunctionContainer<T>
{

	/**
	 * Null until attached. While null, logging steps do nothing and runtime exceptions from
	 * operators are rethrown.
	 */
	private MetCalculatorComputeLogger computeLogger = null;
	/**
	 * While null, progress steps do nothing and isCancelled is false.
	 */
	private MetCalculatorComputeProgress computeProgress;

	private final T function;
	/**
	 * Null at the head of a chain built by HandlerFactory; the attach and release methods check
	 * for this before recursing.
	 */
	private final FunctionHandler<? extends MetCalculatorFunction> supplier;

	protected FunctionHandler(T function, FunctionHandler<? extends MetCalculatorFunction> supplier)
	{
		this.function = function;
		this.supplier = supplier;

		// Tells the wrapped function its upstream handler, which may be null. The function itself
		// must be non-null.
		function.setSupplierContext(supplier);
	}

	@Override
	public DateRange getFullRangeOfDataForDisaggregationOfFunctionParameters()
	{
		return supplier.getFullRangeOfDataForDisaggregationOfFunctionParameters();
	}

	@Override
	public List<String> getAvailableTinGroups()
	{
		// Uses getSupplier() rather than the field, so a subclass override of getSupplier decides
		// where the query goes.
		return getSupplier().getAvailableTinGroups();
	}

	@Override
	public List<ITINIdentifier> getAvailableTinsForGroup(String supplierName)
	{
		return getSupplier().getAvailableTinsForGroup(supplierName);
	}

	FunctionHandler<? extends MetCalculatorFunction> getSupplier()
	{
		return supplier;
	}

	@Override
	public T getFunction()
	{
		return function;
	}

	/**
	 * Subclasses can override this to name a different function in exception and success log
	 * entries.
	 */
	MetCalculatorFunction getFunctionForLogging()
	{
		return getFunction();
	}

	<V> V operate(ReturningOperator<V> operator, ITINIdentifier id)
	{
		V retval = null;
		// A cancelled compute skips the work, the span and all logging, and returns null.
		if (!isCancelled())
		{
			// The span is named after the function and tagged with the tin id. This variant uses
			// toStringFast; the other two use toString.
			Span span = Tracing.getTracingContext(getClass()).spanBuilder(getFunction().getName())
					.startSpan().setAttribute("id", id.toStringFast());
			try (Scope scope = span.makeCurrent())
			{
				startLogging();
				startProgressForId(id);

				try
				{
					retval = operator.operate();
				}
				catch (RuntimeException e)
				{
					// With a logger attached, the exception is recorded on the span and logged,
					// and retval stays null, so failure logging follows. Without one, it is
					// rethrown, skipping endProgress and end logging; the finally block still ends
					// the span.
					if (computeLogger != null)
					{
						span.recordException(e);
						computeLogger.logException(this.getFunctionForLogging(), id, e);
					}
					else
					{
						throw e;
					}
				}
				// Progress ends before the end-of-function logging.
				endProgress();

				// A null result counts as failure even when no exception occurred.
				if (retval != null)
				{
					endSuccessfulLoggingForId(id);
				}
				else
				{
					endFailedLoggingForId();
				}
			}
			finally
			{
				span.end();
			}
		}
		return retval;
	}

	<V> V operateNoProgress(ReturningOperator<V> operator, ITINIdentifier id)
	{
		// Same sequence as operate, but it never starts or ends progress, so the progress position
		// is left unchanged.
		V retval = null;
		if (!isCancelled())
		{

			Span span = Tracing.getTracingContext(getClass()).spanBuilder(getFunction().getName())
					.startSpan().setAttribute("id", id.toString());
			try (Scope scope = span.makeCurrent())
			{
				startLogging();

				try
				{
					retval = operator.operate();
				}
				catch (RuntimeException e)
				{
					if (computeLogger != null)
					{
						span.recordException(e);
						computeLogger.logException(this.getFunctionForLogging(), id, e);
					}
					else
					{
						throw e;
					}
				}

				if (retval == null)
				{
					endFailedLoggingForId();
				}
				else
				{
					endSuccessfulLoggingForId(id);
				}
			}
			finally
			{
				span.end();
			}
		}

		return retval;
	}

	boolean isCancelled()
	{
		// Cancellation is only visible once a progress tracker is attached.
		return computeProgress != null && computeProgress.isCancelled();
	}

	/**
	 * There is no result to test, so once control reaches the end it logs success, including after
	 * an exception that was logged.
	 */
	void operate(ConsumingOperator operator, ITINIdentifier id)
	{
		if (!isCancelled())
		{
			Span span = Tracing.getTracingContext(getClass()).spanBuilder(getFunction().getName())
					.startSpan().setAttribute("id", id.toString());

			try (Scope scope = span.makeCurrent())
			{
				startLogging();
				startProgressForId(id);

				try
				{
					operator.operate();
				}
				catch (RuntimeException e)
				{
					if (computeLogger != null)
					{
						span.recordException(e);
						computeLogger.logException(this.getFunctionForLogging(), id, e);
					}
					else
					{
						throw e;
					}
				}

				endProgress();
				endSuccessfulLoggingForId(id);
			}
			finally
			{
				span.end();
			}
		}
	}

	private void endSuccessfulLoggingForId(ITINIdentifier id)
	{
		if (computeLogger != null)
		{
			computeLogger.endSuccessfulLoggingForId(getFunctionForLogging(), id);
		}
	}

	private void endFailedLoggingForId()
	{
		if (computeLogger != null)
		{
			computeLogger.endFailedLogging();
		}
	}

	protected void endProgress()
	{
		if (computeProgress != null)
		{
			computeProgress.endProgress();
		}
	}

	void startProgressForId(ITINIdentifier id)
	{
		if (computeProgress != null)
		{
			computeProgress.startProgress(getFunction(), id);
		}
	}

	void startLogging()
	{
		if (computeLogger != null)
		{
			computeLogger.startLogger(getFunction());
		}
	}

	public void attachComputeLogger(MetCalculatorComputeLogger metCalculatorComputeLogger)
	{
		// An equal logger already attached stops the walk, so repeated attaches do not traverse
		// the chain again. Otherwise the logger is stored, pushed into the wrapped function if
		// that function is a container or a handler, then pushed to the upstream handler. Passing
		// null detaches the logger all the way up.
		if (computeLogger == null || !computeLogger.equals(metCalculatorComputeLogger))
		{
			computeLogger = metCalculatorComputeLogger;
			if (getFunction() instanceof ComputeContainerFunction)
			{
				((ComputeContainerFunction) getFunction()).attachComputeLogger(computeLogger);
			}
			else if (getFunction() instanceof FunctionHandler)
			{
				((FunctionHandler<?>) getFunction()).attachComputeLogger(computeLogger);
			}

			if (getSupplier() != null)
			{
				getSupplier().attachComputeLogger(computeLogger);
			}
		}
	}

	public void attachComputeProgress(MetCalculatorComputeProgress metCalculatorComputeProgress)
	{
		// Same propagation as attachComputeLogger, applied to the progress tracker.
		if (computeProgress == null || !computeProgress.equals(metCalculatorComputeProgress))
		{
			computeProgress = metCalculatorComputeProgress;
			if (getFunction() instanceof ComputeContainerFunction)
			{
				((ComputeContainerFunction) getFunction()).attachComputeProgress(metCalculatorComputeProgress);
			}
			else if (getFunction() instanceof FunctionHandler)
			{
				((FunctionHandler<?>) getFunction()).attachComputeProgress(computeProgress);
			}
			if (getSupplier() != null)
			{
				getSupplier().attachComputeProgress(computeProgress);
			}
		}
	}

	public MetCalculatorComputeProgress getComputeProgress()
	{
		return computeProgress;
	}

	/**
	 * Each subclass reports how many progress stages a compute over the given tins will take.
	 */
	public abstract int getNumberOfComputeStages(List<ITINIdentifier> tins);

	@Override
	public void releaseReferences()
	{
		// Releases upstream first, then the function. It then drops the logger and progress, so a
		// later operate call runs without logging and rethrows exceptions.
		if (getSupplier() != null)
		{
			getSupplier().releaseReferences();
		}
		getFunction().releaseReferences();
		computeLogger = null;
		computeProgress = null;
	}

	public int getCurrentProgressIndex()
	{
		// Gives -1 when no progress tracker is attached.
		int retval = -1;
		if (computeProgress != null)
		{
			retval = computeProgress.getCurrentIndex();
		}
		return retval;
	}

	void setCurrentProgressPosition(int index, double fraction)
	{
		if (computeProgress != null)
		{
			// Does nothing when no progress tracker is attached.
			computeProgress.setCurrentIndex(index, fraction);
		}
	}

	public MetCalculatorComputeLogger getComputeLogger()
	{
		return computeLogger;
	}

	/**
	 * The work that operate and operateNoProgress run. A null return is treated as a failure.
	 */
	@FunctionalInterface
	interface ReturningOperator<V>
	{
		V operate();
	}

	/**
	 * The work for the void operate; it counts as success unless an exception escapes.
	 */
	@FunctionalInterface
	interface ConsumingOperator
	{
		void operate();
	}
}
