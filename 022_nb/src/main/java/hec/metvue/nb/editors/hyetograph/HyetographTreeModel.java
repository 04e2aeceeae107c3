/*
 * Builds a calendar rollup tree over the time steps of several hyetographs and serves it to an
 * Outline view. The root and each inner node are TreeMaps keyed by RangeValue spans, and a null
 * value marks a leaf time step. The constructor first resamples each hyetograph to the given
 * interval and data type, keeping a working copy and an original copy per hyetograph index. It
 * then builds the tree and wraps the same two maps in a table model. Tree nodes handed to the view
 * are the root map and the Map.Entry objects of the nested maps. The inner row model computes each
 * node's value per hyetograph column from the working container and writes edits back into that
 * container.
 */
package hec.metvue.nb.editors.hyetograph;

import hec.heclib.dss.DssDataType;
import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.util.geometry.PolygonTinHyetographContainer;
import hec.metvue.util.interfaces.IHyetographContainer;
import hec.metvue.util.primitives.RangeValue;
import hec.metvue.util.temporaltransformation.RangeValueContainer;
import hec.metvue.util.util.GeoDataHelper;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.netbeans.swing.outline.RowModel;

public class HyetographTreeModel implements TreeModel {

    /**
     * Smallest difference between working and original values that isOutline's isModified reports
     * as an edit.
     */
    public static final double MODIFIEDPRECISION = 0.000001;

    /**
     * Ordinal order, from finest to coarsest, matters: the tree builder steps one level up or down
     * by adding or subtracting 1 from the ordinal.
     */
    public static enum RollupDuration {

        HOURS, DAYS, MONTHS, YEARS
    }
    private final List<PolygonTinHyetographContainer> _hyetographs;
    /**
     * Working containers, keyed by hyetograph index; the table model and the outline both read and
     * edit these same objects.
     */
    private final Map<Integer, RangeValueContainer> _outputDataMap = new HashMap<>();
    private final Map<Integer, RangeValueContainer> _originalOutputDataMap = new HashMap<>();
    private final long _timeOffsetForRollup;
    private final TreeMap<RangeValue, Object> _model;
    /**
     * Keys are the root map and tree entries; the value is the span each one covers. Leaf entries
     * under an hour bucket have no entry here.
     */
    private final Map<Object, RollupDuration> _rollupDurationLevel = new HashMap<>();
    private RollupDuration _smallestRollupDuration;
    private RollupDuration _largestRollupDuration;
    private HyetographRowModelForOutline _rowModelForOutline = null;
    private HyetographTableModel _rowModelForOutputData = null;
    private final long _interval;
    private final DssDataType _dataType;
    /**
     * Shared by every getRollupKey call, so those calls must not interleave.
     */
    private final Calendar _calendar;

    public HyetographTreeModel(List<PolygonTinHyetographContainer> hyetographs, long timeoffsetForRollup,
            TimeZone timezoneForRollup, long interval, DssDataType dataType) throws BadTimeOffsetException {
        _hyetographs = hyetographs;
        _timeOffsetForRollup = timeoffsetForRollup;
        _interval = interval;
        _dataType = dataType;
        _calendar = Calendar.getInstance(timezoneForRollup);
        _model = new TreeMap();

        // Must run before the table model is built, because it fills the two data maps that the
        // table model wraps.
        populateModel();

        _rowModelForOutputData = new HyetographTableModel(_originalOutputDataMap, _outputDataMap, _hyetographs,
                _dataType);

    }

    public RollupDuration getRollupDurationLevel(Object o) {
        return _rollupDurationLevel.get(o);
    }

