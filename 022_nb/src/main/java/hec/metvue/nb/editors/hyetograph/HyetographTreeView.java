/*
 * Shows hyetograph values in two interchangeable Swing views: a tree that groups time steps into
 * rollup levels (Outline) and a flat table (ETable). The two radio buttons switch between them
 * through a CardLayout. Each view is a pair of tables sharing one model: a scrollable table of
 * value columns, and a one-column date table placed in the scroll pane's row header so the dates
 * stay put during horizontal scrolling. Column-model listeners copy width, visibility and order
 * changes across the two scrollable tables, and date-column width across the two fixed tables. A
 * precision spinner rebuilds one shared DecimalFormat used by the value renderers, which also bold
 * cells the models report as modified.
 */
package hec.metvue.nb.editors.hyetograph;

import hec.heclib.dss.DssDataType;
import hec.metvue.util.geometry.PolygonTinHyetographContainer;
import hec.metvue.util.primitives.RangeValue;
import hec.metvue.util.util.DateRange;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.TreePath;

import org.netbeans.swing.etable.ETable;
import org.netbeans.swing.etable.ETableColumnModel;
import org.netbeans.swing.outline.DefaultOutlineModel;
import org.netbeans.swing.outline.Outline;
import org.netbeans.swing.outline.OutlineModel;
import org.netbeans.swing.outline.RenderDataProvider;
import org.netbeans.swing.outline.TreePathSupport;
import org.openide.util.ImageUtilities;

public class HyetographTreeView extends javax.swing.JPanel {

    /**
     * Static, so the date-column width is shared by every panel; a width dragged in one panel
     * becomes the starting width of the next panel created.
     */
    private static int FixedColumnWidth = 60;
    /**
     * Static, so the last view picked with the radio buttons is the view that later panels open
     * on.
     */
    private static boolean ShowTreeView = true;

    /**
     * Wraps the hyetographs and supplies both the row model behind the tree view and the output
     * model behind the flat table.
     */
    private HyetographTreeModel _treeModel;
    private final long _timeOffsetForValidationEditorInMs;
    private final TimeZone _displayTimeZone;

    private final Outline _outlineScrollableView;
    private final Outline _outlineFixedView;
    private final JViewport _viewportForOutline;
    private final JScrollPane _scrollPaneForOutline;

    private final ETable _eTableScrollableView;
    private final ETable _eTableFixedView;
    private final JViewport _viewportForETable;
    private final JScrollPane _scrollPaneForETable;

    private final List<TableColumn> _outlineTableColumns = new ArrayList<>();
    private final List<TableColumn> _eTableTableColumns = new ArrayList<>();

    /**
     * True when the button's next click expands; the click handler flips it together with the
     * button text.
     */
    private boolean _buttonExpand = true;
    private int _precision = 3;
    /**
     * Relies on _precision being declared and set above this field, so the first pattern is
     * "#####.000". Because the integer part is all '#', a value such as 0.5 formats as ".500" with
     * no leading zero.
     */
    private DecimalFormat _formatter = new DecimalFormat(getFormat());
    private long _interval;
    private DssDataType _dataType;

    /**
     * Builds the pattern from _precision zeros after the point; for example, precision 2 gives
     * "#####.00".
     */
    private String getFormat() {
        return "#####." + String.join("", Collections.nCopies(_precision, "0"));
    }

