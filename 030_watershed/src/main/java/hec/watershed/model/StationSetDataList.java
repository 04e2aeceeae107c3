/*
 * A data list for station sets that adds nothing of its own, passing the remote list, parent
 * container and object class straight to DefaultDataList.
 */
package hec.watershed.model;

import hec.clientapp.model.DataListContainer;
import hec.clientapp.rmi.csinterface.RmiDataList;

public class StationSetDataList extends DefaultDataList {

    public StationSetDataList(RmiDataList rd, DataListContainer parent, String objClass) {
        super(rd, parent, objClass);
    }
}
