/*
 * Applies a PointSpecificValueFunction to every point of a grid taken from the upstream supplier.
 * Each computed value is written back as the point's z, and the grid's z range is updated to the
 * values written. getTin fetches the grid and runs operate(ITINGrid) inside operateNoProgress. For
 * each point, operate(int, ITINGrid) asks the function for the value, records it in the shared
 * range and stores it.
 */
package hec.metvue.metcalculator.handlers;

import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.point.PointFunctionContainer;
import hec.metvue.metcalculator.functions.interfaces.point.PointSpecificValueFunction;
import hec.metvue.util.interfaces.IDiscreteImageProvider;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.primitives.MinMaxRange;

class PointValueOperatorFunctionHandler extends PointFunctionHandler<PointSpecificValueFunction> {
	/**
	 * Min/max of the values written into the current grid; it stays null until the first grid is
	 * processed.
	 */
	private MinMaxRange range;

	PointValueOperatorFunctionHandler(PointSpecificValueFunction function, FunctionHandler<? extends MetCalculatorFunction> supplier) {
		super(function, supplier);
	}

	@Override
	void startLogging() {

		if (this.getComputeLogger() != null) {
			MetCalculatorFunction function = this.getFunction();

			// Wrappers from PointOperationFunctionFactory are unwrapped so the logger names the
			// user's function rather than the wrapper.
			if (function instanceof PointFunctionContainer) {
				function = ((PointFunctionContainer) function).getPointFunction();
			}

			this.getComputeLogger().startLogger(function);
		}
	}

	@Override
	public MetCalculatorFunction getFunctionForLogging() {
		MetCalculatorFunction function = this.getFunction();

		if (function instanceof PointFunctionContainer) {
			function = ((PointFunctionContainer) function).getPointFunction();
		}

		return function;
	}

	@Override
	public ITINGrid getTin(ITINIdentifier id) {
		// Locking on this serialises grids through the shared range field. The nested lock in
		// operate is reentrant, so the same thread does not block itself.
		synchronized (this) {
			ITINGrid tin = this.getSupplier().getTin(id);
			// No grid upstream means no progress is started and null is returned.
			if (tin == null) {
				return null;
			}
			ITINGrid finalTin = tin;
			tin = this.operateNoProgress(() -> {
				startProgressForId(id);
				return this.operate(finalTin);
			}, id);
			// Progress is closed here only when the compute logger reports failure.
			if (this.getComputeLogger() != null && !this.getComputeLogger().isSuccessful()) {

				if (this.getComputeProgress() != null) {
					this.getComputeProgress().endProgress();
				}
			}
			return tin;
		}
	}

	@Override
	public ITINGrid operate(ITINGrid tin) {
		// Discrete images are refused before any lock or range work starts.
		if (tin instanceof IDiscreteImageProvider) {
			throw new UnsupportedOperationException("Cannot perform point value operations on discrete images.");
		}
		synchronized (this) {
			// A fresh range for each grid keeps one grid's extremes out of the next; afterwards
			// the grid and its metadata both get the new min and max.
			this.range = new MinMaxRange();
			super.operate(tin);
			tin.setZRange(this.range.getMin(), this.range.getMax());
			tin.getTINMetaData().setZRange(this.range);
			return tin;
		}
	}

	@Override
	public void operate(int pointIndex, ITINGrid tin) {
		double newValue = this.getFunction().operate(pointIndex, tin);
		// Calls made while no grid range exists still set the point but are not counted toward any
		// range.
		if (this.range != null) {
			this.range.include(newValue);
		}
		tin.setTinPointZForPoint(pointIndex, newValue);
	}

	// This MUST NOT log a start message, or use compute()
	@Override
	public void setSupplierContext(TinSupplier supplier) {
		if (supplier != null) {
			this.getFunction().setSupplierContext(supplier);
		}
	}
}
