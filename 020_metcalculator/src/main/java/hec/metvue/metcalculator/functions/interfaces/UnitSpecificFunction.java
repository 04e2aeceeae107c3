package hec.metvue.metcalculator.functions.interfaces;

/**
 * This interface is used to identify functions that support specifying a set of units.
 *
 */
public interface UnitSpecificFunction extends MetCalculatorFunction
{

	/**
	 * This is the convenience method for getting the units a MetCalculator Function is using.
	 *
	 * @return the operating units
	 */
	public String getUnits();

	/**
	 * Convenience method to set the units of the function, implement if supported, otherwise throw an {@link IllegalStateException}.
	 *
	 * @param units the new units
	 */
	public default void setUnits(String units)
	{
		// Fails by default, so callers must expect IllegalStateException from functions with fixed
		// units.
		throw new IllegalStateException("This function does not support setting units");
	}

}
