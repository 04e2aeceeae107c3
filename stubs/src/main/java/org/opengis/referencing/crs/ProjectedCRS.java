/* Stand-in for GeoTools' ProjectedCRS (GeoAPI, org.opengis): a map projection of a geographic CRS. */
package org.opengis.referencing.crs;

import org.opengis.referencing.operation.Conversion;

public interface ProjectedCRS extends CoordinateReferenceSystem {
    GeographicCRS getBaseCRS();

    Conversion getConversionFromBase();
}
