package hec.metvue.storms.common;

import hec.metvue.util.conversion.Degrees;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.PolygonUtil;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.util.GeometryData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Simple helper class for lightweight caching of shape file geometry.
 */
public class CachedShapefileGeometry {
    private final IVectorDataReader _shapefile;
    private double _areaSqMiles = Double.NaN;
    private IXYPoint _centroid = null;
    private double _minInertiaAxisAngleDegreesCC = Double.NaN;
    private final ICoordinateConversion _cc;

    /**
     * Simple helper for lightweight caching of shape file geometry.
     * @param shapefile The shape file in question.
     * @param cc The coordinate conversion to use for returning lat/lon appropriate values.
     */
    public CachedShapefileGeometry(IVectorDataReader shapefile, ICoordinateConversion cc,
                                   Map<IVectorDataReader, Set<Integer>> polygonIncludeFilter) {
        List<IVectorDataReader> shapeFiles = new ArrayList<>();
        shapeFiles.add(shapefile);
        List<GeometryData> polygonCentroids;
        List<PolygonUtil.InertiaData> inertiaData;
        try {
            if (polygonIncludeFilter == null) {
                // Without a filter, every polygon must yield a centroid; a null entry means the
                // file has no usable polygon, and it is rejected here.
                polygonCentroids = PolygonUtil.getPolygonCentroids(shapeFiles, true, cc);
                for (GeometryData gd : polygonCentroids) {
                    if (gd == null) {
                        throw new Exception("Shape file does not contain valid polygons");
                    }
                }
                // use the final centroid that represents the total area
                inertiaData = PolygonUtil.getPolygonInertiaInfo(shapeFiles, true,
                        polygonCentroids.get(polygonCentroids.size() - 1).getCentroid().getLatLon(cc), cc);
            } else {
                polygonCentroids = PolygonUtil.getPolygonCentroids(shapeFiles, polygonIncludeFilter, true, cc);
                inertiaData = PolygonUtil.getPolygonInertiaInfo(shapeFiles, polygonIncludeFilter, true,
                        polygonCentroids.get(polygonCentroids.size() - 1).getCentroid().getLatLon(cc), cc);
            }
        } catch (Exception exception) {
            // Any failure is rethrown as IllegalArgumentException, so callers can treat a bad
            // shape file as bad input. The cause is kept.
            throw new IllegalArgumentException("Error when computing basin geometry. "
                    + "Original error was : " + exception.getMessage(), exception);
        }
        // The last entry of the centroid list describes the whole area, so the area and centroid
        // are taken from that entry and not from any single polygon.
        _areaSqMiles = polygonCentroids.get(polygonCentroids.size() - 1).getArea();
        _centroid = polygonCentroids.get(polygonCentroids.size() - 1).getCentroid();
        _minInertiaAxisAngleDegreesCC = inertiaData.get(inertiaData.size() - 1).getMinAxisAngleCC();
        // Normalize the angle into the range 180 to 360 by adding or removing half turns, which
        // keeps the same axis; an axis has no direction. For example, -30 becomes 330 and 400
        // becomes 220.
        while (_minInertiaAxisAngleDegreesCC < 180.) {
            _minInertiaAxisAngleDegreesCC += 180.;
        }
        while (_minInertiaAxisAngleDegreesCC > 360.) {
            _minInertiaAxisAngleDegreesCC -= 180.;
        }
        _shapefile = shapefile;
        _cc = cc;
    }

    /**
     * Gets the shape file this object represents.
     * @return The shape file this object represents.
     */
    public IVectorDataReader getShapefile() {
        return _shapefile;
    }

    /**
     * Gets the area of the basin this object represents in square miles.
     * @return The area of the basin this object represents in square miles.
     */
    public double getAreaSqMiles() {
        return _areaSqMiles;
    }

    /**
     * Gets the centroid of the basin represented by this object.
     * @return The centroid of the basin represented by this object.
     */
    public IXYPoint getCentroid() {
        return _centroid;
    }

    /**
     * Gets the angle of the minimum inertial axis for the basin this object represents, 
     * degrees CC.
     * @return The angle of the minimum inertial axis for the basin this object represents, 
     * degrees CC.
     */
    public double getMinInertiaAxisAngleDegreesCC() {
        return _minInertiaAxisAngleDegreesCC;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String newline = System.getProperty("line.separator");
        sb.append("Shapefile in use: ").append(_shapefile.getMapIdentifier().toString()).append(newline);
        sb.append("\tArea :").append(String.format("%10.2f", _areaSqMiles)).append(" sq. miles").append(newline);
        sb.append("\tCentroid : ").append(_centroid.getLatLon(_cc).toString()).append(newline);
        // The stored angle is counter-clockwise, but it is converted to an azimuth for display, as
        // the text says.
        sb.append("\tRotational alignment to minimum inertial axis: ").
                append(String.format("%.2f",Degrees.CCToAzimuth(_minInertiaAxisAngleDegreesCC))).
                append(" degrees CW from north.").append(newline);
        return sb.toString();
    }
}
