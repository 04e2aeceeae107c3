/* Stand-in for the GeoJSON library's Id: the typed name of a feature property. */
package com.rma.geojson;

import java.io.Serializable;
import java.util.Objects;

public final class Id<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String _name;

    public Id(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Id && Objects.equals(_name, ((Id<?>) o)._name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(_name);
    }

    @Override
    public String toString() {
        return _name;
    }
}
