/*
 * Supplies the HMR52 elliptical-storm plug-in as one shared instance, created by the service
 * loader or by getInstance. It reads and writes HMR52 ellipse files, adds three toolbar buttons,
 * and reruns the storm analysis when the TIN editor moves or rotates a supported grid.
 * getComponentForToolbar must run before setMapPanelReference can change any button, because every
 * button update is skipped while the toolbar panel is null. Several members share state: the map
 * panel target, the cached controller and options, the hash of the configuration those options
 * came from, and the _inTxn flag. That flag keeps the editor callback and the configuration action
 * from running inside one another.
 */
package hec.metvue.stormprovider.hmr52;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.io.io.RandomAccessFile;
import hec.metvue.base.tin.primitives.EllipticalGridDiscrete;
import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.client.util.PatternMatch;
import hec.metvue.nb.actions.DisaggregateDiscreteImageAction;
import hec.metvue.stormprovider.hmr52.dialogs.StormAnalysisDialog;
import hec.metvue.stormprovider.hmr52.io.TinEllipseDataFileHMR52;
import hec.metvue.stormprovider.hmr52.io.TinEllipseMetaDataHMR52;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.edit.TinEditor;
import hec.metvue.util.geometry.PolygonTinHyetographContainer;
import hec.metvue.util.interfaces.IHyetographContainer;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.IStormAnalysisProvider;
import hec.metvue.util.interfaces.MetVueComputeLogging;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionSettings;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;
import hec.metvue.util.interfaces.tin.ITinIo;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.logging.PrivateLogger;
import hec.metvue.util.primitives.RangeValue;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.ErrorMessage;

import java.awt.Component;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

public class StormAnalysisProvider implements IStormAnalysisProvider 
{

    /**
     * The single instance, set by the first constructor call and returned by getInstance; nothing
     * here resets it.
     */
    private static IStormAnalysisProvider Me = null;
//
// Private data members
//
    private IMapPanel _mapPanelTarget;
    /**
     * The map panel the cached controller and options belong to; setMapPanelReference drops that
     * cache when a different valid panel arrives.
     */
    private IMapPanel _lastGoodMapPanel = null;
    private JComponent _toolbarComponent = null;
    private JToggleButton _hmr52AutoRunButton = null;
    private JButton _hmr52AutorunConfigButton = null;
    /**
     * Reused between runs; stormAdjustedByTinEditor rebuilds controller and options when the
     * controller is missing or the configuration hash changed.
     */
    private StormAnalysisController _stormAnalysisController = null;
    private StormAnalysisOptions _stormAnalysisOptions = null;
    /**
     * Hash of the metadata's configuration info, stored after each analysis run in
     * stormAdjustedByTinEditor; a different hash on a later call means the configuration changed
     * and the options must be rebuilt.
     */
    private int _stormAnalysisOptionsHashcode = 0;
    /**
     * Re-entry guard, set for the length of stormAdjustedByTinEditor and of the configuration
     * action and cleared in their finally blocks; while it is set both return at once.
     */
    private boolean _inTxn = false;
    /**
     * Screen-logging sink handed to the first getComponentForToolbar call; configurePrivateLogger
     * passes it on only when the options ask for screen logging.
     */
    private MetVueComputeLogging _loggingUtil;
    private JButton _oneToNButton;
    /**
     * Holds the listener that setMapPanelReference registers through
     * addWeakPropertyChangeListener, giving the provider a strong reference to it.
     */
    private MyPropertyChangeListener _oneToNEnabler = new MyPropertyChangeListener();

    /**
     * Throws when an instance already exists, so a second construction fails instead of creating
     * another provider; the first construction stores itself in Me.
     */
    public StormAnalysisProvider()
    {
        if (Me != null) {
            // mandatory given serviceloader interacts with this object and not singleton class
            throw new IllegalArgumentException("Serviceloader requires public ctor but class is singleton. Use getInstance()");
        }
        if (Me == null) {
            Me = this;
        }
    }

    /**
     * Returns the existing instance or constructs the first one, whose constructor stores itself
     * in Me; the result may be the object the service loader created.
     */
    public static IStormAnalysisProvider getInstance()
    {
        if (Me == null) {
            // ensures we don't have two instances of this thing (but remember serviceloader interacts with 
            // public ctor so don't expect calling getInstance means new StormAnalysisProvider(), necessarily.
            new StormAnalysisProvider();
        }
        return Me;
    }

    /**
     * Sets the checkbox, then fires its action by hand, because setSelected on a Swing button
     * fires no action event. The event's source is the checkbox, so the action reads the new state
     * and refreshes its tooltip. Returns the resulting state, or false before the toolbar is
     * built.
     */
    public boolean setSelected(boolean active)
    {
        if (_hmr52AutoRunButton != null) {
            _hmr52AutoRunButton.setSelected(active);
            _hmr52AutoRunButton.getAction().actionPerformed(new ActionEvent(_hmr52AutoRunButton, 0, null));
            return _hmr52AutoRunButton.isSelected();
        }
        return false;
    }

    /**
     * Autorun counts as on only when the checkbox exists, is checked and is enabled, so a box left
     * checked while setMapPanelReference disabled it reads as off.
     */
    public boolean isSelected()
    {
        return _hmr52AutoRunButton != null && _hmr52AutoRunButton.isSelected() && _hmr52AutoRunButton.isEnabled();
    }

    @Override
    public boolean canSupport(ITINGrid tinGrid) 
    {
        if (tinGrid instanceof EllipticalGridHMR52) {
            return true;
        }
        return false;
    }

    public boolean canSupport(ITINMetaData metadata) 
    {
        if (metadata instanceof TinEllipseMetaDataHMR52) {
            return true;
        }
        return false;
    }

    /**
     * Reads the file header: the first int must equal the ellipse version-1 image id and the
     * second must be a subtype from 101 to 104 inclusive. So 104 passes and 100 or 105 fail. A
     * short file or any read error counts as not processable. The finally block seeks back to
     * offset 0 on every outcome, so readMetaData and readMesh in the callers start parsing at the
     * beginning of the same stream.
     */
    private boolean canProcessFile(RandomAccessFile fileStream) 
    {
        try {
            try {
                int fileFormatId = fileStream.readInt();
                // A valid file has this identifier.
                if (fileFormatId == ITinIo.ImageType.ELLIPSE_FILE_VERSION_1.getImageId()) {
                    // Followed by the sub-type identifier.
                    int subtypeId = fileStream.readInt();
                    if (subtypeId >= 101 && subtypeId <= 104) {
                        return true;
                    }
                }
            }
            catch (Exception exception) {
                // failures default to false.
            }

            return false;
        }
        finally {
            try {
                fileStream.seek(0L);
            }
            catch (Exception exception) { 
                // A failed rewind is only logged at FINEST; the accept or reject result already
                // decided stands.
                Logger.getLogger(getClass().getName()).log(Level.FINEST, exception.getMessage(), exception); 
            }
        }
    }

