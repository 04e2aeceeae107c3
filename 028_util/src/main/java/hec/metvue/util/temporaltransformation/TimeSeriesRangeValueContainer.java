/*
 * Converts a DSS time series into range values in which each stored time is the end of its period.
 * The start is set back by one interval of the series, except for INST-VAL, where start and end
 * coincide. INST-CUM values become differences from the previous value.
 */
package hec.metvue.util.temporaltransformation;

import hec.heclib.dss.DssDataType;
import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;
import hec.metvue.util.primitives.RangeValue;

import java.util.Date;

public class TimeSeriesRangeValueContainer extends RangeValueContainer {
    /**
     * Conversion function for users wishing to change DSS data into
     * RangeValueContainers.
     * @param tsc 
     */
    public TimeSeriesRangeValueContainer(TimeSeriesContainer tsc) { 
        DssDataType type = getTypeFromString(tsc.type);
        if(DssDataType.INVAL.equals(type)){
            throw new IllegalArgumentException("Data Type: " + tsc.type + " not supported.");
        }
        HecTime hectime = new HecTime();
        hectime.setTimeGranularityInSeconds(tsc.getTimeGranularitySeconds());
        long interval = (tsc.getTimeIntervalSeconds() * 1000L); // interval in milliseconds for EOP data values
        for(int i = 0; i < tsc.times.length; i++) {
            
            hectime.set(tsc.times[i]);
            // The raw offset is in milliseconds; dividing by 1000 and then 60 gives the minutes
            // offset HecTime expects.
            long eopTime = hectime.getTimeInMillis(tsc.timeZoneRawOffset/1000/60); 
            long bopTime;
            if(DssDataType.INST_VAL.equals(type)) {
                bopTime = eopTime;
            } else {
                bopTime = eopTime - interval;
            }
            double value = tsc.values[i];
            // The first INST-CUM value has no predecessor, so it is kept as stored rather than
            // differenced.
            if(DssDataType.INST_CUM.equals(type) && i>0){
                value -= tsc.values[i-1];
                if(value < 0.0) {
                    // difference should not be less than zero -- set to zero.
                    value = 0.0;
                }
            } 
            this.add(new RangeValue(value, new Date(bopTime), new Date(eopTime)));
        }
    }
    
    /**
     * Left empty, so values of differing spans are added without the duration check.
     */
    @Override
    public void checkDurationAgainstExisting(RangeValue rv) throws IllegalArgumentException {
    }
    
    /**
     * Walks the set in sort order, so this is linear in size; it returns null when the index is
     * negative or past the end.
     */
    public RangeValue getRangeValueForIndex(int index) {
        int counter = 0;
        for(RangeValue rv : this) {
            if(index == counter) {
                return rv;
            }
            counter++;
        }
        return null;
    }
}
