package hec.metvue.storms.curvesmoothing.spline;

import hec.metvue.storms.curvesmoothing.ICurve;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class CubicSplineCurve implements ICurve
{
    /**
     * The x values of the curve, must be in ascending order and have no duplicates
     */
    protected final double[] _x;

    /**
     * The y values of the curve
     */
    protected final double[] _y;


    /**
     * Constructor
     *
     * @param x The x values of the curve, must be in ascending order and have no duplicates
     * @param y The y values of the curve
     * @note The length of each array must be the equal
     */
    public CubicSplineCurve(double[] x, double[] y)
    {
        // The arrays are kept by reference, so later changes by the caller show in this curve. The
        // length check runs only when assertions are enabled.
        _x = x;
        _y = y;
        assert _x.length == _y.length: "arrays must be equal";
    }

    public CubicSplineCurve(SortedMap<? extends Number, ? extends Number> curve)
    {
        _x = new double[curve.size()];
        _y = new double[curve.size()];
        int i=0;
        // SortedMap iteration is ascending by key, which meets the ordering rule for _x.
        for (Map.Entry<? extends Number, ? extends Number> entry: curve.entrySet())
        {
            _x[i] = entry.getKey().doubleValue();
            _y[i] = entry.getValue().doubleValue();
            i++;
        }
        assert _x.length == _y.length: "arrays must be equal";
    }

    public List<Point2D> getSmoothedLine(int stepsPerInterval)
    {
        List<Point2D> smoothedLine = new ArrayList<>();

        if (_x.length >= 2)
        {
            // Arrays to store the seperate x and y coord. of the cubic spline
            Cubic[] cubicX = calcNaturalCubic(_x);
            Cubic[] cubicY = calcNaturalCubic(_y);

            // The start point is added once, and each interval then starts at j=1, so shared knots
            // are not repeated. That gives (n-1)*stepsPerInterval+1 points, or only this one when
            // stepsPerInterval <= 0.
            smoothedLine.add(new Point2D.Double(cubicX[0].eval(0), cubicY[0].eval(0)));

            for (int i = 0; i < cubicX.length; i++)
            {
                for (int j = 1; j <= stepsPerInterval; j++)
                {
                    // find the new values of the cubic spline at small increments of u
                    float u = j / (float) stepsPerInterval;

                    smoothedLine.add(new Point2D.Double(cubicX[i].eval(u), cubicY[i].eval(u)));
                }
            }
        }
        else
        {
            // If less then 2 points, just put the points into smoothed line
            for (int i = 0; i < _x.length; i++)
            {
                smoothedLine.add(new Point2D.Double(_x[i], _y[i]));
            }
        }

        return smoothedLine;
    }

    public TreeMap<Long, Double> getSmoothedDurationLine(int stepsPerInterval)
    {
        TreeMap<Long,Double> curve = new TreeMap<>();
        List<Point2D> smoothedLine = getSmoothedLine(stepsPerInterval);

        for (Point2D pnt: smoothedLine)
            curve.put(Math.round(pnt.getX()), pnt.getY());
        return curve;
    }

    public TreeMap<Double,Double> getSmoothedDoubleLine(int stepsPerInterval)
    {
        TreeMap<Double,Double> curve = new TreeMap<>();
        List<Point2D> smoothedLine = getSmoothedLine(stepsPerInterval);

        for (Point2D pnt: smoothedLine)
            curve.put(pnt.getX(), pnt.getY());
        return curve;
    }

    // Solves the tridiagonal system for the natural cubic spline segments of the given values
    private Cubic[] calcNaturalCubic(double[] controlPoints)
    {
        // Creation of vectors
        double[] gamma = new double[controlPoints.length];
        double[] delta = new double[controlPoints.length];
        double[] derivative = new double[controlPoints.length];

        // Need to set the first and last elements of gamma
        gamma[0] = 0.5;
        for (int i = 1; i < controlPoints.length - 1; i++)
        {
            gamma[i] = 1 / (4 - gamma[i - 1]);
        }
        gamma[controlPoints.length - 1] = 1 / (2 - gamma[controlPoints.length - 2]);

        // Need to set the first and last elements of delta
        delta[0] = 3 * (controlPoints[1] - controlPoints[0]) * gamma[0];
        for (int i = 1; i < controlPoints.length - 1; i++)
        {
            delta[i] = (3 * (controlPoints[i + 1] - controlPoints[i - 1]) - delta[i - 1]) * gamma[i];
        }
        delta[controlPoints.length - 1] = (3 * (controlPoints[controlPoints.length - 1] -
                controlPoints[controlPoints.length - 2]) - delta[controlPoints.length - 2]) *
                gamma[controlPoints.length - 1];

        // Need to set last elem. of derivative
        derivative[controlPoints.length - 1] = delta[controlPoints.length - 1];
        for (int i = controlPoints.length - 2; i >= 0; i--)
        {
            derivative[i] = delta[i] - gamma[i] * derivative[i + 1];
        }

        // Build one cubic per interval
        Cubic[] cubics = new Cubic[controlPoints.length - 1];
        for (int i = 0; i < controlPoints.length - 1; i++)
        {
            // local a, b, c and d coefficients used in the Cubic
            double lac = controlPoints[i];
            double lbc = derivative[i];
            double lcc = 3 * (controlPoints[i + 1] - controlPoints[i]) - 2 * derivative[i] - derivative[i + 1];
            double ldc = 2 * (controlPoints[i] - controlPoints[i + 1]) + derivative[i] + derivative[i + 1];
            cubics[i] = new Cubic(lac, lbc, lcc, ldc);
        }
        return cubics;
    }
}
