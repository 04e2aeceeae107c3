/*
 * Builds instantaneous temperature grids from daily minimum and maximum series, each read from its
 * own named supplier group. getRequiredTinsToCompute finds the minimum and maximum inputs that
 * bracket the target hour. operate turns the target's GMT hour into a cosine weight and either
 * returns one input directly or hands both to the inherited interpolate, whose overridden
 * interpBetweenValues applies that weight per point. The weight field is set by operate before
 * interpolate runs, and the GMT calendar is shared by operate and the date helpers; operate is
 * synchronized on the instance while it uses them. Supplier names and hours round-trip through
 * load and write.
 */
package hec.metvue.metcalculator.functions.implementation.processors.temporaltransform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.TimeStep;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Compute instantaneous data from minimum and maximum temperatures. The two temperatures need
 * to fall near certain hours of the day. Values are interpolated using a cosine curve between these hours.
 */
public class ComputeInstantaneousDataFromMinMaxTemperature extends ComputeInstantaneousData {
    /**
     * Tolerance, in milliseconds, between an input's span midpoint and the expected minimum or
     * maximum time.
     */
    private static final long MAXIMUM_TIME_DIFFERENCE = 43200000; //12 hours
    /**
     * JSON keys shared by load and write.
     */
    private static final String MIN_SUPPLIER = "MinSupplier";
    private static final String MAX_SUPPLIER = "MaxSupplier";
    private static final String MIN_HOUR = "MinHour";
    private static final String MAX_HOUR = "MaxHour";
    private String minTemperatureSupplierName;
    private String maxTemperatureSupplierName;
    /**
     * Hours of day, read in GMT, at which the minimum and maximum are expected; the constructor
     * checks their order and range, while load assigns them directly.
     */
    private int minTemperatureHour;
    private int maxTemperatureHour;
    /**
     * Fixed to GMT so hours are read and set in GMT; operate and both date helpers mutate it.
     */
    private final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

    //Used to store high temperature weight when calculating the identifier.
    private double highTemperatureWeight;

    public ComputeInstantaneousDataFromMinMaxTemperature()
    {

    }

    public ComputeInstantaneousDataFromMinMaxTemperature(String minTemperatureSupplierName, String maxTemperatureSupplierName, int minTemperatureHour,
                                                         int maxTemperatureHour, Date startDate, Date endDate, TimeStep timeStep)
    {
        super(startDate, endDate, timeStep);
        this.minTemperatureHour = minTemperatureHour;
        this.maxTemperatureHour = maxTemperatureHour;
        // Accepted values satisfy 0 ≤ minHour ≤ maxHour ≤ 24, with equal hours allowed, e.g. 6 and
        // 15.
        if (maxTemperatureHour < minTemperatureHour)
        {
            throw new IllegalArgumentException("Maximum hour must be greater than the minimum hour");
        }
        if (maxTemperatureHour > 24)
        {
            throw new IllegalArgumentException("Maximum hour must be less than 24");
        }
        if (minTemperatureHour < 0)
        {
            throw new IllegalArgumentException("Minimum temperature must be greater than or equal to 0");
        }
        this.minTemperatureSupplierName = minTemperatureSupplierName;
        this.maxTemperatureSupplierName = maxTemperatureSupplierName;
    }

    @Override
    public LoadableFunction create() {
        return new ComputeInstantaneousDataFromMinMaxTemperature();
    }

    @Override
    public synchronized List<ITINGrid> operate(TinSupplier supplier, ITINIdentifier id)
    {
        List<ITINIdentifier> ids = getRequiredTinsToCompute(supplier, id);

        // Only the GMT hour is used, so 12:45 counts as hour 12.
        calendar.setTime(id.getTinTimespan().getStartDate());
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

        double maxHourDifference, minHourDifference;
        // Hour distances back to the preceding extreme and forward to the next, wrapping through
        // midnight. With min 6 and max 15, hour 3 gives maxDiff 12 (from 15:00 the day before) and
        // minDiff 3; hour 20 gives maxDiff 5 and minDiff 10.
        if (currentHour < minTemperatureHour)
        {
            maxHourDifference = (24 - maxTemperatureHour + currentHour);
            minHourDifference = (minTemperatureHour - currentHour);
        }
        else if (currentHour > maxTemperatureHour)
        {
            maxHourDifference = (currentHour - maxTemperatureHour);
            minHourDifference = (minTemperatureHour + (24 - currentHour));
        }
        else
        {
            maxHourDifference = (maxTemperatureHour - currentHour);
            minHourDifference = (currentHour - minTemperatureHour);
        }
        // cos curve from 0 - 1 describing weight in favor of max temp between the minHour and maxHour
        // cos curve from 1 - 0 describing weight in favor of min temp between the maxHour and minHour
        // Together results in a continuous pattern for the data
        highTemperatureWeight = (Math.cos(maxHourDifference * Math.PI / (maxHourDifference + minHourDifference)) + 1.0) / 2.0;

        ITINGrid retval;

        // ids holds the minimum identifier first and the maximum second; at the exact min or max
        // hour the matching grid is returned, retimed only if its image times differ from the
        // target span.
        if (minHourDifference == 0)
        {
            //No need to interpolate. Just need to match hour.
            retval = supplier.getTinForGroup(minTemperatureSupplierName, ids.get(0));
            retval = correctTinTimeSpanIfNecessary(id, retval);
        }
        else if (maxHourDifference == 0)
        {
            //No need to interpolate. Just need to match hour.
            retval = supplier.getTinForGroup(maxTemperatureSupplierName, ids.get(1));
            retval = correctTinTimeSpanIfNecessary(id, retval);
        }
        else
        {
            try {
                // Dates are passed as null because the override below ignores them; interpolate
                // writes the blend into the maximum grid and marks it INST_VAL.
                retval = interpolate(supplier.getTinForGroup(minTemperatureSupplierName, ids.get(0)),
                        supplier.getTinForGroup(maxTemperatureSupplierName, ids.get(1)), id.getTinTimespan(), null, null);
            }
            catch (Exception e)
            {
                throw new IllegalStateException("Unable to create grid at time: " + id.getTinTimespan(), e);
            }
        }
        List<ITINGrid> retList = new ArrayList<>();
        retList.add(retval);
        return retList;
    }

