package hec.watershed.server;

import hec.clientapp.rmi.csinterface.RmiDataListContainer;
import hec.io.DataStorage;
import hec.model.DataObject;
import hec.watershed.model.StationSetDataObject;

import java.rmi.RemoteException;

/**
 * The server's list of a watershed's station sets (each held in a StationSetDataObject), kept in the watershed's
 * study folder; a watershed always has one station set.
 */
public class StationSetRmiDataListImpl extends AbstractRmiDataList {
    private static final long serialVersionUID = 1L;
    private transient DataStorage _storage;

    public StationSetRmiDataListImpl(RmiDataListContainer container, String objClass) throws RemoteException {
        super(container);
        setObjectClass(objClass);
    }

    @Override
    protected synchronized DataStorage getDataStorage() {
        // Opened lazily under the instance lock. When open returns null, the next call tries
        // again.
        if (_storage == null) {
            _storage = WatershedStorage.open(getWorkspace(), getObjectClass());
            // An empty storage gets a default set named "Stations", so an opened list always holds
            // at least one station set.
            if (_storage != null && _storage.getObjectList(getObjectClass()).length == 0) {
                StationSetDataObject o = new StationSetDataObject();
                o.setName("Stations");
                _storage.addNewObject(o);
            }
        }
        return _storage;
    }

    /** A new station set object (the list's class names the station set, not its data object). */
    @Override
    public DataObject newDataObject(String name, String description) {
        // Always a StationSetDataObject, whatever class name the list was given.
        StationSetDataObject o = new StationSetDataObject();
        o.setDataList(this);
        o.setName(name);
        o.setDescription(description);
        return o;
    }
}
