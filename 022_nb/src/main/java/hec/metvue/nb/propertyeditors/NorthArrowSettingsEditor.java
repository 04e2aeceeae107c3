package hec.metvue.nb.propertyeditors;

import hec.metvue.gui.prefs.workspace.CommonSettings;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;
import hec.metvue.util.interfaces.prefs.MapScaleLocation;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

/**
 * Holds the north arrow property editors. Each one matches a map scale editor in name and
 * behaviour but reads and writes getNorthArrowDisplaySettings. The PROPERTYNAME values are
 * repeated, so each set of properties has to be kept apart by the sheet set it is added to.
 */
public class NorthArrowSettingsEditor {
    /**
     * private constructor
     */
    private NorthArrowSettingsEditor() {
    }

    /**
     * Property that turns the north arrow on or off. It only takes effect when the map scale and
     * north arrow layer is also on.
     */
    public static class DrawNorthArrowEditor extends PropertySupport.ReadWrite<Boolean> {
        public static final String PROPERTYNAME = "DrawNorthArrow";
        public final static String PROPERTYDISPLAY = "Draw North Arrow if Corresponding Layer enabled";
        public final static String PROPERTYDESCRIPTION = "Display the north arrow if the \"Show Map Scale and North Arrow\" layer is turned" +
                " on in the Map Layers tab.";
        private final ICommonWorkspaceSettings workspaceSettings;
        public DrawNorthArrowEditor(ICommonWorkspaceSettings workspaceSettings) {
            super(PROPERTYNAME, Boolean.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
            this.workspaceSettings = workspaceSettings;
        }
        /**
         * Retrieves the property value from the workspace settings
         * @return The property value
         * @throws IllegalAccessException
         * @throws InvocationTargetException
         */
        @Override
        public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
            // The getter uses workspaceSettings.getLayerControl(), while the setter uses the
            // associated layer control. Both need to point to the same object for an edit to read
            // back.
            return workspaceSettings.getLayerControl().getNorthArrowDisplaySettings().getDrawNorthArrow();
        }

