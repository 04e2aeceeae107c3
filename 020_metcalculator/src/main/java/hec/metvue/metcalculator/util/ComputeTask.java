/*
 * Runs one FunctionHandler over all its available TINs in order, announcing the start and
 * completion of each TIN to listeners through a single reused TinComputationEvent. Preparation
 * happens once, on the first run or getNumberOfTins call: it reads the stage count and attaches
 * the logger and a progress tracker that pushes the same event through sendStatusEvent. A cancel,
 * from cancelTask or from a listener marking the event, ends the TIN loop at its next check. After
 * the loop, the log text and failure messages are read from the logger.
 */
package hec.metvue.metcalculator.util;

import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.metcalculator.handlers.FunctionHandler;
import hec.metvue.metcalculator.logging.MetCalculatorComputeLogger;
import hec.metvue.metcalculator.logging.MetCalculatorComputeProgress;
import hec.metvue.tracing.Tracing;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.util.TinComputationEvent;

import io.opentelemetry.api.trace.Span;
import io.opentelemetry.context.Scope;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *         User friendly wrapper class to run a given compute engine with TIN
 *         calculation information, allowing for monitoring of progress,
 *         including cancellation requests.
 */
public class ComputeTask implements ITaskCancel {

	/**
	 * Set by cancelTask and checked before each TIN starts.
	 */
	private final AtomicBoolean canceler = new AtomicBoolean(false);
	private final List<IStatusChangeListener> listeners = new ArrayList<>();
	private final FunctionHandler<?> computeEngine;
	private final TimeZone tzForLog;
	private int numStages;
	private final TinComputationEvent event = new TinComputationEvent(this);
	private final String computeName;

	/**
	 * Can be replaced through setComputeLogger; the engine keeps whichever logger was current when
	 * prepCompute ran, while run reads its log from the current one.
	 */
	private MetCalculatorComputeLogger metCalculatorComputeLogger = new MetCalculatorComputeLogger();
	/**
	 * log and failureMessages stay null until run gets past its TIN loop.
	 */
	private String log;
	private String failureMessages;
	private boolean isPrepared;

	public ComputeTask(FunctionHandler<?> computeEngine, String computeName) {
		this(computeEngine, computeName, TimeZone.getTimeZone("GMT"));
	}

	public ComputeTask(FunctionHandler<?> computeEngine, String computeName, TimeZone tz) {
		this.computeEngine = computeEngine;
		this.computeName = computeName;
		tzForLog = tz;
	}

	/**
	 * The argument is not read; any call marks the task cancelled and flags the event so listeners
	 * see it.
	 */
	@Override
	public void cancelTask(boolean cancelTask) {
		this.canceler.set(true);
		event.requestCancel(true);
	}

	@Override
	public boolean isTaskCancelled() {
		return this.canceler.get();
	}

	@Override
	public void addStatusEventListener(IStatusChangeListener newListener) {
		listeners.add(newListener);
	}

	@Override
	public void removeStatusEventListener(IStatusChangeListener newListener) {
		listeners.remove(newListener);
	}

	/**
	 * Stops at the first listener after which the event is cancelled and returns true, which run
	 * takes as the signal to stop.
	 */
	@Override
	public boolean sendStatusEvent(ICancellableEvent statusEvent) {
		for (IStatusChangeListener listener : listeners) {
			listener.StatusChanged(statusEvent);
			if (statusEvent.isCancelled()) {
				return true;
			}
		}
		return false;
	}

	public void run() {
        Span span = Tracing.getTracingContext(getClass())
                .spanBuilder("ComputeTask.run")
                .setAttribute("computeName", computeName)
                .startSpan();
        try (Scope scope = span.makeCurrent()) {
			prepCompute();
            for (ITINIdentifier id : computeEngine.getAvailableTins()) {
                if (this.canceler.get())
                    break;
                event.setEventName(computeName);
                event.setProgressMessageToDisplay("Computing TIN for time window: " + id.getTinTimespan().toString());
                if (sendStatusEvent(event))
                    break;
                // A null TIN ends the loop, leaving the remaining TINs uncomputed.
                if (computeEngine.getTin(id) == null)
                    break;
                event.setEventName(computeName);
                event.setProgressMessageToDisplay("Completed tin for time: " + id.getTinTimespan().toString());
                if (sendStatusEvent(event))
                    break;
            }
            // Reached after normal completion, cancellation or a null TIN alike; only an exception
            // skips it.
            computeEngine.releaseReferences();
            log = metCalculatorComputeLogger.endComputeAndReturnLog(tzForLog);
            failureMessages = metCalculatorComputeLogger.getFailureMessages();
        } finally {
            span.end();
        }
	}

	/**
	 * Synchronized and guarded by isPrepared, so repeated or concurrent calls attach the logger
	 * and progress tracker only once.
	 */
	private synchronized void prepCompute() {
		if (isPrepared) {
			return;
		}
		numStages = computeEngine.getNumberOfComputeStages(new ArrayList<>());
		computeEngine.attachComputeLogger(metCalculatorComputeLogger);
		MetCalculatorComputeProgress progressTracker = new MetCalculatorComputeProgress(event, () -> sendStatusEvent(event), numStages, tzForLog);
		computeEngine.attachComputeProgress(progressTracker);
		isPrepared = true;
	}

	public String getName() {
		return computeName;
	}

	/**
	 * Returns the engine's compute stage count, preparing the task first if needed.
	 */
	public int getNumberOfTins() {
		prepCompute();
		return numStages;
	}

	public boolean isSuccessful() {
		// Counts as successful when there is no engine or the engine has no logger.
		return computeEngine == null || computeEngine.getComputeLogger() == null
				|| computeEngine.getComputeLogger().isSuccessful();
	}

	public String getErrorMessages() {
		String retval = "";
		if (computeEngine != null && computeEngine.getComputeLogger() != null) {
			retval = computeEngine.getComputeLogger().getFailureMessages();
		}

		return retval;
	}
	
	public FunctionHandler<?> getFunctionHandler() {
		return computeEngine;
	}

	public void setComputeLogger(MetCalculatorComputeLogger metCalculatorComputeLogger) {
		this.metCalculatorComputeLogger = metCalculatorComputeLogger;
	}
	
	public String getLog() {
		return log;
	}
	
	public String getFailureMessages() {
		return failureMessages;
	}
}
