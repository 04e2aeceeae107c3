/* Stand-in for the map library's MapObject: the data of one map layer, read from the file its MapIdentifier names,
   in a coordinate reference system (null: the map's own). */
package hec.map;

import hec.map.crs.CoordinateReferenceSystem;

public abstract class MapObject implements MapObjectInterface {
    private final MapIdentifier mapIdentifier;
    private CoordinateReferenceSystem coordinateReferenceSystem;

    protected MapObject(MapIdentifier mapIdentifier) {
        this.mapIdentifier = mapIdentifier;
    }

    public MapIdentifier getMapIdentifier() {
        return mapIdentifier;
    }

    @Override
    public CoordinateReferenceSystem getCoordinateReferenceSystem() {
        return coordinateReferenceSystem;
    }

    public void setCoordinateReferenceSystem(CoordinateReferenceSystem crs) {
        coordinateReferenceSystem = crs;
    }
}
