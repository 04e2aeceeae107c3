/*
 * Two end-to-end checks that a basin polygon lying inside a generated TIN is drawn filled with its
 * average colour. The first looks at the map window's own drawing, the second at a frame the
 * animation toolbar renders. Each test builds a one-session, one-map workspace over a temporary
 * project and shows it in a JFrame through ViewRainSessionTopComponent. It then waits for the map
 * window to appear in the map settings' weak properties, loads TINs and zooms to them, and copies
 * the basin shapefile in. The basin averages are computed with BasinComps, and MapModifyAction
 * turns the basin layer into a basin average map. Each result is judged by the alpha of one pixel
 * at a point inside the basin.
 */
package hec.metvue.nb.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.base.tin.spatialUtil.basincomps.BasinComps;
import hec.metvue.gui.bkgdraw.IBackgroundPaintable;
import hec.metvue.gui.bkgdraw2.BackgroundLayeredPaint;
import hec.metvue.gui.maplayer.PolygonAvgZValueDraw;
import hec.metvue.gui.prefs.workspace.WorkspaceObjectsFactory;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.MapWindowSupport;
import hec.metvue.nb.TestSupport;
import hec.metvue.nb.actions.map.MapModifyAction;
import hec.metvue.nb.topcomponents.ViewRainSessionTopComponent;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.geometry.ConvertedPointCache;
import hec.metvue.util.geometry.PolygonTinOverlapContainer;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.util.DateRange;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/**
 * The basin average map of a map window: a basin the TIN covers is filled with the colour of its
 * average.
 */
