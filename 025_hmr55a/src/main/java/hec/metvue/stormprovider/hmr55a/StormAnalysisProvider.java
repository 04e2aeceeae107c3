/*
 * Serves HMR 55A storms both as a compute tool and as a TIN file reader and writer. A single
 * instance is kept in a static field, set by the public constructor that the service loader calls.
 * The toolbar buttons are enabled only while a Map Window is set. A button shows its options panel
 * until the options validate. A background thread then computes the storm, writes it to the
 * storage object named in the metadata, and reloads it into the window on the Swing thread. The
 * settings, pairing and command-line hooks return null, empty or nothing.
 */
package hec.metvue.stormprovider.hmr55a;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.io.io.RandomAccessFile;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.stormprovider.hmr55a.dialogs.StormAnalysisPanelGeneralStorm;
import hec.metvue.stormprovider.hmr55a.dialogs.StormAnalysisPanelLocalStorm;
import hec.metvue.util.edit.TinEditor;
import hec.metvue.util.geometry.PolygonTinHyetographContainer;
import hec.metvue.util.interfaces.IHyetographContainer;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.IStormAnalysisProvider;
import hec.metvue.util.interfaces.MetVueComputeLogging;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionSettings;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;
import hec.metvue.util.interfaces.tin.ITinIo;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.PrivateLogger;
import hec.metvue.util.primitives.RangeValue;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.ProgressEvent;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ProgressMonitor;
import javax.swing.SwingUtilities;

/**
 * Storm provider for HMR 55A general and local storms. Its toolbar holds one button per storm
 * type: the button shows the storm's options for the active Map Window, computes the storm over the
 * chosen basin shapefile, writes the resulting grid to its TIN file and loads it into the Map
 * Window. It also reads and writes those TIN files.
 */
public class StormAnalysisProvider implements IStormAnalysisProvider {

    /**
     * The one instance. The constructor sets it, so any later constructor call fails and
     * getInstance returns this instance.
     */
    private static StormAnalysisProvider Me = null;

    /**
     * The active Map Window, or null. It decides whether the storm buttons are enabled and is
     * where computed storms are loaded.
     */
    private IMapPanel _mapPanelTarget;
    private JComponent _toolbarComponent = null;
    /**
     * Filled when the toolbar is first built so setMapPanelReference can enable or disable the
     * buttons later; it is empty before then.
     */
    private final List<JButton> _stormButtons = new ArrayList<>();
    /**
     * Captured with the toolbar and handed to the private logger when screen logging is on.
     */
    private MetVueComputeLogging _loggingUtil;

    public StormAnalysisProvider() {
        // The service loader needs a public constructor, so the singleton is enforced here.
        if (Me != null) {
            // For example, calling new after getInstance has already created the instance ends
            // here.
            throw new IllegalArgumentException("Serviceloader requires public ctor but class is singleton. Use getInstance()");
        }
        Me = this;
    }

    public static StormAnalysisProvider getInstance() {
        // Constructing registers the instance in Me as a side effect, so the result of new need
        // not be kept.
        if (Me == null) {
            new StormAnalysisProvider();
        }
        return Me;
    }

    @Override
    public boolean canSupport(ITINGrid tinGrid) {
        // Both the grid class and its metadata type must match; a grid of another class carrying
        // HMR55a metadata is refused.
        return tinGrid instanceof HMR55aGrid && canSupport(tinGrid.getTINMetaData());
    }

    @Override
    public boolean canSupport(ITINMetaData metadata) {
        return metadata instanceof TinMetaDataHMR55a;
    }

    @Override
    public Component getComponentForToolbar(MetVueComputeLogging mcl) {
        // Built once. Later calls return the same panel, and the mcl they pass is ignored.
        if (_toolbarComponent == null) {
            _toolbarComponent = new JPanel();
            _toolbarComponent.setLayout(new BoxLayout(_toolbarComponent, BoxLayout.LINE_AXIS));
            // Adds one button for each storm type, in the enum's declared order.
            for (TinMetaDataHMR55a.StormType stormType : TinMetaDataHMR55a.StormType.values()) {
                JButton button = new JButton(new StormAction(stormType));
                button.setFocusPainted(false);
                // A button created before any Map Window is set starts disabled.
                button.setEnabled(_mapPanelTarget != null);
                _stormButtons.add(button);
                _toolbarComponent.add(button);
            }
            _loggingUtil = mcl;
        }
        return _toolbarComponent;
    }

