/*
 * Persists basin outlines as rings of LL coordinates in a plain-text file named PolygonCache, in a
 * per-workspace temp directory, and projects and simplifies them on request. Construction loads
 * any existing file. writeCache replaces both the in-memory map and the file with outlines looked
 * up from each hyetograph's vector source. writePolygon writes each record and the Polygon reader
 * constructor reads it back, so both must keep the same line order: name, shapefile identifier,
 * shape number, ring count, then one comma-separated line per ring.
 */
package hec.metvue.base.tin.spatialUtil.dynamictimewindow;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.geo.io.VectorDataReaderBase;
import hec.metvue.util.geometry.LineSimplification;
import hec.metvue.util.geometry.PolygonLineSimplificationThresholds;
import hec.metvue.util.geometry.PolygonTinHyetographContainer;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.util.MetVueCacheDirectory;

import java.awt.geom.Point2D;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

public class PolygonCache
{
    private static final String POLYGON_CACHE = "PolygonCache";
    private final String cacheDirectory;

    /**
     * Declared as HashMap but built as LinkedHashMap, so iteration order and file order follow
     * insertion order. Entries are keyed by polygon name, so a repeated name replaces the earlier
     * polygon.
     */
    private final HashMap<String, Polygon> polygons = new LinkedHashMap<>();

    public PolygonCache(String cacheDirectory)
    {
        this.cacheDirectory = MetVueCacheDirectory.getTempDirectory(cacheDirectory);
        readCache();
    }

    void readCache()
    {
        File file = new File(this.cacheDirectory, POLYGON_CACHE);
        // With no file the map stays as it was, which is empty on first construction.
        if (!file.exists())
        {
            return;
        }

        this.polygons.clear();

        try (BufferedReader reader = new BufferedReader(new FileReader(file)))
        {
            // The first line holds the polygon count. Only IOException is handled below, so a
            // malformed or truncated file raises a NumberFormatException or NullPointerException
            // to the caller.
            int numberOfPolygons = Integer.parseInt(reader.readLine());
            for (int i = 0; i < numberOfPolygons; i++)
            {
                Polygon polygon = new Polygon(reader);
                this.polygons.put(polygon.polygonName, polygon);
            }
        }
        catch (IOException e)
        {
            MetVueLogger.log(PolygonCache.class.getName(),
                    new LogSourceIdentifier(), Level.WARNING, e);
        }
    }

    public void writeCache(Map<String, PolygonTinHyetographContainer> hyetographMap)
    {
        File dir = new File(this.cacheDirectory);
        // If the directory is missing and cannot be created, nothing is written and the in-memory
        // map keeps its old contents.
        if (!dir.exists() && !dir.mkdirs())
        {
            return;
        }

        // Clearing before refilling keeps polygons from an earlier cache out of the new file.
        this.polygons.clear();

        convertToPolygons(hyetographMap).forEach(polygon -> this.polygons.put(polygon.polygonName, polygon));

        try (PrintWriter writer = new PrintWriter(new File(dir, POLYGON_CACHE)))
        {
            writer.println(this.polygons.size());
            for (Polygon polygon : polygons.values())
            {
                polygon.writePolygon(writer);
            }
        }
        catch (IOException e)
        {
            MetVueLogger.log(PolygonCache.class.getName(),
                    new LogSourceIdentifier(), Level.WARNING, e);
        }
    }

    /**
     * Pairs each hyetograph's basin name with the outline rings of its map object, reusing the
     * reader while consecutive entries share a map identifier. Entries with no reader are skipped.
     * An entry whose lookup throws is still kept with an empty ring list, because points starts
     * empty before the call.
     */
    private List<Polygon> convertToPolygons(Map<String, PolygonTinHyetographContainer> hyetographMap)
    {
        List<Polygon> polygons = new ArrayList<>();
        VectorDataReaderBase base = null;

        for (Map.Entry<String, PolygonTinHyetographContainer> hyetograph : hyetographMap.entrySet())
        {
            PolygonTinHyetographContainer container = hyetograph.getValue();
            List<List<Point2D>> points = new ArrayList<>();
            try
            {
                if (base == null || !container.getMapIdentifier().equals(((IVectorDataReader) base).getMapIdentifier()))
                {
                    base = VectorDataFactory.getGeoDataProcessor(container.getMapIdentifier().toString());
                }
                if (base == null)
                {
                    continue;
                }

                points = ((IVectorDataReader) base).getShapeCoordsAsLL(container.getMapObjectId(), points, true);
            }
            catch (Exception e)
            {
                MetVueLogger.log(PolygonCache.class.getName(),
                        new LogSourceIdentifier(), Level.WARNING, e);
            }
            polygons.add(new Polygon(hyetograph.getKey(), container.getMapIdentifier().toString(),
                    container.getMapObjectId(), points));
        }

        return polygons;
    }

