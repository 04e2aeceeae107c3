/*
 * Maps each statistic to a creator that builds a fresh combination function. MINIMUM and MAXIMUM
 * use constructor references because the creator interface has a single method.
 */
package hec.metvue.util.animation.spatial.distributed.statistics;

public enum CombinationStatistic
{
	ADD(new AggregateFunctionCreator()),
	AVERAGE(new AverageFunctionCreator()),
	MINIMUM(MinimumFunction::new),
	MAXIMUM(MaximumFunction::new);

	private final CombinationStatisticFunctionCreator combineFunction;

	CombinationStatistic(CombinationStatisticFunctionCreator combineFunction)
	{
		this.combineFunction = combineFunction;
	}

	public CombinationStatisticFunctionCreator getCombineFunction()
	{
		return combineFunction;
	}
}
