package hec.metvue.util.util;

import java.util.List;

/**
 * Small numeric helpers: minimum and maximum of several values, tolerant equality and the
 * correlation coefficient of two series.
 */
public class MathUtil
{
  /** Relative tolerance used by equalWithinTolerance(double, double). */
  public static final double DEFAULT_TOLERANCE = 1.0e-9;

  private MathUtil()
  {
  }

  public static double min(double... values)
  {
    // With no arguments the result is positive infinity; a NaN among the values makes the result
    // NaN.
    double r = Double.POSITIVE_INFINITY;
    for (double v : values)
      r = Math.min(r, v);
    return r;
  }

  public static double max(double... values)
  {
    double r = Double.NEGATIVE_INFINITY;
    for (double v : values)
      r = Math.max(r, v);
    return r;
  }

  public static int min(int... values)
  {
    // With no arguments the result is Integer.MAX_VALUE (the max overload gives
    // Integer.MIN_VALUE).
    int r = Integer.MAX_VALUE;
    for (int v : values)
      r = Math.min(r, v);
    return r;
  }

  public static int max(int... values)
  {
    int r = Integer.MIN_VALUE;
    for (int v : values)
      r = Math.max(r, v);
    return r;
  }

  /**
   * True when a and b differ by no more than DEFAULT_TOLERANCE times the larger magnitude (or
   * than DEFAULT_TOLERANCE itself near zero).
   */
  public static boolean equalWithinTolerance(double a, double b)
  {
    return equalWithinTolerance(a, b, DEFAULT_TOLERANCE);
  }

  public static boolean equalWithinTolerance(double a, double b, double tolerance)
  {
    // Catches equal infinities, whose difference would be NaN and fail the test below.
    if (a == b)
      return true;
    // Below magnitude 1 the tolerance is absolute. Example: 1000 and 1000.0000005 give scale 1000
    // and limit 1e-6, so they are equal.
    double scale = Math.max(1.0, Math.max(Math.abs(a), Math.abs(b)));
    return Math.abs(a - b) <= tolerance * scale;
  }

  /**
   * Pearson correlation coefficient of two equally long series; NaN when fewer than two pairs or
   * when either series is constant.
   */
  public static double computeCorrelationCoeff(List<Double> x, List<Double> y)
  {
    // Extra values in the longer series are ignored.
    int n = Math.min(x.size(), y.size());
    if (n < 2)
      return Double.NaN;
    double mx = 0, my = 0;
    for (int i = 0; i < n; i++)
    {
      mx += x.get(i);
      my += y.get(i);
    }
    mx /= n;
    my /= n;
    double sxy = 0, sxx = 0, syy = 0;
    for (int i = 0; i < n; i++)
    {
      double dx = x.get(i) - mx;
      double dy = y.get(i) - my;
      sxy += dx * dy;
      sxx += dx * dx;
      syy += dy * dy;
    }
    // A constant series would divide by zero.
    if (sxx == 0 || syy == 0)
      return Double.NaN;
    return sxy / Math.sqrt(sxx * syy);
  }
}
