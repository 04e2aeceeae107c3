/*
 * Converts between longitude and latitude in degrees and Universal Transverse Mercator easting and
 * northing, for one zone and hemisphere on a given ellipsoid. Every constructor ends in init,
 * which turns the semi-major axis and inverse flattening into eccentricity terms and series
 * coefficients kept in fields. LLToXY and XYToLL then only evaluate those series. Both directions
 * work in meters internally and apply the base class unit multiplier at their edges. toString
 * writes the comma-separated layout that the string constructor parses, and getWKT builds a
 * well-known-text description from the same fields.
 */
package hec.metvue.util.conversion;

import hec.data.Units;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.XYPoint;

public class Utm extends CoordinateBase implements ICoordinateConversion
{
  /**
   * Central scale factor applied to both easting and northing; XYToLL divides by it before
   * inverting.
   */
  static final double CSCALE = 0.9996;
  /**
   * Precomputed reciprocals of 6 and 120, used as series coefficients in both conversion
   * directions.
   */
  static final double CON6 = 0.166666666666667;
  static final double CON120 = 0.00833333333333333;
  static final double CONST1 = 0.99999443547990;
  static final double CONST2 = 0.0416666666666667;
  static final double CONST3 = 0.00138888888888888;

  private EarthEllipsoid _ellipsoid = null;
  private double _a;
  /**
   * Holds the flattening itself, not its inverse: init stores the reciprocal of its argument, so
   * each method that rebuilds or prints the object passes 1.0/_f.
   */
  private double _f;
  private int _zone;
  private boolean _isNorth;

  /**
   * These and the fields below are set only in init, which only the constructors call, and are
   * only read by the conversion methods.
   */
  private double _eps2;
  private double _eps25;
  private double _epps2;
  private double _poly1b;
  private double _poly2b;
  private double _poly3b;
  private double _poly4b;
  private double _poly5b;

  private double _con2;
  private double _ef;
  private double _epsp2;
  private double _con24;
  private double _con720;

  private double _polx2b;
  private double _polx3b;
  private double _polx4b;
  private double _polx5b;

  private double _conap;

  private double _axlon0;
  private double _axlon0_deg;

  /**
   * Built lazily by getWKT on its first call and returned unchanged afterwards.
   */
  private String _wkt = null;

  public Utm(double a, double f, int zone, boolean isNorth, String units)
  {
    init(a,f,zone,isNorth,units);
  }

  @Override
  public ICoordinateConversion clone()
  {
    // The second argument is inverse flattening because init inverts it; the ellipsoid reference
    // is copied so equals and toString treat the copy like the source.
    Utm copy = new Utm(_a,1.0/_f,_zone,_isNorth,getUnits());
    copy._ellipsoid = _ellipsoid;
    return copy;
  }

  public Utm(String s)
  {
    try
    {
      // After the token naming the projection, six tokens are read in the order toString writes
      // them: units, ellipsoid name, semi-major axis, inverse flattening, zone and hemisphere
      // flag.
      String[] sParts = s.split(",");

      // get the array of known ellipsoids
      EarthEllipsoid[] ellipsoids = EarthEllipsoid.getAll().toArray(new EarthEllipsoid[0]);

      for( int i=0; i<sParts.length; i++ )
      {
        if( sParts[i].trim().equalsIgnoreCase(getProjectionType().name()) ||
            sParts[i].trim().equalsIgnoreCase(getProjectionType().toString()) )
        {
          // we have the right section of the file/string
          String units = sParts[i+1];

          for( int j=0; j<ellipsoids.length;  j++ )
          {
            // The name token is compared untrimmed; a name matching no known ellipsoid, such as
            // the "custom" that toString writes, leaves _ellipsoid null, and a and f still define
            // the shape.
            if( sParts[i+2].equalsIgnoreCase(ellipsoids[j].getName()))
            {
              _ellipsoid = ellipsoids[j];
              break;
            }
          }

          double a = Double.parseDouble(sParts[i+3]);
          double f = Double.parseDouble(sParts[i+4]);

          int zone = Integer.parseInt(sParts[i+5]);
          boolean isNorth = Boolean.parseBoolean(sParts[i+6]);
          init(a,f,zone,isNorth,units);

          return;
        }
      }
    }
    catch(Exception ex)
    {
      // Any failure, including a token index past the end or an unparsable number, is rethrown as
      // IllegalArgumentException carrying the original exception as its cause.
      throw new IllegalArgumentException("Cannot constuct a "+getClass().getName()+"" +
        " coordinate converter instance using the constructor argument '"+s+"'. " +
        "Original error was "+ex.getMessage(), ex );

    }
  }

