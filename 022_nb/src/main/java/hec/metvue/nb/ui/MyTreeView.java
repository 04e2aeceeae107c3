/*
 * Explorer tree view that installs MyNodeRenderer and keeps its own copy of the current node
 * selection. selectionChanged limits multi-selection to nodes of one kind, either all TinFileNode
 * or all MapFileNode, and passes each accepted selection to the default property sheet before
 * handing it to the superclass. The stored selection then drives the helpers for programmatic
 * selection, parent checks and property-set lookup. Other methods search the tree for the node
 * bound to a given workspace-settings object, expand and collapse every row, and restore the
 * vertical scroll position after a selection change.
 */
package hec.metvue.nb.ui;

import hec.metvue.nb.nodes.MapFileNode;
import hec.metvue.nb.nodes.MetVueNode;
import hec.metvue.nb.nodes.TinFileNode;
import hec.metvue.nb.nodes.TinNode;
import hec.metvue.nb.nodes.TinRangeNode;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.beans.PropertyVetoException;

import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.netbeans.core.windows.view.ui.NbSheet;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.BeanTreeView;
import org.openide.explorer.view.Visualizer;
import org.openide.nodes.Node;

public class MyTreeView extends BeanTreeView {
  /**
   * Set only in selectionChanged and only when the selection really differs, so it holds the last
   * accepted selection, or null before any.
   */
  private transient Node[] selectedNodes = null;

  public MyTreeView() {
    DefaultTreeModel dtm = (DefaultTreeModel) tree.getModel();
    dtm.asksAllowsChildren();
    // Every cell in this tree is drawn by MyNodeRenderer.
    tree.setCellRenderer(new MyNodeRenderer());
  }

  /**
   * Expanding rows can add new rows beneath them, so the method calls itself on the range of rows
   * that appeared. For example, 3 rows can grow to 8 after expansion, which leads to a second pass
   * over rows 3 to 7. It stops once a pass adds no rows.
   */
  private void expandAllNodes(int startingIndex, int rowCount) {
    for (int i = startingIndex; i < rowCount; ++i) {
      tree.expandRow(i);
    }

    if (tree.getRowCount() != rowCount) {
      expandAllNodes(rowCount, tree.getRowCount());
    }
  }

  private void collapseAllNodes(int startingIndex) {
    for (int i = startingIndex; i > 0; --i) {
      tree.collapseRow(i);
    }
  }

  @Override
  public boolean isPopupAllowed() {
    return isEnabled() && super.isPopupAllowed();
  }

  public void setSelectedNode(Node node) {
    if (node == null) {
      tree.clearSelection();
      return;
    }

    DefaultTreeModel model = (DefaultTreeModel) tree.getModel();

    // When the stored selection already has several nodes of the same kind as node, the current
    // multi-selection is kept instead of being narrowed to the one node.
    if (selectedNodes != null && selectedNodes.length > 1 && multiSelectionEnabled(node)) {
      preserveScrollbarLocation(() -> {
        // the selection is left unchanged for multi-selections
      });
    } else {
      TreePath[] paths = new TreePath[1];

      for (int i = 0; i < paths.length; ++i) {
        // The explorer node is mapped to its visualizer tree node, and the path from the root to
        // it is what JTree selects.
        TreeNode treeNode = Visualizer.findVisualizer(node);
        paths[i] = new TreePath(model.getPathToRoot(treeNode));
      }
      selectPath(paths);
    }
  }

  public Node getAssociatedNodeForSettings(ICommonWorkspaceSettings settings) {
    TreeNode root = (TreeNode) tree.getModel().getRoot();
    return traverseNodesToFindMatch(root, settings);
  }

  /**
   * Depth-first search in pre-order that returns the first MetVueNode whose settings equal the
   * argument. It does not descend below TinNode, TinFileNode or TinRangeNode, so matches under
   * those nodes are never found. It returns null when nothing matches.
   */
  private Node traverseNodesToFindMatch(TreeNode root, ICommonWorkspaceSettings settings) {
    Node retval = isThisTreeNodeAssociatedWithSettings(root, settings);
    Node visualizerNode = Visualizer.findNode(root);

    if (retval == null
            && !(visualizerNode instanceof TinNode) && !(visualizerNode instanceof TinFileNode) && !(visualizerNode instanceof TinRangeNode)) {
      for (int i = 0; i < root.getChildCount(); ++i) {
        retval = traverseNodesToFindMatch(root.getChildAt(i), settings);
        if (retval != null) {
          break;
        }
      }
    }

    return retval;
  }

