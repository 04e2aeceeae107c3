/* Stand-in for the modeling library's TSLocation: a model location holding input and output time series. */
package hec.model;

public interface TSLocation {
    ITSDataSet getTSDataSet(boolean input);
}
