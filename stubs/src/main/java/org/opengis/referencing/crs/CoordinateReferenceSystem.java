/* Stand-in for GeoTools' CoordinateReferenceSystem (GeoAPI, org.opengis): a coordinate reference system, written as WKT. */
package org.opengis.referencing.crs;

import org.opengis.referencing.ReferenceIdentifier;
import org.opengis.referencing.cs.CoordinateSystem;

public interface CoordinateReferenceSystem {
    ReferenceIdentifier getName();

    CoordinateSystem getCoordinateSystem();

    String toWKT();
}
