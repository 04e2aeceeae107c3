/*
 * Checks that the zoom-to-map action, given one map and then run, fires the ZOOMTOMAP property
 * change on the workstation manager and not ZOOMTOMAPINCLUDE. A listener records the property name
 * of each event in a list, and the list is printed if an assertion fails.
 */
package hec.metvue.nb.actions;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.TestSupport;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.shp.IVectorDataReader;

import java.beans.PropertyChangeListener;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ZoomToMapTest
{
	@Test
	void zoomToMapFitsTheViewToTheMaps() throws Exception
	{
		TestSupport.init();
		WorkstationManager wm = WorkstationManager.resetWorkStationManager(Files.createTempDirectory("zoom").resolve("p.metvue").toFile(), true);
		List<String> events = new ArrayList<>();
		PropertyChangeListener listener = e -> events.add(e.getPropertyName());
		// The listener is held in a local variable, so the weak registration keeps working for the
		// length of the test.
		wm.addWeakPropertyChangeListener(listener);
		ZoomToMap zoom = new ZoomToMap(wm);
		// A null vector reader is enough here, because the test only looks at which property
		// change is fired.
		zoom.addMap((IVectorDataReader) null);
		zoom.actionPerformed(null);
		assertTrue(events.contains(ICommonWorkspaceSettings.ZOOMTOMAP), events.toString());
		assertFalse(events.contains(ICommonWorkspaceSettings.ZOOMTOMAPINCLUDE), events.toString());
	}
}
