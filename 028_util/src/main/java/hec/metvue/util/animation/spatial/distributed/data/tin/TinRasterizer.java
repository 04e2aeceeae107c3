/*
 * Interpolates TIN vertex z values onto raster cells. fillRaster first calls updatedTriangleCache,
 * which works out, for the raster's grid definition, the triangle holding each cell centre and
 * three interpolation weights. It then forms each cell's weighted vertex sum and merges it into
 * the raster through the caller's operator. Cells with no valid triangle are set to NaN. The
 * lookup arrays are rebuilt only when a raster arrives with a different grid definition.
 */
package hec.metvue.util.animation.spatial.distributed.data.tin;

import hec.metvue.util.animation.raster.Raster;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.spatial.triangulated.TinPoint;
import hec.metvue.util.spatial.triangulated.Triangle;
import hec.metvue.util.spatial.triangulated.TriangulatedPoints;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;
import java.util.logging.Level;

public class TinRasterizer {
   private TriangulatedPoints tin;
   /**
    * Indexed [column][row]. Holds -1 for cells outside the points' bounding box; otherwise it
    * holds the tin's encompassing-triangle result.
    */
   private int[][] triangleIndices;
   /**
    * Indexed [column][row][vertex]. Entries stay zero for cells outside the box and for triangles
    * with a FalseTinPoint vertex.
    */
   private double[][][] weights;
   private GridDefinition cachedGridDefinition;

   public TinRasterizer(TriangulatedPoints tin){
      this.tin = tin;
   }

   public TriangulatedPoints getTin() {
      return tin;
   }
   
   /**
    * Fills a raster.
    * @param raster
    * @param operator  Operator to combine raster value with value from the tin
    * @param canceller 
    */
   public void fillRaster(Raster raster, BiConsumer<double[], double[]> operator, 
                                                   AtomicBoolean canceller) {
      // Must run before the loops, which size themselves and index the arrays by
      // cachedGridDefinition.
      updatedTriangleCache(raster);
      try{
         TinPoint pointA = null, pointB = null, pointC = null;
         // Consecutive cells in the same triangle reuse the three vertices already fetched.
         int lastTriangle = - 1;
         // One-element arrays let the BiConsumer write its result back. For example, an operator
         // that adds b[0] into a[0], with a current value of 2.0 and an interpolated 3.0, stores
         // 5.0.
         double[] valueToCombine = new double[1]; // create reusable double array and just recompute the value
         double[] currentValue   = new double[1];
         for(int column = 0; column < cachedGridDefinition.numberOfColumns(); column++){
            // Cancellation is checked once per column, so any columns after it keep their prior
            // values.
            if(canceller.get()){
               break;
            }
            for(int row = 0; row < cachedGridDefinition.numberOfRows(); row++){
               int triangleIndex = triangleIndices[column][row];
               if(triangleIndex >= 0 && triangleIndex < tin.getTriangles().size()){
                  if(triangleIndex != lastTriangle){
                     lastTriangle = triangleIndex;
                     Triangle triangle = getTriangle(triangleIndex);
                     pointA = getPoint(triangle, 0);
                     pointB = getPoint(triangle, 1);
                     pointC = getPoint(triangle, 2);
                  }

                  computeValueAtPoint(pointA, pointB, pointC, valueToCombine, column, row);
                  currentValue[0] = raster.getValue(column, row);
                  operator.accept(currentValue, valueToCombine);
                  raster.setValue(column, row, currentValue[0]);
               }
               else{
                  // Uncovered cells are overwritten with NaN directly and do not go through the
                  // operator.
                  raster.setValue(column, row, Double.NaN);
               }
            }
         }
      }
      catch(Exception e){
         // Any exception is logged at INFO and ends filling, leaving the raster partly updated.
         MetVueLogger.log(TinRasterizer.class.getName(), 
                                          new LogSourceIdentifier(), Level.INFO, e);
      }
   }

