/*
 * Groups the property-sheet entries that edit a workspace's raster boundary lines: their
 * thickness, color, visibility and style. Each nested property reads its value through the
 * workspace's getLayerControl() chain. The thickness, color and visibility setters write through
 * the layer control that CommonSettings.getAssociatedLayerControlObject resolves for the same
 * workspace. The style property does not use setValue. Its dropdown editor fires change events,
 * and the property listens to them and writes the chosen style into the raster display settings.
 */
package hec.metvue.nb.propertyeditors;

import hec.metvue.gui.prefs.workspace.CommonSettings;
import hec.metvue.util.geometry.LineStyle;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;
import hec.metvue.util.interfaces.prefs.IRasterDisplaySettings;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.openide.nodes.PropertySupport;

/**
 * Has no state of its own; each nested property is built with the workspace settings it edits and
 * keeps them for its lifetime.
 */
final class RasterSettingsEditor {

    /**
     * The editor for the layer lineThickness property
     */
    static class LineThicknessEditor extends PropertySupport.ReadWrite<Integer> {

            private static final String PROPERTYNAME = "BoundaryLineThickness";

            private static final String PROPERTYDISPLAY = "Boundary Line Thickness";

            private static final String PROPERTYDESCRIPTION = "Set the line thickness for Boundary lines.";

            private final ICommonWorkspaceSettings _workspaceSettings;

            LineThicknessEditor(ICommonWorkspaceSettings workspaceSettings) {
                // The programmatic name identifies the property, while the display name and
                // description are what the property sheet shows.
                super(PROPERTYNAME, Integer.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
                _workspaceSettings = workspaceSettings;
            }

           @Override
           public Integer getValue() throws IllegalAccessException, InvocationTargetException {
               // Chains through layer control and raster display settings without null checks, so
               // the workspace must already have both when the sheet asks for a value.
               return _workspaceSettings.getLayerControl().getRasterDisplaySettings().getBoundaryLineThickness();
           }

           @Override
           public void setValue(Integer val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
               // Writes resolve the layer control through CommonSettings for this workspace rather
               // than calling getLayerControl() as getValue does; keep new setters on this same
               // path.
               ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
               lc.getRasterDisplaySettings().setBoundaryLineThickness(val);
           }

   }

    /**
     * Same read and write pattern as the thickness property, applied to the boundary line color.
     */
    static class LineColorEditor extends PropertySupport.ReadWrite<Color> {

        private static final String PROPERTYNAME = "BoundaryLineColor";

        private static final String PROPERTYDISPLAY = "Boundary Line Color";

        private static final String PROPERTYDESCRIPTION = "Set the line color for boundary lines.";

        private final ICommonWorkspaceSettings _workspaceSettings;

        LineColorEditor(ICommonWorkspaceSettings workspaceSettings) {
            super(PROPERTYNAME, Color.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
            _workspaceSettings = workspaceSettings;
        }

        @Override
        public Color getValue() throws IllegalAccessException, InvocationTargetException {
            return _workspaceSettings.getLayerControl().getRasterDisplaySettings().getBoundaryLineColor();
        }

        @Override
        public void setValue(Color val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
            lc.getRasterDisplaySettings().setBoundaryLineColor(val);
        }
    }

    /**
     * Boolean property that turns boundary-line drawing on or off, using the same read and write
     * paths as the other plain properties.
     */
    static class ShowBoundariesEditor extends PropertySupport.ReadWrite<Boolean> {

        private static final String PROPERTYNAME = "ShowBoundaries";

        private static final String PROPERTYDISPLAY = "Show Boundary Lines";

        private static final String PROPERTYDESCRIPTION = "If selected, boundary lines will be shown.";

        private final ICommonWorkspaceSettings _workspaceSettings;

        ShowBoundariesEditor(ICommonWorkspaceSettings workspaceSettings) {
            super(PROPERTYNAME, Boolean.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
            _workspaceSettings = workspaceSettings;
        }

        @Override
        public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
            return _workspaceSettings.getLayerControl().getRasterDisplaySettings().boundariesShown();
        }

        @Override
        public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
            lc.getRasterDisplaySettings().showBoundaries(val);
        }
    }

    /**
     * String property whose value is the name of a LineStyle; edits arrive through the dropdown
     * returned by getPropertyEditor rather than through setValue.
     */
    static class LineStyleEditor extends PropertySupport.ReadWrite<String> implements PropertyChangeListener {
        private static final String PROPERTYNAME = "RasterLineStyle";

        private static final String PROPERTYDISPLAY = "Boundary Line Style";

        private static final String PROPERTYDESCRIPTION = "Set Line Style for boundary lines.";

        private final ICommonWorkspaceSettings _workspaceSettings;

        private final InPlaceDropdownPropertyEditor _lineStyleEditor;

        LineStyleEditor(ICommonWorkspaceSettings workspaceSettings) {
            super(PROPERTYNAME, String.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
            _workspaceSettings = workspaceSettings;
            // The dropdown choices are the getName() of every LineStyle constant, in the enum's
            // declaration order.
            List<String> values = Arrays.stream(LineStyle.values()).map(LineStyle::getName).collect(Collectors.toList());
            // Passes the solid style's name together with the choice array when the dropdown
            // editor is built.
            _lineStyleEditor = new InPlaceDropdownPropertyEditor(values.toArray(new String[0]),
                    LineStyle.SOLID.getName(), null);
            // This registration is what makes a selection take effect, because setValue below
            // ignores its argument.
            _lineStyleEditor.addPropertyChangeListener(this);
        }

        @Override
        public String getValue() throws IllegalAccessException, InvocationTargetException {
            // Reports the stored style's name, not the dropdown's text, so the sheet shows what
            // the settings actually hold.
            return _workspaceSettings.getLayerControl().getRasterDisplaySettings().getBoundaryLineStyle()
                    .getName();
        }

        /**
         * Intentionally empty; the style changes only in propertyChange.
         */
        @Override
        public void setValue(String val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Reads the dropdown text on every event, whatever property name the event carries.
            String s = _lineStyleEditor.getAsText();
            IRasterDisplaySettings displaySettings =
                    _workspaceSettings.getLayerControl().getRasterDisplaySettings();
            // Skips null text and names equal to the stored one ignoring case: if the stored style
            // is named Dash and the dropdown reports dash, nothing is written.
            if (s != null && !s.equalsIgnoreCase(displaySettings.getBoundaryLineStyle().getName())) {
                // Converts the name back to a constant with LineStyle.getLineStyle and writes
                // through getLayerControl(), not through the associated layer control the other
                // setters use.
                displaySettings.setBoundaryLineStyle(LineStyle.getLineStyle(s));
            }
        }

        @Override
        public PropertyEditor getPropertyEditor() {
            // Handing out this single dropdown instance means the edits the sheet makes come back
            // to this object as change events.
            return _lineStyleEditor;
        }
    }

   }
