package hec.metvue.nb.helpers;

import hec.metvue.gui.prefs.workspace.WorkspaceObjectsFactory;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.InvokeHelper;
import hec.metvue.gui.util.SettingsFinder;
import hec.metvue.nb.actions.FileNewAction;
import hec.metvue.nb.actions.FileOpenAction;
import hec.metvue.nb.startup.MetVueWindowSystemImpl;
import hec.metvue.nb.topcomponents.ViewRainSessionTopComponent;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.util.ErrorMessage;

import java.awt.Image;
import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.Nullable;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.netbeans.core.WindowSystem;
import org.openide.util.Lookup;
import org.openide.windows.WindowManager;

/**
 * Handles actions on session creation/activation and map panel creation/activation
 */
public class SessionAndMapPanelHelpers
{

	/**
	 * opens a file "open project" dialog
	 *
	 * @param currentPathName
	 * @param sessionName
	 * @return
	 */
	public static File openProjectFileDialog(String currentPathName, String sessionName)
	{
		// The session is activated first so the dialog opens with that session's window current;
		// the return value of activateSession is ignored, so an unknown name still opens the
		// dialog.
		activateSession(sessionName);
		return FileOpenAction.openFileAction(currentPathName);
	}

	/**
	 * invokes a file selection dialog WITHOUT any further processing (just selects a file without opening)
	 *
	 * @param currentPathName
	 * @return a File object for the selected file or null if no file selected
	 */
	public static File fileSelectionDialog(String currentPathName)
	{
		return FileOpenAction.selectFileAction(currentPathName);
	}

	/**
	 * Change to another project file
	 *
	 * @param currentPathName the path to the project file to open
	 * @param preventDataLoad when true indicates that the calling context will handle/call doDataLoadTasks, or has indicated that data should not be loaded.
	 */
	public static void openProjectFile(String currentPathName, boolean preventDataLoad)
	{
		File f = new File(currentPathName);
		if (WorkstationManager.getWorkstationManager().getPreferencesFile() != null)
		{
			// Reopening the project file already in use is a no-op: no project change and no node
			// reload happen.
			if (WorkstationManager.getWorkstationManager().getPreferencesFile().getAbsolutePath().equals(f.getAbsolutePath()))
				return;
		}
		FileNewAction.changeProjectFiles(f, preventDataLoad);
		reloadNodes();
	}

	/**
	 * creates a new work session and adds it to the workstation manager
	 *
	 * @param sessionName
	 * @param errors
	 * @throws Exception
	 */
	public static boolean createViewRainSessionTopComponent(String sessionName, List<ErrorMessage> errors) throws Exception
	{
		IWorkSession newWorkSession = WorkspaceObjectsFactory.createWorkSession(WorkstationManager.getWorkstationManager(), sessionName, errors);
		// Any entry in errors, including ones the caller passed in before this call, makes this
		// return false without adding the session.
		if (errors.size() > 0)
		{
			return false;
		}
		AddWorkSessionTask awst = new AddWorkSessionTask(newWorkSession);
		// AddWorkSessionTask refuses to run off the event thread, so other threads hand it over
		// and block until it completes.
		if (SwingUtilities.isEventDispatchThread())
		{
			awst.run();
		}
		else
		{
			InvokeHelper.InvokeLaterButBlock(awst, "SessionAndMapPanelHelpers::createViewRainSessionTopComponent for " + sessionName);
		}
		return true;
	}

	/**
	 * Tries to find a work session with a given name
	 *
	 * @param sessionName
	 * @return the work session for the session name or null if it is not found
	 */
	public static IWorkSession findWorkSession(String sessionName)
	{
		IWorkSession ws = SettingsFinder.findWorkSession(sessionName);
		return ws;
	}

	/**
	 * Tries to find the top component for a work session
	 *
	 * @param sessionName
	 * @return the view rain session top component (or null if it is not found)
	 */
	public static ViewRainSessionTopComponent findAssociatedTopComponent(String sessionName)
	{
		IWorkSession ws = findWorkSession(sessionName);
		return findAssociatedTopComponent(ws);
	}

	/**
	 * Tries to find the top component for a work session without validating the main frame. No
	 * InvokeLater of other requests is performed.
	 *
	 * @param sessionName
	 * @return the view rain session top component (or null if it is not found)
	 */
	public static ViewRainSessionTopComponent findAssociatedTopComponentNoValidate(String sessionName)
	{
		IWorkSession ws = findWorkSession(sessionName);
		return findAssociatedTopComponentNoValidate(ws);
	}

