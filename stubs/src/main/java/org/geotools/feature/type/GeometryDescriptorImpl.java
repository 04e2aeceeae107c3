/* Stand-in for GeoTools' GeometryDescriptorImpl: the geometry attribute of a feature type. */
package org.geotools.feature.type;

import org.opengis.feature.type.GeometryDescriptor;
import org.opengis.feature.type.GeometryType;

public class GeometryDescriptorImpl extends AttributeDescriptorImpl implements GeometryDescriptor {
    public GeometryDescriptorImpl(String name, GeometryType type) {
        super(name, type);
    }

    @Override
    public GeometryType getType() {
        return (GeometryType) super.getType();
    }
}
