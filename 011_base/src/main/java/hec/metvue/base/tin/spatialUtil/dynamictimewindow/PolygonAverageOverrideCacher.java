/*
 * Variant of the polygon-average cacher whose write merges new basin averages with those already
 * cached and stores them as override data. It then resets, so the next TIN repeats setup.
 */
package hec.metvue.base.tin.spatialUtil.dynamictimewindow;

import hec.metvue.util.geometry.PolygonTinHyetographContainer;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.temporaltransformation.RangeValueContainer;
import hec.metvue.util.util.DateRange;

import java.util.List;
import java.util.Map;

public class PolygonAverageOverrideCacher extends PolygonAverageCacher
{
    public PolygonAverageOverrideCacher(ICommonWorkspaceSettings settings)
    {
        super(settings);
    }

    @Override
    public void write()
    {
        String targetUnits = "";
        // Empty target units mean the provider manager has no current grid.
        if (getSettings().getTinProviderManager().getTinGrid() != null)
        {
            targetUnits = getSettings().getTinProviderManager().getTinGrid().getGridZUnits();
        }

        //pull the averages computed directly from the grid.
        Map<String, PolygonTinHyetographContainer> hyetographMap = getHyetographMap(getHyetographCreator());
        if (!hyetographMap.isEmpty())
        {
            // The first hyetograph's units stand for all of them when reading back the cached
            // series.
            String unitsFromTin = hyetographMap.values().iterator().next().getZUnits();
            //fill in values missing from the new averages with the cached ones in the tin's units.
            TimeSeriesCache rawTimeSeriesCache = new TimeSeriesCache(getSettings().getDescriptiveName().filePathFriendlyString(),
                                                                        getSettings().getMapProjectionCoordinateConverter(), unitsFromTin);
            hyetographMap.forEach((key, pthc) ->
                                  {
                                      RangeValueContainer rawRvc = rawTimeSeriesCache.getHyetograph(key);
                                      // Cached values are added only where the new hyetograph
                                      // lacks them, so the newly computed values are kept.
                                      rawRvc.forEach(pthc::addValueIfNonExistant);
                                  });
            TimeSeriesCache timeSeriesCache = new TimeSeriesCache(getSettings().getDescriptiveName().filePathFriendlyString(),
                                                                        getSettings().getMapProjectionCoordinateConverter(), targetUnits);
            timeSeriesCache.setWriteOverride(true);
            timeSeriesCache.writeCache(hyetographMap, getDataType(), getOriginalUnits(), targetUnits);
            // Reset happens only after a non-empty write; with no hyetographs the accumulated
            // state is kept.
            resetCache();
        }
    }

    public void clearOverrideFile(List<DateRange> dateRanges)
    {
        // Removes the workspace's override data as a whole.
        TimeSeriesCache.clearOverrideData(getSettings().getDescriptiveName().filePathFriendlyString());
    }
}
