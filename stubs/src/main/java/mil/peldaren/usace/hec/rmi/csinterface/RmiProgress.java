/* Stand-in for the RMI library's RmiProgress: the client object a server reports a long call's progress to. */
package mil.peldaren.usace.hec.rmi.csinterface;

import hec.lang.HtmlAttributes;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RmiProgress extends Remote {
    void setProgress(int progress) throws RemoteException;

    void printMessage(String s) throws RemoteException;

    void printLogMessage(String s) throws RemoteException;

    void setProgressFactor(int i) throws RemoteException;

    void setNumberTasks(int numberTasks) throws RemoteException;

    void setTaskNumber(int taskNumber) throws RemoteException;

    void printStatus(String s) throws RemoteException;

    void printErrorMessage(String message) throws RemoteException;

    void printWarningMessage(String message) throws RemoteException;

    void runComplete(Object obj) throws RemoteException;

    void setLineAttributes(HtmlAttributes a) throws RemoteException;

    void printTableRow(boolean isHeader, String s) throws RemoteException;

    void printSeparator() throws RemoteException;

    void setComputeCanceledCallback(RMIComputeCanceledCallback callback) throws RemoteException;

    void setCanceledComputeFinished(boolean success) throws RemoteException;
}
