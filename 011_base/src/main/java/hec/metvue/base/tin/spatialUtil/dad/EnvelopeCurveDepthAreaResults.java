/*
 * Holds a depth-area curve together with a map of date ranges keyed by depth. It renders that
 * curve as a text table and answers which date range belongs to a given depth. printResultsTable
 * fills a caller-supplied StringBuilder, pairing row by row the date ranges, this object's
 * area-average curve and the area-average curve of a second, refined result. getDateRangeForDepth
 * uses the same map to pick the nearest range at or above a depth, falling back to the nearest one
 * below it.
 */
package hec.metvue.base.tin.spatialUtil.dad;

import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.MathUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TimeZone;

public class EnvelopeCurveDepthAreaResults extends DepthAreaResults
{
   /**
    * Keyed by depth and sorted by it; the same map drives both the date column of the table and
    * the lookups in getDateRangeForDepth.
    */
   private final NavigableMap<Double, DateRange> _dateRanges;

   public EnvelopeCurveDepthAreaResults(DepthAreaResults baseCurve, NavigableMap<Double, Double> depthArea, NavigableMap<Double, DateRange> dateRanges)
   {
      super(baseCurve, depthArea);
      // The map is stored as given, so later changes the caller makes to it show up here.
      _dateRanges = dateRanges;
   }

   @Override
   void printResultsTable(IDateTimeHelper.DURATIONCHOICES durationScaleUnits, StringBuilder sb, String lf, String unitsHeader, boolean normal, DepthAreaResults refinedResult, TimeZone timeZoneForLogs)
   {
      // A new formatter is built on each call and set to the log time zone, so every stamp in the
      // table is shown in that zone.
      DateFormat df = new SimpleDateFormat("ddMMMyyyy HH:mm");
      df.setTimeZone(timeZoneForLogs);
      String s = IDateTimeHelper.DURATIONCHOICES.durationStringFromMs(getDurationMs(), false, true, durationScaleUnits, false, true);
      sb.append("_____________________________________________________________________________").append(lf);
      sb.append("                              Curve for ").append(s).append(lf).append(lf);
      sb.append("         Date Range               Area Avg Curve     Resampled Area Avg Curve").append(lf);
      sb.append("                                  Depth     Area          Depth     Area").append(lf);
      sb.append("                    ").append("        ").append(unitsHeader).append("    ").append(unitsHeader).append(lf);
      sb.append("_____________________________________________________________________________").append(lf);
      List<Map.Entry<Double, Double>> exceedCrv = new ArrayList<>(getDepthAreaExceedanceCurve().entrySet());
      List<Map.Entry<Double, Double>> rawAvgCrv = new ArrayList<>(getDepthAreaCurve().entrySet());
      // Rows are matched by position, not by key: row j shows the j-th date range in ascending key
      // order next to the j-th entry of each curve.
      List<Map.Entry<Double, DateRange>> dateRanges = new ArrayList<>(_dateRanges.entrySet());
      List<Map.Entry<Double, Double>> resampledAvgCrv;
      if(normal)
      {
         resampledAvgCrv = new ArrayList<>(refinedResult.getDepthAreaCurve().entrySet());
      }
      else
      {
         // When normal is false, the refined curve is read from its highest key down, and its
         // pairs are printed value-first further below.
         resampledAvgCrv = new ArrayList<>(refinedResult.getDepthAreaCurve().descendingMap().entrySet());
      }
      // The table runs as long as the longest of the three lists, so shorter lists leave blank
      // cells. For example, sizes 5, 8 and 3 give 8 rows, and rows 3 to 7 have an empty resampled
      // column.
      int linecount = MathUtil.max(new int[]{exceedCrv.size(), rawAvgCrv.size(), resampledAvgCrv.size()});
      for(int j = 0; j < linecount; ++j)
      {
         // The date ranges can run out before the curves do, so later rows get spaces instead of a
         // date.
         if(j < dateRanges.size())
         {
            DateRange range = dateRanges.get(j).getValue();
            sb.append(df.format(range.getStartDate())).append("-").append(df.format(range.getEndDate()));
         }
         else
         {
            sb.append("                                 ");
         }
         if(j < rawAvgCrv.size())
         {
            sb.append(String.format("%8.3f%11.3f    ", rawAvgCrv.get(j).getKey(), rawAvgCrv.get(j).getValue()));
         }
         else
         {
            sb.append("                     ");
         }
         if(j < resampledAvgCrv.size())
         {
            if(normal)
            {
               sb.append(String.format("%9.3f%11.3f", resampledAvgCrv.get(j).getKey(), resampledAvgCrv.get(j).getValue()));
            }
            else
            {
               // Key and value are swapped here to undo the reversed reading order chosen above.
               sb.append(String.format("%9.3f%11.3f", resampledAvgCrv.get(j).getValue(), resampledAvgCrv.get(j).getKey()));
            }
         }
         else
         {
            sb.append("                      ");
         }
         sb.append(lf);
      }
   }

   @Override
   DateRange getDateRangeForDepth(Double depth)
   {
      DateRange retval = null;
      if(depth != null)
      {
         // Takes the smallest depth at or above the one asked for, or else the largest below it.
         // With keys 1.0, 2.0 and 3.0, a depth of 2.5 gives the range at 3.0, 4.0 gives 3.0 and
         // 0.5 gives 1.0. The method returns null only for a null depth or an empty map.
         Map.Entry<Double, DateRange> ceilingEntry = _dateRanges.ceilingEntry(depth);
         if(ceilingEntry != null)
         {
            retval = ceilingEntry.getValue();
         }
         else
         {
            Map.Entry<Double, DateRange> floorEntry = _dateRanges.floorEntry(depth);
            if(floorEntry != null)
            {
               retval = floorEntry.getValue();
            }
         }
      }
      return retval;
   }
}
