/*
 * Chooses the quit-at-top-level palette rule in the scale dialog and applies it. The rule must
 * then be on the color scale named by the preferred scale.
 */
package hec.metvue.gui.dialogs.scaleeditors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.TestSupport;
import hec.metvue.util.interfaces.scale.IScaleDefinition;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

class ScaleDialogTest
{
	@Test
	void ruleAboveTheTopLevelReachesTheColorScale() throws Exception
	{
		TestSupport.init();
		WorkstationManager.setProjectFile(Files.createTempDirectory("scale").resolve("s.metvue").toFile());
		WorkstationManager wm = WorkstationManager.createWorkstationManager(true);
		ScaleDialog dlg = new ScaleDialog(null, false, wm, false);
		for (Component c : ((Container) dlg.getContentPane().getComponent(0)).getComponents())
		{
			if (c instanceof JComboBox)
			{
				((JComboBox<?>) c).setSelectedItem(IScaleDefinition.PaletteLevelInterpretationRule.QuitAtTopPaletteLevel);
			}
		}
		assertTrue(dlg.apply());
		dlg.dispose();
		String name = wm.getScaleManager().getPreferredScale().getScaleName();
		assertEquals(IScaleDefinition.PaletteLevelInterpretationRule.QuitAtTopPaletteLevel, wm.getColorScaleManager().getColorScale(name).getPaletteInterpRule());
	}
}
