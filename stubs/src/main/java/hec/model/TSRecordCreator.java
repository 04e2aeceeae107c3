/* Stand-in for the modeling library's TSRecordCreator: makes the records of a time series data set. */
package hec.model;

public interface TSRecordCreator {
    TSRecord createTSRecord();
}
