/* Stand-in for the shared library's StreamflowMeasurementRef, a reference to a streamflow measurement: the database data access interfaces of 007_db name it only as a type. */
package hec.data.streamflow;

public class StreamflowMeasurementRef {
}
