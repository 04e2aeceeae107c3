/*
 * Runs the depth-area tool through its command-line entry to build an elliptical storm TIN from a
 * four-point curve, reads it back through TINFactory, and for each ellipse samples the TIN surface
 * on a fine grid inside it to check the ellipse's area and its average depth. It also checks that
 * three curve smoothers pass through their input points and that the HMR52 cubic fit does not fall
 * on rising data. AREAS and INDEXED restate the "-a" and "-p" argument strings and must be changed
 * together with them.
 */
package hec.metvue.storms;

import static org.junit.jupiter.api.Assertions.*;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.primitives.EllipticalGrid;
import hec.metvue.storms.curvesmoothing.ICurve;
import hec.metvue.storms.curvesmoothing.catmull_rom.CatmullRomCurve;
import hec.metvue.storms.curvesmoothing.hmr52cubiccurve.CubicCurveFit;
import hec.metvue.storms.curvesmoothing.spline.CubicSplineCurve;
import hec.metvue.storms.deptharea.DepthAreaCurveToTin;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.primitives.EllipsePoint;
import hec.metvue.util.primitives.TINPoint;
import hec.metvue.util.primitives.XYPoint;

import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StormsJobsTest {

    /**
     * With "-m" 10 each ellipse's expected average depth is 10 times the matching INDEXED value,
     * e.g. 8.0 for the 100 area.
     */
    static final double[] AREAS = {10, 100, 1000, 5000};
    static final double[] INDEXED = {1.0, 0.8, 0.6, 0.45};

    @TempDir
    Path dir;

    @Test
    void depthAreaCurveBecomesAnEllipticalStormWhoseAveragesFollowTheCurve() throws Exception {
        String out = dir.resolve("storm.tin").toString();
        DepthAreaCurveToTin.main(new String[]{"-a", "10,100,1000,5000", "-p", "1.0,0.8,0.6,0.45", "-m", "10", "-x", "-95,36.5",
            "-o", out, "-l", dir.resolve("storm.log").toString()});
        // saved by the TIN file provider and read back through it
        ITINGrid tin = TINFactory.readTINObject(TINFactory.getTinReadOptions(new LogSourceIdentifier(), null, true, true, null),
                new TinFileObject(out), null, null, new AtomicBoolean());
        // The cast expects the reader to return an EllipticalGrid for this file.
        EllipticalGrid grid = (EllipticalGrid) tin;
        // the storm is centred where it was asked for
        assertEquals(-95.0, tin.getTinPoints().get(0).getLon(), 1e-6);
        assertEquals(36.5, tin.getTinPoints().get(0).getLat(), 1e-6);
        // The converter maps storage units to latitude and longitude; the centre is taken in
        // storage units to place the ellipses.
        ICoordinateConversion cc = grid.getTINMetaData().getStorageToLLConverter();
        IXYPoint center = grid.getTINMetaData().getCenterpointInStorageUnits();
        // Starting at Double.MAX_VALUE lets the first ellipse pass the falling-average check.
        double lastAverage = Double.MAX_VALUE;
        for (int i = 0; i < AREAS.length; i++) {
            Path2D.Double ellipse = new Path2D.Double();
            for (EllipsePoint p : grid.getEllipse(i)) {
                // The path has no current point until the first moveTo, so the first ellipse point
                // starts the outline and the rest draw lines to it.
                if (ellipse.getCurrentPoint() == null) {
                    ellipse.moveTo(p.getX(), p.getY());
                } else {
                    ellipse.lineTo(p.getX(), p.getY());
                }
            }
            ellipse.closePath();
            // the ellipses are kept about the origin; the storm sits at its centre
            ellipse.transform(AffineTransform.getTranslateInstance(center.getX(), center.getY()));
            // the TIN surface sampled on a fine grid over the ellipse, averaged
            Rectangle2D box = ellipse.getBounds2D();
            List<ITINPoint> samples = new ArrayList<>();
            // A step of one eightieth of the box width gives about 80 columns, and each sample
            // stands for one step-by-step cell; a 40-wide box gives a step of 0.5 and cells of
            // 0.25.
            double step = box.getWidth() / 80;
            // Starting half a step in samples cell centres rather than the box edges.
            for (double x = box.getMinX() + step / 2; x < box.getMaxX(); x += step) {
                for (double y = box.getMinY() + step / 2; y < box.getMaxY(); y += step) {
                    if (ellipse.contains(x, y)) {
                        ILatLonPoint ll = new XYPoint(x, y).getLatLon(cc);
                        samples.add(new TINPoint(ll.getLon(), ll.getLat(), 0.0));
                    }
                }
            }
            // Projecting onto the TIN fills each sample's Z from the surface; the samples are in
            // longitude and latitude, hence the Geographic conversion.
            tin.projectTinPointsOntoThisGrid(samples, new int[samples.size()], ITINGrid.COINCIDENTPOINTACTION.Aggregate, new Geographic(), null);
            // getAsDouble throws if no sample fell inside the ellipse.
            double average = samples.stream().mapToDouble(ITINPoint::getZ).average().getAsDouble();
            // Sample count times cell area estimates the ellipse's area, which must be within 2%
            // of AREAS[i].
            assertEquals(AREAS[i], samples.size() * step * step, AREAS[i] * 0.02, "area of ellipse " + i);
            // the ellipses carry the isolines between the curve's bands, so each area's average
            // depth follows the curve, a little low, and falls as the area grows
            assertEquals(10.0 * INDEXED[i], average, 10.0 * INDEXED[i] * 0.2, "average depth in ellipse " + i);
            // The average must fall strictly from each ellipse to the next, larger one.
            assertTrue(average < lastAverage);
            lastAverage = average;
        }
    }

    @Test
    void smoothedCurvesPassThroughTheGivenPoints() {
        double[] x = {0, 1, 2, 4, 7};
        double[] y = {0, 2, 3, 3.5, 3.8};
        ICurve[] curves = {new CubicCurveFit(x, y), new CatmullRomCurve(x, y), new CubicSplineCurve(x, y)};
        for (ICurve curve : curves) {
            List<Point2D> line = curve.getSmoothedLine(4);
            for (int i = 0; i < x.length; i++) {
                double xi = x[i], yi = y[i];
                // Each input point must appear in the smoothed output within 1e-9 in both x and y,
                // and the message names the curve class that misses it.
                assertTrue(line.stream().anyMatch(p -> Math.abs(p.getX() - xi) < 1e-9 && Math.abs(p.getY() - yi) < 1e-9),
                        curve.getClass().getSimpleName() + " misses (" + xi + ", " + yi + ")");
            }
            // between the given points the smoothed values stay within the rising data range
            assertTrue(line.stream().allMatch(p -> p.getY() > -0.2 && p.getY() < 4.0), curve.getClass().getSimpleName());
        }
        // the HMR52 cubic keeps a rising series rising
        CubicCurveFit fit = new CubicCurveFit(x, y);
        // Stepping 0.25 from 0.25 to 7, each value must be at least the one before, less 1e-12 for
        // rounding.
        for (double v = 0.25; v <= 7; v += 0.25) {
            assertTrue(fit.interpolate(v, false) >= fit.interpolate(v - 0.25, false) - 1e-12);
        }
    }
}
