/*
 * Supplies the children of the map files node from a single key, the workspace settings. It
 * rebuilds those children whenever the settings report that their map list changed.
 */
package hec.metvue.nb.nodes;

import hec.metvue.nb.actions.map.MapModifyAction;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.shp.IVectorDataReader;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class BaseMapsAggregateNodeContainer extends  Children.Keys<ICommonWorkspaceSettings>  implements PropertyChangeListener
{
    private ICommonWorkspaceSettings _workspaceSettings;
    public BaseMapsAggregateNodeContainer(ICommonWorkspaceSettings workspaceSettings)
    {
        this._workspaceSettings=workspaceSettings;
        // Registers through the settings' weak listener method, so a change to the borders and
        // layers can trigger a refresh.
        _workspaceSettings.addWeakPropertyChangeListener(this);
    }


    @Override
    protected void addNotify()
    {
        // Uses one key, so createNodes runs once per refresh and builds the whole child list.
        setKeys(new ICommonWorkspaceSettings[]{_workspaceSettings});
    }

    @Override
    protected Node[] createNodes(ICommonWorkspaceSettings key)
    {
        ArrayList<Node> nodeList=new ArrayList<Node>();

        // The internet map and zone manager nodes always come first, followed by one border node
        // per reader. For example, three readers give five children.
        nodeList.add(new InternetMapNode(key));
        nodeList.add(new ZoneManagerNode(key));

        for(IVectorDataReader d : key.getBordersAndLayers())
        {
            MapFileNode node=new MapFileNode(key, d, MapModifyAction.MapLayerType.Border);
            nodeList.add(node);
        }
        return nodeList.toArray(new Node[0]);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        if(evt.getPropertyName().equals("bordersandlayerschanged"))
        {
            // Resetting the parent node's name makes the tree refresh its display name, so the
            // active/inactive counts are recomputed.
            getNode().setName("");
            refreshKey(_workspaceSettings);
        }
    }
}
