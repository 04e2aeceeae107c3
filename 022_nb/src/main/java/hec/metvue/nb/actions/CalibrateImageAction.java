/*
 * Calibrates a radar TIN against a rainfall control TIN from the same work session, then can build
 * a copy of the original radar grid and a difference grid, and can print statistics and re-tile
 * the map windows. performCalibrationForMapFrame records the invoking panel's role in the
 * session's radar calibration settings and shows the modal CalibrationDialog. On exit option 0 it
 * hands this object to a modal ProgressDialog as its task. run() reads the session stored earlier
 * in _workSessionForThread and reports progress to _statusListeners. The cancel flag and _success
 * are shared across these calls, so the dialog step must happen before run().
 */
package hec.metvue.nb.actions;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.spatialUtil.CalRad;
import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.gui.util.InvokeHelper;
import hec.metvue.gui.util.ProgressDialog;
import hec.metvue.metcalculator.editor.TinEditCreator;
import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.nb.tasks.radarcalib.CalibrationDialog;
import hec.metvue.nb.topcomponents.ViewRainSessionTopComponent;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.nb.util.MetVueNbComputeLogging;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.ProgressEvent;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.openide.util.ImageUtilities;
import org.openide.windows.WindowManager;

import rma.swing.WindowUtilities;

/**
 * One shared instance serves the toolbar and acts as the cancellable task, so its per-run fields
 * are reused by every calibration.
 */
public class CalibrateImageAction extends MetVueToolbarAction implements ITaskCancel {

    /**
     * Slot indexes in mapFramesForOrdering; slot order becomes the z-order given to the frames
     * before tiling.
     */
    private static final int MAPFRAMECONTROLIMAGE = 0;
    private static final int MAPFRAMECALIBRATEDIMAGE = 1;
    private static final int MAPFRAMEDIFFIMAGE = 2;
    private static final int MAPFRAMEUNCALIBRATEDIMAGE = 3;

    /**
     * Set by the constructor and read by getAction.
     */
    private static CalibrateImageAction _instance = null;

    private MapPanel _mapPanel;
    private boolean _displayDialog;
    /**
     * Written by performCalibrationForMapFrame and read throughout run(); it stays null until the
     * first calibration is started.
     */
    private IWorkSession _workSessionForThread = null;
    /**
     * Filled through addStatusEventListener and emptied after every calibration attempt.
     */
    private final List<IStatusChangeListener> _statusListeners = new ArrayList<>();
    /**
     * Atomic because it is set by cancelTask and sendStatusEvent, checked after CalRad.calibrate
     * returns, and passed into that call.
     */
    private final AtomicBoolean _cancel = new AtomicBoolean();
    /**
     * Becomes true only when run() reaches its last step; it is reset to false before each
     * progress dialog opens.
     */
    private boolean _success;

    private CalibrateImageAction() {
        super("Calibrate Image...");
        //add icon to the path
        putValue(SMALL_ICON, new ImageIcon(ImageUtilities.loadImage("hec/metvue/nb/resources/icons/cog.png")));

        _instance = this;
    }

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static CalibrateImageAction getAction() {
        if (_instance == null) {
            _instance = new CalibrateImageAction();
        }
        return _instance;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        // The action does nothing unless there is a current map frame whose panel already holds a
        // TIN.
        if (getMapFrame() == null || getMapFrame().getMapPanel().getTinGrid() == null) {
            return;
        }

        MapPanel mapPanel = getMapFrame().getMapPanel();
        performCalibrationForMapFrame(getMapFrame(), mapPanel);
    }

