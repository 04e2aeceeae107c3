/*
 * Computes the partial-cell part of a spatial average over a TIN grid. It keeps an IndexWeight of
 * point indices and, for a given grid, sums depth times weight, weight and area over the usable
 * points. Subclasses add any whole cells and do the division.
 */
package hec.metvue.util.util.spatialaveragecache;

import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public abstract class GridSpatialAverager extends SpatialAverager {

  private final IndexWeight weightedIndices;

  protected GridSpatialAverager(IndexWeight weightedIndices, Collection<Integer> includedPoints) {
    super(includedPoints);
    this.weightedIndices = weightedIndices;
  }

  /**
   * Carries the three sums out of one pass over the weighted indices so a caller can divide by the
   * valid weight and report the valid area.
   */
  static final class WeightedSumTotalWeight {
    public final double weightedSum;
    public final double totalWeight;
    private final double totalArea;

    public WeightedSumTotalWeight(double weightedSum, double totalWeight, double totalArea) {
      this.weightedSum = weightedSum;
      this.totalWeight = totalWeight;
      this.totalArea = totalArea;
    }

    public double getWeightedSum() {
      return weightedSum;
    }

    public double getTotalWeight() {
      return totalWeight;
    }

    public double getTotalArea() {
      return totalArea;
    }
  }

  /**
   * A point counts only when its z is not NaN and its status is Active, and any other point adds
   * nothing to any of the three sums. For example, weights 0.5 at z=2 and 0.25 at a NaN point give
   * sum 1.0, weight 0.5 and only the first point's area.
   */
  WeightedSumTotalWeight getWeightedSumTotalWeight(ITINGrid grid) {
    double sum = 0;
    double totalWeight = 0;
    double totalArea = 0;
    Iterator<Map.Entry<Integer, IndexWeight.IndexWeightValue>> weightedIt = weightedIndices.entryIterator();
    while(weightedIt.hasNext()){
      Map.Entry<Integer, IndexWeight.IndexWeightValue> e = weightedIt.next();
      int idx = e.getKey();
      if (!Double.isNaN(grid.getTinPointZForPoint(idx)) && ITINPoint.POINTSTATUS.Active.equals(grid.getTinPointStatusForPoint(idx))) {
        double w = e.getValue().getWeight();
        sum += grid.getTinPointZForPoint(idx) * w;
        totalWeight += w;
        totalArea += e.getValue().getArea();
      }
    }
    return new WeightedSumTotalWeight(sum, totalWeight, totalArea);
  }

}
