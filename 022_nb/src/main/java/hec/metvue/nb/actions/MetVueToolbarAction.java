/*
 * Base for toolbar actions that follow the focused map window. It listens weakly to the
 * workstation manager, takes the focused MapInternalFrame from focus events, and recomputes
 * enablement when focus, TIN data, animation or polygon-mover state changes. Subclasses supply
 * animation and zone-editing compatibility and may relax the TIN requirement or the whole enabling
 * rule. Listeners on the frame are added when it gains focus and removed when it loses focus or
 * closes.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.ui.DynamicTimeWindowToolbar;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.openide.windows.WindowManager;

public abstract class MetVueToolbarAction extends AbstractAction implements PropertyChangeListener
{

	/**
	 * Null when no map window has focus; every check that reaches the map panel relies on this
	 * being tested first.
	 */
	private MapInternalFrame _mapFrame = null;
	/**
	 * A single listener instance, so the same object can be removed later.
	 */
	private final MyInternalFrameListener _myInternalFrameListener = new MyInternalFrameListener();


	public MetVueToolbarAction(String name)
	{
		super(name);
		setEnabled(false);
		// The first enabled check and the listener registration wait until the UI is ready rather
		// than running in the constructor.
		WindowManager.getDefault().invokeWhenUIReady(() ->
		{
			checkEnabledState();
			if (WorkstationManager.getWorkstationManager() != null)
			{
				WorkstationManager.getWorkstationManager().addWeakPropertyChangeListener(this);
			}
		});
	}

	/**
	 * Enabled only with an open project, a focused map frame, TIN data where required, and no
	 * blocking animation or zone editor. The && order matters because hasTin and the animation
	 * check both dereference the map frame.
	 */
	public void checkEnabledState()
	{
		if (!SwingUtilities.isEventDispatchThread())
		{
			SwingUtilities.invokeLater(this::checkEnabledState);
			return;
		}

		// intercept if this button is active,
		setEnabled((WorkstationManager.hasOpenProject() && getMapFrame() != null && hasTin()  
				&& !isBlockedByDynamicTimeWindowToolbar() && !isBlockedByZoneEditing()));
	}
	
	boolean hasTin()
	{
		boolean hasTin = true;
		// A TIN counts as present if either the map panel or its provider manager has a grid;
		// subclasses that return false from isTinRequired skip this check.
		if (isTinRequired() && getMapFrame().getMapPanel().getTinGrid() == null && getMapFrame().getMapPanel().getMapPanelSettings().getTinProviderManager().getTinGrid()==null)
		{
			hasTin = false;
		}
		return hasTin;
	}

	boolean isBlockedByZoneEditing()
	{
		// Any one of the three zone dialogs being visible blocks actions that are not compatible
		// with zone editing.
		return (!isCompatibleWithZoneEditing()) && (AddPolygonsToZoneAction.isDialogVisible()
				|| ZoneEditorAction.isDialogVisible() || ZoneAdjustmentEditorAction.isDialogVisible());
	}

	boolean isBlockedByDynamicTimeWindowToolbar()
	{
		Component toolbar = getMapFrame().getMapPanel().getMapPanelToolbar();
		// Only an animation-enabled DynamicTimeWindowToolbar blocks, and only for actions that are
		// incompatible with animation.
		if (toolbar instanceof DynamicTimeWindowToolbar && ((DynamicTimeWindowToolbar) toolbar).isAnimationEnabled())
		{
			return ! isCompatibleWithAnimation();
		}
		return false;
	}
	
	protected boolean isTinRequired()
	{
		return true;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Lost focus is ignored when no frame is tracked, so mapPanelLostFocus always has a frame
		// to unhook.
		if (_mapFrame != null && evt.getPropertyName().equals("mappanellostfocus"))
		{
			mapPanelLostFocus();
		}
		else if (evt.getPropertyName().equals("mappanelgainedfocus"))
		{
			mapPanelGainedFocus(evt);
		}
		else if (evt.getPropertyName().equals("mappaneltindatachanged"))
		{
			checkEnabledState();
		}
		else if (evt.getPropertyName().equals("workstationmanagerchanged"))
		{
			// The weak listener moves from the old settings to the new ones, and the tracked frame
			// is dropped.
			if (evt.getOldValue() != null && evt.getOldValue() instanceof ICommonWorkspaceSettings)
			{
				((ICommonWorkspaceSettings)evt.getOldValue()).removeWeakPropertyChangeListener(this);
			}
			if (evt.getNewValue() != null && evt.getNewValue() instanceof ICommonWorkspaceSettings)
			{
				((ICommonWorkspaceSettings)evt.getNewValue()).addWeakPropertyChangeListener(this);
			}
			setMapFrame(null);
		}
		else if ("DynamicTimeWindowStateChanged".equals(evt.getPropertyName())
				|| "polygonmovervisibilitychanged".equals(evt.getPropertyName()))
		{
			checkEnabledState();
		}
	}

	public void mapPanelGainedFocus(PropertyChangeEvent evt)
	{
		// The newly focused frame arrives as the event's old value.
		_mapFrame = (MapInternalFrame) evt.getOldValue();
		_mapFrame.getMapPanel().getImageEditor().addPropertyChangeListener(this);
		_mapFrame.addInternalFrameListener(_myInternalFrameListener);
		checkEnabledState();
	}

	public void mapPanelLostFocus()
	{
		// Mirrors mapPanelGainedFocus: both listeners are removed before the frame is cleared.
		_mapFrame.getMapPanel().getImageEditor().removePropertyChangeListener(this);
		_mapFrame.removeInternalFrameListener(_myInternalFrameListener);
		_mapFrame = null;
		checkEnabledState();
	}

	public MapInternalFrame getMapFrame()
	{
		return this._mapFrame;
	}
	
	public void setMapFrame(MapInternalFrame mapFrame)
	{
		this._mapFrame = mapFrame;
	}
	
	public abstract boolean isCompatibleWithAnimation();
	
	public abstract boolean isCompatibleWithZoneEditing();
	

	private class MyInternalFrameListener extends InternalFrameAdapter
	{
		@Override
		public void internalFrameClosed(InternalFrameEvent e)
		{
			// Closing the frame detaches this action from the frame's image editor, clears the
			// frame and rechecks enablement.
			if (getMapFrame() != null)
			{
				getMapFrame().getMapPanel().getImageEditor().removePropertyChangeListener(MetVueToolbarAction.this);
			}
			setMapFrame(null);
			checkEnabledState();
		}
	}

}
