/*
 * Converts between geographic longitude and latitude in degrees and planar Albers equal-area
 * coordinates on a chosen ellipsoid. Every constructor ends in commonCtor, which fixes the
 * projection parameters and precomputes the cone constants _ns0, _c and _rh; LLToXY and XYToLL
 * then read only those fields. LLToXY and XYToLL share the series helpers msfnz, qsfnz, phi1z,
 * asinz and adjustLong. The class can also describe itself as WKT or as a comma string. A static
 * helper reads Albers parameters from this class or from a Geotools transform to fill an
 * AlbersInfo grid description.
 */
package hec.metvue.util.conversion;

import hec.data.Units;
import hec.heclib.grid.AlbersInfo;
import hec.heclib.grid.GridInfo;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.DateRange;

import java.awt.geom.AffineTransform;

import org.geotools.parameter.Parameter;
import org.geotools.referencing.operation.transform.ConcatenatedTransform;
import org.opengis.parameter.GeneralParameterValue;
import org.opengis.referencing.operation.MathTransform;

public class AlbersEqualArea extends CoordinateBase implements ICoordinateConversion {

    private static final double TWO_PI = 2 * Math.PI;
    private static final double PI_OVER_2 = Math.PI / 2.0;
    private static final double DBLLONG = 4.61168601e18;

    private EarthEllipsoid _ellipsoid;
    private double _phi1;
    private double _phi2;
    private double _lngCentre;
    private double _latCentre;
    private double _falseEast;
    private double _falseNorth;

    /**
     * Scratch values used only while commonCtor runs; they end up holding the sine and cosine of
     * the origin latitude.
     */
    private double _sinRho;
    private double _cosRho;
    /**
     * Holds sin of the first standard parallel, used as the cone constant when both parallels
     * coincide.
     */
    private double _con;
    private double _c;
    /**
     * Cone constant n. Its sign decides the orientation used in XYToLL, and it divides every
     * radius, so it must not be zero.
     */
    private double _ns0;
    /**
     * Radius of the parallel through the origin latitude. A point at that latitude gets northing
     * equal to the false northing.
     */
    private double _rh;
    private double _ms1;
    private double _ms2;
    private double _qs0;
    private double _qs1;
    private double _qs2;
    private String _wkt = null;

    /**
     * Parses a comma list. It finds a token equal to the projection type's name or toString, then
     * reads the next seven tokens as units, lon0, lat0, lat1, lat2, false easting and false
     * northing, plus an optional ellipsoid name. Any parse or index failure, such as a list ending
     * too early, is rethrown as IllegalArgumentException with the input string.
     */
    public AlbersEqualArea(String ctorString) {
        try {
            String[] sParts = ctorString.split(",");
            // A string with no comma is taken as a bare unit name and gets WGS84 with fixed
            // defaults: lon0 -96, lat0 23, parallels 29.5 and 45.5, and zero offsets.
            if (sParts.length != 1) {
                for (int i = 0; i < sParts.length; i++) {
                    if (sParts[i].trim().equalsIgnoreCase(getProjectionType().name())
                            || sParts[i].trim().equalsIgnoreCase(getProjectionType().toString())) {
                        String units = sParts[i + 1];
                        double lon0 = Double.parseDouble(sParts[i + 2]);
                        double lat0 = Double.parseDouble(sParts[i + 3]);
                        double lat1 = Double.parseDouble(sParts[i + 4]) * (180 / Math.PI);
                        double lat2 = Double.parseDouble(sParts[i + 5]) * (180 / Math.PI);
                        double falseEast = Double.parseDouble(sParts[i + 6]);
                        double falseNorth = Double.parseDouble(sParts[i + 7]);
                        EarthEllipsoid ee = null;
                        if (sParts.length > i + 8) {
                            String ellipsiodName = sParts[i + 8];
                            ee = EarthEllipsoid.getType(sParts[i + 8]);
                        }
                        // An ellipsoid name that getType cannot resolve, or no name at all, falls
                        // back to WGS84.
                        if (ee == null) {
                            ee = EarthEllipsoid.WGS84;
                        }
                        commonCtor(ee, lon0, lat0, lat1, lat2, falseEast, falseNorth, units);
                        break;
                    }
                }
            } else {
                commonCtor(EarthEllipsoid.WGS84, -96, 23, 29.5, 45.5, 0, 0, ctorString);
            }
        } catch (Exception ex) {
            throw new IllegalArgumentException(
                    "Cannot constuct a " + this.getClass().getName() + " coordinate converter instance using the constructor argument '"
                            + ctorString + "'. Original error was " + ex.getMessage(),
                    ex);
        }
    }

