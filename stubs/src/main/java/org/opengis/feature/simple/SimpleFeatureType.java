/* Stand-in for GeoTools' SimpleFeatureType (GeoAPI, org.opengis): an ordered list of attributes, one of them the geometry. */
package org.opengis.feature.simple;

import java.util.List;

import org.opengis.feature.type.AttributeDescriptor;
import org.opengis.feature.type.GeometryDescriptor;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public interface SimpleFeatureType {
    String getTypeName();

    CoordinateReferenceSystem getCoordinateReferenceSystem();

    GeometryDescriptor getGeometryDescriptor();

    List<AttributeDescriptor> getAttributeDescriptors();

    int getAttributeCount();

    AttributeDescriptor getDescriptor(int index);

    int indexOf(String name);
}
