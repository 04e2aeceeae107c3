package hec.metvue.gui.util;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;

/**
 * Finds the sessions and map windows of the open project by name.
 */
public class SettingsFinder
{
	private SettingsFinder()
	{
	}

	/** The session of the given name, or null. */
	public static IWorkSession findWorkSession(String sessionName)
	{
		WorkstationManager wm = WorkstationManager.getWorkstationManager();
		// A missing workstation manager or a null name gives null rather than an exception.
		if (wm == null || sessionName == null)
		{
			return null;
		}
		for (IWorkSession ws : wm.getWorkSessions())
		{
			// Names match ignoring case. If two sessions differ only by case, the first one listed
			// wins.
			if (ws.getName().equalsIgnoreCase(sessionName))
			{
				return ws;
			}
		}
		return null;
	}

	/** The map window of the given name in the named session, or null. */
	public static IMapPanelSettings findMapPanel(String sessionName, String mapPanelName)
	{
		IWorkSession ws = findWorkSession(sessionName);
		return ws == null ? null : findMapPanel(ws, mapPanelName);
	}

	/** The map window of the given name in the session, or null. */
	public static IMapPanelSettings findMapPanel(IWorkSession ws, String mapPanelName)
	{
		// ws must not be null. A null mapPanelName matches nothing, since equalsIgnoreCase(null)
		// is false.
		for (IMapPanelSettings mp : ws.getMapPanels())
		{
			if (mp.getName().equalsIgnoreCase(mapPanelName))
			{
				return mp;
			}
		}
		return null;
	}
}
