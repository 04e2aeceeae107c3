/* Stand-in for GeoTools' SimpleFeatureImpl: a feature holding one value per attribute of its type. */
package org.geotools.feature.simple;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.opengis.feature.Property;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.GeometryDescriptor;
import org.opengis.feature.type.Name;
import org.opengis.filter.identity.FeatureId;

public class SimpleFeatureImpl implements SimpleFeature {
    private final Object[] values;
    private final SimpleFeatureType type;
    private final FeatureId id;

    /** With validating, each value must be of its attribute's class (or null). */
    public SimpleFeatureImpl(Object[] values, SimpleFeatureType type, FeatureId id, boolean validating) {
        if (values.length != type.getAttributeCount()) {
            throw new IllegalArgumentException(type.getTypeName() + " has " + type.getAttributeCount() + " attributes, not "
                    + values.length);
        }
        if (validating) {
            for (int i = 0; i < values.length; i++) {
                Class<?> binding = type.getDescriptor(i).getType().getBinding();
                if (values[i] != null && !binding.isInstance(values[i])) {
                    throw new IllegalArgumentException(type.getDescriptor(i).getLocalName() + " takes " + binding.getSimpleName());
                }
            }
        }
        // The values are copied, so later changes to the caller's array don't reach the feature,
        // whereas GeoTools keeps the array it is given.
        this.values = values.clone();
        this.type = type;
        this.id = id;
    }

    @Override
    public String getID() {
        return id == null ? null : id.getID();
    }

    @Override
    public SimpleFeatureType getFeatureType() {
        return type;
    }

    @Override
    public Object getDefaultGeometry() {
        GeometryDescriptor geometry = type.getGeometryDescriptor();
        return geometry == null ? null : getAttribute(geometry.getLocalName());
    }

    @Override
    public Object getAttribute(int index) {
        return values[index];
    }

    @Override
    public Object getAttribute(String name) {
        int index = type.indexOf(name);
        return index < 0 ? null : values[index];
    }

    @Override
    public List<Object> getAttributes() {
        return Arrays.asList(values.clone());
    }

    @Override
    public Collection<Property> getProperties() {
        List<Property> properties = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            Name name = type.getDescriptor(i).getName();
            Object value = values[i];
            // Each property is a snapshot holding only a name and a value, unlike GeoTools, whose
            // properties are attributes backed by the feature's values.
            properties.add(new Property() {
                @Override
                public Name getName() {
                    return name;
                }

                @Override
                public Object getValue() {
                    return value;
                }
            });
        }
        return properties;
    }

    @Override
    public String toString() {
        return "SimpleFeature " + getID() + Arrays.toString(values);
    }
}
