/*
 * Reports the preferred palette name, read live from the workstation's palette manager, as this
 * editor's value and text, and ignores values set on it. Editing happens only through a palette
 * dialog returned as the custom editor.
 */
package hec.metvue.nb.propertyeditors;

import hec.metvue.gui.dialogs.palettes.PaletteDialog;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.awt.Component;
import java.beans.PropertyEditorSupport;

import org.openide.windows.WindowManager;

/**
 * Property editor used by the PaletteEditorWrapper class
 */
public class PaletteEditorWrapperHelper extends PropertyEditorSupport {
    private final ICommonWorkspaceSettings _workspaceSettings;
    private final boolean _disablePaletteDropdown;

    public PaletteEditorWrapperHelper(ICommonWorkspaceSettings workspaceSettings, boolean disablePaletteDropdown){
        _workspaceSettings = workspaceSettings;
        _disablePaletteDropdown = disablePaletteDropdown;
    }

    @Override
    public String getAsText() {
        // The cast relies on getValue below, which reads the palette manager each time rather than
        // any stored value.
        return (String) getValue();
    }

    @Override
    public void setAsText(String text) throws IllegalArgumentException {
        // setValue discards its argument, so typed text changes nothing.
        setValue(text);
    }

    @Override
    public Object getValue() {
        try {
            // Any exception in this chain, such as a null preferred palette, yields an empty name
            // instead.
            return WorkstationManager.getWorkstationManager().getPaletteManager().getPreferredPalette().getPaletteName();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void setValue(Object value) {
        // value is read from the palette manager; nothing is stored here
    }

    @Override
    public Component getCustomEditor() {
        // Each call builds a new dialog over the main window, passing the workspace settings and
        // dropdown flag through.
        PaletteDialog paletteDialog = new PaletteDialog(WindowManager.getDefault().getMainWindow(), true, _workspaceSettings, _disablePaletteDropdown, null);
        paletteDialog.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
        return paletteDialog;
    }

    @Override
    public boolean supportsCustomEditor() {
        return true;
    }
}
