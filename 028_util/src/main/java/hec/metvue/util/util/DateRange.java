package hec.metvue.util.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

import javax.annotation.Nonnull;

/**
 * Orders by start date, then end date; a null date sorts after any non-null one.
 */
public class DateRange implements Comparable<DateRange> {
   /**
    * SimpleDateFormat keeps state, so each shared formatter is wrapped in a class whose format
    * method is synchronized.
    */
   private static final DateFormatWithTimeZone DATE_FORMAT_WITH_TIME_ZONE =
         new DateFormatWithTimeZone();
   private static final DateFormatWithoutTimeZone DATE_FORMAT_WITHOUT_TIME_ZONE =
         new DateFormatWithoutTimeZone();

   
   private Date _startDate;
   private  Date _endDate;
   
   
   public DateRange() { 
      this(null, null); 
   }
   
   public DateRange(Date startDate, Date endDate) {  
      _startDate =  DateCloner.cloneDate(startDate);
      _endDate = DateCloner.cloneDate(endDate);
   }   
   /**
    * Copies the other range's dates, so later changes to those Date objects do not alter this
    * range; a null range gives null dates.
    */
   public DateRange(DateRange other) {
      _startDate = (other == null || other._startDate == null) ? null : DateCloner.cloneDate(other._startDate);
      _endDate = (other == null || other._endDate == null) ? null: DateCloner.cloneDate(other._endDate);
   }
   
  
  public Date getStartDate() { return _startDate; }
  public void setStartDate(Date startDate) { _startDate =  DateCloner.cloneDate(startDate); }
  
  public Date getEndDate() { return _endDate; }
  public void setEndDate(Date endDate) { _endDate = DateCloner.cloneDate(endDate);  }
  
  public void setDates(DateRange other) {
     _startDate =  (other == null || other.getStartDate() == null) ? null : DateCloner.cloneDate(other.getStartDate());
     _endDate =  (other == null || other.getEndDate() == null) ? null :DateCloner.cloneDate(other.getEndDate());
  }
  public void setDates(Date startDate, Date endDate) {
     _startDate = DateCloner.cloneDate(startDate );
     _endDate =  DateCloner.cloneDate(endDate);
  }
  
  /**
   * End minus start in milliseconds, e.g. 17:00 to 19:00 gives 7,200,000; negative when end
   * precedes start, 0 when either date is null.
   */
  public long getTimeSpanInMs() { 
     if (getStartDate() != null && getEndDate() != null) {

        final long retval = getEndDate().getTime() - getStartDate().getTime();
        return retval; }
     return 0;
  }
    
  @Override
  public String toString() {
        return ((getStartDate() == null) ? "" : getStartDate().toString()) + " - " + ((getEndDate() == null) ? "" : getEndDate().toString());
  }
  
  /**
   * Renders the start and end dates in the given display time zone, each
   * including its time zone identifier.
   * Output is like ("Thu Dec 08 17:00:00 CST 2022 - Thu Dec 08 19:00:00 CST 2022").
   */
  public String toString(TimeZone displayTimeZone) {
      if (displayTimeZone == null) {
          return toString();
      }
      
      // A new formatter is built per call because SimpleDateFormat is stateful and the time zone
      // is set on it below.
      final DateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");
      format.setTimeZone(displayTimeZone);

      return ((getStartDate() == null) ? "" : format.format(getStartDate())) 
    		  + " - " + ((getEndDate() == null) ? "" : format.format(getEndDate()));
    }
  
    /**
     * Formats the start and end dates as "ddMMMyyyy HHmm - ddMMMyyyy HHmm z"
     *
     * @param displayTimeZone If not null, then set the time zone for
     * formatting via this method, otherwise {@link #toString()} is used.
     * @return the formatted range
     */
    public String toStringWithTimeZone(TimeZone displayTimeZone) {
        
        if (displayTimeZone == null) {
            return toString();
        }

        // Only the end date carries the zone label, e.g. "08Dec2022 1700 - 08Dec2022 1900 CST".
        return ((getStartDate() == null) ? "" : DATE_FORMAT_WITHOUT_TIME_ZONE.format(getStartDate(), displayTimeZone)) + " - "
                + ((getEndDate() == null) ? "" : DATE_FORMAT_WITH_TIME_ZONE.format(getEndDate(), displayTimeZone));
    }
   
   /**
    * Same result as equals, written with Objects.equals for null handling.
    */
   public boolean dateRangeEquals(Object obj) {
      if (obj == null) { return false;}
      if (!(obj instanceof DateRange)) { return false;}
      final DateRange other = (DateRange)obj;
      if (!Objects.equals(this.getStartDate(), other.getStartDate())) { return false;}
      return Objects.equals(this.getEndDate(), other.getEndDate());
   }
   
   
  /**
   * Both end points are excluded; false when either bound is null.
   */
  public boolean isInRangeExclusive(Date date) {
     return date != null && getStartDate() != null && getStartDate().before(date) &&
            getEndDate() != null && getEndDate().after(date);      
  }
  
  /**
   * Adds the end points, and treats a null date as inside a range whose bounds are both null.
   */
  public boolean isInRange(Date date) {      
     return isInRangeExclusive(date) || 
             (getStartDate() != null && getStartDate().equals(date)) ||
             (getEndDate() != null && getEndDate().equals(date)) ||
            (date == null && getStartDate() == null && getEndDate() == null);
  }
  
