/*
 * Tests the time series plot dialog opened from a map window and the polygon outline drawn on the
 * map. The series helper builds an hourly PRECIP-INC container. The plot helper opens a dialog for
 * one point's series on the event thread. The curves helper collects the glyphs that draw
 * TimeSeriesDataSet objects across all viewports. The tests check that a second point adds a
 * second curve and that the dialog's title comes from M1. They check that an updated value reaches
 * the curve's Y data, and that a polygon whose source outline was cleared is still painted in
 * magenta.
 */
package hec.metvue.nb.actions.map.timeseriesplots;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.gfx2d.G2dGlyph;
import hec.gfx2d.TimeSeriesDataSet;
import hec.gfx2d.Viewport;
import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;
import hec.map.LocalRect;
import hec.map.MapScale;
import hec.map.WorldRect;
import hec.metvue.gui.maplayer.TimeSeriesPlotIconDraw;
import hec.metvue.gui.maplayer.TimeSeriesPoint;
import hec.metvue.gui.maplayer.TimeSeriesPolygon;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.TestSupport;
import hec.metvue.nb.ui.MasterDynamicTimeWindowG2dObject;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.primitives.LatLonPoint;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

/**
 * Time series plotted from a map window: the plot of the map window's points, an edit of a plotted
 * value, and the outline of a plotted polygon.
 */
class TimeSeriesPlotTest
{
	/** An hourly series as the map's plot function makes it (location "Point", no map window). */
	private static TimeSeriesContainer series(double... values)
	{
		TimeSeriesContainer tsc = new TimeSeriesContainer();
		tsc.fullName = "//Point/PRECIP-INC////";
		tsc.location = "Point";
		tsc.parameter = "PRECIP-INC";
		tsc.units = "in";
		tsc.type = "PER-CUM";
		tsc.interval = 60;
		tsc.times = new int[values.length];
		for (int i = 0; i < values.length; i++)
		{
			// Times step by 60 in HecTime's integer units, matching interval 60, starting at
			// 01Jan2020 0100.
			tsc.times[i] = new HecTime("01Jan2020 0100").value() + 60 * i;
		}
		tsc.values = values;
		tsc.setTimes(values.length);
		return tsc;
	}

	private static MetVueTimeSeriesDialog plot(TimeSeriesPoint point) throws Exception
	{
		TestSupport.init();
		// Each dialog gets a fresh workstation manager on a new temporary project.
		WorkstationManager.resetWorkStationManager(Files.createTempDirectory("plot").resolve("plot.metvue").toFile(), false);
		// The dialog plots the point's container against a master time window in UTC.
		MetVueTimeSeriesDialog dialog = new MetVueTimeSeriesDialog(point.getTimeSeriesContainer(), new MasterDynamicTimeWindowG2dObject(TimeZone.getTimeZone("UTC")));
		EventQueue.invokeAndWait(dialog::buildAndShowUI);
		return dialog;
	}

	private static List<G2dGlyph> curves(MetVueTimeSeriesDialog dialog)
	{
		List<G2dGlyph> curves = new ArrayList<>();
		// Walks the glyphs of every viewport and keeps only those whose object is a
		// TimeSeriesDataSet, so other glyph kinds are not counted as curves.
		for (Viewport viewport : dialog.getPlotpanel().getViewports())
		{
			for (G2dGlyph glyph : viewport.getGlyphVector())
			{
				if (glyph.getG2dObject() instanceof TimeSeriesDataSet)
				{
					curves.add(glyph);
				}
			}
		}
		return curves;
	}

	@Test
	void eachPointOfAMapWindowHasItsCurve() throws Exception
	{
		MetVueTimeSeriesDialog dialog = plot(new TimeSeriesPoint(series(0.394, 0, 0.197, 0.079), 1, -98, 39, "M1"));
		try
		{
			TimeSeriesPoint d = new TimeSeriesPoint(series(0.118, 0.118, 0.118, 0.118), 2, -97, 39, "M1");
			// Adding the second point's series must give two curves, while the title still names
			// M1.
			EventQueue.invokeAndWait(() -> dialog.addTimeSeries(d.getTimeSeriesContainer()));
			assertEquals(2, curves(dialog).size());
			assertEquals("Time Series Plot - M1", dialog.getTitle());
		}
		finally
		{
			EventQueue.invokeAndWait(dialog::dispose);
		}
	}

	@Test
	void editedValueIsPlotted() throws Exception
	{
		TimeSeriesPoint c = new TimeSeriesPoint(series(0.394, 0, 0.197, 0.079), 1, -98, 39, "M1");
		MetVueTimeSeriesDialog dialog = plot(c);
		try
		{
			// the third hour doubled on the map, as the map's edit listener hands it over
			EventQueue.invokeAndWait(() -> dialog.updateTimeSeries(c, c.getTimeSeriesContainer().times[2], 0.394));
			// Index 2 of the curve's Y data is the third hour: it was 0.197 and must now be 0.394.
			assertEquals(0.394, curves(dialog).get(0).getLine().getYData()[2], 1e-9);
		}
		finally
		{
			EventQueue.invokeAndWait(dialog::dispose);
		}
	}

	@Test
	void plottedPolygonIsDrawnAfterTheMapWindowsPolygonIsCleared()
	{
		// The outline is a closed ring of five points, the last repeating the first, forming a
		// 0.4-degree square around -98, 39.
		GeoreferencedPolygon<ILatLonPoint> drawn = new GeoreferencedPolygon<>("MouseInput");
		for (double[] ll : new double[][] { { -98.2, 38.8 }, { -97.8, 38.8 }, { -97.8, 39.2 }, { -98.2, 39.2 }, { -98.2, 38.8 } })
		{
			drawn.add(new LatLonPoint(ll[0], ll[1]));
		}
		// Built before the drawn polygon is cleared, so it checks that the plotted polygon keeps
		// its own outline.
		TimeSeriesPolygon polygon = new TimeSeriesPolygon(drawn, 1, series(0.374, 0.013, 0.195, 0.088), "M1");
		// the map window's polygon emptied once the plot is made
		drawn.clear();

		// Fits a region 2 degrees wide into a 200-pixel view, so -98.2, which lies 0.8 degrees
		// from the west edge, falls around x = 80.
		MapScale scale = new MapScale();
		scale.setRegionExtents(new WorldRect(-99, 40, -97, 38));
		scale.setViewRect(new LocalRect(0, 0, 200, 200));
		scale.computeScaling();
		BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
		new TimeSeriesPlotIconDraw(scale, new Geographic(), List.of(polygon)).paint(image.createGraphics());
		// the outline's left side, 98.2 W
		boolean outlined = false;
		// Scans the whole pixel column at the left edge's x and accepts any magenta pixel.
		for (int y = 0; y < 200; y++)
		{
			outlined |= image.getRGB(scale.e2x(-98.2), y) == Color.MAGENTA.getRGB();
		}
		assertTrue(outlined, "the polygon is not outlined");
	}
}
