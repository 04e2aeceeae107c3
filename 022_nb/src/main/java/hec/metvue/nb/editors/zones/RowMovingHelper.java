/*
 * Moves the selected rows of the zone editor's outline up or down by one place, keeping the Swing
 * tree and the zone manager's lists in step. A move reads the selected nodes from the outline's
 * rows and turns them into child indices under their shared parent. It reorders the tree nodes,
 * then applies the same index shift to the zone list, or to a zone's polygon list found by name.
 * Polygons at the edge of their zone cross into the neighbouring zone instead. Every move ends by
 * handing the zone manager back to the settings, refreshing the node container and reselecting the
 * moved nodes.
 */
package hec.metvue.nb.editors.zones;

import hec.metvue.gui.prefs.workspace.ZoneManager;
import hec.metvue.nb.nodes.ZoneManagerNodeContainer;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IPolygon;
import hec.metvue.util.interfaces.prefs.IZone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.netbeans.swing.outline.Outline;
import org.netbeans.swing.outline.OutlineModel;

public class RowMovingHelper {
  private ZoneManager zoneManager;
  private final Outline zoneOutline;
  private ZoneEditorTreeModel treeModel;
  private final ZoneManagerNodeContainer zoneManagerNodeContainer;
  private ICommonWorkspaceSettings commonSettings;

  public RowMovingHelper(ZoneManager zoneManager, ZoneEditorTreeModel treeModel,
      Outline zoneOutline,
      ICommonWorkspaceSettings commonSettings, ZoneManagerNodeContainer zoneManagerNodeContainer) {
    this.zoneManager = zoneManager;
    this.treeModel = treeModel;
    this.zoneOutline = zoneOutline;
    this.commonSettings = commonSettings;
    this.zoneManagerNodeContainer = zoneManagerNodeContainer;
  }

  /**
   * Replaces the zone manager, tree model and settings that later moves act on; the outline is
   * kept and only given the new model.
   */
  void updateSettings(ICommonWorkspaceSettings commonSettings, ZoneManager zoneManager,
      ZoneEditorTreeModel treeModel, OutlineModel model) {
    this.commonSettings = commonSettings;
    this.zoneManager = zoneManager;
    this.treeModel = treeModel;
    this.zoneOutline.setModel(model);
  }

  /**
   * Expects a non-empty selection whose nodes share one parent. The insert index is the smallest
   * selected index plus one: with indices 2 and 3, both are removed and reinserted from index 3,
   * landing at 3 and 4, so the sibling that was at 4 shifts up to 2.
   */
  void moveDownButtonClicked() {
    List<DefaultMutableTreeNode> selectedNodes = getSelectedNodes();
    boolean allNodesAreZones = areAllNodesZones(selectedNodes);
    TreeNode parentNode = selectedNodes.get(0).getParent();
    List<Integer> selectedNodeIndices = getSelectedNodeIndices(selectedNodes);
    int insertIndex = selectedNodeIndices.get(0) + 1;
    if (allNodesAreZones) {
      moveTreeNodes(insertIndex, selectedNodes, (MutableTreeNode) parentNode);
      moveZoneManagerZoneNodes(selectedNodeIndices, insertIndex);
    } else {
      // Polygons are being moved, so the shared parent is their zone node.
      ZoneTreeNode currentZone = (ZoneTreeNode) parentNode;
      int index = parentNode.getIndex(selectedNodes.get(selectedNodes.size() - 1));

      IZone currentIZone = getZoneByName(currentZone.getZone().getName());

      // If the last selected polygon has a sibling below it, the move stays inside the zone;
      // otherwise this branch assumes a next zone exists and moves the polygons to its top.
      if (index < parentNode.getChildCount() - 1) {
        moveTreeNodes(insertIndex, selectedNodes, (MutableTreeNode) parentNode);
        moveZoneManagerPolygonNodes(currentIZone, selectedNodeIndices, insertIndex);
      } else {
        int nextZoneIndex = parentNode.getParent().getIndex(parentNode) + 1;
        DefaultMutableTreeNode nextZoneNode = (DefaultMutableTreeNode) parentNode.getParent()
            .getChildAt(nextZoneIndex);

        IZone nextIZone = getZoneByName(((ZoneTreeNode) nextZoneNode).getZone().getName());
        moveZoneManagerPolygonNodesToNewZone(currentIZone, nextIZone, selectedNodeIndices, false);

        zoneOutline.expandPath(new TreePath(nextZoneNode.getPath()));
        ZoneTreeNode nextZone = (ZoneTreeNode) nextZoneNode;

        // Inserting at 0 in reverse order keeps the polygons in their original order at the head
        // of the next zone, and insert also detaches each one from the current zone. This bypasses
        // the tree model's insert events, so updateTreeUI has to notify the outline.
        for (int i = selectedNodes.size() - 1; i >= 0; i--) {
          DefaultMutableTreeNode node = selectedNodes.get(i);
          PolygonTreeNode polyNode = (PolygonTreeNode) node;
          nextZone.insert(polyNode, 0);
        }
        updateTreeUI(new ArrayList<>(Arrays.asList(nextZone, currentZone)));

      }
    }
    // The zone manager was changed in place, so it is handed back to the settings and the
    // container's keys are refreshed. The moved nodes are then reselected at their new rows.
    commonSettings.setZoneManager(zoneManager);
    zoneManagerNodeContainer.refreshKeys();
    selectNodes(selectedNodes);
  }

