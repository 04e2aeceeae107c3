/* Stand-in for GeoTools' ReferenceIdentifier (GeoAPI, org.opengis): the name of a referencing object or parameter. */
package org.opengis.referencing;

public interface ReferenceIdentifier {
    String getCode();
}
