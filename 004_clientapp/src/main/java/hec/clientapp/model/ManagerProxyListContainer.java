package hec.clientapp.model;

import hec.clientapp.rmi.csinterface.RmiWorkspace;
import hec.io.Identifier;

import java.rmi.RemoteException;

import mil.peldaren.usace.hec.rmi.csinterface.RmiFileManager;
import mil.peldaren.usace.hec.rmi.server.RemoteWrapper;

/**
 * What holds the proxy lists of managers: a workspace, which also reaches the workspaces of its models.
 */
public interface ManagerProxyListContainer {
    /** The manager of the class and index in the model's workspace ("" or "main" for this one), loaded. */
    Manager openManager(String model, String className, int index);

    /**
     * Uses the same model naming as openManager.
     */
    ManagerProxy getManagerProxy(String model, String className, int index);

    /** Drops the loaded manager of the file. */
    void unloadManager(String model, Identifier id);

    /** Adds a manager of the class kept in the file; returns it loaded. */
    Manager addManager(String className, Identifier id, String name, String description);

    RmiWorkspace getChildWorkspace(String model);

    String getWorkspacePath();

    /**
     * Remote. Manager turns a failure here into a null file manager.
     */
    RmiFileManager getFileManager() throws RemoteException;

    /**
     * Remote. Manager keeps the result once it has been fetched.
     */
    RemoteWrapper getDSSFileManager() throws RemoteException;
}