class BasinAverageMapTest
{
	/**
	 * Paints the map once without averages and once after they are handed over, then samples an
	 * image drawn by the PolygonAvgZValueDraw layer alone.
	 */
	@Test
	void coveredBasinIsFilled() throws Exception
	{
		TestSupport.init();
		TinProviderContainer.Initialize();
		Path dir = Files.createTempDirectory("basinmap");
		WorkstationManager wm = WorkstationManager.resetWorkStationManager(dir.resolve("basinmap.metvue").toFile(), false);
		IWorkSession session = WorkspaceObjectsFactory.createWorkSession(wm, "Storm", new ArrayList<>());
		wm.addWorkSession(session);
		IMapPanelSettings mp = WorkspaceObjectsFactory.createMapPanel(session, "M1", new ArrayList<>());
		session.addMapPanel(mp);
		// Session and map are made active before the top component that shows them is created.
		session.setActive(true);
		mp.setActive(true);
		// A one-element array lets the event-thread lambda assign the frame while the finally
		// block can still dispose it.
		JFrame[] frame = new JFrame[1];
		EventQueue.invokeAndWait(() -> {
			frame[0] = new JFrame("session");
			frame[0].getContentPane().add(new ViewRainSessionTopComponent(session), BorderLayout.CENTER);
			frame[0].setSize(900, 700);
			frame[0].setVisible(true);
		});
		try
		{
			// The map window is created later than the frame; the test polls until it is stored
			// under PREFERRED_ID in the map's weak properties.
			MapWindowSupport.waitFor("the map window", () -> mp.getWeakProperties().get(ViewRainSessionTopComponent.PREFERRED_ID) != null, 20);
			MapPanel panel = ((MapInternalFrame) mp.getWeakProperties().get(ViewRainSessionTopComponent.PREFERRED_ID)).getMapPanel();
			// A single TIN is made in the temporary directory and wrapped as a TinFileObject for
			// the panel.
			List<ITINIdentifier> ids = List.of(new TinFileObject(MapWindowSupport.makeTin(dir, "hour0", 0, 1.0)));
			EventQueue.invokeAndWait(() -> panel.setTinGrid(ids, true));
			// setTinGrid is followed by a wait, since the grid is polled for until getTinGrid
			// stops returning null.
			MapWindowSupport.waitFor("the TIN", () -> panel.getTinGrid() != null, 30);
			// Zooming to the TIN's extent puts the basin, which lies inside it, on screen.
			EventQueue.invokeAndWait(() -> panel.initializeMapXYScale(IWorkstationManager.ZoomOverviewChoice.EncompassTin, true));

			// the basin (99.8 W to 99.2 W, 40.2 N to 40.8 N) inside the TIN, made a basin average map
			for (String ext : new String[] { "shp", "shx", "dbf", "prj" })
			{
				// Resources are found relative to this class's package; all four shapefile parts
				// are copied together so the reader finds them.
				try (InputStream in = BasinAverageMapTest.class.getResourceAsStream("basin." + ext))
				{
					Files.copy(in, dir.resolve("basin." + ext));
				}
			}
			List<IVectorDataReader> maps = new ArrayList<>(VectorDataFactory.getGeoDataProcessors(null, dir.resolve("basin.shp").toString(), null,
					VectorDataFactory.FILEOVERWRITEOPTION.ifpartialgroupexists, false));
			// its averages computed as the map window's task computes them (the task also writes them to
			// the output window, which here is standard output) and the map made a basin average map
			ICoordinateConversion cc = BasinComps.getCoordinateConversionForCC(panel.getTinGrid(), maps);
			// The averages use the TINSurface method over the panel's grid, with a point cache
			// built for the same conversion and grid; the list is kept and handed to the panel
			// only after the first paint.
			List<PolygonTinOverlapContainer> averages = new BasinComps().getPolygonGeometry(maps, panel.getTinGrid(),
					BasinComps.COMPUTATIONMETHOD.TINSurface, cc, true, ConvertedPointCache.getCache(cc, panel.getTinGrid()), mp.getDescriptiveName());
			EventQueue.invokeAndWait(() -> {
				mp.setBordersAndLayers(maps);
				// The layers are set on the map settings before the action runs on maps.get(0) as
				// a Border layer, both in one event-thread task.
				new MapModifyAction(MapModifyAction.ActionType.makeAvg, MapModifyAction.MapLayerType.Border, mp, maps.get(0)).actionPerformed(null);
			});

			// the map drawn before the averages are known, then again once they are handed over as the
			// computation task hands them (stored, the layer marked invalid, repainted)
			AtomicBoolean drawn = new AtomicBoolean();
			// compareAndSet from false turns the flag true at the first backgroundpaintfinished
			// event and leaves it true after that; any other property passes false and changes
			// nothing.
			panel.getBackgroundPainter().addPropertyChangeListener(e -> drawn.compareAndSet(false, "backgroundpaintfinished".equals(e.getPropertyName())));
			EventQueue.invokeAndWait(() -> {
				panel.invalidateMap();
				panel.paintImmediately(0, 0, panel.getWidth(), panel.getHeight());
			});
			MapWindowSupport.waitFor("the map drawn", drawn::get, 30);
			// Cleared so the next wait sees only the paint that follows setting the averages; the
			// same listener stays registered.
			drawn.set(false);
			EventQueue.invokeAndWait(() -> {
				panel.setBasinAvg(averages);
				panel.getBackgroundPainter().setLayerInvalid(PolygonAvgZValueDraw.class);
				panel.paintImmediately(0, 0, panel.getWidth(), panel.getHeight());
			});
			MapWindowSupport.waitFor("the map drawn again", drawn::get, 30);
			IBackgroundPaintable layer = null;
			// The loop keeps the last PolygonAvgZValueDraw in the paint sequence; if there is
			// none, layer stays null and the paint call below throws NullPointerException.
			for (IBackgroundPaintable p : ((BackgroundLayeredPaint) panel.getBackgroundPainter()).getComponentsToPaintSequence())
			{
				layer = p instanceof PolygonAvgZValueDraw ? p : layer;
			}
			// A fresh, fully transparent ARGB image the size of the panel, so any non-zero alpha
			// at the sample pixel comes from this one layer.
			BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_ARGB);
			layer.paint(image.createGraphics());

			// a pixel inside the basin, away from its outline and from the label at its centre
			IXYPoint xy = panel.getCoordinateConverter().LLToXY(-99.7, 40.3);
			// The point goes from longitude and latitude to map coordinates and then through e2x
			// and n2y to a pixel column and row; the unsigned shift takes the top byte as alpha, 0
			// to 255, so 0xFF336699 gives 255 and an untouched pixel gives 0.
			int argb = image.getRGB(panel.getMapScale().e2x(xy.getX()), panel.getMapScale().n2y(xy.getY()));
			assertTrue((argb >>> 24) != 0, "the basin is not filled");
		}
		finally
		{
			EventQueue.invokeAndWait(frame[0]::dispose);
		}
	}

	/**
	 * Same set-up with two TINs. The averages are given to the panel before the map becomes a
	 * basin average map. The pixel is read from the image the toolbar makes for the first hour.
	 */
	@Test
	void animationFrameFillsBasin() throws Exception
	{
		TestSupport.init();
		TinProviderContainer.Initialize();
		Path dir = Files.createTempDirectory("basinframe");
		WorkstationManager wm = WorkstationManager.resetWorkStationManager(dir.resolve("basinframe.metvue").toFile(), false);
		IWorkSession session = WorkspaceObjectsFactory.createWorkSession(wm, "Storm", new ArrayList<>());
		wm.addWorkSession(session);
		IMapPanelSettings mp = WorkspaceObjectsFactory.createMapPanel(session, "M1", new ArrayList<>());
		session.addMapPanel(mp);
		session.setActive(true);
		mp.setActive(true);
		JFrame[] frame = new JFrame[1];
		EventQueue.invokeAndWait(() -> {
			frame[0] = new JFrame("session");
			frame[0].getContentPane().add(new ViewRainSessionTopComponent(session), BorderLayout.CENTER);
			frame[0].setSize(900, 700);
			frame[0].setVisible(true);
		});
		try
		{
			MapWindowSupport.waitFor("the map window", () -> mp.getWeakProperties().get(ViewRainSessionTopComponent.PREFERRED_ID) != null, 20);
			MapPanel panel = ((MapInternalFrame) mp.getWeakProperties().get(ViewRainSessionTopComponent.PREFERRED_ID)).getMapPanel();
			// Two TINs, hour0 and hour1, are made with different makeTin arguments and loaded
			// together.
			List<ITINIdentifier> ids = List.of(new TinFileObject(MapWindowSupport.makeTin(dir, "hour0", 0, 1.0)),
					new TinFileObject(MapWindowSupport.makeTin(dir, "hour1", 1, 11.0)));
			EventQueue.invokeAndWait(() -> panel.setTinGrid(ids, true));
			MapWindowSupport.waitFor("the TINs", () -> panel.getTinGrid() != null, 30);
			EventQueue.invokeAndWait(() -> panel.initializeMapXYScale(IWorkstationManager.ZoomOverviewChoice.EncompassTin, true));
			for (String ext : new String[] { "shp", "shx", "dbf", "prj" })
			{
				try (InputStream in = BasinAverageMapTest.class.getResourceAsStream("basin." + ext))
				{
					Files.copy(in, dir.resolve("basin." + ext));
				}
			}
			List<IVectorDataReader> maps = new ArrayList<>(VectorDataFactory.getGeoDataProcessors(null, dir.resolve("basin.shp").toString(), null,
					VectorDataFactory.FILEOVERWRITEOPTION.ifpartialgroupexists, false));
			// the basin made a basin average map, with the map window's own averages given as in the test above;
			// the contours are off, so only the basin averages draw in a frame
			ICoordinateConversion cc = BasinComps.getCoordinateConversionForCC(panel.getTinGrid(), maps);
			List<PolygonTinOverlapContainer> averages = new BasinComps().getPolygonGeometry(maps, panel.getTinGrid(),
					BasinComps.COMPUTATIONMETHOD.TINSurface, cc, true, ConvertedPointCache.getCache(cc, panel.getTinGrid()), mp.getDescriptiveName());
			EventQueue.invokeAndWait(() -> {
				mp.setBordersAndLayers(maps);
				// The averages are set before the action runs here, while the first test hands
				// them over only after a first paint.
				panel.setBasinAvg(averages);
				new MapModifyAction(MapModifyAction.ActionType.makeAvg, MapModifyAction.MapLayerType.Border, mp, maps.get(0)).actionPerformed(null);
				mp.getLayerControl().setLayerActive(ILayerControlSettings.Layer.contours, false);
			});

			// the frame of the first hour, with the map animated
			DynamicTimeWindowToolbar toolbar = panel.getMapPanelToolbar();
			// Caching and animation set-up run on the event thread, and finish, before any frame
			// is asked for.
			EventQueue.invokeAndWait(toolbar::cacheDataAndSetupAnimation);
			Date start = ids.get(0).getTinTimespan().getStartDate();
			// The frame's range starts at the first TIN's start and lasts 3,600,000 ms, one hour.
			BufferedImage image = toolbar.getDynamicImageProvider().getImage(new DateRange(start, new Date(start.getTime() + 3600_000L)));

			IXYPoint xy = panel.getCoordinateConverter().LLToXY(-99.7, 40.3);
			// Sampled at the same basin point as the first test, converted with the panel's map
			// scale.
			int argb = image.getRGB(panel.getMapScale().e2x(xy.getX()), panel.getMapScale().n2y(xy.getY()));
			assertTrue((argb >>> 24) != 0, "the basin is not filled in the animation frame");
		}
		finally
		{
			// Disposed in finally, so a failed wait or assert still closes the window.
			EventQueue.invokeAndWait(frame[0]::dispose);
		}
	}
}
