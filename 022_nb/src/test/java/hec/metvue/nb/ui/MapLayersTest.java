/*
 * Drives a real map window shown in a Swing frame. Each test builds a new workstation project in a
 * temporary directory with one session and one active map panel. It shows the session's top
 * component, waits for the map window to appear in the panel settings' weak properties, and loads
 * generated TINs into it. The first test adds a shapefile layer, flips a property through the
 * panel's node, toggles the terrain and latitude/longitude layers, and steps an animation timer
 * over three TIN hours. The second reads a z value for the window being shown. The helpers force a
 * redraw and wait for the painter's finish event before reading which layers are enabled.
 */
package hec.metvue.nb.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.gui.bkgdraw.IBackgroundPaintable;
import hec.metvue.gui.bkgdraw2.BackgroundLayeredPaint;
import hec.metvue.gui.foreground.AnimationTimer;
import hec.metvue.gui.foreground.DynamicDataListener;
import hec.metvue.gui.foreground.DynamicTimeWindowSettings;
import hec.metvue.gui.maplayer.LatLonDraw;
import hec.metvue.gui.maplayer.MapDraw;
import hec.metvue.gui.maplayer.TerrainDraw;
import hec.metvue.gui.prefs.workspace.WorkspaceObjectsFactory;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.MapWindowSupport;
import hec.metvue.nb.TestSupport;
import hec.metvue.nb.nodes.MapPanelNode;
import hec.metvue.nb.propertyeditors.WorkspaceSettingsPropertySet;
import hec.metvue.nb.topcomponents.ViewRainSessionTopComponent;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.util.ErrorMessage;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.openide.nodes.Node;

/**
 * The layers of a map window: a shapefile map layer added and its settings changed in the property
 * sheet, the terrain and latitude/longitude layers switched on and off, and a time window of TINs
 * animated.
 */
class MapLayersTest
{
	/**
	 * The current test's window, set on the event thread inside the test; it stays null if a test
	 * fails before making it, which tearDown checks.
	 */
	private JFrame _frame;

	/**
	 * Runs once before all tests: TestSupport.init first, then the TIN provider registry, before
	 * any TinFileObject is made or setTinGrid is called.
	 */
	@BeforeAll
	static void setUp()
	{
		TestSupport.init();
		TinProviderContainer.Initialize();
	}

	@AfterEach
	void tearDown() throws Exception
	{
		// Disposal runs on the event thread, and invokeAndWait blocks until it is done, so the
		// next test starts with no frame of this one still open.
		if (_frame != null)
		{
			EventQueue.invokeAndWait(_frame::dispose);
		}
	}

	/** The kinds of layer drawn (those switched on) when the map is drawn again. */
	private static List<Class<?>> layersDrawn(MapPanel panel) throws Exception
	{
		// The forced redraw comes first so the result reflects layer settings changed just before
		// the call, not the last painted state.
		settle(panel);
		List<Class<?>> classes = new ArrayList<>();
		// Walks the painter's paint sequence in order. The cast throws ClassCastException if the
		// painter is not a BackgroundLayeredPaint. Layers in the sequence that are not enabled are
		// skipped, so a switched-off layer is absent from the list.
		for (IBackgroundPaintable p : ((BackgroundLayeredPaint) panel.getBackgroundPainter()).getComponentsToPaintSequence())
		{
			if (p.isEnabled())
			{
				classes.add(p.getClass());
			}
		}
		return classes;
	}

	/** Draws the map again and waits until all its layers are drawn. */
	private static void settle(MapPanel panel) throws Exception
	{
		// An AtomicBoolean so the flag set inside the listener is visible to the thread that polls
		// it below.
		AtomicBoolean finished = new AtomicBoolean();
		java.beans.PropertyChangeListener l = e -> {
			if ("backgroundpaintfinished".equals(e.getPropertyName()))
			{
				finished.set(true);
			}
		};
		// Added before the redraw is requested so a finish event fired quickly is not missed; the
		// finally block removes it so repeated calls do not pile listeners onto the painter.
		panel.getBackgroundPainter().addPropertyChangeListener(l);
		try
		{
			EventQueue.invokeAndWait(() -> {
				// paintImmediately paints synchronously on the event thread instead of queueing a
				// repaint, after invalidateMap has marked the map for drawing again.
				panel.invalidateMap();
				panel.paintImmediately(0, 0, panel.getWidth(), panel.getHeight());
			});
			// Polls until the listener has seen backgroundpaintfinished, with the last argument as
			// the limit given to waitFor.
			MapWindowSupport.waitFor("the map drawn", finished::get, 30);
		}
		finally
		{
			panel.getBackgroundPainter().removePropertyChangeListener(l);
		}
	}

