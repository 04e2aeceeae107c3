package hec.metvue.metcalculator.functions.interfaces;

/**
 * The Interface FunctionContainer.
 *
 * @param <T> the generic type
 */
public interface FunctionContainer<T extends MetCalculatorFunction>
{

	/**
	 * Gets the function.
	 *
	 * @return the function
	 */
	public T getFunction();

}
