/*
 * Saves the TINs shown in a map frame's panel, choosing a write object either from a save dialog
 * or, when the UI is suppressed, by looking it up under a preferred name. actionPerformed resets
 * the write constraints, picks the write object, works out and confirms an optional time shift,
 * then writes the aggregate TIN (saveCompositeImage, which calls applyEditsAndWrite) when the
 * write settings ask for it, and the discrete TINs (saveDeaggregatedImages). Overall success ends
 * up in _lastSaveSuccessful. saveTinFromMapPanel drives the shared singleton from code: it swaps
 * in its own frame, UI flag, write object name and zone, runs actionPerformed, and restores the
 * previous values afterwards.
 */
package hec.metvue.nb.actions;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.spatialUtil.SpatialAggregationTask;
import hec.metvue.base.tin.util.PreferredWriteObjectUtility;
import hec.metvue.base.tin.util.WriteObject;
import hec.metvue.gui.dialogs.filesavers.provider.SaveTinDialog;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.ProgressDialog;
import hec.metvue.gui.util.SpatialAggregationTaskGraphicalProgress;
import hec.metvue.gui.util.Util;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.metcalculator.util.ComputeTask;
import hec.metvue.metcalculator.util.MetCalculatorComputeUtils;
import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.nb.ui.editing.TinSaveUtil;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.TimeStep;
import hec.metvue.util.util.TimeUtil;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.openide.util.Lookup;
import org.openide.windows.WindowManager;

import rma.swing.WindowUtilities;

public class SaveTinAction extends MetVueToolbarAction implements PropertyChangeListener {

    /**
     * Action command that saveTinFromMapPanel sends when fromCavi is true; actionPerformed then
     * keeps the save dialog always on top instead of only bringing it to the front.
     */
    public static final String CAVI_SAVE = "CaviSave";

    @Override
    public boolean isCompatibleWithAnimation() {
        return true;
    }

    public enum ActionType {SAVEACTION, SAVEASACTION}

    /**
     * Single shared instance, created lazily by getInstance; saveTinFromMapPanel changes and
     * restores its fields around each call.
     */
    private static SaveTinAction _saveTinAction = null;
    /**
     * When true, no save dialog or progress dialogs are shown, and the compute tasks run directly
     * on the calling thread.
     */
    private boolean _suppressUI = false;
    /**
     * Name looked up by PreferredWriteObjectUtility when the UI is suppressed; set only for the
     * duration of saveTinFromMapPanel.
     */
    private String _preferredWriteObject;
    /**
     * Cleared at the start of every actionPerformed and set only when both write steps succeed;
     * saveTinFromMapPanel copies it into the caller's AtomicBoolean.
     */
    private boolean _lastSaveSuccessful = false;
    /**
     * Written by applyEditsAndWrite and read by saveCompositeImage straight after that call, so it
     * only carries the result of the latest aggregate write.
     */
    private boolean _aggregateWriteFailed = false;
    /**
     * Zone requested through saveTinFromMapPanel; updateWriteContraintsForCurrentDefaults applies
     * it on top of the reset defaults.
     */
    private TimeZone _tzForWrite = null;
    
    private SaveTinAction() {
        super("Save TINs...");
        putValue(SHORT_DESCRIPTION, "Save the current TIN(s)");
        // The icon is loaded through the class loader found in the NetBeans Lookup; if the
        // resource is missing the action simply has no icon.
        ClassLoader classLoader = Lookup.getDefault().lookup(ClassLoader.class);
        URL resource = classLoader.getResource("hec/metvue/nb/resources/icons/save.png");
        if(resource != null) putValue(SMALL_ICON, new ImageIcon(Toolkit.getDefaultToolkit().getImage(resource)));
    }

