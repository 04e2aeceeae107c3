/*
 * A color scale with auto scaling off must yield its typed levels: 0.5 to 2.0 in steps of 0.25,
 * seven values. The data range of 0.47 to 2.05 passed in does not change them.
 */
package hec.metvue.gui.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.TestSupport;
import hec.metvue.util.interfaces.colorscale.IColorScaleDefinition;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ColorScaleRenderingUtilTest
{
	@Test
	void scaleNotFittedToTheDataRunsOverItsTypedRange() throws Exception
	{
		TestSupport.init();
		WorkstationManager.setProjectFile(Files.createTempDirectory("colorscale").resolve("c.metvue").toFile());
		WorkstationManager wm = WorkstationManager.createWorkstationManager(true);
		// The clone is used on its own and is never added to the manager.
		IColorScaleDefinition cs = wm.getColorScaleManager().getColorScale("Default").clone("CS1");
		cs.setAutoScale(false);
		cs.setMinValue(0.5);
		cs.setIncrementValue(0.25);
		cs.setMaxValue(2.0);
		assertArrayEquals(new double[] { 0.5, 0.75, 1.0, 1.25, 1.5, 1.75, 2.0 }, new ColorScaleRenderingUtil(cs, 0.47, 2.05).getValues(), 1e-9);
	}
}
