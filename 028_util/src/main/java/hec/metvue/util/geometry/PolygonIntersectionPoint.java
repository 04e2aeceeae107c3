package hec.metvue.util.geometry;

import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.util.Set;

/**
 * A point where a polygon intersects a grid, located by the grid object that bounds it.
 * 
 */
public interface PolygonIntersectionPoint<T extends ITINGrid> extends ILatLonPoint
{
    /**
     * Returns the associated grid object indexes associated with an intersection
     * @param grid The owner grid
     * @param indexesArray If you already have an array that can be reused, supply it here
     * @return Null if the appropriate value cannot be derived from the reference grid object indexes.
     */
    int[] getPointsForBoundingObject(final T grid,
                                     final int[] indexesArray);
    
    /**
     * @return The index of the bounding object where this point lies.  May be either a box or a triangle
     */
    int getBoundingObject();
    
    /**
     * @return true if the side of the bounding object of this point is undefined; i.e. it lies on a vertex.  Certain objects may opt to throw an 
     * exception rather than return true out of error-checking best practices.
     */
    boolean isBoundingSideUndefined();
    
    /**
     * @return The side of the bounding box where this point lies.  Will throw an exception if the bounding side is undefined.
     */
    int getBoundingSide();
    
    /** 
     * Returns the lat/lon geometric values where the specified vertex lies for this intersection point
     * @param grid
     * @param vertexNumber
     * @return null if the given vertex does not intersect this intersection point
     */
    ILatLonPoint getVertexCoordinates(final T grid,
                                      final int vertexNumber);
    
    /** 
     * Returns the vertex numbers associated with this intersection point.
     * @param grid The grid to which this intersection corresponds.
     * @param outputSet An existing set that is to be modified this function.  calling function is responsible for maintaining this
     * object if caching is desired.
     */
    void addAssociatedPoints(final T grid,
                            final Set<Integer> outputSet);
}
