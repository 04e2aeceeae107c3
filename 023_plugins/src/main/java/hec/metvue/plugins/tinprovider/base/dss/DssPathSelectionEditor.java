/*
 * Provides a Swing panel for choosing a DSS file and a path filter, then listing the DSS paths in
 * that file that match the filter. The A, B, C and F parts are chosen in combo boxes filled from
 * the file's own paths, and the D and E parts are typed into text fields. Each edit rewrites the
 * selection mask in the shared read settings and restarts a background thread, which runs a
 * DssPathChecker, sorts the result and hands it back on the Swing event thread. The results go
 * into a shared list, which updateSelectedDssPaths writes back into the settings. The
 * _isInitializing flag keeps searches and enable passes from running until the constructor has set
 * the defaults and wired the listeners.
 */
package hec.metvue.plugins.tinprovider.base.dss;

import hec.heclib.dss.HecDss;
import hec.metvue.base.tin.io.checkers.DssPathChecker;
import hec.metvue.client.util.PatternMatch;
import hec.metvue.gui.util.DssPathSelectionModel;
import hec.metvue.gui.util.TinIdentifierSelectionModel;
import hec.metvue.gui.util.Util;
import hec.metvue.plugins.tinprovider.base.common.ITinSelector;
import hec.metvue.plugins.tinprovider.base.common.ReadConstraintsPanel;
import hec.metvue.plugins.tinprovider.base.common.TimeFilterPanel;
import hec.metvue.plugins.tinprovider.base.common.TinCombinationAndSelectionPanel;
import hec.metvue.plugins.tinprovider.base.common.TinSelectionMoverPanel;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.util.ErrorMessage;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileFilter;

/**
 * Edits one TinDssProviderReadSettings instance in place. Callers read the result back through
 * getTinDssSelectionOptions.
 */
public class DssPathSelectionEditor extends JPanel 
{

  /**
   * Given to every child panel as its ITinSelector. Through it a child can refresh the combos and
   * restart the search, ask for the C part of the first selected path, or get the default DSS time
   * zone.
   */
  private DssPathSelector   _selector = new DssPathSelector();
  /**
   * While true, setVisualCues, commonPathEdit and startBackgroundPathSelector return at once. The
   * constructor clears it only when settings were supplied, so a panel built without settings
   * keeps it set and stays inert.
   */
  private boolean _isInitializing   = false;
  /**
   * Lets the caller skip the first search at the end of construction. The constructor then sets it
   * back to true, so later edits do start searches.
   */
  private boolean _isOkToStartBackgroundSelector = true;
  /**
   * Never null after construction: a null argument becomes the JVM default zone.
   */
  private final TimeZone   _displayTimeZone;
  /**
   * Holds the state that every listener reads and writes: the selection mask, search location,
   * monthly-file flag, time-filter options and resultant data objects.
   */
  private TinDssProviderReadSettings _tinDssSelectionReadOptions;
  private final IMapPanel _associatedMapPanel;
  /**
   * Set by the Catalog button and passed to selectPaths by the next background run. A run that
   * completes clears it; a cancelled run leaves it set for the following one.
   */
  private boolean _forceCatalogDSSFile = false;
  

  /**
   * Builds the panel in design mode with no settings. The constructor skips setDefaults and stops
   * before the file-name listener is added or any search starts.
   */
  public DssPathSelectionEditor()
  {
    this(null, null, null, false, true);
  }
  
  
  /**
   * Normal entry point. Passing false for isOkToStartBackgroundSelector defers the first search
   * until the user edits something.
   */
  public DssPathSelectionEditor(TimeZone displayTimeZone, TinDssProviderReadSettings tinDssSelectionOptions, IMapPanel associatedMapPanel, boolean isOkToStartBackgroundSelector)
  {
    this(displayTimeZone, tinDssSelectionOptions, associatedMapPanel, isOkToStartBackgroundSelector, false);
  }

  /**
   * The order matters. The two table models must exist before initComponents, because the mover
   * panel is built from them. Listeners are added after setDefaults, so the text that setDefaults
   * puts in the fields does not start searches.
   */
  private DssPathSelectionEditor(TimeZone displayTimeZone, TinDssProviderReadSettings tinDssSelectionOptions, IMapPanel associatedMapPanel, boolean isOkToStartBackgroundSelector, boolean designMode)
  {
    _isInitializing = true;
    _isOkToStartBackgroundSelector = isOkToStartBackgroundSelector;
    _displayTimeZone = displayTimeZone == null ? TimeZone.getDefault() : displayTimeZone;
    _tinDssSelectionReadOptions = tinDssSelectionOptions;
    _associatedMapPanel = associatedMapPanel;
    // An alternate read time zone from the read constraints wins when enabled; otherwise the DSS
    // image default is used. BackgroundDssPathSelector applies the same rule when it sorts.
    TimeZone readTimeZone = _tinDssSelectionReadOptions != null && _tinDssSelectionReadOptions.getReadConstraints().isUseAlternateTimeZoneForRead() ? _tinDssSelectionReadOptions.getReadConstraints().getTzData() : DssDataObject.DefaultDSSImageTimezone;
    // Built from the shared list that the background runs fill, so the available-paths table shows
    // the latest search result.
    _availablePathTableModel = new DssPathSelectionModel(_dssPathsFromBackgroundProcessor, true, false, false, readTimeZone);
    // Starts from the settings' saved resultant objects, or from an empty list when there are no
    // settings.
    _selectedPathTableModel =  new DssPathSelectionModel(_tinDssSelectionReadOptions == null ? new ArrayList<DssDataObject>() : _tinDssSelectionReadOptions.getResultantDataObjects(), false, true, true, readTimeZone);
    
    initComponents();
    
    // setDefaults runs while _isInitializing is still true. Its own search start is therefore
    // skipped, and the combo events it raises are ignored by commonPathEdit.
    if(designMode == false)
      setDefaults();
    
    // One listener serves both the D and E fields. Every keystroke in either field rewrites the
    // mask and restarts the search.
    DssPathPartDocumentListener dl = new DssPathPartDocumentListener();
    this.jTextFieldDPart.getDocument().addDocumentListener(dl);
    this.jTextFieldEPart.getDocument().addDocumentListener(dl);

    // Null settings (design mode) stop construction here; the time zone was defaulted and is
    // never null.
    if (_displayTimeZone == null || _tinDssSelectionReadOptions == null)
      return;
    
    // Added after setDefaults has filled the file field, so that initial setText does not trigger
    // a rescan.
    this.jTextFieldFileName.getDocument().addDocumentListener(new FileFilterDocumentListener());


    
    // Cleared only now, so the first enable pass below sees fully populated components.
    _isInitializing = false;
    // Runs the first real file-open check, because earlier calls returned early during
    // initialization.
    setVisualCues();
    
    // Starts the initial search only if the caller allowed it.
    if(_isOkToStartBackgroundSelector)
      startBackgroundPathSelector();
    
    _isOkToStartBackgroundSelector = true;
  }
  
