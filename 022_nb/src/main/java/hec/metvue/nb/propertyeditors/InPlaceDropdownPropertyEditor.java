package hec.metvue.nb.propertyeditors;

import java.awt.Component;
import java.beans.PropertyEditorSupport;

/**
 * A property editor that offers a fixed list of strings as a dropdown and keeps the chosen string
 * as its value.
 */
@SuppressWarnings("hiding")
public class InPlaceDropdownPropertyEditor extends PropertyEditorSupport {
	String[] _values;
	String _defaultValue;
	PropertyEditorSupport _externalCustomEditor;

	public InPlaceDropdownPropertyEditor(String[] values, String defaultValue, PropertyEditorSupport externalCustomEditor) {
		_values = values;
		_defaultValue = defaultValue;
		_externalCustomEditor = externalCustomEditor;
	}

	@Override
	public String[] getTags() {
		return _values;
	}

	// Sets the new text when the user selects it
	@Override
	public void setAsText(String text) throws IllegalArgumentException {
		// Accepts any text, even one not in the list, and notifies listeners on every call, even
		// when the text has not changed.
		_defaultValue = text;
		super.firePropertyChange();
	}

	// The property sheet puts the property's current value in before showing it; the text follows.
	@Override
	public void setValue(Object value) {
		_defaultValue = (String) value;
		super.setValue(value);
	}

	@Override
	public String getAsText() {
		return _defaultValue;
	}
	
	@Override
	public Component getCustomEditor() {
		// Only valid when supportsCustomEditor is true; with no external editor this call would
		// dereference null.
		return _externalCustomEditor.getCustomEditor();
	}

	@Override
	public boolean supportsCustomEditor() {
		return _externalCustomEditor != null;
	}
}
