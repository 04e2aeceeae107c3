/*
 * Supplies a read-only property-sheet entry that holds no value of its own and exists to open the
 * unit alias dialog. getValue returns null and setValue discards its input. All visible behaviour
 * comes from the UnitAliasEditorWrapperHelper that getPropertyEditor hands out.
 */
package hec.metvue.nb.propertyeditors;

import java.beans.PropertyEditor;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class UnitAliasEditorWrapper extends PropertySupport.ReadOnly<String> {

   public static final String PROPERTYNAME = "UnitAliasEditor";
   public static final String PROPERTYDISPLAY = "Unit Alias Editor";
   public static final String PROPERTYDESCRIPTION = "Edit application-wide preferred unit aliases for display and saving";
   /**
    * Created lazily on the first getPropertyEditor call and then reused, so the sheet gets the
    * same editor instance on every request.
    */
   private UnitAliasEditorWrapperHelper _myUnitAliasEditorWrapperHelper = null;

   public UnitAliasEditorWrapper() {
      super(PROPERTYNAME, String.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);

   }

   @Override
   public String getValue() throws IllegalAccessException, InvocationTargetException {
      return null;
   }

   @Override
   public void setValue(String paletteName) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
   }

   @Override
   public PropertyEditor getPropertyEditor() {

      try {
         if (_myUnitAliasEditorWrapperHelper == null) {
            // Built with a null workstation manager, so the helper's getValue hits its catch and
            // shows an empty string.
            _myUnitAliasEditorWrapperHelper = new UnitAliasEditorWrapperHelper(null);
         }
         return _myUnitAliasEditorWrapperHelper;
      } // end try
      catch (Exception e) {
         // If building the helper throws, the default editor from PropertySupport is used instead.
         return super.getPropertyEditor();
      } // end catch

   } // end getPropertyEditor method

} // end UnitAliasEditorWrapper class
