/* Stand-in for the modeling library's TSLocation2: a model location handing out its time series data sets. */
package hec.model;

public interface TSLocation2 {
    ITSDataSet getITSDataSet(boolean input);
}
