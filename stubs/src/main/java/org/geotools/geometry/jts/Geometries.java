/* Stand-in for GeoTools' Geometries: the kind of a JTS geometry. */
package org.geotools.geometry.jts;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.MultiLineString;
import org.locationtech.jts.geom.MultiPoint;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;

public enum Geometries {
    POINT(Point.class), LINESTRING(LineString.class), POLYGON(Polygon.class), MULTIPOINT(MultiPoint.class),
    MULTILINESTRING(MultiLineString.class), MULTIPOLYGON(MultiPolygon.class), GEOMETRYCOLLECTION(GeometryCollection.class),
    GEOMETRY(Geometry.class);

    private final Class<? extends Geometry> binding;

    Geometries(Class<? extends Geometry> binding) {
        this.binding = binding;
    }

    public Class<? extends Geometry> getBinding() {
        return binding;
    }

    /** The most specific kind of the geometry; null for null. */
    public static Geometries get(Geometry geometry) {
        if (geometry == null) {
            return null;
        }
        for (Geometries g : values()) {
            if (g.binding.isInstance(geometry)) {
                return g;
            }
        }
        return GEOMETRY;
    }
}
