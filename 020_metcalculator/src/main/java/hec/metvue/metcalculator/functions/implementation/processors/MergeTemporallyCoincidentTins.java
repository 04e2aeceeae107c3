/*
 * Presents a supplier's TINs as groups in which each time span occurs at most once, so the wrapped
 * MultiPointValueCombinationFunction can draw one TIN per group for a given span.
 * setSupplierContext builds the GroupedTinSupplier and must run before the other overrides, which
 * all read it. Available TINs become one DateRangeIdentifier per distinct time span. operate asks
 * the wrapped function's handler for the TIN of that span. getRequiredTinsToCompute lists every
 * original identifier that has the requested span.
 */
package hec.metvue.metcalculator.functions.implementation.processors;

import hec.metvue.metcalculator.functions.interfaces.MultiPointValueCombinationFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.WrapperFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.util.DateRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MergeTemporallyCoincidentTins extends WrapperFunction<MultiPointValueCombinationFunction>
{
    /**
     * Stays null until setSupplierContext runs.
     */
    private GroupedTinSupplier groupedTinSupplier;
    
    @Override
    public void setSupplierContext(TinSupplier supplier)
    {
        groupedTinSupplier = new GroupedTinSupplier(supplier);
    }

    @Override
    public List<ITINIdentifier> getAvailableTins(TinSupplier supplier)
    {
        // The supplier argument is ignored; the list comes from the grouped supplier built in
        // setSupplierContext.
        return groupedTinSupplier.getAvailableTins();
    }

    @Override
    public List<ITINGrid> operate(TinSupplier supplier, ITINIdentifier id)
    {
        List<ITINGrid> tins = new ArrayList<>();
        // Always returns a one-element list holding whatever the handler produces for this span.
        tins.add(getFunctionHandler(groupedTinSupplier).getTin(id));
        return tins;
    }
    
    @Override
    public List<ITINIdentifier> getRequiredTinsToCompute(TinSupplier supplier, ITINIdentifier id)
    {
        // Returns null when no available TIN has that time span.
        return groupedTinSupplier.dateRangeMap.get(id.getTinTimespan());
    }
    
    private static class GroupedTinSupplier implements TinSupplier
    {
        /**
         * Maps group names "0", "1", … to the identifiers in that group, with at most one
         * identifier per time span.
         */
        private final Map<String, List<ITINIdentifier>> idMap;
        /**
         * A TreeMap, so DateRange keys must be mutually comparable; each span maps to every
         * identifier that has it.
         */
        private final Map<DateRange, List<ITINIdentifier>> dateRangeMap;
        private final List<ITINIdentifier> availableIds;
        private final TinSupplier tinSupplier;

        private GroupedTinSupplier(TinSupplier tinSupplier)
        {
            idMap = new HashMap<>();
            dateRangeMap = new TreeMap<>();
            availableIds = new ArrayList<>();
            this.tinSupplier = tinSupplier;
            buildIdMap();
        }

        private void buildIdMap()
        {
            List<ITINIdentifier> availableTins = tinSupplier.getAvailableTins();
            List<List<ITINIdentifier>> ids = buildIdLists(availableTins);
            for(int i = 0; i < ids.size(); ++i)
            {
                idMap.put(String.valueOf(i), ids.get(i));
            }
            for(ITINIdentifier id : availableTins)
            {
                DateRange dateRange = id.getTinTimespan();
                dateRangeMap.computeIfAbsent(dateRange, k -> new ArrayList<>());
                dateRangeMap.get(dateRange).add(id);
            }
            if(!ids.isEmpty())
            {
                // List 0 holds every distinct span exactly once, so this yields one identifier per
                // span, in first-seen order.
                ids.get(0).forEach(id ->
                {
                    availableIds.add(new DateRangeIdentifier(id.getTinTimespan()));
                });
            }
        }

        /**
         * Each id goes into the first list that lacks its span, or else into a new list. Example:
         * A(t1), B(t1), C(t2) give [A, C] and [B]. List 0 therefore gets the first id of every
         * span.
         */
        private List<List<ITINIdentifier>> buildIdLists(List<ITINIdentifier> availableTins)
        {
            List<List<ITINIdentifier>> ids = new ArrayList<>();
            for (ITINIdentifier id : availableTins)
            {
                boolean wasAddedToExistingList = false;
                for (List<ITINIdentifier> currentList : ids)
                {
                    if (getIdFromListThatMatchesDateRange(id.getTinTimespan(), currentList) == null)
                    {
                        currentList.add(id);
                        wasAddedToExistingList = true;
                        break;
                    }
                }
                if (!wasAddedToExistingList)
                {
                    List<ITINIdentifier> newList = new ArrayList<>();
                    newList.add(id);
                    ids.add(newList);
                }
            }
            return ids;
        }

        /**
         * Returns the first identifier whose span equals dateRange, or null when none does.
         */
        private static ITINIdentifier getIdFromListThatMatchesDateRange(DateRange dateRange, List<ITINIdentifier> currentList)
        {
            for (ITINIdentifier existingId : currentList)
            {
                if (existingId.getTinTimespan().equals(dateRange))
                {
                    return existingId;
                }
            }
            return null;
        }

        @Override
        public List<ITINIdentifier> getAvailableTins()
        {
            return availableIds;
        }

        @Override
        public List<String> getAvailableTinGroups()
        {
            return new ArrayList<>(idMap.keySet());
        }

        @Override
        public ITINGrid getTinForGroup(String supplierName, ITINIdentifier identifier)
        {
            // If the group has no TIN with that span, null is passed on to the wrapped supplier's
            // getTin.
            List<ITINIdentifier> ids = idMap.get(supplierName);
            return getTin(getIdFromListThatMatchesDateRange(identifier.getTinTimespan(), ids));
        }

        @Override
        public ITINGrid getTin(ITINIdentifier id)
        {
            return tinSupplier.getTin(id);
        }
    }
}
