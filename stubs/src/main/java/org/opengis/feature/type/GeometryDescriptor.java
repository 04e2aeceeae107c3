/* Stand-in for GeoTools' GeometryDescriptor (GeoAPI, org.opengis): the geometry attribute of a feature type. */
package org.opengis.feature.type;

public interface GeometryDescriptor extends AttributeDescriptor {
    @Override
    GeometryType getType();
}
