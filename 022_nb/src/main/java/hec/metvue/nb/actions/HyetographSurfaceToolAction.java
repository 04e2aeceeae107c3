/*
 * Runs hyetograph-driven surface creation for a map panel. It first asks the adjustment task for
 * its input, then works out which TINs the active read providers will deliver, spatially
 * aggregating them when that step succeeds. It refuses to go on when several discrete TINs would
 * be processed while the aggregate TIN has unsaved edits. Otherwise it runs the task under a
 * progress dialog and reports the outcome. The toolbar action simply forwards the selected frame's
 * panel to this static method.
 */
package hec.metvue.nb.actions;

import hec.metvue.base.tin.spatialUtil.SpatialAggregationTask;
import hec.metvue.gui.util.ProgressDialog;
import hec.metvue.nb.tasks.hyetadj.HyetographAdjustmentTask;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.interfaces.prefs.IHyetographSurfaceToolSettings;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.ErrorMessage;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.logging.Level;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.openide.util.ImageUtilities;
import org.openide.windows.WindowManager;

public class HyetographSurfaceToolAction extends MetVueToolbarAction implements
		PropertyChangeListener 
{
	private static HyetographSurfaceToolAction _instance = null;

	public static void createHyetographSurface(MapPanel mapPanel)
	{
		// The task is created up front because it both gathers input and later runs under the
		// progress dialog.
		HyetographAdjustmentTask hat = new HyetographAdjustmentTask(mapPanel, true, mapPanel.getCoordinateConverter());

		try
		{
			// A false return means the input step was abandoned, so nothing further runs; an
			// exception is logged at SEVERE and also ends the run.
			if(!hat.gatherInput())
			{
				return;
			}
		}
		catch(Exception e)
		{
			MetVueLogger.log(HyetographSurfaceToolAction.class.getName(), mapPanel.getMapPanelSettings().getDescriptiveName(), Level.SEVERE, "Error gathering input for Hyetograph adjustment", e);
			return;
		}

		ITINProviderManager tpm = mapPanel.getMapPanelSettings().getTinProviderManager();
		List<ITINIdentifier> tinsToGet = tpm.getResultantDataObjectsForActiveReadProviders();
		try
		{
			// get(0) uses only the first active read settings provider for the aggregation type;
			// an empty provider list throws here and lands in the catch below, keeping the
			// unaggregated TIN list.
			ITINProviderReadSettings arsp = tpm.getActiveReadSettingsProviders().get(0); 
			SpatialAggregationTask sat = new SpatialAggregationTask(arsp.getAggregationType(),
					tinsToGet, tpm.getReadConstraintForActiveReadSettingsProvider(),false);
			sat.doTask();
			// Cancellation or any reported error stops the whole run, after showing the errors as
			// formatted by errorsToString with 5 as its limit argument.
			if(sat.isTaskCancelled() || ErrorMessage.getErrorCount(sat.getErrors()) > 0)
			{
				javax.swing.JOptionPane.showMessageDialog(
						WindowManager.getDefault().getMainWindow(),
						"The following errors occured with the dataset relating to the processing of TINs to be spatially aggregtaed:\r\n\r\n"
								+ hec.metvue.util.util.ErrorMessage.errorsToString(sat.getErrors(), 5),
						"Edited TINs not saved.",
						javax.swing.JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			// On success the aggregated result list replaces the original one.
			tinsToGet = sat.getResultantDataObjectsToRead();
		}
		catch(Exception e)
		{
			// fall back to the unaggregated TINs
		}
		IHyetographSurfaceToolSettings hsts = mapPanel.getMapPanelSettings().getHyetographSurfaceToolSettings();

		// Example: three TINs, not processed as one aggregate, with undoable edits in the panel's
		// TIN editor, stop the run with a message; a single TIN, aggregate processing or no undo
		// history lets it continue.
		if(tinsToGet.size() > 1 &&
				!hsts.isProcessAsAggregateTIN() &&
				mapPanel.getTimeBasedTinEditor().canUndo())
		{
			JOptionPane.showMessageDialog(
					WindowManager.getDefault().getMainWindow(),
					"The aggregate TIN has been edited but not saved.\r\n\r\n"
							+ "A set of edited TINs must be created from the original ones\r\n"
							+ "before the individual, discrete TINs can be de-aggregated\r\n"
							+ "further.",
					"Edited TINs not saved.",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}



		ProgressDialog dlg = new ProgressDialog(WindowManager.getDefault().getMainWindow(), true,hat);
		dlg.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
		dlg.setTitle("Create Hyetographs from TIN image");
		dlg.setVisible(true);
	    // Results are read as soon as setVisible returns; a cancelled run shows no message.
	    boolean cancelled = dlg.wasCancelled();
	    if (!cancelled)
		{
	    	// A null outcome produces no message at all; true and false pick the success or the
	    	// error dialog.
	    	Boolean b = hat.getTaskSucceeded();
			if(b != null)
			{
				if(!b)
				{
					JOptionPane.showMessageDialog(
							WindowManager.getDefault().getMainWindow(),
							"The task did not complete successfully. Review the logs for more information.",
							"Error", JOptionPane.ERROR_MESSAGE);
				}
				else
				{
					JOptionPane.showMessageDialog(
							WindowManager.getDefault().getMainWindow(),
							"The task completed successfully.",
							"Success", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		}
	}

	private HyetographSurfaceToolAction()
	{
		super("Hyetograph Surface Creation Tool");
		putValue(Action.SHORT_DESCRIPTION,
				"Select this to use hyetographs (or a pattern) and the current TIN to create new TIN sufaces.");
		putValue(Action.SMALL_ICON, new ImageIcon(ImageUtilities.loadImage("hec/metvue/nb/resources/icons/HyetDistNew3.png")));

		// Records the instance for getAction, which returns null until this constructor has run.
		_instance = this;
	}

	public static HyetographSurfaceToolAction getAction()
	{
		return _instance;
	}

	@Override
	public synchronized void actionPerformed(ActionEvent evt)
	{
		// With no selected map frame the click does nothing.
		MapInternalFrame mapPanelFrame = getMapFrame();
		if(mapPanelFrame != null)
		{
			createHyetographSurface(mapPanelFrame.getMapPanel());
		}
	}

	@Override
	 public boolean isCompatibleWithAnimation()
	 {
		 return true;
	 }
	@Override
	public boolean isCompatibleWithZoneEditing() {
		// Although the tool works during animation, it reports itself as incompatible with zone
		// editing.
		return false;
	}
}
