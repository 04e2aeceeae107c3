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
    // The weight total is fixed at build time, so invalid points still count in the divisor and
    // lower the mean.
    totalArea = weightedIndices.totalWeight();
  }


  @Override
  public SpatialDataIntersector.DepthAreaRecord computeDepthAreaRecord(ITINGrid tin) {
    if(totalArea <= 0){
      return new SpatialDataIntersector.DepthAreaRecord(0,0);
    }
    WeightedSumTotalWeight weightedSumTotalWeight = getWeightedSumTotalWeight(tin);
    // The area reported is the full total, not the area of valid points.
    return new SpatialDataIntersector.DepthAreaRecord(weightedSumTotalWeight.getWeightedSum() / totalArea, totalArea);
  }
}