    private void populateModel() throws BadTimeOffsetException {
        TreeMap<RangeValue, Object> allDatesTreeMap = new TreeMap();

        // Pull all of the date data and put in the allDatesMap so we can populate the model efficiently
        populateDataMaps(allDatesTreeMap);

        // Pick the smallest rollup duration (hours, then days, otherwise months) that is a whole multiple
        // of the interval.
        long mult = IDateTimeHelper.DURATIONCHOICES.Hours.getMilliseconds() / _interval;

        // The interval must be positive, because it is used as a divisor. For 15 minutes,
        // 3600000/900000 = 4 and 4*900000 equals one hour, giving HOURS. For 1 hour, the hour
        // multiple is 1, which is not above 1, so 24 per day gives DAYS. For 7 hours, neither
        // check divides evenly, so the result is MONTHS.
        _smallestRollupDuration = null;
        if ((mult > 1) && ((_interval * mult) == (IDateTimeHelper.DURATIONCHOICES.Hours.getMilliseconds()))) {
            _smallestRollupDuration = RollupDuration.HOURS;
        }

        if (_smallestRollupDuration == null) {
            mult = IDateTimeHelper.DURATIONCHOICES.Days.getMilliseconds() / _interval;
            if ((mult > 1) && ((_interval * mult) == (IDateTimeHelper.DURATIONCHOICES.Days.getMilliseconds()))) {
                _smallestRollupDuration = RollupDuration.DAYS;
            }
        }

        if (_smallestRollupDuration == null) {
            _smallestRollupDuration = RollupDuration.MONTHS;
        }

        _largestRollupDuration = _smallestRollupDuration;
        TreeMap<RangeValue, Object> curRollupMap = allDatesTreeMap;
        TreeMap<RangeValue, Object> newRollupMap;

        while (true) {
            // Group the current level's entries under keys of the current rollup duration.
            newRollupMap = new TreeMap<>();
            // Each pass wraps the previous level's entries in buckets of the current duration.
            // Starting at DAYS or MONTHS skips the finer levels.
            for (Map.Entry<RangeValue, Object> entry : curRollupMap.entrySet()) {
                RangeValue key = getRollupKey(entry.getKey(), _largestRollupDuration);

                // An entry that overlaps the most recent bucket is also placed there. Because keys
                // are chosen from midpoints and shifted by the offset, this is the only route into
                // a bucket for an entry whose own key does not overlap it.
                if (!newRollupMap.isEmpty() && newRollupMap.lastKey().intersects(entry.getKey())) {
                    ((TreeMap<RangeValue, Object>) newRollupMap.get(newRollupMap.lastKey())).put(entry.getKey(),
                            entry.getValue());
                }
                if (key.intersects(entry.getKey())) {
                    if (!newRollupMap.containsKey(key)) {
                        newRollupMap.put(key, new TreeMap<>());
                    }
                    ((TreeMap<RangeValue, Object>) newRollupMap.get(key)).put(entry.getKey(), entry.getValue());
                }
            }

            // Reached on the YEARS pass, whose grouping is not used: the tree root becomes the
            // month-level map and is tagged YEARS.
            if (_largestRollupDuration.ordinal() == RollupDuration.values().length - 1) {
                // While the top level has exactly one child and that child has exactly one child,
                // drop one level. A single month holding a single day therefore starts the tree at
                // day buckets. A null leaf value throws, which ends the descent through the catch.
                while (curRollupMap.size() == 1) {
                    Object last = curRollupMap.firstEntry().getValue();

                    try {
                        TreeMap<RangeValue, Object> test = (TreeMap<RangeValue, Object>) curRollupMap.firstEntry().getValue();
                        if (test.size() == 1) {
                            curRollupMap = test;
                            _largestRollupDuration = RollupDuration.values()[_largestRollupDuration.ordinal() - 1];
                        }
                        else {
                            break;
                        }
                    } catch (Exception e) {
                        break;
                    }

                }

                _model.clear();
                // Only the top level is copied into the final root map; the nested maps are kept
                // as they are.
                _model.putAll(curRollupMap);

                // Record the rollup duration of the root and of every entry in the tree.
                _rollupDurationLevel.clear();
                _rollupDurationLevel.put(_model, _largestRollupDuration);
                populateRollupDurationMap(_model, _largestRollupDuration);

                return;
            }

            curRollupMap = newRollupMap;
            _largestRollupDuration = RollupDuration.values()[_largestRollupDuration.ordinal() + 1];
        }

    }

    /**
     * For each hyetograph index i, stores its resampled container as working and a new container
     * built from it as original. Every distinct span becomes a leaf key with a null value. The
     * passed-in hyetographs are changed, because their values are replaced by the resampled ones.
     */
    private void populateDataMaps(TreeMap<RangeValue, Object> allDatesTreeMap) {
        for (int i = 0; i < _hyetographs.size(); i++) {

            IHyetographContainer hyetograph = _hyetographs.get(i);

            // Get a transformation of the hyetograph values in the given data type and time interval.
            RangeValueContainer outputValues
                    = hyetograph.getValues().getTransformedRangeValueContainer(_interval, null, null, _dataType);
            _outputDataMap.put(i, outputValues);
            _originalOutputDataMap.put(i, new RangeValueContainer(_outputDataMap.get(i)));

            // Populate the allDatesTreeMap
            for (RangeValue rv : outputValues) {
                // The same span from several hyetographs yields a single leaf, as judged by the
                // TreeMap's key comparison.
                if (!allDatesTreeMap.containsKey(rv)) {
                    RangeValue puredaterange = new RangeValue(rv);
                    allDatesTreeMap.put(new RangeValue(rv), null);
                }
            }
            // Replace the hyetograph values with the transformed values.
            hyetograph.getValues().clear();
            hyetograph.getValues().addAll(_outputDataMap.get(i));
        }

    }

