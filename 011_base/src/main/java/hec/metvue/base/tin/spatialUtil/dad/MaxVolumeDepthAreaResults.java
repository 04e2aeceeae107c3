/*
 * Holds the depth-area results for one fixed date window, the one with the largest total volume.
 * It prints those results as a text table and gives that same window for any depth.
 * printResultsTable writes a header with the total volume and the window. It then prints three
 * columns side by side: the exceedance curve, the area-average curve and the refined result's
 * area-average curve. All three constructors only pass their arguments on to DepthAreaResults.
 */
package hec.metvue.base.tin.spatialUtil.dad;

import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.MathUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TimeZone;

public class MaxVolumeDepthAreaResults extends DepthAreaResults
{
   public MaxVolumeDepthAreaResults(long durationMs, Date begDate, Date endDate, NavigableMap<Double, Double> depthAreaExceedance, double totalVolume, String totalVolumeUnits)
   {
      super(durationMs, begDate, endDate, depthAreaExceedance, totalVolume, totalVolumeUnits);
   }

   public MaxVolumeDepthAreaResults(DepthAreaResults depthCurve, NavigableMap<Double, Double> refinedDepthCurve)
   {
      super(depthCurve, refinedDepthCurve);
   }

   /**
    * Package-private constructor that builds these results from an existing DepthAreaResults.
    */
   MaxVolumeDepthAreaResults(DepthAreaResults value)
   {
      super(value);
   }

   @Override
   void printResultsTable(IDateTimeHelper.DURATIONCHOICES durationScaleUnits, StringBuilder sb, String lf, String unitsHeader, boolean normal, DepthAreaResults refinedResult, TimeZone timeZoneForLogs)
   {
      // A new formatter is built on each call and set to the log time zone, so the window in the
      // header and any other times are shown in that zone.
      DateFormat df = new SimpleDateFormat("ddMMMyyyy HH:mm");
      df.setTimeZone(timeZoneForLogs);
      String s = IDateTimeHelper.DURATIONCHOICES.durationStringFromMs(getDurationMs(), false, true, durationScaleUnits, false, true);
      sb.append("_____________________________________________________________________________").append(lf);
      sb.append("                              Curve for ").append(s).append(lf);
      sb.append("         (Max Volume = ").append(String.format("%6.3f", getTotalVolume())).append(" ").append(getTotalVolumeUnits()).append(", ").append(df.format(getBegDate())).append("-").append(df.format(getEndDate())).append(")").append(lf);
      sb.append("     Exceedance Curve           Area Avg Curve       Resampled Area Avg Curve").append(lf);
      sb.append("      Depth     Area            Depth     Area            Depth     Area").append(lf);
      sb.append(unitsHeader).append("      ").append(unitsHeader).append("      ").append(unitsHeader).append(lf);
      sb.append("_____________________________________________________________________________").append(lf);
      List<Map.Entry<Double, Double>> exceedCrv = new ArrayList<>(getDepthAreaExceedanceCurve().entrySet());
      List<Map.Entry<Double, Double>> rawAvgCrv = new ArrayList<>(getDepthAreaCurve().entrySet());
      List<Map.Entry<Double, Double>> resampledAvgCrv;
      if(normal)
      {
         resampledAvgCrv = new ArrayList<>(refinedResult.getDepthAreaCurve().entrySet());
      }
      else
      {
         // When normal is false, the refined curve is read from its highest key down, and each
         // pair is printed value-first below.
         resampledAvgCrv = new ArrayList<>(refinedResult.getDepthAreaCurve().descendingMap().entrySet());
      }
      // Rows run to the longest of the three curves, so a shorter curve leaves blank cells. For
      // example, sizes 6, 6 and 10 give 10 rows, with rows 6 to 9 filled only in the resampled
      // column.
      int linecount = MathUtil.max(new int[]{exceedCrv.size(), rawAvgCrv.size(), resampledAvgCrv.size()});
      for(int j = 0; j < linecount; ++j)
      {
         if(j < exceedCrv.size())
         {
            // Each pair prints as two 11-wide numbers with three decimals, followed by a
            // four-space gap before the next column.
            sb.append(String.format("%11.3f%11.3f    ", exceedCrv.get(j).getKey(), exceedCrv.get(j).getValue()));
         }
         else
         {
            sb.append("                          ");
         }
         if(j < rawAvgCrv.size())
         {
            sb.append(String.format("%11.3f%11.3f    ", rawAvgCrv.get(j).getKey(), rawAvgCrv.get(j).getValue()));
         }
         else
         {
            sb.append("                          ");
         }
         if(j < resampledAvgCrv.size())
         {
            if(normal)
            {
               sb.append(String.format("%11.3f%11.3f", resampledAvgCrv.get(j).getKey(), resampledAvgCrv.get(j).getValue()));
            }
            else
            {
               // Key and value are swapped here to undo the reversed reading order chosen above.
               sb.append(String.format("%11.3f%11.3f", resampledAvgCrv.get(j).getValue(), resampledAvgCrv.get(j).getKey()));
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
      // Every depth, including null, maps to this result's own begin and end dates. A new
      // DateRange is built on each call.
      return new DateRange(getBegDate(), getEndDate());
   }
}
