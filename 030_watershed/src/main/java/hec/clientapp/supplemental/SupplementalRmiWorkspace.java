package hec.clientapp.supplemental;

import hec.clientapp.rmi.csinterface.RmiWorkspace;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * The supplemental workspace of a watershed: the order the models of an application run in.
 */
public interface SupplementalRmiWorkspace extends RmiWorkspace {
    /** The models of the application type, in the order they run (ProgramOrderItems). */
    Vector getOrderedModels(String appType) throws RemoteException;

    /**
     * Stores the run order of the application type's models, in the form getOrderedModels returns
     * them.
     */
    void setOrderedModels(String appType, Vector order) throws RemoteException;
}
