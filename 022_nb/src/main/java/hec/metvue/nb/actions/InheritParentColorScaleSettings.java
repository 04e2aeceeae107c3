/*
 * Menu action that drops a workspace's own color scale name by setting it to null. It is enabled
 * only when the name is not already inherited and the settings have a parent. Failures are only
 * logged at SEVERE; no dialog is shown.
 */
package hec.metvue.nb.actions;

import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.event.ActionEvent;
import java.util.logging.Level;

import javax.swing.AbstractAction;

import org.openide.windows.TopComponent;

public class InheritParentColorScaleSettings extends AbstractAction
{
	ICommonWorkspaceSettings _workspaceSettings;
	
	public InheritParentColorScaleSettings(ICommonWorkspaceSettings workspaceSettings, String parentName)
	{
		super("Inherit " + parentName + " Color Scale");
		_workspaceSettings = workspaceSettings;
		// The enabled state is fixed at construction and is not re-evaluated afterwards.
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
