/*
 * Shows the workspace's zones as top-level rows of a NetBeans Outline, with each zone's polygons
 * as child rows, and keeps that tree, a local ZoneManager and the shared workspace settings in
 * step as the user adds, edits, removes and reorders entries. updateSettings rebuilds the tree
 * from the settings and passes the new models to RowMovingHelper, which supplies the selected
 * nodes and performs the up/down moves. Add and Edit open a PolygonMoverDlg with two callbacks:
 * applyZoneChangesActions writes the dialog's zone into the tree and the ZoneManager, and
 * editZoneClosingAction restores the buttons. Each settled selection change recomputes which
 * buttons are enabled and publishes the selected polygons through the settings for drawing.
 */
package hec.metvue.nb.editors.zones;

import hec.metvue.gui.maplayer.ZonePolygonDrawHelper;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.prefs.workspace.ZoneManager;
import hec.metvue.nb.actions.AddPolygonsToZoneAction;
import hec.metvue.nb.nodes.ZoneManagerNodeContainer;
import hec.metvue.nb.ui.AnnotationToolbar;
import hec.metvue.nb.ui.StudyToolbar;
import hec.metvue.util.interfaces.IZonePolygonDrawHelper;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IPolygon;
import hec.metvue.util.interfaces.prefs.IZone;

import java.awt.Frame;
import java.awt.Toolkit;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.netbeans.swing.outline.DefaultOutlineModel;
import org.netbeans.swing.outline.OutlineModel;
import org.openide.util.Lookup;

/**
 * A JPanel that displays the zones and polygons of a workspace in an outline
 * and lets the user add, edit, remove and reorder them.
 *
 */
public class ZoneEditorPanel extends javax.swing.JPanel{
    /**
     * Owner frame used to place the add/edit dialog and the remove confirmation.
     */
    private final transient Frame parentFrame;
    /**
     * Created once in the constructor and re-pointed at the new models by every updateSettings
     * call.
     */
    private final RowMovingHelper rowMovingHelper;
    private transient ICommonWorkspaceSettings commonSettings;
    private ZoneEditorTreeModel treeModel;
    private final transient ZoneManagerNodeContainer zoneManagerNodeContainer;
    /**
     * The current add/edit dialog, or null before one has been opened; while it is visible, Edit
     * and Remove stay disabled and polygon drawing uses the dialog's own helper.
     */
    private PolygonMoverDlg dlg = null;
    //Used for comparing original and possibly edited zones
    private transient IZone originalZone;
    /**
     * The tree node of the zone being edited, paired with originalZone; a null originalZone tells
     * applyZoneChangesActions to add a new zone instead of replacing this node.
     */
    private ZoneTreeNode originalZoneTreeNode;
    /**
     * Built from the settings in updateSettings; add, edit and remove change this instance and
     * then push it back with commonSettings.setZoneManager.
     */
    private transient ZoneManager zoneManager;


