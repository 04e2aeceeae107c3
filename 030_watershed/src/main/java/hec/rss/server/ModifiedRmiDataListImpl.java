package hec.rss.server;

import hec.clientapp.rmi.csinterface.RmiDataList;
import hec.clientapp.rmi.csinterface.RmiDataListContainer;
import hec.clientapp.rmi.csinterface.RmiWorkspace;
import hec.io.DataStorage;
import hec.watershed.server.AbstractRmiDataList;

import java.rmi.RemoteException;

/**
 * The server's list of the times each kind of data of a watershed was last changed (ModifiedTime objects by class
 * name), kept in the watershed's study folder.
 */
public class ModifiedRmiDataListImpl extends AbstractRmiDataList implements RmiDataList {
    private static final long serialVersionUID = 1L;
    /**
     * Transient, so it is not serialized; it is built again on first use.
     */
    private transient DataStorage _storage;

    public ModifiedRmiDataListImpl(RmiDataListContainer container, String objClass) throws RemoteException {
        super(container);
        setObjectClass(objClass);
    }

    /**
     * Synchronized so that two callers cannot each create a storage.
     */
    @Override
    protected synchronized DataStorage getDataStorage() {
        // Built once, on the first call that finds a workspace path. It stays null while the
        // workspace or its path is missing, and later calls try again.
        if (_storage == null) {
            RmiWorkspace w = getWorkspace();
            try {
                String path = w == null ? null : w.getWorkspacePath();
                if (path != null) {
                    _storage = new DataStorage(path + "/study/ModifiedTime.dat");
                }
            } catch (RemoteException e) {
                // The failure is only printed. Null is returned and the next call tries again.
                System.out.println("ModifiedRmiDataListImpl: no workspace path " + e);
            }
        }
        return _storage;
    }

    /** A change of a modified time is not itself recorded as a change. */
    @Override
    protected void updateModifiedTime() {
    }
}