  //default to the WGS84 Ellipsoid
  public Utm(int zone, boolean isNorth, String units)
  {
    this(EarthEllipsoid.WGS84,zone,isNorth,units);
  }

  public Utm(EarthEllipsoid ellipse, int zone, boolean isNorth, String units)
  {
    _ellipsoid = ellipse;
    // The ellipsoid's flattening is inverted here because init expects inverse flattening.
    init(ellipse.getMajor(),1.0/ellipse.getFlattening(),zone,isNorth,units);
  }

  private void init(double a, double f, int zone, boolean isNorth, String units)
  {
    _a = a;
    _f = 1.0/f;
    _zone = zone;
    _isNorth = isNorth;
    setUnits(Units.getBestMatch(units));

    if( units == null || units.isEmpty())
      throw new IllegalArgumentException("You must specify a valid unit translation"+
        " whe using a UTM projection");
    else
    {
      // First eccentricity squared, e² = f(2−f).
      _eps2 = _f * (2.0- _f);
      _eps25 = 0.25 * _eps2;
      // Third flattening n = f/(2−f), the variable of the footpoint-latitude series that follows.
      _ef = _f / (2.0-_f);
      _con2 = 2.0/ (1.0-_eps2);
      _con24 = 0.1666666666666668/ (1.0-_eps2);
      _con720 = 0.00555555555555552/ (1.0-_eps2);
      // Same polynomial as _poly1b; multiplied by a, it turns the unscaled northing into the angle
      // u used in XYToLL.
      double polx1a = 1.0- _eps2/4.0-0.046875*Math.pow(_eps2,2.0) - 0.01953125*Math.pow(_eps2,3.0) - 0.01068115234375*Math.pow(_eps2,4.0);
      _conap = _a * polx1a;
      double polx2a = 1.5*_ef - 0.84375*Math.pow(_ef,3.0);
      double polx4a = 1.3125*Math.pow(_ef,2.0) - 1.71875*Math.pow(_ef,4.0);
      double polx6a = 1.5729166666666667*Math.pow(_ef,3.0);
      double polx8a = 2.142578125*Math.pow(_ef,4.0);
      // Rewrites a series in sin 2u, 4u, 6u and 8u as sin u cos u times a polynomial in sin² u, so
      // XYToLL needs only one sine and one cosine.
      _polx2b = 2*polx2a + 4*polx4a + 6*polx6a + 8*polx8a;
      _polx3b = -8*polx4a - 32*polx6a - 80*polx8a;
      _polx4b = 32*polx6a + 192*polx8a;
      _polx5b = -128.0*polx8a;
      // Central meridian of the zone: zone 33 gives 6·33−183 = 15 degrees, and zone 1 gives −177.
      _axlon0_deg = 6.0*_zone - 183.0;
      _axlon0 = _axlon0_deg * D2R;
      // Second eccentricity squared, e²/(1−e²), used for the η² terms in both directions.
      _epps2 = _eps2 / (1.0 - _eps2);
      // These locals share names with the _polx fields but are separate values; they feed only the
      // forward meridian-arc coefficients _poly2b to _poly5b.
      double polx2b = _eps2 + 0.25*Math.pow(_eps2,2.0) + 0.1171875*Math.pow(_eps2,3.0) - 0.111083984375*Math.pow(_eps2,4.0);
      polx2b = 0.375*polx2b;
      double polx3b = Math.pow(_eps2,2.0) + 0.75*Math.pow(_eps2,3.0) - 0.6015625*Math.pow(_eps2,4.0);
      polx3b = 0.05859375*polx3b;
      double polx4b = Math.pow(_eps2,3.0) - 1.28125*Math.pow(_eps2,4.0);
      polx4b = polx4b*35.0/3072.0;
      double polx5b = -0.00240325927734375*Math.pow(_eps2,4.0);
      _poly1b = 1.0 - 0.25*_eps2 - 0.046875*Math.pow(_eps2,2.0) - 0.01953125*Math.pow(_eps2,3.0) - 0.01068115234375*Math.pow(_eps2,4.0);
      _poly2b = -2*polx2b + 4*polx3b - 6*polx4b + 8*polx5b;
      _poly3b = -8*polx3b + 32*polx4b - 80*polx5b;
      _poly4b = -32*polx4b + 192*polx5b;
      _poly5b = -128*polx5b;
    }

  }

