/* Stand-in for GeoTools' Name (GeoAPI, org.opengis): the name of a feature type or attribute. */
package org.opengis.feature.type;

public interface Name {
    String getLocalPart();
}
