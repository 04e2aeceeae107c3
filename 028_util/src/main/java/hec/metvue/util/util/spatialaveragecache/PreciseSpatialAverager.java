package hec.metvue.util.util.spatialaveragecache;

import hec.metvue.util.interfaces.tin.ITINGrid;

import java.util.Collection;

/**
 * Averages using only fractional weights.
 */
public class PreciseSpatialAverager extends GridSpatialAverager {

  private final double totalArea;

  public PreciseSpatialAverager(IndexWeight weightedIndices, Collection<Integer> includedPoints) {
    super(weightedIndices, includedPoints);
    // The weight total is fixed at build time; it only tells whether anything was included.
    totalArea = weightedIndices.totalWeight();
  }


  @Override
  public SpatialDataIntersector.DepthAreaRecord computeDepthAreaRecord(ITINGrid tin) {
    if(totalArea <= 0){
      return new SpatialDataIntersector.DepthAreaRecord(0,0);
    }
    WeightedSumTotalWeight weightedSumTotalWeight = getWeightedSumTotalWeight(tin);
    // The mean divides by the weight of valid points only, and the area reported is theirs.
    double validWeight = weightedSumTotalWeight.getTotalWeight();
    return new SpatialDataIntersector.DepthAreaRecord(validWeight > 0 ? weightedSumTotalWeight.getWeightedSum() / validWeight : 0, weightedSumTotalWeight.getTotalArea());
  }
}