	/**
	 * Tries to find the top component for a work session without validating the main frame.
	 *
	 * @param ws
	 * @return the view rain session top component (or null if it is not found)
	 */
	public static ViewRainSessionTopComponent findAssociatedTopComponentNoValidate(IWorkSession ws)
	{
		// An inactive session yields null even if a top component is still stored in its weak
		// properties.
		if (ws != null && ws.isActive())
		{
			// we have a workSession and it is active.  There should be an associated ViewRainSession TopComponent for it
			return (ViewRainSessionTopComponent) ws.getWeakProperties().get(ViewRainSessionTopComponent.class.getSimpleName());
		}
		return null;
	}

	/**
	 * Tries to find the top component for a work session
	 *
	 * @param ws
	 * @return the view rain session top component (or null if it is not found)
	 */
	public static ViewRainSessionTopComponent findAssociatedTopComponent(IWorkSession ws)
	{
		/**
		 * Ensure the mainframe is visible before we complete an operation which might bring up a new window
		 */
		new ValidateFrameExistsTask().run();
		return findAssociatedTopComponentNoValidate(ws);
	}

	/**
	 * Tries to activate/make active the work session and associated top component from the session name
	 *
	 * @param sessionName
	 * @return true if session is found
	 */
	public static boolean activateSession(String sessionName)
	{
		boolean found = false;
		IWorkSession ws = findWorkSession(sessionName);
		if (ws != null)
		{
			found = true;
			if (!ws.isActive())
			{
				// While a node reload is pending, an inactive session is left inactive, yet found
				// is still reported as true.
				if (!reloadingNodes.get())
				{	// if not reloading nodes then activate the session
					ActivateWorkSessionTask awst = new ActivateWorkSessionTask(ws);
					if (SwingUtilities.isEventDispatchThread())
					{
						awst.run();
					}
					else
					{
						InvokeHelper.InvokeLaterButBlock(awst, "SessionAndMapPanelHelpers::activateSession for " + sessionName);
					}
					// fire up reload nodes, but don't do it if currently reloading
					reloadNodes();
				}
			}
		}
		return found;
	}

	/**
	 * Utility method to find a map panel given the session name and map panel name
	 *
	 * @param sessionName
	 * @param mapPanelName
	 * @return the map panel or null
	 */
	public static IMapPanelSettings findAssociatedMapPanelSettings(String sessionName, String mapPanelName)
	{
		IWorkSession ws = findWorkSession(sessionName);
		return findMapPanel(ws, mapPanelName);
	}

	/**
	 * Utility method to find a map panel objects weak property given the session name and map panel name
	 *
	 * @param sessionName
	 * @param mapPanelName
	 * @return the map panel/nodeview instance or null/nullptr
	 */
	public static MapPanel findAssociatedMapPanel(String sessionName, String mapPanelName)
	{
		IWorkSession ws = findWorkSession(sessionName);
		// The session is looked up twice here, once directly and once inside
		// findAssociatedMapPanelSettings.
		return findAssociatedMapPanel(ws, findAssociatedMapPanelSettings(sessionName, mapPanelName));
	}

	/**
	 * Utility method to find a map panel objects weak property given the session name and map panel name
	 *
	 * @param workSession
	 * @param mapPanelSettings
	 * @return the map panel/nodeview instance or null/nullptr
	 */
	public static MapPanel findAssociatedMapPanel(IWorkSession workSession, IMapPanelSettings mapPanelSettings)
	{
		new ValidateFrameExistsTask().run();
		if ((workSession != null) && workSession.isActive())
		{
			if ((mapPanelSettings != null) && mapPanelSettings.isActive())
			{
				// Map frames are stored under the top component's simple class name, the same key
				// the session uses for its top component.
				MapInternalFrame mapFrame = (MapInternalFrame) mapPanelSettings.getWeakProperties().get(ViewRainSessionTopComponent.class.getSimpleName());
				if (mapFrame != null)
				{
					return mapFrame.getMapPanel();
				}
			}
		}
		return null;
	}