    /**
     * Constructor.
     *
     * @param parent caller.
     * @param commonSettings Workspace settings.
     * @param zoneManagerNodeContainer Zone Manager.
     *
     */
    public ZoneEditorPanel(Frame parent, ICommonWorkspaceSettings commonSettings,
                           ZoneManagerNodeContainer zoneManagerNodeContainer) {
        initComponents();

        this.zoneManagerNodeContainer = zoneManagerNodeContainer;
        parentFrame = parent;
        // Icons are looked up through the class loader registered in the global Lookup rather than
        // this class's own loader.
        ClassLoader syscl = Lookup.getDefault().lookup(ClassLoader.class);

        URL downArrow = syscl.getResource("hec/metvue/util/resources/icons/DownArrow.png");

        // If the icon resource is missing, the button keeps the text label set in initComponents.
        if (downArrow != null) {

            // Create java image from URL
            java.awt.Image img = Toolkit.getDefaultToolkit().getImage(downArrow);

            // Get java image as icon.
            ImageIcon moveDownIcon = new ImageIcon(img);

            // Remove text from button.
            moveDownButton.setText("");

            // Set icon
            moveDownButton.setIcon(moveDownIcon);

        }
        URL upArrow = syscl.getResource("hec/metvue/util/resources/icons/UpArrow.png");

        if (upArrow != null) {

            // Create java image from URL
            java.awt.Image img = Toolkit.getDefaultToolkit().getImage(upArrow);

            // Get java image as icon.
            ImageIcon upIcon = new ImageIcon(img);

            // Remove text from button.
            moveUpButton.setText("");

            // Set icon
            moveUpButton.setIcon(upIcon);

        }
        // Nothing is selected yet, so move, edit and remove start disabled; addButton is enabled
        // by updateSettings.
        moveUpButton.setEnabled(false);
        moveDownButton.setEnabled(false);

        editButton.setEnabled(false);
        removeButton.setEnabled(false);

        // Create custom cell renderer for the tree
        zoneOutline.setDefaultRenderer(String.class, new ZoneOutlineCellRenderer());

        zoneOutline.getTableHeader().setReorderingAllowed(false);
        zoneOutline.setRowSorter(null);
        zoneOutline.setRenderDataProvider(new ZoneEditorRenderer(zoneOutline));

        // Events with getValueIsAdjusting set are skipped, so a drag or shift-click selection
        // triggers one update when it settles.
        zoneOutline.getSelectionModel().addListSelectionListener((ListSelectionEvent listSelectionEvent) -> {
            if (!listSelectionEvent.getValueIsAdjusting()) {
                selectionChanged(getSelectedNodes());
            }
        });

        // The helper must exist before updateSettings runs, because updateSettings passes the
        // freshly built zone manager, tree model and outline model to it.
        rowMovingHelper = new RowMovingHelper(zoneManager, treeModel, zoneOutline, commonSettings, zoneManagerNodeContainer);

        updateSettings(commonSettings);
    }

    /**
     * Updates the settings whenever displaying a new project.
     *
     * @param commonSettings Workspace settings.
     */
    public void updateSettings(ICommonWorkspaceSettings commonSettings) {
        // Edits in this panel go to this ZoneManager, which is built from the settings' zone
        // manager and node; the outline itself is built from the settings' zone list by
        // createNodeHierarchy.
        zoneManager = new ZoneManager(commonSettings.getZoneManager(), commonSettings.getNode());

        this.commonSettings = commonSettings;
        // commonSettings must be assigned before this call, because createNodeHierarchy reads the
        // zone list from it.
        DefaultMutableTreeNode rootNode = createNodeHierarchy();

        treeModel = new ZoneEditorTreeModel(rootNode);
        ZoneEditorRowModel rowModel = new ZoneEditorRowModel(treeModel.getRootNode());

        OutlineModel model = DefaultOutlineModel.createOutlineModel(treeModel, rowModel);

        zoneOutline.setModel(model);

        enablePanel(true);

        addButton.setEnabled(true);

        // The outline model is replaced above, so the row-moving helper has to receive the new
        // tree and outline models or it would keep moving rows in the old ones.
        rowMovingHelper.updateSettings(commonSettings, zoneManager, treeModel, model);
    }

    /**
     * Creates hierarchical nodes from a list of zones.
     */
    private DefaultMutableTreeNode createNodeHierarchy() {
        // Tree order matches list order: zone i becomes root child i, and polygon j of that zone
        // becomes child j of its zone node.
        List<IZone> zones = commonSettings.getZoneManager().getZoneList();
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode();

        for (int i = 0; i < zones.size(); i++) {
            IZone zone = zones.get(i);
            ZoneTreeNode zoneTreeNode = new ZoneTreeNode(zone);

            for (int j = 0; j < zone.getPolygons().size(); j++) {
                PolygonTreeNode pNode = new PolygonTreeNode(zone.getPolygons().get(j));
                zoneTreeNode.insert(pNode, j);
            }

            rootNode.insert(zoneTreeNode, i);
        }

        return rootNode;
    }