    /**
     * Compares the grid's image begin and end times with the target span and clones to that span
     * on any mismatch; a matching grid is returned unchanged.
     */
    private static ITINGrid correctTinTimeSpanIfNecessary(ITINIdentifier id, ITINGrid retval) {
        if (!retval.getTINMetaData().getImageBegTime().equals(id.getTinTimespan().getStartDate()) ||
                !retval.getTINMetaData().getImageEndTime().equals(id.getTinTimespan().getEndDate()))
        {
            try {
                retval = TemporalTransformUtilities.cloneTinForTransform(retval, id.getTinTimespan());
            }
            catch (Exception e)
            {
                throw new IllegalStateException("Unable to create grid at time: " + id.getTinTimespan(), e);
            }
        }
        return retval;
    }

    @Override
    public List<ITINIdentifier> getAvailableTins(TinSupplier supplier)
    {
        //Get min and max available tins
        List<ITINIdentifier> minIdentifiers = supplier.getAvailableTinsForGroup(minTemperatureSupplierName);
        List<ITINIdentifier> maxIdentifiers = supplier.getAvailableTinsForGroup(maxTemperatureSupplierName);

        Date startDate = null;
        Date endDate = null;
        if (!minIdentifiers.isEmpty())
        {
            startDate = minIdentifiers.get(0).getTinTimespan().getStartDate();
            endDate = minIdentifiers.get(minIdentifiers.size() - 1).getTinTimespan().getEndDate();
        }
        if (!maxIdentifiers.isEmpty())
        {
            if (startDate == null || startDate.after(maxIdentifiers.get(0).getTinTimespan().getStartDate()))
            {
                startDate = maxIdentifiers.get(0).getTinTimespan().getStartDate();
            }
            if (endDate == null || endDate.before(maxIdentifiers.get(maxIdentifiers.size() -1).getTinTimespan().getEndDate()))
            {
                endDate = maxIdentifiers.get(maxIdentifiers.size() - 1).getTinTimespan().getEndDate();
            }
        }
        DateRange dateRange = null;
        if (startDate != null && endDate != null)
        {
            dateRange = new DateRange(startDate, endDate);
        }
        // When both configured dates are set, each must fall inside that range; empty groups skip
        // the check. The result is the configured identifiers, not a filter of the supplier's
        // lists.
        if (getStartDate() != null && getEndDate() != null && dateRange != null && !(dateRange.isInRange(getStartDate()) && dateRange.isInRange(getEndDate())))
        {
            throw new IllegalStateException("Supplier: " + supplier.getTinSupplierName() + " has date range of " + dateRange + " but required date range is " + new DateRange(getStartDate(), getEndDate()));
        }

        return getIdentifiers();
    }

    /**
     * Relies on highTemperatureWeight having been set by operate for the same target: weight 0
     * returns firstValue (the minimum grid) and 1 returns lastValue (the maximum).
     */
    @Override
    double interpBetweenValues(double firstValue, Date startDate, double lastValue, Date endDate, Date date)
    {
        //Dates are ignored; the weight computed in operate is applied instead.
        return firstValue * (1 - highTemperatureWeight) + lastValue * highTemperatureWeight;
    }


