/*
 * Passes each grid from the upstream supplier to a TinConsumer such as a writer, then returns that
 * same grid downstream. The handler lists no grids of its own. Its stage count adds the upstream
 * stages and the consumer's writer-closing stages, and releasing references also closes the
 * consumer's writers.
 */
package hec.metvue.metcalculator.handlers;

import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;

import java.util.List;

class TinConsumerHandler extends FunctionHandler<TinConsumer> {
	TinConsumerHandler(TinConsumer consumer, FunctionHandler<? extends MetCalculatorFunction> supplier) {
		super(consumer, supplier);
	}

	@Override
	public List<ITINIdentifier> getAvailableTins() {
		return this.getSupplier().getAvailableTins();
	}

	@Override
	public ITINGrid getTin(ITINIdentifier id) {
		ITINGrid retval = this.getSupplier().getTin(id);

		if (retval != null) {
			// The consumer receives the grid inside operate; references on the grid are released
			// afterwards, yet the same object is still returned.
			this.operate(() -> {
				this.getFunction().putTin(retval);
			}, id);

			retval.releaseReferences();
		}

		return retval;
	}

	@Override
	public void releaseReferences() {
		super.releaseReferences();
		this.getFunction().closeWriters();
	}

	@Override
	public int getNumberOfComputeStages(List<ITINIdentifier> tins) {
		// An empty request means every grid the supplier offers.
		if (tins.isEmpty()) {
			tins = this.getSupplier().getAvailableTins();
		}
		// For example, 3 grids, 3 upstream stages and 1 writer-closing stage give 7.
		return tins.size() + this.getSupplier().getNumberOfComputeStages(tins) + this.getFunction().getWriterClosingStageCount();
	}
}