	/**
	 * Variant for scenarios where immediate nulls are not desirable. Waits until timeout
	 * (or the nodes are not reloading anymore/available).
	 *
	 * @param sessionName
	 * @param mapPanelName
	 * @param timeoutMillis
	 * @param pollIntervalMillis
	 * @return
	 */
	public static MapInternalFrame waitForAssociatedMapFrameWhileReloading(String sessionName, String mapPanelName, long timeoutMillis,
			long pollIntervalMillis)
	{
		// A negative timeout is treated as zero, which skips the loop and returns null without
		// polling.
		final long deadline = System.currentTimeMillis() + Math.max(0, timeoutMillis);

		while (System.currentTimeMillis() < deadline)
		{
			hec.metvue.nb.ui.MapInternalFrame frame = findAssociatedMapFrame(sessionName, mapPanelName);
			if (frame != null)
			{
				return frame;
			}
			// Without a pending reload the frame cannot appear by waiting, so a miss returns at
			// once instead of polling to the deadline.
			if (!reloadingNodes.get())
			{
				return null;
			}
			try
			{
				// A poll interval below 10 ms is raised to 10 ms so a zero interval cannot spin;
				// for example 0 becomes 10.
				Thread.sleep(Math.max(10, pollIntervalMillis)); // guard tiny/zero
			} catch (InterruptedException ie)
			{
				// Re-setting the interrupt flag lets callers further up still see the
				// interruption.
				Thread.currentThread().interrupt(); // restore flag
				return null;
			}
		}
		return null; // timed out
	}

	/**
	 * Utility method to find a map panel object's weak property given the session name and map panel name
	 *
	 * @param sessionName
	 * @param mapPanelName
	 * @return the map frame/top component instance or null/nullptr
	 */
	public static MapInternalFrame findAssociatedMapFrame(String sessionName, String mapPanelName)
	{
		IWorkSession ws = findWorkSession(sessionName);
		IMapPanelSettings ms = findMapPanel(ws, mapPanelName);
		return findAssociatedMapFrame(ws, ms);
	}

	/**
	 * Utility method to find a map panel objects weak property given the session name and map panel name
	 *
	 * @param workSession
	 * @param mapPanelSettings
	 * @return the map frame/top component instance or null/nullptr
	 */
	public static MapInternalFrame findAssociatedMapFrame(IWorkSession workSession, IMapPanelSettings mapPanelSettings)
	{
		new ValidateFrameExistsTask().run();
		if ((workSession != null) && workSession.isActive())
		{
			if ((mapPanelSettings != null) && mapPanelSettings.isActive())
			{
				return (MapInternalFrame) mapPanelSettings.getWeakProperties().get(ViewRainSessionTopComponent.class.getSimpleName());
			}
		}
		return null;
	}

	/**
	 * creates a new map panel and adds it to the workSession
	 *
	 * @param ws the workSession to create the panel in
	 * @param mapPanelName the name of the map panel to create
	 * @param copyFromMapPanel
	 * @param errors a list of any errors created
	 * @throws Exception
	 */
	public static boolean createMapPanel(final IWorkSession ws, final String mapPanelName, final @Nullable String copyFromMapPanel, List<ErrorMessage> errors)
			throws Exception
	{
		final IMapPanelSettings mapPanel;
		if (copyFromMapPanel != null)
		{
			IMapPanelSettings copySettings = WorkspaceObjectsFactory.getMapPanel(ws, copyFromMapPanel, errors, false);
			// Each step aborts as soon as errors holds any entry, so earlier entries in the list
			// also cause false.
			if (!errors.isEmpty())
				return false;
			mapPanel = copySettings.cloneMapPanelSettings(ws, mapPanelName, errors);
			if (!errors.isEmpty())
				return false;
		}
		else
		{
			mapPanel = WorkspaceObjectsFactory.createMapPanel(ws, mapPanelName, errors);
			if (!errors.isEmpty())
				return false;
		}
		final AtomicBoolean added = new AtomicBoolean(false);
		Runnable r = new Runnable()
		{
			@Override
			public void run()
			{
				// Failures while adding or saving are logged, and false is then returned.
				try
				{
					ws.addMapPanel(mapPanel);
					ws.saveSettings();
					added.set(true);
				} catch (Exception ex)
				{
					Logger.getLogger(getClass().getName()).log(Level.WARNING, ex.getMessage(), ex);
				}
			}
		};
		if (SwingUtilities.isEventDispatchThread())
		{
			r.run();
			return added.get();
		}
		// Off the event thread the result combines InvokeLaterButBlock with the runnable's own
		// outcome.
		return InvokeHelper.InvokeLaterButBlock(r, "SessionAndMapPanelHelpers::createMapPanel for " + mapPanelName) && added.get();
	}

	/**
	 * Wrapper so we don't leave code scattered
	 *
	 * @param sessionName
	 * @param mapPanelName
	 * @return the IMapPanelSettings
	 */
	public static IMapPanelSettings findMapPanel(String sessionName, String mapPanelName)
	{
		return SettingsFinder.findMapPanel(sessionName, mapPanelName);
	}

