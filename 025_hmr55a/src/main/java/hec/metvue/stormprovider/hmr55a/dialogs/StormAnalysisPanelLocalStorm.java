/*
 * Swing panel that shows the local-storm options held in an HMR55a grid's TinMetaDataHMR55a, lets
 * the user edit them and writes them back. The constructor copies the metadata into the controls
 * while _initializing keeps listener-driven refreshes quiet. After that, user actions flow through
 * shapefileChanged, populatePatternComboBox and updateOutputTextInfo, which rebuild the dependent
 * lists, the elevation table and the two feedback panes. Elevations typed for each shapefile are
 * kept in a static map keyed by lowercase map name, so switching basin files and back restores
 * them. Callers run validateOptions to get messages, or updateStormOptions, which validates and
 * then copies the computation and output settings into the metadata, and getTinGrid to obtain the
 * grid.
 */
package hec.metvue.stormprovider.hmr55a.dialogs;

import hec.metvue.client.interfaces.IDateTimeHelper.DURATIONCHOICES;
import hec.metvue.gui.dialogs.maplayers.MapFileFilter;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.Util;
import hec.metvue.stormprovider.hmr55a.HMR55aGrid;
import hec.metvue.stormprovider.hmr55a.StormAnalysis;
import hec.metvue.stormprovider.hmr55a.StormAnalysis.AllowableHyetographIntervals;
import hec.metvue.stormprovider.hmr55a.TinMetaDataHMR55a;
import hec.metvue.stormprovider.hmr55a.TinMetaDataHMR55a.ResultsPerPolygon;
import hec.metvue.stormprovider.hmr55a.TinMetaDataHMR55a.StormType;
import hec.metvue.storms.common.CachedShapefileGeometry;
import hec.metvue.storms.common.dialogs.PatternDef;
import hec.metvue.storms.common.dialogs.PatternEditorDialog;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.SoftHashMap;

import java.awt.CardLayout;
import java.awt.Container;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Raw DefaultComboBoxModel and ArrayList constructions below rely on this suppression of unchecked
 * warnings.
 */
@SuppressWarnings("unchecked")
public class StormAnalysisPanelLocalStorm extends javax.swing.JPanel {

    /**
     * Shared by every panel instance: maps a shapefile's lowercased map name to the elevation list
     * last shown in its table, either one entry per shape row in layer 0 order or one shared
     * value. Only updateLocalStormElevationGrid fills it and only releaseCachedElevationValues
     * empties it.
     */
    private static final Map<String, List<Double>> CachedElevationValuesPerFilePerBasin = new SoftHashMap(true);
    /**
     * Directory of the last basin shapefile loaded from metadata or chosen in the browser, shared
     * across instances; the browser starts there when the current selection gives no parent
     * folder.
     */
    private static String LastDirToDisplay = null;
    
    /**
     * The grid passed to the constructor; getTinGrid compares _tinGrid with it by identity.
     */
    private final HMR55aGrid        _originalTinGrid;
    /**
     * Grid whose metadata every read and update goes through; only the constructor assigns it.
     */
    private       HMR55aGrid        _tinGrid;
    /**
     * Backing Vector for the basin combo box: a DefaultComboBoxModel built from a Vector keeps
     * that same Vector, so entries adjustShapefileList appends show up in the combo without a new
     * model.
     */
    private final Vector<IVectorDataReader> _shapefilePickList = new Vector<>();
    /**
     * True while the constructor loads metadata. setVisualCues and several listeners return early
     * while it is set, and updateLocalStormElevationGrid takes its elevations and radio choice
     * from the metadata only while it is set.
     */
    private       boolean           _initializing = false;
    /**
     * Preferred DBF column when the column list is rebuilt; seeded from the metadata and, after a
     * failed rebuild, taken from the combo's selection at that moment.
     */
    private       String            _lastGoodDbfColumnName=null;

    /**
     * Checksum of the selected shapefile, stored into the metadata by
     * updateComputationPanelOptions; 0 when nothing is selected or reading failed.
     */
    private int _shapefileChecksum;
    /**
     * Geometry of the current shapefile, used for the 500 square mile area limit; null when
     * nothing is selected or it could not be built.
     */
    private CachedShapefileGeometry _cachedShapefileGeometry;
       
    /**
     * Warnings from the last pattern list rebuild, shown after _shapefileMessages in the
     * computation feedback pane.
     */
    private String _temporalPatternMessages = null;
    private String _shapefileMessages       = null;
    /**
     * Absolute path of a TIN file that came from the metadata or that the user already agreed to
     * overwrite, so checkTinFileSelection accepts it again without asking.
     */
    private String _cachedTinFileOk         = null;
    /**
     * Cache key (lowercased map name) of the shapefile whose elevations the table currently holds;
     * the table is saved under this key before the next shapefile is loaded.
     */
    private       String            _lastGoodElevMapKey = null;
    /**
     * Elevations used to fill the table, by row index; null makes every row start at the 5000 ft
     * default.
     */
    private       List<Double>      _cachedElevationValues;
    /**
     * First row's elevation; NaN until the table or the metadata has supplied one.
     */
    private       double            _cacheSingleElevationValue = Double.NaN;
    /**
     * Zone for the PMP date field and for the dates printed in the output feedback; the JVM
     * default zone when none is given.
     */
    private final TimeZone          _timezone;
    /**
     * Owner component for the area-limit error dialog.
     */
    private Container             _parent;

    /**
     * Empties the elevation cache for all panels. An open panel writes its current table back
     * under its key on its next shapefile change.
     */
    public static void releaseCachedElevationValues() {
        CachedElevationValuesPerFilePerBasin.clear();
    }

    /**
     * Rebuilds the pattern list for the selected hyetograph interval and selects
     * selectedPatternName, or the interval's default when it is null. Patterns come from the
     * 'patterns' preference node and are filtered to those that can be converted to the ordinal
     * count of one six-hour block. The generated default and the metadata's own pattern are then
     * prepended when missing. Messages about dropped or resized patterns go to
     * _temporalPatternMessages. The interval combo needs a selection before this runs, because its
     * interval drives the division below.
     */
    private void populatePatternComboBox(String selectedPatternName) {
        StringBuilder  sb = new StringBuilder();
        
        String         rootPreferencesPath = WorkstationManager.getWorkstationManager().getRootPreferencesPath();
        TinMetaDataHMR55a metaData  = (TinMetaDataHMR55a)_tinGrid.getTINMetaData();

        Preferences patternPrefsRoot = Preferences.userRoot().node(rootPreferencesPath).node("patterns");
        AllowableHyetographIntervals hyetInterval = (AllowableHyetographIntervals) jComboBoxTemporalDistributionInterval.getSelectedItem();
        // 21600000 ms is six hours, so this is the number of ordinals one six-hour block needs;
        // for example a one-hour interval (3,600,000 ms) gives 6, and a fifteen-minute interval
        // would give 24.
        int intervalsIn6Hours = (int)(21600000 / hyetInterval.getMs());

        // The name includes the interval, so each interval has its own generated default entry.
        String defaultPatternName = "Default - " + hyetInterval.toString();
                
        List<PatternDef> patternDefs = PatternDef.getPatternDefs(patternPrefsRoot);
                
        //--- only allow patterns that can be populated for the required interval
        for (int i=0;i<patternDefs.size();i++) {
            PatternDef cur = patternDefs.get(i);
            // A null result means this pattern's ordinal count cannot be turned into
            // intervalsIn6Hours ordinals; such patterns are removed from the list and reported.
            int[] newOrdinals = PatternDef.convertOrdinalsToNewCount(cur.getOrdinalOrdering(), intervalsIn6Hours);
            if (newOrdinals == null) {
                patternDefs.remove(i);
                // Steps back so the element that shifted into slot i is not skipped.
                i--;
                sb.append("Hyetograph pattern '").append(cur.getName()).append("' has ")
                    .append(cur.getOrdinalOrdering().length).append(" ordinals which is incompatible with a ")
                    .append(hyetInterval.toString()).append(" hyetograph interval which requires ")
                    .append(intervalsIn6Hours).append(" ordinals in 6 hours.\r\n");
            }
        }
        
        //--- check to make sure the pattern that we created for this hyetograph interval exists
        boolean foundHMR55Default = false;
        boolean foundDefinedPattern = false;
                
        // Both flags compare exact names, so a stored pattern that already carries the default
        // name suppresses the generated one.
        for (PatternDef patternDef : patternDefs) {
            if (patternDef.getName().equals(defaultPatternName)) {
                foundHMR55Default = true;
            }
            if (patternDef.getName().equals(metaData.getHyetDistributionName())) {
                foundDefinedPattern = true;
            }
        }
        if (!foundHMR55Default) {
            // The generated default is marked unmodified, valid and not editable, and placed first
            // in the list.
            PatternDef pd = new PatternDef(defaultPatternName, PatternDef.generateDefaultPattern(intervalsIn6Hours));
            pd.setModified(false);
            pd.setValid(true);
            pd.setEditable(false);
            patternDefs.add(0, pd);
        }
        
        // A metadata pattern that is neither stored in preferences nor the default is rebuilt from
        // the ordinals saved in the metadata. It is inserted at index 0 after the default, so it
        // ends up first. It is marked modified, and it is skipped when it is not valid.
        if (!foundDefinedPattern && !defaultPatternName.equalsIgnoreCase(metaData.getHyetDistributionName())) {
            PatternDef pd = new PatternDef(metaData.getHyetDistributionName(), metaData.getHyetOrdinalOrder());
            if (pd.isValid()) {
                pd.setModified(true);
                patternDefs.add(0, pd);
            }
        }
        
        // DefaultComboBoxModel takes a Vector, and this copy becomes the model's own list.
        Vector<PatternDef> patternDefsForModel = new Vector<>(patternDefs);
        jComboBoxTemporalDistribution.setModel(new DefaultComboBoxModel<>(patternDefsForModel));
        
        if (selectedPatternName == null) {
            selectedPatternName = defaultPatternName;
        }
        
        //--- select the requested (or default) pattern
        for (PatternDef pd : patternDefs) {
            if (!pd.getName().equals(selectedPatternName))
                continue;
            
            jComboBoxTemporalDistribution.setSelectedItem(pd);
            if (intervalsIn6Hours != pd.getOrdinalOrdering().length) {
                sb.append("Hyetograph pattern '").append(pd.getName()).append("' has ")
                    .append(pd.getOrdinalOrdering().length).append(" ordinals and will be used as a template to construct one with ")
                    .append(intervalsIn6Hours).append(" ordinals.\r\n");
                int[] newOrdinals = PatternDef.convertOrdinalsToNewCount(pd.getOrdinalOrdering(), intervalsIn6Hours);
                hyetographPanel1.setDecayArray(newOrdinals);
            } else {
                hyetographPanel1.setDecayArray(pd.getOrdinalOrdering());
            }
            break;
        }
        // Overwrites rather than appends, so only the latest rebuild's messages are shown;
        // setVisualCues then displays them.
        _temporalPatternMessages = sb.toString();       
        setVisualCues();
    }
    
    /**
     * Refreshes enabling and feedback on both tabs; does nothing during construction.
     */
    private void setVisualCues() {
        if (_initializing)
            return;
        setVisualCuesComputationPanel();
        setVisualCuesOutputPanel();
    }

    private void setVisualCuesComputationPanel() {
        if (_initializing)
            return;
        
        // With no pattern selected, the temporal panel is disabled except for the interval label,
        // the pattern combo and the Edit button, so a pattern can still be picked or edited.
        if (jComboBoxTemporalDistribution.getSelectedIndex() < 0) {
            Util.cascadeDisableChildComponents(jPanelTemporalDistribution);
            jLabelTemporalDistributionInterval.setEnabled(true);
            jComboBoxTemporalDistribution.setEnabled(true);
            jButtonTemporalDistribution.setEnabled(true);
        } else {
            Util.cascadeEnableChildComponents(jPanelTemporalDistribution);
        }
        
        // Null messages become empty strings, so the concatenation below never prints the text
        // null.
        _temporalPatternMessages = _temporalPatternMessages == null ? "" : _temporalPatternMessages;
        _shapefileMessages = _shapefileMessages == null ? "" : _shapefileMessages;
        jTextPaneFeedbackComputationPane.setText(_shapefileMessages+_temporalPatternMessages);
        
    }
    
