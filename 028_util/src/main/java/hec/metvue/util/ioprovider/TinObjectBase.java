package hec.metvue.util.ioprovider;

import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioconstraints.ExtentsReadConstraint;
import hec.metvue.util.util.DateRange;

import java.io.Serializable;
import java.util.Date;
import java.util.TimeZone;

/**
 * Base class which handles basic implementation for ITINIdentifier. Any TinIdentifier class should
 * inherit from this class
 * 
 */
public abstract class TinObjectBase implements Serializable, ITINIdentifier
{
    /**
     * The class object associated with the reader object
     */
    private Class<? extends ITINProvider> _tinProviderClass = null;
    /**
     * The range is final and set through setDates, so the constructors and setters copy values
     * into it instead of sharing the caller's object.
     */
    private final DateRange _dateRange = new DateRange();    
    
    /**
     * Special group number for non-spatial aggregated images.
     */
    private int _spatialAggregationGroupNumber = -2;  
    
    private ExtentsReadConstraint _extentsReadConstraint;

    /**
     * Default constructor
     */
    public TinObjectBase()
    {
        
    }
    
    /**
     * Constructor with information necessary to describe a TIN object
     * 
     * @param begTime
     * @param endTime
     */
    public TinObjectBase(final Date begTime, final Date endTime)
    {
        this(new DateRange( begTime, endTime));  
    }
    
    /**
     * Constructor with information used by the base class
     * information necessary to represent a timespan
     * 
     * @param dr - date range start / end times
     */
    public TinObjectBase(DateRange dr )
    {
        _dateRange.setDates(dr);
    }
    
    /**
     * Copy constructor
     * 
     * @param tco
     */
    public TinObjectBase(final TinObjectBase tco)
    {
        _tinProviderClass = tco._tinProviderClass;
        _dateRange.setDates(tco._dateRange);        
        _spatialAggregationGroupNumber = tco._spatialAggregationGroupNumber;
        // The constraint is copied only when it has valid extents, so a copy never gets an invalid
        // one.
        if (tco.isExtentsDefined())
        {
            _extentsReadConstraint = new ExtentsReadConstraint(tco._extentsReadConstraint);
        }
    }

    /**
     * @param tinTimespan
     *            New tinTimespan
     */
    public void setTinTimespan(final DateRange tinTimespan) {
        _dateRange.setDates(tinTimespan);
    }

    /**
     * @return Class for the provider associated with this TinReadObject.
     */
    public Class<? extends ITINProvider> getTinProviderClass() {
        return _tinProviderClass;
    }

    /**
     * @param tinProviderClass
     *            New tin provider class
     */
    public void setTinProviderClass(Class<? extends ITINProvider> tinProviderClass) {
        _tinProviderClass = tinProviderClass;
    }

    /**
     * Get information about whether this item describes a lap, gap or neither
     */
    public ITINIdentifier.LapOrGap getLapOrGapIndicator(ITINIdentifier prevItemInList, ITINIdentifier nextItemInList)
    {
        final DateRange timespanCur = getTinTimespan();
        
        if (timespanCur == null || timespanCur.getStartDate() == null || timespanCur.getEndDate() == null)
        {
            return ITINIdentifier.LapOrGap.none;
        }
        
        // no need to check for non-spatial aggregation cases if equal dates
        if (timespanCur.getStartDate().equals(timespanCur.getEndDate()) && (getSpatialAggregationGroupNumber() == -1 || getSpatialAggregationGroupNumber() == -2))
        {
            return ITINIdentifier.LapOrGap.none;
        }
        
        if (prevItemInList == null)
        {
            return ITINIdentifier.LapOrGap.none;
        }

        // spatial aggregation group numbers of -1 and -2
        // are special non-group cases; they, like items from a different group,
        // get the time-based lap/gap test
        if (getSpatialAggregationGroupNumber() == -1 || getSpatialAggregationGroupNumber() == -2 ||
            getSpatialAggregationGroupNumber() != prevItemInList.getSpatialAggregationGroupNumber())
        {
            final DateRange timespanPrev = prevItemInList.getTinTimespan();

            // A missing previous range, or one with no end date, gives no lap or gap.
            if (timespanPrev == null || timespanPrev.getEndDate() == null)
            {
                return ITINIdentifier.LapOrGap.none;
            }

            if (timespanPrev.getEndDate().before(timespanCur.getStartDate()))
            {
                return ITINIdentifier.LapOrGap.hasGap;
            }

            if (timespanPrev.getEndDate().after(timespanCur.getStartDate()))
            {
                return ITINIdentifier.LapOrGap.hasLap;
            }

            return ITINIdentifier.LapOrGap.none;
        }
        
        // With -3, an item in the same group as the previous one must cover the same start and
        // end. Any difference is flagged as a non-overlapping mosaic.
        if (getSpatialAggregationGroupNumber() == -3)
        {
            final DateRange timespanPrev = prevItemInList.getTinTimespan();
            
            if (timespanPrev != null)
            {
                if (timespanCur.getStartDate().equals(timespanPrev.getStartDate()) == false ||
                    timespanCur.getEndDate().equals(timespanPrev.getEndDate()) == false)
                {
                    return LapOrGap.nonOverlapSpatialMosaic;
                }
            }
        }

        return ITINIdentifier.LapOrGap.none;
    }    
    
