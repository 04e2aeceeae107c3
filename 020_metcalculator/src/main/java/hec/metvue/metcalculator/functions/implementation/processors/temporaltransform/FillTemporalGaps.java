/*
 * Fills time gaps in a series of grids (tins) by creating marker identifiers for the missing
 * intervals and producing a grid for each one on demand. getAvailableTins sorts the supplier's
 * identifiers and appends FillIdentifier markers for interior gaps and for gaps before or after
 * the applicable date range, split by the time step when one is known. operate passes real
 * identifiers to the supplier. For markers it returns a constant-value copy of a real grid, a copy
 * of the closest real grid, or a newly built grid when no real data exists. A grid cached across
 * calls is guarded by a lock on this object, and load and write map the settings to and from JSON.
 */
package hec.metvue.metcalculator.functions.implementation.processors.temporaltransform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.util.DefaultValueGridBuilder;
import hec.metvue.metcalculator.CommonArguments;
import hec.metvue.metcalculator.MetCalculatorReadWrite;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.TransparentMultiTinFunction;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.metcalculator.util.ZonedDateRange;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.TimeStep;
import hec.metvue.util.util.TimeUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;

import mil.peldaren.usace.hec.metadata.UnitUtil;
import mil.peldaren.usace.hec.metadata.UnitsConversionException;

import org.opengis.style.Fill;

public class FillTemporalGaps implements LoadableFunction, TransparentMultiTinFunction
{
    public final static String NAME = "Fill Temporal Gaps";

    /**
     * Marker type for intervals with no input data. The rest of the class tells generated gap ids
     * from real ones only by instanceof FillIdentifier, and since the type is private, only this
     * class creates them.
     */
    private static class FillIdentifier extends DateRangeIdentifier
    {
        public FillIdentifier(DateRange dateRange)
        {
            super(dateRange);
        }
    }
    /**
     * Unchecked wrapper that lets checked failures from the grid builder leave buildFillGrid;
     * operate catches it and rethrows it as the cause of an IllegalStateException.
     */
    private static class FillTemporalGapsException extends RuntimeException
    {
        public FillTemporalGapsException(Exception exception)
        {
            super(exception);
        }
    }
    public static final String FILLING_TEMPORAL_GAP_WITH_VALUE = "Filling temporal gap with value";
    /**
     * load parses these with valueOf, so the JSON must hold the constant name, such as
     * USE_CLOSEST. toString returns the display text instead, which valueOf would reject.
     */
    public enum MissingDataFillingOptions
    {
        USE_DEFAULT_VALUE("Use Default Value"),
        USE_CLOSEST("Use Closest"),
        LEAVE_MISSING("Leave Missing");

        private final String displayName;

        MissingDataFillingOptions(String displayName)
        {
            this.displayName = displayName;
        }

        @Override
        public String toString()
        {
            return displayName;
        }
    }
    /**
     * JSON keys. load matches them case-insensitively and write emits name(), so written output
     * reads back.
     */
    enum Options
    {
        FillValue,
        FillMethod,
        Units
    }

    /**
     * Held in the units given by units. It is converted to a grid's own units only on the
     * USE_DEFAULT_VALUE path, not when a grid is built from scratch.
     */
    private double fillValue = 0;
    private String units = null;
    private MissingDataFillingOptions selectedOption = MissingDataFillingOptions.USE_DEFAULT_VALUE;
    /**
     * When null, only interior gaps are filled and no leading or trailing fill ids are added.
     */
    private DateRange applicableDateRange = null;
    /**
     * When null, each gap becomes one fill id spanning the whole gap instead of being split into
     * steps.
     */
    private TimeStep timeStep = null;
    private boolean isInstantaneous = false;
    /**
     * Default zone. load replaces it when the JSON carries dates, and setTimingInformation
     * replaces it as well.
     */
    private TimeZone timeZone = TimeZone.getTimeZone("GMT");
    private GridDefinition gridDefinition;

