/*
 * Checks that OK in define mode adds a new custom definition next to the ones already stored,
 * without showing the dialog. Reflection fills the private name and WKT fields and invokes the
 * private okPressed directly.
 */
package hec.metvue.gui.util.coordinatesystems;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.metvue.metcalculator.griddataeditor.settings.GriddedDataCoordinateSystemManager;
import hec.metvue.util.geometry.CoordinateSystemDefinition;
import hec.metvue.util.interfaces.coordinate.ICoordinateSystemDefinition;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

class CoordinateSystemDefinitionDialogTest
{
	/** A coordinate system defined with OK joins the custom ones already defined. */
	@Test
	void aNewDefinitionIsAddedToTheCustomOnes() throws Exception
	{
		String wkt = ICoordinateSystemDefinition.createDefaultCoordinateSystemChoices().get(0).getWkt();
		GriddedDataCoordinateSystemManager manager = new GriddedDataCoordinateSystemManager();
		// One custom entry exists before OK, so the assertion shows the new one is added beside it
		// and does not replace it.
		manager.setCustomCoordinateSystems(Map.of("Mine", new CoordinateSystemDefinition("Mine", wkt)));
		CoordinateSystemDefinitionDialog dialog = new CoordinateSystemDefinitionDialog(null, true, manager, null, false, null);
		text(dialog, "_nameField").setText("Another");
		// The WKT comes from the default choices, so the converter check in okPressed passes.
		text(dialog, "_wktArea").setText(wkt);
		Method ok = CoordinateSystemDefinitionDialog.class.getDeclaredMethod("okPressed");
		ok.setAccessible(true);
		ok.invoke(dialog);
		// Compared as a string, so both the names and their order must match.
		assertEquals("[Another, Mine]", manager.getCustomCoordinateSystemDefinitions().keySet().toString());
	}

	private static JTextComponent text(CoordinateSystemDefinitionDialog dialog, String name) throws Exception
	{
		Field f = CoordinateSystemDefinitionDialog.class.getDeclaredField(name);
		f.setAccessible(true);
		return (JTextComponent) f.get(dialog);
	}
}
