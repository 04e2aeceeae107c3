/* Stand-in for GeoTools' AbstractCS: the two axes of a CRS (from its AXIS elements, else the usual ones) and their unit. */
package org.geotools.referencing.cs;

import java.util.ArrayList;
import java.util.List;

import javax.measure.Unit;

import org.geotools.referencing.wkt.Formattable;
import org.geotools.referencing.wkt.Parser;
import org.opengis.referencing.cs.CoordinateSystem;
import org.opengis.referencing.cs.CoordinateSystemAxis;

public class AbstractCS implements CoordinateSystem, Formattable {
    private final List<Parser.Element> axes;
    private final Unit<?> unit;

    public AbstractCS(Parser.Element crs, Unit<?> unit, String firstAxis, String secondAxis) {
        this.unit = unit;
        List<Parser.Element> list = crs.children("AXIS");
        if (list.isEmpty()) {
            list = new ArrayList<>();
            for (String name : new String[] {firstAxis, secondAxis}) {
                Parser.Element axis = new Parser.Element("AXIS");
                axis.items.add('"' + name + '"');
                axis.items.add(name.endsWith("atitude") || name.equals("Northing") ? "NORTH" : "EAST");
                list.add(axis);
            }
        }
        axes = list;
    }

    @Override
    public int getDimension() {
        return axes.size();
    }

    @Override
    public CoordinateSystemAxis getAxis(int dimension) {
        // This call only checks the index, throwing IndexOutOfBoundsException past the last axis.
        // The axis given back knows only its unit, while a GeoTools axis also has a name, an
        // abbreviation and a direction.
        axes.get(dimension);
        return () -> unit;
    }

    @Override
    public String toWKT() {
        return toWKT(-1);
    }

    @Override
    public String toWKT(int indentation) {
        StringBuilder sb = new StringBuilder();
        for (Parser.Element axis : axes) {
            sb.append(sb.length() == 0 ? "" : indentation < 0 ? ", " : ",\n").append(axis.format(indentation));
        }
        return sb.toString();
    }
}
