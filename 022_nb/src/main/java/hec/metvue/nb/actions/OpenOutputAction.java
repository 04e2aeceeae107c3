/*
 * Menu action that opens the window-system component registered under the "output" id, found
 * through the NetBeans WindowManager; getInstance lazily creates one shared action.
 */
package hec.metvue.nb.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.netbeans.core.actions.LogAction;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class OpenOutputAction extends AbstractAction
{

	private static OpenOutputAction INSTANCE;
	private static LogAction DEPENDENT_ACTION;

	public OpenOutputAction()
	{
		putValue(NAME, "Output Log");
		putValue(SHORT_DESCRIPTION, "Open output log");
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		String OUTPUT_ID = "output";
		// The component is looked up by id on each click, so the action keeps no reference to the
		// output window.
		TopComponent outputWindow = WindowManager.getDefault().findTopComponent(OUTPUT_ID);
		outputWindow.open();

	}

	public static OpenOutputAction getInstance()
	{
		if (INSTANCE == null)
		{
			INSTANCE = new OpenOutputAction();
		}
		return INSTANCE;
	}

	private static LogAction getIdeLogAction()
	{
		if (DEPENDENT_ACTION == null)
		{
			DEPENDENT_ACTION = new LogAction();
		}
		return DEPENDENT_ACTION;
	}

}
