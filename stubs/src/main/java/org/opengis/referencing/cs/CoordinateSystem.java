/* Stand-in for GeoTools' CoordinateSystem (GeoAPI, org.opengis): the axes of a coordinate reference system. */
package org.opengis.referencing.cs;

public interface CoordinateSystem {
    int getDimension();

    CoordinateSystemAxis getAxis(int dimension);
}
