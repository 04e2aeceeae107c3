/*
 * Checks how the HMR55A provider rejects or handles awkward input: hyetograph interval lookup,
 * ordinal counts that run past the plates, local storm options with no basin, a basin outside the
 * regional limits, and clipping of nested, separate, edge-sharing and self-crossing polygons.
 * Storm setup and squares come from Hmr55aJobsTest.generalStorm and Hmr55aJobsTest.square, so
 * these cases start from the same state as the job tests.
 */
package hec.metvue.stormprovider.hmr55a;

import static org.junit.jupiter.api.Assertions.*;

import hec.metvue.stormprovider.hmr55a.dialogs.StormAnalysisPanelLocalStorm;
import hec.metvue.stormprovider.hmr55a.polygonintersection.PolygonDouble;
import hec.metvue.stormprovider.hmr55a.polygonintersection.WeilerAtherton;
import hec.metvue.storms.common.dialogs.PatternDef;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.ErrorMessage;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Hmr55aRulesTest {

    @TempDir
    Path dir;

    @Test
    void hyetographIntervalsMustBeListedAndMatchTheOrdinals() throws Exception {
        // Seven minutes (420,000 ms) matches no listed interval and gives null, while 900,000 ms
        // maps to minute15.
        assertNull(StormAnalysis.AllowableHyetographIntervals.getMsValue(7 * 60000L));
        assertEquals(StormAnalysis.AllowableHyetographIntervals.minute15, StormAnalysis.AllowableHyetographIntervals.getMsValue(15 * 60000L));
        // 13 six hour ordinals would run past the 72 hours the plates cover
        HMR55aGrid storm = Hmr55aJobsTest.generalStorm("basin55", dir);
        ((TinMetaDataHMR55a) storm.getTINMetaData()).setHyetOrdinalOrder(PatternDef.generateDefaultPattern(13));
        // Thirteen six-hour ordinals cover 78 hours, past the 72 hours the plates cover.
        StormAnalysis sa = StormAnalysisProvider.getInstance().computeStorm(storm, null, null, null);
        assertFalse(sa.isSuccess());
        // The refusal is recognized by a substring of one error message.
        assertTrue(sa.getErrors().stream().anyMatch(e -> e.getMessage().contains("does not extend far enough")));
    }

    @Test
    void theLocalStormOptionsOpenBeforeABasinIsChosen() throws Exception {
        // The grid returned is discarded; the call is made only for its workstation and provider
        // setup.
        Hmr55aJobsTest.generalStorm("basin55", dir);
        HMR55aGrid local = new HMR55aGrid();
        local.setTINMetaData(new TinMetaDataHMR55a(TinMetaDataHMR55a.StormType.Local));
        List<ErrorMessage> errors = new ArrayList<>();
        // The local storm metadata has no basin file, so validateOptions must return false and
        // report a message that mentions "shape" in any case.
        assertFalse(new StormAnalysisPanelLocalStorm(null, local, new ArrayList<>(), null).validateOptions(errors));
        assertTrue(errors.stream().anyMatch(e -> e.getMessage().toLowerCase().contains("shape")), errors.toString());
    }

    @Test
    void aBasinOutsideTheRegionalLimitsGetsNoDepths() throws Exception {
        HMR55aGrid storm = Hmr55aJobsTest.generalStorm("outside55", dir);
        // The result is ignored; the curve is read from the input storm's own metadata, so the
        // computation must store it there.
        StormAnalysisProvider.getInstance().computeStorm(storm, null, null, null);
        double[] curve = ((TinMetaDataHMR55a) storm.getTINMetaData()).getBasinPolygonInfo().get(0).getIncrementalPrecipCurve();
        // Every value of the incremental curve must be NaN, so no depth is given anywhere.
        assertTrue(Arrays.stream(curve).allMatch(Double::isNaN), Arrays.toString(curve));
    }

    @Test
    void clippingKeepsOnlyWhatBothPolygonsCover() {
        List<IXYPoint> a = Hmr55aJobsTest.square(0, 0, 10);
        List<IXYPoint> inner = Hmr55aJobsTest.square(2, 2, 3);
        List<IXYPoint> apart = Hmr55aJobsTest.square(20, 20, 3);
        WeilerAtherton wa = new WeilerAtherton();
        // one polygon inside the other gives the inner one
        assertEquals(9, Math.abs(PolygonDouble.getArea(wa.doAlgorithms(a, inner, false, true, true).getFinalIntersections().get(0))), 1e-9);
        // polygons apart give nothing
        assertTrue(wa.doAlgorithms(a, apart, false, false, true).getFinalIntersections().stream().allMatch(List::isEmpty));
        // a clip sharing edges with the subject is moved off them first, and still clips right
        List<IXYPoint> side = PolygonDouble.adjustPolygonForIntersectionCheck(Hmr55aJobsTest.square(5, 0, 10), a, 0.001);
        List<IXYPoint> half = wa.doAlgorithms(a, side, PolygonDouble.isPointInPolygon(a.get(0), side), PolygonDouble.isPointInPolygon(side.get(0), a), true)
                .getFinalIntersections().get(0);
        // The overlap is x 5..10 by y 0..10, so area 50; the 1e-3 tolerance allows for the small
        // shift from the adjustment.
        assertEquals(50, Math.abs(PolygonDouble.getArea(half)), 1e-3);
        // a bow tie crosses itself, a square does not
        assertTrue(new PolygonDouble(List.of(new XYPoint(0, 0), new XYPoint(1, 1), new XYPoint(1, 0), new XYPoint(0, 1))).selfIntersects());
        assertFalse(new PolygonDouble(a).selfIntersects());
    }
}
