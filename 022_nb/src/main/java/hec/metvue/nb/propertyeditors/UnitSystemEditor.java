/*
 * Presents the unit system as a drop-down entry on the property sheet and applies a selection when
 * the drop-down reports a change. The editor is created once in the constructor, seeded with the
 * unit family names and the current unit system, and given a helper that carries the real
 * workstation manager. Changes reach the settings through propertyChange, not through setValue.
 */
package hec.metvue.nb.propertyeditors;

import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.util.UnitConversion;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class UnitSystemEditor extends PropertySupport.ReadWrite<String> implements PropertyChangeListener {

	public static final String PROPERTYNAME = "UnitSystemEditor";
	public static final String PROPERTYDISPLAY = "Units System";
	public static final String PROPERTYDESCRIPTION = "Set the unit system to use for all Z unit values";
	private final IWorkstationManager _workspaceSettings;
	private InPlaceDropdownPropertyEditor _unitsPropEditor;

	public UnitSystemEditor(IWorkstationManager workspaceSettings) {
		super(PROPERTYNAME, String.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
		_workspaceSettings = workspaceSettings;
		// Reads the current unit system at construction, so the manager must already be set up;
		// the helper gets this same manager, unlike the null one in UnitAliasEditorWrapper.
		_unitsPropEditor = new InPlaceDropdownPropertyEditor(UnitConversion.UNITFAMILY.getStrings(), _workspaceSettings.getUnitSystem().toString(), new UnitAliasEditorWrapperHelper(_workspaceSettings));
		_unitsPropEditor.addPropertyChangeListener(this);
	}

	@Override
	public String getValue() throws IllegalAccessException, InvocationTargetException {
		return _workspaceSettings.getUnitSystem().toString();
	}

	/**
	 * Left empty because the selection is written in propertyChange.
	 */
	@Override
	public void setValue(String val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
	}

	@Override
	public PropertyEditor getPropertyEditor() {
		return _unitsPropEditor;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String s = _unitsPropEditor.getAsText();
		// Writes only when the drop-down text differs from the current unit system's toString();
		// for example, picking the name already in use makes no setUnitSystem call.
		if (s != null && !s.equals(_workspaceSettings.getUnitSystem().toString())) {
			// The drop-down text is turned back into a unit family by name, so the drop-down
			// entries must match the names valueOf accepts.
			_workspaceSettings.setUnitSystem(UnitConversion.UNITFAMILY.valueOf(s));
		}
	}
}
