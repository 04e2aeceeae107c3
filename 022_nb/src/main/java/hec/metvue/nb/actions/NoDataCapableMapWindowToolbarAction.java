/*
 * Base for map-window actions that work without TIN data. They are enabled whenever a project is
 * open and a map frame has focus, and the TIN, animation and zone-editing checks are skipped.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.prefs.workspace.WorkstationManager;

import javax.swing.SwingUtilities;

public abstract class NoDataCapableMapWindowToolbarAction extends MetVueToolbarAction
{

	public NoDataCapableMapWindowToolbarAction(String name)
	{
		super(name);
	}

	@Override
	public void checkEnabledState()
	{
		if (!SwingUtilities.isEventDispatchThread())
		{
			SwingUtilities.invokeLater(this::checkEnabledState);
			return;
		}

		// intercept if this button is active,
		setEnabled((WorkstationManager.hasOpenProject() && getMapFrame() != null));
	}

}
