package hec.metvue.nb.editors.zones.zonaladjustment;

import hec.heclib.dss.DssDataType;
import hec.metvue.gui.griddataeditor.AddTableValueDlg;
import hec.metvue.gui.griddataeditor.MultiplyTableValueDlg;
import hec.metvue.metcalculator.editor.TinEditCreator;
import hec.metvue.nb.editors.hyetograph.BadTimeOffsetException;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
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
import java.util.function.BiFunction;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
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
import org.openide.windows.WindowManager;

/**
 * Table that converts the data to a tree view using a model it creates.
 */
public class ZoneTreeView extends javax.swing.JPanel {

    public static final long SHORTEST_MONTH = 28L * 24 * 3600 * 1000; // 28 days
    public static final long LONGEST_MONTH = 31L * 24 * 3600 * 1000;  // 31 days
    public static final long SHORTEST_YEAR = 365L * 24 * 3600 * 1000;  // 365 days
    public static final long LONGEST_YEAR = 366L * 24 * 3600 * 1000;  // 366 days

    private static int FixedColumnWidth = 250;
    private static boolean ShowTreeView = true;
    private List<ZoneTinHyetographContainer> hyetographs;
    private ZoneTreeModel _treeModel;

    private final long _timeOffsetForValidationEditorInMs;
    private final TimeZone _displayTimeZone;

    private Outline _outlineScrollableView;
    private Outline _outlineFixedView;
    private JViewport _viewportForOutline;
    private javax.swing.JScrollPane _scrollPaneForOutline;
    private ETable _eTableScrollableView;
    private ETable _eTableFixedView;
    private JViewport _viewportForETable;
    private javax.swing.JScrollPane _scrollPaneForETable;
    private boolean _buttonExpand = true;
    private int _precision = 3;
    private final DecimalFormat _formatter = new DecimalFormat(getFormat());
    private ZonalEditUtility zonalEditUtility;
    private final Long _interval;
    private final DssDataType _dataType;

    /**
     * Creates new form ZoneTreeView
     */
    public ZoneTreeView() {
        this._timeOffsetForValidationEditorInMs = 0L;
        this._displayTimeZone = null;
        initComponents();
        hyetographs = null;
        _treeModel = null;
        _outlineScrollableView = null;
        _outlineFixedView = null;
        _viewportForOutline = null;
        _scrollPaneForOutline = null;
        _eTableScrollableView = null;
        _eTableFixedView = null;
        _viewportForETable = null;
        _scrollPaneForETable = null;
        this._interval = null;
        this._dataType = null;
    }

    /**
     * Creates new form ZoneTreeView
     *
     * @param timeOffsetForValidationEditorInMs
     * @param displayTimeZone
     * @param hyetographs
     * @param interval
     * @param dataType
     */
    public ZoneTreeView(long timeOffsetForValidationEditorInMs, TimeZone displayTimeZone,
            List<ZoneTinHyetographContainer> hyetographs, long interval, DssDataType dataType) {
        this._interval = interval;
        this._dataType = dataType;
        this._timeOffsetForValidationEditorInMs = timeOffsetForValidationEditorInMs;
        this._displayTimeZone = (displayTimeZone == null) ? TimeZone.getDefault() : displayTimeZone;
        initComponents();
        this.jRadioNormalized.setToolTipText("Apply all adjustments as a multiplication factor, preserving the spatial and temporal pattern.");
        this.jRadioUniform.setToolTipText("Apply all adjustments as a set value function, making uniform temporal and spatial distribution.");
        fillPanel(hyetographs);
    }

