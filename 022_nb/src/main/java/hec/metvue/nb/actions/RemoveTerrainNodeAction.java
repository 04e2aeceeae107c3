package hec.metvue.nb.actions;

import hec.metvue.nb.nodes.TerrainNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.openide.nodes.Node;

public final class RemoveTerrainNodeAction extends AbstractAction
{

    private final TerrainNode _node;
    private final Runnable _postRemoveAction;

    /**
     *
     * @param node - node to remove
     * @param postRemoveAction - action run after the node is removed from the
     * children of its parent
     */
    public RemoveTerrainNodeAction(TerrainNode node, Runnable postRemoveAction)
    {
        super("Remove TIF " + node.getName());
        _node = node;
        _postRemoveAction = postRemoveAction;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Removes the node from its parent's children first, then runs the callback, in that
        // order.
        Node parentNode = _node.getParentNode();
        parentNode.getChildren().remove(new Node[]{_node});
        _postRemoveAction.run();
    }
}