    /**
     * Sets the map panel the HMR52 tools operate on and updates the toolbar buttons
     * according to whether that map panel holds a valid HMR52 elliptical grid.
     * @param mapPanel
     */
    public void setMapPanelReference(IMapPanel mapPanel) 
    {
        // The target is stored first, and the 1-to-N listener is attached to the new panel's
        // settings so later setting changes re-evaluate that button.
        _mapPanelTarget = mapPanel;
        if (_mapPanelTarget != null && _mapPanelTarget.getMapPanelSettings() != null) {
            _mapPanelTarget.getMapPanelSettings().addWeakPropertyChangeListener(_oneToNEnabler);
        }
        // The buttons exist only after getComponentForToolbar; before that, only the target and
        // the listener are updated.
        if (_toolbarComponent != null) {
            if (_mapPanelTarget == null) {
                _hmr52AutoRunButton.setEnabled(false);
                _hmr52AutoRunButton.getAction().setEnabled(false); /* automatically sets tooltip */
                _hmr52AutorunConfigButton.setEnabled(false);
            }
            else {
                if (_mapPanelTarget.getTinGrid() == null) {
                    _hmr52AutoRunButton.setEnabled(false);
                    _hmr52AutoRunButton.getAction().setEnabled(false); /* automatically sets tooltip */
                    _hmr52AutorunConfigButton.setEnabled(false);
                }
                else {
                    // A grid is present but is not a version-1 ellipse: autorun is disabled while
                    // the configuration button stays usable, so the user can build a valid HMR52
                    // grid from it.
                    if (_mapPanelTarget.getTinGrid().getTINMetaData().getMetaDataVersion() != ITinIo.ImageType.ELLIPSE_FILE_VERSION_1.getImageId()) {
                        _hmr52AutoRunButton.setEnabled(false);
                        _hmr52AutoRunButton.getAction().setEnabled(false); /* automatically sets tooltip */
                        _hmr52AutorunConfigButton.setEnabled(true);
                    }
                    else {
                        _hmr52AutoRunButton.setEnabled(true);
                        _hmr52AutoRunButton.getAction().setEnabled(true); /* automatically sets tooltip */
                        _hmr52AutorunConfigButton.setEnabled(true);
                        // When the mapPanel changes:
                        // 1. remember the new mapPanel
                        // 2. drop the controller and options
                        // 3. set hashcode to 0
                        if (_lastGoodMapPanel != mapPanel) {
                            // Selecting the same valid panel again keeps the cached controller and
                            // options; a different valid panel drops them, so the next editor
                            // callback rebuilds them for that panel.
                            _lastGoodMapPanel = mapPanel;
                            _stormAnalysisController = null;
                            _stormAnalysisOptions = null;
                            _stormAnalysisOptionsHashcode = 0;
                        }
                    }
                }
                // The target is non-null in this branch, so the configuration button ends up
                // enabled in all three cases above, whatever they set.
                _hmr52AutorunConfigButton.setEnabled( _mapPanelTarget != null ); 
            }
            // Not quite a switch, because the action can shut itself off.
            _oneToNButton.setEnabled(DisaggregateDiscreteImageAction.getAction(this).isEnabled());
        }
    }

    /**
     * Builds the toolbar panel only on the first call; later calls return the same panel and leave
     * _loggingUtil as the first call set it.
     */
    public Component getComponentForToolbar(MetVueComputeLogging mcl) 
    {
        if (_toolbarComponent == null) {
            // The toolbar placeholder...
            _toolbarComponent = new JPanel();
            _toolbarComponent.setLayout(new BoxLayout(_toolbarComponent, BoxLayout.LINE_AXIS));

            // A button to run the manual configuration of the autorun action.
            _hmr52AutorunConfigButton = new JButton();
            _hmr52AutorunConfigButton.setContentAreaFilled(false);
            _hmr52AutorunConfigButton.setFocusPainted(false);
            _hmr52AutorunConfigButton.setHideActionText(true);
            _hmr52AutorunConfigButton.setMargin(new Insets(0, 0, 0, 0));
            _hmr52AutorunConfigButton.setAction(new HMR52AutorunConfigAction());
            _toolbarComponent.add(_hmr52AutorunConfigButton);

            // The autorun toggle is a JCheckBox; HMR52AutoRunAction reads its selection through a
            // JCheckBox cast.
            _hmr52AutoRunButton = new JCheckBox();
            _hmr52AutoRunButton.setFocusPainted(false);
            _hmr52AutoRunButton.setMargin(new Insets(0, 0, 0, 0));
            _hmr52AutoRunButton.setAction(new HMR52AutoRunAction(false));
            new JButton("Text Button");
            _toolbarComponent.add(_hmr52AutoRunButton);
            
            // The 1-to-N button is created together with the panel, so it exists whenever
            // _toolbarComponent does, which setMapPanelReference relies on.
            add1NButton();
            _loggingUtil = mcl;
        }
        return _toolbarComponent;
    }
    
    /**
     * The button takes the action returned by DisaggregateDiscreteImageAction.getAction(this), the
     * same action whose enabled state the property listener and the configuration action copy onto
     * this button.
     */
    private void add1NButton() {

        _oneToNButton = new JButton();
        _oneToNButton.setContentAreaFilled(false);
        _oneToNButton.setFocusPainted(false);
        _oneToNButton.setHideActionText(true);
        _oneToNButton.setMargin(new Insets(0,0,0,0));
        _oneToNButton.setAction(DisaggregateDiscreteImageAction.getAction(this));
        _toolbarComponent.add(_oneToNButton);
    }