    /**
     * Synchronized so that two threads calling this at the same time for the first time cannot
     * create two instances.
     */
    public synchronized static SaveTinAction getInstance() {
        if(_saveTinAction == null) _saveTinAction = new SaveTinAction();
        return _saveTinAction;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Reset before any early return, so a cancelled or aborted save reports false to
        // saveTinFromMapPanel.
        _lastSaveSuccessful = false;
        // Without a frame or a TIN grid there is nothing to save.
        if(null == getMapFrame() || null == getMapFrame().getMapPanel().getTinGrid()) return;
        try {
            // Redraw stays off for the whole save, including while saveCompositeImage temporarily
            // changes the grid's begin and end times; the finally block turns it back on.
            getMapFrame().getMapPanel().allowRedraw(false);
            ITINProviderManager tinProviderManager = getMapFrame().getMapPanel().getMapPanelSettings().getTinProviderManager();
            // Must run before the dialog or the lookup, so both see constraints reset to this
            // grid's defaults rather than values left from an earlier save.
            updateWriteContraintsForCurrentDefaults(tinProviderManager);
            WriteObject writeObject;

            if(!_suppressUI) {
                SaveTinDialog saveDialog = new SaveTinDialog(WindowManager.getDefault().getMainWindow(), true,
                        tinProviderManager,
                        getMapFrame().getMapPanel().getTinGrid(),
                        true,
                        true,
                        true,
                        getMapFrame().getMapPanel().getMapPanelSettings().getTimeZoneForDisplay(),
                        SessionAndMapPanelHelpers.getRaindropIcon());

                Util.CenterDialog(saveDialog);
                // Returning here still reaches the finally block, so redraw is re-enabled.
                if(!saveDialog.initializedOk()) return;

                // The event is null when saveTinFromMapPanel is called with fromCavi false, hence
                // the null check.
                if(e != null && CAVI_SAVE.equals(e.getActionCommand())) {
                    saveDialog.setAlwaysOnTop(true);
                } else {
                    WindowUtilities.toFront(saveDialog);
                }

                saveDialog.setVisible(true);
                // Any exit other than OK, including closing the window, cancels the save.
                if(saveDialog.getExitOption() != JOptionPane.OK_OPTION) {
                    saveDialog.dispose();
                    return;
                }
                writeObject = saveDialog.getWriteObject();
                saveDialog.dispose();
            } else {
                //get the appropriate write object
                writeObject = PreferredWriteObjectUtility.getPreferredWriteObject(tinProviderManager,
                        getMapFrame().getMapPanel().getTinGrid(),
                        new ArrayList<>(),
                        _preferredWriteObject);
                // A null result means no write object matched _preferredWriteObject; the problem
                // is logged and nothing is written.
                if(writeObject == null) {
                    MetVueLogger.log(SaveTinAction.class.getName(),
                            getMapFrame().getMapPanelSettings().getDescriptiveName(),
                            java.util.logging.Level.SEVERE,
                            "Unable to locate the correct write object for " + _preferredWriteObject);
                    return;
                }

                Logger.getLogger(SaveTinAction.class.getName()).log(java.util.logging.Level.INFO,
                        "Save TIN dialog bypasses, proceeding with write object {0} for location {1}",
                        new Object[]{writeObject.toString(), writeObject._providerWriteSettings.getDiscreteTinFileName()});
            }
            // The active read provider's constraints are shared by the aggregation task and the
            // discrete read options.
            ReadConstraints readConstraints = tinProviderManager.getReadConstraintForActiveReadSettingsProvider();
            
            // Stays null when the manager has no write time shift, which skips both the
            // confirmation and any shifting.
            TimeStep timeStepShift = null;
            if (tinProviderManager.isApplyWriteTimeShift()) {
                try {
                    if (tinProviderManager.isWriteTimeShiftDateIsRelative() ) {
                        timeStepShift = tinProviderManager.getWriteTimeShiftDateRelative();
                    } else {
                        // An explicit date becomes a shift in whole seconds from the grid's begin
                        // time: with a begin of 12:00 and an explicit date of 18:00 the same day,
                        // 21,600,000 ms / 1000 gives 21,600 seconds; an earlier date gives a
                        // negative shift.
                        timeStepShift = new TimeStep(TimeUtil.TimeUnit.SECONDS, 
                                (int)( ( tinProviderManager.getWriteTimeShiftDateExplicit().getTime() -
                                getMapFrame().getMapPanel().getTinGrid().getTINMetaData().getImageBegTime().getTime() )
                                / 1000) )
                                ;
                    }
                } catch (Exception ex) {
                    // Any failure while working out the shift stops the save before anything is
                    // written.
                    MetVueLogger.log(SaveTinAction.class.toString(), 
                            getMapFrame().getMapPanelSettings().getDescriptiveName(),
                            java.util.logging.Level.SEVERE, "Cannot process date offset", ex);
                    return;
                }
            }

            if(timeStepShift != null) {
                String ts = timeStepShift.toString();
                // 0 is JOptionPane.OK_OPTION; Cancel or closing the prompt stops the save.
                if(0 != JOptionPane.showConfirmDialog(getMapFrame(),
                        "The new TINs are being written with a timeshift of " + ts + " specified.\r\nPress OK to continue.",
                        "Confirm Time Shift",
                        JOptionPane.OK_CANCEL_OPTION,
                        JOptionPane.QUESTION_MESSAGE)) {
                    return;
                }
            }

            // Each step is combined with &=, which always evaluates its right side, so the
            // discrete write still runs after a failed aggregate write, but any single failure
            // makes the whole save unsuccessful.
            boolean successful = true;

            if (writeObject._providerWriteSettings.isSaveAggregateTIN()) {
                 successful &= saveCompositeImage(writeObject, getMapFrame().getMapPanel().getTinGrid(),
                         tinProviderManager.getWriteConstraints(),
                         timeStepShift);
            }

            successful &= saveDeaggregatedImages(writeObject, readConstraints, tinProviderManager.getWriteConstraints(), timeStepShift);

            if (successful) {
                _lastSaveSuccessful = true;
                // The map's modified flag is cleared only when every requested write succeeded.
                getMapFrame().getMapPanelSettings().setTinDataModified(false);
            }
        } finally {
            // Runs on every return path, including the early returns above.
            getMapFrame().getMapPanel().allowRedraw(true);
        }
    }

