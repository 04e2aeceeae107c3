/*
 * Runs one worker of a multi-threaded storm position search. The worker pulls items from the
 * shared IStormController and evaluates each one with its own StormAnalysis, grid and editor. It
 * reports the best azimuth, volume and size, then passes the finished item back when asking for
 * the next one. The shared latch is counted down once when the worker stops, whether it ran out of
 * items, was cancelled through the shared flag, or failed.
 */
package hec.metvue.stormprovider.hmr52;

import hec.metvue.base.tin.primitives.EllipticalGridDiscrete;
import hec.metvue.base.tin.spatialUtil.basincomps.BasinComps;
import hec.metvue.util.conversion.Degrees;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.edit.TinEditor;

import java.awt.geom.Point2D;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A pattern search thread. It asks the controller for storm positions until none are left, and
 * for each it places the storm at every angle asked for, sizes it as a single run would, and
 * reports the angle giving the largest storm volume over the basin.
 */
public class StormAnalysisPatternTask implements Runnable {

	private final CountDownLatch _latch;
	private final TreeMap<Long, TreeMap<Double, Double>> _dadCurves;
	private final double _optimalStormAngleCC;
	private final ICoordinateConversion _cc;
	private final StormAnalysisOptions _sao;
	private final IStormController _controller;
	private final Logger _logger;
	/**
	 * Checked before each item and before each angle. Setting it stops the worker after the
	 * current angle, and the item in hand still has its results reported.
	 */
	private final AtomicBoolean _cancel;

	public StormAnalysisPatternTask(CountDownLatch latch, TreeMap<Long, TreeMap<Double, Double>> dadCurves, double optimalStormAngleCC,
			ICoordinateConversion cc, StormAnalysisOptions sao, IStormController controller, Logger logger, AtomicBoolean cancel) {
		_latch = latch;
		_dadCurves = dadCurves;
		_optimalStormAngleCC = optimalStormAngleCC;
		_cc = cc;
		_sao = sao;
		_controller = controller;
		_logger = logger;
		_cancel = cancel;
	}

	@Override
	public void run() {
		try {
			// Each thread works on its own analysis, grid and editor.
			StormAnalysis stormAnalysis = new StormAnalysis(_sao.getLogSourceId(), _sao.getShapefile(), null, true, _cc, false, true);
			BasinComps basinComps = new BasinComps();
			double optimalAzimuth = Degrees.CCToAzimuth(_optimalStormAngleCC);
			EllipticalGridDiscrete tinGrid = null;
			TinEditor tinEditor = null;
			StormAnalysisPatternTaskInfo sapti = _controller.getComputationPoint(null, _logger);
			while (sapti != null && !_cancel.get()) {
				// The grid is built once, at the first item's location, and is only moved for
				// later items and angles.
				if (tinGrid == null) {
					tinGrid = stormAnalysis.getEllipticalSkeletonGrid(72, false, sapti._pnt.getLatLon(_cc));
					tinEditor = new TinEditor(tinGrid);
				}
				double bestAzimuth = Double.NaN, bestVolume = Double.NaN, bestSize = Double.NaN;
				try {
					// At least one angle is tried even when _angleCount is zero or negative. For
					// example, start 30, increment 15 and count 3 try azimuths 30, 45 and 60.
					for (int i = 0; i < Math.max(1, sapti._angleCount) && !_cancel.get(); i++) {
						double azimuth = sapti._angleStartAzimuth + i * sapti._angleInc;
						StormAnalysis.moveEllipticalStorm(new Point2D.Double(sapti._pnt.getX(), sapti._pnt.getY()), Degrees.AzimuthToCC(azimuth), tinEditor, _cc);
						// An explicit storm size skips the area search. Otherwise the size is
						// searched for with both the optimal azimuth and the current one passed
						// in.
						double stormSize = _sao.getStormSizeOption() == StormAnalysisOptions.PositionOption.explicit ? _sao.getStormSizeArea()
								: stormAnalysis.getOptimalStormAreaForBasinFileAndTINLocation(_dadCurves, tinGrid, optimalAzimuth, azimuth,
										_sao.getStormSizeTimeIntervalsToUse(), _sao.isStormSizeForceEntireCurve(), false, null, null, basinComps, null);
						double[] baseIncrementalPrecipValues = stormAnalysis.getBaseIncrementalDepthCurveForAreaAndLocation(_dadCurves, stormSize, false);
						double angleReductionRatio = stormAnalysis.computeStormReduction(optimalAzimuth, azimuth, stormSize);
						double volume = stormAnalysis.computeStormVolumeForNomographArea(baseIncrementalPrecipValues, stormSize, angleReductionRatio,
								tinGrid, basinComps, _sao.getStormSizeTimeIntervalsToUse(), null, null);
						// Only a strictly larger volume wins, so among equal volumes the first
						// angle tried is kept. A NaN best is replaced by the next angle's value.
						if (Double.isNaN(bestVolume) || volume > bestVolume) {
							bestAzimuth = azimuth;
							bestVolume = volume;
							bestSize = stormSize;
						}
					}
				} catch (Exception exception) {
					// a position the storm cannot be computed for gets no volume; the search goes on
					_logger.log(Level.WARNING, "No storm computed at " + sapti._pnt.getLatLon(_cc) + ": " + exception.getMessage(), exception);
				}
				// If an angle throws, the best of the angles finished before it is reported, or
				// NaN values if none finished. Either way the controller learns the item is done.
				_controller.setComputationPointResults(sapti, bestAzimuth, bestVolume, bestSize, _logger);
				// The finished item is passed back so the controller can reuse it for the next
				// one.
				sapti = _controller.getComputationPoint(sapti, _logger);
			}
		} catch (Exception exception) {
			_logger.log(Level.SEVERE, "Pattern search thread " + Thread.currentThread().getName() + " failed: " + exception.getMessage(), exception);
		} finally {
			// Counting down in finally means a caller waiting on the latch is released even when
			// this worker fails.
			_latch.countDown();
		}
	}
}