  /**
   * Requires non-null settings. It copies the saved state into the widgets: the monthly flag, the
   * file name, and the combos and D/E fields from the mask. It also records the file name so the
   * file listener reacts only to later changes.
   */
  private void setDefaults()
  {
    jCheckboxCwmsMonthlyDss.setSelected(_tinDssSelectionReadOptions.isUseCwmsMonthlyFiles());
   
    // From the constructor this is always skipped, because _isInitializing is still true at that
    // point.
    if(_isInitializing == false && _isOkToStartBackgroundSelector)
        startBackgroundPathSelector();

    // Seeds the shared list with the saved resultant objects. The non-static update below writes
    // them back into the settings unchanged.
    setSelectedDssDataObjects(this._tinDssSelectionReadOptions.getResultantDataObjects());
    updateSelectedDssPaths(false); 

    // The field is filled before the combos are populated, because setDssPathPartsInComboBoxes
    // scans whatever file the field names.
    if(canOpenDssFile(this._tinDssSelectionReadOptions.getSearchLocation()))
      jTextFieldFileName.setText(this._tinDssSelectionReadOptions.getSearchLocation());

    // The settings' mask is split here to pick the combo selections and to fill the D and E
    // fields.
    setDssPathPartsInComboBoxes(_tinDssSelectionReadOptions.getSelectionMask());
    
    // Baseline for FileFilterDocumentListener, which rescans the combos only when the trimmed name
    // differs from this value.
    _lastDssFilename = jTextFieldFileName.getText().trim();      

    // Rebuilds the shared list from the resultant objects and writes it back through
    // updateSelectedDssPaths.
    _dssPathsFromBackgroundProcessor.clear();
    List<? extends Object> dssObjs = _tinDssSelectionReadOptions.getResultantDataObjects();
    for(Object o : dssObjs)
    {
      _dssPathsFromBackgroundProcessor.add((DssDataObject)o);
    }
    updateSelectedDssPaths(false);
  }

  /**
   * This method enables/disables components based on whether the dss file can be opened
   */
  public final void setVisualCues() 
  {
    // Skipped during construction, because the widgets and settings are not final yet.
    if(_isInitializing)
      return;

    // set the enable state of the jPanelSearchAndAggregationFilters panel based upon the dss file being openable.
    HecDss dss = null;
    boolean dssValid = false;
      
    try
    {
      // Check for the DSS file visibility
      String filename = jTextFieldFileName.getText();
      Logger.getLogger(this.getClass().getName()).log(Level.FINEST, "Opening dss file " + filename + " for dssPathSelectionEditor");
      // Opening the file is the validity test. Any exception leaves dssValid false, and the
      // finally block closes a handle that was opened.
      dss = HecDss.open(filename, true);
      dssValid = true;
      this.jTextFieldFileName.setToolTipText(null);
    }
    catch(Exception e)
    {
    }
    finally
    {
      // Shut down the dss file if we got one
      if (dss != null)
        dss.close();
    }
    
    // Everything in the path-filter panel is enabled or disabled together to match the file check.
    // The child panels then refresh their own state.
    Util.cascadeEnableComponent(jPanelSearchAndAggregationFilters, dssValid);
    readConstraintsPanel1.update();
    timeFilterPanel1.setVisualCues();
    tinSelectionMoverPanel1.setVisualCues();
    // D and E stay editable only while time filtering is off. When filtering is on, the background
    // search replaces both parts with "*", so typed values would have no effect.
    if(dssValid)
    {
      jTextFieldDPart.setEnabled(_tinDssSelectionReadOptions.getTimeFilterOptions().isEnableTimeFiltering() == false);
      jTextFieldEPart.setEnabled(_tinDssSelectionReadOptions.getTimeFilterOptions().isEnableTimeFiltering() == false);
    }
    else
    {
      // The tooltip is the only error shown. It is cleared at the top of the next successful
      // check.
      this.jTextFieldFileName.setToolTipText("Invalid or inaccessible dss file");
    }
        
  }

