package hec.metvue.metcalculator.functions.interfaces;

import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;

import java.util.List;

/**
 * The Interface TransparentMultiTinFunction is a MetCalculatorFunction that operates on ITINGrids.
 * 
 * A TransparentMultiTinFunction is not itself a TinSupplier or TinConsumer; it operates on the TinSupplier it is given.
 */
public interface TransparentMultiTinFunction extends MetCalculatorFunction
{
	/**
	 * Gets the available TINGrids in this TransparentMultiTinFunction.
	 *
	 * @param tinSupplier the TinSupplier supplying TINGrids to this TransparentMultiTinFunction
	 * @return the TINGrids available to this TransparentMultiTinFunction
	 */
	public List<ITINIdentifier> getAvailableTins(TinSupplier tinSupplier);

	/**
	 * Operates on the given identifier using the given TinSupplier.
	 *
	 * @param inputSupplier the current TinSupplier
	 * @param identifier identifier to operate on
	 * @return the resulting ITINGrids
	 */
	public List<ITINGrid> operate(TinSupplier inputSupplier, ITINIdentifier identifier);
	
	/**
	 * This will return the list of ITINIdentifiers that are required to calculate the given id.
	 *
	 * @param from the TinSupplier that is supplying this
	 * @param identifier the identifier that is required
	 * @return the required tins to compute
	 */
	public List<ITINIdentifier> getRequiredTinsToCompute(TinSupplier from, ITINIdentifier identifier);

}
