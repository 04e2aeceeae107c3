/* Stand-in for the modeling library's ITSDataSet: a set of time series records found by name and parameter. */
package hec.model;

public interface ITSDataSet {
    TSRecord getTSRecord(String name, String paramName);

    TSRecord getTSRecord(String name, int varId);
}
