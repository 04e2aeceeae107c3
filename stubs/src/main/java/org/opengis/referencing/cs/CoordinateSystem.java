/* Stand-in for GeoAPI's CoordinateSystem: the axes of a coordinate reference system. */
package org.opengis.referencing.cs;

public interface CoordinateSystem {
    int getDimension();

    CoordinateSystemAxis getAxis(int dimension);
}
