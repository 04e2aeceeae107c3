/* Stand-in for GeoTools' ShapeType: the shape types of the ESRI shapefile format. */
package org.geotools.data.shapefile.shp;

import org.locationtech.jts.geom.GeometryFactory;

public final class ShapeType {
    public static final ShapeType NULL = new ShapeType(0, "Null");
    public static final ShapeType POINT = new ShapeType(1, "Point");
    public static final ShapeType ARC = new ShapeType(3, "Arc");
    public static final ShapeType POLYGON = new ShapeType(5, "Polygon");
    public static final ShapeType MULTIPOINT = new ShapeType(8, "MultiPoint");
    public static final ShapeType POINTZ = new ShapeType(11, "PointZ");
    public static final ShapeType ARCZ = new ShapeType(13, "ArcZ");
    public static final ShapeType POLYGONZ = new ShapeType(15, "PolygonZ");
    public static final ShapeType MULTIPOINTZ = new ShapeType(18, "MultiPointZ");
    public static final ShapeType POINTM = new ShapeType(21, "PointM");
    public static final ShapeType ARCM = new ShapeType(23, "ArcM");
    public static final ShapeType POLYGONM = new ShapeType(25, "PolygonM");
    public static final ShapeType MULTIPOINTM = new ShapeType(28, "MultiPointM");
    public static final ShapeType UNDEFINED = new ShapeType(-1, "Undefined");

    private static final ShapeType[] ALL = {NULL, POINT, ARC, POLYGON, MULTIPOINT, POINTZ, ARCZ, POLYGONZ, MULTIPOINTZ,
        POINTM, ARCM, POLYGONM, MULTIPOINTM};

    public final int id;
    public final String name;

    private ShapeType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public static ShapeType forID(int id) {
        for (ShapeType t : ALL) {
            if (t.id == id) {
                return t;
            }
        }
        return UNDEFINED;
    }

    /** The type without Z or M. */
    public ShapeType base() {
        return id <= 0 ? this : forID(id % 10);
    }

    public boolean isPointType() {
        return base() == POINT;
    }

    public boolean isLineType() {
        return base() == ARC;
    }

    public boolean isPolygonType() {
        return base() == POLYGON;
    }

    public boolean isMultiPointType() {
        return base() == MULTIPOINT;
    }

    /**
     * Any defined type gets a GeometryHandler here, whereas GeoTools picks a point, multipoint,
     * line or polygon handler by type.
     */
    public ShapeHandler getShapeHandler(GeometryFactory factory) throws ShapefileException {
        if (this == UNDEFINED) {
            throw new ShapefileException("No handler for an undefined shape type");
        }
        return new GeometryHandler(this, factory);
    }

    @Override
    public String toString() {
        return name;
    }
}
