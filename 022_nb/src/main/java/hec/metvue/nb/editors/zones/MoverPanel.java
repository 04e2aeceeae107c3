/*
 * Provides a two-table chooser for building a zone from polygons: a zone name field, an optional
 * description, an Available table and a Selected table, Add/Remove and Add All/Remove All buttons,
 * optional Up/Down buttons, and wildcard filter fields. Callers fill it through setData, which
 * also supplies the workspace settings object. After that, every button press, double click and
 * settled table selection moves or highlights rows and reports the highlighted and chosen polygons
 * to those settings through a draw helper. Rows are matched by object identity when moved, and by
 * equals when polygons are passed in from outside.
 */
package hec.metvue.nb.editors.zones;

import hec.metvue.gui.maplayer.ZonePolygonDrawHelper;
import hec.metvue.nb.actions.ZoneEditorAction;
import hec.metvue.util.interfaces.IZonePolygonDrawHelper;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IPolygon;
import hec.util.StringComparator;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

import rma.swing.EnabledJPanel;
import rma.swing.RmaImage;
import rma.swing.RmaInsets;
import rma.swing.RmaJPanel;
import rma.swing.RmaJTable;
import rma.swing.RmaJTextArea;
import rma.swing.RmaSwingUtilities;
import rma.swing.table.RmaTableModel;
import rma.swing.table.SimpleRowFilter;
import rma.util.Compare;
import rma.util.RMASort;

/**
 * Generic over the row element type T. Each table has a single column whose cells hold the
 * elements themselves, and T is only used in casts when rows are read back.
 */
public class MoverPanel<T> extends RmaJPanel {

  /**
   * Selection mode allowing at most one chosen element. Add All and Remove All are disabled,
   * setData gives the available table single selection, and actionAdd refuses to add while the
   * selected table holds any row.
   */
  public final static int SELECTION_0_TO_1 = 1;
  /**
   * Default selection mode, allowing any number of chosen elements.
   */
  public final static int SELECTION_0_TO_MANY = 100;
  /**
   * In a mover dialog, added elements leave the available table; in a copy dialog they stay there
   * as well.
   */
  public final static int MOVER_DIALOG = 0, COPY_DIALOG = 1;
  /**
   * Preferred viewport width in pixels forced on both tables, whatever their content.
   */
  private final static int PREF_WIDTH = 350;
  /** propertyChange String */
  public static final String SELECTION_CHANGED = "selectionChanged";

  /**
   * Read by the local sort helper used when removing, and pushed to the available comparator only.
   */
  private boolean _caseInsensitiveSort = false;
  /**
   * Holds MOVER_DIALOG or COPY_DIALOG; setDialogType rejects anything else.
   */
  private int _dialogType = MOVER_DIALOG;
  /**
   * Holds SELECTION_0_TO_1 or SELECTION_0_TO_MANY; setSelectionType throws for any other value.
   */
  private int _selectionType = SELECTION_0_TO_MANY;
  /** panel with instructions */
  private JPanel _topPanel;
  /** panel with textarea */
  private JPanel _textAreaPanel;
  private RmaJTextArea jTextArea1;
  /** panel with list boxes */
  protected JPanel _tablePanel;
  /**
   * Single-column tables whose cell values are the elements themselves; every lookup reads column
   * 0.
   */
  protected RmaJTable _availableTable, _selectedTable;
  
  /**
   * Wildcard filter inputs; each one reapplies its table's row filter on every insertion or
   * removal of text.
   */
  protected JTextField _filterAvailableTxt, _filterSelectedTxt;
  /** panel with Add/Remove buttons */
  private JPanel _addRemovePanel;
  private JButton _addButton, _removeButton, _addAllButton, _removeAllButton;
  /** panel with Up/Down buttons */
  private JPanel _upDownPanel;
  private JButton _upButton, _downButton;
  /**
   * Models behind the two tables, kept so sorters can be rebuilt when sorting or up/down moving is
   * toggled.
   */
  protected RmaTableModel _availableTableModel, _selectedTableModel;
  /**
   * Column-0 comparators reused whenever a sorter is rebuilt, so their settings carry over to the
   * new sorter.
   */
  private StringComparator _availableComparator, _selectedComparator;

  private JTextField _zoneNameField;
  /**
   * Receives polygon selection notifications. It is only assigned in setData, so setData must run
   * before any click, selection change or button action, because each of these calls it.
   */
  private ICommonWorkspaceSettings _commonSettings;

  /**
   * Controls must exist before listeners can be attached to them, so buildControls runs first.
   */
  public MoverPanel() {
    buildControls();
    addListeners();
  }

