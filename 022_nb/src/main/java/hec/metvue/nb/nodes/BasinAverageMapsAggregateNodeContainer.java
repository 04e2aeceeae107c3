/*
 * Supplies the children of the basin-average maps node from a single key, the settings object
 * itself, which expands into one polygon MapFileNode per reader in the settings' basin-average
 * list. The container listens to the settings, and on a "basinaveragebordersandlayerschanged"
 * event it clears the parent node's name and refreshes the key, so the child nodes are rebuilt
 * from the current list.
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

public class BasinAverageMapsAggregateNodeContainer extends Children.Keys<ICommonWorkspaceSettings> implements PropertyChangeListener{
	private ICommonWorkspaceSettings _workspaceSettings;
        
	public BasinAverageMapsAggregateNodeContainer(ICommonWorkspaceSettings workspaceSettings) {
		super();
		_workspaceSettings = workspaceSettings;
		_workspaceSettings.addWeakPropertyChangeListener(this);
	}
	
	@Override
	protected void addNotify() {
		// With one key, createNodes runs once per refresh and builds every child in one pass.
		setKeys(new ICommonWorkspaceSettings[] {_workspaceSettings});
	}

	@Override
	protected Node[] createNodes(ICommonWorkspaceSettings key) {
        ArrayList<Node> nodeList=new ArrayList<>();
		
		
        for(IVectorDataReader d:key.getBasinAverageBordersAndLayers()){
            MapFileNode node=new MapFileNode(key, d, MapModifyAction.MapLayerType.Polygon);
            nodeList.add(node);
        }
		return nodeList.toArray(new Node[]{});
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if(evt.getPropertyName().equals("basinaveragebordersandlayerschanged")){
			getNode().setName("");
            refreshKey(_workspaceSettings);
		}
	}
}
