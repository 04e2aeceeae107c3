/*
 * Saves the edited TIN in the active map window as a projection onto a grid. actionPerformed turns
 * plain toolbar events into a SaveTinProjectionActionEvent that shows the settings dialog.
 * getProjectTin then gathers the TIN identifiers, spatially aggregating them when a read provider
 * is active. It picks a projection object and an optional time shift and builds a ProjectTin with
 * read and write constraints. TinSaveUtil turns that ProjectTin into a ComputeTask, which runs
 * either directly or under a modal progress dialog. Outcomes go back to the caller through the
 * event's retval and error message, and map redraw is turned off during setup and turned back on
 * in finally blocks.
 */
package hec.metvue.nb.actions;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.spatialUtil.ProjectTin;
import hec.metvue.base.tin.spatialUtil.SpatialAggregationTask;
import hec.metvue.base.tin.util.PreferredWriteObjectUtility;
import hec.metvue.base.tin.util.ProjectionObject;
import hec.metvue.gui.dialogs.filesavers.provider.SaveTinProjectionDialog;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.ProgressDialog;
import hec.metvue.gui.util.SpatialAggregationTaskGraphicalProgress;
import hec.metvue.gui.util.Util;
import hec.metvue.metcalculator.util.ComputeTask;
import hec.metvue.nb.clientsupport.MetVueServer;
import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.nb.ui.MapPanelDisplayedTinIdentifier;
import hec.metvue.nb.ui.editing.TinSaveUtil;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.TimeStep;
import hec.metvue.util.util.TimeUtil;

import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.util.ImageUtilities;
import org.openide.windows.WindowManager;

import rma.swing.WindowUtilities;

public class SaveTinProjectionAction extends MetVueToolbarAction implements PropertyChangeListener{

	/**
	 * Lazily created singleton; getInstance is synchronized so only one instance is ever built.
	 */
	private static SaveTinProjectionAction _saveTinProjectionAction = null;
	
	/**
	 * True when the event asked for no settings dialog; the task then runs on the calling thread
	 * with no progress dialog or error popup.
	 */
	private boolean _suppressUI = false;
	
	/**
	 * ProjectTin from the latest actionPerformed; the finally block reads it to decide whether to
	 * clear the modified flag.
	 */
	private ProjectTin _projTinProcess;
	
	/**
	 * Private so instances come only from getInstance; sets the toolbar label, tooltip and icon.
	 */
	private SaveTinProjectionAction(){
		super("Save Projection...");
		putValue(SHORT_DESCRIPTION, "Saves the current changes as a projection on a grid");
		putValue(SMALL_ICON, new ImageIcon(ImageUtilities.loadImage("hec/metvue/nb/resources/icons/saveProjection.png")));
	}
	
