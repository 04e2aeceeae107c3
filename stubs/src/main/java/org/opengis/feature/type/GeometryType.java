/* Stand-in for GeoAPI's GeometryType: the type of a geometry attribute (its JTS class). */
package org.opengis.feature.type;

public interface GeometryType extends AttributeType {
}
