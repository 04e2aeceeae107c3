package hec.watershed.client;

import hec.lang.NamedType;
import hec.watershed.model.Station;

/**
 * A station as a named object of the map (stations are features, not named types).
 */
public class StationWrapper extends NamedType {
    private static final long serialVersionUID = 1L;
    /**
     * Transient, so a deserialized wrapper has a null station and keeps only the name and
     * description.
     */
    private final transient Station _station;

    public StationWrapper(Station station) {
        // A null station gives an empty name.
        super(station == null ? "" : station.getName());
        _station = station;
        if (station != null && station.getDescription() != null) {
            setDescription(station.getDescription());
        }
    }

    public Station getStation() {
        return _station;
    }
}
