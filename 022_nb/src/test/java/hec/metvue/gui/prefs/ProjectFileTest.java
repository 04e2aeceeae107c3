/*
 * Each test binds the workstation manager to a new project file in its own temporary directory. It
 * builds sessions, map windows, an annotation file or a Python script, and saves. It then resets
 * the manager onto the same file to read the project back and compares what returns. The names
 * helper keeps list order, so the checks cover the order in which sessions and map windows come
 * back, not only their presence.
 */
package hec.metvue.gui.prefs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.annotation.util.AnnotationFile;
import hec.metvue.gui.prefs.workspace.WorkspaceObjectsFactory;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.metcalculator.functions.interfaces.point.ValueFunction;
import hec.metvue.nb.TestSupport;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.prefs.scripts.PythonScriptContainer;
import hec.metvue.util.interfaces.prefs.scripts.PythonScriptManager;
import hec.metvue.util.util.ErrorMessage;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A project (.metvue) made, saved, opened again and saved under another name, with its sessions and
 * map windows.
 */
class ProjectFileTest
{
	/**
	 * Runs once before any test. TestSupport.init must come before the managers first touch
	 * preferences, and its later calls do nothing more.
	 */
	@BeforeAll
	static void setUp()
	{
		TestSupport.init();
	}

	/**
	 * Maps each item to its name in list order.
	 */
	private static List<String> names(List<? extends hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings> l)
	{
		List<String> n = new ArrayList<>();
		l.forEach(s -> n.add(s.getName()));
		return n;
	}

	@Test
	void projectWithSessionsAndMapWindowsIsSavedAndOpened() throws Exception
	{
		Path dir = Files.createTempDirectory("project");
		File file = dir.resolve("basin.metvue").toFile();
		// resetWorkStationManager makes the current manager one bound to the given file. It is
		// called on the same file again below to reopen the project.
		WorkstationManager wm = WorkstationManager.resetWorkStationManager(file, true);
		// One error list gathers problems from every factory call below. It is checked once, with
		// its contents as the failure message.
		List<ErrorMessage> errors = new ArrayList<>();
		IWorkSession s1 = WorkspaceObjectsFactory.createWorkSession(wm, "Observed", errors);
		wm.addWorkSession(s1);
		IWorkSession s2 = WorkspaceObjectsFactory.createWorkSession(wm, "Forecast", errors);
		wm.addWorkSession(s2);
		IMapPanelSettings radar = WorkspaceObjectsFactory.createMapPanel(s1, "Radar", errors);
		s1.addMapPanel(radar);
		s1.addMapPanel(WorkspaceObjectsFactory.createMapPanel(s1, "Gages", errors));
		s2.addMapPanel(WorkspaceObjectsFactory.createMapPanel(s2, "QPF", errors));
		assertTrue(errors.isEmpty(), errors.toString());
		radar.setWidth(640);
		radar.setHeight(480);
		wm.saveSettings();

		assertTrue(file.isFile());
		String xml = Files.readString(file.toPath());
		// A plain substring check of the written XML, which is printed if it does not hold.
		assertTrue(xml.contains("Observed") && xml.contains("Radar") && xml.contains("QPF"), xml);

		// A fresh manager on the same file reads the saved project back; the first manager is not
		// used again.
		WorkstationManager reopened = WorkstationManager.resetWorkStationManager(file, true);
		assertEquals(List.of("Observed", "Forecast"), names(reopened.getWorkSessions()));
		IWorkSession observed = reopened.getWorkSessions().get(0);
		assertEquals(List.of("Radar", "Gages"), names(observed.getChildren()));
		assertEquals(List.of("QPF"), names(reopened.getWorkSessions().get(1).getChildren()));
		// Only the first map window, Radar, had its size set, so the expected 640 by 480 comes
		// from the file.
		assertEquals(640, observed.getChildren().get(0).getWidth());
		assertEquals(480, observed.getChildren().get(0).getHeight());

		// save as: the same project under a new name
		File copy = dir.resolve("copy.metvue").toFile();
		// Save as gives the new target to both the workstation manager and the XML preferences
		// factory before saving. Forcing the save is switched on for this one call only and off
		// again right after it.
		WorkstationManager.setProjectFileForSaveAs(copy);
		XmlFilePreferencesFactory.switchProjectFileForSaveAsFunctionality(copy);
		reopened.setForceSave(true);
		reopened.saveSettings();
		reopened.setForceSave(false);
		assertEquals(copy.getAbsoluteFile(), reopened.getPreferencesFile());
		// The save-as target is static, so it is cleared before the next reset.
		WorkstationManager.setProjectFileForSaveAs(null);
		WorkstationManager fromCopy = WorkstationManager.resetWorkStationManager(copy, true);
		assertEquals(List.of("Observed", "Forecast"), names(fromCopy.getWorkSessions()));
		assertEquals(List.of("Radar", "Gages"), names(fromCopy.getWorkSessions().get(0).getChildren()));
	}

	@Test
	void mapWindowsAnnotationFileIsKeptInTheProject() throws Exception
	{
		Path dir = Files.createTempDirectory("project");
		File file = dir.resolve("notes.metvue").toFile();
		String annotations = dir.resolve("annA.xml").toFile().getAbsolutePath();
		WorkstationManager wm = WorkstationManager.resetWorkStationManager(file, true);
		List<ErrorMessage> errors = new ArrayList<>();
		IWorkSession session = WorkspaceObjectsFactory.createWorkSession(wm, "S1", errors);
		wm.addWorkSession(session);
		IMapPanelSettings map = WorkspaceObjectsFactory.createMapPanel(session, "M1", errors);
		session.addMapPanel(map);
		// as a dropped shape or Select File(s) adds its file
		map.getAnnotationFiles(true).add(new AnnotationFile(annotations, true));
		wm.saveSettings();

		IMapPanelSettings reopened = WorkstationManager.resetWorkStationManager(file, true).getWorkSessions().get(0).getChildren().get(0);
		assertEquals(annotations, reopened.getAnnotationFiles(false).get(0).getFilename());
	}

	@Test
	void projectsPythonScriptsAreListedAgainWhenItIsOpened() throws Exception
	{
		File file = Files.createTempDirectory("project").resolve("scripts.metvue").toFile();
		PythonScriptManager scripts = WorkstationManager.resetWorkStationManager(file, true).getPythonScripts();
		// The script defines operate, which multiplies its input by 10, and getUnits, which
		// returns 'mm'. The check compares the whole text exactly.
		String text = "def operate(value):\n\treturn value * 10\n\ndef getUnits():\n\treturn 'mm'\n";
		// as New... and Apply in the Python Script panel do
		scripts.buildExpression("times10", text, ValueFunction.class.getName());
		scripts.setScriptContents("times10", text);
		// getWorkstationManager gives the manager made by the reset above, and its save writes the
		// scripts into the project file.
		WorkstationManager.getWorkstationManager().saveSettings();

		PythonScriptContainer reopened = WorkstationManager.resetWorkStationManager(file, true).getPythonScripts().getScript("times10");
		assertEquals(text, reopened.getScriptContents());
		assertEquals(ValueFunction.class.getName(), reopened.getFunctionClassName());
	}
}
