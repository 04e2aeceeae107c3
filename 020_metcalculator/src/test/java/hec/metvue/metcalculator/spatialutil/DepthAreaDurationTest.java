/*
 * Runs DepthAreaDuration over a few small hourly or instantaneous TINs that a proxy provider
 * serves from memory. tinsInMemory triangulates one gage file per image, stores each grid under
 * the string of a TinFileObject and registers the provider with the static TinProviderContainer.
 * depthAreaDuration then builds the computation over those identifiers with proxied map window
 * settings. Each test removes the provider by its class afterwards, because the container outlives
 * the test.
 */
package hec.metvue.metcalculator.spatialutil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import hec.metvue.base.tin.spatialUtil.TriangulateTin;
import hec.metvue.base.tin.spatialUtil.dad.EnvelopeCurve;
import hec.metvue.util.conversion.AlbersEqualArea;

import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IDepthAreaDurationOptions;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.UnitConversion;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Depth-area-duration over hourly TINs without constrained durations: every duration searches all the
 * images, the last one included.
 */
class DepthAreaDurationTest
{
	@Test
	void unequallySpacedInstantaneousImagesWithoutDurationsDoNotHang(@TempDir Path dir) throws Exception
	{
		// instantaneous TINs at hours 0, 1 and 3: no image duration can be implied from their spacing
		ITINIdentifier[] tins = tinsInMemory(dir, new int[] { 0, 1, 3 }, new int[] { 0, 1, 3 });
		try
		{
			// The computation is only constructed here, not computed. If construction never
			// finished, the test would fail after ten seconds instead of stalling.
			assertTimeoutPreemptively(Duration.ofSeconds(10), () -> depthAreaDuration(tins, 0.0, 2.0));
		}
		finally
		{
			// Proxies of one interface from one class loader share a single generated class, so
			// this fresh proxy's class matches the registered provider. Its null map is never
			// read.
			TinProviderContainer.removeIOProvider(memoryProvider(null).getClass());
		}
	}

	@Test
	void unconstrainedDurationsSearchTheLastImage(@TempDir Path dir) throws Exception
	{
		// four hourly TINs of 1, 2, 3 and 4 mm, so the largest 3-hour total is the last three hours
		ITINIdentifier[] tins = tinsInMemory(dir, new int[] { 0, 1, 2, 3 }, new int[] { 1, 2, 3, 4 });

		List<EnvelopeCurve> curves = depthAreaDuration(tins, 0.0, 2.0, 4.0, 6.0, 8.0, 10.0).compute(new ArrayList<>());

		// The window of greatest volume found for the third curve.
		DateRange threeHours = curves.get(2).getDateRangeOfMaxVolume();
		// The expected times lie 10,800,000 ms (three hours) apart and end with the last image.
		// That window covers the hours holding 2, 3 and 4 mm, 9 mm in all, against 6 mm for the
		// first three hours.
		assertEquals(List.of(1577840400000L, 1577851200000L), List.of(threeHours.getStartDate().getTime(), threeHours.getEndDate().getTime()));
	}

	/**
	 * TINs of four points valued n + 1 for the n-th, from the given begin to end hours of 1 Jan 2020, read from memory by a
	 * provider that replaces any earlier one of its class.
	 */
	private static ITINIdentifier[] tinsInMemory(Path dir, int[] begin, int[] end) throws Exception
	{
		ITINIdentifier[] tins = new ITINIdentifier[begin.length];
		Map<String, ITINGrid> grids = new HashMap<>();
		for (int h = 0; h < tins.length; h++)
		{
			Path points = dir.resolve("h" + h + ".txt");
			// btime is the begin hour and etime the end hour. When the two are equal, as in the
			// first test, the image is instantaneous.
			StringBuilder sb = new StringBuilder(String.format("Hour %d%nunits: mm%nlabel: PRECIP%nbtime: 01Jan2020:%02d00%netime: 01Jan2020:%02d00%n", begin[h], begin[h], end[h]));
			for (int i = 0; i < 4; i++)
			{
				// Four points on a one-degree square, at latitude 38 or 39 and longitude -98 or
				// -97, all holding h + 1.
				sb.append(String.format("G%d %d %d %d 1%n", i, 38 + i / 2, -98 + i % 2, h + 1));
			}
			Files.writeString(points, sb.toString());
			// The .tin file is never written. Its path string is only the key the memory provider
			// uses to look up the grid.
			tins[h] = new TinFileObject(dir.resolve("h" + h + ".tin").toString());
			grids.put(tins[h].toString(), new TriangulateTin().triangulateTinFromFile(points.toString(), null, new TriangulateTin.TriangulateTinCommandArgs(), true,
					true, 0, null));
		}
		ITINProvider memory = memoryProvider(grids);
		// A provider left by an earlier test has the same proxy class, so it is removed first and
		// only the new map answers reads.
		TinProviderContainer.removeIOProvider(memory.getClass());
		TinProviderContainer.addIOProvider(memory, false);
		return tins;
	}

	private static ITINProvider memoryProvider(Map<String, ITINGrid> grids)
	{
		// readTinGrid returns the stored grid itself on every read, and metadata is answered only
		// for known keys. Methods returning boolean or int get false or 0, because null there
		// would throw on unboxing. Anything else gets null.
		return (ITINProvider) Proxy.newProxyInstance(ITINProvider.class.getClassLoader(), new Class<?>[] { ITINProvider.class },
				(p, m, args) -> m.getName().equals("readTinGrid") ? grids.get(args[0].toString())
						: m.getName().equals("readTinMetadata") && grids.containsKey(args[0].toString()) ? grids.get(args[0].toString()).getTINMetaData()
								: m.getName().equals("getProviderName") ? "Memory" : m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : null);
	}

	private static DepthAreaDuration depthAreaDuration(ITINIdentifier[] tins, Double... durations) throws Exception
	{
		// Only getDescriptiveName is answered, with a new LogSourceIdentifier.
		IMapPanelSettings settings = (IMapPanelSettings) Proxy.newProxyInstance(IMapPanelSettings.class.getClassLoader(),
				new Class<?>[] { IMapPanelSettings.class }, (p, m, args) -> m.getName().equals("getDescriptiveName") ? new LogSourceIdentifier() : null);
		// The map window returns these settings for getMapPanelSettings, "M1" for any
		// String-returning method, and null otherwise.
		IMapPanel mapPanel = (IMapPanel) Proxy.newProxyInstance(IMapPanel.class.getClassLoader(), new Class<?>[] { IMapPanel.class },
				(p, m, args) -> m.getName().equals("getMapPanelSettings") ? settings : m.getReturnType() == String.class ? "M1" : null);
		// The durations are copied into an ArrayList. Results are computed in UTC over an Albers
		// equal-area projection in meters, with logging at Level.OFF and the first DSS file create
		// version.
		return new DepthAreaDuration(tins, null, new ReadConstraints(), new ArrayList<>(List.of(durations)), null,
				true, false, IDepthAreaDurationOptions.ComputationMethod.PointValue, new AlbersEqualArea(UnitConversion.METER_NAME), false, false, null, Level.OFF, false,
				TimeZone.getTimeZone("UTC"), ICommonWorkspaceSettings.DSSFileCreateVersion.values()[0], mapPanel, null, null);
	}
}
