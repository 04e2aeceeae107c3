/*
 * Presents the workstation manager's time-series sampling mode as one dropdown with three choices.
 * The choices map onto two boolean flags: sampling from multiple map windows and sampling into
 * multiple plots. The displayed text is never stored; getAsText derives it from the flags each
 * time. A selection rewrites both flags through updateWorkstationManagerSettingsFromString. The
 * property listens both to its own editor and to the manager. When a "workstationmanagerchanged"
 * event carries a replacement manager, it switches to that manager and makes the editor fire so
 * the sheet redraws.
 */
package hec.metvue.nb.propertyeditors;

import hec.metvue.util.interfaces.prefs.IWorkstationManager;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

import org.openide.nodes.PropertySupport;

public class TimeSeriesSamplingInPlaceDropDownEditor extends PropertySupport.ReadWrite<String> implements PropertyChangeListener
{
    /**
     * These labels are both the displayed choices and the switch keys in
     * updateWorkstationManagerSettingsFromString, so renaming one means updating both places.
     */
    private static final String SINGLE_MAP_WINDOW = "Single Map Window";
    private static final String ALL_WINDOWS_SINGLE_PLOT = "All Windows, Single Plot";
    private static final String ALL_WINDOWS_MULTIPLE_PLOTS = "All Windows, Multiple Plots";

    /**
     * Order matters: VALUES[i] and TOOLTIPS[i] describe the same choice, and the combo box and
     * renderer index TOOLTIPS by the combo's item or selected index.
     */
    private static final String[] VALUES =
            {
                    SINGLE_MAP_WINDOW, ALL_WINDOWS_SINGLE_PLOT, ALL_WINDOWS_MULTIPLE_PLOTS
            };

    /**
     * Each tooltip is also embedded in PROPERTYDESCRIPTION, so there are exactly three, one per
     * entry in VALUES.
     */
    private static final String[] TOOLTIPS = {
            "Sampling from a single Map Window. Each Map Window will have its own time series plot window.",
            "Sample time series from all Map Windows, and display all time series in a single plot window",
            "Sample time series from all Map Windows, and display time series in multiple plot windows, one for each Map Window"
    };


    public static final String PROPERTYNAME = "TimeSeriesSamplingMethod";
    public static final String PROPERTYDISPLAY = "Time Series Sampling Method";
    /**
     * Builds an HTML description listing each label with its tooltip on its own line.
     */
    public static final String PROPERTYDESCRIPTION ="<html>Method for sampling time series data across Map Windows:<br>" +
            SINGLE_MAP_WINDOW + ": " + TOOLTIPS[0] + "<br>" +
            ALL_WINDOWS_SINGLE_PLOT + ": " + TOOLTIPS[1] + "<br>" +
            ALL_WINDOWS_MULTIPLE_PLOTS + ": " + TOOLTIPS[2] + "</html>";

    /**
     * One editor per property; its combo box is built once and reused.
     */
    private final MyDropDownEditor myDropDownEditor = new MyDropDownEditor();
    /**
     * Not final because a "workstationmanagerchanged" event replaces it.
     */
    private IWorkstationManager workspaceSettings;

    /**
     * Creates a new instance of TimeSeriesSamplingInPlaceDropDownEditor
     */
    public TimeSeriesSamplingInPlaceDropDownEditor(IWorkstationManager workstationManager)
    {
        super(PROPERTYNAME, String.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
        this.workspaceSettings = workstationManager;
        // Listening to the editor is how selections reach the manager, since setValue is empty.
        myDropDownEditor.addPropertyChangeListener(this);
        //also listen to notes from the workstation manager
        workspaceSettings.addWeakPropertyChangeListener(this);

    }




    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // A replacement manager arrives as the event's new value; firing the editor then produces
        // a second event from the editor, which the branch below handles by rewriting the new
        // manager's flags with their own derived text.
        if(evt.getNewValue() != null && evt.getPropertyName().equals("workstationmanagerchanged")) {
            this.workspaceSettings = (IWorkstationManager) evt.getNewValue();
            myDropDownEditor.firePropertyChange();
        } else if(evt.getSource().equals(myDropDownEditor))
        {
            // The text comes from the flags, so this normalises them: with multiple windows false
            // and multiple plots true, the text is Single Map Window and the plots flag is then
            // set to false.
            String s = myDropDownEditor.getAsText();
            if (s != null)
            {
                updateWorkstationManagerSettingsFromString(s);
            }
        }
 }


    /**
     * Returns the in-place editor for this property.
     *
     * @return the in-place editor.
     */
    @Override
    public PropertyEditor getPropertyEditor() {
        // The editor is created with the field, so it already exists when the sheet asks for it.
        return myDropDownEditor;  // editor is initialized through the constructor.
    }

