/*
 * Runs a list of ComputeTasks one after another and merges their progress into one
 * TinComputationEvent for its own listeners. run first sizes the combined range from every task.
 * It then subscribes itself to each task in turn, so task events arrive in StatusChanged, are
 * offset by the progress of finished tasks and are sent on. Cancels flow both ways: cancelTask
 * reaches every task, and a listener's cancel of the combined event goes back to the reporting
 * task.
 */
package hec.metvue.metcalculator.util;

import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.metcalculator.logging.MetCalculatorComputeLogger;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.util.TinComputationEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps multiple compute tasks and runs them sequentially, combining the status events from each task to show an overall progress
 */
public class CompoundTask implements ITaskCancel, IStatusChangeListener {

	private final TinComputationEvent event = new TinComputationEvent(this);
	private final List<ComputeTask> tasks;
	/**
	 * Total range of the combined event, rebuilt at the start of each run as the sum of each
	 * task's getNumberOfTins() times 100.
	 */
	private int numTins;
	/**
	 * Offset added to indexes reported by the running task, taken from the combined index when the
	 * previous task finished.
	 */
	private int currentCompletedCount = 0;
	private final MetCalculatorComputeLogger metCalculatorComputeLogger = new MetCalculatorComputeLogger();
	private final List<IStatusChangeListener> listeners = new ArrayList<>();
	
	public CompoundTask(List<ComputeTask> tasks) {
		this.tasks = tasks;
	}
	
	@Override
	public void cancelTask(boolean cancelTask) {
		tasks.forEach(t -> t.cancelTask(cancelTask));
	}

	@Override
	public boolean isTaskCancelled() {
		// Reports cancelled as soon as any one task is cancelled.
		for(ComputeTask task: tasks) {
			if(task.isTaskCancelled())
				return true;
		}
		return false;
	}

	@Override
	public void addStatusEventListener(IStatusChangeListener newListener) {
		listeners.add(newListener);
	}

	@Override
	public void removeStatusEventListener(IStatusChangeListener newListener) {
		listeners.remove(newListener);
	}

	@Override
	public boolean sendStatusEvent(ICancellableEvent statusEvent) {
		listeners.forEach(l-> l.StatusChanged(statusEvent));
		return true;
	}

	public void run() {
		numTins = 0;
		for(ComputeTask task: tasks) {
			// The shared logger must be set before getNumberOfTins, because that call prepares the
			// task and attaches the current logger to its engine.
			task.setComputeLogger(metCalculatorComputeLogger);
			numTins += task.getNumberOfTins() * 100;
		}
		event.setMaxIndex(numTins);
		for(ComputeTask task: tasks) {
			task.setComputeLogger(metCalculatorComputeLogger);
			task.addStatusEventListener(this);
			event.setEventName(task.getName());
			task.run();
			// A task with failure messages stops the sequence, so later tasks are never run.
			if(!task.getFailureMessages().isEmpty()) {
				event.setProgressMessageToDisplay("Failed to complete all TINs for " + task.getName());
				break;
			}
			// the combined event index already includes the earlier tasks
			currentCompletedCount = event.getCurrentIndex();
			event.setMaxIndex(numTins);
			event.setProgressMessageToDisplay("Completed all TINs for " + task.getName());
			sendStatusEvent(event);
			task.removeStatusEventListener(this);
		}
	}
	
	@Override
	public void StatusChanged(ICancellableEvent cancellableEvent) {
		TinComputationEvent currentEvent = (TinComputationEvent) cancellableEvent;
		event.setMaxIndex(numTins);
		// Example: if earlier tasks ended at index 300 and the running task reports 50, the
		// combined index is 350.
		event.setCurrentIndex(currentCompletedCount + currentEvent.getCurrentIndex());
		event.setProgressMessageToDisplay(currentEvent.getProgressMessageToDisplay());
		sendStatusEvent(event);
		// A listener's cancel is passed back to the running task, which stops on its own event.
		if (event.isCancelled()) {
			currentEvent.requestCancel(true);
		}
	}
}
