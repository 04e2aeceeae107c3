package hec.metvue.util.spatial;

public enum ProjectionMethod
{
   /**
    * Triangulate the target grid onto the source grid.
    */
   ProjectTargetOnSource,

   /**
    * Triangulate the target grid onto the source grid, but if a source point
    * is inside the target cell then use the source value for the cell. The cell  
    * is built from the target point +- target grid cell size * cell distance / 2.
    *
    * In this case the number of cells +- size radius is optional.
    */
   ProjectTargetOnSourceNearestNeighbor,
}
