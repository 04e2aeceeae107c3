/*
 * Exposes the latitude/longitude grid-line display settings of a workspace as NetBeans node
 * properties, one nested PropertySupport subclass per setting, such as thickness, color, spacing,
 * labels, font and line style. Each property keeps the workspace settings it was built with and
 * reads through getLayerControl().getLatLonDisplaySettings(). Most writes go instead through the
 * layer-control object that CommonSettings.getAssociatedLayerControlObject returns for that
 * workspace. The line-style property is the exception: it owns a dropdown editor, listens to it,
 * and applies a changed selection directly to the lat/lon settings of getLayerControl().
 */
package hec.metvue.nb.propertyeditors;

import hec.metvue.gui.prefs.workspace.CommonSettings;
import hec.metvue.util.geometry.LineStyle;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.openide.nodes.PropertySupport;

/**
 * Holds no state of its own; it only groups the nested property classes.
 */
public final class LatLonSettingsEditor {

    public static class LineThicknessEditor extends PropertySupport.ReadWrite<Integer> {

        /**
         * PROPERTYNAME is the key the property sheet uses to identify the property, while the
         * display and description strings are what the user sees.
         */
        public static final String PROPERTYNAME = "LineThickness";
        public static final String PROPERTYDISPLAY = "Latitude/Longitude Line Thickness";
        public static final String PROPERTYDESCRIPTION = "Set the line thickness for latitude/longitude lines.";
        private final ICommonWorkspaceSettings _workspaceSettings;

        public LineThicknessEditor(ICommonWorkspaceSettings workspaceSettings) {
            // Integer.class tells the property sheet which value editor to offer for this
            // property.
            super(PROPERTYNAME, Integer.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
            this._workspaceSettings = workspaceSettings;
        }

        @Override
        public Integer getValue() throws IllegalAccessException, InvocationTargetException {
            // The value is fetched from the workspace on every call, so the sheet shows the
            // current setting rather than a copy taken at construction.
            return _workspaceSettings.getLayerControl().getLatLonDisplaySettings().getLineThickness();
        }

        @Override
        public void setValue(Integer val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            // The write goes to the layer-control object that CommonSettings associates with this
            // workspace, not to getLayerControl(). Whether those are the same object is decided
            // there, so keep each new property's getter and setter on these same paths.
            ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
            lc.getLatLonDisplaySettings().setLineThickness(val);

        }
    }

    /**
     * Color property that follows the same read and write split as the thickness property.
     */
    public static class LineColorEditor extends PropertySupport.ReadWrite<Color> {

        public static final String PROPERTYNAME = "LineColor";
        public static final String PROPERTYDISPLAY = "Latitude/Longitude Line Color";
        public static final String PROPERTYDESCRIPTION = "Set the line color for latitude/longitude lines.";
        private final ICommonWorkspaceSettings _workspaceSettings;

        public LineColorEditor(ICommonWorkspaceSettings workspaceSettings) {
            super(PROPERTYNAME, Color.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
            this._workspaceSettings = workspaceSettings;
        }

        @Override
        public Color getValue() throws IllegalAccessException, InvocationTargetException {
            return _workspaceSettings.getLayerControl().getLatLonDisplaySettings().getLineColor();
        }

        @Override
        public void setValue(Color val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
            lc.getLatLonDisplaySettings().setLineColor(val);
        }
    }

    /**
     * Latitude spacing property that uses the same read and write paths as the other lat/lon
     * properties.
     */
    public static class LatLineSpacingEditor extends PropertySupport.ReadWrite<Integer> {

        public static final String PROPERTYNAME = "LatLineSpacing";
        public static final String PROPERTYDISPLAY = "Latitude Line Spacing";
        public static final String PROPERTYDESCRIPTION = "Set the line spacing for latitude lines.";
        private final ICommonWorkspaceSettings _workspaceSettings;

        public LatLineSpacingEditor(ICommonWorkspaceSettings workspaceSettings) {
            super(PROPERTYNAME, Integer.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
            this._workspaceSettings = workspaceSettings;
        }

        @Override
        public Integer getValue() throws IllegalAccessException, InvocationTargetException {
            return _workspaceSettings.getLayerControl().getLatLonDisplaySettings().getLatitudeSpacing();
        }

        @Override
        public void setValue(Integer val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
            lc.getLatLonDisplaySettings().setLatitudeSpacing(val);
        }
    }

    /**
     * Longitude spacing property, the counterpart of the latitude spacing property.
     */
    public static class LonLineSpacingEditor extends PropertySupport.ReadWrite<Integer> {

        public static final String PROPERTYNAME = "LonLineSpacing";
        public static final String PROPERTYDISPLAY = "Longitude Line Spacing";
        public static final String PROPERTYDESCRIPTION = "Set the line spacing for longitude lines.";
        private final ICommonWorkspaceSettings _workspaceSettings;

