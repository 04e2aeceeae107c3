package hec.metvue.util.util;

import hec.metvue.util.interfaces.tin.ITINIdentifier;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Identifiers kept in order of their time spans (start, then end), with a search for the one
 * whose span overlaps a given span.
 */
public class TimeSpanSorter
{
  private final List<ITINIdentifier> _timeSpans = new ArrayList<>();

  /** Inserts the identifier in time order. */
  public void add(ITINIdentifier id)
  {
    int i = 0;
    // The <= places a new identifier after existing equal spans, so those keep insertion order.
    while (i < _timeSpans.size() && _timeSpans.get(i).getTinTimespan().compareTo(id.getTinTimespan()) <= 0)
    {
      i++;
    }
    _timeSpans.add(i, id);
  }

  public boolean remove(ITINIdentifier id)
  {
    // Matches by equals, not by position in the order.
    return _timeSpans.remove(id);
  }

  /** The identifiers in time order; this is the sorter's own list. */
  public List<ITINIdentifier> getTimeSpans()
  {
    // Changes made through this list bypass the ordering kept by add.
    return _timeSpans;
  }

  /**
   * The first identifier whose span overlaps start to end: it begins at or before end and ends
   * after start (a span of no length overlaps when it lies within start to end). Null if none.
   */
  public ITINIdentifier doesOverlap(Date start, Date end)
  {
    long s = start.getTime();
    long e = end.getTime();
    for (ITINIdentifier id : _timeSpans)
    {
      DateRange r = id.getTinTimespan();
      long rs = r.getStartDate().getTime();
      long re = r.getEndDate().getTime();
      // With start 00:00 and end 01:00, span 01:00-02:00 overlaps, span 23:00-00:00 does not, and
      // an empty span at 01:00 does.
      boolean overlaps = rs == re ? (rs >= s && rs <= e) : (rs <= e && re > s);
      if (overlaps)
      {
        return id;
      }
    }
    return null;
  }
}
