/*
 * Drives real map windows through the program's own zoom, pan and window actions, checking view
 * widths and frame bounds. The program's setup and the TIN providers are initialised once for the
 * class. The frame a test shows is kept in _frame and disposed after each test. Helpers repaint
 * the panel at once (paint) or invalidate, repaint and wait for the painter's finished event so
 * the view is recorded (settle), and fire dispatches synthetic mouse events straight to the panel.
 * The second test checks that a bare MapPanel shows its time window toolbar when the pointer nears
 * its bottom edge.
 */
package hec.metvue.nb.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.map.WorldRect;
import hec.metvue.gui.prefs.workspace.WorkspaceObjectsFactory;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.MapWindowSupport;
import hec.metvue.nb.TestSupport;
import hec.metvue.nb.actions.FixedZoomInAction;
import hec.metvue.nb.actions.FixedZoomOutAction;
import hec.metvue.nb.actions.ZoomActionNext;
import hec.metvue.nb.actions.ZoomActionPrevious;
import hec.metvue.nb.actions.map.EncompassDataAction;
import hec.metvue.nb.topcomponents.ViewRainSessionTopComponent;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.util.ErrorMessage;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A map window of a session showing a TIN read through the data providers: zooming in and out by
 * fixed steps and with the mouse, panning, previous/next zoom, zoom to the data, and tiling and
 * cascading the session's windows.
 */
class MapWindowTest
{
	/**
	 * Assigned on the event thread by the test that shows a window; it stays null in the toolbar
	 * test, so tearDown skips it.
	 */
	private JFrame _frame;

	@BeforeAll
	static void setUp()
	{
		TestSupport.init();
		TinProviderContainer.Initialize();
	}

	@AfterEach
	void tearDown() throws Exception
	{
		if (_frame != null)
		{
			EventQueue.invokeAndWait(_frame::dispose);
		}
	}

	private static double width(WorldRect r)
	{
		// Horizontal extent of the view; abs keeps it positive whichever of e and w is larger.
		return Math.abs(r.e - r.w);
	}

	/** Draws the map now, which also fits the view to the panel. */
	private static void paint(MapPanel panel) throws Exception
	{
		EventQueue.invokeAndWait(() -> panel.paintImmediately(0, 0, panel.getWidth(), panel.getHeight()));
	}

	/** Draws all the layers of the map and waits until the drawing is finished (and so remembered in the zoom history). */
	private static void settle(MapPanel panel) throws Exception
	{
		// Only a backgroundpaintfinished event whose old value is Boolean.TRUE sets the flag; the
		// listener is removed in finally, so each settle waits on its own.
		java.util.concurrent.atomic.AtomicBoolean finished = new java.util.concurrent.atomic.AtomicBoolean();
		java.beans.PropertyChangeListener l = e -> {
			if ("backgroundpaintfinished".equals(e.getPropertyName()) && Boolean.TRUE.equals(e.getOldValue()))
			{
				finished.set(true);
			}
		};
		panel.getBackgroundPainter().addPropertyChangeListener(l);
		try
		{
			EventQueue.invokeAndWait(() -> {
				panel.invalidateMap();
				panel.paintImmediately(0, 0, panel.getWidth(), panel.getHeight());
			});
			MapWindowSupport.waitFor("the map drawn", finished::get, 30);
		}
		finally
		{
			panel.getBackgroundPainter().removePropertyChangeListener(l);
		}
	}

