package hec.metvue.gui.prefs.workspace;

import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.PrefsHelper;

import java.util.List;
import java.util.logging.Level;

/**
 * Makes the sessions and map windows of a project. A name is refused (with an error message) when
 * it holds a character not allowed in names or is taken already.
 */
public class WorkspaceObjectsFactory
{
	private WorkspaceObjectsFactory()
	{
	}

	/**
	 * False for null, blank, or a name matched by the disallowed-name pattern. Each refusal adds
	 * one SEVERE message to errors.
	 */
	private static boolean isValidName(String name, String kind, List<ErrorMessage> errors)
	{
		if (name == null || name.trim().isEmpty() || name.matches(PrefsHelper.REGEXDISALLOWEDNAMEPATTERN))
		{
			errors.add(new ErrorMessage(Level.SEVERE, "The name '" + name + "' is not allowed for a " + kind
					+ ". Names must not be empty or contain ',', '/' or '\\'."));
			return false;
		}
		return true;
	}

	/**
	 * A new session of the project; it becomes part of the project through addWorkSession.
	 */
	public static IWorkSession createWorkSession(IWorkstationManager workstationManager, String name, List<ErrorMessage> errors)
	{
		if (!isValidName(name, "session", errors))
		{
			return null;
		}
		// Names are compared ignoring case, so "Rain" is refused while "rain" exists.
		for (IWorkSession ws : workstationManager.getWorkSessions())
		{
			if (ws.getName().equalsIgnoreCase(name))
			{
				errors.add(new ErrorMessage(Level.SEVERE, "A session named '" + name + "' already exists."));
				return null;
			}
		}
		// The manager must really be a WorkstationManager. Any other implementation of the
		// interface fails here with a ClassCastException.
		return new WorkSession((WorkstationManager) workstationManager, name);
	}

	/**
	 * A new map window of the session; it becomes part of the session through addMapPanel.
	 */
	public static IMapPanelSettings createMapPanel(IWorkSession workSession, String name, List<ErrorMessage> errors)
	{
		if (!isValidName(name, "map window", errors))
		{
			return null;
		}
		// Quiet, so a free name adds no error. As with sessions, the lookup ignores case.
		if (getMapPanel(workSession, name, errors, true) != null)
		{
			errors.add(new ErrorMessage(Level.SEVERE, "A map window named '" + name + "' already exists."));
			return null;
		}
		// The session must really be a WorkSession, or the cast fails.
		return new MapPanelSettings((WorkSession) workSession, name);
	}

	/**
	 * The map window of the session with the given name.
	 *
	 * @param quiet when false, a missing map window is reported in errors
	 */
	public static IMapPanelSettings getMapPanel(IWorkSession workSession, String name, List<ErrorMessage> errors, boolean quiet)
	{
		// The first window matching without regard to case is returned.
		for (IMapPanelSettings mp : workSession.getMapPanels())
		{
			if (mp.getName().equalsIgnoreCase(name))
			{
				return mp;
			}
		}
		if (!quiet)
		{
			errors.add(new ErrorMessage(Level.SEVERE, "There is no map window named '" + name + "' in session " + workSession.getName()));
		}
		return null;
	}
}
