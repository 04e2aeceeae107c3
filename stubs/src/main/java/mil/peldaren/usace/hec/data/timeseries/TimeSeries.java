/* Stand-in for the data-set library's TimeSeries: the values of a time series with their times (epoch milliseconds),
   quality flags (CWMS bits, see TimeSeriesStatistics) and units. A missing value is NaN. */
package mil.peldaren.usace.hec.data.timeseries;

import java.io.Serializable;
import java.util.Arrays;

import hec.data.Units;

import mil.peldaren.usace.hec.metadata.DataSetIllegalArgumentException;
import mil.peldaren.usace.hec.metadata.UnitsConversionException;
import mil.peldaren.usace.hec.metadata.timeseries.TimeSeriesIdentifier;

public class TimeSeries implements Serializable {
    private static final long serialVersionUID = 1L;

    private final TimeSeriesIdentifier _identifier;
    private String _units;
    private long[] _times;
    private double[] _values;
    private int[] _quality;
    private transient TimeSeriesStatistics _statistics;

    /** The quality array may be null. */
    public TimeSeries(TimeSeriesIdentifier identifier, String units, long[] times, double[] values, int[] quality) {
        _identifier = identifier;
        _units = units;
        _times = times;
        _values = values;
        _quality = quality;
    }

    public TimeSeriesIdentifier getTimeSeriesIdentifier() {
        return _identifier;
    }

    public String getUnits() {
        return _units;
    }

    public long[] getTimes() {
        return _times;
    }

    public double[] getValues() {
        return _values;
    }

    /** Null until set or added. */
    public int[] getQuality() {
        return _quality;
    }

    public int size() {
        return _times.length;
    }

    /** Gives the series quality flags, all zero, when it has none. */
    public void addEmptyQualityTx() {
        if (_quality == null) {
            _quality = new int[_times.length];
        }
    }

    /** Drops the missing values after the last present value. */
    public void trimTail() {
        int end = _values.length;
        while (end > 0 && Double.isNaN(_values[end - 1])) {
            end--;
        }
        _times = Arrays.copyOf(_times, end);
        _values = Arrays.copyOf(_values, end);
        if (_quality != null) {
            _quality = Arrays.copyOf(_quality, end);
        }
    }

    public TimeSeriesStatistics getTimeSeriesStatistics() {
        if (_statistics == null) {
            _statistics = new TimeSeriesStatistics(this);
        }
        return _statistics;
    }

    /** Converts the values to the units of the same kind in the unit system (hec.data.Units ENGLISH_ID or SI_ID). */
    public void changeUnitSystem(int unitSystem) throws DataSetIllegalArgumentException, UnitsConversionException {
        if (!Units.isValidUnitsSystem(unitSystem)) {
            throw new DataSetIllegalArgumentException("Unknown unit system: " + unitSystem);
        }
        try {
            String units = Units.getUnitsInUnitSystem(unitSystem == Units.SI_ID ? Units.SI : Units.ENGLISH, _units);
            double[] values = new double[_values.length];
            for (int i = 0; i < values.length; i++) {
                values[i] = Double.isNaN(_values[i]) ? Double.NaN : Units.convertUnits(_values[i], _units, units);
            }
            _values = values;
            _units = units;
        } catch (hec.data.UnitsConversionException e) {
            throw new UnitsConversionException(e.getMessage());
        }
    }

    @Override
    public String toString() {
        return _identifier + " (" + _times.length + " values, " + _units + ")";
    }
}
