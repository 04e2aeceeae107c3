/* Stand-in for GeoTools' FeatureCollection: features of one type. */
package org.geotools.feature;

public interface FeatureCollection<T, F> {
    T getSchema();

    FeatureIterator<F> features();

    int size();
}
