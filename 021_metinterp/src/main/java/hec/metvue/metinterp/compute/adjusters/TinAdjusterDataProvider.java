package hec.metvue.metinterp.compute.adjusters;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.metinterp.spatial.Envelope;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.util.DateRange;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Uses a sorted set of date range and identifiers to supply data within a grid. This class will supply data based on the
 * date range for any one of the specified identifier. It will assume that the ranges do not overlap. Date ranges are
 * shifted to the year 2000; gaps are filled by extending each range back to the end of the previous one, and the first
 * and last ranges are extended to the start and end of the year.
 *
 */
public class TinAdjusterDataProvider implements AdjusterDataProvider {

    private final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
    private final NavigableMap<DateRange, ITINIdentifier> identifierMap = new TreeMap<>();
    private final TinReadOptions options;
    private final ICoordinateConversion outputProjection;

    private ITINGrid currentTin = null;
    private ITINIdentifier currentId = null;
    private Envelope envelope;
    private final Set<Integer> pointSet = new HashSet<>();

    /**
     * Creates an adjuster data provider for a dated set of ITINGrids
     * 
     * @param identifierMap
     *            the map of date ranges to identifiers
     * @param gridBoundsLL
     *            grid bounds, must enclose input and output regions
     * @param units
     *            input units
     * @param outputProjection
     *            the output projection
     */
    public TinAdjusterDataProvider(NavigableMap<DateRange, ITINIdentifier> identifierMap, MinMaxBoxLL gridBoundsLL,
            String units, ICoordinateConversion outputProjection) {
        // The map is shifted and extended before any lookup, so getId can assume the ranges cover
        // the whole year 2000.
        fillOutIdentifierMapAndEnsureFullYearCoverage(identifierMap);

        this.options = TINFactory.getTinReadOptions(new LogSourceIdentifier(), units, true, true,
                new ReadConstraints(gridBoundsLL));
        this.outputProjection = outputProjection;
    }

    private void fillOutIdentifierMapAndEnsureFullYearCoverage(
            NavigableMap<DateRange, ITINIdentifier> identifierMap) {
        NavigableMap<DateRange, ITINIdentifier> tempMap = new TreeMap<>();
        for (Map.Entry<DateRange, ITINIdentifier> entry : identifierMap.entrySet()) {
            // Ranges that land on the same shifted range replace one another, and the last one
            // kept wins.
            tempMap.put(shiftDateRange(entry.getKey()), entry.getValue());
        }
        for (Map.Entry<DateRange, ITINIdentifier> entry : tempMap.entrySet()) {
            DateRange range = new DateRange(entry.getKey());
            DateRange lower = tempMap.lowerKey(range);
            DateRange higher = tempMap.higherKey(range);
            if (lower == null) {
                range.setStartDate(snapToStartOfYear(range.getStartDate()));
            } else {
                // Each start moves to one millisecond after the previous end, so the ranges leave
                // no gap and do not overlap.
                range.setStartDate(new Date(lower.getEndDate().getTime() + 1));
            }
            if (higher == null) {
                range.setEndDate(snapToEndOfYear(range.getEndDate()));
            }
            this.identifierMap.put(range, entry.getValue());
        }
    }

    private ITINGrid getCurrentTin(DateRange dateRange) {
        ITINIdentifier id = getId(dateRange);
        // A new grid is read only when the identifier changes, so consecutive steps within one
        // range reuse the same grid.
        if (this.currentTin == null || !id.equals(this.currentId)) {
            this.currentId = id;
            this.currentTin = TINFactory.readTINObject(this.options, this.currentId, null, null, new AtomicBoolean());
        }
        return this.currentTin;
    }

