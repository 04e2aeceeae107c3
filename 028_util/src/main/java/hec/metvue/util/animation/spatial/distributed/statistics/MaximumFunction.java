/*
 * Picks the larger value per cell: with current 3 and target 5, the cell becomes 5.
 */
package hec.metvue.util.animation.spatial.distributed.statistics;

public class MaximumFunction extends ValueSelectionFunction
{
	@Override
	public boolean test(double[] current, double[] target)
	{
		return target[0] > current[0];
	}
}
