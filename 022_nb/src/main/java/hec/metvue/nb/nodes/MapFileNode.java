/*
 * Shows one vector map file as a leaf node in the workstation tree, drawing its name in HTML and
 * choosing an icon from the file's geometry. The context menu depends on the explorer manager's
 * current selection: when several map nodes are selected, each node's getActions call adds its own
 * file to shared static actions, so one menu entry acts on every selected file. Each node listens
 * to selection changes and clears those shared actions, so the next selection starts with empty
 * ones.
 */
package hec.metvue.nb.nodes;

import hec.metvue.nb.actions.EditDbfFileAction;
import hec.metvue.nb.actions.ZoomToMap;
import hec.metvue.nb.actions.map.MapModifyAction;
import hec.metvue.nb.actions.map.MapModifyAction.ActionType;
import hec.metvue.nb.actions.map.MapModifyAction.MapLayerType;
import hec.metvue.nb.topcomponents.WorkstationTreeViewTopComponent;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.shp.IVectorDataReader;

import java.awt.Image;
import java.awt.SystemColor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.WeakListeners;
import org.openide.windows.WindowManager;

public class MapFileNode extends AbstractNode implements PropertyChangeListener {

    static Image CachedImage = null;
    private final ICommonWorkspaceSettings _commonSettings;
    private final IVectorDataReader _file;

    private final MapLayerType _mapLayerType;
    /**
     * Shared by all nodes for the current multi-selection; created by the first node asked for
     * actions, filled by every other one, and reset to null when the selection changes.
     */
    private static MapModifyAction MapModifyActionActivate = null;
    private static MapModifyAction MapModifyActionDeactivate = null;
    private static MapModifyAction MapModifyActionRemove = null;
    private static ZoomToMap MapZoomAction = null;

    /**
     * The listener is wrapped weakly so the explorer manager does not keep this node alive after
     * it leaves the tree.
     */
    MapFileNode(ICommonWorkspaceSettings commonSettings, IVectorDataReader file, MapLayerType mapLayerType) {
        super(Children.LEAF);
        _commonSettings = commonSettings;
        _file = file;
        _mapLayerType = mapLayerType;
        setShortDescription(_file.getMapIdentifier().toString());
        setIconBaseWithExtension("hec/metvue/nb/resources/icons/background_map_16x16_1.png");
        WorkstationTreeViewTopComponent.getDefault().getExplorerManager().addPropertyChangeListener(WeakListeners.propertyChange(this, null));
    }

