/* Stand-in for GeoTools' CoordinateSystemAxis (GeoAPI, org.opengis): one axis and its unit. */
package org.opengis.referencing.cs;

import javax.measure.Unit;

public interface CoordinateSystemAxis {
    Unit<?> getUnit();
}