	static public synchronized SaveTinProjectionAction getInstance(){
		if(_saveTinProjectionAction == null){
			_saveTinProjectionAction = new SaveTinProjectionAction();
		}
		return _saveTinProjectionAction;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Any other event, such as a toolbar click, is re-dispatched as a
		// SaveTinProjectionActionEvent for the current map panel with id -1 and the dialog shown;
		// with no map frame nothing happens.
		if(e instanceof SaveTinProjectionActionEvent == false){
			if(getMapFrame() != null) {
				this.actionPerformed(new SaveTinProjectionActionEvent(getMapFrame().getMapPanel(), this, -1, true));
			}
			return;
		}

		
		
		SaveTinProjectionActionEvent evt = (SaveTinProjectionActionEvent) e;
		_suppressUI = !evt.isShowSettingsDialog();

		// Null means setup failed or the user backed out, and the event may already hold the
		// reason; the last valid projection provider is passed as the preferred choice.
		_projTinProcess = getProjectTin(getMapFrame(), evt, _suppressUI, lastValidProjectionProvider(), null);
		
		ComputeTask runner = null;
		if (_projTinProcess != null) {
			TinReadOptions readOptions = TINFactory.getTinReadOptions(getMapFrame().getMapPanelSettings().getDescriptiveName(), getMapFrame().getMapPanel().getTinGrid().getGridZUnits(), true, true, getMapFrame().getMapPanelSettings().getTinProviderManager().getReadConstraintForActiveReadSettingsProvider());
			runner = TinSaveUtil.saveProjectedTin(getMapFrame().getMapPanel().getTimeBasedTinEditor(), readOptions, _projTinProcess.getProjectionObject(), _projTinProcess.getWriteConstraints(), getMapFrame().getMapPanel().getTinGrid());
		}
		if (runner == null) {
			return;
		}
		try {
			// The modal ProgressDialog blocks here until the runner finishes or the user cancels,
			// so the result checks below see the final state.
			if (_suppressUI) { 
				runner.run();
			} else {
				ProgressDialog dlg = new ProgressDialog(WindowManager.getDefault().getMainWindow(), true, runner);
				dlg.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
				dlg.setTitle("Create projected images");
				dlg.setVisible(true);

				boolean cancelled = dlg.wasCancelled();
				// Errors are detected on the runner, but the message text is built from the
				// ProjectTin's own error list.
				if(cancelled == false && runner.getErrorMessages() != null && runner.getErrorMessages().isEmpty() == false){
					String s = ErrorMessage.errorsToString(_projTinProcess.getErrors(), 5);
					Logger.getLogger(toString()).log(Level.INFO, s);
					if(evt.isShowSettingsDialog()) JOptionPane.showMessageDialog(null, "The following error(s) occurred:\r\n" + s, "Save Error", JOptionPane.ERROR_MESSAGE);
					
					cancelled = true;
					evt.setRetval(false);
					evt.setErrorMsg(s);
				} else if(cancelled){
					evt.setRetval(false);
					evt.setErrorMsg("Cancelled");
				}
			}
		} catch(HeadlessException ex){
    		MetVueLogger.log(
    				this.toString(), 
    				getMapFrame().getMapPanelSettings().getDescriptiveName(), 
    				Level.WARNING, 
    				"Error trying to project TIN", ex);
		} finally{
			// The modified flag is cleared only after a run with no cancel and no errors, so a
			// failed save still leaves the edits marked as unsaved.
			if(_projTinProcess.isTaskCancelled() == false && (_projTinProcess.getErrors() == null || _projTinProcess.getErrors().isEmpty())) {
				getMapFrame().getMapPanelSettings().setTinDataModified(false);
			}
			getMapFrame().getMapPanel().allowRedraw(true);
		}
	}
	
