/*
 * Adapts a PointOperationFunction to the handler chain. operate, needsTriangulation and supplier
 * context are all forwarded to the wrapped function, and the grid handling comes from
 * PointFunctionHandler.
 */
package hec.metvue.metcalculator.handlers;

import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.point.PointOperationFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;

class PointOperatorFunctionHandler extends PointFunctionHandler<PointOperationFunction>
		implements
			PointOperationFunction {

	PointOperatorFunctionHandler(PointOperationFunction function, FunctionHandler<? extends MetCalculatorFunction> supplier) {
		super(function, supplier);
	}

	@Override
	public void operate(int pointIndex, ITINGrid tin) {
		// The wrapped function changes the grid itself; this handler records no values and no
		// range.
		this.getFunction().operate(pointIndex, tin);
	}

	@Override
	public boolean needsTriangulation() {
		return this.getFunction().needsTriangulation();
	}

	@Override
	public void setSupplierContext(TinSupplier supplier) {
		// A null supplier is ignored so that the wrapped function never receives one.
		if (supplier != null) {
			this.getFunction().setSupplierContext(supplier);
		}
	}
}
