/*
 * Checks that a rotation centre choice set directly on the map panel settings is both kept and
 * shown by the property's editor. The property sheet is imitated by loading the property's value
 * into the editor before and after the change. The asserts then check that the settings still hold
 * the choice and that the editor's text shows it.
 */
package hec.metvue.nb.propertyeditors;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.metvue.gui.prefs.workspace.WorkspaceObjectsFactory;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.TestSupport;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings.ImageRotationCenterpointChoice;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.util.ErrorMessage;

import java.beans.PropertyEditor;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ImageRotationCenterpointTypeEditorTest
{
	@Test
	void choiceMadeOnTheMapIsKeptAndShownByTheOpenPropertySheet() throws Exception
	{
		TestSupport.init();
		WorkstationManager wm = WorkstationManager.resetWorkStationManager(Files.createTempDirectory("rotation").resolve("p.metvue").toFile(), true);
		List<ErrorMessage> errors = new ArrayList<>();
		IWorkSession session = WorkspaceObjectsFactory.createWorkSession(wm, "S1", errors);
		wm.addWorkSession(session);
		IMapPanelSettings mp = WorkspaceObjectsFactory.createMapPanel(session, "M1", errors);
		session.addMapPanel(mp);
		// The property wraps the map panel settings, so its value is read from mp each time.
		ImageRotationCenterpointTypeEditor property = new ImageRotationCenterpointTypeEditor(mp);
		PropertyEditor editor = property.getPropertyEditor();
		// the property sheet puts the property's value into its editor each time before it paints it
		editor.setValue(property.getValue());
		// The choice is changed on the settings, not through the editor, as a choice made on the
		// map would be.
		mp.setRotationCenterpointChoice(ImageRotationCenterpointChoice.GeometricTinCenter);
		editor.setValue(property.getValue());
		// Checked after the second setValue, so loading the editor must neither undo the settings'
		// choice nor show the old one.
		assertEquals(ImageRotationCenterpointChoice.GeometricTinCenter, mp.getRotationCenterpointChoice());
		assertEquals(ImageRotationCenterpointChoice.GeometricTinCenter.toString(), editor.getAsText());
	}
}
