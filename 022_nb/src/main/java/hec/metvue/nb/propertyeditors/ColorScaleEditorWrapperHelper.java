package hec.metvue.nb.propertyeditors;

import hec.metvue.gui.dialogs.colorscale.ColorScaleDialog;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.awt.Component;
import java.beans.PropertyEditorSupport;

import org.openide.windows.WindowManager;

/**
 * Editor with fixed text; editing happens in the colour scale dialog.
 */
class ColorScaleEditorWrapperHelper extends PropertyEditorSupport {

    private final ICommonWorkspaceSettings _workspaceSettings;
    private final boolean _disableScaleDropdown;

    /**
     * Makes a property editor that opens the color scale dialog for the given
     * workspace settings.
     *
     * @param workspaceSettings
     * @param disableScaleDropdown
     */
    public ColorScaleEditorWrapperHelper(ICommonWorkspaceSettings workspaceSettings, boolean disableScaleDropdown) {

        _workspaceSettings = workspaceSettings;
        _disableScaleDropdown = disableScaleDropdown;
    }

    @Override
    public String getAsText() {
        return (String) getValue();
    }

    @Override
    public void setAsText(String text) throws IllegalArgumentException {
        setValue(text);
    }

    @Override
    public Object getValue() {
        // Always the fixed label, so setAsText has no visible effect.
        return ColorScaleEditorWrapper.GLOBAL_SCALE_EDITOR;
    }

    @Override
    public void setValue(Object value) {
        // don't allow the user to set the value here as this value will
        // always be the same as what the editor just so happens to be showing.
    }

    @Override
    public java.awt.Component getCustomEditor() {
        // Reuses an already open colour scale dialog, so only one is shown at a time.
        ColorScaleDialog colorScaleDialog
                = ColorScaleDialog.checkForOpenColorScaleDialog(WindowManager.getDefault().getMainWindow());
        if (colorScaleDialog == null) {
            colorScaleDialog
                    = new ColorScaleDialog(WindowManager.getDefault().getMainWindow(), false, _workspaceSettings, _disableScaleDropdown);
            colorScaleDialog.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
        }

        return colorScaleDialog;
    }

    @Override
    public boolean supportsCustomEditor() {
        return true;
    }
}
