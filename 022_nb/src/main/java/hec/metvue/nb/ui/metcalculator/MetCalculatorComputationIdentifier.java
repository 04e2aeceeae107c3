/*
 * Identifies one computed grid by pairing the supplier that produces it with that supplier's own
 * identifier. The source identifier's timespan becomes this date range. The tooltip and the
 * display name both show a fixed prefix with the timespan in the given zone, and ignore the
 * neighboring list items.
 */
package hec.metvue.nb.ui.metcalculator;

import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.DateRangeIdentifier;

import java.util.TimeZone;

public class MetCalculatorComputationIdentifier extends DateRangeIdentifier {
    private final TinSupplier supplier;
    private final ITINIdentifier id;

    public MetCalculatorComputationIdentifier(TinSupplier supplier, ITINIdentifier id) {
        // id must be non-null, because its timespan is read before any field is set.
        super(id.getTinTimespan());
        this.id = id;
        this.supplier = supplier;
    }

    public TinSupplier getSupplier() {
        return supplier;
    }

    public ITINIdentifier getId() {
        return id;
    }

    @Override
    public String getTooltip(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList, TimeZone tz) {
        return "MetCalculator Computed: " + this.getTinTimespan().toString(tz);
    }

    @Override
    public String toString() {
        return "MetCalculator Computed: " + super.toString();
    }

    @Override
    public String getDisplayName(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList, TimeZone tz) {
        return "MetCalculator Computed: " + this.getTinTimespan().toString(tz);
    }
}
