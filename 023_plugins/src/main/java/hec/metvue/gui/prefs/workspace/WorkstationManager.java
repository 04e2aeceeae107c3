package hec.metvue.gui.prefs.workspace;

import hec.metvue.util.geometry.CoordinateSystemManager;
import hec.metvue.util.interfaces.coordinate.ICoordinateSystemManager;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.io.File;
import java.util.prefs.Preferences;

/**
 * The workstation of the open project: where the project file lives, the coordinate systems the
 * user can choose from and how new DSS files are made. There is one, made by
 * createWorkstationManager for the file given to setProjectFile.
 */
public class WorkstationManager
{
	private static File _projectFile;
	private static WorkstationManager _workstationManager;

	private final File _projectDirectory;
	private ICoordinateSystemManager _coordinateSystemManager;
	private boolean _forceSave = false;
	private ICommonWorkspaceSettings.DSSFileCreateVersion _dssFileCreateVersion = ICommonWorkspaceSettings.DSSFileCreateVersion.V7;

	private WorkstationManager(File projectFile)
	{
		File parent = projectFile == null ? null : projectFile.getAbsoluteFile().getParentFile();
		_projectDirectory = parent == null ? new File(System.getProperty("user.dir")) : parent;
	}

	public static void setProjectFile(File projectFile)
	{
		_projectFile = projectFile;
	}

	/**
	 * Makes the workstation of the project file last set, replacing any earlier one.
	 */
	public static synchronized WorkstationManager createWorkstationManager(boolean preventDataLoad)
	{
		_workstationManager = new WorkstationManager(_projectFile);
		return _workstationManager;
	}

	/** The current workstation, or null before createWorkstationManager. */
	public static WorkstationManager getWorkstationManager()
	{
		return _workstationManager;
	}

	public static boolean hasOpenProject()
	{
		return _workstationManager != null && _projectFile != null;
	}

	public File getProjectDirectory()
	{
		return _projectDirectory;
	}

	/** Where relative paths are written against when the project is saved. */
	public File getProjectDirectoryForSave()
	{
		return _projectDirectory;
	}

	public boolean isForceSave()
	{
		return _forceSave;
	}

	public void setForceSave(boolean forceSave)
	{
		_forceSave = forceSave;
	}

	public synchronized ICoordinateSystemManager getCoordinateSystemManager()
	{
		if (_coordinateSystemManager == null)
		{
			_coordinateSystemManager = new CoordinateSystemManager(Preferences.userNodeForPackage(WorkstationManager.class).node("CoordinateSystems"));
		}
		return _coordinateSystemManager;
	}

	public ICommonWorkspaceSettings.DSSFileCreateVersion getDssFileCreateVersion()
	{
		return _dssFileCreateVersion;
	}
}
