package hec.metvue.gui.metcalculator;

/**
 * Told whenever a function editor panel changes the settings of its function, so the calculation
 * that holds the function can be refreshed.
 */
@FunctionalInterface
public interface MetCalculatorPanelListener
{
	/**
	 * Called after the function's settings have been changed, so listeners see the new values.
	 */
	void functionUpdated();
}
