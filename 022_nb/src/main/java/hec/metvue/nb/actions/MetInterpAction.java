/*
 * Lets the user open a MetInterp dialog for the focused map window, run the interpolation behind a
 * progress dialog, and load the written TINs into the map panels named in the results settings. A
 * static field holds the single dialog, and the action stays disabled while that dialog is
 * visible. The dialog's run callback calls runMetInterp, which wraps the compute in MyTask to
 * catch failures. It then calls loadComputedDataIntoMapWindow for each matching panel, which picks
 * the read provider, hands over the identifiers, sets time filtering and requests the grid again.
 * Closing the dialog refires focus for the map panel and reloads its TIN data.
 */
package hec.metvue.nb.actions;

import hec.heclib.dss.DSSPathname;
import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.gui.dialogs.metinterp.MetInterpDialog;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.ProgressDialog;
import hec.metvue.metinterp.MetInterp;
import hec.metvue.metinterp.MetInterpLogger;
import hec.metvue.nb.actions.map.RefreshTinAction;
import hec.metvue.nb.clientsupport.MetVueServer;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.nb.util.MetVueNbComputeLogging;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IMetInterpFileAndDisplaySettings;
import hec.metvue.util.interfaces.prefs.IMetInterpResultsDisplaySettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.util.Lookup;
import org.openide.windows.WindowManager;

import rma.swing.WindowUtilities;

public class MetInterpAction extends MetVueToolbarAction implements PropertyChangeListener{
	/**
	 * Both getInstance and every constructor call set this field, so getInstance returns the most
	 * recently built instance.
	 */
	private static MetInterpAction metInterpAction;
	/**
	 * Static and shared by all instances; when it is non-null and visible, a dialog is open, and
	 * that blocks both enabling and actionPerformed.
	 */
	private static MetInterpDialog DIALOG;

	public MetInterpAction() {
		super("Launch MetInterp Dialog...");
		
		putValue(SHORT_DESCRIPTION, "Launches the MetInterp Dialog");
		ClassLoader syscl = Lookup.getDefault().lookup(ClassLoader.class);
		URL image = syscl.getResource("hec/metvue/nb/resources/icons/customTIN.png");
		if (image != null)
		{
			putValue(SMALL_ICON, new ImageIcon(Toolkit.getDefaultToolkit().getImage(image)));
		}
		metInterpAction = this;
	}
	
	public static synchronized MetInterpAction getInstance() {
		if (metInterpAction == null) {
			metInterpAction = new MetInterpAction();
		}
		return metInterpAction;
	}
	
	@Override
	public void checkEnabledState() {
		if (!SwingUtilities.isEventDispatchThread())
		{
			SwingUtilities.invokeLater(this::checkEnabledState);
			return;
		}
		// Disabled when no map frame has focus, while the dialog is showing, or while zone editing
		// or animation blocks it; this action declares itself incompatible with both.
		setEnabled(getMapFrame() != null && (DIALOG == null || !DIALOG.isVisible()) && !isBlockedByZoneEditing() && !isBlockedByDynamicTimeWindowToolbar());
	}

	@Override
	public boolean isCompatibleWithAnimation() {
		return false;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The enabling test is repeated here, so a stale enabled state cannot open a second
		// dialog.
		if (getMapFrame() != null && (DIALOG == null || !DIALOG.isVisible())) {
			getMapFrame().getMapPanelSettings().getMetInterpSettings();

			// Names of every map panel in the focused panel's work session, offered by the dialog
			// as result targets.
			List<String> mapPanelsInSession = new ArrayList<String>();
			for (IMapPanelSettings mp : ((IWorkSession) getMapFrame().getMapPanelSettings().getParent()).getMapPanels())
			{
				mapPanelsInSession.add(mp.getName());
			}
			// The run callback calls getMapFrame() when it runs, not now, so it uses whichever map
			// panel has focus at that time.
			DIALOG = new MetInterpDialog(WindowManager.getDefault().getMainWindow(),
										 getMapFrame().getMapPanelSettings(),
					 					 getMapFrame().getMapPanel(), 
					 					 getMapFrame().getMapPanel().getTimeBasedTinEditor(),
					 					 mapPanelsInSession,
					 					 () -> runMetInterp(getMapFrame().getMapPanel()));

			DIALOG.addWindowListener(new WindowListener() {

				@Override
				public void windowOpened(WindowEvent e) {
					// Dialog edits reach the map panel's time-based TIN editor only while the
					// dialog is open; the listener is removed on close.
					DIALOG.addEditListener(getMapFrame().getMapPanel().getTimeBasedTinEditor());
					
				}

				@Override
				public void windowClosing(WindowEvent e) {
				}

				@Override
				public void windowClosed(WindowEvent e) {
					// After the editor is unhooked, a gained-focus event is fired through the
					// workstation manager so listening actions pick up the map frame again, and
					// then the panel's TIN data is reloaded.
					DIALOG.removeEditListener(getMapFrame().getMapPanel().getTimeBasedTinEditor());
					((WorkstationManager) getMapFrame().getMapPanelSettings().getParent().getParent())
							.fireMapPanelGainedFocus(getMapFrame().getMapPanelSettings(), getMapFrame());
					RefreshTinAction.reloadData(getMapFrame().getMapPanelSettings());
					
				}

				@Override
				public void windowIconified(WindowEvent e) {
				}

				@Override
				public void windowDeiconified(WindowEvent e) {
				}

				@Override
				public void windowActivated(WindowEvent e) {
				}

				@Override
				public void windowDeactivated(WindowEvent e) {
				}
				
			});

			DIALOG.setLocationRelativeTo(getMapFrame());
			WindowUtilities.toFront(DIALOG);
			DIALOG.setVisible(true);

		}
	}
	
