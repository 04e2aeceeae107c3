/*
 * Offers the attribute schema name of the workspace settings as a dropdown property. Its editor is
 * built once from the attribute manager's current schema names and the current name, with a dialog
 * helper whose schema dropdown is disabled. This property listens to that editor and copies each
 * non-null text it reports into the workspace settings. getValue reads the settings directly, and
 * resetPropertyChoices brings the editor's choice list and selection back in line when the schemas
 * or the setting change.
 */
package hec.metvue.nb.propertyeditors;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import org.openide.nodes.PropertySupport;

/**
 * <p>Property for choosing the attribute schema used for map objects.</p>
 * 
 */
public class AttributeSchemaNameEditor extends PropertySupport.ReadWrite<String> implements PropertyChangeListener {
	
	public static final String PROPERTYNAME = "AttributeSchemaName";
	public static final String PROPERTYDISPLAY = "Map attribute schema";
	public static final String PROPERTYDESCRIPTION = "Set the attribute schema to use for map objects.";
		
	private final ICommonWorkspaceSettings _workspaceSettings;	
	private InPlaceDropdownPropertyEditor _attributeSchemaPropEditor;

	public AttributeSchemaNameEditor(ICommonWorkspaceSettings workspaceSettings)
	{
		super(PROPERTYNAME, String.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
		_workspaceSettings = workspaceSettings;
		_attributeSchemaPropEditor = new InPlaceDropdownPropertyEditor(WorkstationManager.getWorkstationManager().getAttributeManager().getSchemaNames(true), _workspaceSettings.getAttributeSchemaName(), new AttributeEditorWrapperHelper(_workspaceSettings, true));
		_attributeSchemaPropEditor.addPropertyChangeListener(this);
	}

	@Override
	public String getValue() throws IllegalAccessException, InvocationTargetException
	{
		return _workspaceSettings.getAttributeSchemaName();
	}

	@Override
	public void setValue(String val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException
	{
	}

    @Override
    public PropertyEditor getPropertyEditor() {        
        return _attributeSchemaPropEditor;
    }

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String s = _attributeSchemaPropEditor.getAsText();
		// A null text from the editor is ignored, so this path never clears the setting.
		if (s!= null)
		{
			_workspaceSettings.setAttributeSchemaName(s);
		}
	}
	
	public void resetPropertyChoices()
	{
		// Arrays.equals compares element by element, so the choice list is replaced only when
		// names or their order differ, for example three names before and four after.
		if (!Arrays.equals(_attributeSchemaPropEditor._values, WorkstationManager.getWorkstationManager()
				.getAttributeManager().getSchemaNames(true)))
		{
			_attributeSchemaPropEditor._values = WorkstationManager.getWorkstationManager().getAttributeManager()
					.getSchemaNames(true);
		}
		if (!(_attributeSchemaPropEditor.getAsText().equals(_workspaceSettings.getAttributeSchemaName())))
		{
			_attributeSchemaPropEditor.setAsText(_workspaceSettings.getAttributeSchemaName());
		}
	}	
}
