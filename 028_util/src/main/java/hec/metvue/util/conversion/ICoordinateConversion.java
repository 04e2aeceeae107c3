/*
 * Contract shared by the coordinate converters. It covers forward conversion (longitude/latitude
 * to x/y) and inverse conversion into supplied or new point objects, unit and equal-area queries,
 * a WKT description, copying, and a toString that the implementations parse back in their String
 * constructors.
 */
package hec.metvue.util.conversion;

import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;

import java.awt.geom.Point2D;

public interface ICoordinateConversion
{
  static final double EARTHRADIUSINMETERS = 6.378137e6;
  static final double D2R = Math.PI / 180.0;
  static final double R2D = 180.0 / Math.PI;



  public enum PROJECTION
  {
    Geographic("Longitude/Latitude"),
    Stereographic("Stereographic"),
    Lfm("Limited Fine Mesh (LFM)"),
    Utm("Universal Transverse Mercator (UTM)"),
    AlbersEqualArea("Albers Equal Area"),
    StandardHydrologicGrid("Standard Hydrologic Grid (SHG)"),
    WebMercator("Web Mercator"),
    Custom("Well Known Text (WKT)");

    private final String _friendlyName;
    /**
     * Converter strings are split on commas, and their parts are compared with both name() and
     * this friendly name. A comma here would break that parsing, so the check fails class
     * initialization instead.
     */
    private PROJECTION(String friendlyName)
    {
      if (friendlyName.contains(","))
      {
        throw new IllegalArgumentException("ICoordinateConversion.PROJECTION enums cannot contain a comma.");
      }
      _friendlyName = friendlyName;
    }
    @Override
    public String toString()
    {
      return _friendlyName;
    }
  }

  IXYPoint LLToXY(double lon, double lat, IXYPoint pnt);

  Point2D LLToXY(double lon, double lat, Point2D pnt, int scale);

  ILatLonPoint XYToLL(double x, double y, ILatLonPoint pnt);

  Point2D XYToLL(double x, double y, Point2D pnt, int scale);

  IXYPoint LLToXY(double lon, double lat);

  ILatLonPoint XYToLL(double x, double y);

  /**
   * For projection types that do not employ a cartesian coordinate system (i.e. Geographic),
   * this returns the units in LAT/LON.  Otherwise, it returns a UnitMultiplier followed
   * by units in meters, feet, hrap, etc.
   */
  String getUnits();

  void setUnits(String units);

  double getUnitMultiplier();

  void setUnitMultiplier(double multiplier);

  PROJECTION getProjectionType();

  boolean isEqualArea();

  String getWKT();

  ICoordinateConversion clone();

  String toString();

  /**
   * The hash is recomputed from toString on every call, so converters with equal toString text get
   * equal values.
   */
  default int cachedToStringHashCode(){ return toString().hashCode(); }
}