    ITINIdentifier getId(DateRange dateRange) {
        if (dateRange != null) {
            // The midpoint decides the range, so a step that crosses a boundary takes the
            // identifier of the range holding most of it.
            Date midPoint = new Date(dateRange.getStartDate().getTime()
                    + ((dateRange.getEndDate().getTime() - dateRange.getStartDate().getTime()) / 2));
            // Only the midpoint is shifted to 2000, so a step that spans a year end keeps its order.
            this.calendar.setTimeInMillis(midPoint.getTime());
            this.calendar.set(Calendar.YEAR, 2000);
            midPoint = this.calendar.getTime();
            for (Map.Entry<DateRange, ITINIdentifier> range : this.identifierMap.entrySet()) {
                if (range.getKey().isInRange(midPoint)) {
                    return range.getValue();
                }
            }
        }
        // A null range, or a midpoint in no range, falls back to the first identifier.
        return this.identifierMap.firstEntry().getValue();
    }

    /*
     * Shifts dates to 2000 calendar year
     */
    private DateRange shiftDateRange(DateRange dateRange) {
        this.calendar.setTimeInMillis(dateRange.getStartDate().getTime());
        // Ranges from other years are moved onto 2000, so each identifier applies to the same part
        // of every year.
        this.calendar.set(Calendar.YEAR, 2000);
        long d1 = this.calendar.getTimeInMillis();
        this.calendar.setTimeInMillis(dateRange.getEndDate().getTime());
        this.calendar.set(Calendar.YEAR, 2000);
        long d2 = this.calendar.getTimeInMillis();
        return new DateRange(new Date(d1), new Date(d2));
    }

    private Date snapToStartOfYear(Date date) {
        this.calendar.setTimeInMillis(date.getTime());
        this.calendar.set(Calendar.MONTH, 0);
        this.calendar.set(Calendar.DAY_OF_MONTH, 1);
        this.calendar.set(Calendar.HOUR_OF_DAY, 0);
        this.calendar.set(Calendar.MINUTE, 0);
        // Milliseconds are not reset, so the snapped time keeps the milliseconds of the given
        // date.
        this.calendar.set(Calendar.SECOND, 0);
        return this.calendar.getTime();
    }

    private Date snapToEndOfYear(Date date) {
        this.calendar.setTimeInMillis(date.getTime());
        this.calendar.set(Calendar.MONTH, 11);
        this.calendar.set(Calendar.DAY_OF_MONTH, 31);
        this.calendar.set(Calendar.HOUR_OF_DAY, 23);
        this.calendar.set(Calendar.MINUTE, 59);
        this.calendar.set(Calendar.SECOND, 59);
        return this.calendar.getTime();
    }

    @Override
    public double getAdjusterData(DateRange dates, int pointIndex) {
        return getCurrentTin(dates).getTinPointZForPoint(pointIndex);
    }

    @Override
    public Envelope getEnvelope() {
        // The envelope is computed once from the current grid's hull and then returned as a copy,
        // so callers cannot change the stored one.
        synchronized (this) {
            if (this.envelope == null) {
                if (this.currentTin == null) {
                    getCurrentTin(null);
                }
                MinMaxBoxLL mmbLL = this.currentTin.getHullExtentLL();
                IXYPoint min = this.outputProjection.LLToXY(mmbLL.min().getLon(), mmbLL.min().getLat());
                IXYPoint max = this.outputProjection.LLToXY(mmbLL.max().getLon(), mmbLL.max().getLat());
                this.envelope = new Envelope();
                this.envelope.expandToInclude(min.getX(), min.getY());
                this.envelope.expandToInclude(max.getX(), max.getY());
            }
            return new Envelope(this.envelope);
        }
    }

    @Override
    public int getIndex(double x, double y) {
        synchronized (this) {
            if (this.currentTin == null) {
                getCurrentTin(null);
            }
            ILatLonPoint point = this.outputProjection.XYToLL(x, y);
            this.pointSet.clear();
            // The closest grid point is looked up in the current grid; it is assumed all grids
            // share point numbering, since the index is later used against whichever grid the date
            // selects.
            return this.currentTin.getClosestPointOnTin(point, false, -1, this.pointSet);
        }
    }

}