    public static void saveTinFromMapPanel(MapInternalFrame mapFrame,
            boolean includeAggregateTinSaveOption, 
            boolean includeDiscreteTinSaveOption, 
            boolean showTimeShiftControl,
            boolean shouldLoadSavedData,
            boolean suppressUI, 
            String preferredWriteObject, 
            AtomicBoolean isSuccessful,
            TimeZone tz, 
            boolean fromCavi) {
        // The singleton's current state is captured first so the finally block can put it back for
        // whatever caller set it before.
        SaveTinAction instance = SaveTinAction.getInstance();
        boolean oldSuppressUI = instance._suppressUI;
        MapInternalFrame oldFrame = instance.getMapFrame();
        String oldWriteObject = instance._preferredWriteObject;
        TimeZone oldTz = instance._tzForWrite;
        instance._tzForWrite = tz;
        instance._suppressUI = suppressUI;
        instance.setMapFrame(mapFrame);
        instance._preferredWriteObject = preferredWriteObject;
        try {
            //set some properties for the save
            //get the tinprovider manager, and tell it the requested write object
            ITINProviderManager tinProviderManager = instance.getMapFrame().getMapPanel().getMapPanelSettings().getTinProviderManager();
            // The same preferred name is given as both the write provider selection and the
            // projection provider selection.
            tinProviderManager.setLastValidWriteProviderSelectionName(preferredWriteObject);
            tinProviderManager.setLastValidProjectionProviderSelectionName(preferredWriteObject);
            // The zone override set here is cleared again by
            // updateWriteContraintsForCurrentDefaults, which then reapplies it from _tzForWrite.
            if (tz!=null) {
                tinProviderManager.getWriteConstraints().setIsTzOverridden(true);
                tinProviderManager.getWriteConstraints().setTzOverrideForWrite(tz);
            }
            // A null event means a normal save; only fromCavi produces the CAVI_SAVE command.
            ActionEvent event = null;
            if (fromCavi) {
                event = new ActionEvent(mapFrame, ActionEvent.ACTION_FIRST, CAVI_SAVE);
            }
            instance.actionPerformed(event);
            // The AtomicBoolean is optional; when given it receives the result of this call only.
            if (isSuccessful != null) isSuccessful.set(instance._lastSaveSuccessful);
        } finally {
            // Restored in finally so an exception during the save cannot leave the singleton
            // pointing at this caller's frame or settings.
            instance._tzForWrite = oldTz;
            instance._suppressUI = oldSuppressUI;
            instance.setMapFrame(oldFrame);
            instance._preferredWriteObject = oldWriteObject;
        }
    }