    /**
     * Returns the text of the current sampling method.
     *
     * @return the text.
     */
    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        // Derived from the current manager's flags each time; nothing is cached here.
        return myDropDownEditor.getAsText();
    }

    /**
     * Intentionally empty; writes happen through the editor's setAsText and the change event it
     * fires.
     */
    @Override
    public void setValue(String s) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
    }

    @Override
    public boolean equals(Object o) {
        // The editor keeps Object identity equality, so two separately built instances never
        // compare equal even with the same manager.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        TimeSeriesSamplingInPlaceDropDownEditor that = (TimeSeriesSamplingInPlaceDropDownEditor) o;
        return Objects.equals(myDropDownEditor, that.myDropDownEditor) && Objects.equals(workspaceSettings, that.workspaceSettings);
    }

    @Override
    public int hashCode() {
        // The hash includes the manager, so it changes when a "workstationmanagerchanged" event
        // swaps the manager.
        return Objects.hash(super.hashCode(), myDropDownEditor, workspaceSettings);
    }

    /**
     * A PropertyEditor capable of providing in-place edit
     * and being set as text.
     */
    private class MyDropDownEditor extends PropertyEditorSupport {

        /**
         * The combo box is the in-place editor component handed to the sheet.
         */
        private final JComboBox<String> comboBox;

        public MyDropDownEditor() {
            comboBox = new JComboBox<String>(VALUES) {
                @Override
                public String getToolTipText() {
                    // Index -1 means nothing is selected, in which case the combo box's ordinary
                    // tooltip is used.
                    int selectedIndex = getSelectedIndex();
                    if (selectedIndex > -1 && selectedIndex < TOOLTIPS.length) {
                        return TOOLTIPS[selectedIndex];
                    } else {
                        return super.getToolTipText();
                    }
                }


            };
            // The renderer sets a tooltip per list row while the popup is open.
            comboBox.setRenderer(new CustomRenderer());
        }

        @Override
        public String[] getTags() {
            // Tags are the same three labels, so the sheet offers exactly these values.
            return VALUES;
        }

        /**
         * An editor capable of providing in place editing.
         */
        @Override
        public Component getCustomEditor() {
            return comboBox;
        }

        /**
         * Set value as text, used to update from
         * user selection.
         * @param text the text.
         * @throws IllegalArgumentException
         */
        @Override
        public void setAsText(String text) throws IllegalArgumentException {
            // Order: the flags are written first, so unknown text throws before the combo box
            // changes. Then the combo selection is updated, and the fired event makes
            // propertyChange rewrite the flags from getAsText.
            updateWorkstationManagerSettingsFromString(text);
            comboBox.setSelectedItem(text);
            firePropertyChange();
        }

        /**
         * Return as text, use to set in place text.
         * @return the text to use.
         */
        @Override
        public String getAsText () {
            // The plots flag only matters when sampling from multiple windows; otherwise Single
            // Map Window is returned whatever it holds.
            if(workspaceSettings.isSamplingFromMultipleMapWindows())
            {
                if(workspaceSettings.isSamplingIntoMultiplePlots())
                {
                    return ALL_WINDOWS_MULTIPLE_PLOTS;
                }
                else
                {
                    return ALL_WINDOWS_SINGLE_PLOT;
                }
            }
            else
                return SINGLE_MAP_WINDOW;
        }
    }

    private void updateWorkstationManagerSettingsFromString(String text){
        // text must be non-null, since a switch on a null String throws NullPointerException.
        switch (text) {
            case SINGLE_MAP_WINDOW -> {
                workspaceSettings.setSamplingFromMultipleMapWindows(false);
                workspaceSettings.setSamplingIntoMultiplePlots(false);
            }
            case ALL_WINDOWS_SINGLE_PLOT -> {
                workspaceSettings.setSamplingFromMultipleMapWindows(true);
                workspaceSettings.setSamplingIntoMultiplePlots(false);
            }
            case ALL_WINDOWS_MULTIPLE_PLOTS -> {
                workspaceSettings.setSamplingFromMultipleMapWindows(true);
                workspaceSettings.setSamplingIntoMultiplePlots(true);
            }
            // Any text other than the three labels is rejected without touching either flag.
            default -> throw new IllegalArgumentException("Invalid value: " + text);
        }
    }

    private static class CustomRenderer extends DefaultListCellRenderer {
        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            // Index -1 is the closed combo's display cell, so only rows in the open list get a
            // tooltip; both the list and the row label receive it.
            if (index > -1) {
                list.setToolTipText(TOOLTIPS[index]);
                label.setToolTipText(TOOLTIPS[index]);
            }
            return label;
        }
    }

}
