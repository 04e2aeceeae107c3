/* Stand-in for GeoAPI's Name: the name of a feature type or attribute. */
package org.opengis.feature.type;

public interface Name {
    String getLocalPart();
}
