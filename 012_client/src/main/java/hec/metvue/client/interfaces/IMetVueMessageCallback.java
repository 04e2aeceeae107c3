/*
 * Remote RMI callback that reports data-processing messages with a command id, timestamp and path.
 */
package hec.metvue.client.interfaces;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IMetVueMessageCallback extends Remote {
    void dataProcessingReportCallback (String commandId, String message, long timestamp, String rmiPath) throws RemoteException;
}
