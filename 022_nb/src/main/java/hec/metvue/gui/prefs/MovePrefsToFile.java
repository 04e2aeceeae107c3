package hec.metvue.gui.prefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.util.prefs.Preferences;
import java.util.prefs.PreferencesFactory;

/**
 * Exports settings that an earlier installation kept in the operating system's preferences store
 * (the registry on Windows) to a project file.
 */
public class MovePrefsToFile
{
	public enum MoveResult
	{
		registryKeyExported, registryKeyNotFound
	}

	private MovePrefsToFile()
	{
	}

	/**
	 * Writes the node at the given path, with everything under it, from the platform's user or
	 * system preferences to the file, in the preferences export format.
	 */
	public static MoveResult Move(boolean useSystemRoot, String nodePath, File destination) throws Exception
	{
		PreferencesFactory platform = getPlatformFactory();
		// The root comes from the platform factory, not Preferences.userRoot(), so the native
		// store is read even when another factory is installed.
		Preferences root = useSystemRoot ? platform.systemRoot() : platform.userRoot();
		// A missing node returns without creating the file. nodeExists does not create the node,
		// but node() would.
		if (!root.nodeExists(nodePath))
		{
			return MoveResult.registryKeyNotFound;
		}
		// An existing destination file is overwritten.
		try (OutputStream out = new FileOutputStream(destination))
		{
			root.node(nodePath).exportSubtree(out);
		}
		return MoveResult.registryKeyExported;
	}

	/**
	 * The store the JVM uses when no factory is installed: the registry on Windows, the
	 * file-system store elsewhere.
	 */
	private static PreferencesFactory getPlatformFactory() throws Exception
	{
		String os = System.getProperty("os.name", "").toLowerCase();
		String className = os.startsWith("windows") ? "java.util.prefs.WindowsPreferencesFactory"
				: os.contains("mac") ? "java.util.prefs.MacOSXPreferencesFactory" : "java.util.prefs.FileSystemPreferencesFactory";
		// The factory classes are not public, so their constructor is made accessible before use.
		Constructor<?> constructor = Class.forName(className).getDeclaredConstructor();
		constructor.setAccessible(true);
		return (PreferencesFactory) constructor.newInstance();
	}
}
