/* Stand-in for GeoAPI's ReferenceIdentifier: the name of a referencing object or parameter. */
package org.opengis.referencing;

public interface ReferenceIdentifier {
    String getCode();
}
