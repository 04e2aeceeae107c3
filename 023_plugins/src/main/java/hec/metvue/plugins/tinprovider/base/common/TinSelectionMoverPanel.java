/*
 * A Swing panel for choosing TIN identifiers, with two tables in a vertical split pane: the top
 * table shows an available list and the bottom table shows the chosen list. The add and remove
 * buttons move entries between the two table models. After each change the whole selected list is
 * passed to the read settings through setResultantDataObjects, and setVisualCues then refreshes
 * both tables and their row-count labels. setVisualCues also hides the available half unless the
 * settings report a STATIC selection type, and it keeps the split-divider fraction cached between
 * hide and show. Radio-button pairs switch which time zone each model shows, and a custom renderer
 * greys out available rows that are already selected or do not have a valid image path.
 */
package hec.metvue.plugins.tinprovider.base.common;

import hec.metvue.gui.util.TinIdentifierSelectionModel;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.ioprovider.DssDataObject;

import java.awt.Component;
import java.awt.SystemColor;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

/**
 * Generic over the identifier type, so the two table models and the list handed to the read
 * settings all carry the same element type.
 */
public class TinSelectionMoverPanel<T extends ITINIdentifier> extends javax.swing.JPanel
{
    /** Creates new form TinSelectionMoverPanel */
    public TinSelectionMoverPanel()
    {
        this.initComponents();
    }

    /**
     * The fields are assigned before initComponents and setDefaults because setDefaults installs
     * the two models on the tables. Widgets must exist before setDefaults touches them, which
     * fixes the call order below.
     */
    public TinSelectionMoverPanel(TinIdentifierSelectionModel availableIdModel,
                                  TinIdentifierSelectionModel selectedIdModel,
                                  ITINProviderReadSettings tinProviderReadSettings,
                                  TimeZone displayTimeZone,
                                  ITinSelector tinSelector)
    {
        _availableIdentifiersTable = availableIdModel;
        _selectedIdentifiersTable = selectedIdModel;
        _tinProviderReadSettings = tinProviderReadSettings;
        _displayTimeZone = displayTimeZone;
        _tinSelector = tinSelector;

        this.initComponents();
        setDefaults();
        // Divider position as a fraction of the split pane's height. For example, a divider at 150
        // px in a 300 px pane gives 0.5, which setVisualCues later restores as a proportion.
        _cachedDividerSize = (double) jSplitPaneForPathGrids.getDividerLocation() / jSplitPaneForPathGrids.getHeight();
        // A result outside 0..1 cannot be a proportion and would be rejected when restored, so it
        // falls back to an even split. For example, a location of -1 over a height of 300 gives
        // about -0.003, which becomes 0.5.
        if( _cachedDividerSize < 0 || _cachedDividerSize > 1 )
        {
            _cachedDividerSize = 0.5;
        }
    }

