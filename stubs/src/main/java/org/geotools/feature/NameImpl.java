/* Stand-in for GeoTools' NameImpl: a plain name of a feature type, attribute or geometry type. */
package org.geotools.feature;

import org.opengis.feature.type.Name;

public class NameImpl implements Name {
    private final String local;

    public NameImpl(String local) {
        this.local = local;
    }

    @Override
    public String getLocalPart() {
        return local;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Name && local.equals(((Name) obj).getLocalPart());
    }

    @Override
    public int hashCode() {
        return local.hashCode();
    }

    @Override
    public String toString() {
        return local;
    }
}
