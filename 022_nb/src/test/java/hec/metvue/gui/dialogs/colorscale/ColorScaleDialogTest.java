/*
 * Adds a copy of the "Default" color scale named CS1 to a fresh project's manager, then opens and
 * applies the color scale dialog. CS1 must still be in the manager afterwards.
 */
package hec.metvue.gui.dialogs.colorscale;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.TestSupport;
import hec.metvue.util.interfaces.colorscale.IColorScaleManager;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ColorScaleDialogTest
{
	@Test
	void okKeepsTheColorScalesNotShownInTheEditor() throws Exception
	{
		TestSupport.init();
		// The static project file is pointed into a new temporary directory before the manager is
		// created from it.
		WorkstationManager.setProjectFile(Files.createTempDirectory("colorscale").resolve("c.metvue").toFile());
		WorkstationManager wm = WorkstationManager.createWorkstationManager(true);
		IColorScaleManager manager = wm.getColorScaleManager();
		manager.addColorScale(manager.getColorScale("Default").clone("CS1"));
		ColorScaleDialog dlg = new ColorScaleDialog(null, false, wm, false);
		assertTrue(dlg.apply());
		dlg.dispose();
		assertNotNull(manager.getColorScale("CS1"));
	}
}