    /**
     * Wires the real models into the tables and picks the default radio buttons. setSelected fires
     * no ActionEvent, so choosing the display-time buttons here does not call
     * changeDisplayTimeZone. The models keep whatever zone they were built with.
     */
    private void setDefaults()
    {
        jRadioButtonUseReadTimeForAvailablePaths.setSelected(false);
        jRadioButtonUseDisplayTimeForAvailablePaths.setSelected(true);
        jRadioButtonUseReadTimeForSelectedPaths.setSelected(false);
        jRadioButtonUseDisplayTimeForSelectedPaths.setSelected(true);

        // Replaces the empty placeholder model from initComponents with the available-identifiers
        // model.
        jDataTableAvailablePaths.setModel(this._availableIdentifiersTable);
        // The renderer is registered for String columns only, so only columns whose model reports
        // String.class are drawn with it. It is given the selected table so it can check each row
        // against that table's model.
        jDataTableAvailablePaths.setDefaultRenderer(String.class, new MyTableCellRenderer(jDataTableSelectedPaths));
        jDataTableAvailablePaths.setColumnSelectionAllowed(false);
        jDataTableAvailablePaths.setRowSelectionAllowed(true);
        // Multiple-interval selection lets Add Sel take any set of rows, contiguous or not.
        jDataTableAvailablePaths.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        // The selected table uses the default renderer, so its rows are never greyed out.
        jDataTableSelectedPaths.setModel(this._selectedIdentifiersTable);
        jDataTableSelectedPaths.setColumnSelectionAllowed(false);
        jDataTableSelectedPaths.setRowSelectionAllowed(true);
        jDataTableSelectedPaths.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {
        // Builds every widget, listener and GroupLayout. Each button and radio button forwards its
        // ActionEvent to the matching handler method further down.
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        jSplitPaneForPathGrids = new javax.swing.JSplitPane();
        jPanelSelectedPaths = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jDataTableSelectedPaths = new javax.swing.JTable();
        jButtonRemoveSelected = new javax.swing.JButton();
        jButtonRemoveAll = new javax.swing.JButton();
        jLabelSelectedPaths = new javax.swing.JLabel();
        jRadioButtonUseReadTimeForSelectedPaths = new javax.swing.JRadioButton();
        jRadioButtonUseDisplayTimeForSelectedPaths = new javax.swing.JRadioButton();
        jLabelPathsSelected = new javax.swing.JLabel();
        jPanelAvailablePaths = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jDataTableAvailablePaths = new javax.swing.JTable();
        jLabelAvailablePaths = new javax.swing.JLabel();
        jButtonAddAll = new javax.swing.JButton();
        jButtonAddSelected = new javax.swing.JButton();
        jRadioButtonUseReadTimeForAvailablePaths = new javax.swing.JRadioButton();
        jRadioButtonUseDisplayTimeForAvailablePaths = new javax.swing.JRadioButton();
        jLabelPathsAvailable = new javax.swing.JLabel();

        // A vertical split stacks the two panels. Resize weight 0.5 shares any extra height
        // equally between the top and bottom halves.
        jSplitPaneForPathGrids.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        jSplitPaneForPathGrids.setResizeWeight(0.5);

        // An empty model with no rows and no columns, used only until setDefaults installs the
        // real selected model.
        jDataTableSelectedPaths.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][]
            {

            },
            new String []
            {

            }
        ));
        jScrollPane1.setViewportView(jDataTableSelectedPaths);

        jButtonRemoveSelected.setText("Remove Sel");
        jButtonRemoveSelected.setMaximumSize(new java.awt.Dimension(95, 23));
        jButtonRemoveSelected.setMinimumSize(new java.awt.Dimension(95, 23));
        jButtonRemoveSelected.setPreferredSize(new java.awt.Dimension(95, 22));
        // Remove Sel deletes the selected table's highlighted rows through
        // jButtonRemoveSelectedActionPerformed.
        jButtonRemoveSelected.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonRemoveSelectedActionPerformed(evt);
            }
        });

        jButtonRemoveAll.setText("Remove All");
        jButtonRemoveAll.setMaximumSize(new java.awt.Dimension(95, 23));
        jButtonRemoveAll.setMinimumSize(new java.awt.Dimension(95, 23));
        jButtonRemoveAll.setPreferredSize(new java.awt.Dimension(95, 23));
        jButtonRemoveAll.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonRemoveAllActionPerformed(evt);
            }
        });

        jLabelSelectedPaths.setText("Selected TINs:");

        // Both radio buttons for the selected table join buttonGroup2, so exactly one of them
        // stays chosen once either has been selected.
        buttonGroup2.add(jRadioButtonUseReadTimeForSelectedPaths);
        jRadioButtonUseReadTimeForSelectedPaths.setText("Show in Read Time Zone");
        jRadioButtonUseReadTimeForSelectedPaths.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jRadioButtonUseReadTimeForSelectedPaths.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jRadioButtonUseReadTimeForSelectedPathsActionPerformed(evt);
            }
        });

        buttonGroup2.add(jRadioButtonUseDisplayTimeForSelectedPaths);
        jRadioButtonUseDisplayTimeForSelectedPaths.setText("Show in Display Time Zone");
        jRadioButtonUseDisplayTimeForSelectedPaths.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jRadioButtonUseDisplayTimeForSelectedPaths.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jRadioButtonUseDisplayTimeForSelectedPathsActionPerformed(evt);
            }
        });

        // A single space keeps the label's height in the layout until setVisualCues writes the row
        // count into it.
        jLabelPathsSelected.setText(" ");

        javax.swing.GroupLayout jPanelSelectedPathsLayout = new javax.swing.GroupLayout(jPanelSelectedPaths);
        jPanelSelectedPaths.setLayout(jPanelSelectedPathsLayout);
        jPanelSelectedPathsLayout.setHorizontalGroup(
            jPanelSelectedPathsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelSelectedPathsLayout.createSequentialGroup()
                .addComponent(jLabelSelectedPaths)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jRadioButtonUseReadTimeForSelectedPaths)
                .addGap(18, 18, 18)
                .addComponent(jRadioButtonUseDisplayTimeForSelectedPaths)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 14, Short.MAX_VALUE)
                .addComponent(jLabelPathsSelected, javax.swing.GroupLayout.PREFERRED_SIZE, 189, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(110, 110, 110))
            .addGroup(jPanelSelectedPathsLayout.createSequentialGroup()
                .addComponent(jScrollPane1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelSelectedPathsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jButtonRemoveSelected, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonRemoveAll, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jPanelSelectedPathsLayout.setVerticalGroup(
            jPanelSelectedPathsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelSelectedPathsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelSelectedPathsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jLabelSelectedPaths)
                    .addComponent(jRadioButtonUseReadTimeForSelectedPaths)
                    .addComponent(jRadioButtonUseDisplayTimeForSelectedPaths)
                    .addComponent(jLabelPathsSelected))
                .addGap(1, 1, 1)
                .addGroup(jPanelSelectedPathsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelSelectedPathsLayout.createSequentialGroup()
                        .addComponent(jButtonRemoveAll, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jButtonRemoveSelected, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)))
        );

        // In a vertical split the right component sits at the bottom, so the selected list is the
        // lower half.
        jSplitPaneForPathGrids.setRightComponent(jPanelSelectedPaths);

        // The same empty placeholder pattern as the selected table, replaced by setDefaults.
        jDataTableAvailablePaths.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][]
            {

            },
            new String []
            {

            }
        ));
        jScrollPane2.setViewportView(jDataTableAvailablePaths);

        jLabelAvailablePaths.setText("Available TINs:");

        jButtonAddAll.setText("Add All");
        jButtonAddAll.setMaximumSize(new java.awt.Dimension(95, 23));
        jButtonAddAll.setMinimumSize(new java.awt.Dimension(95, 23));
        jButtonAddAll.setPreferredSize(new java.awt.Dimension(95, 23));
        jButtonAddAll.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonAddAllActionPerformed(evt);
            }
        });

        jButtonAddSelected.setText("Add Sel");
        jButtonAddSelected.setMaximumSize(new java.awt.Dimension(95, 23));
        jButtonAddSelected.setMinimumSize(new java.awt.Dimension(95, 23));
        jButtonAddSelected.setPreferredSize(new java.awt.Dimension(95, 23));
        jButtonAddSelected.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonAddSelectedActionPerformed(evt);
            }
        });

        // The available table's time-zone pair joins buttonGroup1, separate from the selected
        // table's group, so each table can show a different zone.
        buttonGroup1.add(jRadioButtonUseReadTimeForAvailablePaths);
        jRadioButtonUseReadTimeForAvailablePaths.setText("Show in Read Time Zone");
        jRadioButtonUseReadTimeForAvailablePaths.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jRadioButtonUseReadTimeForAvailablePaths.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jRadioButtonUseReadTimeForAvailablePathsActionPerformed(evt);
            }
        });

        buttonGroup1.add(jRadioButtonUseDisplayTimeForAvailablePaths);
        jRadioButtonUseDisplayTimeForAvailablePaths.setText("Show in Display Time Zone");
        jRadioButtonUseDisplayTimeForAvailablePaths.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jRadioButtonUseDisplayTimeForAvailablePaths.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jRadioButtonUseDisplayTimeForAvailablePathsActionPerformed(evt);
            }
        });

        // A space placeholder, replaced with the available row count by setVisualCues.
        jLabelPathsAvailable.setText(" ");

        javax.swing.GroupLayout jPanelAvailablePathsLayout = new javax.swing.GroupLayout(jPanelAvailablePaths);
        jPanelAvailablePaths.setLayout(jPanelAvailablePathsLayout);
        jPanelAvailablePathsLayout.setHorizontalGroup(
            jPanelAvailablePathsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelAvailablePathsLayout.createSequentialGroup()
                .addComponent(jLabelAvailablePaths)
                .addGap(18, 18, 18)
                .addComponent(jRadioButtonUseReadTimeForAvailablePaths)
                .addGap(18, 18, 18)
                .addComponent(jRadioButtonUseDisplayTimeForAvailablePaths)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
                .addComponent(jLabelPathsAvailable, javax.swing.GroupLayout.PREFERRED_SIZE, 177, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(117, 117, 117))
            .addGroup(jPanelAvailablePathsLayout.createSequentialGroup()
                .addComponent(jScrollPane2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelAvailablePathsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jButtonAddSelected, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                    .addComponent(jButtonAddAll, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanelAvailablePathsLayout.setVerticalGroup(
            jPanelAvailablePathsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelAvailablePathsLayout.createSequentialGroup()
                .addGroup(jPanelAvailablePathsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jLabelAvailablePaths)
                    .addComponent(jRadioButtonUseReadTimeForAvailablePaths)
                    .addComponent(jRadioButtonUseDisplayTimeForAvailablePaths)
                    .addComponent(jLabelPathsAvailable))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelAvailablePathsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(jPanelAvailablePathsLayout.createSequentialGroup()
                        .addComponent(jButtonAddAll, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButtonAddSelected, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // In a vertical split the left component sits at the top, so the available list is the
        // upper half. This is the panel that setVisualCues hides and shows.
        jSplitPaneForPathGrids.setLeftComponent(jPanelAvailablePaths);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The split pane fills the panel inside the standard container gaps. The 717 px gap only
        // sets the preferred width of the parallel group.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 717, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jSplitPaneForPathGrids)
                    .addContainerGap()))
        );
        // The 300 px gap and the 278 px default height give the panel its preferred height.
        // Short.MAX_VALUE lets the split pane grow with the window.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jSplitPaneForPathGrids, javax.swing.GroupLayout.DEFAULT_SIZE, 278, Short.MAX_VALUE)
                    .addContainerGap()))
        );
    }// </editor-fold>//GEN-END:initComponents

