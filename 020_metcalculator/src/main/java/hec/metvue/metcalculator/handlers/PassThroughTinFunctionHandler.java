/*
 * Applies a single-TIN function to TINs pulled from an upstream handler. At construction, the
 * function derives the available identifiers from the supplier's list. Each request fetches the
 * input grid from the supplier, runs the function on it, and then releases the input grid's
 * references.
 */
package hec.metvue.metcalculator.handlers;

import hec.metvue.metcalculator.functions.interfaces.SingleTinFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Handler for a {@link SingleTinFunction}. Nominal operation ensured by
 * {@link FunctionHandler}.
 */
class PassThroughTinFunctionHandler extends FunctionHandler<SingleTinFunction> {

	/**
	 * Computed once in the constructor, so later changes in the supplier's list are not reflected
	 * here.
	 */
	private final List<ITINIdentifier> availableTins;

	/**
	 * Constructor.
	 *
	 * @param f the function
	 * @param supplier the supplier
	 */
	PassThroughTinFunctionHandler(SingleTinFunction f, FunctionHandler<?> supplier) {
		super(f, supplier);
		availableTins = getFunction().getAvailableTins(getSupplier().getAvailableTins());
	}

	@Override
	public List<ITINIdentifier> getAvailableTins() {
		// Returns a copy so callers cannot change the stored list.
		return new ArrayList<>(availableTins);
	}

	@Override
	public ITINGrid getTin(ITINIdentifier id) {
		return operateOnId(() -> getSupplier().getTin(getFunction().getRequiredId(id)), id);
	}

	/**
	 * A null input yields null without calling the function or releasing anything.
	 */
	private ITINGrid operateOnId(Supplier<ITINGrid> supplier, ITINIdentifier identifier) {
		ITINGrid outputTin = null;
		ITINGrid inputTin = supplier.get();
		if (inputTin != null) {
			outputTin = operate(() -> getFunction().operate(inputTin), identifier);
			inputTin.releaseReferences();	// we can free up this grid since
		}							 		// we are done with it.

		return outputTin;
	}

	@Override
	public String getTinSupplierName() {
		return getSupplier().getTinSupplierName();
	}

	@Override
	public ITINGrid getTinForGroup(String supplierName, ITINIdentifier identifier) {
		// Unlike getTin, this passes the identifier through without mapping it via getRequiredId.
		return operateOnId(() -> getSupplier().getTinForGroup(supplierName, identifier), identifier);
	}

	@Override
	public int getNumberOfComputeStages(List<ITINIdentifier> tins) {
		// One stage per TIN plus the supplier's stages. For example, 3 TINs over a supplier
		// reporting 3 give 6.
		return tins.size() + getSupplier().getNumberOfComputeStages(tins);
	}
}
