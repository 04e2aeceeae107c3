/* Stand-in for GeoTools' GeometryTypeImpl: the type of a geometry attribute, named after its JTS class (Point, MultiPolygon...). */
package org.geotools.feature.type;

import org.opengis.feature.type.GeometryType;

public class GeometryTypeImpl extends AttributeTypeImpl implements GeometryType {
    public GeometryTypeImpl(Class<?> binding) {
        super(binding);
    }
}