   /**
    * Recomputes the triangle lookup and interpolation weights when the raster's grid definition changes.
    * @param raster 
    */
   private synchronized void updatedTriangleCache(Raster raster) {
      // Rebuilds when the grid definitions are not equal. Being synchronized, two callers cannot
      // rebuild the shared arrays at once.
      if(cachedGridDefinition == null || !cachedGridDefinition.equals(raster.getGridDefinition())){
         // The bounding box of all tin points lets cells outside it skip the triangle search.
         MinMaxBox extents = new MinMaxBox();
         for(TinPoint point : tin.getTinPoints()){
            extents.include(point.x, point.y);
         }
         
         TinPoint pointA = null, pointB = null, pointC = null;
         //traverse the grid and find if each point is within the tin
         int triangleIndex = - 1, lastTriangleIndex;
         cachedGridDefinition = raster.getGridDefinition();
         triangleIndices =  new int[cachedGridDefinition.numberOfColumns()]
                                              [cachedGridDefinition.numberOfRows()];
         weights = new double[cachedGridDefinition.numberOfColumns()]
                             [cachedGridDefinition.numberOfRows()][3];
         
         TinPoint workPoint = new TinPoint();
         
         for(int column     = 0; column < cachedGridDefinition.numberOfColumns(); column++){
            // Cell centre x, e.g. a minCellCenterX of 100 with a resolution of 10 gives 130 at
            // column 3.
            double x = cachedGridDefinition.minCellCenterX() + column * cachedGridDefinition.getXResolution();
            if(x < extents.min().getX() || x>extents.max().getX()){
               // The whole column is marked uncovered; its weights are never set.
               Arrays.fill(triangleIndices[column], -1);
               continue;
            }
            
            for(int row = 0; row < cachedGridDefinition.numberOfRows(); row++){
               // The row step uses the Y resolution, so rows follow the grid's own cell height.
               double y = cachedGridDefinition.getYCoordinate(row);
               // The same bounding-box test, applied in y.
               if(y < extents.min().getY() || y > extents.max().getY()){
                  triangleIndices[column][row] = -1;
                  continue;
               }
               
               
               workPoint.setX(x);
               workPoint.setY(y);
               // triangleIndex carries across rows and columns, so vertex lookups repeat only when
               // the found triangle changes.
               lastTriangleIndex = triangleIndex;
               triangleIndex = tin.getEncompassingTriangleIndex(x, y);
               triangleIndices[column][row] = triangleIndex;
               if(triangleIndex >= 0 && triangleIndex < tin.getTriangles().size()){
                  
                  if(lastTriangleIndex != triangleIndex){
                     Triangle triangle = getTriangle(triangleIndex);
                     pointA = getPoint(triangle, 0);
                     pointB = getPoint(triangle, 1);
                     pointC = getPoint(triangle, 2);
                  }

                  // Triangles with a FalseTinPoint vertex keep their index but get no weights.
                  if(pointA instanceof FalseTinPoint || pointB instanceof FalseTinPoint || pointC instanceof FalseTinPoint){
                     continue;
                  }
                  
                  // The three returned weights line up with vertices A, B and C in
                  // computeValueAtPoint.
                  weights[column][row] = Triangle.calculateWeights(pointA, pointB, pointC, pointA.getZ(), pointB.getZ(), pointC.getZ(), workPoint);
               }
               
            }  
         }
      }
   }

   public Triangle getTriangle(int triangleIndex) {
      return tin.getTriangles().get(triangleIndex);
   }
   
   public TinPoint getPoint(Triangle triangle, int i) {
      // Maps the triangle's i-th vertex index into the tin's point list.
      return tin.getTinPoints().get(triangle.getVertexIndex(i));
   }

   private void computeValueAtPoint(TinPoint pointA, TinPoint pointB, TinPoint pointC, 
                                  double[] valueToCombine, int column, int row) {
      // For example, weights 0.5, 0.25 and 0.25 with z values of 10, 20 and 40 give 5 + 5 + 10 =
      // 20.
      valueToCombine[0] = weights[column][row][0] * pointA.getZ() +
                          weights[column][row][1] * pointB.getZ() +
                          weights[column][row][2] * pointC.getZ();
   }
   
   /**
    * This and the next two delete methods have empty bodies, so calling them changes nothing.
    */
   public void deleteData() {
      //no-op
   }

   public void deleteOverrideData() {
      //no-op
   }

   public void deleteRawData() {
      //no-op
   }

   public void setTin(TriangulatedPoints triangulatedPoints) {
      this.tin = triangulatedPoints;
   }
}
