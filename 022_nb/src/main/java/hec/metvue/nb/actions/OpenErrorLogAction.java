/*
 * Menu action that opens the shared DialogLogHandler error log window and sets the application
 * main window as its parent; getInstance lazily creates one shared action.
 */
package hec.metvue.nb.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.openide.windows.WindowManager;

import rma.swing.logging.DialogLogHandler;

public class OpenErrorLogAction extends AbstractAction
{

	/**
	 * Created on the first getInstance call; the public constructor can still build further
	 * instances.
	 */
	private static OpenErrorLogAction INSTANCE;

	public OpenErrorLogAction()
	{
		putValue(NAME, "Error Log");
		putValue(SHORT_DESCRIPTION, "Open error dialog");
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		DialogLogHandler loggerHandler = DialogLogHandler.getInstance();
		loggerHandler.showErrorLogWindow();
		loggerHandler.setParentWindow(WindowManager.getDefault().getMainWindow());
	}

	public static OpenErrorLogAction getInstance()
	{
		if (INSTANCE == null)
		{
			INSTANCE = new OpenErrorLogAction();
		}
		return INSTANCE;
	}

}
