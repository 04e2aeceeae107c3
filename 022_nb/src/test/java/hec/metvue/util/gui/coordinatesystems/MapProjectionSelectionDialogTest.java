/*
 * Opens a projection dialog over a coordinate system manager that offers one entry, "SHG", whose
 * definition hands back a converter built with code 5070. The test selects that entry in the first
 * combo box found, applies, and checks what a listener on the update property reads. The listener
 * first sets the dialog back to the current geographic conversion and only then reads it. The test
 * passes only if the read gives the chosen converter.
 */
package hec.metvue.util.gui.coordinatesystems;

import static org.junit.jupiter.api.Assertions.assertSame;

import hec.metvue.nb.TestSupport;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.coordinate.ICoordinateSystemDefinition;
import hec.metvue.util.interfaces.coordinate.ICoordinateSystemManager;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

/**
 * The projection chosen in the dialog is the one its listener reads at OK, even when the listener
 * first shows the current projection again (as the Map Projection property editor does).
 */
class MapProjectionSelectionDialogTest
{
	@Test
	void theChosenProjectionIsReadAtOk() throws Exception
	{
		TestSupport.init();
		GeotoolsCoordinateConverter shg = new GeotoolsCoordinateConverter(5070);
		// The proxy answers getGeotoolsCoordinateConverter with shg and gives null for any other
		// call, which is all the dialog needs here.
		ICoordinateSystemDefinition definition = (ICoordinateSystemDefinition) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ICoordinateSystemDefinition.class }, (p, m, a) -> m.getName().equals("getGeotoolsCoordinateConverter") ? shg : null);
		// The manager proxy offers a one-entry map, so "SHG" is the only definition the dialog can
		// list.
		ICoordinateSystemManager manager = (ICoordinateSystemManager) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ICoordinateSystemManager.class }, (p, m, a) -> m.getName().equals("getCoordinateSystemDefinitions") ? Map.of("SHG", definition) : null);
		ICoordinateConversion current = new Geographic();
		MapProjectionSelectionDialog dialog = new MapProjectionSelectionDialog(null, true, manager, current, false, null);
		AtomicReference<ICoordinateConversion> read = new AtomicReference<>();
		// The listener runs during apply. Its setCoordinateConverter call must not replace the
		// pending choice, or the read below would give current instead of shg.
		dialog.addPropertyChangeListener(MapProjectionSelectionDialog.COORDINATE_CONVERTER_UPDATE, e -> {
			dialog.setCoordinateConverter(current);
			read.set(dialog.getCoordinateConverter());
		});
		// The first JComboBox in depth-first component order is taken to be the projection
		// chooser.
		combo(dialog.getContentPane()).setSelectedItem("SHG");
		dialog.apply();
		dialog.dispose();
		// assertSame checks identity: the dialog must pass on the very converter the proxy
		// definition gave, not an equal one.
		assertSame(shg, read.get());
	}

	private static JComboBox<?> combo(Container container)
	{
		for (Component c : container.getComponents())
		{
			// Depth-first search: a child that is a combo box wins, otherwise its own children are
			// searched. The result is null when the tree holds none.
			JComboBox<?> found = c instanceof JComboBox ? (JComboBox<?>) c : c instanceof Container ? combo((Container) c) : null;
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}
}