    private void fillPanel(List<ZoneTinHyetographContainer> hyetographs) {
        this.hyetographs = hyetographs;        
        try {
            if (_treeModel != null) {
                _treeModel.fillModel(hyetographs);
                _outlineScrollableView.repaint();
                _outlineScrollableView.getTableHeader().repaint();
                _outlineFixedView.repaint();
                _outlineFixedView.getTableHeader().repaint();
                _eTableScrollableView.repaint();
                _eTableScrollableView.getTableHeader().repaint();
                _eTableFixedView.repaint();
                _eTableFixedView.getTableHeader().repaint();
                return;
            }
            _treeModel = new ZoneTreeModel(hyetographs, this._timeOffsetForValidationEditorInMs, this._displayTimeZone, this._interval, this._dataType);
        } catch (BadTimeOffsetException badTimeOffsetException) {
            JOptionPane.showMessageDialog(this, "The time offset specified into the day is invalid for the data. using 0");
            try {
                _treeModel = new ZoneTreeModel(hyetographs, 0L, this._displayTimeZone, this._interval, this._dataType);
            } catch (BadTimeOffsetException e3) {}
        }

        this._outlineScrollableView = new Outline();
        this._outlineFixedView = new Outline();

        this._eTableScrollableView = new ETable();
        this._eTableFixedView = new ETable();
        _outlineScrollableView.getTableHeader().setDefaultRenderer(new ToolTipHeaderRenderer(_outlineScrollableView.getTableHeader().getDefaultRenderer()));
        _outlineFixedView.getTableHeader().setDefaultRenderer(new ToolTipHeaderRenderer(_outlineFixedView.getTableHeader().getDefaultRenderer()));
        _eTableScrollableView.getTableHeader().setDefaultRenderer(new ToolTipHeaderRenderer(_eTableScrollableView.getTableHeader().getDefaultRenderer()));
        _eTableFixedView.getTableHeader().setDefaultRenderer(new ToolTipHeaderRenderer(_eTableFixedView.getTableHeader().getDefaultRenderer()));

        _eTableFixedView.setColumnHidingAllowed(false);
        _eTableScrollableView.setColumnHidingAllowed(false);

        OutlineModel model = DefaultOutlineModel.createOutlineModel(_treeModel, _treeModel.getOutlineModel(), true, "Date");

        model.addTableModelListener(new MyTableModelListenerForOutline());
        _outlineScrollableView.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        _outlineFixedView.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        final Outline outermostWikiTable = _outlineScrollableView;

        outermostWikiTable.setRowSorter(null);
        _outlineFixedView.setRowSorter(null);

        outermostWikiTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        outermostWikiTable.setRowSelectionAllowed(false);
        outermostWikiTable.setColumnSelectionAllowed(false);
        outermostWikiTable.setCellSelectionEnabled(true);
        outermostWikiTable.setFocusable(true);
        outermostWikiTable.setDefaultRenderer(Double.class, new MyDoubleCellRendererForOutline());
        outermostWikiTable.setPopupUsedFromTheCorner(false);

        outermostWikiTable.addMouseListener(new MyScrollableViewMouseListenerForOutline(_outlineScrollableView, _eTableScrollableView));
        outermostWikiTable.addKeyListener(new ZoneTreeView.MyKeyListener(_outlineScrollableView));
        outermostWikiTable.getTableHeader().setReorderingAllowed(false);
        outermostWikiTable.setColumnHidingAllowed(false);

        _outlineFixedView.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        _outlineFixedView.setRowSelectionAllowed(false);
        _outlineFixedView.setColumnSelectionAllowed(false);
        _outlineFixedView.setCellSelectionEnabled(false);
        _outlineFixedView.setFocusable(false);
        ZoneTreeView.MyDateRangeCellRendererForOutline renderDataProvider = new ZoneTreeView.MyDateRangeCellRendererForOutline();
        _outlineFixedView.setRenderDataProvider(renderDataProvider);
        _outlineFixedView.setColumnHidingAllowed(false);

        outermostWikiTable.setModel(model);
        _outlineFixedView.setModel(model);

        outermostWikiTable.removeColumn(outermostWikiTable.getColumnModel().getColumn(0));
        List<TableColumn> _outlineTableColumns = new ArrayList<>();

        for (int i = 0; i < outermostWikiTable.getColumnModel().getColumnCount(); i++) {
            outermostWikiTable.getColumnModel().getColumn(i).setPreferredWidth(100);
            _outlineTableColumns.add(outermostWikiTable.getColumnModel().getColumn(i));
        }

        while (_outlineFixedView.getColumnModel().getColumnCount() > 1) {
            _outlineFixedView.removeColumn(_outlineFixedView.getColumnModel().getColumn(1));
        }

        Dimension preferredSize = _outlineFixedView.getPreferredSize();
        preferredSize.width = FixedColumnWidth;
        preferredSize.height = Integer.MAX_VALUE / 100;
        _outlineFixedView.setPreferredSize(preferredSize);

        _scrollPaneForOutline = new JScrollPane(outermostWikiTable);
        _viewportForOutline = new JViewport();
        _viewportForOutline.setView(_outlineFixedView);
        _viewportForOutline.setSize(_outlineFixedView.getSize());

        _scrollPaneForOutline.setRowHeaderView(_viewportForOutline);
        _scrollPaneForOutline.setCorner(JScrollPane.UPPER_LEFT_CORNER, _outlineFixedView.getTableHeader());
        jPanelOutlineHolder.setLayout(new BorderLayout());
        jPanelOutlineHolder.add(_scrollPaneForOutline, BorderLayout.CENTER);

        _eTableScrollableView.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        final ETable outermostETable = _eTableScrollableView;

        outermostETable.setRowSorter(null);
        outermostETable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        outermostETable.setRowSelectionAllowed(false);
        outermostETable.setColumnSelectionAllowed(false);
        outermostETable.setCellSelectionEnabled(true);
        outermostETable.setFocusable(true);
        outermostETable.setPopupUsedFromTheCorner(false);
        outermostETable.setDefaultRenderer(Double.class, new ZoneTreeView.MyDoubleCellRendererForETable());
        outermostETable.setRowHeight(_outlineFixedView.getRowHeight() + 6); // rows 6 pixels taller than the outline's
        outermostETable.addMouseListener(new MyScrollableViewMouseListenerForOutline(_eTableScrollableView, _outlineScrollableView));
        outermostETable.addKeyListener(new ZoneTreeView.MyKeyListener(_eTableScrollableView));
        outermostETable.getTableHeader().setReorderingAllowed(false);

        _eTableFixedView.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        _eTableFixedView.setRowSorter(null);
        _eTableFixedView.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        _eTableFixedView.setRowSelectionAllowed(false);
        _eTableFixedView.setColumnSelectionAllowed(false);
        _eTableFixedView.setCellSelectionEnabled(false);
        _eTableFixedView.setFocusable(false);
        _eTableFixedView.setDefaultRenderer(DateRange.class, new ZoneTreeView.MyDateRangeCellRendererForETable());
        _eTableFixedView.setRowHeight(_outlineFixedView.getRowHeight() + 6); // rows 6 pixels taller than the outline's
        outermostETable.setModel(_treeModel.getOutputModel());
        _eTableFixedView.setModel(_treeModel.getOutputModel());
        outermostETable.removeColumn(outermostETable.getColumnModel().getColumn(0));

        List<TableColumn> _eTableTableColumns = new ArrayList<>();
        for (int i = 0; i < outermostETable.getColumnModel().getColumnCount(); i++) {
            outermostETable.getColumnModel().getColumn(i).setPreferredWidth(50);
            _eTableTableColumns.add(outermostETable.getColumnModel().getColumn(i));
        }

        while (_eTableFixedView.getColumnModel().getColumnCount() > 1) {
            _eTableFixedView.removeColumn(_eTableFixedView.getColumnModel().getColumn(1));
        }

        preferredSize = _eTableFixedView.getPreferredSize();
        preferredSize.width = FixedColumnWidth;
        preferredSize.height = Integer.MAX_VALUE / 100;
        _eTableFixedView.setPreferredSize(preferredSize);

        _scrollPaneForETable = new JScrollPane(outermostETable);
        _viewportForETable = new JViewport();
        _viewportForETable.setView(_eTableFixedView);
        _viewportForETable.setSize(_eTableFixedView.getSize());

        _scrollPaneForETable.setRowHeaderView(_viewportForETable);
        _scrollPaneForETable.setCorner(JScrollPane.UPPER_LEFT_CORNER, _eTableFixedView.getTableHeader());
        jPanelETableHolder.setLayout(new BorderLayout());
        jPanelETableHolder.add(_scrollPaneForETable, BorderLayout.CENTER);

        outermostWikiTable.getColumnModel().addColumnModelListener(new MyTableColumnModelListener(_outlineScrollableView, _outlineTableColumns, outermostETable, _eTableTableColumns));
        outermostETable.getColumnModel().addColumnModelListener(new MyTableColumnModelListener(outermostETable, _eTableTableColumns, _outlineScrollableView, _outlineTableColumns));

        _outlineFixedView.getColumnModel()
                .addColumnModelListener(new MyFixedColumnTableColumnModelListener(_outlineFixedView, _eTableFixedView));

        _eTableFixedView.getColumnModel()
                .addColumnModelListener(new MyFixedColumnTableColumnModelListener(_eTableFixedView, _outlineFixedView));

        outermostWikiTable.getSelectionModel().addListSelectionListener(
                new ListSelectionListener() {
                    @Override
                    public void valueChanged(ListSelectionEvent e) {
                        int[] selectedRows = _outlineScrollableView.getSelectedRows();

                        if (selectedRows.length > 1) {
                            int anchorSelectionIndex = _outlineScrollableView.getSelectionModel().getAnchorSelectionIndex();
                            boolean isAnchorIndexFirstIndex = (anchorSelectionIndex == selectedRows[0]);

                            TreePath pathForRow = _outlineScrollableView.getOutlineModel().getLayout()
                                    .getPathForRow(anchorSelectionIndex);

                            Map.Entry<RangeValue, Object> selectedRangeValue = (Map.Entry<RangeValue, Object>) pathForRow.getLastPathComponent();

                            RangeValue rangeValue = selectedRangeValue.getKey();

                            long targetDuration = rangeValue.getTimeSpanInMs();

                            if (!isAnchorIndexFirstIndex) {
                                for (int i = selectedRows.length - 2; i >= 0; i--) {
                                    boolean canSelect = canRowBeSelected(targetDuration, selectedRows[i]);

                                    if (!canSelect) {
                                        _outlineScrollableView.getSelectionModel()
                                                .setSelectionInterval(selectedRows[selectedRows.length - 1], selectedRows[i + 1]);
                                        return;
                                    }
                                }
                            } else {
                                for (int i = 1; i < selectedRows.length; i++) {
                                    boolean canSelect = canRowBeSelected(targetDuration, selectedRows[i]);

                                    if (!canSelect) {
                                        _outlineScrollableView.getSelectionModel().setSelectionInterval(selectedRows[0], selectedRows[i - 1]);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                });


        String option = (ShowTreeView) ? "OutlinePanel" : "ETablePanel";
        CardLayout layout = (CardLayout) jPanelViewHolder.getLayout();
        layout.show(jPanelViewHolder, option);
        jRadioButtonTreeView.setSelected(ShowTreeView);
        jRadioButtonTableView.setSelected(!ShowTreeView);
        if (this._interval > 0) {
            jRadioButtonTreeView.setEnabled(true);            
        }
        else {
            jRadioButtonTreeView.setEnabled(false);
            jRadioButtonTableView.setSelected(true);
            layout.show(jPanelViewHolder, "ETablePanel");
        }
        jButtonExpandCollapse.setEnabled(jRadioButtonTreeView.isSelected());
    }

    private String getFormat() {
        return "#####." + String.join("", Collections.nCopies(_precision, "0"));
    }

    private DateRange getDateRange(int[] selectedRows) {
        DateRange dr;
        if (jRadioButtonTreeView.isSelected()) {
            TreePath pathForRow = _outlineScrollableView.getOutlineModel().getLayout()
                    .getPathForRow(selectedRows[0]);

            Map.Entry<RangeValue, Object> selectedRangeValue = (Map.Entry<RangeValue, Object>) pathForRow.getLastPathComponent();

            RangeValue rangeValue = selectedRangeValue.getKey();
            Date firstStartDate = rangeValue.getStartDate();

            pathForRow = _outlineScrollableView.getOutlineModel().getLayout()
                    .getPathForRow(selectedRows[selectedRows.length - 1]);

            selectedRangeValue = (Map.Entry<RangeValue, Object>) pathForRow.getLastPathComponent();

            rangeValue = selectedRangeValue.getKey();
            Date lastEndDate = rangeValue.getEndDate();
            dr = new DateRange(firstStartDate, lastEndDate);
        } else {
            RangeValue startRangeValue = (RangeValue) this._eTableFixedView.getValueAt(selectedRows[0], 0);
            RangeValue endRangeValue = (RangeValue) this._eTableFixedView.getValueAt(selectedRows[selectedRows.length - 1], 0);
            dr = new DateRange(startRangeValue.getStartDate(), endRangeValue.getEndDate());
        }
        return dr;
    }

    private boolean canRowBeSelected(long targetDuration, int row) {
        TreePath pathForRow = _outlineScrollableView.getOutlineModel().getLayout()
                .getPathForRow(row);

        Map.Entry<RangeValue, Object> selectedRangeValue = (Map.Entry<RangeValue, Object>) pathForRow.getLastPathComponent();

        RangeValue rangeValue = selectedRangeValue.getKey();

        long timeSpanInMs = rangeValue.getTimeSpanInMs();

        if (targetDuration == timeSpanInMs // same size ranges can be selected
                || (isMonth(timeSpanInMs) && isMonth(targetDuration)) // months can be selected
                || (isYear(timeSpanInMs) && isYear(targetDuration))) { // years can be selected
            return true;
        }
        return false;
    }

    private boolean isMonth(long timeSpanInMs) {
        return (timeSpanInMs >= SHORTEST_MONTH && timeSpanInMs <= LONGEST_MONTH);
    }

    private boolean isYear(long timeSpanInMs) {
        return (timeSpanInMs >= SHORTEST_YEAR && timeSpanInMs <= LONGEST_YEAR);
    }

    private int[] getSelectedRows() {
        if (jRadioButtonTreeView.isSelected()) {            
            return _outlineScrollableView.getSelectedRows();
        } else {
            return _eTableScrollableView.getSelectedRows();
        }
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
        jLabel2 = new javax.swing.JLabel();
        jRadioUniform = new javax.swing.JRadioButton();
        jRadioNormalized = new javax.swing.JRadioButton();

        jPanelViewHolder.setLayout(new java.awt.CardLayout());

        javax.swing.GroupLayout jPanelOutlineHolderLayout = new javax.swing.GroupLayout(jPanelOutlineHolder);
        jPanelOutlineHolder.setLayout(jPanelOutlineHolderLayout);
        jPanelOutlineHolderLayout.setHorizontalGroup(
            jPanelOutlineHolderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 785, Short.MAX_VALUE)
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
            .addGap(0, 785, Short.MAX_VALUE)
        );
        jPanelETableHolderLayout.setVerticalGroup(
            jPanelETableHolderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 241, Short.MAX_VALUE)
        );

        jPanelViewHolder.add(jPanelETableHolder, "ETablePanel");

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
        _precisionSpinner.setModel(new javax.swing.SpinnerNumberModel(3, 0, 10, 1));
        _precisionSpinner.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                _precisionSpinnerStateChanged(evt);
            }
        });

        jLabel1.setText("Table Precision:");

        jLabel2.setText("Edit Disaggregation Method:");

        buttonGroup2.add(jRadioUniform);
        jRadioUniform.setText("Uniform");
        jRadioUniform.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioUniformActionPerformed(evt);
            }
        });

        buttonGroup2.add(jRadioNormalized);
        jRadioNormalized.setSelected(true);
        jRadioNormalized.setText("Normalized");
        jRadioNormalized.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioNormalizedActionPerformed(evt);
            }
        });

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
                .addGap(18, 18, 18)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jRadioUniform)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jRadioNormalized)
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
                        .addComponent(jButtonExpandCollapse)
                        .addComponent(jLabel2)
                        .addComponent(jRadioUniform))
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(_precisionSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel1)
                        .addComponent(jRadioNormalized)))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void jRadioButtonTreeViewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonTreeViewActionPerformed
        CardLayout layout = (CardLayout) jPanelViewHolder.getLayout();
        layout.show(jPanelViewHolder, "OutlinePanel");
        ShowTreeView = true;
        jButtonExpandCollapse.setEnabled(true);
    }//GEN-LAST:event_jRadioButtonTreeViewActionPerformed

    private void jRadioButtonTableViewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonTableViewActionPerformed
        CardLayout layout = (CardLayout) jPanelViewHolder.getLayout();
        layout.show(jPanelViewHolder, "ETablePanel");
        ShowTreeView = false;
        jButtonExpandCollapse.setEnabled(false);
    }//GEN-LAST:event_jRadioButtonTableViewActionPerformed

    private void jButtonExpandCollapseActionPerformed(ActionEvent evt) {
        if (this._buttonExpand) {
            expandTree(0);
            jButtonExpandCollapse.setText("Collapse All");
            this._buttonExpand = false;
        } else {
            collapseTree(0);
            jButtonExpandCollapse.setText("Expand All");
            this._buttonExpand = true;
        }
    }

    @SuppressWarnings("ResultOfObjectAllocationIgnored")
    private void _precisionSpinnerStateChanged(javax.swing.event.ChangeEvent evt) {
        this._precision = (int) this._precisionSpinner.getValue();
        this._formatter.applyPattern(getFormat());
        this._eTableScrollableView.tableChanged(new TableModelEvent(this._eTableScrollableView.getModel()));
        this._eTableFixedView.tableChanged(new TableModelEvent(this._eTableFixedView.getModel()));
        this._outlineScrollableView.tableChanged(new TableModelEvent(this._outlineScrollableView.getModel()));
        this._outlineFixedView.tableChanged(new TableModelEvent(this._outlineFixedView.getModel()));
    }//GEN-LAST:event_precisionSpinnerStateChanged

    private void jRadioUniformActionPerformed(ActionEvent evt) {
        this._treeModel.setIsNormalized(false);
    }

    private void jRadioNormalizedActionPerformed(ActionEvent evt) {
        this._treeModel.setIsNormalized(true);
    }

    private void expandTree(int row) {
        TreePathSupport treePathSupport = _outlineScrollableView.getOutlineModel().getTreePathSupport();
        int rows = _outlineScrollableView.getRowCount();
        for (int i = row; i < rows; ++i) {
            TreePath root = _outlineScrollableView.getLayoutCache().getPathForRow(i);
            if (!_outlineScrollableView.getOutlineModel().isLeaf(root.getLastPathComponent()) && !treePathSupport.isExpanded(root)) {
                treePathSupport.expandPath(root);
                rows = _outlineScrollableView.getRowCount();
            }
        }
    }

    private void collapseTree(int row) {
        TreePathSupport treePathSupport = _outlineScrollableView.getOutlineModel().getTreePathSupport();
        int rows = _outlineScrollableView.getRowCount();
        for (int i = rows - 1; i >= row; --i) {
            TreePath root = _outlineScrollableView.getLayoutCache().getPathForRow(i);
            if (!_outlineScrollableView.getOutlineModel().isLeaf(root.getLastPathComponent()) && treePathSupport.isExpanded(root)) {
                treePathSupport.collapsePath(root);
                rows = _outlineScrollableView.getRowCount();
                if (i > rows - 1) {
                    i = rows - 1;
                }
            }
        }
    }

    public void setZonalEditUtility(ZonalEditUtility zonalEditUtility) {
        this.zonalEditUtility = zonalEditUtility;
        _treeModel.setZonalEditUtility(zonalEditUtility);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JSpinner _precisionSpinner;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JButton jButtonExpandCollapse;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanelETableHolder;
    private javax.swing.JPanel jPanelOutlineHolder;
    private javax.swing.JPanel jPanelViewHolder;
    private javax.swing.JRadioButton jRadioButtonTableView;
    private javax.swing.JRadioButton jRadioButtonTreeView;
    private javax.swing.JRadioButton jRadioNormalized;
    private javax.swing.JRadioButton jRadioUniform;
    // End of variables declaration//GEN-END:variables

    private class MyTableModelListenerForOutline implements TableModelListener {

        boolean inTableChange = false;

        @Override
        public void tableChanged(TableModelEvent e) {
            if (!inTableChange && e.getType() == TableModelEvent.UPDATE && e.getColumn() >= 0) {
                try {
                    inTableChange = true;
                    int column = e.getColumn();
                    int firstRow = 0;
                    int lastRow = _outlineScrollableView.getModel().getRowCount();
                    _outlineScrollableView.tableChanged(new TableModelEvent((DefaultOutlineModel) _outlineScrollableView.getModel(), firstRow, lastRow, column, TableModelEvent.UPDATE));
                } finally {
                    inTableChange = false;
                }
            }
        }
    }

    private class MyScrollableViewMouseListenerForOutline implements MouseListener {

        ETable _sourceTable;
        ETable _otherTable;

        public MyScrollableViewMouseListenerForOutline(ETable sourceTable,
                ETable otherTable) {
            this._sourceTable = sourceTable;
            this._otherTable = otherTable;
        }

        @Override
        public void mouseClicked(MouseEvent e) {
        }

        @Override
        public void mousePressed(MouseEvent e) {
            if (e.isPopupTrigger()) {
                mouseReleased(e);
            }
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            if (e.isPopupTrigger()) {
                int column = _sourceTable.columnAtPoint(e.getPoint());
                int[] selectedRows = getSelectedRows();
                if (selectedRows.length == 0) {
                    selectedRows = new int[]{_sourceTable.rowAtPoint(e.getPoint())};
                }
                int[] selectedColumns = getSelectedColumns();
                if (selectedColumns.length == 0) {
                    selectedColumns = new int[]{_sourceTable.columnAtPoint(e.getPoint())};
                }

                JPopupMenu m = new JPopupMenu();
                m.add(createColumnWidthsMenuItem(column));
                m.add(createMultiplyMenuItem(selectedColumns, selectedRows));
                m.add(createAddMenuItem(selectedColumns, selectedRows));
                if (selectedRows.length > 1) {
                    m.add(createLinearFillMenuItem());
                    m.add(createRepeatFillMenuItem(selectedColumns, selectedRows));
                }
                m.show(_sourceTable, e.getX(), e.getY());
            }
        }

        private int[] getSelectedColumns() {
            if (jRadioButtonTreeView.isSelected()) {
                return _outlineScrollableView.getSelectedColumns();                
            }
            return _eTableScrollableView.getSelectedColumns();         
        }

        private AbstractAction createRepeatFillMenuItem(int[] selectedColumns, int[] selectedRows) {
            return new AbstractAction("Repeat Fill") {

                @Override
                public void actionPerformed(ActionEvent e) {
                    if (jRadioButtonTreeView.isSelected()) {                       
                        ZoneTableFillHelper.repeatFill(_outlineScrollableView);
                    } else {
                        ZoneTableFillHelper.repeatFill(_eTableScrollableView);
                    }
                    _treeModel.setApplyZonalFunction(false);
                    for (int col : selectedColumns) {
                        double firstCellValue = Double.NaN;
                        if (jRadioButtonTreeView.isSelected()) {                           
                            firstCellValue = (Double) _outlineScrollableView.getValueAt(selectedRows[0], col);
                        } else {
                            firstCellValue = (Double) _eTableScrollableView.getValueAt(selectedRows[0], col);
                        }
                        zonalEditUtility.applyFunction(TinEditCreator.getIncrementalSetFunction(
                                zonalEditUtility.getTimeBasedTinEditor(), firstCellValue), getDateRange(selectedRows), hyetographs.get(col).getZone());
                    }
                    _treeModel.setApplyZonalFunction(true);
                    repaint();
                }
            };
        }

        private AbstractAction createLinearFillMenuItem() {
            return new AbstractAction("Linear Fill") {
                @Override
                public void actionPerformed(ActionEvent e) {
                    if (jRadioButtonTreeView.isSelected()) {
                        BiFunction<Integer, Integer, RangeValue> rangeValueFunction = (Integer row, Integer col) -> {
                            Object node = _outlineScrollableView.getOutlineModel().getValueAt(row, 0);
                            return _treeModel.getOutlineModel().getRangeValue(node, col);
                        };

                        ZoneTableFillHelper.linearFill(
                                _outlineScrollableView,
                                _precision,
                                zonalEditUtility,
                                _treeModel::setApplyZonalFunction,
                                rangeValueFunction,
                                ((ZoneTableModel) _eTableScrollableView.getModel())::getZone);
                    } else {
                        ZoneTableFillHelper.linearFill(
                                _eTableScrollableView,
                                _precision,
                                zonalEditUtility,
                                ((ZoneTableModel) _eTableScrollableView.getModel())::setApplyZonalFunction,
                                ((ZoneTableModel) _eTableScrollableView.getModel())::getRangeValue,
                                ((ZoneTableModel) _eTableScrollableView.getModel())::getZone);
                    }
                    repaint();
                }
            };
        }

        private AbstractAction createMultiplyMenuItem(int[] selectedColumns, int[] selectedRows) {
            return new AbstractAction("Multiply...") {

                @Override
                public void actionPerformed(ActionEvent e) {
                    MultiplyTableValueDlg dlg = new MultiplyTableValueDlg(WindowManager.getDefault().getMainWindow(), true);
                    dlg.setVisible(true);
                    if (dlg.getExitOption() == 0) {
                        _treeModel.setApplyZonalFunction(false);
                        double multiplier = dlg.getValue();
                        if (!Double.isNaN(multiplier)) {
                            for (int col : selectedColumns) {
                                for (int row : selectedRows) {
                                    double newValue = Double.NaN;
                                    double cellValue = getCellValue(row, col);
                                    if (!Double.isNaN(cellValue)) {
                                        newValue = cellValue * multiplier;
                                    }
                                    setTableValueAt(newValue, row, col);
                                }
                                zonalEditUtility.applyFunction(TinEditCreator.getMultiplyFunction(
                                        zonalEditUtility.getTimeBasedTinEditor(), multiplier), getDateRange(selectedRows), hyetographs.get(col).getZone());
                            }
                        }
                        _treeModel.setApplyZonalFunction(true);
                        repaint();
                    }
                }
            };
        }

        private AbstractAction createAddMenuItem(int[] selectedColumns, int[] selectedRows) {
            return new AbstractAction("Add...") {

                @Override
                public void actionPerformed(ActionEvent e) {
                    AddTableValueDlg dlg = new AddTableValueDlg(WindowManager.getDefault().getMainWindow(), true);
                    dlg.setVisible(true);
                    if (dlg.getExitOption() == 0) {
                        _treeModel.setApplyZonalFunction(false);
                        _treeModel.setAddActionBeingApplied(true);
                        double adder = dlg.getValue();
                        if (!Double.isNaN(adder)) {
                            double addDisaggregateFactor = 1.0d;
                            if (TinEditCreator.isCumulative(zonalEditUtility.getTimeBasedTinEditor())) {
                                addDisaggregateFactor = 1.0d / selectedRows.length;
                            }

                            for (int col : selectedColumns) {
                                for (int row : selectedRows) {
                                    double newValue = Double.NaN;
                                    double cellValue = getCellValue(row, col);
                                    if (!Double.isNaN(cellValue)) {
                                        newValue = cellValue + (adder * addDisaggregateFactor);
                                    }
                                    setTableValueAt(newValue, row, col);
                                }
                                zonalEditUtility.applyFunction(TinEditCreator.getAddFunction(
                                        zonalEditUtility.getTimeBasedTinEditor(), adder), getDateRange(selectedRows), hyetographs.get(col).getZone());
                            }
                        }
                        _treeModel.setApplyZonalFunction(true);
                        _treeModel.setAddActionBeingApplied(false);
                        repaint();
                    }
                }
            };
        }

        private void setTableValueAt(double newValue, int row, int col) {
            if (jRadioButtonTreeView.isSelected()) {                
                _outlineScrollableView.setValueAt(newValue, row, col);
            } else {
                _eTableScrollableView.setValueAt(newValue, row, col);
            }
        }

        private double getCellValue(int row, int col) {
            double cellValue = Double.NaN;
            try {
                if (jRadioButtonTreeView.isSelected()) {
                    cellValue = Double.parseDouble(_outlineScrollableView.getValueAt(row, col).toString());
                } else {
                    cellValue = Double.parseDouble(_eTableScrollableView.getValueAt(row, col).toString());
                }
            } catch (NullPointerException e) {
                Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Can't multiply a cell with a null value.", e);
            } catch (NumberFormatException e) {
                Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Can't multiply a cell with a non numeric value.", e);
            }
            return cellValue;
        }

        private AbstractAction createColumnWidthsMenuItem(int column) {
            return new AbstractAction("Make all columns this width") {

                @Override
                public void actionPerformed(ActionEvent e) {
                    TableColumn col = _sourceTable.getColumnModel().getColumn(column);
                    for (int i = 0; i < _sourceTable.getColumnModel().getColumnCount(); i++) {
                        TableColumn curCol = _sourceTable.getColumnModel().getColumn(i);
                        if (curCol != col) {
                            curCol.setPreferredWidth(col.getPreferredWidth());
                        }
                    }
                    for (int i = 0; i < _otherTable.getColumnModel().getColumnCount(); i++) {
                        TableColumn curCol = _otherTable.getColumnModel().getColumn(i);
                        curCol.setPreferredWidth(col.getPreferredWidth());
                    }
                }
            };
        }

        @Override
        public void mouseEntered(MouseEvent e) {
        }

        @Override
        public void mouseExited(MouseEvent e) {
        }
    }

    private class MyKeyListener implements KeyListener {

        ETable _table;

        public MyKeyListener(ETable table) {
            this._table = table;
        }

        @Override
        public void keyTyped(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_TAB
                    || e.getKeyCode() == KeyEvent.VK_ESCAPE
                    || e.getKeyChar() == KeyEvent.VK_ESCAPE
                    || e.getKeyChar() == '\t') {
                // tab and escape do not start editing
            } else if (e.isControlDown() && (e.getKeyCode() == KeyEvent.VK_C
                    || e.getKeyChar() == '\u0003')) {
                // copy does not start editing
            } else if (e.isControlDown() && (e.getKeyCode() == KeyEvent.VK_V
                    || e.getKeyChar() == '\u0016')) {
                MetVueLogger.log(ZoneTreeView.class.getName(), new LogSourceIdentifier(),
                        Level.WARNING,
                        "Paste is not supported in the zone adjustment editor.");
            } else if (!e.isActionKey()) {
                this._table.editCellAt(this._table.getSelectedRow(), this._table.getSelectedColumn());
                this._table.getDefaultEditor(Double.class).getTableCellEditorComponent(this._table, e.getKeyChar(), true, this._table.getSelectedRow(), this._table.getSelectedColumn());
            }
        }

        @Override
        public void keyPressed(KeyEvent e) {
        }

        @Override
        public void keyReleased(KeyEvent e) {
        }
    }

    private class MyFixedColumnTableColumnModelListener implements TableColumnModelListener {

        private ETable _sourceTable;
        private ETable _targetTable;
        boolean _ignoreColumnResizing = false;

        public MyFixedColumnTableColumnModelListener(ETable sourceTable, ETable targetTable) {
            this._sourceTable = sourceTable;
            this._targetTable = targetTable;

        }

        @Override
        public void columnAdded(TableColumnModelEvent e) {
        }

        @Override
        public void columnRemoved(TableColumnModelEvent e) {
        }

        @Override
        public void columnMoved(TableColumnModelEvent e) {
        }

        @Override
        public void columnMarginChanged(ChangeEvent e) {
            if (!_ignoreColumnResizing) {
                _ignoreColumnResizing = true;
                try {
                    FixedColumnWidth = _sourceTable.getColumnModel().getColumn(0).getWidth();
                    JViewport viewportForSourceTable = (JViewport) _sourceTable.getParent();
                    Dimension preferredSizeViewport = viewportForSourceTable.getPreferredSize();
                    preferredSizeViewport.width = FixedColumnWidth;
                    viewportForSourceTable.setPreferredSize(preferredSizeViewport);

                    Dimension preferredSizeView = _sourceTable.getPreferredSize();
                    preferredSizeView.width = preferredSizeViewport.width;
                    _sourceTable.setPreferredSize(preferredSizeView);
                    _sourceTable.getColumnModel().getColumn(0).setWidth(preferredSizeViewport.width);

                    preferredSizeViewport = _targetTable.getPreferredSize();
                    JViewport viewportForTargetTable = (JViewport) _targetTable.getParent();
                    preferredSizeViewport.width = FixedColumnWidth;
                    viewportForTargetTable.setPreferredSize(preferredSizeViewport);

                    preferredSizeView = _targetTable.getPreferredSize();
                    preferredSizeView.width = preferredSizeViewport.width;
                    _targetTable.setPreferredSize(preferredSizeView);
                    _targetTable.getColumnModel().getColumn(0).setWidth(preferredSizeViewport.width);
                } finally {
                    _ignoreColumnResizing = false;
                }
            }
        }

        @Override
        public void columnSelectionChanged(ListSelectionEvent e) {
        }

    }

    private class MyTableColumnModelListener implements TableColumnModelListener {

        private ETable _sourceTable;
        private ETable _targetTable;
        private List<TableColumn> _sourceColumns;
        private List<TableColumn> _targetColumns;
        private boolean _adjustForMove = true;

        public MyTableColumnModelListener(ETable sourceTable, List<TableColumn> sourceColumns, ETable targetTable, List<TableColumn> targetColumns) {
            this._sourceTable = sourceTable;
            this._targetTable = targetTable;
            this._sourceColumns = sourceColumns;
            this._targetColumns = targetColumns;
        }

        @Override
        public void columnAdded(TableColumnModelEvent e) {
            reconcileColumns();
        }

        @Override
        public void columnRemoved(TableColumnModelEvent e) {
            reconcileColumns();
        }

        @Override
        public void columnMoved(TableColumnModelEvent e) {
            reconcileColumns();
        }

        @Override
        public void columnMarginChanged(ChangeEvent e) {
            reconcileColumns();
        }

        @Override
        public void columnSelectionChanged(ListSelectionEvent e) {
        }

        private void reconcileColumns() {
            Map<String, Integer> columnNamesInSource = new HashMap<>();
            Map<String, Integer> columnNamesInTarget = new HashMap<>();
            Map<String, Boolean> columnNamesToModify = new HashMap<>();
            for (int i = 0; i < _sourceTable.getColumnModel().getColumnCount(); i++) {
                columnNamesInSource.put(_sourceTable.getColumnModel().getColumn(i).getHeaderValue().toString(), i);
            }
            for (int i = 0; i < _targetTable.getColumnModel().getColumnCount(); i++) {
                columnNamesInTarget.put(_targetTable.getColumnModel().getColumn(i).getHeaderValue().toString(), i);
            }

            for (Map.Entry<String, Integer> col : columnNamesInSource.entrySet()) {
                if (!columnNamesInTarget.containsKey(col.getKey())) {
                    columnNamesToModify.put(col.getKey(), Boolean.TRUE);
                }
            }

            for (Map.Entry<String, Integer> col : columnNamesInTarget.entrySet()) {
                if (!columnNamesInSource.containsKey(col.getKey())) {
                    columnNamesToModify.put(col.getKey(), Boolean.FALSE);
                }
            }

            // Set the column width as needed
            for (Map.Entry<String, Integer> colSource : columnNamesInSource.entrySet()) {
                Integer targetColIdx = columnNamesInTarget.get(colSource.getKey());
                if (targetColIdx != null) {
                    TableColumn sourceCol = _sourceTable.getColumnModel().getColumn(colSource.getValue());
                    TableColumn targetCol = _targetTable.getColumnModel().getColumn(targetColIdx);
                    if (targetCol.getWidth() != sourceCol.getWidth()) {
                        targetCol.setWidth(sourceCol.getWidth());
                        targetCol.setPreferredWidth(sourceCol.getPreferredWidth());
                    }
                }
            }

            // Make the columns visible as needed
            for (TableColumn col : _targetColumns) {
                Boolean isVisible = columnNamesToModify.get(col.getHeaderValue().toString());
                if (isVisible != null) {
                    ((ETableColumnModel) _targetTable.getColumnModel()).setColumnHidden(col, !isVisible);
                }
            }

            // Move any column that needs it -- note watchdog loop to prevent infinite loop
            boolean foundSomeToMove = true;
            int count = 0;
            while (_adjustForMove && foundSomeToMove && count < 1000) {
                foundSomeToMove = false;
                count++;
                for (int i = 0; i < _targetTable.getColumnModel().getColumnCount(); i++) {
                    columnNamesInTarget.put(_targetTable.getColumnModel().getColumn(i).getHeaderValue().toString(), i);
                }
                Integer lowestSourceLoc = null;
                Integer targetLoc = null;
                for (Map.Entry<String, Integer> colSource : columnNamesInSource.entrySet()) {
                    Integer targetColIdx = columnNamesInTarget.get(colSource.getKey());
                    if (targetColIdx != null && !targetColIdx.equals(colSource.getValue())
                            && (lowestSourceLoc == null || colSource.getValue().compareTo(lowestSourceLoc) < 0)) {
                        lowestSourceLoc = colSource.getValue();
                        targetLoc = targetColIdx;
                    }
                }
                if (lowestSourceLoc != null) {
                    _targetTable.getColumnModel().moveColumn(lowestSourceLoc, targetLoc);
                    foundSomeToMove = true;
                }
            }
            if (count >= 1000) {
                _adjustForMove = false;
            }
        }
    }

    private class MyDoubleCellRendererForETable extends DefaultTableCellRenderer {

        Font _boldFont = null;

        @Override
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            Component c = super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, column);
            if (c instanceof ZoneTreeView.MyDoubleCellRendererForETable && value instanceof Double) {
                ((ZoneTreeView.MyDoubleCellRendererForETable) c).setValue(_formatter.format(value));
            }

            if (null == _boldFont) {
                _boldFont = c.getFont().deriveFont(Font.BOLD);
            }
            int modelRow = _eTableScrollableView.convertRowIndexToModel(row);
            int modelCol = _eTableScrollableView.convertColumnIndexToModel(column);
            boolean cellModified = _treeModel.getOutputModel().isModified(modelRow, modelCol);
            if (cellModified) {
                c.setFont(_boldFont);
            }

            if (c instanceof ZoneTreeView.MyDoubleCellRendererForETable && value instanceof Double) {
                ((ZoneTreeView.MyDoubleCellRendererForETable) c).setText(_formatter.format(value));
            }
            setCellColors(isSelected, column, c);
            return c;
        }
    }

    private void setCellColors(boolean isSelected, int column, Component c) {
        if (isSelected) {
            c.setBackground(UIManager.getColor("Table.selectionBackground"));
            c.setForeground(UIManager.getColor("Table.selectionForeground"));
        } else if (this._treeModel.isPartialOveralapWithData(column)) {
            c.setBackground(Color.yellow);
            c.setForeground(UIManager.getColor("TextField.foreground"));
        } else {
            c.setBackground(UIManager.getColor("TextField.background"));
            c.setForeground(UIManager.getColor("TextField.foreground"));
        }
    }

    private class MyDateRangeCellRendererForETable extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            Component c = super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, column);
            if (value instanceof DateRange) {
                Date d1 = ((DateRange) value).getStartDate();
                Date d2 = ((DateRange) value).getEndDate();
                // get the display strings to use...
                DateFormat sdf1 = null;
                DateFormat sdf2 = null;

                sdf1 = new SimpleDateFormat("ddMMMyyyy HH:mm");
                sdf1.setTimeZone(_displayTimeZone);
                sdf2 = new SimpleDateFormat("kk:mm z");
                sdf2.setTimeZone(_displayTimeZone);

                super.setValue(sdf1.format(d1) + " - " + sdf2.format(d2));
            }

            return c;
        }
    }

    private class MyDoubleCellRendererForOutline extends DefaultTableCellRenderer {

        Font _boldFont = null;

        @Override
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            Component c = super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, column);
            if (null == _boldFont) {
                _boldFont = c.getFont().deriveFont(Font.BOLD);
            }

            int modelRow = _outlineScrollableView.convertRowIndexToModel(row);
            int modelCol = _outlineScrollableView.convertColumnIndexToModel(column) - 1;
            TreePath valueAt = _outlineScrollableView.getOutlineModel().getLayout().getPathForRow(modelRow);
            if (valueAt == null) {
                return c;
            }
            boolean cellModified = _treeModel.getOutlineModel().isModified(valueAt.getLastPathComponent(), modelCol);
            if (cellModified) {
                c.setFont(_boldFont);
            }

            if (c instanceof ZoneTreeView.MyDoubleCellRendererForOutline && value instanceof Double) {
                ((ZoneTreeView.MyDoubleCellRendererForOutline) c).setText(_formatter.format(value));
            }
            setCellColors(isSelected, column, c);
            return c;
        }
    }

    public class MyDateRangeCellRendererForOutline implements RenderDataProvider {

        Icon _treeIcon = new ImageIcon(ImageUtilities.loadImage("hec/metvue/nb/resources/icons/layers.png"));

        @Override
        public String getDisplayName(Object o) {
            RangeValue rv = null;
            if (o instanceof Map.Entry) {
                rv = ((RangeValue) ((Map.Entry) o).getKey());
            } else if (o instanceof TreeMap) {
                if (((TreeMap) o).isEmpty()) {
                    return o.toString();
                }
                rv = (RangeValue) ((TreeMap) o).firstKey();
            } else {
                return o.toString();
            }

            ZoneTreeModel.RollupDuration rollupDuration = _treeModel.getRollupDurationLevel(o);
            // get the display strings to use...
            DateFormat sdf1 = null;
            DateFormat sdf2 = null;
            if (rollupDuration == null) {
                // no rollup level, so show the start and end of the range
                sdf1 = new SimpleDateFormat("ddMMMyyyy HH:mm");
                sdf1.setTimeZone(_displayTimeZone);
                if (rv.isInst()) {
                    sdf2 = new SimpleDateFormat("HH:mm z");
                } else {
                    sdf2 = new SimpleDateFormat("kk:mm z");
                }
                sdf2.setTimeZone(_displayTimeZone);
                return sdf1.format(rv.getStartDate()) + " - " + sdf2.format(rv.getEndDate());
            } else {
                switch (rollupDuration) {
                    case HOURS:
                        sdf1 = new SimpleDateFormat("ddMMMyyyy HH:mm");
                        sdf1.setTimeZone(_displayTimeZone);
                        sdf2 = new SimpleDateFormat("kk:mm z");
                        sdf2.setTimeZone(_displayTimeZone);
                        return sdf1.format(rv.getStartDate()) + " - " + sdf2.format(rv.getEndDate());
                    case DAYS:
                        sdf1 = new SimpleDateFormat("ddMMMyyyy");
                        sdf1.setTimeZone(_displayTimeZone);
                        return sdf1.format(rv.getStartDate());
                    case MONTHS:
                        sdf1 = new SimpleDateFormat("MMMyyyy");
                        sdf1.setTimeZone(_displayTimeZone);
                        return sdf1.format(rv.getStartDate());
                    case YEARS:
                        return "All Data";
                    default:
                        return "";
                }
            }
        }

        @Override
        public boolean isHtmlDisplayName(Object o) {
            return false;
        }

        @Override
        public Color getBackground(Object o) {
            return null;
        }

        @Override
        public Color getForeground(Object o) {
            return null;
        }

        @Override
        public String getTooltipText(Object o) {
            return getDisplayName(o);
        }

        @Override
        public Icon getIcon(Object o) {
            if (_treeModel.isLeaf(o)) {
                return null;
            } else {
                return _treeIcon;
            }
        }
    }

    public void updateZones(List<ZoneTinHyetographContainer> zones) {
        this.hyetographs = zones;
        this.fillPanel(zones);
    }

    class ToolTipHeaderRenderer implements TableCellRenderer {

        private final TableCellRenderer delegate;

        public ToolTipHeaderRenderer(TableCellRenderer delegate) {
            this.delegate = delegate;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component comp = delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            boolean isPartialOverlap = _treeModel.isPartialOveralapWithData(column);

            String toolTip = "<html>Column values represent the Zonal Average for the given time period.";
            if (isPartialOverlap) {
                toolTip += "<br>This zone is not fully covered by the input data. Zonal average is for the portion of the zone covered by the input data.</html>";
            }
            ((JComponent) comp).setToolTipText(toolTip);

            setCellColors(isSelected, column, comp);
            return comp;
        }
    }
}
