package hec.metvue.util.interfaces.tin;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.util.TriangulateException;

import java.util.List;

/**
 * A lon/lat vertex of a TIN: elevation (Z), status, tag and the indexes of its neighbours
 * (contigs) in the grid's point list.
 */
public interface ITINPoint extends ILatLonPoint, Cloneable
{
	/**
	 * Why a point is, or is not, used. Only Active points carry a valid value; Missing and
	 * OutOfBounds points stay vertices of the mesh, deleted ones leave it.
	 */
	public enum POINTSTATUS
	{
		/**
		 * Only the two Deleted statuses have partOfTIN false; a new status must decide whether its
		 * points stay mesh vertices.
		 */
		Active(true),
		Missing(true),
		OutOfBounds(true),
		DeletedByUser(false),
		DeletedDuplicateXY(false);

		private final boolean _partOfTIN;

		private POINTSTATUS(boolean partOfTIN)
		{
			_partOfTIN = partOfTIN;
		}

		public boolean isPartOfTIN()
		{
			return _partOfTIN;
		}
	}

	void setHashCode(int hashCode);

	ITINPoint clone();

	double getZ();
	void setZ(double z);

	short getPointType();
	void setPointType(short type);

	Object getTag();
	Object getTag(boolean genLabel, ICoordinateConversion cc);
	void setTag(Object tag);

	int contigCount();
	List<Integer> getContigs(boolean allocateArrayIfNull);
	void setContigArrayInitialSize(int size);
	/**
	 * itemIdx is an index into tinPoints, the grid's point list; a TriangulateException is thrown
	 * when the link cannot be made.
	 */
	void contigAdd(List<ITINPoint> tinPoints, int itemIdx) throws TriangulateException;
	/**
	 * Contigs are indexes into the grid's point list, so removing or reordering points there
	 * invalidates them.
	 */
	boolean contigRemove(int itemIdx);
	void contigClear();
	boolean isContiguous(int item);

	boolean isDeleted();
	boolean isMeshMember();
	boolean deletePoint();
	boolean deletePoint(POINTSTATUS deleteReason);
	boolean unDeletePoint();
	void setPointStatus(POINTSTATUS pointStatus);
	POINTSTATUS getPointStatus();

	int getTriangleSeedIndex();
	void setTriangleSeedIndex(int triangleSeedIndex);

	String toString(ICoordinateConversion cc);
	String toString(boolean showContigs);
}
