package hec.metvue.nb.actions.map.timeseriesplots;

import hec.io.TimeSeriesContainer;
import hec.metvue.gui.maplayer.TimeSeriesPoint;
import hec.metvue.gui.maplayer.TimeSeriesPolygon;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.metcalculator.functions.implementation.consumers.timeseries.CreateTimeSeriesFunction;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.ILatLonPoint;

import java.util.Collections;
import java.util.List;

/**
 * A creator for timeseries from a polygon - all partner methods for the hyetograph creator are called
 * in a reader / writer pattern
 *
 */

public class PlotTimeSeriesForPolygonFunction extends PlotTimeSeriesFunction {
  /**
   * Also used for the map name and for duplicate matching when sampling from multiple map windows.
   */
  private final GeoreferencedPolygon<ILatLonPoint> polygon;

  public PlotTimeSeriesForPolygonFunction(final GeoreferencedPolygon<ILatLonPoint> polygon,
      final CreateTimeSeriesFunction.TimeSeriesComputationOptions options,
      final TimeSeriesPointManager timeSeriesPointManager) {

    super(Collections.singletonList(polygon), options, timeSeriesPointManager);
    this.polygon = polygon;
  }

  @Override
  protected TimeSeriesPoint createTimeSeriesPoint(final int index, final TimeSeriesContainer tsc,
                                                  final String mapPanelName) {
    return new TimeSeriesPolygon(polygon, index, tsc, mapPanelName);
  }

  @Override
  protected int getPointIndex() {
    // Looks only at polygons among the existing entries; points never affect a polygon's index.
    return getPointIndex(getTimeSeriesPointManager().getPoints(),polygon);
  }


  /**
   * This method tries to find the appropraite index using logic to account for the addition of a
   * TimeSeriesPoint. If the samlping multiple map windows features is turned on, we need to take
   * duplicates into account and assign the index from the duplicate point. If a non-duplicate point
   * is added, it will still use the minimum available index.
   *
   * @param existingPoints - a list of the current time series points in the TimeSeriesPointManager
   * @param newPolygon - a new point to be added to the timeSeriesPointManager
   * @return int - the appropriate index to set on the new point
   */
  private static int getPointIndex(final List<TimeSeriesPoint> existingPoints,
      final GeoreferencedPolygon<ILatLonPoint> newPolygon) {
    // Indexes start at 1; with no polygons present the result is 1.
    int index = 1;

    if (WorkstationManager.getWorkstationManager().isSamplingFromMultipleMapWindows()) {
      boolean pointIsDuplicate = false;
      // Unlike the point case, the first matching polygon wins because the loop breaks.
      for (TimeSeriesPoint existingPoint : existingPoints) {
        if (existingPoint instanceof TimeSeriesPolygon) {
          // Two polygons count as one only if they hold the same vertices in the same order; a
          // rotated or reversed vertex list is a new polygon.
          if (arePolygonsTheSame(((TimeSeriesPolygon) existingPoint).getPolygon(), newPolygon)) {
            pointIsDuplicate = true;
            index = existingPoint.getIndex();
            break;
          }
        }
      }

      if (!pointIsDuplicate) {
        index = getSingleMapWindowPointIndex(existingPoints, index);
      }

      return index;
    } else {
      index = getSingleMapWindowPointIndex(existingPoints, index);
      return index;
    }
  }


  /**
   * This method compares polygons by comparing two polygons side by side comparing all points.
   *
   * @param existingPolygon - a valid, existing polygon that has been added to the
   *                        timeSeriesPointManager
   * @param newPolygon - a new polygon to compare against the existing
   * @return - a boolean indicating whether all of its points match
   */
  private static boolean arePolygonsTheSame(
      final GeoreferencedPolygon<ILatLonPoint> existingPolygon,
      final GeoreferencedPolygon<ILatLonPoint> newPolygon) {

    boolean polygonsAreTheSame = true;

    // Different vertex counts never match, so no index past the shorter list is read.
    if (existingPolygon.size() == newPolygon.size()) {
      for (int i = 0; i < existingPolygon.size(); i++) {
        // Exact double comparison of each lat and lon.
        if (existingPolygon.get(i).getLat() != newPolygon.get(i).getLat() || existingPolygon.get(i)
            .getLon() != newPolygon.get(i).getLon()) {
          polygonsAreTheSame = false;
          break;
        }
      }
    } else {
      polygonsAreTheSame = false;
    }

    return polygonsAreTheSame;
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

    // Restarts the scan after each bump so that an earlier entry holding the new candidate is
    // still caught.
    while (indexTaken) {
      indexTaken = false;
      for (TimeSeriesPoint point : existingPoints) {
        // Only polygons occupy polygon indexes. Example: polygons at 1 and 2 with a point at 3
        // give 3 for a new polygon.
        if (point instanceof TimeSeriesPolygon) {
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
    return "Plot Time Series For Polygon";
  }
}
