package hec.watershed;

import hec.clientapp.rmi.csinterface.RmiDataList;

import java.rmi.RemoteException;

/**
 * The server's list of one kind of object of the studies of a watershed.
 */
public interface WatershedRmiDataList extends RmiDataList {
    /** The ids and names of the objects of the study. */
    Object[] getObjects(long studyId) throws RemoteException;
}
