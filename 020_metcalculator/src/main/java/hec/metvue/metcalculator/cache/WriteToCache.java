/*
 * Adapts a `TinIO` to the consumer role only, passing supplier context, written TINs and writer
 * closing straight through to it. It always reports itself as not loggable.
 */
package hec.metvue.metcalculator.cache;

import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.util.interfaces.tin.ITINGrid;

public class WriteToCache implements TinConsumer {

    private final TinIO tinIO;

    @Override
    public void setSupplierContext(TinSupplier tinSupplier) {
        tinIO.setSupplierContext(tinSupplier);
    }

    public WriteToCache(TinIO tinIO) {
        this.tinIO = tinIO;
    }

    @Override
    public void putTin(ITINGrid gridToProcess) {
        tinIO.putTin(gridToProcess);

    }

    @Override
    public void closeWriters() {
        tinIO.closeWriters();
    }

    @Override
    public boolean isLoggable() {
        return false;
    }
}