	/**
	 * Wrapper so we don't leave code scattered
	 *
	 * @param ws
	 * @param mapPanelName
	 * @return the IMapPanelSettings
	 */
	public static IMapPanelSettings findMapPanel(IWorkSession ws, String mapPanelName)
	{
		return SettingsFinder.findMapPanel(ws, mapPanelName);
	}

	/**
	 * Tries to activate/make active the map panel from the session name and map panel name
	 *
	 * @param sessionName
	 * @param mapPanelName
	 * @param moveToFront
	 * @param maximizeMapPanel
	 * @return true if map panel is found
	 * @throws Exception
	 */
	public static boolean activateMapPanel(String sessionName, String mapPanelName, boolean moveToFront, boolean maximizeMapPanel) throws Exception
	{
		boolean found = false;
		IMapPanelSettings mp = findMapPanel(sessionName, mapPanelName);
		if (mp != null)
		{
			found = true;
			// The task also runs for an already active panel when it must be brought forward or
			// maximized.
			if (!mp.isActive() || moveToFront || maximizeMapPanel)
			{
				ActivateMapPanelTask ampt = new ActivateMapPanelTask(mp, moveToFront, maximizeMapPanel);
				if (!SwingUtilities.isEventDispatchThread())
				{
					// This path returns before reloadNodes, so only calls made on the event thread
					// trigger a node reload.
					return InvokeHelper.InvokeLaterButBlock(ampt, "SessionAndMapPanelHelpers::activateMapPanel for " + sessionName + "::" + mapPanelName);
				}
				else
				{
					ampt.run();
				}

				// fire up reload nodes, but don't do it if currently reloading
				reloadNodes();
			}
		}
		return found;
	}

	/**
	 * True from the moment a reload is queued until it has run, so at most one reload is pending
	 * at a time.
	 */
	private static final AtomicBoolean reloadingNodes = new AtomicBoolean(false);

	/**
	 * Keep from reentrantly calling reloadNodes()
	 */
	private static void reloadNodes()
	{
		// compareAndSet lets only the first caller queue a reload; calls made while one is pending
		// are dropped, not queued again.
		if (reloadingNodes.compareAndSet(false, true))
		{
			SwingUtilities.invokeLater(() ->
			{
				try
				{
					WindowSystem ws = Lookup.getDefault().lookup(WindowSystem.class);
					if (ws instanceof MetVueWindowSystemImpl)
					{
						((MetVueWindowSystemImpl) ws).reloadNodes();
					}
				} finally
				{
					// Cleared in finally so a failed reload does not block all later reloads.
					reloadingNodes.set(false);
				}
			});
		}
	}

	/**
	 * Behaviors associated with adding a new session
	 */
	private static class AddWorkSessionTask implements Runnable
	{

		private IWorkSession _workSession;

		public AddWorkSessionTask(IWorkSession workSession)
		{
			_workSession = workSession;
		}

