/*
 * Base for actions that follow whichever map frame currently has focus. Once the UI is ready it
 * listens weakly to the workstation manager, and it moves its listeners onto each newly focused
 * frame's image editor, background painter and the frame itself. Focus events, finished background
 * painting and frame closing all end in checkEnabledState, which enables the action only while a
 * frame is tracked and always applies that state on the event dispatch thread.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.openide.windows.WindowManager;

public abstract class MapPanelActionBase extends AbstractAction implements PropertyChangeListener 
{
	protected MapInternalFrame _mapFrame = null;
	private final MyInternalFrameListener _myInternalFrameListener = new MyInternalFrameListener();
	
	public MapPanelActionBase(String descript)
	{
		super(descript);
		setEnabled(false);
		// If the workstation manager is still null when the UI becomes ready, no listener is added
		// and the action receives no focus events from it.
		WindowManager.getDefault().invokeWhenUIReady(new Runnable() 
		{	
	        public void run() 
	        {
	        	IWorkstationManager workstationManager = WorkstationManager.getWorkstationManager();
	        	if(workstationManager != null)
	       		{
        			workstationManager.addWeakPropertyChangeListener(MapPanelActionBase.this);
	       		}
	        }
	        
	    });
	}
	
	public void checkEnabledState() 
	{
		if (!SwingUtilities.isEventDispatchThread()) 
		{
            // When called off the event thread, the method reposts itself, so the enabled flag
            // only changes on the event dispatch thread.
            SwingUtilities.invokeLater(new Runnable() 
            {
                public void run()  
                {
                	checkEnabledState();
                }
            });
        } 
		else 
		{
			this.setEnabled(_mapFrame != null);
        }
	}
   
   public void propertyChange(PropertyChangeEvent evt) 
   {
	   if(evt.getPropertyName().equals("mappanelgainedfocus") || evt.getPropertyName().equals("mappanellostfocus"))
	   {   
		    // Every focus event first detaches from the previously tracked frame, so listeners do
		    // not pile up on an old frame.
		    if(_mapFrame != null)
		    {
		    	_mapFrame.getMapPanel().getImageEditor().removePropertyChangeListener(this);
		    	_mapFrame.getMapPanel().getBackgroundPainter().removePropertyChangeListener(this);
		    	_mapFrame.removeInternalFrameListener(_myInternalFrameListener);
		    	_mapFrame = null;
		    }
	        if(evt.getPropertyName().equals("mappanelgainedfocus"))
	        {
	        	// The newly focused frame is carried in the event's old value, not its new value.
	        	_mapFrame = (MapInternalFrame)evt.getOldValue();
	        	_mapFrame.getMapPanel().getImageEditor().addPropertyChangeListener(this);
	        	_mapFrame.getMapPanel().getBackgroundPainter().addPropertyChangeListener(this);
	        	_mapFrame.addInternalFrameListener(_myInternalFrameListener);
	        }
	        checkEnabledState();
	    }
	    else if(evt.getPropertyName().equals("workstationmanagerchanged"))
	    {
	    	// Moves the weak listener from the previous workspace settings to the new ones; a
	    	// value that is not an ICommonWorkspaceSettings is ignored.
	    	if(evt.getOldValue() != null && evt.getOldValue() instanceof ICommonWorkspaceSettings)
	    	{
	    		((ICommonWorkspaceSettings)evt.getOldValue()).removeWeakPropertyChangeListener(this);
	    	}
	    	if(evt.getNewValue() != null && evt.getNewValue() instanceof ICommonWorkspaceSettings)
	    	{
	    		((ICommonWorkspaceSettings)evt.getNewValue()).addWeakPropertyChangeListener(this);
	    	}
	    }
	    else if(evt.getPropertyName().equals("backgroundpaintfinished"))
	    {
	    	checkEnabledState();
	    }
	}

	public MapInternalFrame getMapFrame()
	{
		return _mapFrame;
	}

	public void setMapFrame(MapInternalFrame mapFrame)
	{
		_mapFrame = mapFrame;
	}

	private class MyInternalFrameListener extends InternalFrameAdapter
	{
		@Override
		public void internalFrameClosed(InternalFrameEvent e)
		{
			if(getMapFrame() != null)
			{
				getMapFrame().getMapPanel().getImageEditor().removePropertyChangeListener(MapPanelActionBase.this);
			}
			// Clearing the frame makes checkEnabledState disable the action until another panel
			// gains focus.
			setMapFrame(null);
    		checkEnabledState();
		}
	}
}