    // pass in degrees
    public AlbersEqualArea(double lon0, double lat0, double lat1, double lat2, String units) {
        this(EarthEllipsoid.WGS84, lon0, lat0, lat1, lat2, 0.0, 0.0, units);
    }

    // pass in degrees
    public AlbersEqualArea(double lon0, double lat0, double lat1, double lat2, double falseEast, double falseNorth, String units) {
        this(EarthEllipsoid.WGS84, lon0, lat0, lat1, lat2, falseEast, falseNorth, units);
    }

    // pass in degrees
    public AlbersEqualArea(EarthEllipsoid ellipsoid, double lon0, double lat0, double lat1, double lat2, double falseEast, double falseNorth,
            String units) {
        commonCtor(ellipsoid, lon0, lat0, lat1, lat2, falseEast, falseNorth, units);
    }

    /**
     * Stores angles in radians and validates the units. It then computes m and q for each standard
     * parallel and q for the origin latitude, and derives n, C and the origin radius that the
     * point conversions rely on.
     */
    private void commonCtor(EarthEllipsoid ellipsoid, double lon0, double lat0, double lat1, double lat2, double falseEast, double falseNorth,
            String units) {
        _ellipsoid = ellipsoid;
        _phi1 = lat1 * (Math.PI / 180.0);
        _phi2 = lat2 * (Math.PI / 180.0);
        _lngCentre = lon0 * (Math.PI / 180.0);
        _latCentre = lat0 * (Math.PI / 180.0);
        _falseEast = falseEast;
        _falseNorth = falseNorth;

        // Empty or null units are rejected, but only after the geometry fields above have already
        // been assigned.
        if ((units == null || units.isEmpty())) {
            throw new IllegalArgumentException("You must specify a valid unit translation whe using an Albers Equal Area projection");
        }

        // Any of the three metre spellings, in any case, forces a unit multiplier of 1. Exactly
        // "m" or "ft" is stored verbatim; anything else goes through Units.getBestMatch.
        if ("m".equalsIgnoreCase(units) || "meter".equalsIgnoreCase(units) || "meters".equalsIgnoreCase(units)) {
            setUnitMultiplier(1);
        }

        if (units.equals("m") || units.equals("ft")) {
            setUnits(units);
        } else {
            setUnits(Units.getBestMatch(units));
        }

        // Parallels that sum to zero, for example 30 and -30, give equal m values and opposite q
        // values, so n becomes 0. The divisions below would then fail.
        if (Math.abs(_phi1 + _phi2) < 1e-10)
        {
            throw new IllegalArgumentException("Standard parallels must be separate (currently set at " + lat1 + " and " + lat2 + ")");
        }
        _sinRho = Math.sin(_phi1);
        _cosRho = Math.cos(_phi1);
        _con = _sinRho;
        _ms1 = msfnz(_sinRho, _cosRho);
        _qs1 = qsfnz(_sinRho);
        _sinRho = Math.sin(_phi2);
        _cosRho = Math.cos(_phi2);
        _ms2 = msfnz(_sinRho, _cosRho);
        _qs2 = qsfnz(_sinRho);
        _sinRho = Math.sin(_latCentre);
        _cosRho = Math.cos(_latCentre);
        _qs0 = qsfnz(_sinRho);
        // With distinct parallels, n = (m1² − m2²)/(q2 − q1). If the parallels coincide, that
        // ratio is 0/0, so n falls back to sin φ1.
        if (Math.abs(_phi1 - _phi2) > 1e-10)
        {
            _ns0 = (_ms1 * _ms1 - _ms2 * _ms2) / (_qs2 - _qs1);
        } else {
            _ns0 = _con;
        }
        _c = _ms1 * _ms1 + _ns0 * _qs1;
        _rh = ellipsoid.getEquatorRadius() * Math.sqrt(_c - _ns0 * _qs0) / _ns0;
    }

