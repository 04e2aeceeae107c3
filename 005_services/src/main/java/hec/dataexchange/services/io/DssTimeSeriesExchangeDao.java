/*
 * Converts between epoch-millisecond instants and DSS minute times by shifting each instant by a
 * whole-minute offset. read opens a file that must already exist, fetches the record over the
 * shifted window and tags it with that offset. The nested Adapter later turns that container back
 * into instants and NaN-marked values for the writing dao. write builds a fresh container from any
 * TimeSeriesAdapter, shifting instants the same way and turning NaN into the DSS undefined value
 * before storing. Each call opens and closes its own file handle, so nothing is kept between
 * calls.
 */
package hec.dataexchange.services.io;

import hec.dataexchange.services.data.DataStore;
import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.services.data.xml.XmlDataExchangeConfiguration;
import hec.heclib.dss.HecDss;
import hec.heclib.util.HecTime;
import hec.io.DataContainer;
import hec.io.TimeSeriesContainer;

import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.TimeZone;

import rma.services.annotations.ServiceProvider;

/**
 * Exchanges the time series of a "dssfile" data store, the DSS file of its filepath. DSS times are
 * wall-clock times in the time zone of the mapped series (its "timezone" attribute, else the set's
 * override time zone, else UTC), taken at its standard offset.
 */
@ServiceProvider(service = BaseDataExchangeDao.class, path = "dataexchange/dao/dssfile/ts-mapping-set")
public class DssTimeSeriesExchangeDao extends TimeSeriesExchangeDao {

    @Override
    public TimeSeriesAdapter getDataAdapter() {
        // A new adapter on each call; it holds no fields, so any instance reads any container this
        // dao returned.
        return new Adapter();
    }

    @Override
    protected Serializable read(DataStore dataStore, MappedData timeSeries, long startTime, long endTime,
            TimeZone overrideTimeZone) throws DataExchangeIoException {
        // Raw offset in whole minutes, rounded toward zero; for example Etc/GMT+6 gives
        // -21,600,000 ms, so -360.
        int offsetMinutes = timeZone(timeSeries, overrideTimeZone).getRawOffset() / 60000;
        HecDss dss = open(dataStore, true);
        try {
            DataContainer container = dss.get(timeSeries.getDataId(), wallClock(startTime, offsetMinutes).dateAndTime(),
                    wallClock(endTime, offsetMinutes).dateAndTime());
            // An absent, non-time-series or empty record all return null, which readData records
            // as an exchange with no data rather than as an error.
            if (!(container instanceof TimeSeriesContainer) || ((TimeSeriesContainer) container).numberValues == 0) {
                return null;
            }
            TimeSeriesContainer values = (TimeSeriesContainer) container;
            // Stored so that Adapter.getLongTimes can pass the same offset back with the
            // container's minute times.
            values.timeZoneRawOffset = offsetMinutes * 60000;
            return values;
        } catch (FileNotFoundException e) {
            // A FileNotFoundException from get counts as no data, while every other failure is
            // wrapped and rethrown.
            return null;
        } catch (Exception e) {
            throw new DataExchangeIoException("Error reading " + timeSeries.getDataId(), e);
        } finally {
            // Closed on every path, including the early null returns.
            dss.close();
        }
    }

    @Override
    protected void write(DataStore dataStore, MappedData timeSeries, TimeSeriesAdapter adapter, Serializable data,
            TimeZone overrideTimeZone) throws DataExchangeIoException {
        TimeZone timeZone = timeZone(timeSeries, overrideTimeZone);
        int offsetMinutes = timeZone.getRawOffset() / 60000;
        long[] times = adapter.getLongTimes(data);
        // Cloned so that replacing NaN below leaves the array the adapter returned untouched.
        double[] values = adapter.getValues(data).clone();
        TimeSeriesContainer container = new TimeSeriesContainer();
        container.setFullName(timeSeries.getDataId());
        container.times = new int[times.length];
        for (int i = 0; i < times.length; i++) {
            // Each instant is stored as DSS minutes of its shifted wall-clock time; for example T0
            // + 1 h under Etc/GMT+6 becomes 19:00 on 31 Dec 2019.
            container.times[i] = wallClock(times[i], offsetMinutes).getMinutes();
            if (Double.isNaN(values[i])) {
                values[i] = TimeSeriesContainer.UNDEFINED;
            }
        }
        container.values = values;
        container.quality = adapter.getQuality(data);
        container.units = adapter.getUnits(data);
        container.parameter = adapter.getParameter(data);
        // The mapping's "type" attribute, when present, wins over the type the source data
        // reports; the cast fails for mapped data of any other class.
        String type = ((XmlDataExchangeConfiguration.TimeSeriesData) timeSeries).getAttribute("type");
        container.type = type != null ? type : adapter.getDssType(data);
        container.interval = adapter.getIntervalMinutes(data);
        container.timeZoneID = timeZone.getID();
        container.timeZoneRawOffset = offsetMinutes * 60000;
        container.setTimes(times.length);
        // mustExist is false here, so a write can open a file path that does not exist yet, as the
        // out.dss of BatchProcessTest does.
        HecDss dss = open(dataStore, false);
        try {
            dss.put(container);
        } catch (Exception e) {
            throw new DataExchangeIoException("Error writing " + timeSeries.getDataId(), e);
        } finally {
            dss.close();
        }
    }