        /**
         * Sets the property value to the workspace settings
         * @param val The value to set
         * @throws IllegalAccessException
         * @throws IllegalArgumentException
         * @throws InvocationTargetException
         */
        @Override
        public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            // There is no null check on the associated layer control, so a null result throws a
            // NullPointerException.
            ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(workspaceSettings);
            lc.getNorthArrowDisplaySettings().setDrawNorthArrow(val);
        }
    }

    /**
     * Property for the fill color drawn behind the north arrow.
     */
    public static class BackgroundColorEditor extends PropertySupport.ReadWrite<Color> {
        public static final String PROPERTYNAME = "BackgroundColor";
        public final static String PROPERTYDISPLAY = "Background Fill Color";
        public final static String PROPERTYDESCRIPTION = "Set the background color for the north arrow.";
        private final ICommonWorkspaceSettings workspaceSettings;
        public BackgroundColorEditor(ICommonWorkspaceSettings workspaceSettings) {
            super(PROPERTYNAME, Color.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
            this.workspaceSettings = workspaceSettings;
        }
        /**
         * Retrieves the property value from the workspace settings
         * @return The property value
         * @throws IllegalAccessException
         * @throws InvocationTargetException
         */
        @Override
        public Color getValue() throws IllegalAccessException, InvocationTargetException {
            return workspaceSettings.getLayerControl().getNorthArrowDisplaySettings().getBackgroundColor();
        }

        /**
         * Sets the property value to the workspace settings
         * @param val The value to set
         * @throws IllegalAccessException
         * @throws IllegalArgumentException
         * @throws InvocationTargetException
         */
        @Override
        public void setValue(Color val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(workspaceSettings);
            lc.getNorthArrowDisplaySettings().setBackgroundColor(val);
        }
    }

    /**
     * Property for north arrow background transparency on a 0 to 100 scale. Input outside that
     * range is clamped.
     */
    public static class BackgroundTransparencyEditor extends PropertySupport.ReadWrite<Integer> {
        public static final String PROPERTYNAME = "BackgroundTransparency";
        public final static String PROPERTYDISPLAY = "Background Transparency (0 - 100)";
        public final static String PROPERTYDESCRIPTION = "Set the background transparency for the north arrow.";
        private final ICommonWorkspaceSettings workspaceSettings;
        public BackgroundTransparencyEditor(ICommonWorkspaceSettings workspaceSettings) {
            super(PROPERTYNAME, Integer.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
            this.workspaceSettings = workspaceSettings;
        }
        /**
         * Retrieves the property value from the workspace settings
         * @return The property value
         * @throws IllegalAccessException
         * @throws InvocationTargetException
         */
        @Override
        public Integer getValue() throws IllegalAccessException, InvocationTargetException {
            return workspaceSettings.getLayerControl().getNorthArrowDisplaySettings().getBackgroundTransparency();
        }

        /**
         * Sets the property value to the workspace settings
         * @param val The value to set
         * @throws IllegalAccessException
         * @throws IllegalArgumentException
         * @throws InvocationTargetException
         */
        @Override
        public void setValue(Integer val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            // When no layer control is associated, the edit is skipped with no error.
            ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(workspaceSettings);
            if (lc!=null) {
                // A null val throws a NullPointerException here when it is unboxed.
                int value = val.intValue();
                // Clamps to 0 to 100. For example, 120 is stored as 100 and -1 is stored as 0.
                if (value < 0)
                    value = 0;
                if (value > 100)
                    value = 100;
                lc.getNorthArrowDisplaySettings().setBackgroundTransparency(value);
            }
        }
    }

    /**
     * Property that decides whether the north arrow has a border drawn around it.
     */
    public static class DrawBorderEditor extends PropertySupport.ReadWrite<Boolean> {
        public static final String PROPERTYNAME = "DrawBorder";
        public final static String PROPERTYDISPLAY = "Draw Border";
        public final static String PROPERTYDESCRIPTION = "Display the border for the north arrow.";
        private final ICommonWorkspaceSettings workspaceSettings;
        public DrawBorderEditor(ICommonWorkspaceSettings workspaceSettings) {
            super(PROPERTYNAME, Boolean.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
            this.workspaceSettings = workspaceSettings;
        }
        /**
         * Retrieves the property value from the workspace settings
         * @return The property value
         * @throws IllegalAccessException
         * @throws InvocationTargetException
         */
        @Override
        public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
            return workspaceSettings.getLayerControl().getNorthArrowDisplaySettings().getDrawBorder();
        }

        /**
         * Sets the property value to the workspace settings
         * @param val The value to set
         * @throws IllegalAccessException
         * @throws IllegalArgumentException
         * @throws InvocationTargetException
         */
        @Override
        public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(workspaceSettings);
            lc.getNorthArrowDisplaySettings().setDrawBorder(val);
        }
    }
    /**
     * Property for the color of the north arrow border.
     */
    public static class BorderColorEditor extends PropertySupport.ReadWrite<Color> {
        public static final String PROPERTYNAME = "BorderColor";
        public final static String PROPERTYDISPLAY = "Border Color";
        public final static String PROPERTYDESCRIPTION = "Set the border color for the north arrow.";
        private final ICommonWorkspaceSettings workspaceSettings;
        public BorderColorEditor(ICommonWorkspaceSettings workspaceSettings) {
            super(PROPERTYNAME, Color.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
            this.workspaceSettings = workspaceSettings;
        }
        /**
         * Retrieves the property value from the workspace settings
         * @return The property value
         * @throws IllegalAccessException
         * @throws InvocationTargetException
         */
        @Override
        public Color getValue() throws IllegalAccessException, InvocationTargetException {
            return workspaceSettings.getLayerControl().getNorthArrowDisplaySettings().getBorderColor();
        }

        /**
         * Sets the property value to the workspace settings
         * @param val The value to set
         * @throws IllegalAccessException
         * @throws IllegalArgumentException
         * @throws InvocationTargetException
         */
        @Override
        public void setValue(Color val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(workspaceSettings);
            lc.getNorthArrowDisplaySettings().setBorderColor(val);
        }
    }
    /**
     * Property for where the north arrow is placed. It shares the MapScaleLocation enum type with
     * the map scale.
     */
    public static class LocationEditor extends PropertySupport.ReadWrite<MapScaleLocation> {
        public static final String PROPERTYNAME = "Location";
        public final static String PROPERTYDISPLAY = "Location";
        public final static String PROPERTYDESCRIPTION = "Set the location for the north arrow.";
        private final ICommonWorkspaceSettings workspaceSettings;
        public LocationEditor(ICommonWorkspaceSettings workspaceSettings) {
            super(PROPERTYNAME, MapScaleLocation.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
            this.workspaceSettings = workspaceSettings;
        }
        /**
         * Retrieves the property value from the workspace settings
         * @return The property value
         * @throws IllegalAccessException
         * @throws InvocationTargetException
         */
        @Override
        public MapScaleLocation getValue() throws IllegalAccessException, InvocationTargetException {
            return workspaceSettings.getLayerControl().getNorthArrowDisplaySettings().getLocation();
        }

        /**
         * Sets the property value to the workspace settings
         * @param val The value to set
         * @throws IllegalAccessException
         * @throws IllegalArgumentException
         * @throws InvocationTargetException
         */
        @Override
        public void setValue(MapScaleLocation val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(workspaceSettings);
            lc.getNorthArrowDisplaySettings().setLocation(val);
        }
    }
}
