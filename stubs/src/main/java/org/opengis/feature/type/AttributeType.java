/* Stand-in for GeoAPI's AttributeType: the name and Java class of an attribute's values. */
package org.opengis.feature.type;

public interface AttributeType {
    Name getName();

    Class<?> getBinding();
}
