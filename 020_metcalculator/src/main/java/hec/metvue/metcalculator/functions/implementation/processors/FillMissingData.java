/*
 * Fills the missing (non-Active) points of a TIN in one of three ways: leave them missing, set
 * them to a default value converted into the TIN's Z units, or estimate each one from its
 * neighbours. load and write move the option, the default value and the units to and from JSON,
 * using the enum constant names as keys. operate picks a per-point estimator and hands it to
 * setCellValue. setCellValue walks every point in index order, fills each missing one and marks it
 * Active. For grids that are not ITRNGrid it also rebuilds contigs and triangulation, so later
 * estimates can use points already filled. The averaging estimator first interpolates inside the
 * enclosing triangle. If that fails, it uses inverse-distance weighting over a ring of active
 * neighbours gathered by getPointList.
 */
package hec.metvue.metcalculator.functions.implementation.processors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.SingleTinFunction;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint.POINTSTATUS;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.primitives.MinMaxRange;
import hec.metvue.util.primitives.Util;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import mil.peldaren.usace.hec.metadata.UnitUtil;
import mil.peldaren.usace.hec.metadata.UnitsConversionException;

import org.opengis.style.Fill;

/**
 * Utilities to fill missing points in a TIN.
 */
public class FillMissingData implements LoadableFunction,  SingleTinFunction
{
    /**
     * The first three constants are the fill methods. The name() of DEFAULTVALUE, FILLMETHOD and
     * UNITS also serves as a JSON key in load and write, while toString gives the display text.
     */
    public enum FillOptions{
        DEFAULTVALUE("Use Default Value"),
        AVERAGEADJACENTPOINTS("Average Adjacent Points"),
        LEAVEMISSING("Leave Missing"),
        FILLMETHOD("Fill Method"),
        UNITS("Units");
        
        private final String displayName;
        
        FillOptions(String displayName)
        {
            this.displayName = displayName;
        }
        
        @Override
        public String toString()
        {
            return displayName;
        }
    };
    
    /**
     * LEAVEMISSING by default, so operate returns the TIN untouched until another option is set or
     * loaded.
     */
    private FillOptions selectedFillOption = FillOptions.LEAVEMISSING;
    
    private double defaultValue = 0.0;
    
    /**
     * Empty means the default value is taken to be in the TIN's Z units already, so no conversion
     * is done.
     */
    private String units = "";
    
    public FillMissingData()
    {
        super();
    }
    
    /**
     * Copies the three settings; units is an immutable String, so sharing the reference is enough.
     */
    public FillMissingData(FillMissingData fillMissingData)
    {
        this.selectedFillOption = fillMissingData.getSelectedFillOption();
        this.defaultValue = fillMissingData.getDefaultFillValue();
        this.units = fillMissingData.getUnits();
    }

    @Override
    public LoadableFunction create()
    {
        return new FillMissingData();
    }
    
    @Override
    public boolean load(JsonObject object)
    {
        // Keys are matched case-insensitively against the enum names. The FILLMETHOD value goes
        // through valueOf, though, and must match a constant name exactly, e.g.
        // "AVERAGEADJACENTPOINTS"; any other text makes valueOf throw IllegalArgumentException.
        boolean retval = true;
        for(Map.Entry<String, JsonElement> entry: object.entrySet())
        {
            if(FillOptions.DEFAULTVALUE.name().equalsIgnoreCase(entry.getKey()))
            {
                defaultValue = entry.getValue().getAsDouble();
            }
            else if(FillOptions.FILLMETHOD.name().equalsIgnoreCase(entry.getKey()))
            {
                selectedFillOption = FillOptions.valueOf(entry.getValue().getAsString());
            }
            else if(FillOptions.UNITS.name().equalsIgnoreCase(entry.getKey()))
            {
                units = entry.getValue().getAsString();
            }
            else
            {
                // The first unrecognised key stops parsing and makes load return false; settings
                // read before it stay applied.
                retval = false;
                logUnrecognizedArgumentType(entry.getKey());
            }
            if(!retval)
            {
                break;
            }
        }
        
        if(retval)
        {
            // Only a warning: an empty or null units string is still accepted and later means no
            // unit conversion.
            if(selectedFillOption == FillOptions.DEFAULTVALUE && ("".equals(units) || units  == null))
            {
                MetCalculatorLoggerManager.getLogger(FillMissingData.class).log(Level.WARNING,"No units specified for FillMissingData operation. Assuming values specified in TIN units.");
            }
        }
        
        return retval;
    }
    