    @Override
    public IMapPanel getMapPanelReference() {
        return _mapPanelTarget;
    }

    @Override
    public void setMapPanelReference(IMapPanel owningMap) {
        _mapPanelTarget = owningMap;
        for (JButton button : _stormButtons) {
            button.setEnabled(_mapPanelTarget != null);
        }
    }

    /**
     * Computes the storm the grid's metadata describes. The results are in the returned analysis:
     * isSuccess, getErrors and getTinGrid.
     */
    public StormAnalysis computeStorm(HMR55aGrid tinGrid, Logger logger, LogSourceIdentifier logSource, IStatusChangeListener listener) {
        // A null logger or log source is replaced by a default, so the analysis always gets both.
        StormAnalysis stormAnalysis = new StormAnalysis(tinGrid, logger == null ? Logger.getLogger(getClass().getName()) : logger,
                logSource == null ? new LogSourceIdentifier() : logSource);
        if (listener != null) {
            stormAnalysis.addStatusEventListener(listener);
        }
        // Runs on the caller's thread and blocks until the computation ends; the toolbar action
        // calls it from its own worker thread.
        stormAnalysis.run();
        return stormAnalysis;
    }

    /**
     * Called after the grid has been edited. An HMR 55A storm belongs to its basins rather than
     * to a storm position, so an edit needs no new computation; edits that move the grid are
     * logged since its depths then no longer sit over the basins.
     */
    public boolean stormAdjustedByTinEditor(HMR55aGrid tinGrid, TinEditor tinEditor, TinEditor.TinTxn txn, TinEditor.TransactionExecutionType transactionExecutionType, Logger logger) {
        // Only translate, rotate and scale edits are logged. A null transaction or any other edit
        // passes silently, and true is returned in every case.
        if (txn != null && (txn.getAction() == TinEditor.EditAction.TranslateTinOnXYPlane
                || txn.getAction() == TinEditor.EditAction.RotateTinOnXYPlane
                || txn.getAction() == TinEditor.EditAction.ScaleTinOnXYPlane)) {
            (logger == null ? Logger.getLogger(getClass().getName()) : logger).log(Level.INFO,
                    "The HMR55a grid was moved; its depths were computed for the basins of " + ((TinMetaDataHMR55a) tinGrid.getTINMetaData()).getBasinFileName());
        }
        return true;
    }

    /**
     * Replaces the hyetographs sampled from an HMR 55A grid with the ones computed for each basin,
     * matched by shape number, including the pre and post storm ordinals and the PMP ratio storm.
     */
    @Override
    public void preSaveTimeSeries(ITINGrid tinGrid, List<PolygonTinHyetographContainer> hyetContainers) {
        // Nothing changes for a grid this provider does not support or when there are no
        // containers to fill.
        if (!canSupport(tinGrid) || hyetContainers.isEmpty()) {
            return;
        }
        TinMetaDataHMR55a metadata = (TinMetaDataHMR55a) tinGrid.getTINMetaData();
        // Containers are recomputed from the grid. Each computed container replaces the values of
        // every target with the same shape number whose map file is the grid's basin file.
        for (IHyetographContainer computed : StormAnalysis.createHyetographContainers((HMR55aGrid) tinGrid)) {
            PolygonTinHyetographContainer c = (PolygonTinHyetographContainer) computed;
            for (PolygonTinHyetographContainer target : hyetContainers) {
                // A target is skipped when the shape numbers differ, the metadata names no basin
                // file, or the target has no map identifier. Paths are compared after making both
                // absolute, so a relative and an absolute path to the same file match.
                if (target.getMapObjectId() != c.getMapObjectId() || metadata.getBasinFileName() == null
                        || target.getMapIdentifier() == null
                        || !new File(target.getMapIdentifier().toString()).getAbsoluteFile().equals(new File(metadata.getBasinFileName()).getAbsoluteFile())) {
                    continue;
                }
                // Removal walks a copy of the values, since removing from the list being iterated
                // would break the loop.
                for (RangeValue rv : new ArrayList<>(target.getValues())) {
                    target.removeValue(rv);
                }
                for (RangeValue rv : c.getValues()) {
                    target.addValue(rv);
                }
                // The target takes the computed container's start and end dates along with its
                // values.
                target.setStartDate(c.getStartDate());
                target.setEndDate(c.getEndDate());
            }
        }
    }