  /**
   * builds and layout controls
   */
  private void buildControls() {
    setLayout(new GridBagLayout());

    // One constraints object is reused for every component, so each placement resets the fields it
    // relies on; any field left unset carries over from the previous add.
    GridBagConstraints gbc = new GridBagConstraints();

    { // top panel
      _topPanel = new JPanel(new GridBagLayout());
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.weightx = 0;
      gbc.weighty = 0;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.insets = RmaInsets.insets(0, 0, 0, 5);
      JLabel l = new JLabel("Zone Name:");
      _topPanel.add(l, gbc);

      gbc.gridx = 1;
      gbc.gridy = 0;
      gbc.weightx = 1;
      gbc.weighty = 0;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.insets = RmaInsets.insets(0, 0, 0, 0);
      _zoneNameField = new JTextField();
      _topPanel.add(_zoneNameField, gbc);

      // Reuses gbc to place the top panel itself in row 0 of the outer grid, stretching across the
      // full width.
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.weightx = 1;
      gbc.weighty = 0;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.insets = RmaInsets.insets(0, 5, 5, 5);
      add(_topPanel, gbc);
    }

    { // description panel
      _textAreaPanel = new JPanel(new BorderLayout());
      jTextArea1 = new RmaJTextArea();
      jTextArea1.setEditable(false);
      jTextArea1.setLineWrap(true);
      jTextArea1.setWrapStyleWord(true);
      // hidden until setDescVisible shows it
      jTextArea1.setVisible(false);
      _textAreaPanel.add(jTextArea1, BorderLayout.CENTER);
      // Only gridy changes, so the description panel inherits the top panel's gridx 0, weightx 1,
      // BOTH fill and insets.
      gbc.gridy = 1;
      add(_textAreaPanel, gbc);
    }

    //
    // panel with the list boxes and add/remove List buttons
    // ex [List] [<-- Add --> <-- Remove -->] [ List ]
    //
    _tablePanel = new EnabledJPanel(new GridBagLayout());
    // Row 2 is the only outer row with vertical weight, so the tables absorb extra height. Inside,
    // row 0 holds the two filter fields in columns 0 and 2, and row 1 holds the available table,
    // the Add/Remove column, the selected table and the Up/Down column in columns 0 to 3.
    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = RmaInsets.INSETS0000;
    add(_tablePanel, gbc);

    {
      JLabel l = new JLabel("Filter Available: ");
      JPanel p = new JPanel(new BorderLayout());
      p.add(l, BorderLayout.WEST);
      _filterAvailableTxt = new JTextField();
      String tooltip = "Filter available polygons. Use '*' as a wildcard.";
      _filterAvailableTxt.setToolTipText(tooltip);
      p.add(_filterAvailableTxt, BorderLayout.CENTER);

      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.weightx = 1;
      gbc.weighty = 0;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = RmaInsets.insets(0, 5, 0, 0);
      _tablePanel.add(p, gbc);
    }
 
    // available list
    _availableTable = new RmaJTable(this, new String[]{"Available"}) {
      @Override
      public Dimension getPreferredScrollableViewportSize() {
        Dimension d = super.getPreferredScrollableViewportSize();
        d.width = PREF_WIDTH;
        return d;
      }
    };
    _availableTable.setEditable(false);
    _availableTable.setPopupMenuEnabled(false);
    _availableTable.setShowGrid(false);
    _availableTableModel = (RmaTableModel) _availableTable.getModel();
    // Sorts column 0 with StringComparator; filterTable later installs its row filters on this
    // same sorter.
    TableRowSorter sorter = new TableRowSorter(_availableTableModel);
    _availableComparator = new StringComparator();
    sorter.setComparator(0, _availableComparator);
    _availableTable.setRowSorter(sorter);
    
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = RmaInsets.insets(0, 5, 0, 0);
    _tablePanel.add(_availableTable.getScrollPane(), gbc);

    //
    // Add/Remove buttons panel
    //
    _addRemovePanel = new JPanel(new GridBagLayout());
    gbc.gridx = 1;
    gbc.gridy = 1;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.fill = GridBagConstraints.VERTICAL;
    gbc.insets = RmaInsets.INSETS0000;
    _tablePanel.add(_addRemovePanel, gbc);
    {
      JLabel l = new JLabel("Filter Selected: ");
      JPanel p = new JPanel(new BorderLayout());
      p.add(l, BorderLayout.WEST);
      _filterSelectedTxt = new JTextField();
      String tooltip = "Filter selected polygons. Use '*' as a wildcard.";
      _filterSelectedTxt.setToolTipText(tooltip);
      p.add(_filterSelectedTxt, BorderLayout.CENTER);

      gbc.gridx = 2;
      gbc.gridy = 0;
      gbc.weightx = 1;
      gbc.weighty = 0;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = RmaInsets.insets(0, 0, 0, 5);
      _tablePanel.add(p, gbc);
    }
    // selected list
    _selectedTable = new RmaJTable(this, new String[]{"Selected"}) {
      @Override
      public Dimension getPreferredScrollableViewportSize() {
        Dimension d = super.getPreferredScrollableViewportSize();
        d.width = PREF_WIDTH;
        return d;
      }
    };
    _selectedTable.setShowGrid(false);
    _selectedTable.setEditable(false);
    _selectedTable.setPopupMenuEnabled(false);
    _selectedComparator = new StringComparator();
    _selectedTableModel = (RmaTableModel) _selectedTable.getModel();
    // Built the same way for the selected table; setMoveUpDownVisible and setSortEnabled replace
    // this sorter later.
    sorter = new TableRowSorter(_selectedTableModel);
    sorter.setComparator(0, _selectedComparator);
    _selectedTable.setRowSorter(sorter);
    
    gbc.gridx = 2;
    gbc.gridy = 1;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = RmaInsets.insets(0, 0, 0, 5);
    _tablePanel.add(_selectedTable.getScrollPane(), gbc);

    // Up/Down buttons panel
    _upDownPanel = new JPanel(new GridBagLayout());
    // Hidden until setMoveUpDownVisible(true), which also drops the selected table's sorter.
    _upDownPanel.setVisible(false);
    gbc.gridx = 3;
    gbc.gridy = 1;
    gbc.weightx = 0;
    gbc.weighty = 0;
    // The Up/Down column spans two grid rows.
    gbc.gridheight = 2;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.fill = GridBagConstraints.VERTICAL;
    gbc.insets = RmaInsets.INSETS0000;
    _tablePanel.add(_upDownPanel, gbc);

    _addButton = new JButton("Add", RmaImage.getImageIcon("Images/forwardbutton.gif"));
    _addButton.setHorizontalTextPosition(SwingConstants.LEFT);
    _addButton.setHorizontalAlignment(SwingConstants.RIGHT);
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    // Resets the span of 2 set for the Up/Down panel, which would otherwise carry over to the
    // buttons.
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.SOUTH;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = RmaInsets.insets(5, 10, 5, 10);
    _addRemovePanel.add(_addButton, gbc);

    _removeButton = new JButton("Remove", RmaImage.getImageIcon("Images/backbutton.gif"));
    _removeButton.setHorizontalTextPosition(SwingConstants.RIGHT);
    _removeButton.setHorizontalAlignment(SwingConstants.LEFT);
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.anchor = GridBagConstraints.SOUTH;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = RmaInsets.insets(0, 10, 5, 10);
    _addRemovePanel.add(_removeButton, gbc);

    _addAllButton = new JButton("Add All", RmaImage.getImageIcon("Images/forwardbutton.gif"));
    _addAllButton.setHorizontalTextPosition(SwingConstants.LEFT);
    _addAllButton.setHorizontalAlignment(SwingConstants.RIGHT);
    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.anchor = GridBagConstraints.NORTH;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = RmaInsets.insets(5, 10, 5, 10);
    _addRemovePanel.add(_addAllButton, gbc);

    _removeAllButton = new JButton("Remove All", RmaImage.getImageIcon("Images/backbutton.gif"));
    _removeAllButton.setHorizontalTextPosition(SwingConstants.RIGHT);
    _removeAllButton.setHorizontalAlignment(SwingConstants.LEFT);
    gbc.gridx = 0;
    gbc.gridy = 3;
    gbc.weightx = 0;
    // The only nonzero vertical weight in this panel, so row 3 takes all extra height and, with
    // NORTH anchors, the four buttons stay grouped at the top.
    gbc.weighty = .01;
    gbc.anchor = GridBagConstraints.NORTH;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = RmaInsets.insets(0, 10, 5, 10);
    _addRemovePanel.add(_removeAllButton, gbc);

    _upButton = new JButton("Up", RmaImage.getImageIcon("Images/spinUp.gif"));
    // Both move buttons start disabled; updateMoverButtons enables them from the selected table's
    // selection.
    _upButton.setEnabled(false);
    _upButton.setHorizontalAlignment(SwingConstants.LEFT);
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.anchor = GridBagConstraints.SOUTH;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = RmaInsets.INSETS5555;
    _upDownPanel.add(_upButton, gbc);

    _downButton = new JButton("Down", RmaImage.getImageIcon("Images/spinDown.gif"));
    _downButton.setEnabled(false);
    _downButton.setHorizontalAlignment(SwingConstants.LEFT);
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.weightx = 0;
    gbc.weighty = 1;
    gbc.anchor = GridBagConstraints.NORTH;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = RmaInsets.INSETS0555;
    _upDownPanel.add(_downButton, gbc);

  }
  
