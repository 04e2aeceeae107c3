package hec.metvue.nb.propertyeditors;

import hec.metvue.gui.prefs.workspace.CommonSettings;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;
import hec.metvue.util.interfaces.prefs.MapScaleLocation;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

/**
 * Thin Wrapper classes to contain custom Property Editors for each Property associated with a
 * Map Scale Option
 */
public final class MapScaleSettingsEditor {
    /**
     * private constructor
     */
    private MapScaleSettingsEditor() {
    }

        /**
         * Property that turns the map scale on or off. It only takes effect when the map scale and
         * north arrow layer is also on.
         */
        public static class DrawScaleEditor extends PropertySupport.ReadWrite<Boolean> {
            public static final String PROPERTYNAME = "DrawScale";
            public final static String PROPERTYDISPLAY = "Draw Scale if Corresponding Layer enabled";
            public final static String PROPERTYDESCRIPTION = "Display the map scale if the \"Show Map Scale and North Arrow\" layer is turned" +
                    " on in the Map Layers tab.";
            private final ICommonWorkspaceSettings workspaceSettings;
            public DrawScaleEditor(ICommonWorkspaceSettings workspaceSettings) {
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
                // Reads straight from the workspace's own layer control, while the setter writes
                // to the layer control returned by CommonSettings.getAssociatedLayerControlObject.
                // A value that was just set shows up here only if both calls resolve to the same
                // settings object.
                return workspaceSettings.getLayerControl().getMapScaleDisplaySettings().getDrawScale();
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
                // Writes go through the associated layer control and not through
                // workspaceSettings.getLayerControl(). Unlike the transparency editor, there is no
                // null check, so a null result throws a NullPointerException.
                ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(workspaceSettings);
                lc.getMapScaleDisplaySettings().setDrawScale(val);
            }
        }

        /**
         * Property for the fill color drawn behind the map scale.
         */
        public static class BackgroundColorEditor extends PropertySupport.ReadWrite<Color> {
            public static final String PROPERTYNAME = "BackgroundColor";
            public final static String PROPERTYDISPLAY = "Background Fill Color";
            public final static String PROPERTYDESCRIPTION = "Set the background color for map scale.";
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
                return workspaceSettings.getLayerControl().getMapScaleDisplaySettings().getBackgroundColor();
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
                // Sets the color on the associated layer control. A null lc is not guarded against
                // here.
                ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(workspaceSettings);
                lc.getMapScaleDisplaySettings().setBackgroundColor(val);
            }
        }

        /**
         * Property for background transparency on a 0 to 100 scale. The setter clamps out-of-range
         * input rather than rejecting it.
         */
        public static class BackgroundTransparencyEditor extends PropertySupport.ReadWrite<Integer> {
            public static final String PROPERTYNAME = "BackgroundTransparency";
            public final static String PROPERTYDISPLAY = "Background Transparency (0 - 100)";
            public final static String PROPERTYDESCRIPTION = "Set the background transparency for map scale.";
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
                return workspaceSettings.getLayerControl().getMapScaleDisplaySettings().getBackgroundTransparency();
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
                // This is the only map scale setter that checks for a missing layer control. When
                // none is associated, the edit is dropped silently.
                ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(workspaceSettings);
                if (lc!=null) {
                    // Unboxing a null val throws a NullPointerException before any clamping
                    // happens.
                    int value = val.intValue();
                    // Clamps to the 0 to 100 range named in the display label. For example, -5 is
                    // stored as 0 and 250 is stored as 100.
                    if (value < 0)
                        value = 0;
                    if (value > 100)
                        value = 100;
                    lc.getMapScaleDisplaySettings().setBackgroundTransparency(value);
                }
            }
        }

        /**
         * Property that decides whether the map scale has a border drawn around it.
         */
        public static class DrawBorderEditor extends PropertySupport.ReadWrite<Boolean> {
            public static final String PROPERTYNAME = "DrawBorder";
            public final static String PROPERTYDISPLAY = "Draw Border";
            public final static String PROPERTYDESCRIPTION = "Display the border for map scale";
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
                return workspaceSettings.getLayerControl().getMapScaleDisplaySettings().getDrawBorder();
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
                lc.getMapScaleDisplaySettings().setDrawBorder(val);
            }
        }
        /**
         * Property for the color of the map scale border.
         */
        public static class BorderColorEditor extends PropertySupport.ReadWrite<Color> {
            public static final String PROPERTYNAME = "BorderColor";
            public final static String PROPERTYDISPLAY = "Border Color";
            public final static String PROPERTYDESCRIPTION = "Set the border color for map scale.";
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
                return workspaceSettings.getLayerControl().getMapScaleDisplaySettings().getBorderColor();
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
                lc.getMapScaleDisplaySettings().setBorderColor(val);
            }
        }
        /**
         * Property for where the map scale is placed. It uses the MapScaleLocation type, which the
         * north arrow location editor also uses.
         */
        public static class LocationEditor extends PropertySupport.ReadWrite<MapScaleLocation> {
            public static final String PROPERTYNAME = "Location";
            public final static String PROPERTYDISPLAY = "Location";
            public final static String PROPERTYDESCRIPTION = "Set the location for map scale.";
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
                return workspaceSettings.getLayerControl().getMapScaleDisplaySettings().getLocation();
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
                // The value is passed to the map scale settings as given. No check is made on it
                // here.
                ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(workspaceSettings);
                lc.getMapScaleDisplaySettings().setLocation(val);
            }
        }

}