    @Override
    public void write(JsonWriter writer) throws IOException
    {
        // Writes the same keys load reads, so a written object loads back to the same settings; a
        // null units value is left out.
        writer.name(FillOptions.FILLMETHOD.name()).value(selectedFillOption.name());
        writer.name(FillOptions.DEFAULTVALUE.name()).value(defaultValue);
        if(units != null)
        {
            writer.name(FillOptions.UNITS.name()).value(units);            
        }
    }
    
    @Override
    public ITINGrid operate(ITINGrid tin)
    {
        // Any option other than LEAVEMISSING and DEFAULTVALUE takes the averaging path, including
        // FILLMETHOD or UNITS if they were set. The TIN is changed in place and the same instance
        // is returned.
        if(selectedFillOption != FillOptions.LEAVEMISSING)
        {
            if(selectedFillOption == FillOptions.DEFAULTVALUE)
            {
                Double value = convertAdjustmentToProperUnits(defaultValue, tin);
                // A null from the conversion means it failed, so every missing point stays
                // missing.
                if(value != null)
                {
                    // Every missing point gets the same constant; the index, tin and seed
                    // arguments are ignored.
                    setCellValue((i,t,s)-> value, tin);
                }
            }
            else
            {
                setCellValue(FillMissingData::computeAverageOfConnections, tin);
            }
        }
        return tin;
    }
    
    /**
     * Estimates the Z of point index from its surroundings. seedPoint is the index of the most
     * recently active point and is passed to the closest-point search. The result stays NaN when
     * the triangle gives NaN and no closest point is found.
     */
    private static double computeAverageOfConnections(Integer index, ITINGrid tin, Integer seedPoint)
    {
        double retval = Double.NaN;
        //First try to just get the Z value by interpolating in the enclosing triangle.
        ICoordinateConversion cc = tin.getTINMetaData().getStorageToLLConverter();
        int triangle = tin.getEnclosingTriangleIndex(tin.getTinPoints().get(index), tin.getRelativizedEpsilonForTin(Double.NaN, tin.getTINMetaData().getStorageToLLConverter()));
        // -1 means no enclosing triangle was found; retval then stays NaN and the inverse-distance
        // fallback runs.
        if(triangle > -1)
        {
            retval = tin.getTriangles().get(triangle).calculateZValue(tin, tin.getTinPoints().get(index).getXY(cc), cc);
        }
        
        if(Double.isNaN(retval))
        {
            //Then try to use Inverse Distance.
            int closest = tin.getClosestPointOnTin(tin.getTinPoints().get(index), false, seedPoint, null);
            if(closest > -1)
            {
                List<Integer> points = getPointList(closest, index, tin);
                retval = applyInverseDistance(points, tin, index);
            }
        }
        return retval;
    }
    
    @FunctionalInterface
    public interface ToDoubleTriFunction<T, U, V> {

        /**
         * Receives the point index, the TIN and the seed index, in the order setCellValue passes
         * them.
         */
        double applyAsDouble(T t, U u, V v);
    }
    
    private static double applyInverseDistance(List<Integer> activePoints,ITINGrid tin, Integer index)
    {
        double retval = 0;
        double totalWeight = 0;
        for(Integer pointForAverage : activePoints)
        {
            // Each weight is 1/distance measured in raw lat/lon. Example: neighbours at distance 1
            // and 2 with Z 10 and 20 give weights 1 and 0.5. The weighted sum is 10+10=20, and
            // 20/1.5 gives about 13.33.
            double invDistance = 1 / Math.sqrt(getDistanceSquared(tin.getTinPoints().get(index),tin.getTinPoints().get(pointForAverage)));
            totalWeight+=invDistance;
            retval+= tin.getTinPointZForPoint(pointForAverage)* invDistance;
        }
        // With an empty list the total weight stays 0, and the method returns 0 instead of
        // dividing.
        if(totalWeight > 0)
        {
            retval/=totalWeight;
        }
        return retval;
    }
    
