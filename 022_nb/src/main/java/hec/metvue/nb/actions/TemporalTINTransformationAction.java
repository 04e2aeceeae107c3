/*
 * Toolbar action that opens the dialog for temporally transforming the map frame's TINs, then runs
 * the resulting computation under a progress dialog. One shared instance is reached through
 * getInstance. Enabling needs a map frame with a TIN grid, a data type read from the first TIN of
 * the first active read provider, and no blocking zone edit. Each launch first refreshes
 * _isCumulative and passes it to the dialog. It then builds the time zone, read options and
 * compute task from the saved transformation settings while map redraws are paused.
 */
package hec.metvue.nb.actions;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.util.WriteObject;
import hec.metvue.gui.dialogs.qpf.TemporalTINTransformationDialog;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.ProgressDialog;
import hec.metvue.metcalculator.util.ComputeTask;
import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.nb.ui.editing.TinSaveUtil;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.temporaltransformation.DataTypeConversion;
import hec.metvue.util.util.TimeStep;
import hec.metvue.util.util.TimeUtil;

import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.util.Lookup;
import org.openide.windows.WindowManager;

import rma.swing.WindowUtilities;

public class TemporalTINTransformationAction extends MetVueToolbarAction implements PropertyChangeListener{
    
    /**
     * Single instance, assigned in the private constructor and returned by getInstance.
     */
    private static TemporalTINTransformationAction _transformTinAction = null;
    /**
     * Whether the first TIN holds period-cumulative data. It is null until
     * canDisaggregateCurrentImages first runs, and null counts as false when the dialog is built.
     */
    private Boolean _isCumulative = null;
	
    private TemporalTINTransformationAction() {
        super( "Transform TIN Temporal Distribution...");
        putValue(Action.SHORT_DESCRIPTION, "Transform the current TINs temporally");
		ClassLoader syscl = Lookup.getDefault().lookup(ClassLoader.class);
		// If the icon resource is missing, the action simply has no icon.
		URL image = syscl.getResource("hec/metvue/nb/resources/icons/temporalTINTransform4.png");
		if(null != image)
			putValue("SmallIcon", new ImageIcon(Toolkit.getDefaultToolkit().getImage(image)));
		
		_transformTinAction = this;
    }
    
    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized TemporalTINTransformationAction getInstance()
    {
    	if(_transformTinAction == null)
    		_transformTinAction = new TemporalTINTransformationAction();
    	return _transformTinAction;
    }
    
	/**
	 * Recomputes _isCumulative from the first TIN of the active read providers and always returns
	 * true. A TIN counts as a period when its end date exists and differs from its start, for
	 * example start 06:00 and end 12:00. Only then is its header read, and the flag is set when
	 * the default data type is PER_CUM. No TINs, a null end date, or equal start and end give
	 * false.
	 */
	private boolean canDisaggregateCurrentImages(MapInternalFrame mapFrame)
	{
		List<ITINIdentifier> ids = mapFrame.getMapPanelSettings().getTinProviderManager().getResultantDataObjectsForActiveReadProviders();
		if ( ids.isEmpty() )
			_isCumulative = false;
		else
		{
			boolean isPer = !(ids.get(0).getTinTimespan().getEndDate() ==  null || ids.get(0).getTinTimespan().getEndDate().getTime() == ids.get(0).getTinTimespan().getStartDate().getTime() );
			if ( isPer)
			{
				ITINMetaData md = TINFactory.readTINHeader( 
					   TINFactory.getTinReadOptions(mapFrame.getMapPanelSettings().getDescriptiveName(), null, false, false, null), ids.get(0), new ArrayList<>());
				_isCumulative = DssDataType.PER_CUM.equals(DataTypeConversion.getDefaultDataType(md));
			}
			else
				_isCumulative = false;
		}

		return true;
	}