  void moveUpButtonClicked() {
    List<DefaultMutableTreeNode> selectedNodes = getSelectedNodes();
    boolean allNodesAreZones = areAllNodesZones(selectedNodes);
    TreeNode parentNode = selectedNodes.get(0).getParent();
    List<Integer> selectedNodeIndices = getSelectedNodeIndices(selectedNodes);
    // Mirror of moving down: with indices 2 and 3, reinsertion starts at 1, so they land at 1 and
    // 2.
    int insertIndex = selectedNodeIndices.get(0) - 1;
    if (allNodesAreZones) {
      moveTreeNodes(insertIndex, selectedNodes, (MutableTreeNode) parentNode);
      moveZoneManagerZoneNodes(selectedNodeIndices, insertIndex);
    } else {
      ZoneTreeNode currentZone = (ZoneTreeNode) parentNode;
      int index = parentNode.getIndex(selectedNodes.get(0));

      IZone currentIZone = getZoneByName(currentZone.getZone().getName());

      // Only when the first selected polygon is already first in its zone do the polygons cross
      // into the previous zone, where they are appended after its existing polygons.
      if (index > 0) {
        moveTreeNodes(insertIndex, selectedNodes, (MutableTreeNode) parentNode);
        moveZoneManagerPolygonNodes(currentIZone, selectedNodeIndices, insertIndex);
      } else {
        int previousZoneIndex = parentNode.getParent().getIndex(parentNode) - 1;
        DefaultMutableTreeNode previousZoneNode = (DefaultMutableTreeNode) parentNode.getParent()
            .getChildAt(previousZoneIndex);

        IZone previousIZone = getZoneByName(((ZoneTreeNode) previousZoneNode).getZone().getName());
        moveZoneManagerPolygonNodesToNewZone(currentIZone, previousIZone, selectedNodeIndices,
            true);

        zoneOutline.expandPath(new TreePath(previousZoneNode.getPath()));
        ZoneTreeNode previousZone = (ZoneTreeNode) previousZoneNode;

        // Appending in selection order keeps the original order at the end of the previous zone.
        for (DefaultMutableTreeNode node : selectedNodes) {
          PolygonTreeNode polyNode = (PolygonTreeNode) node;
          previousZone.add(polyNode);
        }
        updateTreeUI(new ArrayList<>(Arrays.asList(previousZone, currentZone)));

      }
    }
    commonSettings.setZoneManager(zoneManager);
    zoneManagerNodeContainer.refreshKeys();
    selectNodes(selectedNodes);
  }

