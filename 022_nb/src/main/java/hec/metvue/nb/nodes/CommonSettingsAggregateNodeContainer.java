/*
 * Supplies the children of a common-settings node from one key, the settings object itself.
 * createNodes returns the shared common nodes from NodeHelper for those settings, or an empty
 * array when the settings are map-panel settings.
 */
package hec.metvue.nb.nodes;

import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;

import java.util.ArrayList;

import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class CommonSettingsAggregateNodeContainer extends Children.Keys<ICommonWorkspaceSettings>{
    ICommonWorkspaceSettings _commonWorkspaceSettings;
    public CommonSettingsAggregateNodeContainer(ICommonWorkspaceSettings commonWorkspaceSettings) {
        super();
        _commonWorkspaceSettings=commonWorkspaceSettings;
    }

    @Override
    protected void addNotify() {
        // The keys are set before the superclass addNotify runs, so the single key is already
        // present when the children are first requested.
        setKeys(new ICommonWorkspaceSettings[]{_commonWorkspaceSettings});
        super.addNotify();
    }

    @Override
    protected void removeNotify() {
        super.removeNotify();
    }

    @Override
    protected Node[] createNodes(ICommonWorkspaceSettings key) {
        ArrayList<Node> nodeList=new ArrayList<>();
        if(!(key instanceof IMapPanelSettings)){
            nodeList.addAll(NodeHelper.getCommonNodes(key));
        }
        return nodeList.toArray(new Node[]{});
    }
    
    private Node getLeafNode(String s, boolean isInherited){
        return new FormattedLeafNode(isInherited?s:"<b>"+s);
    }

}