	/**
	 * Builds the ProjectTin for mapFrame, or returns null after a failure or cancel.
	 * preferredProjectionObject preselects the projection in the dialog, or selects it outright
	 * when suppressUI is true. preferredUnits passes straight into the ProjectTin.
	 */
	public static ProjectTin getProjectTin(MapInternalFrame mapFrame, SaveTinProjectionActionEvent evt, boolean suppressUI, String preferredProjectionObject, String preferredUnits){
		if(mapFrame != null && mapFrame.getMapPanel().getTinGrid() != null){
			ITINProviderManager tpm = mapFrame.getMapPanel().getMapPanelSettings().getTinProviderManager();

			List<ITINIdentifier> dataObjectsToRead = tpm.getResultantDataObjectsForActiveReadProviders();
			try {
				// With no active read provider, aggregation is skipped and the provider manager's
				// resultant identifiers are used as they are.
				if(mapFrame.getMapPanel().getMapPanelSettings().getTinProviderManager().getActiveReadSettingsProviders().isEmpty()){
					Logger.getLogger(SaveTinProjectionAction.class.getName()).log(Level.INFO, "No active read provider while projecting TIN. Skipping spatial aggregation.");
				} else {
				
					// Only the first active read provider's aggregation type is used, even if
					// several are active.
					ITINProviderReadSettings arsp = mapFrame.getMapPanel().getMapPanelSettings().getTinProviderManager().getActiveReadSettingsProviders().get(0);
					Frame window = null;
					// The progress window gets the main window as parent only on the event
					// dispatch thread; elsewhere it gets null.
					if(SwingUtilities.isEventDispatchThread()) window = WindowManager.getDefault().getMainWindow();
					SpatialAggregationTask sat = new SpatialAggregationTask(arsp.getAggregationType(), dataObjectsToRead, tpm.getReadConstraintForActiveReadSettingsProvider(), true);
					if(suppressUI == false) {
						SpatialAggregationTaskGraphicalProgress sagtp = new SpatialAggregationTaskGraphicalProgress(window);
						sat.setTaskRunnerProvider(sagtp);
						sat.setErrorReporter(sagtp);
					}
					sat.doTask();
					// Either errors or a cancel from aggregation marks the event as failed and
					// aborts with null.
					if(ErrorMessage.getErrorCount(sat.getErrors()) > 0){
						evt.setRetval(false);
						evt.setErrorMsg("Cancelled");
						return null;
					}
					if (sat.isTaskCancelled()){
						evt.setRetval(false);
						evt.setErrorMsg(ErrorMessage.errorsToString(sat.getErrors(), 5));
						return null;
					}
					dataObjectsToRead = sat.getResultantDataObjectsToRead();
				}
			} catch (Exception ex) {
				Logger.getLogger(SaveTinProjectionAction.class.getName()).log(Level.SEVERE, "Error getting ProjectTin.", ex);
			}

			// If nothing is left to read, the TIN currently displayed in the map panel is
			// projected instead.
			if(dataObjectsToRead.isEmpty()) {
				if(mapFrame.getMapPanel().getTinGrid() == null) {
					evt.setRetval(false);
					evt.setErrorMsg("No TINs to project");
					return null;
				}
				dataObjectsToRead.add(new MapPanelDisplayedTinIdentifier(mapFrame.getMapPanel()));
			}

			TimeStep timeStepShift = null;
			try {
				// Redraw stays off while the dialog is open; the finally block below turns it back
				// on on every return path.
				mapFrame.getMapPanel().allowRedraw(false);
				
				ProjectionObject projectionObject;
				if(suppressUI == false) {
					// The dialog receives the grid, current lat/long bounds and user polygon so it
					// can offer extents, plus the preferred projection object to preselect.
					SaveTinProjectionDialog std = new SaveTinProjectionDialog(WindowManager.getDefault().getMainWindow(), true, tpm, evt.getMapPanel().getTinGrid(), evt.getMapPanel().getCurrentLLBounds(), evt.getMapPanel().getUserDefinedPolygon(), preferredProjectionObject, true, SessionAndMapPanelHelpers.getRaindropIcon());
					Util.CenterDialog(std);
					if (!std.initializedOk()) {
						return null;
					}
					
					// Requests from MetVueServer keep the dialog always on top; other callers only
					// bring it to the front once.
					if(evt.getSource() != null && evt.getSource() instanceof MetVueServer){
						std.setAlwaysOnTop(true);
					} else{
						rma.swing.WindowUtilities.toFront(std);
					}
					std.setVisible(true);

					if(std.getExitOption() != JOptionPane.OK_OPTION){
						std.dispose();
						evt.setRetval(false);
						evt.setErrorMsg("Cancelled");
						return null;
					}
					projectionObject = std.getProjectionObject();
					std.dispose();
					
					// A relative shift is used as given; an explicit date becomes a seconds offset
					// from the grid's image begin time, e.g. a date 2 hours after begin gives
					// 7,200,000 ms / 1000 = 7200 seconds.
					if(tpm.isApplyWriteTimeShiftForProjecting()){
						try{
							if(tpm.isWriteTimeShiftDateIsRelativeForProjecting()){
								timeStepShift = tpm.getWriteTimeShiftDateRelativeForProjecting();
							}else{
		    					timeStepShift = new TimeStep(TimeUtil.TimeUnit.SECONDS, (int) ((tpm.getWriteTimeShiftDateExplicitForProjecting().getTime() - mapFrame.getMapPanel().getTinGrid().getTINMetaData().getImageBegTime().getTime())/1000));
							}
						} catch(Exception ex){
				    		MetVueLogger.log(
				    				SaveTinProjectionAction.class.getName(), 
				    				evt.getMapPanel().getMapPanelSettings().getDescriptiveName(), 
				    				Level.SEVERE, 
				    				"Cannot process date offset", ex);
							return null;
						}
					}
					if(timeStepShift != null){
						String ts = timeStepShift.toString();
						// JOptionPane returns 0 for OK, so Cancel or closing the dialog aborts the
						// save.
						if(0 != JOptionPane.showConfirmDialog(mapFrame, "The new TINs are being written with a timeshift of " + ts + " specified.\r\nPress OK to continue.", "Confirm Time Shift", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE)){
							return null;
						}
					}
				} else {
					// Without the dialog no time shift is applied; the projection object comes
					// only from the preferred name and the provider manager.
					projectionObject = PreferredWriteObjectUtility.getPreferredProjectionObject(tpm, mapFrame.getMapPanel().getTinGrid(), new ArrayList<>(), preferredProjectionObject);
					if (projectionObject == null) {
						MetVueLogger.log(
							SaveTinAction.class.getName(), 
							mapFrame.getMapPanelSettings().getDescriptiveName(), 
							Level.SEVERE, 
							"Unable to locate the correct projection object for " + preferredProjectionObject);
						return null;
					} else {
						// The event's optional projection name and bounding box override the
						// chosen object's write settings.
						if (evt.getProjectionName() != null) {
							projectionObject._providerWriteSettings.setProjectionName(evt.getProjectionName());
						}
						if (evt.getMinMaxBox() != null) {
							projectionObject._providerWriteSettings.setCustomCoord(evt.getMinMaxBox(), 10);
						}
						Logger.getLogger(SaveTinAction.class.getName()).log(Level.INFO, "Save TIN dialog bypasses, proceeding with projection object {0} for location {1}", new Object[] {projectionObject.toString(), projectionObject._providerWriteSettings.getTINFilename()});
					}
				}
				
				ReadConstraints readConstraints = tpm.getReadConstraintForActiveReadSettingsProvider();
				// New write constraints built from the projecting settings are then given the
				// workstation's DSS create version, the time shift (null when none) and the map
				// name as source.
				WriteConstraints writeConstraints = new WriteConstraints(tpm.getWriteConstraintsForProjecting());
				writeConstraints.setDssDefaultFileCreateVersion(WorkstationManager.getWorkstationManager().getDssFileCreateVersion());
				writeConstraints.setTemporalShift(timeStepShift);
				writeConstraints.setSource(mapFrame.getMapPanelSettings().getDescriptiveName());
				
				return new ProjectTin(mapFrame.getMapPanelSettings().getDescriptiveName(), null, dataObjectsToRead.toArray(new ITINIdentifier[0]),projectionObject, preferredUnits, readConstraints, writeConstraints, mapFrame.getMapPanel().getTinGrid());

			} catch(Exception ex){
	    		MetVueLogger.log(
	    				SaveTinProjectionAction.class.getName(), 
	    				evt.getMapPanel().getMapPanelSettings().getDescriptiveName(), 
	    				Level.WARNING, 
	    				"Error trying to project TIN", ex);
	    		return null;
			} finally{
				mapFrame.getMapPanel().allowRedraw(true);
			}
			
		} else {
			// Reached when there is no map frame or the map panel has no TIN grid.
			evt.setRetval(false);
			evt.setErrorMsg("The map window does not contain a valid TIN");
			Logger.getLogger(SaveTinProjectionAction.class.getName()).log(Level.SEVERE, "Error getting ProjectTin. TIN does not exist in Map Window: "+ (mapFrame != null ? mapFrame.getMapPanel().getMapPanelName() : null));
			return null;
		}
	}
	
