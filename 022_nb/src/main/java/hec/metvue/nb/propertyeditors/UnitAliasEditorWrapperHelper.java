package hec.metvue.nb.propertyeditors;

import hec.metvue.gui.dialogs.units.UnitAliasDialog;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;

import java.awt.Component;
import java.beans.PropertyEditorSupport;

import org.openide.windows.WindowManager;

/**
 * Property editor that shows the current unit system as text and
 * offers the unit alias dialog as its custom editor.
 */
class UnitAliasEditorWrapperHelper extends PropertyEditorSupport {

   /**
    * Can be null, as UnitAliasEditorWrapper passes; getValue and the dialog must cope with that.
    */
   private final IWorkstationManager _workspaceSettings;

   public UnitAliasEditorWrapperHelper(IWorkstationManager workspaceSettings) {
      _workspaceSettings = workspaceSettings;
   }

   /* (non-Javadoc)
    * @see java.beans.PropertyEditorSupport#getAsText()
    */
   @Override
   public String getAsText() {
      // Casts the result of getValue, which always returns a String, so the cast cannot fail.
      return (String) getValue();
   }

   /* (non-Javadoc)
    * @see java.beans.PropertyEditorSupport#setAsText(java.lang.String)
    */
   @Override
   public void setAsText(String text)
           throws IllegalArgumentException {
      // Has no effect, because setValue is empty.
      setValue(text);
   }

   /* (non-Javadoc)
    * @see java.beans.PropertyEditorSupport#getValue()
    */
   @Override
   public Object getValue() {
      String preferredUnits = "";
      // Any failure, including a null manager, yields an empty string rather than propagating.
      try {
         preferredUnits = _workspaceSettings.getUnitSystem().toString();
      } catch (Exception exception) {
         return ""; // no settings available
      }
      return preferredUnits;
   }

   /* (non-Javadoc)
    * @see java.beans.PropertyEditorSupport#setValue(java.lang.Object)
    */
   @Override
   public void setValue(Object value) {
   }

   /* (non-Javadoc)
    * @see java.beans.PropertyEditorSupport#getCustomEditor()
    */
   @Override
   public Component getCustomEditor() {
      // Builds a new modal dialog on each call, owned by and centered over the main window.
      UnitAliasDialog unitAliasDialog =  new hec.metvue.gui.dialogs.units.UnitAliasDialog(WindowManager.getDefault().getMainWindow(), true, _workspaceSettings);
      unitAliasDialog.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
      return unitAliasDialog;
   }

   /* (non-Javadoc)
    * @see java.beans.PropertyEditorSupport#supportsCustomEditor()
    */
   @Override
   public boolean supportsCustomEditor() {
      return true;
   }

} // end UnitAliasEditorWrapperHelper class
