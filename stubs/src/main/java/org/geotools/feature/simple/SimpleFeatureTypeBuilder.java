/* Stand-in for GeoTools' SimpleFeatureTypeBuilder: builds a feature type from a name, a CRS and attributes added in order. */
package org.geotools.feature.simple;

import java.util.ArrayList;
import java.util.List;

import org.geotools.feature.type.AttributeDescriptorImpl;
import org.geotools.feature.type.AttributeTypeImpl;
import org.geotools.feature.type.GeometryDescriptorImpl;
import org.geotools.feature.type.GeometryTypeImpl;
import org.locationtech.jts.geom.Geometry;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.AttributeDescriptor;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class SimpleFeatureTypeBuilder {
    private String name;
    private CoordinateReferenceSystem crs;
    private final List<AttributeDescriptor> attributes = new ArrayList<>();

    public void setName(String name) {
        this.name = name;
    }

    public void setCRS(CoordinateReferenceSystem crs) {
        this.crs = crs;
    }

    /** A JTS geometry class makes a geometry attribute. */
    public void add(String attributeName, Class<?> binding) {
        // Geometry attributes get no CRS here, so setCRS may follow add, whereas GeoTools gives
        // each geometry attribute the CRS set when it is added.
        attributes.add(Geometry.class.isAssignableFrom(binding)
                ? new GeometryDescriptorImpl(attributeName, new GeometryTypeImpl(binding))
                : new AttributeDescriptorImpl(attributeName, new AttributeTypeImpl(binding)));
    }

    public SimpleFeatureType buildFeatureType() {
        if (name == null) {
            throw new IllegalStateException("A feature type needs a name");
        }
        SimpleFeatureType type = new SimpleFeatureTypeImpl(name, crs, attributes);
        attributes.clear();
        crs = null;
        return type;
    }
}
