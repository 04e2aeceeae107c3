package hec.metvue.util.geometry;

import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.primitives.LatLonPoint;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Presents a single named GeoReferenced point as a vector data source
 * with one layer holding one point shape.
 */
public class GeoReferencedPointData extends GeoReferencedDataReader 
{
    private final String name;
    private final ILatLonPoint point;
    
    public GeoReferencedPointData(String name, ILatLonPoint point)
    {
        this.name = name;
        this.point = point;
    }
    
    public ILatLonPoint getLatLonPoint() 
    {
        return this.point;
    }

    /**
     * This is always true. A GeoReferenced point data will always have point for the Shape.
     */
    @Override
    public boolean containsPoint() throws Exception 
    {
        // This data source has only layer 0. Any other layer id throws IllegalArgumentException.
        final List<? extends Object>shapes = this.getShapesForLayer(0);
        for (int shapeNumber = 0; shapeNumber < shapes.size(); shapeNumber++) 
        {
            if (IVectorDataReader.SHAPETYPE.point == this.getShapeType(shapes.get(shapeNumber))) 
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a LatLon point. As GeoReferenced 'Shapes' are already LatLon points no conversion is necessary.
     */
    @Override
    public Point2D getShapeCoordForPointAsLL(final Object aShapeObject, final Point2D aPoint2D) throws Exception 
    {
        // The returned point is built from this source's one point, ignoring both arguments.
        // LatLonPoint is given (lon, lat) so that x is the longitude.
        return new LatLonPoint(point.getLon(), point.getLat());
    }

    @Override
    public List<?> getShapesForLayer(int aLayerID) throws Exception 
    {
        return this.getShapeIdsForLayer(aLayerID);
    }

    @Override
    public List<Integer> getShapeIdsForLayer(int aLayerID)  
    {
        final List<Integer> retVal = new ArrayList<Integer>();
        if (0 != aLayerID) 
        {
            // Any layer other than 0 is rejected, since this source has only one layer.
            throw new IllegalArgumentException("Layer ID must be 0 for shape files.");
        }
        /* Only one layer, add layer.
         */
        retVal.add(Integer.valueOf(1));  
        return retVal;
    }

    @Override
    public IVectorDataReader.SHAPETYPE getShapeType(Object aShape) throws Exception 
    {
        return IVectorDataReader.SHAPETYPE.point; 
    }
    
    @Override
    public Object getMapIdentifier() 
    {
        // The name doubles as the map identifier, so two points with the same name share an
        // identifier.
        return this.getMapName() ;
    }

    @Override
    public String getMapName() 
    {
        return name;
    }

    /**
     * Always 1 for point shape type.
     */
    @Override
    public int getShapeSegmentCount(Object aShape) 
    {
        return 1;
    }

    @Override
    public Map<String, Object> getShapeMetadataAsMap(Object shape) throws Exception
    {
        // The NAME metadata is the name given to the constructor and may be null.
        return Collections.singletonMap("NAME", getMapIdentifier()); 
    }

    /**
     * Means nothing for the object pretending to be a GeoReferenced source.
     * Negotiate object types differently. 
     */
    @Override
    public String getLocationIdentifierForLayer(int i) 
    {
        return this.getMapName();
    }

    @Override
    public void minimizeMemoryFootprint() 
    {
        // NoOp
    }

    
}