  private Node isThisTreeNodeAssociatedWithSettings(TreeNode treeNode, ICommonWorkspaceSettings settings) {
    Node retval = null;

    Node node = Visualizer.findNode(treeNode);
    if (node instanceof MetVueNode && ((MetVueNode) node).getSettings().equals(settings)) {
      retval = node;
    }

    return retval;
  }

  private void selectPath(TreePath[] path) {
    preserveScrollbarLocation(() -> {
      tree.setSelectionPaths(path);
    });
  }

  /**
   * Runs the given action and afterwards restores the position of the
   * vertical scrollbar.
   */
  private void preserveScrollbarLocation(Runnable runner) {
    // The old position stays -1 when the view has no vertical scrollbar, but it is only used when
    // a scrollbar exists.
    JScrollBar pane = getVerticalScrollBar();
    int oldPosition = -1;

    if (pane != null) {
      oldPosition = pane.getValue();
    }

    final int position = oldPosition;
    runner.run();

    if (pane != null) {
      // The restore is queued with invokeLater instead of being applied at once, so it runs after
      // the current event has finished.
      SwingUtilities.invokeLater(()
              -> {
        pane.setValue(position);
      });
    }
  }

  /**
   * True only when exactly one node is selected and that node is a direct child of node. Deeper
   * descendants do not count.
   */
  public boolean isParentOfSelectedNode(Node node) {
    boolean retval = false;

    if (node != null && node.getChildren() != null && node.getChildren().getNodes() != null
            && selectedNodes != null && selectedNodes.length == 1) {
      for (Node child : node.getChildren().getNodes()) {
        if (child != null && child.equals(selectedNodes[0])) {
          retval = true;
          break;
        }
      }
    }

    return retval;
  }

  /**
   * Multi-selection is enabled if all the selected nodes are of the same kind
   * as the given node (TIN file nodes or map file nodes)
   *
   * @param node the node to check
   * @return boolean
   */
  private boolean multiSelectionEnabled(Node node) {
    if (node instanceof TinFileNode) {
      for (Node n : selectedNodes) {
        if (!(n instanceof TinFileNode)) {
          return false;
        }
      }
      return true;
    } else if (node instanceof MapFileNode) {
      for (Node n : selectedNodes) {
        if (!(n instanceof MapFileNode)) {
          return false;
        }
      }
      return true;
    }

    return false;
  }

  @Override
  protected void selectionChanged(Node[] nodes, ExplorerManager em) throws PropertyVetoException {
    // A mixed multi-selection, for example a TIN file together with a map file, is reduced to its
    // first node only.
    if (nodes != null && nodes.length > 1 && !isSameKindSelection(nodes)) {
      nodes = new Node[]{nodes[0]};
    }

    // An unchanged selection is ignored, so the property sheet and the superclass are not updated
    // again.
    if (isSelectionChanged(nodes)) {
      selectedNodes = nodes;

      if (nodes != null) {
        NbSheet.findDefault().setNodes(nodes);
      }

      super.selectionChanged(nodes, em);
    }
  }

  /**
   * Each node must share TinFileNode or MapFileNode type with nodes[0]. If nodes[0] is neither
   * type, the method returns false.
   */
  private boolean isSameKindSelection(Node[] nodes) {
    for (Node n : nodes) {
      if (!(nodes[0] instanceof TinFileNode && n instanceof TinFileNode)
              && !(nodes[0] instanceof MapFileNode && n instanceof MapFileNode)) {
        return false;
      }
    }
    return true;
  }

  /**
   * A null on either side, or a different length, counts as a change. Otherwise the nodes are
   * compared pairwise with equals, so the same nodes in a different order also count as changed.
   */
  private boolean isSelectionChanged(Node[] nodes) {
    if (nodes == null || selectedNodes == null || nodes.length != selectedNodes.length) {
      return true;
    }

    for (int i = 0; i < nodes.length; ++i) {
      if (!nodes[i].equals(selectedNodes[i])) {
        return true;
      }
    }

    return false;
  }

  /**
   * Expands every row and then collapses the rows again, which makes the view build a visualizer
   * for every node.
   */
  public void touchAllNodes() {
    expandAllNodes(1, tree.getRowCount());
    collapseAllNodes(tree.getRowCount());
  }

  public Node.PropertySet[] getPropertySetOfSelectedNode() {
    Node.PropertySet[] retval = null;

    // Only the first selected node's property sets are returned. The result is null when nothing
    // is selected.
    if (selectedNodes != null && selectedNodes.length > 0 && selectedNodes[0] != null) {
      retval = selectedNodes[0].getPropertySets();
    }

    return retval;
  }
}
