/* Stand-in for GeoTools' AttributeType (GeoAPI, org.opengis): the name and Java class of an attribute's values. */
package org.opengis.feature.type;

public interface AttributeType {
    Name getName();

    Class<?> getBinding();
}