    /**
     * Runs a spatial aggregation over the active read providers' data objects, then, when discrete
     * TINs are requested and more than one object results, writes them through the editor's
     * disaggregation task. Returns false on cancellation or errors, true when nothing discrete
     * needs writing.
     */
    private boolean saveDeaggregatedImages(WriteObject writeObject, ReadConstraints readConstraints,
            WriteConstraints writeConstraints, TimeStep timeShiftMs) {
        List<ITINIdentifier> dataObjectsToRead = getMapFrame().getMapPanel().
                getMapPanelSettings().getTinProviderManager().getResultantDataObjectsForActiveReadProviders();

        try {
            //do an aggregation on the results, which updates and trims some of
            //the data
            ITINProviderReadSettings readSettings = getMapFrame().getMapPanel().
                    getMapPanelSettings().getTinProviderManager().getActiveReadSettingsProviders().get(0);
            SpatialAggregationTask aggregationTask = new SpatialAggregationTask(
                    readSettings.getAggregationType(),
                    dataObjectsToRead,
                    readConstraints,
                    true
            );

            // With the UI suppressed, no progress display or error reporter is attached to the
            // task.
            if(!_suppressUI) {
                SpatialAggregationTaskGraphicalProgress aggregationProgress = new SpatialAggregationTaskGraphicalProgress(WindowManager.getDefault().getMainWindow());
                aggregationTask.setTaskRunnerProvider(aggregationProgress);
                aggregationTask.setErrorReporter(aggregationProgress);
            }

            //run task
            aggregationTask.doTask();
            //on cancellation/error, return
            if(aggregationTask.isTaskCancelled() || ErrorMessage.getErrorCount(aggregationTask.getErrors()) > 0) {
                // Only the error count is checked here, so warnings alone do not stop the save.
                return false;
            }
            //if we have made it here the composite image is fine and can be disaggregated.
            dataObjectsToRead = aggregationTask.getResultantDataObjectsToRead();
        } catch(Exception e) {
            
        }

        //discrete TINs are only written when there is more than one data object
        if(writeObject._providerWriteSettings.isSaveDiscreteTINs() && dataObjectsToRead.size() > 1) {

            // Read options are built from the map's descriptive name, the grid's z units and the
            // same read constraints used by the aggregation.
            final TinReadOptions readOptions =
                    TINFactory.getTinReadOptions(
                            getMapFrame().getMapPanelSettings().getDescriptiveName(),
                            getMapFrame().getMapPanel().getTinGrid().getGridZUnits(),
                            true,
                            true,
                            readConstraints);

            // Without write constraints from the manager, a fresh set asks for the grid's own z
            // units.
            if(writeConstraints == null) {
                writeConstraints = new WriteConstraints();
                writeConstraints.setRequestedUnits(getMapFrame().getMapPanel().getTinGrid().getGridZUnits());
            }

            // Source and shift are set on the manager's own constraints object when it exists, so
            // they remain set after the save.
            writeConstraints.setSource(getMapFrame().getMapPanelSettings().getDescriptiveName());
            writeConstraints.setTemporalShift(timeShiftMs);

            ComputeTask deaggregatedTask = TinSaveUtil.saveDisaggregatedTin(
                    getMapFrame().getMapPanel().getTimeBasedTinEditor(),
                    readOptions,
                    writeObject,
                    writeConstraints);

            // Runs synchronously on the caller's thread when no UI is allowed.
            if(_suppressUI) deaggregatedTask.run();
            else {
                ProgressDialog progressDialog = new ProgressDialog(WindowManager.getDefault().getMainWindow(), true, deaggregatedTask);
                progressDialog.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
                progressDialog.setTitle("Disaggregate composite image");
                progressDialog.setVisible(true);

                //User closed the window or pressed cancel
                boolean cancelled = progressDialog.wasCancelled();
                // A user cancel is not reported as an error, but a cancelled run returns false
                // below.
                if(!cancelled && !deaggregatedTask.isSuccessful()) {
                    // Only a failure that was not a user cancel is logged and shown to the user.
                    String errorText = deaggregatedTask.getErrorMessages();
                    MetVueLogger.log(SaveTinAction.class.toString(),
                            getMapFrame().getMapPanelSettings().getDescriptiveName(),
                            java.util.logging.Level.WARNING,
                            errorText);

                    JOptionPane.showMessageDialog(null,
                            "The following error(s) occurred:\r\n" + errorText, "Save Error", JOptionPane.ERROR_MESSAGE);
                    cancelled = true;
                    return false;
                }
                // A user cancel returns false without an error dialog.
                if(cancelled) return false;
            }

            // Success means the task reported no error messages, either null or empty.
            return deaggregatedTask.getErrorMessages() == null || deaggregatedTask.getErrorMessages().isEmpty();
        }
        // Reached when discrete TINs are not requested or when at most one data object remains.
        return true;
    }

