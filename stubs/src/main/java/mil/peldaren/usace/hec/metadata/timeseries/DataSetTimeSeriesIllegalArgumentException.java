/* Stand-in for the data-set metadata library's DataSetTimeSeriesIllegalArgumentException: an argument a time series
   or its template cannot take. */
package mil.peldaren.usace.hec.metadata.timeseries;

public class DataSetTimeSeriesIllegalArgumentException extends DataSetTimeSeriesException {
    private static final long serialVersionUID = 1L;

    public DataSetTimeSeriesIllegalArgumentException(String message) {
        super(message);
    }
}
