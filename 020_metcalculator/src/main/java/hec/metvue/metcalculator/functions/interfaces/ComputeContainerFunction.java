package hec.metvue.metcalculator.functions.interfaces;

import hec.metvue.metcalculator.logging.MetCalculatorComputeLogger;
import hec.metvue.metcalculator.logging.MetCalculatorComputeProgress;

/**
 * The Interface ComputeContainerFunction.
 * 
 * This Interface is for functions that take the compute logger and compute
 * progress, such as functions that wrap another function.
 */
public interface ComputeContainerFunction
{

	/**
	 * Attach compute logger. This should be implemented by Wrapper Classes, but
	 * should be no-op for most Functions.
	 * 
	 * @param metCalculatorComputeLogger
	 *            the MetCalculatorComputeLogger
	 */
	public void attachComputeLogger(MetCalculatorComputeLogger metCalculatorComputeLogger);

	/**
	 * Attach compute progress. This should be implemented by Wrapper Classes, but
	 * should be no-op for most Functions.
	 * 
	 * @param metCalculatorComputeProgress
	 *            the MetCalculatorComputeProgress
	 */
	public void attachComputeProgress(MetCalculatorComputeProgress metCalculatorComputeProgress);

}
