/*
 * Wraps one StationSet as a data object, starting with an empty set.
 */
package hec.watershed.model;

import hec.event.LockEvent;
import hec.model.AbstractDataObject;
import hec.model.DataStruct;

public class StationSetDataObject extends AbstractDataObject {

    StationSet stationSet;

    public StationSetDataObject() {
        stationSet = new StationSet();
    }

    public void setStationSet(StationSet set) {
        stationSet = set;
    }

    public StationSet getStationSet() {
        return stationSet;
    }

    /**
     * Copies only the set reference, so both objects then share one StationSet. An argument of any
     * other type leaves this object unchanged.
     */
    @Override
    public void copyInto(DataStruct dsObj) {
        if (dsObj instanceof StationSetDataObject) {
            this.stationSet = ((StationSetDataObject)dsObj).stationSet;
        }
    }

    public void locked(LockEvent le) {
        
    }
    
}
