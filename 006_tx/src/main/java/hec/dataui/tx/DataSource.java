package hec.dataui.tx;

import hec.data.TimeSeriesDataEditorListener;
import hec.data.TimeWindowMap;
import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A data set shown by the data verification editor: its value data over a time window, the raw
 * data it was revised from, and where it is stored. Saves, deletes and reloads are handed to the
 * editor listeners.
 */
public abstract class DataSource {
    private static final String REVISED = "rev";
    private static final String RAW = "raw";

    private final String _pathname;
    /**
     * Protected so subclasses can read the window that setTimeWindow puts on them.
     */
    protected long _startTime;
    protected long _endTime;
    /**
     * Copy-on-write, so a listener can be added or removed while an event is being fired; each
     * firing goes over a snapshot.
     */
    private final List<TimeSeriesDataEditorListener<Serializable>> _listeners = new CopyOnWriteArrayList<>();

    protected DataSource(String pathname, long startTime, long endTime) {
        _pathname = pathname;
        _startTime = startTime;
        _endTime = endTime;
    }

    /**
     * The name (pathname or time series id) the source was made with.
     */
    public String getName() {
        return _pathname;
    }

    public long getStartTime() {
        return _startTime;
    }

    public long getEndTime() {
        return _endTime;
    }

    public void setTimeWindow(long startTime, long endTime) {
        _startTime = startTime;
        _endTime = endTime;
    }

    public abstract Serializable retrieveValueData();

    /**
     * What the value data is retrieved by (the data itself, or its template).
     */
    public abstract Serializable getRetrieveMetadata();

    /**
     * The raw data the values were revised from, or null.
     */
    public abstract Serializable retrieveRawData();

    public abstract boolean storeRevisedData(Serializable data);

    public abstract boolean storeRevisedDataAs(Serializable data);

    public abstract void deleteValues(Serializable data, TimeWindowMap timeWindowMap);

    /**
     * A short name of where the data is stored, and the full one.
     */
    public abstract String getDataSourceLocation();

    public abstract String getDataSourceLocationDetails();

    public abstract boolean hasQuality();

    /**
     * The value data as a TimeSeriesContainer, or null when the source holds none.
     */
    public TimeSeriesContainer retrieveValueTsContainer() {
        Serializable data = retrieveValueData();
        // Null as well when the data is null or of another type.
        return data instanceof TimeSeriesContainer ? (TimeSeriesContainer) data : null;
    }

    /**
     * Reads the containers again over the time window; sources that are not read from containers
     * read anew on each retrieval instead.
     */
    public void reloadTsContainer(HecTime startTime, HecTime endTime, boolean all) {
    }

    /**
     * The source as text for a listing.
     */
    public String tabulate() {
        return toString();
    }

    /**
     * The raw version that belongs to a revised version: "rev" replaced by "raw" in the same case,
     * such as "Rev" to "Raw" or "REV-A" to "RAW-A"; null for a version without "rev".
     */
    public static String getRawVersion(String version) {
        if (version == null) {
            return null;
        }
        // Finds the first "rev" in any case. Only that one is replaced: "rev-rev" becomes
        // "raw-rev".
        int index = version.toLowerCase().indexOf(REVISED);
        if (index < 0) {
            return null;
        }
        StringBuilder raw = new StringBuilder(version);
        // Each letter keeps the case of the letter it replaces: "REV-A" gives "RAW-A", and "rEv"
        // gives "rAw".
        for (int i = 0; i < REVISED.length(); i++) {
            char c = RAW.charAt(i);
            raw.setCharAt(index + i, Character.isUpperCase(version.charAt(index + i)) ? Character.toUpperCase(c) : c);
        }
        return raw.toString();
    }

    public void addDataEditorListener(TimeSeriesDataEditorListener<Serializable> listener) {
        // A listener already added is not added twice, so it hears each event once.
        if (!_listeners.contains(listener)) {
            _listeners.add(listener);
        }
    }

    public void removeDataEditorListener(TimeSeriesDataEditorListener<Serializable> listener) {
        _listeners.remove(listener);
    }

    /**
     * The data as each listener reloads it in turn.
     */
    protected Serializable fireReload(Serializable data) {
        Serializable reloaded = data;
        for (TimeSeriesDataEditorListener<Serializable> listener : _listeners) {
            // Chained: each listener gets what the one before returned, so the order of adding
            // matters.
            reloaded = listener.reload(reloaded);
        }
        return reloaded;
    }

    protected void fireSave(Serializable data) {
        for (TimeSeriesDataEditorListener<Serializable> listener : _listeners) {
            listener.save(data);
        }
    }

    protected void fireSaveAs(Serializable data) {
        for (TimeSeriesDataEditorListener<Serializable> listener : _listeners) {
            listener.saveAs(data);
        }
    }

    protected void fireDeleteValues(Serializable data, TimeWindowMap timeWindowMap) {
        for (TimeSeriesDataEditorListener<Serializable> listener : _listeners) {
            // Each listener gets a map with this one entry.
            listener.deleteValues(Collections.singletonMap(data, timeWindowMap));
        }
    }
}
