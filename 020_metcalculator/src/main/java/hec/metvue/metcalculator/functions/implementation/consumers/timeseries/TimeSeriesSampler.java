/*
 * A TIN consumer that, once it has received TINs, returns the accumulated time series for a named
 * location.
 */
package hec.metvue.metcalculator.functions.implementation.consumers.timeseries;

import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.util.temporaltransformation.RangeValueContainer;

/**
 * For producing time series data
 *
 */
public interface TimeSeriesSampler extends TinConsumer {
	RangeValueContainer getTimeSeries(String timeSeriesName);
}
