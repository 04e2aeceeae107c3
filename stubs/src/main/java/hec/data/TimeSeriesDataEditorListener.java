/* Stand-in for the shared library's TimeSeriesDataEditorListener: receives what a time series data editor asks to plot,
   tabulate, save, save as, delete or reload. */
package hec.data;

import java.util.List;
import java.util.Map;

public interface TimeSeriesDataEditorListener<T> {
    void plot(List objects);

    boolean save(T object);

    boolean saveAs(T object);

    void tabulate(List objects);

    /** Deletes the values of each data set within its time windows; returns how many data sets were changed. */
    int deleteValues(Map<T, TimeWindowMap> timeSeriesTimeWindowMap);

    /** The data read again over its (changed) time window; by default the data as it is. */
    default T reload(T object) {
        return object;
    }
}
