/* Stand-in for GeoTools' GeometryType (GeoAPI, org.opengis): the type of a geometry attribute (its JTS class). */
package org.opengis.feature.type;

public interface GeometryType extends AttributeType {
}
