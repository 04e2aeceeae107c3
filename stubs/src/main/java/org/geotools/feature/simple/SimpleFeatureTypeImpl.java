/* Stand-in for GeoTools' SimpleFeatureTypeImpl: a named, ordered list of attributes in a CRS; the first geometry attribute is the default geometry. */
package org.geotools.feature.simple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.AttributeDescriptor;
import org.opengis.feature.type.GeometryDescriptor;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class SimpleFeatureTypeImpl implements SimpleFeatureType {
    private final String name;
    private final CoordinateReferenceSystem crs;
    private final List<AttributeDescriptor> attributes;

    public SimpleFeatureTypeImpl(String name, CoordinateReferenceSystem crs, List<AttributeDescriptor> attributes) {
        this.name = name;
        this.crs = crs;
        this.attributes = Collections.unmodifiableList(new ArrayList<>(attributes));
    }

    @Override
    public String getTypeName() {
        return name;
    }

    @Override
    public CoordinateReferenceSystem getCoordinateReferenceSystem() {
        // The CRS is the one given to the constructor, even with no geometry attribute, whereas
        // GeoTools takes it from the geometry attributes.
        return crs;
    }

    @Override
    public GeometryDescriptor getGeometryDescriptor() {
        for (AttributeDescriptor d : attributes) {
            if (d instanceof GeometryDescriptor) {
                return (GeometryDescriptor) d;
            }
        }
        return null;
    }

    @Override
    public List<AttributeDescriptor> getAttributeDescriptors() {
        return attributes;
    }

    @Override
    public int getAttributeCount() {
        return attributes.size();
    }

    @Override
    public AttributeDescriptor getDescriptor(int index) {
        return attributes.get(index);
    }

    @Override
    public int indexOf(String attributeName) {
        for (int i = 0; i < attributes.size(); i++) {
            if (attributes.get(i).getLocalName().equals(attributeName)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public String toString() {
        return "SimpleFeatureType " + name + attributes.stream().map(AttributeDescriptor::getLocalName).collect(Collectors.toList());
    }
}
