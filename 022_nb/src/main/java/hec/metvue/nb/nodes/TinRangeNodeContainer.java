/*
 * Builds the children of one TinRangeNode, covering indexes _startIndex to _endIndex of the
 * workspace's TIN list. When the whole list exceeds the per-parent maximum and the range is also
 * wider than it, the range is split again into nested TinRangeNodes with the same
 * width-and-multiplier scheme as the top-level container. Otherwise each index becomes a
 * TinFileNode with its neighbours. Provider, grid and display time zone changes rebuild the single
 * key so the children are recreated.
 */
package hec.metvue.nb.nodes;

import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.tin.ITINIdentifier;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class TinRangeNodeContainer extends Children.Keys<ICommonWorkspaceSettings> implements PropertyChangeListener{
    
    private final ICommonWorkspaceSettings _workspaceSettings;
    private final int _maxTreeViewTinsPerParentNode;
    private final int _treeViewTinsPerRangeNode;
    private final int _startIndex;
    private final int _endIndex;
    private boolean _nodesCreated = false;

    public TinRangeNodeContainer(ICommonWorkspaceSettings workspaceSettings, int maxTreeViewTinsPerParentNode, int treeViewTinsPerRangeNode, int startIndex, int endIndex) {
        _workspaceSettings = workspaceSettings;
        _maxTreeViewTinsPerParentNode = maxTreeViewTinsPerParentNode;
        _treeViewTinsPerRangeNode = treeViewTinsPerRangeNode;
        // Weak registration, so the settings do not keep this container alive.
        _workspaceSettings.addWeakPropertyChangeListener(this);
        _startIndex = startIndex;
        _endIndex = endIndex;
    }

    @Override
    protected void addNotify() {
        // No provider manager means no keys and so no children.
        if (_workspaceSettings.getTinProviderManager() == null){         
            setKeys(new ArrayList<ICommonWorkspaceSettings>());
        }
        else{ 
            ArrayList<ICommonWorkspaceSettings> keys = new ArrayList<>();
            keys.add(_workspaceSettings);
            setKeys(keys);
        }
    }
    
    /**
     * True once createNodes has run, even if it threw.
     */
    public boolean isNodesCreated() {
        return _nodesCreated;
    }

    @Override
    protected Node[] createNodes(ICommonWorkspaceSettings key){
        try{
            // A null return gives this key no child nodes.
            if (key == null){return null;}

            List<ITINIdentifier> dataObjects = key.getTinProviderManager().getResultantDataObjectsForActiveReadProviders();
            // The width test uses _endIndex - _startIndex, one less than the count, so a range of
            // exactly max+1 TINs still becomes file nodes.
            if (dataObjects != null && (dataObjects.size() > _maxTreeViewTinsPerParentNode && (_endIndex - _startIndex) > (_maxTreeViewTinsPerParentNode))){
                // Example: range 0-999, width 10, maximum 50: 1000/10 = 100 reduces to 10 with
                // multiplier 10, and 1000 % 1000 = 0 adds none, giving ten children of 100. Child
                // 0-99 then gives ten children of 10, whose width 9 is below 50, so those hold
                // file nodes.
                int nodecount = (_endIndex - _startIndex + 1)/_treeViewTinsPerRangeNode;
                int multiplier = 1;
                while(nodecount > _treeViewTinsPerRangeNode){
                    nodecount = nodecount / _treeViewTinsPerRangeNode; 
                    multiplier = multiplier * _treeViewTinsPerRangeNode;
                }
                nodecount = nodecount +(((nodecount * multiplier * _treeViewTinsPerRangeNode) % (_endIndex - _startIndex + 1)) > 0 ? 1 : 0);
                Node[] nodeArray = new TinRangeNode[nodecount];
                for (int i = 0; i < nodeArray.length; i++) {
                    // Child bounds are offset by _startIndex, and the last is clamped to
                    // _endIndex.
                    int bottom = _startIndex + i * _treeViewTinsPerRangeNode * multiplier;
                    int top = _startIndex + (i+1) * _treeViewTinsPerRangeNode * multiplier - 1;
                    if (top > _endIndex) {top = _endIndex;}
                    nodeArray[i] = new TinRangeNode(key, _maxTreeViewTinsPerParentNode, _treeViewTinsPerRangeNode, bottom, top);
                }
                return nodeArray;
            }
            else {
                if (dataObjects == null || dataObjects.isEmpty()) {
                    return null;
                }
                Node[] nodeArray = new TinFileNode[_endIndex-_startIndex + 1];
                int indexToTrim = -1;
                for (int i = _startIndex; i <= _endIndex; i++) {
                    ITINIdentifier previousObject = null;
                    ITINIdentifier nextObject = null;
                    // Unlike the top-level container, the first file node of a range gets the TIN
                    // just before the range as its predecessor.
                    if (i > 0){
                        previousObject = dataObjects.get(i - 1);
                    }
                    // If the list has fewer TINs than _endIndex + 1, the loop stops and the array
                    // is cut to the TINs that exist; for example, range 100-199 over 150 TINs
                    // keeps 50 nodes.
                    if (i >= dataObjects.size()) {
                        indexToTrim = i - _startIndex;
                        break;
                    }
                    if (i < dataObjects.size() - 1) {
                        nextObject = dataObjects.get(i+1);
                    }
                    nodeArray[i - _startIndex] = new TinFileNode(key, previousObject, dataObjects.get(i), i, nextObject);
                }
                if (indexToTrim >= 0) {
                    nodeArray = Arrays.copyOf(nodeArray, indexToTrim);
                }
                return nodeArray;
            }
        }
        finally{
            // Set in finally so isNodesCreated reports true even after a failed build.
            _nodesCreated = true;
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("tinprovidersettingschanged") || evt.getPropertyName().equals("tingridchanged")){
            getNode().setName("");
            //If the readProviderSettings changed we need to recalc our keys   
            refreshKey(_workspaceSettings);
        }
        // A display time zone change takes the same path: it clears the node name and rebuilds the
        // key.
        if (evt.getPropertyName().equals("timezonefordisplaychanged")){
            getNode().setName("");
            refreshKey(_workspaceSettings);
        }
    }
}
