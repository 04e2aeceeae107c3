package hec.metvue.metcalculator.util;

import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.handlers.ComputeEngine;
import hec.metvue.metcalculator.handlers.FunctionHandler;
import hec.metvue.metcalculator.handlers.HandlerFactory;
import hec.metvue.metcalculator.logging.MetCalculatorComputeLogger;

import java.util.List;
import java.util.TimeZone;

/**
 *         Static utilities to perform compute operations on a given set of
 *         functions. Allows for synchronous compute, and asynchronous compute
 *         where interim steps can be logged or canceled.
 */
public class MetCalculatorComputeUtils {

	private MetCalculatorComputeUtils() {
	}

	/**
	 * Synchronous compute where all steps are run in order within the current
	 * thread
	 * 
	 * @param functions - collection of functions to be evaluated
	 */
	public static void computeFunctions(List<? extends MetCalculatorFunction> functions) {
		// Runs every available TIN on the calling thread with a fresh logger, then releases the
		// engine's references.
		FunctionHandler<?> computeEngine = HandlerFactory.convertToHandler(functions);
		computeEngine.attachComputeLogger(new MetCalculatorComputeLogger());
		computeEngine.getAvailableTins().forEach(id -> computeEngine.getTin(id));
		computeEngine.releaseReferences();
	}

	/**
	 * Create a background task that will compute all results for the collection of
	 * functions
	 * 
	 * @param functions   - collection of functions to be evaluated
	 * @param computeName - name that will describe this compute request
	 * @return compute request that will execute the collection of functions on demand
	 */
	public static ComputeTask getFunctionAskTask(List<? extends MetCalculatorFunction> functions, String computeName) {
		return getFunctionAskTask(functions, computeName, TimeZone.getTimeZone("GMT"));
	}

	/**
	 * Create a background task that will compute all results for the collection of
	 * functions
	 * 
	 * @param functions   - collection of functions to be evaluated
	 * @param computeName - name that will describe this compute request
	 * @param timeZone    - the time zone used for the compute log and progress
	 * @return compute request that will execute the collection of functions on demand
	 */
	public static ComputeTask getFunctionAskTask(List<? extends MetCalculatorFunction> functions, String computeName,
			TimeZone timeZone) {
		FunctionHandler<?> computeEngine = HandlerFactory.convertToHandler(functions);
		return new ComputeTask(new ComputeEngine(computeEngine, functions), computeName, timeZone);
	}

	/**
	 * Create a background task that will compute all results for the collection of
	 * functions
	 * 
	 * @param functions   - collection of functions to be evaluated
	 * @param computeName - name that will describe this compute request
	 * @return compute request that will execute the collection of functions on demand
	 */
	public static ComputeTask getFunctionAskTask(List<MetCalculatorFunction> functions, String computeName,
			int precomputedComputeStages) {
		FunctionHandler<?> computeEngine = HandlerFactory.convertToHandler(functions);
		// Uses the GMT default time zone, unlike the overload taking a time zone.
		return new ComputeTask(new ComputeEngine(computeEngine, functions), computeName) {
			@Override
			public int getNumberOfTins() {
				return precomputedComputeStages;
			}
		};
	}
}
