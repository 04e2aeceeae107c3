/* Stand-in for GeoTools' GeographicCRS (GeoAPI, org.opengis): longitude and latitude on a datum. */
package org.opengis.referencing.crs;

public interface GeographicCRS extends CoordinateReferenceSystem {
}