    /**
     * Called after the supported grid has been translated or rotated.
     * @param tinGrid: the translated or rotated grid
     * @param tinEditor: the original tinEditor that ran the translation/rotation
     * @param txn: the edit transaction that was run
     * @param transactionExecutionType
     * @param logger
     * @return true - processed successfully. false, error encountered
     */
    public boolean stormAdjustedByTinEditor(ITINGrid tinGrid, TinEditor tinEditor, TinEditor.TinTxn txn, TinEditor.TransactionExecutionType transactionExecutionType, Logger logger)  
    {
        // While another run or the configuration action holds the flag, the callback does nothing
        // and reports success.
        if (_inTxn) return true;
        boolean privateLogger = false;
        try {
//
// Set this flag so nothing else here can interrupt
//
            _inTxn = true;
            // Collects errors from option creation, from the analysis and from caught exceptions;
            // any error here after the options exist leads to the report-and-deselect step after
            // the inner try.
            List<ErrorMessage> errorMessages = new ArrayList<>();
            try {

                // Validate the grid before running the analysis.
                if (isSelected() == false) {
                    return true;
                }
                // Grids that are not version-1 ellipses with HMR52 metadata are left untouched and
                // reported as success.
                if (tinGrid.getTINMetaData().getMetaDataVersion() != ITinIo.ImageType.ELLIPSE_FILE_VERSION_1.getImageId()
                        || ((tinGrid.getTINMetaData() instanceof TinEllipseMetaDataHMR52) == false)) {
                    return true;
                }
                TinEllipseMetaDataHMR52 metaData = (TinEllipseMetaDataHMR52) tinGrid.getTINMetaData();

                // Options are rebuilt when no controller is cached (first run, or after a panel
                // change) or when the configuration info's hash differs from the one stored after
                // the last run. Example: a run stores hash A; the user edits the configuration,
                // giving hash B; B differs from A, so a new controller and new options are built.
                // Otherwise the cached options are reused as they are.
                if (_stormAnalysisController == null ||
                        _stormAnalysisOptionsHashcode != metaData.getConfigInfo().hashCode()) {
                    _stormAnalysisController = new StormAnalysisController(_mapPanelTarget);

                    _stormAnalysisOptions = _stormAnalysisController.createStormAnalysisOptions(
                            getAlignmentComponent(),
                            (EllipticalGridDiscrete) tinGrid,
                            false,
                            false,
                            _mapPanelTarget.getMapPanelSettings().getTimeZoneForDisplay(),
                            false /* don't ask for shapefile */,
                            errorMessages,
                            null);
                    // On option-creation errors the message is shown and the autorun action is
                    // invoked with a null event, which re-applies its tooltip from its stored
                    // state. The method then returns false at once, skipping the report block
                    // below, while finally still clears the flag.
                    if (ErrorMessage.getErrorCount(errorMessages) > 0) {
                        JOptionPane.showMessageDialog(getAlignmentComponent(), ErrorMessage.errorsToString(errorMessages)
                                + "\n\nThis study tool will be deselected until these issues are corrected.");
                        _hmr52AutoRunButton.getAction().actionPerformed(null);
                        return false;
                    }
                }

                StormAnalysisOptions sao = _stormAnalysisOptions;

                boolean appendToLog = sao.isLogFileAppend();
                Level logLevel = sao.getLogLevel();
                // A private logger replaces the caller's logger when file logging has a file name
                // or screen logging is on; finally deconfigures it only in that case.
                if ((sao.isLogToFile() && sao.getLogFile() != null) || sao.isLogtoscreen()) {
                    logger = configurePrivateLogger(sao, logLevel, appendToLog);
                    privateLogger = true;
                }
                // Translation of the storm: compute the angle error correction between the original and new storm center.
                if (txn.getAction() == TinEditor.EditAction.TranslateTinOnXYPlane) {
                    // For a translation, the grid's first TIN point and the center recorded at the
                    // original origin are passed with the controller's coordinate conversion
                    // before the rerun; rotations skip this step.
                    ILatLonPoint llNew = (ILatLonPoint) tinEditor.getTinGrid().getTinPoints().get(0);
                    ILatLonPoint llOld = ((TinEllipseMetaDataHMR52) tinEditor.getTinGrid().getTINMetaData()).getpLatLonForStormCenterAtOriginalX0Y0();
                    StormAnalysis.getTranslationAdjustmentAngleErrorCorrection(llOld, llNew, _stormAnalysisController._cc);
                }

                _stormAnalysisController.runAnalysisAndUpdateGrid(
                        (EllipticalGridDiscrete) tinGrid, // same object as tinGrid
                        _stormAnalysisOptions,
                        errorMessages, logger);

                // The hash is stored only after the run returns, so a run that throws keeps the
                // previous hash for the next comparison.
                _stormAnalysisOptionsHashcode = metaData.getConfigInfo().hashCode();
                
                // recompute the isohyet totals from the disaggregated values
                double[] isohyetTotals = new double[metaData.getEllipseValuesDiscrete().length];
                for (int i = 0; i < metaData.getEllipseValuesDiscrete().length; i++) {
                    isohyetTotals[i] = 0;
                    for (int j = 0; j < metaData.getEllipseValuesDiscrete()[i].length; j++) {
                        isohyetTotals[i] += metaData.getEllipseValuesDiscrete()[i][j];
                    }
                }
                // Maps each isohyet tag to its array position so a point's tag finds its total;
                // this takes the tags and the value rows to be in the same order.
                TinEllipseMetaDataHMR52.Isohyet[] isohyets = (TinEllipseMetaDataHMR52.Isohyet[]) metaData.getEllipseTags();
                Map<TinEllipseMetaDataHMR52.Isohyet, Integer> isoMap = new HashMap<>();
                for (int i = 0; i < isohyets.length; i++) {
                    isoMap.put(isohyets[i], i);
                }
                // set z values
                for (ITINPoint p : tinGrid.getTinPoints()) {
                    // Every point's Z becomes the total of the isohyet its tag names. A tag
                    // missing from the map gives a null index, and the unboxing throws into the
                    // catch below, where it becomes an error.
                    Integer idx = isoMap.get((TinEllipseMetaDataHMR52.Isohyet) p.getTag());
                    p.setZ(isohyetTotals[idx]);
                }
                // update hull
                tinGrid.computeHullExtent(true, true);
            }
            catch (Exception exception) {
                // Any exception becomes a SEVERE message so it follows the same reporting path as
                // analysis errors.
                String s = "Error in StormAnalysisProvider::stormAdjustedByTinEditor(): " + exception.getMessage();
                errorMessages.add(new ErrorMessage(Level.SEVERE, s));
            }
            if (ErrorMessage.getErrorCount(errorMessages) != 0) {
                if (_hmr52AutoRunButton != null) {
                    // Report the errors, display that things were deselected.
                    JOptionPane.showMessageDialog(getAlignmentComponent(), 
                            ErrorMessage.errorsToString(errorMessages) + "\n\nThis study tool will be deselected until these issues are corrected.");
                    // Only reachable after isSelected passed, so the checkbox is checked; doClick
                    // toggles it off and fires its action, switching the tooltip and stopping
                    // autorun until re-enabled. Without a toolbar, the errors go to the given
                    // logger or the class logger.
                    _hmr52AutoRunButton.doClick();
                }
                else  {
                    // No toolbar available, so just log the errors.
                    logger = (logger == null) ? Logger.getLogger(this.getClass().getName()) : logger;
                    logger.log(Level.SEVERE, ErrorMessage.errorsToString(errorMessages) + "\n\nThis study tool cannot accomodate the given dataset.");
                }
            }
            // Success means no errors were collected.
            return (ErrorMessage.getErrorCount(errorMessages) == 0);
        }
        finally {
            // The private logger is deconfigured only if this call created it, and the flag is
            // cleared on every exit, including the early returns.
            if (privateLogger && logger != null) PrivateLogger.deconfigurePrivateLogger(logger);
            _inTxn = false;
        }
    }
    
    /**
     * File logging follows the options' file flag and name, screen output goes through
     * _loggingUtil only when screen logging is requested, and the session, map panel and provider
     * names label the logger. Needs a non-null map panel target.
     */
    private Logger configurePrivateLogger(StormAnalysisOptions sao, Level logLevel, boolean appendToLog) throws Exception {
        
        MetVueComputeLogging loggingUtil = null;
        if (sao.isLogtoscreen()) {
            loggingUtil = _loggingUtil;
        }
        
        Logger logger = PrivateLogger.configurePrivateLogger(
                sao.isLogToFile(),
                sao.getLogFile(),
                logLevel,
                false,
                _mapPanelTarget.getSessionName(),
                _mapPanelTarget.getMapPanelName(),
                getProviderName(),
                loggingUtil,
                appendToLog);
         return logger;
    }

