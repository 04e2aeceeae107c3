/*
 * Singleton toolbar action that moves the map panel forward to the next extents stored in its
 * window ring buffer. It is enabled only when the base class allows it and the buffer can roll
 * forward. After the UI is ready it subscribes as a weak listener to the workstation manager.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.primitives.MinMaxBoxLL;

import java.awt.event.ActionEvent;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.openide.windows.WindowManager;

public class ZoomActionNext extends MapPanelActionBase
{
	private static ZoomActionNext NextZoomActionInstance = null;

	private ZoomActionNext()
	{
		super("Next map extents");
		this.putValue(SHORT_DESCRIPTION, "Set map extents to next setting");
		Icon icon = new ImageIcon(getClass().getResource("/hec/metvue/nb/resources/icons/ZoomOutNext.png"));
		this.putValue(SMALL_ICON, icon);
		this.putValue(LARGE_ICON_KEY, icon);
		// Starts disabled until checkEnabledState finds a map frame with extents ahead in the
		// buffer.
		setEnabled(false);
		WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
			public void run() {
				if (WorkstationManager.getWorkstationManager() != null)
				{
					WorkstationManager.getWorkstationManager().addWeakPropertyChangeListener(ZoomActionNext.this);
				}
			}
		});
	}

	public synchronized static ZoomActionNext getInstance()
	{
		if (NextZoomActionInstance == null)
			NextZoomActionInstance = new ZoomActionNext();

		return NextZoomActionInstance;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (_mapFrame != null)
		{
			// rollforward yields null when nothing lies ahead; otherwise ad-hoc polygons are
			// cleared before zooming to the stored box.
			Map.Entry<MinMaxBoxLL, Boolean> mmbTxn = _mapFrame.getMapPanel().getWindowRingBuffer().rollforward();
			if (mmbTxn != null)
			{
				_mapFrame.getMapPanel().getMapPanelMouseAdapter().clearAdHocPolygons(_mapFrame.getMapPanel());
				_mapFrame.getMapPanel().processZoomCommand(mmbTxn.getKey(), true, false);
			}
		}
	}

    @Override
    public void checkEnabledState()
    {
        super.checkEnabledState();
        // The ring-buffer check runs only on the event dispatch thread and only when the base
        // class left the action enabled.
        if (isEnabled() && SwingUtilities.isEventDispatchThread())
        {
        	if(_mapFrame == null || !_mapFrame.getMapPanel().getWindowRingBuffer().canRollforward())
            {
            	setEnabled(false);
            }
            
        }
    }
}
