package hec.metvue.stormprovider.hmr52;

import hec.metvue.stormprovider.hmr52.io.TinEllipseMetaDataHMR52.Isohyet;

import java.util.Collections;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * What one trial storm size gave: the storm volume over the basin (sq mi x in), the angle
 * reduction used and the total depth of each isohyet.
 */
public class StormSizeOptimizationResults {

	private final double _areaSqMi;
	private final Map<Isohyet, Double> _totalPrecipResults;
	private final double _angleReductionRatio;
	private final double _stormVolume;

	public StormSizeOptimizationResults(double areaSqMi, Map<Isohyet, Double> totalPrecipResults, double angleReductionRatio, double stormVolume) {
		_areaSqMi = areaSqMi;
		// The map is kept as given, so later changes to it show up here.
		_totalPrecipResults = totalPrecipResults;
		_angleReductionRatio = angleReductionRatio;
		_stormVolume = stormVolume;
	}

	public double getAreaSqMi() {
		return _areaSqMi;
	}

	public Map<Isohyet, Double> getTotalPrecipResults() {
		return _totalPrecipResults;
	}

	public double getAngleReductionRatio() {
		return _angleReductionRatio;
	}

	public double getStormVolume() {
		return _stormVolume;
	}

	/**
	 * Storm volume by storm size.
	 */
	public static SortedMap<Double, Double> getAreaDepthCurve(TreeMap<Double, StormSizeOptimizationResults> results) {
		// The keys are storm sizes (sq mi), so the curve comes out sorted by size.
		TreeMap<Double, Double> curve = new TreeMap<>();
		for (Map.Entry<Double, StormSizeOptimizationResults> e : results.entrySet()) {
			curve.put(e.getKey(), e.getValue().getStormVolume());
		}
		return curve;
	}

	/**
	 * Results for the points of a storm volume by storm size curve, which carry no isohyet depths or
	 * angle reduction.
	 */
	public static TreeMap<Double, StormSizeOptimizationResults> getStormSizeOptimizationResults(TreeMap<Double, Double> areaVolumeCurve) {
		TreeMap<Double, StormSizeOptimizationResults> results = new TreeMap<>();
		for (Map.Entry<Double, Double> e : areaVolumeCurve.entrySet()) {
			// Points from a curve have no isohyet depths and no angle reduction (NaN). Passing
			// these results back through getAreaDepthCurve gives the same curve.
			results.put(e.getKey(), new StormSizeOptimizationResults(e.getKey(), Collections.<Isohyet, Double>emptyMap(), Double.NaN, e.getValue()));
		}
		return results;
	}
}
