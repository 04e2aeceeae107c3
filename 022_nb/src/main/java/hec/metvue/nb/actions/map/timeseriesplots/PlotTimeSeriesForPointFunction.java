package hec.metvue.nb.actions.map.timeseriesplots;

import hec.io.TimeSeriesContainer;
import hec.metvue.gui.maplayer.TimeSeriesPoint;
import hec.metvue.gui.maplayer.TimeSeriesPolygon;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.metcalculator.functions.implementation.consumers.timeseries.CreateTimeSeriesFunction;
import hec.metvue.util.geometry.GeoReferencedPointData;
import hec.metvue.util.interfaces.ILatLonPoint;

import java.util.Collections;
import java.util.List;

/**
 * Plots a time series sampled at one lat/lon point; the point's index is shared with any identical
 * point when sampling from multiple map windows is on.
 */
public class PlotTimeSeriesForPointFunction extends PlotTimeSeriesFunction {
  private final ILatLonPoint point;
  /**
   * A creator for timeseries from a point - all partner methods for the hyetograph creator are
   * called in a reader / writer pattern
   *
   */
    public PlotTimeSeriesForPointFunction(final ILatLonPoint point,
                                          final CreateTimeSeriesFunction.TimeSeriesComputationOptions options,
                        final TimeSeriesPointManager timeSeriesPointManager) {
    // The superclass reads from a one-element list wrapping the point, so exactly one location is
    // sampled.
    super(Collections.singletonList(new GeoReferencedPointData("Point", point)), options,
            timeSeriesPointManager);
    this.point = point;
  }

  @Override
  protected TimeSeriesPoint createTimeSeriesPoint(final int index, final TimeSeriesContainer tsc,
                                                  final String mapPanelName) {
    return new TimeSeriesPoint(tsc, index, point.getLon(), point.getLat(), mapPanelName);
  }

  @Override
  protected int getPointIndex() {
     // Called once per hyetograph container, so the manager's current points decide each index in
     // turn.
     return getFirstAvailablePointIndex(getTimeSeriesPointManager().getPoints(),point);
  }


  /**
   * This method tries to find the appropraite index using logic to account for the addition of a
   * TimeSeriesPoint. If the samlping multiple map windows features is turned on, we need to take
   * duplicates into account and assign the index from the duplicate point. If a non-duplicate point
   * is added, it will still use the minimum available index.
   *
   * @param existingPoints - a list of the current time series points in the TimeSeriesPointManager
   * @param newPoint - a new point to be added to the timeSeriesPointManager
   * @return int - the appropriate index to set on the new point
   */
  private static int getFirstAvailablePointIndex(
          final List<TimeSeriesPoint> existingPoints,
          final ILatLonPoint newPoint) {
    // Indexes start at 1, so the first point added to an empty manager gets 1.
    int index = 1;

    if (WorkstationManager.getWorkstationManager().isSamplingFromMultipleMapWindows()) {
      boolean pointIsDuplicate = false;

      // No break here, so with several exact matches the index of the last one in the list wins.
      for (TimeSeriesPoint point : existingPoints) {
        // Exact double equality: a point differing by any rounding error is not a duplicate and
        // gets a new index.
        if (point.getLat() == newPoint.getLat() && point.getLon() == newPoint.getLon()) {
          index = point.getIndex();
          pointIsDuplicate = true;
        }
      }

      if (!pointIsDuplicate) {
        // Example: non-polygon points hold 1 and 2, so a new point gets 3; if they hold 1 and 3,
        // it gets 2.
        index = getSingleMapWindowPointIndex(existingPoints, index);
      }

    } else {
      index = getSingleMapWindowPointIndex(existingPoints, index);
    }

    return index;
  }

  /**
   * Private helper function to take a list of existing TimeSeriesPoints and find the minimum index
   * that is available.
   *
   * @param existingPoints - the list of all current points added to the TimeSeriesPointManager
   * @param index - the index to try to assign
   * @return an index guaranteed not to be used in the TimeSeriesPointManager
   */
  private static int getSingleMapWindowPointIndex(
          final List<TimeSeriesPoint> existingPoints, int index) {
    boolean indexTaken = true;

    // Rescans the whole list after each bump, because the next candidate may sit earlier in the
    // list; this is quadratic in the number of points.
    while (indexTaken) {
      indexTaken = false;
      for (TimeSeriesPoint point : existingPoints) {
        // Polygons are skipped, so a point and a polygon may hold the same index; the two kinds
        // are numbered separately.
        if (!(point instanceof TimeSeriesPolygon)) {
          if (point.getIndex() == index) {
            indexTaken = true;
            index++;
            break;
          }
        }
      }
    }

    return index;
  }


  public String getName() {
    // The name carries lat then lon, in that order.
    return "Plot Time Series For Point: " + point.getLat() + ", " + point.getLon();
  }
}