    @Override
    public String getHtmlDisplayName() {
        StringBuilder sb = new StringBuilder();
        sb.append("<html>");
        // Bold marks a layer that has its own settings; border layers and polygon layers are each
        // checked against their own inherited flag.
        if (_mapLayerType == MapLayerType.Border && !_commonSettings.isBordersAndLayersInherited()) {
            sb.append("<b>");
        } else if (_mapLayerType == MapLayerType.Polygon && !_commonSettings.isBasinAverageBordersAndLayersInherited()) {
            sb.append("<b>");
        }
        if (!_file.isActive()) {
            // Masking with 0xffffff drops the alpha byte so only the RGB part goes into the color
            // value.
            sb.append("<font color=\"#").append(Integer.toHexString(SystemColor.textInactiveText.getRGB() & 0xffffff)).append("\">");
        }

        // Falls back to the map identifier when the file has no name.
        String mapName = _file.getMapName() == null ? _file.getMapIdentifier().toString() : _file.getMapName();
        sb.append(mapName);

        // The icon is recomputed on every display-name request; polygon with basin average is
        // tested first, then polygon, then point, and anything else gets the line icon.
        try {
            if (_file.containsPolygon() && _file.isBasinAverage()) {
                setIconBaseWithExtension("hec/metvue/nb/resources/icons/avg_map_16x16_2.png");
            } else if (_file.containsPolygon()) {
                setIconBaseWithExtension("hec/metvue/nb/resources/icons/background_map_16x16_1.png");
            } else if (_file.containsPoint()) {
                setIconBaseWithExtension("hec/metvue/nb/resources/icons/points_16x16.png");
            } else {
                setIconBaseWithExtension("hec/metvue/nb/resources/icons/stream_line_16x16.png");
            }
        } catch (Exception e) {
            // If the geometry cannot be read, the default background-map icon is used.
            setIconBaseWithExtension("hec/metvue/nb/resources/icons/background_map_16x16_1.png");
            Logger.getLogger(MapFileNode.class.getName()).log(Level.FINE, "Can't find type of data in shapefile.", e);
        }

        sb.append("</html>");
        return sb.toString();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("selectedNodes")) {
            //when the selection changes, throw away the cached multi-selection actions
            MapModifyActionActivate = null;
            MapModifyActionDeactivate = null;
            MapModifyActionRemove = null;
            MapZoomAction = null;
        }
    }

    /**
     * Double-click zooms to an active map and activates an inactive one.
     */
    public Action getPreferredAction() {
        if (_file.isActive()) {
            return new ZoomToMap(_commonSettings, "Zoom To This Map", _file);
        } else {
            return new MapModifyAction(ActionType.Activate, _mapLayerType, _commonSettings, _file);
        }
    }

    public Action[] getActions(boolean context) {
        List<Action> actions = new ArrayList<>();

        Node[] selectedNodes = WorkstationTreeViewTopComponent.getDefault().getExplorerManager().getSelectedNodes();

        // A selected node of another type only clears allNodesTheSame; sameSession compares
        // settings objects by identity among the map nodes alone.
        boolean allNodesTheSame = true;
        boolean sameSession = true;     //are all the map nodes from the same mapmodel (same session)?
        for (int i = 0; i < selectedNodes.length; i++) {
            if (!(selectedNodes[i] instanceof MapFileNode)) {
                allNodesTheSame = false;
            } else if (_commonSettings != ((MapFileNode) selectedNodes[i])._commonSettings) {
                sameSession = false;
            }
        }

        // The multi-selection path; zoom is offered only when every map shares this node's
        // settings, because the single zoom action is built with them.
        if (selectedNodes.length > 1 && allNodesTheSame) {
            if (sameSession) {
                if (MapZoomAction == null) {
                    MapZoomAction = new ZoomToMap(_commonSettings, "Zoom to Maps", _file);
                }

                MapZoomAction.addMap(_file);
                actions.add(MapZoomAction);
            }

            if (MapModifyActionActivate == null) {
                MapModifyActionActivate = new MapModifyAction(ActionType.Activate);
            }
            MapModifyActionActivate.addFileEntry(_mapLayerType, _commonSettings, _file);

            if (MapModifyActionDeactivate == null) {
                MapModifyActionDeactivate = new MapModifyAction(ActionType.Deactivate);
            }
            MapModifyActionDeactivate.addFileEntry(_mapLayerType, _commonSettings, _file);

            if (MapModifyActionRemove == null) {
                MapModifyActionRemove = new MapModifyAction(ActionType.Remove);
            }
            MapModifyActionRemove.addFileEntry(_mapLayerType, _commonSettings, _file);

            actions.add(MapModifyActionActivate);
            actions.add(MapModifyActionDeactivate);
            actions.add(MapModifyActionRemove);

            // Returns early, so the single-node actions below are never added for a
            // multi-selection.
            return actions.toArray(new Action[0]);
        }

        actions.add(new ZoomToMap(_commonSettings, "Zoom To This Map", _file));

        // Offers the opposite of the current state: an active map gets Deactivate, an inactive one
        // Activate.
        actions.add(new MapModifyAction((_file.isActive()) ? ActionType.Deactivate : ActionType.Activate, _mapLayerType, _commonSettings, _file));

        try {
            // A polygon map can become a basin average (makeAvg), and a point map can enable
            // time-series sampling; a map already marked basin average gets makeBase instead, e.g.
            // a polygon file with isBasinAverage true yields makeBase.
            if (_file.containsPolygon() || _file.containsPoint()) {
                ActionType averageActionType;
                if (_file.containsPolygon()) {
                    averageActionType = ActionType.makeAvg;
                } else {
                    averageActionType = ActionType.enableTimeSeriesSampling;
                }
                actions.add(new MapModifyAction((_file.isBasinAverage()) ? ActionType.makeBase : averageActionType, _mapLayerType, _commonSettings, _file));
            }
        } catch (Exception ex) {
            Logger.getLogger(MapFileNode.class.getName()).log(Level.FINE, "Can't make map basin average.", ex);
        }

        actions.add(new MapModifyAction(ActionType.Remove, _mapLayerType, _commonSettings, _file));

        // A null entry is shown as a menu separator by the NetBeans platform.
        actions.add(null);

        // The DBF editor is given the main window as its parent and the map identifier as text.
        actions.add(new EditDbfFileAction(WindowManager.getDefault().getMainWindow(), _file.getMapIdentifier().toString()));

        return actions.toArray(new Action[actions.size()]);
    }
}