    @Override
    public String getProviderName() {
        return "HMR55a";
    }

    @Override
    public String getProviderDescription() {
        return "HMR55a Probable Maximum Precipitation Storm Analysis Module";
    }

    @Override
    public List<Class<? extends ITINMetaData>> getSupportedMetadataClasses() {
        List<Class<? extends ITINMetaData>> list = new ArrayList<>(1);
        list.add(TinMetaDataHMR55a.class);
        return list;
    }

    @Override
    public void releaseCachedResources() {
        StormAnalysis.releaseCachedTinGrids();
    }

    /**
     * Reads the header when the file is a type 3 TIN file carrying the HMR55a fields; null
     * otherwise.
     */
    @Override
    public ITINMetaData readTinMetadata(ITINIdentifier tinDescriptor, ReadConstraints readConstraints, List<ErrorMessage> errors) throws Exception {
        // Only file-backed identifiers can be read; any other kind gives null rather than an
        // error.
        if (!(tinDescriptor instanceof TinFileObject)) {
            return null;
        }
        try (RandomAccessFile fileStream = new RandomAccessFile(((TinFileObject) tinDescriptor).getFile().getCanonicalPath(), "r")) {
            // The byte order is set before the first int is read, so the version check reads it in
            // that order.
            fileStream.order(1);
            // The leading int must equal the version 3 rain file id; any other value means the
            // file is not in this provider's format.
            if (fileStream.readInt() != ITinIo.ImageType.RAIN_FILE_VERSION_3.getImageId()) {
                return null;
            }
            // The header reader continues on the same stream, just after the version int.
            ITINMetaData metaData = new TinDataFileHMR55a().readTINHeader(fileStream, readConstraints);
            // Both the identifier and the metadata record this provider class, and the metadata
            // records its storage object.
            tinDescriptor.setTinProviderClass(getClass());
            metaData.setStorageObject(tinDescriptor);
            metaData.setTINProviderClass(getClass());
            return metaData;
        } catch (Exception ex) {
            // Any failure, including a file that cannot be opened, is logged at FINEST and turned
            // into null, so a file of another format does not raise.
            Logger.getLogger(getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
            return null;
        }
    }

    @Override
    public boolean populateTinTimespan(ITINIdentifier tinDescriptor, boolean forceRefresh, ReadConstraints readConstraints, List<ErrorMessage> errors) throws Exception {
        DateRange tinTimespan = tinDescriptor.getTinTimespan();
        // A cached timespan is kept unless a refresh is forced. Both dates must be set and differ
        // from Long.MIN_VALUE, which counts as unset.
        if (!forceRefresh && tinTimespan.getStartDate() != null && tinTimespan.getStartDate().getTime() != Long.MIN_VALUE
                && tinTimespan.getEndDate() != null && tinTimespan.getEndDate().getTime() != Long.MIN_VALUE) {
            return true;
        }
        // Otherwise the header supplies the image begin and end times. A file in another format
        // gives false and leaves the timespan unchanged.
        ITINMetaData metadata = readTinMetadata(tinDescriptor, readConstraints, errors);
        if (metadata == null) {
            return false;
        }
        tinTimespan.setDates(metadata.getImageBegTime(), metadata.getImageEndTime());
        tinDescriptor.setTinProviderClass(metadata.getTINProviderClass());
        return true;
    }

    @Override
    public ITINGrid readTinGrid(ITINIdentifier tinDescriptor, TinReadOptions options, List<ErrorMessage> errors, AtomicBoolean cancel, ITINGrid tinGridToReuse) throws Exception {
        // The header is read first as a format check; on null no mesh read is attempted.
        if (readTinMetadata(tinDescriptor, null, errors) == null) {
            return null;
        }
        // The cast holds because readTinMetadata returns null for anything but a TinFileObject. A
        // null mesh is returned as is, without tagging.
        ITINGrid tinGrid = new TinDataFileHMR55a().readMesh(true, true, ((TinFileObject) tinDescriptor).getFile().getCanonicalPath(), null, -1, null, cancel);
        if (tinGrid != null) {
            tinDescriptor.setTinProviderClass(getClass());
            tinGrid.getTINMetaData().setStorageObject(tinDescriptor);
            tinGrid.getTINMetaData().setTINProviderClass(getClass());
        }
        return tinGrid;
    }

    /**
     * No read, write or projection settings, attachments or write and projection pairings are
     * offered; these methods return null.
     */
    @Override
    public ITINProviderReadSettings getTinProviderReadSettings(Preferences pref) {
        return null;
    }

    @Override
    public ITINProviderWriteSettings getTinProviderWriteSettings(Preferences pref) {
        return null;
    }

    @Override
    public ITINProviderWriteSettings attachToExistingWriteSettingsProvider(List<ITINProviderWriteSettings> validWriteSettingsProviders) {
        return null;
    }

    @Override
    public ITINProviderProjectionSettings getTinProviderProjectionSettings(Preferences pref) {
        return null;
    }

    @Override
    public ITINProviderProjectionSettings attachToExistingProjectionSettingsProvider(List<ITINProviderProjectionSettings> validProjectionSettingsProviders) {
        return null;
    }

    @Override
    public List<Map.Entry<Object, String>> canWriteWithDialog(ITINGrid tinGrid, boolean requireUniquePairing) {
        return null;
    }

    @Override
    public Map.Entry<Object, String> canWriteWithoutDialog(ITINGrid tinGrid) {
        return null;
    }

    @Override
    public List<Map.Entry<Object, String>> canProjectWithDialog(ITINGrid tinGrid, boolean requireUniquePairing) {
        return null;
    }

    @Override
    public Map.Entry<Object, String> canProjectWithoutDialog(ITINGrid tinGrid) {
        return null;
    }

    /**
     * Writes an HMR55a grid to its file (the grid's own storage object when none is given).
     */
    @Override
    public boolean writeTinGrid(Object providerObject, ITINGrid tinGrid, int lazyGridPointThreshold, ITINIdentifier destinationIdentifier, WriteConstraints writeConstraints, List<ErrorMessage> errors) {
        // Other metadata types are refused with false, and no error is added.
        if (!canSupport(tinGrid.getTINMetaData())) {
            return false;
        }
        // A given destination takes precedence over the grid's own storage object.
        ITINIdentifier storageObject = destinationIdentifier == null ? tinGrid.getTINMetaData().getStorageObject() : destinationIdentifier;
        if (!(storageObject instanceof TinFileObject)) {
            errors.add(new ErrorMessage(Level.SEVERE, "Invalid storage object type."));
            return false;
        }
        File file = ((TinFileObject) storageObject).getFile().getAbsoluteFile();
        // Missing parent folders are created first so that a new output path can be written.
        file.getParentFile().mkdirs();
        try {
            // The time zone override is passed only when write constraints exist and mark it as
            // overridden; otherwise null is passed.
            return new TinDataFileHMR55a().writeMesh(tinGrid,
                    (writeConstraints != null && writeConstraints.isTzOverridden()) ? writeConstraints.getTzOverrideForWrite() : null,
                    file.getPath());
        } catch (Exception exception) {
            // A write failure becomes a SEVERE error in the list and a false result instead of an
            // exception.
            errors.add(new ErrorMessage(Level.SEVERE, "Error saving HMR55a grid.", exception));
            return false;
        }
    }

    @Override
    public ITINMetaData getMetadataInstance(Object providerObject, String wkt, ITINGrid tinGrid, Double cellSize) {
        // New metadata is for a general storm, whatever arguments are given.
        return new TinMetaDataHMR55a(TinMetaDataHMR55a.StormType.General);
    }

    @Override
    public void getCommandLineReadOptions() {
    }

    @Override
    public List<? extends ITINIdentifier> getReadObjectsFromCommandLineOptions(List<String> args, String charsetName, Date scriptBaseTime, Date scriptEndTime) {
        // Command-line use yields no read objects, no write object and no recognized arguments.
        return Collections.emptyList();
    }

    @Override
    public ITINIdentifier getWriteObjectFromCommandLineOptions(List<String> args, String charsetName, Date scriptBaseTime, Date scriptEndTime) {
        return null;
    }

    @Override
    public boolean isRecognizedArgument(String arg) {
        return false;
    }

    @Override
    public String createFileReport(ITINIdentifier id) {
        return null;
    }

    @Override
    public void openPersistentWriteObject(String charsetName) {
    }

    @Override
    public void closePersistentWriteObject(String charsetName) {
    }

    /**
     * Finds the top-level window that dialogs are placed over. It starts from the Map Window when
     * that is a Component, or else from the focus owner, and climbs parents to the root. The
     * result is null when neither exists, and JOptionPane then uses its default frame.
     */
    private Component getAlignmentComponent() {
        Component c = (_mapPanelTarget instanceof Component) ? (Component) _mapPanelTarget
                : KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        while (c != null && c.getParent() != null) {
            c = c.getParent();
        }
        return c;
    }

    /**
     * Shows the options of one storm type for the active Map Window, then computes the storm,
     * writes it and loads it into the Map Window.
     */
    private class StormAction extends AbstractAction {

        private final TinMetaDataHMR55a.StormType _stormType;

        StormAction(TinMetaDataHMR55a.StormType stormType) {
            // This name is also used as the title of the options and progress dialogs.
            super("HMR55a " + stormType.toString());
            _stormType = stormType;
            putValue(SHORT_DESCRIPTION, "Compute an HMR55a " + stormType.toString().toLowerCase() + " for a basin shapefile.");
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            if (_mapPanelTarget == null) {
                JOptionPane.showMessageDialog(getAlignmentComponent(), "No valid Map Window accessible");
                return;
            }
            // The storm in the Map Window is edited when it is of this type; otherwise a new one is set up.
            HMR55aGrid tinGrid;
            // The window's grid is reused only when it is an HMR55a grid of this button's storm
            // type. A grid of the other type, or of any other kind, leads to a fresh grid.
            if (canSupport(_mapPanelTarget.getTinGrid()) && ((TinMetaDataHMR55a) _mapPanelTarget.getTinGrid().getTINMetaData()).getStormType() == _stormType) {
                tinGrid = (HMR55aGrid) _mapPanelTarget.getTinGrid();
            } else {
                tinGrid = new HMR55aGrid();
                try {
                    // If the metadata cannot be set, the action logs the failure and stops without
                    // showing any dialog.
                    tinGrid.setTINMetaData(new TinMetaDataHMR55a(_stormType));
                } catch (Exception ex) {
                    Logger.getLogger(StormAnalysisProvider.class.getName()).log(Level.SEVERE, "Cannot set up an HMR55a grid", ex);
                    return;
                }
            }
            List<hec.metvue.util.interfaces.shp.IVectorDataReader> shapefiles = _mapPanelTarget.getMapPanelSettings().getBordersAndLayers();
            java.util.TimeZone tz = _mapPanelTarget.getMapPanelSettings().getTimeZoneForDisplay();
            StormAnalysisPanelGeneralStorm generalPanel = null;
            StormAnalysisPanelLocalStorm localPanel = null;
            JPanel panel;
            // Only one of the two panel references is set, and the later calls pick the right
            // panel by testing which one is non-null.
            if (_stormType == TinMetaDataHMR55a.StormType.General) {
                panel = generalPanel = new StormAnalysisPanelGeneralStorm(tinGrid, shapefiles, tz);
            } else {
                panel = localPanel = new StormAnalysisPanelLocalStorm(null, tinGrid, shapefiles, tz);
            }
            // The same panel is shown again after each failure, so the entries are kept. Cancel or
            // closing the dialog ends the action with nothing computed.
            while (true) {
                if (JOptionPane.showConfirmDialog(getAlignmentComponent(), panel, getValue(NAME).toString(),
                        JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
                    return;
                }
                List<ErrorMessage> errors = new ArrayList<>();
                boolean valid = generalPanel != null ? generalPanel.validateOptions(errors) : localPanel.validateOptions(errors);
                // updateStormOptions runs only after validation passes. On success the grid is
                // read back from the panel rather than kept from the local variable.
                if (valid && (generalPanel != null ? generalPanel.updateStormOptions() : localPanel.updateStormOptions())) {
                    tinGrid = generalPanel != null ? generalPanel.getTinGrid() : localPanel.getTinGrid();
                    break;
                }
                JOptionPane.showMessageDialog(getAlignmentComponent(), ErrorMessage.errorsToString(errors));
            }
            runInBackground(tinGrid);
        }

        private void runInBackground(HMR55aGrid tinGrid) {
            TinMetaDataHMR55a md = (TinMetaDataHMR55a) tinGrid.getTINMetaData();
            // Progress runs from 0 to 100, and the monitor is only touched on the Swing thread.
            ProgressMonitor monitor = new ProgressMonitor(getAlignmentComponent(), getValue(NAME).toString(), "", 0, 100);
            IStatusChangeListener listener = event -> {
                // A Cancel press in the monitor is passed on through an event, so it is seen only
                // when the computation sends its next status event.
                if (monitor.isCanceled()) {
                    event.requestCancel(true);
                }
                if (event instanceof ProgressEvent) {
                    ProgressEvent pe = (ProgressEvent) event;
                    // The values are read from the event before posting, since Swing components
                    // must be updated on the event thread.
                    SwingUtilities.invokeLater(() -> {
                        monitor.setProgress(pe.getCurrentIndex());
                        monitor.setNote(pe.getProgressMessageToDisplay());
                    });
                }
            };
            new Thread(() -> {
                Logger logger = null;
                try {
                    // A private logger is set up only when file logging has a non-empty file name
                    // or screen logging is on. Otherwise computeStorm receives null and uses the
                    // class logger.
                    if ((md.isLogToFile() && md.getLogFile() != null && !md.getLogFile().isEmpty()) || md.isLogToScreen()) {
                        logger = PrivateLogger.configurePrivateLogger(md.isLogToFile(), md.getLogFile(), md.getLogLevel(), false,
                                _mapPanelTarget.getSessionName(), _mapPanelTarget.getMapPanelName(), getProviderName(),
                                md.isLogToScreen() ? _loggingUtil : null, false);
                    }
                    // Runs on this worker thread so the event thread stays free during the
                    // computation.
                    StormAnalysis stormAnalysis = computeStorm(tinGrid, logger, _mapPanelTarget.getMapPanelSettings().getDescriptiveName(), listener);
                    List<ErrorMessage> errors = new ArrayList<>(stormAnalysis.getErrors());
                    HMR55aGrid result = stormAnalysis.getTinGrid();
                    // Nothing is written or loaded when the analysis failed, gave no grid, or was
                    // cancelled. The errors collected so far are still shown.
                    if (stormAnalysis.isSuccess() && result != null && !monitor.isCanceled()) {
                        // The result goes to the storage object recorded in the options metadata,
                        // and both are tagged with this provider class.
                        TinFileObject storageObject = (TinFileObject) md.getStorageObject();
                        storageObject.setTinProviderClass(StormAnalysisProvider.class);
                        result.getTINMetaData().setStorageObject(storageObject);
                        result.getTINMetaData().setTINProviderClass(StormAnalysisProvider.class);
                        WriteConstraints wc = new WriteConstraints();
                        wc.setSource(_mapPanelTarget.getMapPanelSettings().getDescriptiveName());
                        // Write errors passed back through the list are shown together with the
                        // analysis errors.
                        TINFactory.writeTINObject(StormAnalysisProvider.this, null, result, storageObject, wc, errors);
                        List<ITINIdentifier> objList = new ArrayList<>();
                        objList.add(storageObject);
                        // The write completes before loading, and loading is posted to the Swing
                        // thread.
                        SwingUtilities.invokeLater(() -> {
                            _mapPanelTarget.setTinGrid(objList, true);
                            // the reload is silent; the window hears of the new grid to redraw it with its legend and title
                            ITINProviderManager tpm = _mapPanelTarget.getMapPanelSettings().getTinProviderManager();
                            tpm.setTinGrid(tpm.getTinGrid(), true, true);
                        });
                    }
                    // A message dialog appears only when getErrorCount finds errors in the list.
                    if (ErrorMessage.getErrorCount(errors) > 0) {
                        SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(getAlignmentComponent(), ErrorMessage.errorsToString(errors)));
                    }
                } catch (Exception ex) {
                    Logger.getLogger(StormAnalysisProvider.class.getName()).log(Level.SEVERE, "Error computing the HMR55a storm", ex);
                } finally {
                    // The private logger is released whether the computation succeeded or threw.
                    if (logger != null) {
                        PrivateLogger.deconfigurePrivateLogger(logger);
                    }
                    // The monitor is closed on the Swing thread in every case, including failure.
                    SwingUtilities.invokeLater(monitor::close);
                }
            }, "HMR55a storm analysis").start();
        }
    }
}
