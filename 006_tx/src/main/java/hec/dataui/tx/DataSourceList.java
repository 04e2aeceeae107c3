package hec.dataui.tx;

import hec.data.TimeSeriesDataEditorListener;
import hec.heclib.util.HecTime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Logger;

import javax.swing.JFrame;

/**
 * The data sources the data verification editor works through, with the time window (epoch
 * milliseconds) and time zone of the report. Editor listeners added to the list hear the events of
 * every source in it.
 */
public abstract class DataSourceList {
    private static final Logger LOGGER = Logger.getLogger(DataSourceList.class.getName());

    protected long _startTime;
    protected long _endTime;
    protected final TimeZone _tz;
    /**
     * Whether missing values at the ends of retrieved time series are dropped.
     */
    protected boolean _trim = true;
    /**
     * Becomes true only once initDataSources has put a window on the sources.
     */
    protected boolean _dataSourcesSet = false;
    private final List<DataSource> _sources = new ArrayList<>();
    /**
     * Kept so that sources added later get the same listeners.
     */
    private final List<TimeSeriesDataEditorListener<Serializable>> _listeners = new ArrayList<>();

    /**
     * The times are wall-clock times in the time zone; an undefined time leaves the window unset.
     */
    protected DataSourceList(HecTime startTime, HecTime endTime, TimeZone tz) {
        _tz = tz;
        _startTime = toMillis(startTime, tz);
        _endTime = toMillis(endTime, tz);
    }

    private static long toMillis(HecTime time, TimeZone tz) {
        if (time == null || !time.isDefined()) {
            // Long.MIN_VALUE marks an unset end; initDataSources checks for it.
            return Long.MIN_VALUE;
        }
        // Converted on a copy, so the caller's time is left as it was.
        HecTime utc = new HecTime(time);
        HecTime.convertTimeZone(utc, tz, TimeZone.getTimeZone("UTC"));
        return utc.getTimeInMillis();
    }

    public long getStartTime() {
        return _startTime;
    }

    public long getEndTime() {
        return _endTime;
    }

    public TimeZone getTimeZone() {
        return _tz;
    }

    public void setTrim(boolean trim) {
        _trim = trim;
    }

    public int size() {
        return _sources.size();
    }

    public DataSource get(int index) {
        return _sources.get(index);
    }

    public void add(DataSource dataSource) {
        _sources.add(dataSource);
        _listeners.forEach(dataSource::addDataEditorListener);
    }

    /**
     * Replaces the sources with those given.
     */
    protected void setSources(List<? extends DataSource> sources) {
        // Old sources are dropped from the list but keep the listeners they were given.
        _sources.clear();
        for (DataSource dataSource : sources) {
            add(dataSource);
        }
    }

    /**
     * Puts the report time window on the sources and brings them to the list's form; false when the
     * time window is not set.
     */
    public boolean initDataSources() {
        // With either end unset, the sources keep their own windows and _dataSourcesSet stays
        // false.
        if (_startTime == Long.MIN_VALUE || _endTime == Long.MIN_VALUE) {
            return false;
        }
        for (DataSource dataSource : _sources) {
            dataSource.setTimeWindow(_startTime, _endTime);
        }
        // Normalized only after every source has the report window.
        normalize();
        _dataSourcesSet = true;
        return true;
    }

    /**
     * Brings the sources to the list's form; nothing to do by default.
     */
    public void normalize() {
    }

    /**
     * The verification mode of the list: 0 for sources given directly.
     */
    public int getMode() {
        return 0;
    }

    /**
     * Keeps the sources that the verification settings select; returns how many are kept.
     */
    public abstract int filter(JFrame parent);

    public void tabulate() {
        for (DataSource dataSource : _sources) {
            LOGGER.info(dataSource.tabulate());
        }
    }

    public void addDataEditorListener(TimeSeriesDataEditorListener<Serializable> listener) {
        // Added again on every call, but each source ignores a listener it already has.
        _listeners.add(listener);
        for (DataSource dataSource : _sources) {
            dataSource.addDataEditorListener(listener);
        }
    }
}
