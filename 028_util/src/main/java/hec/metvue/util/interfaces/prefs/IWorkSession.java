/*
 * Declares a work session that holds a list of map panel settings and is itself a settings
 * container over them. The string constants are named for panel additions, removals, renames and
 * session flag changes. Renaming returns the resulting panel settings. Cloning a session under a
 * new name collects problems in the given error list and may throw.
 */
package hec.metvue.util.interfaces.prefs;

import hec.metvue.util.util.ErrorMessage;

import java.util.List;

public interface IWorkSession extends IWorkspaceSettingsContainer<IMapPanelSettings>
{
	public static final String WORKSESSIONINACTIVEFLAGCHANGED = "worksessioninactiveflagchanged";

	public static final String WORKSESSIONVISIBILITYFLAGCHANGED = "worksessionvisibilityflagchanged";

	public static final String MAPPANELADDED = "mappaneladded";

	public static final String MAPPANELREMOVED = "mappanelremoved";
	
	public static final String MAPPANELRENAMED = "mappanelrenamed";
	
	static public final String SESSIONKEY = "Session";




	public List<IMapPanelSettings> getMapPanels();

	public boolean addMapPanel(IMapPanelSettings newMapPanel);

	public boolean removeMapPanel(IMapPanelSettings oldMapPanel);

	public IMapPanelSettings renameMapPanel(IMapPanelSettings newMapPanel, String newName);

	public IWorkSession cloneWorkSession(String newName, List<ErrorMessage> errors) throws Exception;

	public IRadarCalibrationToolSettings getRadarCalibrationToolSettings();
	public void setRadarCalibrationToolSettings(IRadarCalibrationToolSettings settings);
}
