/*
 * Swing panel for choosing TIN data files in one of two ways: as an explicit list typed or browsed
 * into a text area (static mode), or from a folder-and-mask pattern narrowed by time filters and
 * an aggregation type (dynamic mode). Every user action writes into a shared
 * TinProviderReadSettings and then calls startBackgroundFileSelector. That method launches
 * BackgroundFileSelector in dynamic mode, which runs GenericFileChecker over the mask, or
 * BackgroundFileChecker in static mode, which runs TINFactory aggregation checks over the listed
 * files. Workers post their results back through SwingUtilities.invokeLater, refreshing the file
 * list and the message area. Two flags keep workers and UI cue updates from running while the
 * constructor is still filling in the controls.
 */
package hec.metvue.plugins.tinprovider.genericfile;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.io.TinFileCache;
import hec.metvue.base.tin.io.TinFileInfo;
import hec.metvue.base.tin.io.checkers.GenericFileChecker;
import hec.metvue.gui.util.Util;
import hec.metvue.plugins.tinprovider.base.common.ITinSelector;
import hec.metvue.plugins.tinprovider.base.common.ReadConstraintsPanel;
import hec.metvue.plugins.tinprovider.base.common.TimeFilterPanel;
import hec.metvue.plugins.tinprovider.base.common.TinProviderReadSettings;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings.AggregationType;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings.TINSELECTIONTYPE;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.SoftHashMap;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class GenericFileSelectionEditor extends javax.swing.JPanel {

    //================================================================
    //    Member variables.
    //================================================================
    private boolean _isInitializing = false;
    /**
     * When false, startBackgroundFileSelector returns at once. The constructor sets it from its
     * argument only for the construction phase and sets it back to true afterwards, so later user
     * actions start workers.
     */
    private boolean _isOkToStartBackgroundSelector = true;
    /**
     * Text of the file list saved when the user switches to dynamic mode and put back when they
     * switch to static mode; it stays null until the first switch to dynamic.
     */
    private String _cachedSelectedFiles;
    /**
     * Time zone handed to the read-constraints and time-filter sub-panels; the constructor
     * replaces a null argument with the JVM default, so this is never null.
     */
    private final TimeZone _displayTimeZone;
    /**
     * Settings object that every handler writes into and that the workers read from; it is null
     * only after the no-argument constructor, which skips setDefaults and the first worker launch.
     */
    private TinProviderReadSettings _tinProviderReadSettings;
    private final IMapPanel _associatedMapPanel;
    /**
     * Thread of the most recently launched worker; every launch replaces it, whichever worker type
     * is started.
     */
    private Thread _fileSelectorThread = null;
    /**
     * Runnable of the most recent dynamic-mode worker; only dynamic launches replace it, and
     * startBackgroundFileSelector uses it to cancel the previous run.
     */
    private BackgroundFileSelector _backgroundFileSelector = null;
    /**
     * Files from the last dynamic selection run, or those passed to setSelectedFiles;
     * updateSelectedFiles renders this list into the text area, and a dynamic worker swaps in a
     * whole new list rather than editing this one.
     */
    private List<TinFileObject> _dataFilesFromBackgroundProcessor = new ArrayList<>();
    /**
     * Date-range information gathered per file, keyed by string and shared by reference with every
     * GenericFileChecker so later runs can reuse it; saveTinFileCache writes it to the persistent
     * cache when it is not empty.
     */
    private final Map<String, TinFileInfo> _cachedTinFileDateRangeInfo = new HashMap<>();
    /**
     * Second cache handed by reference to each GenericFileChecker together with the date-range
     * map, so it survives from one selection run to the next.
     */
    private final Map<String, Map<String, Long>> _lastWrittenDateCache = new SoftHashMap(false);
    /**
     * Callback object given to both sub-panels when they are built; it lets them rerun the
     * background worker, ask for the data type or read the default time zone. Field initializers
     * run before the constructor body, so it exists before initComponents uses it.
     */
    private TinFileSelector _selector = new TinFileSelector();

    //================================================================
    //    Constructor.
    //================================================================
    /**
     * Creates new form GenericFileSelectionEditor
     */
    public GenericFileSelectionEditor() {
        // Passes null settings, so the delegate constructor only builds the components and returns
        // before setDefaults, visual cues or any worker launch.
        this(TimeZone.getDefault(), null, null, false);
    }

    /*------------------------------------------------------------*/
    /**
     * Creates new form GenericFileSelectionEditor
     */
    public GenericFileSelectionEditor(final TimeZone displayTimeZone,
            TinProviderReadSettings tinProviderReadSettings,
            final IMapPanel associatedMapPanel,
            final boolean isOkToStartBackgroundSelector) {
        // Set first so that the control changes made in setDefaults, and the document-listener
        // callbacks they trigger, neither start workers nor run setVisualCues.
        _isInitializing = true;
        /*
         make sure the _isIntializing flag is reset just in case some bug errhandling
         may have trapped it or a method is aborted before reaching the end
         */
        try {
            _isOkToStartBackgroundSelector = isOkToStartBackgroundSelector;
            // A null time zone falls back to the JVM default.
            _displayTimeZone = displayTimeZone == null ? TimeZone.getDefault() : displayTimeZone;
            _tinProviderReadSettings = tinProviderReadSettings;
            _associatedMapPanel = associatedMapPanel;

            // initComponents passes _selector, the settings, the time zone and the map panel to
            // the sub-panel constructors, so these fields must be assigned before this call.
            initComponents();
            if (_tinProviderReadSettings == null) {
                // was just being constructed using default NetBeans ctor
                return;
            }
            // Copies the settings into the controls while workers are still suppressed.
            setDefaults();

            // Cleared before setVisualCues, which does nothing while this flag is set.
            _isInitializing = false;
            setVisualCues();
            // The first selection or validation run starts only if the caller allowed it.
            if (_isOkToStartBackgroundSelector) {
                startBackgroundFileSelector();
            }
            // Restored to true so that later user events always reach the worker launch.
            _isOkToStartBackgroundSelector = true;
        } finally {
            // Runs on the early return above and on any exception, so the flag can never stay set
            // after construction.
            _isInitializing = false;
        }
    }

    /*------------------------------------------------------------*/
    private void setDefaults() {
        // setSelected changes the radio state without firing an ActionEvent, so the aggregation
        // handlers do not run and do not write back into the settings here.
        jRadioButtonAggregateSpatially.setSelected(_tinProviderReadSettings.getAggregationType() == AggregationType.Spatial);
        jRadioButtonAggregateTemporally.setSelected(_tinProviderReadSettings.getAggregationType() == AggregationType.Temporal);
        jRadioButtonAggregateSpatiallyAndTemporally.setSelected(_tinProviderReadSettings.getAggregationType() == AggregationType.Both);
        jCheckBoxUseSpatialCachedTins.setSelected(_tinProviderReadSettings.isUseCachedSpatialTinsIfAvailable());
        if (!_isInitializing && _isOkToStartBackgroundSelector) {
            startBackgroundFileSelector();
        }
        // The listener is attached before the mask text is set below, so setting the text triggers
        // updateSelectionInfo, which derives the search location and mask again from the combined
        // text; its worker launch is skipped because initialization is still in progress.
        jTextFieldFileMask.getDocument().addDocumentListener(new FileFilterDocumentListener());
        // Casts every non-null entry to TinFileObject, so the saved list must hold only that type;
        // the list is then written to the text area and parsed back into the settings.
        setSelectedFiles(_tinProviderReadSettings.getResultantDataObjects());
        jRadioButtonStaticFileName.setSelected(_tinProviderReadSettings.getSelectionType() == TINSELECTIONTYPE.STATIC);
        jRadioButtonDynamicFileName.setSelected(_tinProviderReadSettings.getSelectionType() == TINSELECTIONTYPE.DYNAMIC);

        // Joins the folder and the mask with the platform separator, for example a folder C:\radar
        // and a mask *.rad give C:\radar\*.rad on Windows.
        jTextFieldFileMask.setText(_tinProviderReadSettings.getSearchLocation() + File.separator
                + _tinProviderReadSettings.getSelectionMask());
    }

    /**
     * This updates the UI depending on the settings.
     */
    public final void setVisualCues() {
        // During construction this is skipped; the constructor calls it once after clearing the
        // flag.
        if (_isInitializing) {
            return;
        }
        // The mask field and folder browse button are usable only in dynamic mode; the enabled
        // state is passed to Util.cascadeEnableComponent for the whole filter panel.
        Util.cascadeEnableComponent(jPanelSearchAndAggregationFilters, jRadioButtonDynamicFileName.isSelected());
        readConstraintsPanel1.update();
        timeFilterPanel1.setVisualCues();
        // Browsing, hand-editing and validating the file list are allowed only in static mode,
        // because in dynamic mode the list is produced by the background selector.
        jButtonBrowseForFiles.setEnabled(!jRadioButtonDynamicFileName.isSelected());
        jTextAreaFilesSelected.setEditable(!jRadioButtonDynamicFileName.isSelected());
        jButtonValidateFiles.setEnabled(!jRadioButtonDynamicFileName.isSelected());
        // The cached spatially combined TINs option applies only when combining both spatially and
        // temporally.
        jCheckBoxUseSpatialCachedTins.setEnabled(jRadioButtonAggregateSpatiallyAndTemporally.isSelected());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup2 = new javax.swing.ButtonGroup();
        buttonGroup3 = new javax.swing.ButtonGroup();
        buttonGroup4 = new javax.swing.ButtonGroup();
        buttonGroupAggregateType = new javax.swing.ButtonGroup();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTextAreaErrors1 = new javax.swing.JTextArea();
        jScrollPaneFilesSelected1 = new javax.swing.JScrollPane();
        jTextAreaFilesSelected1 = new javax.swing.JTextArea();
        jRadioButtonStaticFileName = new javax.swing.JRadioButton();
        jRadioButtonDynamicFileName = new javax.swing.JRadioButton();
        jPanelSearchAndAggregationFilters = new javax.swing.JPanel();
        jLabel1FileMask = new javax.swing.JLabel();
        jTextFieldFileMask = new javax.swing.JTextField();
        jButtonBrowseForFolder = new javax.swing.JButton();
        jRadioButtonAggregateTemporally = new javax.swing.JRadioButton();
        jRadioButtonAggregateSpatially = new javax.swing.JRadioButton();
        jRadioButtonAggregateSpatiallyAndTemporally = new javax.swing.JRadioButton();
        jLabelAggregateTins = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jLabelFilesSelected = new javax.swing.JLabel();
        jButtonValidateFiles = new javax.swing.JButton();
        jButtonBrowseForFiles = new javax.swing.JButton();
        jScrollPaneFilesSelected = new javax.swing.JScrollPane();
        jTextAreaFilesSelected = new javax.swing.JTextArea();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextAreaErrors = new javax.swing.JTextArea();
        jLabelErrors = new javax.swing.JLabel();
        jCheckBoxUseSpatialCachedTins = new javax.swing.JCheckBox();
        // Both sub-panels get the selector callback and the current settings reference; after the
        // no-argument constructor that reference is null.
        readConstraintsPanel1 = new ReadConstraintsPanel(_selector, _tinProviderReadSettings, _displayTimeZone, _associatedMapPanel);
        timeFilterPanel1 = new TimeFilterPanel(_selector, _tinProviderReadSettings, _displayTimeZone);

        jScrollPane2.setFocusable(false);

        jTextAreaErrors1.setEditable(false);
        jTextAreaErrors1.setColumns(20);
        jTextAreaErrors1.setRows(5);
        jScrollPane2.setViewportView(jTextAreaErrors1);

        jTextAreaFilesSelected1.setColumns(20);
        jTextAreaFilesSelected1.setRows(5);
        jScrollPaneFilesSelected1.setViewportView(jTextAreaFilesSelected1);

        setMaximumSize(new java.awt.Dimension(3000, 3000));

        buttonGroup2.add(jRadioButtonStaticFileName);
        // Static mode and temporal aggregation are the designer defaults; setDefaults overwrites
        // them from the settings.
        jRadioButtonStaticFileName.setSelected(true);
        jRadioButtonStaticFileName.setText("Select Specific File(s)");
        jRadioButtonStaticFileName.setToolTipText("File Names Are Explicitly Specified");
        jRadioButtonStaticFileName.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonStaticFileNameActionPerformed(evt);
            }
        });

        buttonGroup2.add(jRadioButtonDynamicFileName);
        jRadioButtonDynamicFileName.setText("Select File(s) Based on Specified Criteria");
        jRadioButtonDynamicFileName.setToolTipText("File Selection is Based on Filter Criteria");
        jRadioButtonDynamicFileName.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonDynamicFileNameActionPerformed(evt);
            }
        });

        jPanelSearchAndAggregationFilters.setBorder(javax.swing.BorderFactory.createTitledBorder("Search/Selection/Aggregation Specifiers"));
        jPanelSearchAndAggregationFilters.setFocusable(false);
        jPanelSearchAndAggregationFilters.setName(""); // NOI18N
        jPanelSearchAndAggregationFilters.setPreferredSize(new java.awt.Dimension(0, 0));
        jPanelSearchAndAggregationFilters.setVerifyInputWhenFocusTarget(false);

        jLabel1FileMask.setText("FileMask:");
        jLabel1FileMask.setAutoscrolls(true);

        jButtonBrowseForFolder.setText("Browse...");
        jButtonBrowseForFolder.setToolTipText("<html>Select a default folder and file to use for the start template for the file mask<br>\nFor example, a file template such as 'C:\\myfiles\\radar\\01Jul2015.rad' may initially<br>\nbe selected and then modified in the accompanying entry field to 'C:\\myfiles\\radar\\*.rad'<br>\nwhich can then be further constrained using the time span and duration filters.\n</html>");
        jButtonBrowseForFolder.setFocusPainted(false);
        jButtonBrowseForFolder.setFocusable(false);
        jButtonBrowseForFolder.setMaximumSize(new java.awt.Dimension(44, 20));
        jButtonBrowseForFolder.setMinimumSize(new java.awt.Dimension(44, 20));
        jButtonBrowseForFolder.setPreferredSize(new java.awt.Dimension(44, 20));
        jButtonBrowseForFolder.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBrowseForFolderActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanelSearchAndAggregationFiltersLayout = new javax.swing.GroupLayout(jPanelSearchAndAggregationFilters);
        jPanelSearchAndAggregationFilters.setLayout(jPanelSearchAndAggregationFiltersLayout);
        jPanelSearchAndAggregationFiltersLayout.setHorizontalGroup(
            jPanelSearchAndAggregationFiltersLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelSearchAndAggregationFiltersLayout.createSequentialGroup()
                .addComponent(jLabel1FileMask)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTextFieldFileMask)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButtonBrowseForFolder, javax.swing.GroupLayout.PREFERRED_SIZE, 86, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        jPanelSearchAndAggregationFiltersLayout.setVerticalGroup(
            jPanelSearchAndAggregationFiltersLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelSearchAndAggregationFiltersLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1FileMask)
                .addComponent(jTextFieldFileMask, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jButtonBrowseForFolder, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        buttonGroupAggregateType.add(jRadioButtonAggregateTemporally);
        jRadioButtonAggregateTemporally.setSelected(true);
        jRadioButtonAggregateTemporally.setText("Temporally");
        jRadioButtonAggregateTemporally.setToolTipText("Use this to add files together with the same areal coverage but different times");
        jRadioButtonAggregateTemporally.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonAggregateTemporallyActionPerformed(evt);
            }
        });

        buttonGroupAggregateType.add(jRadioButtonAggregateSpatially);
        jRadioButtonAggregateSpatially.setText("Spatially");
        jRadioButtonAggregateSpatially.setToolTipText("Use this to add files together with different areal coverage but the same timespan");
        jRadioButtonAggregateSpatially.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonAggregateSpatiallyActionPerformed(evt);
            }
        });

        buttonGroupAggregateType.add(jRadioButtonAggregateSpatiallyAndTemporally);
        jRadioButtonAggregateSpatiallyAndTemporally.setText("Both");
        jRadioButtonAggregateSpatiallyAndTemporally.setToolTipText("Use this to add TINs together with both different temporal and areal coverages");
        jRadioButtonAggregateSpatiallyAndTemporally.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonAggregateSpatiallyAndTemporallyActionPerformed(evt);
            }
        });

        jLabelAggregateTins.setText("Combine TINs: ");

        jLabelFilesSelected.setText("Selected File(s)");

        jButtonValidateFiles.setText("Validate Files...");
        jButtonValidateFiles.setToolTipText("<html>This is used to check the selected files to insure they can be processed by an enabled I/O plugin. \\n</html>");
        jButtonValidateFiles.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonValidateFilesActionPerformed(evt);
            }
        });

        jButtonBrowseForFiles.setText("...");
        jButtonBrowseForFiles.setToolTipText("Select Files...");
        jButtonBrowseForFiles.setFocusPainted(false);
        jButtonBrowseForFiles.setFocusable(false);
        jButtonBrowseForFiles.setMaximumSize(new java.awt.Dimension(44, 20));
        jButtonBrowseForFiles.setMinimumSize(new java.awt.Dimension(44, 20));
        jButtonBrowseForFiles.setPreferredSize(new java.awt.Dimension(44, 20));
        jButtonBrowseForFiles.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBrowseForFilesActionPerformed(evt);
            }
        });

        jTextAreaFilesSelected.setColumns(20);
        jTextAreaFilesSelected.setRows(5);
        // Losing focus is the point where hand edits to the file list are pushed into the
        // settings.
        jTextAreaFilesSelected.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextAreaFilesSelectedFocusLost(evt);
            }
        });
        jScrollPaneFilesSelected.setViewportView(jTextAreaFilesSelected);

        jScrollPane1.setFocusable(false);

        // Read-only; only the background workers write messages here.
        jTextAreaErrors.setEditable(false);
        jTextAreaErrors.setColumns(20);
        jTextAreaErrors.setRows(5);
        jScrollPane1.setViewportView(jTextAreaErrors);

        jLabelErrors.setText("Messages:");

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPaneFilesSelected)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabelFilesSelected)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jButtonValidateFiles)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButtonBrowseForFiles, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 647, Short.MAX_VALUE)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabelErrors)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 420, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addGap(50, 50, 50)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabelFilesSelected)
                            .addComponent(jButtonValidateFiles))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPaneFilesSelected, javax.swing.GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE)
                            .addComponent(jButtonBrowseForFiles, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabelErrors)
                        .addGap(5, 5, 5)))
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        jCheckBoxUseSpatialCachedTins.setText("Use Cached Spatially Combined TINs");
        jCheckBoxUseSpatialCachedTins.setToolTipText("<html>\nCached TINs are kept in a DSS file in the temp directory<br>\nin a work file named METVUE_WORK.DSS.<br>\nMetVue creates a pathaname based on the name of the TINs being aggregated (APART) and <br>\nThe latest time of last modification of the TINs being combined for the time interval (BPART)<br>\nIf the path exists in the work file and the original TINs have not been modified the cached ones are used.<br>\nIf it is not possible for the TIN provider to supply a last modified time, uncheck this to prevent stale TINs<br>\nfrom being used.\n</html>");
        jCheckBoxUseSpatialCachedTins.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxUseSpatialCachedTinsActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(1, 1, 1)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jRadioButtonStaticFileName)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabelAggregateTins)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jRadioButtonAggregateTemporally)))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jRadioButtonDynamicFileName, javax.swing.GroupLayout.PREFERRED_SIZE, 294, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(5, 5, 5)
                                .addComponent(jRadioButtonAggregateSpatially)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jRadioButtonAggregateSpatiallyAndTemporally, javax.swing.GroupLayout.PREFERRED_SIZE, 101, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jCheckBoxUseSpatialCachedTins)))
                        .addContainerGap(184, Short.MAX_VALUE))
                    .addComponent(jPanelSearchAndAggregationFilters, javax.swing.GroupLayout.DEFAULT_SIZE, 716, Short.MAX_VALUE)
                    .addComponent(readConstraintsPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(timeFilterPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jRadioButtonAggregateTemporally)
                    .addComponent(jRadioButtonAggregateSpatially)
                    .addComponent(jRadioButtonAggregateSpatiallyAndTemporally)
                    .addComponent(jLabelAggregateTins)
                    .addComponent(jCheckBoxUseSpatialCachedTins))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jRadioButtonStaticFileName)
                    .addComponent(jRadioButtonDynamicFileName))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanelSearchAndAggregationFilters, javax.swing.GroupLayout.PREFERRED_SIZE, 47, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(readConstraintsPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(timeFilterPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(120, 120, 120))
        );

        jPanelSearchAndAggregationFilters.getAccessibleContext().setAccessibleName("Search/Selection/Aggregation Constraints");
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Opens a multi-select chooser that starts in the current search location, or in the chooser
     * default when there is none.
     */
    private void jButtonBrowseForFilesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonBrowseForFilesActionPerformed
        final JFileChooser fc = new JFileChooser();
        fc.setCurrentDirectory(_tinProviderReadSettings.getSearchLocation() == null ? null : new File(_tinProviderReadSettings.getSearchLocation()));
        fc.setMultiSelectionEnabled(true);
        int retval = fc.showDialog(this, "Select");
        if (retval == JFileChooser.APPROVE_OPTION) {
            // Pushes any hand edits into the settings first, so the duplicate check below also
            // sees files typed into the area.
            updateTinFileSelectionSettingsCacheFromTextArea();
            List<? extends ITINIdentifier> currentlySelectedFiles = _tinProviderReadSettings.getResultantDataObjects();
            try {
                File files[] = fc.getSelectedFiles();
                for (File f : files) {

                    boolean found = false;
                    for (ITINIdentifier obj : currentlySelectedFiles) {
                        // Compares with File.equals, which compares abstract pathnames, so a file
                        // already listed under the same path is not appended again.
                        if (obj instanceof TinFileObject && f.equals(((TinFileObject) obj).getFile())) {
                            found = true;
                            break;
                        }

                    }
                    if (!found) {
                        // Each new file is appended as its canonical path followed by CR LF; the
                        // parser splits on either character and drops the empty piece between
                        // them.
                        jTextAreaFilesSelected.append(f.getCanonicalPath());
                        jTextAreaFilesSelected.append("\r\n");
                    }
                    // Every chosen file sets the search location to its parent folder and clears
                    // the mask, so the folder of the last file processed becomes the starting
                    // point for the next chooser.
                    _tinProviderReadSettings.setSearchLocation(f.getCanonicalFile().getParent());
                    _tinProviderReadSettings.setSelectionMask("");
                }
            } catch (Exception e) {
            }
            // Parses the text area again so the settings include the newly appended files.
            updateTinFileSelectionSettingsCacheFromTextArea();
        }
    }//GEN-LAST:event_jButtonBrowseForFilesActionPerformed

    /**
     * Writing the chosen path into the mask field fires FileFilterDocumentListener, which sets the
     * search location and mask and starts a worker; this handler does not call
     * startBackgroundFileSelector itself.
     */
    private void jButtonBrowseForFolderActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBrowseForFolderActionPerformed
        final JFileChooser fc = new JFileChooser();
        fc.setCurrentDirectory(_tinProviderReadSettings.getSearchLocation() == null ? null : new File(_tinProviderReadSettings.getSearchLocation()));
        int retval = fc.showDialog(this, "Select");
        if (retval == JFileChooser.APPROVE_OPTION) {
            try {
                jTextFieldFileMask.setText(fc.getSelectedFile().getCanonicalPath());
            } catch (Exception ex) {
                int i = 10;
            }
        }
    }//GEN-LAST:event_jButtonBrowseForFolderActionPerformed

    /**
     * The list is saved and then cleared before syncing, so the settings hold no explicit files in
     * dynamic mode; the selection type is set before the launch so that
     * startBackgroundFileSelector picks the dynamic selector.
     */
    private void jRadioButtonDynamicFileNameActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonDynamicFileNameActionPerformed
        _cachedSelectedFiles = jTextAreaFilesSelected.getText();
        jTextAreaFilesSelected.setText("");
        updateTinFileSelectionSettingsCacheFromTextArea();
        _tinProviderReadSettings.setSelectionType(TINSELECTIONTYPE.DYNAMIC);
        setVisualCues();
        startBackgroundFileSelector();
    }//GEN-LAST:event_jRadioButtonDynamicFileNameActionPerformed

    private void jRadioButtonStaticFileNameActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonStaticFileNameActionPerformed
        // Puts back the list saved on the last switch to dynamic mode, then syncs it into the
        // settings before the static checker is launched.
        jTextAreaFilesSelected.setText(_cachedSelectedFiles);
        updateTinFileSelectionSettingsCacheFromTextArea();
        _tinProviderReadSettings.setSelectionType(TINSELECTIONTYPE.STATIC);
        setVisualCues();
        startBackgroundFileSelector();
    }//GEN-LAST:event_jRadioButtonStaticFileNameActionPerformed

    /**
     * In static mode this starts BackgroundFileChecker, which reports aggregation problems in the
     * message area without changing the list.
     */
    private void jButtonValidateFilesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonValidateFilesActionPerformed
        startBackgroundFileSelector();
    }//GEN-LAST:event_jButtonValidateFilesActionPerformed

    private void jRadioButtonAggregateTemporallyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonAggregateTemporallyActionPerformed
        // The settings are updated before the launch because both worker constructors read the
        // aggregation type when they are created.
        _tinProviderReadSettings.setAggregationType(AggregationType.Temporal);
        startBackgroundFileSelector();
        setVisualCues();
    }//GEN-LAST:event_jRadioButtonAggregateTemporallyActionPerformed

    private void jRadioButtonAggregateSpatiallyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonAggregateSpatiallyActionPerformed
        _tinProviderReadSettings.setAggregationType(AggregationType.Spatial);
        startBackgroundFileSelector();
        setVisualCues();
    }//GEN-LAST:event_jRadioButtonAggregateSpatiallyActionPerformed

    private void jRadioButtonAggregateSpatiallyAndTemporallyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonAggregateSpatiallyAndTemporallyActionPerformed
        _tinProviderReadSettings.setAggregationType(AggregationType.Both);
        startBackgroundFileSelector();
        setVisualCues();
    }//GEN-LAST:event_jRadioButtonAggregateSpatiallyAndTemporallyActionPerformed

    private void jCheckBoxUseSpatialCachedTinsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxUseSpatialCachedTinsActionPerformed
        // Only records the choice; no worker is started because file selection does not depend on
        // it here.
        _tinProviderReadSettings.setUseCachedSpatialTinsIfAvailable(jCheckBoxUseSpatialCachedTins.isSelected());
    }//GEN-LAST:event_jCheckBoxUseSpatialCachedTinsActionPerformed

    private void jTextAreaFilesSelectedFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextAreaFilesSelectedFocusLost
        // Only in static mode; in dynamic mode the area is read-only and its content comes from
        // the background selector.
        if (_tinProviderReadSettings.getSelectionType() == TINSELECTIONTYPE.STATIC) {
            updateTinFileSelectionSettingsCacheFromTextArea();
        }
    }//GEN-LAST:event_jTextAreaFilesSelectedFocusLost

    /**
     * Syncs the text area into the settings, then writes the collected date-range map to a
     * TinFileCache in the java.io.tmpdir folder when the map is not empty.
     */
    public void saveTinFileCache() {
        try {
            updateTinFileSelectionSettingsCacheFromTextArea();
            if (!_cachedTinFileDateRangeInfo.isEmpty()) {
                TinFileCache tfc = new TinFileCache(System.getProperty("java.io.tmpdir"));
                tfc.putTinInfoIntoPersistentCache(_cachedTinFileDateRangeInfo, false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Single entry point for rerunning selection or validation; while initialization is in
     * progress, or while starts are disabled, it returns without doing anything.
     */
    final void startBackgroundFileSelector() {
        if (_isInitializing || !_isOkToStartBackgroundSelector) {
            return;
        }
        // Local copy so the null check and the cancel call use the same instance.
        BackgroundFileSelector bfs = _backgroundFileSelector;
        if (bfs != null) {
            if (_fileSelectorThread != null && _fileSelectorThread.isAlive()) {
                // Sets the cancel flag on the previous selector and its checker, then blocks the
                // calling thread until the thread recorded last has ended.
                bfs.cancelTask(true);
                try {
                    _fileSelectorThread.join();
                } catch (Exception e) {
                }
            }
        }
        // The selection type chooses the worker: dynamic mode selects files from the mask, static
        // mode only checks the listed files.
        if (_tinProviderReadSettings.getSelectionType() == TINSELECTIONTYPE.DYNAMIC) {
            _backgroundFileSelector = new BackgroundFileSelector(this);
            _fileSelectorThread = new Thread(_backgroundFileSelector, "Background File Selector");
            // The worker runs at the same priority as the thread that launches it.
            _fileSelectorThread.setPriority(Thread.currentThread().getPriority());  // match main app priority
            _fileSelectorThread.start();
        } else {
            BackgroundFileChecker bfc = new BackgroundFileChecker(this);
            _fileSelectorThread = new Thread(bfc, "Background File Checker");
            _fileSelectorThread.setPriority(Thread.currentThread().getPriority());  // match main app priority
            _fileSelectorThread.start();
        }
    }

    /**
     * Validates the current settings and returns true if valid.
     *
     * @param errors list that receives any validation errors
     * @return true if valid
     */
    public boolean validateOptions(List<ErrorMessage> errors) {
        // Records the starting size so that the result is true only when this method added no
        // errors, even if the list already held some.
        int origCount = errors.size();
        if (_tinProviderReadSettings.getReadConstraints().isSubImageConstraintActive()) {
            {
                // The only check made: a sub-image constraint that is switched on must have valid
                // extents.
                if (!_tinProviderReadSettings.getReadConstraints().getExtentReadConstraint().hasValidExtents()) {
                    errors.add(new ErrorMessage(Level.SEVERE, "Read constraints selected but no constraints have been defined."));
                }
            }

        }
        return errors.size() == origCount;
    }

    //================================================================
    //    Utility methods.
    //================================================================
    /**
     * Updates the mutable TinFileSelectionSettings cache based on the files in
     * the textarea, i.e. based on file selection or dir and mask
     */
    public void updateTinFileSelectionSettingsCacheFromTextArea() {
        // Parses the file-list text into TinFileObjects and replaces the resultant data objects of
        // the settings with them; every path into a worker launch or a save depends on this sync.
        String s = jTextAreaFilesSelected.getText();
        // The pattern splits on each CR or LF separately, so "a\r\nb" gives "a", "" and "b", and
        // the empty piece is skipped by the trim check.
        String[] sFiles = s.split("[\\r\\n]");
        List<ITINIdentifier> files = new ArrayList<>();
        for (String sFile : sFiles) {
            if (!sFile.trim().isEmpty()) {
                File f = new File(sFile);
                try {
                    // skips entries whose path cannot be resolved
                    f.getCanonicalPath();
                    // The File is kept as typed; the canonical path is only computed as a test and
                    // is not stored.
                    files.add(new TinFileObject(f));
                } catch (Exception e) {
                }
            }
        }
        _tinProviderReadSettings.setResultantDataObjects(files, false);
    }

    /*------------------------------------------------------------*/
    public TinFileObject[] getSelectedDataFilesFromBackgroundProcess() {
        // Reads the field once, so the array comes from a single list even if a worker swaps in a
        // new one during the call.
        List<TinFileObject> dataObjects = _dataFilesFromBackgroundProcessor;
        return dataObjects.toArray(new TinFileObject[0]);
    }

    /**
     * Adds to the current list rather than replacing it, skipping null entries, then refreshes the
     * text area and the settings.
     */
    public void setSelectedFiles(List<ITINIdentifier> filenames) {
        for (ITINIdentifier o : filenames) {
            if (o != null) {
                _dataFilesFromBackgroundProcessor.add((TinFileObject) o);
            }
        }
        updateSelectedFiles();
    }

    /*------------------------------------------------------------*/
    private void updateSelectedFiles() {
        // Renders each file as an absolute path on its own line; background selectors call this on
        // the event thread through invokeLater.
        List<TinFileObject> tfoList = _dataFilesFromBackgroundProcessor;
        StringBuilder sb = new StringBuilder();
        for (TinFileObject tfo : tfoList) {
            sb.append(tfo.getFile().getAbsolutePath()).append("\n");
        }
        jTextAreaFilesSelected.setText(sb.toString());
        // Parsing the text back in keeps the settings in step with what is displayed.
        updateTinFileSelectionSettingsCacheFromTextArea();  // updates the resultant data objects of the read settings
    }

    public TinProviderReadSettings getTinFileSelectionSettingsCache() {
        return _tinProviderReadSettings;
    }

    /**
     * Only replaces the reference; no control is refreshed and no worker is started.
     */
    public void setTinFileSelectionSettingsCache(TinProviderReadSettings tinProviderReadSettings) {
        this._tinProviderReadSettings = tinProviderReadSettings;
    }

    /**
     * Adapter that the sub-panels call back into; each method reads state from the enclosing
     * editor.
     */
    private class TinFileSelector implements ITinSelector {

        /**
         * Always reports GMT, whatever the display time zone is.
         */
        private TimeZone resultantTimeZone = TimeZone.getTimeZone("GMT");

        public void startBackgroundSelector() {
            GenericFileSelectionEditor.this.startBackgroundFileSelector();
        }

        /**
         * Reads the header of the first resultant data object on the calling thread and returns
         * its data type; it returns null when no files are selected or the header cannot be read.
         */
        public String getDataType() {

            String retval = null;

            List<ITINIdentifier> selectedPaths = GenericFileSelectionEditor.this._tinProviderReadSettings.getResultantDataObjects();
            if (!selectedPaths.isEmpty()) {
                ITINMetaData header = null;
                try {
                    // The read options are keyed by the descriptive name of the associated map
                    // panel.
                    TinReadOptions options = TINFactory.getTinReadOptions(GenericFileSelectionEditor.this._associatedMapPanel.getMapPanelSettings().getDescriptiveName(), null, false, false, null);
                    header = TINFactory.readTINHeader(options, selectedPaths.get(0), new ArrayList<ErrorMessage>());
                } catch (Exception ex) {
                    // A failed header read is logged at FINEST level only, and the method then
                    // returns null.
                    MetVueLogger.log(GenericFileSelectionEditor.class.getName(), GenericFileSelectionEditor.this._associatedMapPanel.getMapPanelSettings().getDescriptiveName(), Level.FINEST, "Error reading file header", ex);
                }
                if (header != null) {
                    retval = header.getDataType();
                }
            }
            return retval;
        }

        public TimeZone getDefaultTimeZone() {
            return resultantTimeZone;
        }
    }

    /**
     * Dynamic-mode worker: it runs GenericFileChecker over the mask and the current constraints,
     * then shows the selected files and any messages.
     */
    private class BackgroundFileSelector implements Runnable {

        // Variables declaration
        private GenericFileSelectionEditor _panel;

        private boolean _cancel = false;
        private final GenericFileChecker _tinFileChecker;

        private BackgroundFileSelector(GenericFileSelectionEditor panel) {
            _panel = panel;
            // Builds a new ReadConstraints from the time-zone data of the settings and carries
            // over the alternate-time-zone flag, for the checker to use.
            ReadConstraints rc = new ReadConstraints(_tinProviderReadSettings.getReadConstraints().getTzData());
            rc.setUseAlternateTimeZoneForRead(_tinProviderReadSettings.getReadConstraints().isUseAlternateTimeZoneForRead());
            // The mask text and the filter options are read here, on the launching thread, so run
            // never touches the Swing text field; both caches are shared by reference.
            _tinFileChecker = new GenericFileChecker(_panel.jTextFieldFileMask.getText(), rc,
                    _panel.getTinFileSelectionSettingsCache().getTimeFilterOptions(), _panel.getTinFileSelectionSettingsCache().getAggregationType(),
                    _cachedTinFileDateRangeInfo, _lastWrittenDateCache);
        }

        /**
         * The cancel flag is checked before and after the long selectFiles call, so a cancelled
         * run leaves the file list and the messages unchanged.
         */
        public void run() {
            if (_cancel) {
                return;
            }
            /*
             Investigate the file names for pertinent info and aggregation compatibility and return only those that satisfy constraints
             */
            final List<TinFileObject> selectedFiles = _tinFileChecker.selectFiles();
            if (_cancel) {
                return;
            }
            // A null result becomes an empty list; the field is replaced from this worker thread,
            // and the event-thread update below reads it.
            _dataFilesFromBackgroundProcessor = selectedFiles == null ? new ArrayList<TinFileObject>() : selectedFiles;

            List<ErrorMessage> errors = _tinFileChecker.getErrors();
            final StringBuilder sberrors = new StringBuilder();
            for (ErrorMessage m : errors) {
                // Each message becomes one line in the form LEVEL: text, ending in CR LF.
                sberrors.append(m.getLevel()).append(": ").append(m.getMessage()).append("\r\n");
            }
            // Swing components are updated only on the event thread, so the list refresh and the
            // messages are posted through invokeLater.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    _panel.updateSelectedFiles();
                    _panel.jTextAreaErrors.setText(sberrors.toString());
                }
            });
        }

        /**
         * Passes the flag on to the checker so that selectFiles can stop early as well as run.
         */
        private void cancelTask(boolean cancel) {
            _cancel = cancel;
            _tinFileChecker.cancelTask(cancel);
        }

    }

    /**
     * Static-mode worker: it checks whether the explicitly listed files can be combined under the
     * aggregation type and reports the result in the message area without changing the list.
     */
    private class BackgroundFileChecker implements Runnable {

        GenericFileSelectionEditor _panel;
        private final List<ITINIdentifier> _dataFilesToCheck;
        private final AggregationType _aggregationType;

        BackgroundFileChecker(final GenericFileSelectionEditor panel) {
            _panel = panel;
            // The file list and aggregation type are read when the worker is created, so edits
            // made afterwards do not affect this run.
            _dataFilesToCheck = _panel.getTinFileSelectionSettingsCache().getResultantDataObjects();
            _aggregationType = _panel.getTinFileSelectionSettingsCache().getAggregationType();
        }

        public void run() {
            List<TinFileObject> files = new ArrayList<>();
            // Identifiers that are not TinFileObjects are skipped.
            for (ITINIdentifier o : _dataFilesToCheck) {
                if (o instanceof TinFileObject) {
                    files.add((TinFileObject) o);
                }
            }
            AggregationType aggregationType = _aggregationType;
            List<ErrorMessage> errors = new ArrayList<>();
            // Calls the TINFactory check that matches the aggregation type, passing no extra
            // filters; any problems are added to errors.
            if (aggregationType == AggregationType.Spatial) {
                TINFactory.getTinFilesUsingSuppliedFiltersSpatialChecks(files, null, null, null, null, null, null, true, errors);
            } else if (aggregationType == AggregationType.Temporal) {
                TINFactory.getTinFilesUsingSuppliedFiltersTemporalChecks(files, null, null, null, null, null, null, true, errors);

            } else if (aggregationType == AggregationType.Both) {
                TINFactory.getTinFilesUsingSuppliedFiltersSpatialAndTemporalChecks(files, null, null, null, null, null, null, true, errors);
            } else {
                // Any other aggregation type produces a single SEVERE message that names the type.
                errors.add(new ErrorMessage(Level.SEVERE, "Don't support aggregation type " + aggregationType.name() + " yet"));
            }
            // Thread.interrupted reads and clears the interrupt status; an interrupted run ends
            // without posting messages.
            if (Thread.interrupted()) {
                return;
            }
            final StringBuilder sberrors = new StringBuilder();
            for (ErrorMessage m : errors) {
                sberrors.append(m.getLevel()).append(": ").append(m.getMessage()).append("\r\n");
            }
            // An empty report becomes an explicit "No errors found." so the user can see that
            // validation finished.
            if (sberrors.length() == 0) {
                sberrors.append("No errors found.");
            }
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    _panel.jTextAreaErrors.setText(sberrors.toString());
                }
            });

        }

    }

    /**
     * Every change to the mask field, including text set by code, recomputes the search location
     * and mask and restarts the worker; a setText on a field that already holds text can raise
     * both a removal and an insertion event.
     */
    private class FileFilterDocumentListener implements DocumentListener {

        public void insertUpdate(DocumentEvent e) {
            updateSelectionInfo(e);
            startBackgroundFileSelector();
        }

        public void removeUpdate(DocumentEvent e) {
            updateSelectionInfo(e);
            startBackgroundFileSelector();

        }

        public void changedUpdate(DocumentEvent e) {
            updateSelectionInfo(e);
            startBackgroundFileSelector();
        }

        /**
         * Reads the whole field rather than the changed part. For example, C:\radar\*.rad is not a
         * directory, so the location becomes C:\radar and the mask *.rad; if C:\radar is an
         * existing directory, the location becomes its canonical path and the mask becomes empty.
         */
        private void updateSelectionInfo(DocumentEvent e) {
            try {
                String fileName = e.getDocument().getText(0, e.getDocument().getLength());
                File f = new File(fileName);
                if (f.isDirectory()) {
                    _tinProviderReadSettings.setSearchLocation(f.getCanonicalPath());
                    _tinProviderReadSettings.setSelectionMask("");
                } else {
                    _tinProviderReadSettings.setSearchLocation(f.getParent());
                    _tinProviderReadSettings.setSelectionMask(f.getName());
                }

            } catch (Exception exception) {
                // A failure is logged as a warning, and the assertion fires only when assertions
                // are enabled.
                MetVueLogger.log(GenericFileSelectionEditor.class.getName(), _associatedMapPanel.getMapPanelSettings().getDescriptiveName(), Level.WARNING, "DocumentEvent processing error in tinfile text field processing");
                assert false : "error in TinFileSelectionEditor FileFilterDocumentListener internal class";
            }
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.ButtonGroup buttonGroup3;
    private javax.swing.ButtonGroup buttonGroup4;
    private javax.swing.ButtonGroup buttonGroupAggregateType;
    protected javax.swing.JButton jButtonBrowseForFiles;
    protected javax.swing.JButton jButtonBrowseForFolder;
    private javax.swing.JButton jButtonValidateFiles;
    private javax.swing.JCheckBox jCheckBoxUseSpatialCachedTins;
    protected javax.swing.JLabel jLabel1FileMask;
    private javax.swing.JLabel jLabelAggregateTins;
    protected javax.swing.JLabel jLabelErrors;
    protected javax.swing.JLabel jLabelFilesSelected;
    private javax.swing.JPanel jPanel1;
    protected javax.swing.JPanel jPanelSearchAndAggregationFilters;
    private javax.swing.JRadioButton jRadioButtonAggregateSpatially;
    private javax.swing.JRadioButton jRadioButtonAggregateSpatiallyAndTemporally;
    private javax.swing.JRadioButton jRadioButtonAggregateTemporally;
    protected javax.swing.JRadioButton jRadioButtonDynamicFileName;
    protected javax.swing.JRadioButton jRadioButtonStaticFileName;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPaneFilesSelected;
    private javax.swing.JScrollPane jScrollPaneFilesSelected1;
    private javax.swing.JTextArea jTextAreaErrors;
    private javax.swing.JTextArea jTextAreaErrors1;
    /**
     * The file list the user edits; its text is the source that
     * updateTinFileSelectionSettingsCacheFromTextArea parses into the settings.
     */
    protected javax.swing.JTextArea jTextAreaFilesSelected;
    protected javax.swing.JTextArea jTextAreaFilesSelected1;
    /**
     * Folder-and-mask field watched by FileFilterDocumentListener; its text is read when each
     * dynamic selector is created.
     */
    protected javax.swing.JTextField jTextFieldFileMask;
    private hec.metvue.plugins.tinprovider.base.common.ReadConstraintsPanel readConstraintsPanel1;
    private hec.metvue.plugins.tinprovider.base.common.TimeFilterPanel timeFilterPanel1;
    // End of variables declaration//GEN-END:variables

}
