/*
 * Turns on contour outlining for the "Default" palette through the palette dialog. Apply must
 * store it on the color scale and fire exactly one definition-changed event, whose old value names
 * that scale.
 */
package hec.metvue.gui.dialogs.palettes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.TestSupport;

import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeListener;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;

class PaletteDialogTest
{
	@Test
	void outliningAPaletteReachesItsColorScaleAndTheMaps() throws Exception
	{
		TestSupport.init();
		WorkstationManager.setProjectFile(Files.createTempDirectory("palette").resolve("p.metvue").toFile());
		WorkstationManager wm = WorkstationManager.createWorkstationManager(true);
		List<Object> changed = new ArrayList<>();
		// Collects the old value of each "colorscaledefinitionchanged" event. The lambda is kept
		// in a local variable, so a strong reference to it lasts through the test whatever the
		// manager holds.
		PropertyChangeListener listener = e -> {
			if ("colorscaledefinitionchanged".equals(e.getPropertyName()))
			{
				changed.add(e.getOldValue());
			}
		};
		wm.addWeakPropertyChangeListener(listener);
		PaletteDialog dlg = new PaletteDialog(null, false, wm, false, "Default");
		for (Component c : ((Container) dlg.getContentPane().getComponent(0)).getComponents())
		{
			if (c instanceof JCheckBox && ((JCheckBox) c).getText().startsWith("Outline the"))
			{
				((JCheckBox) c).doClick();
			}
		}
		assertTrue(dlg.apply());
		dlg.dispose();
		assertTrue(wm.getColorScaleManager().getColorScale("Default").areContoursOutlined());
		assertEquals(List.of("Default"), changed);
	}
}