    @Override
    public List<ITINIdentifier> getRequiredTinsToCompute(TinSupplier supplier, ITINIdentifier id) {
        List<ITINIdentifier> minIdentifiers = supplier.getAvailableTinsForGroup(minTemperatureSupplierName);
        List<ITINIdentifier> maxIdentifiers = supplier.getAvailableTinsForGroup(maxTemperatureSupplierName);

        if (!id.getTinTimespan().isInst())
        {
            throw new IllegalArgumentException("Min/Max temperature interpolation can only be performed for instantaneous output.");
        }
        if (minIdentifiers == null || minIdentifiers.isEmpty())
        {
            throw new IllegalArgumentException("Minimum temperature supplier: " + minIdentifiers + " has no identifiers");
        }
        if (maxIdentifiers == null || maxIdentifiers.isEmpty())
        {
            throw new IllegalArgumentException("Maximum temperature supplier: " + maxIdentifiers + " has no identifiers");
        }
        // Bracketing times: before the min hour, yesterday's max and today's min; between the
        // hours, today's min and max; after the max hour, today's max and tomorrow's min.
        Date targetDate = id.getTinTimespan().getStartDate();
        Date minTemperatureDate = getMinTemperatureDate(targetDate);
        Date maxTemperatureDate = getMaxTemperatureDate(targetDate);

        //Use the midpoint of the PER-AVER data as the date of interpolation.
        List<ITINIdentifier> retval = new ArrayList<>();
        // The minimum is added before the maximum, the order operate indexes by; each search adds
        // at most one identifier.
        addIdWithin12Hours(minIdentifiers, minTemperatureDate, retval);
        if (retval.isEmpty())
        {
            throw new IllegalArgumentException("Minimum temperature data associated with " + targetDate + " not found");
        }
        addIdWithin12Hours(maxIdentifiers, maxTemperatureDate, retval);
        // A lone minimum is accepted only when it starts exactly at the target time.
        if (retval.size() < 2 && !retval.get(0).getTinTimespan().getStartDate().equals(id.getTinTimespan().getStartDate()))
        {
            throw new IllegalArgumentException("Maximum temperature data associated with " + targetDate + " not found");
        }
        //Return min and max pair.
        return retval;
    }

    /**
     * Serves both groups: it adds the first identifier in list order whose span midpoint lies
     * within 12 hours either way of the given time. A daily span 00:00–24:00 has midpoint 12:00
     * and matches a minimum expected at 06:00, 6 hours off.
     */
    private void addIdWithin12Hours(List<ITINIdentifier> minIdentifiers, Date minTemperatureDate, List<ITINIdentifier> retval)
    {
        for (ITINIdentifier currentId: minIdentifiers)
        {
            long currentTime = (currentId.getTinTimespan().getStartDate().getTime() + currentId.getTinTimespan().getEndDate().getTime()) / 2;
            long diff = (currentTime - minTemperatureDate.getTime());
            if (Math.abs(diff) <= MAXIMUM_TIME_DIFFERENCE)
            {
                retval.add(currentId);
                break;
            }
        }
    }

    private Date getMinTemperatureDate(Date date)
    {
        calendar.setTime(date);
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        // Past the max hour, the next minimum falls on the following day.
        if (currentHour > maxTemperatureHour)
        {
            calendar.add(Calendar.DATE, 1);
        }
        // Only the hour is set, so the target's minutes carry over: target 20:30 with min 6 and
        // max 15 gives 06:30 on the next day.
        calendar.set(Calendar.HOUR_OF_DAY, minTemperatureHour);
        return calendar.getTime();
    }

    private Date getMaxTemperatureDate(Date date)
    {
        calendar.setTime(date);
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        // Before the min hour, the preceding maximum is yesterday's: target 03:00 with max 15
        // gives 15:00 the day before.
        if (currentHour < minTemperatureHour)
        {
            calendar.add(Calendar.DATE, -1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, maxTemperatureHour);
        return calendar.getTime();
    }

    @Override
    public boolean load(JsonObject object)
    {
        // Superclass settings load first; the four keys here are read only when present and
        // non-null, other keys are ignored, and the superclass result is returned.
        boolean retval = super.load(object);
        for (Map.Entry<String, JsonElement> entry :  object.entrySet())
        {
            if (entry.getValue() != null && !entry.getValue().isJsonNull())
            {
                if (MIN_SUPPLIER.equals(entry.getKey()))
                {
                    minTemperatureSupplierName = entry.getValue().getAsString();
                }
                else if (MAX_SUPPLIER.equals(entry.getKey()))
                {
                    maxTemperatureSupplierName = entry.getValue().getAsString();
                }
                else if (MIN_HOUR.equals(entry.getKey()))
                {
                    minTemperatureHour = entry.getValue().getAsInt();
                }
                else if (MAX_HOUR.equals(entry.getKey()))
                {
                    maxTemperatureHour = entry.getValue().getAsInt();
                }
            }
        }
        return retval;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        // Writes, after the superclass fields, the same four keys load reads, so these settings
        // round-trip.
        super.write(writer);
        writer.name(MIN_SUPPLIER).value(minTemperatureSupplierName);
        writer.name(MAX_SUPPLIER).value(maxTemperatureSupplierName);
        writer.name(MIN_HOUR).value(minTemperatureHour);
        writer.name(MAX_HOUR).value(maxTemperatureHour);
    }
}
