/* Stand-in for GeoTools' shape handlers (GeometryHandler, a helper of this stand-in): reads points, multipoints, arcs and polygons (with
   their Z values) as JTS geometries, and writes the 2D ones. Polygon rings are told apart by their
   orientation: clockwise outer rings, counter-clockwise holes. */
package org.geotools.data.shapefile.shp;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.locationtech.jts.algorithm.Orientation;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Polygon;

class GeometryHandler implements ShapeHandler {
    private final ShapeType type;
    private final GeometryFactory factory;

    GeometryHandler(ShapeType type, GeometryFactory factory) {
        this.type = type;
        this.factory = factory;
    }

    @Override
    public ShapeType getShapeType() {
        return type;
    }

    @Override
    public Object read(ByteBuffer b, ShapeType recordType, int contentLength) {
        int start = b.position() - 4;
        ShapeType base = recordType.base();
        boolean hasZ = recordType.id > 10 && recordType.id < 20;
        if (base == ShapeType.POINT) {
            Coordinate c = new Coordinate(b.getDouble(), b.getDouble());
            if (hasZ) {
                c.setZ(b.getDouble());
            }
            return factory.createPoint(c);
        }
        b.position(b.position() + 32);
        int parts = base == ShapeType.MULTIPOINT ? 1 : b.getInt();
        int points = b.getInt();
        int[] partStarts = new int[parts];
        if (base != ShapeType.MULTIPOINT) {
            for (int i = 0; i < parts; i++) {
                partStarts[i] = b.getInt();
            }
        }
        Coordinate[] coords = new Coordinate[points];
        for (int i = 0; i < points; i++) {
            coords[i] = new Coordinate(b.getDouble(), b.getDouble());
        }
        if (hasZ && b.position() - start + 16 + 8 * points <= contentLength) {
            b.position(b.position() + 16);
            for (Coordinate c : coords) {
                c.setZ(b.getDouble());
            }
        }
        if (base == ShapeType.MULTIPOINT) {
            return factory.createMultiPointFromCoords(coords);
        }
        List<Coordinate[]> rings = new ArrayList<>();
        for (int i = 0; i < parts; i++) {
            int end = i + 1 < parts ? partStarts[i + 1] : points;
            rings.add(Arrays.copyOfRange(coords, partStarts[i], end));
        }
        if (base == ShapeType.ARC) {
            LineString[] lines = new LineString[rings.size()];
            for (int i = 0; i < lines.length; i++) {
                Coordinate[] line = rings.get(i);
                lines[i] = factory.createLineString(line.length == 1 ? new Coordinate[] {line[0], line[0]} : line);
            }
            return factory.createMultiLineString(lines);
        }
        return polygons(rings);
    }

    private Geometry polygons(List<Coordinate[]> parts) {
        List<LinearRing> shells = new ArrayList<>(), holes = new ArrayList<>();
        for (Coordinate[] part : parts) {
            if (part.length > 0 && !part[0].equals2D(part[part.length - 1])) {
                part = Arrays.copyOf(part, part.length + 1);
                part[part.length - 1] = part[0].copy();
            }
            if (part.length < 4) {
                continue;
            }
            LinearRing ring = factory.createLinearRing(part);
            (Orientation.isCCW(part) ? holes : shells).add(ring);
        }
        if (shells.isEmpty()) {
            shells.addAll(holes);
            holes.clear();
        }
        List<List<LinearRing>> holesOfShell = new ArrayList<>();
        for (int i = 0; i < shells.size(); i++) {
            holesOfShell.add(new ArrayList<>());
        }
        for (LinearRing hole : holes) {
            int best = -1;
            for (int i = 0; i < shells.size(); i++) {
                Polygon shell = factory.createPolygon(shells.get(i));
                if (shell.getEnvelopeInternal().covers(hole.getEnvelopeInternal())
                        && shell.covers(factory.createPoint(hole.getCoordinateN(0)))
                        && (best < 0 || shell.getArea() < factory.createPolygon(shells.get(best)).getArea())) {
                    best = i;
                }
            }
            if (best < 0) {
                // A hole in no outer ring is an outer ring drawn the wrong way round.
                shells.add(factory.createLinearRing(hole.reverse().getCoordinates()));
                holesOfShell.add(new ArrayList<>());
            } else {
                holesOfShell.get(best).add(hole);
            }
        }
        Polygon[] polygons = new Polygon[shells.size()];
        for (int i = 0; i < polygons.length; i++) {
            polygons[i] = factory.createPolygon(shells.get(i), holesOfShell.get(i).toArray(new LinearRing[0]));
        }
        return factory.createMultiPolygon(polygons);
    }

