/* Stand-in for the data-set metadata library's LocationID: a location name, "base" or "base-sub", with an optional
   time zone. */
package mil.peldaren.usace.hec.metadata;

import java.io.Serializable;
import java.time.ZoneId;
import java.util.Optional;

public final class LocationID implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String _id;
    private final ZoneId _zoneId;

    public LocationID(String id, ZoneId zoneId) {
        _id = id;
        _zoneId = zoneId;
    }

    public LocationID(LocationID other) {
        this(other._id, other._zoneId);
    }

    public Optional<ZoneId> getZoneId() {
        return Optional.ofNullable(_zoneId);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LocationID && ((LocationID) obj)._id.equalsIgnoreCase(_id);
    }

    @Override
    public int hashCode() {
        return _id.toLowerCase().hashCode();
    }

    @Override
    public String toString() {
        return _id;
    }
}
