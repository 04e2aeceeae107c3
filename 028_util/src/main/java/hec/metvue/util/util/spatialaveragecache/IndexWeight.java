/*
 * Maps point indices to a weight and an area in a TreeMap, so both iterators run in ascending
 * index order. The sum of the input weights is fixed at construction.
 */
package hec.metvue.util.util.spatialaveragecache;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class IndexWeight {

  private final Map<Integer, IndexWeightValue> weights = new TreeMap<>();

  private final double totalWeight;

  /**
   * Without an area map, each index's area is set equal to its weight.
   */
  public IndexWeight(Map<Integer, Double> weights){
    weights.forEach((index, weight) -> this.weights.put(index, new IndexWeightValue(weight, weight)));
    this.totalWeight = weights.values().stream().mapToDouble(Double::doubleValue).sum();
  }

  /**
   * Every key of weights needs an entry in areas, because a missing one unboxes null and throws.
   * Extra area keys are ignored.
   */
  public IndexWeight(Map<Integer, Double> weights, Map<Integer, Double> areas){
    weights.forEach((index, weight) -> this.weights.put(index, new IndexWeightValue(weight, areas.get(index))));
    this.totalWeight = weights.values().stream().mapToDouble(Double::doubleValue).sum();
  }

  /**
   * An index with no entry gives 0 for both weight and area.
   */
  public double getWeight(int index){
    IndexWeightValue v = weights.get(index);
    if(v == null){
      return 0;
    }
    return v.weight;
  }

  public double getArea(int index){
    IndexWeightValue v = weights.get(index);
    if(v == null){
      return 0;
    }
    return v.area;
  }

  public double totalWeight(){
    return totalWeight;
  }

  public Iterator<Integer> iterator(){
    return weights.keySet().iterator();
  }

  public Iterator<Map.Entry<Integer, IndexWeightValue>> entryIterator(){
    return weights.entrySet().iterator();
  }

  public static final class IndexWeightValue {

    private final double weight;
    private final double area;
    private IndexWeightValue(double weight, double area) {
      this.weight = weight;
      this.area = area;
    }

    public double getWeight() {
      return weight;
    }

    public double getArea() {
      return area;
    }
  }

}
