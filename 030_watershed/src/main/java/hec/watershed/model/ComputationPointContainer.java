package hec.watershed.model;

import hec.map.WorldPt;

/**
 * The data list of a study's computation points.
 */
public interface ComputationPointContainer {
    /**
     * A new point with the name and description, to be passed to addNewObject2.
     */
    ComputationPoint newDataObject(String name, String description);

    /** Adds the point (giving it an id); the point added, or null when it was refused. */
    ComputationPoint addNewObject2(ComputationPoint cp);

    ComputationPoint getObject(long id);

    ComputationPoint getObject(String name);

    /** The point within tol (world units) of the place, or null. */
    ComputationPoint getComputationPointAt(WorldPt pt, double tol);
}