	/**
	 * Returns the first property called name in any property set called set, searching every set
	 * of that name in order; null when none matches.
	 */
	private static Node.Property<?> property(Node node, String set, String name)
	{
		for (Node.PropertySet ps : node.getPropertySets())
		{
			if (set.equals(ps.getName()))
			{
				for (Node.Property<?> p : ps.getProperties())
				{
					if (name.equals(p.getName()))
					{
						return p;
					}
				}
			}
		}
		return null;
	}

	@Test
	void layersAreAddedChangedToggledAndAnimated() throws Exception
	{
		// Three TINs for hours 0, 1 and 2, with the last argument 1.0 + 10 * hour giving 1.0, 11.0
		// and 21.0.
		Path dir = Files.createTempDirectory("layers");
		List<ITINIdentifier> ids = new ArrayList<>();
		for (int hour = 0; hour < 3; hour++)
		{
			ids.add(new TinFileObject(MapWindowSupport.makeTin(dir, "hour" + hour, hour, 1.0 + 10 * hour)));
		}
		// Each test points the workstation manager at its own project file inside its temporary
		// directory.
		WorkstationManager wm = WorkstationManager.resetWorkStationManager(dir.resolve("layers.metvue").toFile(), false);
		// The factory calls add problems to this list rather than throwing; the assertion after
		// activation fails with their text if any were reported.
		List<ErrorMessage> errors = new ArrayList<>();
		IWorkSession session = WorkspaceObjectsFactory.createWorkSession(wm, "Storm", errors);
		wm.addWorkSession(session);
		IMapPanelSettings mp = WorkspaceObjectsFactory.createMapPanel(session, "Radar", errors);
		session.addMapPanel(mp);
		session.setActive(true);
		mp.setActive(true);
		assertTrue(errors.isEmpty(), errors.toString());

		AtomicReference<ViewRainSessionTopComponent> tc = new AtomicReference<>();
		// Swing components are built and shown on the event thread; invokeAndWait returns only
		// after setVisible has run.
		EventQueue.invokeAndWait(() -> {
			tc.set(new ViewRainSessionTopComponent(session));
			_frame = new JFrame("session");
			_frame.getContentPane().add(tc.get(), BorderLayout.CENTER);
			_frame.setSize(900, 700);
			_frame.setVisible(true);
		});
		// The window is looked up in the panel settings' weak properties under PREFERRED_ID. This
		// polls until that entry exists, and the next line casts it to MapInternalFrame to reach
		// its MapPanel.
		MapWindowSupport.waitFor("the map window", () -> mp.getWeakProperties().get(ViewRainSessionTopComponent.PREFERRED_ID) != null, 20);
		MapPanel panel = ((MapInternalFrame) mp.getWeakProperties().get(ViewRainSessionTopComponent.PREFERRED_ID)).getMapPanel();
		// The grid is requested on the event thread, but getTinGrid is polled afterwards until it
		// is non-null.
		EventQueue.invokeAndWait(() -> panel.setTinGrid(ids, true));
		MapWindowSupport.waitFor("the TINs in the map window", () -> panel.getTinGrid() != null, 30);
		// Zooms to the TIN extent so the map has a scale before any layer is drawn.
		EventQueue.invokeAndWait(() -> panel.initializeMapXYScale(IWorkstationManager.ZoomOverviewChoice.EncompassTin, true));

		// a shapefile map layer
		// a small basin outline (a copy of the sample of the base part), put beside the project
		Path shapefile = dir.resolve("basin.shp");
		// Copies the four shapefile parts from test resources next to the project. A missing
		// resource gives a null stream, and Files.copy then fails. Files.copy also fails if a
		// target file already exists.
		for (String ext : new String[] { "shp", "shx", "dbf", "prj" })
		{
			try (java.io.InputStream in = MapLayersTest.class.getResourceAsStream("basin." + ext))
			{
				Files.copy(in, dir.resolve("basin." + ext));
			}
		}
		// A single .shp path must yield exactly one reader; the list is copied into an ArrayList
		// before it is passed to setBordersAndLayers.
		List<IVectorDataReader> maps = new ArrayList<>(VectorDataFactory.getGeoDataProcessors(null, shapefile.toString(), null,
				VectorDataFactory.FILEOVERWRITEOPTION.ifpartialgroupexists, false));
		assertEquals(1, maps.size());
		mp.setBordersAndLayers(maps);
		// The new map layer is checked through a forced redraw: MapDraw must be among the enabled
		// layers.
		assertTrue(layersDrawn(panel).contains(MapDraw.class));
		// With a map loaded, zooming to the maps' extent must report success.
		assertTrue(panel.initializeMapXYScale(IWorkstationManager.ZoomOverviewChoice.EncompassMaps, true));

		// its settings, changed in the property sheet of the map window
		MapPanelNode node = new MapPanelNode(mp);
		// Fills the node's property sets from the panel settings; the flag below is read and
		// written only through them.
		WorkspaceSettingsPropertySet.populateWorkspaceSettingsPropertySet(mp, node, true, true);
		@SuppressWarnings("unchecked")
		Node.Property<Boolean> ignoreThreshold = (Node.Property<Boolean>) property(node, "maplayerset", "IgnoreVisibilityThreshold");
		assertNotNull(ignoreThreshold);
		// Flips whatever the current value is, so the check holds for either default. The setter
		// must reach the layer control's map layer settings, and the getter must read the flipped
		// value back.
		boolean before = ignoreThreshold.getValue();
		ignoreThreshold.setValue(!before);
		assertEquals(!before, mp.getLayerControl().getMapLayerSettings().isIgnoreVisibilityTreshold());
		assertEquals(!before, ignoreThreshold.getValue());

		// terrain and latitude/longitude lines on and off
		mp.setTerrainFileLocation(MapWindowSupport.makeTerrain(dir).toPath());
		mp.getLayerControl().setLayerActive(ILayerControlSettings.Layer.terrain, true);
		mp.getLayerControl().setLayerActive(ILayerControlSettings.Layer.latlong, true);
		// Both layers are switched on, then the enabled layers are read after a forced redraw; the
		// list text is the failure message.
		List<Class<?>> drawn = layersDrawn(panel);
		assertTrue(drawn.contains(TerrainDraw.class), drawn.toString());
		assertTrue(drawn.contains(LatLonDraw.class), drawn.toString());
		// Switching off is checked the same way: neither class may be among the enabled layers
		// after the redraw.
		mp.getLayerControl().setLayerActive(ILayerControlSettings.Layer.terrain, false);
		mp.getLayerControl().setLayerActive(ILayerControlSettings.Layer.latlong, false);
		drawn = layersDrawn(panel);
		assertFalse(drawn.contains(TerrainDraw.class), drawn.toString());
		assertFalse(drawn.contains(LatLonDraw.class), drawn.toString());

		// animate a one-hour window over the three hours of TINs
		DynamicTimeWindowToolbar toolbar = panel.getMapPanelToolbar();
		// The range runs from the start of the first TIN to the end of the third. With a one-hour
		// length and a one-hour step, the windows start at start, start + 1 h and start + 2 h.
		Date start = ids.get(0).getTinTimespan().getStartDate();
		Date end = ids.get(2).getTinTimespan().getEndDate();
		// One hour in milliseconds, 3,600,000; the (int) cast below keeps that value, since it is
		// within int range.
		long hour = 3600_000L;
		DynamicTimeWindowSettings settings = new DynamicTimeWindowSettings();
		settings.setStartDate(start);
		settings.setEndDate(end);
		settings.setMovingTimeWindowLength(hour);
		settings.setTimeIncrement(hour);
		toolbar.setAnimationSettings(settings);
		// The checkbox tooltip text is the failure message if the animation does not come out
		// enabled.
		EventQueue.invokeAndWait(toolbar::cacheDataAndSetupAnimation);
		assertTrue(toolbar.isAnimationEnabled(), toolbar.getToolTipTextForCheckbox());

		// Appended from the listener; CopyOnWriteArrayList lets the test thread read it afterwards
		// as a consistent list.
		List<DateRange> shown = new CopyOnWriteArrayList<>();
		AnimationTimer timer = new AnimationTimer();
		// Each time change is copied into shown, then passed to the toolbar and then to its
		// dynamic data draw, in that order.
		timer.addListener(new DynamicDataListener()
		{
			@Override
			public void timeChanged(DateRange dateRange)
			{
				shown.add(new DateRange(dateRange));
				toolbar.timeChanged(dateRange);
				toolbar.getDynamicDataDraw().timeChanged(dateRange);
			}

			@Override
			public void notifyStateChanged(boolean isPlaying)
			{
			}

			@Override
			public void loadingStarted()
			{
			}

			@Override
			public void loadingCompleted()
			{
			}
		});
		// Three windows are recorded after reset and two steps, so reset itself emits the first
		// window, at start.
		EventQueue.invokeAndWait(() -> timer.reset(start, end, hour, (int) hour, 10, true));
		EventQueue.invokeAndWait(timer::stepForward);
		EventQueue.invokeAndWait(timer::stepForward);
		// After two steps the third window, start + 2 h to the end, is the last one.
		assertFalse(timer.canStepForward());
		assertEquals(3, shown.size(), shown.toString());
		for (int i = 0; i < 3; i++)
		{
			// Window i must start i hours after start (0, 3,600,000 and 7,200,000 ms later), and
			// the toolbar's image provider must return an image for each.
			assertEquals(start.getTime() + i * hour, shown.get(i).getStartDate().getTime());
			assertNotNull(toolbar.getDynamicImageProvider().getImage(shown.get(i)), "no image for " + shown.get(i));
		}
		// The toolbar shows the last window passed to it; one step back must then show the window
		// starting at start + 1 h.
		assertEquals(shown.get(2), toolbar.getDisplayedTimeWindow());
		EventQueue.invokeAndWait(timer::stepBack);
		assertEquals(start.getTime() + hour, toolbar.getDisplayedTimeWindow().getStartDate().getTime());

		EventQueue.invokeAndWait(toolbar::stopAnimation);
		assertFalse(toolbar.isAnimationEnabled());
	}

