/*
 * Checks that the inherit-palette action clears a session's own color scale. A new session is
 * given an explicit color scale name, which marks it as not inherited. The action, built for that
 * session and the label "Project", is then run with a null event, and afterwards the session must
 * report its color scale as inherited.
 */
package hec.metvue.nb.actions;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.gui.prefs.workspace.WorkspaceObjectsFactory;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.TestSupport;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.util.ErrorMessage;

import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class InheritParentPaletteSettingsTest
{
	@Test
	void inheritingThePaletteRevertsTheSessionToItsProjectsColorScale() throws Exception
	{
		TestSupport.init();
		// Resets the workstation manager to a project file in a new temporary directory, so the
		// session starts from an empty project.
		WorkstationManager wm = WorkstationManager.resetWorkStationManager(Files.createTempDirectory("inherit").resolve("p.metvue").toFile(), true);
		IWorkSession session = WorkspaceObjectsFactory.createWorkSession(wm, "Storm", new ArrayList<ErrorMessage>());
		wm.addWorkSession(session);
		session.setColorScaleName("Precipitation");
		assertFalse(session.isColorScaleNameInherited());
		new InheritParentPaletteSettings(session, "Project").actionPerformed(null);
		assertTrue(session.isColorScaleNameInherited());
	}
}