    /**
     * Collects active neighbours around pointToEstimate by walking contigs outward from the
     * closest point. It sweeps one way, restarting from the last entry of the sorted hull, and
     * then the other way from the first entry, until neither end yields a new point. The result
     * always holds startPoint and is ordered by CCComparator around the target.
     */
    private static List<Integer> getPointList(Integer startPoint, Integer pointToEstimate, ITINGrid tin)
    {
        final CCComparator comparator = new CCComparator(tin, pointToEstimate);

        List<Integer> hull = new ArrayList<>();
        hull.add(startPoint);

        boolean sweepClockwiseComplete = false;
        boolean sweepCounterClockwiseComplete = false;

        while (!sweepCounterClockwiseComplete)
        {
            List<Integer> contigs = tin.getTinPoints().get(startPoint).getContigs(true);
            // pointToEstimate is an Integer, so remove(Object) drops that value from the list
            // rather than the entry at that position.
            contigs.remove(pointToEstimate);
            removeMissingPoints(contigs, tin);
            // Drops each neighbour whose segment to the target is not reported uncrossed against
            // the segment from some other neighbour to the current start point.
            removeCrossingPoints(contigs, startPoint, pointToEstimate, tin);

            boolean pointsAdded = buildHull(comparator, hull, contigs);

            // After a pass that adds nothing, the first sweep ends. pointsAdded is forced true so
            // the block below switches to hull[0] in the same pass instead of ending the loop at
            // once.
            if(!sweepClockwiseComplete)
            {
                startPoint = hull.get(hull.size()-1);
                if(!pointsAdded)
                {
                    sweepClockwiseComplete = true;
                    pointsAdded = true;
                }
            }
            // The second sweep restarts from the first entry each pass and ends the loop on the
            // first pass that adds no point.
            if(sweepClockwiseComplete)
            {
                startPoint = hull.get(0);
                if(!pointsAdded)
                {
                    sweepCounterClockwiseComplete = true;
                }
            }
        }
        return hull;
    }
    
    /**
     * Appends the contigs not already in the hull, then re-sorts the whole hull around the target.
     * The first and last entries then become the next start points. Returns whether anything new
     * was added.
     */
    private static boolean buildHull(CCComparator comparator, List<Integer> hull, List<Integer> contigs)
    {
        boolean pointsAdded = false;
        for(int i: contigs)
        {
            if(!hull.contains(i))
            {
                pointsAdded = true;
                hull.add(i);
            }
        }
        hull.sort(comparator);
        return pointsAdded;
    }
    
    /**
     * Orders point indexes by Util.ccWise of each point against the target point, in the
     * coordinates from the storage-to-LL converter. The converter and the target XY are computed
     * once, in the constructor.
     */
    private static final class CCComparator implements Comparator<Integer>
    {

        ITINGrid tin;
        private final ICoordinateConversion cc;
        private final IXYPoint point;

        private CCComparator(ITINGrid tin, int pointIndex)
        {
            this.tin = tin;
            cc = tin.getTINMetaData().getStorageToLLConverter();
            point = this.tin.getTinPoints().get(pointIndex).getXY(cc);
        }

        @Override
        public int compare(Integer o1, Integer o2)
        {
            return Util.ccWise(tin.getTinPoints().get(o1).getXY(cc), point, this.tin.getTinPoints().get(o2).getXY(cc));
        }
    }
    
    private static void removeMissingPoints(List<Integer> contigs, ITINGrid tin)
    {
        // Walks backwards so that removing by position does not shift the entries still to be
        // visited; the int argument selects remove(int), which removes by index.
        for(int i = contigs.size() - 1; i >=0; --i)
        {
            if(!POINTSTATUS.Active.equals(tin.getTinPointStatusForPoint(contigs.get(i))))
            {
                contigs.remove(i);
            }
        }
    }
    
    private static void removeCrossingPoints(List<Integer> contigs, Integer currentPoint, Integer pointToEstimate, ITINGrid tin)
    {
        // Removals are collected and applied after both loops, because removing from contigs while
        // iterating it with for-each would throw ConcurrentModificationException.
        List<Integer> pointsToRemove = new ArrayList<>();

        for (int i : contigs)
        {
            for (int j : contigs)
            {
                if (i != j)
                {
                    if (!Util.LINECROSSING.LINE_A_B_NOT_CROSSED.equals(Util.checkIntersection(tin.getTinPoints().get(i), tin.getTinPoints().get(pointToEstimate), tin.getTinPoints().get(j), tin.getTinPoints().get(currentPoint))))
                    {
                        pointsToRemove.add(i);
                        // One crossing is enough to drop i, so each index is listed at most once.
                        break;
                    }
                }
            }
        }
        contigs.removeAll(pointsToRemove);
    }
    