    /**
     * Synchronized so calls on the shared instance cannot overwrite each other's session, flags or
     * listeners mid-run.
     */
    public synchronized void performCalibrationForMapFrame(MapInternalFrame mapPanelFrame, MapPanel mapPanel) {
        try {
            // The panel settings' parent is cast to the work session; a ClassCastException here
            // ends in the catch block below and is only logged.
            _workSessionForThread = (IWorkSession) mapPanel.getMapPanelSettings().getParent();
            IMapPanelSettings mapPanelSettings = mapPanel.getMapPanelSettings();

            // The invoking panel fills at most one role: rainfall data becomes the control panel
            // name, and uncalibrated radar data becomes the panel to calibrate. For any other data
            // type both names keep their stored values for the dialog.
            if(mapPanel.getTinGrid() != null && mapPanel.getTinGrid().getTINMetaData().getDataTypeCode() == ITINMetaData.DATATYPECODE.RainfallData){
                _workSessionForThread.getRadarCalibrationToolSettings().setRainPanelName(mapPanelSettings.getName());
            }

            if(mapPanel.getTinGrid() != null && mapPanel.getTinGrid().getTINMetaData().getDataTypeCode() == ITINMetaData.DATATYPECODE.UncalibratedRaderData){
                _workSessionForThread.getRadarCalibrationToolSettings().setOriginalRadarPanelName(mapPanelSettings.getName());
            }
            CalibrationDialog dlg = new CalibrationDialog(WindowManager.getDefault().getMainWindow(), true, _workSessionForThread, mapPanel.getMapPanelName(), SessionAndMapPanelHelpers.getRaindropIcon());
            dlg.setLocationRelativeTo(mapPanelFrame);
            if (mapPanelFrame == null) // we need to be always on top if there is no map frame
            {
                dlg.setAlwaysOnTop(true);
            } else {
                WindowUtilities.toFront(dlg); // needed for non-modal dialog
            }
            dlg.setVisible(true);

            // Exit option 0 starts the calibration; both flags are reset first so a previous run's
            // cancel or success cannot leak into this one.
            if (dlg.getExitOption() == 0) {
                _cancel.set(false);
                _success = false;
                ProgressDialog pd = new ProgressDialog(WindowManager.getDefault().getMainWindow(), true);
                pd.setTitle("Calibrating TIN...");
                pd.setLocationRelativeTo(mapPanelFrame);
                pd.setNewTask(this);
                pd.setVisible(true);

                if (pd.wasCancelled() || _success) {
                    return;
                }
            } else {
                // Any other dialog exit leaves the cancel flag set.
                _cancel.set(true);
            }
        } catch (Exception e) {
            // Errors are logged against the invoking panel and are not rethrown.
            MetVueLogger.log(CalibrateImageAction.class.toString(), mapPanel.getMapPanelSettings().getDescriptiveName(), Level.SEVERE, "Error while creating calibrated image:" + e.getMessage(), e);
        } finally {
            // Listeners added during this attempt are dropped, so each attempt starts with an
            // empty list.
            _statusListeners.clear();
        }

    }

