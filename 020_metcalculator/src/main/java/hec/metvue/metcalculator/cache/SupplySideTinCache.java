package hec.metvue.metcalculator.cache;

import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.TransparentMultiTinFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

/**
 * Wraps a supplier for a multi-TIN function. It keeps only the TINs that the next output id also
 * needs, so each input is read once and then released.
 */
public class SupplySideTinCache implements TinSupplier, TinSupplierWrapper {

    private final MemoryLimitedTinCache map = new MemoryLimitedTinCache();

    private final TinSupplier supplier;
    private final TransparentMultiTinFunction function;
    private final List<ITINIdentifier> outputIds = new ArrayList<>();
    private ITINIdentifier currentlyRequestedId;
    private final List<ITINGrid> tinsToRelease = new ArrayList<>();

    public SupplySideTinCache(TinSupplier supplier, TransparentMultiTinFunction function, List<ITINIdentifier> outputIds) {
        this.supplier = supplier;
        this.function = function;
        this.outputIds.addAll(outputIds);
        // Output ids are sorted so that the next entry in the list is the next output to be
        // computed.
        Collections.sort(this.outputIds);
    }

    @Override
    public TinSupplier getSupplier() {
        return supplier;
    }

    @Override
    public List<ITINIdentifier> getAvailableTins() {
        return supplier.getAvailableTins();
    }

    @Override
    public ITINGrid getTin(ITINIdentifier id) {
        return getTinFromSupplier(supplier::getTin, id);
    }

    /**
     * This gets a TIN from the wrapped supplier and checks to see if the TIN will be used in a later step of this
     * operation.
     * If it is used in later steps, it is cached here so it will not have to be looked up again
     * If it is not used in later steps, the TIN is removed.
     */
    private ITINGrid getTinFromSupplier(Function<ITINIdentifier, ITINGrid> function, ITINIdentifier id) {
        synchronized (map) {

            ITINGrid retval;
            if (map.containsKey(id)) {
                retval = map.get(id);
                // A cache hit that the next output does not need is evicted and queued so its
                // references are released later, after the caller has used it.
                if (!isUsedInLaterRequests(id)) {
                    map.remove(id);
                    if (retval != null) {
                        tinsToRelease.add(retval);
                    }
                }
            } else {
                retval = function.apply(id);
                if (isUsedInLaterRequests(id)) {
                    putTin(id, retval);
                } else {
                    // When the TIN is not kept, it is queued so its references are released
                    // later, after the caller has used it.
                    if (retval != null) {
                        tinsToRelease.add(retval);
                    }
                }
            }

            return retval;
        }
    }

    // Only called from within the synchronized block in getTinFromSupplier.
    private void putTin(ITINIdentifier id, ITINGrid tin) {
        map.put(id, tin);
    }

    @Override
    public ITINGrid getTinForGroup(String supplierName, ITINIdentifier identifier) {
        return getTinFromSupplier(id -> supplier.getTinForGroup(supplierName, id), identifier);
    }

    @Override
    public List<String> getAvailableTinGroups() {
        return supplier.getAvailableTinGroups();
    }

    @Override
    public List<ITINIdentifier> getAvailableTinsForGroup(String supplierName) {
        return supplier.getAvailableTinsForGroup(supplierName);
    }

    /**
     * Releases the TINs that were returned but not kept in the cache.
     */
    public void releaseReferencesOnStaleTin() {
        tinsToRelease.stream().filter(Objects::nonNull).forEach(ITINGrid::releaseReferences);
        tinsToRelease.clear();
    }

    @Override
    public void releaseReferences() {
        TinSupplier.super.releaseReferences();
        releaseReferencesOnStaleTin();
    }

    /**
     * Looks only one output ahead. When currentlyRequestedId is unset or not in the list, indexOf
     * gives -1 and the first output is checked. The last output always returns false.
     */
    protected boolean isUsedInLaterRequests(ITINIdentifier id) {
        int index = outputIds.indexOf(currentlyRequestedId);
        if (index < outputIds.size() - 1) {
            return function.getRequiredTinsToCompute(supplier,
                    outputIds.get(outputIds.indexOf(currentlyRequestedId) + 1)).contains(id);

        }
        return false;
    }

    @Override
    public String getTinSupplierName() {
        return supplier.getTinSupplierName();
    }


    /**
     * Has to be set before each request, because caching decisions are made relative to this id.
     */
    public void setCurrentlyRequestedId(ITINIdentifier id) {
        this.currentlyRequestedId = id;
    }
}
