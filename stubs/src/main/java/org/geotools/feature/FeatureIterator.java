/* Stand-in for GeoTools' FeatureIterator: walks the features of a collection; close releases what it holds. */
package org.geotools.feature;

import java.io.Closeable;

public interface FeatureIterator<F> extends Closeable {
    boolean hasNext();

    F next();

    @Override
    void close();
}
