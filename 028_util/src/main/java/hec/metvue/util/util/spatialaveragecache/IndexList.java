/*
 * Stores point indices compactly. The sorted input is split into runs of consecutive values, held
 * as ranges, while isolated values stay in a plain list. Size and iteration cover both parts, so
 * callers see every original index.
 */
package hec.metvue.util.util.spatialaveragecache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

public class IndexList {

  private final List<IndexRange> ranges;
  private final List<Integer> indices;
  private final int totalIndexes;

  /**
   * The copy must be sorted first because run detection only compares each value with the one
   * before it. The size is the isolated count plus each range's length.
   */
  public IndexList(Collection<Integer> indices) {
    this.indices = new ArrayList<>(indices);
    this.indices.sort(Integer::compare);
    ranges = compressConsecutiveRangesAndRemove();
    int total = this.indices.size();
    for(IndexRange r : ranges){
      total += r.getLength();
    }
    this.totalIndexes = total;
  }

  /**
   * Moves runs of consecutive indices into ranges and leaves only the isolated indices in the list.
   */
  private List<IndexRange> compressConsecutiveRangesAndRemove(){
    if(indices.isEmpty()) return List.of();
    List<IndexRange> internalRanges = new ArrayList<>();
    List<Integer> kept = new ArrayList<>(indices.size());
    Integer runStart = null;
    int prev = Integer.MIN_VALUE;
    for(int i = 0; i < indices.size(); ++i){
      int cur = indices.get(i);
      boolean consecutive = i > 0 && cur == (prev + 1);
      if(consecutive){
        if(runStart == null){
          runStart = prev;
        }
      }
      else{
        if(runStart != null){
          internalRanges.add(new IndexRange(runStart, prev));
          runStart = null;
        }
        // The previous value is kept as isolated only if it is not the end of the run just closed.
        // For sorted input 1,2,3,7,9,10 this gives ranges 1..3 and 9..10 and keeps only 7.
        if(i > 0 && (internalRanges.isEmpty() || prev < internalRanges.get(internalRanges.size() - 1).getStart() || prev > internalRanges.get(internalRanges.size() - 1).getEnd())){
          kept.add(prev);
        }
      }
      prev = cur;
    }
    // The last value is never handled inside the loop, so here it either closes an open run or is
    // kept on its own.
    if(runStart != null){
      internalRanges.add(new IndexRange(runStart, prev));
    }
    else{
      kept.add(prev);
    }
    indices.clear();
    indices.addAll(kept);
    return internalRanges;
  }

  public Iterator<Integer> iterator(){
    return new IndexListIterator();
  }

  public int size(){
    return totalIndexes;
  }

  /**
   * Yields all isolated indices first and then walks the ranges in order, so the output is not
   * globally sorted. Duplicate inputs are not merged and come out again.
   */
  private final class IndexListIterator implements Iterator<Integer>{

    private int currentIndex = 0;
    private int rangeIdx = 0;
    private int offsetInRange = 0;

    @Override
    public boolean hasNext() {
      return currentIndex < totalIndexes;
    }

    @Override
    public Integer next() {
      if(!hasNext()) throw new NoSuchElementException();
      if(currentIndex < indices.size()){
        int retval = indices.get(currentIndex);
        ++currentIndex;
        return retval;
      }
      else{
        if(currentIndex == indices.size()){
          rangeIdx = 0;
          offsetInRange = 0;
        }
        IndexRange r = ranges.get(rangeIdx);
        int retVal = r.get(offsetInRange);
        ++currentIndex;
        ++offsetInRange;
        if(offsetInRange >= r.getLength()){
          ++rangeIdx;
          offsetInRange = 0;
        }
        return retVal;
      }
    }
  }

  public Set<Integer> expandList(){
    Set<Integer> retval = new HashSet<>(totalIndexes);
    Iterator<Integer> it = iterator();
    while(it.hasNext()){
      retval.add(it.next());
    }
    return retval;
  }


}