    /** The parts to write: lines as they are, polygon outer rings clockwise and holes counter-clockwise. */
    private List<Coordinate[]> parts(Geometry g) {
        List<Coordinate[]> parts = new ArrayList<>();
        for (int i = 0; i < g.getNumGeometries(); i++) {
            Geometry part = g.getGeometryN(i);
            if (part instanceof Polygon) {
                Polygon p = (Polygon) part;
                parts.add(oriented(p.getExteriorRing().getCoordinates(), false));
                for (int h = 0; h < p.getNumInteriorRing(); h++) {
                    parts.add(oriented(p.getInteriorRingN(h).getCoordinates(), true));
                }
            } else if (!part.isEmpty()) {
                parts.add(part.getCoordinates());
            }
        }
        return parts;
    }

    private static Coordinate[] oriented(Coordinate[] ring, boolean counterClockwise) {
        if (ring.length >= 4 && Orientation.isCCW(ring) != counterClockwise) {
            ring = ring.clone();
            for (int i = 0, j = ring.length - 1; i < j; i++, j--) {
                Coordinate t = ring[i];
                ring[i] = ring[j];
                ring[j] = t;
            }
        }
        return ring;
    }

    @Override
    public void write(ByteBuffer b, Object geometry) {
        Geometry g = (Geometry) geometry;
        if (type.base() == ShapeType.POINT) {
            Coordinate c = g.getCoordinate();
            b.putDouble(c.x).putDouble(c.y);
            return;
        }
        org.locationtech.jts.geom.Envelope e = g.getEnvelopeInternal();
        b.putDouble(e.getMinX()).putDouble(e.getMinY()).putDouble(e.getMaxX()).putDouble(e.getMaxY());
        if (type.base() == ShapeType.MULTIPOINT) {
            b.putInt(g.getNumPoints());
            for (Coordinate c : g.getCoordinates()) {
                b.putDouble(c.x).putDouble(c.y);
            }
            return;
        }
        List<Coordinate[]> parts = parts(g);
        b.putInt(parts.size());
        b.putInt(parts.stream().mapToInt(p -> p.length).sum());
        int index = 0;
        for (Coordinate[] p : parts) {
            b.putInt(index);
            index += p.length;
        }
        for (Coordinate[] p : parts) {
            for (Coordinate c : p) {
                b.putDouble(c.x).putDouble(c.y);
            }
        }
    }

    @Override
    public int getLength(Object geometry) {
        Geometry g = (Geometry) geometry;
        if (type.base() == ShapeType.POINT) {
            // This stays 20 bytes for every point type, because only x and y are written. GeoTools
            // counts 28 bytes for PointM and 36 for PointZ.
            return 20;
        }
        if (type.base() == ShapeType.MULTIPOINT) {
            return 40 + 16 * g.getNumPoints();
        }
        List<Coordinate[]> parts = parts(g);
        // This is the 2D length even when the type is a Z or M one. GeoTools also counts the bytes
        // of the Z and M ranges and values for those types.
        return 44 + 4 * parts.size() + 16 * parts.stream().mapToInt(p -> p.length).sum();
    }
}
