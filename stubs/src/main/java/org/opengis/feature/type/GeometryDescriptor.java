/* Stand-in for GeoAPI's GeometryDescriptor: the geometry attribute of a feature type. */
package org.opengis.feature.type;

public interface GeometryDescriptor extends AttributeDescriptor {
    @Override
    GeometryType getType();
}
