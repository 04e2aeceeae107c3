/*
 * Builds NetBeans node properties that control a workspace's map layers: one property opens a
 * dialog for reordering and enabling layers, and one Boolean property per layer toggles whether
 * that layer is shown. The ordering property's editor copies the workspace's layers into the
 * dialog. When the dialog's value is next read after the user confirmed with OK, it writes the
 * reordered list to the layer-control object that CommonSettings associates with the workspace.
 * Each per-layer toggle reads the active flag from the layer object it was built with and writes
 * through setLayerActive. Whether a toggle can be edited also depends on the state of the map
 * panel behind a MapPanelNode.
 */
package hec.metvue.nb.propertyeditors;

import hec.metvue.gui.dialogs.helpers.ObjectOrderingDialog;
import hec.metvue.gui.prefs.workspace.CommonSettings;
import hec.metvue.gui.prefs.workspace.LayerObject;
import hec.metvue.nb.nodes.MapPanelNode;
import hec.metvue.nb.nodes.MetVueNode;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.util.interfaces.IOrderingSupport;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;
import hec.metvue.util.interfaces.prefs.ILayerObject;
import hec.metvue.util.interfaces.tin.ITRNGrid;

import java.awt.Component;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.openide.nodes.PropertySupport;
import org.openide.windows.WindowManager;

public class LayerControlSettingsEditor {

    /**
     * Read-only property that serves as the entry point to the layer ordering dialog through its
     * custom editor; the text it reports is the workspace's color scale name.
     */
    public static class LayerOrderingEditorWrapper extends PropertySupport.ReadOnly<String> {

        public static final String PROPERTYNAME = "LayerOrderingEditor";
        public static final String PROPERTYDISPLAY = "Layer Ordering...";
        public static final String PROPERTYDESCRIPTION = "Edit Layer Ordering";
        private final ICommonWorkspaceSettings _workspaceSettings;
        /**
         * Created in the constructor and recreated only if null, so one helper, and with it one
         * dialog, is reused across edits.
         */
        private LayerOrderingEditorWrapperHelper _myLayerOrderingEditorWrapperHelper = null;

        public LayerOrderingEditorWrapper(ICommonWorkspaceSettings workspaceSettings) {
            super(PROPERTYNAME, String.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
            this._workspaceSettings = workspaceSettings;
            this._myLayerOrderingEditorWrapperHelper = new LayerOrderingEditorWrapperHelper();
        }

        @Override
        public String getValue() throws IllegalAccessException, InvocationTargetException {
            return _workspaceSettings.getColorScaleName();
        }

        @Override
        public void setValue(String colorScaleName) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            _workspaceSettings.setColorScaleName(colorScaleName);
        }

        @Override
        public PropertyEditor getPropertyEditor() {
            try {
                // A single helper instance keeps the dialog's exit option and ordered objects
                // intact between getCustomEditor and the later getValue call. If anything throws,
                // the default editor from PropertySupport is returned instead.
                if (_myLayerOrderingEditorWrapperHelper == null) {
                    _myLayerOrderingEditorWrapperHelper = new LayerOrderingEditorWrapperHelper();
                }
                return _myLayerOrderingEditorWrapperHelper;
            } catch (Exception e) {
                return super.getPropertyEditor();
            }

        }

        /**
         * Drives the ordering dialog: getCustomEditor loads the workspace's layers into it, and a
         * later getValue applies the result if the user confirmed.
         */
        private class LayerOrderingEditorWrapperHelper extends PropertyEditorSupport {

            ObjectOrderingDialog _objectOrderingDialog;

            public LayerOrderingEditorWrapperHelper() {
            }

            @Override
            public String getAsText() {
                // Goes through getValue, so asking for the text is what applies a confirmed
                // ordering; the text itself is always empty.
                return (String) getValue();
            }

            @Override
            public void setAsText(String text) throws IllegalArgumentException {
                // setValue ignores its argument, so text typed into the sheet changes nothing.
                setValue(text);
            }

            @Override
            public Object getValue() {
                // Only an OK exit applies changes; any other exit option discards the dialog's
                // ordering.
                if (getOrderingAndLayeringDialog().getExitOption() == JOptionPane.OK_OPTION) {
                    List<IOrderingSupport> orderedObjects = getOrderingAndLayeringDialog().getOrderedObjects();
                    List<ILayerObject> layers = new ArrayList<>();
                    for (IOrderingSupport layer : orderedObjects) {
                        // Only LayerObject entries are kept, in the dialog's order; any other
                        // IOrderingSupport items are dropped from the new list.
                        if (layer instanceof LayerObject) {
                            layers.add((LayerObject) layer);
                        }
                    }
                    ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
                    lc.setLayers(layers);
                }
                // Resetting to CLOSED_OPTION means one OK is applied only once; for example, a
                // second getAsText after a single confirmation writes nothing.
                getOrderingAndLayeringDialog().setExitOption(JOptionPane.CLOSED_OPTION);
                return "";
            }

            @Override
            public void setValue(Object value) {
            }