/**
 * No row sorter is installed on the table, so the view indices from getSelectedRows match model
 * rows directly when passed to removeRows.
 */
private void jButtonRemoveSelectedActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonRemoveSelectedActionPerformed
{//GEN-HEADEREND:event_jButtonRemoveSelectedActionPerformed
    /// remove rows from the selected rows
    int[] selectedRows = jDataTableSelectedPaths.getSelectedRows();

    _selectedIdentifiersTable.removeRows(selectedRows);

    // The full remaining list, not just the removed rows, is pushed to the read settings, so the
    // settings always hold the same list as the table.
    List<T> resultantObjects = _selectedIdentifiersTable.getData();
    this._tinProviderReadSettings.setResultantDataObjects(resultantObjects, false);

    this.jLabelPathsSelected.setText("Selected paths: " + jDataTableSelectedPaths.getRowCount());

    // Rows that were greyed as already selected may now be selectable again, so the available
    // table is redrawn to rerun its renderer.
    this.jDataTableAvailablePaths.repaint();

    // Refreshes both tables and both count labels, which also rewrites the label set just above.
    setVisualCues();
}//GEN-LAST:event_jButtonRemoveSelectedActionPerformed

/**
 * Clears the selected list by handing the model a fresh empty list, then pushes that empty list to
 * the settings.
 */
