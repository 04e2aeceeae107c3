/*
 * Projects between longitude/latitude in degrees and X/Y on a sphere with the stereographic
 * projection centred on a tangent point, scaled and shifted by false easting and northing. Every
 * numeric constructor ends in commonCtor, which checks the units and caches the origin in radians,
 * its sine and cosine, and the radius expressed in projection units. LLToXY and XYToLL read only
 * these cached values and the false offsets. toString writes the fields in the order the String
 * constructor reads them, and getWKT describes the same setup as well-known text, built on first
 * request and kept.
 */
package hec.metvue.util.conversion;

import hec.data.Units;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.XYPoint;

/**
 * This implements the stereographic conversion.
 */
public class Stereographic extends CoordinateBase implements ICoordinateConversion
{
	/**
	 * Tolerance used for the antipode test in radians and for points at the centre in projection
	 * units.
	 */
	private static final double EPSILON = 1.0e-6;

	private double _tangentialLon;
	private double _tangentialLat;
	private double _falseEasting;
	private double _falseNorthing;
	/**
	 * Sphere radius times scale, divided by the unit multiplier so that results are in the chosen
	 * units rather than meters.
	 */
	private double _convFact;
	private double _scale;
	private double _tangentialLonRad;
	private double _tangentialLatRad;
	private double _sinTangentialLat;
	private double _cosTangentialLat;
	private String _wkt = null;

	public Stereographic(double tangentialLon, double tangentialLat, String units)
	{
		this(tangentialLon, tangentialLat, 1.0, units);
	}

	public Stereographic(double tangentialLon, double tangentialLat, double scale, String units)
	{
		this(tangentialLon, tangentialLat, scale, 0, 0, units);
	}

	@Override
	public ICoordinateConversion clone()
	{
		return new Stereographic(_tangentialLon, _tangentialLat, _scale, _falseEasting, _falseNorthing, getUnits());
	}

	/**
	 * Scans the comma-separated text for the projection-type token and reads units, tangent
	 * longitude, tangent latitude, scale, false easting and false northing from the six fields
	 * after it, the order toString writes. Parse errors and bad units inside the scan are rethrown
	 * as IllegalArgumentException, and the check after the loop rejects text that set no units.
	 */
	public Stereographic(String s)
	{
		try
		{
			String[] sParts = s.split(",");
			for (int i = 0; i < sParts.length; i++)
			{
				if (sParts[i].trim().equalsIgnoreCase(this.getProjectionType().name())
						|| sParts[i].trim().equalsIgnoreCase(this.getProjectionType().toString()))
				{
					this.setUnits(Units.getBestMatch(sParts[i + 1]));
					_tangentialLon = Double.parseDouble(sParts[i + 2]);
					_tangentialLat = Double.parseDouble(sParts[i + 3]);
					_scale = Double.parseDouble(sParts[i + 4]);
					_falseEasting = Double.parseDouble(sParts[i + 5]);
					_falseNorthing = Double.parseDouble(sParts[i + 6]);
					commonCtor();
					break;
				}
			}
		}
		catch (Exception ex)
		{
			throw new IllegalArgumentException(
					"Cannot constuct a " + this.getClass().getName() + " coordinate converter instance using the " + "constructor argument '" + s
							+ "'. Original error was " + ex.getMessage(), ex);
		}
		if (getUnits() == null || getUnits().isEmpty())
		{
			throw new IllegalArgumentException("You must specify a valid unit translation whe using a stereographic projection");
		}
	}

	public Stereographic(double tangentialLon, double tangentialLat, double scale, double falseEasting, double falseNorthing, String units)
	{
		_tangentialLon = tangentialLon;
		_tangentialLat = tangentialLat;
		_falseEasting = falseEasting;
		_falseNorthing = falseNorthing;
		_scale = scale;
		// Units are matched to a known name before commonCtor uses them for the radius conversion.
		this.setUnits(Units.getBestMatch(units));
		commonCtor();
	}

	/**
	 * Must run after the units and origin fields are set, since the cached trigonometry and
	 * _convFact derive from them and are not recomputed later.
	 */
	private void commonCtor()
	{
		if (getUnits() == null || getUnits().isEmpty())
		{
			throw new IllegalArgumentException("You must specify a valid unit translation whe using a stereographic projection");
		}
		_tangentialLonRad = _tangentialLon * D2R;
		_tangentialLatRad = _tangentialLat * D2R;
		_sinTangentialLat = Math.sin(_tangentialLatRad);
		_cosTangentialLat = Math.cos(_tangentialLatRad);
		// Earth equatorial radius in meters
		_convFact = _scale * EARTHRADIUSINMETERS / this.getUnitMultiplier();
	}

