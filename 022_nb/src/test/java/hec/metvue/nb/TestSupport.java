package hec.metvue.nb;

import hec.metvue.nb.startup.Installer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * What every test of the module needs first, as the program's start does: a user directory and the
 * preferences kept in XML files (Installer.validate chooses them; it must run before the first use
 * of java.util.prefs in the JVM).
 */
public final class TestSupport
{
	private static Path UserDir;

	private TestSupport()
	{
	}

	/**
	 * Only the first call creates the directory, sets netbeans.user and runs Installer.validate;
	 * later calls return the same directory. Synchronized so that concurrent tests do this once.
	 */
	public static synchronized Path init()
	{
		if (UserDir == null)
		{
			try
			{
				UserDir = Files.createTempDirectory("nbuser");
			}
			catch (IOException ex)
			{
				throw new UncheckedIOException(ex);
			}
			System.setProperty("netbeans.user", UserDir.toString());
			new Installer().validate();
			// The tests' output windows write to the standard output taken when the first is made;
			// taken after the program's output pipe (WorkstationTreeViewTopComponent) replaced
			// System.out, they would write into the pipe they are copied from.
			org.openide.windows.IOProvider.getDefault();
		}
		return UserDir;
	}
}
