/* Stand-in for the RMI server's RmiFileManager interface (the remote file manager): opens, creates, lists, copies
   and deletes files on the server's machine, and keeps the users' read and write locks on them. */
package mil.peldaren.usace.hec.rmi.csinterface;

import hec.io.FileLock;
import hec.io.Identifier;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

import mil.peldaren.usace.hec.rmi.server.RemoteWrapper;

public interface RmiFileManager extends Remote {
    /** Lock types of a FileLock: release read, release write, read, write. */
    int RELEASE_READ = 1;
    int RELEASE_WRITE = 2;
    int READ_LOCK = 3;
    int WRITE_LOCK = 4;

    /** The identifier with its file attached, or null when no such file exists. */
    Identifier openFile(String user, Identifier id) throws RemoteException;

    /** Creates the file (and its folders); null when it already exists. */
    Identifier newFile(String user, Identifier id) throws RemoteException;

    boolean fileExists(String path) throws RemoteException;

    boolean deleteFile(String path) throws RemoteException;

    boolean copyFile(Identifier source, Identifier dest) throws RemoteException;

    boolean copyDirectory(Identifier source, Identifier dest, boolean recursive) throws RemoteException;

    /** The files in a folder whose names match the filter (wildcards, null for all). */
    Vector<Identifier> getRemoteFileIDList(String user, String directory, String filter) throws RemoteException;

    /** The files in a folder whose names match any of the filters (wildcards; none for all). */
    Vector<Identifier> getRemoteFileIDList(String user, String directory, Vector filters) throws RemoteException;

    /** The bytes of a file, its path taken relative to the server's home folder (CWMS_HOME) unless absolute;
        null when there is no such file. */
    byte[] readBytes(String path) throws RemoteException;

    boolean lockFile(Identifier id, FileLock lock) throws RemoteException;

    boolean unlockFile(Identifier id, FileLock lock) throws RemoteException;

    /** The users holding a lock on the file. */
    Vector getLockers(Identifier id) throws RemoteException;

    /** Registers a callback told "path|command|user" when the file's locks change. */
    void addFileCallBack(String path, RemoteWrapper callBack) throws RemoteException;

    void removeFileCallBack(String path, RemoteWrapper callBack) throws RemoteException;

    boolean isAlive() throws RemoteException;
}