    /**
     * Returns the top-level ancestor of the map panel, or of the focus owner if the map panel is not a component.
     * @return the top-level component
     */
    private Component getAlignmentComponent()
    {
        // Starts from the map panel when it is a Component, otherwise from the keyboard focus
        // owner, then climbs to the root so dialogs are placed against the top-level window.
        Component alignmentComponent = (_mapPanelTarget == null || !(_mapPanelTarget instanceof Component)) 
                ? KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() : (Component) _mapPanelTarget;
        while (alignmentComponent.getParent() != null) {
            alignmentComponent = alignmentComponent.getParent();
        }
        return alignmentComponent;
    }

    /**
     * Pads hyetographs that exactly cover the 72-hour PMP window with zero pre-storm and
     * post-storm ordinals and optional PMP-ratio values, then logs all hyetographs as a table.
     * Does nothing when autorun is off.
     */
    public void preSaveTimeSeries(ITINGrid tin, List<PolygonTinHyetographContainer> hyetContainer) 
    {
//
// Premature validation stage
//
        if (!isSelected()) return;
        // An empty list ends here, before any options are built or any logger is configured.
        if (hyetContainer.isEmpty()) return;

        // reuse the options of a previous analysis when available
        StormAnalysisOptions sao = _stormAnalysisOptions;
        // With no cached options, a temporary controller builds them with the shapefile prompt
        // flag true, and these options are not stored in the field. A null result or any error is
        // logged, and the method ends without padding or logging.
        if (sao == null) {
            StormAnalysisController sac = new StormAnalysisController();
            List<ErrorMessage> errors = new ArrayList<>();
            sao = sac.createStormAnalysisOptions(
                    getAlignmentComponent(),
                    (EllipticalGridDiscrete)tin,
                    false,
                    false,
                    _mapPanelTarget.getMapPanelSettings().getTimeZoneForDisplay(),
                    true,
                    errors,
                    null);
            if (sao == null || ErrorMessage.getErrorCount(errors) > 0) {
                if (!errors.isEmpty()) Logger.getLogger(getClass().getName()).log(Level.SEVERE, ErrorMessage.errorsToString(errors));
                return;
            }
        }

//
// Pad hyetographs with pre/post storm ordinals and PMP ratio values
//
        if (sao.isOutputHyetPreStormOrdinals() || sao.isOutputPmpRatio() || sao.isOutputHyetPostStormOrdinals()) {
            // Window layout, with T the output start: PMP runs from T to T+72h. The ratio storm
            // starts the ratio offset before T, pre-storm zeros start a further pre-storm duration
            // before that, and post-storm zeros run the post-storm duration past T+72h. Example:
            // offset 24h, pre 12h and post 6h give a ratio start of T-24h, a pre-storm start of
            // T-36h and a post-storm end of T+78h. Disabled parts keep their defaults, so with no
            // ratio the pre-storm zeros lead straight up to T.
            Date dPmpBeg = sao.getOutputPmpStartDate();
            Date dPmpEnd = new Date(dPmpBeg.getTime() + (72L * IDateTimeHelper.DURATIONCHOICES.Hours.getMilliseconds()));
            Date dPreOrdinalsBeg = new Date(dPmpBeg.getTime());
            Date dPmpRatioBeg = new Date(dPmpBeg.getTime());
            Date dPostOrdinalsEnd = new Date(dPmpEnd.getTime());

            if (sao.isOutputPmpRatio()) 
                dPmpRatioBeg = new Date(dPmpBeg.getTime() - sao.getOutputPmpRatioTimespanOffsetMs());
            if (sao.isOutputHyetPreStormOrdinals()) 
                dPreOrdinalsBeg = new Date(dPmpRatioBeg.getTime() - sao.getOutputHyetPreStormDurationMs());
            if (sao.isOutputHyetPostStormOrdinals()) 
                dPostOrdinalsEnd = new Date(dPmpEnd.getTime() + sao.getOutputHyetPostStormDurationMs());

            Map<Date, Double> pmp = new HashMap<>();
            for (IHyetographContainer hc : hyetContainer) {

                Date d1 = hc.getStartDate();
                Date d2 = hc.getEndDate();
                // Only containers whose start and end equal the PMP window exactly are padded;
                // others keep their values and appear in the table only at their own dates.
                if (!d1.equals(dPmpBeg) || !d2.equals(dPmpEnd)) continue;
                
                // Refilled for each container with its original values keyed by start date,
                // captured before any padding is added.
                pmp.clear();
                for (RangeValue rv : hc.getValues()) { 
                    pmp.put(rv.getStartDate(), rv.getValue());
                }

                // fill in front and back, and set ordinals
                long intervalMs = ((d2.getTime() - d1.getTime()) / hc.getValues().size());
                // The step is the window divided by the original value count, so 72 hourly values
                // give one hour; integer division drops any remainder. The zeros run from the
                // pre-storm start up to the ratio start, for example 12 zeros from T-36h to T-24h.
                Date curDate = new Date(dPreOrdinalsBeg.getTime());
                while (curDate.getTime() < dPmpRatioBeg.getTime()) {
                    hc.addValue(new RangeValue(0, new Date(curDate.getTime()), new Date(curDate.getTime()+intervalMs)));
                    curDate.setTime(curDate.getTime()+intervalMs);
                }

                // For each original step i, the ratio value at ratioStart+i*step is the PMP value
                // at T+i*step times the ratio. Where the shifted storm overlaps the PMP window,
                // the PMP value already at that time is added. With a 24h offset, i=30 lands at
                // T+6h: it takes the value at T+30h times the ratio, plus the value at T+6h. After
                // the loop, curDate moves one step past the last ratio value.
                if (sao.isOutputPmpRatio()) {
                    Date curDatePmp = new Date();
                    for (int i = 0; i < pmp.size(); i++) {
                        curDate.setTime(dPmpRatioBeg.getTime() + ( i * intervalMs));
                        curDatePmp.setTime(dPmpBeg.getTime() + ( i * intervalMs));
                        double v = (pmp.get(curDatePmp) * sao.getOutputPmpRatioRatio());
                        if (pmp.containsKey(curDate)) {
                            v += pmp.get(curDate);
                        }
                        hc.addValue(new RangeValue(v, new Date(curDate.getTime()), new Date(curDate.getTime()+intervalMs)));
                    }
                    curDate.setTime(curDate.getTime()+intervalMs);
                }
                // Fills any gap between the end of the ratio storm (or of the pre-storm zeros) and
                // T with zeros. Example: a 96h offset with 72 steps ends at T-24h, so 24 hourly
                // zeros cover T-24h to T. When the ratio storm reaches T or later, nothing is
                // added.
                while (curDate.getTime() < dPmpBeg.getTime()) {   
                    hc.addValue(new RangeValue(0, new Date(curDate.getTime()), new Date(curDate.getTime()+intervalMs)));
                    curDate.setTime(curDate.getTime()+intervalMs);
                }

                // Post-storm zeros always start at the PMP end, for example six hourly zeros from
                // T+72h to T+78h for a 6h duration.
                curDate.setTime(dPmpEnd.getTime());
                while (curDate.getTime() < dPostOrdinalsEnd.getTime()) {   
                    hc.addValue(new RangeValue(0, new Date(curDate.getTime()), new Date(curDate.getTime()+intervalMs)));
                    curDate.setTime(curDate.getTime()+intervalMs);
                }

            }
        }

//
// Logger configuration
//
        Logger logger = null;
        boolean privateLogger = false;
        try {
            boolean appendToLog = true;
            Level logLevel = Level.ALL;
            // Same logger condition as the editor callback, but always at level ALL and appending,
            // whatever the options' log level and append flag say.
            if ((sao.isLogToFile() && sao.getLogFile() != null) || sao.isLogtoscreen()) {
                logger = configurePrivateLogger(sao, logLevel, appendToLog);
                privateLogger = true;
            }

//
// Parse
//
            TreeMap<Date, RangeValue[]> hyetographGrid = new TreeMap<>();
            // One table row per distinct start date, in date order from the TreeMap, with one
            // column per container at its list index; a container with no value at a date leaves
            // that column null.
            for (int i = 0; i < hyetContainer.size(); i++) {
                IHyetographContainer hc = hyetContainer.get(i);

                for (RangeValue rv : hc.getValues()) {
                    if (!hyetographGrid.containsKey(rv.getStartDate())) {
                        hyetographGrid.put(rv.getStartDate(), new RangeValue[hyetContainer.size()]);
                    }
                    hyetographGrid.get(rv.getStartDate())[i] = rv;
                }
            }
//
// Log header (two or three lines max).
//
            logger.log(Level.INFO, "\r\nHYETOGRAPHS\r\n");

            // Builds up to three header lines of column labels. Each container's DSS path part at
            // index 1 is split at word boundaries with a width of 9, and each piece is
            // right-aligned in a 10-character column. The 21 leading spaces match the width of the
            // date label on each row. Lines two and three are logged only when some label needed
            // them.
            StringBuilder sb = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();
            StringBuilder sb3 = new StringBuilder();
            sb.append("                     ");
            sb2.append("                     ");
            sb3.append("                     ");
            boolean sb2Used = false;
            boolean sb3Used = false;
            for (int i = 0; i < hyetContainer.size(); i++) {
                IHyetographContainer hc = hyetContainer.get(i);
                String[] pathParts = hc.getDssPath(false, "PRECIP-INC", 3600000L);
                String[] bParts = PatternMatch.splitOnWordBoundary(pathParts[1], 9);
                sb.append(String.format("%10s", bParts[0]));
                if (bParts.length > 1) {
                    sb2.append(String.format("%10s", bParts[1]));
                    sb2Used = true;
                }
                else {
                    sb2.append("          ");
                }
                if (bParts.length > 2) {
                    sb3.append(String.format("%10s", bParts[2]));
                    sb3Used = true;
                }
                else {
                    sb3.append("          ");
                }
            }
            logger.log(Level.INFO, sb.toString());
            if (sb2Used) logger.log(Level.INFO, sb2.toString());
            if (sb3Used) logger.log(Level.INFO, sb3.toString());

//
// Log all lines
//
            DateFormat dateFormatterBeg = new SimpleDateFormat("ddMMMyyyy HHmm");
            // Row labels give the start date and time but only the end time. The k pattern prints
            // hours 1 to 24, so a step ending at midnight reads 2400 rather than 0000. "ddMMMyyyy
            // HHmm - kkmm" is 21 characters, matching the header indent.
            DateFormat dateFormatterEnd = new SimpleDateFormat("kkmm");
            for (Map.Entry<Date, RangeValue[]> dateLine : hyetographGrid.entrySet()) {

                sb.setLength(0);
                // Times come from the first container's value at each date, and every column is
                // printed with two decimals in 10 characters.
                sb.append(dateFormatterBeg.format(dateLine.getValue()[0].getStartDate())).append(" - ").append(dateFormatterEnd.format(dateLine.getValue()[0].getEndDate()));
                for (int i = 0; i < dateLine.getValue().length; i++) {
                    sb.append(String.format("%10.2f", dateLine.getValue()[i].getValue()));
                }
                logger.log(Level.INFO, sb.toString());
            }
        }
        catch (Exception ex) {
            // Any failure while configuring the logger or writing the table is logged here; the
            // padding added above stays in the containers.
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, "Error while attempting to log hyetographs to file", ex);
        }
        finally {
            if (privateLogger && logger != null) PrivateLogger.deconfigurePrivateLogger(logger);
        }
    }

    public String getProviderName() 
    {
        // Also passed to the private logger as the provider label.
        return "HMR52";
    }

    public String getProviderDescription() 
    {
        return "HMR52 Hypothetical Storm Analysis Module";
    }

    public void releaseCachedResources() 
    {
    }

