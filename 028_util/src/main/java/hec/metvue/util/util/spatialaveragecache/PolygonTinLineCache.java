package hec.metvue.util.util.spatialaveragecache;

import hec.metvue.util.geometry.IntersectedGeoreferencedPolygon;
import hec.metvue.util.geometry.PolygonIntersectionPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.util.Crc64;
import hec.metvue.util.util.SoftHashMap;

import java.util.Map;

/**
 * Caches the lines where geometry intersects terrain lines to save on processing for grid. Will clear the cache if the
 * TIN is changed.
 */
public class PolygonTinLineCache<T extends ITINGrid, V extends PolygonIntersectionPoint<T>> {

  private final Map<Long, IntersectedGeoreferencedPolygon<T, V>> _cachedIntersectingLines = new SoftHashMap<>(false);
  /**
   * Zero means "no TIN seen yet" and forces a clear on the first call.
   */
  private volatile long lastTinChecksum = 0L;
  /**
   * Never read or written in the shown code.
   */
  private Long _lastHullChecksum = null;


  void clearCache() {
    this._cachedIntersectingLines.clear();
  }


  /**
   * Gets check sum for the minmaxbox of the tin
   * @param hullExtentLL the hull extent
   * @return hull check sum as long
   */
  public static long getHullChecksum(MinMaxBoxLL hullExtentLL) {
    // Folds the four corner values in a fixed order, min lon, min lat, max lon, max lat, so
    // swapping them changes the checksum.
    long hullChecksum = 0L;
    hullChecksum = Crc64.getCrc64(hullChecksum, hullExtentLL.min().getLon());
    hullChecksum = Crc64.getCrc64(hullChecksum, hullExtentLL.min().getLat());
    hullChecksum = Crc64.getCrc64(hullChecksum, hullExtentLL.max().getLon());
    hullChecksum = Crc64.getCrc64(hullChecksum, hullExtentLL.max().getLat());
    return hullChecksum;
  }

  /**
   * Returns the cached polygon for the checksum if the TIN is unchanged, otherwise clears the cache.
   *
   * @param polygonChecksum checksum of the polygon, may be null
   * @param tinGrid the TIN grid
   * @param intersectingPolygon value returned when nothing is taken from the cache
   * @return the cached polygon, or the given one
   */
  public IntersectedGeoreferencedPolygon<T, V> checkCachedLines(Long polygonChecksum, T tinGrid, IntersectedGeoreferencedPolygon<T, V> intersectingPolygon){
    // A null checksum skips the cache and returns the given polygon.
    if (polygonChecksum != null) {
      // clear cached points if tin spatial definition changes
      if (lastTinChecksum == 0L || lastTinChecksum != tinGrid.getTinSpatialDefinitionCheckSum()) {
        this.clearCache();
        lastTinChecksum = tinGrid.getTinSpatialDefinitionCheckSum();
      } else {
        intersectingPolygon = _cachedIntersectingLines.get(polygonChecksum);
        // A miss returns null, not the given polygon.
        if (intersectingPolygon != null) {
          lastTinChecksum = tinGrid.getTinSpatialDefinitionCheckSum();
        }
      }
    }
    return  intersectingPolygon;
  }

  /**
   * Entries live in a SoftHashMap and may be dropped under memory pressure, so a later lookup can
   * miss.
   */
  public void cachLines(Long polygonChecksum, IntersectedGeoreferencedPolygon<T, V> points){
   this._cachedIntersectingLines.put(polygonChecksum, points);
  }

}