    /**
     * RowMovingHelper decides which outline rows count as selected; the panel uses its result
     * everywhere.
     */
    List<DefaultMutableTreeNode> getSelectedNodes() {
        return rowMovingHelper.getSelectedNodes();
    }

    /**
     * Updates the enabled state of the move up/down arrows depending on the
     * selection state of the zones/polygons and their location in the tree.
     */
    private void updateUpDownArrowsEnabled(List<DefaultMutableTreeNode> selectedNodes) {
        //test if selection consists of contiguous zones
        if (RowMovingHelper.areAllNodesZones(selectedNodes) && RowMovingHelper.areNodesContiguous(selectedNodes)) {
            // Callers pass a non-empty list (selectionChanged checks this). Only the first and
            // last selected zones matter: with 3 zones and zones 1..2 selected, up is enabled (1 >
            // 0) and down is disabled (2 is not below 3 - 1).
            DefaultMutableTreeNode selectedNode = selectedNodes.get(0);
            final TreeNode parentNode = selectedNode.getParent();
            int nodeCount = parentNode.getChildCount();

            moveUpButton.setEnabled(parentNode.getIndex(selectedNode) > 0);
            selectedNode = selectedNodes.get(selectedNodes.size() - 1);
            moveDownButton.setEnabled(parentNode.getIndex(selectedNode) < (nodeCount - 1));
        } //test if the selection consists of contiguous polygons
        else if (RowMovingHelper.areAllNodesPolygons(selectedNodes) && RowMovingHelper.areNodesContiguous(selectedNodes)) {
            DefaultMutableTreeNode selectedNode = selectedNodes.get(0);
            final TreeNode parentNode = selectedNode.getParent();
            int nodeCount = parentNode.getChildCount();

            int firstPolyIndex = parentNode.getIndex(selectedNode);
            int currentZoneIndex = parentNode.getParent().getIndex(parentNode);

            //if highest located polygon in zone, enable move up arrow
            if (firstPolyIndex == 0 && currentZoneIndex > 0) {
                moveUpButton.setEnabled(true);
            } else {
                moveUpButton.setEnabled(firstPolyIndex > 0);
            }

            //if lowest located polygon in zone, enable move down arrow
            int lastPolyIndex = parentNode.getIndex(selectedNodes.get(selectedNodes.size() - 1));
            // Mirror of the up case: the last polygon of a zone keeps down enabled only when a
            // later zone exists.
            if (lastPolyIndex == (nodeCount - 1) && currentZoneIndex < (parentNode.getParent().getChildCount() - 1)) {
                moveDownButton.setEnabled(true);
            } else {
                moveDownButton.setEnabled(lastPolyIndex < (nodeCount - 1));
            }
        } else {
            // Mixed zone/polygon selections and non-contiguous selections cannot be moved.
            moveUpButton.setEnabled(false);
            moveDownButton.setEnabled(false);
        }
    }

    /**
     * Enables or disable the edit/remove JButtons whenever a selection is
     * changed.
     *
     * @param selectedNodes - selected nodes
     */
    private void selectionChanged(List<DefaultMutableTreeNode> selectedNodes) {
        // An empty selection changes nothing, so the buttons keep their previous states.
        if (!selectedNodes.isEmpty()) {
            updateUpDownArrowsEnabled(selectedNodes);
            //enable edit icon for Zones only
            List<ZoneTreeNode> zones = getSelectedZoneNodes(selectedNodes);
            // Edit needs exactly one selected zone, and Remove needs at least one, so a selection
            // of polygons alone leaves both disabled; both also stay disabled while the add/edit
            // dialog is open.
            editButton.setEnabled((zones.size() == 1) && ((dlg == null || !dlg.isVisible())));
            removeButton.setEnabled((!zones.isEmpty()) && ((dlg == null || !dlg.isVisible())));

            if (!editButton.isEnabled()) {
                editButton.setToolTipText("Select a single zone to be edited.");
            } else {
                editButton.setToolTipText("Edit zone.");
            }

            drawSelectedPolygons(selectedNodes);
        }
    }

