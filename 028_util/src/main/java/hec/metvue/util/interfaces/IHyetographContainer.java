package hec.metvue.util.interfaces;

import hec.data.DataSetException;
import hec.heclib.dss.DssDataType;
import hec.io.TimeSeriesContainer;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.primitives.RangeValue;
import hec.metvue.util.temporaltransformation.RangeValueContainer;

import java.util.Date;
import java.util.TimeZone;

/**
 * The intent of this interface is to represent the output from a temporal transformation.
 * It has a tree set which is built up slowly and iteratively added while it is in the process
 * of intersecting output grid cells on the tins temporal axis.  Additional functionality is provided
 * for if it has been overlapped such as currentTinIndex and previous values may also be provided;
 */
public interface IHyetographContainer extends IPolygonTinOverlapContainer
{

    /**
     * The result of the overall amount of one location overlapping onto an output cell
     *
     * @param rangeValue the rangeValue to add to the set describing intersected area and date range
     */
    void addValue(RangeValue rangeValue);

    /**
     * Takes the iStreamContainers values which come in an arbitrary duration (unkown) and converts them
     * to the desired output duration. Then it explodes back out to represent the desired time period
     * so it will be apparent in the output.
     *
     * @param desiredDuration desired duration in ms to explode the inputs into
     * @throws Exception
     */
    void convertTreeSetToSpecifiedDuration(long desiredDuration) throws Exception;

    /**
     * Returns an instantaneous or summed hyetography for a time frame of an iStream container.
     * This method will be used by any code needing to represent the hyetograph data.
     *
     * @param startDate       start date of output
     * @param curveEndDate    end date of output
     * @param desiredDuration desired time step in ms
     * @param showAsIncrement will it return values to match what was shown in tracking or will it sum the entries?
     * @param gridArea        the area of the grid cell which is generally static for all entries in a tracking group.
     *                        It is included in the method signature to mitigate the requirement for an additional nested
     *                        loop because the area data is needed to determine volume.
     * @return output hyetographData
     * @throws Exception
     */
    double[] getCurve(Date startDate, Date curveEndDate, long desiredDuration, boolean showAsIncrement, double gridArea)  throws Exception;

    /**
     * Kind of curve this container produces.
     */
    DssDataObject.CurveType getCurveType();

    /**
     * @param curveEndDate    end date
     * @param desiredDuration interval in ms
     * @return start date for time series container relative to curve end time
     */
    Date getCurveEndDate(Date curveEndDate, long desiredDuration);

    /**
     * @param firstAvailableDataStamp first available date stamp in tsc
     * @param numberOfSeconds         numberOfSeconds available beyond first date stamp
     * @param showStartDateAsZero     indicator to base the start date relative to curve height
     * @return start date for time series container
     */
    Date getCurveStartDate(long firstAvailableDataStamp, long numberOfSeconds, boolean showStartDateAsZero);

    /**
     * The range values accumulated by addValue.
     */
    RangeValueContainer getValues();

    void removeValue(RangeValue rangeValue);

    /**
     * Rounds stored results to the given number of decimal places.
     */
    void roundResults(int decimalPlace);

    /**
     *
     * @param dssDataType Note that this is also set from @getCurve
     */
    void setOutputDataType(DssDataType dssDataType);

    DssDataType getOutputDataType();

    /**
     * Fills the series over the time window at the given duration, using the data type and time
     * zone for values and times.
     */
    void fillOutTimeSeriesContainerWithData(TimeSeriesContainer tsc, Long timeWindowStart, Long timeWindowEnd, long duration, DssDataType dssDataType, TimeZone timeZone) throws IllegalArgumentException, DataSetException;

    /**
     * Adds the value only when an equal one is not already held.
     */
    void addValueIfNonExistant(RangeValue rangeValue);
}
