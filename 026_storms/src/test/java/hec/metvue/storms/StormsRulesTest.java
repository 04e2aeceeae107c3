/*
 * Checks the depth-area tool's refusals: generateTinFromDepthAreaCurve must return null for curves
 * it cannot turn into a storm and non-null for good ones, and the command-line entry must accept
 * two of begin, end and duration, or none. Refusal on the command line is judged by the log file
 * never being created, success by the log containing the finished message.
 */
package hec.metvue.storms;

import static org.junit.jupiter.api.Assertions.*;

import hec.metvue.storms.deptharea.DepthAreaCurveToTin;
import hec.metvue.util.primitives.XYPoint;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StormsRulesTest {

    @TempDir
    Path dir;

    @Test
    void depthAreaCurvesThatCannotMakeAStormGiveNoTin() throws Exception {
        // Every call passes the same trailing arguments; only the arrays and the two flags change
        // from case to case.
        DepthAreaCurveToTin d = DepthAreaCurveToTin.getInstance();
        XYPoint center = new XYPoint(-95.0, 36.5);
        double[] areas = {10, 100, 1000};
        double[] precip = {1.0, 0.8, 0.6};
        // areas and precip of different lengths
        assertNull(d.generateTinFromDepthAreaCurve(areas, new double[]{1.0, 0.8}, areas, false, false, 5, center, 0, 2.5, 16, 0));
        // log interpolation cannot take an area of zero
        assertNull(d.generateTinFromDepthAreaCurve(new double[]{0, 100, 1000}, precip, areas, true, false, 5, center, 0, 2.5, 16, 0));
        // an output area beyond the curve
        assertNull(d.generateTinFromDepthAreaCurve(areas, precip, new double[]{10, 5000}, false, false, 5, center, 0, 2.5, 16, 0));
        // log interpolation between the curve's areas works
        assertNotNull(d.generateTinFromDepthAreaCurve(areas, precip, new double[]{10, 300}, true, true, 5, center, 0, 2.5, 16, 0));
        // a single output area makes a storm of one ellipse
        assertNotNull(d.generateTinFromDepthAreaCurve(areas, precip, new double[]{100}, false, false, 5, center, 0, 2.5, 16, 0));
    }

    @Test
    void theToolTakesTwoOfBeginEndAndDurationOrNone() throws Exception {
        // The shared arguments have no time options; concat adds them per case.
        String[] curve = {"-a", "10,100", "-p", "1,0.8", "-m", "5", "-c", "16", "-o", dir.resolve("s.rf").toString()};
        Path oneTime = dir.resolve("one.log");
        DepthAreaCurveToTin.main(concat(curve, "-b", "01Jan2020:0000", "-l", oneTime.toString()));
        // The log file must not exist, so the refusal comes before the log is opened.
        assertFalse(Files.exists(oneTime), "a begin time alone is refused before anything runs");
        Path twoTimes = dir.resolve("two.log");
        // A begin time with a "6H" duration is accepted and the run reaches its finished message.
        DepthAreaCurveToTin.main(concat(curve, "-b", "01Jan2020:0000", "-d", "6H", "-l", twoTimes.toString()));
        assertTrue(Files.readString(twoTimes).contains("Processing curves finished"));
        Path noTime = dir.resolve("none.log");
        DepthAreaCurveToTin.main(concat(curve, "-l", noTime.toString()));
        assertTrue(Files.readString(noTime).contains("Processing curves finished"));
    }

    /**
     * Builds a new array of a followed by b without changing a; three arguments added to a
     * two-element array give five.
     */
    static String[] concat(String[] a, String... b) {
        String[] r = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
