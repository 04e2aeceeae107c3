/*
 * Supplies one PolygonNode per polygon of a single zone beneath its ZoneNode. Like the zone
 * manager container it holds just the common settings as its only key, so refreshing that key
 * re-reads the zone's polygon list and replaces every child. A "bordersandlayerschanged" event on
 * the settings triggers that rebuild.
 */
package hec.metvue.nb.nodes;

import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IPolygon;
import hec.metvue.util.interfaces.prefs.IZone;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * 
 * The node container class for the ZoneNode
 */
public class ZoneNodeContainer extends Children.Keys<ICommonWorkspaceSettings> implements  PropertyChangeListener,RefreshableNodeContainer {

    private final ICommonWorkspaceSettings _workspaceSettings;
    private final IZone zone;
    
    public ZoneNodeContainer(IZone zone, ICommonWorkspaceSettings workspaceSettings) {        
        this.zone = zone;
        _workspaceSettings = workspaceSettings;
        _workspaceSettings.addWeakPropertyChangeListener(this);
    }

    @Override
    protected void addNotify() {
        // The settings key only drives rebuilding; the children come from the zone's polygons.
        setKeys(new ICommonWorkspaceSettings[]{_workspaceSettings});
    }


    @Override
    public void refreshKeys() {
        refreshKey(_workspaceSettings);
    }


    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if(evt.getPropertyName().equals("bordersandlayerschanged")){
            getNode().setName("");
            // Clearing the node name first prompts a display update before the polygon children
            // are rebuilt.
            refreshKey(_workspaceSettings);
        }
    }

    @Override
    protected Node[] createNodes(ICommonWorkspaceSettings iCommonWorkspaceSettings) {
        List<Node> retVal = new ArrayList<>();
        // An empty polygon list yields no children.
        List<IPolygon> polygons = zone.getPolygons();
        for(IPolygon poly: polygons) {
            retVal.add(new PolygonNode(poly,iCommonWorkspaceSettings));
        }                
        return retVal.toArray(new Node[0]);
    }
}
