package hec.metvue.gui.util;

import hec.metvue.util.interfaces.IErrorReporter;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.ITaskRunner;
import hec.metvue.util.interfaces.ITaskRunnerProvider;

import java.awt.Window;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Runs the grouping of data for spatial aggregation with a progress dialog, and shows its errors
 * to the user.
 */
public class SpatialAggregationTaskGraphicalProgress implements ITaskRunnerProvider, IErrorReporter
{
	private final Window _owner;

	public SpatialAggregationTaskGraphicalProgress(Window owner)
	{
		_owner = owner;
	}

	/**
	 * Runs the task with a modal progress dialog and returns when it has ended.
	 */
	@Override
	public ITaskRunner createTaskRunner(ITaskCancel task)
	{
		// The dialog is modal, so setVisible returns only when the task has ended. On either
		// thread the caller waits for the task.
		Runnable show = () ->
		{
			ProgressDialog dialog = new ProgressDialog(_owner, true, task);
			dialog.setTitle("Grouping data for spatial aggregation");
			dialog.setLocationRelativeTo(_owner);
			dialog.setVisible(true);
		};
		if (SwingUtilities.isEventDispatchThread())
		{
			show.run();
		}
		else
		{
			InvokeHelper.InvokeLaterButBlock(show, "Spatial aggregation");
		}
		// The task has already run; the returned runner only hands it back.
		return () -> task;
	}

	@Override
	public void reportError(String message)
	{
		// invokeLater, so a task thread reporting an error does not wait for the user to close the
		// message.
		SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(_owner, message, "Error", JOptionPane.ERROR_MESSAGE));
	}
}
