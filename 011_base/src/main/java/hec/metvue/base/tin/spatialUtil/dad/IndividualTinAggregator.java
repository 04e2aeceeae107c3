/*
 * Builds one aggregated TIN for a requested date window out of a fixed set of individual TIN
 * identifiers. On each getTin call it first undoes every pending edit in the map panel's TIN
 * editor. It then keeps only the identifiers whose timespans fall wholly inside the window and
 * reads their headers through AddTin, keying each header by its image begin time. AddTin then
 * adjusts the aggregation, receiving the same currentTinsAggregated map on every call, so whatever
 * AddTin stores there carries over from one window to the next.
 */
package hec.metvue.base.tin.spatialUtil.dad;

import hec.metvue.base.tin.spatialUtil.AddTin;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.prefs.IAggregationOptions;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.util.UnitConversion;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class IndividualTinAggregator implements AggregateTinProvider
{
   private final ReadConstraints readConstraints;
   private final AddTin addTin;
   private final ITINIdentifier[] ids;
   private final ICoordinateConversion cc;
   private final UnitConversion.UNITFAMILY unitFamily;
   private final IAggregationOptions aggOps;
   /**
    * Sorted by date and kept for the life of this object. It is never cleared here, so its
    * contents depend only on what AddTin does with it across calls.
    */
   private final NavigableMap<Date, AddTin.TinHeaderContainer> currentTinsAggregated = new TreeMap<>();
   private final IMapPanel mapPanel;
   private final String zUnits;

   public IndividualTinAggregator(ReadConstraints readConstraints, ITINIdentifier[] ids, ICoordinateConversion cc, UnitConversion.UNITFAMILY unitFamily, IAggregationOptions aggOps, LogSourceIdentifier logSourceIdentifier, IMapPanel mapPanel, String zUnits)
   {
      this.readConstraints = readConstraints;
      this.ids = ids;
      this.cc = cc;
      this.unitFamily = unitFamily;
      this.aggOps = aggOps;
      this.mapPanel = mapPanel;
      this.zUnits = zUnits;
      addTin = new AddTin(logSourceIdentifier);
      // The map panel listens for AddTin status events, so progress from header reads and
      // aggregation reaches the panel.
      addTin.addStatusEventListener(mapPanel);
   }

   @Override
   public ITINGrid getTin(Date startDate, Date endDate, ITINGrid tinGridToReUse) throws Exception
   {
      // The loop keeps rolling back until the editor reports that nothing more can be undone, so
      // the aggregation always starts from an unedited TIN.
      while(mapPanel.getTinEditor() .canRollback())
      {
         mapPanel.getTinEditor().rollback(false);
      }
      return addTin.adjustTinImageAggregation(tinGridToReUse, zUnits, currentTinsAggregated, getFilteredHeaders(startDate, endDate), readConstraints, cc, aggOps);
   }

   // Only ids whose timespan lies entirely within [startDate, endDate]
   private ITINIdentifier[] getFilteredIds(Date startDate, Date endDate) throws Exception
   {
      List<ITINIdentifier> retval = new ArrayList<>();
      for(ITINIdentifier id : ids)
      {
         Date idStart = id.getTinTimespan().getStartDate();
         Date idEnd = id.getTinTimespan().getEndDate();
         // Both ends are inclusive. For a window from 00:00 to 06:00, a TIN covering 00:00 to
         // 06:00 is kept, while one starting before 00:00 or ending after 06:00 is dropped.
         if((idStart.equals(startDate) || idStart.after(startDate)) && (idEnd
            .equals(endDate) || idEnd.before(endDate)))
         {
            retval.add(id);
         }
      }
      return retval.toArray(new ITINIdentifier[retval.size()]);
   }

   private List<Map.Entry<Date, AddTin.TinHeaderContainer>> getFilteredHeaders(Date startDate, Date endDate) throws Exception
   {
      List<Map.Entry<Date, AddTin.TinHeaderContainer>> retval = new ArrayList<>();
      // The filtered identifiers are re-read against the stored read constraints on every call, so
      // there is no header caching at this level.
      List<AddTin.TinHeaderContainer> tinHeaders = addTin.gatherHeaders(getFilteredIds(startDate, endDate), false, readConstraints);
      for(AddTin.TinHeaderContainer thc : tinHeaders)
      {
         // Each header is paired with its image begin time. A list is used rather than a map, so
         // two headers with the same begin time are both passed on.
         retval.add(new AbstractMap.SimpleEntry<Date, AddTin.TinHeaderContainer>(thc._header.getImageBegTime(), thc));
      }
      return retval;
   }
}
