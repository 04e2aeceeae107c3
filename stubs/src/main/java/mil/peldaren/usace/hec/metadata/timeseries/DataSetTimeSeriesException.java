/* Stand-in for the data-set metadata library's DataSetTimeSeriesException: a time series that cannot be made or
   changed. */
package mil.peldaren.usace.hec.metadata.timeseries;

import mil.peldaren.usace.hec.metadata.DataSetException;

public class DataSetTimeSeriesException extends DataSetException {
    private static final long serialVersionUID = 1L;

    public DataSetTimeSeriesException(String message) {
        super(message);
    }
}
