package hec.clientapp.client;

import hec.client.LoginDlg;
import hec.clientapp.rmi.csinterface.RmiApp;

import java.util.Vector;

import mil.peldaren.usace.hec.rmi.csinterface.Naming;

import rma.swing.RmaFrame;

/**
 * RMI connected client. To connect to a RMI server, a username and password
 * has to be entered through the login dialog.
 */
public class HECclient extends RmaFrame {
    RmiApp _server = null;
    LoginDlg _loginDlg = null;
    String _uid = null;
    Vector _groups = null;
    int _rmiPort = 8089;
    protected boolean _standalone = true;
    Vector _classList = null;
    /**
     * Constructor.
     */
    public HECclient() {
        //
        // Save for possible local instances.
        //
        _classList = new Vector();
    }
    /**
     * Get a reference to the remote object.
     */
    public RmiApp getParentRMIObj() {
        // Always returns null; callers must handle the absence of a remote object.
        return(null);
    }
    /**
     * Set the user identifier for the remote server connection.
     */
    public void setuid(String uid) {
        _uid = uid;
        System.out.println("UID:"+_uid);
    }
    /**
     * Return the user id for this login.
     */
    public String getuid() {
        return(_uid);
    }
    /**
     * Set the groups for this login.
     */
    public void setGroups(Vector groups) {
        _groups = groups;
    }
    /**
     * Return true if local, else remote.
     */
    public boolean getStandalone() {
        return(_standalone);
    }
    /**
     * Set if possible to be independant of server.
     */
    public void setStandalone(boolean b) {
        _standalone = b;
    }

    /**
     * Connect to the server.
     *
     * Gets a reference to the server interface object. This is the object
     * which lives on the server and is connected to through rmi.
     */
    protected void connectToServer() {
        // Without a login dialog there is nowhere to report status, so no connection is attempted
        // and _server stays as it was.
        if (_loginDlg == null)
            return;
        _loginDlg.setStatus("Connecting to authentication server...");
        _loginDlg.setWait(true);
        //
        // Look up the server object and cast the result to the
        // RmiApp interface.
        //
        try {
            // The lookup URL is fixed at port 8089 with no host; it does not read _rmiPort, so
            // changing that field has no effect on which server is contacted.
            String stringURL = new String("//:8089/RmiAppImpl");
            _server = (RmiApp)Naming.lookup(stringURL);
        } catch (Exception e) {
            // On failure _server is left unchanged and the wait state is cleared before returning
            // so the dialog is usable for another attempt.
            _loginDlg.setStatus("Cannot connect to server... Please try again.");
            System.out.println("Login dialog accessing rmi server: "+e.toString());
            _loginDlg.setWait(false);
            return;
        }
        _loginDlg.setWait(false);
        _loginDlg.setStatus("Connected.");
   }

    /**
     * Turn off the login dialog.
     */
    protected void disposeLoginDlg() {
        if (_loginDlg != null)
            _loginDlg.dispose();
    }

    /**
     * Add a class to the list stored in local memory.
     */
    public void addLocalClass(Class obj) {
        // No duplicate check, so the same class can be stored more than once.
        _classList.addElement(obj);
    }

    /**
     * Search the list to see if this class and all of the code is
     * available locally.
     */
    public Class getLocalClass(String name) {
        Class cls = null;
        for (int i=0; i<_classList.size(); i++) {
            cls = (Class)_classList.elementAt(i);
            // Matches on the fully qualified class name, exact and case-sensitive. If the same
            // name was added twice, the first one added wins.
            if (cls.getName().compareTo(name) == 0)
                return(cls);
        }
        return(null);
    }

    /**
     * Is this class available locally?
     */
    public boolean isLocal(String name) {
        Class cls = null;
        for (int i=0; i<_classList.size(); i++) {
            cls = (Class)_classList.elementAt(i);
            if (cls.getName().compareTo(name) == 0)
                return(true);
        }
        return(false);
    }

    /**
     * Remove a local class to make room.
     */
    public boolean removeLocalClass(String name) {
        Class cls = null;
        for (int i=0; i<_classList.size(); i++) {
            cls = (Class)_classList.elementAt(i);
            if (cls.getName().compareTo(name) == 0) {
                // Only the first match is removed; duplicates added through addLocalClass stay in
                // the list.
                _classList.removeElementAt(i);
                return(true);
            }
        }
        return(false);
    }
}
