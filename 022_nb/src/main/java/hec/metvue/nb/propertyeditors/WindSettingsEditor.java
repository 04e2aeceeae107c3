/*
 * Groups NetBeans node properties that show a workspace's wind-arrow display settings (thickness,
 * color, maximum length, speed scale) in a property sheet. Each nested class keeps the workspace
 * settings it was built with. Reads go through getLayerControl(), while writes go through the
 * layer-control object returned by CommonSettings.getAssociatedLayerControlObject, so a write may
 * land on a different object than the one read. Only the speed-scale property converts units: it
 * stores values in the speed parameter's unit-system-1 units and shows them in the current TIN
 * grid's Z units.
 */
package hec.metvue.nb.propertyeditors;

import hec.data.DataSetIllegalArgumentException;
import hec.data.Parameter;
import hec.data.Units;
import hec.data.UnitsConversionException;
import hec.metvue.gui.prefs.workspace.CommonSettings;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.openide.nodes.PropertySupport;

final class WindSettingsEditor {        
    static class ArrowThicknessEditor extends PropertySupport.ReadWrite<Integer> {
        /**
         * PROPERTYNAME is the key that identifies the property; the display and description
         * strings become its display name and short description through the PropertySupport
         * constructor.
         */
        private static final String PROPERTYNAME = "ArrowThickness";
        private static final String PROPERTYDISPLAY = "Arrow Thickness";
        private static final String PROPERTYDESCRIPTION = "Set the arrow thickness.";
        private final ICommonWorkspaceSettings _workspaceSettings;

        ArrowThicknessEditor(ICommonWorkspaceSettings workspaceSettings) {
            super(PROPERTYNAME, Integer.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
            _workspaceSettings = workspaceSettings;
        }      

        @Override
        public Integer getValue() throws IllegalAccessException, InvocationTargetException {
            return _workspaceSettings.getLayerControl().getWindDisplaySettings().getArrowThickness();

        }

        @Override
        public void setValue(Integer val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            // Writes go to the associated layer-control object rather than to the one getValue
            // reads, so the new value lands wherever CommonSettings directs it.
            ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
            lc.getWindDisplaySettings().setArrowThickness(val);
        }
    }
    
    static class ArrowColorEditor extends PropertySupport.ReadWrite<Color> {
        private static final String PROPERTYNAME = "ArrowColor";
        private static final String PROPERTYDISPLAY = "Arrow Color";
        private static final String PROPERTYDESCRIPTION = "Set the color of the wind arrow vectors.";
        private final ICommonWorkspaceSettings _workspaceSettings;

        ArrowColorEditor(ICommonWorkspaceSettings workspaceSettings) {
            super(PROPERTYNAME, Color.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
            _workspaceSettings = workspaceSettings;
        }      

        @Override
        public Color getValue() throws IllegalAccessException, InvocationTargetException {
            return _workspaceSettings.getLayerControl().getWindDisplaySettings().getArrowColor();
        }

        @Override
        public void setValue(Color val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
            lc.getWindDisplaySettings().setArrowColor(val);
        }
    }
    
    static class MaxArrowLengthEditor extends PropertySupport.ReadWrite<Integer> {
        private static final String PROPERTYNAME = "MaxArrowLength";
        private static final String PROPERTYDISPLAY = "Maximum Arrow Length";
        private static final String PROPERTYDESCRIPTION = "Set the arrow length (in pixels) to represent wind speeds greater than or equal the speed set in the wind speed scale.";
        private final ICommonWorkspaceSettings _workspaceSettings;

        MaxArrowLengthEditor(ICommonWorkspaceSettings workspaceSettings) {
            super(PROPERTYNAME, Integer.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
            _workspaceSettings = workspaceSettings;
        }      

        @Override
        public Integer getValue() throws IllegalAccessException, InvocationTargetException {
            return _workspaceSettings.getLayerControl().getWindDisplaySettings().getMaxArrowLength();
        }

        @Override
        public void setValue(Integer val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
            // No range check is made here; the entered length goes straight to the wind display
            // settings.
            lc.getWindDisplaySettings().setMaxArrowLength(val);
        }
    }
    