    private void drawSelectedPolygons(List<DefaultMutableTreeNode> selectedNodes) {
        final List<IPolygon> selectedPolys = getSelectedPolygons(selectedNodes);

        IZonePolygonDrawHelper drawHelper;
        // While the dialog is open, the dialog's own draw helper is fired so that its view of the
        // polygons is what gets drawn; otherwise a new helper carries only the selected polygons
        // in its last list.
        if (dlg != null && dlg.isVisible()) {
            drawHelper = dlg.getPolyDrawHelper();
        } else {
            drawHelper = new ZonePolygonDrawHelper(new ArrayList<>(), 
                new ArrayList<>(), new ArrayList<>(), selectedPolys);
        }

        commonSettings.firePolygonSelectionsChanged(drawHelper);
    }

    /**
     * Returns every polygon of each selected zone, followed by the individually selected polygons
     * that are not inside a selected zone. Example: zone A (p1, p2) plus p2 and p3 (of zone B)
     * selected gives [p1, p2, p3], so p2 appears only once.
     */
    List<IPolygon> getSelectedPolygons(List<DefaultMutableTreeNode> selectedNodes) {
        List<IPolygon> selectedPolys = new ArrayList<>();
        List<ZoneTreeNode> zones = getSelectedZoneNodes(selectedNodes);
        List<PolygonTreeNode> polys = getSelectedPolygonNodes(selectedNodes);

        // Loop through each of the zones
        for (ZoneTreeNode zn : zones) {
            //drop selected polys that belong to a selected zone; they are added with their zone below
            for (int i = 0; i < zn.getChildCount(); i++) {
                TreeNode child = zn.getChildAt(i);
                if (child instanceof PolygonTreeNode) {
                    polys.remove((PolygonTreeNode) child);

                }
            }
        }

        //get zone polys
        for (ZoneTreeNode zoneTreeNode : zones) {
            // Polygons come from the zone model rather than the child nodes, so the result follows
            // what the IZone holds.
            selectedPolys.addAll(zoneTreeNode.getZone().getPolygons());
        }

        //add the remaining individually selected polygons
        for (PolygonTreeNode pn : polys) {
            selectedPolys.add(pn.getPolygon());
        }

        return selectedPolys;
    }

    /**
     * Initializes the swing controls used within this JPanel.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        zoneScrollPane = new javax.swing.JScrollPane();
        zoneOutline = new org.netbeans.swing.outline.Outline();
        addButton = new javax.swing.JButton();
        editButton = new javax.swing.JButton();
        removeButton = new javax.swing.JButton();
        moveUpButton = new javax.swing.JButton();
        moveDownButton = new javax.swing.JButton();

        // Generated layout: the outline scrolls on the left, and the five buttons sit stacked at
        // the top of a column on the right.
        zoneScrollPane.setBorder(null);

        zoneOutline.setSelectionForeground(new java.awt.Color(102, 102, 255));
        zoneScrollPane.setViewportView(zoneOutline);

        org.openide.awt.Mnemonics.setLocalizedText(addButton, org.openide.util.NbBundle.getMessage(ZoneEditorPanel.class, "ZoneEditorPanel.addButton.text")); // NOI18N
        addButton.setPreferredSize(new java.awt.Dimension(73, 22));
        addButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(editButton, org.openide.util.NbBundle.getMessage(ZoneEditorPanel.class, "ZoneEditorPanel.editButton.text")); // NOI18N
        editButton.setPreferredSize(new java.awt.Dimension(73, 22));
        editButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(removeButton, org.openide.util.NbBundle.getMessage(ZoneEditorPanel.class, "ZoneEditorPanel.removeButton.text")); // NOI18N
        removeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(moveUpButton, org.openide.util.NbBundle.getMessage(ZoneEditorPanel.class, "ZoneEditorPanel.moveUpButton.text")); // NOI18N
        moveUpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                moveUpButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(moveDownButton, org.openide.util.NbBundle.getMessage(ZoneEditorPanel.class, "ZoneEditorPanel.moveDownButton.text")); // NOI18N
        moveDownButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                moveDownButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(zoneScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(addButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(editButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(removeButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(moveUpButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(moveDownButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(addButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(editButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(removeButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(moveUpButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(moveDownButton)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(zoneScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void addButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addButtonActionPerformed
        // Clearing both originals makes applyZoneChangesActions take its new-zone branch for this
        // dialog.
        originalZoneTreeNode = null;
        originalZone = null;
        // The dialog reports back through two callbacks: applyZoneChangesActions when changes are
        // applied and editZoneClosingAction when it closes; the buttons disabled below are
        // re-enabled by the closing callback.
        dlg = AddPolygonsToZoneAction.getDialog(null, commonSettings, this::applyZoneChangesActions, this::editZoneClosingAction);
        dlg.setLocationRelativeTo(parentFrame);
        dlg.setVisible(true);

        //disable the annotation/study toolbars while the dialog is open
        AnnotationToolbar.disableToolbar();
        StudyToolbar.disableToolbar();

        dlg.firePolygonMoverVisibilityChanged();
        addButton.setEnabled(false);
        editButton.setEnabled(false);
        removeButton.setEnabled(false);
    }//GEN-LAST:event_addButtonActionPerformed

    /**
     * Enables Remove whenever the panel is enabled, whatever the selection; selectionChanged
     * adjusts it again once a selection exists.
     */
    private void enablePanel(boolean enable) {
        zoneOutline.setEnabled(enable);
        removeButton.setEnabled(enable);
    }

