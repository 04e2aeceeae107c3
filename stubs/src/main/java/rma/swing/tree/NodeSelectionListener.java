/* Stand-in for the Swing library's NodeSelectionListener: a mouse listener on a tree that toggles the check box of
   the CheckBoxNode clicked and tells its NodeSelectedListeners. */
package rma.swing.tree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import rma.swing.event.NodeSelectedListener;

public class NodeSelectionListener extends MouseAdapter {
    private final JTree _tree;
    private final List<NodeSelectedListener> _listeners = new ArrayList<>();

    public NodeSelectionListener(JTree tree) {
        _tree = tree;
    }

    public void addNodeSelectedListener(NodeSelectedListener l) {
        _listeners.add(l);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        TreePath path = _tree.getPathForLocation(e.getX(), e.getY());
        if (path == null || !(path.getLastPathComponent() instanceof CheckBoxNode)) {
            return;
        }
        CheckBoxNode node = (CheckBoxNode) path.getLastPathComponent();
        node.setSelected(!node.isSelected());
        if (_tree.getModel() instanceof DefaultTreeModel) {
            ((DefaultTreeModel) _tree.getModel()).nodeChanged(node);
        }
        for (NodeSelectedListener l : new ArrayList<>(_listeners)) {
            l.nodeSelected(node);
        }
    }
}
