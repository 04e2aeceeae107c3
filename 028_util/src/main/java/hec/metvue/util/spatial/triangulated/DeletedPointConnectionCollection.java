package hec.metvue.util.spatial.triangulated;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds pairs of point indexes in a flat list; entries 2k and 2k+1 form one connection to delete.
 */
class DeletedPointConnectionCollection {

  private final List<TinPoint> tinPoints;
  private final List<Integer> triangulationPointConnections = new ArrayList<>(); // pairs of point indexes whose contiguity is to be deleted

  DeletedPointConnectionCollection(List<TinPoint> tinPoints) {
    this.tinPoints = tinPoints;
  }

  /**
   * Iterates every stored index, not pairs, so either end of a connection can be returned, and
   * duplicates are kept.
   */
  List<Integer> getDeletedPointsNotContig(int pntIdx) {
    List<Integer> possibleOrphanPoints = new ArrayList<>();
    // collect the stored points that are not contiguous to the given point
    for (Integer otherIdx : triangulationPointConnections) {
      if (pntIdx != otherIdx && !tinPoints.get(pntIdx).isContiguous(otherIdx)) {
        possibleOrphanPoints.add(otherIdx);
      }
    }
    return possibleOrphanPoints;
  }

  boolean deleteArrayContains(int pntaIdx, int pntbIdx)
  {
    for (int iCur = 0; iCur < triangulationPointConnections.size(); iCur++) {
      if (triangulationPointConnections.get(iCur) == pntaIdx) {
         // Finds the partner of the matching entry: odd positions pair with the previous entry,
         // even ones with the next.
         int iVal = (iCur % 2 == 1) ? -1 : 1;
         if (triangulationPointConnections.get(iCur + iVal) == pntbIdx) {
            return true;
         }
         // Skips the partner of an even entry so it is not tested as a first element.
         if (iCur % 2 == 0) {
           iCur++;
         }
      }
   }
    return false;
  }

  /**
   * Deletes every stored contiguity, then empties the list so the same pairs are not removed
   * twice.
   */
  void deleteContiguityPoints() {
    for (int i = 0; i < triangulationPointConnections.size(); i += 2) {
      TinPoint.contigRemove(tinPoints, triangulationPointConnections.get(i), triangulationPointConnections.get(i + 1));
    }
    clear();
  }

  void add(int pntaIdx, int pntbIdx) {
    triangulationPointConnections.add(pntaIdx);
    triangulationPointConnections.add(pntbIdx);
  }

  void clear() {
    triangulationPointConnections.clear();
  }
}
