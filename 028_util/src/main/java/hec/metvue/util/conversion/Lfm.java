/*
 * Converts between longitude/latitude and the Limited Fine Mesh grid, a north-polar stereographic
 * projection on a sphere of radius 6371.2 km whose coordinates are grid-cell indices. A fraction
 * divides the 190.5 km base mesh; the default 40 gives 4762.5 m cells. Every constructor ends in
 * commonCtor, which derives the pole position and the projection scale from the fraction, and
 * LLToXY and XYToLL use those derived fields. Static helpers recognize an equivalent Geotools
 * transform, map a cell size in meters to a fraction, and build HrapInfo descriptions of empty
 * grids, which accept only fraction 40.
 */
package hec.metvue.util.conversion;

import hec.heclib.grid.HrapInfo;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.DateRange;

import java.awt.geom.AffineTransform;

import org.geotools.parameter.Parameter;
import org.geotools.referencing.operation.projection.PolarStereographic;
import org.geotools.referencing.operation.transform.ConcatenatedTransform;
import org.opengis.parameter.GeneralParameterValue;
import org.opengis.referencing.operation.MathTransform;

public class Lfm extends CoordinateBase implements ICoordinateConversion
{
  public static final double MESHLEN = 190.5;
  public static final double EARTHRADIUSMETERSLFM = 6371200;
  public static final double XPOLE = 11;  // False Easting
  public static final double YPOLE = 41;  // False Northing
  public static final double STDLON = 105; // Central Meridian
  public static final double STDLAT = 60; // Standard parallel 1 (true scale)

  private double _fraction = 40; // 1/40 is 4-km

  private double _meshLen;  // kM
  private double _xpole;  // False Easting
  private double _ypole;  // False Northing
  private double _re;  // Scale Factor
  private double _gi;

  private String _wkt = null;

  public Lfm() //uses default 40 (4762.5m cell dim)
  {
    super();
    commonCtor();
  }

  /**
   * Expects the layout written by toString, "Lfm,<units>,<fraction>", e.g. "Lfm,m*4762.5,40.0".
   * The fraction is read two parts after the matching name, and if no part matches, the default 40
   * stays. A missing fraction part or an unparsable number becomes an IllegalArgumentException.
   */
  public Lfm(String s)
  {
    try
    {
      String[] sParts = s.split(",");
      for(int i=0; i< sParts.length; ++i)
      {
        if (sParts[i].trim().equalsIgnoreCase(getProjectionType().name()) ||
                sParts[i].trim().equalsIgnoreCase(getProjectionType().toString()))
        {
          setUnits(null); //units are fixed as meters
          _fraction = Double.parseDouble(sParts[i + 2]);
          break;
        }
      }
      commonCtor();
    }
    catch(Exception ex)
    {
      throw new IllegalArgumentException("Cannot constuct a " + getClass().getName()
              + " coordinate converter instance using the constructor argument '" + s + "'."
              + " Original error was " + ex.getMessage(), ex);
    }
  }

  public Lfm(double fraction)
  {
    _fraction = fraction;
    commonCtor();
  }

  /**
   * Must run after _fraction is set, since every derived field depends on it. For 40: _meshLen is
   * 4.7625 km, _xpole 401, _ypole 1601, and _re about 2496 cells, that is, the Earth radius in km
   * times (1 + sin 60°) divided by the mesh length.
   */
  private void commonCtor()
  {
    _meshLen = MESHLEN/_fraction;
    _xpole = _fraction*(XPOLE-1)+1;
    _ypole = _fraction*(YPOLE-1)+1;
    _re = (EARTHRADIUSMETERSLFM/1000.0) * (1 + Math.sin(STDLAT * D2R)) / _meshLen;
    _gi = (EARTHRADIUSMETERSLFM/1000.0) * (1 + Math.sin(STDLAT * D2R)) / _meshLen;
    // _gi ends up as _re squared, the term XYToLL compares squared pole distances against.
    _gi *= _gi;
  }

  @Override
  public ICoordinateConversion clone(){return new Lfm(_fraction);}

