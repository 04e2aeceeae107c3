/*
 * Checks that Remove View Thresholds brings back at once a polygon that a high view threshold hid.
 * A basin shapefile is put on a visible map window and the view zoomed to the maps. A high
 * threshold is set at that extent through the map's pop-up menu, then the view zooms out to a much
 * wider box where the polygon must not be drawn. After the thresholds are removed it must be drawn
 * again at the same zoom. Drawing is judged by painting only the MapDraw layers into a transparent
 * image and looking for any non-transparent pixel.
 */
package hec.metvue.nb.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.gui.bkgdraw2.BackgroundLayeredPaint;
import hec.metvue.gui.maplayer.MapDraw;
import hec.metvue.gui.prefs.workspace.WorkspaceObjectsFactory;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.MapWindowSupport;
import hec.metvue.nb.TestSupport;
import hec.metvue.nb.topcomponents.ViewRainSessionTopComponent;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBoxLL;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;

import org.junit.jupiter.api.Test;

/** Map Element Visibility Thresholds on a new project: Remove brings back at once a polygon a high threshold hid. */
class MapElementVisibilityThresholdsTest
{
	@Test
	void removedThresholdsDrawThePolygonZoomedOut() throws Exception
	{
		TestSupport.init();
		var dir = Files.createTempDirectory("thresholds");
		WorkstationManager wm = WorkstationManager.resetWorkStationManager(dir.resolve("p.metvue").toFile(), false);
		var session = WorkspaceObjectsFactory.createWorkSession(wm, "S1", new ArrayList<>());
		wm.addWorkSession(session);
		var mp = WorkspaceObjectsFactory.createMapPanel(session, "M1", new ArrayList<>());
		session.addMapPanel(mp);
		session.setActive(true);
		mp.setActive(true);
		JFrame frame = new JFrame("session");
		EventQueue.invokeAndWait(() -> {
			frame.getContentPane().add(new ViewRainSessionTopComponent(session), BorderLayout.CENTER);
			frame.setSize(900, 700);
			frame.setVisible(true);
		});
		// The map window is created after the frame shows, so the test polls for it under
		// PREFERRED_ID in the map's weak properties.
		MapWindowSupport.waitFor("the map window", () -> mp.getWeakProperties().get(ViewRainSessionTopComponent.PREFERRED_ID) != null, 20);
		MapPanel panel = ((MapInternalFrame) mp.getWeakProperties().get(ViewRainSessionTopComponent.PREFERRED_ID)).getMapPanel();
		for (String ext : new String[] { "shp", "shx", "dbf", "prj" })
		{
			// Each of the four shapefile parts is copied from this class's package resources into
			// the project directory.
			Files.copy(getClass().getResourceAsStream("basin." + ext), dir.resolve("basin." + ext));
		}
		mp.setBordersAndLayers(new ArrayList<>(VectorDataFactory.getGeoDataProcessors(null, dir.resolve("basin.shp").toString(), null,
				VectorDataFactory.FILEOVERWRITEOPTION.ifpartialgroupexists, false)));
		// EncompassMaps zooms to the loaded maps; this test loads no TIN.
		EventQueue.invokeAndWait(() -> panel.initializeMapXYScale(IWorkstationManager.ZoomOverviewChoice.EncompassMaps, true));
		polygonDrawn(panel); // the map drawn at that zoom (its scale known) before the user's click
		clickPolygonItem(panel, "Set High View Threshold");
		// A box 13 by 11 degrees, far larger than the basin, so the view is zoomed out beyond the
		// extent at which the high threshold was set.
		EventQueue.invokeAndWait(() -> panel.processZoomCommand(new MinMaxBoxLL(new LatLonPoint(-106, 35), new LatLonPoint(-93, 46)), true, false));
		assertFalse(polygonDrawn(panel), "the polygon is drawn zoomed out beyond the high threshold set at its extent");
		clickPolygonItem(panel, "Remove View Thresholds");
		assertTrue(polygonDrawn(panel), "the polygon is not drawn at once (at that zoom) after Remove View Thresholds");
		EventQueue.invokeAndWait(frame::dispose);
	}

	/**
	 * On the event thread, builds the normal pop-up menu for point (10, 10) and walks down Map
	 * Element Visibility Thresholds, then Polygon, then the item, matching by text. Each JMenu's
	 * pop-up is opened to reach its children. A missing entry throws NoSuchElementException from
	 * orElseThrow, and doClick runs the item's action.
	 */
	private static void clickPolygonItem(MapPanel panel, String item) throws Exception
	{
		EventQueue.invokeAndWait(() -> {
			MenuElement e = MapPanelPopUpMenuFactory.buildPopupMenu(new Point(10, 10), panel, MapPanel.ContextMenuMode.normal, null, null, null, null);
			for (String text : new String[] { "Map Element Visibility Thresholds", "Polygon", item })
			{
				e = Arrays.stream((e instanceof JMenu ? ((JMenu) e).getPopupMenu() : e).getSubElements())
						.filter(m -> text.equals(((JMenuItem) m).getText())).findFirst().orElseThrow();
			}
			((JMenuItem) e).doClick();
		});
	}

	/**
	 * Repaints the panel, waits for the background painter's finished event, then paints only the
	 * MapDraw layers into a transparent image. Each call registers its own listener and flag,
	 * which the compareAndSet keeps true from the first finished event on.
	 */
	private static boolean polygonDrawn(MapPanel panel) throws Exception
	{
		AtomicBoolean finished = new AtomicBoolean();
		panel.getBackgroundPainter().addPropertyChangeListener(e -> finished.compareAndSet(false, "backgroundpaintfinished".equals(e.getPropertyName())));
		EventQueue.invokeAndWait(() -> panel.paintImmediately(0, 0, panel.getWidth(), panel.getHeight()));
		MapWindowSupport.waitFor("the map drawn", finished::get, 30);
		BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_ARGB);
		((BackgroundLayeredPaint) panel.getBackgroundPainter()).getComponentsToPaintSequence().stream().filter(MapDraw.class::isInstance)
				.forEach(p -> p.paint(image.createGraphics()));
		// Reads the whole image row by row with the scan size set to its width, and returns true
		// at the first pixel whose alpha is not zero; a blank image gives false.
		return Arrays.stream(image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth())).anyMatch(argb -> (argb >>> 24) != 0);
	}
}