    /**
     * Runs the steps in a fixed order with progress indexes 10 (calibrate), 70 (copy original), 75
     * (edit log), 80 (difference grid), 85 (save), 90 (statistics) and 99 (display). Both panels
     * are found by the names stored in the calibration settings, not by the panel passed to
     * performCalibrationForMapFrame.
     */
    @Override
    public void run() {
        MapPanel controlTinMapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel(_workSessionForThread.getName(), _workSessionForThread.getRadarCalibrationToolSettings().getRainPanelName());
        try {
            CalRad calRad = new CalRad();
            // The original radar panel's grid is the one being adjusted, which is why it is held
            // as calibratedTinMapPanel.
            MapPanel calibratedTinMapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel(_workSessionForThread.getName(), _workSessionForThread.getRadarCalibrationToolSettings().getOriginalRadarPanelName());
            ProgressEvent statusEvent = new ProgressEvent(this);
            statusEvent.setEventName("Adjusting/Calibrating TIN" + controlTinMapPanel.getMapPanelName() + " using control TIN from map window " + calibratedTinMapPanel.getMapPanelName());
            statusEvent.setMaxIndex(100);
            statusEvent.setCurrentIndex(10);
            statusEvent.setProgressMessageToDisplay("Calibrating TIN...");
            sendStatusEvent(statusEvent);
            // The control grid comes first and the radar grid second. The range 10 to 70 matches
            // the progress indexes sent just before and after this call, and the shared cancel
            // flag lets the dialog stop the calibration.
            CalRad.CalRadResults results = calRad.calibrate(controlTinMapPanel.getTinGrid(), calibratedTinMapPanel.getTinGrid(), _workSessionForThread.getRadarCalibrationToolSettings().isOutsideUmbrellaToMissing(), 3.0, _cancel, statusEvent, 10, 70, this);
            // A cancel or missing result ends the run with _success still false and nothing else
            // changed.
            if (_cancel.get() || results == null) {
                return;
            }
            MapPanel uncalibratedTinMapPanel = null;

            statusEvent.setCurrentIndex(70);
            statusEvent.setProgressMessageToDisplay("Adjusting/creating copied uncalibrated map window TIN...");
            sendStatusEvent(statusEvent);
            if (_workSessionForThread.getRadarCalibrationToolSettings().isCopyOriginalRadarImage()) {
                // The clone is taken before the calibration edit is queued below, so it holds the
                // radar grid as it was before calibration.
                ITINGrid savedUncalibratedGrid = calibratedTinMapPanel.getTinGrid().clone(null, TINFactory.getLazyGridPointThreshold(), true, true, false, calibratedTinMapPanel.getCoordinateConverter());
                uncalibratedTinMapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel(_workSessionForThread.getName(), _workSessionForThread.getRadarCalibrationToolSettings().getCopiedRadarPanelName());
                // When no panel carries the copy name, an existing window of that name is
                // activated first. Only if that fails is a new panel built from the radar panel's
                // settings, and then it is looked up again.
                if (uncalibratedTinMapPanel == null) {
                    //need to open a new map frame for the copy
                    if (!SessionAndMapPanelHelpers.activateMapPanel(_workSessionForThread.getName(),
                            _workSessionForThread.getRadarCalibrationToolSettings().getCopiedRadarPanelName(), true, false)) {

                        ArrayList<ErrorMessage> errors = new ArrayList<>();
                        IMapPanelSettings uncalibratedTinMapPanelSettings = calibratedTinMapPanel.getMapPanelSettings().cloneMapPanelSettings(_workSessionForThread, _workSessionForThread.getRadarCalibrationToolSettings().getCopiedRadarPanelName(), errors);
                        // The new panel starts with an empty file list; its grid is set further
                        // down.
                        uncalibratedTinMapPanelSettings.getTinProviderManager().setTinFileObjects(new ArrayList<>());
                        if (errors.isEmpty()) {
                            // This blocks until the session change and activation finish on the
                            // event thread, so the lookup just after can find the new panel.
                            InvokeHelper.InvokeLaterButBlock(() -> {
                                _workSessionForThread.addMapPanel(uncalibratedTinMapPanelSettings);
                                try {
                                    SessionAndMapPanelHelpers.activateMapPanel(_workSessionForThread.getName(), _workSessionForThread.getRadarCalibrationToolSettings().getCopiedRadarPanelName(), true, false);
                                } catch (Exception e) {
                                    _success = false;
                                    MetVueLogger.log(CalibrateImageAction.class.toString(), controlTinMapPanel.getMapPanelSettings().getDescriptiveName(), Level.SEVERE, "Error while creating calibrated image:" + e.getMessage(), e);
                                }
                            });
                            // This can still be null if activation failed; the copy is then
                            // skipped and the run continues.
                            uncalibratedTinMapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel(_workSessionForThread.getName(), _workSessionForThread.getRadarCalibrationToolSettings().getCopiedRadarPanelName());
                        } else {
                            // When the settings clone fails, no copy is made, but the calibration
                            // itself still proceeds.
                            String err = "Error while creating new map window for copy of original radar TIN. TIN will not be copied. Error(s): " + ErrorMessage.errorsToString(errors);
                            MetVueLogger.log(CalibrateImageAction.class.toString(), controlTinMapPanel.getMapPanelSettings().getDescriptiveName(), Level.SEVERE, err);
                        }
                    } else {
                        uncalibratedTinMapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel(_workSessionForThread.getName(), _workSessionForThread.getRadarCalibrationToolSettings().getCopiedRadarPanelName());
                    }
                }
                if (uncalibratedTinMapPanel != null) {
                    //Replace the tin in uncalibrated panel with the saved, uncalibrated original.
                    IMapPanelSettings uncalibratedTinMapPanelSettings = uncalibratedTinMapPanel.getMapPanelSettings();
                    // The file list is emptied so the panel's content is only the saved grid set
                    // on the next lines.
                    uncalibratedTinMapPanelSettings.getTinProviderManager().setTinFileObjects(new ArrayList<>());
                    savedUncalibratedGrid.getTINMetaData().setStorageObject(null); //Don't copy the storage object.
                    uncalibratedTinMapPanelSettings.getTinProviderManager().setTinGrid(savedUncalibratedGrid);
                }
            }

            statusEvent.setCurrentIndex(75);
            statusEvent.setProgressMessageToDisplay("Updating transaction log...");
            sendStatusEvent(statusEvent);
            //adjustments need to be included in the transcation log on control map frame.
            final ITINGrid tmpNewGrid = results._adjustedTin;
            // Queued with invokeLater, not blocking, so the calibration edit may reach the radar
            // panel's editor after run() has returned.
            SwingUtilities.invokeLater(() -> {
                TinEditCreator.createCalibrationEdit(calibratedTinMapPanel.getTimeBasedTinEditor(), tmpNewGrid);
            });

            statusEvent.setCurrentIndex(80);
            statusEvent.setProgressMessageToDisplay("Adjusting/creating diference map window TIN...");
            sendStatusEvent(statusEvent);
            MapPanel diffTinMapPanel = null;

            // This follows the same find, activate or create pattern as the copy above, but the
            // new settings are cloned from the control panel and the grid shown is
            // results._deltaTin.
            if (_workSessionForThread.getRadarCalibrationToolSettings().isCreateDiffImage()) {
                diffTinMapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel(_workSessionForThread.getName(), _workSessionForThread.getRadarCalibrationToolSettings().getRainRadDiffPanelName());
                if (diffTinMapPanel == null) {
                    if (!SessionAndMapPanelHelpers.activateMapPanel(_workSessionForThread.getName(),
                            _workSessionForThread.getRadarCalibrationToolSettings().getRainRadDiffPanelName(), true, false)) {
                        ArrayList<ErrorMessage> errors = new ArrayList<>();
                        IMapPanelSettings diffTinMapPanelSettings = controlTinMapPanel.getMapPanelSettings().cloneMapPanelSettings(_workSessionForThread, _workSessionForThread.getRadarCalibrationToolSettings().getRainRadDiffPanelName(), errors);
                        diffTinMapPanelSettings.getTinProviderManager().setTinFileObjects(new ArrayList<>());
                        if (errors.isEmpty()) {
                            InvokeHelper.InvokeLaterButBlock(() -> {
                                try {
                                    _workSessionForThread.addMapPanel(diffTinMapPanelSettings);
                                    SessionAndMapPanelHelpers.activateMapPanel(_workSessionForThread.getName(), _workSessionForThread.getRadarCalibrationToolSettings().getRainRadDiffPanelName(), true, false);
                                } catch (Exception e) {
                                    _success = false;
                                    MetVueLogger.log(CalibrateImageAction.class.toString(), controlTinMapPanel.getMapPanelSettings().getDescriptiveName(), Level.SEVERE, "Error while creating calibrated image:" + e.getMessage(), e);
                                }
                            });
                            diffTinMapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel(_workSessionForThread.getName(), _workSessionForThread.getRadarCalibrationToolSettings().getRainRadDiffPanelName());
                        } else {
                            String err = "Error while creating new map window for radar-rainfall difference TIN. TIN will not be copied. Error(s): " + ErrorMessage.errorsToString(errors);
                            MetVueLogger.log(CalibrateImageAction.class.toString(), controlTinMapPanel.getMapPanelSettings().getDescriptiveName(), Level.SEVERE, err);
                        }
                    } else {
                        diffTinMapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel(_workSessionForThread.getName(), _workSessionForThread.getRadarCalibrationToolSettings().getRainRadDiffPanelName());
                    }
                }
                if (diffTinMapPanel != null) {
                    IMapPanelSettings diffMapPanelSettings = diffTinMapPanel.getMapPanelSettings();
                    diffMapPanelSettings.getTinProviderManager().setTinFileObjects(new ArrayList<>());
                    results._deltaTin.getTINMetaData().setStorageObject(null); //Don't copy the storage object.
                    diffMapPanelSettings.getTinProviderManager().setTinGrid(results._deltaTin);
                }
            }

            statusEvent.setCurrentIndex(85);
            statusEvent.setProgressMessageToDisplay("Saving modified project settings...");
            sendStatusEvent(statusEvent);
            // Saved here so that panels added above and the panel names in the calibration
            // settings are stored with the session.
            _workSessionForThread.saveSettings();

            statusEvent.setCurrentIndex(90);
            statusEvent.setProgressMessageToDisplay("Computing statistical data...");
            sendStatusEvent(statusEvent);
            // Statistics are computed only when enabled. They can go to the compute log pane, a
            // text file or both, and a failure writing the file is logged without ending the run.
            if (_workSessionForThread.getRadarCalibrationToolSettings().isCreateStatisticalData()) {
                results.computeStatistics();
                if (_workSessionForThread.getRadarCalibrationToolSettings().isWriteToTextPane()) {
                    results.printStatistics(MetVueNbComputeLogging.getComputeLogging().getOutputWriter(controlTinMapPanel.getSessionName(), controlTinMapPanel.getMapPanelName(), "Image Calibration", false));
                }
                if (_workSessionForThread.getRadarCalibrationToolSettings().isWriteToTextfile()) {
                    PrintWriter ps = null;
                    try {
                        ps = new PrintWriter(_workSessionForThread.getRadarCalibrationToolSettings().getTextFilename());
                        results.printStatistics(ps);
                    } catch (Exception exception) {
                        MetVueLogger.log(CalibrateImageAction.class.toString(), controlTinMapPanel.getMapPanelSettings().getDescriptiveName(), Level.SEVERE, "message", exception);
                    } finally {
                        if (ps != null) {
                            // Closing in finally releases the file even when printing fails.
                            ps.close();
                        }
                    }
                }
            }
            //Now adjust display
            statusEvent.setCurrentIndex(99);
            statusEvent.setProgressMessageToDisplay("Addjusting display...");
            sendStatusEvent(statusEvent);
            // Each panel's frame is found under the weak property key and placed in its fixed
            // slot. Then, in slot order, each slot frame that is among the non-iconified frames is
            // given the next z-order index. Example: with no copy panel, control gets 0,
            // calibrated 1 and difference 2. Only then are the windows tiled.
            if (_workSessionForThread.getRadarCalibrationToolSettings().isTilePanels()) {
                JInternalFrame[] mapFramesForOrdering = new JInternalFrame[4];
                ViewRainSessionTopComponent tc = SessionAndMapPanelHelpers.findAssociatedTopComponent(_workSessionForThread);
                Object mapFrame = controlTinMapPanel.getMapPanelSettings().getWeakProperties().get("ViewRainSessionTopComponent");
                if (mapFrame != null && mapFrame instanceof MapInternalFrame) {
                    mapFramesForOrdering[MAPFRAMECONTROLIMAGE] = (MapInternalFrame) mapFrame;
                }
                mapFrame = calibratedTinMapPanel.getMapPanelSettings().getWeakProperties().get("ViewRainSessionTopComponent");
                if (mapFrame != null && mapFrame instanceof MapInternalFrame) {
                    mapFramesForOrdering[MAPFRAMECALIBRATEDIMAGE] = (MapInternalFrame) mapFrame;
                }
                if (uncalibratedTinMapPanel != null) {
                    mapFrame = uncalibratedTinMapPanel.getMapPanelSettings().getWeakProperties().get("ViewRainSessionTopComponent");
                    if (mapFrame != null && mapFrame instanceof MapInternalFrame) {
                        mapFramesForOrdering[MAPFRAMEUNCALIBRATEDIMAGE] = (MapInternalFrame) mapFrame;
                    }
                }
                if (diffTinMapPanel != null) {
                    mapFrame = diffTinMapPanel.getMapPanelSettings().getWeakProperties().get("ViewRainSessionTopComponent");
                    if (mapFrame != null && mapFrame instanceof MapInternalFrame) {
                        mapFramesForOrdering[MAPFRAMEDIFFIMAGE] = (MapInternalFrame) mapFrame;
                    }
                }
                JInternalFrame[] mapFrames = tc.getNonIconifiedInternalFrames();
                // All non-iconified frames are taken to share the parent of the first one.
                Container parentContainer = mapFrames[0].getParent();
                int idx = 0;
                for (int i = 0; i < mapFramesForOrdering.length; i++) {
                    if (mapFramesForOrdering[i] == null) {
                        continue;
                    }
                    for (int j = 0; j < mapFrames.length; j++) {
                        if (mapFramesForOrdering[i].equals(mapFrames[j])) {
                            parentContainer.setComponentZOrder(mapFramesForOrdering[i], idx);
                            ++idx;
                            break;
                        }
                    }
                }
                tc.tileWindows();
            }
            // This is reached only when every step above finished without an exception.
            _success = true;
        } catch (Exception e) {
            _success = false;
            MetVueLogger.log(CalibrateImageAction.class.toString(), controlTinMapPanel.getMapPanelSettings().getDescriptiveName(), Level.SEVERE, "Error while creating calibrated image:" + e.getMessage(), e);
        }

    }