		@Override
		public void run()
		{
			// Refuses to run off the event thread, so callers must dispatch it there.
			if (!SwingUtilities.isEventDispatchThread())
			{
				Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "AddWorkSessionTask is expected to run on event thread!");
				return;
			}
			WorkstationManager.getWorkstationManager().addWorkSession(_workSession);
		}

	}

	/**
	 * Behaviors associated with activating a session
	 */
	private static class ActivateWorkSessionTask implements Runnable
	{

		private IWorkSession _workSession;

		public ActivateWorkSessionTask(IWorkSession workSession)
		{
			_workSession = workSession;
		}

		@Override
		public void run()
		{
			if (!SwingUtilities.isEventDispatchThread())
			{
				Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "ActivateWorkSessionTask is expected to run on event thread!");
				return;
			}
			new ValidateFrameExistsTask().run();
			// A session that is already active is only brought to the front; a top component is
			// created only on activation, and only if none is stored yet.
			if (!_workSession.isActive())
			{
				_workSession.setActive(true);
				if (!_workSession.getWeakProperties().containsKey(ViewRainSessionTopComponent.class.getSimpleName()))
				{
					ViewRainSessionTopComponent tc = new ViewRainSessionTopComponent(_workSession);
					tc.open();
					tc.requestVisible();
				}
			}
			else
			{
				ViewRainSessionTopComponent tc = (ViewRainSessionTopComponent) _workSession.getWeakProperties().get(ViewRainSessionTopComponent.class.
																													 getSimpleName());
				if (tc != null)
				{
					tc.toFront();
					tc.requestActive();
				}
			}
		}

	}

	/**
	 * Activates a session and ensures a map is bound/visible/active
	 */
	private static class ActivateMapPanelTask implements Runnable
	{

		private IMapPanelSettings _mapPanelSettings;
		private boolean _moveToFront;
		private boolean _maximizePanel;

		public ActivateMapPanelTask(IMapPanelSettings mapPanelSettings, boolean moveToFront, boolean maximizePanel)
		{
			_mapPanelSettings = mapPanelSettings;
			_moveToFront = moveToFront;
			_maximizePanel = maximizePanel;
		}

		@Override
		public void run()
		{
			if (!SwingUtilities.isEventDispatchThread())
			{
				Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "ActivateMapPanelTask is expected to run on event thread!");
				return;
			}
			new ValidateFrameExistsTask().run();
			// Setting the panel active may create its frame; the frame is then read again below.
			if (!_mapPanelSettings.isActive())
			{
				_mapPanelSettings.setActive(true);
			}
			else
			{	// make the session top component visible
				ViewRainSessionTopComponent tc = (ViewRainSessionTopComponent) _mapPanelSettings.getParent().getWeakProperties().get(
						ViewRainSessionTopComponent.class.getSimpleName());
				if (tc != null)
				{
					tc.toFront();
					tc.requestActive();
				}
			}
			JInternalFrame frame = (JInternalFrame) _mapPanelSettings.getWeakProperties().get(ViewRainSessionTopComponent.class.getSimpleName());
			// If no frame is stored, the parent session's top component is asked to open one, and
			// the property is read a second time.
			if (frame == null)
			{
				ViewRainSessionTopComponent tc = (ViewRainSessionTopComponent) _mapPanelSettings.getParent().getWeakProperties().get(
						ViewRainSessionTopComponent.class.getSimpleName());
				if (tc != null)
				{
					tc.openOrInitializeMapWindow(_mapPanelSettings);
				}
			}
			frame = (JInternalFrame) _mapPanelSettings.getWeakProperties().get(ViewRainSessionTopComponent.class.getSimpleName());
			if (frame != null)
			{
				// moveToFront and maximizing are applied only to MapInternalFrame instances.
				if (frame instanceof MapInternalFrame)
				{
					if (_moveToFront)
					{
						frame.moveToFront();
					}
					try
					{
						if (_maximizePanel)
						{
							// A refused or failing maximize is logged at FINEST and otherwise
							// ignored.
							frame.setMaximum(_maximizePanel);
						}
					} catch (Exception ex)
					{
						Logger.getLogger(this.getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
					}
				}
			}
		}

	}

	private static class ValidateFrameExistsTask implements Runnable
	{

		/**
		 * Shared, unsynchronized flag: it is cleared only on the event thread and only when the
		 * main window was found hidden.
		 */
		static boolean FirstTime = true;

		@Override
		public void run()
		{
			if (FirstTime)
			{
				if (SwingUtilities.isEventDispatchThread())
				{
					// The flag is checked again because another task may have cleared it while
					// this one waited for the event thread.
					if (FirstTime && !WindowManager.getDefault().getMainWindow().isVisible())
					{	// ensure the main window is visible if possible
						FirstTime = false;
						// Shown and hidden again at once, which leaves the main window realized
						// but not visible.
						WindowManager.getDefault().getMainWindow().setVisible(true);
						WindowManager.getDefault().getMainWindow().setVisible(false);
					}
				}
				else
				{
					// Off the event thread a new task is run there and this call blocks until it
					// finishes.
					InvokeHelper.InvokeLaterButBlock(new ValidateFrameExistsTask(), "SessionAndMapPanelHelpers::ValidateFrameExistsTask");
				}
			}
		}
	}

	// ensure the default icon used is init (not null!) by calling getRaindropIcon()
	private static Image raindropIcon = null;

	/**
	 * Gets the standard MetVue raindrop icon
	 *
	 * @return the Raindrop as an image
	 *
	 */
	public synchronized static Image getRaindropIcon()
	{
		// Loaded once and cached; if the resource is missing this returns null and loading is
		// retried on the next call.
		if (raindropIcon == null)
		{
			URL iconResource = SessionAndMapPanelHelpers.class.getClassLoader().getResource("hec/metvue/nb/resources/icons/raindrop32png.png");
			if (iconResource != null)
			{
				raindropIcon = new ImageIcon(iconResource).getImage();
			}
		}
		return raindropIcon;
	}

}
