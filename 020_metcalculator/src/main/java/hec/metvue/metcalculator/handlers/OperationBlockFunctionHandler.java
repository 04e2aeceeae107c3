package hec.metvue.metcalculator.handlers;

import hec.metvue.metcalculator.functions.implementation.OperationBlock;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.logging.MetCalculatorComputeLogger;
import hec.metvue.metcalculator.logging.MetCalculatorComputeProgress;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;

import java.util.List;

/**
 * Custom handler that allows serialization operations to be performed against
 * an {@link OperationBlock}.
 */
public class OperationBlockFunctionHandler extends TinSupplierHandler<OperationBlock> {

	OperationBlockFunctionHandler(OperationBlock f, FunctionHandler<? extends MetCalculatorFunction> supplier) {
		super(f, supplier);
		// if the first function is not able to supply tins set the operation block
		// to the retriever of tins (upstream supplier).
		if (!(f.getFunctions().get(0) instanceof TinSupplier) && supplier != null) {
			f.setUpstreamSupplier(supplier);
		}
	}

	@Override
	public List<ITINIdentifier> getAvailableTinsForGroup(String supplierName) {
		List<ITINIdentifier> retval = super.getAvailableTinsForGroup(supplierName);
		// we don't change anything unless we were called with our name, so make
		// sure name is a match, and only when the block reads through the upstream supplier.
		if (getFunction().getName().equals(supplierName) && getSupplier() != null && !(getFunction().getFunctions().get(0) instanceof TinSupplier)) {
			//remove any tins that directly come from the supplier.
			for (ITINIdentifier id : getSupplier().getAvailableTins()) {
				boolean remove = false;
				for (ITINIdentifier idExisting : retval) {
					// Matches by reference, so only identifier objects handed out by the supplier
					// itself are removed; equal but distinct identifiers stay.
					if (id == idExisting) {
						remove = true;
						break;
					}
				}
				if (remove) {
					// Removing from the list being returned is safe here because the inner loop
					// over it has already finished.
					retval.remove(id);
				}
			}
		}
		return retval;
	}

	@Override
	public int getNumberOfComputeStages(List<ITINIdentifier> tins) {
		int supplierTinCount = 0;
		if (getSupplier() != null)
			supplierTinCount = getSupplier().getNumberOfComputeStages(tins);
		// Counts stages for this block's outputs, the inner compute chain and the upstream
		// supplier.
		return tins.size() + getFunction().getCompute().getNumberOfComputeStages(tins) + supplierTinCount;
	}

	@Override
	public ITINGrid getTin(ITINIdentifier id) {
		// make sure any parent/child relationships are caught for functions performed after this.
		if (getComputeLogger() != null) {
			// Registers this block as parent of its inner compute function and of every supplier
			// below it, so log entries from those functions are grouped under the block.
			getComputeLogger().addParentForFunction(getFunction().getCompute().getFunction(), getFunction());

			FunctionHandler<? extends MetCalculatorFunction> currentSupplier = getFunction().getCompute().getSupplier();
			while (currentSupplier != null) {
				getComputeLogger().addParentForFunction(currentSupplier.getFunction(), getFunction());
				currentSupplier = currentSupplier.getSupplier();
			}
		}
		return super.getTin(id);
	}

	@Override
	public void attachComputeLogger(MetCalculatorComputeLogger metCalculatorComputeLogger) {
		super.attachComputeLogger(metCalculatorComputeLogger);
		getFunction().attachComputeLogger(metCalculatorComputeLogger);
	}

	@Override
	public void attachComputeProgress(MetCalculatorComputeProgress metCalculatorComputeProgress) {
		super.attachComputeProgress(metCalculatorComputeProgress);
		getFunction().attachComputeProgress(metCalculatorComputeProgress);
	}

	@Override
	public void releaseReferences() {
		// Consumers are closed before the base class releases its references, while the function
		// still holds them.
		getFunction().closeConsumers();
		super.releaseReferences();
	}
}
