/*
 * Presents a polygon source as vector data with a single layer, layer 0, holding one shape whose
 * id is 1; every shape reports the polygon type and one segment. The name set through setMapName
 * serves as map identifier, location identifier and the lone "NAME" metadata value, and it stays
 * null until set. getShapesForLayer hands back the same Integer id list as getShapeIdsForLayer.
 */
package hec.metvue.util.geometry;

import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.shp.IVectorDataReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GeoReferencedPolygonData<T extends ILatLonPoint>
    extends GeoReferencedVectorDataReader<T> 
{
    private String mapName;
    
    public GeoReferencedPolygonData()
    {
        super();
    }
    
    public GeoReferencedPolygonData(int aCapacity)
    {
        super(aCapacity);
    }
    
    @Override
    public List<?> getShapesForLayer(int layerID) throws Exception 
    {
        return getShapeIdsForLayer(layerID);
    }

    @Override
    public List<Integer> getShapeIdsForLayer(int layerID)
    {
        final List<Integer> retVal = new ArrayList<Integer>();
        // Any layer other than 0 throws; layer 0 gets a new list on each call, so callers may
        // modify it.
        if (0 != layerID)
        {
            throw new IllegalArgumentException("Layer ID must be 0 for shape files.");
        }
        // Only one layer, add layer.
        retVal.add(Integer.valueOf(1));
        return retVal;
    }

    @Override
    public IVectorDataReader.SHAPETYPE getShapeType(Object shape) throws Exception 
    {
        return IVectorDataReader.SHAPETYPE.polygon;
    }

    @Override
    public Object getMapIdentifier() 
    {
        return this.getMapName();
    }

    @Override
    public String getMapName() 
    {
        return this.mapName;
    }

    /**
     * Always 1 for polygons.
     */
    @Override
    public int getShapeSegmentCount(Object aShape) 
    {
        return 1 ;
    }
    
    public void setMapName(String mapName)
    {
        this.mapName = mapName;
    }

    @Override
    public Map<String, Object> getShapeMetadataAsMap(Object shape) throws Exception
    {
        // The map name is the only metadata, whatever shape is passed.
        return Collections.singletonMap("NAME", getMapIdentifier()); 
    }

    /**
     * Means nothing for the object pretending to be a GeoReferenced source.
     * Negotiate object types differently. 
     */
    @Override
    public String getLocationIdentifierForLayer(int i) 
    {
        return this.getMapName() ;
    }

    @Override
    public void minimizeMemoryFootprint() 
    {
        // NoOp
    }
}
