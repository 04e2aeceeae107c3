package hec.metvue.base.tin.spatialUtil.dad;

import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.util.util.DateRange;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * Computes and stores depth-area, depth-area-exceedance and associated curves.
 */
public abstract class DepthAreaResults {
  /**
   * The fields are set only by the constructors, so a results object keeps the same duration and
   * dates.
   */
  private final long _durationMs;
  private final Date _begDate;
  private final Date _endDate;
  // Total volume is only stored here. Valid if not NaN
  private double _totalVolume = Double.NaN;
  private String _totalVolumeUnits = "";
  // Calculated depth-area curve
  private final NavigableMap<Double, Double> _depthArea = new TreeMap<>();
  // Depth-area-exceedance curve as supplied to the constructor
  private final NavigableMap<Double, Double> _depthAreaExceedance;

  /**
   * Constructor. Takes the full results
   * @param durationMs Duration in milliseconds
   * @param begDate Beginning date of duration
   * @param endDate Ending date of duration
   * @param depthAreaExceedance Depth-area-exceedance curve
   * @param totalVolume Total volume over the curve's area
   * @param totalVolumeUnits Units for the total volume
   */
  DepthAreaResults(long durationMs, Date begDate, Date endDate,
                   NavigableMap<Double, Double> depthAreaExceedance, double totalVolume, String totalVolumeUnits) {
    _durationMs = durationMs;
    _begDate = begDate;
    _endDate = endDate;
    _depthAreaExceedance = depthAreaExceedance;
    _totalVolume = totalVolume;
    _totalVolumeUnits = totalVolumeUnits;
  }

  /**
   * Constructor. Copies the base curve and uses the given depth-area curve
   * @param baseCurve the base curve
   * @param avgDepthAreaCurve the average depth-area curve
   */
  DepthAreaResults(DepthAreaResults baseCurve, NavigableMap<Double, Double> avgDepthAreaCurve) {
    _durationMs = baseCurve.getDurationMs();
    // The dates are copied so that changing this object's dates cannot change the base curve.
    _begDate = new Date(baseCurve.getBegDate().getTime());
    _endDate = new Date(baseCurve.getEndDate().getTime());
    // The exceedance curve is copied into a new map, while the first constructor keeps the
    // caller's map itself.
    _depthAreaExceedance = new TreeMap<>();
    _depthAreaExceedance.putAll(baseCurve.getDepthAreaExceedanceCurve());
    _depthArea.putAll(avgDepthAreaCurve);
    _totalVolume = baseCurve.getTotalVolume();
    _totalVolumeUnits = baseCurve.getTotalVolumeUnits();
  }

  /**
   * Copy constructor. It also copies the base curve's computed depth-area map without recomputing
   * it.
   */
  public DepthAreaResults(DepthAreaResults baseCurve) {
    _durationMs = baseCurve.getDurationMs();
    _begDate = new Date(baseCurve.getBegDate().getTime());
    _endDate = new Date(baseCurve.getEndDate().getTime());
    _depthAreaExceedance = new TreeMap<>();
    _depthAreaExceedance.putAll(baseCurve.getDepthAreaExceedanceCurve());
    _depthArea.putAll(baseCurve._depthArea);
    _totalVolume = baseCurve.getTotalVolume();
    _totalVolumeUnits = baseCurve.getTotalVolumeUnits();
  }

  /**
   * Returns the duration of the results
   * @return Duration of the results in milliseconds
   */
  public long getDurationMs() {
    return _durationMs;
  }

  /**
   * Returns the beginning date of the results
   * @return Beginning date of the results
   */
  Date getBegDate() {
    return _begDate;
  }

  /**
   * Returns the ending date of the results
   * @return Ending date of the results
   */
  Date getEndDate() {
    return _endDate;
  }

  /**
   * Returns an average depth-area curve. Calculates it from the depth-area-exceedance curve, if it is still empty.
   * @return Navigable map mapping depth to area.
   */
  public NavigableMap<Double, Double> getDepthAreaCurve() {
    // The curve is computed lazily on the first call and cached. If the computation yields no
    // entries, it runs again on each call.
    if (_depthArea.isEmpty()) {
      computeAreaAverageFromAreaExceedance();
    }
    return _depthArea;
  }

  /**
   * Returns a raw depth-area-exceedance curve
   * @return Navigable map containing the depth-area-exceedance curve.
   */
  NavigableMap<Double, Double> getDepthAreaExceedanceCurve() {
    return _depthAreaExceedance;
  }

