package hec.metvue.storms.curvesmoothing;

import java.awt.geom.Point2D;
import java.util.List;
import java.util.TreeMap;

/**
 * Smoothed curves built from x/y points. Each method works at a resolution of stepsPerInterval
 * points per gap between input points, so a value of 0 or less gives no usable step size.
 */
public interface ICurve {
	/**
	 * @param stepsPerInterval - the resolution within each cycle
	 * @return the points of the smoothed curve
	 */
	public List<Point2D> getSmoothedLine(int stepsPerInterval);

	/**
	 * @param stepsPerInterval - the resolution within each cycle, if you have points 1 hour apart and wanted to span the hour with 60 even
	 *            subsets 60 would be the stepsPerInterval value
	 * @return the smoothed curve keyed by the rounded x values
	 */
	public TreeMap<Long, Double> getSmoothedDurationLine(int stepsPerInterval);

	/**
	 * @param stepsPerInterval - the resolution within each cycle, if you have points 1 hour apart and wanted to span the hour with 60 even
	 *            subsets 60 would be the stepsPerInterval value
	 * @return the smoothed curve keyed by the x values
	 */
	public TreeMap<Double, Double> getSmoothedDoubleLine(int stepsPerInterval);
}