    /**
     * Sets or clears the flag that CalRad.calibrate and run() check.
     */
    @Override
    public void cancelTask(boolean cancelTask) {
        _cancel.set(cancelTask);
    }

    @Override
    public boolean isTaskCancelled() {
        return _cancel.get();
    }

    /**
     * The listener is removed before it is added, so registering it twice still delivers each
     * event to it once.
     */
    @Override
    public void addStatusEventListener(IStatusChangeListener newListener) {
        removeStatusEventListener(newListener);

        _statusListeners.add(newListener);
    }

    @Override
    public void removeStatusEventListener(IStatusChangeListener newListener) {
        _statusListeners.remove(newListener);
    }

    /**
     * Listeners are notified in order until one marks the event cancelled. That sets the cancel
     * flag and returns true, and later listeners miss that event; otherwise it returns false.
     */
    @Override
    public boolean sendStatusEvent(ICancellableEvent event) {
        for (IStatusChangeListener listener : _statusListeners) {
            listener.StatusChanged(event);
            if (event.isCancelled()) {
                _cancel.set(true);
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the session from the latest calibration attempt, or null if none has started.
     */
    public IWorkSession getWorkSessionThread() {
        return _workSessionForThread;
    }

    @Override
    public boolean isCompatibleWithAnimation() {
        return false;
    }

    @Override
    public boolean isCompatibleWithZoneEditing() {
        return false;
    }

}
