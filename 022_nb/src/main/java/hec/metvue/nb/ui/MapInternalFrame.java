package hec.metvue.nb.ui;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.util.logging.Level;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * The frame of one map window inside a session window. It holds the map panel of the map window's
 * settings, tells the program when it becomes the window the user works in, and keeps its place,
 * size and view in the settings.
 */
public class MapInternalFrame extends JInternalFrame
{
	private final IMapPanelSettings _mapPanelSettings;
	private final MapPanel _mapPanel;

	public MapInternalFrame(IMapPanelSettings mapPanelSettings)
	{
		// Titled "session - map window"; while animating, the time window shown is added after it.
		super(mapPanelSettings.getParent().getName() + " - " + mapPanelSettings.getName());
		_mapPanelSettings = mapPanelSettings;
		_mapPanel = new MapPanel(mapPanelSettings);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(_mapPanel, BorderLayout.CENTER);
		addInternalFrameListener(new InternalFrameAdapter()
		{
			@Override
			public void internalFrameActivated(InternalFrameEvent e)
			{
				WorkstationManager wm = WorkstationManager.getWorkstationManager();
				if (wm != null)
				{
					wm.fireMapPanelGainedFocus(_mapPanelSettings, MapInternalFrame.this);
				}
			}

			@Override
			public void internalFrameDeactivated(InternalFrameEvent e)
			{
				WorkstationManager wm = WorkstationManager.getWorkstationManager();
				if (wm != null)
				{
					wm.fireMapPanelLostFocus(_mapPanelSettings, MapInternalFrame.this);
				}
			}

			@Override
			public void internalFrameClosing(InternalFrameEvent e)
			{
				// Settings are kept while the frame still has its place and size, before the panel
				// learns of the closing.
				saveSettings();
				_mapPanel.frameClosing();
			}

			@Override
			public void internalFrameClosed(InternalFrameEvent e)
			{
				// Worker threads stop only once the frame is closed, and then the settings are
				// marked inactive.
				_mapPanel.stopWorkerThreads();
				_mapPanelSettings.setActive(false);
			}
		});
		_mapPanel.postCreate();
	}

	public MapPanel getMapPanel()
	{
		return _mapPanel;
	}

	public IMapPanelSettings getMapPanelSettings()
	{
		return _mapPanelSettings;
	}

	/**
	 * Keeps the frame's place and size (those it has when not maximized), whether it is iconified,
	 * its stacking order and the part of the map it shows in the settings.
	 */
	public void saveSettings()
	{
		try
		{
			// A maximized or iconified frame keeps its normal bounds, so it can come back at the
			// size it had before.
			Rectangle r = isMaximum() || isIcon() ? getNormalBounds() : getBounds();
			// Empty bounds are not kept, leaving the place and size stored before.
			if (r != null && r.width > 0 && r.height > 0)
			{
				_mapPanelSettings.setX(r.x);
				_mapPanelSettings.setY(r.y);
				_mapPanelSettings.setWidth(r.width);
				_mapPanelSettings.setHeight(r.height);
			}
			_mapPanelSettings.setIconified(isIcon());
			JDesktopPane desktop = getDesktopPane();
			if (desktop != null)
			{
				// Counted from the back: with 3 components the frontmost (index 0) gets 3 and the
				// backmost gets 1. An iconified frame is found by its desktop icon.
				_mapPanelSettings.setZorder(desktop.getComponentCount() - desktop.getIndexOf(isIcon() ? getDesktopIcon() : this));
			}
			// The map extent is kept only once the panel has a size.
			if (_mapPanel.getWidth() > 0 && _mapPanel.getHeight() > 0)
			{
				_mapPanelSettings.setXYCoordinates(_mapPanel.getCurrentXYBounds());
				_mapPanelSettings.setLLCoordinates(_mapPanel.getCurrentLLBounds());
			}
			_mapPanelSettings.saveSettingsDelayedFlush();
		}
		catch (Exception ex)
		{
			// Failures are logged, so closing goes on.
			MetVueLogger.log(MapInternalFrame.class.getName(), _mapPanelSettings.getDescriptiveName(), Level.WARNING,
					"Unable to keep the map window layout", ex);
		}
	}
}
