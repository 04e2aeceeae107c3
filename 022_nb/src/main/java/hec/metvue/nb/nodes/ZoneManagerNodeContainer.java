/*
 * Supplies the zone nodes under the zone manager node. It keeps a single key, the common workspace
 * settings, so one createNodes call builds a ZoneNode for every zone in the ZoneManager, and
 * refreshing that key rebuilds them all. Refreshes come from border, layer or polygon-mover
 * changes on the settings, and from the zone nodes themselves through the refreshKeys callback
 * they are given, which also restores which zones were expanded.
 */
package hec.metvue.nb.nodes;

import hec.metvue.gui.prefs.workspace.ZoneManager;
import hec.metvue.nb.topcomponents.WorkstationTreeViewTopComponent;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IZone;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * Node container class for the ZoneManagerNode. 
 *
 */
public class ZoneManagerNodeContainer extends Children.Keys<ICommonWorkspaceSettings> implements PropertyChangeListener,RefreshableNodeContainer{
   private final ICommonWorkspaceSettings workspaceSettings;
   
    
    public ZoneManagerNodeContainer(ICommonWorkspaceSettings workspaceSettings) {
        this.workspaceSettings = workspaceSettings;
        this.workspaceSettings.addWeakPropertyChangeListener(this);
    }

    @Override
    protected void addNotify() {
        // One key is enough because every child is derived from the zone list of this one settings
        // object.
        setKeys(new ICommonWorkspaceSettings[]{workspaceSettings});
    }


   @Override
    public void refreshKeys() {
       WorkstationTreeViewTopComponent tree = WorkstationTreeViewTopComponent.getDefault();
       List<IZone> zonesToExpand = new ArrayList<>();
       // Expanded zones are remembered before the rebuild, because refreshKey replaces the
       // ZoneNode instances and the tree would otherwise collapse them.
       for (Node node : getNodes()) {
            if (node instanceof ZoneNode) {
                boolean expanded = tree.getTree().isExpanded(node);
                if (expanded) {
                    zonesToExpand.add(((ZoneNode) node).getZone());
                }
            }
        }

       refreshKey(workspaceSettings);

       for (IZone zone : zonesToExpand) {
           // New nodes are matched to remembered zones by name, since the old node objects are
           // gone.
           ZoneNode zoneNode = getZoneNode(zone);
           if (zoneNode != null) {
               tree.getTree().expandNode(zoneNode);
           }
       }

    }

    /**
     *
     * @return ZoneNode whose zone has the name of the passed zone
     */

    private ZoneNode getZoneNode(IZone zone) {        
        // Scans every node without stopping, so with duplicate zone names the last match wins;
        // null is returned when no zone has that name.
        ZoneNode returnNode = null;
        for (Node node : getNodes()) {
            if (node instanceof ZoneNode) {                
                ZoneNode  zn = (ZoneNode) node;
                if (zn.getZone().getName().equals(zone.getName())) returnNode = zn;
            }
        }
        return returnNode;
    }



    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if(evt.getPropertyName().equals("bordersandlayerschanged") || (evt.getPropertyName().equals("polygonmovervisibilitychanged")))
          {
            // Clearing the name before the refresh makes the node update its display.
            getNode().setName("");
            refreshKeys();
        }
    }

   @Override
    protected Node[] createNodes(ICommonWorkspaceSettings key) {
        List<Node> retVal = new ArrayList<>();
        ZoneManager zoneManager = (ZoneManager) key.getZoneManager();
        List<IZone> zones = zoneManager.getZoneList();
        zones.forEach((zone) -> {
            // Each ZoneNode receives this container's refreshKeys, so its edit and remove actions
            // can rebuild all sibling zones and keep their expansion.
            retVal.add(new ZoneNode(zone, zoneManager, key,this::refreshKeys));
        });
        return retVal.toArray(new Node[0]);
    }
}
