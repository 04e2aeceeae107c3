/*
 * Supplies the children of a workspace's TIN tree node: the single key, the workspace settings,
 * expands into one TinFileNode per TIN or, above maxTreeViewTinsPerParentNode, into TinRangeNode
 * groups. A background NodeIconChecker fills the shared tinNodeIcons array with a lap-or-gap
 * indicator per TIN, and getLapOrGapIndicatorForNode reads that array by index. When the checker
 * ends it posts NODEICONCHECKERFINISHED to propertyChange on the Swing event thread, which clears
 * cached icons and refreshes the nodes. Provider, grid and display time zone events rebuild the
 * key and restart the checker.
 */
package hec.metvue.nb.nodes;

import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class TinNodeContainer extends Children.Keys<ICommonWorkspaceSettings> implements PropertyChangeListener {

    /**
     * Event name the checker posts to propertyChange when its run ends, whether it completed, was
     * told to die or failed.
     */
    private static final String NODEICONCHECKERFINISHED = "NODEICONCHECKERFINISHED";
    private final ICommonWorkspaceSettings workspaceSettings;
    /**
     * Above this many TINs, createNodes builds range nodes instead of one file node per TIN.
     */
    private final int maxTreeViewTinsPerParentNode;
    /**
     * Base width of a range node; range widths are this value times a power of itself. It is used
     * as a divisor, so zero throws ArithmeticException.
     */
    private final int treeViewTinsPerRangeNode;
    /**
     * Indicator per TIN index, replaced by a fresh all-null array at the start of each checker run
     * and filled in order, so readers can see partial results.
     */
    ITINIdentifier.LapOrGap[] tinNodeIcons = null;
    private NodeIconChecker nodeIconChecker = null;
    /**
     * Set once createNodes has run, even if it threw; propertyChange walks and refreshes the nodes
     * only after that.
     */
    private boolean nodesCreated = false;

    public TinNodeContainer(ICommonWorkspaceSettings workspaceSettings, int maxTreeViewTinsPerParentNode, int treeViewTinsPerRangeNode) {
        this.workspaceSettings = workspaceSettings;
        this.maxTreeViewTinsPerParentNode = maxTreeViewTinsPerParentNode;
        this.treeViewTinsPerRangeNode = treeViewTinsPerRangeNode;
        // The first checker run starts here, before any child node exists.
        this.workspaceSettings.addWeakPropertyChangeListener(this);
        startIconNodeChecker();
    }

    /**
     * Falls back to unknown when no run has allocated the array, when idx lies past its end, or
     * when the checker has not reached idx yet. Example: with a 5-element array, idx 5 fails the
     * length test (5 < 6) and returns unknown.
     */
    ITINIdentifier.LapOrGap getLapOrGapIndicatorForNode(int idx) {
        if (tinNodeIcons == null || tinNodeIcons.length < idx + 1 || tinNodeIcons[idx] == null) {
            return ITINIdentifier.LapOrGap.unknown;
        } else {
            return tinNodeIcons[idx];
        }
    }

    @Override
    protected void addNotify() {
        // With no provider manager there are no keys, so createNodes is not called and the node
        // has no children.
        if (workspaceSettings.getTinProviderManager() == null) {
            setKeys(new ArrayList<>());
        } else {
            // The settings object itself is the one key, so createNodes builds every child from it
            // in a single call.
            ArrayList<ICommonWorkspaceSettings> keys = new ArrayList<>();
            keys.add(workspaceSettings);
            setKeys(keys);
        }
    }

    @Override
    protected Node[] createNodes(ICommonWorkspaceSettings key) {
        try {
            if (key == null) {
                return new Node[0];
            }
            List<ITINIdentifier> dataObjects = key.getTinProviderManager().getResultantDataObjectsForActiveReadProviders();

            // Example: with a maximum of 100, 101 TINs become range nodes, while 100 TINs become
            // 100 file nodes.
            if (dataObjects != null && dataObjects.size() > maxTreeViewTinsPerParentNode) {
                return getTruncatedNodeArray(key, dataObjects);
            } else {
                if (dataObjects == null || dataObjects.isEmpty()) {
                    return new Node[0];
                }

                Node[] nodeArray = new TinFileNode[dataObjects.size()];
                // Each file node gets its neighbours for lap/gap comparison; the first gets a null
                // previous and the last a null next.
                ITINIdentifier previousObject = null;
                for (int i = 0; i < dataObjects.size(); i++) {
                    ITINIdentifier nextObject = null;
                    if (i < dataObjects.size() - 1) {
                        nextObject = dataObjects.get(i + 1);
                    }
                    nodeArray[i] = new TinFileNode(key, previousObject, dataObjects.get(i), i, nextObject);
                    previousObject = dataObjects.get(i);
                }
                return nodeArray;
            }
        } finally {
            nodesCreated = true;
        }
    }

    /**
     * Splits the list into contiguous index ranges. nodecount starts at size / width and is
     * divided by width, while multiplier grows by width, until at most width ranges remain; each
     * range spans width*multiplier TINs, and one more range is added for a remainder. Example:
     * 1050 TINs, width 10: 105 becomes 10 with multiplier 10, 1000 % 1050 > 0 adds an eleventh,
     * giving 0-99 up to 900-999, then 1000-1049.
     */
    private Node[] getTruncatedNodeArray(ICommonWorkspaceSettings key, List<ITINIdentifier> dataObjects) {
        int nodecount = dataObjects.size() / treeViewTinsPerRangeNode;
        int multiplier = 1;
        while (nodecount > treeViewTinsPerRangeNode) {
            nodecount = nodecount / treeViewTinsPerRangeNode;
            multiplier = multiplier * treeViewTinsPerRangeNode;

        }
        nodecount = nodecount + (((nodecount * multiplier * treeViewTinsPerRangeNode) % dataObjects.size()) > 0 ? 1 : 0);
        Node[] nodeArray = new TinRangeNode[nodecount];

        for (int i = 0; i < nodeArray.length; i++) {
            int bottom = i * treeViewTinsPerRangeNode * multiplier;
            int top = (i + 1) * treeViewTinsPerRangeNode * multiplier - 1;
            if (top > dataObjects.size() - 1) {
                top = dataObjects.size() - 1;
            }
            nodeArray[i] = new TinRangeNode(key, maxTreeViewTinsPerParentNode, treeViewTinsPerRangeNode, bottom, top);
        }
        return nodeArray;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Events that arrive before the container is attached to a node are ignored.
        if (getNode() == null) {
            return;
        }
        if (evt.getPropertyName().equals("tinprovidersettingschanged") || evt.getPropertyName().equals("tingridchanged") || evt.getPropertyName().equals("timezonefordisplaychanged")) {
            //If the readProviderSettings changed we need to recalc our keys
            getNode().setName("");
            // Rebuilding the key reruns createNodes against the new provider list, and the checker
            // restarts because its indicators belong to the old list.
            refreshKey(workspaceSettings);
            startIconNodeChecker();
            
            
        } else if (evt.getPropertyName().equals(NODEICONCHECKERFINISHED)) {
            ((TinNode)getNode()).iconBase = null;
            refreshKey(workspaceSettings);
            // Range nodes cache one icon per range, so each is cleared before refresh redraws
            // them.
            if (nodesCreated) {
                for (Node n : nodes) {
                    if (n instanceof TinRangeNode) {
                        ((TinRangeNode) n).clearIconBase();
                    }
                }
                refresh();
            }
        }

    }

    private void startIconNodeChecker() {
        // Only the newest checker keeps running: the old one is flagged to stop at its next loop
        // step, though its finally block still posts a finished event.
        if (nodeIconChecker != null) {
            nodeIconChecker.die();
        }
        nodeIconChecker = new NodeIconChecker(this);
        Thread t = new Thread(nodeIconChecker, "populate icon nodes for " + workspaceSettings.getName());
        t.start();
    }

    /**
     * Background job that labels aggregation groups and then fills tinNodeIcons; die is checked
     * once per TIN.
     */
    private class NodeIconChecker implements Runnable {

        boolean die = false;
        private final TinNodeContainer parent;

        public NodeIconChecker(TinNodeContainer parent) {
            this.parent = parent;
        }

        public void die() {
            die = true;
        }

        @Override
        public void run() {

            try {
                List<ITINIdentifier> dataObjects = workspaceSettings.getTinProviderManager().getResultantDataObjectsForActiveReadProviders();
                labelAndGroupIDs(dataObjects);
                ITINIdentifier previousObject = null;
                tinNodeIcons = new ITINIdentifier.LapOrGap[dataObjects.size()];
                for (int i = 0; i < dataObjects.size(); i++) {
                    if (die) {
                        return;
                    }
                    ITINIdentifier nextObject = null;
                    if (i < dataObjects.size() - 1) {
                        nextObject = dataObjects.get(i + 1);
                    }
                    // Compares each TIN with its predecessor and successor, the same neighbours
                    // createNodes gives the file nodes.
                    tinNodeIcons[i] = dataObjects.get(i).getLapOrGapIndicator(previousObject, nextObject);
                    previousObject = dataObjects.get(i);
                }
            } finally {

                // Runs on every exit, including die and exceptions; the event carries the die flag
                // as its new value and reaches propertyChange on the event thread.
                SwingUtilities.invokeLater(() -> parent.propertyChange(new PropertyChangeEvent(TinNodeContainer.this, NODEICONCHECKERFINISHED, 0, die)));
            }
        }

        /**
         * Temporal aggregation sets every TIN's spatial group number to -1 and Spatial sets -3;
         * any other type hands grouping to ITINIdentifier.getSpatialAggregationGroups with an
         * empty list and true.
         */
        private void labelAndGroupIDs(List<ITINIdentifier> dataObjects) {     
            if(workspaceSettings.getTinProviderManager().getAggregationTypeForReadProviders() == ITINProviderReadSettings.AggregationType.Temporal){
                for(ITINIdentifier obj : dataObjects){
                    obj.setSpatialAggregationGroupNumber(-1);
                }
            }else if(workspaceSettings.getTinProviderManager().getAggregationTypeForReadProviders() == ITINProviderReadSettings.AggregationType.Spatial){                    
                for(ITINIdentifier obj : dataObjects){
                    obj.setSpatialAggregationGroupNumber(-3);
                }
            }else{
                ITINIdentifier.getSpatialAggregationGroups(new ArrayList(), true, dataObjects);
            }

        }

    }

    

}
