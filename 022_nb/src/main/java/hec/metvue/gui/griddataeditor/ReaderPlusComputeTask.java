/*
 * Runs a merge of data products as a chain of compute steps: one preprocessing task per processor
 * of the merger, in order, then one merging task. runStep runs each step on the calling thread
 * after attaching the registered status listeners, and a false result from any step ends run.
 * _current holds the running step so cancelTask can pass the cancel on to it from another thread.
 * The task lists and getLog show what ran.
 */
package hec.metvue.gui.griddataeditor;

import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.metcalculator.griddataeditor.compute.DataProductMerger;
import hec.metvue.metcalculator.griddataeditor.compute.DataProductProcessor;
import hec.metvue.metcalculator.griddataeditor.settings.GridDataPreprocessingSettings;
import hec.metvue.metcalculator.handlers.HandlerFactory;
import hec.metvue.metcalculator.util.ComputeTask;
import hec.metvue.util.interfaces.ITaskCancel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs a Reader+ merge: each data product is read and preprocessed into its cache with the
 * merge's settings (time window, step, grid, units), then the products are merged by priority
 * into the merger's cache. It stops at the first step that fails or when cancelled.
 */
public class ReaderPlusComputeTask implements ITaskCancel
{
	private final DataProductMerger _merger;
	private final List<IStatusChangeListener> _listeners = new ArrayList<>();
	private final List<ComputeTask> _preprocessingTasks = new ArrayList<>();
	private ComputeTask _mergingTask;
	private ComputeTask _current;
	/**
	 * Volatile because cancelTask is called from a different thread than the one inside run.
	 */
	private volatile boolean _cancelled;
	private boolean _successful;

	public ReaderPlusComputeTask(DataProductMerger merger)
	{
		_merger = merger;
	}

	@Override
	public void run()
	{
		// Results are reset first, so a second run reports only its own steps.
		_successful = false;
		_preprocessingTasks.clear();
		_mergingTask = null;
		GridDataPreprocessingSettings settings = _merger.getDataProcessingSettings();
		for (DataProductProcessor processor : _merger.getDataProductProcessors())
		{
			// Each processor gets its own settings object, built from the merger's settings.
			processor.setDataProductProcessorSettings(new GridDataPreprocessingSettings(settings));
			ComputeTask task = processor.preprocess();
			// The task is recorded before it runs, so getLog still includes a step that fails.
			_preprocessingTasks.add(task);
			if (!runStep(task))
			{
				// A failed or cancelled preprocessing step leaves _mergingTask null and
				// _successful false.
				return;
			}
		}
		_mergingTask = new ComputeTask(HandlerFactory.convertToHandler(Collections.singletonList(_merger.getMergeDataProductsBlock(null, null))),
				"Merging Data Products");
		_successful = runStep(_mergingTask);
	}

	private boolean runStep(ComputeTask task)
	{
		// Checked before each step, so a cancel that arrives between steps stops the chain before
		// the next one starts.
		if (_cancelled)
		{
			return false;
		}
		_current = task;
		// Listeners are attached when a step starts, so one added during run reaches only the
		// steps that follow.
		_listeners.forEach(task::addStatusEventListener);
		task.run();
		_current = null;
		// A step passes only if it was not cancelled and reports success.
		return !task.isTaskCancelled() && task.isSuccessful();
	}

	public boolean isSuccessful()
	{
		return _successful;
	}

	public List<ComputeTask> getPreprocessingTasks()
	{
		return _preprocessingTasks;
	}

	/** The merge step, or null until the products were all preprocessed. */
	public ComputeTask getMergingTask()
	{
		return _mergingTask;
	}

	/** The logs of every step run, and the failure messages of a failed one. */
	public String getLog()
	{
		StringBuilder sb = new StringBuilder();
		List<ComputeTask> tasks = new ArrayList<>(_preprocessingTasks);
		if (_mergingTask != null)
		{
			tasks.add(_mergingTask);
		}
		for (ComputeTask t : tasks)
		{
			// Each step's section starts with a header line such as "=== Merging Data Products
			// ===".
			sb.append("=== ").append(t.getName()).append(" ===\n");
			if (t.getLog() != null)
			{
				sb.append(t.getLog()).append('\n');
			}
			if (!t.isSuccessful() && t.getFailureMessages() != null)
			{
				sb.append(t.getFailureMessages()).append('\n');
			}
		}
		return sb.toString();
	}

	@Override
	public void cancelTask(boolean mayInterruptIfRunning)
	{
		_cancelled = true;
		// Read once into a local, so _current being cleared as a step ends cannot turn null
		// between the check and the call.
		ComputeTask current = _current;
		if (current != null)
		{
			current.cancelTask(mayInterruptIfRunning);
		}
	}

	@Override
	public boolean isTaskCancelled()
	{
		return _cancelled;
	}

	@Override
	public void addStatusEventListener(IStatusChangeListener listener)
	{
		_listeners.add(listener);
	}

	@Override
	public void removeStatusEventListener(IStatusChangeListener listener)
	{
		_listeners.remove(listener);
	}

	@Override
	public boolean sendStatusEvent(ICancellableEvent event)
	{
		for (IStatusChangeListener listener : _listeners)
		{
			listener.StatusChanged(event);
			// Stops at the first listener that cancels the event and returns true; false means no
			// listener cancelled it.
			if (event.isCancelled())
			{
				return true;
			}
		}
		return false;
	}
}
