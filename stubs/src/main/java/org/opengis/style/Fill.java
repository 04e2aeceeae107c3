/* Stand-in for GeoTools' Fill (GeoAPI, org.opengis) (the fill of a map symbol). Callers only name the class, as a logger category. */
package org.opengis.style;

public interface Fill {
}