  /**
   * Ranges that only touch at one end point are not considered intersecting,
   * unless one of them is an instant (with start and end both being the same value).
   * @param range
   * @return true if the ranges overlap
   */
  public boolean intersects(DateRange range) {
     // Adjacency is removed only for two ranges of nonzero length, so an instant touching an end
     // point still counts as intersecting.
     boolean retval = intersectsOrIsAdjacent(range);
     if (retval &&
             !isInst() && 
             !range.isInst()){
                 // Both ranges are non-null here: intersectsOrIsAdjacent and isInst dereference
                 // them first.
                 final boolean isAdjacent = this.getEndDate().equals(range.getStartDate()) || 
                         this.getStartDate().equals(range.getEndDate());

                 retval = !isAdjacent;
             }
     return retval;
  }

  /**
   * True when either range holds an end point of the other, which covers containment as well as
   * touching at an end point.
   */
  public boolean intersectsOrIsAdjacent(DateRange range) {
     return  isInRange(range.getStartDate()) || isInRange(range.getEndDate())
                   || range.isInRange(this.getStartDate()) || range.isInRange(this.getEndDate());
  }  
  
  /**
   * Throws if the start date is null.
   */
  public boolean isInst() { return getStartDate().equals(getEndDate()); }
  
  @Override
  public boolean equals(Object o) {
     return  (o instanceof DateRange) && 
             ((this.getStartDate() == null ? ((DateRange)o).getStartDate() == null : this.getStartDate().equals(((DateRange)o).getStartDate()))) &&
              ( this.getEndDate() == null ? ((DateRange)o).getEndDate() == null  :this.getEndDate().equals(((DateRange)o).getEndDate()));
  }
  
  @Override
  public int hashCode() {
      // first unlikely value
      int hash = 3;
      
      // Null dates leave the hash unchanged, which matches equals treating two nulls as equal.
      if (this.getStartDate() != null)
      {
      hash = 41 * hash + Objects.hashCode(this.getStartDate().getTime());
      }
      if (this.getEndDate() != null)
      {
         hash = 41 * hash + Objects.hashCode(this.getEndDate().getTime());
      }
      
      return hash;
  }
  
  @Override
  public int compareTo(@Nonnull DateRange o) {
      // A null start compared with a non-null start returns 1; a non-null start compared with a
      // null start returns -1, because Date.compareTo does not accept null.
      int retval = (this.getStartDate() == null ? (o.getStartDate() == null ? 0 : 1): (o.getStartDate() == null ? -1 : this.getStartDate().compareTo(o.getStartDate())));
      if (retval == 0)
      { retval = this.getEndDate() == null ? (o.getEndDate() == null ? 0: 1) : (o.getEndDate() == null ? -1 : this.getEndDate().compareTo(o.getEndDate()));}
      return retval;
  }
  
    /**
     * Epoch milliseconds joined by a comma, e.g. "1000,2000"; throws if either date is null.
     */
    public String getStorageString() {
       return this.getStartDate().getTime() + "," + this.getEndDate().getTime();
    }
    
    /**
     * Input without exactly two comma-separated parts leaves the range unchanged; a part that is
     * not a number throws NumberFormatException.
     */
    public void parseStorageString(String storageString) {
       if (storageString != null) {
          String[] dates = storageString.split(",");
          if (dates.length == 2) {
             this.setStartDate(new Date(Long.parseLong(dates[0])));
             this.setEndDate(new Date(Long.parseLong(dates[1])));
          }
       }
       
    }
  
      /**
     * This method will tell you what fraction of the length of time between the start date and end date
     * is spanned by the interval. The parts of the range outside the interval (start of range to start
     * of interval, and end of interval to end of range) are subtracted from the range's time span.
     * @param interval
     * @return the fraction of the range's time span that is within the interval,
     * or 1.0 if the interval covers the whole range.
     */
    public double getFractionOfRangeValueWithinInterval(DateRange interval) {
        double retval = 0;
        long gapBetweenStarts = interval.getStartDate().getTime() - getStartDate().getTime();
        long gapBetweenEnds = getEndDate().getTime() - interval.getEndDate().getTime();
        // The interval starts no later and ends no earlier than this range, so it covers the whole
        // range.
        if (gapBetweenStarts <= 0 && gapBetweenEnds <= 0) {
           retval = 1.0;
        }
        else {
           double totalGap = getTimeSpanInMs();
           // Both gaps are positive, so the interval lies inside the range; e.g. range 0-100,
           // interval 20-70 gives gaps 20+30 and a fraction of 0.5.
           if (gapBetweenStarts > 0 && gapBetweenEnds > 0)
           { totalGap = gapBetweenStarts + gapBetweenEnds; }
           else if (isInRange(interval.getStartDate()) && !this.getEndDate().equals(interval.getStartDate()) && gapBetweenStarts > 0)
           { totalGap = gapBetweenStarts; }
           else if (isInRange(interval.getEndDate()) && !this.getStartDate().equals(interval.getEndDate()) && gapBetweenEnds > 0 )
           { totalGap = gapBetweenEnds;}
           // When no branch matched, totalGap equals the full span and the result is 0. A
           // zero-length range divides 0 by 0.
           retval = (getTimeSpanInMs() - totalGap)/getTimeSpanInMs();
        }
        return retval;
    }
    
   
   private static class DateFormatWithTimeZone {
      private final SimpleDateFormat formatter = new SimpleDateFormat("ddMMMyyyy HHmm z");

      public synchronized String format(Date date, TimeZone timeZone) {
         formatter.setTimeZone(timeZone);
         return formatter.format(date);
      }
    }
    private static class DateFormatWithoutTimeZone {
        private final SimpleDateFormat formatter = new SimpleDateFormat("ddMMMyyyy HHmm");

        public synchronized String format(Date date, TimeZone timeZone) {
            formatter.setTimeZone(timeZone);
            return formatter.format(date);
        }
    }
   }
