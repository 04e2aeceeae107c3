/*
 * Runs the met interpolation dialog against a copied control file and a proxied map window. The
 * test names a map window for the interpolator row and presses Run. It then checks that the run
 * callback fired once and that the interpolator and map window names were stored at index 0 of the
 * results display settings.
 */
package hec.metvue.gui.dialogs.metinterp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.metvue.gui.prefs.workspace.ToolSettings;
import hec.metvue.nb.TestSupport;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.ioprovider.TinProviderContainer;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MetInterpDialogTest
{
	@Test
	void runStoresTheControlFileAndTheMapWindowOfEachInterpolator(@TempDir Path dir) throws Exception
	{
		TestSupport.init();
		TinProviderContainer.Initialize();
		// The sample path is relative to the working directory; the copy in the temporary
		// directory is what the dialog is given, so anything written to the control file goes
		// there.
		Path ctl = Files.copy(Paths.get("../samples/metinterp/gages.ctl"), dir.resolve("gages.ctl"));
		ToolSettings.MetInterpFileAndDisplaySettings settings = new ToolSettings.MetInterpFileAndDisplaySettings();
		settings.setMetInterpFile(ctl.toString());
		// The proxy answers getMetInterpSettings with the settings above and getName with "Radar".
		// Every other call returns null, which throws a NullPointerException for any method whose
		// return type is primitive.
		IMapPanelSettings mapPanel = (IMapPanelSettings) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {IMapPanelSettings.class},
				(p, m, a) -> m.getName().equals("getMetInterpSettings") ? settings : m.getName().equals("getName") ? "Radar" : null);
		AtomicInteger runs = new AtomicInteger();
		MetInterpDialog dlg = new MetInterpDialog(null, mapPanel, null, null, List.of("Radar"), runs::incrementAndGet);

		JTable table = find(dlg.getContentPane(), JTable.class).get(0);
		// Row 0's first column holds the interpolator name IDW; column 1 takes the name of the map
		// window its results go to.
		assertEquals("IDW", table.getValueAt(0, 0));
		table.setValueAt("Radar", 0, 1);
		find(dlg.getContentPane(), JButton.class).stream().filter(b -> b.getText().equals("Run")).findFirst().get().doClick();

		assertEquals(1, runs.get());
		assertEquals("IDW", settings.getResultsDisplaySettings().getInterpolatorName(0));
		assertEquals("Radar", settings.getResultsDisplaySettings().getMapPanelName(0));
		dlg.dispose();
	}

	private static <T> List<T> find(Container c, Class<T> type)
	{
		List<T> found = new ArrayList<>();
		for (Component child : c.getComponents())
		{
			if (type.isInstance(child))
			{
				found.add(type.cast(child));
			}
			if (child instanceof Container)
			{
				found.addAll(find((Container) child, type));
			}
		}
		return found;
	}
}