    /**
     * Used to build the fill grid when there are no input tins to copy from
     */
    private ICoordinateConversion cc;

    /**
     * Used to build the fill grid when there are no input tins to copy from
     */
    private DssDataType dssDataType;

    /**
     * Shared between calls to operate and only read or replaced inside synchronized (this). Being
     * transient, it is skipped by Java serialization.
     */
    private transient ITINGrid cachedFillingGrid = null;

    public FillTemporalGaps()
    {

    }

    /**
     * Set the ICoordinateConversion and extents of the fill grid.  This is only used if there are no input tins to copy from.
     * @param gridDefinition
     * @param cc
     * @param dssDataType
     */
    public void setGridDefinition(GridDefinition gridDefinition, ICoordinateConversion cc, DssDataType dssDataType)
    {
        this.gridDefinition = gridDefinition;
        this.cc = cc;
        this.dssDataType = dssDataType;
    }

    /**
     * Set the complete date range for the array of tins we're temporally filling.
     * @param applicableDateRange
     */
    public void setApplicableDateRange(DateRange applicableDateRange)
    {
        this.applicableDateRange = applicableDateRange;
    }

    /**
     * Copies the settings but not cachedFillingGrid, so the copy starts with an empty cache. The
     * date range, time step and grid definition objects are shared by reference.
     */
    public FillTemporalGaps(FillTemporalGaps fillTemporalGaps)
    {
        this.fillValue = fillTemporalGaps.fillValue;
        this.units = fillTemporalGaps.units;
        this.selectedOption = fillTemporalGaps.selectedOption;
        this.applicableDateRange = fillTemporalGaps.applicableDateRange;
        this.timeStep = fillTemporalGaps.timeStep;
        this.isInstantaneous = fillTemporalGaps.isInstantaneous;
        this.timeZone = fillTemporalGaps.timeZone;
        this.gridDefinition = fillTemporalGaps.gridDefinition;
        this.cc = fillTemporalGaps.cc;
        this.dssDataType = fillTemporalGaps.dssDataType;
    }

    public TimeStep getTimeStep()
    {
        return this.timeStep;
    }

    public TimeZone getTimeZone()
    {
        return this.timeZone;
    }

    /**
     * Set the inputDataTimeStep.  This is used to try to split available tins to the nearest timeStep
     * This might be null if it cannot be determined from the input data.
     * @param timeStep
     */
    public void setTimingInformation(TimeStep timeStep, boolean isInstantaneous, TimeZone timeZone)
    {
        this.timeStep = timeStep;
        this.isInstantaneous = isInstantaneous;
        this.timeZone = timeZone;
    }

    /**
     * Works on the list the supplier returns, sorting it and appending to it rather than building
     * a new list.
     */
    @Override
    public List<ITINIdentifier> getAvailableTins(TinSupplier supplier)
    {
        List<ITINIdentifier> retval = supplier.getAvailableTins();

        // If we're not doing anything, just return all the tins
        if (MissingDataFillingOptions.LEAVE_MISSING.equals(selectedOption))
        {
            return retval;
        }

        // Look into each pair of timespans that are consecutive, and add fill ids if there's a gap.
        Collections.sort(retval);
        // Needs the sort above so that entries i and i+1 are neighbours in time.
        addFillIdsWithinDataRange(retval);

        // Add ids where there's missing data at the start or the end of the data accepted for the time series
        Collections.sort(retval);
        // The re-sort above moves the interior fill ids into place, so index 0 and the last index
        // are the true earliest and latest spans.
        addFillMissingIdsForMissingDataAtStartOrEndOfTimeWindow(retval);

        return retval;
    }