  @SuppressWarnings("unchecked")
  List<DefaultMutableTreeNode> getSelectedNodes() {
    List<DefaultMutableTreeNode> selectedNodes = new ArrayList<>();
    // Selected rows are view rows. The outline's layout maps each row to a tree path, and rows
    // without a path are skipped.
    int[] selectedRows = zoneOutline.getSelectedRows();
    for (int selectedRow : selectedRows) {
      TreePath pathForRow = zoneOutline.getOutlineModel().getLayout().getPathForRow(selectedRow);
      if (pathForRow != null) {
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) pathForRow
            .getLastPathComponent();
        selectedNodes.add(selectedNode);
      }
    }
    return selectedNodes;
  }

  private void selectNodes(List<DefaultMutableTreeNode> selectedNodes) {
    // Row positions are looked up after the move, so they reflect the new order. The selection is
    // reset to the first node and the rest are added one by one.
    int startRow = getTreeIndexOfNode(selectedNodes.get(0));
    zoneOutline.setRowSelectionInterval(startRow, startRow);


    for (int i = 1; i < selectedNodes.size(); i++) {
      int rowIndex = getTreeIndexOfNode(selectedNodes.get(i));
      zoneOutline.addRowSelectionInterval(rowIndex, rowIndex);
    }
  }

  @SuppressWarnings("unchecked")
  private int getTreeIndexOfNode(DefaultMutableTreeNode node) {

    // Scans the visible rows and compares nodes by identity; it returns -1 when the node has no
    // visible row, such as inside a collapsed zone.
    for (int row = 0; row < zoneOutline.getRowCount(); row++) {
      TreePath pathForRow = zoneOutline.getOutlineModel().getLayout().getPathForRow(row);
      DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) pathForRow
          .getLastPathComponent();

      if (treeNode == node) {
        return row;
      }
    }
    return -1;
  }

  private void moveZoneManagerPolygonNodes(IZone zone, List<Integer> selectedNodeIndices,
      int insertIndex) {

    // Nothing changes when no zone matched by name. Tree indices are taken as positions in the
    // polygon list, and every index from the smallest to the largest selected is moved. Removal
    // runs backwards so that earlier indices stay valid, and reinsertion in reverse at insertIndex
    // keeps the block's order.
    if (zone != null) {
      List<IPolygon> polysToMove = new ArrayList<>();
      List<IPolygon> currentZonePolys = zone.getPolygons();

      for (int i = selectedNodeIndices.get(0); i <= selectedNodeIndices
          .get(selectedNodeIndices.size() - 1); i++) {
        polysToMove.add(currentZonePolys.get(i));
      }
      for (int i = selectedNodeIndices.get(selectedNodeIndices.size() - 1); i >=
          selectedNodeIndices.get(0); i--) {
        currentZonePolys.remove(i);
      }
      for (int i = polysToMove.size() - 1; i >= 0; i--) {
        currentZonePolys.add(insertIndex, polysToMove.get(i));
      }
      zone.setPolygons(currentZonePolys);

    }
  }

  private void moveZoneManagerPolygonNodesToNewZone(IZone startZone, IZone newZone,
      List<Integer> selectedNodeIndices, boolean movingUp) {

    if (startZone != null && newZone != null) {
      List<IPolygon> polysToMove = new ArrayList<>();

      List<IPolygon> currentZonePolys = startZone.getPolygons();
      List<IPolygon> newZonePolys = newZone.getPolygons();

      for (int i = selectedNodeIndices.get(0); i <=
          selectedNodeIndices.get(selectedNodeIndices.size() - 1); i++) {
        polysToMove.add(currentZonePolys.get(i));
      }
      for (int i = selectedNodeIndices.get(selectedNodeIndices.size() - 1); i >=
          selectedNodeIndices.get(0); i--) {
        currentZonePolys.remove(i);
      }
      // Moving up appends to the end of the previous zone; moving down inserts at index 0 in
      // reverse, so the block keeps its order at the head.
      if (movingUp) {
        newZonePolys.addAll(polysToMove);
      } else {
        for (int i = polysToMove.size() - 1; i >= 0; i--) {
          newZonePolys.add(0, polysToMove.get(i));
        }
      }

      // Both edited lists are set back on their zones.
      startZone.setPolygons(currentZonePolys);
      newZone.setPolygons(newZonePolys);

    }
  }

  /**
   * Uses the same remove-and-reinsert scheme as for polygons, applied to the zone manager's zone
   * list. The list's positions are taken to match the zone rows' indices in the tree.
   */
  private void moveZoneManagerZoneNodes(List<Integer> selectedNodeIndices, int insertIndex) {
    List<IZone> zonesToMove = new ArrayList<>();
    for (int i = selectedNodeIndices.get(0); i <= selectedNodeIndices
        .get(selectedNodeIndices.size() - 1);
        i++) {
      List<IZone> zoneList = zoneManager.getZoneList();
      zonesToMove.add(zoneList.get(i));
    }
    for (int i = selectedNodeIndices.get(selectedNodeIndices.size() - 1); i >= selectedNodeIndices
        .get(0);
        i--) {
      List<IZone> zoneList = zoneManager.getZoneList();
      zoneList.remove(i);
    }
    for (int i = zonesToMove.size() - 1; i >= 0; i--) {
      List<IZone> zoneList = zoneManager.getZoneList();
      zoneList.add(insertIndex, zonesToMove.get(i));
    }
  }

  /**
   * Expansion state is recorded before each node is removed through the model and restored after
   * reinsertion. Reinserting in reverse order at a single index puts the nodes back in their
   * original order.
   */
  private void moveTreeNodes(int insertIndex, List<DefaultMutableTreeNode> selectedNodes,
      MutableTreeNode parentNode) {
    List<DefaultMutableTreeNode> nodesThatAreExpanded = new ArrayList<>();
    for (DefaultMutableTreeNode node : selectedNodes) {
      if (zoneOutline.isExpanded(new TreePath(node.getPath()))) {
        nodesThatAreExpanded.add(node);
      }
      treeModel.removeNodeFromParent(node);
    }

    for (int i = selectedNodes.size() - 1; i >= 0; i--) {
      DefaultMutableTreeNode node = selectedNodes.get(i);
      treeModel.insertNodeInto(node, parentNode, insertIndex);
      if (nodesThatAreExpanded.contains(node)) {
        zoneOutline.expandPath(new TreePath(node.getPath()));
      }
    }
  }

  /**
   * Used after nodes are moved directly with insert or add, which fire no model events;
   * nodeStructureChanged tells the outline that each listed zone's children changed.
   */
  private void updateTreeUI(List<DefaultMutableTreeNode> nodesChanged) {
    for (DefaultMutableTreeNode node : nodesChanged) {
      treeModel.nodeStructureChanged(node);
    }
    zoneOutline.updateUI();
  }

  /**
   * Returns the first zone whose name equals the given one, or null if none matches, in which case
   * the polygon move methods leave everything unchanged.
   */
  private IZone getZoneByName(String zoneName) {
    for (IZone zone : zoneManager.getZoneList()) {
      if (zone.getName().equals(zoneName)) {
        return zone;
      }
    }
    return null;
  }

  /**
   * Indices are taken under the first node's parent and sorted in ascending order, so callers can
   * read the block's first and last positions from the two ends.
   */
  private List<Integer> getSelectedNodeIndices(List<DefaultMutableTreeNode> selectedNodes) {
    List<Integer> selectedIndices = new ArrayList<>();

    TreeNode parentNode = selectedNodes.get(0).getParent();
    for (DefaultMutableTreeNode node : selectedNodes) {
      int index = parentNode.getIndex(node);
      selectedIndices.add(index);
    }

    Collections.sort(selectedIndices);
    return selectedIndices;
  }

  /**
   * An empty selection returns false.
   */
  static boolean areAllNodesZones(List<DefaultMutableTreeNode> selectedNodes) {
    boolean allZones = !selectedNodes.isEmpty();

    for (DefaultMutableTreeNode node : selectedNodes) {
      if (!(node instanceof ZoneTreeNode)) {
        allZones = false;
        break;
      }
    }
    return allZones;
  }

  /**
   * Same check for polygon nodes; an empty selection returns false.
   */
  static boolean areAllNodesPolygons(List<DefaultMutableTreeNode> selectedNodes) {
    boolean allPolygons = !selectedNodes.isEmpty();

    for (DefaultMutableTreeNode node : selectedNodes) {
      if (!(node instanceof PolygonTreeNode)) {
        allPolygons = false;
        break;
      }
    }
    return allPolygons;
  }

  /**
   * Zero or one node counts as contiguous. Indices are taken under the first node's parent, so a
   * node under another parent gives -1 and fails the test.
   */
  static boolean areNodesContiguous(List<DefaultMutableTreeNode> selectedNodes) {
    boolean contiguous = true;
    if (selectedNodes.size() > 1) {
      TreeNode parentNode = selectedNodes.get(0).getParent();
      List<Integer> selectedNodeIndices = new ArrayList<>();
      for (DefaultMutableTreeNode node : selectedNodes) {
        int index = parentNode.getIndex(node);
        selectedNodeIndices.add(index);
      }

      contiguous = areIntegersContiguous(selectedNodeIndices);
    }
    return contiguous;
  }

  private static boolean areIntegersContiguous(List<Integer> integers) {
    if (integers.contains(-1)) {
      // -1 returned from treeNode.getIndex(treeNode) if treeNode isn't in treeNode.getParent()
      return false;
    }
    if (integers.size() < 2) {
      return true;
    }
    // Sorting changes the caller's list. For 3, 1, 2 the sorted list 1, 2, 3 passes; for 1, 3 the
    // gap fails.
    Collections.sort(integers);
    for (int i = 1; i < integers.size(); i++) {
      if (integers.get(i) != (integers.get(i - 1) + 1)) {
        return false;
      }
    }
    return true;
  }
}
