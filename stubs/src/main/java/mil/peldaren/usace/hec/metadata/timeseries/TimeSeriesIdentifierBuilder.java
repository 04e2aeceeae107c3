/* Stand-in for the data-set metadata library's TimeSeriesIdentifierBuilder: a copy of an identifier with some parts
   changed, checked by TimeSeriesIdentifierFactory. */
package mil.peldaren.usace.hec.metadata.timeseries;

import mil.peldaren.usace.hec.metadata.DataSetIllegalArgumentException;
import mil.peldaren.usace.hec.metadata.Version;

public class TimeSeriesIdentifierBuilder {
    private final TimeSeriesIdentifier _identifier;
    private Version _version;

    public TimeSeriesIdentifierBuilder(TimeSeriesIdentifier identifier) {
        _identifier = identifier;
        _version = identifier.getVersion();
    }

    public TimeSeriesIdentifierBuilder withVersion(Version version) {
        _version = version;
        return this;
    }

    public TimeSeriesIdentifier build() throws DataSetIllegalArgumentException {
        return TimeSeriesIdentifierFactory.from(_identifier.getOfficeId().orElse(null), _identifier.getLocationId(),
                _identifier.getParameter(), _identifier.getParameterType(), _identifier.getInterval(),
                _identifier.getDuration(), _version, _identifier.getIntervalOffset());
    }
}