    /**
     * Builds only the generated form and leaves the model and all table views null. Java requires
     * every final field to be assigned in each constructor, which is why they are set to null here
     * explicitly.
     */
    public HyetographTreeView() {
        this._timeOffsetForValidationEditorInMs = 0l;
        this._displayTimeZone = null;
        initComponents();
        this._treeModel = null;
        this._outlineScrollableView = null;
        this._outlineFixedView = null;
        this._viewportForOutline = null;
        this._scrollPaneForOutline = null;
        this._eTableScrollableView = null;
        this._eTableFixedView = null;
        this._viewportForETable = null;
        this._scrollPaneForETable = null;
    }
    /**
     * Creates new form HyetographTreeView
     */
    public HyetographTreeView(long timeOffsetForValidationEditorInMs, TimeZone displayTimeZone, List<PolygonTinHyetographContainer> hyetographs, long interval, DssDataType dataType) {
        this._timeOffsetForValidationEditorInMs = timeOffsetForValidationEditorInMs;
        // A null zone falls back to the JVM default, so the date renderers always have a zone to
        // format with.
        this._displayTimeZone = displayTimeZone == null ? TimeZone.getDefault() : displayTimeZone;
        this._interval = interval;
        this._dataType = dataType;

        initComponents();

        // An offset that the model rejects is reported to the user, and the model is then rebuilt
        // with an offset of 0 instead of aborting construction.
        try {
            this._treeModel = new HyetographTreeModel(hyetographs, this._timeOffsetForValidationEditorInMs, _displayTimeZone, _interval, _dataType);
        } catch (BadTimeOffsetException badTimeOffsetException) {
            JOptionPane.showMessageDialog(this, "The time offset specified into the day is invalid for the data. using 0");
            try {
                this._treeModel = new HyetographTreeModel(hyetographs, 0l, _displayTimeZone, _interval, _dataType);
            } catch (BadTimeOffsetException e) {
                // we should never get here if using a 0 for the time.
            }
        }
        // All four tables are created before any listener is wired, because each listener below is
        // handed a reference to a partner table.
        _outlineScrollableView = new Outline();
        _outlineFixedView = new Outline();
        _eTableScrollableView = new ETable();
        _eTableFixedView = new ETable();

        // The tree becomes model column 0, labelled "Date", and the row model's value columns
        // follow it. That is why the Outline value renderer subtracts one from the model column
        // index.
        OutlineModel model = DefaultOutlineModel.createOutlineModel(this._treeModel, this._treeModel.getOutlineModel(), true, "Date");
        // Widens each single-cell update into a repaint of the whole column.
        model.addTableModelListener(new MyTableModelListenerForOutline());

        _outlineScrollableView.setAutoResizeMode(Outline.AUTO_RESIZE_OFF);
        _outlineFixedView.setAutoResizeMode(Outline.AUTO_RESIZE_OFF);

        // With no sorter, view rows equal model rows, which keeps the fixed date table and the
        // scrollable table aligned row for row.
        _outlineScrollableView.setRowSorter(null);
        _outlineFixedView.setRowSorter(null);

        // cell based selection
        _outlineScrollableView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Turning off row and column selection while enabling cell selection makes a click select
        // just one cell, which the key listener then edits.
        _outlineScrollableView.setRowSelectionAllowed(false);
        _outlineScrollableView.setColumnSelectionAllowed(false);
        _outlineScrollableView.setCellSelectionEnabled(true);
        _outlineScrollableView.setFocusable(true);
        _outlineScrollableView.setDefaultRenderer(Double.class, new MyDoubleCellRendererForOutline());
        _outlineScrollableView.setPopupUsedFromTheCorner(false);
        // The popup lets a user equalise column widths across both scrollable tables; the ETable
        // is passed as the partner so the flat view gets the same widths.
        _outlineScrollableView.addMouseListener(new MyScrollableViewMouseListenerForOutline(_outlineScrollableView, _eTableScrollableView));
        _outlineScrollableView.addKeyListener(new MyKeyListener(_outlineScrollableView));

        _outlineFixedView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _outlineFixedView.setCellSelectionEnabled(false);
        _outlineFixedView.setRowSelectionAllowed(false);
        _outlineFixedView.setColumnSelectionAllowed(false);
        _outlineFixedView.setCellSelectionEnabled(false);
        // The date table never takes focus, so typing always reaches the editable scrollable
        // table.
        _outlineFixedView.setFocusable(false);

        // Supplies the text, tooltip and icon for the tree column, which is the only column this
        // fixed table keeps.
        _outlineFixedView.setRenderDataProvider(new MyDateRangeCellRendererForOutline());

        // Both Outlines share one model, so row count, order and expansion state stay identical
        // between the date column and the value columns.
        _outlineScrollableView.setModel(model);
        _outlineFixedView.setModel(model);

        // remove Date column
        _outlineScrollableView.removeColumn(_outlineScrollableView.getColumnModel().getColumn(0));

        // This is used to keep the two Outline tableViews in sync with re: to column widths
        for (int i = 0; i < _outlineScrollableView.getColumnModel().getColumnCount(); i++) {
            // Every value column is recorded while all are still visible, so the column-sync
            // listener can later re-show a column even after it has been hidden.
            _outlineScrollableView.getColumnModel().getColumn(i).setPreferredWidth(50);
            _outlineTableColumns.add(_outlineScrollableView.getColumnModel().getColumn(i));
        }

        // Remove all columns except the date column
        while (_outlineFixedView.getColumnModel().getColumnCount() > 1) {
            // Always removes index 1, because each removal shifts the next column into that slot;
            // the loop stops when only the Date column at index 0 is left.
            _outlineFixedView.removeColumn(_outlineFixedView.getColumnModel().getColumn(1));
        }

        // Set the date column to a fixed size 
        Dimension preferredSize = _outlineFixedView.getPreferredSize();
        // Takes the width from the shared static, so a width the user dragged earlier is reused
        // here.
        preferredSize.width = FixedColumnWidth;
        // Integer.MAX_VALUE / 100 is 21,474,836 pixels, so the fixed table's preferred height is
        // never what limits scrolling of the row header.
        preferredSize.height = Integer.MAX_VALUE / 100;
        _outlineFixedView.setPreferredSize(preferredSize);
        // JScrollPane scrolls the row-header viewport vertically together with the main viewport,
        // which is what keeps each date next to its values.
        _scrollPaneForOutline = new JScrollPane(_outlineScrollableView);
        _viewportForOutline = new JViewport();
        _viewportForOutline.setView(_outlineFixedView);
        _viewportForOutline.setSize(_outlineFixedView.getSize());
        _scrollPaneForOutline.setRowHeaderView(_viewportForOutline);
        // Placing the fixed table's header in the upper-left corner puts the Date heading directly
        // above the row header.
        _scrollPaneForOutline.setCorner(JScrollPane.UPPER_LEFT_CORNER, _outlineFixedView.getTableHeader());
        // Replaces the empty GroupLayout from the generated form with a BorderLayout so the scroll
        // pane fills the holder.
        jPanelOutlineHolder.setLayout(new BorderLayout());
        jPanelOutlineHolder.add(_scrollPaneForOutline, BorderLayout.CENTER);

        // now the same stuff for the etables
        _eTableScrollableView.setAutoResizeMode(Outline.AUTO_RESIZE_OFF);
        _eTableScrollableView.setRowSorter(null);
        _eTableScrollableView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _eTableScrollableView.setRowSelectionAllowed(false);
        _eTableScrollableView.setColumnSelectionAllowed(false);
        _eTableScrollableView.setCellSelectionEnabled(true);
        _eTableScrollableView.setFocusable(true);
        _eTableScrollableView.setPopupUsedFromTheCorner(false);
        _eTableScrollableView.setDefaultRenderer(Double.class, new MyDoubleCellRendererForETable());
        // Both ETables take their row height from the Outline's date table plus 6; for example, a
        // 16-pixel Outline row gives 22-pixel table rows, so the two ETables line up with each
        // other.
        _eTableScrollableView.setRowHeight(_outlineFixedView.getRowHeight() + 6);
        _eTableScrollableView.addMouseListener(new MyScrollableViewMouseListenerForOutline(_eTableScrollableView, _outlineScrollableView));
        _eTableScrollableView.addKeyListener(new MyKeyListener(_eTableScrollableView));

        _eTableFixedView.setAutoResizeMode(Outline.AUTO_RESIZE_OFF);
        _eTableFixedView.setRowSorter(null);
        _eTableFixedView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _eTableFixedView.setRowSelectionAllowed(false);
        _eTableFixedView.setColumnSelectionAllowed(false);
        _eTableFixedView.setCellSelectionEnabled(false);
        _eTableFixedView.setFocusable(false);
        // The flat table's first column holds DateRange values, so this renderer draws the date
        // text.
        _eTableFixedView.setDefaultRenderer(DateRange.class, new MyDateRangeCellRendererForETable());
        _eTableFixedView.setRowHeight(_outlineFixedView.getRowHeight() + 6);

        // Like the Outline pair, both ETables share one model so their rows correspond one to one.
        _eTableScrollableView.setModel(this._treeModel.getOutputModel());
        _eTableFixedView.setModel(this._treeModel.getOutputModel());

        // remove Date column
        _eTableScrollableView.removeColumn(_eTableScrollableView.getColumnModel().getColumn(0));

        // This is used to keep the two Outline tableViews in sync with re: to column widths
        for (int i = 0; i < _eTableScrollableView.getColumnModel().getColumnCount(); i++) {
            _eTableScrollableView.getColumnModel().getColumn(i).setPreferredWidth(50);
            // Kept as the full column list for the ETable, in the same role as
            // _outlineTableColumns.
            _eTableTableColumns.add(_eTableScrollableView.getColumnModel().getColumn(i));
        }

        // Remove all columns except the date column
        while (_eTableFixedView.getColumnModel().getColumnCount() > 1) {
            // Same shifting removal as for the Outline pair: it leaves only the DateRange column.
            _eTableFixedView.removeColumn(_eTableFixedView.getColumnModel().getColumn(1));
        }

        // Set the date column to a fixed size 
        preferredSize = _eTableFixedView.getPreferredSize();
        preferredSize.width = FixedColumnWidth;
        preferredSize.height = Integer.MAX_VALUE / 100;
        _eTableFixedView.setPreferredSize(preferredSize);
        _scrollPaneForETable = new JScrollPane(_eTableScrollableView);
        _viewportForETable = new JViewport();
        _viewportForETable.setView(_eTableFixedView);
        _viewportForETable.setSize(_eTableFixedView.getSize());
        _scrollPaneForETable.setRowHeaderView(_viewportForETable);
        _scrollPaneForETable.setCorner(JScrollPane.UPPER_LEFT_CORNER, _eTableFixedView.getTableHeader());
        jPanelETableHolder.setLayout(new BorderLayout());
        jPanelETableHolder.add(_scrollPaneForETable, BorderLayout.CENTER);

        // Each scrollable table listens to its own column model and pushes changes to its partner,
        // so the sync works in both directions. The listener only writes widths that differ, which
        // lets an echoed event settle.
        this._outlineScrollableView.getColumnModel().addColumnModelListener(new MyTableColumnModelListener(this._outlineScrollableView, _outlineTableColumns, this._eTableScrollableView, _eTableTableColumns));
        this._eTableScrollableView.getColumnModel().addColumnModelListener(new MyTableColumnModelListener(this._eTableScrollableView, _eTableTableColumns, this._outlineScrollableView, _outlineTableColumns));
        // Fixed-column listeners keep the date column the same width in both views and store that
        // width in the shared static.
        this._outlineFixedView.getColumnModel().addColumnModelListener(new MyFixedColumnTableColumnModelListener(this._outlineFixedView, this._eTableFixedView));
        this._eTableFixedView.getColumnModel().addColumnModelListener(new MyFixedColumnTableColumnModelListener(this._eTableFixedView, this._outlineFixedView));

        // The card names here must match the names used when the generated form added the two
        // holder panels.
        String option = ShowTreeView ? "OutlinePanel" : "ETablePanel";
        CardLayout layout = (CardLayout) jPanelViewHolder.getLayout();
        layout.show(jPanelViewHolder, option);
        jRadioButtonTreeView.setSelected(ShowTreeView);
        jRadioButtonTableView.setSelected(!ShowTreeView);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        jPanelViewHolder = new javax.swing.JPanel();
        jPanelOutlineHolder = new javax.swing.JPanel();
        jPanelETableHolder = new javax.swing.JPanel();
        jRadioButtonTreeView = new javax.swing.JRadioButton();
        jRadioButtonTableView = new javax.swing.JRadioButton();
        jButtonExpandCollapse = new javax.swing.JButton();
        _precisionSpinner = new javax.swing.JSpinner();
        jLabel1 = new javax.swing.JLabel();

        // CardLayout shows one holder panel at a time; the two cards are registered under
        // "OutlinePanel" and "ETablePanel".
        jPanelViewHolder.setLayout(new java.awt.CardLayout());

        javax.swing.GroupLayout jPanelOutlineHolderLayout = new javax.swing.GroupLayout(jPanelOutlineHolder);
        jPanelOutlineHolder.setLayout(jPanelOutlineHolderLayout);
        jPanelOutlineHolderLayout.setHorizontalGroup(
            jPanelOutlineHolderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 519, Short.MAX_VALUE)
        );
        jPanelOutlineHolderLayout.setVerticalGroup(
            jPanelOutlineHolderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 241, Short.MAX_VALUE)
        );

        jPanelViewHolder.add(jPanelOutlineHolder, "OutlinePanel");

        javax.swing.GroupLayout jPanelETableHolderLayout = new javax.swing.GroupLayout(jPanelETableHolder);
        jPanelETableHolder.setLayout(jPanelETableHolderLayout);
        jPanelETableHolderLayout.setHorizontalGroup(
            jPanelETableHolderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 519, Short.MAX_VALUE)
        );
        jPanelETableHolderLayout.setVerticalGroup(
            jPanelETableHolderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 241, Short.MAX_VALUE)
        );

        jPanelViewHolder.add(jPanelETableHolder, "ETablePanel");

        // The button group makes Tree View and Table View mutually exclusive.
        buttonGroup1.add(jRadioButtonTreeView);
        jRadioButtonTreeView.setText("Tree View");
        jRadioButtonTreeView.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonTreeViewActionPerformed(evt);
            }
        });

        buttonGroup1.add(jRadioButtonTableView);
        jRadioButtonTableView.setText("Table View");
        jRadioButtonTableView.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonTableViewActionPerformed(evt);
            }
        });

        jButtonExpandCollapse.setText("Expand All");
        jButtonExpandCollapse.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonExpandCollapseActionPerformed(evt);
            }
        });

        _precisionSpinner.setValue(3);
        // The model limits precision to 0 through 10 decimal places, in steps of 1, starting at 3
        // to match the default of _precision.
        _precisionSpinner.setModel(new javax.swing.SpinnerNumberModel(3, 0, 10, 1));
        _precisionSpinner.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                _precisionSpinnerStateChanged(evt);
            }
        });

        jLabel1.setText("Table Precision:");

        // Lays out the card panel above a single control row: the radio buttons and the expand
        // button on the left, and the precision label and spinner pushed to the right.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanelViewHolder, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jRadioButtonTreeView)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jRadioButtonTableView)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButtonExpandCollapse)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(_precisionSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 48, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanelViewHolder, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jRadioButtonTreeView)
                        .addComponent(jRadioButtonTableView)
                        .addComponent(jButtonExpandCollapse))
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(_precisionSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel1)))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Besides showing the tree card, records the choice in the static field so new panels open on
     * the tree view.
     */
    private void jRadioButtonTreeViewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonTreeViewActionPerformed
        CardLayout layout = (CardLayout) jPanelViewHolder.getLayout();
        layout.show(jPanelViewHolder, "OutlinePanel");
        ShowTreeView = true;
    }//GEN-LAST:event_jRadioButtonTreeViewActionPerformed

    /**
     * Records the table choice in the static field so new panels open on the flat table.
     */
    private void jRadioButtonTableViewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonTableViewActionPerformed
        CardLayout layout = (CardLayout) jPanelViewHolder.getLayout();
        layout.show(jPanelViewHolder, "ETablePanel");
        ShowTreeView = false;
    }//GEN-LAST:event_jRadioButtonTableViewActionPerformed

    /**
     * Only the tree view changes here; the flat table has no expansion state.
     */
    private void jButtonExpandCollapseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonExpandCollapseActionPerformed
        if (_buttonExpand) {
            expandTree(0);
            jButtonExpandCollapse.setText("Collapse All");
            _buttonExpand = false;
        } else {
            collapseTree(0);
            jButtonExpandCollapse.setText("Expand All");
            _buttonExpand = true;
        }
    }//GEN-LAST:event_jButtonExpandCollapseActionPerformed

    private void _precisionSpinnerStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSpinner1StateChanged
        // The spinner model only produces whole numbers from 0 to 10, so the cast is to Integer.
        _precision = (Integer) _precisionSpinner.getValue();
        // The existing formatter is reused because both renderer classes read _formatter through
        // the enclosing instance on every paint.
        _formatter.applyPattern(getFormat());
        // Each table is told that all of its data changed, which forces every visible cell to be
        // rendered again with the new precision. For example, at precision 1, 2.46 is shown as
        // "2.5".
        _eTableScrollableView.tableChanged(new TableModelEvent(_eTableScrollableView.getModel()));
        _eTableFixedView.tableChanged(new TableModelEvent(_eTableFixedView.getModel()));
        _outlineScrollableView.tableChanged(new TableModelEvent(_outlineScrollableView.getModel()));
        _outlineFixedView.tableChanged(new TableModelEvent(_outlineFixedView.getModel()));
    }//GEN-LAST:event_jSpinner1StateChanged

    /**
     *
     * @param row - Expand tree starting at this index.
     */
    private void expandTree(int row) {
        // Lets expand the tree out to match what is shown.
        TreePathSupport treePathSupport = this._outlineScrollableView.getOutlineModel().getTreePathSupport();

        // The row count is read again after each expansion. New child rows appear just below row
        // i, so this single forward pass also reaches and expands them; for example, if row 0 has
        // three children, expanding it makes them rows 1 to 3, which come next.
        int rows = this._outlineScrollableView.getRowCount();
        for (int i = row; i < rows; i++) {
            TreePath root = _outlineScrollableView.getLayoutCache().getPathForRow(i);
            // Only non-leaf nodes that are still collapsed are expanded, so already-open nodes
            // keep their row positions unchanged.
            if (!this._outlineScrollableView.getOutlineModel().isLeaf(root.getLastPathComponent()) && treePathSupport.isExpanded(root) == false) {
                treePathSupport.expandPath(root);
                rows = this._outlineScrollableView.getRowCount();
            }
        }
    }

    /**
     *
     * @param row - collapse tree starting at this index.
     */
    private void collapseTree(int row) {
        // Collapse from the bottom up so row indices above stay valid.
        TreePathSupport treePathSupport = this._outlineScrollableView.getOutlineModel().getTreePathSupport();

        // Walking from the bottom up means a collapse only removes rows below i, so the indices
        // still to be visited stay valid.
        int rows = this._outlineScrollableView.getRowCount();
        for (int i = rows - 1; i >= row; i--) {
            TreePath root = _outlineScrollableView.getLayoutCache().getPathForRow(i);
            if (!this._outlineScrollableView.getOutlineModel().isLeaf(root.getLastPathComponent()) && treePathSupport.isExpanded(root) == true) {
                treePathSupport.collapsePath(root);
                rows = this._outlineScrollableView.getRowCount();
                // Clamps i after a collapse shrinks the row count. For example, with 10 rows,
                // collapsing the node at row 8 that had one child leaves 9 rows, so i drops to 8,
                // and the loop's decrement then moves on to 7.
                if (i > rows - 1) {
                    i = rows - 1;
                }
            }
        }
    }

    /**
     * This class is to repaint the whole column of the outline when a cell in it is updated.
     */
    private class MyTableModelListenerForOutline implements TableModelListener {

        /**
         * Set while the widened event is being delivered, so an event raised during that delivery
         * is not widened again.
         */
        boolean inTableChange = false;

        public void tableChanged(TableModelEvent e) {
            // Only updates aimed at a single column are widened; inserts, deletes and all-column
            // updates pass through unchanged.
            if (!inTableChange && e.getType() == TableModelEvent.UPDATE && e.getColumn() >= 0) {
                try {
                    this.inTableChange = true;
                    int column = e.getColumn();
                    int firstRow = 0;
                    // The range runs from row 0 through the model's row count, covering every row
                    // of that column, such as the rollup totals above an edited value.
                    int lastRow = HyetographTreeView.this._outlineScrollableView.getModel().getRowCount();
                    HyetographTreeView.this._outlineScrollableView.tableChanged(new TableModelEvent((DefaultOutlineModel) HyetographTreeView.this._outlineScrollableView.getModel(), firstRow, lastRow, column, TableModelEvent.UPDATE));
                    
                } finally {
                    this.inTableChange = false;
                }
            }
        }
    }

    /**
     * This class is to give all columns the same width as the source column.
     */
    private class MyScrollableViewMouseListenerForOutline implements MouseListener {

        /**
         * The table the popup was opened on; the width of its clicked column is copied to every
         * column in both tables.
         */
        ETable _sourceTable;
        /**
         * The partner scrollable table, whose columns are all set to the same width, including its
         * matching column.
         */
        ETable _otherTable;

        public MyScrollableViewMouseListenerForOutline(ETable sourceTable, ETable otherTable) {
            this._sourceTable = sourceTable;
            this._otherTable = otherTable;
        }

        @Override
        public void mouseClicked(MouseEvent me) {

        }

        @Override
        public void mousePressed(MouseEvent me) {
            // X11 reports the popup trigger on the press, other platforms on the release, so the
            // menu is opened by whichever of the two carries it.
            if (me.isPopupTrigger()) {
                mouseReleased(me);
            }
        }

        @Override
        public void mouseReleased(MouseEvent me) {
            if (me.isPopupTrigger()) {
                // The column under the pointer is captured now and used later when the menu item
                // runs.
                int column = this._sourceTable.columnAtPoint(me.getPoint());
                JPopupMenu m = new JPopupMenu();

                m.add(new AbstractAction("Make all columns this width") {

                    @Override
                    public void actionPerformed(ActionEvent ae) {
                        TableColumn col = MyScrollableViewMouseListenerForOutline.this._sourceTable.getColumnModel().getColumn(column);
                        for (int i = 0; i < MyScrollableViewMouseListenerForOutline.this._sourceTable.getColumnModel().getColumnCount(); i++) {
                            TableColumn curCol = MyScrollableViewMouseListenerForOutline.this._sourceTable.getColumnModel().getColumn(i);
                            // Skips the clicked column itself, since it already has the target
                            // width.
                            if (curCol != col) {
                                curCol.setPreferredWidth(col.getPreferredWidth());
                            }
                        }

                        for (int i = 0; i < MyScrollableViewMouseListenerForOutline.this._otherTable.getColumnModel().getColumnCount(); i++) {
                            TableColumn curCol = MyScrollableViewMouseListenerForOutline.this._otherTable.getColumnModel().getColumn(i);
                            curCol.setPreferredWidth(col.getPreferredWidth());
                        }
                    }

                });
                // A fresh one-item menu is built for each trigger and shown at the pointer
                // position.
                m.show(this._sourceTable, me.getX(), me.getY());
            }
        }

        @Override
        public void mouseEntered(MouseEvent me) {

        }

        @Override
        public void mouseExited(MouseEvent me) {

        }
    }

    /**
     * This class is to catch events that should start editing values instead
     * of any other action like popups or menu actions
     */
    private class MyKeyListener implements KeyListener {

        ETable _table;

        public MyKeyListener(ETable table) {
            this._table = table;
        }

        @Override
        public void keyTyped(KeyEvent ke) {

            // For KEY_TYPED events the key code is VK_UNDEFINED, so the key-character checks are
            // what match Tab and Escape, whose character values equal VK_TAB and VK_ESCAPE. These
            // keys keep their normal navigation and cancel behaviour.
            if (ke.getKeyCode() == KeyEvent.VK_TAB
                    || ke.getKeyCode() == KeyEvent.VK_ESCAPE
                    || ke.getKeyChar() == KeyEvent.VK_ESCAPE
                    || ke.getKeyChar() == KeyEvent.VK_TAB) {
                return;
            }

            if (!ke.isActionKey()) {
                // Starts editing the single selected cell and then passes the typed character to
                // the default Double editor as its value, so the edit begins with that keystroke.
                this._table.editCellAt(this._table.getSelectedRow(), this._table.getSelectedColumn());
                this._table.getDefaultEditor(Double.class).getTableCellEditorComponent(_table, ke.getKeyChar(), true, this._table.getSelectedRow(), this._table.getSelectedColumn());
            }

        }

        @Override
        public void keyPressed(KeyEvent ke) {

        }

        @Override
        public void keyReleased(KeyEvent ke) {

        }
    }

    private class MyFixedColumnTableColumnModelListener implements TableColumnModelListener {

        /**
         * The date table whose column the user resized.
         */
        private ETable _sourceTable;
        /**
         * The date table of the other view, which receives the same width.
         */
        private ETable _targetTable;
        /**
         * Set while widths are being written, because setting column 0's width on the source
         * raises another margin event on the same model.
         */
        boolean _ignoreColumnResizing = false;

        public MyFixedColumnTableColumnModelListener(ETable sourceTable, ETable targetTable) {
            this._sourceTable = sourceTable;
            this._targetTable = targetTable;
        }

        @Override
        public void columnAdded(TableColumnModelEvent tcme) {
        }

        @Override
        public void columnRemoved(TableColumnModelEvent tcme) {
        }

        @Override
        public void columnMoved(TableColumnModelEvent tcme) {
        }

        @Override
        public void columnMarginChanged(ChangeEvent ce) {
            if (this._ignoreColumnResizing) {
                return;
            }
            
            this._ignoreColumnResizing = true;

            try {
                // Stores the new width in the shared static, so both views and any later panel use
                // it.
                HyetographTreeView.FixedColumnWidth = this._sourceTable.getColumnModel().getColumn(0).getWidth();

                // The parent is the row-header viewport set up in the constructor, so the cast
                // holds for tables wired there.
                JViewport viewportForSourceTable = (JViewport) this._sourceTable.getParent();
                Dimension preferredSizeViewport = viewportForSourceTable.getPreferredSize();
                // The viewport, the table's preferred size and the column itself all get the
                // width; otherwise the row header would keep its old size while the column
                // changed.
                preferredSizeViewport.width = FixedColumnWidth;
                viewportForSourceTable.setPreferredSize(preferredSizeViewport);

                Dimension preferredSizeView = this._sourceTable.getPreferredSize();
                preferredSizeView.width = preferredSizeViewport.width;
                this._sourceTable.setPreferredSize(preferredSizeView);
                this._sourceTable.getColumnModel().getColumn(0).setWidth(preferredSizeViewport.width);
                
                // Applies the same three width updates to the other view's date table so the two
                // views match.
                preferredSizeViewport = this._targetTable.getPreferredSize();
                JViewport viewportForTargetTable = (JViewport) this._targetTable.getParent();
                preferredSizeViewport.width = FixedColumnWidth;
                viewportForTargetTable.setPreferredSize(preferredSizeViewport);

                preferredSizeView = this._targetTable.getPreferredSize();
                preferredSizeView.width = preferredSizeViewport.width;
                this._targetTable.setPreferredSize(preferredSizeView);
                this._targetTable.getColumnModel().getColumn(0).setWidth(preferredSizeViewport.width);

            } finally {
                // Cleared in finally so an exception during resizing cannot leave the listener
                // ignoring all later margin changes.
                this._ignoreColumnResizing = false;
            }

        }

        @Override
        public void columnSelectionChanged(ListSelectionEvent lse) {

        }
    }

    /**
     * This class is to carry changes to the order, width and visibility of
     * columns over to the other table (ETable/OutlineView) so both match.
     */
    private class MyTableColumnModelListener implements TableColumnModelListener {

        private ETable _sourceTable;
        private ETable _targetTable;
        private List<TableColumn> _sourceColumns;
        private List<TableColumn> _targetColumns;
        /**
         * Turned off for good once a reorder takes 1000 passes; after that this listener still
         * syncs widths and visibility but no longer column order.
         */
        private boolean _adjustForMove = true;

        public MyTableColumnModelListener(ETable sourceTable, List<TableColumn> sourceColumns, ETable targetTable, List<TableColumn> targetColumns) {
            this._sourceTable = sourceTable;
            this._targetTable = targetTable;
            this._sourceColumns = sourceColumns;
            this._targetColumns = targetColumns;
        }

        @Override
        public void columnAdded(TableColumnModelEvent tcme) {
            reconcileColumns();
        }

        @Override
        public void columnRemoved(TableColumnModelEvent tcme) {
            reconcileColumns();
        }

        @Override
        public void columnMoved(TableColumnModelEvent tcme) {
            reconcileColumns();
        }

        @Override
        public void columnMarginChanged(ChangeEvent ce) {
            reconcileColumns();
        }

        @Override
        public void columnSelectionChanged(ListSelectionEvent lse) {

        }

        /**
         * Columns are matched by header text, not by index. If two columns shared a header, the
         * map would keep only the last index for that name.
         */
        private void reconcileColumns() {

            // these are for mapping the column index in tables with
            // the column name so that the column in one table can be mapped
            // to the column name in the other table and then used there.
            Map<String, Integer> columnNamesInSource = new HashMap<>();
            Map<String, Integer> columnNamesInTarget = new HashMap<>();

            // whether or not the column should be shown.
            Map<String, Boolean> columnNamesToModify = new HashMap<>();

            // build maps
            for (int i = 0; i < this._sourceTable.getColumnModel().getColumnCount(); i++) {
                // Only columns currently in the column model are listed, so a column just hidden
                // in the source is missing here; that is how the code detects a hide.
                columnNamesInSource.put(this._sourceTable.getColumnModel().getColumn(i).getHeaderValue().toString(), i);
            }

            for (int i = 0; i < this._targetTable.getColumnModel().getColumnCount(); i++) {
                columnNamesInTarget.put(this._targetTable.getColumnModel().getColumn(i).getHeaderValue().toString(), i);
            }

            //what is in source and not targe
            for (Map.Entry<String, Integer> col : columnNamesInSource.entrySet()) {
                // A name present in the source but not in the target was shown in the source, so
                // it is marked to be shown in the target.
                if (!columnNamesInTarget.containsKey(col.getKey())) {
                    // we showed it now the other table should to
                    columnNamesToModify.put(col.getKey(), true);
                }
            }

            // whats in target and not source
            for (Map.Entry<String, Integer> col : columnNamesInTarget.entrySet()) {
                // A name present in the target but not in the source was hidden in the source, so
                // it is marked to be hidden in the target.
                if (!columnNamesInSource.containsKey(col.getKey())) {
                    // we hid it now the other table should too.
                    columnNamesToModify.put(col.getKey(), false);
                }
            }

            // Now match widths 
            // this also sets the column widths for the ones we are going to hide
            // but that's OK.
            for (Map.Entry<String, Integer> colSource : columnNamesInSource.entrySet()) {
                Integer targetColIdx = columnNamesInTarget.get(colSource.getKey());

                if (targetColIdx != null) {
                    TableColumn sourceCol = _sourceTable.getColumnModel().getColumn(colSource.getValue());
                    TableColumn targetCol = _targetTable.getColumnModel().getColumn(targetColIdx);
                    // Writes only when the widths differ. The target's own listener then finds
                    // equal widths on the echoed event and stops there instead of bouncing changes
                    // back and forth.
                    if (targetCol.getWidth() != sourceCol.getWidth()) {
                        targetCol.setWidth(sourceCol.getWidth());
                        targetCol.setPreferredWidth(sourceCol.getPreferredWidth());
                    }
                }
            }

            // Now show/hide columns in the target table
            for (TableColumn col : _targetColumns) {
                // Walks the complete recorded list rather than the column model, because a hidden
                // column is no longer in the model yet may need to be shown again.
                Boolean isVisible = columnNamesToModify.get(col.getHeaderValue().toString());
                if (isVisible != null) {
                    ((ETableColumnModel) _targetTable.getColumnModel()).setColumnHidden(col, !isVisible);
                }
            }

            // If column order was changed (moved) then we need to match the way
            // that row was set in the other table.
            boolean foundSomeToMove = true;
            int count = 0;
            // Each pass fixes one mismatch and then re-reads the target order. For example, with
            // source A,B,C and target B,A,C, A has the lowest source index (0) and sits at target
            // index 1, so moveColumn(0, 1) moves B to index 1, giving A,B,C; the next pass finds
            // no mismatch and ends.
            while (_adjustForMove && foundSomeToMove && count < 1000) {
                foundSomeToMove = false;
                count++;

                // update maps for current state.
                for (int i = 0; i < this._targetTable.getColumnModel().getColumnCount(); i++) {
                    columnNamesInTarget.put(this._targetTable.getColumnModel().getColumn(i).getHeaderValue().toString(), i);
                }

                Integer lowestSourceLoc = null;
                Integer targetLoc = null;
                for (Map.Entry<String, Integer> colSource : columnNamesInSource.entrySet()) {
                    Integer targetColIdx = columnNamesInTarget.get(colSource.getKey());

                    if (targetColIdx != null && !targetColIdx.equals(colSource.getValue())) {
                        // The mismatch with the lowest source index is chosen so the leftmost
                        // positions are settled first.
                        if (lowestSourceLoc == null || colSource.getValue().compareTo(lowestSourceLoc) < 0) {
                            lowestSourceLoc = colSource.getValue();
                            targetLoc = targetColIdx;
                        }
                    }
                }

                if (lowestSourceLoc != null) {
                    ((ETableColumnModel) _targetTable.getColumnModel()).moveColumn((int) lowestSourceLoc, (int) targetLoc);
                    foundSomeToMove = true;
                }
            }

            // Reaching the pass limit switches order syncing off for this listener's lifetime
            // instead of looping again on the next event.
            if (count >= 1000) {
                // too many tries to move columns.
                this._adjustForMove = false;
            }

        }
    }

    /**
     * This class is to handles bolding the text for values that have changed and prove semi-clean rendering of values to the table
     */
    private class MyDoubleCellRendererForETable extends DefaultTableCellRenderer {

        /**
         * Derived once from the first rendered component's font and then reused for every modified
         * cell.
         */
        Font _boldFont = null;

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            // DefaultTableCellRenderer returns itself with the table's normal font already
            // applied, so cells that are not modified lose any bold from an earlier cell.
            Component c = super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, column);

            // Values are formatted with the shared formatter, so the spinner's precision applies
            // to the flat table.
            if (c instanceof MyDoubleCellRendererForETable && value instanceof Double) {
                ((MyDoubleCellRendererForETable) c).setValue(HyetographTreeView.this._formatter.format((Double) value));
            }

            if (_boldFont == null) {
                _boldFont = c.getFont().deriveFont(Font.BOLD);
            }

            // This renderer is only installed on the scrollable ETable, so the index conversion
            // uses that table directly. The resulting model column still counts the DateRange
            // column at index 0.
            int modelRow = HyetographTreeView.this._eTableScrollableView.convertRowIndexToModel(row);
            int modelCol = HyetographTreeView.this._eTableScrollableView.convertColumnIndexToModel(column);

            // bold the text
            boolean cellModified = HyetographTreeView.this._treeModel.getOutputModel().isModified(modelRow, modelCol);
            if (cellModified) {
                c.setFont(_boldFont);
            }

            return c;
        }
    }

    /**
     * This class is to handles rendering the daterange column for the table view.
     */
    private class MyDateRangeCellRendererForETable extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            Component c = super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, column);

            // Anything that is not a DateRange keeps the text set by the default renderer.
            if (value instanceof DateRange) {
                Date d1 = ((DateRange) value).getStartDate();
                Date d2 = ((DateRange) value).getEndDate();
                DateFormat sdf1 = null;
                DateFormat sdf2 = null;

                // The start shows the full date and time, and the end shows only a 1-24 hour clock
                // ("kk") and the zone. A range ending at midnight therefore ends with "24:00"
                // rather than "00:00".
                sdf1 = new SimpleDateFormat("ddMMMyyyy HH:mm");
                sdf1.setTimeZone(HyetographTreeView.this._displayTimeZone);
                sdf2 = new SimpleDateFormat("kk:mm z");
                sdf2.setTimeZone(HyetographTreeView.this._displayTimeZone);
                super.setValue(sdf1.format(d1) + " - " + sdf2.format(d2));
            }

            return c;
        }
    }

    /**
     * This class is to handles bolding the text for values that have changed.
     */
    private class MyDoubleCellRendererForOutline extends DefaultTableCellRenderer {

        /**
         * Cached like the ETable renderer's bold font; the superclass resets the font on each
         * call, so only modified cells stay bold.
         */
        Font _boldFont = null;

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            Component c = super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, column);

            if (_boldFont == null) {
                _boldFont = c.getFont().deriveFont(Font.BOLD);
            }

            int modelRow = HyetographTreeView.this._outlineScrollableView.convertRowIndexToModel(row);
            // the -1 due to the extra date column
            int modelCol = HyetographTreeView.this._outlineScrollableView.convertColumnIndexToModel(column) - 1;
            // Gets the tree node shown on this row, because the row model reports modification per
            // node rather than per row index.
            TreePath valueAt = HyetographTreeView.this._outlineScrollableView.getOutlineModel().getLayout().getPathForRow(modelRow);

            // bold the text
            boolean cellModified = HyetographTreeView.this._treeModel.getOutlineModel().isModified(valueAt.getLastPathComponent(), modelCol);
            if (cellModified) {
                c.setFont(_boldFont);
            }

            // Text is set after the font choice and uses the shared formatter, so precision
            // changes apply to the tree view too.
            if (c instanceof MyDoubleCellRendererForOutline && value instanceof Double) {
                ((MyDoubleCellRendererForOutline) c).setText(HyetographTreeView.this._formatter.format((Double) value));
            }

            return c;
        }
    }

    /**
     * This class is to handles rendering the daterange column for the fixed (dates)
     * column used for outline view.
     */
    public class MyDateRangeCellRendererForOutline implements RenderDataProvider {

        /**
         * Loaded once for each provider and shown only beside nodes that have children.
         */
        Icon _treeIcon = new ImageIcon(ImageUtilities.loadImage("hec/metvue/nb/resources/icons/layers.png"));

        public MyDateRangeCellRendererForOutline() {

        }

        @Override
        public String getDisplayName(Object o) {
            RangeValue rv = null;

            // A leaf row is a map entry whose key is its RangeValue.
            if (o instanceof Map.Entry) {
                rv = (RangeValue) ((Map.Entry) o).getKey();
            } else if (o instanceof TreeMap) {
                if (((TreeMap) o).isEmpty()) {
                    return o.toString();
                }
                rv = (RangeValue) ((TreeMap) o).firstKey();
            } else {
                return o.toString();
            }

            // The rollup level chooses how much of the date to show. With no level, the full
            // start-end range is shown, as for hourly rows.
            HyetographTreeModel.RollupDuration rollupDuration = HyetographTreeView.this._treeModel.getRollupDurationLevel(o);
            DateFormat sdf1 = null;
            DateFormat sdf2 = null;

            if (rollupDuration == null) {
                sdf1 = new SimpleDateFormat("ddMMMyyyy HH:mm");
                sdf1.setTimeZone(HyetographTreeView.this._displayTimeZone);
                sdf2 = new SimpleDateFormat("kk:mm z");
                sdf2.setTimeZone(HyetographTreeView.this._displayTimeZone);
                return sdf1.format(rv.getStartDate()) + " - " + sdf2.format(rv.getEndDate());
            }

            switch (rollupDuration) {
                case HOURS:
                    sdf1 = new SimpleDateFormat("ddMMMyyyy HH:mm");
                    sdf1.setTimeZone(HyetographTreeView.this._displayTimeZone);
                    sdf2 = new SimpleDateFormat("kk:mm z");
                    sdf2.setTimeZone(HyetographTreeView.this._displayTimeZone);
                    return sdf1.format(rv.getStartDate()) + " - " + sdf2.format(rv.getEndDate());
                // Day, month and year groups show only the start date at that granularity:
                // "ddMMMyyyy", "MMMyyyy" or "yyyy".
                case DAYS:
                    sdf1 = new SimpleDateFormat("ddMMMyyyy");
                    sdf1.setTimeZone(HyetographTreeView.this._displayTimeZone);
                    return sdf1.format(rv.getStartDate());
                case MONTHS:
                    sdf1 = new SimpleDateFormat("MMMyyyy");
                    sdf1.setTimeZone(HyetographTreeView.this._displayTimeZone);
                    return sdf1.format(rv.getStartDate());
                case YEARS:
                    sdf1 = new SimpleDateFormat("yyyy");
                    sdf1.setTimeZone(HyetographTreeView.this._displayTimeZone);
                    return sdf1.format(rv.getStartDate());
                // Any other level gets an empty label.
                default:
                    return "";
            }
        }

        @Override
        public boolean isHtmlDisplayName(Object o) {
            return false;
        }

        @Override
        public Color getBackground(Object o) {
            // Null for both colours leaves the Outline's default colours in place.
            return null;
        }

        @Override
        public Color getForeground(Object o) {
            return null;
        }

        @Override
        public String getTooltipText(Object o) {
            // The tooltip repeats the label, which helps when the fixed column is too narrow to
            // show it all.
            return getDisplayName(o);
        }

        @Override
        public Icon getIcon(Object o) {
            // Leaves get no icon; every grouping node gets the layers icon.
            if (HyetographTreeView.this._treeModel.isLeaf(o)) {
                return null;
            } else {
                return _treeIcon;
            }
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JButton jButtonExpandCollapse;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanelETableHolder;
    private javax.swing.JPanel jPanelOutlineHolder;
    /**
     * Holds the two view cards, switched by name through its CardLayout.
     */
    private javax.swing.JPanel jPanelViewHolder;
    private javax.swing.JRadioButton jRadioButtonTableView;
    private javax.swing.JRadioButton jRadioButtonTreeView;
    private javax.swing.JSpinner _precisionSpinner;
    // End of variables declaration//GEN-END:variables
}