    /**
     * Temporarily shifts the grid's begin and end times, writes the aggregate TIN with the
     * editor's edits, and restores the original times in finally. Returns false on a failed or
     * cancelled task, on any collected error or warning, or on an exception.
     */
    private boolean saveCompositeImage(WriteObject writeObject, ITINGrid tinGrid, WriteConstraints writeConstraints, TimeStep timeShiftInMs) {
        //write the aggregate tin, save the original times just in case
        //we need to shift ONLY the aggregate tin times.
        boolean result = true;
        Date d1Orig = tinGrid.getTINMetaData().getImageBegTime();
        Date d2Orig = tinGrid.getTINMetaData().getImageEndTime();
        
        // Zone for the shift: the data's encoding zone, replaced by the write override when it is
        // flagged, and by the display zone if still null.
        TimeZone timeZone = tinGrid.getTINMetaData().getTimezoneOfDataEncoding();
        if(writeConstraints != null && writeConstraints.isTzOverridden()) {
            timeZone = writeConstraints.getTzOverrideForWrite();
        }
        if(timeZone == null) timeZone = getMapFrame().getMapPanelSettings().getTimeZoneForDisplay();

        try {
            Date d1 = tinGrid.getTINMetaData().getImageBegTime();
            Date d2 = tinGrid.getTINMetaData().getImageEndTime();
            
            // A zero-length shift is treated like no shift.
            if (timeShiftInMs != null && timeShiftInMs.getAmount() != 0) {
                                
                // advanceCalendar steps a Calendar set to the chosen zone, once from the begin
                // time and once from the end time.
                Calendar calendar = Calendar.getInstance(timeZone);
                //apply a shift
                calendar.setTimeInMillis(tinGrid.getTINMetaData().getImageBegTime().getTime());
                timeShiftInMs.advanceCalendar(calendar);
                d1 = new Date(calendar.getTimeInMillis());
                // The shifted times are stored on the grid's metadata so the write sees them; the
                // finally block puts the originals back.
                tinGrid.getTINMetaData().setImageBegTime(d1);
                calendar.setTimeInMillis(tinGrid.getTINMetaData().getImageEndTime().getTime());
                timeShiftInMs.advanceCalendar(calendar);
                d2 = new Date(calendar.getTimeInMillis());
                tinGrid.getTINMetaData().setImageEndTime(d2);
            }
            // Unlike the zone above, this uses the override whenever one is set, whether or not it
            // is flagged; updateWriteContraintsForCurrentDefaults always sets it to the encoding
            // zone, so it is normally non-null.
            TimeZone tzForWrite = ( writeConstraints != null && writeConstraints.getTzOverrideForWrite() != null) 
                    ? writeConstraints.getTzOverrideForWrite() 
                    : tinGrid.getTINMetaData().getTimezoneOfDataEncoding();
            
            //create a task so that the functions can be processed
            List<ErrorMessage> errors = new ArrayList<>();
            applyEditsAndWrite(writeObject, writeConstraints, d1, d2, tzForWrite, errors);
            // A failed or cancelled compute task makes the result false even when no error
            // messages were collected.
            if (_aggregateWriteFailed) result = false;
            // Any collected message, warnings only included, makes the result false.
            if (!errors.isEmpty()) {
                result = false;
                String errorSummary = "";
                if (ErrorMessage.getErrorCount(errors)> 0) {
                    errorSummary = "Error(s) occurred while attempting to save the aggregate image:\r\n";
                } else if (ErrorMessage.getWarningCount(errors)> 0) {
                    errorSummary = "Warnings(s) occurred while attempting to save the aggregate image:\r\n";
                } 
                // Messages are logged and shown only when the UI is not suppressed; the log gets
                // the full list.
                if (!errorSummary.isEmpty() && !SaveTinAction.getInstance()._suppressUI) {
                    MetVueLogger.log(SaveTinAction.class.toString(), 
                            getMapFrame().getMapPanelSettings().getDescriptiveName(), 
                            java.util.logging.Level.SEVERE, 
                            "{0}{1}", 
                            new Object[]{errorSummary, ErrorMessage.errorsToString(errors)});
                    JOptionPane.showMessageDialog(null, 
                        errorSummary + 
                        ErrorMessage.errorsToString(errors, 5), 
                        "Save Error", JOptionPane.ERROR_MESSAGE);
                }
            }
                
        } catch (Exception exception) {
            result = false;
            MetVueLogger.log(SaveTinAction.class.getName(),
                    getMapFrame().getMapPanelSettings().getDescriptiveName(),
                    java.util.logging.Level.SEVERE,
                    "An error occurred while attempting to save the aggregate image.",
                    exception);
        } finally {
            // Always restores the unshifted times so the map keeps its original metadata after the
            // save.
            tinGrid.getTINMetaData().setImageBegTime(d1Orig);
            tinGrid.getTINMetaData().setImageEndTime(d2Orig);
        }

        return result;
    }

