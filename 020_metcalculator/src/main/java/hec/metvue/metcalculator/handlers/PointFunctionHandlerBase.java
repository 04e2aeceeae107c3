package hec.metvue.metcalculator.handlers;

import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.point.PointOperationFunction;
import hec.metvue.util.interfaces.IDiscreteImageProvider;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

/**
 * Base class for point function handling.
 */
public abstract class PointFunctionHandlerBase<T extends MetCalculatorFunction> extends FunctionHandler<T> {

	protected PointFunctionHandlerBase(T f, FunctionHandler<? extends MetCalculatorFunction> supplier) {
		super(f, supplier);
	}

	@Override
	public List<ITINIdentifier> getAvailableTins() {
		return getSupplier().getAvailableTins();
	}

	@Override
	public ITINGrid getTin(ITINIdentifier id) {
		// Serialized per handler because operate changes the supplied grid in place and shares
		// progress state.
		synchronized (this) {
			ITINGrid tin = getSupplier().getTin(id);
			if (tin == null) {
				return null;
			}
			return operateNoProgress(() -> {
				startProgressForId(id);
				return operate(tin);
			}, id);
		}
	}

	@Override
	protected void endProgress() {
		// Progress is reported by iterating over all points. We do not report specific progress
		// here.
	}

	/**
	 * Applies the point operation function to every point in a tin.
	 *
	 * @param tin the tin
	 * @return the tin, or null if the operation was cancelled
	 */
	public ITINGrid operate(ITINGrid tin) {
		if (tin instanceof IDiscreteImageProvider) {
			throw new UnsupportedOperationException("Cannot perform point value operations on discrete images.");
		}
		// The progress slot is read once, so every point reports its fraction into the same stage.
		int index = getCurrentProgressIndex();
		int numPoints = getNumberOfPoints(tin);
		AtomicInteger pointCount = new AtomicInteger();
		tin.blockMinMaxUpdates(true);
		// After a cancel the rest of the stream is still walked but every point is skipped; the
		// TIN is left partly modified and null is returned.
		getPointIndexStream(tin).forEach(i -> {
			if (!isCancelled()) {
				double originalValue = tin.getTinPointZForPoint(i);
				getPointOperationFunction().operate(i, tin);
				// A point counts as adjusted only when its value actually changes; a NaN that
				// stays NaN still counts, because NaN never equals itself.
				if (originalValue != tin.getTinPointZForPoint(i)) {
					pointCount.getAndIncrement();
				}
				// Fraction i/numPoints starts at 0 and never reaches 1; for example 100 points end
				// at 0.99.
				setCurrentProgressPosition(index, (double) i / numPoints);
			}
		});
		tin.forceUpdateOfMinMaxRange(); //normally deferred until completion of operation.
		tin.blockMinMaxUpdates(false);
		int pointCountValue = pointCount.get();
		if (pointCountValue > 0) {
			// Logging is skipped entirely when no point changed.
			if (pointCount.get() < numPoints) {
				getFunction().log("Adjusted " + pointCount.get() + " out of " + numPoints, tin.getTINMetaData().getStorageObject());
			} else {
				getFunction().log("Adjusted all " + numPoints + " points", tin.getTINMetaData().getStorageObject());
			}
		}
		if (isCancelled()) {
			return null;
		}
		return tin;
	}

	/**
	 * Get the number of points in this function.
	 *
	 * @param tin the input tin
	 * @return number of points to iterate over
	 */
	abstract int getNumberOfPoints(ITINGrid tin);

	/**
	 * Get the stream for looping over this points in this function.
	 *
	 * @param tin the input tin
	 * @return stream of indices to iterate over
	 */
	abstract Stream<Integer> getPointIndexStream(ITINGrid tin);

	/**
	 * Get the point operation function to perform.
	 *
	 * @return the function
	 */
	abstract PointOperationFunction getPointOperationFunction();

	@Override
	public String getTinSupplierName() {
		return getSupplier().getTinSupplierName();
	}

	@Override
	public ITINGrid getTinForGroup(String supplierName, ITINIdentifier identifier) {
		synchronized (this) {
			ITINGrid tin = getSupplier().getTinForGroup(supplierName, identifier);
			if (tin == null) {
				return null;
			}
			return operateNoProgress(() -> {
				startProgressForId(identifier);
				return operate(tin);
			}, identifier);
		}
	}

	@Override
	public int getNumberOfComputeStages(List<ITINIdentifier> tins) {
		return tins.size() + getSupplier().getNumberOfComputeStages(tins);
	}

}
