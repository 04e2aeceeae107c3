/*
 * Edits the workspace's display time zone, using a TimeZonePickerDialog as the custom editor. The
 * property itself reads and writes the zone directly through getTimeZoneForDisplay and
 * setTimeZoneForDisplay. Its editor wrapper creates the dialog lazily and reports the dialog's
 * current selection as its value. On setValue it writes either the dialog's selection or the
 * passed zone, depending on the dialog's exit option, then resets that option. settingsType only
 * fills in the display name and description.
 */
package hec.metvue.nb.propertyeditors;

import hec.metvue.gui.util.TimeZonePickerDialog;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;

import java.awt.Component;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.TimeZone;

import org.openide.nodes.PropertySupport;
import org.openide.windows.WindowManager;

public class TimeZoneEditor extends PropertySupport.ReadWrite<TimeZone>
{
    public static final String PROPERTYNAME = "TimeZoneEditor";
    private final ICommonWorkspaceSettings _workspaceSettings;
    /**
     * Built in the constructor; getPropertyEditor recreates it only if it is null.
     */
    private MyTimeZoneEditorWrapper _myTimeZoneEditorWrapper = null;

    public TimeZoneEditor(ICommonWorkspaceSettings workspaceSettings, String settingsType) {

        super(PROPERTYNAME,
              TimeZone.class,
              "Display " + settingsType + " Time Zone",
              "Sets the " + settingsType + " timezone to use for the display of data");

        _workspaceSettings = workspaceSettings;
        _myTimeZoneEditorWrapper = new MyTimeZoneEditorWrapper(_workspaceSettings);
    }

    @Override
    public TimeZone getValue() throws IllegalAccessException, InvocationTargetException {

        return _workspaceSettings.getTimeZoneForDisplay();
    }

    @Override
    public void setValue(TimeZone val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        _workspaceSettings.setTimeZoneForDisplay(val);
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        // If creating the wrapper throws, the default editor for TimeZone is returned instead.
        try {
            if(_myTimeZoneEditorWrapper == null){
                _myTimeZoneEditorWrapper = new MyTimeZoneEditorWrapper(_workspaceSettings);
            }
            return _myTimeZoneEditorWrapper;
        } catch (Exception e) {
            return super.getPropertyEditor();
        }
    }


    private class MyTimeZoneEditorWrapper extends PropertyEditorSupport
    {
        /**
         * Shadows the outer field; the constructor passes in the same workspace settings object.
         */
        final ICommonWorkspaceSettings _workspaceSettings;
        TimeZonePickerDialog _timeZonePickerDialog;

        public MyTimeZoneEditorWrapper(ICommonWorkspaceSettings workspaceSettings)
        {
            _workspaceSettings = workspaceSettings;
        }

        @Override
        public String getAsText() {
            // Formats the dialog's selected zone, creating the dialog on first use.
            return ((TimeZone) getValue()).getDisplayName();
        }

        @Override
        public void setAsText(String text) throws IllegalArgumentException {
            // TimeZone.getTimeZone returns GMT for an unrecognised ID, so invalid text still
            // yields a zone.
            TimeZone tz = TimeZone.getTimeZone(text);
            setValue(tz);
        }

        @Override
        public Object getValue() {
            // The value always comes from the dialog, so a zone passed to setValue reaches the
            // workspace, yet getValue keeps reporting the dialog's selection.
            return getDialog().getSelectedTimeZone();
        }

        @Override
        public void setValue(Object value) {
            //after a timezone is selected, writeback to workspace, all data settings
            if(getDialog().getExitOption() == 0){
                // Exit option 0 takes the dialog's selection and ignores the argument; the field
                // is non-null here because getDialog() was just called.
                _workspaceSettings.setTimeZoneForDisplay(_timeZonePickerDialog.getSelectedTimeZone());
            }
            else {
                // Any other exit option writes the zone passed in; casting a non-TimeZone value
                // throws ClassCastException.
                _workspaceSettings.setTimeZoneForDisplay((TimeZone)value);
            }
            // Resetting makes the next setValue depend only on the dialog's next exit, not this
            // one.
            getDialog().resetExitOption();
        }

        @Override
        public Component getCustomEditor() {
            // The dialog is re-centred on the main window each time the sheet asks for the editor.
            getDialog().setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
            return getDialog();
        }

        private TimeZonePickerDialog getDialog(){
            if(_timeZonePickerDialog == null){
                // The dialog is created once and starts from the workspace zone as it was at that
                // moment; later workspace changes do not re-seed it.
                _timeZonePickerDialog = new TimeZonePickerDialog(
                        WindowManager.getDefault().getMainWindow(),
                        true,
                        _workspaceSettings.getTimeZoneForDisplay(),
                        ITINProviderReadSettings.TimeZoneSelectionType.all);
            }
            return _timeZonePickerDialog;
        }

        @Override
        public boolean supportsCustomEditor() {
            // Tells the sheet to open the picker dialog returned by getCustomEditor.
            return true;
        }
    }

}
