/*
 * Presents a read-only String property whose shown value is a fixed label and whose editor is a
 * helper that opens the color scale dialog for the workspace settings. The helper is created on
 * the first editor request and reused. If creating it throws, the base class's default editor is
 * returned.
 */
package hec.metvue.nb.propertyeditors;

import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.beans.PropertyEditor;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class ColorScaleEditorWrapper extends PropertySupport.ReadOnly<String> {

    public static final String PROPERTYNAME = "ColorScaleEditor";
    public static final String PROPERTYDISPLAY = "Color Scale Editor";
    public static final String PROPERTYDESCRIPTION = "Edit application-wide scales used by all sessions and map panels";
    public static final String GLOBAL_SCALE_EDITOR = "Global Scale Editor";

    private final ICommonWorkspaceSettings _workspaceSettings;
    private ColorScaleEditorWrapperHelper _myColorScaleEditorWrapperHelper = null;

    public ColorScaleEditorWrapper(ICommonWorkspaceSettings workspaceSettings) {
        super(PROPERTYNAME, String.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
        _workspaceSettings = workspaceSettings;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return GLOBAL_SCALE_EDITOR;
    }

    @Override
    public void setValue(String scaleName) throws IllegalAccessException,
            IllegalArgumentException, InvocationTargetException {
        // The sheet does not write a read-only property, but a direct call still stores the given
        // name as the workspace's color scale name.
        _workspaceSettings.setColorScaleName(scaleName);
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        PropertyEditor editor;
        try {
            if (_myColorScaleEditorWrapperHelper == null) {
                // False keeps the scale dropdown enabled in the dialog, whereas the color scale
                // name property builds its helper with true.
                _myColorScaleEditorWrapperHelper = new ColorScaleEditorWrapperHelper(_workspaceSettings, false);
            }
            editor = _myColorScaleEditorWrapperHelper;
        } catch (Exception e) {
            editor = super.getPropertyEditor();
        }
        return editor;
    }
}
