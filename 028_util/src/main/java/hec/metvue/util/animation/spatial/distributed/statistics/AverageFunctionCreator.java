/*
 * Supplies a new AverageFunction on each call, each with its own loaded-range record.
 */
package hec.metvue.util.animation.spatial.distributed.statistics;

public class AverageFunctionCreator implements CombinationStatisticFunctionCreator
{
	@Override
	public CombinationStatisticFunction getFunction()
	{
		return new AverageFunction();
	}
}