    /**
     * Runs only when an applicable date range is set. With no data at all it adds one fill id for
     * the whole range, not split by the time step. Otherwise it pads the front and then the back,
     * re-sorting after each so the next step sees the right first or last entry.
     */
    private void addFillMissingIdsForMissingDataAtStartOrEndOfTimeWindow(List<ITINIdentifier> retval)
    {
        if(this.applicableDateRange != null)
        {
            // Handle the case where there's no data at all, and add a single tin for the entire range
            if(retval.isEmpty())
            {
                retval.add(new FillIdentifier(new DateRange(this.applicableDateRange)));
                Collections.sort(retval);
                return;
            }

            addIdsForMissingDataAtStartOfDateRange(retval);
            Collections.sort(retval);

            addIdsForMissingDataAtEndOfDateRange(retval);
            Collections.sort(retval);
        }
    }

    /**
     * Pads from the last span's end to the applicable end. Example with no time step: the last tin
     * ends at 18:00 and the range ends at 24:00, so one fill id 18:00–24:00 is added. With a time
     * step, the gap is split by TimeUtil.getDateRanges.
     */
    private void addIdsForMissingDataAtEndOfDateRange(List<ITINIdentifier> retval)
    {
        if(this.applicableDateRange.getEndDate().after(retval.get(retval.size()-1).getTinTimespan().getEndDate()))
        {
            if(this.timeStep == null)
            {
                retval.add(new FillIdentifier(new DateRange(retval.get(retval.size()-1).getTinTimespan().getEndDate(), this.applicableDateRange.getEndDate())));
            }
            else
            {
                Date lastEndDate = retval.get(retval.size()-1).getTinTimespan().getEndDate();
                for(DateRange range : (List<DateRange>) (List) TimeUtil.getDateRanges(new DateRange(retval.get(retval.size()-1).getTinTimespan().getEndDate(), this.applicableDateRange.getEndDate()), this.timeStep, this.isInstantaneous, this.timeZone))
                {
                    // Skips any step range ending exactly where the last real tin ends, so no fill
                    // id ends where existing data already ends.
                    if(!range.getEndDate().equals(lastEndDate))
                    {
                        retval.add(new FillIdentifier(range));
                    }
                }
            }
        }
    }

    /**
     * Front-side counterpart of the end case. It pads from the applicable start up to the first
     * span's start, using a single fill id when no time step is known.
     */
    private void addIdsForMissingDataAtStartOfDateRange(List<ITINIdentifier> retval)
    {
        // If there is a missing time window at the start of the applicableDateRange, handle it
        if(this.applicableDateRange.getStartDate().before(retval.get(0).getTinTimespan().getStartDate()))
        {
            if(this.timeStep == null)
            {
                retval.add(new FillIdentifier(new DateRange(this.applicableDateRange.getStartDate(), retval.get(0).getTinTimespan().getStartDate())));
            }
            else
            {
                Date firstAvailableDate = retval.get(0).getTinTimespan().getStartDate();
                for(DateRange range : (List<DateRange>) (List) TimeUtil.getDateRanges(new DateRange(this.applicableDateRange.getStartDate(), firstAvailableDate), this.timeStep, this.isInstantaneous, this.timeZone))
                {
                    // Skips any step range starting exactly at the first real tin's start, so no
                    // fill id begins where data already begins.
                    if(!range.getStartDate().equals(firstAvailableDate))
                    {
                        retval.add(new FillIdentifier(range));
                    }
                }
            }
        }
    }