  @Override
  public IXYPoint LLToXY(double lon, double lat, IXYPoint pnt)
  {
    if (pnt == null)
      pnt = new XYPoint();

    // Longitudes are negated so west is positive. The 180 - STDLON shift makes the 105° W meridian
    // point straight down from the pole: at lon -105, lonrad is pi, so x stays at _xpole and y
    // decreases.
    lon *= -1.0;
    double latrad = lat * D2R;
    double lonrad = (lon + 180.0 - STDLON) * D2R;
    // Distance from the pole in cells. It is 0 at the North Pole, so the pole lands on (_xpole,
    // _ypole); at 60° N it is about 0.268 times _re, about 669 cells for fraction 40.
    double r = _re * Math.cos(latrad) / (1 + Math.sin(latrad));
    pnt.setX( (r * Math.sin(lonrad) + _xpole));
    pnt.setY(( r * Math.cos(lonrad) + _ypole));
    return pnt;
  }

  @Override
  public ILatLonPoint XYToLL(double lfmx, double lfmy, ILatLonPoint pnt)
  {
    if (pnt == null)
      pnt = new LatLonPoint();

    double x = lfmx - _xpole;
    double y = lfmy - _ypole;
    double angle, lon;
    double lat, rr = x * x + y * y;

    // Recovers the longitude from the bearing around the pole, with angle normalized to [0, 360).
    // A point straight below the pole gives 270, so lon = 375 - 270 = 105, which is negated to
    // -105.
    angle = Math.atan2(y, x) * R2D;
    if(angle < 0)
        angle = angle + 360;
    lon = 270 + STDLON - angle;
    if (lon < 0.0) lon += 360.0;
    else if (lon > 360.0) lon -= 360.0;

    lon *= -1.0;
    // Inverts r = _re*cos(lat)/(1+sin(lat)): with t = r/_re, sin(lat) = (1 - t²)/(1 + t²), so rr =
    // 0 gives 90°.
    lat = Math.asin((_gi - rr) / (_gi + rr)) * R2D;

    pnt.setLonLat(lon,lat);
    return pnt;
  }

  /**
   * equals
   *
   * @param other Object
   * @return boolean
   */
  public boolean equals(Object other)
  {
    if (other instanceof Lfm)
    {
      Lfm otherCast = (Lfm)other;
      // Equality uses only the fraction, compared exactly.
      if (this._fraction == otherCast._fraction)
        return true;
    }
    return false;

  }

