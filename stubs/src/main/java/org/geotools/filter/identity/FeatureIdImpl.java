/* Stand-in for GeoTools' FeatureIdImpl: the identifier of a feature. */
package org.geotools.filter.identity;

import org.opengis.filter.identity.FeatureId;

public class FeatureIdImpl implements FeatureId {
    private final String id;

    public FeatureIdImpl(String id) {
        this.id = id;
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public String toString() {
        return id;
    }
}