    /**
     * @return the spatialAggregationGroupNumber
     */
    public int getSpatialAggregationGroupNumber()
    {
        return _spatialAggregationGroupNumber;
    }
    
    /**
     * @param spatialAggregationGroupNumber
     *            the spatialAggregationGroupNumber to set
     */
    public void setSpatialAggregationGroupNumber(int spatialAggregationGroupNumber)
    {
        _spatialAggregationGroupNumber = spatialAggregationGroupNumber;
    }

    /**
     * Get the tin timespan for this item
     * 
     * @return the timespan of this item
     */
    public DateRange getTinTimespan()
    {
        return _dateRange;
    }
    
    /**
     * Compares this object to another TIN identifier
     *
     * @param arg0 - the other TIN identifier
     * @return the result of ITINIdentifier.compareTo; ties are broken by comparing the string forms
     * 
     */
    public int compareTo(ITINIdentifier arg0)
    {
        int c = ITINIdentifier.compareTo(this, arg0);
        
        if (c == 0)
        {
            try
            {
                // Ties go to the string form, which holds the start and end millis, so two items
                // equal under the interface comparison can still order differently.
                return this.toString().compareTo(arg0.toString());
            }
            catch (Exception e)
            {
                return c;
            }
        }
        
        return c;
    }
    
    public int hashCode()
    {
        // The hash is built from toString(), so subclasses that add to toString() also change
        // equality.
        return this.toString().hashCode();
    }
    
    public String toString()
    {
        final String sep = "|";
        StringBuilder sb = new StringBuilder();
        
        // A missing range or date is written as "null"; for example a start of 1000 ms and no end
        // give "|1000|null".
        String startDate = "null", endDate = "null"; 
                
        if (getTinTimespan() != null) 
        {
            if (getTinTimespan().getStartDate() != null)
            {
                startDate = String.valueOf(getTinTimespan().getStartDate().getTime());
            }
            
            if (getTinTimespan().getEndDate() != null)
            {
                endDate = String.valueOf(getTinTimespan().getEndDate().getTime());
            }
        }
        
        sb.append(sep).append(startDate);
        sb.append(sep).append(endDate);

        return sb.toString();
    }
    
    /**
     * Compares this object to another object for equality
     */
    public boolean equals(final Object obj)
    {
        // Equality needs the same runtime class name and the same string form.
        return (obj != null && this.getClass().getName().equals(obj.getClass().getName()) && this.toString().equals(obj.toString()));
    }   

    /**
     * @return The location at which this data should be saved. Default implementation returns null
     */
    public String getSaveLocation() {
        return null;
    }

    /**
     * Interface method used to get a TIN identifier for writing an image; default implementation
     * ignores the version arguments
     */
    public ITINIdentifier getTinStorageObject(final Date imageBegTime, final Date imageEndTime, final int sequenceNumber,
            final TimeZone timezone, String version, ITINIdentifier.VersionHandling versionHandling)
    {
        return getTinStorageObject(imageBegTime, imageEndTime, sequenceNumber, timezone);
    }
    
    /**
     * Get object describing how to retrive section of extents. May be null
     */
    public ExtentsReadConstraint getExtentsReadConstraint()
    {
        return _extentsReadConstraint;
    }
    
    /**
     * Set object describing how to retrive section of drawable extents.
     */
    public void setExtentsReadConstraint(final ExtentsReadConstraint ercs)
    {
        _extentsReadConstraint = ercs;
    }

    /**
     * Check if this object has had an extents read constraint set.
     */
    public boolean isExtentsDefined()
    {
        boolean retval = false;
        
        if (_extentsReadConstraint != null)
        {
            retval = _extentsReadConstraint.hasValidExtents();
        }
        return retval;
    }
}
