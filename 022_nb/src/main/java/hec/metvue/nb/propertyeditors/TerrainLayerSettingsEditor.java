/*
 * Supplies property-sheet entries for a workspace's terrain layer: hill-shade visibility, the data
 * units and the upper elevation of the scale. The Boolean and Double properties read through
 * getLayerControl() and write through the layer control that CommonSettings associates with the
 * workspace. The data-units property ignores setValue; its dropdown lists the stage parameter's
 * units for two unit systems. When the dropdown text changes ignoring case, the property stores it
 * in the terrain settings.
 */
package hec.metvue.nb.propertyeditors;

import hec.data.DataSetIllegalArgumentException;
import hec.data.Parameter;
import hec.metvue.gui.prefs.workspace.CommonSettings;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;
import hec.metvue.util.interfaces.prefs.ITerrainLayerSettings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.openide.nodes.PropertySupport;

final class TerrainLayerSettingsEditor {
    /**
     * Used only to report a failure while building the data-units choices.
     */
    private static final Logger LOGGER = Logger.getLogger(TerrainLayerSettingsEditor.class.getName());

    static class ShowHillShadeEditor extends PropertySupport.ReadWrite<Boolean> {

        private static final String PROPERTYNAME = "ShowHillshade";

        private static final String PROPERTYDISPLAY = "Show Hill Shade";

        private static final String PROPERTYDESCRIPTION = "If selected, hill shade will be shown.";

        private final ICommonWorkspaceSettings _workspaceSettings;

        ShowHillShadeEditor(ICommonWorkspaceSettings workspaceSettings) {
            // The display name and description passed here are what the property sheet shows for
            // hill shade.
            super(PROPERTYNAME, Boolean.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
            _workspaceSettings = workspaceSettings;
        }

        @Override
        public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
            // Reads through getLayerControl() with no null checks, so terrain layer settings must
            // exist when the sheet queries the value.
            return _workspaceSettings.getLayerControl().getTerrainLayerSettings().hillShadeShown();
        }

        @Override
        public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            // Writes go to the associated layer control resolved by CommonSettings, not the object
            // getValue reads from.
            ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
            lc.getTerrainLayerSettings().showHillShade(val);
        }
    }

   /**
    * String property for the terrain data units, edited through a dropdown whose change events
    * this class handles itself.
    */
   static class DataUnitsEditor extends PropertySupport.ReadWrite<String> implements PropertyChangeListener {

       private static final String PROPERTYNAME = "DataUnits";

       private static final String PROPERTYDISPLAY = "Data Units";

       private static final String PROPERTYDESCRIPTION = "Specify units for terrain data.";

       private final ICommonWorkspaceSettings _workspaceSettings;

       private final InPlaceDropdownPropertyEditor _dataUnitsEditor;

       DataUnitsEditor(ICommonWorkspaceSettings workspaceSettings) {
           super(PROPERTYNAME, String.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
           _workspaceSettings = workspaceSettings;
           // The choice list is computed once per property instance, at construction.
           List<String> values = getDataUnitsList();
           // The first choice is passed alongside the array; if getDataUnitsList returned an empty
           // list, values.get(0) throws IndexOutOfBoundsException and construction fails.
           _dataUnitsEditor = new InPlaceDropdownPropertyEditor(values.toArray(new String[0]),
                   values.get(0), null);
           _dataUnitsEditor.addPropertyChangeListener(this);
       }

       private List<String> getDataUnitsList() {
           List<String> values = new ArrayList<>();
           try {
               // Unit system 2 is listed first and system 1 second, so system 2's stage units
               // become the first dropdown choice.
               values = Stream.of(Parameter.getParameter(Parameter.PARAMID_STAGE).getUnitsStringForSystem(2),
                               Parameter.getParameter(Parameter.PARAMID_STAGE).getUnitsStringForSystem(1))
               .collect(Collectors.toList());
           }
           catch (DataSetIllegalArgumentException e) {
               // On failure the empty list created above is returned after logging.
               LOGGER.log(Level.SEVERE, "Failed to retrieve data units list", e);
           }
           return values;
       }

       @Override
       public String getValue() throws IllegalAccessException, InvocationTargetException {
           // Returns the stored units string, not the dropdown text.
           return _workspaceSettings.getLayerControl().getTerrainLayerSettings().getDataUnits();
       }

       /**
        * Changes are taken from the dropdown in propertyChange instead.
        */
       @Override
       public void setValue(String val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
           // obtained from editor
       }

       @Override
       public void propertyChange(PropertyChangeEvent evt) {
           // Reads the dropdown text on every event, regardless of the event's property name.
           String s = _dataUnitsEditor.getAsText();
           ITerrainLayerSettings displaySettings =
                   _workspaceSettings.getLayerControl().getTerrainLayerSettings();
           // A null text or one matching the stored units ignoring case leaves the settings
           // untouched.
           if (s != null && !s.equalsIgnoreCase(displaySettings.getDataUnits())) {
               // Stores the dropdown text as-is, including its case.
               displaySettings.setDataUnits(s);
           }

       }

       @Override
       public PropertyEditor getPropertyEditor() {
           // Returning the dropdown built in the constructor ties the sheet's edits to the
           // listener registered there.
           return _dataUnitsEditor;
       }

   }

   /**
    * Double property for the upper elevation of the scale range, expressed in whatever units the
    * data-units property holds.
    */
   static class ElevationScaleEditor extends PropertySupport.ReadWrite<Double> {

       private static final String PROPERTYNAME = "ElevationScale";

       private static final String PROPERTYDISPLAY = "Elevation Scale";

       private static final String PROPERTYDESCRIPTION = "Upper elevation in scale range (in specified data units)";

       private final ICommonWorkspaceSettings _workspaceSettings;

       ElevationScaleEditor(ICommonWorkspaceSettings workspaceSettings) {
           super(PROPERTYNAME, Double.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
           _workspaceSettings = workspaceSettings;
       }

       @Override
       public Double getValue() throws IllegalAccessException, InvocationTargetException {
           return _workspaceSettings.getLayerControl().getTerrainLayerSettings().getElevationScale();
       }

       @Override
       public void setValue(Double val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
           ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
           // Passes the value through unchecked; no range or null test is made here.
           lc.getTerrainLayerSettings().setElevationScale(val);
       }
   }

}
