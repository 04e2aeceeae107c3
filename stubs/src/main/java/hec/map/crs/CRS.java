/* Stand-in for the map library's CRS: the coordinate reference system service. The implementation is the one
   registered under this class in META-INF/services (008_geotools registers one), found through the Lookup. */
package hec.map.crs;

import rma.util.lookup.Lookup;

public abstract class CRS {
    /** The registered implementation, or null when none is on the class path. */
    public static CRS getDefault() {
        return Lookup.getDefault().lookup(CRS.class);
    }

    public abstract CoordinateReferenceSystem parseWkt(String wkt) throws CRSException;

    public abstract Transform findTransform(CoordinateReferenceSystem sourceCRS, CoordinateReferenceSystem targetCRS, boolean lenient) throws CRSException;
}
