/*
 * Binds the base class's point-by-point loop to a point function. The handler serves as its own
 * per-point operation and covers every point index of the TIN.
 */
package hec.metvue.metcalculator.handlers;

import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.point.PointFunction;
import hec.metvue.metcalculator.functions.interfaces.point.PointOperationFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.util.stream.IntStream;
import java.util.stream.Stream;

/**
 * Handler for {@link PointFunction}. Nominal operation ensured by
 * {@link FunctionHandler}.
 */
public abstract class PointFunctionHandler<T extends PointFunction>
		extends PointFunctionHandlerBase<T>
		implements PointOperationFunction {

	PointFunctionHandler(T function, FunctionHandler<? extends MetCalculatorFunction> supplier) {
		super(function, supplier);
	}

	@Override
	PointOperationFunction getPointOperationFunction() {
		return this;
	}

	@Override
	int getNumberOfPoints(ITINGrid tin) {
		return tin.getTinPoints().size();
	}

	/**
	 * A sequential stream of 0 to size minus 1, so a 4-point TIN yields 0, 1, 2, 3 in order. This
	 * matches the count used for progress fractions.
	 */
	@Override
	Stream<Integer> getPointIndexStream(ITINGrid tin) {
		return IntStream.range(0, tin.getTinPoints().size()).boxed();
	}

}
