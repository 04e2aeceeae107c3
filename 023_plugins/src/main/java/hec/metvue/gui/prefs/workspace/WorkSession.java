/*
 * Keeps one session's ordered list of map-window settings in step with the session's preferences
 * node. The constructor rebuilds the list from a comma-joined name list stored under
 * MAPPANELNAMES. Each add, remove or rename rewrites that list through storeMapPanelNames and then
 * fires a property change, so listeners see the new state. Each window's own settings live in a
 * child node under MAPPANELSNODE, found by getMapPanelNode.
 */
package hec.metvue.gui.prefs.workspace;

import hec.metvue.gui.util.SettingsFinder;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IRadarCalibrationToolSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.util.ErrorMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.prefs.Preferences;

/**
 * A session of the project: a set of map windows shown together in one window, with the settings
 * they inherit. Kept in the project file under sessions/&lt;name&gt;.
 */
public class WorkSession extends CommonSettings implements IWorkSession
{
	static final String MAPPANELSNODE = "mappanels";
	static final String MAPPANELNAMES = "mappanelnames";

	/**
	 * Copy-on-write, so the duplicate checks and storeMapPanelNames walk a snapshot; getMapPanels
	 * and getChildren hand out this same list, not a copy.
	 */
	private final List<IMapPanelSettings> _mapPanels = new CopyOnWriteArrayList<>();
	private IRadarCalibrationToolSettings _radarCalibrationToolSettings;

	/**
	 * The session of the given name of the project, with the map windows saved for it.
	 */
	public WorkSession(WorkstationManager parent, String name)
	{
		super(parent, parent.getSessionNode(name), name);
		// An unset key gives "", whose split yields one empty string; the emptiness test turns
		// that into a session with no map windows and also skips blanks such as the middle of
		// "a,,b".
		for (String mapPanelName : getNode().get(MAPPANELNAMES, "").split(","))
		{
			if (!mapPanelName.isEmpty())
			{
				_mapPanels.add(new MapPanelSettings(this, mapPanelName));
			}
		}
	}

	@Override
	protected String getLevelName()
	{
		return SESSIONKEY;
	}

	/**
	 * A new session is closed until it is opened.
	 */
	@Override
	protected boolean isActiveByDefault()
	{
		return false;
	}

	@Override
	public void setActive(boolean active)
	{
		// The old flag is read before the change so the event carries both values.
		boolean old = isActive();
		super.setActive(active);
		firePropertyChange(WORKSESSIONINACTIVEFLAGCHANGED, old, active);
	}

	@Override
	public void setHidden(boolean hidden)
	{
		boolean old = isHidden();
		super.setHidden(hidden);
		firePropertyChange(WORKSESSIONVISIBILITYFLAGCHANGED, old, hidden);
	}

	Preferences getMapPanelNode(String name)
	{
		return getNode().node(MAPPANELSNODE).node(name);
	}

	private void storeMapPanelNames()
	{
		StringBuilder sb = new StringBuilder();
		for (IMapPanelSettings mp : _mapPanels)
		{
			// The separator goes before every name but the first: windows A then B are stored as
			// "A,B", in list order.
			sb.append(sb.length() > 0 ? "," : "").append(mp.getName());
		}
		getNode().put(MAPPANELNAMES, sb.toString());
	}

	@Override
	public List<IMapPanelSettings> getMapPanels()
	{
		return _mapPanels;
	}

	@Override
	public List<IMapPanelSettings> getChildren()
	{
		return _mapPanels;
	}

	@Override
	protected List<? extends CommonSettings> getSettingsChildren()
	{
		List<CommonSettings> children = new ArrayList<>();
		for (IMapPanelSettings mp : _mapPanels)
		{
			children.add((CommonSettings) mp);
		}
		return children;
	}

	@Override
	public boolean addMapPanel(IMapPanelSettings newMapPanel)
	{
		for (IMapPanelSettings mp : _mapPanels)
		{
			// Names are unique regardless of case: with "Map1" present, adding "map1" returns
			// false and nothing is stored or fired.
			if (mp.getName().equalsIgnoreCase(newMapPanel.getName()))
			{
				return false;
			}
		}
		_mapPanels.add(newMapPanel);
		storeMapPanelNames();
		firePropertyChange(MAPPANELADDED, null, newMapPanel);
		return true;
	}

