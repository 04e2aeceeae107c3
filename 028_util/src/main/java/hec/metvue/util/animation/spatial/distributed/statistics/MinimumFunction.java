/*
 * Picks the smaller value per cell: with current 5 and target 3, the cell becomes 3.
 */
package hec.metvue.util.animation.spatial.distributed.statistics;

public class MinimumFunction extends ValueSelectionFunction
{
	@Override
	public boolean test(double[] current, double[] target)
	{
		return target[0] < current[0];
	}
}
