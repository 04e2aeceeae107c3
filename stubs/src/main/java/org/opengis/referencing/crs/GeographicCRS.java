/* Stand-in for GeoAPI's GeographicCRS: longitude and latitude on a datum. */
package org.opengis.referencing.crs;

public interface GeographicCRS extends CoordinateReferenceSystem {
}
