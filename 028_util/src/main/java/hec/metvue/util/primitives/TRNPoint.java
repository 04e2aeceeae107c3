package hec.metvue.util.primitives;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.IXYPoint;

/**
 * This class is like a TINPoint but it is for a gridded DTM
 */
public class TRNPoint extends TINPoint {

	/**
	 * Constructs a new TRNPoint with lat, lon and z set to 0
	 */
	public TRNPoint() {
		super();
	}

	/**
	 * Constructs a new TRNPoint from lat, lon, and z
	 * 
	 * @param lon
	 * @param lat
	 * @param z
	 */
	public TRNPoint(double lon, double lat, double z) {
		super(lon, lat, z);
	}

	/**
	 * Constructs a TRNPoint from lon, lat, z, and tag
	 * 
	 * @param lon
	 * @param lat
	 * @param z
	 * @param tag
	 */
	public TRNPoint(double lon, double lat, double z, Object tag) {
		super(lon, lat, z, tag);
	}

	/**
	 * Constructs a TRNPoint from lon, lat, z, pointType, and tag
	 * 
	 * @param lon
	 * @param lat
	 * @param z
	 * @param pointType
	 * @param tag
	 */
	public TRNPoint(double lon, double lat, double z, short pointType, Object tag) {
		super(lon, lat, z, pointType, tag);
	}

	/**
	 * Gets the tag object. If the tag is null, a new string based on the lat/ lon or xy coordinates is created and
	 * returned
	 * 
	 * @param genLabel
	 * @param cc
	 * @return
	 */
	@Override
	public Object getTag(boolean genLabel, ICoordinateConversion cc) {
		// Unlike TINPoint, the X/Y label goes through GlobalDoubleFormatter, while the lon/lat
		// label still prints raw doubles.
		if (_tag == null && genLabel) {
			StringBuilder sb = new StringBuilder();
			if (cc == null) {
				sb.append("Lon: ").append(getLon()).append("\tLat: ").append(getLat());
			} else {
				IXYPoint p = getXY(cc);
				sb.append("X: ").append(IXYPoint.GlobalDoubleFormatter.format(p.getX())).append("\tY: ")
						.append(IXYPoint.GlobalDoubleFormatter.format(p.getY()));
			}
			return sb.toString();
		} else {
			// This branch runs only when the tag is set or no label is wanted, and the parent then
			// returns _tag unchanged.
			return super.getTag(genLabel, cc);
		}
	}

}
