/* Stand-in for the DSS library's TimeSeriesContainerFactory: a TimeSeries of the data-set library as a
   TimeSeriesContainer (times in UTC minutes, missing values as TimeSeriesContainer.UNDEFINED). */
package hec.io;

import hec.heclib.util.HecTime;

import mil.peldaren.usace.hec.data.timeseries.TimeSeries;
import mil.peldaren.usace.hec.metadata.timeseries.DataSetTimeSeriesException;
import mil.peldaren.usace.hec.metadata.timeseries.TimeSeriesIdentifier;

public final class TimeSeriesContainerFactory {
    private TimeSeriesContainerFactory() {
    }

    public static TimeSeriesContainer toTimeSeriesContainer(TimeSeries timeSeries) throws DataSetTimeSeriesException {
        if (timeSeries.getTimes() == null || timeSeries.getValues() == null) {
            throw new DataSetTimeSeriesException("Time series without values: " + timeSeries);
        }
        TimeSeriesIdentifier identifier = timeSeries.getTimeSeriesIdentifier();
        TimeSeriesContainer container = new TimeSeriesContainer();
        container.fullName = identifier.getTimeSeriesId();
        container.location = identifier.getLocationId().toString();
        container.parameter = identifier.getParameter().getParameter();
        container.version = identifier.getVersion().toString();
        container.units = timeSeries.getUnits();
        container.interval = identifier.getInterval().getMinutes();
        container.timeZoneID = "UTC";
        int count = timeSeries.size();
        container.times = new int[count];
        container.values = new double[count];
        for (int i = 0; i < count; i++) {
            HecTime time = new HecTime();
            time.setTimeInMillis(timeSeries.getTimes()[i]);
            container.times[i] = time.getMinutes();
            double value = timeSeries.getValues()[i];
            container.values[i] = Double.isNaN(value) ? TimeSeriesContainer.UNDEFINED : value;
        }
        container.quality = timeSeries.getQuality() == null ? null : timeSeries.getQuality().clone();
        container.setTimes(count);
        return container;
    }
}