	/**
	 * Allowed while an animation is running.
	 */
	@Override
	public boolean isCompatibleWithAnimation(){
		return true;
	}

	/**
	 * Carries the map panel and options into the action and the outcome back out; retval starts
	 * true, so callers see success unless some path sets it false.
	 */
	public static class SaveTinProjectionActionEvent extends ActionEvent{
		private final MapPanel _mapPanel;
		private String _projectionName;
		/**
		 * Optional lat/long box; only the no-dialog path applies it, as custom coordinates.
		 */
		private MinMaxBoxLL _mmb;
		private final boolean _showSettingsDialog;
		private boolean _retval = true;
		private String _errorMsg = null;
		
		public SaveTinProjectionActionEvent(MapPanel mapPanel, Object source, int id, boolean showSettingsDialog) {
			super(source, id, "SAVEPROJECTION");
			_mapPanel = mapPanel;
			_showSettingsDialog = showSettingsDialog;
		}
		
		public MapPanel getMapPanel(){
			return _mapPanel;
		}

		public boolean isShowSettingsDialog() {
			return _showSettingsDialog;
		}
		
		public boolean isRetval() {
			return _retval;
		}
		
		public void setRetval(boolean retval) {
			this._retval = retval;
		}
		
		public String getErrorMsg() {
			return _errorMsg;
		}
		public void setErrorMsg(String errorMsg) {
			this._errorMsg = errorMsg;
		}

		public String getProjectionName() {
			return _projectionName;
		}

		public void setProjectionName(String projectionName) {
			this._projectionName = projectionName;
		}

		public MinMaxBoxLL getMinMaxBox() {
			return _mmb;
		}

		public void setMinMaxBox(MinMaxBoxLL mmb) {
			this._mmb = mmb;
		}
	}

	/**
	 * Disabled while zones are being edited.
	 */
	@Override
	public boolean isCompatibleWithZoneEditing() {
		return false;
	}

	/**
	 * The projection provider last chosen for the map window, when its provider manager keeps it.
	 */
	private String lastValidProjectionProvider()
	{
		// Only the workspace TinProviderManager stores this name; for any other manager this
		// returns null and no projection is preselected.
		Object tpm = getMapFrame().getMapPanelSettings().getTinProviderManager();
		return tpm instanceof hec.metvue.gui.prefs.workspace.TinProviderManager
				? ((hec.metvue.gui.prefs.workspace.TinProviderManager) tpm).getLastValidProjectionProviderSelectionName()
				: null;
	}
}
