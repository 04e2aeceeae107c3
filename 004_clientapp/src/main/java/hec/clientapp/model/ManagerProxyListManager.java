package hec.clientapp.model;

import hec.clientapp.client.HecClientFrame;
import hec.clientapp.rmi.csinterface.RmiWorkspace;
import hec.io.Identifier;

import java.rmi.RemoteException;
import java.util.Hashtable;

import mil.peldaren.usace.hec.rmi.csinterface.RmiProgress;
import mil.peldaren.usace.hec.rmi.server.RemoteWrapper;

import rma.swing.ProgressIndicator;

/**
 * A manager that holds other managers (by class, in proxy lists) and reports its work to a user interface: a
 * progress indicator, the client frame, or a remote progress object.
 */
public abstract class ManagerProxyListManager extends Manager {
    private static final long serialVersionUID = 1L;
    /** The proxy lists of the managers held, by manager class name. */
    protected Hashtable<String, ManagerProxyList> _managerGroup = new Hashtable<>();
    /**
     * Only one of the two is in use: each setUserInterface clears the other.
     */
    protected transient Object _userInterface;
    protected transient RemoteWrapper _uiWrapper;

    public ManagerProxyListManager() {
    }

    public ManagerProxyListManager(String name) {
        super(name);
    }

    /** The list of the held managers of the class, made when there is none yet. */
    public ManagerProxyList getManagerProxyList(String className) {
        ManagerProxyList l = _managerGroup.get(className);
        if (l == null) {
            // The container is transient, so it is set again on every call, along with each
            // proxy's list link. Lists restored from a serialized map would otherwise have
            // neither.
            l = new ManagerProxyList(className, getContainer());
            _managerGroup.put(className, l);
        }
        l.setContainer(getContainer());
        for (int i = 0; i < l.size(); i++) {
            l.elementAt(i).setProxyList(l);
        }
        return l;
    }

    /** Reports to a local progress indicator or the client frame. */
    public void setUserInterface(Object ui) {
        _userInterface = ui;
        _uiWrapper = null;
    }

    /** Reports to a (possibly remote) progress object. */
    public void setUserInterface(RemoteWrapper wrapper) {
        _uiWrapper = wrapper;
        _userInterface = null;
    }

    protected RmiProgress remoteProgress() {
        // A wrapper that does not hold an RmiProgress counts as no remote display.
        if (_uiWrapper != null && _uiWrapper.getRemote() instanceof RmiProgress) {
            return (RmiProgress) _uiWrapper.getRemote();
        }
        return null;
    }

    @Override
    public void printMessage(String msg) {
        // Only the remote display gets a trailing newline. If it cannot be reached, the message
        // goes to the local display instead.
        RmiProgress p = remoteProgress();
        if (p != null) {
            try {
                p.printMessage(msg + "\n");
                return;
            } catch (RemoteException e) {
                // the progress object is gone: fall through to the local display
            }
        }
        if (_userInterface instanceof ProgressIndicator) {
            ((ProgressIndicator) _userInterface).printMessage(msg);
        } else {
            super.printMessage(msg);
        }
    }

    public void printStatus(String msg) {
        RmiProgress p = remoteProgress();
        if (p != null) {
            try {
                p.printStatus(msg);
                return;
            } catch (RemoteException e) {
                // fall through
            }
        }
        // Without a client frame, a status goes out as a plain message on the console, even when a
        // progress indicator is set.
        if (_userInterface instanceof HecClientFrame) {
            ((HecClientFrame) _userInterface).printStatus(msg);
        } else {
            super.printMessage(msg);
        }
    }

    @Override
    public void printErrorMessage(String msg) {
        RmiProgress p = remoteProgress();
        if (p != null) {
            try {
                p.printErrorMessage(msg);
                return;
            } catch (RemoteException e) {
                // fall through
            }
        }
        // Locally, errors and warnings always go to the console, never to a progress indicator.
        super.printErrorMessage(msg);
    }

    @Override
    public void printWarningMessage(String msg) {
        RmiProgress p = remoteProgress();
        if (p != null) {
            try {
                p.printWarningMessage(msg);
                return;
            } catch (RemoteException e) {
                // fall through
            }
        }
        super.printWarningMessage(msg);
    }

    /** The workspace of the named model, through the container. */
    public RmiWorkspace getChildWorkspace(String model) {
        ManagerProxyListContainer c = getContainer();
        return c == null ? null : c.getChildWorkspace(model);
    }

    /** Saves the held managers that changed. */
    @Override
    public boolean saveChildManagers() {
        boolean ok = true;
        // Only loaded and modified managers are written; unloaded ones are skipped. One failed
        // write makes the result false, but the loop goes on.
        for (ManagerProxyList l : _managerGroup.values()) {
            for (int i = 0; i < l.size(); i++) {
                Manager m = l.elementAt(i).getManager();
                if (m != null && m.isModified()) {
                    ok &= m.writeFile(m.getIdentifier());
                }
            }
        }
        return ok;
    }

    /** Saves this manager and the held ones; with all, the workspace's other managers too. */
    public void saveWorkspace(boolean all) {
        // The held managers are written before this one.
        saveChildManagers();
        if (isModified()) {
            writeFile(getIdentifier());
        }
        ManagerProxyListContainer c = getContainer();
        // Saving everything only happens when the container is an RmiWorkspace.
        if (all && c instanceof RmiWorkspace) {
            try {
                ((RmiWorkspace) c).saveWorkspace(hec.lang.UserId.getUserId());
            } catch (RemoteException e) {
                printErrorMessage("saveWorkspace: " + e);
            }
        }
    }

    /** Adds a held manager of the class kept in the file; returns its proxy. */
    protected ManagerProxy addChildManager(String className, Identifier id, int index) {
        ManagerProxy p = new ManagerProxy(className, id, index);
        getManagerProxyList(className).add(p);
        // The holder is marked modified, because its list of held managers changed.
        setModified(true);
        return p;
    }
}
