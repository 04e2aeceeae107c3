package hec.metvue.util.conversion;

import hec.metvue.util.primitives.MinMaxBoxLL;

import java.awt.geom.Rectangle2D;

/**
 * Picks a projection suited to an area.
 */
public class CRSSelector
{
  private CRSSelector()
  {
  }

  /**
   * An Albers equal-area projection centred on the box, with its standard parallels one sixth of
   * the latitude span inside the top and bottom edges, so areas measured in it are true.
   *
   * @param area lon/lat extent of the data
   * @param units linear units of the projected coordinates (e.g. meters, feet, miles)
   */
  public static ICoordinateConversion getOptimalEqualAreaProjectionForArea(MinMaxBoxLL area, String units)
  {
    double minLon = area.min().getLon();
    double maxLon = area.max().getLon();
    double minLat = area.min().getLat();
    double maxLat = area.max().getLat();
    double lon0 = (minLon + maxLon) / 2.0;
    double lat0 = (minLat + maxLat) / 2.0;
    double span = maxLat - minLat;
    // For a box from 30 to 48 degrees the span is 18, giving parallels at 33 and 45.
    double lat1 = minLat + span / 6.0;
    double lat2 = maxLat - span / 6.0;
    // A cone needs parallels that are not mirror images about the equator; move them off by a
    // small amount when they are.
    if (Math.abs(lat1 + lat2) < 1e-6)
    {
      lat1 += 0.5;
      lat2 += 0.5;
    }
    return new AlbersEqualArea(EarthEllipsoid.WGS84, lon0, lat0, lat1, lat2, 0.0, 0.0, units);
  }

  /** The same for an extent given as a rectangle whose x is longitude and y latitude. */
  public static ICoordinateConversion getOptimalEqualAreaProjectionForArea(Rectangle2D areaLL, String units)
  {
    return getOptimalEqualAreaProjectionForArea(new MinMaxBoxLL(areaLL), units);
  }
}
