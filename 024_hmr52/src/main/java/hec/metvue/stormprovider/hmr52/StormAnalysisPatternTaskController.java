package hec.metvue.stormprovider.hmr52;

import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.util.conversion.Degrees;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.ProgressEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StormAnalysisPatternTaskController implements ITaskCancel, IStormController {

	private final String _lineSep = System.getProperty("line.separator");
	private final StormAnalysisOptions _sao;
	private final Logger _logger;
	private final ICoordinateConversion _cc;

	private enum PatternSearchMode {
		GridSearch, BinarySearchDistance, BinarySearchRotation
	};

	private final List<IStatusChangeListener> _statusListeners = new ArrayList<>();
	private StormAnalysisOptions.StormPatternInfo _stormPatternInfo;
	private double[] _gridSearchPatternLocationsX = null;
	private double[] _gridSearchPatternLocationsY = null;
	private double[][] _gridSearchPatternVolumes = null;
	private double[][] _gridSearchPatternAngleAzimuths = null;
	private double[][] _gridSearchPatternStormSizes = null;

	private List<IBinarySearchPattern> _binarySearchResultsForPattern = null;
	private final Map<Integer, SearchResults> _localMaximaResultsCache = new HashMap<>(); // key is index of local maxima from initial grid search

	private int _binarySearchResultsIndexForPattern;

	private int _curXPatternIdx; // grid search tracking
	private int _curYPatternIdx; // grid search tracking

	private long _stormPatternTimeSentinal; // estimated time remaining tracking

	private PatternSearchMode _patternSearchMode; // operational tracking

	private AtomicBoolean _cancel = new AtomicBoolean(false);

	private final ProgressEvent _progress;
	private int _phaseLimitLo = 0;
	private int _phaseLimitHi = 0;
	private int _totalPhaseCountEst = 0;
	private int _curPhaseCountEst = 0;

	public StormAnalysisPatternTaskController(StormAnalysisOptions sao, ICoordinateConversion cc, Logger logger) {
		_sao = sao;
		_cc = cc;
		_logger = logger == null ? Logger.getLogger(getClass().getName()) : logger;
		_progress = new ProgressEvent(this);
	}

	public void cancelTask(boolean cancelTask) {
		_cancel.set(cancelTask);
	}

	public boolean isTaskCancelled() {
		return _cancel.get();
	}

	public void addStatusEventListener(IStatusChangeListener newListener) {
		// Removing first keeps each listener registered only once.
		removeStatusEventListener(newListener); //remove any existing instance to prevent duplicates
		_statusListeners.add(newListener);
	}

	public void removeStatusEventListener(IStatusChangeListener newListener) {
		_statusListeners.remove(newListener);
	}

	/**
	 * Returns true as soon as any listener cancels the event; later listeners are not notified.
	 */
	public boolean sendStatusEvent(ICancellableEvent event) {
		for (IStatusChangeListener listener : _statusListeners) {
			listener.StatusChanged(event);
			if (event.isCancelled()) {
				return true;
			}
		}
		return false; //no cancel
	}

	public void run() {
		try {
			_progress.setMaxIndex(100);
			_progress.setEventName("Preparing sequencing...");
			_phaseLimitLo = 0;
			_phaseLimitHi = 0;
			_progress.setCurrentIndex(_phaseLimitLo);
			_progress.setProgressMessageToDisplay(_progress.getEventName());

			_stormPatternInfo = _sao.getStormPatternInfo(_cc);

			//Prepare "GRID" initial search arrays
			_gridSearchPatternLocationsX = new double[_stormPatternInfo._xRun];
			_gridSearchPatternLocationsY = new double[_stormPatternInfo._yRun];
			_gridSearchPatternVolumes = new double[_stormPatternInfo._xRun][_stormPatternInfo._yRun];
			_gridSearchPatternAngleAzimuths = new double[_stormPatternInfo._xRun][_stormPatternInfo._yRun];
			_gridSearchPatternStormSizes = new double[_stormPatternInfo._xRun][_stormPatternInfo._yRun];
			_curXPatternIdx = 0;
			_curYPatternIdx = 0;

			for (int i = 0; i < _stormPatternInfo._xRun; i++) {
				_gridSearchPatternLocationsX[i] = _stormPatternInfo._mmbLimit.min().getX() + _stormPatternInfo._xInc * (i);
			}

			for (int i = 0; i < _stormPatternInfo._yRun; i++) {
				_gridSearchPatternLocationsY[i] = _stormPatternInfo._mmbLimit.min().getY() + _stormPatternInfo._yInc * (i);
			}

			for (int i = 0; i < _stormPatternInfo._xRun; i++) {
				for (int j = 0; j < _stormPatternInfo._yRun; j++) {
					_gridSearchPatternVolumes[i][j] = Double.NaN;
					_gridSearchPatternAngleAzimuths[i][j] = Double.NaN;
					_gridSearchPatternStormSizes[i][j] = Double.NaN;
				}
			}

			//D-A-D info shared across threads. Null if no raw or smoothed dad available for storm.

			StormAnalysis stormAnalysis = new StormAnalysis(_sao.getLogSourceId(), _sao.getShapefile(), null, true, _cc, false, true);

			TreeMap<Long, TreeMap<Double, Double>> dadCurves = null;
			double optimalStormAngleCC = Double.NaN;

			if (stormAnalysis.getCachedShapefileGeometry() != null) {
				_logger.log(Level.INFO, stormAnalysis.getCachedShapefileGeometry().toString());
			}
			ILatLonPoint pForDadCurves = null;
			if (_sao.getDadCurveOption() == StormAnalysisOptions.PositionOption.explicit) { //dad curves for explicit point
				pForDadCurves = new LatLonPoint(_sao.getDadCurveOptionLongitude(), _sao.getDadCurveOptionLatitude());
				dadCurves = stormAnalysis.computeRawDADCurvesForPoint(pForDadCurves);
			} else if (_sao.getDadCurveOption() == StormAnalysisOptions.PositionOption.basinCentroid) { //dad curves for basin centroid
				pForDadCurves = stormAnalysis.getCachedShapefileGeometry().getCentroid().getLatLon(_cc);
				dadCurves = stormAnalysis.computeRawDADCurvesForPoint(pForDadCurves);
			} else if (_sao.getDadCurveOption() == StormAnalysisOptions.PositionOption.basinAverage) { //dad curves for basin average
				pForDadCurves = stormAnalysis.getCachedShapefileGeometry().getCentroid().getLatLon(_cc);
				dadCurves = stormAnalysis.computeRawDADCurvesForShapefile();
			} else if (_sao.getDadCurveOption() == StormAnalysisOptions.PositionOption.userOverride) { //dad curves override
				pForDadCurves = stormAnalysis.getCachedShapefileGeometry().getCentroid().getLatLon(_cc);
				dadCurves = _sao.getDADCurveOverride();
			}

			// With no D-A-D option matched, the curves stay null and the optimal angle stays NaN
			// for the task threads.
			if (pForDadCurves != null) {
				//logging
				_logger.log(Level.INFO, "D-A-D curve location, optimal angle location, 1 to 6 hour hyetograph ratio: " + pForDadCurves.toString());
				_logger.log(Level.INFO, "Raw D-A-D curves: " + dadCurves);
				if (dadCurves != null) {
					dadCurves = stormAnalysis.smoothRawDADCurves(dadCurves, true);
				}
				_logger.log(Level.INFO, "Smoothed D-A-D curves: " + dadCurves);
				optimalStormAngleCC = Degrees.AzimuthToCC(stormAnalysis.getOptimalStormAngleAzimuthForLocation(pForDadCurves));
				_logger.log(Level.INFO, "Optimal storm angle: " + optimalStormAngleCC);
			}
			// Cleared so the task threads only share the D-A-D curves and optimal angle computed
			// above.
			stormAnalysis = null; //prevent inadvertent use during multithreading

			// all threads blocked until entire initial grid search estimated to be complete
			_stormPatternTimeSentinal = System.currentTimeMillis(); //set timer
			// One computation per grid cell in this phase.
			_totalPhaseCountEst = _stormPatternInfo._xRun * _stormPatternInfo._yRun; //storm pattern analysis uses this value to provide estimate remaining param
			_curPhaseCountEst = 0;
			_progress.setEventName("Performing initial grid search...");
			_phaseLimitLo = _phaseLimitHi;
			// Phases take 0-40, 40-80 and 80-100 of the 100 step progress bar; each phase starts
			// where the previous one ended.
			_phaseLimitHi = 40; //this is the last time the UI will see this progress number
			_progress.setCurrentIndex(_phaseLimitLo);
			_progress.setProgressMessageToDisplay(_progress.getEventName());
			sendStatusEvent(_progress);
			//
			_patternSearchMode = PatternSearchMode.GridSearch;
			//
			CountDownLatch threadLatch = new CountDownLatch(_sao.getRunPattCpuCoresToUtilize());
			for (int i = 0; i < _sao.getRunPattCpuCoresToUtilize(); i++) {
				Thread t = new Thread(new StormAnalysisPatternTask(threadLatch, dadCurves, optimalStormAngleCC, _cc, _sao, this, _logger, _cancel), "HMR52 Grid pattern analysis thread " + i);
				t.start();
			}
			try { //wait for this part to finish
				// Interruption is swallowed, so run proceeds to the cancel check and next phase
				// even if some threads have not finished.
				threadLatch.await();
			} catch (InterruptedException ie) {
			}
			//
			if (_cancel.get()) {
				return;
			}

			printInitialGridSearchResults(_logger);

			// second phase is to establish the X and Y half spacing and search around the local maxima for improved results
			_patternSearchMode = PatternSearchMode.BinarySearchDistance;
			// The order of this list fixes each maximum's original index, which keys
			// _localMaximaResultsCache.
			_binarySearchResultsForPattern = getLocalMaximaStartPoints(_logger); //returns objects sorted from highest to lowest volume
			_binarySearchResultsIndexForPattern = 0;
			double d = _stormPatternInfo._xInc / 2.0;
			// Estimate of halvings needed: starting at half the x spacing, count levels until at
			// or below precision. Example: xInc 8, precision 0.5 gives d 4, 2, 1, 0.5 and
			// depthCount 4.
			int depthCount = 1; //at least one computation level for each
			while (d > _sao.getRunPattDistReqPrecision()) {
				d = d / 2.0;
				depthCount++;
			}
			// Eight computations per refinement level is an estimate only; the clamp in
			// getComputationPoint keeps progress from exceeding the phase limit if it is low.
			_totalPhaseCountEst = 8 * depthCount * (_binarySearchResultsForPattern.size()); //estimated computations per refinement level, times number of local maxima
			_curPhaseCountEst = 0;
			_progress.setEventName("Performing distance refinement search on local maxima points...");
			_phaseLimitLo = _phaseLimitHi;
			_phaseLimitHi = 80; //this is the last time the UI will see this progress number
			_progress.setCurrentIndex(_phaseLimitLo);
			_progress.setProgressMessageToDisplay(_progress.getEventName());
			sendStatusEvent(_progress);
			//
			int threadCount = _sao.getRunPattCpuCoresToUtilize() < _binarySearchResultsForPattern.size() ? _sao.getRunPattCpuCoresToUtilize() : _binarySearchResultsForPattern.size();
			threadLatch = new CountDownLatch(threadCount);
			for (int i = 0; i < threadCount; i++) {
				//each thread pulls its work from this controller
				Thread t = new Thread(new StormAnalysisPatternTask(threadLatch, dadCurves, optimalStormAngleCC, _cc, _sao, this, _logger, _cancel), "HMR52 Binary X-Y pattern analysis thread " + i);
				t.start();
			}
			try { //wait for this part to finish
				threadLatch.await();
			} catch (InterruptedException ie) {
			}
			//
			if (_cancel.get()) {
				return;
			}

			// rebuild the search list from the cached local maxima results so the rotation search starts from the refined points
			for (int i = 0; i < _binarySearchResultsForPattern.size(); i++) {
				_binarySearchResultsForPattern.set(i, null);
			}
			for (Map.Entry<Integer, SearchResults> lmr : _localMaximaResultsCache.entrySet()) {
				// Keys are the original maxima indexes assigned in getLocalMaximaStartPoints, from
				// 0 to size - 1. This check allows a key equal to size, which would make the set
				// call below throw.
				if (_binarySearchResultsForPattern.size() < lmr.getKey()) {
					throw new Exception("indexing error for search pattern map");
				}
				BinaryRotationSearchPatternInfo brspi = new BinaryRotationSearchPatternInfo(
					lmr.getKey(), 
					lmr.getValue()._centerPoint.getXY(_cc), 
					(_sao.getRunPattRotationBetweenTrials()/2.0), 
					lmr.getValue()._angleAzimuth, 
					lmr.getValue()._volume, 
					lmr.getValue()._stormSize);
				_binarySearchResultsForPattern.set(lmr.getKey(), brspi);
			}
			// Each local maximum must have at least one cached result from the distance phase
			// before rotation starts.
			for (int i = 0; i < _binarySearchResultsForPattern.size(); i++) {
				if(_binarySearchResultsForPattern.get(i) == null) {
					throw new Exception("indexing error for search pattern map. Missing hash entry");
				}
			}
			//
			// third phase is to examine the local maxima for alternate angles
			_patternSearchMode = PatternSearchMode.BinarySearchRotation;
			_binarySearchResultsIndexForPattern = 0;
			d = _stormPatternInfo._aInc / 2.0;
			int rotCount = 1; //at least one computation level for each
			while (d > _sao.getRunPattRotationReqPrecision()) {
				d = d / 2.0;
				rotCount++;
			}
			// Two angle trials per rotation level, one each side of the current azimuth, for each
			// local maximum.
			_totalPhaseCountEst = 2*rotCount * (_binarySearchResultsForPattern.size()); //estimated computations per refinement level, times number of local maxima
			_curPhaseCountEst = 0;
			_progress.setEventName("Performing rotation refinement search on revised local maxima points...");
			_phaseLimitLo = _phaseLimitHi;
			_phaseLimitHi = 100; //this is the last time the UI will see this progress number
			_progress.setCurrentIndex(_phaseLimitLo);
			_progress.setProgressMessageToDisplay(_progress.getEventName());
			sendStatusEvent(_progress);
			//
			threadCount = _sao.getRunPattCpuCoresToUtilize() < _binarySearchResultsForPattern.size() ? _sao.getRunPattCpuCoresToUtilize() : _binarySearchResultsForPattern.size();
			threadLatch = new CountDownLatch(threadCount);
			for (int i = 0; i < threadCount; i++) {
				//each thread pulls its work from this controller
				Thread t = new Thread(new StormAnalysisPatternTask(threadLatch, dadCurves, optimalStormAngleCC, _cc, _sao, this, _logger, _cancel), "HMR52 Bianry rotation pattern analysis thread " + i);
				t.start();
			}
			try { //wait for this part to finish

				threadLatch.await();
			} catch (InterruptedException ie) {
			}
			//
			if (_cancel.get()) {
				return;
			}

			_logger.log(Level.INFO, "Final Locations/rotations/etc.: ");
			List<SearchResults> list = new ArrayList<>(_localMaximaResultsCache.values()); //copy
			Collections.sort(list, Collections.reverseOrder());
			ILatLonPoint llp = null;
			for (SearchResults sr : list) {
				_logger.log(Level.INFO, sr.toString());
			}

		} catch (Exception exception) {
			//overall catch all and log results from complete run.
			_logger.log(Level.INFO, "Unexpected Exception: " + exception.getMessage(), exception);
			Logger.getAnonymousLogger().log(Level.SEVERE, "Unexpected Exception: " + exception.getMessage(), exception);
		}

	}

	/**
	 * Highest volume first; maxima that never received a binary search result are absent.
	 */
	public List<SearchResults> getFinalResults() {
		List<SearchResults> list = new ArrayList<>(_localMaximaResultsCache.values()); //copy
		Collections.sort(list, Collections.reverseOrder());
		return list;
	}

	private void printInitialGridSearchResults(Logger logger) {
		IXYPoint xyp = new XYPoint();
		ILatLonPoint llp = new LatLonPoint();
		StringBuilder sb = new StringBuilder();

		sb.append(_lineSep).append("Initial grid search pattern lon:lat:").append(_lineSep);
		sb.append("     "); //place holder for y index column
		for (int i = 0; i < _stormPatternInfo._xRun; i++) {
			sb.append(String.format("%10d          ", i));
		}
		sb.append(_lineSep);
		// Rows print from highest y down so the top of the printed grid is north of the bottom.
		for (int j = _stormPatternInfo._yRun - 1; j >= 0; j--) {
			//preserve get printing consistent with storm angles
			sb.append(String.format("%-5d", j));
			for (int i = 0; i < _stormPatternInfo._xRun; i++) {
				double x = _stormPatternInfo._mmbLimit.min().getX() + i * _stormPatternInfo._xInc;
				double y = _stormPatternInfo._mmbLimit.min().getY() + j * _stormPatternInfo._yInc;
				xyp.setXY(x, y);
				xyp.getLatLon(_cc, llp);
				sb.append("[").append(String.format("%8.2f", llp.getLon())).append(":").append(String.format("%8.2f", llp.getLat())).append("] ");
			}
			sb.append(_lineSep);
		}
		logger.log(Level.FINE, sb.toString());

		sb.setLength(0);
		sb.append(_lineSep).append("Initial grid search pattern x:y:").append(_lineSep);
		sb.append("     "); //place holder for y index column
		for (int i = 0; i < _stormPatternInfo._xRun; i++) {
			sb.append(String.format("%10d          ", i));
		}
		sb.append(_lineSep);
		for (int j = _stormPatternInfo._yRun - 1; j >= 0; j--) {
			//preserve get printing consistent with storm angles
			sb.append(String.format("%-5d", j));
			for (int i = 0; i < _stormPatternInfo._xRun; i++) {
				double x = _stormPatternInfo._mmbLimit.min().getX() + i * _stormPatternInfo._xInc;
				double y = _stormPatternInfo._mmbLimit.min().getY() + j * _stormPatternInfo._yInc;
				sb.append("[").append(String.format("%8.2f", x)).append(":").append(String.format("%8.2f", y)).append("] ");
			}
			sb.append(_lineSep);
		}
		logger.log(Level.FINE, sb.toString());

		sb.setLength(0);
		StringBuilder sb2 = new StringBuilder();
		char angles[] = {'|', '/', '-', '\\'};
		sb.append("Initial grid search azimuths:").append(_lineSep);
		sb.append("     "); //place holder for y index column
		for (int i = 0; i < _stormPatternInfo._xRun; i++) {
			sb.append(String.format("%6d    ", i));
		}
		sb.append(_lineSep);
		for (int j = _stormPatternInfo._yRun - 1; j >= 0; j--) {
			//preserve get printing consistent with storm angles
			sb.append(String.format("%-5d", j));
			for (int i = 0; i < _stormPatternInfo._xRun; i++) {
				sb.append(String.format("%10.2f", _gridSearchPatternAngleAzimuths[i][j]));
				
				// Maps an azimuth to one of four line glyphs in 45 degree steps; adding 360 keeps
				// negative azimuths from giving a negative index down to -360. Example: azimuth 90
				// gives (450/45) = 10, 10 % 4 = 2, '-'.
				int angle = (int) Math.round((_gridSearchPatternAngleAzimuths[i][j] + 360.0) / 45.0) % 4;
				sb2.append(angles[angle]);
			}
			sb.append("   ").append(sb2).append(_lineSep);
			sb2.setLength(0);
		}
		logger.log(Level.FINE, sb.toString());

		sb.setLength(0);
		sb.append("Initial grid search storm sizes:").append(_lineSep);
		sb.append("     "); //place holder for y index column
		for (int i = 0; i < _stormPatternInfo._xRun; i++) {
			sb.append(String.format("%6d    ", i));
		}
		sb.append(_lineSep);
		for (int j = _stormPatternInfo._yRun - 1; j >= 0; j--) {
			//preserve get printing consistent with storm angles
			sb.append(String.format("%-5d", j));
			for (int i = 0; i < _stormPatternInfo._xRun; i++) {
				sb.append(String.format("%10.2f", _gridSearchPatternStormSizes[i][j]));
			}
			sb.append(_lineSep);
		}
		logger.log(Level.FINE, sb.toString());

		sb.setLength(0);
		sb.append("Initial grid search volumes (* denotes local maxima):").append(_lineSep);
		sb.append("     "); //place holder for y index column
		for (int i = 0; i < _stormPatternInfo._xRun; i++) {
			sb.append(String.format("%6d    ", i));
		}
		sb.append(_lineSep);
		for (int j = _stormPatternInfo._yRun - 1; j >= 0; j--) {
			//preserve get printing consistent with storm angles
			sb.append(String.format("%-5d", j));
			for (int i = 0; i < _stormPatternInfo._xRun; i++) {
				char c = isLocalMaximum(i, j) ? '*' : ' ';
				sb.append(String.format("%9.0f", _gridSearchPatternVolumes[i][j])).append(c);
			}
			sb.append(_lineSep);
		}
		logger.log(Level.INFO, sb.toString());
		sb.setLength(0);
	}

	@Override
	public synchronized StormAnalysisPatternTaskInfo getComputationPoint(StormAnalysisPatternTaskInfo sapti, Logger logger) {
		try {
			// Whole seconds since the current phase started, used only in log messages.
			long toffest = (System.currentTimeMillis() - _stormPatternTimeSentinal) / 1000;
			// A null sapti is a thread's first request; the full angle sweep from the storm
			// pattern info is set once and reused while the grid phase lasts.
			if (sapti == null) {
				//setup angle sequencing (initialize)
				sapti = new StormAnalysisPatternTaskInfo();
				sapti._angleCount = _stormPatternInfo._aRun;
				sapti._angleStartAzimuth = _stormPatternInfo._aMin;
				sapti._angleEndAzimuth = _stormPatternInfo._aMax;
				sapti._angleInc = _stormPatternInfo._aInc;
			}

			//else not first run and no setup is necessary

			//part 1, "GRID" search around entire peak
			if (_patternSearchMode == PatternSearchMode.GridSearch) {
				// Reused sapti objects may carry a binary search object from a later phase, so the
				// grid marker is replaced when its type does not match.
				if (sapti.oReturn == null || !(sapti.oReturn instanceof GridSearchPatternInfo)) {
					sapti.oReturn = new GridSearchPatternInfo();
				}
				double xMiles = _stormPatternInfo._mmbLimit.min().getX() + _stormPatternInfo._xInc * _curXPatternIdx;
				double yMiles = _stormPatternInfo._mmbLimit.min().getY() + _stormPatternInfo._yInc * _curYPatternIdx;
				ILatLonPoint llp = new XYPoint(xMiles, yMiles).getLatLon(_cc); //logging only

				if (sapti._pnt == null) {
					sapti._pnt = new XYPoint(xMiles, yMiles);
				} else {
					sapti._pnt.setXY(xMiles, yMiles); //storage reuse
				}

				// Y is walked fastest: each call hands out (x, y) and advances y; only when the
				// column is exhausted does x advance, so every cell is handed out exactly once
				// across all threads because this method is synchronized.
				if (_curYPatternIdx < _gridSearchPatternVolumes[_curXPatternIdx].length) {
					//further locations to add available for current X value. Add it.
					((GridSearchPatternInfo) sapti.oReturn).x = _curXPatternIdx; //storage reuse
					((GridSearchPatternInfo) sapti.oReturn).y = _curYPatternIdx; //storage reuse
					logger.log(Level.FINEST, "Elapsed {0}. Searching grid[{1}:{2}] lon:lat[{3}:{4}]  x:y[{5}:{6}]", new Object[]{toffest, _curXPatternIdx, _curYPatternIdx, llp.getLon(), llp.getLat(), sapti._pnt.getX(), sapti._pnt.getY()});
					_curYPatternIdx++;
					_curPhaseCountEst++;
					return sapti;
				}

				// Only the last column being exhausted ends the grid phase; null tells the calling
				// task thread it has no more work.
				if (_curXPatternIdx < _gridSearchPatternVolumes.length - 1) {
					//out of Y values, next X value
					_curYPatternIdx = 0;
					_curXPatternIdx++;
					// Recursion restarts the column at y 0 without counting a computation; it
					// recurses at most once per call since the new column is non-empty when _yRun
					// is above 0.
					return getComputationPoint(sapti, logger); //exclusion from increment
				}

				//end of grid search
				return null;
			}

			// part 2, "BINARY" search around peak points
			if (_patternSearchMode == PatternSearchMode.BinarySearchDistance) {
				if (_binarySearchResultsIndexForPattern < _binarySearchResultsForPattern.size()) {
					//examine current top object from prior queued saved set
					BinaryDistanceSearchPatternInfo bspi = (BinaryDistanceSearchPatternInfo) _binarySearchResultsForPattern.get(_binarySearchResultsIndexForPattern);
					BinaryDistanceSearchPatternInfo nextComputationPoint = bspi.getNextComputationPoint();
					if (nextComputationPoint == null) {
						// no more computations to do for current. Create another starting point with greater accuracy
						BinaryDistanceSearchPatternInfo newComputationPoint = bspi.getDerivedCenterpoint();
						_binarySearchResultsForPattern.set(_binarySearchResultsIndexForPattern, newComputationPoint);

						// Precision is judged on the spacing of the point just finished, so a
						// point is refined until both half spacings are at or below the required
						// precision; the derived centre point is stored first so its results
						// survive moving on.
						if (!(bspi.getXDist() > _sao.getRunPattDistReqPrecision()) && !(bspi.getYDist() > _sao.getRunPattDistReqPrecision())) {
							//distance required has been reached
							_binarySearchResultsIndexForPattern++; //move to next object
							// Moves to the next local maximum; the list is walked in order, so
							// each maximum is refined to completion before the next one is handed
							// out.
							return getComputationPoint(sapti, logger); //excluded from increment
						}

						IXYPoint p = newComputationPoint.getCenterPoint();
						ILatLonPoint llp = p.getLatLon(_cc);
						logger.log(Level.FINEST, "Elapsed {0}. Moving to lat:lon[{1}:{2}] x:y[{3}:{4}] to dx:dy +/-[{5}:{6}] miles (storm size is {8} volume is {7})", new Object[]{toffest, llp.getLon(), llp.getLat(), p.getX(), p.getY(), newComputationPoint.getXDist(), newComputationPoint.getYDist(), newComputationPoint.getVolume(), newComputationPoint.getStormSize()});

						//re-perform intial steps for newly selected computation point
						return getComputationPoint(sapti, logger); //excluded from increment
					}

					//ready for calculations to be performed
					sapti._pnt = nextComputationPoint.getCenterPoint(); //storage reuse
					sapti.oReturn = nextComputationPoint; //storage reuse
					_curPhaseCountEst++;
					return sapti;
				}

				//no further objects to process
				return null;
			}

			// part 3, "BINARY" search to examine the local maxima for alternate angles
			if (_patternSearchMode == PatternSearchMode.BinarySearchRotation) {
				if (_binarySearchResultsIndexForPattern < _binarySearchResultsForPattern.size()) {
					//examine the current top object from prior queued saved set
					BinaryRotationSearchPatternInfo bspi = (BinaryRotationSearchPatternInfo) _binarySearchResultsForPattern.get(_binarySearchResultsIndexForPattern);
					BinaryRotationSearchPatternInfo nextComputationPoint = bspi.getNextComputationPoint();
					if (nextComputationPoint == null) {
						// no more computations to do for current. Create another starting point with greater accuracy
						BinaryRotationSearchPatternInfo newComputationPoint = bspi.getDerivedCenterpoint();
						_binarySearchResultsForPattern.set(_binarySearchResultsIndexForPattern, newComputationPoint);

						// Rotation keeps refining while the angle spread just finished exceeds the
						// required precision; the narrower derived point has already replaced it
						// in the list.
						if (bspi.getAngleDelta() > _sao.getRunPattRotationReqPrecision()) {
							IXYPoint p = newComputationPoint.getCenterPoint();
							ILatLonPoint llp = p.getLatLon(_cc);
							logger.log(Level.FINEST, "Elapsed {0}. Refining lat:lon[{1}:{2}] x:y[{3}:{4}] angle {5} to angle +/-{6} degrees (storm size is {8} volume is {7})", new Object[]{toffest, llp.getLon(), llp.getLat(), p.getX(), p.getY(), newComputationPoint.getAngleAzimuth(), newComputationPoint.getAngleDelta(), newComputationPoint.getVolume(), newComputationPoint.getStormSize()});

							//re-perform intial steps
							return getComputationPoint(sapti, logger); //excluded from increment
						}
						//distance required has been reached
						_binarySearchResultsIndexForPattern++; //move to next object
						return getComputationPoint(sapti, logger); //excluded from increment
					}

					//prepare sapti for this next point for calculations to be performed
					sapti._pnt = nextComputationPoint.getCenterPoint(); //storage reuse
					// Rotation trials test a single azimuth, so the angle range collapses to one
					// value; sapti was set up for the full sweep on first use and is overwritten
					// here.
					sapti._angleCount = 1;
					sapti._angleStartAzimuth = nextComputationPoint.getAngleAzimuth();
					sapti._angleEndAzimuth = nextComputationPoint.getAngleAzimuth();
					sapti._angleInc = nextComputationPoint.getAngleDelta();
					sapti.oReturn = nextComputationPoint; //storage reuse

					IXYPoint p = nextComputationPoint.getCenterPoint();
					ILatLonPoint llp = p.getLatLon(_cc);
					logger.log(Level.FINEST, "Elapsed {0}. Angle testing lat:lon[{1}:{2}] x:y[{3}:{4}] angle {5} to angle +/-{6} degrees", new Object[]{toffest, llp.getLon(), llp.getLat(), p.getX(), p.getY(), nextComputationPoint.getAngleAzimuth(), nextComputationPoint.getAngleDelta()});

					_curPhaseCountEst++;
					return sapti;
				}

				//no further objects to process
				return null;
			}

			return null;
		} finally {
			// Clamp so estimates that undershoot the real work never push the progress index past
			// the phase upper limit.
			_curPhaseCountEst = _curPhaseCountEst > _totalPhaseCountEst ? _totalPhaseCountEst : _curPhaseCountEst;
			//map progress within the current phase onto the phase limits
			int idx = (int) (_phaseLimitHi + ((double) _phaseLimitLo - _phaseLimitHi) * (_curPhaseCountEst - _totalPhaseCountEst) / (0 - _totalPhaseCountEst));
			_progress.setCurrentIndex(idx);
			_progress.setProgressMessageToDisplay(_progress.getEventName() + "(est) " + _curPhaseCountEst + "/" + _totalPhaseCountEst);
			sendStatusEvent(_progress);
		}
	}

	private List<IBinarySearchPattern> getLocalMaximaStartPoints(Logger logger) {
		List<IBinarySearchPattern> bspiList = new ArrayList<>();
		for (int i = 0; i < _gridSearchPatternVolumes.length; i++) {
			for (int j = 0; j < _gridSearchPatternVolumes[i].length; j++) {
				if (isLocalMaximum(i, j)) {
					double x = _stormPatternInfo._mmbLimit.min().getX() + i * _stormPatternInfo._xInc;
					double y = _stormPatternInfo._mmbLimit.min().getY() + j * _stormPatternInfo._yInc;
					IXYPoint xyp = new XYPoint(x, y);
					bspiList.add(new BinaryDistanceSearchPatternInfo(_stormPatternInfo._mmbLimit, -999, xyp, _stormPatternInfo._xInc / 2.0, _stormPatternInfo._yInc / 2.0, _gridSearchPatternAngleAzimuths[i][j], _gridSearchPatternVolumes[i][j], _gridSearchPatternStormSizes[i][j]));
				}
			}
		}
		// Sorted before trimming, so the limits below keep the highest volume maxima.
		Collections.sort(bspiList, Collections.reverseOrder()); //sort in descending manner from highest volume to lowest
		logger.log(Level.INFO, "Initial search grid contains " + bspiList.size() + " local maxima.");

		if (!_sao.isRunPattMutlipleMaxima()) {
			logger.log(Level.INFO, "Initial search grid local maxima count limited to 1");
			if (!bspiList.isEmpty()) {
				IBinarySearchPattern bspe = bspiList.get(0);
				bspiList.clear();
				bspiList.add(bspe);
			}
		} else if (_sao.getRunPattSaveLimitLocalMaximaCount()) {
			logger.log(Level.INFO, "Initial search grid local maxima count limited to " + _sao.getRunPattSaveLocalMaximaCount());
			// Drops the lowest volumes from the end until the configured count remains.
			while (!bspiList.isEmpty() && bspiList.size() > _sao.getRunPattSaveLocalMaximaCount()) {
				bspiList.remove(bspiList.size() - 1);
			}
		}

		//assign original maxima indexes to all remaining objects
		for (int i = 0; i < bspiList.size(); i++) {
			bspiList.get(i).setOriginalMaximaIdx(i);
		}

		logger.log(Level.INFO, "Initial grid local maxima used for further refinement:");
		for (IBinarySearchPattern bspi : bspiList) {
			logger.log(Level.INFO, bspi.toString(_cc));
		}

		return bspiList;
	}

	/**
	 * Compares against up to eight neighbours, skipping those outside the grid. Ties do not
	 * disqualify, so a flat plateau marks every cell as a maximum. Comparisons with NaN are false,
	 * so a NaN volume or NaN neighbour does not disqualify a cell.
	 */
	private boolean isLocalMaximum(int x, int y) {
		//a grid point is a local maximum when no neighbouring volume exceeds it (equal neighbours are allowed)
		if (x > 0) {
			//check left side (x - 1)
			if (y > 0) {
				//check upper left (y - 1)
				if (_gridSearchPatternVolumes[x][y] < _gridSearchPatternVolumes[x - 1][y - 1]) {
					return false;
				}
			}
			if (_gridSearchPatternVolumes[x][y] < _gridSearchPatternVolumes[x - 1][y]) {
				//check center (y)
				return false;
			}
			if (y < _gridSearchPatternVolumes[x].length - 1) {
				//check lower left (y + 1)
				if (_gridSearchPatternVolumes[x][y] < _gridSearchPatternVolumes[x - 1][y + 1]) {
					return false;
				}
			}
		}
		if (x < _gridSearchPatternVolumes.length - 1) {
			//check right side
			if (y > 0) {
				//check upper right
				if (_gridSearchPatternVolumes[x][y] < _gridSearchPatternVolumes[x + 1][y - 1]) {
					return false;
				}
			}
			if (_gridSearchPatternVolumes[x][y] < _gridSearchPatternVolumes[x + 1][y]) {
				//check center
				return false;
			}
			if (y < _gridSearchPatternVolumes[x].length - 1) {
				//check lower right
				if (_gridSearchPatternVolumes[x][y] < _gridSearchPatternVolumes[x + 1][y + 1]) {
					return false;
				}
			}
		}
		if (y > 0) {
			//check above
			if (_gridSearchPatternVolumes[x][y] < _gridSearchPatternVolumes[x][y - 1]) {
				return false;
			}
		}
		if (y < _gridSearchPatternVolumes[x].length - 1) {
			//check below
			if (_gridSearchPatternVolumes[x][y] < _gridSearchPatternVolumes[x][y + 1]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Synchronized with getComputationPoint, so grid arrays and the results cache are updated by
	 * one task thread at a time.
	 */
	@Override
	public synchronized void setComputationPointResults(StormAnalysisPatternTaskInfo sapti, double angleAzimuth, double volume, double stormSize, Logger logger) {
		// Grid results go into the arrays at the cell handed out; binary search results also
		// update the best result per original local maximum.
		if (sapti.oReturn instanceof GridSearchPatternInfo) {
			GridSearchPatternInfo gpi = (GridSearchPatternInfo) sapti.oReturn;
			_gridSearchPatternAngleAzimuths[gpi.x][gpi.y] = angleAzimuth;
			_gridSearchPatternVolumes[gpi.x][gpi.y] = volume;
			_gridSearchPatternStormSizes[gpi.x][gpi.y] = stormSize;
		} else if (sapti.oReturn instanceof IBinarySearchPattern) {
			IBinarySearchPattern bsp = (IBinarySearchPattern) sapti.oReturn;

			bsp.setAngleAzimuthVolumeStormSize(angleAzimuth, volume, stormSize);

			SearchResults sr = _localMaximaResultsCache.get(bsp.getOriginalMaximaIdx());
			if (sr == null) {
				sr = new SearchResults();
				_localMaximaResultsCache.put(bsp.getOriginalMaximaIdx(), sr);
			}

			// Keeps only the highest volume seen for this maximum; the first result always
			// replaces the NaN initial value.
			if (Double.isNaN(sr._volume) || (sr._volume < volume)) {
				sr._centerPoint = bsp.getCenterPoint().getLatLon(_cc);
				sr._angleAzimuth = bsp.getAngleAzimuth();
				sr._stormSize = bsp.getStormSize();
				sr._volume = bsp.getVolume();
			}
			//logging
			ILatLonPoint llp = sapti._pnt.getLatLon(_cc);
			logger.log(Level.FINE, "Best value found for lat:lon[{0}:{1}] x:y[{2}:{3}] was angle {4} storm size: {5} volume: {6}", new Object[]{llp.getLon(), llp.getLat(), sapti._pnt.getX(), sapti._pnt.getY(), bsp.getAngleAzimuth(), bsp.getStormSize(), bsp.getVolume()});
		}
	}

	/**
	 * Marks a grid search work item by its cell indexes.
	 */
	private class GridSearchPatternInfo {

		int x;
		int y;
	}

	public static class SearchResults implements Comparable<SearchResults> {

		public ILatLonPoint _centerPoint;
		public double _angleAzimuth = Double.NaN;
		public double _volume = Double.NaN;
		public double _stormSize = Double.NaN;

		public SearchResults() {
		}

		public SearchResults(ILatLonPoint centerPoint, double angleAzimuth, double volume, double stormSize) {
			_centerPoint = centerPoint;
			_angleAzimuth = angleAzimuth;
			_volume = volume;
			_stormSize = stormSize;
		}

		public SearchResults(SearchResults other) {
			_centerPoint = other._centerPoint;
			_angleAzimuth = other._angleAzimuth;
			_volume = other._volume;
			_stormSize = other._stormSize;
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("Storm centerpoint [").append(_centerPoint.getLon()).append(" : ").append(_centerPoint.getLat()).append("]   azimuth: ").append(_angleAzimuth).append("   storm size: ").append(_stormSize).append("   volume: ").append(_volume);
			return sb.toString();
		}

		/**
		 * Orders by volume alone using Double.compare, which puts NaN above every number.
		 */
		@Override
		public int compareTo(SearchResults other) {
			return Double.compare(_volume, other._volume);
		}
	}
}