    /**
     * Planar distance in lat/lon degrees, not a geodesic distance; it is left squared and the
     * caller takes the root.
     */
    private static double getDistanceSquared(ILatLonPoint p1, ILatLonPoint p2)
    {
        double diffY = p2.getLat() - p1.getLat();
        double diffX = p2.getLon() - p1.getLon();

        return diffX * diffX + diffY * diffY;
    }

    /**
     * Applies function to every non-Active point in index order, counting missing and filled
     * points. It then rebuilds the TIN's Z range from both the active and the filled values.
     * Min/max updates are blocked while points change.
     */
    private void setCellValue(ToDoubleTriFunction<Integer,ITINGrid,Integer> function, ITINGrid tin)
    {
        tin.blockMinMaxUpdates(true);
        SimpleDateFormat format = new SimpleDateFormat();

        int numPointsFilled = 0;
        int numMissingPoints = 0;
        // The first Active index seeds the first estimate; -1 means no point is Active.
        int lastActiveIndex = initializeLastActivePoint(tin);

        //test if all points have missing data
        if (-1 == lastActiveIndex)
        {   
            log("All data missing", tin);
            MetCalculatorLoggerManager.getLogger(Fill.class).
                    log(Level.INFO, ()->"FillMissingData: All points missing for tin "
                            + format.format(tin.getTINMetaData().getImageBegTime()) + " to "
                            + format.format(tin.getTINMetaData().getImageEndTime()) + " "
                            + format.getTimeZone().getID());

            //special case for AveragingAdjacentPoints when no active points exist for reference
            if (FillOptions.AVERAGEADJACENTPOINTS.equals(selectedFillOption))
            {
                log("No active points to average from", tin);
                MetCalculatorLoggerManager.getLogger(Fill.class).
                        log(Level.INFO, ()->"\tNo active points to average from");
                // Returns before the loop, because averaging needs at least one active point. The
                // default-value path carries on and fills every point.
                return;
            }
        }

        MinMaxRange range = new MinMaxRange();
        for (int i = 0; i < tin.getTinPoints().size(); ++i)
        {
            if (POINTSTATUS.Active != tin.getTinPointStatusForPoint(i))
            {
                ++numMissingPoints;
                // The range covers filled values and the existing active points.
                range.include(fillAndActivatePoint(tin, i, function, lastActiveIndex));
                if (POINTSTATUS.Active == tin.getTinPointStatusForPoint(i))
                {
                    ++numPointsFilled;
                    // The point just filled becomes the seed for the next estimate.
                    lastActiveIndex = i;
                }
            }
            else
            {
                range.include(tin.getTinPointZForPoint(i));
                lastActiveIndex = i;
            }
        }
        // The range is set on both the grid and its metadata once, after every point has been
        // processed.
        tin.setZRange(range.getMin(), range.getMax());
        tin.getTINMetaData().setZRange(range);
        tin.blockMinMaxUpdates(false);
        writeInformativeMessagesToConsole(numPointsFilled, tin, numMissingPoints);
    }
    