    /**
     * Walks only the neighbour pairs that existed on entry. originalSize is fixed at size minus
     * one before the loop, and new fill ids are appended at the end, so they are never compared.
     * An empty list gives -1 and the loop does not run. Example with no time step: spans
     * 00:00–01:00 and 03:00–04:00 give one fill id 01:00–03:00.
     */
    private void addFillIdsWithinDataRange(List<ITINIdentifier> retval)
    {
        int originalSize = retval.size()-1;
        for(int i = 0; i < originalSize; ++i)
        {
            Date lastEndDate = retval.get(i).getTinTimespan().getEndDate();
            Date nextStartDate = retval.get(i + 1).getTinTimespan().getStartDate();

            // No way to fill instantaneous tins, so skip any pair that contains one
            if(retval.get(i).getTinTimespan().isInst() || retval.get(i + 1).getTinTimespan().isInst())
            {
                continue;
            }
            // Only a strict gap counts. An end equal to the next start, or later than it
            // (overlap), is skipped.
            boolean differentOrder = lastEndDate.before(nextStartDate);
            if(!differentOrder)
            {
                continue;
            }

            if(this.timeStep == null)
            {
                retval.add(new FillIdentifier(new DateRange(lastEndDate, nextStartDate)));
            }
            else
            {
                // Each step range in the gap becomes its own fill id. Unlike the start and end
                // cases, none is filtered out here.
                for(DateRange range : (List<DateRange>) (List) TimeUtil.getDateRanges(new DateRange(lastEndDate, nextStartDate), this.timeStep, this.isInstantaneous, this.timeZone))
                {
                    retval.add(new FillIdentifier(range));
                }
            }
        }
    }

    /**
     * Real ids go straight to the supplier. For fill ids the grid depends on selectedOption, and
     * any failure is rethrown as an IllegalStateException carrying the cause. The result is always
     * a one-element list.
     */
    @Override
    public List<ITINGrid> operate(TinSupplier supplier, ITINIdentifier id)
    {
        ITINGrid retval;

        if(!(id instanceof FillIdentifier))
        {
            retval = supplier.getTin(id);
        }
        else
        {
            try
            {
                log(FILLING_TEMPORAL_GAP_WITH_VALUE + " of " + this.fillValue + " " + this.units, id);
                if(getFirstNonFillId(supplier) == null)
                {
                    // If there aren't any tins to grab, we need to build a dummy grid to fill it.
                    // This can happen if all the input tin supplier has is filled id gaps.

                    if(this.gridDefinition == null)
                    {
                        // Thrown inside the try, so the catch below wraps it in a second
                        // IllegalStateException.
                        throw new IllegalStateException("Unable to create grid at time: " + id.getTinTimespan());
                    }
                    synchronized (this)
                    {
                        retval = buildFillGrid(this.gridDefinition);
                        // The returned grid is the cached object itself, not a copy, so the times
                        // set below for this id also change the cached grid.
                        cachedFillingGrid = retval;

                        // Ensure the date range of the tin is the same as the tin identifier
                        retval.getTINMetaData().setImageBegTime(id.getTinTimespan().getStartDate());
                        retval.getTINMetaData().setImageEndTime(id.getTinTimespan().getEndDate());
                    }
                }
                else if(MissingDataFillingOptions.USE_DEFAULT_VALUE.equals(selectedOption))
                {
                    synchronized (this)
                    {
                        if (cachedFillingGrid == null)
                        {
                            // Fetched once and reused for later fill ids until releaseReferences
                            // clears it. Only its shape and metadata matter, because every value
                            // is overwritten below.
                            cachedFillingGrid = supplier.getTin(getFirstNonFillId(supplier));
                        }
                        // Clone the cached tin so it has  the correct time series and info
                        retval = TemporalTransformUtilities.cloneTinForTransform(cachedFillingGrid, id.getTinTimespan());
                    }
                    // Converted on each call because the copied grid's units may differ from
                    // units; on failure the raw fillValue is used.
                    double currentFillValue = convertFillValueToTinValue(retval.getGridZUnits());

                    // Sets every point, so none of the source grid's values remain.
                    for (int i = 0; i < retval.getTinPoints().size(); ++i)
                    {
                        retval.setTinPointZForPoint(i, currentFillValue);
                    }
                }
                else //USE_CLOSEST
                {
                    synchronized (this)
                    {
                        // Closest by start time among real ids. The cached grid is reused only
                        // while its begin and end times match that id's span; otherwise it is
                        // fetched again.
                        ITINIdentifier closestId = getClosestNonFillId(supplier, id);

                        // Cache the closest tin.
                        if(cachedFillingGrid == null
                                || !closestId.getTinTimespan().getStartDate().equals(cachedFillingGrid.getTINMetaData().getImageBegTime())
                                || !closestId.getTinTimespan().getEndDate().equals(cachedFillingGrid.getTINMetaData().getImageEndTime()))
                        {
                            cachedFillingGrid = supplier.getTin(closestId);
                        }
                        retval = TemporalTransformUtilities.cloneTinForTransform(cachedFillingGrid, id.getTinTimespan());
                    }
                }
            }
            catch (Exception e)
            {
                // Add as cause, then throw.  This way it gets handled by whatever is calling this.
                throw new IllegalStateException("Unable to create grid at time: " + id.getTinTimespan(), e);
            }
        }

        return Collections.singletonList(retval);
    }

