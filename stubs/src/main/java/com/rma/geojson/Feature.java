/* Stand-in for the GeoJSON library's Feature: a geometry (JTS) with named properties. */
package com.rma.geojson;

import com.vividsolutions.jts.geom.Geometry;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class Feature implements Serializable {
    private static final long serialVersionUID = 1L;
    private Geometry _geometry;
    private final Map<String, Object> _properties = new LinkedHashMap<>();

    public Feature() {
    }

    public String getType() {
        return "Feature";
    }

    public Geometry getGeometry() {
        return _geometry;
    }

    public void setGeometry(Geometry g) {
        _geometry = g;
    }

    public Object getProperty(Id<?> id) {
        return _properties.get(id.getName());
    }

    public <T> void setProperty(Id<T> id, T value) {
        _properties.put(id.getName(), value);
    }

    public Map<String, Object> getProperties() {
        return _properties;
    }
}