  /**
   * Returns a comma-delimited string of parameters used to construct an instance of this type:
   * the projection name, the units and the LFM fraction.
   */
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append(getProjectionType().name()).append(",");
    sb.append(getUnits() == null ? "" : getUnits()).append(",");
    sb.append(_fraction);
    return sb.toString();
  }

  public double getFraction(){return _fraction;}

  /**
   * For fraction 40 this is 190.5e3/40 = 4762.5 m, the same value getUnitMultiplier returns and
   * getUnits shows as "m*4762.5".
   */
  public double getCellSizeInMeters(){ return getCellSizeInMeters(_fraction); }

  public static double getCellSizeInMeters(double fraction)
  {
    return  1000*MESHLEN /fraction;
  }

  @Override
  public PROJECTION getProjectionType()
  {
    return PROJECTION.Lfm;
  }

  @Override
  public boolean isEqualArea()
  {
    return false;
  }

  public double getUnitMultiplier()
  {
    return MESHLEN*1e3/_fraction;
  }

  public String getUnits()
  {
    return "m*" + getUnitMultiplier();
  }

  @Override
  public String getWKT()
  {
    // Built once and cached; the fraction is only assigned in constructors, so the cached text
    // stays current. False easting and northing are written in grid cells (401 and 1601 for
    // fraction 40), while the linear unit is the cell size in meters.
    if (_wkt == null)
    {
      StringBuilder sb = new StringBuilder();
      sb.append("PROJCS[\"").append("1/" + _fraction + " LFM").append("\",");
      sb.append("GEOGCS[\"").append("NOT SPECIFIED").append("\",");
      sb.append("DATUM[\"").append("SPHERE").append("\",");
      sb.append("SPHEROID[\"").append("SPHERE").append("\",");
      sb.append((float)EARTHRADIUSMETERSLFM).append(",").append(0f).append("]],");
      sb.append("PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\",0.0174532925199433]],");
      sb.append("PROJECTION[\"Stereographic_North_Pole\"],");
      sb.append("PARAMETER[\"False_Easting\",").append(_fraction * (XPOLE - 1) + 1).append("],");
      sb.append("PARAMETER[\"False_Northing\",").append(_fraction * (YPOLE - 1) + 1).append("],");
      sb.append("PARAMETER[\"Central_Meridian\",").append(-1*STDLON).append("],");
      sb.append("PARAMETER[\"Standard_Parallel_1\",").append(STDLAT).append("],");
      sb.append("PARAMETER[\"Scale_Factor\",").append(1).append("],");
      sb.append("UNIT[\"").append(getUnitMultiplier()).append(" meters").append("\",").append(getUnitMultiplier()).
              append("]]");
      _wkt = sb.toString();
    }
    return _wkt;
  }

  /**
   * Returns the LFM fraction if the given coordinate converter represents an LFM projection,
   * otherwise NaN.
   */
  public static double isLfmProjection(ICoordinateConversion cc)
  {
    // Returns NaN unless the converter is an Lfm, or a Geotools converter whose transform is a
    // polar stereographic step followed by an affine step. Any exception during inspection also
    // yields NaN.
    if (cc instanceof Lfm)
      return ((Lfm)cc)._fraction;

    try
    {
      double falseEast = Double.NaN;
      double falseNorth = Double.NaN;
      double semiMajor = Double.NaN;
      double semiMinor = Double.NaN;
      double centralMeridian = Double.NaN;
      double standardParallel1 = Double.NaN;
      double scaleFactor = Double.NaN;
      if (cc instanceof GeotoolsCoordinateConverter)
      {
        GeotoolsCoordinateConverter ccgt = (GeotoolsCoordinateConverter) cc;
        MathTransform mt = ccgt.getLL2XYTransformer();
        if(mt instanceof ConcatenatedTransform)
        {
          ConcatenatedTransform ct = (ConcatenatedTransform) mt;
          if (!(ct.transform1 instanceof PolarStereographic))
            return Double.NaN;
          PolarStereographic t = (PolarStereographic) ct.transform1;

          // The spheroid axes, central meridian -105, standard parallel 60 and scale factor 1 must
          // each match within 1e-6; a mismatch returns NaN at once.
          for(GeneralParameterValue value : (t.getParameterValues().values()))
            if (value instanceof Parameter)
            {
              Parameter p = (Parameter) value;
              switch (p.getDescriptor().getName().getCode().toLowerCase())
              {
                case "semi_major":
                  semiMajor = p.doubleValue();
                  if (Math.abs(semiMajor - EARTHRADIUSMETERSLFM) > 1e-6)
                    return Double.NaN;
                break;
                case "semi_minor":
                  semiMinor = p.doubleValue();
                  if (Math.abs(semiMinor - EARTHRADIUSMETERSLFM) > 1e-6)
                    return Double.NaN;
                  break;
                case "central_meridian":
                  centralMeridian = p.doubleValue();
                  if (Math.abs(centralMeridian + STDLON) > 1e-6)
                    return Double.NaN;
                break;
                case "standard_parallel_1":
                  standardParallel1 = p.doubleValue();
                  if (Math.abs(standardParallel1 - STDLAT) > 1e-6)
                    return Double.NaN;
                break;
                case "scale_factor":
                  scaleFactor = p.doubleValue();
                  if (Math.abs(scaleFactor - 1) > 1e-6)
                    return Double.NaN;
                break;
                case "false_easting":
                  falseEast = p.doubleValue();
                break;
                case "false_northing":
                  falseNorth = p.doubleValue();
                break;
              }
            }
          // All seven parameters must have been seen; any still NaN means the projection is not
          // the LFM one.
          if (Double.isNaN(falseEast) || Double.isNaN(falseNorth) || Double.isNaN(semiMajor) ||
                  Double.isNaN(semiMinor) || Double.isNaN(centralMeridian) || Double.isNaN(standardParallel1)
                  || Double.isNaN(scaleFactor))
            return Double.NaN;

          if (!(ct.transform2 instanceof AffineTransform))
            return Double.NaN;
          AffineTransform at = (AffineTransform) ct.transform2;
          if (at.getType() != AffineTransform.TYPE_UNIFORM_SCALE)
            return Double.NaN;
          double scaleX = at.getScaleX();
          double scaleY = at.getScaleY();
          if (Math.abs(scaleX - scaleY) > 1e-6) //sanity check
            return Double.NaN;

          // The affine step scales meters to cells, so for 4762.5 m cells scaleX is 1/4762.5 and
          // the fraction comes out as 190500/4762.5 = 40.
          double lfmFraction = 1e3 * MESHLEN * scaleX;
          // Expected false origin in cells, 401 and 1601 for fraction 40. The checks below require
          // the meter-valued false easting and northing to be these times the cell size, e.g. 401
          // × 4762.5 = 1909762.5 m.
          double computedFalseEast = lfmFraction * (XPOLE - 1) + 1;
          double computedFalseNorth = lfmFraction * (YPOLE - 1) + 1;

          // The false easting/northing (in meters) must match the grid offsets scaled by the cell size
          if (Math.abs(falseEast/computedFalseEast - MESHLEN*1e3/lfmFraction) > 1e-6)
          {
            return Double.NaN;
          }
          if (Math.abs(falseNorth/computedFalseNorth - MESHLEN*1e3/lfmFraction) > 1e-6)
          {
            return Double.NaN;
          }
          return lfmFraction;
        }
      }
    }
    catch (Exception e)
    {
    }
    return Double.NaN;
  }

  /**
   * Uses info needed to construct an HrapInfo to construct an HrapInfo that represents an empty grid.
   * @param mmb The min/max bounding box of the grid in grid cell units
   * @param zUnits The z-units of the grid
   * @return HrapInfo
   */
  public static HrapInfo constructHrapInfoFromInfo(double fraction, MinMaxBox mmb, String zUnits, DateRange timespan,
                                           int dataType)
  {
    // NaN, as returned by isLfmProjection for a non-LFM converter, gives null. Any fraction other
    // than 40 is rejected.
    if (Double.isNaN(fraction))
      return null;

    if (fraction != 40)
      throw new IllegalArgumentException("Dss grids currently do not support HRAP grids that aren't at 4762.5m resolution.");
    double cellSize = getCellSizeInMeters(fraction);

    HrapInfo hri = new HrapInfo();
    // The origin is the rounded minimum corner and the counts are the rounded extents: min (100,
    // 200) and max (350, 480) give origin 100, 200 with 250 by 280 cells of 4762.5 m. The timespan
    // must be non-null.
    hri.setCellInfo((int)Math.round(mmb.min().getX()), (int)Math.round(mmb.min().getY()),
            (int)Math.round(mmb.max().getX() - mmb.min().getX()),
            (int)Math.round(mmb.max().getY() - mmb.min().getY()), (float)cellSize);
    hri.setDataUnits(zUnits);
    hri.setDataType(dataType);
    hri.setGridTimes(timespan.getStartDate(), timespan.getEndDate());
    return hri;
  }

  /**
   * Rounds the box to the LFM grid of the given cell size and builds an HrapInfo for an empty grid.
   */
  public static HrapInfo makeSkeletonHrapInfo(MinMaxBoxLL mmbLL, double gridSize, String zUnits, DateRange timespan,
                                              int dataType)
  {
    Lfm lfm = getLfm(gridSize);
    // The box is snapped in LFM cell coordinates with step 1 in both axes and offset 0.5, then
    // passed to the MinMaxBox overload.
    MinMaxBox mmb = mmbLL.roundToStepSizeInGivenCoodinateSystem(true, true, lfm, new XYPoint(1, 1),
            new XYPoint(0.5, 0.5));

    return makeSkeletonHrapInfo(mmb, gridSize, zUnits, timespan, dataType);
  }

  /**
   * Uses info needed to construct an HrapInfo to construct an HrapInfo that represents an empty grid.
   * @param mmb The min/max bounding box of the grid in HRAP units.
   * @param gridSize The cell size in meters
   * @param zUnits The z-units of the grid
   * @return HrapInfo
   */
  public static HrapInfo makeSkeletonHrapInfo(MinMaxBox mmb, double gridSize, String zUnits, DateRange timespan,
                                              int dataType)
  {
    // Goes through getLfm, so the cell size is first rounded to a fraction; any size that does not
    // round to 40 throws in constructHrapInfoFromInfo.
    return constructHrapInfoFromInfo(getLfm(gridSize).getFraction(), mmb, zUnits, timespan, dataType);
  }

  public static double getLfmDivisor(double gridSize)
  {
    // Example: 4762.5 m gives exactly 40, 4800 m gives 39.6875, which rounds to 40, and 2381.25 m
    // gives 80.
    return Math.round(190.5e3/gridSize); //Important to round to the nearest multiple because otherwise we risk loosing precision
    //getCellSizeInMeters reverses this action by dividing by the LFM fraction.
  }

   //See getLfmDivisor for detailed comments regarding the rounding operation...
  public static Lfm getLfm(double gridSize)
  {
    // Builds a new converter on each call; the fraction is always a whole number because of the
    // rounding in getLfmDivisor.
    return new Lfm(getLfmDivisor(gridSize));
  }

}
