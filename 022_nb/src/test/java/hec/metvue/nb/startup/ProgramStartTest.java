/*
 * Checks the pieces the program starts with once the shared test setup has run. These are the
 * preferences factory system property and the window system and status-line provider found through
 * the default Lookup. They also cover the entry order in the packaged layout archive and two
 * command-line cases. The command-line tests drive CommandLineProcessor through the sendopts
 * CommandLine API and read its static fields. They also change global state: the project file, the
 * current workstation manager and the root logger's handlers.
 */
package hec.metvue.nb.startup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.gui.prefs.XmlFilePreferencesFactory;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.TestSupport;
import hec.metvue.nb.helpers.CommandLineProcessor;
import hec.metvue.nb.ui.StatusLineMouseTracker;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.util.ErrorMessage;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.netbeans.api.sendopts.CommandException;
import org.netbeans.api.sendopts.CommandLine;
import org.netbeans.core.WindowSystem;
import org.openide.awt.StatusLineElementProvider;
import org.openide.util.Lookup;

import hec.metvue.gui.prefs.workspace.WorkspaceObjectsFactory;

/**
 * The pieces the program starts with: the module installer, the replaced window system, the status
 * line element and the command-line processor opening a project.
 */
class ProgramStartTest
{
	/**
	 * Runs once for the class; every test reads state this setup creates.
	 */
	@BeforeAll
	static void setUp()
	{
		TestSupport.init();
	}

	@Test
	void installerChoosesXmlFilePreferences()
	{
		assertEquals(XmlFilePreferencesFactory.class.getName(), System.getProperty("java.util.prefs.PreferencesFactory"));
	}

	@Test
	void windowSystemIsReplaced()
	{
		WindowSystem ws = Lookup.getDefault().lookup(WindowSystem.class);
		assertInstanceOf(MetVueWindowSystemImpl.class, ws);
	}

	@Test
	void statusLineTrackerIsRegistered()
	{
		boolean found = Lookup.getDefault().lookupAll(StatusLineElementProvider.class).stream().anyMatch(StatusLineMouseTracker.class::isInstance);
		assertTrue(found);
		assertNotNull(Lookup.getDefault().lookup(StatusLineMouseTracker.class));
	}

	@Test
	void layoutArchiveUnpacksDirectoriesFirst() throws Exception
	{
		try (ZipInputStream zip = new ZipInputStream(Installer.class.getClassLoader().getResourceAsStream("hec/metvue/nb/resources/config.zip")))
		{
			List<String> dirs = new ArrayList<>();
			for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry())
			{
				// The parent is everything up to the last slash before the final character, so a
				// directory's own trailing slash is ignored: config/a/b.xml gives config/a/,
				// config/a/ gives config/, and for config/ the search from index 5 finds no slash,
				// -1 + 1 = 0, and the parent is empty.
				String parent = e.getName().substring(0, e.getName().lastIndexOf('/', e.getName().length() - 2) + 1);
				// Every entry's parent must already have appeared as a directory entry;
				// directories are recorded only after their own check, so none counts as its own
				// parent.
				assertTrue(parent.isEmpty() || dirs.contains(parent), e.getName() + " comes before its directory");
				if (e.isDirectory())
				{
					dirs.add(e.getName());
				}
			}
			assertTrue(dirs.contains("config/"));
		}
	}

	@Test
	void commandLineOpensTheProjectGiven() throws Exception
	{
		Path dir = Files.createTempDirectory("cmdline");
		File project = dir.resolve("start.metvue").toFile();
		// The project is created and saved under start.metvue, then another project is made
		// current, so only the command line can bring the Storm session back.
		WorkstationManager.setProjectFile(project);
		WorkstationManager wm = WorkstationManager.createWorkstationManager(true);
		List<ErrorMessage> errors = new ArrayList<>();
		IWorkSession session = WorkspaceObjectsFactory.createWorkSession(wm, "Storm", errors);
		wm.addWorkSession(session);
		wm.saveSettings();
		WorkstationManager.resetWorkStationManager(dir.resolve("other.metvue").toFile(), true);

		// -c names the project file to open and --invisible sets StartInvisible.
		CommandLine.create(CommandLineProcessor.class).process("-c", project.getAbsolutePath(), "--invisible");

		assertTrue(CommandLineProcessor.StartInvisible);
		assertEquals(project.getAbsolutePath(), CommandLineProcessor.ConfigFile);
		assertEquals(project.getAbsoluteFile(), WorkstationManager.getProjectFile());
		WorkstationManager opened = WorkstationManager.getWorkstationManager();
		assertEquals(1, opened.getWorkSessions().size());
		assertEquals("Storm", opened.getWorkSessions().get(0).getName());
		// A second lookup returns the same manager instance, so the opened project stays the
		// current one.
		assertSame(opened, WorkstationManager.getWorkstationManager());
	}

	@Test
	void logOptionWithoutAValueLogsToTheDefaultFile()
	{
		Logger root = Logger.getLogger("");
		// The handlers present before are remembered so that only those the -l option adds are
		// removed and closed afterwards.
		List<Handler> before = List.of(root.getHandlers());
		// -k without -e ends the start right after the log option is handled
		assertThrows(CommandException.class, () -> CommandLine.create(CommandLineProcessor.class).process("-l", "-kkey"));
		// With no value, -l uses %t/mpvt.log, where %t is the java.util.logging FileHandler
		// pattern for the temporary directory.
		assertEquals("%t/mpvt.log", CommandLineProcessor.LogFile);
		for (Handler h : root.getHandlers())
		{
			if (!before.contains(h))
			{
				root.removeHandler(h);
				h.close();
			}
		}
	}
}