private void jButtonRemoveAllActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonRemoveAllActionPerformed
{//GEN-HEADEREND:event_jButtonRemoveAllActionPerformed
    _selectedIdentifiersTable.setData(new ArrayList());

    List<T> resultantObjects = _selectedIdentifiersTable.getData();
    this._tinProviderReadSettings.setResultantDataObjects(resultantObjects, false);

    this.jLabelPathsSelected.setText("Selected paths: " + jDataTableSelectedPaths.getRowCount());

    this.jDataTableAvailablePaths.repaint();

    setVisualCues();
}//GEN-LAST:event_jButtonRemoveAllActionPerformed

/**
 * Passes a null zone to the selected model, unlike the available table's read-time button, which
 * works out a concrete zone.
 */
private void jRadioButtonUseReadTimeForSelectedPathsActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jRadioButtonUseReadTimeForSelectedPathsActionPerformed
{//GEN-HEADEREND:event_jRadioButtonUseReadTimeForSelectedPathsActionPerformed
    // just report a null time zone
    _selectedIdentifiersTable.changeDisplayTimeZone(null);
}//GEN-LAST:event_jRadioButtonUseReadTimeForSelectedPathsActionPerformed

/**
 * Restores the zone given to the constructor for the selected table.
 */
private void jRadioButtonUseDisplayTimeForSelectedPathsActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jRadioButtonUseDisplayTimeForSelectedPathsActionPerformed
{//GEN-HEADEREND:event_jRadioButtonUseDisplayTimeForSelectedPathsActionPerformed
    // just report the display time zone
    _selectedIdentifiersTable.changeDisplayTimeZone(_displayTimeZone);
}//GEN-LAST:event_jRadioButtonUseDisplayTimeForSelectedPathsActionPerformed

