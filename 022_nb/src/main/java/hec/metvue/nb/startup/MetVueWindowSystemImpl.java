package hec.metvue.nb.startup;

import hec.metvue.nb.helpers.CommandLineProcessor;
import hec.metvue.nb.nodes.MapPanelNode;
import hec.metvue.nb.nodes.WorkSessionNode;
import hec.metvue.nb.nodes.WorkstationManagerNode;
import hec.metvue.nb.topcomponents.WorkstationTreeViewTopComponent;

import javax.swing.SwingUtilities;

import org.netbeans.core.windows.WindowSystemImpl;
import org.openide.nodes.Node;

public class MetVueWindowSystemImpl extends WindowSystemImpl {
    protected boolean _remoteShowOverride = false;

    @Override
    public void show() {
        // In start-invisible mode the frame is never shown, but the ready steps still run on the
        // event thread.
        if (CommandLineProcessor.StartInvisible && !_remoteShowOverride) {
            SwingUtilities.invokeLater(new Installer.ServerRunnable());
        } else {
            super.show();
        }
    }

    public void setRemoteOverride(boolean override) {
        _remoteShowOverride = override;
    }

    /**
     * Call this to get the lazy nodes to actually get created.
     */
    public void reloadNodes() {
        // Does nothing unless the window is hidden, because in that case the tree view never
        // expands nodes on its own.
        if (CommandLineProcessor.StartInvisible && !_remoteShowOverride) {
            WorkstationManagerNode workstationNode =
                    (WorkstationManagerNode) WorkstationTreeViewTopComponent.findInstance().getExplorerManager().getRootContext();
            // Once nodes are created, they remain as children until restart, so creating them here allows us to get
            //  a node for the workstation for later
            workstationNode.createNodes();

            // get all sessions and populate the lazy worksession nodes
            for (Node node : workstationNode.getChildren().getNodes()) {
                if (node instanceof WorkSessionNode) {
                    // get the children nodes for each worksession, this should populate the MapPanelNode
                    for (Node mapNode : node.getChildren().getNodes()) {
                        if (mapNode instanceof MapPanelNode) {
                            // The result is discarded; asking for the nodes is what makes the lazy
                            // children get created.
                            mapNode.getChildren().getNodes();
                        }
                    }
                }
            }
        }
    }

}
