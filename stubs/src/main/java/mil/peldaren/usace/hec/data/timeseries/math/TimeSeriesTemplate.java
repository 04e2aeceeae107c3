/* Stand-in for the data-set library's TimeSeriesTemplate: what to retrieve, a time series identifier with an
   optional time window (epoch milliseconds) and units. A template needs an identifier and a window that does not end
   before it starts. */
package mil.peldaren.usace.hec.data.timeseries.math;

import java.io.Serializable;

import mil.peldaren.usace.hec.metadata.timeseries.DataSetTimeSeriesIllegalArgumentException;
import mil.peldaren.usace.hec.metadata.timeseries.TimeSeriesIdentifier;

public class TimeSeriesTemplate implements Serializable {
    private static final long serialVersionUID = 1L;

    private final TimeSeriesIdentifier _identifier;
    private final long _startTime;
    private final long _endTime;
    private final String _units;

    public TimeSeriesTemplate(TimeSeriesIdentifier identifier) throws DataSetTimeSeriesIllegalArgumentException {
        this(identifier, Long.MIN_VALUE, Long.MAX_VALUE);
    }

    public TimeSeriesTemplate(TimeSeriesIdentifier identifier, long startTime, long endTime)
            throws DataSetTimeSeriesIllegalArgumentException {
        this(identifier, startTime, endTime, null);
    }

    public TimeSeriesTemplate(TimeSeriesIdentifier identifier, long startTime, long endTime, String units)
            throws DataSetTimeSeriesIllegalArgumentException {
        if (identifier == null) {
            throw new DataSetTimeSeriesIllegalArgumentException("A time series template needs an identifier");
        }
        if (startTime > endTime) {
            throw new DataSetTimeSeriesIllegalArgumentException("The time window of " + identifier + " ends before it starts");
        }
        _identifier = identifier;
        _startTime = startTime;
        _endTime = endTime;
        _units = units;
    }

    public TimeSeriesIdentifier getTimeSeriesIdentifier() {
        return _identifier;
    }

    public long getStartTime() {
        return _startTime;
    }

    public long getEndTime() {
        return _endTime;
    }

    public String getUnits() {
        return _units;
    }
}
