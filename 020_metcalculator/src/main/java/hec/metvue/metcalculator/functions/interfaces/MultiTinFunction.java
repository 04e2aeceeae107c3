package hec.metvue.metcalculator.functions.interfaces;

/**
 * This is the base interface for all functions used within the MetCalculator MultiTinFunction allows a class to be displayed in the function library.
 * 
 */
public interface MultiTinFunction extends MetCalculatorFunction
{
	
	/**
	 * Operate on the input rasters.
	 *
	 * @param supplier the TinSupplier
	 * @param consumer the TinConsumer
	 * 
	 * @return success or failure
	 */
	public boolean operate(TinSupplier supplier, TinConsumer consumer);

}
