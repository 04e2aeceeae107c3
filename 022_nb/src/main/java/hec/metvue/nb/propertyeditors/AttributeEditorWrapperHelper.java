package hec.metvue.nb.propertyeditors;

import hec.metvue.gui.dialogs.attributes.AttributeSchemaDialog;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.awt.Component;
import java.beans.PropertyEditorSupport;

import org.openide.windows.WindowManager;

/**
 * Editor whose text is fixed; all real editing happens in the dialog returned by the custom
 * editor.
 */
class AttributeEditorWrapperHelper extends PropertyEditorSupport {

    private final ICommonWorkspaceSettings _workspaceSettings;
    private final boolean _disableSchemaDropdown;

    /**
     * Makes a property editor that opens the attribute schema dialog for the given workspace settings.
     *
     * @param workspaceSettings
     * @param disableSchemaDropdown
     */
    public AttributeEditorWrapperHelper(ICommonWorkspaceSettings workspaceSettings, boolean disableSchemaDropdown) {

        _workspaceSettings = workspaceSettings;
        _disableSchemaDropdown = disableSchemaDropdown;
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
        // Always the fixed label, so the text and value never follow what was set.
        return AttributeEditorWrapper.GLOBAL_ATTRIBUTE_EDITOR;
    }

    /**
     * Deliberately ignores input, which also makes the setAsText call above a no-op.
     */
    @Override
    public void setValue(Object value) {
        // don't allow the user to set the value here as this value will always be the same as what the editor just so happens to be showing.
    }

    @Override
    public java.awt.Component getCustomEditor() {
        // A new modal dialog is made on every call, centred on the main window.
        AttributeSchemaDialog attributeDialog
                = new AttributeSchemaDialog(WindowManager.getDefault().getMainWindow(), true, _workspaceSettings, _disableSchemaDropdown);
        attributeDialog.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());

        return attributeDialog;
    }

    @Override
    public boolean supportsCustomEditor() {
        return true;
    }

}