    /**
     * Builds a grid holding fillValue in the function's own units over the definition's extents,
     * using cc and dssDataType from setGridDefinition. Builder failures are wrapped in an
     * unchecked exception.
     */
    private ITINGrid buildFillGrid(GridDefinition gridDefinition)
    {
        try
        {
            return new DefaultValueGridBuilder().setDefaultValue(fillValue)
                    .setCC(cc)
                    .setExtentsXY(gridDefinition.getExtents())
                    .setDssDataType(dssDataType)
                    .setZUnits(units)
                    .build();
        }
        catch (Exception e)
        {
            throw new FillTemporalGapsException(e);
        }
    }

    /**
     * Returns the first real id in the supplier's order, or null when the list is empty or holds
     * only fill ids.
     */
    private ITINIdentifier getFirstNonFillId(TinSupplier supplier)
    {
        for(ITINIdentifier id : supplier.getAvailableTins())
        {
            if(!(id instanceof FillIdentifier))
            {
                return id;
            }
        }
        return null;
    }

    /**
     * Compares start times only. Example: for a fill id starting 06:00, real tins starting 04:00
     * and 09:00 differ by 2 and 3 hours, so 04:00 wins. On a tie, the strict comparison keeps the
     * earlier-listed id. Returns null if there is no real id.
     */
    private ITINIdentifier getClosestNonFillId(TinSupplier supplier, ITINIdentifier id)
    {
        DateRange idRange = id.getTinTimespan();

        // Just a linear comparison to find the minimum distance.
        ITINIdentifier closestId = null;
        long closestDifference = Long.MAX_VALUE;

        for(ITINIdentifier currentId : supplier.getAvailableTins())
        {
            if(!(currentId instanceof FillIdentifier))
            {
                DateRange currentRange = currentId.getTinTimespan();
                long currentDifference = Math.abs(idRange.getStartDate().getTime() - currentRange.getStartDate().getTime());
                if (currentDifference < closestDifference)
                {
                    closestDifference = currentDifference;
                    closestId = currentId;
                }
            }
        }

        return  closestId;
    }

    /**
     * Returns fillValue unchanged when either unit is null, when both resolve to the same best
     * match, or when conversion is impossible or fails. The last two cases are logged as SEVERE.
     */
    private double convertFillValueToTinValue(String gridZUnits)
    {
        double retval = this.fillValue;

        // if either is null, do nothing.
        if(this.units != null && gridZUnits != null)
        {
            String functionUnits = UnitUtil.getBestMatch(this.units);
            String targetUnits = UnitUtil.getBestMatch(gridZUnits);

            if (!functionUnits.equals(targetUnits))
            {
                if (UnitUtil.canConvertBetweenUnits(functionUnits, targetUnits))
                {
                    try
                    {
                        retval = UnitUtil.convertUnits(fillValue, functionUnits,
                                targetUnits);
                    } catch (UnitsConversionException e)
                    {
                        MetCalculatorLoggerManager.getLogger(FillTemporalGaps.class).log(Level.SEVERE, () -> "Unable to convert between " + this.units + " and " + gridZUnits);
                    }
                }
                else
                {
                    MetCalculatorLoggerManager.getLogger(FillTemporalGaps.class).log(Level.SEVERE, () -> "Unable to convert between " + this.units + " and " + gridZUnits);
                }
            }
        }
        return retval;
    }

