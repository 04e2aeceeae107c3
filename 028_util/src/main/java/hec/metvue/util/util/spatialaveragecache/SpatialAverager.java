/*
 * Base for averagers that turn a TIN grid into a depth and area record. It stores the included
 * point indices compressed in an IndexList and carries a complex-polygon flag and raw polygon data
 * set by callers.
 */
package hec.metvue.util.util.spatialaveragecache;

import hec.metvue.util.geometry.PolygonGeometryData;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.util.Collection;
import java.util.Set;

public abstract class SpatialAverager {

  private final IndexList includedPoints;
  private boolean areComplexPolygonsDetected = false;
  private PolygonGeometryData rawPolygonGeometryData;

  protected SpatialAverager(Collection<Integer> includedPoints){
    this.includedPoints = new IndexList(includedPoints);
  }

  public void setAreComplexPolygonsDetected (boolean areComplexPolygonsDetected) {
    this.areComplexPolygonsDetected = areComplexPolygonsDetected;
  }
  public void setRawPolygonGeometryData (PolygonGeometryData rawPolygonGeometryData) {
    this.rawPolygonGeometryData = rawPolygonGeometryData;
  }
  public PolygonGeometryData getRawPolygonGeometryData () {
    return this.rawPolygonGeometryData;
  }

  public boolean areComplexPolygonsDetected () {
    return this.areComplexPolygonsDetected;
  }

  public abstract SpatialDataIntersector.DepthAreaRecord computeDepthAreaRecord(ITINGrid grid);

  /**
   * Builds a new HashSet from the compressed list on each call, so repeated values collapse and
   * changes to the returned set do not reach this object.
   */
  public Set<Integer> getIncludedPoints() {
    return includedPoints.expandList();
  }
}
