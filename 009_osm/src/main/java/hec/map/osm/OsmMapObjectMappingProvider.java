package hec.map.osm;

import hec.map.MapObjectFactory;

import rma.services.annotations.ServiceProvider;

/**
 * Registers OsmMapObject as a map object type with the MapObjectFactory.
 */
@ServiceProvider(service = MapObjectFactory.MapObjectMappingProvider.class)
public class OsmMapObjectMappingProvider implements MapObjectFactory.MapObjectMappingProvider {

    /**
     * @return The full class name for OsmMapObject.
     */
    @Override
    public String getMapObjectClass() {
        return OsmMapObject.class.getName();
    }

    /**
     * @return The file extension used for OsmMapObject files.
     */
    @Override
    public String getMapExtension() {
        // No leading dot is returned.
        return "osm";
    }

}