    /**
     * Any id needs only itself. contains relies on the ids' equals, and an id not in the
     * supplier's list gives an empty list.
     */
    @Override
    public List<ITINIdentifier> getRequiredTinsToCompute(TinSupplier supplier, ITINIdentifier id)
    {
        if(supplier.getAvailableTins().contains(id))
        {
            return Collections.singletonList(id);
        }

        // Not sure how we got here, but we'll just return an empty list. Should have been filtered earlier by getAvailableTins()
        return new ArrayList<>();
    }

    public void setUnits(String units)
    {
        this.units = units;
    }

    public void setFillValue(double fillValue)
    {
        this.fillValue = fillValue;
    }

    /**
     * Returns a fresh default instance, not a copy of this one's settings.
     */
    @Override
    public LoadableFunction create()
    {
        return new FillTemporalGaps();
    }

    /**
     * Reads each JSON entry and stops at the first unknown key or bad value, returning false, but
     * still parses dates and runs the checks afterwards. Only applicableDateRange is reset first,
     * so fields absent from the JSON keep earlier values, as do those set before a failing entry.
     */
    @Override
    public boolean load(JsonObject object)
    {
        boolean retval = true;

        // This isn't necessarily a required argument, so return a bit more information if it's not set.
        // We'll just remember that it's not set as, possibly, it could be completely valid for it to be zero if
        // filling with the closest data or something.
        boolean fillValueSet = false;

        // Reset the applicableDateRange so we don't leave stuff floating around.
        this.applicableDateRange = null;

        for(Map.Entry<String, JsonElement> entry : object.entrySet())
        {
            if(Options.FillValue.toString().equalsIgnoreCase(entry.getKey()))
            {
                try
                {
                    this.fillValue = Double.parseDouble(entry.getValue().getAsString());
                    fillValueSet = true;
                }
                catch(NumberFormatException exception)
                {
                    logUnrecognizedArgumentValue(entry.getKey(), entry.getValue().getAsString());
                    retval = false;
                    break;
                }
            }
            else if(Options.FillMethod.toString().equalsIgnoreCase(entry.getKey()))
            {
                // parseFillOption returns its second argument on success, so retval can only turn
                // false here.
                retval = parseFillOption(entry, retval);
                if(!retval)
                {
                    break;
                }
            }
            else if(Options.Units.toString().equalsIgnoreCase(entry.getKey()))
            {
                retval = parseUnits(entry, retval);
                if(!retval)
                {
                    break;
                }
            }
            else if(TemporalTransformation.Options.TimeStep.name().equals(entry.getKey()))
            {
                this.timeStep = new TimeStep(entry.getValue().getAsString());
            }
            else if(CommonArguments.STARTDATE.toString().equalsIgnoreCase(entry.getKey())
            || CommonArguments.ENDDATE.toString().equalsIgnoreCase(entry.getKey())
            || CommonArguments.TIMEZONE.toString().equalsIgnoreCase(entry.getKey()))
            {
                // Ignore this here.  We look for these separately in performDateParsing(), but want it grouped with the others
            }
            else
            {
                retval = false;
                logUnrecognizedArgumentType(entry.getKey());
                break;
            }
        }

        // Dates are read from the whole object, so they apply even after the loop breaks early.
        performDateParsing(object);

        // Only logs; it never changes the returned result.
        performErrorChecks(fillValueSet);

        return retval;
    }

    /**
     * valueOf needs the exact constant name. On an unknown name this logs and returns false;
     * otherwise it returns the value passed in.
     */
    private boolean parseFillOption(Map.Entry<String, JsonElement> entry, boolean retval)
    {
        try
        {
            this.selectedOption = MissingDataFillingOptions.valueOf(entry.getValue().getAsString());
        }
        catch(IllegalArgumentException exception)
        {
            logUnrecognizedArgumentValue(entry.getKey(), entry.getValue().getAsString());
            retval = false;
        }
        return retval;
    }

