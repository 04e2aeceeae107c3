/*
 * Shows an indeterminate bar, a message line and a Cancel button for one ITaskCancel at a time.
 * setNewTask hooks the dialog to the task's status events. setVisible(true) starts the task on a
 * daemon thread and, for a modal dialog, blocks until the runner's finally block disposes the
 * dialog on the event thread. Cancelling passes the request to the task and to its later events.
 */
package hec.metvue.gui.util;

import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.util.interfaces.IProgressEvent;
import hec.metvue.util.interfaces.ITaskCancel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Runs a task on a thread of its own while showing its progress, and lets the user cancel it.
 * Showing the dialog starts the task; the dialog closes when the task ends. Progress comes from
 * the task's status events.
 */
public class ProgressDialog extends JDialog implements IStatusChangeListener
{
	private final JProgressBar _bar = new JProgressBar(0, 100);
	private final JLabel _message = new JLabel(" ");
	private final JButton _cancel = new JButton("Cancel");
	private ITaskCancel _task;
	/**
	 * Written by the runner thread and read on the event thread, hence volatile.
	 */
	private volatile boolean _cancelled;
	private volatile boolean _finished;

	public ProgressDialog(Window owner, boolean modal)
	{
		this(owner, modal, null);
	}

	public ProgressDialog(Window owner, boolean modal, ITaskCancel task)
	{
		super(owner, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		_bar.setIndeterminate(true);
		_bar.setStringPainted(false);
		JPanel content = new JPanel(new BorderLayout(5, 5));
		content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		content.add(_message, BorderLayout.NORTH);
		content.add(_bar, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(_cancel);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		_cancel.addActionListener(e -> cancel());
		// Closing the window goes through cancel, so a running task is asked to stop instead of
		// losing its dialog.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				cancel();
			}
		});
		setSize(420, 140);
		setNewTask(task);
	}

	/**
	 * The task run when the dialog is next shown.
	 */
	public void setNewTask(ITaskCancel task)
	{
		// Unhooks the previous task so its events no longer move this bar; the flags are reset so
		// a reused dialog can run the new task.
		if (_task != null)
		{
			_task.removeStatusEventListener(this);
		}
		_task = task;
		_cancelled = false;
		_finished = false;
		if (task != null)
		{
			task.addStatusEventListener(this);
		}
	}

	public boolean wasCancelled()
	{
		return _cancelled;
	}

	private void cancel()
	{
		_cancelled = true;
		_cancel.setEnabled(false);
		_message.setText("Cancelling...");
		if (_task != null)
		{
			_task.cancelTask(true);
		}
		// While the task still runs, the dialog stays open until the runner's finally block
		// disposes it; otherwise it closes now.
		if (_task == null || _finished)
		{
			dispose();
		}
	}

	/**
	 * Showing the dialog starts the task; with a modal dialog this returns when the task is done.
	 */
	@Override
	public void setVisible(boolean visible)
	{
		// A finished task is not run again; setNewTask must be called before showing the dialog
		// once more.
		if (visible && _task != null && !_finished)
		{
			ITaskCancel task = _task;
			Thread runner = new Thread(() ->
			{
				try
				{
					task.run();
				}
				finally
				{
					_finished = true;
					// The |= keeps a cancel from the user and adds one the task recorded itself.
					_cancelled |= task.isTaskCancelled();
					SwingUtilities.invokeLater(this::dispose);
				}
			}, "Task: " + getTitle());
			// Daemon, so a task still running does not keep the program from exiting.
			runner.setDaemon(true);
			runner.start();
		}
		// When the task has already finished, the dialog is not shown, because its dispose is
		// already queued.
		if (!visible || !_finished)
		{
			super.setVisible(visible);
		}
	}

	@Override
	public void StatusChanged(ICancellableEvent e)
	{
		// After a cancel, each later event gets the cancel request as well.
		if (_cancelled && e != null)
		{
			e.requestCancel(true);
		}
		if (e instanceof IProgressEvent)
		{
			IProgressEvent p = (IProgressEvent) e;
			SwingUtilities.invokeLater(() ->
			{
				if (p.getMaxIndex() > 0)
				{
					_bar.setIndeterminate(false);
					// Integer percent clamped to 0..100: index 3 of 8 gives 300 / 8 = 37. A max of
					// 0 or less leaves the bar indeterminate.
					_bar.setValue(Math.max(0, Math.min(100, 100 * p.getCurrentIndex() / p.getMaxIndex())));
				}
				if (p.getProgressMessageToDisplay() != null)
				{
					_message.setText(p.getProgressMessageToDisplay());
				}
			});
		}
	}
}
