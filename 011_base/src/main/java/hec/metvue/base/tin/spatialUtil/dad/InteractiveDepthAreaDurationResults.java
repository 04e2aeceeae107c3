/*
 * Gives read-only access to a depth-duration date range table. The ordinate getters return fresh
 * ArrayList copies, so callers can change those lists without touching the table. getDateRange
 * takes a duration index first and a depth index second and hands both straight to the table.
 */
package hec.metvue.base.tin.spatialUtil.dad;

import hec.metvue.util.util.DateRange;

import java.util.ArrayList;
import java.util.List;

public class InteractiveDepthAreaDurationResults
{
   private DepthDurationDateRangeTable depthDurationTable;
   public InteractiveDepthAreaDurationResults(DepthDurationDateRangeTable depthDurationTable)
   {
      this.depthDurationTable = depthDurationTable;
   }
   public List<Double> getDepthExceedanceOrdinates()
   {
      return new ArrayList<>(depthDurationTable.getExceedanceDepths());
   }
   public String getDepthUnits()
   {
      return depthDurationTable.getDepthUnits();
   }
   public List<Long> getDurationOrdinates()
   {
      return new ArrayList<>(depthDurationTable.getDurations());
   }
   public DateRange getDateRange(int durationIndex, int depthIndex)
   {
      return depthDurationTable.getDateRange(durationIndex, depthIndex);
   }
}
