/*
 * Checks that a TIN handed to a map window with no backing files can still be read back through an
 * identifier that points at the window's displayed grid. A TIN is read from a generated file, and
 * a session with one active map window is shown in a Swing frame. The window's file list is then
 * emptied and the grid set directly. Reading through MapPanelDisplayedTinIdentifier must then give
 * a TIN with the same point count and first Z value. The frame is created and disposed on the
 * event thread.
 */
package hec.metvue.nb.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.gui.prefs.workspace.WorkspaceObjectsFactory;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.MapWindowSupport;
import hec.metvue.nb.TestSupport;
import hec.metvue.nb.topcomponents.ViewRainSessionTopComponent;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.nb.ui.MapPanelDisplayedTinIdentifier;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.logging.LogSourceIdentifier;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/**
 * Save Projection of a map window whose TIN was handed to it with no data files (as the radar-rain
 * difference window gets it): the projection reads the TIN the window shows.
 */
class ProjectDisplayedTinTest
{
	@Test
	void projectionReadsTheTinShownInAWindowWithoutFiles() throws Exception
	{
		TestSupport.init();
		TinProviderContainer.Initialize();
		Path dir = Files.createTempDirectory("projectshown");
		// Builds the TIN to display from a small generated file; the window later gets this grid
		// object itself, not the file.
		ITINGrid tin = TINFactory.readTINObject(TINFactory.getTinReadOptions(new LogSourceIdentifier(), null, true, true, null),
				new TinFileObject(MapWindowSupport.makeTin(dir, "diff", 0, 1.0)), null, null, null);
		WorkstationManager wm = WorkstationManager.resetWorkStationManager(dir.resolve("shown.metvue").toFile(), false);
		IWorkSession session = WorkspaceObjectsFactory.createWorkSession(wm, "Shown", new ArrayList<>());
		wm.addWorkSession(session);
		IMapPanelSettings mp = WorkspaceObjectsFactory.createMapPanel(session, "Diff", new ArrayList<>());
		session.addMapPanel(mp);
		session.setActive(true);
		mp.setActive(true);
		// A one-element array lets the lambda run on the event thread hand the frame back to the
		// test thread.
		JFrame[] frame = new JFrame[1];
		EventQueue.invokeAndWait(() -> {
			frame[0] = new JFrame("session");
			frame[0].getContentPane().add(new ViewRainSessionTopComponent(session), BorderLayout.CENTER);
			frame[0].setSize(800, 600);
			frame[0].setVisible(true);
		});
		try
		{
			// The map frame appears in the panel settings' weak properties under the top
			// component's id once it is built, so the test waits rather than reading a window that
			// may not exist yet.
			MapWindowSupport.waitFor("the map window", () -> mp.getWeakProperties().get(ViewRainSessionTopComponent.PREFERRED_ID) != null, 20);
			MapPanel panel = ((MapInternalFrame) mp.getWeakProperties().get(ViewRainSessionTopComponent.PREFERRED_ID)).getMapPanel();
			// Emptying the file list before setting the grid leaves the window with a TIN but no
			// files, which is the case under test.
			mp.getTinProviderManager().setTinFileObjects(new ArrayList<>());
			mp.getTinProviderManager().setTinGrid(tin);
			// The grid reaches the panel later, so the test polls until the panel holds this very
			// object.
			MapWindowSupport.waitFor("the TIN in the map window", () -> panel.getTinGrid() == tin, 30);
			// SaveTinProjectionAction hands ProjectTin this identifier when the window has no files
			ITINGrid read = TINFactory.readTINObject(TINFactory.getTinReadOptions(new LogSourceIdentifier(), null, true, true, null),
					new MapPanelDisplayedTinIdentifier(panel), null, null, null);
			assertNotNull(read, "the TIN shown is read");
			// Compares point count and the Z of point 0 within 1e-9 rather than object identity.
			assertEquals(tin.getTinPoints().size(), read.getTinPoints().size());
			assertEquals(tin.getTinPointZForPoint(0), read.getTinPointZForPoint(0), 1e-9);
		}
		finally
		{
			// Disposed in finally on the event thread, so a failed assertion does not leave the
			// frame open.
			EventQueue.invokeAndWait(() -> frame[0].dispose());
		}
	}
}