/**
 * Copies every entry from the available model into a new list in the same order. No entry is
 * checked against the selected list or against the image-path test the renderer shows.
 */
private void jButtonAddAllActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonAddAllActionPerformed
{//GEN-HEADEREND:event_jButtonAddAllActionPerformed
    // get from paths available
    List<T> availablePaths = _availableIdentifiersTable.getData();
    List<T> goodPaths = new ArrayList<T>(availablePaths.size());

    for( T obj : availablePaths )
    {
        goodPaths.add(obj);
    }
    // addData receives the copy rather than the available model's own list, so the two models do
    // not share one list object.
    _selectedIdentifiersTable.addData(goodPaths);

    List<T> resultantObjects = _selectedIdentifiersTable.getData();
    this._tinProviderReadSettings.setResultantDataObjects(resultantObjects, false);

    this.jDataTableAvailablePaths.repaint();

    setVisualCues();
}//GEN-LAST:event_jButtonAddAllActionPerformed

/**
 * Maps each highlighted view row straight to a model index, since no sorter is installed. For
 * example, highlighted rows {0, 2} add available entries 0 and 2 in that order.
 */
private void jButtonAddSelectedActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonAddSelectedActionPerformed
{//GEN-HEADEREND:event_jButtonAddSelectedActionPerformed
    int[] selectedRows = jDataTableAvailablePaths.getSelectedRows();

    List<T> selectedItems = new ArrayList<T>();
    for( int i = 0; i < selectedRows.length; i++ )
    {
        T obj = _availableIdentifiersTable.getData().get(selectedRows[i]);
        selectedItems.add(obj);
    }
    // Greyed rows, whether already selected or invalid, can still be highlighted and are passed to
    // addData like any other row.
    _selectedIdentifiersTable.addData(selectedItems);
    List<T> resultantObjects = _selectedIdentifiersTable.getData();
    this._tinProviderReadSettings.setResultantDataObjects(resultantObjects, false);

    // The highlight is cleared so a second click on Add Sel does not add the same rows again.
    // setVisualCues then fires a data change, which redraws the available table without an
    // explicit repaint.
    jDataTableAvailablePaths.getSelectionModel().clearSelection();

    setVisualCues();
}//GEN-LAST:event_jButtonAddSelectedActionPerformed

