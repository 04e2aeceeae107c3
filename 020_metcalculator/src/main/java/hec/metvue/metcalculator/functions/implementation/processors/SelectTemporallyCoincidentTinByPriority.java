/*
 * Chooses, for each time span, one TIN from several groups supplied by a TinSupplier, using a map
 * from group name to an integer priority in which the lower value wins. getAvailableTins walks the
 * supplier's combined TIN list and skips spans it has already chosen. For each new span it
 * collects the group TINs whose timespan equals it and lets
 * selectHighestPriorityIdFromCoincidentIds pick one, normally wrapped in a GroupIdentifier.
 * operate later unwraps that identifier to fetch the TIN from its group, and
 * getRequiredTinsToCompute repeats the same selection for a single id. The priority map is the
 * only instance state; setPriorityMap or load fills it, and write emits it.
 */
package hec.metvue.metcalculator.functions.implementation.processors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.TransparentMultiTinFunction;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.DateRangeIdentifier;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Level;

/**
 * Selects TINs that are coincident from a set of groups based on a priority
 * map. Chooses the group with the highest priority for every coincident TIN.
 *
 */
public class SelectTemporallyCoincidentTinByPriority implements LoadableFunction, TransparentMultiTinFunction {
    /**
     * Group name to priority; lower numbers win. It is read during selection and is never exposed
     * directly.
     */
    private final Map<String, Integer> priorityMap = new HashMap<>();

    /**
     * Sets the priority map.
     *
     * @param priorityMap String group name and integer priority, lower values have
     *                    higher priority.
     */
    public void setPriorityMap(final Map<String, Integer> priorityMap) {
        // Clearing first means groups from an earlier map do not linger, and later edits to the
        // caller's map do not reach this instance.
        this.priorityMap.clear();
        this.priorityMap.putAll(priorityMap);
    }

    /**
     *
     * @return Map of group name to priority.
     */
    public Map<String, Integer> getPriorityMap() {
        // Returns a new map, so changing the result leaves the priorities used for selection
        // unchanged.
        return new HashMap<>(priorityMap);
    }

    @Override
    public LoadableFunction create() {
        return new SelectTemporallyCoincidentTinByPriority();
    }

    /**
     * Each JSON member is a group name and its priority. A value that getAsInt rejects with one of
     * the caught exceptions is logged and makes the result false. The loop still continues, so the
     * valid entries are kept.
     */
    @Override
    public boolean load(final JsonObject object) {
        priorityMap.clear();
        boolean retval = true;
        for (final Map.Entry<String, JsonElement> entry : object.entrySet()) {
            try {
                priorityMap.put(entry.getKey(), entry.getValue().getAsInt());
            } catch (NumberFormatException | IllegalStateException e) {
                logUnrecognizedArgumentValue(entry.getKey(), entry.getValue().getAsString());
                retval = false;
            }
        }
        return retval;
    }

    @Override
    public void write(final JsonWriter writer) throws IOException {
        // Writes one name/value pair per group, which is the same shape load reads back.
        for (final Map.Entry<String, Integer> entry : priorityMap.entrySet()) {
            writer.name(entry.getKey()).value(entry.getValue());
        }
    }

    /**
     * Example: groups A (priority 1) and B (priority 2) each hold a TIN spanning 00:00 to 01:00,
     * and the supplier lists both. The first of them triggers selection and adds
     * GroupIdentifier(A, idA). The second has an equal date range already in the result and is
     * skipped, leaving one id per span.
     */
    @Override
    public List<ITINIdentifier> getAvailableTins(final TinSupplier supplier) {
        final List<ITINIdentifier> retval = new ArrayList<>();
        final List<String> groups = supplier.getAvailableTinGroups();
        // With a single group there is nothing to rank, so ids pass through unwrapped and operate
        // later fetches them with getTin.
        if (groups.size() > 1) {
            final Map<String, List<ITINIdentifier>> idMap = new HashMap<>();
            for (String group : groups) {
                idMap.put(group, supplier.getAvailableTinsForGroup(group));
            }
            for (ITINIdentifier id : supplier.getAvailableTins()) {
                if (!isIdDateRangeExists(retval, id)) {
                    selectHighestPriorityId(retval, idMap, id);
                }
            }
        } else {
            retval.addAll(supplier.getAvailableTins());
        }
        return retval;
    }