            @Override
            public Component getCustomEditor() {
                // Each layer is copied into a new LayerObject holding its layer and active flag,
                // so the dialog edits copies and the workspace changes only when getValue applies
                // an OK result.
                List<ILayerObject> layers = _workspaceSettings.getLayerControl().getLayers();
                ArrayList<IOrderingSupport> layersTemp = new ArrayList<>();
                for (ILayerObject layer : layers) {
                    layersTemp.add(new LayerObject(layer.getLayer(), layer.isActive()));
                }
                getOrderingAndLayeringDialog().setOrderedObjects(layersTemp);
                // Clears the exit option before the dialog is handed out, so an OK from an earlier
                // session cannot count for this one.
                getOrderingAndLayeringDialog().setExitOption(JOptionPane.CLOSED_OPTION);
                getOrderingAndLayeringDialog().setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
                return getOrderingAndLayeringDialog();
            }

            @Override
            public boolean supportsCustomEditor() {
                return true;
            }

            private ObjectOrderingDialog getOrderingAndLayeringDialog() {
                // The dialog is created once, on first use, parented to the NetBeans main window
                // with an empty list that getCustomEditor replaces; the four button labels name
                // the move-first, earlier, later and last actions.
                if (_objectOrderingDialog == null) {
                    _objectOrderingDialog = new ObjectOrderingDialog(WindowManager.getDefault().getMainWindow(), true, "Layer Ordering and Enabling", new ArrayList<>(), true);
                    _objectOrderingDialog.setButtonLabels(new String[]{"Plot First", "Plot Earlier", "Plot Later", "Plot Last"});

                }
                return _objectOrderingDialog;
            }
        }
    }

    /**
     * Boolean visibility property for a single layer, with one instance built per layer object.
     */
    public static class LayerControlEditor extends PropertySupport.ReadWrite<Boolean> {

        public static final String PROPERTYNAME = "ShowLayers";
        public static final String PROPERTYDISPLAY = "Show ";
        private final ICommonWorkspaceSettings _workspaceSettings;
        private final ILayerObject _layerObject;
        private final MetVueNode node;

        /**
         * Appends the layer's ordering name to PROPERTYNAME so each layer gets a distinct key; for
         * example, an ordering name of Roads gives ShowLayers:Roads.
         */
        public static String getPropertyName(ILayerObject layerObject) {
            return PROPERTYNAME + ":" + layerObject.getOrderingName();
        }

        public LayerControlEditor(ICommonWorkspaceSettings workspaceSettings, ILayerObject layerObject, MetVueNode node) {
            // The display name is "Show " followed by the layer's short description, and the
            // tooltip is its long description.
            super(getPropertyName(layerObject), Boolean.class, PROPERTYDISPLAY + layerObject.getLayer().getShortDescription(), layerObject.getLayer().getLongDescription());
            this._workspaceSettings = workspaceSettings;
            this._layerObject = layerObject;
            this.node = node;
        }

        @Override
        public boolean canWrite() {
            // Starts as true, so for nodes that are not MapPanelNode, or a map node with no frame,
            // only the layer's own canWrite applies.
            boolean canDrawGivenMapRenderingState = true;
            if (node instanceof MapPanelNode) {
                MapPanelNode mapPanelNode = (MapPanelNode) node;
                MapInternalFrame mapInternalFrame = mapPanelNode.getAssociatedMapFrame();
                if (mapInternalFrame != null) {
                    boolean hasBasinAverageMaps = !mapInternalFrame.getMapPanel().getMapPanelSettings().getBasinAverageBordersAndLayers().isEmpty();
                    // Because && binds tighter than ||, the toggle stays editable when any of
                    // these holds: the panel is not dynamic; the layer is static; the layer is
                    // polygonavg and basin-average borders exist; the layer is contours and the
                    // TIN grid is not an ITRNGrid; or the layer is raster and the grid is an
                    // ITRNGrid. For example, on a dynamic panel with an ITRNGrid grid, a
                    // non-static contours layer is locked while raster stays editable.
                    canDrawGivenMapRenderingState = !mapInternalFrame.getMapPanel().isDynamicLayer() || _layerObject.isStatic()
                    || ((hasBasinAverageMaps && ILayerControlSettings.Layer.polygonavg.equals(_layerObject.getLayer())))
                    || !(mapInternalFrame.getMapPanel().getTinGrid() instanceof ITRNGrid) && ILayerControlSettings.Layer.contours.equals(_layerObject.getLayer())
                    || mapInternalFrame.getMapPanel().getTinGrid() instanceof ITRNGrid && ILayerControlSettings.Layer.raster.equals(_layerObject.getLayer());
                }
            }
            return _layerObject != null && _layerObject.canWrite(_workspaceSettings) && canDrawGivenMapRenderingState;
        }

        @Override
        public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
            // The shown value comes from the layer object captured at construction, not from the
            // layer control that setValue updates by layer key.
            return _layerObject.isActive();
        }

        @Override
        public void setValue(final Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            ILayerControlSettings lc = CommonSettings.getAssociatedLayerControlObject(_workspaceSettings);
            lc.setLayerActive(_layerObject.getLayer(), val);
        }
    }

}