    /**
     * Converts the stored radians back to degrees because the constructor expects degrees. It
     * keeps the current units string.
     */
    @Override
    public ICoordinateConversion clone() {
        return new AlbersEqualArea(_ellipsoid, _lngCentre * (180.0 / Math.PI), _latCentre * (180.0 / Math.PI), _phi1 * (180.0 / Math.PI),
                _phi2 * (180.0 / Math.PI), _falseEast, _falseNorth, this.getUnits());
    }

    /**
     * Compares the ellipsoid, then the angles and offsets with an absolute tolerance of 1e-5. For
     * angles that tolerance is in radians, about 0.00057 degrees.
     */
    public boolean equals(Object other) {
        boolean ok = false;
        if (other instanceof AlbersEqualArea) {
            AlbersEqualArea otherCast = (AlbersEqualArea) other;
            ok = this._ellipsoid.equals(otherCast._ellipsoid) && Math.abs(this._lngCentre - otherCast._lngCentre) < 1e-5
                    && Math.abs(this._latCentre - otherCast._latCentre) < 1e-5 && Math.abs(this._phi1 - otherCast._phi1) < 1e-5
                    && Math.abs(this._phi2 - otherCast._phi2) < 1e-5 && Math.abs(this._falseEast - otherCast._falseEast) < 1e-5
                    && Math.abs(this._falseNorth - otherCast._falseNorth) < 1e-5;
            ok = ok ? super.equals(other) : false; // check linear units
        }
        return ok;
    }

    @Override
    public boolean isEqualArea() {
        return true;
    }

    public double getReferenceLonDeg() {
        return _lngCentre * (180.0 / Math.PI);
    }

    public double getReferenceLatDeg() {
        return _latCentre * (180.0 / Math.PI);
    }

    public double getStandardParallelLowerDeg() {
        return _phi1 * (180.0 / Math.PI);
    }

    public double getStandardParallelUpperDeg() {
        return _phi2 * (180.0 / Math.PI);
    }

    public double getFalseEasting() {
        return _falseEast;
    }

    public double getFalseNorthing() {
        return _falseNorth;
    }

    public String getProjectionName() {
        return "Albers_Equal_Area";
    }

    /**
     * Builds the WKT once and caches it in _wkt; later calls return the cached string. Projection
     * parameters are written as float, and the spheroid gets the inverse flattening.
     */
    public String getWKT() {
         if (_wkt == null){
        StringBuilder sb = new StringBuilder();
        sb.append("PROJCS[\"").append(this.getProjectionName()).append("\",");
        sb.append("GEOGCS[\"").append(_ellipsoid.getName()).append("\",");
        sb.append("DATUM[\"").append(_ellipsoid.getName()).append("\",");
        sb.append("SPHEROID[\"").append(_ellipsoid.getName()).append("\",");
        sb.append(_ellipsoid.getEquatorRadius()).append(",");
        sb.append(1.0 / _ellipsoid.getFlattening()).append("]],");
        sb.append("PRIMEM[\"Greenwich\",0.0],");
        sb.append("UNIT[\"Degree\",0.0174532925199433]],");
        sb.append("PROJECTION[\"Albers\"],");
        sb.append("PARAMETER[\"False_Easting\",").append((float) this.getFalseEasting()).append("],");
        sb.append("PARAMETER[\"False_Northing\",").append((float) this.getFalseNorthing()).append("],");
        sb.append("PARAMETER[\"Central_Meridian\",").append((float) this.getReferenceLonDeg()).append("],");
        sb.append("PARAMETER[\"Standard_Parallel_1\",").append((float) this.getStandardParallelLowerDeg()).append("],");
        sb.append("PARAMETER[\"Standard_Parallel_2\",").append((float) this.getStandardParallelUpperDeg()).append("],");
        sb.append("PARAMETER[\"Latitude_Of_Origin\",").append((float) this.getReferenceLatDeg()).append("],");
        sb.append("UNIT[\"").append(this.getUnits()).append("\",");
        sb.append(this.getUnitMultiplier()).append("]]");
        _wkt = sb.toString();
        }
        return _wkt;
    }

