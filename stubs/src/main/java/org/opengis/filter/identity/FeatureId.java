/* Stand-in for GeoAPI's FeatureId: the identifier of a feature. */
package org.opengis.filter.identity;

public interface FeatureId {
    String getID();
}
