package hec.clientapp.server;

import hec.clientapp.client.ClientApp;
import hec.clientapp.client.WkspCallBack;
import hec.clientapp.model.ManagerProxy;
import hec.clientapp.rmi.csinterface.RmiApp;
import hec.clientapp.rmi.csinterface.RmiWkspCallBack;
import hec.map.MapIdentifier;

import java.lang.ref.WeakReference;
import java.rmi.RemoteException;
import java.rmi.server.Unreferenced;
import java.util.Date;

import javax.swing.SwingUtilities;

import mil.peldaren.usace.hec.rmi.csinterface.RmiFileCallBack;
import mil.peldaren.usace.hec.rmi.server.PortableRmiObject;

/**
 * implementation for the callmeback interface for communication from any
 * rmi server
 *
 */
public class RmiWkspCallBackImpl extends PortableRmiObject implements RmiWkspCallBack, Unreferenced {

  /**
   * Holds the callback only weakly, so this exported object does not keep the client's callback
   * alive. Once the callback is collected or removeCallbackInterface clears this field, every
   * notification becomes a no-op.
   */
  protected WeakReference _callMeBackRef;

  /**
   * creates a RmiWkspCallBackImpl
   * @param callMeBack implementation of the actual callback interface
   * @throws RemoteException RMI failed or was unavailable
   */
  public RmiWkspCallBackImpl(WkspCallBack callMeBack) throws RemoteException {
    _callMeBackRef = new WeakReference(callMeBack);
  }

  /**
   * Notifies the client of data change.
   * @throws java.rmi.RemoteException RMI failed or was unavailable
   */
  @Override
  public void dataChanged() throws RemoteException {
    // The callback may have been collected at any time, so it is fetched once into a local and
    // checked before use.
    WkspCallBack callMeBack = getCallBack();
    if (callMeBack == null) {
      return;
    }
    if (callMeBack != null) {
      callMeBack.dataChanged();
    }
  }

  /**
   * Notifies the client of a manager change.
   * @param type the type of manager in the workspace.
   * @param proxy which manager was changed.
   * @param model the model of the changed manager
   * @throws java.rmi.RemoteException RMI failed or was unavailable
   */
  @Override
  public void managerChanged(int type, ManagerProxy proxy, String model) throws RemoteException {
    WkspCallBack callMeBack = getCallBack();
    if (callMeBack == null) {
      return;
    }
    if (callMeBack != null) {
      callMeBack.managerChanged(type, proxy, model);
    }
  }

  /**
   * Notifies the client of a user change
   * @param user the user login
   * @param changeType the kind of change
   * @throws java.rmi.RemoteException RMI failed or was unavailable
   */
  @Override
  public void userChanged(String user, String changeType) throws RemoteException {
    WkspCallBack callMeBack = getCallBack();
    if (callMeBack == null) {
      return;
    }
    if (callMeBack != null) {
      callMeBack.userChanged(user, changeType);
    }
  }

  @Override
  public void mapAdded(MapIdentifier mapId) throws RemoteException {
    WkspCallBack callMeBack = getCallBack();
    if (callMeBack == null) {
      return;
    }
    if (callMeBack != null) {
      callMeBack.mapAdded(mapId);
    }

  }

  @Override
  public void mapRemoved(MapIdentifier mapId) throws RemoteException {
    WkspCallBack callMeBack = getCallBack();
    if (callMeBack == null) {
      return;
    }
    if (callMeBack != null) {
      callMeBack.mapRemoved(mapId);
    }

  }

  /**
   * called to allow the garbage collector to destroy us.
   * Clears the reference to the callback
   * @throws java.rmi.RemoteException RMI failed or was unavailable
   */
  public void removeCallbackInterface() throws RemoteException {
    // After this call getCallBack returns null for good, so later notifications are silently
    // dropped.
    _callMeBackRef = null;
  }

  /**
   * gets the hashcode of the object implementing the callback interface
   * @return int with hashcode value
   * @throws java.rmi.RemoteException RMI failed or was unavailable
   */
  public int getCBHashCode() throws RemoteException {
    // With the callback gone, this falls back to this object's own hash code, so the value changes
    // once the callback is collected.
    WkspCallBack callMeBack = getCallBack();
    if (callMeBack == null) {
      return hashCode();
    }
    return callMeBack.hashCode();
  }

  /**
   * returns true if this and the other callback map
   * to the same callback interface.
   * @param cb callback to compare against
   * @return true if this and the parameter map
   * to the same callback interface
   * @throws java.rmi.RemoteException RMI failed or was unavailable
   */
  public boolean equals(RmiFileCallBack cb) throws RemoteException {
    WkspCallBack callMeBack = getCallBack();
    if (callMeBack == null) {
      return false;
    }
    return cb.getCBHashCode() == callMeBack.hashCode();
  }

  /**
   * method implemented by class implementing Unreferenced interface.
   * Called if there are no other more references to this class in the server
   */
  @Override
  public void unreferenced() {
    // RMI calls this once no remote client holds a reference. The client then checks whether it
    // can still reach the server, and exits if it cannot.
    java.lang.System.out.println("unreferenced called:" + new Date());
    Runnable run = new Runnable() {
      @Override
      public void run() {
        // check the workspace, then try getting the status from the application server
        if (ClientApp.app().Workspace() == null) {
          System.out.println("unreferenced: No watershed. Exiting application");
          // Exit code 1 means there was no workspace, and exit code 2 below means the application
          // server did not answer.
          java.lang.System.exit(1);
        }

        RmiApp rmiApp = ClientApp.app().getAppServer();
        try {
          // This is a liveness probe only, and its result is ignored. Any exception is taken to
          // mean the server is down.
          rmiApp.getStatusString(0);
        } catch (Exception e) {

          java.lang.System.out.println("unreferenced: caught exception on getting status from Server " + e);
          java.lang.System.out.println("unreferenced: no Application Server. Shutting down");
          // postError runs before exit, so the user sees the message in GUI mode before the
          // process ends.
          ClientApp.app().postError("Application Server appears to be down.  Shutting down.", "Communications Error");
          java.lang.System.exit(2);
        }
      }
    };
    // In GUI mode the check runs on the Swing event thread, because it may show an error dialog.
    // In command-line mode it runs right away on the RMI thread.
    if (!ClientApp.app().isCommandLine()) {
      SwingUtilities.invokeLater(run);
    } else {
      run.run();
    }
  }

  /**
   * helper method used to get the class to the callback or null
   * @return callback
   */
  public WkspCallBack getCallBack() {
    if (_callMeBackRef == null) {
      return null;
    }
    return (WkspCallBack) _callMeBackRef.get();

  }
}