    /**
     * Writes fields in the same order the string constructor reads them: type name, units, lon0,
     * lat0, the two parallels, the offsets and the ellipsoid name.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getProjectionType().name()).append(",");
        sb.append(getUnits()).append(",");
        sb.append(_lngCentre * (180.0 / Math.PI)).append(",");
        sb.append(_latCentre * (180.0 / Math.PI)).append(",");
        sb.append(_phi1).append(",");
        sb.append(_phi2).append(",");
        sb.append(_falseEast).append(",");
        sb.append(_falseNorth).append(",");
        sb.append(_ellipsoid.getName());
        return sb.toString();
    }

    public PROJECTION getProjectionType() {
        return PROJECTION.AlbersEqualArea;
    }

    public IXYPoint LLToXY(double lon, double lat) {
        return LLToXY(lon, lat, null);
    }

    // pass in degrees
    public IXYPoint LLToXY(double lon, double lat, IXYPoint pnt) {
        if (pnt == null) {
            pnt = new XYPoint();
        }
        lon *= (Math.PI / 180.0);
        lat *= (Math.PI / 180.0);
        double rh1;
        double theta;
        double qs = qsfnz(Math.sin(lat));
        rh1 = _ellipsoid.getEquatorRadius() * Math.sqrt(_c - _ns0 * qs) / _ns0;
        theta = _ns0 * adjustLong(lon - _lngCentre);
        double mult = getUnitMultiplier();
        // Projection distances are divided by the unit multiplier before the offsets are added; a
        // multiplier of 2 halves them. XYToLL multiplies by the same value to undo this.
        pnt.setX(rh1 * Math.sin(theta) / mult + _falseEast);
        pnt.setY((_rh - rh1 * Math.cos(theta)) / mult + _falseNorth);
        return pnt;
    }

    public ILatLonPoint XYToLL(double x, double y) {
        return XYToLL(x, y, null);
    }

    // return degrees
    public ILatLonPoint XYToLL(double x, double y, ILatLonPoint pnt) {
        if (pnt == null) {
            pnt = new LatLonPoint();
        }

        double mult = getUnitMultiplier();
        double easting = (x - _falseEast) * mult;
        double northing = (y - _falseNorth) * mult;
        northing = (float) (_rh - northing);
        double con;
        double rh1;
        // When n is negative, both the radius and the atan2 arguments are negated so the angle
        // matches the sign convention used in LLToXY.
        if (_ns0 >= 0.0) {
            rh1 = Math.sqrt(easting * easting + northing * northing);
            con = 1.0;
        } else {
            rh1 = -Math.sqrt(easting * easting + northing * northing);
            con = -1.0;
        }
        double theta = 0.0;
        // At the apex the radius is zero and the angle stays 0.
        if (rh1 != 0.0) {
            theta = Math.atan2((con * easting), (con * northing));
        }
        con = rh1 * _ns0 / _ellipsoid.getEquatorRadius();
        double qs = (_c - con * con) / _ns0;
        double phi;
        if (_ellipsoid.getEccentricity() >= 1.0e-10) {

            // This con equals q at the pole. When |qs| matches it within 1e-10, the latitude is
            // exactly ±90 degrees and phi1z is skipped, since its iteration divides by cos φ.
            con = 1.0 - 0.5 * (1.0 - _ellipsoid.getEccentricitySquared()) * Math.log((1.0 - _ellipsoid.getEccentricity())
                    / (1.0 + _ellipsoid.getEccentricity())) / _ellipsoid.getEccentricity();

            if (Math.abs(Math.abs(con) - Math.abs(qs)) > 1.0E-10) {
                phi = phi1z(qs);
                if (Double.isNaN(phi)) {
                    pnt.setLonLat(0, 0);
                    return pnt;
                }
            } else {
                if (qs >= 0.0) {
                    phi = PI_OVER_2;
                } else {
                    phi = -PI_OVER_2;
                }
            }
        } else {
            phi = phi1z(qs);
            if (Double.isNaN(phi)) {
                pnt.setLonLat(0, 0);
                return pnt;
            }
        }
        // Longitude is the angle divided by n, added to the central meridian and wrapped into ±π
        // before conversion to degrees.
        double lambda = adjustLong(theta / _ns0 + _lngCentre);
        pnt.setLonLat(lambda * (180.0 / Math.PI), phi * (180.0 / Math.PI));
        return pnt;
    }

    /*
     * Function to compute the constant small m which is the radius of a parallel of latitude,
     * phi, divided by the semimajor axis.
     */
    private double msfnz(double sinPhi, double cosPhi) {
        double con1 = _ellipsoid.getEccentricity() * sinPhi;
        return cosPhi / Math.sqrt(1.0 - con1 * con1);
    }

