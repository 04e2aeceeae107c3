/*
 * Supplies a new AggregateFunction on each call, so every caller keeps its own loaded-range
 * record.
 */
package hec.metvue.util.animation.spatial.distributed.statistics;

public class AggregateFunctionCreator implements CombinationStatisticFunctionCreator
{
	@Override
	public CombinationStatisticFunction getFunction()
	{
		return new AggregateFunction();
	}
}
