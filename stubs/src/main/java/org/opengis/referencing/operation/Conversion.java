/* Stand-in for GeoTools' Conversion (GeoAPI, org.opengis): the operation from a base CRS to a derived (projected) CRS. */
package org.opengis.referencing.operation;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

public interface Conversion {
    CoordinateReferenceSystem getSourceCRS();

    CoordinateReferenceSystem getTargetCRS();

    MathTransform getMathTransform();
}
