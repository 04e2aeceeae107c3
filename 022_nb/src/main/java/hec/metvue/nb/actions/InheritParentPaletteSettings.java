package hec.metvue.nb.actions;

import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.openide.windows.TopComponent;

/**
 * The Class InheritParentPaletteSettings.
 */
public class InheritParentPaletteSettings extends AbstractAction
{
	
	/** The workspace settings. */
	ICommonWorkspaceSettings _workspaceSettings;
	
	public InheritParentPaletteSettings(ICommonWorkspaceSettings workspaceSettings, String parentName)
	{
		super("Inherit " + parentName + " Palette");
		_workspaceSettings = workspaceSettings;
		// The enabled state follows the color scale inheritance flag, the same flag the scale
		// actions use.
		setEnabled(!_workspaceSettings.isColorScaleNameInherited() && _workspaceSettings.getParent() != null);
	}

	@Override
	public void actionPerformed(ActionEvent e) 
	{
		TopComponent topComponent = TopComponent.getRegistry().getActivated();
		// Palettes are kept as color scales, so the parent's palette is inherited with its scale.
		new InheritParentScaleSettings(_workspaceSettings, "").actionPerformed(e);
	}
}
