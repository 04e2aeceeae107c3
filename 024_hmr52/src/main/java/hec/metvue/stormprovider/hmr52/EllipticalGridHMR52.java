package hec.metvue.stormprovider.hmr52;

import hec.metvue.base.tin.primitives.EllipticalGridDiscrete;
import hec.metvue.stormprovider.hmr52.io.TinEllipseMetaDataHMR52;
import hec.metvue.util.edit.TinEditor;
import hec.metvue.util.interfaces.IStormAnalysisProvider;
import hec.metvue.util.ioprovider.TinProviderContainer;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An HMR52 elliptical storm. After each edit made once it is built, it hands itself to the HMR52 storm provider, which
 * recomputes the storm for its new position and angle when automatic recomputation is on.
 */
public class EllipticalGridHMR52 extends EllipticalGridDiscrete {

	// false while the base constructor lays out, rotates and moves the grid from its metadata
	private boolean _built;

	public EllipticalGridHMR52(TinEllipseMetaDataHMR52 metaData) throws Exception {
		super(metaData);
		// Set only after the base constructor returns, so the edits it makes while placing the
		// grid never start a recomputation.
		_built = true;
	}

	@Override
	public void postTransactionExecute(TinEditor tinEditor, TinEditor.TinTxn txn, TinEditor.TransactionExecutionType transactionExecutionType) {
		// The base grid handles the edit before any provider sees the result.
		super.postTransactionExecute(tinEditor, txn, transactionExecutionType);
		if (!_built) {
			return;
		}
		// Only the HMR52 StormAnalysisProvider reacts; other storm analysis providers are skipped.
		for (IStormAnalysisProvider provider : TinProviderContainer.getStormAnalysisProviders()) {
			if (provider instanceof StormAnalysisProvider) {
				try {
					((StormAnalysisProvider) provider).stormAdjustedByTinEditor(this, tinEditor, txn, transactionExecutionType, null);
				} catch (RuntimeException exception) {
					// An unchecked failure is logged and not rethrown, so it cannot abort the edit
					// or stop the loop over the other providers.
					Logger.getLogger(EllipticalGridHMR52.class.getName()).log(Level.WARNING, "Storm analysis provider unchecked exception :" + exception.getMessage(), exception);
				}
			}
		}
	}
}
