package hec.metvue.util.conversion;

import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.XYPoint;

import java.awt.geom.Point2D;

/**
 * Shared part of the coordinate converters: the linear unit name and the multiplier that turns
 * projected X and Y into meters, and the overloads that reduce to the two point conversions.
 */
public abstract class CoordinateBase implements ICoordinateConversion
{
  private String _units = null;
  /**
   * Until a length unit is set, coordinates are taken as meters.
   */
  private double _unitMultiplier = 1.0;

  protected CoordinateBase()
  {
  }

  @Override
  public String getUnits()
  {
    return _units;
  }

  /**
   * Sets the linear unit name; a length unit also sets the multiplier to meters.
   */
  @Override
  public void setUnits(String units)
  {
    _units = units;
    // A null unit or one that is not a length changes only the name and keeps the old multiplier.
    // Feet, for example, give 0.3048.
    if (units != null && hec.data.Units.canConvertBetweenUnits(units, "m"))
    {
      _unitMultiplier = hec.data.Units.convertUnits(1.0, units, "m");
    }
  }

  /**
   * Multiplies X and Y coordinates to change them to meters.
   */
  @Override
  public double getUnitMultiplier()
  {
    return _unitMultiplier;
  }

  @Override
  public void setUnitMultiplier(double multiplier)
  {
    _unitMultiplier = multiplier;
  }

  @Override
  public IXYPoint LLToXY(double lon, double lat)
  {
    // The cast picks the IXYPoint overload for the null argument.
    return LLToXY(lon, lat, (IXYPoint) null);
  }

  @Override
  public ILatLonPoint XYToLL(double x, double y)
  {
    return XYToLL(x, y, (ILatLonPoint) null);
  }

  /**
   * Point2D form: x is set to the projected X and y to the projected Y.
   */
  @Override
  public Point2D LLToXY(double lon, double lat, Point2D pnt, int scale)
  {
    IXYPoint xy = LLToXY(lon, lat, new XYPoint());
    // A null point gets a new Point2D.Double. Otherwise the caller's point is filled and returned.
    if (pnt == null)
      pnt = new Point2D.Double();
    pnt.setLocation(xy.getX(), xy.getY());
    return pnt;
  }

  /**
   * Point2D form: x is set to the longitude and y to the latitude.
   */
  @Override
  public Point2D XYToLL(double x, double y, Point2D pnt, int scale)
  {
    ILatLonPoint ll = XYToLL(x, y, new LatLonPoint());
    if (pnt == null)
      pnt = new Point2D.Double();
    pnt.setLocation(ll.getLon(), ll.getLat());
    return pnt;
  }

  @Override
  public abstract ICoordinateConversion clone();

  /**
   * Compares the linear units: the unit names (ignoring case) and the multipliers.
   */
  @Override
  public boolean equals(Object other)
  {
    if (!(other instanceof ICoordinateConversion))
      return false;
    ICoordinateConversion o = (ICoordinateConversion) other;
    String u1 = getUnits();
    String u2 = o.getUnits();
    boolean sameUnits = u1 == null ? u2 == null : u1.equalsIgnoreCase(u2);
    // The tolerance is absolute, 1e-9, for multipliers up to 1 and relative above that. So 0.3048
    // and 0.3048000001 compare equal.
    return sameUnits && Math.abs(getUnitMultiplier() - o.getUnitMultiplier()) <= 1e-9 * Math.max(1.0, Math.abs(getUnitMultiplier()));
  }

  @Override
  public int hashCode()
  {
    return getProjectionType().hashCode();
  }
}