	private static void fire(MapPanel panel, int id, int x, int y) throws Exception
	{
		// Each event is dispatched to the panel on the event thread; only drags carry
		// BUTTON1_DOWN_MASK, as a real drag holds the button, and the click count is 1.
		EventQueue.invokeAndWait(() -> panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(),
				id == MouseEvent.MOUSE_DRAGGED ? InputEvent.BUTTON1_DOWN_MASK : 0, x, y, 1, false, MouseEvent.BUTTON1)));
	}

	@Test
	void mapWindowShowsTinZoomsAndPans() throws Exception
	{
		Path dir = Files.createTempDirectory("mapwindow");
		// The TIN file is made in the same temporary directory that holds the project file.
		File tin = MapWindowSupport.makeTin(dir, "hour0", 0, 1.0);
		WorkstationManager wm = WorkstationManager.resetWorkStationManager(dir.resolve("maps.metvue").toFile(), false);
		List<ErrorMessage> errors = new ArrayList<>();
		IWorkSession session = WorkspaceObjectsFactory.createWorkSession(wm, "Storm", errors);
		wm.addWorkSession(session);
		IMapPanelSettings first = WorkspaceObjectsFactory.createMapPanel(session, "Radar", errors);
		IMapPanelSettings second = WorkspaceObjectsFactory.createMapPanel(session, "Gages", errors);
		session.addMapPanel(first);
		session.addMapPanel(second);
		session.setActive(true);
		first.setActive(true);
		second.setActive(true);
		// Any error from creating the session or the two map panels fails the test with the
		// collected messages.
		assertTrue(errors.isEmpty(), errors.toString());

		AtomicReference<ViewRainSessionTopComponent> tc = new AtomicReference<>();
		EventQueue.invokeAndWait(() -> {
			tc.set(new ViewRainSessionTopComponent(session));
			_frame = new JFrame("session");
			_frame.getContentPane().add(tc.get(), BorderLayout.CENTER);
			_frame.setSize(1000, 700);
			_frame.setVisible(true);
		});
		// Both map windows must exist before going on, since tiling and cascading later need the
		// second one.
		MapWindowSupport.waitFor("the map windows", () -> first.getWeakProperties().get(ViewRainSessionTopComponent.PREFERRED_ID) != null
				&& second.getWeakProperties().get(ViewRainSessionTopComponent.PREFERRED_ID) != null, 20);
		MapInternalFrame frame = (MapInternalFrame) first.getWeakProperties().get(ViewRainSessionTopComponent.PREFERRED_ID);
		MapPanel panel = frame.getMapPanel();

		// the TIN, read through the providers
		List<ITINIdentifier> ids = new ArrayList<>();
		ids.add(new TinFileObject(tin));
		EventQueue.invokeAndWait(() -> panel.setTinGrid(ids, true));
		MapWindowSupport.waitFor("the TIN in the map window", () -> panel.getTinGrid() != null, 30);
		// At least four points show the TIN was read through the providers; the count is in the
		// failure message.
		assertTrue(panel.getTinGrid().getTinPoints().size() >= 4, "points: " + panel.getTinGrid().getTinPoints().size());

		// zoom to the data, as the map's pop-up menu does it (the view is fitted to the panel by the full paint that follows)
		EventQueue.invokeAndWait(() -> EncompassDataAction.encompassZoomOverviewChoice(IWorkstationManager.ZoomOverviewChoice.EncompassTin, panel));
		paint(panel);
		// This first full view's width is the reference for the zoom-out and zoom-to-data checks
		// below.
		WorldRect full = panel.getMapScale().getWorldRect();
		assertTrue(width(full) > 0, "view " + full.w + "," + full.e + " panel " + panel.getWidth() + "x" + panel.getHeight() + " scale " + panel.getMapScale().getXScale());

		// fixed zooms through the program's actions, as when the window has the focus
		FixedZoomInAction zoomIn = FixedZoomInAction.getInstance();
		FixedZoomOutAction zoomOut = FixedZoomOutAction.getInstance();
		// A synthetic mappanelgainedfocus event, with the internal frame as old value and the
		// settings as new, tells each action which map window to act on, as real focus would.
		PropertyChangeEvent focus = new PropertyChangeEvent(first, "mappanelgainedfocus", frame, first);
		zoomIn.propertyChange(focus);
		zoomOut.propertyChange(focus);
		EventQueue.invokeAndWait(() -> zoomIn.actionPerformed(null));
		double zoomedIn = width(panel.getMapScale().getWorldRect());
		assertTrue(zoomedIn < width(full), zoomedIn + " < " + width(full));
		EventQueue.invokeAndWait(() -> zoomOut.actionPerformed(null));
		// One fixed step in and one out must restore the full width to within a millionth of it.
		assertEquals(width(full), width(panel.getMapScale().getWorldRect()), width(full) * 1e-6);

		// zoom in with the mouse: a box over the middle of the map
		wm.setMouseMode(IWorkstationManager.MouseModeChoice.ZoomIn);
		int w = panel.getWidth();
		int h = panel.getHeight();
		// The box runs from a quarter to three quarters of the panel, half its width (250 to 750
		// on a 1000-pixel panel), so the new view must be narrower than 0.75 of the full one.
		fire(panel, MouseEvent.MOUSE_PRESSED, w / 4, h / 4);
		fire(panel, MouseEvent.MOUSE_DRAGGED, 3 * w / 4, 3 * h / 4);
		fire(panel, MouseEvent.MOUSE_RELEASED, 3 * w / 4, 3 * h / 4);
		WorldRect boxed = panel.getMapScale().getWorldRect();
		assertTrue(width(boxed) < width(full) * 0.75, width(boxed) + " vs " + width(full));

		// pan: dragging moves the map
		wm.setMouseMode(IWorkstationManager.MouseModeChoice.Pan);
		fire(panel, MouseEvent.MOUSE_PRESSED, w / 2, h / 2);
		fire(panel, MouseEvent.MOUSE_DRAGGED, w / 2 + 40, h / 2);
		fire(panel, MouseEvent.MOUSE_RELEASED, w / 2 + 40, h / 2);
		WorldRect panned = panel.getMapScale().getWorldRect();
		// A 40-pixel horizontal drag must move the west edge and keep the width.
		assertNotEquals(boxed.w, panned.w, 1e-9);
		assertEquals(width(boxed), width(panned), width(boxed) * 1e-6);

		// previous and next zoom: each drawn view is remembered
		ZoomActionPrevious previous = ZoomActionPrevious.getInstance();
		ZoomActionNext next = ZoomActionNext.getInstance();
		previous.propertyChange(focus);
		next.propertyChange(focus);
		// Each settle draws the view fully so it is recorded; previous and next must then return
		// to these widths within 1%.
		settle(panel);
		WorldRect first1 = panel.getMapScale().getWorldRect();
		EventQueue.invokeAndWait(() -> zoomIn.actionPerformed(null));
		settle(panel);
		WorldRect second1 = panel.getMapScale().getWorldRect();
		// After two recorded views the ring buffer has one to roll back to.
		assertTrue(panel.getWindowRingBuffer().canRollback());
		EventQueue.invokeAndWait(() -> previous.actionPerformed(null));
		paint(panel);
		assertEquals(width(first1), width(panel.getMapScale().getWorldRect()), width(first1) * 0.01);
		EventQueue.invokeAndWait(() -> next.actionPerformed(null));
		paint(panel);
		assertEquals(width(second1), width(panel.getMapScale().getWorldRect()), width(second1) * 0.01);

		// zoom to map again
		EventQueue.invokeAndWait(() -> EncompassDataAction.encompassZoomOverviewChoice(IWorkstationManager.ZoomOverviewChoice.EncompassTin, panel));
		settle(panel);
		// Zooming to the TIN again must give the width of the first full view.
		assertEquals(width(full), width(panel.getMapScale().getWorldRect()), width(full) * 1e-6);

		// tile and cascade the session's windows
		JInternalFrame other = (JInternalFrame) second.getWeakProperties().get(ViewRainSessionTopComponent.PREFERRED_ID);
		EventQueue.invokeAndWait(() -> {
			try
			{
				// Both frames are set to normal size before tiling; the checked veto is rethrown
				// unchecked because the Runnable passed to invokeAndWait cannot throw it.
				frame.setMaximum(false);
				other.setMaximum(false);
			}
			catch (java.beans.PropertyVetoException ex)
			{
				throw new IllegalStateException(ex);
			}
			tc.get().tileWindows();
		});
		Rectangle a = frame.getBounds();
		Rectangle b = other.getBounds();
		// Tiled frames must not overlap; cascaded frames must overlap with different top-left
		// corners.
		assertTrue(!a.intersects(b), a + " and " + b + " overlap after tiling");
		EventQueue.invokeAndWait(() -> tc.get().cascadeWindows());
		a = frame.getBounds();
		b = other.getBounds();
		assertTrue(a.intersects(b) && (a.x != b.x || a.y != b.y), a + " and " + b + " are not cascaded");
	}

	/**
	 * Builds a 600 by 400 MapPanel with no window around it and moves the pointer to (300, 395),
	 * five pixels above the bottom edge.
	 */
	@Test
	void timeWindowToolbarShowsWhenThePointerNearsTheBottom() throws Exception
	{
		Path dir = Files.createTempDirectory("maptoolbar");
		WorkstationManager wm = WorkstationManager.resetWorkStationManager(dir.resolve("maps.metvue").toFile(), false);
		List<ErrorMessage> errors = new ArrayList<>();
		IWorkSession session = WorkspaceObjectsFactory.createWorkSession(wm, "Storm", errors);
		IMapPanelSettings settings = WorkspaceObjectsFactory.createMapPanel(session, "Radar", errors);
		assertTrue(errors.isEmpty(), errors.toString());
		AtomicReference<MapPanel> panel = new AtomicReference<>();
		EventQueue.invokeAndWait(() -> {
			panel.set(new MapPanel(settings));
			panel.get().setSize(600, 400);
		});
		fire(panel.get(), MouseEvent.MOUSE_MOVED, 300, 395);
		// Checked straight after the event is dispatched, with no wait, so the toolbar must be
		// shown while the move is handled.
		assertTrue(panel.get().getMapPanelToolbar().isVisible());
	}
}
