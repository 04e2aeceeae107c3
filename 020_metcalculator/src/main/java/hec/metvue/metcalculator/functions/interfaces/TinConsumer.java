package hec.metvue.metcalculator.functions.interfaces;

import hec.metvue.util.interfaces.tin.ITINGrid;

/**
 * The Interface TinConsumer consumes in tinGrids.
 * 
 */
public interface TinConsumer extends MetCalculatorFunction
{
	/**
	 * Put tin.
	 *
	 * @param tin the tin
	 */
	public void putTin(ITINGrid tin);
	
	/**
	 * Close writers.
	 */
	public default void closeWriters()
	{
		//Do Nothing
	}
	
	/**
	 * The number of stages the closing of the writers is split into.
	 *
	 * @return the writer closing stage count
	 */
	public default int getWriterClosingStageCount()
	{
		// Zero stages by default, matching the closeWriters default that does nothing.
		return 0;
	}
	
}
