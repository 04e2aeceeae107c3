/* Stand-in for the data-set metadata library's TimeSeriesIdentifier: a time series named
   Location.Parameter.Type.Interval.Duration.Version, with an optional office and an interval offset. Made by
   TimeSeriesIdentifierFactory. */
package mil.peldaren.usace.hec.metadata.timeseries;

import java.io.Serializable;
import java.util.Objects;
import java.util.Optional;

import mil.peldaren.usace.hec.metadata.Duration;
import mil.peldaren.usace.hec.metadata.Interval;
import mil.peldaren.usace.hec.metadata.IntervalOffset;
import mil.peldaren.usace.hec.metadata.LocationID;
import mil.peldaren.usace.hec.metadata.OfficeId;
import mil.peldaren.usace.hec.metadata.Parameter;
import mil.peldaren.usace.hec.metadata.ParameterType;
import mil.peldaren.usace.hec.metadata.Version;

public final class TimeSeriesIdentifier implements Serializable {
    private static final long serialVersionUID = 1L;

    private final OfficeId _officeId;
    private final LocationID _location;
    private final Parameter _parameter;
    private final ParameterType _parameterType;
    private final Interval _interval;
    private final Duration _duration;
    private final Version _version;
    private final IntervalOffset _intervalOffset;

    TimeSeriesIdentifier(OfficeId officeId, LocationID location, Parameter parameter, ParameterType parameterType,
            Interval interval, Duration duration, Version version, IntervalOffset intervalOffset) {
        _officeId = officeId;
        _location = location;
        _parameter = parameter;
        _parameterType = parameterType;
        _interval = interval;
        _duration = duration;
        _version = version;
        _intervalOffset = intervalOffset;
    }

    public Optional<OfficeId> getOfficeId() {
        return Optional.ofNullable(_officeId);
    }

    public LocationID getLocationId() {
        return _location;
    }

    public Parameter getParameter() {
        return _parameter;
    }

    public ParameterType getParameterType() {
        return _parameterType;
    }

    public Interval getInterval() {
        return _interval;
    }

    public Duration getDuration() {
        return _duration;
    }

    public Version getVersion() {
        return _version;
    }

    public IntervalOffset getIntervalOffset() {
        return _intervalOffset;
    }

    public String getTimeSeriesId() {
        return _location + "." + _parameter + "." + _parameterType + "." + _interval + "." + _duration + "." + _version;
    }

    /** Same name (ignoring case) and interval offset; the office is not compared. */
    public boolean describesSameDataAs(TimeSeriesIdentifier other) {
        return other != null && getTimeSeriesId().equalsIgnoreCase(other.getTimeSeriesId())
                && _intervalOffset.equals(other._intervalOffset);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TimeSeriesIdentifier && describesSameDataAs((TimeSeriesIdentifier) obj)
                && Objects.equals(_officeId, ((TimeSeriesIdentifier) obj)._officeId);
    }

    @Override
    public int hashCode() {
        return getTimeSeriesId().toLowerCase().hashCode();
    }

    @Override
    public String toString() {
        return getTimeSeriesId();
    }
}
