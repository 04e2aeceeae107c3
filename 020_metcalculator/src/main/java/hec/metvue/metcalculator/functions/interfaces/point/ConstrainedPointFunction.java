/*
 * Pairs a wrapped point function with a set of point indices chosen from a TIN grid.
 */
package hec.metvue.metcalculator.functions.interfaces.point;

import hec.metvue.metcalculator.functions.interfaces.FunctionContainer;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.util.Set;

public interface ConstrainedPointFunction extends MetCalculatorFunction, FunctionContainer<PointFunction> {

	@Override
    PointFunction getFunction();

    void setFunction(PointFunction function);

	/**
	 * It may throw any exception while choosing indices, and each index appears at most once.
	 */
	Set<Integer> pointIndices(ITINGrid tinGrid) throws Exception;
}
