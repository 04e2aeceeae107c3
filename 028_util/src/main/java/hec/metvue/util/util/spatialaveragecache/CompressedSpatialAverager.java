package hec.metvue.util.util.spatialaveragecache;

import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;

import java.util.Collection;
import java.util.Iterator;

/**
 * Averages over whole cells counted with unit weight plus partly covered cells counted by their
 * weight.
 */
public class CompressedSpatialAverager extends GridSpatialAverager {

  private final IndexList unweightedIndices;
  private final double totalUnitArea;
  private final double gridCellArea;
  private final double completelyContainedCellArea;

  public CompressedSpatialAverager(IndexList unweightedIndices, double completelyContainedCellArea, IndexWeight weightedIndices, double gridCellArea, Collection<Integer> includedPoints) {
    super(weightedIndices, includedPoints);
    this.unweightedIndices = unweightedIndices;
    this.completelyContainedCellArea = completelyContainedCellArea;
    // The divisor is whole-cell count plus total partial weight; with 10 whole cells and weights
    // 0.5 and 0.25 it is 10.75.
    double totalAreaForAveraging = unweightedIndices.size();
    totalAreaForAveraging += weightedIndices.totalWeight();
    this.totalUnitArea = totalAreaForAveraging;
    this.gridCellArea = gridCellArea;
  }

  @Override
  public SpatialDataIntersector.DepthAreaRecord computeDepthAreaRecord(ITINGrid grid) {
    // Avoids dividing by zero when nothing was included.
    if(totalUnitArea <= 0){
      return new SpatialDataIntersector.DepthAreaRecord(0,0);
    }
    double sum = 0;
    // Starts from the full contained area and takes one cell area off for each NaN or inactive
    // point.
    double area = completelyContainedCellArea;
    Iterator<Integer> unweightedIt = unweightedIndices.iterator();
    while(unweightedIt.hasNext()){
      int idx = unweightedIt.next();
      if (!Double.isNaN(grid.getTinPointZForPoint(idx)) && ITINPoint.POINTSTATUS.Active.equals(grid.getTinPointStatusForPoint(idx))) {
        sum += grid.getTinPointZForPoint(idx);
      }
      else {
        // Invalid points still stay in totalUnitArea, so they lower the average as if they were
        // zero.
        area -= gridCellArea;
      }
    }
    // now deal with the weight indices
    WeightedSumTotalWeight weightedSumTotalWeight = getWeightedSumTotalWeight (grid);
    sum += weightedSumTotalWeight.getWeightedSum();
    area += weightedSumTotalWeight.getTotalArea();
    // The mean divides by the fixed totalUnitArea, not by the area of valid points.
    return new SpatialDataIntersector.DepthAreaRecord(sum / totalUnitArea, area);
  }

}
