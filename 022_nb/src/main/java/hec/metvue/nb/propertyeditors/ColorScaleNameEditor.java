/*
 * Offers the workspace color scale name as a dropdown property whose in-place editor is a combo
 * box that shows built-in scales in bold. Changes flow both ways. Picking an item passes its text
 * to the dropdown editor, and change events from that editor reach propertyChange, which writes a
 * differing non-null name to the settings. In the other direction, the settings listener hears
 * scale definition or name changes and calls resetPropertyChoices, which rebuilds the combo model
 * and its selection. The property is not writable while a color scale dialog is open.
 */
package hec.metvue.nb.propertyeditors;

import hec.metvue.gui.dialogs.colorscale.ColorScaleDialog;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.interfaces.colorscale.IColorScaleManager;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.KeyStroke;

import org.openide.explorer.propertysheet.ExPropertyEditor;
import org.openide.explorer.propertysheet.InplaceEditor;
import org.openide.explorer.propertysheet.PropertyEnv;
import org.openide.explorer.propertysheet.PropertyModel;
import org.openide.nodes.PropertySupport;

/**
 * <p>
 * Property for choosing the color scale used for the map.</p>
 */
public class ColorScaleNameEditor extends PropertySupport.ReadWrite<String> implements PropertyChangeListener {

    public static final String PROPERTYNAME = "ColorScaleName";
    public static final String PROPERTYDISPLAY = "Color Scale";
    public static final String PROPERTYDESCRIPTION = "Set the color scale to use for the map";

    private final ICommonWorkspaceSettings _workspaceSettings;
    private final InPlaceDropdownPropertyEditor _colorScalePropEditor;
    private final ColorScalePropertyChangeListener _colorScalePropListener = new ColorScalePropertyChangeListener();