    /**
     * Projects one ring with the given conversion while tracking its bounding box, then simplifies
     * the projected ring.
     */
    private List<Point2D> convertLLtoXY(List<Point2D> incomingPoints, ICoordinateConversion cc)
    {
        List<Point2D> retval = new ArrayList<>();
        MinMaxBox mmb = new MinMaxBox();

        List<IXYPoint> xyPoints = new ArrayList<>();
        incomingPoints.forEach(pnt ->
        {
            IXYPoint point = cc.LLToXY(pnt.getX(), pnt.getY());
            mmb.include(point);
            xyPoints.add(point);
        });

        // The allowed centroid shift is the bounding-box diagonal times the configured percent
        // threshold; for example, a 300 by 400 box gives a diagonal of 500, and a 2 percent
        // threshold gives a shift of 10.
        double centroidDelta =  Math.sqrt((mmb.max().getX() - mmb.min().getX()) * (mmb.max().getX() - mmb.min().getX()) +
                                          (mmb.max().getY() - mmb.min().getY()) * (mmb.max().getY() - mmb.min().getY())) *
                                          PolygonLineSimplificationThresholds.getInstance().getMaximumCentroidChangePercentThreshold() / 100.0;
        List<IXYPoint> simpilifiedPoints = LineSimplification.simplify(xyPoints, Double.NaN, 0.5, centroidDelta, 0.5, 10, false);
        simpilifiedPoints.forEach(pnt -> retval.add(new Point2D.Double(pnt.getX(), pnt.getY())));

        return retval;
    }

    /**
     * Returns each cached polygon, in cache order, as rings that are projected with the given
     * conversion and then simplified; the cache itself is unchanged.
     */
    public Map<String, List<List<Point2D>>> simplifyAndReproject(ICoordinateConversion mapProjectionCoordinateConverter)
    {
        Map<String, List<List<Point2D>>> polygonMap = new LinkedHashMap<>();
        this.polygons.forEach((key, value) ->
                              {
                                  List<List<Point2D>> points = new ArrayList<>();

                                  value.points.forEach(pointList -> points.add(convertLLtoXY(pointList, mapProjectionCoordinateConverter)));
                                  polygonMap.put(key, points);
                              });

        return polygonMap;
    }

    private static class Polygon
    {
        private String           polygonName;
        private String           shapefile;
        private int              shapeNumber;
        private List<List<Point2D>> points;

        private Polygon(String polygonName, String shapefile, int shapeNumber, List<List<Point2D>> points)
        {
            this.polygonName = polygonName;
            this.shapefile = shapefile;
            this.shapeNumber = shapeNumber;
            this.points = points;
        }

        /**
         * Reads one record in the order writePolygon emits it; only IOException is logged here.
         */
        private Polygon(BufferedReader reader)
        {
            try
            {
                this.polygonName = reader.readLine();
                this.shapefile = reader.readLine();
                this.shapeNumber = Integer.parseInt(reader.readLine());

                int numShapes = Integer.parseInt(reader.readLine());
                this.points = new ArrayList<>();

                for (int i = 0; i < numShapes; i++)
                {
                    String[] values = reader.readLine().split(",");
                    List<Point2D> pointList = new ArrayList<>();
                    for (int j = 0; j < values.length; j += 2)
                    {
                        pointList.add(new Point2D.Double(Double.parseDouble(values[j]), Double.parseDouble(values[j + 1])));
                    }
                    this.points.add(pointList);
                }
            }
            catch (IOException e)
            {
                MetVueLogger.log(PolygonCache.class.getName(),
                        new LogSourceIdentifier(), Level.WARNING, e);
            }
        }

        private void writePolygon(PrintWriter writer)
        {
            writer.println(this.polygonName);
            writer.println(this.shapefile);
            writer.println(this.shapeNumber);
            // The ring count tells the reader how many coordinate lines follow.
            writer.println(this.points.size());

            for (List<Point2D> pointList : this.points)
            {
                StringBuilder csvValues = new StringBuilder();
                pointList.forEach(value ->
                        {
                            csvValues.append(value.getX());
                            csvValues.append(",");
                            csvValues.append(value.getY());
                            // Every coordinate, including the last, is followed by a comma, and
                            // the reader's split ignores that trailing comma.
                            csvValues.append(",");
                        });
                writer.println(csvValues);
            }
        }
    }
}
