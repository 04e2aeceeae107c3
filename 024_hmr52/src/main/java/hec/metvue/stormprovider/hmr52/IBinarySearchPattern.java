package hec.metvue.stormprovider.hmr52;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.IXYPoint;

/**
 * A storm position being refined around one local maximum of the initial grid search. Ordered by
 * storm volume.
 */
public interface IBinarySearchPattern extends Comparable<IBinarySearchPattern> {

	/**
	 * Index of the local maximum this search started from.
	 */
	int getOriginalMaximaIdx();

	void setOriginalMaximaIdx(int originalMaximaIdx);

	IXYPoint getCenterPoint();

	double getAngleAzimuth();

	double getVolume();

	double getStormSize();

	void setAngleAzimuthVolumeStormSize(double angleAzimuth, double volume, double stormSize);

	String toString(ICoordinateConversion cc);

	/**
	 * Ascending by volume. Double.compare places NaN above every number, so a pattern not yet
	 * computed sorts as the largest.
	 */
	@Override
	default int compareTo(IBinarySearchPattern other) {
		return Double.compare(getVolume(), other.getVolume());
	}
}
