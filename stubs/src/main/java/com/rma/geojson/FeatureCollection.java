/* Stand-in for the GeoJSON library's FeatureCollection: features in order, with the envelope of their
   geometries. */
package com.rma.geojson;

import com.vividsolutions.jts.geom.Envelope;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class FeatureCollection<T extends Feature> implements Serializable {
    private static final long serialVersionUID = 1L;
    private final List<T> _features = new ArrayList<>();

    public FeatureCollection() {
    }

    public String getType() {
        return "FeatureCollection";
    }

    public List<T> getFeatures() {
        return _features;
    }

    public List<T> getFeatures(Predicate<T> filter) {
        return _features.stream().filter(filter).collect(Collectors.toList());
    }

    public void addFeature(T f) {
        _features.add(f);
    }

    public boolean removeFeature(T f) {
        return _features.remove(f);
    }

    /** The envelope of the features' geometries (empty when there are none). */
    public Envelope getEnvelope() {
        Envelope e = new Envelope();
        for (T f : _features) {
            if (f.getGeometry() != null) {
                e.expandToInclude(f.getGeometry().getEnvelopeInternal());
            }
        }
        return e;
    }
}