  /**
   * Setter sets the zone name on the {@code JTextField} with name {@code _zoneNameField}.
   * @param zoneName the desired zone name
   */
  public void setZoneName(String zoneName){
    // The text is set through the field's document, so the name listener fires SELECTION_CHANGED
    // here too.
    _zoneNameField.setText(zoneName);
  }
  
  /**
   * getter returns the zone name from the {@code JTextField} with name {@code _zoneNameField}.
   * @return the zone name
   */
  public String getZoneName(){
    return _zoneNameField.getText();
  }
  
  /**
   * returns the polygons contained in the selected table.
   * @return the selected polygons from {@code _selectedTable}
   */
  private List<IPolygon> getSelectedPolygons(){
    // Takes every row of the selected table, not just the highlighted ones; rows that are not
    // IPolygon are skipped.
    List<IPolygon> selectedPolys = new ArrayList<>();
    List selectedObjectsList = getSelectedObjectsList();
    for(Object o : selectedObjectsList){
      if(o instanceof IPolygon){
        selectedPolys.add((IPolygon) o);
      }
    }
    
    return selectedPolys;
  }
  
  /**
   * returns a polygons drawing helper with available polys, selected polys and highlighted polys.
   * @return returns a polygons drawing helper
   */
  public IZonePolygonDrawHelper createPolyDrawHelper(){
    // Gathers the four lists the draw helper takes: the highlighted rows of each table, every
    // chosen polygon, and the polygons currently selected through ZoneEditorAction.
    List<IPolygon> highlightedAvailableRows = getHighlightedRows(_availableTable);
    List<IPolygon> highlightedSelectedRows = getHighlightedRows(_selectedTable);
    List<IPolygon> selectedPolygons = getSelectedPolygons();
    //add a polygon editor selection polys as well:
    return new ZonePolygonDrawHelper(
            highlightedAvailableRows, highlightedSelectedRows, selectedPolygons, ZoneEditorAction.getSelectedPolygons());
  }
  
  /**
   * Returns the highlighted polys from a table of polygons.<p>
   * @param table a table of polygons
   * @return the highlighted polys from a table of polygons
   */
  private List<IPolygon> getHighlightedRows(RmaJTable table){
    // Each selected index is read back through getValueAt in column 0, and non-polygon values are
    // dropped. Example: with rows 1 and 3 highlighted, the result holds the polygons in those two
    // rows in index order.
    int[] selectedRows = table.getSelectionModel().getSelectedIndices();
    List<IPolygon> polys = new ArrayList<>();
    for(int i : selectedRows){
      Object poly = table.getValueAt(i, 0);
      if(poly instanceof IPolygon){
        polys.add((IPolygon) poly);
      }
    }
    
    return polys;
  }

