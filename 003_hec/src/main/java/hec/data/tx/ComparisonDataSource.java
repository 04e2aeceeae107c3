package hec.data.tx;

import hec.io.TimeSeriesContainer;

import java.util.List;

/**
 * A data source that is shown with other time series to compare against.
 */
public interface ComparisonDataSource {

    /**
     * The time series shown with this source for comparison.
     */
    List<TimeSeriesContainer> retrieveComparisonList();

    void setComparisonList(List<TimeSeriesContainer> list);
}