// TIN Identification and Read/Write/GUI Methods vvv
    public List<Map.Entry<Object, String>> canWriteWithDialog(ITINGrid tinGrid, boolean wantShortDescription) 
    {
        return null;
    }

    /**
     * Returns the first write choice from canWriteWithDialog, or null when it offers none; since
     * canWriteWithDialog returns null, the result here is null too.
     */
    public Map.Entry<Object, String> canWriteWithoutDialog(ITINGrid tinGrid) 
    {
        List<Map.Entry<Object, String>> objs = canWriteWithDialog(tinGrid, false);
        if (objs == null || objs.isEmpty()) {
            return null;
        }
        return objs.get(0);
    }

    public List<Map.Entry<Object, String>> canProjectWithDialog(ITINGrid tinGrid, boolean wantShortDescription) 
    {
        return null;
    }

    public Map.Entry<Object, String> canProjectWithoutDialog(ITINGrid tinGrid) 
    {
        // Same pattern as canWriteWithoutDialog, so it yields null while canProjectWithDialog
        // returns null.
        List<Map.Entry<Object, String>> objs = canProjectWithDialog(tinGrid, false);
        if (objs == null || objs.isEmpty()) {
            return null;
        }
        return objs.get(0);
    }

    public List<Class<? extends ITINMetaData>> getSupportedMetadataClasses() 
    {
        // Lists one class, TinEllipseMetaDataHMR52.
        List<Class<? extends ITINMetaData>> list = new ArrayList<>(1);
        list.add(TinEllipseMetaDataHMR52.class);
        return list;
    }

    /**
     * Returns HMR52 metadata only for file-backed descriptors whose header passes canProcessFile.
     * Both the descriptor and the metadata record this provider class, and the metadata keeps the
     * descriptor as its storage object. Any failure is logged at FINEST and gives null, and the
     * file is closed on every path.
     */
    public ITINMetaData readTinMetadata(
            ITINIdentifier tinDescriptor, 
            ReadConstraints readConstraints, 
            List<ErrorMessage> errors) throws Exception
    {
        if ((tinDescriptor instanceof TinFileObject) == false) {
            return null;
        }

        File f = ((TinFileObject) tinDescriptor).getFile();
        RandomAccessFile fileStream = null;

        try {
            fileStream = new RandomAccessFile(f.getCanonicalPath(), "r");
            if (canProcessFile(fileStream)) {
                TinEllipseMetaDataHMR52 metaData = new TinEllipseMetaDataHMR52();
                metaData.readMetaData(fileStream);
                tinDescriptor.setTinProviderClass(this.getClass());
                metaData.setStorageObject(tinDescriptor);
                metaData.setTINProviderClass(this.getClass());
                return metaData;
            }
        }
        catch (Exception ex) {
            Logger.getLogger(getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
        }
        finally {
            try {
                if (fileStream != null) {
                    fileStream.close();
                    fileStream = null;
                }
            }
            catch (Exception ex) {
                Logger.getLogger(getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
            }
        }
        return null;
    }

    /**
     * Skips reading when not forced and both timespan dates are non-null and not Long.MIN_VALUE,
     * which marks an unset date. Otherwise the timespan and provider class come from the file's
     * metadata, and false means the file could not be read as HMR52.
     */
    public boolean populateTinTimespan(
            ITINIdentifier tinDescriptor, 
            boolean forceRefresh,
            ReadConstraints readConstraints, 
            List<ErrorMessage> errors) throws Exception 
    {
        // Does the descriptor already have a timespan?
        if (forceRefresh == false) {
            DateRange tinTimespan = tinDescriptor.getTinTimespan();
            if (tinTimespan.getStartDate() != null && tinTimespan.getStartDate().getTime() != Long.MIN_VALUE
                    && tinTimespan.getEndDate() != null && tinTimespan.getEndDate().getTime() != Long.MIN_VALUE) {
                return true;
            }
        }

        ITINMetaData metadata = readTinMetadata(tinDescriptor, readConstraints, errors);
        if (metadata != null) {
            tinDescriptor.getTinTimespan().setDates(metadata.getImageBegTime(), metadata.getImageEndTime());
            tinDescriptor.setTinProviderClass(metadata.getTINProviderClass());
            return true;
        }
        return false;
    }

    /**
     * Same header check and cleanup as readTinMetadata, but parses the whole mesh. A null mesh
     * returns null without tagging the descriptor.
     */
    public ITINGrid readTinGrid(
            ITINIdentifier tinDescriptor, 
            TinReadOptions options, 
            List<ErrorMessage> errors, 
            AtomicBoolean cancel, 
            ITINGrid TinGridToReUse) throws Exception 
    {
        if ((tinDescriptor instanceof TinFileObject) == false) {
            return null;
        }

        File f = ((TinFileObject) tinDescriptor).getFile();
        RandomAccessFile fileStream = null;

        try {
            fileStream = new RandomAccessFile(f.getCanonicalPath(), "r");
            if (canProcessFile(fileStream)) {
                TinEllipseDataFileHMR52 tinFile = new TinEllipseDataFileHMR52();
                ITINGrid tinGrid = tinFile.readMesh(fileStream);
                if (tinGrid == null) {
                    return null;
                }
                tinDescriptor.setTinProviderClass(this.getClass());
                tinGrid.getTINMetaData().setStorageObject(tinDescriptor);
                tinGrid.getTINMetaData().setTINProviderClass(this.getClass());
                return tinGrid;
            }
        }
        catch (Exception ex) {
            Logger.getLogger(getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
        }
        finally {
            try {
                if (fileStream != null) {
                    fileStream.close();
                    fileStream = null;
                }
            }
            catch (Exception ex) {
                Logger.getLogger(getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
            }
        }
        return null;
    }

    public ITINProviderReadSettings getTinProviderReadSettings(Preferences node) 
    {
        return null;
    }

    public ITINProviderWriteSettings getTinProviderWriteSettings(Preferences node) 
    {
        return null;
    }

    public ITINProviderWriteSettings attachToExistingWriteSettingsProvider(List<ITINProviderWriteSettings> validWriteSettingsProviders) 
    {
        return null;
    }

    /**
     * Returns false with no message for grids without HMR52 metadata. Falls back to the metadata's
     * storage object when none is given, and requires that object to be a file. The time zone
     * override is passed only when write constraints exist and mark it as overridden; otherwise
     * null.
     */
    public boolean writeTinGrid(
            Object providerObject,
            ITINGrid tinGrid,
            int lazyGridPointThreshold,
            ITINIdentifier storageObject,
            WriteConstraints writeConstraints,
            List<ErrorMessage> errors) 
    {
        //
        // Validate input
        //
        if ((tinGrid.getTINMetaData() instanceof TinEllipseMetaDataHMR52) == false) {
            return false;
        }

        ITINIdentifier newStorageObject = (storageObject == null) ? tinGrid.getTINMetaData().getStorageObject() : storageObject;
        if ((newStorageObject instanceof TinFileObject) == false) {
            errors.add(new ErrorMessage(Level.SEVERE, "Invalid storage object type."));
            return false;
        }
        // Parent directories are created first so a new output path can be written; a failure here
        // is ignored.
        try {
            ((TinFileObject) newStorageObject).getFile().getCanonicalFile().getParentFile().mkdirs();
        }
        catch (Exception ex) { /* failure to create the parent directories is ignored */ }

        TinEllipseDataFileHMR52 tedf = new TinEllipseDataFileHMR52();
        try {
            return tedf.writeMesh(
                    tinGrid,
                    (writeConstraints != null && writeConstraints.isTzOverridden()) ? writeConstraints.getTzOverrideForWrite() : null,
                    ((TinFileObject) newStorageObject).getFile().getAbsolutePath());
        }
        catch (Exception exception) {
            // A write exception becomes a SEVERE error carrying the cause.
            errors.add(new ErrorMessage(Level.SEVERE, "Error saving HMR52 ellipse.", exception));
            return false;
        }
    }

    // -----   projection settings  -----
    public ITINProviderProjectionSettings getTinProviderProjectionSettings(Preferences node) 
    {
        return null;
    }

    public ITINProviderProjectionSettings attachToExistingProjectionSettingsProvider(List<ITINProviderProjectionSettings> validProjectionSettingsProviders) 
    {
        return null;
    }

    public ITINMetaData getMetadataInstance(
            Object projectionPrefsInterface,
            String destWkt,
            ITINGrid tinGrid,
            Double translationTimespanHours) 
    {
        return new TinEllipseMetaDataHMR52();
    }

    // -----   command line commands  -----
    public void getCommandLineReadOptions() 
    {
    }

    public List<ITINIdentifier> getReadObjectsFromCommandLineOptions(List<String> args, String target, Date beg, Date end) 
    {
        // Collections.EMPTY_LIST is the shared immutable empty list, so callers cannot add to it.
        return Collections.EMPTY_LIST;
    }

    public ITINIdentifier getWriteObjectFromCommandLineOptions(List<String> args, String outFilename, Date beg, Date end) 
    {
        return null;
    }

    public boolean isRecognizedArgument(String arg) 
    {
        return false;
    }

    public String createFileReport(ITINIdentifier id) 
    {
        return null;
    }

    public IMapPanel getMapPanelReference()
    {
        return _mapPanelTarget;
    }

    /**
     * Toggle action for automatic recomputation of the storm when it is moved.
     * It only tracks the toggle state and updates the tooltip accordingly.
     */
    private class HMR52AutoRunAction extends AbstractAction {

        /**
         * Tooltip texts chosen by the toggle state and by the enabled state.
         */
        private static final String PressedTooltip = "<html>Storm autorecompute enabled." +
                "<br>Moving storm will cause computations of storm size and intensity to occur.</html>";
        private static final String UnpressedTooltip = "<html>Storm autorecompute disabled." +
                "<br>Moving storm will not affect size or intensity of elliptical storm</html>";
        private static final String DisabledTooltip = "<html>This option requires a valid elliptical grid in the active Map Window.<br>" +
                "This grid must specifically be designed for HMR52</html>";

        private static final String PressedIconName = "/hec/metvue/stormprovider/hmr52/resources/icons/HMR52Autorun.png";
        private static final String UnpressedIconName = "/hec/metvue/stormprovider/hmr52/hmr52/resources/icons/HMR52NoAutorun.png";

        /**
         * Remembered toggle state used to pick the tooltip; it changes only on an event from a
         * toggle button, so a null event keeps the old state.
         */
        private boolean _buttonStateChecked;

        /**
         * getComponentForToolbar passes false, so the action starts unchecked with the unpressed
         * tooltip.
         */
        public HMR52AutoRunAction(boolean buttonChecked) {
            super("HMR52");
            _buttonStateChecked = buttonChecked;
            putValue(SHORT_DESCRIPTION, _buttonStateChecked ? PressedTooltip : UnpressedTooltip);
        }

        /**
         * Copies the checkbox state when the event source is a toggle button, read through a
         * JCheckBox cast, and then refreshes the tooltip. A null event, as sent after
         * option-creation errors, only re-applies the tooltip.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            if (e != null) {
                if (e.getSource() instanceof JToggleButton) {
                    _buttonStateChecked = ((JCheckBox) e.getSource()).isSelected();
                }
            }
            putValue(SHORT_DESCRIPTION, _buttonStateChecked ? PressedTooltip : UnpressedTooltip);
        }

        /**
         * When disabled, the explanation tooltip shows; re-enabling restores the tooltip for the
         * remembered state.
         */
        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            putValue(SHORT_DESCRIPTION, enabled ? (_buttonStateChecked ? PressedTooltip : UnpressedTooltip) : DisabledTooltip);
        }
    }

    /**
     * Action showing the HMR52 analysis configuration, running the analysis and
     * loading the resulting elliptical grid into the Map Window.
     */
    private class HMR52AutorunConfigAction extends AbstractAction {

        private final String _enabledTooltip = "Show HMR52 analysis configuration settings.";
        private final String _disabledTooltip = "<html>This option requires a valid elliptical grid in the active Map Window.<br>" +
                "This grid must specifically be designed for HMR52</html>";

        /**
         * The same icon serves the small and large sizes; the configuration button hides the
         * action text, so only the icon shows.
         */
        public HMR52AutorunConfigAction()
        {
            super("HMR52 analysis");
            putValue(SHORT_DESCRIPTION, _enabledTooltip);
            Icon icon = new ImageIcon(this.getClass().getResource("/hec/metvue/stormprovider/hmr52/resources/icons/HMR52AutorunConfig.png"  ));
            putValue(SMALL_ICON, icon);
            putValue(LARGE_ICON_KEY, icon);   
        }

        /**
         * Builds or edits the HMR52 configuration, runs the analysis, writes the resulting grid to
         * the configured file and loads it into the map panel. It then optionally adds or
         * activates the configured shapefile and turns autorun on. Returns at once while _inTxn is
         * set; once the flag is taken, every return passes through finally, which clears it and
         * re-evaluates the 1-to-N button.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            //
            // Prevent re-entry while a transaction is in progress
            //
            if (_inTxn) return;

            Logger logger = null;
            boolean privateLogger = false;
            try {

                _inTxn = true;
                boolean proceed = true;
                boolean replaceGrid = false;
                // With no map panel only a message is shown. With no valid ellipse grid the user
                // may agree to create one, and answering no ends without running.
                if (_mapPanelTarget == null) {
                    JOptionPane.showMessageDialog(getAlignmentComponent(), "No map valid Map Window accessible");
                    proceed = false;
                }
                else {
                    if (_mapPanelTarget.getTinGrid() == null
                            || _mapPanelTarget.getTinGrid().getTINMetaData().getMetaDataVersion() != ITinIo.ImageType.ELLIPSE_FILE_VERSION_1.getImageId()) {
                        if (0 == JOptionPane.showConfirmDialog(getAlignmentComponent(), "Map Window has no valid elliptical grid. Would you like to configure this Map Window with a valid HMR52 instance?",
                                "Modify Map Window", JOptionPane.YES_NO_OPTION)) {
                            replaceGrid = true;
                        }
                        else {
                            proceed = false;
                        }
                    }
                }
                // Shared by option creation and the grid write, and used in the failure log text.
                List<ErrorMessage> errors = new ArrayList<>();
                boolean allowIterator = false;
                if (proceed == true) {
                    // The controller is created once and kept, unlike the options, which the
                    // branches below create or edit.
                    if (_stormAnalysisController == null) {
                        _stormAnalysisController = new StormAnalysisController(_mapPanelTarget);
                    }
                    // Options come one of three ways. Replacing the grid builds them without a
                    // grid. A valid grid with no cached options builds them from that grid. Cached
                    // options are edited in the modal StormAnalysisDialog, where anything but OK
                    // ends the action and OK saves the settings. A null options result ends the
                    // action.
                    if (replaceGrid) {
                        _stormAnalysisOptions = _stormAnalysisController.createStormAnalysisOptions(
                                getAlignmentComponent(),
                                null,
                                true,
                                _mapPanelTarget.getMapPanelSettings().getTimeZoneForDisplay());
                        if (_stormAnalysisOptions == null) return;
                        allowIterator = true;
                    }
                    else if (_stormAnalysisOptions == null) {
                        _stormAnalysisOptions = _stormAnalysisController.createStormAnalysisOptions(
                                getAlignmentComponent(),
                                (EllipticalGridDiscrete) _mapPanelTarget.getTinGrid(),
                                true,
                                true,
                                _mapPanelTarget.getMapPanelSettings().getTimeZoneForDisplay(),
                                false,
                                errors,
                                null);
                        allowIterator = true;
                        if (_stormAnalysisOptions == null) return;
                            if (ErrorMessage.getErrorCount(errors) > 0) {
                                JOptionPane.showMessageDialog(getAlignmentComponent(), ErrorMessage.errorsToString(errors), "Error attempting to create configuration", JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                    }
                    else {
                        ICoordinateConversion cc = StormAnalysisController.GlobalAlbersCC;
                        StormAnalysisDialog dialog = new StormAnalysisDialog(SwingUtilities.getWindowAncestor(_toolbarComponent),
                                true,
                                _stormAnalysisOptions,
                                _mapPanelTarget.getMapPanelSettings().getBordersAndLayers(),
                                cc,
                                true,
                                _mapPanelTarget.getMapPanelSettings().getTimeZoneForDisplay());
                        dialog.setLocationRelativeTo(getAlignmentComponent());
                        dialog.setVisible(true);
                        if (dialog.getExitOption() != JOptionPane.OK_OPTION) {
                            return;
                        }
                        allowIterator = true;
                        _stormAnalysisOptions.saveSettings();
                    }

                    TinFileObject tinStorageObject = null;
                    try {
                        // The output file comes from the options; if it cannot be wrapped, the
                        // error is logged and nothing runs.
                        tinStorageObject = new TinFileObject(_stormAnalysisOptions.getTinFile());
                    }
                    catch (Exception exception) { 
                        Logger.getLogger(HMR52AutorunConfigAction.class.getName()).log(Level.SEVERE, "Error attempting to create ellipse file.", exception);
                        return; 
                    }
                    try {
                        // Turn on logging:
                        StormAnalysisOptions sao = _stormAnalysisOptions;
                        boolean appendToLog = false;
                        Level logLevel = sao.getLogLevel();
                        // Unlike the other paths, an empty log file name does not count for file
                        // logging here, and logging starts fresh because appending is off.
                        if ((sao.isLogToFile() && sao.getLogFile() != null && !sao.getLogFile().isEmpty()) || sao.isLogtoscreen()) {
                            logger = configurePrivateLogger(sao, logLevel, appendToLog);
                            privateLogger = true;
                        }

                        // The run option is saved before the run and restored after it returns, so
                        // forcing a single run when iteration is not allowed leaves the stored
                        // option unchanged.
                        StormAnalysisOptions.RunOption origRunOption = _stormAnalysisOptions.getRunOption();
                        if (allowIterator == false) {
                            _stormAnalysisOptions.setRunOption(StormAnalysisOptions.RunOption.once);
                        }
                        EllipticalGridDiscrete tinGrid =
                                _stormAnalysisController.runAnalysis(
                                        getAlignmentComponent(),
                                        _stormAnalysisOptions,
                                        logger);

                        _stormAnalysisOptions.setRunOption(origRunOption);

                        // A null grid ends quietly. Otherwise the grid and the storage object
                        // record this provider, TINFactory writes the grid to the options' file,
                        // and the map panel is then loaded from that file's descriptor.
                        if (tinGrid != null) {
                            tinStorageObject.setTinProviderClass(StormAnalysisProvider.this.getClass());
                            tinGrid.getTINMetaData().setStorageObject(tinStorageObject);
                            tinGrid.getTINMetaData().setTINProviderClass(StormAnalysisProvider.this.getClass());
                            WriteConstraints wc = new WriteConstraints();
                            wc.setSource(_mapPanelTarget.getMapPanelSettings().getDescriptiveName());
                            TINFactory.writeTINObject(StormAnalysisProvider.this, null, tinGrid, tinStorageObject, wc, errors);

                            // Update map panel:
                            List<ITINIdentifier> objList = new ArrayList<>();
                            objList.add(tinStorageObject);
                            _mapPanelTarget.setTinGrid(objList, true);

                            if (_mapPanelTarget.getMapPanelSettings() instanceof IMapPanelSettings) {
                                // A layer whose identifier text matches ignoring case counts as
                                // present. A missing layer may be added as a basin-average layer,
                                // and a present one that is inactive or not basin-average may be
                                // activated, each after a yes/no prompt.
                                if (_stormAnalysisOptions.getShapefile() != null) {
                                    IVectorDataReader mapFound = null;

                                    IMapPanelSettings mps = _mapPanelTarget.getMapPanelSettings();
                                    List<IVectorDataReader> bordersAndLayers = mps.getBordersAndLayers();
                                    for (IVectorDataReader map : bordersAndLayers) {
                                        if (map.getMapIdentifier().toString().equalsIgnoreCase(_stormAnalysisOptions.getShapefile().getMapIdentifier().toString())) {
                                            mapFound = map;
                                            break;
                                        }
                                    }

                                    if (mapFound == null) {
                                        if (0 == JOptionPane.showConfirmDialog(getAlignmentComponent(),
                                                "Would you like to add the shapefile '" + _stormAnalysisOptions.getShapefile().getMapIdentifier() + "' to the list of shape files in the Map Window?",
                                                "Add shapefile to Map Window", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)) {
                                            _stormAnalysisOptions.getShapefile().setIsBasinAverage(true);
                                            bordersAndLayers.add(_stormAnalysisOptions.getShapefile());
                                            // Adding publishes the changed list through
                                            // setBordersAndLayers, while activation below fires
                                            // the borders-and-layers change event directly.
                                            mps.setBordersAndLayers(bordersAndLayers);
                                        }
                                    }
                                    else if ((!mapFound.isActive() || !mapFound.isBasinAverage()) && 0 == JOptionPane.showConfirmDialog(getAlignmentComponent(),
                                            "Would you like to activate the shapefile '" + _stormAnalysisOptions.getShapefile().getMapIdentifier() + "' in the Map Window?",
                                            "Activate shapefile", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)) {
                                        mapFound.setActive(true);
                                        mapFound.setIsBasinAverage(true);
                                        mps.fireBordersAndLayersPropertyChangedEvent();
                                    }
                                }
                            }

                            // Enable autorecompute for the new grid.
                            ((StormAnalysisProvider) getInstance()).setSelected(true);
                        }
                    }
                    catch (Exception ex) {
                        String s = "Error attempting to create elliptical grid:";
                        // When errors were collected, their text replaces the exception message in
                        // the log entry.
                        if (errors.isEmpty() == false) {
                            s += ErrorMessage.errorsToString(errors, 5);
                        }
                        else {
                            s += ex.getMessage();
                        }
                        MetVueLogger.log(StormAnalysisProvider.class.getName(),
                                _mapPanelTarget.getMapPanelSettings().getDescriptiveName(),
                                Level.SEVERE,
                                s,
                                ex);
                    }
                }
            }
            finally {
                if (privateLogger && logger != null) PrivateLogger.deconfigurePrivateLogger(logger);
                _inTxn = false;
                // Queued on the event thread, so the 1-to-N button's enabled state is copied from
                // its action after this event finishes, reflecting the map panel as this run left
                // it.
                SwingUtilities.invokeLater(()->_oneToNButton.setEnabled(DisaggregateDiscreteImageAction.getAction(StormAnalysisProvider.this).isEnabled()));
            }
        }

        /**
         * When disabled, the explanation tooltip shows; enabling restores the configuration
         * tooltip.
         */
        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            putValue(SHORT_DESCRIPTION, enabled ? _enabledTooltip : _disabledTooltip);
        }
    }

    public void openPersistentWriteObject(String filename) { }

    public void closePersistentWriteObject(String filename) { }
    
    /**
     * On any property change of the settings it is attached to, copies the 1-to-N action's enabled
     * state onto its button; before the toolbar exists there is no button and the event is
     * ignored.
     */
    private class MyPropertyChangeListener implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (_oneToNButton != null) 
                _oneToNButton.setEnabled(DisaggregateDiscreteImageAction.getAction(StormAnalysisProvider.this).isEnabled());
        }
    }

}
