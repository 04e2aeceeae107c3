/*
 * Server-side list of a watershed's studies. Its storage is opened lazily from the workspace and
 * the object class given to the constructor.
 */
package hec.watershed.server;

import hec.clientapp.rmi.csinterface.RmiDataListContainer;
import hec.io.DataStorage;

import java.rmi.RemoteException;

/**
 * The server's list of a watershed's studies, kept in the watershed's study folder.
 */
public class StudyRmiDataList extends AbstractRmiDataList {
    private static final long serialVersionUID = 1L;
    private transient DataStorage _storage;

    public StudyRmiDataList(RmiDataListContainer container, String objClass) throws RemoteException {
        super(container);
        setObjectClass(objClass);
    }

    @Override
    protected synchronized DataStorage getDataStorage() {
        // Opens the storage on the first call and then reuses it; synchronized so that concurrent
        // callers do not both open it. A null result means the next call tries again.
        if (_storage == null) {
            _storage = WatershedStorage.open(getWorkspace(), getObjectClass());
        }
        return _storage;
    }
}