	@Override
	public IXYPoint LLToXY(double lon, double lat, IXYPoint pnt)
	{
		// A null pnt gets a new point; otherwise the caller's point is filled and returned.
		if (pnt == null) pnt = new XYPoint();
		lon *= D2R;
		lat *= D2R;

		// avoid the antipode of the tangent point
		if (Math.abs(lat + _tangentialLatRad) <= EPSILON)
		{
			lat = -_tangentialLatRad * 0.999999;
		}

		double k;
		final double sdLon = Math.sin(lon - _tangentialLonRad);
		final double cdLon = Math.cos(lon - _tangentialLonRad);
		final double sinLat = Math.sin(lat);
		final double cosLat = Math.cos(lat);

		// k is the radial scale. At the tangent point the denominator is 1 + sin² + cos² = 2, so k
		// equals _convFact and X and Y reduce to the false offsets.
		k = 2.0 * _convFact / (1.0 + _sinTangentialLat * sinLat + _cosTangentialLat * cosLat * cdLon);

		pnt.setX(k * cosLat * sdLon + _falseEasting);

		pnt.setY(k * (_cosTangentialLat * sinLat - _sinTangentialLat * cosLat * cdLon) + _falseNorthing);

		return pnt;
	}

	@Override
	public ILatLonPoint XYToLL(double x, double y, ILatLonPoint pnt)
	{
		if (pnt == null) pnt = new LatLonPoint();
		double lam, phi;

		x -= _falseEasting;
		y -= _falseNorthing;

		// rho is the distance from the centre, and c is the angular distance on the sphere that it
		// corresponds to, inverting the 2R·tan(c/2) spacing of the forward projection.
		final double rho = Math.sqrt(x * x + y * y);
		final double c = 2.0 * Math.atan2(rho, 2.0 * _convFact);
		final double sinc = Math.sin(c);
		final double cosc = Math.cos(c);

		// At the centre the asin term would divide by zero, so the tangent latitude is used
		// directly.
		if (Math.abs(rho) < EPSILON)
			phi = _tangentialLatRad;
		else
			phi = Math.asin(cosc * _sinTangentialLat + y * sinc * _cosTangentialLat / rho);

		if (Math.abs(x) < EPSILON && Math.abs(y) < EPSILON)
			lam = _tangentialLonRad;
		else if (Math.abs(_cosTangentialLat) < EPSILON)
			lam = _tangentialLonRad + Math.atan2(x, (_tangentialLatRad > 0.0 ? -y : y));
		else
			lam = _tangentialLonRad + Math.atan2(x * sinc, rho * _cosTangentialLat * cosc - y * sinc * _sinTangentialLat);
		pnt.setLonLat(Math.toDegrees(lam), Math.toDegrees(phi));
		return pnt;
	}

	@Override
	public boolean equals(Object other)
	{
		if (other instanceof Stereographic)
		{
			Stereographic otherCast = (Stereographic) other;
			// Scale and units enter only through _convFact, so this comparison covers their
			// combined effect.
			if ((_tangentialLon == otherCast._tangentialLon) && (_tangentialLat == otherCast._tangentialLat) && (_falseEasting == otherCast._falseEasting)
					&& (_falseNorthing == otherCast._falseNorthing) && (_convFact == otherCast._convFact))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(getProjectionType().name()).append(",");
		sb.append(this.getUnits()).append(",");
		sb.append(_tangentialLon).append(",");
		sb.append(_tangentialLat).append(",");
		sb.append(_scale).append(",");
		sb.append(_falseEasting).append(",");
		sb.append(_falseNorthing);
		return sb.toString();
	}

	public double getTangentialLon()
	{
		return _tangentialLon;
	}

	public double getTangentialLat()
	{
		return _tangentialLat;
	}

	public double getFalseEasting()
	{
		return _falseEasting;
	}

	public double getFalseNorthing()
	{
		return _falseNorthing;
	}

	public double getScale()
	{
		return _scale;
	}

	@Override
	public PROJECTION getProjectionType()
	{
		return PROJECTION.Stereographic;
	}

	@Override
	public boolean isEqualArea()
	{
		return false;
	}

	@Override
	public String getWKT()
	{
		// Built on the first call and cached. The last UNIT entry pairs the unit name with
		// getUnitMultiplier.
		if (_wkt == null)
		{
			StringBuilder sb = new StringBuilder();
			sb.append("PROJCS[\"").append("STEREOGRAPHIC").append("\",");
			sb.append("GEOGCS[\"").append("NOT SPECIFIED").append("\",");
			sb.append("DATUM[\"").append("SPHERE").append("\",");
			sb.append("SPHEROID[\"").append("SPHERE").append("\",");
			sb.append(6.378137E06f).append(",");
			sb.append((float) 0.0).append("]],"); // 0 = 1 / flattening
			sb.append("PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\",0.0174532925199433]],");
			sb.append("PROJECTION[\"Stereographic\"],");
			sb.append("PARAMETER[\"False_Easting\",").append((float) this.getFalseEasting()).append("],");
			sb.append("PARAMETER[\"False_Northing\",").append((float) this.getFalseNorthing()).append("],");
			sb.append("PARAMETER[\"Central_Meridian\",").append((float) this.getTangentialLon()).append("],");
			sb.append("PARAMETER[\"Latitude_Of_Origin\",").append((float) this.getTangentialLat()).append("],");
			sb.append("PARAMETER[\"Scale_Factor\",").append((float) this.getScale()).append("],");
			sb.append("UNIT[\"").append(this.getUnits()).append("\",").append(this.getUnitMultiplier()).append("]]");
			_wkt = sb.toString();
		}
		return _wkt;
	}
}