	@Test
	void zValueUnderTheMouseIsThatOfTheTimeWindowShown() throws Exception
	{
		// Two TINs: hour 0 with 1.0 and hour 1 with 11.0; only the first hour's value may be read
		// under the point.
		Path dir = Files.createTempDirectory("zvalue");
		List<ITINIdentifier> ids = List.of(new TinFileObject(MapWindowSupport.makeTin(dir, "hour0", 0, 1.0)),
				new TinFileObject(MapWindowSupport.makeTin(dir, "hour1", 1, 11.0)));
		WorkstationManager wm = WorkstationManager.resetWorkStationManager(dir.resolve("zvalue.metvue").toFile(), false);
		IWorkSession session = WorkspaceObjectsFactory.createWorkSession(wm, "Storm", new ArrayList<>());
		wm.addWorkSession(session);
		IMapPanelSettings mp = WorkspaceObjectsFactory.createMapPanel(session, "Radar", new ArrayList<>());
		session.addMapPanel(mp);
		session.setActive(true);
		mp.setActive(true);
		EventQueue.invokeAndWait(() -> {
			_frame = new JFrame("session");
			_frame.getContentPane().add(new ViewRainSessionTopComponent(session), BorderLayout.CENTER);
			_frame.setSize(900, 700);
			_frame.setVisible(true);
		});
		MapWindowSupport.waitFor("the map window", () -> mp.getWeakProperties().get(ViewRainSessionTopComponent.PREFERRED_ID) != null, 20);
		MapPanel panel = ((MapInternalFrame) mp.getWeakProperties().get(ViewRainSessionTopComponent.PREFERRED_ID)).getMapPanel();
		EventQueue.invokeAndWait(() -> panel.setTinGrid(ids, true));
		MapWindowSupport.waitFor("the TINs in the map window", () -> panel.getTinGrid() != null, 30);
		DynamicTimeWindowToolbar toolbar = panel.getMapPanelToolbar();
		// Called before the image provider and dynamic data draw are used below, with no animation
		// settings set.
		EventQueue.invokeAndWait(toolbar::cacheDataAndSetupAnimation);

		// the first hour's image made and shown, then the second hour's made ahead of it
		Date start = ids.get(0).getTinTimespan().getStartDate();
		// The first hour, from start to start + 3,600,000 ms; the second range below runs from
		// start + 1 h to start + 2 h.
		DateRange first = new DateRange(start, new Date(start.getTime() + 3600_000L));
		toolbar.getDynamicImageProvider().getImage(first);
		// The first window is made the shown one before the second image is requested, so the z
		// value must come from the window shown, not from the image made last.
		toolbar.getDynamicDataDraw().timeChanged(first);
		toolbar.getDynamicImageProvider().getImage(new DateRange(first.getEndDate(), new Date(start.getTime() + 7200_000L)));
		// at the gage at 40 N, 100 W the first hour has 1 mm, shown in inches
		assertEquals(1 / 25.4, toolbar.getZValue(new LatLonPoint(-100.0, 40.0)), 1e-6);
	}
}
