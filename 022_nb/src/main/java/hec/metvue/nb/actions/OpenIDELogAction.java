/*
 * Menu action that passes its event to the NetBeans core LogAction to show the IDE log. Both this
 * action and the LogAction are created lazily and kept in static fields.
 */
package hec.metvue.nb.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.netbeans.core.actions.LogAction;

public class OpenIDELogAction extends AbstractAction
{

	private static OpenIDELogAction INSTANCE;
	/**
	 * One LogAction shared by all instances and built on the first click.
	 */
	private static LogAction DEPENDENT_ACTION;

	public OpenIDELogAction()
	{
		putValue(NAME, "IDE Log");
		putValue(SHORT_DESCRIPTION, "Open IDE dialog");
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		getIdeLogAction().actionPerformed(e);

	}

	public static OpenIDELogAction getInstance()
	{
		if (INSTANCE == null)
		{
			INSTANCE = new OpenIDELogAction();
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