    public ColorScaleNameEditor(ICommonWorkspaceSettings workspaceSettings) {
        super(PROPERTYNAME, String.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
        _workspaceSettings = workspaceSettings;
        _workspaceSettings.addWeakPropertyChangeListener(_colorScalePropListener);

        // True disables the scale dropdown in the dialog this helper opens, unlike the standalone
        // scale editor property, which passes false.
        PropertyEditorSupport helper
                = new ColorScaleEditorWrapperHelper(_workspaceSettings, true);
        // Choices and the initial selection are taken once here from the color scale manager and
        // the settings; later changes arrive through resetPropertyChoices.
        _colorScalePropEditor
                = new ColorScaleEditorCombo(WorkstationManager.getWorkstationManager()
                        .getColorScaleManager().getColorScaleNames(true), _workspaceSettings.getColorScaleName(), helper);

        _colorScalePropEditor.addPropertyChangeListener(this);
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return _workspaceSettings.getColorScaleName();
    }

    @Override
    public void setValue(String val) throws IllegalAccessException,
            IllegalArgumentException, InvocationTargetException {
    }

    /**
     * The lookup runs on every call, so writability follows the dialog as it opens and closes.
     */
    @Override
    public boolean canWrite() {
        // disable when color scale dialog is open.
        return (ColorScaleDialog.checkForOpenColorScaleDialog(null) == null ? true : false);
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        return _colorScalePropEditor;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String s = _colorScalePropEditor.getAsText();
        // A write is skipped when the editor text already equals the setting, for example right
        // after resetPropertyChoices has copied the setting into the editor.
        if (s != null && !s.equals(_workspaceSettings.getColorScaleName())) {
            _workspaceSettings.setColorScaleName(s);
        }
    }

    /**
     * The choice list is synced first and the selection second, so the selection is set against
     * the new items.
     */
    public void resetPropertyChoices() {
        // if scale changed, update options.
        String[] colorScales = WorkstationManager.getWorkstationManager()
                .getColorScaleManager().getColorScaleNames(true);
        // The model is rebuilt only when names or their order differ. For example, renaming one
        // scale in a list of five makes the arrays unequal.
        if (!Arrays.equals(_colorScalePropEditor._values, colorScales)) {
            _colorScalePropEditor._values = colorScales;
            DefaultComboBoxModel<String> model = new DefaultComboBoxModel<>(colorScales);
            // The new model keeps the editor's current text selected, so replacing the items does
            // not move the combo to the first entry.
            model.setSelectedItem(_colorScalePropEditor.getAsText());
            ((ColorScaleEditorCombo) _colorScalePropEditor).inplaceEditor.comboBox.setModel(model);
        }
        // if value changed, update selected value of combo.
        if (!(_colorScalePropEditor.getAsText().equals(_workspaceSettings.getColorScaleName()))) {
            // This runs only when text and setting differ, so an unchanged name causes no editor
            // update.
            _colorScalePropEditor.setAsText(_workspaceSettings.getColorScaleName());
        }
    }

    // A class to hear color scale change events.
    private class ColorScalePropertyChangeListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Property names are compared ignoring case, and events with any other name leave the
            // dropdown untouched.
            if (evt.getPropertyName().equalsIgnoreCase("colorscaledefinitionchanged")
                    || evt.getPropertyName().equalsIgnoreCase("colorscalenamechanged")) {
                resetPropertyChoices();
            }
        }
    }

    // Dropdown property editor that supplies its own combo box as the inplace editor.
    private static class ColorScaleEditorCombo extends InPlaceDropdownPropertyEditor implements ExPropertyEditor, InplaceEditor.Factory {

        private MyInPlaceEditor inplaceEditor;

        public ColorScaleEditorCombo(String[] values, String defaultValue, PropertyEditorSupport externalCustomEditor) {
            super(values, defaultValue, externalCustomEditor);
            // The combo starts with the values given at construction; resetPropertyChoices
            // replaces its items when the list of scales changes.
            JComboBox<String> combo = new JComboBox<>(values);
            combo.setRenderer(new MyComboBoxRenderer(combo));
            // JComboBox fires a deselect event for the old item before the select event for the
            // new one. So choosing B while A is selected calls setAsText("A") and then
            // setAsText("B"), leaving the new choice last.
            combo.addItemListener(e -> setAsText((String) e.getItem()));
            inplaceEditor = new MyInPlaceEditor(combo);
            // Connecting with a null environment stores this editor and, through reset, selects
            // its current text in the combo.
            inplaceEditor.connect(this, null);
        }

        /**
         * Registering itself as the in-place editor factory makes the sheet use this combo for
         * in-place editing of the property.
         */
        @Override
        public void attachEnv(PropertyEnv propertyEnv) {
            propertyEnv.registerInplaceEditorFactory(this);
        }

        @Override
        public InplaceEditor getInplaceEditor() {
            return inplaceEditor;
        }
    }

    // Implements an inplace editor containing a JComboBox that displays built-in color scale names in bold.
    private static class MyInPlaceEditor implements InplaceEditor {

        private JComboBox<String> comboBox;
        private PropertyEditor editor = null;
        private PropertyModel model;

        private MyInPlaceEditor(JComboBox<String> comboBox) {
            this.comboBox = comboBox;
        }

        @Override
        public void connect(PropertyEditor propertyEditor, PropertyEnv propertyEnv) {
            editor = propertyEditor;
            reset();
        }

        @Override
        public JComponent getComponent() {
            return comboBox;
        }

        @Override
        public void clear() {
            editor = null;
        }

        /**
         * The value is taken from the combo itself, not from the connected property editor.
         */
        @Override
        public Object getValue() {
            return comboBox.getSelectedItem();
        }

        @Override
        public void setValue(Object o) {
            comboBox.setSelectedItem(o);
        }

        @Override
        public boolean supportsTextEntry() {
            return false;
        }

        @Override
        public void reset() {
            // This does nothing until an editor is connected, and does nothing again after clear
            // has set it to null.
            if (comboBox != null && editor != null) {
                comboBox.setSelectedItem(editor.getAsText());
            }
        }

        @Override
        public void addActionListener(ActionListener actionListener) {
        }

        @Override
        public void removeActionListener(ActionListener actionListener) {
        }

        @Override
        public KeyStroke[] getKeyStrokes() {
            return new KeyStroke[0];
        }

        @Override
        public PropertyEditor getPropertyEditor() {
            return editor;
        }

        @Override
        public PropertyModel getPropertyModel() {
            return model;
        }

        @Override
        public void setPropertyModel(PropertyModel propertyModel) {
            model = propertyModel;
        }

        @Override
        public boolean isKnownComponent(Component component) {
            // The combo and any component nested inside it, such as its arrow button, count as
            // belonging to this editor.
            return comboBox != null && (component == comboBox || comboBox.isAncestorOf(component));
        }
    }

    // A class to render built-in names in bold.
    private static class MyComboBoxRenderer extends DefaultListCellRenderer {

        private final JComboBox<String> combo;

        private MyComboBoxRenderer(JComboBox<String> combo) {
            this.combo = combo;
        }

        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if (value != null) {
                IColorScaleManager colorScaleManager = WorkstationManager.getWorkstationManager().getColorScaleManager();
                // The manager is asked for every cell, so each scale's bold or plain style follows
                // the manager at render time.
                if (colorScaleManager.isDefaultColorScale(value.toString())) {
                    label.setFont(label.getFont().deriveFont(Font.BOLD));
                    label.setToolTipText("Built in color scale.");
                } else {
                    label.setFont(label.getFont().deriveFont(Font.PLAIN));
                    label.setToolTipText("Custom color scale.");
                }
                // The combo's own face follows its selected item rather than the cell being drawn,
                // so the closed box is bold exactly when the selected scale is built in.
                if (colorScaleManager.isDefaultColorScale(combo.getSelectedItem().toString())) {
                    combo.setFont(label.getFont().deriveFont(Font.BOLD));
                    combo.setToolTipText("Built in color scale.");
                } else {
                    combo.setFont(label.getFont().deriveFont(Font.PLAIN));
                    combo.setToolTipText("Custom color scale.");
                }
            }
            return label;
        }
    }
}
