/* Stand-in for GeoTools' Property (GeoAPI, org.opengis): one named value of a feature. */
package org.opengis.feature;

import org.opengis.feature.type.Name;

public interface Property {
    Name getName();

    Object getValue();
}
