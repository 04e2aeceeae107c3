package hec.watershed.server;

import hec.clientapp.rmi.csinterface.RmiWorkspace;
import hec.io.DataStorage;

import java.rmi.RemoteException;

/**
 * Where the server keeps a watershed's study objects: a storage file per object class in the workspace's study
 * folder (study/&lt;class&gt;.dat).
 */
final class WatershedStorage {
    /**
     * Same folder name as Study.STUDY_DIR, which also holds the study lock file.
     */
    static final String STUDY_DIR = "study";

    private WatershedStorage() {
    }

    /** The storage of the class in the workspace, or null when the workspace's folder cannot be found. */
    static DataStorage open(RmiWorkspace workspace, String objClass) {
        if (workspace == null) {
            return null;
        }
        String path;
        try {
            path = workspace.getWorkspacePath();
        } catch (RemoteException e) {
            System.out.println("WatershedStorage: no workspace path " + e);
            return null;
        }
        if (path == null) {
            return null;
        }
        // The file takes the simple class name: "hec.watershed.model.Levee" gives
        // "study/Levee.dat". A name without a dot is used whole, since lastIndexOf gives -1.
        String name = objClass.substring(objClass.lastIndexOf('.') + 1);
        return new DataStorage(path + "/" + STUDY_DIR + "/" + name + ".dat");
    }
}
