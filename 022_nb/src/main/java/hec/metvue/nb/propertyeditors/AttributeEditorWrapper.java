/*
 * Presents a read-only String property whose shown value is fixed text and whose editor is a
 * helper that opens the attribute schema dialog for the workspace settings. The helper is built on
 * the first editor request and reused afterwards. If building it throws, the default editor from
 * the base class is returned instead.
 */
package hec.metvue.nb.propertyeditors;

import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.beans.PropertyEditor;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class AttributeEditorWrapper extends PropertySupport.ReadOnly<String> {

    public static final String PROPERTYNAME = "AttributeEditor";
    public static final String PROPERTYDISPLAY = "Attribute Editor";
    public static final String PROPERTYDESCRIPTION = "Edit application-wide attribute sets used by all Sessions and Map Windows";
    public static final String GLOBAL_ATTRIBUTE_EDITOR = "Global Attribute Editor";

    private final ICommonWorkspaceSettings _workspaceSettings;
    private AttributeEditorWrapperHelper _myAttributeEditorWrapperHelper = null;

    public AttributeEditorWrapper(ICommonWorkspaceSettings workspaceSettings) {
        super(PROPERTYNAME, String.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
        _workspaceSettings = workspaceSettings;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        // The value is this constant label, not the current schema name.
        return GLOBAL_ATTRIBUTE_EDITOR;
    }

    @Override
    public void setValue(String attributeSchemaName) throws IllegalAccessException,
            IllegalArgumentException, InvocationTargetException {
        _workspaceSettings.setAttributeSchemaName(attributeSchemaName);
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        PropertyEditor editor;
        try {
            if (_myAttributeEditorWrapperHelper == null) {
                // Passing false leaves the schema dropdown enabled in the dialog, unlike the
                // helper made by the schema name property, which passes true.
                _myAttributeEditorWrapperHelper = new AttributeEditorWrapperHelper(_workspaceSettings, false);
            }
            editor = _myAttributeEditorWrapperHelper;
        } catch (Exception e) {
            editor = super.getPropertyEditor();
        }
        return editor;
    }
}