	public boolean isMetInterpActive() {
		return DIALOG != null && DIALOG.isVisible();
	}


	/**
	 * Static and synchronized, so two runs cannot overlap. Compute output for the run goes to a
	 * "MetInterp" writer keyed by the panel's session name and map panel name.
	 */
	synchronized private static void runMetInterp(MapPanel mapPanel)
	{

		MetInterpLogger.setSpecificLog(MetVueNbComputeLogging.getComputeLogging().getOutputWriter(mapPanel.getSessionName(), mapPanel.getMapPanelName(), "MetInterp", false));
		IMetInterpFileAndDisplaySettings metInterpSettings = mapPanel.getMapPanelSettings().getMetInterpSettings();
		MetInterp metInterp = new MetInterp(metInterpSettings.getMetInterpFile());

		// MyTask records whether the compute threw, which the progress dialog's cancel flag does
		// not report.
		MyTask task = new MyTask(metInterp);
		ProgressDialog dlg = new ProgressDialog(WindowManager.getDefault().getMainWindow(), true, task);
		dlg.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
		dlg.setTitle("Performing Interpolation");
		dlg.setVisible(true);
		// Results load only if the run was neither cancelled nor failed. For each results-display
		// entry, every session map panel whose name equals the entry's panel name receives that
		// entry's interpolator output, so two entries that name the same panel both load into it.
		if (!dlg.wasCancelled() && !task.failed) {
			IMetInterpResultsDisplaySettings displayInfo = metInterpSettings.getResultsDisplaySettings();
			for (int i = 0; i < displayInfo.size(); i++)
			{
				for (IMapPanelSettings mp : ((IWorkSession) mapPanel.getMapPanelSettings().getParent()).getMapPanels())
				{
					if (mp.getName().equals(displayInfo.getMapPanelName(i)))
					{
						MetInterpAction.loadComputedDataIntoMapWindow(mp, metInterp, displayInfo.getInterpolatorName(i));
					}
				}
			}
			MetInterpLogger.log(MetInterp.class.getName(), Level.INFO, "MetInterp finished successfully.");
		}
		// Flushed on every path, including cancel and failure.
		MetInterpLogger.flush();
	}
	
	
	/**
	 * Gets from the finished run the identifiers written for the named interpolator, the output
	 * time step and the writer's provider name, then passes them to the overload below.
	 */
	public static void loadComputedDataIntoMapWindow(IMapPanelSettings mp, MetInterp metInterp, String interpolatorName)
	{
		List<ITINIdentifier> idList = (List) metInterp.getWrittenIdentifiers().get(interpolatorName);
		long outputTimeStep = metInterp.getMetInterpSettings().getDateAndUnitSettings().getOutputTimeStep();
		String providerName = metInterp.getMetInterpSettings().getMetInterpWriter().getWriteProviderName();
		loadComputedDataIntoMapWindow(mp, idList, outputTimeStep, providerName);
	}
	

