/*
 * Names the two gage kinds; control-file entry names must match one exactly.
 */
package hec.metvue.metinterp.gages;

public enum MetInterpPointType {
	AggregateValueGage,
	DssTimeSeriesGage;
}
