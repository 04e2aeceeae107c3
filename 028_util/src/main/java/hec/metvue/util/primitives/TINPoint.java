package hec.metvue.util.primitives;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.util.TriangulateException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A lon/lat point carrying an elevation, a status and a list of neighbour indexes used while
 * building a TIN. Neighbours are stored as indexes into a shared point list, so that list must not
 * be reordered while links exist.
 */
public class TINPoint extends LatLonPoint implements ITINPoint, Serializable {

	protected double _z;

	// abstract XY point property
	protected short _pointType;
	// used to associate data with this XY point
	protected Object _tag = null;

	// used so that we can exclude or include points in a TIN; any status other than Active marks the point as deleted
	protected POINTSTATUS _pointStatus = POINTSTATUS.Active;

	// create this array only when it is needed. values are the indexes of the contiguous points
	protected ArrayList<Integer> _contig = null;

	// used in the triangulation method
	protected int _triangleSeedIndex = -1;

	/**
	 * Ignores the supplied value, so hashCode() stays whatever LatLonPoint computes.
	 */
	@Override
	public void setHashCode(int hashCode) {
		// no-op
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * Constructs a new TINPoint with lat, lon and z set to 0
	 */
	public TINPoint() {
		super(0, 0);
		_z = 0;
	}

	/**
	 * Constructs a new TINPoint from lat, lon, and z
	 * 
	 * @param lon
	 * @param lat
	 * @param z
	 */
	public TINPoint(double lon, double lat, double z) {
		super(lon, lat);
		_z = z;
	}

	/**
	 * Constructs a TINPoint from lon, lat, z, and tag
	 * 
	 * @param lon
	 * @param lat
	 * @param z
	 * @param tag
	 */
	public TINPoint(double lon, double lat, double z, Object tag) {
		super(lon, lat);
		_z = z;
		_tag = tag;
	}

	/**
	 * Constructs a TINPoint from lon, lat, z, pointType, and tag
	 * 
	 * @param lon
	 * @param lat
	 * @param z
	 * @param pointType
	 * @param tag
	 */
	public TINPoint(double lon, double lat, double z, short pointType, Object tag) {
		super(lon, lat);
		_z = z;
		_pointType = pointType;
		_tag = tag;
	}

	@Override
	public ITINPoint clone() {
		// Copies coordinates, type, tag and status but not the neighbour list or the seed index,
		// so the clone starts with no neighbours and a seed index of -1.
		ITINPoint pnt = new TINPoint(getLon(), getLat(), getZ(), getPointType(), getTag());
		pnt.setPointStatus(getPointStatus());
		return pnt;
	}

	@Override
	public double getZ() {
		return _z;
	}
	
	@Override
	public void setZ(double z) {
		_z = z;
	}

	@Override
	public short getPointType() {
		return _pointType;
	}
	
	@Override
	public void setPointType(short type) {
		_pointType = type;
	}


	/**
	 * Returns tag- generic object for identifying type of point
	 * 
	 * @return
	 */
	@Override
	public Object getTag() {
		return _tag;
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
		// A generated label is returned and never stored, so _tag stays null and a new string is
		// built on every call.
		if (_tag == null && genLabel) {
			StringBuilder sb = new StringBuilder();
			if (cc == null) {
				sb.append("Lon: ").append(getLon()).append("\tLat: ").append(getLat());
			} else {
				IXYPoint p = getXY(cc);
				sb.append("X: ").append(p.getX()).append("\tY: ").append(p.getY());
			}
			return sb.toString();
		} else {
			return _tag;
		}
	}
	/**
	 * sets tag as generic object for identifying type of point
	 * 
	 * @param tag
	 */
	@Override
	public void setTag(Object tag) {
		_tag = tag;
	}

	@Override
	public int contigCount() {
		return _contig == null ? 0 : _contig.size();
	}

	@Override
	public List<Integer> getContigs(boolean allocateArrayIfNull) {
		// Returns null when no list exists and allocation is not requested, so callers must check
		// for null.
		if (_contig == null && allocateArrayIfNull)
			_contig = new ArrayList<Integer>(3);
		return _contig;
	}

	@Override
	public void setContigArrayInitialSize(int size) {

		// Used to presize the list before many adds; on an existing list it only grows capacity
		// and keeps the entries.
		if (_contig == null)
			_contig = new ArrayList<Integer>(size);
		else
			_contig.ensureCapacity(size);
	}

	@Override
	public void contigAdd(List<ITINPoint> tinPoints, int itemIdx) throws TriangulateException {
		// The asserts below run only when assertions are enabled; the coordinate check after them
		// always runs.
		if (_contig == null)
			_contig = new ArrayList<Integer>(3);
		// object itself should never be added to array
		assert (tinPoints.get(itemIdx) != (ITINPoint) this) : "Cannot add TINPoint to contiguity array of 'this' TINPoint when they are the same TINPoint.";

		assert !(_contig.contains(itemIdx)) : "TINPoint item is already in the array. Cannot add again";

		ITINPoint pOther = tinPoints.get(itemIdx);
		// Exact double comparison: two distinct points at the same lon/lat cannot be neighbours,
		// since the edge between them would have zero length.
		if (pOther.getLon() == getLon() && pOther.getLat() == getLat())
			throw new TriangulateException(
					"Cannot add TINPoint to contiguity array of 'this' TINPoint when they have the same X,Y coordinate.");
		_contig.add(itemIdx);
	}

	/**
	 * Keeps links symmetric: both points record each other, or neither does. If a already lists b,
	 * nothing is added to either side.
	 */
	public static void contigAdd(List<ITINPoint> tinPoints, int pntaIdx, int pntbIdx) throws TriangulateException {
		if (isContiguous(tinPoints, pntaIdx, pntbIdx))
			return;
		// If the second add throws, a already lists b while b does not list a, leaving the link
		// one-sided.
		tinPoints.get(pntaIdx).contigAdd(tinPoints, pntbIdx);
		tinPoints.get(pntbIdx).contigAdd(tinPoints, pntaIdx);
	}

	@Override
	public boolean contigRemove(int itemIdx) {
		if (_contig == null)
			return false;
		// Compares by index and removes only the first match; with the shown add methods,
		// duplicates only get in when assertions are off.
		for (int i = 0; i < _contig.size(); i++)
			if (_contig.get(i) == itemIdx) {
				_contig.remove(i);
				return true;
			}
		return false;
	}

	/**
	 * Checks only whether a lists b; if it does, both sides are removed, and each removal is a
	 * no-op when that entry is missing.
	 */
	public static boolean contigRemove(List<ITINPoint> tinPoints, int pntaIdx, int pntbIdx) {
		if (!isContiguous(tinPoints, pntaIdx, pntbIdx))
			return false;
		tinPoints.get(pntaIdx).contigRemove(pntbIdx);
		tinPoints.get(pntbIdx).contigRemove(pntaIdx);
		return true;
	}

	@Override
	public void contigClear() {
		if (_contig != null)
			_contig.clear();
	}

	@Override
	public boolean isContiguous(int item) {
		if (_contig == null)
			return false;
		for (int i = 0; i < _contig.size(); i++)
			if (item == _contig.get(i))
				return true;
		return false;
	}

	public static boolean isContiguous(List<ITINPoint> tinPoints, int pntaIdx, int pntbIdx) {
		// Only a's list is checked at run time; symmetry with b is confirmed only when assertions
		// are enabled.
		if (tinPoints.get(pntaIdx).isContiguous(pntbIdx)) {
			assert tinPoints.get(pntbIdx).isContiguous(pntaIdx) : "pnta is contig with pntb but not the other way around. verify that this is ok. Make sure equals() is overridden";

			return true;
		}
		return false;
	}

	@Override
	public boolean isDeleted() {
		// Any status other than Active counts as deleted, including statuses for which
		// isMeshMember() may still return true.
		return _pointStatus != POINTSTATUS.Active;
	}

	@Override
	public boolean isMeshMember() {
		return _pointStatus.isPartOfTIN();
	}

	@Override
	public boolean deletePoint() {
		return deletePoint(POINTSTATUS.DeletedByUser);
	}

	@Override
	public boolean deletePoint(POINTSTATUS deleteReason) {
		// Always returns true; passing Active this way undeletes the point.
		_pointStatus = deleteReason;
		return true;
	}

	@Override
	public boolean unDeletePoint() {
		_pointStatus = POINTSTATUS.Active;
		return true;
	}

	@Override
	public void setPointStatus(POINTSTATUS pointStatus) {
		_pointStatus = pointStatus;
	}

	@Override
	public POINTSTATUS getPointStatus() {
		return _pointStatus;
	}

	/**
	 * Used when constructing a TIN. Defaults to -1
	 * 
	 * @return
	 */
	@Override
	public int getTriangleSeedIndex() {
		return _triangleSeedIndex;
	}

	/**
	 * Used when constructing a TIN. Defaults to -1
	 * 
	 */
	@Override
	public void setTriangleSeedIndex(int triangleSeedIndex) {
		_triangleSeedIndex = triangleSeedIndex;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		// Z is cast to float for a shorter printout, so very large or very precise values lose
		// digits.
		sb.append("Lon: ").append(IXYPoint.GlobalDoubleFormatter.format(getLon())).append("\tLat: ")
				.append(IXYPoint.GlobalDoubleFormatter.format(getLat())).append("\tZ: ").append((float) getZ());

		sb.append(toStringTagAndHash());

		sb.append("\tPointStatus: ").append(this._pointStatus.toString());

		return sb.toString();
	}

	@Override
	public String toString(ICoordinateConversion cc) {
		StringBuilder sb = new StringBuilder();
		IXYPoint pnt = getXY(cc);
		sb.append("X: ").append(IXYPoint.GlobalDoubleFormatter.format(pnt.getX())).append("\tY: ")
				.append(IXYPoint.GlobalDoubleFormatter.format(pnt.getY())).append("\tZ: ").append((float) getZ());

		sb.append(toStringTagAndHash());

		sb.append("\tPointStatus: ").append(this._pointStatus.toString());

		return sb.toString();
	}

	@Override
	public String toStringTagAndHash() {
		StringBuilder sb = new StringBuilder();
		if (this._tag != null)
			sb.append("\tTag: ").append(this._tag.toString());
		else
			sb.append("\tTag: (null)");

		sb.append("\tHashcode: ").append(hashCode());

		return sb.toString();
	}

	@Override
	public String toString(boolean showContigs) {
		StringBuilder sb = new StringBuilder();

		sb.append(this.toString());

		if (showContigs && this._contig != null)
			for (Integer c : this._contig)
				sb.append("\r\n\tContig ").append(c.toString());
		return sb.toString();
	}
}
