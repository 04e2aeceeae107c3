package hec.metvue.stormprovider.hmr52;

import static org.junit.jupiter.api.Assertions.*;

import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.logging.LogSourceIdentifier;

import org.junit.jupiter.api.Test;

class Hmr52RulesTest {

    @Test
    void sixHourPatternsSplitOnlyIntoWholeSubIntervals() throws Exception {
        // This class has no @BeforeAll, so each test loads the providers itself.
        TinProviderContainer.Initialize();
        StormAnalysis sa = new StormAnalysis(new LogSourceIdentifier(), null, null, true, StormAnalysisController.GlobalAlbersCC, false, true);
        int[] standard = new hec.metvue.storms.common.dialogs.PatternDef().getOrdinalOrdering();
        // 7 minutes do not divide 6 hours
        assertNull(sa.convert6HrDistributionToX(standard, 7 * 60000L, false));
        // 1 hour gives six ranks per 6 hour period, ranked outward from the middle of the peak
        int[] hourly = sa.convert6HrDistributionToX(standard, 3600000L, false);
        assertEquals(72, hourly.length);
        // 72 = 12 periods × 6 hourly ranks. Index 6*6+3 = 39 is the 4th hour of the 7th period,
        // and it holds rank 0.
        assertEquals(0, hourly[6 * 6 + 3]);
        // 2 hours gives three ranks per period; every rank is used once
        int[] twoHourly = sa.convert6HrDistributionToX(standard, 2 * 3600000L, false);
        // 36 = 12 periods × 3 ranks. The sorted ranks equal 0..35, so each rank appears exactly
        // once.
        assertArrayEquals(java.util.stream.IntStream.range(0, 36).toArray(), java.util.stream.IntStream.of(twoHourly).sorted().toArray());
    }

    @Test
    void aBasinOutsideTheMapsIsRefusedOrTooSmall() throws Exception {
        TinProviderContainer.Initialize();
        // The last argument is false here, but true where the pattern conversion and the small
        // basin are tested.
        StormAnalysis sa = new StormAnalysis(new LogSourceIdentifier(), null, null, true, StormAnalysisController.GlobalAlbersCC, false, false);
        // without extrapolation a point off the orientation map is refused
        Exception e = assertThrows(Exception.class, () -> sa.getOptimalStormAngleAzimuthForLocation(new hec.metvue.util.primitives.LatLonPoint(-120.0, 45.0)));
        assertTrue(e.getMessage().contains("outside"));
        // and the storm must cover at least 10 square miles
        assertThrows(IllegalArgumentException.class, () -> new StormAnalysis(new LogSourceIdentifier(),
                hec.metvue.util.geo.io.VectorDataFactory.getGeoDataProcessor(new java.io.File("src/test/resources/tiny52.shp").getAbsolutePath()),
                null, true, StormAnalysisController.GlobalAlbersCC, false, true));
    }
}