    private void applyEditsAndWrite(final WriteObject writeObject, 
            final WriteConstraints writeConstraints, 
            final Date d1, 
            final Date d2, 
            final TimeZone tzForWrite, 
            final List<ErrorMessage> errors) {
        // The editor's edited tin is the aggregate as the map shows it, its edits applied once
        // (running the edits again would apply them twice, and while the map animates the editor
        // supplies no tins).
        List<MetCalculatorFunction> functions = new ArrayList<>();
        // The editor's edited-tin supplier comes first, so the write receives the aggregate with
        // its edits already applied.
        functions.add(getMapFrame().getMapPanel().getTimeBasedTinEditor().getEdittedTinSupplier());
        
        // The consumer names its target from the write settings, using the shifted d1 and d2 and
        // tzForWrite, and adds any write problems to the errors list read by saveCompositeImage.
        functions.add((TinConsumer) (ITINGrid itinGrid) -> {
            ITINIdentifier storageObject = 
                    writeObject._providerWriteSettings.getAggregateTinStorageObject(itinGrid.getTINMetaData().getStorageObject(), 
                                d1, 
                                d2, 
                                0, 
                                tzForWrite);
            try {
                TINFactory.writeTINObject(writeObject._provider, writeObject._objectTypeToWrite, itinGrid, storageObject, writeConstraints,errors );
            } catch (Exception ex) {
                // The lambda cannot throw checked exceptions, so a write failure is wrapped and
                // surfaces as a failed task.
                throw new RuntimeException(ex);
            }
        });
        //add a consumer that writes the map panel contents
        String zUnitsRequested = getOutputUnits(writeConstraints);
        // The editor places its aggregation functions ahead of the consumer, converting to the
        // requested units.
        getMapFrame().getMapPanel().getTimeBasedTinEditor().insertAggregationFunctionsBeforeConsumer(
                functions,
                zUnitsRequested);
        // The functions run as one task: the editor's edited tin, then the aggregation functions
        // inserted before the writing consumer.
        ComputeTask task = MetCalculatorComputeUtils.getFunctionAskTask(functions, "Save Aggregate Image");
        // The outcome is stored in _aggregateWriteFailed, where saveCompositeImage reads it.
        if (_suppressUI) {
            task.run();
            _aggregateWriteFailed = !task.isSuccessful();
        } else {
            ProgressDialog progressDialog = new ProgressDialog(WindowManager.getDefault().getMainWindow(), true, task);
            progressDialog.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
            progressDialog.setTitle("Save composite image");
            progressDialog.setVisible(true);

            boolean cancelled = progressDialog.wasCancelled();
            // A cancel counts as a failure but, unlike a task error, produces no error dialog.
            _aggregateWriteFailed = cancelled || !task.isSuccessful();
            if (!cancelled && !task.isSuccessful()) {
                String errorText = task.getErrorMessages();
                MetVueLogger.log(SaveTinAction.class.toString(),
                        getMapFrame().getMapPanelSettings().getDescriptiveName(),
                        java.util.logging.Level.WARNING,
                        errorText);

                JOptionPane.showMessageDialog(null,
                        "The following error(s) occurred:\r\n" + errorText, "Save Error", JOptionPane.ERROR_MESSAGE);
                
            }
        }
    }

