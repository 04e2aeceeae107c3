/*
 * Menu action that nulls a workspace's adjusted projection coordinates and its coordinate
 * converter. It is enabled only when the converter is not already inherited and the settings have
 * a parent.
 */
package hec.metvue.nb.actions;

import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.event.ActionEvent;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import org.openide.windows.TopComponent;

/**
 * The Class InheritParentMapProjectionSettings.
 */
public class InheritParentMapProjectionSettings extends AbstractAction
{
	
	/** The workspace settings. */
	ICommonWorkspaceSettings _workspaceSettings;
	
	public InheritParentMapProjectionSettings(ICommonWorkspaceSettings workspaceSettings, String parentName)
	{
		super("Inherit " + parentName + " Map Projection");
		_workspaceSettings = workspaceSettings;
		setEnabled(!_workspaceSettings.isMapProjectionCoordinateConverterInherited() && _workspaceSettings.getParent() != null);
	}

	@Override
	public void actionPerformed(ActionEvent e) 
	{
		TopComponent topComponent = TopComponent.getRegistry().getActivated();
		try
		{
			// Both values are cleared before the change event, so listeners reacting to
			// layersettingschanged see neither the old coordinates nor the old converter.
			_workspaceSettings.setProjectionCoordinatesAdjustedForData(null);
			_workspaceSettings.setMapProjectionCoordinateConverter(null);
			_workspaceSettings.firePropertyChange("layersettingschanged");
		}
		catch(Exception exception)
		{
			// A failure is both logged and shown to the user in an error dialog over the active
			// top component, with the exception message appended.
			MetVueLogger.log(InheritParentMapProjectionSettings.class.getName(), _workspaceSettings.getDescriptiveName(), Level.SEVERE, "An exception occurred while attempting to revert to inherited map projection settings", exception);
			JOptionPane.showMessageDialog(topComponent, "An exception occurred while attempting to revert to inherited map projection settings:" + exception.getMessage()
			, "Error"
			, JOptionPane.ERROR_MESSAGE);
			
		}
	}
}