    /**
     * Each group of output controls is enabled only while its check box is ticked; for example,
     * the log level, log file and Browse button follow "Log results to file".
     */
    private void setVisualCuesOutputPanel() {
        if (_initializing)
            return;
        jComboBoxLogLevel.setEnabled(jCheckBoxLogToFile.isSelected());
        jTextFieldLogfile.setEnabled(jCheckBoxLogToFile.isSelected());
        jButtonBrowseForLogfile.setEnabled(jCheckBoxLogToFile.isSelected());
        
        jSpinnerHyetographPreStorm.setEnabled(jCheckBoxHyetographPreStorm.isSelected());
        jComboBoxHyetographPreStorm.setEnabled(jCheckBoxHyetographPreStorm.isSelected());
        
        jSpinnerPMPRatio.setEnabled(jCheckBoxApplyPMPRatio.isSelected());
        jComboBoxPMPRatio.setEnabled(jCheckBoxApplyPMPRatio.isSelected());
        
        jTextFieldPMPRatio.setEnabled(jCheckBoxApplyPMPRatio.isSelected());
        jSpinnerPMPRatio.setEnabled(jCheckBoxApplyPMPRatio.isSelected());
        jComboBoxPMPRatio.setEnabled(jCheckBoxApplyPMPRatio.isSelected());
        jLabelPMPRatio.setEnabled(jCheckBoxApplyPMPRatio.isSelected());
        jLabelPMPRatio2.setEnabled(jCheckBoxApplyPMPRatio.isSelected());
                
        jSpinnerHyetographPostStorm.setEnabled(jCheckBoxHyetographPostStorm.isSelected());
        jComboBoxHyetographPostStorm.setEnabled(jCheckBoxHyetographPostStorm.isSelected());
        
    }
    
    /**
     * The no-argument form builds the components only, because a null grid makes the constructor
     * stop right after initComponents.
     */
    public StormAnalysisPanelLocalStorm() {
        this(null, null, null, null);
    }
    
    /**
     * Loads every control from the grid's metadata while _initializing keeps listener-driven
     * updates quiet. Order matters. _timezone is set before initComponents builds the date field.
     * The interval model is set before populatePatternComboBox reads its selection. The duration
     * models exist before setDurationForSpinnerAndDropdown selects in them. shapefileChanged runs
     * while _initializing is still true, so the elevation table is filled from the metadata.
     */
    public StormAnalysisPanelLocalStorm(Container parent, HMR55aGrid tinGrid, List<IVectorDataReader> shapefilePickList, TimeZone timezone) {
        super();
        try {
            _parent = parent;
            _initializing = true;
            _originalTinGrid = tinGrid;
            _tinGrid         = tinGrid;
            
            // The caller's list is copied into this panel's own Vector, which becomes the combo
            // model, so later additions do not touch the caller's list.
            if (shapefilePickList != null) {
                _shapefilePickList.addAll(shapefilePickList);
            }
            _timezone = timezone == null ? TimeZone.getDefault() : timezone;

            initComponents();      

            if (tinGrid == null) {
                return;
            }
            TinMetaDataHMR55a       metaData   = (TinMetaDataHMR55a)      _tinGrid.getTINMetaData();

            int defaultShapefileIndex = -1;
            if (metaData.getBasinFileName() != null) {
                // Finds or appends the metadata's basin file in the pick list; -1 when it cannot
                // be opened, which leaves the model's default selection.
                defaultShapefileIndex = adjustShapefileList(metaData.getBasinFileName());
            }
            DefaultComboBoxModel<IVectorDataReader> shapefileModel = new DefaultComboBoxModel(_shapefilePickList);
            
            jComboBoxBasinFiles.setModel(shapefileModel);

            if (defaultShapefileIndex >= 0) {
                jComboBoxBasinFiles.setSelectedIndex(defaultShapefileIndex);
            }
            
            // new File(null) throws, so metadata without a basin file leaves LastDirToDisplay
            // unchanged.
            try {
                LastDirToDisplay = new File(metaData.getBasinFileName()).getParent();
            } catch (Exception e) {}

            _lastGoodDbfColumnName  = metaData.getSubbasinNameColumn();
            
            // Only intervals up to six hours are offered, since the ordinal count is computed per
            // six-hour block.
            Vector<AllowableHyetographIntervals> values = new Vector<>();
            for (AllowableHyetographIntervals ahi : AllowableHyetographIntervals.values()) {
                if (ahi.getMs() <= 6*60*60*1000) {
                    values.add(ahi);
                }
            }
            
            jComboBoxTemporalDistributionInterval.setModel(new DefaultComboBoxModel<>(values));
            jComboBoxTemporalDistributionInterval.setSelectedItem(AllowableHyetographIntervals.getMsValue(metaData.getHyetIntervalMs()));
            
            // Needs the interval selection made just above; the metadata's pattern name stays
            // selected when the rebuilt list still has it.
            populatePatternComboBox(metaData.getHyetDistributionName());
            
            // Runs with _initializing still true, so the column list and elevation table take
            // their values from the metadata.
            shapefileChanged();
            
            // Only a file-backed storage object supplies a path; that path is also recorded as
            // already approved for overwriting.
            if (metaData.getStorageObject() != null && metaData.getStorageObject() instanceof TinFileObject) {
                _cachedTinFileOk = ((TinFileObject)metaData.getStorageObject()).getFile().getAbsolutePath();
                jTextFieldTinFile.setText(_cachedTinFileOk);
            }
            
            String         rootPreferencesPath = WorkstationManager.getWorkstationManager().getRootPreferencesPath();
            Preferences.userRoot().node(rootPreferencesPath).get("demCacheDir", null);
            
            jCheckBoxLogToFile.setSelected(metaData.isLogToFile());
            setLogLevel(metaData.getLogLevel());
            
            if (metaData.getLogFile() != null) {
                jTextFieldLogfile.setText(metaData.getLogFile());
            }
            jCheckBoxLogToScreen.setSelected(metaData.isLogToScreen());
            
            // The unit models must exist before setDurationForSpinnerAndDropdown selects a unit in
            // them.
            jComboBoxHyetographPreStorm.setModel(new DefaultComboBoxModel(DURATIONCHOICES.values()));
            jComboBoxPMPRatio.setModel(new DefaultComboBoxModel(DURATIONCHOICES.values()));
            jComboBoxHyetographPostStorm.setModel(new DefaultComboBoxModel(DURATIONCHOICES.values()));
            
            jCheckBoxHyetographPreStorm.setSelected(metaData.isOutputHyetPreStormOrdinals());
            setDurationForSpinnerAndDropdown(metaData.getOutputHyetPreStormDurationMs(), jSpinnerHyetographPreStorm, jComboBoxHyetographPreStorm);
            
            jCheckBoxApplyPMPRatio.setSelected(metaData.isOutputPmpRatio());
            jTextFieldPMPRatio.setText(Double.toString(metaData.getOutputPmpRatioRatio()));
            setDurationForSpinnerAndDropdown(metaData.getOutputPmpRatioTimespanOffsetMs(), jSpinnerPMPRatio, jComboBoxPMPRatio);
            
            militaryDateTimeFieldPMPStart.setDate(metaData.getOutputPmpStartDate());
            
            jCheckBoxHyetographPostStorm.setSelected(metaData.isOutputHyetPostStormOrdinals());
            setDurationForSpinnerAndDropdown(metaData.getOutputHyetPostStormDurationMs(), jSpinnerHyetographPostStorm, jComboBoxHyetographPostStorm);
            
            // Cleared before setVisualCues, which does nothing while the flag is set; the finally
            // block clears it again when setup returns early or throws.
            _initializing = false;
            setVisualCues();

        } finally {
            _initializing = false;
        }
    }
    
    /**
     * Opens the file through VectorDataFactory and merges it into the pick list; returns the list
     * index, or -1 when the file cannot be opened.
     */
    private int adjustShapefileList(final String shapefileName) {
        IVectorDataReader ivdr = null;
        try {
            ivdr = VectorDataFactory.getGeoDataProcessor(shapefileName);
        } catch (Exception e){
            // ignored; an unreadable file leaves ivdr null and yields -1 below
        }
        
        return adjustShapefileList(ivdr);
    }
    
    /**
     * Returns the index of the entry whose toString text equals the given reader's, appending the
     * reader when none does; returns -1 for null. Matching uses only toString text, so two reader
     * objects with equal text count as one entry.
     */
    private int adjustShapefileList(final IVectorDataReader shapefile) {
        int retval = -1;
        
        if (shapefile == null) {
            return retval;
        }
        
        boolean foundShapefileInList = false;
        
        for (int i=0;i<_shapefilePickList.size();i++) {
            IVectorDataReader sf = _shapefilePickList.get(i);
            if (sf.toString().equals(shapefile.toString())) {
                foundShapefileInList = true;
                retval = i;
                // The entry already in the list is put back at the same index, so the list keeps
                // its existing reader and the new one is dropped.
                if (sf != shapefile) {
                    //--- replace the instance of shapefile with the one we know is OK
                    _shapefilePickList.removeElementAt(i);
                    _shapefilePickList.add(i, sf);
                }
                break;
            }            
        }
        
        // Appended readers go to the end, so the returned index is size minus one.
        if (!foundShapefileInList) {
            _shapefilePickList.add(shapefile);
            retval = _shapefilePickList.size()-1;
        }
        
        return retval;
    }

