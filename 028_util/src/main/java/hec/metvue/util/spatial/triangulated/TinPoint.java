package hec.metvue.util.spatial.triangulated;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A point in the triangulation with an elevation, plus the indices of the points joined to it by
 * an edge; the edge list is created lazily, so null means no edges yet.
 */
public class TinPoint extends Point2D.Double {
	private double zValue;

	// the respective X,Y coordinates for each point are defined in the Point2D.Double base class
	private ArrayList<Integer> pointsConnectedToThisPoint = null;

	public TinPoint() {
		this(0.0, 0.0, 0.0);
	}

	public TinPoint(double x, double y) {
		this(x, y, 0.0);
	}

	TinPoint(double x, double y, double z) {
		super(x, y);
		this.zValue = z;
	}

	public double getZ() {
		return zValue;
	}

	public void setZ(double z) {
		zValue = z;
	}


	/**
	 * Null and empty both count as zero, so callers need not allocate the list just to ask.
	 */
	int contigCount() { return pointsConnectedToThisPoint == null ? 0 : pointsConnectedToThisPoint.size(); }

	List<Integer> getPointsConnectedToThisPoint() {
		if (pointsConnectedToThisPoint == null) {
			pointsConnectedToThisPoint = new ArrayList<>(3);
		}
		return pointsConnectedToThisPoint;
	}

	/**
	 * Indices refer to positions in tinPoints; the caller must pass the same list every time or
	 * the stored edges point at the wrong points.
	 */
	void contigAdd(List<TinPoint> tinPoints, int itemIdx) {
		if (pointsConnectedToThisPoint == null) {
			pointsConnectedToThisPoint = new ArrayList<>(3);
		}

		// this is based on indices of the points, not on the X,Y coordinates.
		assert tinPoints.get(itemIdx) != this : "Cannot add TINPoint to contiguity array of 'this' TINPoint when they are the same TINPoint.";

		// if this fails we probably forgot to remove a contiguity point from the list once
		// it was "used".
		assert !pointsConnectedToThisPoint.contains(itemIdx) : "TINPoint item is already in the array. Cannot add again";

		TinPoint pOther = tinPoints.get(itemIdx);
		// Two points at the same X,Y would give a zero-length edge, so it is rejected even when
		// the asserts are disabled.
		if (pOther.getX() == this.getX() && pOther.getY() == this.getY()) {
			throw new IllegalStateException("Cannot add TINPoint to contiguity array of 'this' TINPoint when they have the same X,Y coordinate.");
		}
		pointsConnectedToThisPoint.add(itemIdx);
	}

	/**
	 * Edges are kept on both ends; the early return stops a second call from adding the same edge
	 * twice.
	 */
	static void contigAdd(List<TinPoint> tinPoints, int pntaIdx, int pntbIdx) {
		if (isContiguous(tinPoints, pntaIdx, pntbIdx)) {
			return;
		}

		tinPoints.get(pntaIdx).contigAdd(tinPoints, pntbIdx);
		tinPoints.get(pntbIdx).contigAdd(tinPoints, pntaIdx);
	}

	void contigRemove(int itemIdx) {
		if (pointsConnectedToThisPoint == null)
			return;	// nothing to remove since its already null

		// remove the first entry holding this point index (not the entry at that position)
		for (int i = 0; i < pointsConnectedToThisPoint.size(); ++i) {
			// Unboxes the stored Integer, so this compares values, not object identity.
			if (pointsConnectedToThisPoint.get(i) == itemIdx) {
				pointsConnectedToThisPoint.remove(i);
				break;
			}
		}
	}


	/**
	 * Removes the edge from both ends only if pnta lists pntb; a one-sided entry on pntb is left
	 * in place.
	 */
	static void contigRemove(List<TinPoint> tinPoints, int pntaIdx, int pntbIdx) {
		if (!isContiguous(tinPoints, pntaIdx, pntbIdx)) {
			return;
		}
		tinPoints.get(pntaIdx).contigRemove(pntbIdx);
		tinPoints.get(pntbIdx).contigRemove(pntaIdx);
	}

	void contigClear() {
		if (pointsConnectedToThisPoint == null) {
			return;
		}

		// clear() does not deallocate the array
		pointsConnectedToThisPoint.clear();
	}

	// is point index item in this point's contiguity array
	boolean isContiguous(int item) {
		if (pointsConnectedToThisPoint == null) {
			return false;
		}
		for (Integer integer : pointsConnectedToThisPoint) {
			if (item == integer) {
				return true;
			}
		}

		return false;
	}

	// check if point pnta is contig with neighboring point pntb
	static boolean isContiguous(List<TinPoint> tinPoints, int pntaIdx, int pntbIdx) {
		boolean found = false;
		if (tinPoints.get(pntaIdx).isContiguous(pntbIdx)) {
			found = true;
		}

		if (found) {
			assert tinPoints.get(pntbIdx).isContiguous(pntaIdx) : "pnta is contig with pntb but not the other way around. verify that this is ok. Make sure equals() is overridden";
		}

		return found;
	}

	public void setX(double value) { this.x = value; }
	public void setY(double value) { this.y = value; }

	void setXY(double xVal, double yVal) {
		this.setX(xVal);
		this.setY(yVal);
	}

	/**
	 * Any cast failure, including null, falls back to the base equality instead of throwing.
	 */
	boolean isPointEqual(Object obj) {
		try {
			TinPoint other = (TinPoint)obj;
			return (this.x == other.x && this.y == other.y) &&	(Math.abs(this.x-other.x) <= Util.FLOAT_EPSILON) &&
									(Math.abs(this.y-other.y) <= Util.FLOAT_EPSILON);
		}
		catch (Exception excp) { return super.equals(obj); }
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		// Equality includes the edge list, so two points at the same X,Y with different neighbours
		// are not equal, and the hash changes whenever edges change.
		if (!super.equals(o)) return false;
		TinPoint tinPoint = (TinPoint) o;
		return Objects.equals(pointsConnectedToThisPoint, tinPoint.pointsConnectedToThisPoint);
	}

	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), pointsConnectedToThisPoint);
	}

	/**
	 * May return null when the list was never allocated and allocateArrayIfNull is false.
	 */
	public List<Integer> getContigs(boolean allocateArrayIfNull) {
		if (pointsConnectedToThisPoint == null) {
			if (allocateArrayIfNull) {
				pointsConnectedToThisPoint = new ArrayList<>(3);
			}
		}
		return pointsConnectedToThisPoint;
	}
}
