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
    // The included weight is whole-cell count plus total partial weight; with 10 whole cells and weights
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
    double validUnits = 0;
    Iterator<Integer> unweightedIt = unweightedIndices.iterator();
    while(unweightedIt.hasNext()){
      int idx = unweightedIt.next();
      if (!Double.isNaN(grid.getTinPointZForPoint(idx)) && ITINPoint.POINTSTATUS.Active.equals(grid.getTinPointStatusForPoint(idx))) {
        sum += grid.getTinPointZForPoint(idx);
        validUnits += 1;
      }
      else {
        // Invalid points are left out of the averaging weight.
        area -= gridCellArea;
      }
    }
    // now deal with the weight indices
    WeightedSumTotalWeight weightedSumTotalWeight = getWeightedSumTotalWeight (grid);
    sum += weightedSumTotalWeight.getWeightedSum();
    area += weightedSumTotalWeight.getTotalArea();
    validUnits += weightedSumTotalWeight.getTotalWeight();
    // The mean divides by the weight of valid points only.
    return new SpatialDataIntersector.DepthAreaRecord(validUnits > 0 ? sum / validUnits : 0, area);
  }

}