	@Override
	public boolean removeMapPanel(IMapPanelSettings oldMapPanel)
	{
		// An object not in the list is neither closed nor deleted.
		if (!_mapPanels.remove(oldMapPanel))
		{
			return false;
		}
		oldMapPanel.close();
		oldMapPanel.deleteSettings();
		storeMapPanelNames();
		firePropertyChange(MAPPANELREMOVED, oldMapPanel, null);
		return true;
	}

	/**
	 * Moves the map window's settings to a node of the new name and puts the renamed settings in
	 * its place in the session.
	 */
	@Override
	public IMapPanelSettings renameMapPanel(IMapPanelSettings mapPanel, String newName)
	{
		int index = _mapPanels.indexOf(mapPanel);
		// Null for a window not in this session, a null name, or a name matching the disallowed
		// pattern.
		if (index < 0 || newName == null || newName.matches(hec.metvue.util.util.PrefsHelper.REGEXDISALLOWEDNAMEPATTERN))
		{
			return null;
		}
		for (IMapPanelSettings mp : _mapPanels)
		{
			// The window being renamed is skipped, so a change of case only, such as "Map" to
			// "MAP", passes this check and goes on to the copy below.
			if (mp != mapPanel && mp.getName().equalsIgnoreCase(newName))
			{
				return null;
			}
		}
		// Exactly the same name: nothing to move, so the same object comes back.
		if (newName.equals(mapPanel.getName()))
		{
			return mapPanel;
		}
		try
		{
			// Saving first puts the window's current values in its node before the copy; the old
			// node is deleted only after the copy has been made.
			mapPanel.saveSettings();
			hec.metvue.gui.prefs.XmlFilePreferences.copyNode(mapPanel.getNode(), getMapPanelNode(newName));
			mapPanel.close();
			mapPanel.deleteSettings();
		}
		catch (Exception ex)
		{
			hec.metvue.util.logging.MetVueLogger.log(WorkSession.class.getName(), getDescriptiveName(), Level.SEVERE,
					"Unable to rename map window " + mapPanel.getName(), ex);
			// On failure the list, the stored names and the listeners are left as they were.
			return null;
		}
		// A new object reads the copied node and takes the old one's index, so window order is
		// kept.
		MapPanelSettings renamed = new MapPanelSettings(this, newName);
		_mapPanels.set(index, renamed);
		storeMapPanelNames();
		firePropertyChange(MAPPANELRENAMED, mapPanel, renamed);
		return renamed;
	}

	/**
	 * A copy of the session, with copies of its map windows, under the new name; it is not yet
	 * part of the project.
	 */
	@Override
	public IWorkSession cloneWorkSession(String newName, List<ErrorMessage> errors) throws Exception
	{
		WorkstationManager wm = (WorkstationManager) getParent();
		// A clash is reported through errors rather than thrown, and the caller gets null.
		if (SettingsFinder.findWorkSession(newName) != null)
		{
			errors.add(new ErrorMessage(Level.SEVERE, "A session named " + newName + " already exists."));
			return null;
		}
		// Saving first makes the copied node hold current values; the new WorkSession then
		// rebuilds its own map windows from the copied name list.
		saveSettings();
		hec.metvue.gui.prefs.XmlFilePreferences.copyNode(getNode(), wm.getSessionNode(newName));
		WorkSession clone = new WorkSession(wm, newName);
		// The copy starts inactive whatever the state of this session.
		clone.getNode().putBoolean(ACTIVE, false);
		return clone;
	}

	@Override
	public synchronized IRadarCalibrationToolSettings getRadarCalibrationToolSettings()
	{
		// Built on first use from this session's radarcalibrationtool child node and kept;
		// synchronization makes concurrent callers get the same object.
		if (_radarCalibrationToolSettings == null)
		{
			_radarCalibrationToolSettings = new ToolSettings.RadarCalibrationToolSettings(getNode().node("radarcalibrationtool"));
		}
		return _radarCalibrationToolSettings;
	}

	@Override
	public synchronized void setRadarCalibrationToolSettings(IRadarCalibrationToolSettings settings)
	{
		_radarCalibrationToolSettings = settings;
	}
}
