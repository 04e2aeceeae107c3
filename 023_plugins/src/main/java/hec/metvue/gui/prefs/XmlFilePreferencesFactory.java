package hec.metvue.gui.prefs;

import hec.metvue.gui.prefs.workspace.WorkstationManager;

import java.io.File;
import java.util.prefs.Preferences;
import java.util.prefs.PreferencesFactory;

/**
 * The preferences factory the program installs (system property java.util.prefs.PreferencesFactory).
 * The user root is the open project file; before a project is chosen, and for the system root,
 * the preferences are kept in XML files in the user directory.
 */
public class XmlFilePreferencesFactory implements PreferencesFactory
{
	private static XmlFilePreferences ProjectRoot;
	private static XmlFilePreferences UserDirectoryRoot;
	private static XmlFilePreferences SystemRoot;

	@Override
	public Preferences userRoot()
	{
		// Resolved on every call, so once a project file is set the project tree takes over. A
		// caller that kept an earlier root keeps using that tree.
		File projectFile = WorkstationManager.getProjectFile();
		return projectFile == null ? getUserDirectoryRoot() : getProjectRoot();
	}

	@Override
	public Preferences systemRoot()
	{
		// Locks the same class monitor as the static synchronized getters, so all three roots are
		// created under one lock.
		synchronized (XmlFilePreferencesFactory.class)
		{
			if (SystemRoot == null)
			{
				SystemRoot = new XmlFilePreferences(new File(getUserDirectory(), "systempreferences.xml"));
			}
			return SystemRoot;
		}
	}

	/**
	 * The tree of the open project file, read when the project file changes.
	 */
	public static synchronized XmlFilePreferences getProjectRoot()
	{
		File projectFile = WorkstationManager.getProjectFile();
		if (projectFile == null)
		{
			return null;
		}
		// A new tree is read only when the absolute path differs from the one the current tree
		// holds. Reopening the same file keeps the tree already in memory.
		if (ProjectRoot == null || !projectFile.getAbsolutePath().equals(ProjectRoot.getProjectFilePath()))
		{
			ProjectRoot = new XmlFilePreferences(projectFile.getAbsoluteFile());
		}
		return ProjectRoot;
	}

	/**
	 * The tree kept in the user directory, for settings that belong to the user rather than to a
	 * project.
	 */
	public static synchronized XmlFilePreferences getUserDirectoryRoot()
	{
		if (UserDirectoryRoot == null)
		{
			UserDirectoryRoot = new XmlFilePreferences(new File(getUserDirectory(), "preferences.xml"));
		}
		return UserDirectoryRoot;
	}

	/**
	 * After the project was saved under a new file, the open tree and the workstation continue
	 * with that file.
	 */
	public static synchronized void switchProjectFileForSaveAsFunctionality(File newFile)
	{
		// Fetched while the workstation still names the old file. Switching the workstation first
		// would make getProjectRoot read a fresh tree from the new file and drop the open one.
		XmlFilePreferences root = getProjectRoot();
		if (root != null)
		{
			// The open tree is re-pointed rather than re-read, so settings in memory go to the new
			// file.
			root.setProjectFile(newFile.getAbsoluteFile());
		}
		WorkstationManager.setProjectFile(newFile.getAbsoluteFile());
		WorkstationManager.setProjectFileForSaveAs(null);
	}

	private static File getUserDirectory()
	{
		// An unset or empty netbeans.user falls back to the user's home directory.
		String dir = System.getProperty("netbeans.user");
		if (dir == null || dir.isEmpty())
		{
			dir = System.getProperty("user.home");
		}
		return new File(dir);
	}
}
