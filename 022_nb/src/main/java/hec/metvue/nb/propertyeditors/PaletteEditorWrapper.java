package hec.metvue.nb.propertyeditors;

import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.beans.PropertyEditor;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.nodes.PropertySupport;

/**
 * Wrapper for the Palette Editor Property -- Sets up and manages
 * the custom Palette Editor
 */
public class PaletteEditorWrapper extends PropertySupport.ReadOnly<String> {
        /**
         * A read-only property whose only job is to provide the custom palette editor. Its string
         * value is never used as a stored setting.
         */
        public static final String PROPERTYNAME = "PaletteEditor";
        public final static String PROPERTYDISPLAY = "Palette Editor";
        public final static String PROPERTYDESCRIPTION = "Edit application-wide color palettes used by all Sessions and Map Windows";
        private final ICommonWorkspaceSettings _workspaceSettings;
        private PaletteEditorWrapperHelper myPaletteEditorWrapperHelper = null;
        public PaletteEditorWrapper(ICommonWorkspaceSettings workspaceSettings) {
            super(PROPERTYNAME, String.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
            _workspaceSettings = workspaceSettings;
        }
        /**
         * Logs the request and returns a fixed placeholder value
         * @return The placeholder value
         * @throws IllegalAccessException
         * @throws InvocationTargetException
         */
        @Override
        public String getValue() throws IllegalAccessException, InvocationTargetException {
            // Each read is logged at SEVERE, so this shows up in the log every time the sheet asks
            // for the value.
            Logger.getLogger(PaletteEditorWrapper.class.getName()).log(Level.SEVERE, "Attempting to get Palette Value");
            // The helper editor's getAsText takes the text it shows from the palette manager, not
            // from this value.
            return "PALETTE NAME!!!";
        }

        /**
         * Logs the request; the value is not stored
         * @param paletteName The value to set
         * @throws IllegalAccessException
         * @throws IllegalArgumentException
         * @throws InvocationTargetException
         */
        @Override
        public void setValue(String paletteName) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            // Logs the request at SEVERE and discards the value; there is nothing to store it in.
            Logger.getLogger(PaletteEditorWrapper.class.getName()).log(Level.SEVERE, "Attempting to set Palette Value");
        }
        /**
         * Gets an instance of the property editor
         * @return the palette editor helper, created on first use, or the default editor if creating it fails
         */
        @Override
        public PropertyEditor getPropertyEditor() {
            // The helper is built once per wrapper and then reused. If building it throws, the
            // exception is swallowed and the default editor is used.
            try {
                if (myPaletteEditorWrapperHelper == null) {
                    myPaletteEditorWrapperHelper = new PaletteEditorWrapperHelper(_workspaceSettings, false);
                }
                return myPaletteEditorWrapperHelper;
            } catch (Exception e) {
            }
            return super.getPropertyEditor();
        }
    }