    /*
     * Function to compute the constant small q which is the radius of a parallel of latitude,
     * phi, divided by the semimajor axis.
     */
    private double qsfnz(double sinPhi) {
        if (_ellipsoid.getEccentricity() > 1.0e-7) {
            double con1 = _ellipsoid.getEccentricity() * sinPhi;
            return (1.0 - _ellipsoid.getEccentricity() * _ellipsoid.getEccentricity())
                    * (sinPhi / (1.0 - con1 * con1) - (0.5 / _ellipsoid.getEccentricity()) * Math.log((1.0 - con1) / (1.0 + con1)));
        }
        return 2.0 * sinPhi;
    }

    /*
     * Function to return a longitude value that fits within the -180 - +180 range.
     */

    private double adjustLong(double origLng) {
        long count = 0;
        double lng = origLng;

        while (Math.abs(lng) > Math.PI) {
            if ((long) Math.abs(lng / Math.PI) < 2) {
                lng -= (lng < 0) ? -TWO_PI : TWO_PI;
            } else if ((long) Math.abs(lng / TWO_PI) < Long.MAX_VALUE) {
                lng -= ((long) (lng / TWO_PI) * (TWO_PI));
            } else if ((long) Math.abs(lng / 5.795215566461698E19) < Long.MAX_VALUE) {
                lng -= ((long) (lng / 5.795215566461698E19) * 5.795215566461698E19);
            } else if ((long) Math.abs(lng / 2.897607777935765E19) < Long.MAX_VALUE) {
                lng -= ((long) (lng / 2.897607777935765E19) * 2.897607777935765E19);
            } else {
                lng -= (lng < 0) ? -TWO_PI : TWO_PI;
            }
            count++;
            if (count > 4) {
                break;
            }
        }

        return lng;
    }

    /*
     * Function to compute latitude, phi1, for the inverse of the Albers Equal Area projection.
     */

    private double phi1z(double qs) {
        double sinpi;
        double cospi;
        double con1;
        double com;
        double dphi;
        double phi = asinz(0.5 * qs);
        if (_ellipsoid.getEccentricity() < 1.0e-10) {
            return phi;
        }

        for (int i = 1; i <= 25; i++) {
            sinpi = Math.sin(phi);
            cospi = Math.cos(phi);
            con1 = _ellipsoid.getEccentricity() * sinpi;
            com = 1.0 - con1 * con1;
            dphi = 0.5 * com * com / cospi * (qs / (1.0 - _ellipsoid.getEccentricitySquared()) - sinpi / com
                    + 0.5 / _ellipsoid.getEccentricity() * Math.log((1.0 - con1) / (1.0 + con1)));
            phi = phi + dphi;
            if (Math.abs(dphi) <= 1.0e-7) {
                return phi;
            }
        }
        return Double.NaN;
    }