	/**
	 * Makes providerName the active read provider, falling back to "File" if that throws, and
	 * gives the identifiers to the first active read settings provider. A failure there is logged
	 * as SEVERE and the method carries on.
	 */
	public static void loadComputedDataIntoMapWindow(IMapPanelSettings mp, List<ITINIdentifier> idList, long outputTimeStep, String providerName)
	{
		try
		{
			try
			{
				mp.getTinProviderManager().setActiveReadProvider(providerName);
			}
			catch(Exception e) {
				mp.getTinProviderManager().setActiveReadProvider("File");
			}
			
			mp.getTinProviderManager().getActiveReadSettingsProviders().get(0).setResultantDataObjects(idList, true);
		}
		catch(Exception ex)
		{
			MetVueLogger.log(MetInterpAction.class.getName(), mp.getDescriptiveName(), Level.SEVERE, "Unable to load MetInterp data into Map Window: " +mp.getName(), ex);
		}
		//this method deals with cavi specific tin editing (ie gets the start and end times from the interpolated tins, etc)
		if (idList != null)
		{
			// Skipped for a null list; the list must also be non-empty here, because its first and
			// last entries are read.
			supportCaviTimeFiltering(mp, idList, outputTimeStep);
		}
		// The stored grid is cleared before getTinGrid is called again with the new read settings
		// in place.
		mp.getTinProviderManager().setTinGrid(null);
		mp.getTinProviderManager().getTinGrid(true, false, true, false);
	}


	/**
	 * Narrows the first active read provider's time filter to the span of the written TINs. The
	 * start comes from the first TIN's start and the end from the last TIN's end, which assumes
	 * idList is in time order. For example, TINs from 01:00–02:00 through 05:00–06:00 give a
	 * window of 01:00–06:00.
	 */
	private static void supportCaviTimeFiltering(IMapPanelSettings mp, List<ITINIdentifier> idList, long outputTimeStep)
	{
		ITINIdentifier firstTin = idList.get(0);
		ITINIdentifier lastTin = idList.get(idList.size()-1);
		mp.getTinProviderManager().getActiveReadSettingsProviders().get(0).getTimeFilterOptions().setStartDate(firstTin.getTinTimespan().getStartDate());
		mp.getTinProviderManager().getActiveReadSettingsProviders().get(0).getTimeFilterOptions().setEndDate(lastTin.getTinTimespan().getEndDate());
		// Plain duration filtering is switched off before MetVueServer sets duration options from
		// the output time step.
		mp.getTinProviderManager().getActiveReadSettingsProviders().get(0).getTimeFilterOptions().setEnableDurationFiltering(false);
		MetVueServer.setDurationFilteringOptions(mp.getTinProviderManager().getActiveReadSettingsProviders().get(0), outputTimeStep);
		
		if (firstTin instanceof DssDataObject)
		{
			DssDataObject dssDataObject = (DssDataObject)firstTin;
			if (dssDataObject.getDssPath() != null && !dssDataObject.getDssPath().isEmpty()) 
			{
				String dssPath = dssDataObject.getDssPath();
				DSSPathname dssPathname = new DSSPathname(dssPath);
				dssPathname.setDPart("*");
				dssPathname.setEPart("*"); //TODO GET E PART FROM EVERY DATA OBJECT?
				mp.getTinProviderManager().getActiveReadSettingsProviders().get(0).setSearchLocation(dssDataObject.getDssFileName());
				mp.getTinProviderManager().getActiveReadSettingsProviders().get(0).setSelectionMask(dssPathname.getPathname());
				
			}
		}
	}

	@Override
	public boolean isCompatibleWithZoneEditing()
	{
		return false;
	}

	/**
	 * Wraps the MetInterp task, passing cancel, status and listener calls straight through, and
	 * adds a flag that is set when run throws.
	 */
	private static class MyTask implements ITaskCancel
	{
		private final ITaskCancel taskCancel;
		/**
		 * Volatile because run sets it and runMetInterp reads it once the progress dialog returns.
		 */
		private volatile boolean failed;

		private MyTask(ITaskCancel taskCancel)
		{
			this.taskCancel = taskCancel;
		}

		@Override
		public void cancelTask(boolean cancelTask)
		{
			taskCancel.cancelTask(cancelTask);
		}

		@Override
		public boolean isTaskCancelled()
		{
			return taskCancel.isTaskCancelled();
		}

		@Override
		public void addStatusEventListener(IStatusChangeListener newListener)
		{
			taskCancel.addStatusEventListener(newListener);
		}

		@Override
		public void removeStatusEventListener(IStatusChangeListener newListener)
		{
			taskCancel.removeStatusEventListener(newListener);
		}

		@Override
		public boolean sendStatusEvent(ICancellableEvent statusEvent)
		{
			return taskCancel.sendStatusEvent(statusEvent);
		}

		@Override
		public void run() 
		{
			try 
			{
				taskCancel.run();
			} 
			catch (Exception e) 
			{
				failed = true;
				// The message is posted to the event dispatch thread because run may not execute
				// there; failed is set before the message shows.
				SwingUtilities.invokeLater( () -> JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(), "Error running MetInterp: "+e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE));
			}
			
		}
	}

}