    @Override
    public void checkEnabledState() {
    	// Reposts to the event thread, so the checks and the enabled flag are always handled
    	// there.
    	if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(this::checkEnabledState);
        } else {
        	// The && chain short-circuits. The frame null check guards every call after it, and
        	// canDisaggregateCurrentImages, which reads a TIN header, only runs once a data type
        	// was found.
        	setEnabled((getMapFrame() != null) && (getMapFrame().getMapPanel().getTinEditor().getTinGrid() != null)
    		  && (getInputDataType(getMapFrame()) != null)
    		  && canDisaggregateCurrentImages(getMapFrame())
    		  && !isBlockedByZoneEditing());
        }
    }
    
    /**
     * Reports that this action may be used while animation runs.
     */
    @Override
	public boolean isCompatibleWithAnimation() {
		return true;
	}

    @Override
    public void actionPerformed(ActionEvent e) 
    {
	   	// Nothing happens without a map frame or a TIN grid.
	   	if (getMapFrame() == null || getMapFrame().getMapPanel().getTinGrid() == null )
	   		return;
	   	
	   	// Show the dialog
		MapInternalFrame mapFrame = getMapFrame();
		if(launchTemporalTransformationDialog(mapFrame, false))
	   	return;
    }

	/**
	 * Returns true when it stops early, meaning a missing or invalid data type or a dialog not
	 * confirmed with OK; otherwise it returns whether the transformation ran without being
	 * cancelled. stayOnTop keeps the dialog always on top; without it, the dialog is only brought
	 * to the front once.
	 */
	public boolean launchTemporalTransformationDialog(MapInternalFrame mapFrame, boolean stayOnTop)
			throws HeadlessException {
		
		// Refreshes _isCumulative before the dialog is built from it.
		canDisaggregateCurrentImages(mapFrame);
		DssDataType dssDataType = getInputDataType(mapFrame);
		
		// This check runs before redrawing is paused, so this early return leaves drawing
		// untouched.
		if(dssDataType == null || DssDataType.INVAL.equals(dssDataType) )
		{
			MetVueLogger.log(TemporalTINTransformationAction.class.getName(), mapFrame.getMapPanelSettings().getDescriptiveName(), Level.SEVERE, 
					"Cannot transform TIN because it has an invalid DssDataType. Need to correct data.");	
		return true;
		}

		try
		{
		// Redrawing stays paused through the dialog and the computation, and the finally block
		// restores it even on exceptions or early returns.
		mapFrame.getMapPanel().allowRedraw(false);
		ITINProviderManager tinProviderManager = mapFrame.getMapPanelSettings().getTinProviderManager();
		TemporalTINTransformationDialog dlg = new TemporalTINTransformationDialog( WindowManager.getDefault().getMainWindow(), 
				true, 
				mapFrame.getMapPanelSettings().getTemporalTINTransformationSettings(), 
				WorkstationManager.getWorkstationManager().getTemporalTransformationPatternManager(),
				tinProviderManager,
				mapFrame.getMapPanel(),
				_isCumulative != null && _isCumulative,
				SessionAndMapPanelHelpers.getRaindropIcon());
		
		dlg.setLocationRelativeTo(mapFrame);
		if(stayOnTop)
			dlg.setAlwaysOnTop(true);
		else
			WindowUtilities.toFront(dlg);
		dlg.setVisible(true);
		if(dlg.getExitOption() != JOptionPane.OK_OPTION)
		return true;
		WriteObject writeObject = dlg.getWriteObject();
	
		WriteConstraints writeConstraints = tinProviderManager.getWriteConstraints();		
		// An overridden write time zone wins; otherwise the data is written in the time zone the
		// current TIN grid was encoded in. The choice is stored in the write constraints, together
		// with the map's name as source.
		TimeZone tzForWrite = tinProviderManager.getWriteConstraints().isTzOverridden() ?  
				tinProviderManager.getWriteConstraints().getTzOverrideForWrite() : 
					mapFrame.getMapPanel().getTinGrid().getTINMetaData().getTimezoneOfDataEncoding();
		writeConstraints.setTzOverrideForWrite(tzForWrite);
		writeConstraints.setSource(mapFrame.getMapPanelSettings().getDescriptiveName());

		TinReadOptions readOptions = TINFactory.getTinReadOptions(mapFrame.getMapPanel().getMapPanelSettings().getDescriptiveName(), 
				mapFrame.getMapPanel().getTinGrid().getGridZUnits(), true, true, mapFrame.getMapPanel().getMapPanelSettings().getTinProviderManager().getReadConstraintForActiveReadSettingsProvider() );
		
		// The output interval is divided by 1000 and cast to int to make a step in seconds, so
		// 3600000 becomes a 3600-second step. The pattern is looked up by name in the
		// workstation's pattern manager.
		ComputeTask task = TinSaveUtil.getTemporalTransformation(mapFrame.getMapPanel().getTimeBasedTinEditor(),
				mapFrame.getMapPanelSettings().getTemporalTINTransformationSettings().getOutputDataType(),
				 new TimeStep(TimeUtil.TimeUnit.SECONDS, (int) (mapFrame.getMapPanelSettings().getTemporalTINTransformationSettings().getOutputTimeInterval()/1000)),
				 WorkstationManager.getWorkstationManager().getTemporalTransformationPatternManager().get(mapFrame.getMapPanelSettings().getTemporalTINTransformationSettings().getPatternName()),
				 mapFrame.getMapPanelSettings().getTemporalTINTransformationSettings().isAlternating(),
				 readOptions, writeObject, writeConstraints);
		
		// The progress dialog is given the task, and whether it was cancelled decides the return
		// value.
		ProgressDialog progressDialog = new ProgressDialog(WindowManager.getDefault().getMainWindow(), true, task);
		progressDialog.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
		progressDialog.setTitle("TIN Temporal Transformation");
		progressDialog.setVisible(true);
			return !progressDialog.wasCancelled();
		}
		finally {
			mapFrame.getMapPanel().allowRedraw(true);
		}
	}

	/**
	 * Gets the DssDataType of the first TIN of the active read provider, or null if there is none
	 */
	private DssDataType getInputDataType(MapInternalFrame mapFrame)
	{
		DssDataType dssDataType = null;
		// Only the first active read provider and its first TIN are examined; a missing header
		// also yields null.
		List<ITINProviderReadSettings> readSettings = mapFrame.getMapPanelSettings().getTinProviderManager().getActiveReadSettingsProviders();
		if ( readSettings != null && !readSettings.isEmpty() )
		{
			List<? extends ITINIdentifier> ids = readSettings.get(0).getResultantDataObjects();
			if ( ids != null && !ids.isEmpty() )
			{
				ITINMetaData header = TINFactory.readTINHeader( 
						TINFactory.getTinReadOptions(mapFrame.getMapPanelSettings().getDescriptiveName(), null, false, false, null), ids.get(0), new ArrayList<>());
				if ( header != null )
				    dssDataType = header.getDssDataType();
			}
		}
		return dssDataType;
	}

	/**
	 * Reports that this action is not usable during zone editing.
	 */
	@Override
	public boolean isCompatibleWithZoneEditing() {
		return false;
	}
}