  /**
   * Adds all listeners
   *
   */
  private void addListeners() {
    // A double click moves the highlighted rows of the clicked table to the other table. Every
    // click, single or double, then reports the polygon selections.
    MouseListener mouseListener = new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
          // The source is the table the listener was attached to, which tells the two tables
          // apart.
          if (e.getSource() == _availableTable) {
            actionAdd(getSelectedValues(_availableTable), true);
          } else if (e.getSource() == _selectedTable) {
            actionRemove(getSelectedObjects(), true);
          }
        }
        _commonSettings.firePolygonSelectionsChanged(createPolyDrawHelper());
      }
    };
    
    // Routes all six buttons to the single dispatcher, which picks the action by event source.
    ActionListener actionListener = new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        MoverPanel.this.actionPerformed(e);
      }
    };

    _addButton.addActionListener(actionListener);
    _removeButton.addActionListener(actionListener);
    _addAllButton.addActionListener(actionListener);
    _removeAllButton.addActionListener(actionListener);
    _upButton.addActionListener(actionListener);
    _downButton.addActionListener(actionListener);
    _availableTable.addMouseListener(mouseListener);
    _selectedTable.addMouseListener(mouseListener);

    ListSelectionListener availLsl = (ListSelectionEvent e) -> {
      // Skips intermediate events during a drag, so the draw helper is rebuilt once per settled
      // selection.
      if (!e.getValueIsAdjusting()) {
        // Add is usable only while some available row is highlighted.
        _addButton.setEnabled(_availableTable.getSelectedRow() != -1);
        _commonSettings.firePolygonSelectionsChanged(createPolyDrawHelper());
      }
    };
    _availableTable.getSelectionModel().addListSelectionListener(availLsl);

    ListSelectionListener selectedLsl = (ListSelectionEvent e) -> {
      if (!e.getValueIsAdjusting()) {
        // Remove follows the highlight, and Up/Down are recomputed from the new selection
        // position.
        _removeButton.setEnabled(_selectedTable.getSelectedRow() != -1);
        updateMoverButtons();
        _commonSettings.firePolygonSelectionsChanged(createPolyDrawHelper());
      }
    };
    _selectedTable.getSelectionModel().addListSelectionListener(selectedLsl);
    // At start there is no highlighted row for either button to act on.
    _addButton.setEnabled(false);
    _removeButton.setEnabled(false);

    // changedUpdate reports only attribute changes, so insertions and removals are what trigger
    // refiltering.
    _filterAvailableTxt.getDocument().addDocumentListener(new DocumentListener() {
      @Override
      public void changedUpdate(DocumentEvent e) {
        //not implemented
      }

      @Override
      public void insertUpdate(DocumentEvent e) {
        filterTable(_availableTable, _filterAvailableTxt.getText());
      }

      @Override
      public void removeUpdate(DocumentEvent e) {
        filterTable(_availableTable, _filterAvailableTxt.getText());
      }
    });
    _filterSelectedTxt.getDocument().addDocumentListener(new DocumentListener() {
      @Override
      public void changedUpdate(DocumentEvent e) {
        //not implemented
      }

      @Override
      public void insertUpdate(DocumentEvent e) {
        filterTable(_selectedTable, _filterSelectedTxt.getText());
      }

      @Override
      public void removeUpdate(DocumentEvent e) {
        filterTable(_selectedTable, _filterSelectedTxt.getText());
      }
    });

    // Every edit of the name, including one from setZoneName, fires SELECTION_CHANGED with null
    // old and new values. Property change support does not suppress an event when a value is null,
    // so listeners are notified every time.
    _zoneNameField.getDocument().addDocumentListener(new DocumentListener() {

      /**
       * gives notification that there was an attribute or set of attributes changed. Fires a property
       * change.
       *
       * @param e the change event
       */
      @Override
      public void changedUpdate(DocumentEvent e) {
        firePropertyChange(SELECTION_CHANGED, null, null);
      }

      /**
       * gives notification that a portion of the document has been inserted. Fires a property change.
       *
       * @param e the change event
       */
      @Override
      public void insertUpdate(DocumentEvent e) {
        firePropertyChange(SELECTION_CHANGED, null, null);
      }

      /**
       * gives notification that a portion of the document has been removed. Fires a property change.
       *
       * @param e the change event
       */
      @Override
      public void removeUpdate(DocumentEvent e) {
        firePropertyChange(SELECTION_CHANGED, null, null);
      }
    });
  }

  /**
   * Moves the given elements into the selected table and, in a mover dialog, out of the available
   * table, then refreshes button states and reports polygon selections. The wait cursor is
   * restored in finally even if something throws. With clearSelections true, highlights in both
   * tables are dropped first; selectPolygonsDoubleClick passes false to keep them.
   */
  protected void actionAdd(Object[] o, Boolean clearSelections) {
    Cursor oldCursor = getCursor();
    // Timing is printed only when the system property DEBUG is set to true, as read by
    // Boolean.getBoolean.
    long debugTiming1 = System.currentTimeMillis();
    boolean timed = false;
    try {
      timed = true;
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      // The label lets the single-selection check leave the block early while still running
      // finally and the closing notification.
      addBlock:
      if (o != null && o.length > 0) {
        // In single-selection mode Add is disabled first, and nothing is added if an element is
        // already chosen.
        if (_selectionType == SELECTION_0_TO_1) {
          _addButton.setEnabled(false);
          if (getSelectedObjectsList().size() > 0) {
            break addBlock;
          }
        }

        if (clearSelections) {
          // unselect rows
          _selectedTable.clearSelection();
          // Both tables are cleared, so after an add nothing stays highlighted in either one.
          _availableTable.clearSelection();
        }

        // Elements are appended to the end of the selected model; the removal below matches rows
        // by identity and deletes one row per element.
        addToTable(_selectedTable, o);
        if (_dialogType == MOVER_DIALOG) {
          removeElements(_availableTable, o);
        }
        
        // find the indexes of the elements that were added
        int[] selectedIndexes = new int[o.length];
        // With a row sorter the appended rows may sit anywhere in view order, so the scan starts
        // at row 0. Without one they are the last o.length rows: for example, 7 rows after adding
        // 2 gives start 5.
        int start = _selectedTable.getRowSorter() != null ? 0 : _selectedTable.getRowCount()
                - o.length;
        // i advances only on a match, so entries are found only in the order they appear in o, and
        // identity comparison keeps same-named elements apart.
        for (int i = 0, ii = start; ii < _selectedTable.getRowCount() && i < o.length; ii++) {
          //use object instance instead of comparator. If multiple polygons have the same name, we still need to select all of them.
          if(o[i] == _selectedTable.getValueAt(ii, 0)){
            // Records the table row where element i was found.
            selectedIndexes[i] = ii;
            i++;
          }
        }
        if (_selectionType == SELECTION_0_TO_1 && getSelectedObjectsList().size() > 0) {
          _addButton.setSelected(false);
        }
        // Add and Add All follow whether anything is still available; Remove All follows whether
        // anything is chosen.
        boolean addEnabled = _availableTable.getRowCount() > 0;
        _addButton.setEnabled(addEnabled);
        _addAllButton.setEnabled(addEnabled);
        _removeAllButton.setEnabled(_selectedTable.getRowCount() > 0);
      }
    } finally {
      if (timed && Boolean.getBoolean("DEBUG")) {
        long t2 = System.currentTimeMillis();
        System.out.println("Time to run " + "ADD" + " = " + Long.toString((t2 - debugTiming1))
                + " ms.");
      }
      setCursor(oldCursor);
    }
    // This sits outside the try, so the notification is sent even when the single-selection check
    // added nothing.
    _commonSettings.firePolygonSelectionsChanged(createPolyDrawHelper());
  }

  /**
   * Up/Down depend on the first selected row. With no selection both are disabled; the first row
   * allows only Down and the last row only Up, each needing at least two rows. Example: with 3
   * rows and row 2 selected, Up is enabled and Down disabled; a lone row at 0 disables both.
   */
  protected void updateMoverButtons() {
    int row = _selectedTable.getSelectedRow();
    int rowCnt = _selectedTable.getRowCount();
    if (row == -1) {
      _upButton.setEnabled(false);
      _downButton.setEnabled(false);
    } else if (row == 0) {
      _upButton.setEnabled(false);
      _downButton.setEnabled(rowCnt > 1);
    } else if (row == rowCnt - 1) {
      _downButton.setEnabled(false);
      _upButton.setEnabled(rowCnt > 1);
    } else {
      _downButton.setEnabled(true);
      _upButton.setEnabled(true);
    }
  }

  /**
   * Replaces any previous filter on column 0 with one built from the text. It does nothing when
   * the table has no sorter, as for the selected table while Up/Down is shown or when sorting is
   * disabled.
   */
  protected void filterTable(RmaJTable table, String filter) {
    TableRowSorter sorter = (TableRowSorter) table.getRowSorter();
    if (sorter != null) {
      SimpleRowFilter f = new SimpleRowFilter(filter,0);
      sorter.setRowFilter(f);
    }
  }

  /**
   * Empties both tables without touching button states or the name field.
   */
  public void clearForm() {
    _availableTable.deleteCells();
    _selectedTable.deleteCells();
  }

  /**
   *
   * @param type
   */
  public void setSelectionType(int type) {
    // The available table's selection mode is only applied in setData. In single mode Add is
    // enabled only while nothing is chosen.
    if (type == SELECTION_0_TO_1) {
      _selectionType = type;
      _addAllButton.setEnabled(false);
      _removeAllButton.setEnabled(false);
      if (getSelectedObjectsList().size() > 0) {
        _addButton.setEnabled(false);
      } else {
        _addButton.setEnabled(true);
      }
    } else if (type == SELECTION_0_TO_MANY) {
      _selectionType = type;
      _addAllButton.setEnabled(true);
      _removeAllButton.setEnabled(true);
    } else {
      // Any other value throws and leaves the current mode unchanged.
      throw new RuntimeException("Illegal Selection Type: " + type);
    }
  }

  /**
   * sets the text of the description textarea
   *
   * @param String txt
   */
  public void setDesc(String txt) {
    jTextArea1.setText(txt);
  }

  /**
   * Sets the visible state of the description textarea
   *
   * @param boolean b
   */
  public void setDescVisible(boolean b) {
    jTextArea1.setVisible(b);
  }

  /**
   * Sets the visible state of the up/down move buttons
   *
   * @param boolean b
   */
  public void setMoveUpDownVisible(boolean b) {
    // Up/Down swap values in model rows, so the selected table drops its sorter to show model
    // order. The filter field is disabled because filterTable needs a sorter. Hiding the buttons
    // rebuilds a sorter with the same comparator, without any earlier filter.
    _upDownPanel.setVisible(b);
    if (b) {
      _selectedTable.setRowSorter(null);
      _filterSelectedTxt.setEnabled(false);
    } else {
      TableRowSorter sorter = new TableRowSorter(_selectedTableModel);
      sorter.setComparator(0, _selectedComparator);
      _selectedTable.setRowSorter(sorter);
      _filterSelectedTxt.setEnabled(true);
    }
  }

  /**
   * Sets the data displayed in the form
   *
   * @param avail list of available elements
   * @param selected list of selected elements
   */
  public void setData(List<T> avail, List<T> selected, ICommonWorkspaceSettings commonSettings) {
    // Assigned first, because the later steps and every later listener callback use the settings
    // object.
    _commonSettings = commonSettings;
    
    // Previous rows are cleared, so repeated calls replace the data instead of adding to it.
    _availableTable.deleteCells();
    _selectedTable.deleteCells();

    for (int i = 0; i < avail.size(); i++) {
      Vector row = new Vector(1);
      Object obj = avail.get(i);
      // Elements already chosen are left out of the available table; contains uses equals, so an
      // equal copy is excluded as well. Example: avail [A,B,C] and selected [B] give available A,C
      // and selected B.
      if (!selected.contains(obj)) {
        row.add(obj);
        _availableTable.appendRow(row);
      }
    }
    // Selected elements enter the model in the caller's list order, including any that were not in
    // avail.
    for (int i = 0; i < selected.size(); i++) {
      Vector row = new Vector(1);
      Object obj = selected.get(i);
      row.add(obj);
      _selectedTable.appendRow(row);
    }
    // Single-selection mode lets only one available row be highlighted at a time.
    if (_selectionType == SELECTION_0_TO_1) {
      _availableTable.getSelectionModel().setSelectionMode(
              ListSelectionModel.SINGLE_SELECTION);
    } else {
      _availableTable.getSelectionModel().setSelectionMode(
              ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }
    if (_selectionType == SELECTION_0_TO_1) {
      if (getSelectedObjectsList().size() > 0) {
        _addButton.setEnabled(false);
      } else {
        _addButton.setEnabled(true);
      }
    }
    // Add All is never enabled in single-selection mode, and Remove All needs at least one chosen
    // row.
    _addAllButton.setEnabled(_selectionType != SELECTION_0_TO_1 && _availableTable.getRowCount() > 0);
    _removeAllButton.setEnabled(_selectedTable.getRowCount() > 0);
    setModified(false);
  }

  /**
   * Sets the label for the pane that contains the selected items.
   *
   * @param label
   */
  public void setSelectedListLabel(String label) {
    // Only the header text of the single column 0 changes.
    TableColumn selColumn = _selectedTable.getColumnModel().getColumn(0);
    selColumn.setHeaderValue(label);
  }

  /**
   * Sets the label for the pane that contains the available items.
   *
   * @param label
   */
  public void setAvailableListLabel(String label) {
    TableColumn availColumn = _availableTable.getColumnModel().getColumn(0);
    availColumn.setHeaderValue(label);
  }

  /**
   * get the selected elements
   */
  public Object[] getSelectedObjects() {
    // getSelectedRows returns the highlighted rows in ascending order, so the elements come back
    // top to bottom.
    int[] rows = _selectedTable.getSelectedRows();
    Object[] objArray = new Object[rows.length];
    for (int i = 0; i < rows.length; i++) {
      objArray[i] = _selectedTable.getValueAt(rows[i], 0);
    }
    return objArray;
  }

  /**
   * Returns every row of the selected table, not only the highlighted ones.
   */
  public List<T> getSelectedObjectsList() {
    return getObjectList(_selectedTable);
  }

  /**
   * get all the available elements
   */
  public T[] getAvailableObjects() {
    return getObjects(_availableTable);
  }

  /**
   * Reads column 0 of every row, in row order.
   */
  private T[] getObjects(RmaJTable table) {
    int rowCnt = table.getRowCount();
    List<T> list = new ArrayList<>(rowCnt);
    for (int i = 0; i < rowCnt; i++) {
      list.add((T) table.getValueAt(i, 0));
    }
    return (T[]) list.toArray();
  }

  public List<T> getAvailableObjectsList() {
    return getObjectList(_availableTable);
  }

  /**
   * Same walk as getObjects, returning a list; the single-selection checks use its size.
   */
  private List<T> getObjectList(RmaJTable table) {
    int rowCnt = table.getRowCount();
    List<T> list = new ArrayList<>(rowCnt);
    for (int i = 0; i < rowCnt; i++) {
      list.add((T) table.getValueAt(i, 0));
    }
    return list;
  }

  /**
   * @param e
   */
  private void actionPerformed(ActionEvent e) {
    // Runs the action for the button that fired, then fires SELECTION_CHANGED for every press,
    // even when the action changed nothing.
    if (e.getSource() == _addButton) {
      actionAdd(getSelectedValues(_availableTable), true);
    } else if (e.getSource() == _removeButton) {
      actionRemove(getSelectedObjects(), true);
    } else if (e.getSource() == _addAllButton) {
      actionAddAll();
    } else if (e.getSource() == _removeAllButton) {
      actionRemoveAll();
    } else if (e.getSource() == _upButton) {
      actionMoveUp();
    } else if (e.getSource() == _downButton) {
      actionMoveDown();
    }

    firePropertyChange(SELECTION_CHANGED, null, null);
  }

  /**
   * validates and saves data
   */
  public boolean saveForm() {
    // Returns false as soon as any contained component fails validation through RmaSwingUtilities;
    // otherwise returns true.
    boolean valid = RmaSwingUtilities.validateComponents(this);
    if (!valid) {
      return false;
    }

    boolean save_ok = true; // initialize everything has succeeded
    if (save_ok) {
      setModified(false);
    }
    return true;
  }

  /**
   * Remove elements from list
   */
  void removeElements(RmaJTable table, Object[] o) {
    // For each element, scans from the bottom, deletes the first row holding that exact object and
    // stops, so each entry removes at most one row. Example: o [A] with A in rows 1 and 4 deletes
    // only row 4.
    for (int i = 0; i < o.length; i++) {
      for (int r = table.getRowCount() - 1; r >= 0; r--) {
        Object obj = table.getValueAt(r, 0);
        if (obj == o[i]) {
          table.deleteRow(r);
          break;
        }
      }
    }
  }

  /**
   * Same read as getSelectedObjects, for any table.
   */
  private Object[] getSelectedValues(RmaJTable table) {
    int[] rows = table.getSelectedRows();
    Object objs[] = new Object[rows.length];
    for (int i = 0; i < rows.length; i++) {
      objs[i] = table.getValueAt(rows[i], 0);
    }
    return objs;
  }

  private void actionAddAll() {
    int size = _availableTable.getRowCount();
    if (size > 0) {
      // Highlights every available row so actionAdd receives them all; actionAdd then clears that
      // selection again.
      _availableTable.getSelectionModel().setSelectionInterval(0, size - 1);
      actionAdd(getSelectedValues(_availableTable), true);
    }
  }

  public boolean getCaseInsensitiveSort() {
    return _caseInsensitiveSort;
  }

  public void setCaseInsensitiveSort(boolean caseInsensitiveSort) {
    // Only the available comparator is updated; the selected comparator keeps its own setting.
    _caseInsensitiveSort = caseInsensitiveSort;
    if (_availableComparator != null) {
      _availableComparator.setCaseInsensitiveSort(caseInsensitiveSort);
    }
  }

  /**
   * Sorts in place. If every element is Comparable it uses Arrays.sort, by natural order or, when
   * case-insensitive, by upper-cased toString. Otherwise it uses RMASort.quickSort ascending, with
   * the same upper-case comparison when case-insensitive. A null array is ignored.
   */
  private void sort(Object[] a) {
    if (a != null) {
      boolean allComparable = true;
      for (int i = 0; i < a.length; i++) {
        if (!(a[i] instanceof Comparable)) {
          allComparable = false;
          break;
        }
      }
      if (allComparable) {
        if (_caseInsensitiveSort) {
          Comparator comparator = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
              // Example: "b" and "A" compare as "B" and "A", so "A" sorts first whatever its case.
              String so1 = o1.toString().toUpperCase();
              String so2 = o2.toString().toUpperCase();
              return so1.compareTo(so2);
            }

            @Override
            public boolean equals(Object obj) {
              return this.toString().equalsIgnoreCase(obj.toString());
            }
          };
          Arrays.sort(a, comparator);
        } else {
          Arrays.sort(a);
        }
      } else {
        if (_caseInsensitiveSort) {
          Compare compare = new Compare() {
            @Override
            public int compare(Object a, Object b, boolean ascending) {
              String so1 = a.toString().toUpperCase();
              String so2 = b.toString().toUpperCase();
              return so1.compareTo(so2);
            }
          };
          RMASort.quickSort(a, true, compare);
        } else {
          RMASort.quickSort(a, true);
        }
      }
    }
  }

  /**
   * Reverse of actionAdd: takes elements out of the selected table by identity and appends them to
   * the available table in both dialog kinds, then refreshes buttons and reports polygon
   * selections. It has no single-selection refusal.
   */
  protected void actionRemove(Object[] o, Boolean clearSelections) {
    Cursor oldCursor = getCursor();
    long debugTiming1 = System.currentTimeMillis();
    boolean timed = false;
    try {
      timed = true;
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      if (o != null && o.length > 0) {
        if (clearSelections) {
          // unselect rows
          _selectedTable.clearSelection();
          _availableTable.clearSelection();
        }

        removeElements(_selectedTable, o);
        addToTable(_availableTable, o);

        // find the indexes of the elements that were removed
        int[] selectedIndexes = new int[o.length];
        // The caller's array is reordered in place. The scan below walks the available table once
        // from row 0 and matches entries of o in this sorted order.
        sort(o);
        int start = 0;
        for (int i = 0, ii = start; ii < _availableTable.getRowCount() && i < o.length; ii++) {
          if(o[i] == _availableTable.getValueAt(ii, 0)){
            selectedIndexes[i] = ii;
            i++;
          }
        }
        
        // In single-selection mode Add follows whether anything is available at all, not whether a
        // row is highlighted.
        if (_selectionType == SELECTION_0_TO_1) {
          if (getAvailableObjectsList().size() > 0) {
            _addButton.setEnabled(true);
          } else {
            _addButton.setEnabled(false);
          }
        }
        // Remove and Remove All follow whether anything is still chosen; Add All stays off in
        // single-selection mode.
        boolean removeEnabled = _selectedTable.getRowCount() > 0;
        _removeButton.setEnabled(removeEnabled);
        _removeAllButton.setEnabled(removeEnabled);
        _addAllButton.setEnabled(_selectionType != SELECTION_0_TO_1
                && _availableTable.getRowCount() > 0);
      }
    } finally {
      if (timed && Boolean.getBoolean("DEBUG")) {
        long t2 = System.currentTimeMillis();
        System.out.println("Time to run " + "ADD" + " = " + Long.toString((t2 - debugTiming1))
                + " ms.");
      }
      setCursor(oldCursor);
    }
    _commonSettings.firePolygonSelectionsChanged(createPolyDrawHelper());
  }

  /**
   * Appends one single-cell row per element; a null array adds nothing.
   */
  private void addToTable(RmaJTable table, Object[] o) {
    if (o != null) {
      for (int i = 0; i < o.length; i++) {
        Vector<Object> row = new Vector<>(1);
        row.add(o[i]);
        table.appendRow(row);
      }
    }
  }

  private void actionRemoveAll() {
    int size = _selectedTable.getRowCount();
    if (size > 0) {
      // Highlights every chosen row so getSelectedObjects returns them all before they are
      // removed.
      _selectedTable.getSelectionModel().setSelectionInterval(0, size - 1);
      actionRemove(getSelectedObjects(), true);
    }
  }

  /**
   * Swaps each highlighted element with the row above it, from top to bottom. It skips the first
   * row, and any element whose previous selected element already sits directly above it, so a
   * block at the top stays put. Example: rows A,B,C with B,C highlighted: B moves up to give
   * B,A,C, then C's upper neighbour A is not selected, so C moves to give B,C,A.
   */
  private void actionMoveUp() {
    Object[] objs = getSelectedObjects();
    if (objs != null && objs.length > 0) {
      int ii;
      for (ii = 0; ii < objs.length; ii++) {
        // Rows are found again by identity on each pass, because earlier swaps have moved
        // elements.
        int row = findObjectInTable(_selectedTable, objs[ii]);
        // don't move past a selected element that is already directly above
        if (row >= 1 && !(ii > 0 && (row - 1 == findObjectInTable(_selectedTable, objs[ii - 1])))) {
          Object tmp = _selectedTable.getValueAt(row - 1, 0);
          _selectedTable.setValueAt(tmp, row, 0);
          _selectedTable.setValueAt(objs[ii], row - 1, 0);
        }
      }
      // The highlights are reapplied at the elements' new rows, so the selection follows the moved
      // block.
      int[] idxs = new int[objs.length];
      for (ii = 0; ii < objs.length; ii++) {
        idxs[ii] = findObjectInTable(_selectedTable, objs[ii]);
      }
      _selectedTable.setSelectedIndices(idxs);
    }
    _commonSettings.firePolygonSelectionsChanged(createPolyDrawHelper());
  }

  /**
   * Mirror of actionMoveUp, walking from the last highlighted element upward so a block at the
   * bottom is not shuffled. Example: rows A,B,C with A,B highlighted: B swaps with C to give
   * A,C,B, then A swaps with C to give C,A,B.
   */
  private void actionMoveDown() {
    Object[] objs = getSelectedObjects();
    if (objs != null && objs.length > 0) {
      int ii;
      for (ii = (objs.length - 1); ii >= 0; ii--) {
        int row = findObjectInTable(_selectedTable, objs[ii]);
        // don't move past a selected element that is already directly below
        if (row < _selectedTable.getRowCount() - 1
                && !(ii < objs.length - 1 && (row + 1 == findObjectInTable(_selectedTable,
                        objs[ii + 1])))) {
          Object tmp = _selectedTable.getValueAt(row + 1, 0);
          _selectedTable.setValueAt(tmp, row, 0);
          _selectedTable.setValueAt(objs[ii], row + 1, 0);
        }
      }
      int[] idxs = new int[objs.length];
      for (ii = 0; ii < objs.length; ii++) {
        idxs[ii] = findObjectInTable(_selectedTable, objs[ii]);
      }
      _selectedTable.setSelectedIndices(idxs);
    }
    _commonSettings.firePolygonSelectionsChanged(createPolyDrawHelper());
  }

  /**
   * Searches by identity and returns the first matching row, or -1 when absent.
   */
  private int findObjectInTable(RmaJTable table, Object object) {
    int rowCnt = table.getRowCount();
    for (int i = 0; i < rowCnt; i++) {
      if (table.getValueAt(i, 0) == object) {
        return i;
      }
    }
    return -1;
  }
  
  /**
   * Unlike findObjectInTable this uses equals, so an equal polygon from another instance matches.
   * It returns the first match or -1.
   */
  private int findPolygonInTable(RmaJTable table, IPolygon poly){
    int rowCnt = table.getRowCount();
    for (int i = 0; i < rowCnt; i++) {
      Object tablePoly = table.getValueAt(i, 0);
      if (tablePoly instanceof IPolygon && 
              ((IPolygon) tablePoly).equals(poly)) {
        return i;
      }
    }
    return -1;
  }
  
  /**
   * get a list of row ids for where the polys appear in the table.
   * @param polygons
   * @return get a list of row ids for where the polys appear in the table
   */
  private List<Integer> findPolysInTable(List<IPolygon> polygons, RmaJTable table){
    // Each polygon contributes at most its first matching row, and polygons not in the table are
    // skipped, so the result can be shorter than the input.
    List<Integer> availableRowIds = new ArrayList<>();
    for(IPolygon poly : polygons){
      int availableId = findPolygonInTable(table, poly);
         if(availableId != -1){
         availableRowIds.add(availableId);
      }
    }
    return availableRowIds;
  }
  
  /**
   * toggles the highlighting of the given polygons in the editor tables.
   * @param polygons 
   */
  public void selectPolygons(List<IPolygon>polygons){
    // Toggles each matched row: a highlighted row is unhighlighted, any other is added, and other
    // highlights are left alone. Each change goes through the selection model, so the table's
    // selection listener reports polygon selections again.
    List<Integer> selectedRowIds = findPolysInTable(polygons, _selectedTable);
    List<Integer> availableRowIds = findPolysInTable(polygons, _availableTable);
    
    for(Integer row : selectedRowIds){
      //make sure both rows and column selections are updated
      if(_selectedTable.getSelectionModel().isSelectedIndex(row)){
        _selectedTable.getSelectionModel().removeSelectionInterval(row, row);
        _selectedTable.getColumnModel().getSelectionModel().addSelectionInterval(0,0);
      } else {
        _selectedTable.getSelectionModel().addSelectionInterval(row, row);
        _selectedTable.getColumnModel().getSelectionModel().addSelectionInterval(0,0);
      }
    }
    
    for(Integer row : availableRowIds){
      if(_availableTable.getSelectionModel().isSelectedIndex(row)){
        _availableTable.getSelectionModel().removeSelectionInterval(row, row);
        _availableTable.getColumnModel().getSelectionModel().addSelectionInterval(0,0);
      } else {
        _availableTable.getSelectionModel().addSelectionInterval(row, row);
        _availableTable.getColumnModel().getSelectionModel().addSelectionInterval(0,0);
      }
    }
  }
  
  /**
   * moves the given polygons between the tables, simulating the double click behaviour of this class.
   * @param polygons a list of polys. If they appear in selected, they are removed. If they appear in available, they are moved to selected
   */
  public void selectPolygonsDoubleClick(List<IPolygon> polygons){
    // Rows, then their objects, are captured from both tables before anything moves. actionAdd and
    // actionRemove shift rows, and polygons just added would otherwise be found in the selected
    // table and removed again.
    List<Integer> selectedRowIds = findPolysInTable(polygons, _selectedTable);
    List<Integer> availableRowIds = findPolysInTable(polygons, _availableTable);
    
    Object[] availableObjs = new Object[availableRowIds.size()];
    for(int i = 0; i < availableRowIds.size(); i++){
      availableObjs[i] = _availableTable.getValueAt(availableRowIds.get(i), 0);
    }
    
    Object[] selectedObjs = new Object[selectedRowIds.size()];
    for(int i = 0; i < selectedRowIds.size(); i++){
      selectedObjs[i] = _selectedTable.getValueAt(selectedRowIds.get(i), 0);
    }
    
    if(availableObjs.length > 0){
      // false keeps the existing highlights, unlike the button and double-click paths.
      actionAdd(availableObjs, false);
    }

    if(selectedObjs.length > 0){
      actionRemove(selectedObjs, false);
    }
  }

  /**
   * Disabling drops both sorters, and with them any row filter, since filterTable needs a sorter.
   * Enabling builds new sorters with the stored comparators; filter text typed earlier is not
   * reapplied until the field changes.
   */
  public void setSortEnabled(boolean sorted) {
    if (!sorted) {
      _availableTable.setRowSorter(null);
      _selectedTable.setRowSorter(null);
    } else {
      TableRowSorter sorter = new TableRowSorter(_availableTable.getModel());
      sorter.setComparator(0, _availableComparator);
      _availableTable.setRowSorter(sorter);

      sorter = new TableRowSorter(_selectedTable.getModel());
      sorter.setComparator(0, _selectedComparator);
      _selectedTable.setRowSorter(sorter);
    }
  }

  public void setListsEnabled(boolean enabled) {
    // Passes the flag to the table panel that holds the filters, tables and buttons.
    _tablePanel.setEnabled(enabled);
  }

  public void setDialogType(int type) {
    // Any other value throws and leaves the type unchanged; actionAdd reads the type on each call,
    // so a change applies to the next add.
    if (type != MOVER_DIALOG && type != COPY_DIALOG) {
      throw new IllegalArgumentException("Invalid dialog type " + type);
    }
    _dialogType = type;
  }

  public int getDialogType() {
    return _dialogType;
  }

}
