/*
 * Checks the node action Inherit Terrain data from Session on a map panel. A fresh workstation
 * over a temporary project gets one session and one map panel. The session's layers come from a
 * basin shapefile copied out of test resources. The panel starts with its own empty layer list and
 * terrain file. Running the action must make the panel inherit the session's one-layer list and
 * clear its terrain file.
 */
package hec.metvue.nb.nodes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.gui.prefs.workspace.WorkspaceObjectsFactory;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.TestSupport;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.util.ErrorMessage;

import java.awt.EventQueue;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import org.junit.jupiter.api.Test;
import org.openide.nodes.Node;

class InheritMapDataTest
{
	@Test
	void inheritingTheTerrainGivesTheMapWindowTheSessionsMapsAndTerrain() throws Exception
	{
		TestSupport.init();
		Path dir = Files.createTempDirectory("inheritmaps");
		// All four parts of the shapefile are copied so the reader finds them side by side in the
		// temporary directory.
		for (String ext : new String[] { "shp", "shx", "dbf", "prj" })
		{
			try (InputStream in = InheritMapDataTest.class.getResourceAsStream("/hec/metvue/nb/ui/basin." + ext))
			{
				Files.copy(in, dir.resolve("basin." + ext));
			}
		}
		WorkstationManager wm = WorkstationManager.resetWorkStationManager(dir.resolve("p.metvue").toFile(), true);
		List<ErrorMessage> errors = new ArrayList<>();
		IWorkSession session = WorkspaceObjectsFactory.createWorkSession(wm, "S1", errors);
		wm.addWorkSession(session);
		IMapPanelSettings mp = WorkspaceObjectsFactory.createMapPanel(session, "M1", errors);
		session.addMapPanel(mp);
		session.setBordersAndLayers(new ArrayList<>(VectorDataFactory.getGeoDataProcessors(null, dir.resolve("basin.shp").toString(), null,
				VectorDataFactory.FILEOVERWRITEOPTION.ifpartialgroupexists, false)));
		// Giving the panel its own empty list and terrain path leaves it uninherited at the start,
		// as the next assert confirms, so any change is the action's doing.
		mp.setBordersAndLayers(new ArrayList<>());
		mp.setTerrainFileLocation(dir.resolve("own.tif"));
		assertFalse(mp.isBordersAndLayersInherited());

		// the tree nodes are made and used on the event thread, as in the program
		EventQueue.invokeAndWait(() -> action(NodeHelper.getCommonNodes(mp).get(2), "Inherit Terrain data from Session").actionPerformed(null));

		// get(2) above picks the third common node; if it lacks the named action, action() fails
		// the test before these asserts run.
		assertTrue(mp.isBordersAndLayersInherited());
		assertEquals(session.getBordersAndLayers(), mp.getBordersAndLayers());
		assertEquals(1, mp.getBordersAndLayers().size());
		assertNull(mp.getTerrainFileLocation());
	}

	/**
	 * Finds a node's action by its Action.NAME value; null entries in the action array are
	 * skipped, and a missing name fails the test with the node's display name.
	 */
	private static Action action(Node node, String name)
	{
		for (Action a : node.getActions(false))
		{
			if (a != null && name.equals(a.getValue(Action.NAME)))
			{
				return a;
			}
		}
		throw new AssertionError("no action " + name + " on " + node.getDisplayName());
	}
}
