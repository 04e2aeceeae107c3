package hec.metvue.util.conversion;

/**
 * Shape of the earth as an ellipsoid: equatorial (semi-major) radius and flattening, given either
 * as a polar radius or as an inverse flattening.
 */
public class Earth
{
  private final double _equatorRadius;
  private final double _polarRadius;
  private final double _flattening;
  private final double _eccentricitySquared;

  /**
   * @param equatorRadius semi-major axis in meters
   * @param polarRadius semi-minor axis in meters, or 0 to derive it from inverseFlattening
   * @param inverseFlattening 1/f, used when polarRadius is 0 (0 or infinite means a sphere)
   */
  public Earth(double equatorRadius, double polarRadius, double inverseFlattening)
  {
    _equatorRadius = equatorRadius;
    // A positive polar radius takes precedence; otherwise it comes from the inverse flattening.
    // For example, 6378137 with 298.257223563 gives a flattening of about 0.0033528 and a polar
    // radius of about 6356752.3.
    if (polarRadius > 0)
    {
      _polarRadius = polarRadius;
      _flattening = (equatorRadius - polarRadius) / equatorRadius;
    }
    else
    {
      // An inverse flattening of zero or infinity means a sphere (flattening 0), so 1/0 is never
      // taken.
      _flattening = (inverseFlattening == 0 || Double.isInfinite(inverseFlattening)) ? 0 : 1.0 / inverseFlattening;
      _polarRadius = equatorRadius * (1.0 - _flattening);
    }
    // The eccentricity squared is f(2 − f); a flattening of 1/298.257 gives about 0.006694.
    _eccentricitySquared = _flattening * (2.0 - _flattening);
  }

  public double getEquatorRadius()
  {
    return _equatorRadius;
  }

  /** The semi-major axis, the same as the equatorial radius. */
  public double getMajor()
  {
    return _equatorRadius;
  }

  public double getPolarRadius()
  {
    return _polarRadius;
  }

  public double getFlattening()
  {
    return _flattening;
  }

  public double getEccentricitySquared()
  {
    return _eccentricitySquared;
  }

  public double getEccentricity()
  {
    return Math.sqrt(_eccentricitySquared);
  }
}
