/*
 * Edits the HMR 55a storm-analysis settings held in an HMR55aGrid's TinMetaDataHMR55a through two
 * tabs, one for computation options and one for output options. The constructor copies metadata
 * values into the widgets while _initializing keeps the listeners from reacting, and after that
 * each event handler refreshes enable states and a feedback pane. The selected basin shapefile
 * drives a cached geometry, a checksum and the list of DBF columns whose values are unique. The
 * selected interval decides which hyetograph patterns are offered, with each pattern converted to
 * the number of intervals in 72 hours. Callers run validateOptions or updateStormOptions, which
 * validates and then writes the widget values back into the same metadata object, and getTinGrid
 * hands the grid back.
 */
package hec.metvue.stormprovider.hmr55a.dialogs;

import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.gui.dialogs.maplayers.MapFileFilter;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.Util;
import hec.metvue.stormprovider.hmr55a.HMR55aGrid;
import hec.metvue.stormprovider.hmr55a.StormAnalysis;
import hec.metvue.stormprovider.hmr55a.TinMetaDataHMR55a;
import hec.metvue.storms.common.CachedShapefileGeometry;
import hec.metvue.storms.common.dialogs.PatternDef;
import hec.metvue.storms.common.dialogs.PatternEditorDialog;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.gui.wrappers.MilitaryDateTimeField;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.util.ErrorMessage;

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

public class StormAnalysisPanelGeneralStorm extends javax.swing.JPanel
{
    /**
     * Grid handed to the constructor; getTinGrid compares _tinGrid with it by reference to decide
     * whether to empty the TIN points before returning.
     */
    private final HMR55aGrid _originalTinGrid;
    /**
     * Grid whose TinMetaDataHMR55a is read when the widgets are loaded and written by
     * updateStormOptions; almost every method casts its metadata, so those methods need a non-null
     * grid.
     */
    private HMR55aGrid _tinGrid;
    /**
     * Static, so one value is shared by every instance of the panel; holds the parent folder of
     * the basin shapefile last loaded from metadata or picked in the browser, and is the browser's
     * starting folder when the current selection gives none.
     */
    private static String LastDirToDisplay = null;
    
    /**
     * Backing list for the basin shapefile combo box: it starts as a copy of the caller's list and
     * grows when adjustShapefileList meets a shapefile whose toString matches no entry.
     */
    private final Vector<IVectorDataReader> _shapefilePickList = new Vector<>();
    /**
     * Time zone for the PMP start date field and for the dates printed in the output feedback
     * pane; it falls back to the JVM default when the constructor gets null.
     */
    private final TimeZone _timezone;
    /**
     * True while the constructor loads metadata into widgets; setVisualCues, its two panel helpers
     * and the pattern, interval and basin combo handlers return at once while it is set, so
     * programmatic selections do not trigger rebuilding.
     */
    private boolean _initializing = false;
    /**
     * Column name to reselect whenever the subbasin column dropdown is rebuilt; it is seeded from
     * metadata and overwritten with the current selection only when rebuilding the dropdown fails.
     */
    private String _lastGoodDbfColumnName = null;
    /**
     * Checksum of the shapefile whose geometry is cached, with 0 meaning none; shapefileChanged
     * sets it and updateComputationPanelOptions stores it in metadata as the basin file checksum.
     */
    private int _shapefileChecksum;
    /**
     * Geometry of the selected shapefile, built with StormAnalysis._computationCC; set to null
     * when no shapefile is selected or reading it throws.
     */
    private CachedShapefileGeometry _cachedShapefileGeometry;
    
    /**
     * Notes about dropped or converted hyetograph patterns from the last populatePatternComboBox
     * run; shown after the shapefile notes in the computation feedback pane.
     */
    private String _temporalPatternMessages = null;
    /**
     * Notes about the selected shapefile, such as a read error or columns dropped for duplicate
     * values, separated by carriage return and line feed because the computation feedback pane
     * shows plain text.
     */
    private String _shapefileMessages = null;
    /**
     * Absolute TIN path that is taken without an overwrite prompt: it comes from file-backed
     * metadata in the constructor and is replaced each time checkTinFileSelection accepts a path
     * that is new or whose overwrite was confirmed.
     */
    private String _cachedTinFileOk = null;
    
    /**
     * Delegates with all nulls; the delegated constructor then stops after building the widgets,
     * leaving no grid and no metadata loaded.
     */
    public StormAnalysisPanelGeneralStorm()
    {
        this(null, null, null);
    }
    
    
    /**
     * Creates new form StormAnalysisPanelGeneralStorm
     */
    public StormAnalysisPanelGeneralStorm(HMR55aGrid tinGrid, List<IVectorDataReader> shapefilePickList, TimeZone timezone)
    {
        // The try/finally clears _initializing on every exit path, including the early return for
        // a null grid and any exception from a metadata getter or cast, so later user events are
        // not ignored.
        try
        {
            // Raised before any widget exists because the setSelectedItem and setSelectedIndex
            // calls below fire the combo boxes' action listeners, which must not rebuild patterns
            // or reload the shapefile in the middle of loading.
            _initializing = true;
            _originalTinGrid = tinGrid;
            _tinGrid = tinGrid;
            // addAll copies the references into this panel's own vector, so shapefiles appended
            // later by adjustShapefileList do not change the caller's list.
            if (shapefilePickList != null) _shapefilePickList.addAll(shapefilePickList);
            // Must be set before initComponents, which passes _timezone to the
            // MilitaryDateTimeField it creates.
            _timezone = timezone == null ? TimeZone.getDefault() : timezone;
            initComponents();
            // Widgets are built first so that a panel with no grid still has its full layout;
            // every step after this needs metadata.
            if (tinGrid == null)
            {
                return;
            }
            
            // The metadata must be a TinMetaDataHMR55a; any other type throws ClassCastException
            // out of the constructor, after the finally block has cleared the flag.
            TinMetaDataHMR55a metaData = (TinMetaDataHMR55a)(_tinGrid.getTINMetaData());
            
            //--------------------------------------------------------------------
            // Computation Tab handled here
            //--------------------------------------------------------------------
            int defaultShapefileIndex = -1;
            // When metadata names a basin file, that file is located in or appended to the pick
            // list before the combo model is created, so it can be preselected; the index stays -1
            // when no reader could be made for the name.
            if (metaData.getBasinFileName() != null)
            {
                defaultShapefileIndex = adjustShapefileList(metaData.getBasinFileName());
            }
            DefaultComboBoxModel<IVectorDataReader> shapefileModel = new DefaultComboBoxModel<IVectorDataReader>(_shapefilePickList);
            jComboBoxBasinFiles.setModel(shapefileModel);
            if (defaultShapefileIndex >= 0) jComboBoxBasinFiles.setSelectedIndex(defaultShapefileIndex);
            try
            {
                // With no basin name, new File(null) throws NullPointerException and the catch
                // leaves LastDirToDisplay as it was; with a bare file name getParent returns null,
                // which clears it.
                LastDirToDisplay = new File(metaData.getBasinFileName()).getParent();
            }
            catch(Exception ex)
            {
                // do nothing
            }
            
            // Set before shapefileChanged so that updateSubbasinColumnNameDropdown reselects the
            // stored column when it is still offered.
            _lastGoodDbfColumnName = metaData.getSubbasinNameColumn();
            jComboBoxTemporalDistributionInterval.setModel(new DefaultComboBoxModel<>(StormAnalysis.AllowableHyetographIntervals.values()));
            // getMsValue maps the stored interval in milliseconds back to its enum constant; this
            // selection must exist before populatePatternComboBox runs, because that method
            // divides 72 hours by the selected interval.
            jComboBoxTemporalDistributionInterval.setSelectedItem(StormAnalysis.AllowableHyetographIntervals.getMsValue(metaData.getHyetIntervalMs()));
            // Builds the pattern list for the stored interval and preselects the stored
            // distribution name; its own trailing setVisualCues call returns early because the
            // flag is still set.
            populatePatternComboBox(metaData.getHyetDistributionName());
            // Called directly because the basin combo listener ignores the selection made above;
            // it builds the cached geometry, the checksum and the column dropdown for the
            // preselected shapefile.
            shapefileChanged();

            // Only file-backed storage yields a path; that path becomes both the visible TIN name
            // and the path that needs no overwrite prompt.
            if (metaData.getStorageObject() != null && metaData.getStorageObject() instanceof TinFileObject)
            {
                _cachedTinFileOk = ((TinFileObject)(metaData.getStorageObject())).getFile().getAbsolutePath();
                jTextFieldTinFile.setText(_cachedTinFileOk);
            }
            //--------------------------------------------------------------------
            // Output Tab handled here
            //--------------------------------------------------------------------
            jCheckBoxLogToFile.setSelected(metaData.isLogToFile());
            // setLogLevel maps the stored Level onto one of the three strings offered by the log
            // level combo.
            setLogLevel(metaData.getLogLevel());
            if (metaData.getLogFile() != null)
            {
                jTextFieldLogfile.setText(metaData.getLogFile());
            }
            
            jCheckBoxLogToScreen.setSelected(metaData.isLogToScreen());
            
            // The three duration combos share the DURATIONCHOICES values and must have their
            // models before setDurationForSpinnerAndDropdown selects a unit in them.
            jComboBoxHyetographPreStorm.setModel(new DefaultComboBoxModel<>(IDateTimeHelper.DURATIONCHOICES.values()));
            jComboBoxPMPRatio.setModel(new DefaultComboBoxModel<>(IDateTimeHelper.DURATIONCHOICES.values()));
            jComboBoxHyetographPostStorm.setModel(new DefaultComboBoxModel<>(IDateTimeHelper.DURATIONCHOICES.values()));

            jCheckBoxHyetographPreStorm.setSelected(metaData.isOutputHyetPreStormOrdinals());
            // Splits the stored millisecond duration into a count for the spinner and a unit for
            // the combo.
            setDurationForSpinnerAndDropdown(metaData.getOutputHyetPreStormDurationMs(), jSpinnerHyetographPreStorm, jComboBoxHyetographPreStorm);

            jCheckBoxApplyPMPRatio.setSelected(metaData.isOutputPmpRatio()) ;
            // Double.toString writes the stored ratio in a form that Double.parseDouble reads back
            // in updateOutputTextInfo and updateOutputOptions.
            jTextFieldPMPRatio.setText(Double.toString(metaData.getOutputPmpRatioRatio()));
            setDurationForSpinnerAndDropdown(metaData.getOutputPmpRatioTimespanOffsetMs(), jSpinnerPMPRatio, jComboBoxPMPRatio);

            militaryDateTimeFieldPMPStart.setDate(metaData.getOutputPmpStartDate());
            
            jCheckBoxHyetographPostStorm.setSelected(metaData.isOutputHyetPostStormOrdinals());
            setDurationForSpinnerAndDropdown(metaData.getOutputHyetPostStormDurationMs(), jSpinnerHyetographPostStorm, jComboBoxHyetographPostStorm);
            
            // Cleared before setVisualCues, which does nothing while the flag is true; the finally
            // block clears it again for the paths that leave early.
            _initializing = false;            
            setVisualCues();
        }
        finally
        {
            _initializing = false;
        }
    }
    