  /**
   * Returns total volume over the region defined by the curve
   * @return Total volume or Double.NaN if this isn't defined
   */
  double getTotalVolume() {
    return _totalVolume;
  }

  /**
   * Returns units for the total volume.
   * @return Units for total volume or empty string
   */
  String getTotalVolumeUnits() {
    return _totalVolumeUnits;
  }

  /**
   * Computes the depth-area curve from the depth-area-exceedance curve
   */
  private void computeAreaAverageFromAreaExceedance() {
    // The exceedance map is keyed by depth in ascending order, so each entry's area includes the
    // area of every deeper entry after it.
    double[] incrementalAreaForDepths = new double[_depthAreaExceedance.size()];
    double[] incrementalVolumeForDepths = new double[_depthAreaExceedance.size()];
    double[] cumulativeVolumeForDepths = new double[_depthAreaExceedance.size()];
    List<Map.Entry<Double, Double>> measurementsAsList = new ArrayList<>(_depthAreaExceedance.entrySet());
    // Loop through to compute the incremental area and volumes.
    // The incremental area for depth 'a' should be incrementalArea('a') = areaExceedance(a_0) - areaExceedance(a_1)
    for (int i = 0; i < measurementsAsList.size(); i++) {
      Map.Entry<Double, Double> dav = measurementsAsList.get(i);
      if (i == measurementsAsList.size() - 1) {
        // The deepest entry has nothing after it, so all of its exceeding area is counted at this
        // depth.
        incrementalAreaForDepths[i] = dav.getValue();
        incrementalVolumeForDepths[i] = dav.getKey() * incrementalAreaForDepths[i];
      } else {
        Map.Entry<Double, Double> davNext = measurementsAsList.get(i + 1);
        // Area that reaches this depth but not the next one, e.g. exceedance 100 at 1.0 and 60 at
        // 2.0 gives 40 at depth 1.0.
        incrementalAreaForDepths[i] = dav.getValue() - davNext.getValue();
        incrementalVolumeForDepths[i] = dav.getKey() * incrementalAreaForDepths[i];
      }
    }
    // Calculate the cumulative volume
    for (int i = measurementsAsList.size() - 1; i >= 0; i--) {
      if (i == measurementsAsList.size() - 1) {
        cumulativeVolumeForDepths[i] = incrementalVolumeForDepths[i];
      } else {
        cumulativeVolumeForDepths[i] = incrementalVolumeForDepths[i] + cumulativeVolumeForDepths[i + 1];
      }
    }

    // Depth-area curve is cumulative volume for depth divided by the area for depth
    Map<Double, Double> avgDepthAreaCurve = new TreeMap<>();
    for (int i = 0; i < measurementsAsList.size(); i++) {
      Map.Entry<Double, Double> dav = measurementsAsList.get(i);
      // Entries with no area or no volume are skipped, which also avoids dividing by zero.
      if (cumulativeVolumeForDepths[i] <= 0 || dav.getValue() <= 0) {
        // Skip empty depths
        continue;
      }
      // The average depth over the area is cumulative volume divided by exceedance area, e.g.
      // volume 100 over area 40 gives 2.5. Equal averages overwrite each other because the average
      // is the key.
      avgDepthAreaCurve.put(cumulativeVolumeForDepths[i] / dav.getValue(), dav.getValue());
    }
    // Add the first exceedance entry that has no remaining area
    for (Map.Entry<Double, Double> entry : _depthAreaExceedance.entrySet()) {
      if (entry.getValue() <= 0) {
        avgDepthAreaCurve.put(entry.getKey(), entry.getValue());
        break;
      }
    }
    // Copy the temporary map to the actual map
    _depthArea.clear();
    _depthArea.putAll(avgDepthAreaCurve);
  }

  /**
   * Derived class should implement this method to print the results table
   * @param durationChoice Duration choice used for the table
   * @param sBuilder Add the ascii form of the table to this string
   * @param areaUnit Label for the area unit
   * @param storageUnit Label for the storage unit
   * @param withUnits When true, annotate values with units
   * @param table Table values
   * @param timeZone Time zone for dates
   */
  abstract void printResultsTable(IDateTimeHelper.DURATIONCHOICES durationChoice,
                                  StringBuilder sBuilder, String areaUnit, String storageUnit, boolean withUnits,
                                  DepthAreaResults table, TimeZone timeZone);

  /**
   * Interface so the table query can retrieve the date range of the basis storm
   * @param depth Precipitation depth to find the basis storm for
   * @return Date range of the basis storm
   */
  abstract DateRange getDateRangeForDepth(Double depth);

}
