/*
 * Factory for a combination function; the raster generator asks for a new one whenever its grid
 * changes.
 */
package hec.metvue.util.animation.spatial.distributed.statistics;

public interface CombinationStatisticFunctionCreator
{
	CombinationStatisticFunction getFunction();
}