    /**
     * Clamps the argument to [−1, 1] so that rounding just past ±1 gives ±π/2 instead of NaN from
     * Math.asin.
     */
    private double asinz(double origCon) {
        double con1 = origCon;
        if (Math.abs(con1) > 1.0) {
            if (con1 > 1.0) {
                con1 = 1.0;
            } else {
                con1 = -1.0;
            }
        }
        return Math.asin(con1);
    }

    /**
     * Same as the longer overload, with NaN default scales; a converter that supplies no scale
     * then yields null.
     */
    public static AlbersInfo constructAlbersInfoFromProjection(ICoordinateConversion cc, MinMaxBox mmb, String zUnits, DateRange timespan,
            int dataType) {
        return constructAlbersInfoFromProjection(cc, mmb, zUnits, timespan, Double.NaN, Double.NaN, dataType);
    }

    /**
     * Collects the central meridian, the origin latitude, the parallels, the offsets and the x and
     * y scales, then fills an AlbersInfo covering the box. It returns null when any value stays
     * NaN or the two scales differ by more than 1e-6. timespan and mmb must be non-null.
     */
    public static AlbersInfo constructAlbersInfoFromProjection(ICoordinateConversion cc, MinMaxBox mmb, String zUnits, DateRange timespan,
            double defaultScaleX, double defaultScaleY, int dataType) {
        double centralMeridian = Double.NaN;
        double latitudeOfOrigin = Double.NaN;
        double falseEast = Double.NaN;
        double falseNorth = Double.NaN;
        double standardParallel1 = Double.NaN;
        double standardParallel2 = Double.NaN;
        double scaleX = defaultScaleX;
        double scaleY = defaultScaleY;
        // For this class, both scales come from the unit multiplier.
        if (cc instanceof AlbersEqualArea) {
            AlbersEqualArea ccAea = (AlbersEqualArea) cc;
            centralMeridian = ccAea.getReferenceLonDeg();
            latitudeOfOrigin = ccAea.getReferenceLatDeg();
            falseEast = ccAea.getFalseEasting();
            falseNorth = ccAea.getFalseNorthing();
            standardParallel1 = ccAea.getStandardParallelLowerDeg();
            standardParallel2 = ccAea.getStandardParallelUpperDeg();
            scaleX = ccAea.getUnitMultiplier();
            scaleY = ccAea.getUnitMultiplier();
        } else {
            try {
                if (cc instanceof GeotoolsCoordinateConverter) {
                    GeotoolsCoordinateConverter ccgt = (GeotoolsCoordinateConverter) cc;
                    MathTransform mt = ccgt.getLL2XYTransformer();
                    // A concatenated transform is read as the Albers projection followed by an
                    // affine scaling. The projection's parameters are matched by lower-cased name,
                    // and unknown names are ignored.
                    if (mt instanceof ConcatenatedTransform) {
                        ConcatenatedTransform ct = (ConcatenatedTransform) mt;
                        if (ct.transform1 instanceof org.geotools.referencing.operation.projection.AlbersEqualArea) {
                            org.geotools.referencing.operation.projection.AlbersEqualArea t = (org.geotools.referencing.operation.projection.AlbersEqualArea) ct.transform1;
                            for (GeneralParameterValue value : t.getParameterValues().values()) {
                                if (value instanceof Parameter) {
                                    Parameter p = (Parameter) value;
                                    switch (p.getDescriptor().getName().getCode().toLowerCase()) {
                                    case "central_meridian":
                                        centralMeridian = p.doubleValue();
                                        break;
                                    case "latitude_of_origin":
                                        latitudeOfOrigin = p.doubleValue();
                                        break;
                                    case "standard_parallel_1":
                                        standardParallel1 = p.doubleValue();
                                        break;
                                    case "standard_parallel_2":
                                        standardParallel2 = p.doubleValue();
                                        break;
                                    case "false_easting":
                                        falseEast = p.doubleValue();
                                        break;
                                    case "false_northing":
                                        falseNorth = p.doubleValue();
                                        break;
                                    default:
                                    }
                                }
                            }
                            if (ct.transform2 instanceof AffineTransform) {
                                AffineTransform at = (AffineTransform) ct.transform2;
                                // When the affine transform's type is not exactly a uniform scale,
                                // the scales become the reciprocals of its scale factors, so a
                                // factor of 0.5 gives 2.
                                if (at.getType() != AffineTransform.TYPE_UNIFORM_SCALE) {
                                    scaleX = 1 / at.getScaleX();
                                    scaleY = 1 / at.getScaleY();
                                }
                            }
                        }
                    } else {
                        if (mt instanceof org.geotools.referencing.operation.projection.AlbersEqualArea) {
                            org.geotools.referencing.operation.projection.AlbersEqualArea t = (org.geotools.referencing.operation.projection.AlbersEqualArea) mt;
                            for (GeneralParameterValue value : t.getParameterValues().values()) {
                                if (value instanceof Parameter) {
                                    Parameter p = (Parameter) value;
                                    switch (p.getDescriptor().getName().getCode().toLowerCase()) {
                                    case "central_meridian":
                                        centralMeridian = p.doubleValue();
                                        break;
                                    case "latitude_of_origin":
                                        latitudeOfOrigin = p.doubleValue();
                                        break;
                                    case "standard_parallel_1":
                                        standardParallel1 = p.doubleValue();
                                        break;
                                    case "standard_parallel_2":
                                        standardParallel2 = p.doubleValue();
                                        break;
                                    case "false_easting":
                                        falseEast = p.doubleValue();
                                        break;
                                    case "false_northing":
                                        falseNorth = p.doubleValue();
                                        break;
                                    default:
                                    }
                                }
                            }
                        }
                        
                    }
                }
            } catch (Exception e) {
            }
        }
        if (Double.isNaN(falseEast) || Double.isNaN(falseNorth) || Double.isNaN(centralMeridian) || Double.isNaN(latitudeOfOrigin)
                || Double.isNaN(standardParallel1) || Double.isNaN(standardParallel2) || Double.isNaN(scaleX) || Double.isNaN(scaleY)) {
            return null;
        }
        // differing x and y scales are not supported
        if (Math.abs(scaleX - scaleY) > 1.0E-6) {
            return null;
        }
        String projectionUnits;
        // A units string of the form "M*2" splits into the unit name "M" and a scale of 2, which
        // replaces scaleX as the cell size. A bare "M" is then renamed "METERS".
        if (cc.getUnits().contains("*")) {
            String[] unitParts = cc.getUnits().split("\\*");
            scaleX = Float.valueOf(unitParts[1]).floatValue();
            projectionUnits = unitParts[0].toUpperCase();
        } else {
            projectionUnits = cc.getUnits().toUpperCase();
        }
        if (projectionUnits.equalsIgnoreCase("M")) {
            projectionUnits = "METERS";
        }

        AlbersInfo ai = new AlbersInfo();
        ai.setCentralMeridian((float) centralMeridian);
        ai.setLatitudeOfProjectionOrigin((float) latitudeOfOrigin);
        ai.setStandardParallels((float) standardParallel1, (float) standardParallel2);
        ai.setFalseEastingAndNorthing((float) falseEast, (float) falseNorth);
        // The box is widened to whole numbers. For example, min (10.4, 20.6) and max (30.2, 40.1)
        // give origin (10, 20) with width 21 and height 21.
        double minX = Math.floor(mmb.min().getX());
        double minY = Math.floor(mmb.min().getY());
        double maxX = Math.ceil(mmb.max().getX());
        double maxY = Math.ceil(mmb.max().getY());
        ai.setCellInfo((int) minX, (int) minY, (int) (maxX - minX), (int) (maxY - minY), (float) scaleX);
        ai.setCoordOfGridCellZero(0, 0);
        // The datum is always set to NAD83 from GridInfo, whatever ellipsoid the converter uses.
        ai.setProjectionDatum(GridInfo.getNad83());
        ai.setProjectionUnits(projectionUnits);
        ai.setDataUnits(zUnits);
        ai.setDataType(dataType);
        ai.setGridTimes(timespan.getStartDate(), timespan.getEndDate());
        return ai;

    }

}