    /**
     * Creates the Swing components and lays out both option tabs.
     */
    private void initComponents() {

        // Builds the components. Each listener below only forwards to a handler method. Tab
        // titles, card names, log level strings and spinner models set here are matched by literal
        // value elsewhere in the class.
        buttonGroupElevationChoice = new javax.swing.ButtonGroup();
        jTabbedPaneOptions = new javax.swing.JTabbedPane();
        jPanelComputationOptions = new javax.swing.JPanel();
        jLabelBasinFile = new javax.swing.JLabel();
        jLabelSubbasinDbfColumn = new javax.swing.JLabel();
        jComboBoxSubbasinDbfColumn = new javax.swing.JComboBox<>();
        jButtonBasinFile = new javax.swing.JButton();
        jPanelElevationsPanel = new javax.swing.JPanel();
        jRadioButtonSingleElev = new javax.swing.JRadioButton();
        jRadioButtonMultElev = new javax.swing.JRadioButton();
        jPanelElevationDefinitionPanel = new javax.swing.JPanel();
        jPanelMultipleElevationCardPanel = new javax.swing.JPanel();
        jScrollPaneelElevationEntry = new javax.swing.JScrollPane();
        jTableElevationEntry = new javax.swing.JTable();
        jPanelSingleElevationCardPanel = new javax.swing.JPanel();
        jLabelBasinAvgElev = new javax.swing.JLabel();
        jTextFieldBasinAvgElev = new javax.swing.JTextField();
        jPanelTemporalDistribution = new javax.swing.JPanel();
        jComboBoxTemporalDistribution = new javax.swing.JComboBox<>();
        jLabelTemporalDistributionInterval = new javax.swing.JLabel();
        jComboBoxTemporalDistributionInterval = new javax.swing.JComboBox<>();
        jLabelTemporalDistribution = new javax.swing.JLabel();
        jButtonTemporalDistribution = new javax.swing.JButton();
        hyetographPanel1 = new hec.metvue.gui.dialogs.hyetograph.HyetographPanel();
        jScrollPaneFeedbackComputationPane = new javax.swing.JScrollPane();
        jTextPaneFeedbackComputationPane = new javax.swing.JTextPane();
        jComboBoxBasinFiles = new javax.swing.JComboBox<>();
        jPanelOutputOptions = new javax.swing.JPanel();
        jPanelLoggingOptions = new javax.swing.JPanel();
        jCheckBoxLogToFile = new javax.swing.JCheckBox();
        jComboBoxLogLevel = new javax.swing.JComboBox<>();
        jTextFieldLogfile = new javax.swing.JTextField();
        jButtonBrowseForLogfile = new javax.swing.JButton();
        jCheckBoxLogToScreen = new javax.swing.JCheckBox();
        jPanelHyetographOutputOptions = new javax.swing.JPanel();
        jLabelPMPStart = new javax.swing.JLabel();
        // Uses _timezone, so the constructor must assign it before calling initComponents.
        militaryDateTimeFieldPMPStart = new hec.metvue.util.gui.wrappers.MilitaryDateTimeField(_timezone);
        jCheckBoxHyetographPreStorm = new javax.swing.JCheckBox();
        jCheckBoxApplyPMPRatio = new javax.swing.JCheckBox();
        jLabelPMPRatio2 = new javax.swing.JLabel();
        jSpinnerHyetographPreStorm = new javax.swing.JSpinner();
        jSpinnerPMPRatio = new javax.swing.JSpinner();
        jTextFieldPMPRatio = new javax.swing.JTextField();
        jLabelPMPRatio = new javax.swing.JLabel();
        jCheckBoxHyetographPostStorm = new javax.swing.JCheckBox();
        jSpinnerHyetographPostStorm = new javax.swing.JSpinner();
        jComboBoxHyetographPreStorm = new javax.swing.JComboBox<>();
        jComboBoxHyetographPostStorm = new javax.swing.JComboBox<>();
        jComboBoxPMPRatio = new javax.swing.JComboBox<>();
        jScrollPaneFeedbackOutputPane = new javax.swing.JScrollPane();
        jTextPaneFeedbackOutputPane = new javax.swing.JTextPane();
        jLabelTinFile = new javax.swing.JLabel();
        jTextFieldTinFile = new javax.swing.JTextField();
        jButtonTinFile = new javax.swing.JButton();

        jTabbedPaneOptions.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);
        jTabbedPaneOptions.setToolTipText("<html>Selecting this places the storm center at the same location<br>\nused to establish the depth-area-duration curve.</html>");
        // A tab switch reruns the enabling and feedback refresh for the tab being shown.
        jTabbedPaneOptions.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jTabbedPaneOptionsStateChanged(evt);
            }
        });
        // Focus on the tab pane fills in default TIN and log file names when those fields are
        // empty.
        jTabbedPaneOptions.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                jTabbedPaneOptionsFocusGained(evt);
            }
        });

        jLabelBasinFile.setText("Basin shapefile:");

        jLabelSubbasinDbfColumn.setText("Shape File Column Name to use:");

        jComboBoxSubbasinDbfColumn.setToolTipText("<html>This is the column name from the shape file<br>\nthat will be used for identifying the subbasins<br>\non all output.</html>");
        jComboBoxSubbasinDbfColumn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxSubbasinDbfColumnActionPerformed(evt);
            }
        });

        jButtonBasinFile.setText("Browse...");
        jButtonBasinFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBasinFileActionPerformed(evt);
            }
        });

        jPanelElevationsPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        buttonGroupElevationChoice.add(jRadioButtonSingleElev);
        jRadioButtonSingleElev.setText("Define Single Elevation");
        jRadioButtonSingleElev.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonSingleElevActionPerformed(evt);
            }
        });

        buttonGroupElevationChoice.add(jRadioButtonMultElev);
        jRadioButtonMultElev.setText("Elevation for each subbasin");
        jRadioButtonMultElev.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonMultElevActionPerformed(evt);
            }
        });

        // The cards added below are named "multiple" and "single"; the radio handlers and
        // updateLocalStormElevationGrid show them by those names.
        jPanelElevationDefinitionPanel.setLayout(new java.awt.CardLayout());

        // Rows hold a shape name and an elevation. The column classes make the table edit the
        // second column as a Double, and only that column is editable;
        // updateComputationPanelOptions reads column 1 back as Double.
        jTableElevationEntry.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Basin Name", "Elevation (ft)"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.Double.class
            };
            boolean[] canEdit = new boolean [] {
                false, true
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jTableElevationEntry.setCellSelectionEnabled(true);
        jScrollPaneelElevationEntry.setViewportView(jTableElevationEntry);
        jTableElevationEntry.getColumnModel().getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        javax.swing.GroupLayout jPanelMultipleElevationCardPanelLayout = new javax.swing.GroupLayout(jPanelMultipleElevationCardPanel);
        jPanelMultipleElevationCardPanel.setLayout(jPanelMultipleElevationCardPanelLayout);
        jPanelMultipleElevationCardPanelLayout.setHorizontalGroup(
            jPanelMultipleElevationCardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 402, Short.MAX_VALUE)
            .addGroup(jPanelMultipleElevationCardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPaneelElevationEntry, javax.swing.GroupLayout.DEFAULT_SIZE, 402, Short.MAX_VALUE))
        );
        jPanelMultipleElevationCardPanelLayout.setVerticalGroup(
            jPanelMultipleElevationCardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 180, Short.MAX_VALUE)
            .addGroup(jPanelMultipleElevationCardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPaneelElevationEntry, javax.swing.GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE))
        );

        // The card name "multiple" must match the strings passed to CardLayout.show.
        jPanelElevationDefinitionPanel.add(jPanelMultipleElevationCardPanel, "multiple");

        jLabelBasinAvgElev.setText("Basin Average Elevation (ft.):");

        javax.swing.GroupLayout jPanelSingleElevationCardPanelLayout = new javax.swing.GroupLayout(jPanelSingleElevationCardPanel);
        jPanelSingleElevationCardPanel.setLayout(jPanelSingleElevationCardPanelLayout);
        jPanelSingleElevationCardPanelLayout.setHorizontalGroup(
            jPanelSingleElevationCardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelSingleElevationCardPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabelBasinAvgElev)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTextFieldBasinAvgElev)
                .addContainerGap())
        );
        jPanelSingleElevationCardPanelLayout.setVerticalGroup(
            jPanelSingleElevationCardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelSingleElevationCardPanelLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelSingleElevationCardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jTextFieldBasinAvgElev, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelBasinAvgElev))
                .addGap(111, 111, 111))
        );

        // The card name "single" must match the strings passed to CardLayout.show.
        jPanelElevationDefinitionPanel.add(jPanelSingleElevationCardPanel, "single");

        javax.swing.GroupLayout jPanelElevationsPanelLayout = new javax.swing.GroupLayout(jPanelElevationsPanel);
        jPanelElevationsPanel.setLayout(jPanelElevationsPanelLayout);
        jPanelElevationsPanelLayout.setHorizontalGroup(
            jPanelElevationsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelElevationsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelElevationsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jRadioButtonSingleElev)
                    .addComponent(jRadioButtonMultElev))
                .addGap(0, 451, Short.MAX_VALUE))
            .addGroup(jPanelElevationsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanelElevationsPanelLayout.createSequentialGroup()
                    .addContainerGap(202, Short.MAX_VALUE)
                    .addComponent(jPanelElevationDefinitionPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 402, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addContainerGap()))
        );
        jPanelElevationsPanelLayout.setVerticalGroup(
            jPanelElevationsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanelElevationsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jRadioButtonSingleElev)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jRadioButtonMultElev)
                .addContainerGap(124, Short.MAX_VALUE))
            .addGroup(jPanelElevationsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jPanelElevationDefinitionPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE))
        );

        jPanelTemporalDistribution.setBorder(javax.swing.BorderFactory.createTitledBorder("Temporal Hyetograph Distribution Options"));

        jComboBoxTemporalDistribution.setToolTipText("<html>This is the distribution to use to transform depth-duration curves into hyetographs.\n<br>Only patterns with time interval counts that can be transformed into\n<br>the requested interval contained in the selection list.</html>");
        jComboBoxTemporalDistribution.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxTemporalDistributionActionPerformed(evt);
            }
        });

        jLabelTemporalDistributionInterval.setText("Interval:");

        jComboBoxTemporalDistributionInterval.setToolTipText("<html>This defines the interval to use for generating hyetographs.</html>");
        jComboBoxTemporalDistributionInterval.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxTemporalDistributionIntervalActionPerformed(evt);
            }
        });

        jLabelTemporalDistribution.setText("Distribution:");

        jButtonTemporalDistribution.setText("Edit");
        jButtonTemporalDistribution.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonTemporalDistributionActionPerformed(evt);
            }
        });

        hyetographPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        javax.swing.GroupLayout hyetographPanel1Layout = new javax.swing.GroupLayout(hyetographPanel1);
        hyetographPanel1.setLayout(hyetographPanel1Layout);
        hyetographPanel1Layout.setHorizontalGroup(
            hyetographPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        hyetographPanel1Layout.setVerticalGroup(
            hyetographPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout jPanelTemporalDistributionLayout = new javax.swing.GroupLayout(jPanelTemporalDistribution);
        jPanelTemporalDistribution.setLayout(jPanelTemporalDistributionLayout);
        jPanelTemporalDistributionLayout.setHorizontalGroup(
            jPanelTemporalDistributionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelTemporalDistributionLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelTemporalDistributionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelTemporalDistributionInterval, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabelTemporalDistribution, javax.swing.GroupLayout.Alignment.TRAILING))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelTemporalDistributionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jComboBoxTemporalDistribution, 0, 125, Short.MAX_VALUE)
                    .addComponent(jComboBoxTemporalDistributionInterval, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonTemporalDistribution, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(13, 13, 13)
                .addComponent(hyetographPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanelTemporalDistributionLayout.setVerticalGroup(
            jPanelTemporalDistributionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelTemporalDistributionLayout.createSequentialGroup()
                .addGap(8, 8, 8)
                .addGroup(jPanelTemporalDistributionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelTemporalDistributionInterval)
                    .addComponent(jComboBoxTemporalDistributionInterval, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelTemporalDistributionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelTemporalDistribution)
                    .addComponent(jComboBoxTemporalDistribution, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonTemporalDistribution))
                .addContainerGap(24, Short.MAX_VALUE))
            .addComponent(hyetographPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        jScrollPaneFeedbackComputationPane.setViewportView(jTextPaneFeedbackComputationPane);

        jComboBoxBasinFiles.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxBasinFilesActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanelComputationOptionsLayout = new javax.swing.GroupLayout(jPanelComputationOptions);
        jPanelComputationOptions.setLayout(jPanelComputationOptionsLayout);
        jPanelComputationOptionsLayout.setHorizontalGroup(
            jPanelComputationOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelComputationOptionsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelComputationOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelComputationOptionsLayout.createSequentialGroup()
                        .addGroup(jPanelComputationOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPaneFeedbackComputationPane)
                            .addComponent(jPanelTemporalDistribution, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jPanelElevationsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(jPanelComputationOptionsLayout.createSequentialGroup()
                                .addComponent(jLabelSubbasinDbfColumn)
                                .addGap(10, 10, 10)
                                .addComponent(jComboBoxSubbasinDbfColumn, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 314, Short.MAX_VALUE)))
                        .addContainerGap())
                    .addGroup(jPanelComputationOptionsLayout.createSequentialGroup()
                        .addComponent(jLabelBasinFile)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jComboBoxBasinFiles, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButtonBasinFile)
                        .addGap(27, 27, 27))))
        );
        jPanelComputationOptionsLayout.setVerticalGroup(
            jPanelComputationOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelComputationOptionsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelComputationOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelBasinFile)
                    .addComponent(jButtonBasinFile)
                    .addComponent(jComboBoxBasinFiles, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelComputationOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelSubbasinDbfColumn)
                    .addComponent(jComboBoxSubbasinDbfColumn, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(14, 14, 14)
                .addComponent(jPanelElevationsPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanelTemporalDistribution, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPaneFeedbackComputationPane, javax.swing.GroupLayout.PREFERRED_SIZE, 125, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // Both tab titles, this one and "Output Options" below, are matched in lower case by
        // jTabbedPaneOptionsStateChanged, so renaming a tab needs that switch changed too.
        jTabbedPaneOptions.addTab("Computation Options", jPanelComputationOptions);

        jPanelLoggingOptions.setBorder(javax.swing.BorderFactory.createTitledBorder("Logging Options"));

        jCheckBoxLogToFile.setText("Log results to file");
        jCheckBoxLogToFile.setToolTipText("This must be a shapefile that contains Point data with a NAME, ID, or DSSB column in the .dbf file");
        jCheckBoxLogToFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxLogToFileActionPerformed(evt);
            }
        });

        // These three strings are what getLogLevel matches in lower case and what setLogLevel
        // selects.
        jComboBoxLogLevel.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Normal", "Detailed", "Debug" }));

        jTextFieldLogfile.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldLogfileFocusLost(evt);
            }
        });

        jButtonBrowseForLogfile.setText("Browse...");
        jButtonBrowseForLogfile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBrowseForLogfileActionPerformed(evt);
            }
        });

        jCheckBoxLogToScreen.setText("Log results to screen");
        jCheckBoxLogToScreen.setToolTipText("This must be a shapefile that contains Point data with a NAME, ID, or DSSB column in the .dbf file");

        javax.swing.GroupLayout jPanelLoggingOptionsLayout = new javax.swing.GroupLayout(jPanelLoggingOptions);
        jPanelLoggingOptions.setLayout(jPanelLoggingOptionsLayout);
        jPanelLoggingOptionsLayout.setHorizontalGroup(
            jPanelLoggingOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelLoggingOptionsLayout.createSequentialGroup()
                .addGroup(jPanelLoggingOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelLoggingOptionsLayout.createSequentialGroup()
                        .addComponent(jCheckBoxLogToFile)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jComboBoxLogLevel, javax.swing.GroupLayout.PREFERRED_SIZE, 95, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jTextFieldLogfile)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButtonBrowseForLogfile))
                    .addComponent(jCheckBoxLogToScreen))
                .addGap(15, 15, 15))
        );
        jPanelLoggingOptionsLayout.setVerticalGroup(
            jPanelLoggingOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelLoggingOptionsLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanelLoggingOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jCheckBoxLogToFile)
                    .addComponent(jTextFieldLogfile, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonBrowseForLogfile)
                    .addComponent(jComboBoxLogLevel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jCheckBoxLogToScreen)
                .addGap(21, 21, 21))
        );

        jPanelHyetographOutputOptions.setBorder(javax.swing.BorderFactory.createTitledBorder("Hyetograph Output Options"));

        jLabelPMPStart.setText("Start date of PMP:");

        militaryDateTimeFieldPMPStart.setText("militaryDateTimeField1");
        militaryDateTimeFieldPMPStart.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                militaryDateTimeFieldPMPStartFocusLost(evt);
            }
        });

        jCheckBoxHyetographPreStorm.setText("Set hyetograph ordinals to 0.0 prior to start of storm for ");
        jCheckBoxHyetographPreStorm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxHyetographPreStormActionPerformed(evt);
            }
        });

        jCheckBoxApplyPMPRatio.setText("Apply ratio of ");
        jCheckBoxApplyPMPRatio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxApplyPMPRatioActionPerformed(evt);
            }
        });

        jLabelPMPRatio2.setText("before start of PMP");

        // Long values with minimum 0, no maximum and step 1. getDurationForSpinnerAndDropdown
        // casts the value to long, which relies on these Long models.
        jSpinnerHyetographPreStorm.setModel(new javax.swing.SpinnerNumberModel(Long.valueOf(0L), Long.valueOf(0L), null, Long.valueOf(1L)));
        jSpinnerHyetographPreStorm.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSpinnerHyetographPreStormStateChanged(evt);
            }
        });

        // The same kind of Long model; its start value is replaced by
        // setDurationForSpinnerAndDropdown when a grid is loaded.
        jSpinnerPMPRatio.setModel(new javax.swing.SpinnerNumberModel(Long.valueOf(144L), Long.valueOf(0L), null, Long.valueOf(1L)));
        jSpinnerPMPRatio.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSpinnerPMPRatioStateChanged(evt);
            }
        });

        jTextFieldPMPRatio.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldPMPRatioFocusLost(evt);
            }
        });

        jLabelPMPRatio.setText("of the PMP starting ");

        jCheckBoxHyetographPostStorm.setText("Set hyetograph ordinals to 0.0 following end of storm for ");
        jCheckBoxHyetographPostStorm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxHyetographPostStormActionPerformed(evt);
            }
        });

        jSpinnerHyetographPostStorm.setModel(new javax.swing.SpinnerNumberModel(Long.valueOf(0L), Long.valueOf(0L), null, Long.valueOf(1L)));
        jSpinnerHyetographPostStorm.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSpinnerHyetographPostStormStateChanged(evt);
            }
        });

        jComboBoxHyetographPreStorm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxHyetographPreStormActionPerformed(evt);
            }
        });

        jComboBoxHyetographPostStorm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxHyetographPostStormActionPerformed(evt);
            }
        });

        jComboBoxPMPRatio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxPMPRatioActionPerformed(evt);
            }
        });

        // HTML content type, to match the markup that updateOutputTextInfo writes.
        jTextPaneFeedbackOutputPane.setContentType("text/html");
        jScrollPaneFeedbackOutputPane.setViewportView(jTextPaneFeedbackOutputPane);

        javax.swing.GroupLayout jPanelHyetographOutputOptionsLayout = new javax.swing.GroupLayout(jPanelHyetographOutputOptions);
        jPanelHyetographOutputOptions.setLayout(jPanelHyetographOutputOptionsLayout);
        jPanelHyetographOutputOptionsLayout.setHorizontalGroup(
            jPanelHyetographOutputOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPaneFeedbackOutputPane, javax.swing.GroupLayout.Alignment.TRAILING)
            .addGroup(jPanelHyetographOutputOptionsLayout.createSequentialGroup()
                .addGroup(jPanelHyetographOutputOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelHyetographOutputOptionsLayout.createSequentialGroup()
                        .addComponent(jCheckBoxApplyPMPRatio)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jTextFieldPMPRatio, javax.swing.GroupLayout.PREFERRED_SIZE, 63, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabelPMPRatio)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jSpinnerPMPRatio, javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jComboBoxPMPRatio, javax.swing.GroupLayout.PREFERRED_SIZE, 95, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabelPMPRatio2))
                    .addGroup(jPanelHyetographOutputOptionsLayout.createSequentialGroup()
                        .addGroup(jPanelHyetographOutputOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jCheckBoxHyetographPreStorm)
                            .addComponent(jCheckBoxHyetographPostStorm))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanelHyetographOutputOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanelHyetographOutputOptionsLayout.createSequentialGroup()
                                .addComponent(jSpinnerHyetographPostStorm, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jComboBoxHyetographPostStorm, javax.swing.GroupLayout.PREFERRED_SIZE, 95, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanelHyetographOutputOptionsLayout.createSequentialGroup()
                                .addComponent(jSpinnerHyetographPreStorm, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jComboBoxHyetographPreStorm, javax.swing.GroupLayout.PREFERRED_SIZE, 95, javax.swing.GroupLayout.PREFERRED_SIZE))))
                    .addGroup(jPanelHyetographOutputOptionsLayout.createSequentialGroup()
                        .addComponent(jLabelPMPStart)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(militaryDateTimeFieldPMPStart, javax.swing.GroupLayout.PREFERRED_SIZE, 124, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(0, 17, Short.MAX_VALUE))
        );

        // Keeps the three duration spinners the same width.
        jPanelHyetographOutputOptionsLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jSpinnerHyetographPostStorm, jSpinnerHyetographPreStorm, jSpinnerPMPRatio});

        jPanelHyetographOutputOptionsLayout.setVerticalGroup(
            jPanelHyetographOutputOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanelHyetographOutputOptionsLayout.createSequentialGroup()
                .addGroup(jPanelHyetographOutputOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jCheckBoxHyetographPreStorm)
                    .addComponent(jSpinnerHyetographPreStorm, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jComboBoxHyetographPreStorm, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelHyetographOutputOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jCheckBoxApplyPMPRatio)
                    .addComponent(jLabelPMPRatio2)
                    .addComponent(jSpinnerPMPRatio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextFieldPMPRatio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelPMPRatio)
                    .addComponent(jComboBoxPMPRatio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelHyetographOutputOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelPMPStart)
                    .addComponent(militaryDateTimeFieldPMPStart, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelHyetographOutputOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jCheckBoxHyetographPostStorm)
                    .addComponent(jSpinnerHyetographPostStorm, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jComboBoxHyetographPostStorm, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPaneFeedbackOutputPane, javax.swing.GroupLayout.PREFERRED_SIZE, 220, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jLabelTinFile.setText("Control file/TIN filename:");

        jTextFieldTinFile.setToolTipText("<html>this is the name of the TIN file that holds the resultant TIN data<br>\nalong with the HMR55a options that were used to create it. <br><br>\nCertain fields such as those defining the basin shape file and the log file<br>\nto use may need to be revised if this process is used on another computer.</html>");
        jTextFieldTinFile.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldTinFileFocusLost(evt);
            }
        });

        jButtonTinFile.setText("Browse...");
        jButtonTinFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonTinFileActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanelOutputOptionsLayout = new javax.swing.GroupLayout(jPanelOutputOptions);
        jPanelOutputOptions.setLayout(jPanelOutputOptionsLayout);
        jPanelOutputOptionsLayout.setHorizontalGroup(
            jPanelOutputOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanelOutputOptionsLayout.createSequentialGroup()
                .addGroup(jPanelOutputOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanelOutputOptionsLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanelLoggingOptions, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanelOutputOptionsLayout.createSequentialGroup()
                        .addGap(8, 8, 8)
                        .addComponent(jLabelTinFile)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jTextFieldTinFile)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButtonTinFile))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanelOutputOptionsLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanelHyetographOutputOptions, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanelOutputOptionsLayout.setVerticalGroup(
            jPanelOutputOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelOutputOptionsLayout.createSequentialGroup()
                .addGroup(jPanelOutputOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelTinFile)
                    .addComponent(jTextFieldTinFile, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonTinFile))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanelLoggingOptions, javax.swing.GroupLayout.PREFERRED_SIZE, 86, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanelHyetographOutputOptions, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jTabbedPaneOptions.addTab("Output Options", jPanelOutputOptions);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jTabbedPaneOptions)
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jTabbedPaneOptions)
        );
    }

    /**
     * Refreshes only the tab now shown, chosen by its lower-cased title; a title that matches
     * neither case does nothing.
     */
    private void jTabbedPaneOptionsStateChanged(javax.swing.event.ChangeEvent evt) {
        JTabbedPane tabPane = (JTabbedPane)evt.getSource();

        int index = tabPane.getSelectedIndex();
        
        switch(tabPane.getTitleAt(index).toLowerCase()) {
            case "computation options":
                setVisualCuesComputationPanel();
                break;
            case "output options":
                setVisualCuesOutputPanel();
                break;
        }
    }

    /**
     * Starts the chooser at the typed file if it exists, else at its parent folder, else at the
     * project directory. A typed name with no parent throws out of the try, and the chooser opens
     * at its default. The chosen file then goes through the overwrite check in
     * checkTinFileSelection.
     */
    private void jButtonTinFileActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser fc = new JFileChooser();
        fc.setMultiSelectionEnabled(false);

        try {
            File fTest = new File(jTextFieldTinFile.getText().trim());
            if (fTest.exists()) {
                fc.setSelectedFile(fTest);
            } else if (fTest.getParentFile().exists()) {
                fc.setSelectedFile(fTest.getParentFile());
            } else {
                File projectDir =WorkstationManager.getWorkstationManager().getProjectDirectory();
                if (projectDir != null) {
                    fc.setCurrentDirectory(projectDir);
                }
            }
        } catch (Exception e) {}
        
        // 0 is JFileChooser.APPROVE_OPTION.
        if (0 == fc.showDialog(this, "Select output file")) {
            File selectedFile = fc.getSelectedFile();
            checkTinFileSelection(selectedFile, true);
        }
    }

    /**
     * Typed names go through the same overwrite check; if the user declines to overwrite an
     * existing file, the field reverts to the last approved name.
     */
    private void jTextFieldTinFileFocusLost(java.awt.event.FocusEvent evt) {
        File fTest = new File(jTextFieldTinFile.getText().trim());
        checkTinFileSelection(fTest, false);
    }

    /**
     * Each output-timing control rebuilds the timeline text in the output feedback pane when it
     * changes.
     */
    private void jComboBoxPMPRatioActionPerformed(java.awt.event.ActionEvent evt) {
        updateOutputTextInfo();
    }

    private void jComboBoxHyetographPostStormActionPerformed(java.awt.event.ActionEvent evt) {
        updateOutputTextInfo();
    }

    private void jComboBoxHyetographPreStormActionPerformed(java.awt.event.ActionEvent evt) {
        updateOutputTextInfo();
    }

    private void jSpinnerHyetographPostStormStateChanged(javax.swing.event.ChangeEvent evt) {
        updateOutputTextInfo();
    }

    /**
     * Check boxes also enable or disable their own spinner and unit combo.
     */
    private void jCheckBoxHyetographPostStormActionPerformed(java.awt.event.ActionEvent evt) {
        updateOutputTextInfo();
        setVisualCuesOutputPanel();
    }

    private void jTextFieldPMPRatioFocusLost(java.awt.event.FocusEvent evt) {
        updateOutputTextInfo();
    }

    private void jSpinnerPMPRatioStateChanged(javax.swing.event.ChangeEvent evt) {
        updateOutputTextInfo();
    }

    private void jSpinnerHyetographPreStormStateChanged(javax.swing.event.ChangeEvent evt) {
        updateOutputTextInfo();
    }

    private void jCheckBoxApplyPMPRatioActionPerformed(java.awt.event.ActionEvent evt) {
        updateOutputTextInfo();
        setVisualCuesOutputPanel();
    }

    private void jCheckBoxHyetographPreStormActionPerformed(java.awt.event.ActionEvent evt) {
        updateOutputTextInfo();
        setVisualCuesOutputPanel();
    }

    private void militaryDateTimeFieldPMPStartFocusLost(java.awt.event.FocusEvent evt) {
        updateOutputTextInfo();
    }

    /**
     * Uses the same start-folder rule as the TIN browser, but the chosen path is taken without any
     * overwrite check.
     */
    private void jButtonBrowseForLogfileActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser fc = new JFileChooser();
        fc.setMultiSelectionEnabled(false);

        try {
            File fTest = new File(jTextFieldLogfile.getText().trim());
            if (fTest.exists()) {
                fc.setSelectedFile(fTest);
            } else if (fTest.getParentFile().exists()) {
                fc.setSelectedFile(fTest.getParentFile());
            } else {
                File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectory();
                if (projectDir != null) {
                    fc.setCurrentDirectory(projectDir);
                }
            }
        } catch (Exception e) {}
        
        if (0 == fc.showDialog(this, "Select log file")) {
            File selectedFile = fc.getSelectedFile();
            jTextFieldLogfile.setText(selectedFile.getAbsolutePath());
        }
    }

    private void jCheckBoxLogToFileActionPerformed(java.awt.event.ActionEvent evt) {
        setVisualCuesOutputPanel();
    }

    /**
     * Opens the pattern editor on the selected pattern, passing the six-hour ordinal count for the
     * current interval. After OK, the list is rebuilt from preferences and the same pattern name
     * is reselected, which picks up the edits.
     */
    private void jButtonTemporalDistributionActionPerformed(java.awt.event.ActionEvent evt) {
        AllowableHyetographIntervals hyetInterval = (AllowableHyetographIntervals)this.jComboBoxTemporalDistributionInterval.getSelectedItem();
        PatternDef      pd = (PatternDef)     jComboBoxTemporalDistribution.getSelectedItem();
        String         rootPreferencesPath = WorkstationManager.getWorkstationManager().getRootPreferencesPath();
                
        PatternEditorDialog ped = new PatternEditorDialog(SwingUtilities.windowForComponent(this), true, pd,
            Preferences.userRoot().node(rootPreferencesPath), (int)(21600000 / hyetInterval.getMs()), false);
        ped.setVisible(true);
        ped.setLocationRelativeTo(this);
        if (ped.getExitOption() == JOptionPane.OK_OPTION) {
            populatePatternComboBox(pd.getName());
        }
        setVisualCuesComputationPanel();
    }

    /**
     * Shows the newly selected pattern's ordinals as stored, without converting their count;
     * ignored during construction.
     */
    private void jComboBoxTemporalDistributionActionPerformed(java.awt.event.ActionEvent evt) {
        if (this._initializing) return;
        PatternDef pdSel = (PatternDef)jComboBoxTemporalDistribution.getSelectedItem();
        hyetographPanel1.setDecayArray(pdSel.getOrdinalOrdering());
    }

    /**
     * The chooser starts in the current selection's folder, then LastDirToDisplay, then the
     * project directory. The picked file is merged into the pick list and selected. An unreadable
     * file yields -1, which clears the selection, so shapefileChanged reports that no shape file
     * is specified.
     */
    private void jButtonBasinFileActionPerformed(java.awt.event.ActionEvent evt) {
        File fParent = null;
        
        Object currentSel = jComboBoxBasinFiles.getSelectedItem();
        
        try {
            if (currentSel != null) {
                // The selection's toString text is taken as a path, and its parent folder is the
                // first choice.
                fParent = new File(currentSel.toString()).getParentFile();
            }
        } catch (Exception e) {
            fParent = null;
        }
        
        if (fParent == null && LastDirToDisplay != null) {
            fParent = new File(LastDirToDisplay);
        } else if (fParent == null) {
            fParent = WorkstationManager.getWorkstationManager().getProjectDirectory();
        }
        
        JFileChooser fc = new JFileChooser();
        
        if (fParent != null) {
            fc.setCurrentDirectory(fParent);
        }
        
        fc.setMultiSelectionEnabled(false);
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);  
        fc.setFileFilter(new MapFileFilter());
        if (0 == fc.showDialog(this, "Select ShapeFile")) {
            int idx = adjustShapefileList(fc.getSelectedFile().getAbsolutePath());
            jComboBoxBasinFiles.setSelectedIndex(idx);
            LastDirToDisplay = fc.getSelectedFile().getParent();
            shapefileChanged();
        }        
    }

    /**
     * A new naming column rewrites only the name column of the elevation table; any failure, such
     * as a missing grid or shapefile, is ignored.
     */
    private void jComboBoxSubbasinDbfColumnActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            IVectorDataReader newShapefile = (IVectorDataReader)jComboBoxBasinFiles.getSelectedItem();
            TinMetaDataHMR55a  metaData    = (TinMetaDataHMR55a)      _tinGrid.getTINMetaData();
            updateLocalStormElevationGridNames(metaData, newShapefile);
        } catch (Exception e) {}
        
    }

    /**
     * Rebuilds the pattern list for the new interval, keeping the current pattern's name when it
     * is still offered, then refreshes the preview through the pattern handler.
     */
    private void jComboBoxTemporalDistributionIntervalActionPerformed(java.awt.event.ActionEvent evt) {
        if (this._initializing) return;

        PatternDef pdSel = (PatternDef)jComboBoxTemporalDistribution.getSelectedItem();
        populatePatternComboBox( pdSel == null ? null : pdSel.getName());
        jComboBoxTemporalDistributionActionPerformed(null);
    }

    /**
     * Switches only the visible card; which mode applies is read from the radio buttons when
     * options are saved.
     */
    private void jRadioButtonSingleElevActionPerformed(java.awt.event.ActionEvent evt) {
        CardLayout layout = (CardLayout)jPanelElevationDefinitionPanel.getLayout();
        layout.show(jPanelElevationDefinitionPanel, "single");
    }

    private void jRadioButtonMultElevActionPerformed(java.awt.event.ActionEvent evt) {
        CardLayout layout = (CardLayout)jPanelElevationDefinitionPanel.getLayout();
        layout.show(jPanelElevationDefinitionPanel, "multiple");
    }

    /**
     * Suggests file names in the project directory from the shapefile's name up to its first dot,
     * ending in "local" unless the storm type is General; for example basin.shp gives
     * basin.hmr55a.local and basin.log.local. Fields that already hold text are left alone. With
     * no shapefile selected, new File(null) throws and nothing is filled. The event is not used,
     * so callers may pass null.
     */
    private void jTabbedPaneOptionsFocusGained(java.awt.event.FocusEvent evt) {
        try {
            File      projectDir = WorkstationManager.getWorkstationManager().getProjectDirectory();
            if (jTextFieldTinFile.getText().trim().isEmpty()) {
                TinMetaDataHMR55a  metaData = (TinMetaDataHMR55a)      _tinGrid.getTINMetaData();

                Object     shapefileObj = jComboBoxBasinFiles.getSelectedItem();
                File       shapefile = new File( shapefileObj == null ? null : shapefileObj.toString());
                if (shapefile.exists()) {
                    String[] nameParts = shapefile.getName().split("\\.");
                    File fTin = new File(projectDir, nameParts[0] + ".hmr55a." + (metaData.getStormType() == StormType.General ? "general" : "local"));
                    jTextFieldTinFile.setText(fTin.getAbsolutePath());
                }
            }
            if (jTextFieldLogfile.getText().trim().isEmpty()) {
                TinMetaDataHMR55a  metaData = (TinMetaDataHMR55a)      _tinGrid.getTINMetaData();

                Object     shapefileObj = jComboBoxBasinFiles.getSelectedItem();
                File       shapefile = new File( shapefileObj == null ? null : shapefileObj.toString());
                if (shapefile.exists()) {
                    String[] nameParts = shapefile.getName().split("\\.");
                    File fTin = new File(projectDir, nameParts[0] + ".log." + (metaData.getStormType() == StormType.General ? "general" : "local"));
                    jTextFieldLogfile.setText(fTin.getAbsolutePath());
                }
            }
        } catch (Exception e) {}
    }

    /**
     * shapefileChanged is queued with invokeLater, so it runs after the current event has
     * finished; skipped during construction, where the constructor calls it directly.
     */
    private void jComboBoxBasinFilesActionPerformed(java.awt.event.ActionEvent evt) {
        if (this._initializing) return;
        
        SwingUtilities.invokeLater(new Runnable() {      
            public void run() {
                shapefileChanged();
            }
        });
    }

    private void jTextFieldLogfileFocusLost(java.awt.event.FocusEvent evt) {
    }


    /**
     * Builds an HTML summary of the output timeline and returns its problems as SEVERE messages.
     * The PMP block spans six Hours units from the chosen start. The ratio block starts its offset
     * before the PMP start and also spans six Hours units. Pre-storm zeros end where the earliest
     * block begins, and post-storm zeros begin at the PMP end. Any exception replaces the summary
     * with one error line.
     */
    private List<ErrorMessage> updateOutputTextInfo() {
        List<ErrorMessage> errors = new ArrayList<>();
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("<html>");
            Date pmpDateStart = this.militaryDateTimeFieldPMPStart.getDate();
            
            // Without a PMP start nothing else can be placed, so only the error is shown.
            if (pmpDateStart == null) {
                String s = "The starting date for the PMP hyetograph generation must be specified.";
                errors.add(new ErrorMessage(Level.SEVERE, s));
                sb.append("<b>").append(s).append("</b>");
            } else {
                Date preHyetDateStart  = null;
                Date ratioPmpStartDate = null;
                Date ratioPmpEndDate   = null;
                
                Date pmpDateEnd        = new Date(pmpDateStart.getTime() + DURATIONCHOICES.Hours.getMilliseconds()*6L);
                
                Date postHyetDateEnd   = null;

                double ratio = Double.NaN;
                
                // For example, a 1200 start with a 24-hour ratio offset and 12 hours of pre-storm
                // zeros gives a ratio block from 1200 to 1800 the day before, zeros from 0000 to
                // 1200 the day before, and the PMP from 1200 to 1800.
                if (this.jCheckBoxApplyPMPRatio.isSelected()) {
                    long timeMs = getDurationForSpinnerAndDropdown(jSpinnerPMPRatio, this.jComboBoxPMPRatio);
                    ratioPmpStartDate = new Date(pmpDateStart.getTime()-timeMs);
                    ratioPmpEndDate   = new Date(ratioPmpStartDate.getTime()+DURATIONCHOICES.Hours.getMilliseconds()*6L);
                    // An unparseable ratio leaves NaN, which is reported below.
                    try {
                        ratio = Double.parseDouble(this.jTextFieldPMPRatio.getText().trim());
                    } catch (Exception e) {}
                }
                
                if (this.jCheckBoxHyetographPreStorm.isSelected()) {
                    long timeMs = getDurationForSpinnerAndDropdown(jSpinnerHyetographPreStorm, this.jComboBoxHyetographPreStorm);
                    if (ratioPmpStartDate != null) {
                        // Pre-storm zeros are measured back from the ratio block when it is on,
                        // and from the PMP start otherwise.
                        preHyetDateStart = new Date(ratioPmpStartDate.getTime()-timeMs);
                    } else {
                        preHyetDateStart = new Date(pmpDateStart.getTime()-timeMs);
                    }
                }
                
                if (this.jCheckBoxHyetographPostStorm.isSelected()) {
                    long timeMs = getDurationForSpinnerAndDropdown(jSpinnerHyetographPostStorm, this.jComboBoxHyetographPostStorm);
                    // Post-storm zeros start at the PMP end and run for the chosen duration.
                    postHyetDateEnd = new Date(pmpDateEnd.getTime() + timeMs);
                }

                SimpleDateFormat sdf = new SimpleDateFormat("ddMMMyyyy HHmm z");
                sdf.setTimeZone(_timezone);
                
                // A zero-length pre-storm span produces no line.
                if (preHyetDateStart != null && !preHyetDateStart.equals(ratioPmpStartDate == null ? pmpDateStart : ratioPmpStartDate)) {
                    sb.append("Hyetograph ordinals from ").append(sdf.format(preHyetDateStart)).append(" up to ")
                          .append(sdf.format(ratioPmpStartDate == null ? pmpDateStart : ratioPmpStartDate)).append(" will be set to 0.0.<br>");
                }
                
                if (ratioPmpStartDate != null) {
                    if (Double.isNaN(ratio)) {
                        sb.append("<b>Error. Hyetograph ratio is invalid</b><br>");
                        errors.add(new ErrorMessage(Level.SEVERE, "The hyetograph ratio on the output tab is invalid."));
                        sb.append("Hyetograph ordinals from ").append(sdf.format(ratioPmpStartDate)).append(" up to ")
                          .append(sdf.format(ratioPmpEndDate)).append(" will be ratioed.<br>");
                    } else {
                        // A ratio that is not within FLOAT_EPSILON of 0.5 only adds a note, not an
                        // error; 0.5 itself prints as 50.00% of the PMP.
                        if (Math.abs(ratio-0.5) > hec.metvue.util.primitives.Util.FLOAT_EPSILON) {
                            sb.append("<b>Note. Hyetograph ratio is usually .5</b><br>");
                        }
                        sb.append("Hyetograph ordinals from ").append(sdf.format(ratioPmpStartDate)).append(" up to ")
                          .append(sdf.format(ratioPmpEndDate)).append(" will be ratioed to ").append(String.format("%.2f",ratio*100)).append("% of the PMP.<br>");
                    }
                    // An offset shorter than six hours makes the ratio block overlap the PMP; a
                    // 4-hour offset ends the ratio block 2 hours after the PMP start, which is
                    // reported as an error.
                    if (ratioPmpEndDate.after(pmpDateStart)) {
                        String s = "The ending date for the ratioed hyetograph occurs after the start date for the actual PMP hyetograph.";
                        sb.append("<b>").append(s).append("</b><br>");
                        errors.add(new ErrorMessage(Level.SEVERE, s));
                    }
                }
                
                // Once a start date exists, the PMP line is written whatever the other options
                // are.
                sb.append("Hyetograph ordinals from ").append(sdf.format(pmpDateStart)).append(" up to ")
                          .append(sdf.format(pmpDateEnd)).append(" will contain the PMP<br>");
                
                if (postHyetDateEnd != null && !postHyetDateEnd.equals(pmpDateEnd)) {
                    sb.append("Hyetograph ordinals after ").append(sdf.format(pmpDateEnd)).append(" up to ")
                      .append(sdf.format(postHyetDateEnd)).append(" will be set to 0.0.<br>");
                }
            }
                               
            sb.append("</html>");
            this.jTextPaneFeedbackOutputPane.setText(sb.toString());
        } catch (Exception e) {
            String s = "Invalid hyetograph output settings";
            this.jTextPaneFeedbackOutputPane.setText("<html>" + s + "</html>");
            errors.add(new ErrorMessage(Level.SEVERE, s));
        }
        
        return errors;
    }

    /**
     * Re-reads the selected basin shapefile. It resets the shapefile messages and checksum,
     * rebuilds the geometry and warns when the area exceeds 500 square miles, then refreshes the
     * column list and the elevation table. With nothing selected, the table is emptied and a
     * message is shown. A reading failure is logged and reported in the feedback pane, and the
     * column list and table are still refreshed.
     */
    private void shapefileChanged() {
        TinMetaDataHMR55a  metaData = (TinMetaDataHMR55a)      _tinGrid.getTINMetaData();
        Object selectedItem = jComboBoxBasinFiles.getSelectedItem();
        _shapefileMessages = "";
        _shapefileChecksum = 0;
        
        if (selectedItem == null) {
            _shapefileMessages = "Shape file not specified.\r\n";
            // With the geometry cleared, validation also skips the area check.
            _cachedShapefileGeometry = null;
            updateLocalStormElevationGrid(metaData, null);
            setVisualCues();
            return;
        }
        
        IVectorDataReader newShapefile = (IVectorDataReader)selectedItem;
        
        try {
            int shapefileChecksum = newShapefile.getChecksum();
            // The field was reset to 0 just above, so the geometry is rebuilt on every call unless
            // the checksum itself is 0.
            if (this._shapefileChecksum != shapefileChecksum) {
                _shapefileChecksum = shapefileChecksum;
                _cachedShapefileGeometry = new CachedShapefileGeometry(newShapefile, StormAnalysis._computationCC, null);
                // The dialog only warns; validateComputationPanelOptions turns the same limit into
                // an error.
                if (_cachedShapefileGeometry.getAreaSqMiles() > 500.0) {
                    JOptionPane.showMessageDialog(_parent, "This shape file represents an area of " 
                        + Long.toString(Math.round(_cachedShapefileGeometry.getAreaSqMiles())) + " square miles\r\n"
                        + "which is greater than the allowable limit of 500 sq. miles for local storm computations.","Error",JOptionPane.ERROR_MESSAGE);
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(StormAnalysisPanelLocalStorm.class.getName()).log(Level.SEVERE, newShapefile.toString() + " could not be processed.", ex);
            _shapefileMessages = newShapefile.toString() + " could not be processed. Error is: " + ex.getMessage() + "\r\n";
            // After a failure neither the checksum nor the geometry of the previous file remains.
            _shapefileChecksum = 0;
            _cachedShapefileGeometry = null;
        }
        
        // Runs even after a failure, so the column list and table reflect whatever the reader
        // still provides.
        updateSubbasinColumnNameDropdown(newShapefile);
        updateLocalStormElevationGrid(metaData, newShapefile);
       
        if (newShapefile == null) {
            return;
        }
        
        setVisualCues();
    }
        
    /**
     * Saves only when validation passes. The messages are discarded here, so callers that want
     * them call validateOptions first. Returns whether the metadata was updated.
     */
    public boolean updateStormOptions() {
        if (!validateOptions(new ArrayList<ErrorMessage>())) 
            return false;
        updateComputationPanelOptions();
        updateOutputOptions();
        return true;
    }
     
    /**
     * Copies the computation settings into the metadata and relies on validation having ensured
     * that a basin file, interval and pattern are selected. The pattern's ordinals are stored
     * converted to the six-hour count of the chosen interval.
     */
    private void updateComputationPanelOptions() {
        TinMetaDataHMR55a       metaData   = (TinMetaDataHMR55a)      _tinGrid.getTINMetaData();
        Object selectedItem = jComboBoxBasinFiles.getSelectedItem();
        metaData.setBasinFileName(selectedItem.toString());
        metaData.setSubbasinNameColumn((String)jComboBoxSubbasinDbfColumn.getSelectedItem());
        metaData.setBasinFileChecksum(_shapefileChecksum);
    
        AllowableHyetographIntervals interval = (AllowableHyetographIntervals) this.jComboBoxTemporalDistributionInterval.getSelectedItem();
        metaData.setHyetIntervalMs(interval.getMs());
    
        PatternDef       patternDef  = (PatternDef)      jComboBoxTemporalDistribution.getSelectedItem();
        metaData.setHyetDistributionName(patternDef.getName());
        metaData.setHyetOrdinalOrder(PatternDef.convertOrdinalsToNewCount(patternDef.getOrdinalOrdering(), (int)(21600000L / interval.getMs())));
    
        TreeMap<Integer, ResultsPerPolygon> bpi  = metaData.getBasinPolygonInfo();

        // Basin polygon info is rebuilt from the table, keyed by row index.
        bpi.clear();
        
        try {
            // Commits an edit still open in the table, so its value is read below.
            if (jTableElevationEntry.getCellEditor() != null) {
                jTableElevationEntry.getCellEditor().stopCellEditing();
            }
        } catch (Exception e) {}
        
        DefaultTableModel model = ((DefaultTableModel)jTableElevationEntry.getModel());
        
        Double elev = null;
        for (int i=0; i<model.getRowCount(); i++ ) {
            String polyName = (String)model.getValueAt(i, 0);
            // In single-elevation mode the text field is parsed once and used for every row;
            // otherwise each row keeps its own cell value. With no rows, nothing is stored in
            // either mode.
            if (jRadioButtonSingleElev.isSelected()) {
                if (elev == null) {
                    elev = Double.parseDouble(this.jTextFieldBasinAvgElev.getText().trim());
                }
            } else {
                // The cell is read as a Double; an empty cell stores null.
                elev = (Double)model.getValueAt(i, 1);
            }
            bpi.put(i, new ResultsPerPolygon(polyName, elev, null));
        }      
    }
    
    /**
     * Copies the output settings into the metadata. An unparseable ratio is stored as 0.0, and an
     * empty PMP date becomes a fixed fallback built with the deprecated year-offset Date
     * constructor.
     */
    private void updateOutputOptions() {
        TinMetaDataHMR55a  metaData = (TinMetaDataHMR55a)      _tinGrid.getTINMetaData();
        metaData.setLogToFile(jCheckBoxLogToFile.isSelected());
        metaData.setLogLevel(getLogLevel());
        metaData.setLogFile(jTextFieldLogfile.getText().trim());
        metaData.setLogToScreen(jCheckBoxLogToScreen.isSelected());

        metaData.setOutputHyetPreStormOrdinals(jCheckBoxHyetographPreStorm.isSelected());
        metaData.setOutputHyetPreStormDurationMs(getDurationForSpinnerAndDropdown(jSpinnerHyetographPreStorm, this.jComboBoxHyetographPreStorm));
        metaData.setOutputPmpRatio(jCheckBoxApplyPMPRatio.isSelected());
        try {
            metaData.setOutputPmpRatioRatio(Double.parseDouble(this.jTextFieldPMPRatio.getText().trim()));
        } catch (Exception e) {
            metaData.setOutputPmpRatioRatio(0.0);
        }
        metaData.setOutputPmpRatioTimespanOffsetMs(getDurationForSpinnerAndDropdown(jSpinnerPMPRatio, this.jComboBoxPMPRatio));
        metaData.setOutputPmpStartDate(militaryDateTimeFieldPMPStart.getDate() == null ? new Date(100, 0, 1) : militaryDateTimeFieldPMPStart.getDate());
        metaData.setOutputHyetPostStormOrdinals(jCheckBoxHyetographPostStorm.isSelected());
        metaData.setOutputHyetPostStormDurationMs(getDurationForSpinnerAndDropdown(jSpinnerHyetographPostStorm, this.jComboBoxHyetographPostStorm));

        // Replaces the storage object with a file object for the typed TIN path.
        metaData.setStorageObject(new TinFileObject(jTextFieldTinFile.getText().trim()));
    }
    
    /**
     * Splits a millisecond duration into a count and a unit: getLargestIntegralDuration picks the
     * unit and integer division gives the count. For example, if it picks Hours for 10,800,000 ms
     * the spinner shows 3, and any remainder is dropped.
     */
    private void setDurationForSpinnerAndDropdown(long durMs, JSpinner spinner, JComboBox<DURATIONCHOICES> comboBox) {
        DURATIONCHOICES dur = DURATIONCHOICES.getLargestIntegralDuration(durMs);
        // A long value, matching the Long spinner models.
        long value = durMs / dur.getMilliseconds();
        spinner.setValue(value);
        comboBox.setSelectedItem(dur);
    }
    
    /**
     * The inverse of the method above: the count times the unit's milliseconds. The cast needs the
     * spinner to hold a Long.
     */
    private long getDurationForSpinnerAndDropdown(JSpinner spinner, JComboBox<DURATIONCHOICES> comboBox) {
        long value = (long)spinner.getValue();
        DURATIONCHOICES dur = (DURATIONCHOICES)comboBox.getSelectedItem();
        return value * dur.getMilliseconds();
    }
    
    /**
     * Maps the combo text to a Level: Detailed is FINE, Debug is FINEST, and Normal or any other
     * text is INFO.
     */
    private Level getLogLevel() {
        Level level;
        switch (this.jComboBoxLogLevel.getSelectedItem().toString().toLowerCase()) {
            case ("detailed") : level = Level.FINE;
                                break;
            case ("debug") : level = Level.FINEST;
                             break;
            case ("normal") :
            default: level = Level.INFO;
        }
        return level;
    }
    
    /**
     * Picks a label by integer level: FINEST or lower gives Debug, up to FINE gives Detailed, up
     * to INFO gives Normal. For example, FINER (400) lies between FINEST (300) and FINE (500) and
     * gives Detailed. Levels above INFO, such as WARNING, leave the selection unchanged.
     */
    private void setLogLevel(Level level) {
        if (level.intValue() <= Level.FINEST.intValue()) {
            jComboBoxLogLevel.setSelectedItem("Debug");
        } else if (level.intValue() <= Level.FINE.intValue()) {
            jComboBoxLogLevel.setSelectedItem("Detailed");
        } else if (level.intValue() <= Level.INFO.intValue()) {
            jComboBoxLogLevel.setSelectedItem("Normal");
        }
    }
    
    /**
     * Both panels are checked on every call, so one call collects messages from each; returns true
     * only when neither added an error.
     */
    public boolean validateOptions(List<ErrorMessage> errors) {
        boolean b1 = validateComputationPanelOptions(errors);
        boolean b3 = validateOutputPanelOptions(errors);
        
        return b1 && b3;
    }
        
    /**
     * Checks the selections a save needs and the 500 square mile limit; returns true when it added
     * no messages.
     */
    private boolean validateComputationPanelOptions(List<ErrorMessage> errors) {
        int errorCountOrig = errors.size();
        try {
            IVectorDataReader shapefile = (IVectorDataReader)this.jComboBoxBasinFiles.getSelectedItem();
            if (shapefile == null) {
                throw new Exception();
            }
        } catch (Exception e) {
            errors.add(new ErrorMessage(Level.SEVERE, "The shape file name supplied is invalid."));
        }
        
        if (this.jComboBoxSubbasinDbfColumn.getSelectedIndex() < 0) {
            errors.add(new ErrorMessage(Level.SEVERE, "The column name from the DBF file to use for naming must be defined."));
        }

        if (this.jComboBoxTemporalDistributionInterval.getSelectedIndex() < 0) {
            errors.add(new ErrorMessage(Level.SEVERE, "A valid hyetograph interval must be selected."));
        }
        
        if (this.jComboBoxTemporalDistribution.getSelectedIndex() < 0) {
            errors.add(new ErrorMessage(Level.SEVERE, "A valid hyetograph pattern must be selected."));
        }

        if (jRadioButtonSingleElev.isSelected()) {
            try {
                Double.valueOf(Double.parseDouble(this.jTextFieldBasinAvgElev.getText().trim()));
            } catch (Exception ex){
                errors.add(new ErrorMessage(Level.SEVERE, "The elevation specified for the average elevation is invalid."));
            }
        }
        
        // Uses the geometry cached by shapefileChanged, so an unreadable shapefile, which leaves
        // it null, skips this check.
        if (_cachedShapefileGeometry != null && _cachedShapefileGeometry.getAreaSqMiles() > 500.0) {
            errors.add(new ErrorMessage(Level.SEVERE, "The specified shape file exceeds the limit of 500 sq. miles for a local storm computation.\r\n"
                + "Refer to HMR55a figure 12.12"));
        }
        
        return errorCountOrig == errors.size();
    }
    
    /**
     * Fills in default file names first. It then checks that the enabled log file and the required
     * TIN file resolve to canonical paths and differ, and adds the timeline errors.
     */
    private boolean validateOutputPanelOptions(List<ErrorMessage> errors) {
        int errorCountOrig = errors.size();
        jTabbedPaneOptionsFocusGained(null); // fills in the default TIN and log file names, as showing the tabs does
        File f;
        
        if (jCheckBoxLogToFile.isSelected()) {
            // getCanonicalPath only checks that the name resolves; the file does not need to
            // exist.
            f = new File(jTextFieldLogfile.getText().trim());
            try {
                f.getCanonicalPath();
            } catch (Exception e) {
                errors.add(new ErrorMessage(Level.SEVERE, "Logging is enabled but the logfile '" + jTextFieldLogfile.getText().trim() + "' is invalid."));
            }
        }
        
        String filename = jTextFieldTinFile.getText().trim();
        if (filename.isEmpty()) {
            errors.add(new ErrorMessage(Level.SEVERE, "A Control/TIN file must be specified."));
        } else {
            f = new File(jTextFieldTinFile.getText().trim());
            try {
                f.getCanonicalPath();
            } catch (Exception e) {
                errors.add(new ErrorMessage(Level.SEVERE, "The Control/TIN file '" + jTextFieldTinFile.getText().trim() + "' is invalid."));
            }
        }
        
        if (jCheckBoxLogToFile.isSelected() && jTextFieldLogfile.getText().equals(filename)) {
            errors.add(new ErrorMessage(Level.SEVERE, "A Control/TIN file must be different from the log file name."));
        }
        
        // The timeline checks also run here, and their messages count toward this panel's result.
        errors.addAll(updateOutputTextInfo());
        
        return errorCountOrig == errors.size();
    }
    
    /**
     * _tinGrid is only assigned in the constructor, from the same argument as _originalTinGrid, so
     * this branch runs on each call. It passes setTinPoints an empty point list before the grid is
     * returned, and errors from that call are ignored.
     */
    public HMR55aGrid getTinGrid() {
        if (_tinGrid == _originalTinGrid) {
            try {
                _tinGrid.setTinPoints(new ArrayList(), 0, 0, true, true, _tinGrid.getTINMetaData().getStorageToLLConverter());
            } catch (Exception e) {}
        }
        
        return _tinGrid;
    }
    
    /**
     * Lists the DBF columns of the first shape in layer 0, sorted, minus any column whose value
     * repeats across shapes. Selection prefers the last good column, then NAME, ID and LOCATION in
     * that order ignoring case, then the first column whose value in the last shape read is a
     * String, then index 0. Any failure, such as a null reader or a layer with no shapes,
     * remembers the current choice and empties the list.
     */
    private void updateSubbasinColumnNameDropdown(IVectorDataReader shapefile) {
        try {
            StringBuilder sb = new StringBuilder();
            List<? extends Object> shapes = shapefile.getShapesForLayer(0);
            
            Map<String, Object> segmentMetaData = shapefile.getShapeMetadataAsMap(shapes.get(0));
            Vector<String> dbfColumns = new Vector<>();
            for (Map.Entry<String, Object> seg : segmentMetaData.entrySet()) {
                dbfColumns.add(seg.getKey());
            }
            
            Collections.sort(dbfColumns);
            Map<String, Set<Object>> columnValues = new HashMap<>();       
            Set<String> columnsWithDups = new HashSet<>();
            
            for (Object shape : shapes) {
                segmentMetaData = shapefile.getShapeMetadataAsMap(shape);
                for (Map.Entry<String, Object> seg : segmentMetaData.entrySet()) {
                    if (columnsWithDups.contains(seg.getKey())) continue;
                    Set<Object> set = columnValues.get(seg.getKey());
                    if (set == null) {
                        set = new HashSet<>();
                        columnValues.put(seg.getKey(), set);
                    }
                    // For example, with NAME values A, B, A, the third shape removes NAME from the
                    // list and records it, and later shapes skip that column.
                    if (set.contains(seg.getValue())) {                        
                        dbfColumns.remove(seg.getKey());
                        columnsWithDups.add(seg.getKey());
                        sb.append(seg.getKey()).append("<br>");
                    } else {
                        set.add(seg.getValue());
                    }
                }
            }
            
            this.jComboBoxSubbasinDbfColumn.setModel(new DefaultComboBoxModel<String>(dbfColumns));
            if (sb.length() > 0) {
                String sTemp = "<html>The following columns cannot be used for reference<br>as they contain duplicate values in the table:<br>" + sb.toString() + "</html>";
                this.jComboBoxSubbasinDbfColumn.setToolTipText(sTemp);
                // The same list also goes into the feedback pane as plain text, with line breaks
                // turned into spaces.
                _shapefileMessages += sTemp.replace("<html>","").replace("<br>"," ").replace("</html>","\r\n");
            } else
                this.jComboBoxSubbasinDbfColumn.setToolTipText("");
            
            if (dbfColumns.contains(_lastGoodDbfColumnName)) {
                this.jComboBoxSubbasinDbfColumn.setSelectedItem(_lastGoodDbfColumnName);
            } else {
                int idxToUse  = -1;
                  
                String[] nameHierarchy = {"NAME", "ID", "LOCATION"};
                
                for (int j=0;j<nameHierarchy.length&&idxToUse<0;j++) {
                    for (int i=0;i<dbfColumns.size()&&idxToUse<0;i++) {
                        if (dbfColumns.get(i).equalsIgnoreCase(nameHierarchy[j])) {
                            idxToUse = i;
                        }
                    }
                }

                for (int i=0;i<dbfColumns.size()&&idxToUse<0;i++) {
                    // segmentMetaData now holds the last shape's values from the duplicate scan.
                    Object o = segmentMetaData.get(dbfColumns.get(i));
                    if (o != null && o instanceof String) {
                        idxToUse = i;
                    }
                }

                // With no columns left, selecting index 0 throws and the catch below empties the
                // list.
                if (idxToUse < 0) idxToUse = 0;
                this.jComboBoxSubbasinDbfColumn.setSelectedIndex(idxToUse);
            }
        } catch (Exception e) {
            _lastGoodDbfColumnName = (String)this.jComboBoxSubbasinDbfColumn.getSelectedItem();
            this.jComboBoxSubbasinDbfColumn.setModel(new DefaultComboBoxModel<>(new Vector<String>()));
        }
    }
    
    /**
     * Accepts the TIN file without asking when it is the grid's current file or one already
     * approved. Otherwise an existing file needs a Yes to the overwrite prompt, after which it is
     * remembered as approved. Chooser picks pass updateTextField as true and have their path
     * written to the field. A typed name that exists and is declined reverts the field to the
     * approved or current file, and a name that does not exist is written back as an absolute
     * path.
     */
    private void checkTinFileSelection(File selectedFile, boolean updateTextField) {
        TinMetaDataHMR55a  metaData = (TinMetaDataHMR55a)      _tinGrid.getTINMetaData();
        if (metaData.getStorageObject() != null && metaData.getStorageObject() instanceof TinFileObject) {
            File fCur = ((TinFileObject)metaData.getStorageObject()).getFile();
            if (selectedFile.equals(fCur)) {
                if (updateTextField)
                    jTextFieldTinFile.setText(selectedFile.getAbsolutePath());
                return;
            }
        }
        
        if (_cachedTinFileOk != null) {
            File fCur = new File(_cachedTinFileOk);
            if (selectedFile.equals(fCur)) {
                if (updateTextField)
                    jTextFieldTinFile.setText(selectedFile.getAbsolutePath());
                return;
            }
        }
        
        // 0 is JOptionPane.YES_OPTION.
        if (selectedFile.exists() && 0 == JOptionPane.showConfirmDialog(this, "File " + selectedFile.getAbsolutePath() + " exists.\r\nAre you sure you want to overwrite it?", "File exists", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)) {
            _cachedTinFileOk = selectedFile.getAbsolutePath();
            if (updateTextField)
                jTextFieldTinFile.setText(selectedFile.getAbsolutePath());
        } else {
            if (selectedFile.exists() && !updateTextField) {
                if (_cachedTinFileOk != null) {
                    jTextFieldTinFile.setText(_cachedTinFileOk);
                } else if (metaData.getStorageObject() != null && metaData.getStorageObject() instanceof TinFileObject) {
                    jTextFieldTinFile.setText(((TinFileObject)metaData.getStorageObject()).getFile().getAbsolutePath());
                }
            } else if (!selectedFile.exists()) {
                jTextFieldTinFile.setText(selectedFile.getAbsolutePath());
            }
        }
    }

    /**
     * Fills the elevation table for shapefile. The current table values are first stored in the
     * static cache under the previous key, then the key moves to this shapefile. During
     * construction, the metadata's per-polygon elevations are cached under the new key and decide
     * between the single and multiple cards. Rows then take cached values by index and fall back
     * to 5000 ft.
     */
    private void updateLocalStormElevationGrid(TinMetaDataHMR55a metaData, IVectorDataReader shapefile) {
        if (_lastGoodElevMapKey != null) {
            DefaultTableModel model = (DefaultTableModel)jTableElevationEntry.getModel();
            List<Double> elevs = new ArrayList<>();
            for (int i=0; i<model.getRowCount(); i++) {
                // Column 1 holds the Double values set below or edited in the table; they are
                // unboxed for the cache.
                double d = (double)model.getValueAt(i, 1);
                elevs.add(d);
            }
            CachedElevationValuesPerFilePerBasin.put(_lastGoodElevMapKey, elevs);
        }
        
        if (shapefile != null) {
            _lastGoodElevMapKey = shapefile.getMapName().toLowerCase();
        }
        
        if (_initializing) {
            TreeMap<Integer, ResultsPerPolygon> basinPolygonInfo = metaData.getBasinPolygonInfo();
            if (basinPolygonInfo != null && !basinPolygonInfo.isEmpty()) {
                _cacheSingleElevationValue = basinPolygonInfo.firstEntry().getValue().getAvgElevation();
                _cachedElevationValues = new ArrayList<>(basinPolygonInfo.size());
                for (ResultsPerPolygon rpp : basinPolygonInfo.values()) {
                    _cachedElevationValues.add(rpp.getAvgElevation());
                }
                CachedElevationValuesPerFilePerBasin.put(_lastGoodElevMapKey, _cachedElevationValues);
            }
            // More than one stored elevation selects per-subbasin mode; one or none selects the
            // single-value card.
            if (_cachedElevationValues != null && _cachedElevationValues.size() > 1) {
                this.jRadioButtonMultElev.setSelected(true);
                CardLayout layout = (CardLayout)jPanelElevationDefinitionPanel.getLayout();
                layout.show(jPanelElevationDefinitionPanel, "multiple");
            } else {
                this.jRadioButtonSingleElev.setSelected(true);
                CardLayout layout = (CardLayout)jPanelElevationDefinitionPanel.getLayout();
                layout.show(jPanelElevationDefinitionPanel, "single");
            }    
        }
        
        // reuse cached elevations only when they hold a single value or one value per shape
        if (shapefile != null) {
            List<Double> cachedElevs = CachedElevationValuesPerFilePerBasin.get(_lastGoodElevMapKey);
            // Without a cache entry, the previous _cachedElevationValues stay in use.
            if (cachedElevs != null) {
                try {
                    // Cached values are reused only if there is one shared value or exactly one
                    // per shape. Any other count drops the current list, so every row falls back
                    // to the default.
                    if (cachedElevs.size() == 1 || cachedElevs.size() == shapefile.getShapeCountForLayer(0)) {
                        _cachedElevationValues = cachedElevs;
                    } else {
                        _cachedElevationValues = null;
                    }
                } catch (Exception ex) {
                    
                }
            }
        } else {
            _cachedElevationValues = null;
        }
                    
        // The loop below overwrites this text whenever the shapefile has at least one shape.
        if (_cachedElevationValues != null && !Double.isNaN(_cacheSingleElevationValue)) {
            this.jTextFieldBasinAvgElev.setText(_cachedElevationValues.get(0).toString());
        }
        
        String columnName = (String)jComboBoxSubbasinDbfColumn.getSelectedItem();
        
        try {
            if (shapefile != null) {
                List<? extends Object> shapes = shapefile.getShapesForLayer(0);
        
                DefaultTableModel model = ((DefaultTableModel)jTableElevationEntry.getModel());
                model.setRowCount(shapes.size());
                for (int i=0; i<shapes.size(); i++) {
                    Map<String, Object> segmentMetaData = shapefile.getShapeMetadataAsMap(shapes.get(i));
                    String basinId  = segmentMetaData.get(columnName) == null ? "" : segmentMetaData.get(columnName).toString();
                    // For example, with three shapes and a cached list of [1200.0], the rows get
                    // 1200, 5000 and 5000, and the average field shows 1200.
                    double elev = _cachedElevationValues != null && _cachedElevationValues.size() > i ? _cachedElevationValues.get(i) : 5000.0;
                    // Row 0's value becomes the single-elevation text, formatted with no decimals,
                    // and the cached single value.
                    if (i == 0) {
                        jTextFieldBasinAvgElev.setText(String.format("%.0f",elev));
                        _cacheSingleElevationValue = elev;
                    }
                    model.setValueAt(basinId, i, 0);
                    model.setValueAt(elev, i, 1);
                }
            } else {
                DefaultTableModel model =  ((DefaultTableModel)jTableElevationEntry.getModel());
                model.setRowCount(0);
            }
        } catch (Exception e) {}
    }

    /**
     * Rewrites only the name column from the current DBF column and leaves the elevations. It
     * assumes the table already has one row per shape, and any exception ends the update silently.
     */
    private void updateLocalStormElevationGridNames(TinMetaDataHMR55a metaData, IVectorDataReader shapefile) {
        String columnName = (String)jComboBoxSubbasinDbfColumn.getSelectedItem();
        
        try {
            List<? extends Object> shapes = shapefile.getShapesForLayer(0);
            DefaultTableModel model = (DefaultTableModel)jTableElevationEntry.getModel();
            for (int i=0; i<shapes.size(); i++) {
                Map<String, Object> segmentMetaData = shapefile.getShapeMetadataAsMap(shapes.get(i));
                String basinId  = segmentMetaData.get(columnName) == null ? "" : segmentMetaData.get(columnName).toString();
                model.setValueAt(basinId, i, 0);
            }
        } catch (Exception e) {}
    }
    
    private javax.swing.ButtonGroup buttonGroupElevationChoice;
    private hec.metvue.gui.dialogs.hyetograph.HyetographPanel hyetographPanel1;
    private javax.swing.JButton jButtonBasinFile;
    public javax.swing.JButton jButtonBrowseForLogfile;
    private javax.swing.JButton jButtonTemporalDistribution;
    private javax.swing.JButton jButtonTinFile;
    private javax.swing.JCheckBox jCheckBoxApplyPMPRatio;
    private javax.swing.JCheckBox jCheckBoxHyetographPostStorm;
    private javax.swing.JCheckBox jCheckBoxHyetographPreStorm;
    private javax.swing.JCheckBox jCheckBoxLogToFile;
    private javax.swing.JCheckBox jCheckBoxLogToScreen;
    /**
     * Items are readers whose toString text serves as the basin file path, both when saving and
     * when picking the chooser's start folder.
     */
    private javax.swing.JComboBox<IVectorDataReader> jComboBoxBasinFiles;
    private javax.swing.JComboBox<DURATIONCHOICES> jComboBoxHyetographPostStorm;
    private javax.swing.JComboBox<DURATIONCHOICES> jComboBoxHyetographPreStorm;
    private javax.swing.JComboBox<String> jComboBoxLogLevel;
    private javax.swing.JComboBox<DURATIONCHOICES> jComboBoxPMPRatio;
    private javax.swing.JComboBox<String> jComboBoxSubbasinDbfColumn;
    private javax.swing.JComboBox<PatternDef> jComboBoxTemporalDistribution;
    /**
     * Offers only intervals up to six hours, as loaded by the constructor.
     */
    private javax.swing.JComboBox<AllowableHyetographIntervals> jComboBoxTemporalDistributionInterval;
    private javax.swing.JLabel jLabelBasinAvgElev;
    private javax.swing.JLabel jLabelBasinFile;
    private javax.swing.JLabel jLabelPMPRatio;
    private javax.swing.JLabel jLabelPMPRatio2;
    private javax.swing.JLabel jLabelPMPStart;
    private javax.swing.JLabel jLabelSubbasinDbfColumn;
    private javax.swing.JLabel jLabelTemporalDistribution;
    private javax.swing.JLabel jLabelTemporalDistributionInterval;
    private javax.swing.JLabel jLabelTinFile;
    private javax.swing.JPanel jPanelComputationOptions;
    private javax.swing.JPanel jPanelElevationDefinitionPanel;
    private javax.swing.JPanel jPanelElevationsPanel;
    private javax.swing.JPanel jPanelHyetographOutputOptions;
    private javax.swing.JPanel jPanelLoggingOptions;
    private javax.swing.JPanel jPanelMultipleElevationCardPanel;
    private javax.swing.JPanel jPanelOutputOptions;
    private javax.swing.JPanel jPanelSingleElevationCardPanel;
    private javax.swing.JPanel jPanelTemporalDistribution;
    private javax.swing.JRadioButton jRadioButtonMultElev;
    private javax.swing.JRadioButton jRadioButtonSingleElev;
    private javax.swing.JScrollPane jScrollPaneFeedbackComputationPane;
    private javax.swing.JScrollPane jScrollPaneFeedbackOutputPane;
    private javax.swing.JScrollPane jScrollPaneelElevationEntry;
    private javax.swing.JSpinner jSpinnerHyetographPostStorm;
    private javax.swing.JSpinner jSpinnerHyetographPreStorm;
    private javax.swing.JSpinner jSpinnerPMPRatio;
    private javax.swing.JTabbedPane jTabbedPaneOptions;
    private javax.swing.JTable jTableElevationEntry;
    private javax.swing.JTextField jTextFieldBasinAvgElev;
    private javax.swing.JTextField jTextFieldLogfile;
    private javax.swing.JTextField jTextFieldPMPRatio;
    private javax.swing.JTextField jTextFieldTinFile;
    private javax.swing.JTextPane jTextPaneFeedbackComputationPane;
    private javax.swing.JTextPane jTextPaneFeedbackOutputPane;
    /**
     * Built with _timezone; a null date from it counts as a missing PMP start in the output
     * checks.
     */
    private hec.metvue.util.gui.wrappers.MilitaryDateTimeField militaryDateTimeFieldPMPStart;

}
