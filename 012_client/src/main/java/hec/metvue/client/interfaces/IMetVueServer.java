package hec.metvue.client.interfaces;

import hec.metvue.client.MapWindowDataStatus;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

import org.jdom2.Document;

/**
 * Remote interface to the server process. Every call may throw RemoteException, so callers must
 * handle a failed or lost connection.
 */
public interface IMetVueServer extends Remote  {
    final static int METVUERMIPORT = 9196;
    final static String METVUEAPP = "metvue.exe";
    /**
     * Evaluates to "IMetVueServer", so a rename of this interface changes the name it is bound
     * under.
     */
    final static String METVUESERVICENAME = IMetVueServer.class.getSimpleName();

    String executeCommand(String commandName) throws RemoteException;

    Document executeCommand(Document commandDoc) throws RemoteException;

    ImageIcon renderTinImage(String mapWindowName, String tinFilename) throws RemoteException;

    /**
     * Copies a file, replacing the destination if it exists. Failures are logged, not thrown.
     * @param source source file
     * @param dest destination to copy to
     * @throws RemoteException
     */
    static void copyFile(File source, File dest) throws RemoteException {
        try {
            // REPLACE_EXISTING overwrites the destination; without it an existing dest would raise
            // FileAlreadyExistsException.
            Files.copy(source.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // The message has no space after "file", so the source path runs straight on from the
            // word.
            Logger.getLogger(IMetVueServer.class.getName()).log(Level.SEVERE, "Failed to copy file" +
                    source.getAbsolutePath() + " to " + dest.getAbsolutePath(), e);
        }
    }

    /**
     * Both callbacks are Remote objects, so the server calls back into the client over RMI.
     */
    void setMessageCallback(IMetVueMessageCallback client) throws RemoteException;
    void setMapWindowChangedCallback(MetVueMapWindowChanged client) throws RemoteException;


    /**
     * look up the data status of a map window
     * @param sessionName name of session
     * @param mapWindowName name of map window
     * @param getConfig
     * @return MapWindowDataStatus
     * @throws RemoteException
     */
    MapWindowDataStatus getMapWindowDataStatus(String sessionName, String mapWindowName, boolean getConfig) throws RemoteException;

}