  @Override
  public IXYPoint LLToXY(double longitude, double latitude, IXYPoint pnt)
  {
    if( pnt == null )
      pnt = new XYPoint();

    // Brings the longitude within 180 degrees of the central meridian, so the series is evaluated
    // on the near side; for example, 370 with centre 15 becomes 10.
    longitude = lonNormal(longitude,_axlon0_deg);
    double source_lat = (latitude) * D2R;
    double source_lon = (longitude) * D2R;

    double s1 = Math.sin(source_lat);
    double c1 = Math.cos(source_lat);
    double tx = s1/c1;
    double s12 = s1*s1;

    // radius of curvature in the prime vertical
    double rn = _a / (0.25-_eps25*s12+0.249998608869975
      + (0.25-_eps25*s12)/(0.25-_eps25*s12+0.249998608869975));
    // Longitude difference from the central meridian, scaled by cos φ; the easting and northing
    // series are powers of this value.
    double al = (source_lon - _axlon0) * c1;

    // meridional arc length
    double sm = s1*c1*(_poly2b+s12*(_poly3b+s12*(_poly4b+s12*_poly5b)));
    // Arc length from the equator along the meridian: a term linear in latitude plus the periodic
    // part computed on the previous line.
    sm = _a*(_poly1b*source_lat+sm);

    double tn2 = tx*tx;
    double cee = _epps2*c1*c1;
    double al2 = al*al;
    double poly1 = 1.0-tn2+cee;
    double poly2 = 5.0+tn2*(tn2-18.0)+cee*(14.0-tn2*58.0);

    // Easting series up to the fifth power of al, scaled by 0.9996.
    double x = CSCALE*rn*al*(1.0+al2*(CON6*poly1+CON120*al2*poly2));
    x += 500000.0; //Add the false easting

    poly1 = 5.0-tn2+cee*(cee*4.0+9.0);
    poly2 = 61.0+tn2*(tn2-58.0)+cee*(270.0-tn2*330.0);

    double y = CSCALE*(sm+rn*tx*al2*(0.5+al2*(CONST2*poly1+CONST3*al2*poly2)));
    // The hemisphere is chosen from _isNorth, as in XYToLL, so only a southern zone gets the
    // false northing.
    if( !_isNorth ) //southern hemisphere
      y += 10000000.0;

    // Meters are divided by the multiplier here, the inverse of the multiplication at the start of
    // XYToLL, so a round trip returns values in the input units.
    double mult1 = getUnitMultiplier();
    pnt.setX(x/mult1);
    pnt.setY(y/mult1);

    return pnt;
  }

  @Override
  public ILatLonPoint XYToLL(double x, double y, ILatLonPoint pnt)
  {
    if( pnt == null )
      pnt = new LatLonPoint();

    double mult = getUnitMultiplier();

    //First convert x and y so it's in units of meters (some units are in feet)
    //we do "(m - 500000)" later on so make sure the meters x is in meters
    //befor we translate to false easting
    double source_x = x * mult;
    source_x = (source_x - 500000.0) / CSCALE;
    double source_y;

    if( _isNorth )
      source_y = (y * mult) / CSCALE;
    else
      source_y = ((y * mult) - 10000000.0) / CSCALE;

    // The footpoint latitude starts from u = northing / (a times the _poly1b polynomial); the next
    // lines add the periodic correction.
    double u = source_y / _conap ;
    double su = Math.sin(u);
    double cu = Math.cos(u);
    double su2 = su*su;
    // Same central meridian as _axlon0, in radians.
    double xlon0 = (((double)(6*_zone) - 183.0)/ R2D);

    double temp = _polx2b+ su2*(_polx3b+su2*(_polx4b+su2*_polx5b));
    double phi1 = u + su*cu*temp;
    double sp = Math.sin(phi1);
    double cp = Math.cos(phi1);
    double tp = sp/cp;
    double tp2 = tp*tp;
    double sp2 = sp*sp;
    double cp2 = cp*cp;
    // eta2 uses the second eccentricity squared computed in init.
    double eta2 = _epps2*cp2;
    double top = 0.25 - sp2*(_eps2/4.0);
    double rn = _a / (0.25-_eps25*sp2+0.249998608869975
      + (0.25-_eps25*sp2)/(0.25-_eps25*sp2+0.249998608869975));
    double b3 = 1.0 +tp2+tp2+eta2;
    double b4 = 5.0 + tp2*(3.0-9.0*eta2)+eta2*(1.0-4.0*eta2);

    double b5 = 5.0 +tp2*(28.0+24.0*tp2) + eta2*(6.0+8.0*tp2);
    double b6 = 46.0-3.0*eta2+tp2*(-252.0-tp2*90);
    b6 = eta2*(b6 + eta2*tp2*(225.0*tp2-66.0));
    b6 += (61.0+tp2*(90.0+45.0*tp2));

    // Easting relative to the central meridian, measured in prime-vertical radii at the footpoint
    // latitude.
    double d1 = source_x/rn;
    double d2 = d1*d1;
    // Latitude comes from even powers of d1 and longitude from odd powers, both about the
    // footpoint; _con2, _con24 and _con720 already include the 1/(1−e²) factor.
    double latitude = (phi1-tp*top*(d2*(_con2+d2*(-_con24*b4+d2*_con720*b6))));
    double longitude = (xlon0+d1*(1.0+d2*(-CON6*b3+d2*CON120*b5))/cp);

    pnt.setLonLat(longitude*R2D,latitude*R2D);
    return pnt;
  }

