package hec.metvue.stormprovider.hmr52;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Rotation refinement at a fixed storm center: the angles angleDelta either side of the current
 * azimuth are tried, and the best of the three becomes the next azimuth, searched at half the
 * angle.
 */
public class BinaryRotationSearchPatternInfo implements IBinarySearchPattern {

	private int _originalMaximaIdx;
	private final IXYPoint _center;
	private final double _angleDelta;
	private double _angleAzimuth;
	private double _volume;
	private double _stormSize;
	private List<BinaryRotationSearchPatternInfo> _trials = null;
	private int _nextTrial = 0;

	public BinaryRotationSearchPatternInfo(int originalMaximaIdx, IXYPoint center, double angleDelta, double angleAzimuth, double volume, double stormSize) {
		_originalMaximaIdx = originalMaximaIdx;
		_center = center;
		_angleDelta = angleDelta;
		_angleAzimuth = angleAzimuth;
		_volume = volume;
		_stormSize = stormSize;
	}

	/**
	 * The next angle to compute, or null once both have been handed out.
	 */
	public BinaryRotationSearchPatternInfo getNextComputationPoint() {
		// Built only once: azimuth - delta and azimuth + delta. For example, 90 with a delta of 10
		// gives 80 and 100. Angles are not wrapped here.
		if (_trials == null) {
			_trials = new ArrayList<>(2);
			for (int sign = -1; sign <= 1; sign += 2) {
				_trials.add(new BinaryRotationSearchPatternInfo(_originalMaximaIdx, _center, _angleDelta, _angleAzimuth + sign * _angleDelta, Double.NaN, Double.NaN));
			}
		}
		return _nextTrial < _trials.size() ? _trials.get(_nextTrial++) : null;
	}

	/**
	 * The best computed of this angle and the two tried, to be searched at half the angle.
	 */
	public BinaryRotationSearchPatternInfo getDerivedCenterpoint() {
		// Trials still NaN are skipped. A trial must be strictly larger to win, so the current
		// angle keeps a tie.
		IBinarySearchPattern best = this;
		if (_trials != null) {
			for (BinaryRotationSearchPatternInfo trial : _trials) {
				if (!Double.isNaN(trial._volume) && (Double.isNaN(best.getVolume()) || trial._volume > best.getVolume())) {
					best = trial;
				}
			}
		}
		// The angle step halves every round (10 -> 5 -> 2.5), and the center does not move.
		return new BinaryRotationSearchPatternInfo(_originalMaximaIdx, _center, _angleDelta / 2.0, best.getAngleAzimuth(), best.getVolume(), best.getStormSize());
	}

	public double getAngleDelta() {
		return _angleDelta;
	}

	@Override
	public int getOriginalMaximaIdx() {
		return _originalMaximaIdx;
	}

	@Override
	public void setOriginalMaximaIdx(int originalMaximaIdx) {
		_originalMaximaIdx = originalMaximaIdx;
	}

	@Override
	public IXYPoint getCenterPoint() {
		return _center;
	}

	@Override
	public double getAngleAzimuth() {
		return _angleAzimuth;
	}

	@Override
	public double getVolume() {
		return _volume;
	}

	@Override
	public double getStormSize() {
		return _stormSize;
	}

	@Override
	public void setAngleAzimuthVolumeStormSize(double angleAzimuth, double volume, double stormSize) {
		_angleAzimuth = angleAzimuth;
		_volume = volume;
		_stormSize = stormSize;
	}

	@Override
	public String toString(ICoordinateConversion cc) {
		ILatLonPoint llp = _center.getLatLon(cc);
		return String.format("Local maximum %d at lon:lat[%.4f:%.4f], azimuth %.1f +/-%.2f degrees, storm size %.1f, volume %.0f",
				_originalMaximaIdx, llp.getLon(), llp.getLat(), _angleAzimuth, _angleDelta, _stormSize, _volume);
	}
}
