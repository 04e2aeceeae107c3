/* Stand-in for GeoTools' ListFeatureCollection: a feature collection over a list. */
package org.geotools.data.collection;

import java.util.Iterator;
import java.util.List;

import org.geotools.feature.FeatureCollection;
import org.geotools.feature.FeatureIterator;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

public class ListFeatureCollection implements FeatureCollection<SimpleFeatureType, SimpleFeature> {
    private final SimpleFeatureType schema;
    private final List<SimpleFeature> list;

    public ListFeatureCollection(SimpleFeatureType schema, List<SimpleFeature> list) {
        this.schema = schema;
        this.list = list;
    }

    @Override
    public SimpleFeatureType getSchema() {
        return schema;
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public FeatureIterator<SimpleFeature> features() {
        Iterator<SimpleFeature> it = list.iterator();
        return new FeatureIterator<SimpleFeature>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public SimpleFeature next() {
                return it.next();
            }

            @Override
            public void close() {
            }
        };
    }
}
