/* Stand-in for the map library's CoordinateReferenceSystem: a coordinate reference system known by its well known text. */
package hec.map.crs;

public interface CoordinateReferenceSystem {
    String toWKT();

    String getName();

    /** Name of the linear (or angular) unit of the coordinates. */
    String getUnit();
}