    /**
     * Stores the best-matching unit name. A missing or JSON null value, or one that resolves to
     * "undef", leaves units null or "undef" and returns false.
     */
    private boolean parseUnits(Map.Entry<String, JsonElement> entry, boolean retval)
    {
        boolean valueMissing = entry.getValue() == null || entry.getValue().isJsonNull();
        if(valueMissing)
        {
            this.units = null;
        }
        else
        {
            this.units = UnitUtil.getBestMatch(entry.getValue().getAsString());
        }

        if(this.units == null || this.units.equals("undef")){
            MetCalculatorLoggerManager.getLogger(Fill.class).log(Level.INFO, () ->"Failed to parse units '" + this.units + "'");
            retval = false;
            logUnrecognizedArgumentValue(entry.getKey(), valueMissing ? null : entry.getValue().getAsString());
        }
        return retval;
    }

    /**
     * When dates are present, replaces both the date range and the time zone. Otherwise the time
     * zone is kept and the range stays null, as load cleared it.
     */
    private void performDateParsing(JsonObject object)
    {
        ZonedDateRange dateRange = MetCalculatorReadWrite.parseDates(object);
        // May be null, which is ok.  It can be set later with setApplicableDateRange()
        if(dateRange != null)
        {
            this.applicableDateRange = dateRange.getDateRange();
            this.timeZone = dateRange.getTimeZone();
        }
    }

    private void performErrorChecks(boolean fillValueSet)
    {
        // A missing fill value leaves whatever fillValue already held, which is zero only on a
        // fresh instance.
        if(!fillValueSet)
        {
            MetCalculatorLoggerManager.getLogger(getClass()).log(Level.SEVERE, "Fill value in FillTemporalGaps not set. Assuming zero.");
        }

        // TODO this is a place to handle conversions.  Might want to defer this til computation time.
        if(this.units == null)
        {
            MetCalculatorLoggerManager.getLogger(getClass()).log(Level.SEVERE, "Units in FillTemporalGaps not set. Assuming data units");
        }
    }

    /**
     * Writes the keys load reads: enum names, the fill method as its constant name so valueOf can
     * parse it, units only when set, dates with a GMT fallback zone, and the time step when one is
     * set.
     */
    @Override
    public void write(JsonWriter writer) throws IOException
    {
        writer.name(Options.FillValue.name()).value(this.fillValue);

        writer.name(Options.FillMethod.name()).value(this.selectedOption.name());

        if(this.units != null)
        {
            writer.name(Options.Units.name()).value(this.units);
        }

        if(this.applicableDateRange != null)
        {
            if(this.timeZone == null)
            {
                // Also stores the fallback in the field, so later getTimeZone calls return GMT.
                this.timeZone = TimeZone.getTimeZone("GMT");
            }
            MetCalculatorReadWrite.writeDates(new ZonedDateRange(this.applicableDateRange, this.timeZone), writer);
        }

        if(this.timeStep != null)
        {
            writer.name(TemporalTransformation.Options.TimeStep.name()).value(this.timeStep.toString());
        }
    }

    public double getFillValue()
    {
        return fillValue;
    }

    public String getUnits()
    {
        return units;
    }

    public MissingDataFillingOptions getMissingDataFillingOption()
    {
        return selectedOption;
    }

    public void setMissingDataFillingOption(MissingDataFillingOptions option)
    {
        this.selectedOption = option;
    }

    @Override
    public String getName()
    {
        return NAME;
    }

    /**
     * Uses the same lock as operate's cache access. After this runs, the next fill call fetches or
     * builds a fresh grid.
     */
    @Override
    public void releaseReferences()
    {
        synchronized (this)
        {
            if(cachedFillingGrid != null)
            {
                cachedFillingGrid.releaseReferences();
                cachedFillingGrid = null;
            }
        }
        LoadableFunction.super.releaseReferences();
    }
}
