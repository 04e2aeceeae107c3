/*
 * A TIN point backed by a DSS time-series point, whose z is derived from the output settings. On
 * the first getZ the series is fetched for the output date range, data type, span and units, and
 * its first value is cached. clone copies the wrapped point, position, status and tag but not the
 * cached z, so a copy reads its own series on first use.
 */
package hec.metvue.metinterp.spatial.tin;

import hec.metvue.metinterp.gages.DssTimeSeriesInterpPoint;
import hec.metvue.metinterp.settings.MetInterpSettings;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.temporaltransformation.RangeValueContainer;

public class DssTinPoint extends MetInterpTinPoint<DssTimeSeriesInterpPoint> {
    private final MetInterpSettings settings;
    /**
     * Null means not yet computed; the series is read only on the first getZ call and cached
     * afterwards. Spelled java.lang.Double because the inherited Point2D.Double hides the plain name.
     */
    private java.lang.Double zValue = null;

    public DssTinPoint(DssTimeSeriesInterpPoint metInterpPoint, MetInterpSettings settings){
        super(metInterpPoint, settings.getGridDefinitionSettings());
        this.settings = settings;
    }

    @Override
    public double getZ() {
        if(zValue == null){
            // The third argument is the whole output range's span in milliseconds; only the first
            // entry of the returned container is used.
            final RangeValueContainer aggregatedTimeSeries = getMetInterpPoint().getTimeSeries(
                    settings.getDateAndUnitSettings().getOutputDateRange(),
                    settings.getDateAndUnitSettings().getOutputDataType(),
                    settings.getDateAndUnitSettings().getOutputDateRange().getTimeSpanInMs(),
                    settings.getDateAndUnitSettings().getOutputZUnits());
            // A null or empty result caches NaN, so a missing series is not fetched again on later
            // calls.
            if(aggregatedTimeSeries == null || aggregatedTimeSeries.isEmpty()){
                zValue = java.lang.Double.NaN;
            }else{
                zValue = aggregatedTimeSeries.first().getValue();
            }
        }

        return zValue;
    }

    @Override
    public ITINPoint clone(){
        final DssTinPoint pnt = new DssTinPoint(new DssTimeSeriesInterpPoint(this.getMetInterpPoint()), settings);
        pnt.setLat(getLat());
        pnt.setLon(getLon());
        pnt.setPointStatus(getPointStatus());
        pnt.setTag(getTag());
        return pnt;
    }
}