/**
 * Read time means the alternate zone from the read constraints when that flag is set, and
 * otherwise the selector's default zone.
 */
private void jRadioButtonUseReadTimeForAvailablePathsActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jRadioButtonUseReadTimeForAvailablePathsActionPerformed
{//GEN-HEADEREND:event_jRadioButtonUseReadTimeForAvailablePathsActionPerformed
    TimeZone tz = _tinProviderReadSettings.getReadConstraints().isUseAlternateTimeZoneForRead() ? _tinProviderReadSettings.getReadConstraints().getTzData() : _tinSelector.getDefaultTimeZone();
    _availableIdentifiersTable.changeDisplayTimeZone(tz);
}//GEN-LAST:event_jRadioButtonUseReadTimeForAvailablePathsActionPerformed

/**
 * Switches the available model back to the zone given to the constructor.
 */
private void jRadioButtonUseDisplayTimeForAvailablePathsActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jRadioButtonUseDisplayTimeForAvailablePathsActionPerformed
{//GEN-HEADEREND:event_jRadioButtonUseDisplayTimeForAvailablePathsActionPerformed
    _availableIdentifiersTable.changeDisplayTimeZone(_displayTimeZone);
}//GEN-LAST:event_jRadioButtonUseDisplayTimeForAvailablePathsActionPerformed

    /**
     * Fires a full data change on both models so the tables redraw and the renderer rechecks every
     * row, then rewrites both count labels.
     */
    public void setVisualCues()
    {
        _availableIdentifiersTable.fireTableDataChanged();
        _selectedIdentifiersTable.fireTableDataChanged();

        // Only the STATIC selection type shows the available list and allows removal. Any other
        // type shows just the selected list.
        boolean isStatic = ITINProviderReadSettings.TINSELECTIONTYPE.STATIC.equals(_tinProviderReadSettings.getSelectionType());

        jLabelPathsAvailable.setText("Available paths: " + jDataTableAvailablePaths.getRowCount());
        jLabelPathsSelected.setText("Selected paths: " + jDataTableSelectedPaths.getRowCount());

        // The block runs only when the visibility actually changes, so repeated calls in the same
        // mode do not overwrite the cached divider fraction.
        if( isStatic != jPanelAvailablePaths.isVisible() )
        {
            // toggling visibility
            jPanelAvailablePaths.setVisible(isStatic);
            // The remove buttons are enabled only in STATIC mode, so in other modes the selected
            // list cannot be edited from this panel.
            this.jButtonRemoveAll.setEnabled(isStatic);
            this.jButtonRemoveSelected.setEnabled(isStatic);
            if( isStatic )
            {
                // Showing the top panel again restores the saved fraction. For example, a cached
                // 0.4 places the divider at 40% of the pane height.
                jSplitPaneForPathGrids.setDividerLocation(_cachedDividerSize);
            }
            else
            {
                // set cached size
                _cachedDividerSize = (double) jSplitPaneForPathGrids.getDividerLocation() / jSplitPaneForPathGrids.getHeight();
                // Saves the divider as a fraction before the split changes. For example, 200 px of
                // 400 px caches 0.5, and an out-of-range value becomes 0.5 as in the constructor.
                if( _cachedDividerSize < 0 || _cachedDividerSize > 1 )
                {
                    _cachedDividerSize = 0.5;
                }
            }
        }
    }

    /**
     * One JLabel is reused to draw every cell and is returned from each call. Each branch
     * therefore sets the foreground, background and tooltip, so no state carries over from the
     * previous cell.
     */
    private class MyTableCellRenderer extends JLabel implements TableCellRenderer
    {
        /**
         * The selected table, whose model is checked to see whether a row in the table being drawn
         * is already chosen.
         */
        JTable otherDataTable;
        private static final String AlreadySelected = "Path already in selected paths list";
        private static final String InvalidImage = "Path does not represent a gridded dataset";

        public MyTableCellRenderer(JTable otherDataTable)
        {
            this.otherDataTable = otherDataTable;
            // A JLabel is transparent by default, and without setOpaque(true) the background
            // colours set below would not be painted.
            setOpaque(true); //MUST do this for background to show up.
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            // A null cell value is shown as empty text rather than the string "null".
            this.setText((value == null) ? "" : value.toString());

            // retrieve the selected object
            ITINIdentifier selectedObject = (ITINIdentifier) ((TinIdentifierSelectionModel) table.getModel()).getData().get(row);

            // see if the object is in the other table
            if( ((TinIdentifierSelectionModel) otherDataTable.getModel()).isObjectInTable(selectedObject) )
            {
                setForeground(SystemColor.textInactiveText);
                setBackground(table.getBackground());
                this.setToolTipText(AlreadySelected);
            }
            else if( !((DssDataObject) selectedObject).isValidImagePath() )
            {
                setForeground(SystemColor.textInactiveText);
                setBackground(table.getBackground());
                this.setToolTipText(InvalidImage);
            }
            else
            {
                // Only rows that can still be added show the selection highlight. Greyed rows keep
                // the plain background even while highlighted.
                if( isSelected )
                {
                    setBackground(table.getSelectionBackground());
                    setForeground(table.getSelectionForeground());
                }
                else
                {
                    setBackground(table.getBackground());
                    setForeground(table.getForeground());
                }
                // The tooltip is cleared so a tooltip from a previously drawn greyed row does not
                // stick to this one.
                this.setToolTipText(null);
            }
            return this;
        }

    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JButton jButtonAddAll;
    private javax.swing.JButton jButtonAddSelected;
    private javax.swing.JButton jButtonRemoveAll;
    private javax.swing.JButton jButtonRemoveSelected;
    private javax.swing.JTable jDataTableAvailablePaths;
    private javax.swing.JTable jDataTableSelectedPaths;
    protected javax.swing.JLabel jLabelAvailablePaths;
    private javax.swing.JLabel jLabelPathsAvailable;
    private javax.swing.JLabel jLabelPathsSelected;
    protected javax.swing.JLabel jLabelSelectedPaths;
    private javax.swing.JPanel jPanelAvailablePaths;
    private javax.swing.JPanel jPanelSelectedPaths;
    private javax.swing.JRadioButton jRadioButtonUseDisplayTimeForAvailablePaths;
    private javax.swing.JRadioButton jRadioButtonUseDisplayTimeForSelectedPaths;
    private javax.swing.JRadioButton jRadioButtonUseReadTimeForAvailablePaths;
    private javax.swing.JRadioButton jRadioButtonUseReadTimeForSelectedPaths;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JSplitPane jSplitPaneForPathGrids;
    // End of variables declaration//GEN-END:variables
    /// instance data
    private TinIdentifierSelectionModel<T> _availableIdentifiersTable;
    /**
     * The model behind the bottom table. Every add or remove handler changes it and then pushes
     * its full list to the read settings.
     */
    private TinIdentifierSelectionModel<T> _selectedIdentifiersTable;
    /**
     * Receives the selected list after each change, and supplies the selection type for
     * setVisualCues and the read constraints for the read-time zone.
     */
    private ITINProviderReadSettings _tinProviderReadSettings;
    /**
     * The zone used by both display-time radio buttons.
     */
    private TimeZone _displayTimeZone;
    /**
     * Supplies the fallback read zone when the read constraints do not ask for an alternate one.
     */
    private ITinSelector _tinSelector;
    /**
     * The divider position as a fraction in the range 0 to 1, saved when the top panel is hidden
     * and restored when it is shown.
     */
    private double _cachedDividerSize;
}