  private double lonNormal(double lon, double center)
  {
    // IEEEremainder returns a value in [−180, 180], so the result lies within half a turn of
    // center.
    return center + Math.IEEEremainder(lon - center,360.0);
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append(getProjectionType().name()).append(",");
    sb.append(getUnits()).append(",");
    sb.append(_ellipsoid == null ? "custom" : _ellipsoid.getName()).append(",");
    sb.append(_a).append(",");
    // the string constructor reads inverse flattening, as init takes it
    sb.append(1.0 / _f).append(",");
    sb.append(_zone).append(",");
    sb.append(_isNorth);
    return sb.toString();
  }

  public EarthEllipsoid getEllipsoid()
  {
    return _ellipsoid;
  }

  public double getSemiMajorAxisInMeters()
  {
    return _a;
  }

  public double getEllipsoidInverseFlattening()
  {
    return 1.0/_f;
  }

  public int getZone()
  {
    return _zone;
  }

  public boolean isNorthernHemisphere()
  {
    return _isNorth;
  }

  @Override
  public PROJECTION getProjectionType()
  {
    return PROJECTION.Utm;
  }

  @Override
  public boolean isEqualArea()
  {
    return false;
  }

  @Override
  public boolean equals(Object obj)
  {
    // Ellipsoid names are compared only when both objects have one; otherwise a and f decide, and
    // then zone, hemisphere and the base class equality must all match.
    if (obj instanceof Utm)
    {
      Utm other = (Utm)obj;
      // Objects built from a,f directly have a null ellipsoid and are compared by a and f.
      if(_ellipsoid == null || other._ellipsoid == null
         ? _a == other._a && _f == other._f
         : _ellipsoid.getName().equals(other._ellipsoid.getName()))
        if(_zone == other._zone)
          if(_isNorth == other._isNorth)
            return super.equals(obj);
    }
    return false;
  }

  @Override
  public String getWKT()
  {
    // The unit multiplier and units are read once, when the text is first built.
    if( _wkt == null )
    {
      StringBuilder sb = new StringBuilder();
      sb.append("PROJCS[").append('"').append("UTM_Zone_").append(_zone).append(_isNorth ? "N" : "S").append('"').append(',');
      String ellName = _ellipsoid == null ? "custom" : _ellipsoid.getName();
      sb.append("GEOGCS[").append('"').append(ellName).append('"').append(',');
      sb.append("DATUM[").append('"').append(ellName).append('"').append(',');
      sb.append("SPHEROID[").append('"').append(ellName).append('"').append(',');
      sb.append(_ellipsoid == null ? _a : _ellipsoid.getEquatorRadius()).append(',').append(_ellipsoid == null ? 1.0/_f : 1.0/_ellipsoid.getFlattening()).append(']');
      sb.append(']').append(',').append("PRIMEM[").append('"').append("Greenwich").append('"').append(',');
      sb.append(0.0).append(']').append(',').append("UNIT[").append('"').append("Degree").append('"').append(',');
      sb.append(0.0174532925199433).append(']').append(']').append(',');
      sb.append("PROJECTION[").append('"').append("Transverse_Mercator").append('"').append(']').append(',');
      // The false easting is written as 500000 divided by the unit multiplier, as coordinates
      // are elsewhere.
      sb.append("PARAMETER[").append('"').append("False_Easting").append('"').append(',').append(500000.0/getUnitMultiplier()).append(']').append(',');
      sb.append("PARAMETER[").append('"').append("False_Northing").append('"').append(',').append((_isNorth ? 0.0 : 10000000.0)/getUnitMultiplier()).append(']').append(',');
      // Written as a float, e.g. 15.0 for zone 33, the same value as _axlon0_deg.
      sb.append("PARAMETER[").append('"').append("Central_Meridian").append('"').append(',').append((float)(_zone*6-183)).append(']').append(',');
      sb.append("PARAMETER[").append('"').append("Scale_Factor").append('"').append(',').append(0.9996f).append(']').append(',');
      sb.append("PARAMETER[").append('"').append("Latitude_Of_Origin").append('"').append(',').append(0.0f).append(']').append(',');
      sb.append("UNIT[").append('"').append(getUnits()).append('"').append(',').append(getUnitMultiplier()).append(']');
      sb.append(']');
      _wkt = sb.toString();
    }
    return _wkt;
  }

}