  /**
   * Scans every path in the current file with an all-wildcard mask and collects the distinct A, B,
   * C and F values in sorted sets. Each combo then gets a new model: its first entry is the mask's
   * part when that part contains a wildcard matching at least one value, or "*" otherwise. For
   * example, with B values {LOC1, LOC2, RIVER} and a mask B part "LOC?", the list becomes [LOC?,
   * LOC1, LOC2, RIVER] and LOC? is selected.
   */
  private void setDssPathPartsInComboBoxes(String pathMask)
  {
    // Populate the A/B/C/F parts of the path based on available paths within file
    List<Set<String>> parts = new ArrayList<>(6);
    parts.add(new TreeSet<String>());
    parts.add(new TreeSet<String>());
    parts.add(new TreeSet<String>());
    parts.add(null);
    parts.add(null);
    parts.add(new TreeSet<String>());
    List<JComboBox<String>> comboBoxes = new ArrayList<>(6);
    comboBoxes.add(jComboBoxAPart);
    comboBoxes.add(jComboBoxBPart);
    comboBoxes.add(jComboBoxCPart);
    comboBoxes.add(null);
    comboBoxes.add(null);
    comboBoxes.add(jComboBoxFPart);

    // Uses an all-wildcard mask, so the combos offer every value in the file, not only the values
    // that match the current filter.
    DssPathChecker pc = new DssPathChecker("/*/*/*/*/*/*/", this.jTextFieldFileName.getText(), _tinDssSelectionReadOptions.getTimeFilterOptions(), TimeZone.getDefault(), false, false);
    
    List<DssDataObject> paths = pc.selectPaths(false);
    for(DssDataObject p : paths)
    {
      // splitPath returns the parts in A to F order, so index 1 is B and index 5 is F. The same
      // indexes are used throughout this class.
      String[] pp = DssDataObject.splitPath(p.getDssPath());
      if(parts.get(0).contains(pp[0]) == false)
        parts.get(0).add(pp[0]);
      if(parts.get(1).contains(pp[1]) == false)
        parts.get(1).add(pp[1]);
      if(parts.get(2).contains(pp[2]) == false)
        parts.get(2).add(pp[2]);
      if(parts.get(5).contains(pp[5]) == false)
        parts.get(5).add(pp[5]);
    }
    
    // Now select the appropriate items based on the mask
    String[] pathparts = DssDataObject.splitPath(pathMask);
    for(int i = 0; i < parts.size(); i++)
    {
      if(parts.get(i) != null)
      {
        Vector<String> v =  new Vector<>(parts.get(i));
        boolean foundMaskMatch = false;
        // A literal mask part gets "*" as its first entry. It is still passed to setSelectedItem
        // below, and the editable combo can show it even when the file lacks that value.
        if(pathparts[i].contains("*") || pathparts[i].contains("?"))
        {
          for(String s  : parts.get(i))
          {
            if(PatternMatch.matches(pathparts[i], s))
            {
              v.add(0, pathparts[i]);
              foundMaskMatch = true;
              break;
            }
          }
        }
        if(foundMaskMatch == false)
          v.add(0, "*");
          
        comboBoxes.get(i).setModel(new DefaultComboBoxModel<>(v));
        comboBoxes.get(i).setSelectedItem(pathparts[i]);  
        // If nothing ends up selected, the first entry is used, which is either the wildcard mask
        // part or "*".
        if(comboBoxes.get(i).getSelectedItem()  == null)
           comboBoxes.get(i).setSelectedItem(v.get(0));
      }
    }

    // D and E come straight from the mask. After construction, these setText calls fire the D/E
    // listener, which rewrites the mask and restarts the search.
    jTextFieldDPart.setText(pathparts[3]);
    jTextFieldEPart.setText(pathparts[4]);
  }
  
