/*
 * Narrows a TIN supplier to one named group: both the list of available TINs and each TIN lookup
 * go to the wrapped supplier's group methods with the stored name. The name is fixed at
 * construction.
 */
package hec.metvue.metcalculator.functions.implementation.processors.filters;

import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;

import java.util.List;

public class SupplierFilter implements TinSupplier {

    private final TinSupplier supplier;
    private final String supplierName;

    public SupplierFilter(TinSupplier supplier, String supplierName) {
        this.supplier = supplier;
        this.supplierName = supplierName;
    }

    @Override
    public List<ITINIdentifier> getAvailableTins() {
        return supplier.getAvailableTinsForGroup(supplierName);
    }

    @Override
    public ITINGrid getTin(ITINIdentifier id) {
        return supplier.getTinForGroup(supplierName, id);
    }
}