    private static HecDss open(DataStore dataStore, boolean mustExist) throws DataExchangeIoException {
        try {
            return HecDss.open(dataStore.getDatabaseName(), mustExist);
        } catch (Exception e) {
            throw new DataExchangeIoException("Unable to open DSS file " + dataStore.getDatabaseName(), e);
        }
    }

    /**
     * An unrecognized "timezone" attribute is not an error, since TimeZone.getTimeZone falls back
     * to GMT for unknown IDs.
     */
    private static TimeZone timeZone(MappedData timeSeries, TimeZone overrideTimeZone) {
        String timeZone = ((XmlDataExchangeConfiguration.TimeSeriesData) timeSeries).getAttribute("timezone");
        if (timeZone != null) {
            return TimeZone.getTimeZone(timeZone);
        }
        return overrideTimeZone != null ? overrideTimeZone : TimeZone.getTimeZone("UTC");
    }

    /**
     * The wall-clock time of the instant in a zone offsetMinutes east of UTC.
     */
    private static HecTime wallClock(long time, int offsetMinutes) {
        HecTime hecTime = new HecTime();
        // The offset is multiplied as a long; an offset of -360 minutes moves the instant back by
        // 21,600,000 ms.
        hecTime.setTimeInMillis(time + offsetMinutes * 60000L);
        return hecTime;
    }

    /**
     * Reads the TimeSeriesContainer this dao retrieves; a missing value is NaN.
     */
    static final class Adapter implements TimeSeriesAdapter {
        @Override
        public long[] getLongTimes(Serializable data) {
            TimeSeriesContainer container = (TimeSeriesContainer) data;
            // Sized by numberValues, so only that many leading entries of the times array are
            // converted.
            long[] times = new long[container.numberValues];
            for (int i = 0; i < times.length; i++) {
                HecTime time = new HecTime();
                // The container's granularity is set before each stored integer is applied, so
                // every time is read in that container's unit.
                time.setTimeGranularityInSeconds(container.getTimeGranularitySeconds());
                time.set(container.times[i]);
                // The offset that read saved in timeZoneRawOffset is handed back here in minutes.
                times[i] = time.getTimeInMillis(container.timeZoneRawOffset / 60000);
            }
            return times;
        }

        @Override
        public double[] getValues(Serializable data) {
            TimeSeriesContainer container = (TimeSeriesContainer) data;
            double[] values = new double[container.numberValues];
            for (int i = 0; i < values.length; i++) {
                double value = container.values[i];
                // Only the exact UNDEFINED value becomes NaN, the inverse of the replacement write
                // makes.
                values[i] = value == TimeSeriesContainer.UNDEFINED ? Double.NaN : value;
            }
            return values;
        }

        @Override
        public int[] getQuality(Serializable data) {
            // The container's own array, not a copy; write places it as is into the new container.
            return ((TimeSeriesContainer) data).quality;
        }

        @Override
        public String getUnits(Serializable data) {
            return ((TimeSeriesContainer) data).units;
        }

        @Override
        public String getParameter(Serializable data) {
            return ((TimeSeriesContainer) data).getParameterName();
        }

        @Override
        public String getDssType(Serializable data) {
            return ((TimeSeriesContainer) data).type;
        }

        @Override
        public int getIntervalMinutes(Serializable data) {
            return ((TimeSeriesContainer) data).interval;
        }
    }
}
