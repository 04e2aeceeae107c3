/*
 * Immutable, serializable X/Y pair whose equality and hash both work on the exact double values.
 */
package hec.metvue.util.geometry;

import java.io.Serializable;

/**
 * A plain X/Y pair (projected units or lon/lat, whichever the holder uses); equal when both
 * ordinates are equal.
 */
public class Coordinate implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final double _x;
  private final double _y;

  public Coordinate(double x, double y)
  {
    _x = x;
    _y = y;
  }

  public Coordinate(Coordinate other)
  {
    this(other._x, other._y);
  }

  public double getX()
  {
    return _x;
  }

  public double getY()
  {
    return _y;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (!(obj instanceof Coordinate))
      return false;
    Coordinate o = (Coordinate) obj;
    // Double.compare counts NaN equal to NaN and 0.0 unequal to -0.0, the same way Double.hashCode
    // splits them, so equal coordinates always hash alike.
    return Double.compare(_x, o._x) == 0 && Double.compare(_y, o._y) == 0;
  }

  @Override
  public int hashCode()
  {
    return 31 * Double.hashCode(_x) + Double.hashCode(_y);
  }

  @Override
  public String toString()
  {
    return "(" + _x + ", " + _y + ")";
  }
}
