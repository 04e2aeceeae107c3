package hec.metvue.base.tin.util;

import hec.metvue.util.primitives.EllipsePoint;

import java.util.ArrayList;
import java.util.List;

public class Ellipse
{
	/**
	 * Creates a list of points representing the boundary of an ellipse with an approximate area and
	 * according to the input parameters
	 */
	static public List<EllipsePoint>  ellipseFromArea(double area, double axisRatio, int pointsPerEllipse)
	{
		return ellipseFromArea(area, axisRatio, pointsPerEllipse, pointsPerEllipse, 0., Double.MAX_VALUE);
	}

	/**
	 * Creates a list of points representing the boundary of an ellipse with an approximate area and
	 * according to the input parameters.
	 * minPointsPerEllipse is enforced no matter what pointsPerEllipsePreferred or
	 * minimumDistBetwPoints are set to, so that the ellipse never collapses into one location.
	 */
	static public List<EllipsePoint> ellipseFromArea(double area,
									double axisRatio, 
									int pointsPerEllipsePreferred, 
									int minPointsPerEllipse, 
									double minimumDistBetwPoints, 
									double maximumDistBetwPoints)
	{
		List<EllipsePoint> points = new ArrayList<>();

		// Compute radii for parametric ellipse equation
		double xr = Math.sqrt(axisRatio * area / Math.PI);
		double yr = xr / axisRatio;
		// Ramanujan's approximation of ellipse perimeter, used only to turn point spacing limits
		// into point counts.
		double circumference = Math.PI * (3. * (xr + yr) - Math.pow((3. * xr + yr) * (xr + 3. * yr), 0.5));

		//Figure out how many points per ellipse we would need to meet the distance threshold
		int pointsPerEllipseMax = minimumDistBetwPoints <= 0.? Integer.MAX_VALUE : (int)Math.round(circumference / minimumDistBetwPoints);
		int pointsPerEllipseMin = maximumDistBetwPoints <= 0.? 0 : (int)Math.round(circumference / maximumDistBetwPoints);

		//Start with preferred number of points per ellipse
		int pointsPerEllipseFinal = pointsPerEllipsePreferred;

		//If preferred number of points per ellipse is too many, set them to the minimum
		//spacing permitted by min distance between points 
		if(pointsPerEllipseFinal > pointsPerEllipseMax)
		{
			pointsPerEllipseFinal = pointsPerEllipseMax;
		}

		//See if we are generating too few points, then boost it
		if(pointsPerEllipseFinal < pointsPerEllipseMin)
		{
			pointsPerEllipseFinal = pointsPerEllipseMin;
		}

		//Most important check
		//If the number of points per ellipse is zero, which is the case when the
		//ellipse radius is zero, we end up with all points colocated
		if(pointsPerEllipseFinal < minPointsPerEllipse)
		{
			pointsPerEllipseFinal = minPointsPerEllipse;
		}

		// If the final count is zero the increment is infinite and the loop emits only the point
		// at 0 degrees.
		double incrementInDegrees = 360. / (double)pointsPerEllipseFinal;
		double theta, x, y;

		// Compute points on ellipse
		for (double d = 0; d < 360.; d += incrementInDegrees)
		{
			theta = d * Math.PI / 180.;
			x = xr * Math.cos(theta);
			y = yr * Math.sin(theta);

			// Keeps the angle in degrees with each point.
			EllipsePoint p = new EllipsePoint(x, y, d);
			points.add(p);
		}
		return points;
	}
}