  private String getDssPathPartsFromComboxBoxes(boolean getWithEqualSigns, String dPartOverride, String ePartOverride)
  {
        // A:B:C:D:E:F
        StringBuilder sb = new StringBuilder();
        sb.append(getWithEqualSigns ? "A=" : "/");
        sb.append(jComboBoxAPart.getSelectedItem().toString().trim());
        sb.append(getWithEqualSigns ? " B=" : "/");
        sb.append(jComboBoxBPart.getSelectedItem().toString().trim());
        sb.append(getWithEqualSigns ? " C=" : "/");
        sb.append(jComboBoxCPart.getSelectedItem().toString().trim());
        sb.append(getWithEqualSigns ? " D=" : "/");
        sb.append(dPartOverride == null ? jTextFieldDPart.getText().trim() : dPartOverride.trim());
        sb.append(getWithEqualSigns ? " E=" : "/");
        sb.append(ePartOverride == null ? jTextFieldEPart.getText().trim() : ePartOverride.trim());
        sb.append(getWithEqualSigns ? " F=" : "/");
        sb.append(jComboBoxFPart.getSelectedItem().toString().trim());
        sb.append(getWithEqualSigns ? "" : "/");
        return sb.toString();
  }
  
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">
  private void initComponents() 
  {

    buttonGroupSelectType = new ButtonGroup();
    buttonGroupDurationType = new ButtonGroup();
    buttonGroupAggregateType = new ButtonGroup();
    buttonGroupPathDisplayTimeForAvailablePaths = new ButtonGroup();
    buttonGroupPathDisplayTimeForSelectedPaths = new ButtonGroup();
    jPanelSearchAndAggregationFilters = new JPanel();
    jLabel1 = new JLabel();
    jLabelAPart = new JLabel();
    jLabelBPart = new JLabel();
    jLabelCPart = new JLabel();
    jLabelDPart = new JLabel();
    jTextFieldDPart = new JTextField();
    jLabelEPart = new JLabel();
    jTextFieldEPart = new JTextField();
    jLabelFPart = new JLabel();
    jComboBoxAPart = new JComboBox<>();
    jComboBoxBPart = new JComboBox<>();
    jComboBoxCPart = new JComboBox<>();
    jComboBoxFPart = new JComboBox<>();
    jLabelFileName = new JLabel();
    jTextFieldFileName = new JTextField();
    jButtonBrowseForDssFile = new JButton();
    jButtonCatalogDssFile = new JButton();
    // Each child panel gets the shared settings object and _selector, so changes it makes go into
    // the same settings and can restart this panel's search.
    readConstraintsPanel1 = new ReadConstraintsPanel(_selector, _tinDssSelectionReadOptions, _displayTimeZone, _associatedMapPanel);
    jCheckboxCwmsMonthlyDss = new JCheckBox();
    timeFilterPanel1 = new TimeFilterPanel(_selector, _tinDssSelectionReadOptions, _displayTimeZone);
    // The casts rely on DssPathSelectionModel being a TinIdentifierSelectionModel. The mover panel
    // moves entries between the available and selected models.
    tinSelectionMoverPanel1 = new TinSelectionMoverPanel<>((TinIdentifierSelectionModel)_availablePathTableModel, (TinIdentifierSelectionModel)_selectedPathTableModel, _tinDssSelectionReadOptions, _displayTimeZone, _selector); 
    tinCombinationAndSelectionPanel1 = new TinCombinationAndSelectionPanel(_tinDssSelectionReadOptions, _selector);

    setMinimumSize(new Dimension(1000, 0));
    setPreferredSize(new Dimension(1000, 742));

    jPanelSearchAndAggregationFilters.setBorder(BorderFactory.createTitledBorder("Search/Selection/Aggregation Specifiers"));
    jPanelSearchAndAggregationFilters.setFocusable(false);
    jPanelSearchAndAggregationFilters.setMaximumSize(new Dimension(32767, 222));
    jPanelSearchAndAggregationFilters.setName("");
    jPanelSearchAndAggregationFilters.setPreferredSize(new Dimension(0, 0));
    jPanelSearchAndAggregationFilters.setVerifyInputWhenFocusTarget(false);

    jLabel1.setText("Path Filter:");

    jLabelAPart.setText("A:");

    jLabelBPart.setText("B:");

    jLabelCPart.setText("C:");

    jLabelDPart.setText("D:");

    jTextFieldDPart.setMinimumSize(new Dimension(20, 20));
    jTextFieldDPart.setPreferredSize(new Dimension(80, 20));

    jLabelEPart.setText("E:");

    jTextFieldEPart.setMinimumSize(new Dimension(20, 20));
    jTextFieldEPart.setPreferredSize(new Dimension(80, 20));

    jLabelFPart.setText("F:");

    // Editable, so typed patterns arrive as "comboBoxEdited" events, which commonPathEdit turns
    // into the first list entry.
    jComboBoxAPart.setEditable(true);
    jComboBoxAPart.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    jComboBoxAPart.setMinimumSize(new Dimension(20, 20));
    jComboBoxAPart.setPreferredSize(new Dimension(80, 20));
    jComboBoxAPart.addActionListener(new ActionListener() 
    {
      public void actionPerformed(ActionEvent evt) 
      {
        jComboBoxAPartActionPerformed(evt);
      }
    });

    jComboBoxBPart.setEditable(true);
    jComboBoxBPart.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    jComboBoxBPart.setMinimumSize(new Dimension(20, 20));
    jComboBoxBPart.setPreferredSize(new Dimension(80, 20));
    jComboBoxBPart.addActionListener(new ActionListener() 
    {
      public void actionPerformed(ActionEvent evt) {
        jComboBoxBPartActionPerformed(evt);
      }
    });

    jComboBoxCPart.setEditable(true);
    jComboBoxCPart.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    jComboBoxCPart.setMinimumSize(new Dimension(20, 20));
    jComboBoxCPart.setPreferredSize(new Dimension(80, 20));
    jComboBoxCPart.addActionListener(new ActionListener() 
    {
      public void actionPerformed(ActionEvent evt) {
        jComboBoxCPartActionPerformed(evt);
      }
    });

    jComboBoxFPart.setEditable(true);
    jComboBoxFPart.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    jComboBoxFPart.setMinimumSize(new Dimension(20, 20));
    jComboBoxFPart.setPreferredSize(new Dimension(80, 20));
    jComboBoxFPart.addActionListener(new ActionListener() 
    {
      public void actionPerformed(ActionEvent evt) {
        jComboBoxFPartActionPerformed(evt);
      }
    });

    GroupLayout jPanelSearchAndAggregationFiltersLayout = new GroupLayout(jPanelSearchAndAggregationFilters);
    jPanelSearchAndAggregationFilters.setLayout(jPanelSearchAndAggregationFiltersLayout);
    jPanelSearchAndAggregationFiltersLayout.setHorizontalGroup(
            jPanelSearchAndAggregationFiltersLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelSearchAndAggregationFiltersLayout.createSequentialGroup()
                    .addGap(10, 10, 10)
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                    .addGap(10, 10, 10)
                    .addComponent(jLabelAPart, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                    .addGap(1, 1, 1)
                    .addComponent(jComboBoxAPart, 0, 118, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(jLabelBPart, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jComboBoxBPart, 0, 118, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(jLabelCPart, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jComboBoxCPart, 0, 118, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(jLabelDPart, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jTextFieldDPart, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(jLabelEPart, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jTextFieldEPart, GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(jLabelFPart, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jComboBoxFPart, 0, 119, Short.MAX_VALUE)
                    .addContainerGap())
    );
    jPanelSearchAndAggregationFiltersLayout.setVerticalGroup(
            jPanelSearchAndAggregationFiltersLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelSearchAndAggregationFiltersLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabelFPart)
                    .addComponent(jTextFieldEPart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelEPart)
                    .addComponent(jTextFieldDPart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelDPart)
                    .addComponent(jLabelBPart)
                    .addComponent(jLabelAPart)
                    .addComponent(jLabel1)
                    .addComponent(jLabelCPart)
                    .addComponent(jComboBoxAPart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jComboBoxBPart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jComboBoxCPart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jComboBoxFPart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
    );

    jLabelFileName.setText("DSS File:");
    jLabelFileName.setAutoscrolls(true);

    jTextFieldFileName.addFocusListener(new FocusAdapter() 
    {
      public void focusLost(FocusEvent evt) {
        jTextFieldFileNameFocusLost(evt);
      }
    });

    jButtonBrowseForDssFile.setText("...");
    jButtonBrowseForDssFile.setToolTipText("Select Default Folder for File Search...");
    jButtonBrowseForDssFile.setFocusPainted(false);
    jButtonBrowseForDssFile.setFocusable(false);
    jButtonBrowseForDssFile.setMaximumSize(new Dimension(44, 20));
    jButtonBrowseForDssFile.setMinimumSize(new Dimension(44, 20));
    jButtonBrowseForDssFile.setPreferredSize(new Dimension(44, 20));
    jButtonBrowseForDssFile.addActionListener(new ActionListener() 
    {
      public void actionPerformed(ActionEvent evt) {
        jButtonBrowseForDssFileActionPerformed(evt);
      }
    });

    // Forces a fresh catalog of the file on the next search, instead of the default that
    // selectPaths(false) gives.
    jButtonCatalogDssFile.setText("Catalog DSS file");
    jButtonCatalogDssFile.setToolTipText("Select Default Folder for File Search...");
    jButtonCatalogDssFile.setFocusPainted(false);
    jButtonCatalogDssFile.setFocusable(false);
    jButtonCatalogDssFile.setMaximumSize(new Dimension(44, 20));
    jButtonCatalogDssFile.setMinimumSize(new Dimension(44, 20));
    jButtonCatalogDssFile.setPreferredSize(new Dimension(44, 20));
    jButtonCatalogDssFile.addActionListener(new ActionListener() 
    {
      public void actionPerformed(ActionEvent evt) {
        jButtonCatalogDssFileActionPerformed(evt);
      }
    });

    // Its value is copied into the settings. BackgroundDssPathSelector passes it to the
    // DssPathChecker it builds.
    jCheckboxCwmsMonthlyDss.setText("Allow Monthly DSS File Search");
    jCheckboxCwmsMonthlyDss.setToolTipText("<html>\nEnables searching other files following CWMS monthy dss file naming conventions.<br>\nIf the specified file does not follow these convetions, then this option will be ignored.<br>\n<br><b>Note:</b>The VCR toolbar iteration control requires this to be checked to<br>\nutilize multiple DSS files.\n</html>");
    jCheckboxCwmsMonthlyDss.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jCheckboxCwmsMonthlyDssActionPerformed(evt);
      }
    });



    // Vertical order, top to bottom: combination panel, file row, read constraints, time filter,
    // path filter, and the mover panel, which absorbs extra height.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanelSearchAndAggregationFilters, GroupLayout.DEFAULT_SIZE, 1000, Short.MAX_VALUE)
            .addComponent(tinSelectionMoverPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(readConstraintsPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(layout.createSequentialGroup()
                                                    .addContainerGap()
                                                    .addComponent(jLabelFileName)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(jTextFieldFileName, GroupLayout.PREFERRED_SIZE, 342, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(jButtonBrowseForDssFile, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(jButtonCatalogDssFile, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                                    .addGap(14, 14, 14)
                                                    .addComponent(jCheckboxCwmsMonthlyDss))
                                            .addComponent(tinCombinationAndSelectionPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addGap(0, 0, Short.MAX_VALUE))
                            .addComponent(timeFilterPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
    );
    layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                    .addComponent(tinCombinationAndSelectionPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(jLabelFileName)
                            .addComponent(jTextFieldFileName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jButtonBrowseForDssFile, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jButtonCatalogDssFile, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jCheckboxCwmsMonthlyDss))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(readConstraintsPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(timeFilterPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jPanelSearchAndAggregationFilters, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(tinSelectionMoverPanel1, GroupLayout.DEFAULT_SIZE, 402, Short.MAX_VALUE))
    );

    jPanelSearchAndAggregationFilters.getAccessibleContext().setAccessibleName("Search/Selection/Aggregation Constraints");
  }// </editor-fold>//GEN-END:initComponents

  /**
   * Opens a chooser in the folder of the current search location. On approval it writes the
   * canonical path into the file field, which triggers FileFilterDocumentListener, and then
   * refreshes the combos from the current mask. The search location must be non-null, because File
   * rejects a null path.
   */
  private void jButtonBrowseForDssFileActionPerformed(ActionEvent evt) 
  {
    JFileChooser fc = new JFileChooser();
    File dssFile = new File(this._tinDssSelectionReadOptions.getSearchLocation());
    fc.setCurrentDirectory(dssFile.getParentFile());
    DssFileFilter ff = new DssFileFilter();
    fc.addChoosableFileFilter(ff);
    fc.setFileFilter(ff);
    if(fc.showDialog(this, "Select") == JFileChooser.APPROVE_OPTION)
    {
      try
      {
        if(canOpenDssFile(fc.getSelectedFile().getCanonicalPath()))
        {
          this.jTextFieldFileName.setText(fc.getSelectedFile().getCanonicalPath());   
          setDssPathPartsInComboBoxes(_tinDssSelectionReadOptions.getSelectionMask());
        }
      }
      catch(Exception ex)
      {
        int i = 10;
      }
    }
  }
  
  private boolean canOpenDssFile(String absoluteFilePath)
  {
    boolean canOpen = true;
    return canOpen;
  }

  /**
   * The force flag is consumed by the search started here, or by the first later run that
   * completes.
   */
  private void jButtonCatalogDssFileActionPerformed(ActionEvent evt)
  {                                                  
    _forceCatalogDSSFile = true;
    setDssPathPartsInComboBoxes(_tinDssSelectionReadOptions.getSelectionMask());
    startBackgroundPathSelector();
  }                                                 

  /**
   * The A, B, C and F combos all go through commonPathEdit, so the four parts behave the same way.
   */
  private void jComboBoxAPartActionPerformed(ActionEvent evt) {                                               
    commonPathEdit(evt, jComboBoxAPart);
  }                                              

  private void jComboBoxBPartActionPerformed(ActionEvent evt) 
  {                                               
    commonPathEdit(evt, jComboBoxBPart);
  }                                              

  private void jComboBoxCPartActionPerformed(ActionEvent evt) {                                               
    commonPathEdit(evt, jComboBoxCPart);
  }                                              

  private void jComboBoxFPartActionPerformed(ActionEvent evt) {                                               
    commonPathEdit(evt, jComboBoxFPart);
  }                                              

  private void jTextFieldFileNameFocusLost(FocusEvent evt)
  {
  }  

  /**
   * The monthly flag is stored before the search restarts, because each new
   * BackgroundDssPathSelector reads it from the settings.
   */
  private void jCheckboxCwmsMonthlyDssActionPerformed(ActionEvent evt)
  {                                                    
    _tinDssSelectionReadOptions.setUseCwmsMonthlyFiles(this.jCheckboxCwmsMonthlyDss.isSelected());
    startBackgroundPathSelector();
  }                                       
  
  /**
   * Handles the two combo event kinds separately. "comboBoxEdited" replaces the first entry, the
   * wildcard slot, with the typed text. For example, [*, A1, A2] becomes [A?, A1, A2] after typing
   * "A?". "comboBoxChanged" rebuilds the mask from all widgets, refreshes the enable state and
   * restarts the search.
   */
  private void commonPathEdit(ActionEvent evt, JComboBox<String> cb)
  {
    if(_isInitializing)
      return;
    
    if(evt.getActionCommand().equalsIgnoreCase("comboBoxEdited"))
    {
      String s = cb.getEditor().getItem().toString();
      // The cast holds because setDssPathPartsInComboBoxes always installs a DefaultComboBoxModel.
      DefaultComboBoxModel<String> model = (DefaultComboBoxModel<String>) cb.getModel();
      // Inserting at 0 and then removing index 1 replaces the old first entry rather than growing
      // the list, so each part's list keeps a single pattern slot.
      model.insertElementAt(s, 0);
      model.removeElementAt(1);
      cb.setSelectedIndex(0);
    }

    if(evt.getActionCommand().equalsIgnoreCase("comboBoxChanged"))
    {

      // The mask is saved with the D/E text as typed. Only the background search substitutes "*"
      // when time filtering is on.
      _tinDssSelectionReadOptions.setSelectionMask(getDssPathPartsFromComboxBoxes(false, null, null));
      setVisualCues();
      startBackgroundPathSelector();
    }    
  }

  private ButtonGroup buttonGroupAggregateType;
  private ButtonGroup buttonGroupDurationType;
  private ButtonGroup buttonGroupPathDisplayTimeForAvailablePaths;
  private ButtonGroup buttonGroupPathDisplayTimeForSelectedPaths;
  private ButtonGroup buttonGroupSelectType;
  protected JButton jButtonBrowseForDssFile;
  protected JButton jButtonCatalogDssFile;
  private JCheckBox jCheckboxCwmsMonthlyDss;
  private JComboBox<String> jComboBoxAPart;
  private JComboBox<String> jComboBoxBPart;
  private JComboBox<String> jComboBoxCPart;
  private JComboBox<String> jComboBoxFPart;
  private JLabel jLabel1;
  private JLabel jLabelAPart;
  private JLabel jLabelBPart;
  private JLabel jLabelCPart;
  private JLabel jLabelDPart;
  private JLabel jLabelEPart;
  private JLabel jLabelFPart;
  protected JLabel jLabelFileName;
  protected JPanel jPanelSearchAndAggregationFilters;
  private JTextField jTextFieldDPart;
  private JTextField jTextFieldEPart;
  protected JTextField jTextFieldFileName;
  private ReadConstraintsPanel readConstraintsPanel1;
  private TimeFilterPanel timeFilterPanel1;
  private TinCombinationAndSelectionPanel tinCombinationAndSelectionPanel1;
  private TinSelectionMoverPanel tinSelectionMoverPanel1;
  /**
   * Shows the search results. It is built from _dssPathsFromBackgroundProcessor.
   */
  private        DssPathSelectionModel _availablePathTableModel;
  /**
   * Thread of the latest search. startBackgroundPathSelector checks it with isAlive before it
   * replaces it.
   */
  private        Thread               _pathSelectorThread          = null;
  /**
   * Replaced on every start. It is kept so a newer request can cancel the older run.
   */
  private        BackgroundDssPathSelector _backgroundPathSelector = null;
  /**
   * Shared between the panel and the background runs. Runs never write it directly; they post
   * their results to the event thread with invokeLater.
   */
  private final  List<DssDataObject>  _dssPathsFromBackgroundProcessor = new ArrayList<>();
  private        DssPathSelectionModel _selectedPathTableModel;
  /**
   * The trimmed file name used in the last combo rescan. The comparison ignores case.
   */
  private        String              _lastDssFilename = null;

  /**
   * This class enables opening a background task involing enumeration of the selected DSS file and selecting the appropriage DSS paths for this selector.
   */
  private class BackgroundDssPathSelector implements Runnable, Comparator<DssDataObject>
  {
    private final DssPathSelectionEditor _panel;
    /**
     * For a STATIC selection type, results refresh the shared list but are not written into the
     * settings' resultant objects.
     */
    private final boolean               _pathSelectionIsStatic;
    private final DssPathChecker        _pathChecker;
    private       boolean               _cancel  = false;
    private       final TimeZone             _tz;
    
    BackgroundDssPathSelector(DssPathSelectionEditor panel)
    {
      _panel = panel;
      _pathSelectionIsStatic = ITINProviderReadSettings.TINSELECTIONTYPE.STATIC.equals(_tinDssSelectionReadOptions.getSelectionType());
      boolean useDateFiltering = _tinDssSelectionReadOptions.getTimeFilterOptions().isEnableTimeFiltering();
      // With time filtering enabled, D and E become "*", so the checker's date filter chooses the
      // paths, not the typed parts.
      String pathmask = getDssPathPartsFromComboxBoxes(false, useDateFiltering ? "*" : null, useDateFiltering ? "*" : null);

      // The time zone is used by the checker and by compare when it parses the D and E dates.
      if(_tinDssSelectionReadOptions.getReadConstraints().isUseAlternateTimeZoneForRead())
        _tz = _tinDssSelectionReadOptions.getReadConstraints().getTzData();
      else
        _tz = DssDataObject.DefaultDSSImageTimezone;
      
      _pathChecker = new DssPathChecker(pathmask, _panel.jTextFieldFileName.getText(), _tinDssSelectionReadOptions.getTimeFilterOptions(), _tz, _tinDssSelectionReadOptions.isUseCwmsMonthlyFiles());
    }

    @Override
    public void run()
    {
      // Cancellation is checked before and after the slow selectPaths call. A run cancelled at
      // either point leaves the shared list and the force flag untouched.
      if(_cancel)
        return;  
      
      List<DssDataObject> paths = _pathChecker.selectPaths(_forceCatalogDSSFile);
      if(_cancel)
        return;
      
      if(paths == null)
        paths = new ArrayList<>();
       // Sorted on this thread with compare, so the event thread only copies the list.
       Collections.sort(paths, this);
      _forceCatalogDSSFile = false;
      
      final List<DssDataObject> selectedPaths = paths;
      // The shared list and the models are touched only on the Swing event thread.
      SwingUtilities.invokeLater(new Runnable()
      {
        @Override
        public void run()
        {
          _dssPathsFromBackgroundProcessor.clear();
          _dssPathsFromBackgroundProcessor.addAll(selectedPaths);
          _panel.updateSelectedDssPaths(_pathSelectionIsStatic);
        }
      });

    }
    
    /**
     * Forwards the flag to the checker, so a selectPaths call already in progress can stop early.
     */
    private void cancelTask(boolean cancel)
    {
      _cancel = cancel;
      _pathChecker.cancelTask(cancel);
    }

    @Override
    public int compare(DssDataObject o1, DssDataObject o2)
    {
      String[] s1 = DssDataObject.splitPath(o1.getDssPath());
      String[] s2 = DssDataObject.splitPath(o2.getDssPath());
      int retVal = s1[1].compareTo(s2[1]); // Location first
      if(retVal != 0)
        return retVal;

      retVal = s1[0].compareTo(s2[0]); // then Src
      if(retVal != 0)
        return retVal;

      retVal = s1[5].compareTo(s2[5]); // then Version
      if(retVal != 0)
        return retVal;

      // then CWMS monthly file D-part date.
      Date d1 = DssDataObject.parseDssCatalogImageDate(s1[3], _tz);
      Date d2 = DssDataObject.parseDssCatalogImageDate(s2[3], _tz);
      if(d1 != null && d2 != null)
      {
        retVal = d1.compareTo(d2);
        if(retVal != 0)
          return retVal;
      }

      // then image E-part date.
      d1 = DssDataObject.parseDssCatalogImageDate(s1[4], _tz);
      d2 = DssDataObject.parseDssCatalogImageDate(s2[4], _tz);
      if(d1 != null && d2 != null)
      {
        retVal = d1.compareTo(d2);
        if(retVal != 0)
          return retVal;
      }
      
      retVal = s1[2].compareTo(s2[2]); // then Type
      return retVal;
      
    }

  }

  /**
   * Replaces the shared list's contents only. Nothing reaches the settings until
   * updateSelectedDssPaths runs. The argument must be non-null, because addAll rejects null.
   */
  public void setSelectedDssDataObjects(List<DssDataObject> dataObjects)
  {
      this._dssPathsFromBackgroundProcessor.clear();
      this._dssPathsFromBackgroundProcessor.addAll(dataObjects);
  }
  
  /**
   * Does nothing during construction or while searches are suppressed. If a previous run is still
   * alive, it cancels that run and joins it on the calling thread, which blocks until the old run
   * returns. A new thread then starts with the caller's priority.
   */
  final void startBackgroundPathSelector()
  {
    if(this._isInitializing || this._isOkToStartBackgroundSelector == false)
      return;
    
    BackgroundDssPathSelector bps = _backgroundPathSelector;
    if(bps != null && _pathSelectorThread != null && _pathSelectorThread.isAlive())
    {
      bps.cancelTask(true); // interrupt the backgound task
      _backgroundPathSelector.cancelTask(true); // make sure it's cancelled
      try
      {
        // wait for the old background task to quit
        _pathSelectorThread.join();
      }
      catch(Exception e)
      {
      }
    }

    _backgroundPathSelector = new BackgroundDssPathSelector(this);
    _pathSelectorThread = new Thread(_backgroundPathSelector,"Background Dss Path Selector");
    _pathSelectorThread.setPriority(Thread.currentThread().getPriority());
    _pathSelectorThread.start();
  }

  
  /**
   * Works on a copy of the shared list. Entries that are not DssDataObject are rebuilt from their
   * string form, and entries whose conversion throws are dropped. Unless the selection is static,
   * the result replaces the settings' resultant objects. The enable state is refreshed afterwards.
   */
  private void updateSelectedDssPaths(boolean isStatic)
  {
      List<Object> dssPathsAsObjects = new ArrayList<>(_dssPathsFromBackgroundProcessor);
      List<DssDataObject> dssPaths = new ArrayList<>(dssPathsAsObjects.size());
      for(Object o : dssPathsAsObjects)
      {
        try
        {
          if(o instanceof DssDataObject == false)
            o = new DssDataObject(o.toString());
          
          dssPaths.add((DssDataObject)o);
        }
        catch(Exception e)
        {
        }
      }

      if(isStatic == false)
        this._tinDssSelectionReadOptions.setResultantDataObjects(dssPaths, false);
      
      setVisualCues();
  }
  
  /**
   * Adds any problems to the caller's list and returns true only if none were added. Entries that
   * were already in the list do not count: a list that starts with 2 entries and ends with 2
   * returns true.
   */
  public boolean validateOptions(List<ErrorMessage> errors)
  {
    int origCount = errors.size();
    
    // If subimage selection constraints are active, validate the extents
    if(_tinDssSelectionReadOptions.getReadConstraints().isSubImageConstraintActive())
    {
      if(_tinDssSelectionReadOptions.getReadConstraints().getExtentReadConstraint().hasValidExtents() == false)
      {
        errors.add(new ErrorMessage(Level.SEVERE, "Read constraints selected but no constraints have been defined."));          
      }      
    }
    
    return errors.size() == origCount;
  }



  /**
   * Gives the child panels access to this editor. It repopulates the combos before starting a
   * search, and reports the C part of the first selected path as the data type, or null when
   * nothing is selected.
   */
  private class DssPathSelector implements ITinSelector
  {
  
    @Override
    public void startBackgroundSelector()
    {
      // The combos are refreshed first, so the search mask is built from the current file's
      // values.
      setDssPathPartsInComboBoxes(_tinDssSelectionReadOptions.getSelectionMask());
      startBackgroundPathSelector();        
    }

    @Override
    public String getDataType()
    {
      String retval = null;
      List<DssDataObject> selectedPaths = _selectedPathTableModel.getData();
      if(selectedPaths.isEmpty() == false)
      {
        String firstSelPath = selectedPaths.get(0).getDssPath();
        String[] splitPath = DssDataObject.splitPath(firstSelPath);
        // DssDataObject.splitPath is called again here; the result is index 2, the C part.
        if(splitPath.length > 2)
          retval = DssDataObject.splitPath(firstSelPath)[2];
      }

      return retval;
    }

    @Override
    public TimeZone getDefaultTimeZone()
    {
     // Always the DSS image default, even when the settings use an alternate read time zone.
     return DssDataObject.DefaultDSSImageTimezone;
    }
  }

  public TinDssProviderReadSettings getTinDssSelectionOptions()
  {
    return _tinDssSelectionReadOptions;
  }
  
  /**
   * Every insert, remove or attribute change in the D or E text saves the mask and restarts the
   * search. Each keystroke cancels and joins the search before it.
   */
  private class DssPathPartDocumentListener implements DocumentListener
  {

    @Override
    public void insertUpdate(DocumentEvent e)
    {
        _tinDssSelectionReadOptions.setSelectionMask(getDssPathPartsFromComboxBoxes(false, null, null));
        startBackgroundPathSelector();         
    }

    @Override
    public void removeUpdate(DocumentEvent e)
    {
        _tinDssSelectionReadOptions.setSelectionMask(getDssPathPartsFromComboxBoxes(false, null, null));
        startBackgroundPathSelector();               
    }

    @Override
    public void changedUpdate(DocumentEvent e)
    {
        _tinDssSelectionReadOptions.setSelectionMask(getDssPathPartsFromComboxBoxes(false, null, null));
        startBackgroundPathSelector();            
    }
  }
  
  /**
   * Shows directories so the user can navigate, and shows files whose canonical path ends in
   * ".dss", ignoring case. A file whose path cannot be resolved is hidden.
   */
  private class DssFileFilter extends FileFilter
  {

    @Override
    public boolean accept(File f)
    {
      try
      {
        if(f.isDirectory())
          return true;
        
        String dssFileName = f.getCanonicalPath();
        return dssFileName.toLowerCase().endsWith(".dss");
      }
      catch(IOException e)
      {
        return false;
      }
    }

    @Override
    public String getDescription()
    {
      return "DSS files";
    }
    
  }

  /**
   * Keeps the settings' search location in step with the file field. It also rescans the combos
   * when the name changes, refreshes the enable state and restarts the search on every edit.
   */
  private class FileFilterDocumentListener implements DocumentListener
  {

    @Override
    public void insertUpdate(DocumentEvent e)
    {
      updateSelectionInfo(e);     
    }

    @Override
    public void removeUpdate(DocumentEvent e)
    {
      updateSelectionInfo(e);       
    }

    @Override
    public void changedUpdate(DocumentEvent e)
    {
      updateSelectionInfo(e);      
    }
    
    private void updateSelectionInfo(DocumentEvent e)
    {
      try
      {
        // Reads the whole field on each event, so partial names typed one key at a time are
        // checked in turn.
        String fileName = e.getDocument().getText(0, e.getDocument().getLength());
        File f = new File(fileName);
        // Only an existing regular file updates the search location. Partial or missing names
        // leave the last good location in place.
        if(f.isFile() && canOpenDssFile(f.getCanonicalPath()))
        {
          _tinDssSelectionReadOptions.setSearchLocation(f.getCanonicalPath());    
        }
      }
      catch(Exception e1)
      {
      }

      // If the file has changed, then force an update of the parts of the path based upon any known paths.
      if(jTextFieldFileName.getText().trim().equalsIgnoreCase(_lastDssFilename) == false)
      {
        _lastDssFilename = jTextFieldFileName.getText().trim();      
        setDssPathPartsInComboBoxes(_tinDssSelectionReadOptions.getSelectionMask());
      }

      // Both steps run on every edit, even when the name did not change, so the enable state and
      // results follow the current field text.
      setVisualCues();
      startBackgroundPathSelector();
    }
  }



    
}