    @Override
    public String getName() {
        return "Select Data By Priority";
    }

    /**
     * Compares date ranges with dateRangeEquals against every id chosen so far.
     */
    private boolean isIdDateRangeExists(List<ITINIdentifier> retval, ITINIdentifier id) {
        boolean idDateRangeExists = false;
        for (final ITINIdentifier existingIds : retval) {
            if (id.getTinTimespan().dateRangeEquals(existingIds.getTinTimespan())) {
                idDateRangeExists = true;
            }
        }
        return idDateRangeExists;
    }

    /**
     * Each group contributes at most one id: the first whose timespan equals id's. A TIN that
     * intersects id's span without equalling it only logs a warning and is not collected. If no
     * group matches, nothing is added.
     */
    private void selectHighestPriorityId(List<ITINIdentifier> retval, Map<String, List<ITINIdentifier>> idMap, ITINIdentifier id) {
        final Map<String, ITINIdentifier> coincidentIds = new HashMap<>();
        for (Map.Entry<String, List<ITINIdentifier>> entry : idMap.entrySet()) {
            for (ITINIdentifier currentId : entry.getValue()) {
                if (currentId.getTinTimespan().intersects(id.getTinTimespan())) {
                    if (currentId.getTinTimespan().equals(id.getTinTimespan())) {
                        coincidentIds.put(entry.getKey(), currentId);
                        // Stops at the first exact match, so each group holds a single entry in
                        // coincidentIds.
                        break;
                    } else {
                        MetCalculatorLoggerManager.getLogger(SelectTemporallyCoincidentTinByPriority.class).log(Level.WARNING, () -> "Temporally intersecting TINs detected, but not overlapping entirely. "
                                + "This should be preceded by temporal transformation to have consistent time step, or followed by "
                                + AverageTemporallyCoincidentTins.class.getName() + " for combination.");
                    }
                }
            }
        }
        final ITINIdentifier idToAdd = selectHighestPriorityIdFromCoincidentIds(coincidentIds);

        // Null arises when coincidentIds is empty: allMatch is true on an empty stream and the
        // loop then picks nothing.
        if (idToAdd != null) {
            retval.add(idToAdd);
        }
    }

    /**
     * If every coincident group has a priority, the lowest one wins and is wrapped in a
     * GroupIdentifier. If some group lacks a priority and exactly one group matched, that bare id
     * is returned. Otherwise it throws, naming the groups that lack priorities.
     */
    private ITINIdentifier selectHighestPriorityIdFromCoincidentIds(Map<String, ITINIdentifier> coincidentIds) {
        ITINIdentifier idToAdd = null;
        // If all of the groups have a priority then select the highest one,
        // otherwise take the only one found, if there is exactly one.
        if (coincidentIds.keySet().stream().allMatch(priorityMap::containsKey)) {
            // Sentinel larger than any other int, so the first group with a priority replaces it.
            int priority = Integer.MAX_VALUE;
            for (Map.Entry<String, ITINIdentifier> entry : coincidentIds.entrySet()) {
                if (priorityMap.containsKey(entry.getKey())) {
                    // The comparison is with the lowest priority seen so far in this walk, so a
                    // tie is detected when a group equals that current minimum.
                    if (priority == priorityMap.get(entry.getKey())) {
                        throw new IllegalArgumentException("Priority for group: " + entry.getKey()
                                + " is equal to another group, and have overlapping TINs. Either provide unique priorities, or use another tool for averaging.");
                    }
                    // Example: A=2 and B=1 with both coincident; B replaces A whichever comes
                    // first, giving GroupIdentifier(B, idB).
                    if (priorityMap.get(entry.getKey()) < priority) {
                        idToAdd = new GroupIdentifier(entry.getKey(), entry.getValue());
                        priority = priorityMap.get(entry.getKey());
                    }
                } else {
                    throw new IllegalArgumentException("Priority not set for group: " + entry.getKey() + " but has overlapping dates with other group. Each group must have a priority.");
                }
            }
        } else if (coincidentIds.size() == 1) {
            // Only one group, take the first one.
            idToAdd = coincidentIds.values().iterator().next();
        } else {
            // Reached when two or more groups share the span and at least one has no priority.
            // Each missing group name is appended followed by ", ".
            final StringBuilder stringBuilder = new StringBuilder("Priority not set for all groups, and have overlapping TINs. Each group must have a priority.\nMissing Groups: ");
            coincidentIds.keySet().stream().filter(group -> !priorityMap.containsKey(group)).forEach(key -> stringBuilder.append(key).append(", "));
            throw new IllegalArgumentException(stringBuilder.toString());
        }
        return idToAdd;
    }