    /**
     * When at least one point was filled, it logs how many were missing and, if fewer were filled,
     * the shortfall. Times are formatted in the TIN's encoding time zone when it has one. When
     * nothing was filled, the else branch reports no missing data, using the default time zone.
     */
    private void writeInformativeMessagesToConsole(int numPointsFilled, ITINGrid tin, int numMissingPoints)
    {
        SimpleDateFormat format = new SimpleDateFormat();
        if (numPointsFilled > 0)
        {
            TimeZone tz = tin.getTINMetaData().getTimezoneOfDataEncoding();
            if (tz != null)
            {
                format.setTimeZone(tz);
            }
            log("Missing " + numMissingPoints + " point(s) out of " + tin.getTinPoints().size(), tin);
            MetCalculatorLoggerManager.getLogger(Fill.class).
                    log(Level.INFO, ()->"FillMissingData: Missing " + numMissingPoints + " point(s) out of "
                    + tin.getTinPoints().size() + " for tin "
                    + format.format(tin.getTINMetaData().getImageBegTime()) + " to "
                    + format.format(tin.getTINMetaData().getImageEndTime()) + " "
                    + format.getTimeZone().getID());
            if (numPointsFilled != numMissingPoints)
            {
                log("Only " + numPointsFilled + " point(s) filled of the " + numMissingPoints + " missing.", tin);
                MetCalculatorLoggerManager.getLogger(Fill.class).
                        log(Level.INFO, ()->"\tOnly " + numPointsFilled + " point(s) filled of the " + numMissingPoints + " missing.");
            }
        }
        else
        {
            MetCalculatorLoggerManager.getLogger(Fill.class).
                    log(Level.INFO, ()->"FillMissingData: No missing data found for tin "
                    + format.format(tin.getTINMetaData().getImageBegTime()) + " to "
                    + format.format(tin.getTINMetaData().getImageEndTime()) + " "
                    + format.getTimeZone().getID());
        }
    }
    
    /**
     * The value returned for the caller's range comes from the first call to function. The Z
     * stored on the point comes from a second call with the same arguments.
     */
    private double fillAndActivatePoint(ITINGrid tin, int i, ToDoubleTriFunction<Integer,ITINGrid,Integer> function, int lastActiveIndex)
    {
        double retval = function.applyAsDouble(i, tin, lastActiveIndex);
        tin.setTinPointZForPoint(i, function.applyAsDouble(i, tin, lastActiveIndex));
        tin.setTinPointStatusForPoint(i, POINTSTATUS.Active);
        // For grids that are not ITRNGrid, contigs are rebuilt and the grid is retriangulated
        // after each fill. This lets the next missing point's triangle interpolation and neighbour
        // search include this point. A failure is logged at SEVERE and the fill continues.
        if (!(tin instanceof ITRNGrid))
        {
            try
            {
                tin.makeContigs(tin.getTINMetaData().getStorageToLLConverter(), new AtomicBoolean());
                tin.triangulate(true, tin.getTINMetaData().getStorageToLLConverter(), new AtomicBoolean());
            }
            catch (Exception ex)
            {
                Logger.getLogger(FillMissingData.class.getName()).log(Level.SEVERE, null, ex);
            }
            
        }
        return retval;
    }
    
    /**
     * Returns the lowest Active index, scanning from 0, or -1 when no point is Active.
     */
    private int initializeLastActivePoint(ITINGrid tin)
    {
        int lastActiveIndex = -1;
        for (int i = 0; i < tin.getTinPoints().size(); ++i)
        {
            if (POINTSTATUS.Active == tin.getTinPointStatusForPoint(i))
            {
                lastActiveIndex = i;
                break;
            }
        }
        return lastActiveIndex;
    }
    
    private Double convertAdjustmentToProperUnits(Double specifiedValue, ITINGrid tin)
    {
        Double value = specifiedValue;
        // An empty string is taken as the TIN's Z units. On failure the method returns null,
        // and the caller then leaves the points missing.
        if(units != null && !units.isEmpty())
        {
            try
            {
                value = UnitUtil.convertUnits(specifiedValue, units, tin.getGridZUnits());
            }
            catch (UnitsConversionException ex)
            {
                value = null;
                MetCalculatorLoggerManager.getLogger(FillMissingData.class).log(Level.SEVERE, "Unable to convert units.", ex);
            }
        }
        return value;
    }

    /**
     * @return the fillValue
     */
    public double getDefaultFillValue()
    {
        return defaultValue;
    }

    /**
     * @param fillValue the fillValue to set
     */
    public void setDefaultFillValue(double fillValue)
    {
        this.defaultValue = fillValue;
    }
    
    /**
     * @return the units
     */
    public String getUnits()
    {
        return units;
    }

    /**
     * @param units the units to set
     */
    public void setUnits(String units)
    {
        this.units = units;
    }

    /**
     * @return the fillOption
     */
    public FillOptions getSelectedFillOption()
    {
        return selectedFillOption;
    }

    /**
     * @param fillOption the fillOption to set
     */
    public void setSelectedFillOption(FillOptions fillOption)
    {
        this.selectedFillOption = fillOption;
    }    

    @Override
    public String getName()
    {
        return "Fill Missing Data";
    }
}