    /**
     * Turns a shapefile path into a reader through VectorDataFactory and places it in the pick
     * list; any failure to create the reader is swallowed and yields -1, leaving the list
     * unchanged.
     */
    private int adjustShapefileList(String shapefileName)
    {
        IVectorDataReader ivdr = null;
        try
        {
            ivdr = VectorDataFactory.getGeoDataProcessor(shapefileName);
        }
        catch(Exception ex)
        {
            // do nothing
        }

        return adjustShapefileList(ivdr);
    }

    /**
     * Returns the pick-list index of the given reader, matching entries by toString rather than by
     * identity, so a fresh reader for an already listed path resolves to the existing entry and is
     * not added twice; null gives -1.
     */
    private int adjustShapefileList(IVectorDataReader shapefile)
    {
        int retval = -1;
        if (shapefile == null)
        {
            return retval;
        }

        boolean foundShapefileInList = false;
        for (int i = 0; i < _shapefilePickList.size(); i++)
        {
            IVectorDataReader sf = _shapefilePickList.get(i);
            if (sf.toString().equals(shapefile.toString()))
            {
                foundShapefileInList = true;
                retval = i;
                if (sf != shapefile)
                {
                    _shapefilePickList.removeElementAt(i);
                    _shapefilePickList.add(i, sf);
                }
                break;
            }
        }

        // An unmatched reader is appended, so its index is the new last position: with three
        // entries it lands at index 3.
        if (!foundShapefileInList)
        {
            _shapefilePickList.add(shapefile);
            retval = _shapefilePickList.size() - 1;
        }
        return retval;
    }
    
    /**
     * Rebuilds the pattern combo for the selected interval. Stored patterns come from the patterns
     * preference node under the workstation root. Those that cannot be converted to the interval
     * count are dropped with a note, the built-in default and the metadata's own pattern are added
     * when absent, and the entry named selectedPatternName is selected and drawn. An interval must
     * already be selected, because its milliseconds divide 72 hours.
     */
    private void populatePatternComboBox(String selectedPatternName)
    {
        StringBuilder sb = new StringBuilder();
        
        String rootPreferencesPath = WorkstationManager.getWorkstationManager().getRootPreferencesPath();
        TinMetaDataHMR55a metaData = (TinMetaDataHMR55a)(_tinGrid.getTINMetaData());
        Preferences prefsRoot = Preferences.userRoot().node(rootPreferencesPath).node("patterns");
        StormAnalysis.AllowableHyetographIntervals hyetInterval = (StormAnalysis.AllowableHyetographIntervals)(jComboBoxTemporalDistributionInterval.getSelectedItem());
        // Number of intervals in 72 hours (259,200,000 ms): a one-hour interval of 3,600,000 ms
        // gives 72 and a 15-minute interval of 900,000 ms gives 288; integer division drops any
        // remainder.
        int intervalsIn72Hours = (int)(259200000L / hyetInterval.getMs());
        // The built-in pattern's name includes the interval, so each interval has its own default
        // entry.
        String defaultPatternName = "Default - " + hyetInterval.toString();
        
        List<PatternDef> patternDefs = PatternDef.getPatternDefs(prefsRoot);
        for(int i = 0; i < patternDefs.size(); i++)
        {
            PatternDef cur = patternDefs.get(i);
            int [] newOrdinals = PatternDef.convertOrdinalsToNewCount(cur.getOrdinalOrdering(), intervalsIn72Hours);
            // convertOrdinalsToNewCount returns null when a stored pattern cannot be mapped onto
            // this count; such patterns are removed and reported instead of being offered.
            if (newOrdinals == null)
            {
                patternDefs.remove(i);
                // Stepping the index back after a removal makes the loop check the element that
                // slid into position i, so no pattern is skipped.
                i--;
                sb.append("Hyetograph pattern '").append(cur.getName()).append("' has ").append(cur.getOrdinalOrdering().length).append(" ordinals which is incompatible with a ").append(hyetInterval.toString()).append(" hyetograph interval which requires ").append(intervalsIn72Hours).append(" ordinals in 72 hours.\r\n");
            }
        }
        
        // Both flags are computed over the patterns that survived the filter above, so a stored
        // pattern dropped for its count is treated as absent.
        boolean foundHMR55Default = false;
        boolean foundDefinedPattern = false;
        for(PatternDef patternDef : patternDefs)
        {
            if (patternDef.getName().equals(defaultPatternName)) foundHMR55Default = true;
            if (patternDef.getName().equals(metaData.getHyetDistributionName())) foundDefinedPattern = true;
        }
        if (!foundHMR55Default)
        {
            // The missing default is generated for the current count, marked unmodified, valid and
            // not editable, and put first in the list.
            PatternDef pd = new PatternDef(defaultPatternName, PatternDef.generateDefaultPattern(intervalsIn72Hours));
            pd.setModified(false);
            pd.setValid(true);
            pd.setEditable(false);
            patternDefs.add(0, pd);
        }
        
        // The metadata's own distribution, when it is neither a surviving stored pattern nor the
        // default name (compared ignoring case), is rebuilt from the stored ordinals and put first
        // only if PatternDef judges it valid; when both this pattern and the default are inserted,
        // this one ends up ahead of the default.
        if (!foundDefinedPattern && !defaultPatternName.equalsIgnoreCase(metaData.getHyetDistributionName()))
        {
            PatternDef pd = new PatternDef(metaData.getHyetDistributionName(), metaData.getHyetOrdinalOrder());
            if (pd.isValid())
            {
                // Marked modified because it is not among the patterns read from preferences.
                pd.setModified(true);
                patternDefs.add(0, pd);
            }
        }
        
        // The combo model receives a Vector copy; the list itself is searched again below to pick
        // the selection.
        Vector<PatternDef> patternDefsForModel = new Vector<>(patternDefs);
        jComboBoxTemporalDistribution.setModel(new DefaultComboBoxModel<>(patternDefsForModel));

        // If no name was passed in use the HMR 55a default name
        if (selectedPatternName == null) selectedPatternName = defaultPatternName;
        
        // If no name matches, no explicit selection is made and the hyetograph preview is left as
        // it was.
        for(PatternDef pd : patternDefs)
        {
            if (pd.getName().equals(selectedPatternName))
            {
                jComboBoxTemporalDistribution.setSelectedItem(pd);
                // A pattern whose ordinal count differs from the interval count is drawn converted
                // to that count and a note is added: a 72-ordinal pattern with a 15-minute
                // interval is drawn with 288 ordinals.
                if (intervalsIn72Hours != pd.getOrdinalOrdering().length)
                {
                    sb.append("Hyetograph pattern '").append(pd.getName()).append("' has ").append(pd.getOrdinalOrdering().length).append(" ordinals and will be used as a template to construct one with ").append(intervalsIn72Hours).append(" ordinals.\r\n");
                    int [] newOrdinals = PatternDef.convertOrdinalsToNewCount(pd.getOrdinalOrdering(), intervalsIn72Hours);
                    hyetographPanel1.setDecayArray(newOrdinals);
                }
                else
                {
                    hyetographPanel1.setDecayArray(pd.getOrdinalOrdering());
                }
                break;
            }
        }
        // Replaces the previous pattern notes rather than adding to them, then refreshes both
        // panels unless the constructor is still running.
        _temporalPatternMessages = sb.toString();
        setVisualCues();
    }
    
    /**
     * Refreshes the enable states and feedback of both tabs; the guard here and in each helper
     * keeps all three silent while the constructor runs.
     */
    private void setVisualCues()
    {
        if (_initializing) return;
        setVisualCuesComputationPanel();
        setVisualCuesOutputPanel();
    }
    