    /**
     * A GroupIdentifier is resolved through its group and its inner upstream id. Any other id is
     * fetched directly. The result always holds exactly one grid.
     */
    @Override
    public List<ITINGrid> operate(TinSupplier supplier, ITINIdentifier id) {
        final List<ITINGrid> retval = new ArrayList<>();
        if (id instanceof GroupIdentifier) {
            log("Selected data from group: " + ((GroupIdentifier) id).getGroup(), id);
            retval.add(supplier.getTinForGroup(((GroupIdentifier) id).getGroup(), ((GroupIdentifier) id).getId()));
        } else {
            // Not tied to a group, fetch the TIN directly.
            retval.add(supplier.getTin(id));
        }
        return retval;
    }

    /**
     * Collects, per group, the first id whose date range equals id's, then applies the same
     * priority rules as getAvailableTins. The list holds whatever that selection returns.
     */
    @Override
    public List<ITINIdentifier> getRequiredTinsToCompute(TinSupplier supplier, ITINIdentifier id) {
        // gather all coincident ids from each group.
        final Map<String, ITINIdentifier> coincidentIdMap = new HashMap<>();
        for (String group : supplier.getAvailableTinGroups()) {
            for (final ITINIdentifier currentId : supplier.getAvailableTinsForGroup(group)) {
                if (currentId.getTinTimespan().dateRangeEquals(id.getTinTimespan())) {
                    coincidentIdMap.put(group, currentId);
                    break;
                }
            }
        }
        // find highest priority id and return as list.
        List<ITINIdentifier> tins = new ArrayList<>();
        tins.add(selectHighestPriorityIdFromCoincidentIds(coincidentIdMap));
        return tins;
    }

    /**
     * Identifier just for use with this operation.
     */
    final static class GroupIdentifier extends DateRangeIdentifier {

        /**
         * Name of the group the TIN is fetched from in operate.
         */
        private final String group;
        /**
         * The upstream id passed to getTinForGroup. It is transient, so Java serialization skips
         * it.
         */
        private final transient ITINIdentifier id;

        /**
         * The date range comes from the wrapped id, and a null group is rejected immediately.
         */
        public GroupIdentifier(String group, ITINIdentifier id) {
            super(id.getTinTimespan());
            if (group == null) {
                throw new NullPointerException("Group must be non-null");
            }
            this.group = group;
            this.id = id;
        }

        public String getGroup() {
            return group;
        }

        public ITINIdentifier getId() {
            return id;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof GroupIdentifier) {
                final GroupIdentifier other = (GroupIdentifier) obj;
                // Equality rests on group and inner id; the inherited date range is not compared
                // here.
                return other.getGroup().equals(group) && other.getId().equals(id);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Mixes in the inherited hash along with group and id.
            return Objects.hash(super.hashCode(), group, id);
        }

    }
}
