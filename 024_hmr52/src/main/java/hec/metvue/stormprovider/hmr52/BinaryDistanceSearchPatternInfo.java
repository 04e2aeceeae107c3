/*
 * Holds one step of a shrinking search for the storm center. A caller pulls neighbours one at a
 * time from getNextComputationPoint and fills in each neighbour's azimuth, volume and size through
 * setAngleAzimuthVolumeStormSize. It then calls getDerivedCenterpoint to get the next, finer step.
 * The trial list is built on the first pull and shared by both methods. A step whose neighbours
 * were never pulled therefore derives a copy of itself at half the distances.
 */
package hec.metvue.stormprovider.hmr52;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Distance refinement around a storm center: the eight positions xDist and yDist away (those
 * inside the search limits) are tried, and the best of them and the center becomes the next
 * center, searched at half the distances.
 */
public class BinaryDistanceSearchPatternInfo implements IBinarySearchPattern {

	/**
	 * Bounds every trial position. A position lying exactly on the boundary is kept; only
	 * positions strictly outside it are dropped.
	 */
	private final MinMaxBox _limit;
	private int _originalMaximaIdx;
	private final IXYPoint _center;
	private final double _xDist;
	private final double _yDist;
	private double _angleAzimuth;
	private double _volume;
	private double _stormSize;
	/**
	 * Stays null until the first getNextComputationPoint call, and getDerivedCenterpoint treats
	 * null as having no neighbours. _nextTrial only grows, so each trial is handed out once.
	 */
	private List<BinaryDistanceSearchPatternInfo> _trials = null;
	private int _nextTrial = 0;

	public BinaryDistanceSearchPatternInfo(MinMaxBox limit, int originalMaximaIdx, IXYPoint center, double xDist, double yDist,
			double angleAzimuth, double volume, double stormSize) {
		_limit = limit;
		_originalMaximaIdx = originalMaximaIdx;
		_center = center;
		_xDist = xDist;
		_yDist = yDist;
		_angleAzimuth = angleAzimuth;
		_volume = volume;
		_stormSize = stormSize;
	}

	/**
	 * The next neighbouring position to compute, or null once all have been handed out.
	 */
	public BinaryDistanceSearchPatternInfo getNextComputationPoint() {
		if (_trials == null) {
			_trials = new ArrayList<>(8);
			for (int i = -1; i <= 1; i++) {
				for (int j = -1; j <= 1; j++) {
					double x = _center.getX() + i * _xDist;
					double y = _center.getY() + j * _yDist;
					// The center itself is skipped because its result is held in this object's own
					// fields. For example, a center at x=0 with xDist 2 and a minimum x of 0 drops
					// the whole i=-1 column. That leaves 5 trials instead of 8 when every y is
					// inside.
					if ((i == 0 && j == 0) || x < _limit.min().getX() || x > _limit.max().getX() || y < _limit.min().getY() || y > _limit.max().getY()) {
						continue;
					}
					// Trials start with NaN azimuth, volume and size, which marks them as not yet
					// computed.
					_trials.add(new BinaryDistanceSearchPatternInfo(_limit, _originalMaximaIdx, new XYPoint(x, y), _xDist, _yDist, Double.NaN, Double.NaN, Double.NaN));
				}
			}
		}
		return _nextTrial < _trials.size() ? _trials.get(_nextTrial++) : null;
	}

	/**
	 * The best computed of this center and its neighbours, to be searched at half the distances.
	 */
	public BinaryDistanceSearchPatternInfo getDerivedCenterpoint() {
		IBinarySearchPattern best = this;
		if (_trials != null) {
			for (BinaryDistanceSearchPatternInfo trial : _trials) {
				// Trials with a NaN volume are passed over. A trial replaces the best only when
				// its volume is strictly larger, so on a tie the center or the earlier trial
				// stays. If the center has no volume, the first computed trial takes its place.
				if (!Double.isNaN(trial._volume) && (Double.isNaN(best.getVolume()) || trial._volume > best.getVolume())) {
					best = trial;
				}
			}
		}
		// The next step starts from the winning point with both distances halved; for example,
		// xDist 4 and yDist 2 become 2 and 1.
		return new BinaryDistanceSearchPatternInfo(_limit, _originalMaximaIdx, new XYPoint(best.getCenterPoint()), _xDist / 2.0, _yDist / 2.0,
				best.getAngleAzimuth(), best.getVolume(), best.getStormSize());
	}

	public double getXDist() {
		return _xDist;
	}

	public double getYDist() {
		return _yDist;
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
		return String.format("Local maximum %d at lon:lat[%.4f:%.4f] x:y[%.2f:%.2f] +/-[%.2f:%.2f] miles, azimuth %.1f, storm size %.1f, volume %.0f",
				_originalMaximaIdx, llp.getLon(), llp.getLat(), _center.getX(), _center.getY(), _xDist, _yDist, _angleAzimuth, _stormSize, _volume);
	}
}