        public LonLineSpacingEditor(ICommonWorkspaceSettings workspaceSettings) {
            super(PROPERTYNAME, Integer.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
            this._workspaceSettings = workspaceSettings;
        }

        @Override
        public Integer getValue() throws IllegalAccessException, InvocationTargetException {
            return _workspaceSettings.getLayerControl().getLatLonDisplaySettings().getLongitudeSpacing();
        }

        @Override
        public void setValue(Integer val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
            lc.getLatLonDisplaySettings().setLongitudeSpacing(val);
        }
    }

    /**
     * labelsShown() and showLabels(val) are the read and write halves of the single
     * label-visibility flag.
     */
    public static class ShowLabelsEditor extends PropertySupport.ReadWrite<Boolean> {

        public static final String PROPERTYNAME = "ShowLabels";
        public static final String PROPERTYDISPLAY = "Show Latitude/Longitude Labels";
        public static final String PROPERTYDESCRIPTION = "If selected, latitude and longitude labels will be shown.";
        private final ICommonWorkspaceSettings _workspaceSettings;

        public ShowLabelsEditor(ICommonWorkspaceSettings workspaceSettings) {
            super(PROPERTYNAME, Boolean.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
            this._workspaceSettings = workspaceSettings;
        }

        @Override
        public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
            return _workspaceSettings.getLayerControl().getLatLonDisplaySettings().labelsShown();
        }

        @Override
        public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
            lc.getLatLonDisplaySettings().showLabels(val);
        }
    }

    /**
     * Font property for the labels, with the same getter and setter split as its siblings.
     */
    public static class FontEditor extends PropertySupport.ReadWrite<Font> {

        public static final String PROPERTYNAME = "LabelFont";
        public static final String PROPERTYDISPLAY = "Label Font";
        public static final String PROPERTYDESCRIPTION = "Select the font for the latitude/longitude labels.";
        private final ICommonWorkspaceSettings _workspaceSettings;

        public FontEditor(ICommonWorkspaceSettings workspaceSettings) {
            super(PROPERTYNAME, Font.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
            this._workspaceSettings = workspaceSettings;
        }

        @Override
        public Font getValue() throws IllegalAccessException, InvocationTargetException {
            return _workspaceSettings.getLayerControl().getLatLonDisplaySettings().getLabelFont();
        }

        @Override
        public void setValue(Font val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
            lc.getLatLonDisplaySettings().setLabelFont(val);
        }
    }

    /**
     * The style is stored as a LineStyle but exposed as its name string, so the dropdown works
     * with names and conversions go through getName and LineStyle.getLineStyle.
     */
    public static class LineStyleEditor extends PropertySupport.ReadWrite<String> implements PropertyChangeListener {

        public static final String PROPERTYNAME = "LatLonLineDashStroke";
        public static final String PROPERTYDISPLAY = "Line Style";
        public static final String PROPERTYDESCRIPTION = "Set Line Style for Latitude and Longitude lines.";
        private final ICommonWorkspaceSettings _workspaceSettings;

        /**
         * Each property instance gets its own dropdown, and this object is registered as that
         * dropdown's listener so a selection reaches propertyChange.
         */
        private final InPlaceDropdownPropertyEditor _lineStyleEditor;

        public LineStyleEditor(ICommonWorkspaceSettings workspaceSettings) {
            super(PROPERTYNAME, String.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
            this._workspaceSettings = workspaceSettings;
            // The choices are the names of the LineStyle constants in declaration order, and the
            // name of LineStyle.DASH is passed as the second argument.
            List<String> values = Arrays.stream(LineStyle.values()).map(LineStyle::getName).collect(Collectors.toList());
            _lineStyleEditor = new InPlaceDropdownPropertyEditor(values.toArray(new String[]{}), LineStyle.DASH.getName(), null);
            _lineStyleEditor.addPropertyChangeListener(this);
        }

        @Override
        public String getValue() throws IllegalAccessException, InvocationTargetException {
            // Converts the stored style to its name so it matches the dropdown's entries.
            return _workspaceSettings.getLayerControl().getLatLonDisplaySettings().getLineStyle().getName();
        }

        @Override
        public void setValue(final String val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Uses the dropdown's current text rather than the event's new value, and a null text
            // leaves the setting untouched.
            String s = _lineStyleEditor.getAsText();
            // The case-insensitive comparison skips the write when the selected name already
            // matches the style in effect, in any letter case.
            if (s != null && !s.equalsIgnoreCase(_workspaceSettings.getLayerControl().getLatLonDisplaySettings().getLineStyle().getName())) {
                // This write goes to getLayerControl() directly rather than to the associated
                // layer-control object used by the other setters; LineStyle.getLineStyle maps the
                // name back to a constant.
                _workspaceSettings.getLayerControl().getLatLonDisplaySettings().setLineStyle(LineStyle.getLineStyle(s));
            }
        }

        @Override
        public PropertyEditor getPropertyEditor() {
            // Returning the same instance every time keeps the listener registered in the
            // constructor in effect.
            return _lineStyleEditor;

        }
    }

}
