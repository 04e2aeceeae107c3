/* Stand-in for GeoTools' SimpleFeatureSource: a feature source of simple features. */
package org.geotools.data.simple;

import org.geotools.data.FeatureSource;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

public interface SimpleFeatureSource extends FeatureSource<SimpleFeatureType, SimpleFeature> {
}
