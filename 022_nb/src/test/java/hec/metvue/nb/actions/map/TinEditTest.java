/*
 * Exercises editing a map window's TIN. A four-point TIN is loaded into an active window, and one
 * point is deleted through DeletePointsAction. The deletion is undone and then redone through the
 * window's time-based editor. Finally, a translate edit shifts the whole TIN east. The active and
 * maxLon helpers read the panel's current grid on each call, so each wait sees the latest grid. UI
 * calls run on the event thread, and each change is polled for because it reaches the panel later.
 */
package hec.metvue.nb.actions.map;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.metvue.gui.prefs.workspace.WorkspaceObjectsFactory;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.metcalculator.editor.TinEditCreator;
import hec.metvue.nb.MapWindowSupport;
import hec.metvue.nb.TestSupport;
import hec.metvue.nb.topcomponents.ViewRainSessionTopComponent;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.nb.ui.editing.MapWindowTimeBasedTinEditor;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/**
 * Editing the TIN of a map window: a point deleted through the map's action, then the edit undone
 * and redone in the editor's history, and the whole TIN moved.
 */
class TinEditTest
{
	/**
	 * Counts only points whose status is Active, so a point whose status changes stops counting
	 * even if it is still in the point list.
	 */
	private static int active(MapPanel panel)
	{
		int n = 0;
		for (Object p : panel.getTinGrid().getTinPoints())
		{
			n += ((ITINPoint) p).getPointStatus() == ITINPoint.POINTSTATUS.Active ? 1 : 0;
		}
		return n;
	}

	/**
	 * Largest longitude among Active points; it starts at -Double.MAX_VALUE, which is returned
	 * unchanged when no point is active.
	 */
	private static double maxLon(MapPanel panel)
	{
		double max = -Double.MAX_VALUE;
		for (Object p : panel.getTinGrid().getTinPoints())
		{
			max = ((ITINPoint) p).getPointStatus() == ITINPoint.POINTSTATUS.Active ? Math.max(max, ((ITINPoint) p).getLon()) : max;
		}
		return max;
	}

	@Test
	void deletedPointIsUndoneAndRedone() throws Exception
	{
		TestSupport.init();
		TinProviderContainer.Initialize();
		Path dir = Files.createTempDirectory("tinedit");
		List<ITINIdentifier> ids = List.of(new TinFileObject(MapWindowSupport.makeTin(dir, "hour0", 0, 1.0)));
		WorkstationManager wm = WorkstationManager.resetWorkStationManager(dir.resolve("edit.metvue").toFile(), false);
		// Keeps the history editor from opening by itself after each edit performed here.
		wm.setShowEditHistoryEditorAfterEditPerformed(false);
		IWorkSession session = WorkspaceObjectsFactory.createWorkSession(wm, "Storm", new ArrayList<>());
		wm.addWorkSession(session);
		IMapPanelSettings mp = WorkspaceObjectsFactory.createMapPanel(session, "Radar", new ArrayList<>());
		session.addMapPanel(mp);
		session.setActive(true);
		mp.setActive(true);
		JFrame[] frame = new JFrame[1];
		EventQueue.invokeAndWait(() -> {
			frame[0] = new JFrame("session");
			frame[0].getContentPane().add(new ViewRainSessionTopComponent(session), BorderLayout.CENTER);
			frame[0].setSize(800, 600);
			frame[0].setVisible(true);
		});
		try
		{
			MapWindowSupport.waitFor("the map window", () -> mp.getWeakProperties().get(ViewRainSessionTopComponent.PREFERRED_ID) != null, 20);
			MapPanel panel = ((MapInternalFrame) mp.getWeakProperties().get(ViewRainSessionTopComponent.PREFERRED_ID)).getMapPanel();
			EventQueue.invokeAndWait(() -> panel.setTinGrid(ids, true));
			MapWindowSupport.waitFor("the TIN", () -> panel.getTinGrid() != null && panel.getTimeBasedTinEditor() != null, 30);
			// The generated TIN has four active points before any edit.
			assertEquals(4, active(panel));

			// Runs the map's delete action on the event thread with 0 as its second argument and a
			// null event.
			EventQueue.invokeAndWait(() -> new DeletePointsAction(panel, 0).actionPerformed(null));
			MapWindowSupport.waitFor("the point deleted", () -> active(panel) == 3, 30);
			MapWindowTimeBasedTinEditor editor = panel.getTimeBasedTinEditor();
			// A single edit is recorded; undo and redo then toggle it, taking the active count
			// from 3 to 4 and back to 3.
			assertEquals(1, editor.getEdits().size());
			EventQueue.invokeAndWait(editor::undo);
			MapWindowSupport.waitFor("the deletion undone", () -> active(panel) == 4, 30);
			EventQueue.invokeAndWait(editor::redo);
			MapWindowSupport.waitFor("the deletion redone", () -> active(panel) == 3, 30);

			// the whole TIN moved half a degree east, as the map's translate mode does it
			double east = maxLon(panel);
			EventQueue.invokeAndWait(() -> TinEditCreator.createTranslateEdit(editor, 0.5, 0, panel.getCoordinateConverter()));
			// Waits until the easternmost active longitude is 0.5 more than before, within 1e-6 (a
			// value of -99.0 would become -98.5), with the deleted point still gone.
			MapWindowSupport.waitFor("the TIN moved", () -> Math.abs(maxLon(panel) - east - 0.5) < 1e-6 && active(panel) == 3, 30);
		}
		finally
		{
			EventQueue.invokeAndWait(frame[0]::dispose);
		}
	}
}
