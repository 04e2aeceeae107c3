package hec.metvue.metcalculator.handlers;

import hec.metvue.metcalculator.cache.TinCache;
import hec.metvue.metcalculator.cache.TinIO;
import hec.metvue.metcalculator.functions.interfaces.MultiTinFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;

import java.util.List;

/**
 * Handler for {@link MultiTinFunction}. This acts as a
 * {@link TinCache} allowing iteration over a set of TINs for
 * computation or serialization.
 *
 */
class MultiTinFunctionHandler extends FunctionHandler<MultiTinFunction> {

	/**
	 * The cache is filled once by the function on first access and is refilled only while it
	 * reports no TINs.
	 */
	private final TinIO tinIO = new TinCache(0);

	/**
	 * Constructor.
	 *
	 * @param f the function
	 * @param supplierHandler the supplier
	 */
	MultiTinFunctionHandler(MultiTinFunction f, FunctionHandler<?> supplierHandler) {
		super(f, supplierHandler);
	}

	@Override
	public int getNumberOfComputeStages(List<ITINIdentifier> tins) {
		// One stage per TIN produced here, plus whatever the upstream chain needs.
		return tins.size() + getSupplier().getNumberOfComputeStages(tins);
	}

	@Override
	public List<ITINIdentifier> getAvailableTins() {
		initializeCache();
		return tinIO.getAvailableTins();
	}

	private synchronized void initializeCache() {
		// Synchronized so that concurrent first calls run the function only once; a run that
		// produces no TINs will run again on the next call.
		if (tinIO.getAvailableTins().isEmpty()) {
			getFunction().operate(getSupplier(), tinIO);
		}
	}

	@Override
	public ITINGrid getTin(ITINIdentifier id) {
		initializeCache();
		return tinIO.getTin(id);
	}
}
