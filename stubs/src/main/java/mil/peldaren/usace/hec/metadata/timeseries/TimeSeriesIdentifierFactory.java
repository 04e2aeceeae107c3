/* Stand-in for the data-set metadata library's TimeSeriesIdentifierFactory: builds TimeSeriesIdentifiers from their
   parts or from a Location.Parameter.Type.Interval.Duration.Version name, checking that every part is given and
   that only instantaneous values have duration "0". */
package mil.peldaren.usace.hec.metadata.timeseries;

import java.time.ZoneId;

import mil.peldaren.usace.hec.metadata.DataSetIllegalArgumentException;
import mil.peldaren.usace.hec.metadata.Duration;
import mil.peldaren.usace.hec.metadata.DurationFactory;
import mil.peldaren.usace.hec.metadata.Interval;
import mil.peldaren.usace.hec.metadata.IntervalFactory;
import mil.peldaren.usace.hec.metadata.IntervalOffset;
import mil.peldaren.usace.hec.metadata.LocationID;
import mil.peldaren.usace.hec.metadata.OfficeId;
import mil.peldaren.usace.hec.metadata.Parameter;
import mil.peldaren.usace.hec.metadata.ParameterType;
import mil.peldaren.usace.hec.metadata.Version;

public final class TimeSeriesIdentifierFactory {
    private TimeSeriesIdentifierFactory() {
    }

    public static TimeSeriesIdentifier from(LocationID location, Parameter parameter, ParameterType parameterType,
            Interval interval, Duration duration, Version version) throws DataSetIllegalArgumentException {
        return from(null, location, parameter, parameterType, interval, duration, version, new IntervalOffset(0));
    }

    public static TimeSeriesIdentifier from(OfficeId officeId, LocationID location, Parameter parameter,
            ParameterType parameterType, Interval interval, Duration duration, Version version,
            IntervalOffset intervalOffset) throws DataSetIllegalArgumentException {
        Object[] parts = {location, parameter, parameterType, interval, duration, version, intervalOffset};
        String[] names = {"location", "parameter", "parameter type", "interval", "duration", "version", "interval offset"};
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] == null) {
                throw new DataSetIllegalArgumentException("time series identifier needs a " + names[i]);
            }
        }
        boolean inst = parameterType.equals(ParameterType.instantaneousType());
        if (inst != duration.equals(DurationFactory.noDuration())) {
            throw new DataSetIllegalArgumentException("time series identifier: parameter type " + parameterType
                    + " does not go with duration " + duration);
        }
        return new TimeSeriesIdentifier(officeId, location, parameter, parameterType, interval, duration, version,
                intervalOffset);
    }

    /** From a Location.Parameter.Type.Interval.Duration.Version name. */
    public static TimeSeriesIdentifier from(OfficeId officeId, String timeSeriesId, ZoneId zoneId)
            throws DataSetIllegalArgumentException {
        String[] parts = timeSeriesId == null ? new String[0] : timeSeriesId.split("\\.", -1);
        if (parts.length != 6) {
            throw new DataSetIllegalArgumentException("Not a six-part time series identifier: " + timeSeriesId);
        }
        Interval interval = IntervalFactory.findAny(IntervalFactory.equalsName(parts[3]))
                .orElseThrow(() -> new DataSetIllegalArgumentException("Unknown interval: " + parts[3]));
        Duration duration = DurationFactory.findAny(DurationFactory.equalsName(parts[4]))
                .orElseThrow(() -> new DataSetIllegalArgumentException("Unknown duration: " + parts[4]));
        return from(officeId, new LocationID(parts[0], zoneId), new Parameter(parts[1]), ParameterType.from(parts[2]),
                interval, duration, new Version(parts[5]), new IntervalOffset(0));
    }
}