    /**
     * Each entry gets the level one below its parent map's level. The recursion stops once the
     * parent level is HOURS, so entries beneath an hour bucket are never recorded.
     */
    private void populateRollupDurationMap(TreeMap<RangeValue, Object> curMap, RollupDuration currentDuration) {
        if (currentDuration.ordinal() == 0) {
            return;
        }
        currentDuration = RollupDuration.values()[currentDuration.ordinal() - 1];

        for (Map.Entry<RangeValue, Object> entry : curMap.entrySet()) {
            _rollupDurationLevel.put(entry, currentDuration);
            if (entry.getValue() instanceof TreeMap) {
                populateRollupDurationMap((TreeMap) entry.getValue(), currentDuration);
            }
        }
    }

    public long getIntervalDurationMs() {
        return _interval;
    }

    private RangeValue getRollupKey(RangeValue rv, RollupDuration rollupDuration) {
        // Buckets are chosen from the midpoint of the span. An hourly step from 23:00 to 24:00 has
        // its midpoint at 23:30, so it falls in the earlier day rather than the next one.
        _calendar.setTimeInMillis(rv.getStartDate().getTime() + rv.getTimeSpanInMs() / 2);

        int year = _calendar.get(Calendar.YEAR);
        int month = _calendar.get(Calendar.MONTH);
        int day = _calendar.get(Calendar.DAY_OF_MONTH);
        int hour = _calendar.get(Calendar.HOUR_OF_DAY);
        // Clearing first zeroes leftover minutes, seconds and milliseconds before the truncated
        // fields are set.
        _calendar.clear();

        int calendarIncrement;
        switch (rollupDuration) {
            case YEARS:
                _calendar.set(year, 0, 1, 0, 0, 0);
                calendarIncrement = Calendar.YEAR;
                break;
            case MONTHS:
                _calendar.set(year, month, 1, 0, 0, 0);
                calendarIncrement = Calendar.MONTH;
                break;
            case DAYS:
                _calendar.set(year, month, day, 0, 0, 0);
                calendarIncrement = Calendar.DATE;
                break;
            case HOURS:
                _calendar.set(year, month, day, hour, 0, 0);
                calendarIncrement = Calendar.HOUR;
                break;
            default:
                calendarIncrement = Calendar.HOUR;
        }

        // Apply the rollup time offset.
        _calendar.setTimeInMillis(_calendar.getTimeInMillis() + _timeOffsetForRollup);
        Date startDate = _calendar.getTime();

        _calendar.add(calendarIncrement, 1);
        Date endDate = _calendar.getTime();
        // The value is NaN because a rollup key carries only a time span, not data.
        return new RangeValue(Double.NaN, startDate, endDate);
    }

    @Override
    public Object getRoot() {
        return _model;
    }

    @Override
    public Object getChild(Object parent, int index) {
        if (parent instanceof TreeMap) {
            TreeMap<RangeValue, Object> treeMap = (TreeMap) parent;
            // Returns the map's own entry objects. getIndexOfChild relies on this when it compares
            // by identity.
            return treeMap.entrySet().toArray()[index];
        }
        else if (parent instanceof Map.Entry) {
            Map.Entry<RangeValue, Object> entry = (Map.Entry) parent;
            if (entry.getValue() instanceof TreeMap) {
                return getChild(entry.getValue(), index);
            }

        }
        return null;
    }

    @Override
    public int getChildCount(Object parent) {
        if (parent instanceof TreeMap) {
            TreeMap<RangeValue, Object> treeMap = (TreeMap) parent;
            treeMap.size();
            return treeMap.size();
        }
        else if (parent instanceof Map.Entry) {
            Map.Entry<RangeValue, Object> entry = (Map.Entry) parent;
            return getChildCount(entry.getValue());
        }
        return 0;
    }

