/*
 * Extends the base TIN grid so that, after each editor transaction, the grid passes itself on to
 * every registered storm analysis provider that is this module's StormAnalysisProvider. Providers
 * of any other type are skipped. A failure in one provider is logged and the loop moves on to the
 * next.
 */
package hec.metvue.stormprovider.hmr55a;

import hec.metvue.base.tin.primitives.TRNGrid;
import hec.metvue.util.edit.TinEditor;
import hec.metvue.util.interfaces.IStormAnalysisProvider;
import hec.metvue.util.ioprovider.TinProviderContainer;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HMR55aGrid extends TRNGrid {


    @Override
    public void postTransactionExecute(TinEditor tinEditor, TinEditor.TinTxn txn, TinEditor.TransactionExecutionType transactionExecutionType) {
        // The parent's post-transaction handling runs first, so providers see the grid after it
        // has finished.
        super.postTransactionExecute(tinEditor, txn, transactionExecutionType);

        // If we have a storm analysis provider, run the specialized method.
        List<IStormAnalysisProvider> stormAnalysisObjects = TinProviderContainer.getStormAnalysisProviders();
        for (IStormAnalysisProvider isap : stormAnalysisObjects) {
            // The try sits inside the loop so one provider's exception cannot stop later providers
            // from being notified.
            try {
                if (isap instanceof StormAnalysisProvider) {
                    ((StormAnalysisProvider) isap).stormAdjustedByTinEditor(this, tinEditor, txn, transactionExecutionType, null);
                }
            } catch (RuntimeException exception) {
                // Unchecked failures are logged at WARNING. Any other exception, caught below, is
                // logged only at INFO.
                Logger.getLogger(HMR55aGrid.class.getName()).log(Level.WARNING, "Storm analysis provider unchecked exception :" + exception.getMessage(), exception);
            } catch (Exception ex) {
                Logger.getLogger(HMR55aGrid.class.getName()).log(Level.INFO, ex.getMessage(), ex);
            }
        }
    }
}