    private void applyZoneChangesActions() {
        // After the first apply of a new zone, originalZone is set, so a later apply from the same
        // dialog replaces that node through the else branch instead of adding a second zone.
        if (originalZone == null) {
            //then we are adding a new Zone, so originalZoneTreeNode will be null
            originalZoneTreeNode = dlg.createNewZone();

            //Add the Zone to the tree
            DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) treeModel.getRoot();
            int childCount = rootNode.getChildCount();
            // Appending at childCount places the new zone last, matching the addZone call below.
            treeModel.insertNodeInto(originalZoneTreeNode, rootNode, childCount);

            //Update the local ZoneManager
            originalZone = originalZoneTreeNode.getZone();
            zoneManager.addZone(originalZone);

            //Update the commonSettings with changes
            commonSettings.setZoneManager(zoneManager);
        } else {
            // we have an existing Zone, so originalZoneTreeNode will be non-null
            IZone zoneToChange;

            // first store expansion state
            boolean isExpanded = zoneOutline.isExpanded(new TreePath(originalZoneTreeNode.getPath()));

            //Remove the old zone
            int index = treeModel.getIndexOfChild(treeModel.getRootNode(), originalZoneTreeNode);
            treeModel.removeNodeFromParent(originalZoneTreeNode);

            // Insert the edited node into the treeModel at the position of the old node
            // Create a new Zone TreeNode
            originalZoneTreeNode = dlg.createNewZone();
            // Reinserting at the old index keeps the zone's position in the list.
            treeModel.insertNodeInto(originalZoneTreeNode, treeModel.getRootNode(), index);

            // restore expansion state
            if (isExpanded) {
                zoneOutline.expandPath(new TreePath(originalZoneTreeNode.getPath()));
            }

            //Get the old zone from the local ZoneManager
            zoneToChange = zoneManager.getZoneByName(originalZone.getName());

            // From the edited Zone, update the original Zone with the name of the edited Zone
            // and add the list of polygons from the edited Zone to the original Zone
            originalZone = originalZoneTreeNode.getZone();
            zoneToChange.setPolygons(originalZone.getPolygons());
            zoneToChange.setName(originalZone.getName());

            //Update the commonSettings with changes
            commonSettings.setZoneManager(zoneManager);
        }