    @Override
    public boolean isLeaf(Object node) {
        // Only entries with a null value are leaves. An empty TreeMap or a bucket entry is
        // reported as a non-leaf.
        if (node instanceof Map.Entry && ((Map.Entry) node).getValue() == null) {
            return true;
        }
        return false;
    }

    @Override
    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    @Override
    public int getIndexOfChild(Object parent, Object child) {
        if (parent instanceof TreeMap) {
            TreeMap<RangeValue, Object> treeMap = (TreeMap) parent;
            int idx = 0;
            for (Map.Entry<RangeValue, Object> entry : treeMap.entrySet()) {
                if (entry == child) {
                    return idx;
                }
                idx++;
            }
            return -1;
        }
        else if (parent instanceof Map.Entry) {
            Map.Entry<RangeValue, Object> entry = (Map.Entry) parent;
            return getIndexOfChild(entry.getValue(), child);
        }
        return -1;
    }

    @Override
    public void addTreeModelListener(TreeModelListener l) {
    }

    @Override
    public void removeTreeModelListener(TreeModelListener l) {
    }

    public HyetographRowModelForOutline getOutlineModel() {
        if (_rowModelForOutline == null) {
            // Created lazily and then reused, so every caller shares the same working container.
            _rowModelForOutline = new HyetographRowModelForOutline();
        }
        return _rowModelForOutline;
    }

    public HyetographTableModel getOutputModel() {
        return _rowModelForOutputData;
    }

    public class HyetographRowModelForOutline implements RowModel {

        @Override
        public int getColumnCount() {
            // Counts hyetograph columns only; the Outline supplies the tree column itself.
            return _hyetographs.size();
        }
        /**
         * Scratch container reused by setValueFor. It is cleared on each call, so it holds at most
         * the one edited value.
         */
        RangeValueContainer _workingContainer = new RangeValueContainer();

        @Override
        public Object getValueFor(Object node, int column) {
            // Find the RangeValue object from the node
            RangeValue value = getRangeValue(node);

            if (value == null) {
                return null; // Empty node, nothing to show.
            }

            // Do the transformation on this data using the variables stored in our encapsulating class and
            // then return the items
            _outputDataMap.get(column).computeRangeValueTransform(_dataType, value);
            return value.getValue();
        }

        private RangeValue getRangeValue(Object node) {
            RangeValue retval;

            if (node instanceof Map.Entry) {
                retval = ((Map.Entry<RangeValue, Object>) node).getKey();
            }
            else if (!((TreeMap<RangeValue, Object>) node).isEmpty()) {
                // The root has no key of its own, so it shows the span of its first child.
                retval = ((TreeMap<RangeValue, Object>) node).firstKey();
            }
            else {
                retval = null;
            }
            return retval;
        }

        public boolean isModified(Object node, int column) {
            if ((node instanceof TreeMap) || (node instanceof Map.Entry)) {

                RangeValue value = getRangeValue(node);
                if (value == null) {
                    return false;
                }

                _outputDataMap.get(column).computeRangeValueTransform(_dataType, value);
                double newValue = value.getValue();

                // Transforms the same key again with the original container, so after this call
                // the key holds the original value. The difference is taken against the working
                // value captured just before.
                _originalOutputDataMap.get(column).computeRangeValueTransform(_dataType, value);

                return Math.abs(newValue - value.getValue()) > MODIFIEDPRECISION;
            }
            return false;
        }

        @Override
        public Class getColumnClass(int column) {
            return Double.class;
        }

        @Override
        public boolean isCellEditable(Object node, int column) {
            return true;
        }

        @Override
        public void setValueFor(Object node, int column, Object value) {
            // Values that are not Doubles are ignored. The edited key is wrapped alone in the
            // scratch container so the working container can recompute the values its span
            // touches.
            if (value instanceof Double) {
                RangeValue rv = getRangeValue(node);
                if (rv != null) {
                    _workingContainer.clear();
                    rv.setValue((Double) value);
                    _workingContainer.add(rv);
                    _outputDataMap.get(column).recomputeRangeValueSubset(_dataType, _workingContainer, rv);
                }
            }
        }

        @Override
        public String getColumnName(int column) {
            IHyetographContainer hyet = _hyetographs.get(column);
            Object name = GeoDataHelper.getMapObjectLocationName(hyet.getPolygonMetaData(), hyet.getLocationNameID(),
                    true);
            if (name == null) {
                // Columns are numbered from 0 here, which matches the table model's numbering
                // after it skips its date column.
                name = "Segment " + column;
            }
            return name.toString();
        }

    }

}