    /**
     * Unlike the other wind properties, every read and write converts between the stored units and
     * the grid's display units.
     */
    static class WindSpeedScaleEditor extends PropertySupport.ReadWrite<Double> {
        private static final String PROPERTYNAME = "WindSpeedScale";
        private static final String PROPERTYDISPLAY = "Wind Speed Scale";
        private static final String PROPERTYDESCRIPTION = "Max Wind Speed for scaling arrow lengths (in display units).";
        private final ICommonWorkspaceSettings _workspaceSettings;

        WindSpeedScaleEditor(ICommonWorkspaceSettings workspaceSettings) {
            super(PROPERTYNAME, Double.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
            _workspaceSettings = workspaceSettings;
        }      

        @Override
        public Double getValue() throws IllegalAccessException, InvocationTargetException {
            // The stored scale is in the speed parameter's unit-system-1 units, the same units
            // setValue converts into.
            double retVal = _workspaceSettings.getLayerControl().getWindDisplaySettings().getWindSpeedScale();
            ITINGrid grid = _workspaceSettings.getTinProviderManager().getTinGrid();
            // With no TIN grid loaded, the stored value is returned without conversion.
            if (grid != null) {
                String gridUnits = grid.getGridZUnits();
                try {
                    // A grid with no Z units falls back to the stored units, so the conversion
                    // below changes nothing: a stored 40 comes back as 40.
                    if (gridUnits == null) {
                        gridUnits = hec.data.Parameter.getParameter(Parameter.PARAMID_SPEED).getUnitsStringForSystem(1);
                    }
                    String mph = hec.data.Parameter.getParameter(Parameter.PARAMID_SPEED).getUnitsStringForSystem(1);
                    retVal = Units.convertUnits(retVal, mph, gridUnits);
                } catch (DataSetIllegalArgumentException | UnitsConversionException e) {
                    // If the lookup or conversion fails, the stored value is returned as is, and
                    // the failure is logged only at FINE, so the user sees nothing.
                    Logger.getLogger(WindSettingsEditor.class.getName()).log(Level.FINE, "Unable to convert wind units for property editor", e);
                }
            }
            return retVal;
        }

        @Override
        public void setValue(Double val) throws IllegalAccessException, 
                IllegalArgumentException, InvocationTargetException {
            ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
            // The literal "mph" is used only when no TIN grid exists; otherwise the grid's Z units
            // are used as given.
            String gridUnits = "mph";
            if (_workspaceSettings.getTinProviderManager().getTinGrid() != null) {
                gridUnits = _workspaceSettings.getTinProviderManager().getTinGrid().getGridZUnits();
            }
            // This is read before any change, so it is already in display units and can stand in
            // for a rejected entry.
            Double oldVal = this.getValue();
            try {
                String mph = hec.data.Parameter.getParameter(Parameter.PARAMID_SPEED).getUnitsStringForSystem(1);
                // Zero is accepted; only a negative entry raises the warning and is replaced by
                // the current value, so entering -5 while the sheet shows 30 writes 30 back,
                // converted to stored units.
                if (val < 0.0) {
                    JOptionPane.showMessageDialog(null, "You entered " + val+". Wind Speed Scale cannot be a negative value.", "Invalid Input", JOptionPane.WARNING_MESSAGE);
                    val = oldVal;
                }
                // Converts from display units to stored units, the reverse of getValue, so a read
                // after a write returns the entered value up to rounding.
                lc.getWindDisplaySettings().setWindSpeedScale(Units.convertUnits(val, gridUnits, mph));
            } catch (DataSetIllegalArgumentException | UnitsConversionException e) {
                Logger.getLogger(WindSettingsEditor.class.getName()).log(Level.FINE, "Unable to convert wind units for property editor", e);
                // If the conversion fails, the entered value is stored without conversion, in
                // whatever units it was entered in.
                lc.getWindDisplaySettings().setWindSpeedScale(val);
            }
        }
    }
}
