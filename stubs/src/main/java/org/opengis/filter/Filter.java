/* Stand-in for GeoTools' Filter (GeoAPI, org.opengis): selects features; INCLUDE selects all. */
package org.opengis.filter;

public interface Filter {
    Filter INCLUDE = object -> true;

    boolean evaluate(Object object);
}
