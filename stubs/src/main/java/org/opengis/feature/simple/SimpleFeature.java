/* Stand-in for GeoTools' SimpleFeature (GeoAPI, org.opengis): a geometry with its attribute values, in the order of its type. */
package org.opengis.feature.simple;

import java.util.Collection;
import java.util.List;

import org.opengis.feature.Property;

public interface SimpleFeature {
    String getID();

    SimpleFeatureType getFeatureType();

    Object getDefaultGeometry();

    Object getAttribute(int index);

    Object getAttribute(String name);

    List<Object> getAttributes();

    Collection<Property> getProperties();
}