        // The node container is refreshed after every apply so that views built from its keys show
        // the change.
        zoneManagerNodeContainer.refreshKeys();
    }

    private void editZoneClosingAction() {
        // Undoes the button disabling done when Add or Edit opened the dialog.
        addButton.setEnabled(true);

        List<DefaultMutableTreeNode> selectedNodes = getSelectedNodes();
        List<ZoneTreeNode> zones = getSelectedZoneNodes(selectedNodes);
        editButton.setEnabled((zones.size() == 1) && ((dlg == null || !dlg.isVisible())));
        removeButton.setEnabled((!zones.isEmpty()) && ((dlg == null || !dlg.isVisible())));

        // This re-enables Remove unconditionally; the selectionChanged call below recomputes it,
        // but only when a selection exists.
        enablePanel(true);

        dlg.firePolygonMoverVisibilityChanged();
        selectionChanged(getSelectedNodes());
    }

    private void editButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_editButtonActionPerformed
        List<ZoneTreeNode> selectedZoneTreeNodes = getSelectedZoneNodes(getSelectedNodes());

        // The Edit button is enabled only for exactly one selected zone, and this check repeats
        // that rule for the handler itself.
        if (selectedZoneTreeNodes.size() == 1) {
            // get the selected zone
            originalZoneTreeNode = selectedZoneTreeNodes.get(0);
            originalZone = originalZoneTreeNode.getZone();

            //display Edit Zone dialog
            dlg = AddPolygonsToZoneAction.getDialog(originalZone, commonSettings, this::applyZoneChangesActions, this::editZoneClosingAction);

            dlg.setLocationRelativeTo(parentFrame);
            dlg.setTitle("Edit Zone");
            dlg.setVisible(true);
            AnnotationToolbar.disableToolbar();
            StudyToolbar.disableToolbar();

            dlg.firePolygonMoverVisibilityChanged();
            addButton.setEnabled(false);
            editButton.setEnabled(false);
            removeButton.setEnabled(false);
        }
    }//GEN-LAST:event_editButtonActionPerformed

    private void removeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_removeButtonActionPerformed
        List<DefaultMutableTreeNode> selectedNodes = getSelectedNodes();

        if (!selectedNodes.isEmpty()) {
            String htmlRemoveNodesMessage = createHtmlRemoveNodesMessage(selectedNodes);

            // Only OK removes anything; Cancel or closing the confirmation leaves the tree and the
            // ZoneManager unchanged.
            if (JOptionPane.OK_OPTION
                    == JOptionPane.showConfirmDialog(parentFrame, htmlRemoveNodesMessage, "Remove",
                            JOptionPane.OK_CANCEL_OPTION)) {
                removeNodes(selectedNodes);
                WorkstationManager.getWorkstationManager().firePolygonMoverVisibilityChanged(null);
            }
        }
    }//GEN-LAST:event_removeButtonActionPerformed

    private void moveDownButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_moveDownButtonActionPerformed
        rowMovingHelper.moveDownButtonClicked();
    }//GEN-LAST:event_moveDownButtonActionPerformed

    private void moveUpButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_moveUpButtonActionPerformed
        rowMovingHelper.moveUpButtonClicked();
    }//GEN-LAST:event_moveUpButtonActionPerformed

    /**
     * Filters the selection down to polygon rows in selection order; the returned list is new, so
     * callers may remove from it.
     */
    private List<PolygonTreeNode> getSelectedPolygonNodes(List<DefaultMutableTreeNode> selectedNodes) {
        List<PolygonTreeNode> polys = new ArrayList<>();

        for (DefaultMutableTreeNode node : selectedNodes) {
            if (node instanceof PolygonTreeNode) {
                polys.add((PolygonTreeNode) node);
            }
        }

        return polys;
    }

    /**
     * Filters the selection down to zone rows in selection order; other node types are ignored.
     */
    private List<ZoneTreeNode> getSelectedZoneNodes(List<DefaultMutableTreeNode> selectedNodes) {
        List<ZoneTreeNode> zones = new ArrayList<>();

        for (DefaultMutableTreeNode node : selectedNodes) {
            if (node instanceof ZoneTreeNode) {
                zones.add((ZoneTreeNode) node);
            }
        }

        return zones;
    }

    /**
     * Removes nodes from zone manager.
     *
     * @param nodesToRemove - nodes to remove
     */
    private void removeNodes(List<DefaultMutableTreeNode> nodesToRemove) {
        // Zones are removed first, and polygons inside a removed zone are dropped from the polygon
        // list, so no polygon is removed a second time after its zone node has been detached.
        List<ZoneTreeNode> zones = getSelectedZoneNodes(nodesToRemove);
        List<PolygonTreeNode> polys = getSelectedPolygonNodes(nodesToRemove);

        // Loop through each of the zones
        for (ZoneTreeNode zn : zones) {
            //check if any of the existing selected polys belong to the selected zones. if so, remove them
            for (int i = 0; i < zn.getChildCount(); i++) {
                TreeNode child = zn.getChildAt(i);
                if (child instanceof PolygonTreeNode) {
                    polys.remove((PolygonTreeNode) child);
                }
            }
            // The settings are updated after each removal, not once at the end.
            zoneManager.removeZone(zn.getZone());
            commonSettings.setZoneManager(zoneManager);
            treeModel.removeNodeFromParent(zn);

        }

        // Loop through each of the polys
        for (PolygonTreeNode pn : polys) {
            // Polygon nodes are always built as children of zone nodes in createNodeHierarchy, so
            // this cast relies on that tree shape.
            ZoneTreeNode zoneNode = (ZoneTreeNode) pn.getParent();
            zoneNode.getZone().removePolygon(pn.getPolygon());
            //Update the local ZoneManager and push it to the commonSettings
            IZone localZone = zoneManager.getZoneByName(zoneNode.getZone().getName());
            localZone.removePolygon(pn.getPolygon());
            commonSettings.setZoneManager(zoneManager);
            treeModel.removeNodeFromParent(pn);
        }

        zoneManagerNodeContainer.refreshKeys();
    }

    private String createHtmlRemoveNodesMessage(List<DefaultMutableTreeNode> selectedNodes) {
        // Lists what removeNodes will delete, using the same de-duplication. Example: zone A
        // (child p1) and p3 of zone B selected gives "Zone: A<br>&emsp; Polygon: p1<br>Zone:
        // B<br>&emsp; Polygon: p3<br>" inside the html tags.
        List<ZoneTreeNode> zones = getSelectedZoneNodes(selectedNodes);
        List<PolygonTreeNode> polys = getSelectedPolygonNodes(selectedNodes);
        StringBuilder sb = new StringBuilder("<html>Are you sure you want to delete the following:<br>");

        // Loop through each of the zones
        for (ZoneTreeNode zn : zones) {
            sb.append("Zone: ").append(zn.getZone().getName()).append("<br>");
            //check if any of the existing selected polys belong to the selected zones. if so, remove them
            for (int i = 0; i < zn.getChildCount(); i++) {
                TreeNode child = zn.getChildAt(i);
                if (child instanceof PolygonTreeNode) {
                    polys.remove((PolygonTreeNode) child);
                    sb.append("&emsp; Polygon: ").append(((PolygonTreeNode) child).getPolygon().getName()).append("<br>");
                }
            }
        }

        // Loop through each of the polys
        for (PolygonTreeNode pn : polys) {
            ZoneTreeNode zn = (ZoneTreeNode) pn.getParent();
            sb.append("Zone: ").append(zn.getZone().getName()).append("<br>");
            sb.append("&emsp; Polygon: ").append(pn.getPolygon().getName()).append("<br>");
        }
        sb.append("</html>");

        return sb.toString();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton addButton;
    private javax.swing.JButton editButton;
    private javax.swing.JButton moveDownButton;
    private javax.swing.JButton moveUpButton;
    private javax.swing.JButton removeButton;
    private org.netbeans.swing.outline.Outline zoneOutline;
    private javax.swing.JScrollPane zoneScrollPane;
    // End of variables declaration//GEN-END:variables
}