    /**
     * When no pattern is selected, the whole temporal group is disabled and then the interval
     * label, the pattern combo and the edit button are turned back on, leaving a way to choose or
     * edit a pattern; otherwise every child is enabled.
     */
    private void setVisualCuesComputationPanel()
    {
        if (_initializing) return;
        if (jComboBoxTemporalDistribution.getSelectedIndex() < 0)
        {
            Util.cascadeDisableChildComponents(jPanelTemporalDistribution);
            jLabelTemporalDistributionInterval.setEnabled(true);
            jComboBoxTemporalDistribution.setEnabled(true);
            jButtonTemporalDistribution.setEnabled(true);
        }
        else
        {
            Util.cascadeEnableChildComponents(jPanelTemporalDistribution);
        }
        
        // Null message fields become empty strings so the concatenation never prints the word
        // null; shapefile notes come first.
        _temporalPatternMessages = _temporalPatternMessages == null ? "" : _temporalPatternMessages;
        _shapefileMessages = _shapefileMessages == null ? "" : _shapefileMessages;
        jTextPaneFeedbackComputationPane.setText(_shapefileMessages + _temporalPatternMessages);
    }

    /**
     * Each output control is enabled only while its check box is ticked: log level, log file and
     * browse follow log-to-file, and each spinner and unit combo follows its pre-storm, ratio or
     * post-storm box.
     */
    private void setVisualCuesOutputPanel()
    {
        if (_initializing) return;
        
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
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroupElevationChoice = new javax.swing.ButtonGroup();
        jTabbedPaneOptions = new javax.swing.JTabbedPane();
        jPanelComputationOptions = new javax.swing.JPanel();
        jLabelBasinFile = new javax.swing.JLabel();
        jButtonBasinFile = new javax.swing.JButton();
        jPanelTemporalDistribution = new javax.swing.JPanel();
        jComboBoxTemporalDistribution = new javax.swing.JComboBox<>();
        jLabelTemporalDistributionInterval = new javax.swing.JLabel();
        jComboBoxTemporalDistributionInterval = new javax.swing.JComboBox<>();
        jLabelTemporalDistribution = new javax.swing.JLabel();
        jButtonTemporalDistribution = new javax.swing.JButton();
        // Draws the ordinal pattern handed to setDecayArray by the pattern handlers.
        hyetographPanel1 = new hec.metvue.gui.dialogs.hyetograph.HyetographPanel();
        jLabelSubbasinDbfColumn = new javax.swing.JLabel();
        jComboBoxSubbasinDbfColumn = new javax.swing.JComboBox<>();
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
        // Built with _timezone, which is why the constructor sets that field before calling
        // initComponents.
        militaryDateTimeFieldPMPStart = new MilitaryDateTimeField(_timezone);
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
        // Switching tabs refreshes only the newly shown tab's enable states and feedback.
        jTabbedPaneOptions.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jTabbedPaneOptionsStateChanged(evt);
            }
        });
        // Gaining focus fills in empty TIN and log file names derived from the selected shapefile.
        jTabbedPaneOptions.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                jTabbedPaneOptionsFocusGained(evt);
            }
        });

        jLabelBasinFile.setText("Basin shapefile:");

        jButtonBasinFile.setText("Browse...");
        jButtonBasinFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBasinFileActionPerformed(evt);
            }
        });

        jPanelTemporalDistribution.setBorder(javax.swing.BorderFactory.createTitledBorder("Temporal Hyetograph Distribution Options"));

        jComboBoxTemporalDistribution.setToolTipText("<html>This is the distribution to use to transform depth-duration curves into hyetographs.\n<br>Only patterns with time interval counts that can be transformed into\n<br>the requested interval contained in the selection list.</html>");
        // Choosing a pattern redraws the hyetograph preview.
        jComboBoxTemporalDistribution.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxTemporalDistributionActionPerformed(evt);
            }
        });

        jLabelTemporalDistributionInterval.setText("Interval:");

        jComboBoxTemporalDistributionInterval.setToolTipText("<html>This defines the interval to use for generating hyetographs.</html>");
        // Changing the interval rebuilds the pattern list, because whether a pattern can be used
        // depends on the interval count.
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
                .addGroup(jPanelTemporalDistributionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jComboBoxTemporalDistributionInterval, javax.swing.GroupLayout.PREFERRED_SIZE, 154, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanelTemporalDistributionLayout.createSequentialGroup()
                        .addComponent(jComboBoxTemporalDistribution, javax.swing.GroupLayout.PREFERRED_SIZE, 125, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButtonTemporalDistribution, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)))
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
                .addContainerGap(94, Short.MAX_VALUE))
            .addComponent(hyetographPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        jLabelSubbasinDbfColumn.setText("Shape File Column Name to use:");

        // These placeholder entries are replaced by the DBF columns when
        // updateSubbasinColumnNameDropdown runs.
        jComboBoxSubbasinDbfColumn.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jComboBoxSubbasinDbfColumn.setToolTipText("<html>This is the column name from the shape file<br>\nthat will be used for identifying the subbasins<br>\non all output.</html>");
        jComboBoxSubbasinDbfColumn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxSubbasinDbfColumnActionPerformed(evt);
            }
        });

        // The computation feedback pane keeps the default content type, so its messages use line
        // breaks rather than html tags, unlike the output pane.
        jScrollPaneFeedbackComputationPane.setViewportView(jTextPaneFeedbackComputationPane);

        // Selecting a basin shapefile reloads its geometry and column list after the current event
        // completes.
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
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanelComputationOptionsLayout.createSequentialGroup()
                        .addGroup(jPanelComputationOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanelComputationOptionsLayout.createSequentialGroup()
                                .addComponent(jLabelSubbasinDbfColumn)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jComboBoxSubbasinDbfColumn, javax.swing.GroupLayout.PREFERRED_SIZE, 116, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 132, Short.MAX_VALUE))
                            .addGroup(jPanelComputationOptionsLayout.createSequentialGroup()
                                .addComponent(jLabelBasinFile)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jComboBoxBasinFiles, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jButtonBasinFile)
                        .addGap(82, 82, 82))
                    .addComponent(jPanelTemporalDistribution, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPaneFeedbackComputationPane, javax.swing.GroupLayout.Alignment.TRAILING))
                .addContainerGap())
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
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanelTemporalDistribution, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPaneFeedbackComputationPane, javax.swing.GroupLayout.PREFERRED_SIZE, 125, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Tab titles are matched in lower case in jTabbedPaneOptionsStateChanged, so renaming a
        // tab here requires the same change in that switch.
        jTabbedPaneOptions.addTab("Computation Options", jPanelComputationOptions);

        jPanelLoggingOptions.setBorder(javax.swing.BorderFactory.createTitledBorder("Logging Options"));

        jCheckBoxLogToFile.setText("Log results to file");
        jCheckBoxLogToFile.setToolTipText("This must be a shapefile that contains Point data with a NAME, ID, or DSSB column in the .dbf file");
        jCheckBoxLogToFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxLogToFileActionPerformed(evt);
            }
        });

        // These are the strings getLogLevel switches on and setLogLevel selects; the three places
        // must stay in step.
        jComboBoxLogLevel.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Normal", "Detailed", "Debug" }));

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
        // Leaving the date field refreshes the output timeline.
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

        // Spinner models hold Long values from 0 with no upper bound and a step of 1;
        // getDurationForSpinnerAndDropdown casts the value to Long and
        // setDurationForSpinnerAndDropdown sets a long, so the models must stay Long.
        jSpinnerHyetographPreStorm.setModel(new javax.swing.SpinnerNumberModel(Long.valueOf(0L), Long.valueOf(0L), null, Long.valueOf(1L)));
        jSpinnerHyetographPreStorm.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSpinnerHyetographPreStormStateChanged(evt);
            }
        });

        // Same Long model as the other spinners but starting at 144 instead of 0; the constructor
        // overwrites it from metadata when a grid is given.
        jSpinnerPMPRatio.setModel(new javax.swing.SpinnerNumberModel(Long.valueOf(144L), Long.valueOf(0L), null, Long.valueOf(1L)));
        jSpinnerPMPRatio.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSpinnerPMPRatioStateChanged(evt);
            }
        });

        // The ratio text is checked only when focus leaves the field, not on each keystroke.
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

        // The HTML content type is needed because updateOutputTextInfo writes bold tags and html
        // line breaks into this pane.
        jTextPaneFeedbackOutputPane.setContentType("text/html"); // NOI18N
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
                .addGap(0, 19, Short.MAX_VALUE))
        );

        // Links the three spinners to one width.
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
                .addComponent(jScrollPaneFeedbackOutputPane, javax.swing.GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)
                .addContainerGap())
        );

        jLabelTinFile.setText("Control file/TIN filename:");

        jTextFieldTinFile.setToolTipText("<html>this is the name of the TIN file that holds the resultant TIN data<br>\nalong with the HMR55a options that were used to create it. <br><br>\nCertain fields such as those defining the basin shape file and the log file<br>\nto use may need to be revised if this process is used on another computer.</html>");
        // Leaving the TIN field runs the overwrite check on the typed path.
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
                        .addComponent(jTextFieldTinFile, javax.swing.GroupLayout.DEFAULT_SIZE, 354, Short.MAX_VALUE)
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
            .addComponent(jTabbedPaneOptions)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jTabbedPaneOptions, javax.swing.GroupLayout.PREFERRED_SIZE, 442, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Dispatches on the selected tab's title in lower case and refreshes only the tab being shown;
     * a title that matches neither case does nothing.
     */
    private void jTabbedPaneOptionsStateChanged(javax.swing.event.ChangeEvent evt)//GEN-FIRST:event_jTabbedPaneOptionsStateChanged
    {//GEN-HEADEREND:event_jTabbedPaneOptionsStateChanged
        JTabbedPane tabPane = (JTabbedPane)evt.getSource();
        int index = tabPane.getSelectedIndex();
        switch (tabPane.getTitleAt(index).toLowerCase())
        {
            case "computation options" :
                setVisualCuesComputationPanel();
                break;
                
            case "output options" :
                setVisualCuesOutputPanel();
                break;
                
            default:
                break;
        }
    }//GEN-LAST:event_jTabbedPaneOptionsStateChanged

    /**
     * Opens a chooser preset to the current TIN path, or to its folder, or to the project
     * directory. A bare name or an empty field has no parent, so getParentFile returns null and
     * the resulting exception is swallowed, leaving the chooser at its default folder.
     */
    private void jButtonTinFileActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonTinFileActionPerformed
    {//GEN-HEADEREND:event_jButtonTinFileActionPerformed
        JFileChooser fc = new JFileChooser();
        fc.setMultiSelectionEnabled(false);
        try
        {
            File fTest = new File(jTextFieldTinFile.getText().trim());
            if (fTest.exists())
            {
                fc.setSelectedFile(fTest);
            }
            else
            {
                if (fTest.getParentFile().exists())
                {
                    fc.setSelectedFile(fTest.getParentFile());
                }
                else
                {
                    // See if we can set the project directory from the WorkstationManager
                    File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectory();
                    if (projectDir != null)
                    {
                        fc.setCurrentDirectory(projectDir);
                    }
                }
            }
        }
        catch(Exception ex)
        {
            // do nothing
        }
        
        // 0 is JFileChooser.APPROVE_OPTION; the chosen file goes through the overwrite check with
        // updateTextField true, so the field changes only when the file is accepted.
        if (0 == fc.showDialog(this, "Select output file"))
        {
            File selectedFile = fc.getSelectedFile();
            checkTinFileSelection(selectedFile, true);
        }
    }//GEN-LAST:event_jButtonTinFileActionPerformed

    /**
     * A typed path is checked with updateTextField false, so declining the overwrite puts back the
     * last accepted or stored path, when there is one, instead of keeping the typed text.
     */
    private void jTextFieldTinFileFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_jTextFieldTinFileFocusLost
    {//GEN-HEADEREND:event_jTextFieldTinFileFocusLost
        File fTest = new File(jTextFieldTinFile.getText().trim());
        checkTinFileSelection(fTest, false);
    }//GEN-LAST:event_jTextFieldTinFileFocusLost

    /**
     * Every output-timing control refreshes the output feedback; the returned error list is
     * discarded here and counts only when validateOutputPanelOptions calls the method.
     */
    private void jComboBoxPMPRatioActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jComboBoxPMPRatioActionPerformed
    {//GEN-HEADEREND:event_jComboBoxPMPRatioActionPerformed
        updateOutputTextInfo();
    }//GEN-LAST:event_jComboBoxPMPRatioActionPerformed

    private void jComboBoxHyetographPostStormActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jComboBoxHyetographPostStormActionPerformed
    {//GEN-HEADEREND:event_jComboBoxHyetographPostStormActionPerformed
        updateOutputTextInfo();
    }//GEN-LAST:event_jComboBoxHyetographPostStormActionPerformed

    private void jComboBoxHyetographPreStormActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jComboBoxHyetographPreStormActionPerformed
    {//GEN-HEADEREND:event_jComboBoxHyetographPreStormActionPerformed
        updateOutputTextInfo();
    }//GEN-LAST:event_jComboBoxHyetographPreStormActionPerformed

    private void jSpinnerHyetographPostStormStateChanged(javax.swing.event.ChangeEvent evt)//GEN-FIRST:event_jSpinnerHyetographPostStormStateChanged
    {//GEN-HEADEREND:event_jSpinnerHyetographPostStormStateChanged
        updateOutputTextInfo();
    }//GEN-LAST:event_jSpinnerHyetographPostStormStateChanged

    /**
     * The check boxes also toggle their own controls' enabled state after the timeline text is
     * redrawn.
     */
    private void jCheckBoxHyetographPostStormActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jCheckBoxHyetographPostStormActionPerformed
    {//GEN-HEADEREND:event_jCheckBoxHyetographPostStormActionPerformed
        updateOutputTextInfo();
        setVisualCuesOutputPanel();
    }//GEN-LAST:event_jCheckBoxHyetographPostStormActionPerformed

    private void jTextFieldPMPRatioFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_jTextFieldPMPRatioFocusLost
    {//GEN-HEADEREND:event_jTextFieldPMPRatioFocusLost
        updateOutputTextInfo();
    }//GEN-LAST:event_jTextFieldPMPRatioFocusLost

    private void jSpinnerPMPRatioStateChanged(javax.swing.event.ChangeEvent evt)//GEN-FIRST:event_jSpinnerPMPRatioStateChanged
    {//GEN-HEADEREND:event_jSpinnerPMPRatioStateChanged
        updateOutputTextInfo();
    }//GEN-LAST:event_jSpinnerPMPRatioStateChanged

    private void jSpinnerHyetographPreStormStateChanged(javax.swing.event.ChangeEvent evt)//GEN-FIRST:event_jSpinnerHyetographPreStormStateChanged
    {//GEN-HEADEREND:event_jSpinnerHyetographPreStormStateChanged
        updateOutputTextInfo();
    }//GEN-LAST:event_jSpinnerHyetographPreStormStateChanged

    private void jCheckBoxApplyPMPRatioActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jCheckBoxApplyPMPRatioActionPerformed
    {//GEN-HEADEREND:event_jCheckBoxApplyPMPRatioActionPerformed
        updateOutputTextInfo();
        setVisualCuesOutputPanel();
    }//GEN-LAST:event_jCheckBoxApplyPMPRatioActionPerformed

    private void jCheckBoxHyetographPreStormActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jCheckBoxHyetographPreStormActionPerformed
    {//GEN-HEADEREND:event_jCheckBoxHyetographPreStormActionPerformed
        updateOutputTextInfo();
        setVisualCuesOutputPanel();
    }//GEN-LAST:event_jCheckBoxHyetographPreStormActionPerformed

    private void militaryDateTimeFieldPMPStartFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_militaryDateTimeFieldPMPStartFocusLost
    {//GEN-HEADEREND:event_militaryDateTimeFieldPMPStartFocusLost
        updateOutputTextInfo();
    }//GEN-LAST:event_militaryDateTimeFieldPMPStartFocusLost

    /**
     * Uses the same preset logic as the TIN browser, but the chosen path is written straight into
     * the field with no overwrite prompt or other check.
     */
    private void jButtonBrowseForLogfileActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonBrowseForLogfileActionPerformed
    {//GEN-HEADEREND:event_jButtonBrowseForLogfileActionPerformed
        JFileChooser fc = new JFileChooser();
        fc.setMultiSelectionEnabled(false);
        try
        {
            File fTest = new File(jTextFieldLogfile.getText().trim());
            if (fTest.exists())
            {
                fc.setSelectedFile(fTest);
            }
            else
            {
                if (fTest.getParentFile().exists())
                {
                    fc.setSelectedFile(fTest.getParentFile());
                }
                else
                {
                    // See if we can set the project directory from the WorkstationManager
                    File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectory();
                    if (projectDir != null)
                    {
                        fc.setCurrentDirectory(projectDir);
                    }
                }
            }
        }
        catch(Exception ex)
        {
            // do nothing
        }
        if (0 == fc.showDialog(this, "Select log file"))
        {
            File selectedFile = fc.getSelectedFile();
            jTextFieldLogfile.setText(selectedFile.getAbsolutePath());
        }
    }//GEN-LAST:event_jButtonBrowseForLogfileActionPerformed

    /**
     * Only enables or disables the log controls; the log level and path are read when options are
     * saved.
     */
    private void jCheckBoxLogToFileActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jCheckBoxLogToFileActionPerformed
    {//GEN-HEADEREND:event_jCheckBoxLogToFileActionPerformed
        setVisualCuesOutputPanel();
    }//GEN-LAST:event_jCheckBoxLogToFileActionPerformed

    /**
     * Opens the pattern editor for the selected pattern with the workstation preference root and
     * the interval count for 72 hours; on OK the combo is rebuilt from preferences and the same
     * name is reselected, so the list reflects the preferences as they stand after the dialog.
     */
    private void jButtonTemporalDistributionActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonTemporalDistributionActionPerformed
    {//GEN-HEADEREND:event_jButtonTemporalDistributionActionPerformed
        StormAnalysis.AllowableHyetographIntervals hyetInterval = (StormAnalysis.AllowableHyetographIntervals)(jComboBoxTemporalDistributionInterval.getSelectedItem());
        PatternDef pd = (PatternDef)(jComboBoxTemporalDistribution.getSelectedItem());
        String rootPreferencesPath = WorkstationManager.getWorkstationManager().getRootPreferencesPath();
        PatternEditorDialog ped = new PatternEditorDialog(SwingUtilities.windowForComponent(this), true, pd, Preferences.userRoot().node(rootPreferencesPath), (int)(259200000L / hyetInterval.getMs()), false);
        ped.setVisible(true);
        ped.setLocationRelativeTo(this);
        if (ped.getExitOption() == JOptionPane.OK_OPTION)
        {
            populatePatternComboBox(pd.getName());
        }
        // Enable states are refreshed whether or not the dialog was accepted.
        setVisualCuesComputationPanel();
    }//GEN-LAST:event_jButtonTemporalDistributionActionPerformed

    /**
     * Ignores its argument, which lets the interval handler call it with null to redraw the
     * current pattern's ordinals.
     */
    private void jComboBoxTemporalDistributionActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jComboBoxTemporalDistributionActionPerformed
    {//GEN-HEADEREND:event_jComboBoxTemporalDistributionActionPerformed
        if (_initializing) return;
        PatternDef pdSel = (PatternDef)(jComboBoxTemporalDistribution.getSelectedItem());
        hyetographPanel1.setDecayArray(pdSel.getOrdinalOrdering());
    }//GEN-LAST:event_jComboBoxTemporalDistributionActionPerformed

    /**
     * Opens a shapefile chooser and selects the picked file in the basin combo. The start folder
     * is the current selection's parent, else LastDirToDisplay, else the project directory.
     */
    private void jButtonBasinFileActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonBasinFileActionPerformed
    {//GEN-HEADEREND:event_jButtonBasinFileActionPerformed
        File fParent = null;
        Object currentSel = jComboBoxBasinFiles.getSelectedItem();
        
        try
        {
            if (currentSel != null)
            {
                // Relies on the reader's toString being its file path, the same assumption
                // updateComputationPanelOptions makes when it stores the basin file name.
                fParent = (new File(currentSel.toString())).getParentFile();
            }
        }
        catch(Exception ex)
        {
            fParent = null;
        }
        
        if (fParent == null && LastDirToDisplay != null)
        {
            fParent = new File(LastDirToDisplay);
        }
        else
        {
            if (fParent == null)
            {
                // See if we can set the project directory from the WorkstationManager
                fParent = WorkstationManager.getWorkstationManager().getProjectDirectory();
            }
        }
        
        JFileChooser fc = new JFileChooser();
        if (fParent != null)
        {
            fc.setCurrentDirectory(fParent);
        }
        fc.setMultiSelectionEnabled(false);
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setFileFilter(new MapFileFilter());
        if (fc.showDialog(this, "Select ShapeFile") == JFileChooser.APPROVE_OPTION)
        {
            // If no reader can be created for the picked file, the index is -1 and
            // setSelectedIndex(-1) clears the selection.
            int idx = adjustShapefileList(fc.getSelectedFile().getAbsolutePath());
            jComboBoxBasinFiles.setSelectedIndex(idx);
            // Remembered even when the reader could not be created, so the next browse starts in
            // the same folder.
            LastDirToDisplay = fc.getSelectedFile().getParent();
        }
    }//GEN-LAST:event_jButtonBasinFileActionPerformed

    /**
     * Left empty: the chosen column is read from the combo only when options are saved.
     */
    private void jComboBoxSubbasinDbfColumnActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jComboBoxSubbasinDbfColumnActionPerformed
    {//GEN-HEADEREND:event_jComboBoxSubbasinDbfColumnActionPerformed
    }//GEN-LAST:event_jComboBoxSubbasinDbfColumnActionPerformed

    /**
     * Rebuilds the pattern list for the new interval count, trying to keep the current pattern by
     * name, then redraws the preview from the selection.
     */
    private void jComboBoxTemporalDistributionIntervalActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jComboBoxTemporalDistributionIntervalActionPerformed
    {//GEN-HEADEREND:event_jComboBoxTemporalDistributionIntervalActionPerformed
        if (_initializing) return;
        PatternDef pdSel = (PatternDef)(jComboBoxTemporalDistribution.getSelectedItem());
        // With nothing selected, null makes populatePatternComboBox fall back to the default
        // pattern for the new interval.
        populatePatternComboBox(pdSel == null ? null : pdSel.getName());
        jComboBoxTemporalDistributionActionPerformed(null);
    }//GEN-LAST:event_jComboBoxTemporalDistributionIntervalActionPerformed

    /**
     * Fills an empty TIN field and an empty log field with names in the project directory, built
     * from the text before the first dot of the shapefile name plus a general or local suffix
     * chosen by storm type: basin.shp for a general storm gives basin.hmr55a.general and
     * basin.log.general. Fields that already hold text are left alone.
     */
    private void jTabbedPaneOptionsFocusGained(java.awt.event.FocusEvent evt)//GEN-FIRST:event_jTabbedPaneOptionsFocusGained
    {//GEN-HEADEREND:event_jTabbedPaneOptionsFocusGained
        try
        {
            File projectDir = WorkstationManager.getWorkstationManager().getProjectDirectory();
            if (jTextFieldTinFile.getText().trim().isEmpty())
            {
                TinMetaDataHMR55a metaData = (TinMetaDataHMR55a)(_tinGrid.getTINMetaData());
                Object shapefileObj = jComboBoxBasinFiles.getSelectedItem();
                // With no selection, new File(null) throws NullPointerException, which ends the
                // whole method in the empty catch and leaves any empty field unchanged.
                File shapefile = new File(shapefileObj == null ? null : shapefileObj.toString());
                if (shapefile.exists())
                {
                    String [] nameParts = shapefile.getName().split("\\.");
                    // A null project directory makes File resolve the name against the working
                    // directory; any storm type other than General gets the local suffix.
                    File fTin = new File(projectDir, nameParts[0] + ".hmr55a." + (metaData.getStormType() == TinMetaDataHMR55a.StormType.General ? "general" : "local"));
                    jTextFieldTinFile.setText(fTin.getAbsolutePath());
                }
            }

            if (jTextFieldLogfile.getText().trim().isEmpty())
            {
                TinMetaDataHMR55a metaData = (TinMetaDataHMR55a)(_tinGrid.getTINMetaData());
                Object shapefileObj = jComboBoxBasinFiles.getSelectedItem();
                File shapefile = new File(shapefileObj == null ? null : shapefileObj.toString());
                if (shapefile.exists())
                {
                    String [] nameParts = shapefile.getName().split("\\.");
                    File fTin = new File(projectDir, nameParts[0] + ".log." + (metaData.getStormType() == TinMetaDataHMR55a.StormType.General ? "general" : "local"));
                    jTextFieldLogfile.setText(fTin.getAbsolutePath());
                }
            }
        }
        catch(Exception ex)
        {
            
        }
    }//GEN-LAST:event_jTabbedPaneOptionsFocusGained

    private void jComboBoxBasinFilesActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jComboBoxBasinFilesActionPerformed
    {//GEN-HEADEREND:event_jComboBoxBasinFilesActionPerformed
        if (_initializing) return;
        // shapefileChanged is queued with invokeLater, so it runs after the current event dispatch
        // finishes rather than inside the combo's listener call.
        SwingUtilities.invokeLater(new Runnable() {public void run() {
            shapefileChanged();
        }});
    }//GEN-LAST:event_jComboBoxBasinFilesActionPerformed

    /**
     * Rebuilds the html timeline in the output feedback pane and returns errors for it. The PMP
     * spans three Days units from its start, and a ratioed window of the same length starts the
     * chosen offset earlier. A zeroed pre-storm span ends at the ratio start or, without a ratio,
     * at the PMP start, and a zeroed post-storm span follows the PMP end. Any exception replaces
     * the pane with one generic message and one severe error.
     */
    private List<ErrorMessage> updateOutputTextInfo()
    {
        List<ErrorMessage> errors = new ArrayList<>();
        try
        {
            StringBuilder sb = new StringBuilder();
            sb.append("<html>");
            
            Date pmpDateStart = militaryDateTimeFieldPMPStart.getDate();
            // Without a start date no timeline can be computed, so this is the only line shown and
            // the only error returned.
            if (pmpDateStart == null)
            {
                final String s = "The starting date for the PMP hyetograph generation must be specified.";
                errors.add(new ErrorMessage(Level.SEVERE, s));
                sb.append("<b>").append(s).append("</b>");
            }
            else
            {
                Date preHyetDateStart = null;
                Date ratioPmpStartDate = null;
                Date ratioPmpEndDate = null;
                Date pmpDateEnd = new Date(pmpDateStart.getTime() + IDateTimeHelper.DURATIONCHOICES.Days.getMilliseconds() *3);
                Date postHyetDateEnd = null;
                
                double ratio = Double.NaN;
                if (jCheckBoxApplyPMPRatio.isSelected())
                {
                    // Example: a PMP start at day 10 00:00 with a 6-day offset gives a ratio
                    // window from day 4 to day 7, which ends before the PMP; a 2-day offset gives
                    // day 8 to day 11, which overlaps the PMP and is flagged below.
                    long timeMs = getDurationForSpinnerAndDropdown(jSpinnerPMPRatio, jComboBoxPMPRatio);
                    ratioPmpStartDate = new Date(pmpDateStart.getTime() - timeMs);
                    ratioPmpEndDate = new Date(ratioPmpStartDate.getTime() + IDateTimeHelper.DURATIONCHOICES.Days.getMilliseconds() *3);
                    try
                    {
                        // Unparsable text leaves ratio as NaN, which is reported as an invalid
                        // ratio further down.
                        ratio = Double.parseDouble(jTextFieldPMPRatio.getText().trim());
                    }
                    catch (Exception ex)
                    {
                        //do nothing
                    }
                }

                if (jCheckBoxHyetographPreStorm.isSelected())
                {
                    long timeMs = getDurationForSpinnerAndDropdown(jSpinnerHyetographPreStorm, jComboBoxHyetographPreStorm);
                    // The pre-storm span is measured back from the ratio window when there is one,
                    // so it comes before both windows: a 1-day span before a ratio start at day 4
                    // zeroes day 3 to day 4.
                    if (ratioPmpStartDate != null)
                    {
                        preHyetDateStart = new Date(ratioPmpStartDate.getTime() - timeMs);
                    }
                    else
                    {
                        preHyetDateStart = new Date(pmpDateStart.getTime() - timeMs);
                    }
                }

                if (jCheckBoxHyetographPostStorm.isSelected())
                {
                    long timeMs = getDurationForSpinnerAndDropdown(jSpinnerHyetographPostStorm, jComboBoxHyetographPostStorm);
                    postHyetDateEnd = new Date(pmpDateEnd.getTime() + timeMs);
                }
                
                // Dates print as day, abbreviated month, year, then hours, minutes and the zone
                // name, all in the panel's time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("ddMMMyyyy HHmm z");
                sdf.setTimeZone(_timezone);
                
                // A zero duration makes the pre-storm start equal its end, which is treated the
                // same as having no pre-storm span and prints nothing.
                if (preHyetDateStart == null || preHyetDateStart.equals(ratioPmpStartDate == null ? pmpDateStart : ratioPmpStartDate))
                {
                    // do nothing, there is no pre-storm period
                }
                else
                {
                    sb.append("Hyetograph ordinals from ").append(sdf.format(preHyetDateStart)).append(" up to ").append(sdf.format(ratioPmpStartDate == null ? pmpDateStart : ratioPmpStartDate)).append(" will be set to 0.0.<br>");
                }
    
                if (ratioPmpStartDate != null)
                {
                    // An invalid ratio still prints the window, only without a percentage, next to
                    // a bold error and a severe entry.
                    if (Double.isNaN(ratio))
                    {
                        sb.append("<b>Error. Hyetograph ratio is invalid</b><br>");
                        errors.add(new ErrorMessage(Level.SEVERE, "The hyetograph ratio on the output tab is invalid."));
                        sb.append("Hyetograph ordinals from ").append(sdf.format(ratioPmpStartDate)).append(" up to ").append(sdf.format(ratioPmpEndDate)).append(" will be ratioed.<br>");
                    }
                    else
                    {
                        // Values within FLOAT_EPSILON of 0.5 pass silently, and any other ratio
                        // adds a bold note but no error. The percentage is the ratio times 100
                        // with two decimals, so 0.5 prints 50.00%.
                        if (Math.abs(ratio - 0.5) > hec.metvue.util.primitives.Util.FLOAT_EPSILON)
                        {
                            sb.append("<b>Note. Hyetograph ratio is usually .5</b><br>");
                        }
                        sb.append("Hyetograph ordinals from ").append(sdf.format(ratioPmpStartDate)).append(" up to ").append(sdf.format(ratioPmpEndDate)).append(" will be ratioed to ").append(String.format("%.2f", ratio * 100.)).append("% of the PMP.<br>");
                    }
                    // Overlap is an error only when the ratio window ends strictly after the PMP
                    // start; ending exactly at it is allowed, as with a 3-day offset.
                    if (ratioPmpEndDate.after(pmpDateStart))
                    {
                        final String s = "The ending date for the ratioed hyetograph occurs after the start date for the actual PMP hyetograph.";
                        sb.append("<b>").append(s).append("</b><br>");
                        errors.add(new ErrorMessage(Level.SEVERE, s));
                    }
                }
                sb.append("Hyetograph ordinals from ").append(sdf.format(pmpDateStart)).append(" up to ").append(sdf.format(pmpDateEnd)).append(" will contain the PMP<br>");
                
                // Same rule as for the pre-storm span: a zero post-storm duration prints nothing.
                if (postHyetDateEnd == null || postHyetDateEnd.equals(pmpDateEnd))
                {
                    // do nothing, there is no post-storm period
                }
                else
                {
                    sb.append("Hyetograph ordinals after ").append(sdf.format(pmpDateEnd)).append(" up to ").append(sdf.format(postHyetDateEnd)).append(" will be set to 0.0.<br>");
                }
            }
            sb.append("</html>");
            jTextPaneFeedbackOutputPane.setText(sb.toString());
        }
        catch (Exception ex)
        {
            final String s = "Invalid hyetograph output settings";
            jTextPaneFeedbackOutputPane.setText("<html>" + s + "</html>");
            errors.add(new ErrorMessage(Level.SEVERE, s));
        }
        
        return errors;
    }

    /**
     * Reloads everything tied to the selected basin shapefile: the shapefile notes, the checksum,
     * the cached geometry and the subbasin column dropdown, then refreshes the cues. A null
     * selection clears the cache and leaves a single note.
     */
    private void shapefileChanged()
    {
        TinMetaDataHMR55a metaData = (TinMetaDataHMR55a)(_tinGrid.getTINMetaData());

        Object selectedItem = jComboBoxBasinFiles.getSelectedItem();
        _shapefileMessages = "";
        // Reset together with the notes, so an empty or failed selection leaves 0, meaning no
        // geometry.
        _shapefileChecksum = 0;
        if (selectedItem == null)
        {
            _shapefileMessages = "Shape file not specified.\r\n";
            _cachedShapefileGeometry = null;
            setVisualCues();
            return;
        }
        
        IVectorDataReader newShapefile = (IVectorDataReader)(selectedItem);

        try
        {
            int shapefileChecksum = newShapefile.getChecksum();
            if (_shapefileChecksum != shapefileChecksum)
            {
                _shapefileChecksum = shapefileChecksum;
                _cachedShapefileGeometry = new CachedShapefileGeometry(newShapefile, StormAnalysis._computationCC, null);
            }
        }
        catch(Exception ex)
        {
            // A read failure is logged at SEVERE, reported in the feedback pane with the exception
            // message, and leaves checksum 0 and no cached geometry.
            Logger.getLogger(StormAnalysisPanelGeneralStorm.class.getName()).log(Level.SEVERE, newShapefile.toString() + " could not be processed", ex);
            _shapefileMessages = newShapefile.toString() + " could not be processed. Error is: " + ex.getMessage() + "\r\n";
            _shapefileChecksum = 0;
            _cachedShapefileGeometry = null;
        }
        // Runs even after a failure; if the reader cannot list shapes, that method empties the
        // dropdown instead.
        updateSubbasinColumnNameDropdown(newShapefile);

        if (newShapefile == null) return;
        setVisualCues();
    }
    
    /**
     * Validates first and writes nothing when any check fails, so a failed check leaves metadata
     * untouched; the error list is discarded, so callers that need the messages call
     * validateOptions themselves. Validation also fills default file names and redraws the output
     * feedback.
     */
    public boolean updateStormOptions()
    {
        // Update HMR55a options
        if (validateOptions(new ArrayList<>()) == false) return false;
        updateComputationPanelOptions();
        updateOutputOptions();
        return true;
    }

    /**
     * Copies the computation tab into metadata. It dereferences the basin, interval and pattern
     * selections without null checks, which validation has confirmed are set; the pattern's
     * ordinals are stored converted to the interval's count in 72 hours, for example 288 for 15
     * minutes.
     */
    private void updateComputationPanelOptions()
    {
        TinMetaDataHMR55a metaData = (TinMetaDataHMR55a)(_tinGrid.getTINMetaData());
        Object selectedItem = jComboBoxBasinFiles.getSelectedItem();
        metaData.setBasinFileName(selectedItem.toString());
        metaData.setSubbasinNameColumn((String)(jComboBoxSubbasinDbfColumn.getSelectedItem()));
        metaData.setBasinFileChecksum(_shapefileChecksum);

        StormAnalysis.AllowableHyetographIntervals interval = (StormAnalysis.AllowableHyetographIntervals)(jComboBoxTemporalDistributionInterval.getSelectedItem());
        metaData.setHyetIntervalMs(interval.getMs());
        PatternDef patternDef = (PatternDef)(jComboBoxTemporalDistribution.getSelectedItem());
        metaData.setHyetDistributionName(patternDef.getName());
        metaData.setHyetOrdinalOrder(PatternDef.convertOrdinalsToNewCount(patternDef.getOrdinalOrdering(), (int)(259200000L / interval.getMs())));
        
    }
    
    /**
     * Copies the output tab into metadata. An unparsable ratio is stored as 0 and a missing PMP
     * start as a fixed fallback date from the deprecated Date(year, month, day) constructor; the
     * TIN text becomes a new TinFileObject storage object.
     */
    private void updateOutputOptions()
    {
        TinMetaDataHMR55a metaData = (TinMetaDataHMR55a)(_tinGrid.getTINMetaData());
        metaData.setLogToFile(jCheckBoxLogToFile.isSelected());
        metaData.setLogLevel(getLogLevel());
        metaData.setLogFile(jTextFieldLogfile.getText().trim());
        metaData.setLogToScreen(jCheckBoxLogToScreen.isSelected());
        
        metaData.setOutputHyetPreStormOrdinals(jCheckBoxHyetographPreStorm.isSelected());
        metaData.setOutputHyetPreStormDurationMs(getDurationForSpinnerAndDropdown(jSpinnerHyetographPreStorm, jComboBoxHyetographPreStorm));
        metaData.setOutputPmpRatio(jCheckBoxApplyPMPRatio.isSelected());
        try
        {
            metaData.setOutputPmpRatioRatio(Double.parseDouble(jTextFieldPMPRatio.getText().trim()));
        }
        catch (Exception ex)
        {
            metaData.setOutputPmpRatioRatio(0.);
        }
        metaData.setOutputPmpRatioTimespanOffsetMs(getDurationForSpinnerAndDropdown(jSpinnerPMPRatio, jComboBoxPMPRatio));
        metaData.setOutputPmpStartDate(militaryDateTimeFieldPMPStart.getDate() == null ? new Date(100,0,1) : militaryDateTimeFieldPMPStart.getDate());
        
        metaData.setOutputHyetPostStormOrdinals(jCheckBoxHyetographPostStorm.isSelected());
        metaData.setOutputHyetPostStormDurationMs(getDurationForSpinnerAndDropdown(jSpinnerHyetographPostStorm, jComboBoxHyetographPostStorm));
        
        metaData.setStorageObject(new TinFileObject(jTextFieldTinFile.getText().trim()));
    }
    
    /**
     * Shows a millisecond duration as a count and a unit: the unit is getLargestIntegralDuration's
     * choice for durMs and the count is durMs divided by that unit's milliseconds, so 7,200,000 ms
     * with an hour unit shows 2. The long value autoboxes to Long, matching the spinner models.
     */
    private void setDurationForSpinnerAndDropdown(long durMs, JSpinner spinner, JComboBox<IDateTimeHelper.DURATIONCHOICES> comboBox)
    {
        IDateTimeHelper.DURATIONCHOICES dur = IDateTimeHelper.DURATIONCHOICES.getLargestIntegralDuration(durMs);
        long value = durMs / dur.getMilliseconds();
        spinner.setValue(value);
        comboBox.setSelectedItem(dur);
    }
    
    /**
     * Inverse of setDurationForSpinnerAndDropdown: the count times the unit's milliseconds, so 2
     * hours gives 7,200,000. A unit must be selected, otherwise the null unit throws
     * NullPointerException.
     */
    private long getDurationForSpinnerAndDropdown(JSpinner spinner, JComboBox<IDateTimeHelper.DURATIONCHOICES> comboBox)
    {
        long value = (Long)(spinner.getValue());
        IDateTimeHelper.DURATIONCHOICES dur = (IDateTimeHelper.DURATIONCHOICES)(comboBox.getSelectedItem());
        return value * dur.getMilliseconds();
    }

    /**
     * Maps the combo text, compared in lower case, to a logging Level: Detailed is FINE, Debug is
     * FINEST, and Normal or any other text is INFO.
     */
    private Level getLogLevel()
    {
        Level level;
        switch (jComboBoxLogLevel.getSelectedItem().toString().toLowerCase())
        {
            case "detailed" :
                level = Level.FINE;
                break;

            case "debug" :
                level = Level.FINEST;
                break;

            case "normal" :
            default :
                level = Level.INFO;
                break;
        }
        
        return level;
    }
    
    /**
     * Picks the combo entry by intValue thresholds: FINEST (300) or lower gives Debug, up to FINE
     * (500) gives Detailed, and up to INFO (800) gives Normal, so FINER (400) becomes Detailed and
     * CONFIG (700) becomes Normal. WARNING and above select nothing and leave the combo as it was.
     */
    private void setLogLevel(Level level)
    {    
        if (level.intValue() <= Level.FINEST.intValue())
        {
            jComboBoxLogLevel.setSelectedItem("Debug");
        }
        else
        {
            if (level.intValue() <= Level.FINE.intValue())
            {
                jComboBoxLogLevel.setSelectedItem("Detailed");
            }
            else
            {
                if (level.intValue() <= Level.INFO.intValue())
                {
                    jComboBoxLogLevel.setSelectedItem("Normal");
                }
            }
        }
    }

    /**
     * Both checks run before the results are combined, unlike a short-circuit &&, so errors from
     * both tabs land in the list; the result is true only when neither check added an error.
     */
    public boolean validateOptions(List<ErrorMessage> errors)
    {
        boolean b1 = validateComputationPanelOptions(errors);
        boolean b3 = validateOutputPanelOptions(errors);
        return b1 && b3;
    }

    /**
     * Success means this call added no errors, judged by list size, so errors already in the list
     * do not count against it.
     */
    private boolean validateComputationPanelOptions(List<ErrorMessage> errors)
    {
        int errorCountOrig = errors.size();
        try
        {
            IVectorDataReader shapefile = (IVectorDataReader) jComboBoxBasinFiles.getSelectedItem();
            if (shapefile == null)
            {
                // A null selection is thrown so that it shares the catch with a ClassCastException
                // from the cast, and both give the same message.
                throw new Exception();
            }
        }
        catch(Exception ex)
        {
            errors.add(new ErrorMessage(Level.SEVERE, "The shape file name supplied is invalid."));
        }

        // Each dropdown must have a selection; these checks back the unguarded dereferences in
        // updateComputationPanelOptions.
        if (jComboBoxSubbasinDbfColumn.getSelectedIndex() < 0)
        {
            errors.add(new ErrorMessage(Level.SEVERE, "The column name from the DBF file to use for naming must be defined."));
        }
        
        if (jComboBoxTemporalDistributionInterval.getSelectedIndex() < 0)
        {
            errors.add(new ErrorMessage(Level.SEVERE, "A valid hyetograph interval must be selected."));
        }
        
        if (jComboBoxTemporalDistribution.getSelectedIndex() < 0)
        {
            errors.add(new ErrorMessage(Level.SEVERE, "A valid hyetograph pattern must be selected."));
        }
        return errorCountOrig == errors.size();
    }

    /**
     * Checks the log and TIN paths, that they differ, and the hyetograph timeline. The
     * default-filling call runs first, so an untouched form is judged on the names it would
     * receive.
     */
    private boolean validateOutputPanelOptions(List<ErrorMessage> errors)
    {
        int errorCountOrig = errors.size();
        jTabbedPaneOptionsFocusGained(null); // fills in the default TIN and log file names, as showing the tabs does
        if (jCheckBoxLogToFile.isSelected())
        {
            File f = new File(jTextFieldLogfile.getText().trim());
            try
            {
                // getCanonicalPath only checks that the path can be resolved; it neither creates
                // the file nor tests write access.
                f.getCanonicalPath();
            }
            catch (Exception ex)
            {
                errors.add(new ErrorMessage(Level.SEVERE, "Logging is enabled but the logfile '" + jTextFieldLogfile.getText().trim() + "' is invalid."));
            }
        }

        final String filename = jTextFieldTinFile.getText().trim();
        if (filename.isEmpty())
        {
            errors.add(new ErrorMessage(Level.SEVERE, "A Control/TIN file must be specified."));
        }
        else
        {
            // This is just to see if the file can possibly be saved
            File f = new File(jTextFieldTinFile.getText().trim());
            try
            {
                f.getCanonicalPath();
            }
            catch (Exception ex)
            {
                errors.add(new ErrorMessage(Level.SEVERE, "The Control/TIN file '" + jTextFieldTinFile.getText().trim() + "' is invalid."));
            }
        }

        // An exact string comparison, made only while logging to a file.
        if (jCheckBoxLogToFile.isSelected() && jTextFieldLogfile.getText().equals(filename))
        {
            errors.add(new ErrorMessage(Level.SEVERE, "A Control/TIN file must be different from the log file name."));
        }
        
        // Timeline errors, such as a missing PMP start or an overlapping ratio window, are added
        // here; the call also redraws the output feedback pane.
        errors.addAll(updateOutputTextInfo());
        return errorCountOrig == errors.size();
    }
    
    /**
     * Returns the grid to the caller; while it is still the instance given to the constructor, its
     * TIN points are first replaced by an empty list using the metadata's getStorageToLLConverter
     * result. Any Exception or Error from that call is swallowed, so the grid is returned
     * regardless.
     */
    public HMR55aGrid getTinGrid()
    {
        if (_tinGrid == _originalTinGrid)
        {
            try
            {
                _tinGrid.setTinPoints(new ArrayList<>(), 0, 0, true, true, _tinGrid.getTINMetaData().getStorageToLLConverter());
            }
            catch (Exception ex)
            {
                // do nothing
            }
            catch(java.lang.Error err)
            {
                // do nothing
            }
        }
        
        return _tinGrid;
    }

    /**
     * Rebuilds the subbasin column dropdown from the DBF attributes of layer 0: the column set
     * comes from the first shape and is sorted alphabetically, and columns whose values repeat
     * across shapes are removed and listed in the tooltip and the shapefile notes. Example: values
     * A, B, C under NAME and x, x, y under TYPE keep NAME and drop TYPE.
     */
    private void updateSubbasinColumnNameDropdown(IVectorDataReader shapefile)
    {
        try
        {
            StringBuilder sb = new StringBuilder();
            // An empty layer makes get(0) throw, so the catch below empties the dropdown.
            List<? extends Object> shapes = shapefile.getShapesForLayer(0);
            Map<String, Object> segmentMetaData = shapefile.getShapeMetadataAsMap(shapes.get(0));
            Vector<String> dbfColumns = new Vector<>();
            for (Map.Entry<String, Object> seg : segmentMetaData.entrySet())
            {
                dbfColumns.add(seg.getKey());
            }
            Collections.sort(dbfColumns);
            
            // Drop every column whose values are not unique across the shapes
            Map<String, Set<Object>> columnValues = new HashMap<>();
            Set<String> columnsWithDups = new HashSet<>();
            for (Object shape : shapes)
            {
                segmentMetaData = shapefile.getShapeMetadataAsMap(shape);
                for (Map.Entry<String, Object> seg : segmentMetaData.entrySet())
                {
                    // Once a column repeats it is skipped, so it is reported only once.
                    if (columnsWithDups.contains(seg.getKey())) continue;
                    Set<Object> set = columnValues.get(seg.getKey());
                    if (set == null)
                    {
                        set = new HashSet<>();
                        columnValues.put(seg.getKey(), set);
                    }
                    if (set.contains(seg.getValue()))
                    {
                        dbfColumns.remove(seg.getKey());
                        columnsWithDups.add(seg.getKey());
                        sb.append(seg.getKey()).append("<br>");
                    }
                    else
                    {
                        set.add(seg.getValue());
                    }
                }
            }
            
            jComboBoxSubbasinDbfColumn.setModel(new DefaultComboBoxModel<>(dbfColumns));
            if (sb.length() > 0)
            {
                String sTemp = "<html>The following columns cannot be used for reference<br>as they contain duplicate values in the table:<br>" + sb.toString() + "</html>";
                jComboBoxSubbasinDbfColumn.setToolTipText(sTemp);
                // The html tooltip text is reused in plain form for the plain-text feedback pane:
                // each html break becomes a space and the closing tag becomes a line break.
                _shapefileMessages = _shapefileMessages + sTemp.replace("<html>", "").replace("<br>", " ").replace("</html>","\r\n");
            }
            else
            {
                jComboBoxSubbasinDbfColumn.setToolTipText("");
            }

            // Sometimes the cached Column value does not appear in the drop down list
            if (dbfColumns.contains(_lastGoodDbfColumnName))
            {
                jComboBoxSubbasinDbfColumn.setSelectedItem(_lastGoodDbfColumnName);
            }
            else
            {
                int idxToUse = -1;
                // Without the remembered column, the first of NAME, ID and LOCATION that is
                // present, ignoring case, wins, in that order of preference.
                String[] nameHierarchy = {"NAME", "ID", "LOCATION"};
                for(int j = 0; j < nameHierarchy.length && idxToUse < 0; j++)
                {
                    for(int i = 0; i < dbfColumns.size() && idxToUse < 0; i++)
                    {
                        if (dbfColumns.get(i).equalsIgnoreCase(nameHierarchy[j]))
                        {
                            idxToUse = i;
                        }
                    }
                }
                // The next choice is the first column holding a String in segmentMetaData, which
                // at this point belongs to the last shape scanned by the duplicate loop; failing
                // that, index 0. If every column was dropped, index 0 is out of range and the
                // exception lands in the catch.
                for(int i = 0; i < dbfColumns.size() && idxToUse < 0; i++)
                {
                    Object o = segmentMetaData.get(dbfColumns.get(i));
                    if (o != null && o instanceof String) idxToUse = i;
                }
                if (idxToUse < 0) idxToUse = 0;
                jComboBoxSubbasinDbfColumn.setSelectedIndex(idxToUse);
            }
        }
        catch(Exception ex)
        {
            // On failure the current selection is kept as the preferred column before the model is
            // emptied, so a later successful rebuild can reselect it.
            _lastGoodDbfColumnName = (String)(jComboBoxSubbasinDbfColumn.getSelectedItem());
            jComboBoxSubbasinDbfColumn.setModel(new DefaultComboBoxModel<>(new Vector()));
        }
    }

    /**
     * Decides whether a chosen TIN path needs an overwrite confirmation. A path that equals the
     * stored file or one already accepted is taken without asking. Declining to overwrite a typed
     * path restores the last accepted text; declining a browsed path leaves the text as it was. A
     * path is only remembered as accepted when the file is new or the overwrite is confirmed.
     */
    private void checkTinFileSelection(File selectedFile, boolean updateTextField)
    {
        TinMetaDataHMR55a metaData = (TinMetaDataHMR55a)(_tinGrid.getTINMetaData());
        // File.equals compares abstract paths, not canonical ones, so the same file written two
        // different ways counts as a different path and gets the overwrite prompt when it exists.
        if (metaData.getStorageObject() != null && metaData.getStorageObject() instanceof TinFileObject)
        {
            File fCur = ((TinFileObject)(metaData.getStorageObject())).getFile();
            if (selectedFile.equals(fCur))
            {
                if (updateTextField)
                {
                    jTextFieldTinFile.setText(selectedFile.getAbsolutePath());
                }
                return;
            }
        }
        
        if (_cachedTinFileOk != null)
        {
            File fCur = new File(_cachedTinFileOk);
            if (selectedFile.equals(fCur))
            {
                if (updateTextField)
                {
                    jTextFieldTinFile.setText(selectedFile.getAbsolutePath());
                }
                return;
            }
        }
        
        // showConfirmDialog returns 0 for Yes; the branch is taken when the file exists and the
        // answer is No or the dialog is closed.
        if (selectedFile.exists() && (selectedFile.exists() && 0 != JOptionPane.showConfirmDialog(this, "File " + selectedFile.getAbsolutePath() + " exists.\r\nAre you sure you want to overwrite it?", "File exists", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)))
        {
            if (!updateTextField)
            {
                // When neither an accepted path nor a file-backed stored path exists, the typed
                // text stays as it is.
                if (_cachedTinFileOk != null)
                {
                    jTextFieldTinFile.setText(_cachedTinFileOk);
                }
                else
                {
                    if (metaData.getStorageObject() != null && metaData.getStorageObject() instanceof TinFileObject)
                    {
                        jTextFieldTinFile.setText(((TinFileObject)(metaData.getStorageObject())).getFile().getAbsolutePath());
                    }
                }
            }
        }
        else
        {
            // the File either does not exist or could be overwritten if desired
            _cachedTinFileOk = selectedFile.getAbsolutePath();
            if (updateTextField)
            {
                jTextFieldTinFile.setText(selectedFile.getAbsolutePath());
            }
        }
    }
    

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroupElevationChoice;
    /**
     * Preview of the selected pattern's ordinals, fed through setDecayArray.
     */
    private hec.metvue.gui.dialogs.hyetograph.HyetographPanel hyetographPanel1;
    private javax.swing.JButton jButtonBasinFile;
    /**
     * Declared public, unlike the other widgets, so code outside this class can reach it.
     */
    public javax.swing.JButton jButtonBrowseForLogfile;
    private javax.swing.JButton jButtonTemporalDistribution;
    private javax.swing.JButton jButtonTinFile;
    private javax.swing.JCheckBox jCheckBoxApplyPMPRatio;
    private javax.swing.JCheckBox jCheckBoxHyetographPostStorm;
    private javax.swing.JCheckBox jCheckBoxHyetographPreStorm;
    private javax.swing.JCheckBox jCheckBoxLogToFile;
    private javax.swing.JCheckBox jCheckBoxLogToScreen;
    /**
     * Items are readers whose toString is treated as the shapefile path when the basin file name
     * is stored.
     */
    private javax.swing.JComboBox<IVectorDataReader> jComboBoxBasinFiles;
    private javax.swing.JComboBox<IDateTimeHelper.DURATIONCHOICES> jComboBoxHyetographPostStorm;
    private javax.swing.JComboBox<IDateTimeHelper.DURATIONCHOICES> jComboBoxHyetographPreStorm;
    private javax.swing.JComboBox<String> jComboBoxLogLevel;
    private javax.swing.JComboBox<IDateTimeHelper.DURATIONCHOICES> jComboBoxPMPRatio;
    /**
     * Holds DBF column names from updateSubbasinColumnNameDropdown; empty when the shapefile
     * cannot be read.
     */
    private javax.swing.JComboBox<String> jComboBoxSubbasinDbfColumn;
    private javax.swing.JComboBox<PatternDef> jComboBoxTemporalDistribution;
    /**
     * Items are the AllowableHyetographIntervals constants; their millisecond value sets the
     * ordinal count per 72 hours.
     */
    private javax.swing.JComboBox<StormAnalysis.AllowableHyetographIntervals> jComboBoxTemporalDistributionInterval;
    private javax.swing.JLabel jLabelBasinFile;
    private javax.swing.JLabel jLabelPMPRatio;
    private javax.swing.JLabel jLabelPMPRatio2;
    private javax.swing.JLabel jLabelPMPStart;
    private javax.swing.JLabel jLabelSubbasinDbfColumn;
    private javax.swing.JLabel jLabelTemporalDistribution;
    private javax.swing.JLabel jLabelTemporalDistributionInterval;
    private javax.swing.JLabel jLabelTinFile;
    private javax.swing.JPanel jPanelComputationOptions;
    private javax.swing.JPanel jPanelHyetographOutputOptions;
    private javax.swing.JPanel jPanelLoggingOptions;
    private javax.swing.JPanel jPanelOutputOptions;
    private javax.swing.JPanel jPanelTemporalDistribution;
    private javax.swing.JScrollPane jScrollPaneFeedbackComputationPane;
    private javax.swing.JScrollPane jScrollPaneFeedbackOutputPane;
    private javax.swing.JSpinner jSpinnerHyetographPostStorm;
    private javax.swing.JSpinner jSpinnerHyetographPreStorm;
    private javax.swing.JSpinner jSpinnerPMPRatio;
    private javax.swing.JTabbedPane jTabbedPaneOptions;
    private javax.swing.JTextField jTextFieldLogfile;
    private javax.swing.JTextField jTextFieldPMPRatio;
    private javax.swing.JTextField jTextFieldTinFile;
    /**
     * Plain-text pane showing the shapefile notes followed by the pattern notes.
     */
    private javax.swing.JTextPane jTextPaneFeedbackComputationPane;
    /**
     * HTML pane showing the timeline built by updateOutputTextInfo.
     */
    private javax.swing.JTextPane jTextPaneFeedbackOutputPane;
    private hec.metvue.util.gui.wrappers.MilitaryDateTimeField militaryDateTimeFieldPMPStart;
    // End of variables declaration//GEN-END:variables
}
