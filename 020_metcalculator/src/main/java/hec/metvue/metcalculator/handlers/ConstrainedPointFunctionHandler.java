package hec.metvue.metcalculator.handlers;

import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.PointFunctionHelperInterface;
import hec.metvue.metcalculator.functions.interfaces.point.ConstrainedPointFunction;
import hec.metvue.metcalculator.functions.interfaces.point.PointOperationFunction;
import hec.metvue.metcalculator.logging.PolygonException;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

public class ConstrainedPointFunctionHandler<T extends ConstrainedPointFunction> extends PointFunctionHandlerBase<T> implements PointFunctionHelperInterface
{
	/**
	 * Starts at -1 so the first call always computes the indices, assuming no grid reports -1 as
	 * its checksum.
	 */
	private long lastTinChecksum = -1;

	private final Set<Integer> pointsForOperation = new HashSet<>();

	private final PointOperationFunction operatingFunction;

	ConstrainedPointFunctionHandler(T function, FunctionHandler<? extends MetCalculatorFunction> supplier)
	{
		super(function, supplier);

		this.operatingFunction = PointOperationFunctionFactory.getPointOperationFunction(getFunction().getFunction());
	}

	@Override
	public ITINGrid operate(ITINGrid tin)
	{
		// Retriangulation only happens when the base operation returns a grid; a null result is
		// passed straight back.
		ITINGrid retval = super.operate(tin);
		if (retval != null)
		{
			handleRetriangulation(retval);
		}
		return retval;
	}

	@Override
	synchronized Stream<Integer> getPointIndexStream(ITINGrid tin)
	{
		// Recomputes before streaming so the indices match this grid's current geometry rather
		// than an earlier grid's.
		computePointsForOperation(tin);
		return new ArrayList<>(pointsForOperation).stream();
	}

	@Override
	PointOperationFunction getPointOperationFunction()
	{
		return operatingFunction;
	}

	@Override
	int getNumberOfPoints(ITINGrid tin)
	{
		computePointsForOperation(tin);
		return pointsForOperation.size();
	}

	/**
	 * This function needs to be reentrant and thread safe
	 * It needs to recompute the indices when ever the tins contain information references in the index list has changed.  A test
	 * for the tptri ID being in the contour is not valid as the ID may still exist in the tin, but the points for the index are new.
	 */
	private synchronized void computePointsForOperation(ITINGrid tin)
	{
		// Synchronized because the shared index set is cleared and refilled; unsynchronized
		// readers could see it half built.
		try
		{
			long currentTinChecksum = tin.getTinSpatialDefinitionCheckSum();
			// A checksum of the spatial definition is compared instead of checking IDs, because an
			// ID can survive while the points behind it change.
			if (lastTinChecksum != currentTinChecksum)
			{
				lastTinChecksum = currentTinChecksum;
				pointsForOperation.clear();
				pointsForOperation.addAll(getFunction().pointIndices(tin));
			}
		}
		catch (Exception e)
		{
			// Any failure while computing the indices, including a checksum failure, is rethrown
			// as a PolygonException.
			throw new PolygonException(e);
		}
	}

	private void handleRetriangulation(ITINGrid tin)
	{
		try
		{
			//Don't remove the contigs for efficiency reasons if no retriangulation is needed
			if (getFunction().getFunction().needsTriangulation())
			{
				// Contigs are rebuilt before triangulating, and the hull is computed last because
				// it depends on the new triangles.
				tin.makeContigs(tin.getTINMetaData().getStorageToLLConverter(), null);
				tin.triangulate(true, tin.getTINMetaData().getStorageToLLConverter(), null);
				tin.computeHullExtent(true, false);
			}
			else
			{
				// Without retriangulation the hull is recomputed with the second flag true, unlike
				// the retriangulated path, which passes false.
				tin.computeHullExtent(true, true);
			}
		}
		catch (Exception e)
		{
			throw new PolygonException(e);
		}
	}
}
