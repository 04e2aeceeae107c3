package hec.metvue.stormprovider.hmr52;

import hec.metvue.util.interfaces.IXYPoint;

/**
 * One unit of pattern search work: a storm center and the storm angles (azimuths) to try there.
 * oReturn carries the controller's own record of the work item back with the results.
 */
public class StormAnalysisPatternTaskInfo {

	public IXYPoint _pnt;
	public int _angleCount;
	public double _angleStartAzimuth;
	public double _angleEndAzimuth;
	/**
	 * The task tries _angleStartAzimuth + i * _angleInc for each i below max(1, _angleCount).
	 */
	public double _angleInc;
	public Object oReturn;
}
