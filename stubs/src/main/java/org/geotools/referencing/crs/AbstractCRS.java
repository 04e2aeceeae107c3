/* Stand-in for GeoTools' AbstractCRS: a CRS kept as its WKT, with the proj4 definition (in metres and degrees) that proj4j transforms with. */
package org.geotools.referencing.crs;

import org.geotools.referencing.AbstractIdentifiedObject;
import org.geotools.referencing.CRS;
import org.geotools.referencing.cs.AbstractCS;
import org.geotools.referencing.wkt.Parser;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.cs.CoordinateSystem;

public abstract class AbstractCRS extends AbstractIdentifiedObject implements CoordinateReferenceSystem {
    private final String proj4;
    private final CRS.AxisOrder axisOrder;
    private final AbstractCS cs;

    protected AbstractCRS(Parser.Element wkt, String proj4, CRS.AxisOrder axisOrder, AbstractCS cs) {
        super(wkt);
        this.proj4 = proj4;
        this.axisOrder = axisOrder;
        this.cs = cs;
    }

    @Override
    public CoordinateSystem getCoordinateSystem() {
        return cs;
    }

    /** The proj4 definition; lengths in metres, angles in degrees. */
    public String getProj4Definition() {
        return proj4;
    }

    public CRS.AxisOrder getAxisOrder() {
        return axisOrder;
    }

    /** The length of one unit of the CRS, in metres (1 for geographic CRSs). */
    public double getUnitInMetres() {
        return 1;
    }

    @Override
    protected String definition() {
        return proj4 + " " + axisOrder + " " + getUnitInMetres();
    }
}
