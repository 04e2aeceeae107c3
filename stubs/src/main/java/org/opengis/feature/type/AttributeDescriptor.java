/* Stand-in for GeoTools' AttributeDescriptor (GeoAPI, org.opengis): one attribute of a feature type. */
package org.opengis.feature.type;

public interface AttributeDescriptor {
    Name getName();

    String getLocalName();

    AttributeType getType();
}
