/*
 * Coordinate converter for plain longitude/latitude: the projected x and y are the longitude and
 * latitude themselves, and only the ellipsoid, defaulting to NAD83, is carried along. toString
 * writes "Geographic,<ellipsoid name>". The String constructor reads that back by trying the
 * second part first as an EPSG id and then as an ellipsoid name.
 */
package hec.metvue.util.conversion;

import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.XYPoint;

public class Geographic extends CoordinateBase implements ICoordinateConversion
{
  private static EarthEllipsoid DEFAULT_DATUM = EarthEllipsoid.NAD83;
  private EarthEllipsoid _earthEllipsoid;

  public Geographic()
  {
    super();
    _earthEllipsoid = DEFAULT_DATUM;
  }

  @Override
  public ICoordinateConversion clone(){return new Geographic(_earthEllipsoid);}

  public Geographic(EarthEllipsoid eartheEarthEllipsoid)
  {
    super();
    this._earthEllipsoid = eartheEarthEllipsoid;
  }

  /**
   * Example: "Geographic,Airy 1830" fails integer parsing and then matches by name. An unknown or
   * missing second part leaves NAD83. Both lookups use the part untrimmed.
   */
  public Geographic(String s)
  {
    try
    {
      String[] sParts = s.split(",");
      if (sParts.length > 1)
      {
        try
        {
          _earthEllipsoid = EarthEllipsoid.getType(Integer.parseInt(sParts[1]));
        }
        catch (Exception e){}

        if (_earthEllipsoid == null)
          _earthEllipsoid = EarthEllipsoid.getType(sParts[1]);
      }
      if (_earthEllipsoid == null)
        _earthEllipsoid = DEFAULT_DATUM;

      // The first part must equal "Geographic" or "Longitude/Latitude", ignoring case. Otherwise
      // the throw below is caught and rewrapped by the outer catch, as is the NullPointerException
      // from a null argument.
      if (sParts.length == 0 || sParts[0].trim().equalsIgnoreCase(getProjectionType().name()) ||
              sParts[0].trim().equalsIgnoreCase(getProjectionType().toString()))
      {
        return;
      }
      throw new IllegalArgumentException("Cannot constuct a " + getClass().getName()
               + " coordinate converter instance using the constructor argument '" + s + "'.");
    }
    catch(Exception ex)
    {
      throw new IllegalArgumentException("Cannot constuct a " + getClass().getName()
               + " coordinate converter instance using the constructor argument '" + s + "'."
              + " Original error was " + ex.getMessage(), ex);
    }
  }

  @Override
  public IXYPoint LLToXY(double lon, double lat, IXYPoint pnt)
  {
    if (pnt == null)
      pnt = new XYPoint();
    // Identity mapping: x is longitude and y is latitude, both in degrees.
    pnt.setX(lon);
    pnt.setY(lat);
    return pnt;
  }

  @Override
  public ILatLonPoint XYToLL(double x, double y, ILatLonPoint pnt)
  {
    if (pnt == null)
      pnt = new LatLonPoint();

    pnt.setLonLat(x, y);
    return pnt;
  }

  public boolean equals(Object other)
  {
    if (other instanceof Geographic)
    {
      Geographic gOther = (Geographic) other;
      // Equality depends only on the ellipsoid names, so a converter built with a null datum
      // throws here, as it does in toString and getWKT.
      return gOther.getDatum().getName().equals(getDatum().getName());
    }
    return false;
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append(getProjectionType().name()).append(",").append( _earthEllipsoid.getName());
    return sb.toString();
  }

  @Override
  public final PROJECTION getProjectionType()
  {
    return PROJECTION.Geographic;
  }

  @Override
  public String getWKT() {
    return _earthEllipsoid.getWKT();
  }
  public EarthEllipsoid getDatum()
  {
    return _earthEllipsoid;
  }

  @Override
  public boolean isEqualArea()
  {
    return false;
  }

  @Override
  public String getUnits()
  {
    return "degrees";
  }
}
