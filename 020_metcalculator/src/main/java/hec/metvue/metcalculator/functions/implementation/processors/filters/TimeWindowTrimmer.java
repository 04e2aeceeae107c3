/*
 * Base for functions that keep only TINs whose timespan overlaps a date range, with subclasses
 * loading and writing that range. Selection happens in getAvailableTins, while operate and
 * getRequiredTinsToCompute pass each requested TIN through alone.
 */
package hec.metvue.metcalculator.functions.implementation.processors.filters;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.TransparentMultiTinFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.util.DateRange;

import java.util.ArrayList;
import java.util.List;

public abstract class TimeWindowTrimmer implements TransparentMultiTinFunction, LoadableFunction {
    private DateRange dateRange;

    @Override
    public List<ITINIdentifier> getAvailableTins(TinSupplier supplier) {
        List<ITINIdentifier> trimmedIds = new ArrayList<>();

        //iterate over existing ids and get the ones with timespan overlapping the window
        for (ITINIdentifier id : supplier.getAvailableTins()) {
            // getDateRange is called once per id, so a subclass override, such as one that
            // rebuilds a cleared range, takes effect here.
            if (id.getTinTimespan().intersects(getDateRange())) {
                trimmedIds.add(id);
            }
        }

        return trimmedIds;
    }

    @Override
    public List<ITINGrid> operate(TinSupplier supplier, ITINIdentifier id) {
        List<ITINGrid> tins = new ArrayList<>();

        // The grid is fetched from the supplier unchanged; trimming affects only which ids are
        // offered.
        tins.add(supplier.getTin(id));

        return tins;
    }

    @Override
    public List<ITINIdentifier> getRequiredTinsToCompute(TinSupplier supplier, ITINIdentifier id) {
        List<ITINIdentifier> tins = new ArrayList<>();
        tins.add(id);

        return tins;
    }

    public DateRange getDateRange() {
        return dateRange;
    }

    public void setDateRange(DateRange dateRange) {
        this.dateRange = dateRange;
    }
}
