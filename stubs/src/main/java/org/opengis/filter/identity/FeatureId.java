/* Stand-in for GeoTools' FeatureId (GeoAPI, org.opengis): the identifier of a feature. */
package org.opengis.filter.identity;

public interface FeatureId {
    String getID();
}
