/* Stand-in for GeoTools' DefaultProjectedCRS: a map projection of a geographic CRS, in a linear unit. */
package org.geotools.referencing.crs;

import javax.measure.Unit;
import javax.measure.quantity.Length;

import org.geotools.parameter.ParameterGroup;
import org.geotools.referencing.CRS;
import org.geotools.referencing.cs.AbstractCS;
import org.geotools.referencing.operation.projection.AlbersEqualArea;
import org.geotools.referencing.operation.projection.MapProjection;
import org.geotools.referencing.operation.projection.PolarStereographic;
import org.geotools.referencing.wkt.Parser;
import org.opengis.referencing.crs.GeographicCRS;
import org.opengis.referencing.crs.ProjectedCRS;

public class DefaultProjectedCRS extends AbstractDerivedCRS implements ProjectedCRS {
    private final ParameterGroup parameters;
    private final String kind;
    private final double unit;

    public DefaultProjectedCRS(Parser.Element wkt, DefaultGeographicCRS base, String proj4, ParameterGroup parameters,
            String kind, CRS.AxisOrder axisOrder, Unit<Length> unit) {
        super(wkt, base, proj4, axisOrder, new AbstractCS(wkt, unit,
                axisOrder == CRS.AxisOrder.NORTH_EAST ? "Northing" : "Easting",
                axisOrder == CRS.AxisOrder.NORTH_EAST ? "Easting" : "Northing"));
        this.parameters = parameters;
        this.kind = kind;
        this.unit = unit.getConverterTo(tech.units.indriya.unit.Units.METRE).convert(1.0);
    }

    @Override
    public GeographicCRS getBaseCRS() {
        return (GeographicCRS) base;
    }

    @Override
    public double getUnitInMetres() {
        return unit;
    }

    /** The projection from the base CRS (degrees) to this one in metres. */
    public MapProjection createMapProjection() {
        String from = ((DefaultGeographicCRS) base).getProj4Definition();
        // Only Albers and polar stereographic get their own subclass here, and every other
        // projection is a plain MapProjection. In GeoTools, MapProjection is abstract and each
        // projection, such as TransverseMercator, has its own class.
        switch (kind) {
            case "aea":
                return new AlbersEqualArea(from, getProj4Definition(), parameters);
            case "polar":
                return new PolarStereographic(from, getProj4Definition(), parameters);
            default:
                return new MapProjection(from, getProj4Definition(), parameters);
        }
    }
}
