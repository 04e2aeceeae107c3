package hec.metvue.util.animation.spatial;

import hec.metvue.util.animation.raster.Raster;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.util.DateRange;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.NavigableSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
   Computes statistic rasters over the date ranges it has data for.
*/
public interface StatisticRasterDataGenerator<T extends DateRange>{
   Raster computeRaster(DateRange dateRange, GridDefinition definition, String statisticID, AtomicBoolean canceller);
   NavigableSet<T> getAvailableDateRanges();
   
   /**
    * Establishes a composite date range starting from the earliest available
    * time and going to the latest available time.
    * @return  The available date range
    */
   default DateRange getAvailableDateRange(){
      // Throws if no ranges are available, since first() and last() fail on an empty set; start
      // comes from the earliest range and end from the latest.
      return new DateRange(getAvailableDateRanges().first().getStartDate(), getAvailableDateRanges().last().getEndDate());
   }
   
   /**
    * Establishes the frames to be displayed for viewing data.
    * @return  The range for viewing animation frames.
    */
   default List<DateRange> getViewableDateRanges(){
      NavigableSet<T> dateRanges = getAvailableDateRanges();
      List<DateRange> retval = new ArrayList<>();
      T first       = dateRanges.first();
      T last        = dateRanges.last();
      
      // Frame lengths are whole multiples of this interval, so every frame boundary falls on the
      // first range's start plus a multiple of it.
      long baseInterval = first.getTimeSpanInMs();
      // if first is a point time, then we have to get the time span from the next DateRange
      if(baseInterval == 0){
         // A single point time has no following range, so higher() returns null here and the call
         // fails.
         baseInterval = dateRanges.higher(first).getStartDate().getTime() - 
         first.getStartDate().getTime();
      }
      
      // need to check for negative or zero value (otherwise we would
      // get a potentially infinite loop)
      if(baseInterval <= 0){
         throw new IllegalStateException("Unable to parse base interval for setting up animation. "
                                       + "Please check data.");
      }
      
      // Builds frames of each length up to the whole span, e.g. hourly data over 3 hours gives
      // three 1-hour, two 2-hour and one 3-hour frame.
      for(long interval = baseInterval; interval <= getAvailableDateRange().getTimeSpanInMs(); interval += baseInterval){
         DateRange currentDateRange = new DateRange(first.getStartDate(), new Date(first.getStartDate().getTime() + interval));
         
         // Slides the window forward one base interval at a time and stops once its end would pass
         // the last available end.
         while(currentDateRange.getEndDate().getTime() <= last.getEndDate().getTime()){
            retval.add(currentDateRange);
            // The range is copied before shifting so frames already added keep their dates; the
            // setTime calls below change the copy's dates in place.
            currentDateRange = new DateRange(currentDateRange);
            currentDateRange.getStartDate().setTime(currentDateRange.getStartDate().getTime() + baseInterval);
            currentDateRange.getEndDate().setTime(currentDateRange.getEndDate().getTime() + baseInterval);
         }
      }
      
      return retval;
   }
}
