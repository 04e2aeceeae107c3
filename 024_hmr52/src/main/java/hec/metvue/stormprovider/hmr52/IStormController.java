package hec.metvue.stormprovider.hmr52;

import java.util.logging.Logger;

/**
 * Hands out storm positions to the pattern search threads and takes back what each position
 * gave.
 */
public interface IStormController {

	/**
	 * The next position (and angles) to try, reusing sapti when given; null when the current search
	 * phase has nothing left.
	 */
	StormAnalysisPatternTaskInfo getComputationPoint(StormAnalysisPatternTaskInfo sapti, Logger logger);

	/**
	 * The best angle (azimuth), the storm volume and the storm size found for the position handed
	 * out in sapti.
	 */
	void setComputationPointResults(StormAnalysisPatternTaskInfo sapti, double angleAzimuth, double volume, double stormSize, Logger logger);
}
