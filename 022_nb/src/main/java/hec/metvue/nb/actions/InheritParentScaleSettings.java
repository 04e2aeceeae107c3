/*
 * Menu action that sets a workspace's color scale name to null, offered only when that name is not
 * already inherited and the settings have a parent. Any exception is logged at SEVERE and
 * otherwise swallowed.
 */
package hec.metvue.nb.actions;

import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.event.ActionEvent;
import java.util.logging.Level;

import javax.swing.AbstractAction;

import org.openide.windows.TopComponent;

/**
 * The Class InheritParentScaleSettings.
 */
public class InheritParentScaleSettings extends AbstractAction
{
	
	/** The workspace settings. */
	ICommonWorkspaceSettings _workspaceSettings;
	
	public InheritParentScaleSettings(ICommonWorkspaceSettings workspaceSettings, String parentName)
	{
		super("Inherit " + parentName + " Scale");
		_workspaceSettings = workspaceSettings;
		// The enabled state is computed once here, so later changes to inheritance neither
		// re-enable nor disable the action.
		setEnabled(!_workspaceSettings.isColorScaleNameInherited() && _workspaceSettings.getParent() != null);
	}

	@Override
	public void actionPerformed(ActionEvent e) 
	{
		TopComponent topComponent = TopComponent.getRegistry().getActivated();
		try
		{
			_workspaceSettings.setColorScaleName(null);
		}
		catch(Exception exception)
		{
			MetVueLogger.log(InheritParentScaleSettings.class.getName(), _workspaceSettings.getDescriptiveName(), Level.SEVERE, "An exception occurred while attempting to revert to inherited scale settings", exception);
		}
	}
}