    /**
     * Requested units win; for example, with no constraints or no requested units the grid's own z
     * units are used.
     */
    private String getOutputUnits(WriteConstraints writeConstraints) {
        String zUnitsRequested = null;
        if (writeConstraints != null) {
            zUnitsRequested = writeConstraints.getRequestedUnits();
        }
        if (zUnitsRequested == null) {
            zUnitsRequested = getMapFrame().getMapPanel().getTinGrid().getGridZUnits();
        }
        return zUnitsRequested;
    }

    /**
     * Runs at the start of every save. It clears any earlier zone override and resets the override
     * zone to the data's encoding zone, so each save starts from the grid's current defaults,
     * then applies any write zone requested by saveTinFromMapPanel.
     */
    private void updateWriteContraintsForCurrentDefaults(ITINProviderManager tinProviderManager) {
        WriteConstraints constraints = tinProviderManager.getWriteConstraints();
        // Output units alias is reset to the grid's original z units before each save.
        constraints.setOutputUnitsAliasOverride(getMapFrame().getMapPanel().getTinGrid().getTINMetaData().getZUnitsOriginal());
        constraints.setIsTzOverridden(false);
        constraints.setTzOverrideForWrite(getMapFrame().getMapPanel().getTinGrid().getTINMetaData().getTimezoneOfDataEncoding());
        if (_tzForWrite != null) {
            constraints.setIsTzOverridden(true);
            constraints.setTzOverrideForWrite(_tzForWrite);
        }
        // The DSS file create version comes from the workstation preferences, so a change there
        // applies from the next save on.
        constraints.setDssDefaultFileCreateVersion(WorkstationManager.getWorkstationManager().getDssFileCreateVersion());

    }
   
    @Override 
    public boolean isCompatibleWithZoneEditing() {
        return false;
    }

}
