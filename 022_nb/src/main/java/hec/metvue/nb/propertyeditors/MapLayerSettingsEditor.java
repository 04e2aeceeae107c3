/*
 * Exposes the map-layer setting for ignoring the visibility threshold as a Boolean NetBeans node
 * property. As with the other workspace properties, it reads from
 * getLayerControl().getMapLayerSettings() and writes through the layer-control object that
 * CommonSettings associates with the workspace.
 */
package hec.metvue.nb.propertyeditors;

import hec.metvue.gui.prefs.workspace.CommonSettings;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class MapLayerSettingsEditor {

        public static class IsIgnoreVisibilityThreshold extends PropertySupport.ReadWrite<Boolean> {

            public static final String PROPERTYNAME = "IgnoreVisibilityThreshold";
            public static final String PROPERTYDISPLAY = "Ignore the visibility threshold";
            public static final String PROPERTYDESCRIPTION = "If checked, the visibility threshold will be ignored for this layer.";
            private final ICommonWorkspaceSettings _workspaceSettings;

            public IsIgnoreVisibilityThreshold(ICommonWorkspaceSettings workspaceSettings) {
                super(PROPERTYNAME, Boolean.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
                this._workspaceSettings = workspaceSettings;
            }

            @Override
            public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
                // Read on every call, so the sheet reflects the workspace's current map layer
                // settings.
                return _workspaceSettings.getLayerControl().getMapLayerSettings().isIgnoreVisibilityTreshold();
            }

            @Override
            public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
                // The write goes through the associated layer-control object, the same path the
                // other layer-control setters use, not through getLayerControl().
                ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
                lc.getMapLayerSettings().setIgnoreVisibilityThreshold(val);
            }
        }
    }
