/*
 * Wraps the application server's workspace object for the client. Almost every request goes
 * through call, which turns a RemoteException into a printed message and a default value instead
 * of an exception. The constructor registers a callback, and close removes and unexports it; the
 * callback events end in dataChanged, which refreshes the frame's current mode. The data list
 * container and the script manager are built on first use and then kept. Saving a manager that the
 * workspace does not yet know creates its file, writes it, adds it to the workspace and then saves
 * the workspace.
 */
package hec.clientapp.client;

import hec.appInterface.Workspace;
import hec.clientapp.model.DataListContainer;
import hec.clientapp.model.DefaultDataListContainer;
import hec.clientapp.model.Manager;
import hec.clientapp.model.ManagerProxy;
import hec.clientapp.model.ManagerProxyList;
import hec.clientapp.model.ManagerProxyListContainer;
import hec.clientapp.rmi.csinterface.RmiWorkspace;
import hec.clientapp.server.RmiWkspCallBackImpl;
import hec.io.Identifier;
import hec.map.MapIdentifier;
import hec.script.ScriptManager;

import java.io.File;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

import mil.peldaren.usace.hec.rmi.csinterface.DSSManager;
import mil.peldaren.usace.hec.rmi.server.RemoteWrapper;

import rma.util.RMAIO;

/**
 * The workspace (watershed) the client has open: the application server's workspace object, which runs in the
 * client, and the client's view of its data lists, managers, scripts and files.
 */
public class ClientWorkspace implements Workspace, WkspCallBack {
    /**
     * Every read and change goes through this object, whether it is a remote stub or a workspace
     * running in the client.
     */
    private final RmiWorkspace _wksp;
    /**
     * Passed to each server call that opens, changes, saves or closes something on this user's
     * behalf.
     */
    private final String _user;
    private DefaultDataListContainer _dataListContainer;
    private ScriptManager _scriptManager;
    /**
     * Stays null when creating the callback fails. It is set but unregistered when only
     * addCallBack fails.
     */
    private RmiWkspCallBackImpl _callBack;

    /**
     * A failed registration is only printed, so the workspace is still usable but gets no change
     * events.
     */
    public ClientWorkspace(RmiWorkspace wksp, String user) {
        _wksp = wksp;
        _user = user;
        try {
            _callBack = new RmiWkspCallBackImpl(this);
            _wksp.addCallBack(_callBack);
        } catch (RemoteException e) {
            System.out.println("ClientWorkspace: cannot register callback " + e);
        }
    }

    /** The workspace object itself. */
    public RmiWorkspace getData() {
        return _wksp;
    }

    public String getUser() {
        return _user;
    }

    /**
     * Only a RemoteException is turned into dflt, and any other exception reaches the caller. For
     * example, getUnitSystem gives 1 when the server cannot be reached.
     */
    private <T> T call(RemoteCall<T> c, T dflt) {
        try {
            return c.call();
        } catch (RemoteException e) {
            System.out.println("ClientWorkspace: " + e);
            return dflt;
        }
    }

    /**
     * Exists because the java.util.function interfaces cannot throw the checked RemoteException.
     */
    private interface RemoteCall<T> {
        T call() throws RemoteException;
    }

    public String getName() {
        return call(_wksp::getName, "");
    }

    @Override
    public String getTitleName() {
        return call(_wksp::getTitleName, "");
    }

    public String getDescription() {
        return call(_wksp::getDescription, "");
    }

    public void setDescription(String d) {
        // The void server call is wrapped in a lambda that returns null so that it fits call.
        call(() -> {
            _wksp.setDescription(_user, d);
            return null;
        }, null);
    }

    public String getWorkspacePath() {
        // Gives null when the call fails, and getScriptManager then makes no script manager.
        return call(_wksp::getWorkspacePath, null);
    }

    public int getUnitSystem() {
        // Falls back to 1, getGmtOffset to 0 and the time zone to the local default when the
        // server cannot be reached.
        return call(_wksp::getUnitSystem, 1);
    }

    public int getGmtOffset() {
        return call(_wksp::getGmtOffset, 0);
    }

    public TimeZone getWatershedTimeZone() {
        return call(_wksp::getTimeZone, TimeZone.getDefault());
    }

    public RmiWorkspace getChildWorkspace(String model) {
        return call(() -> _wksp.getChildWorkspace(model), null);
    }

    /** The client data lists of the workspace, made the first time they are asked for. */
    public synchronized DataListContainer getDataListContainer() {
        // The check is synchronized, so two threads asking at once build a single container. When
        // getDataList fails the field stays null, and the next caller tries again.
        if (_dataListContainer == null) {
            try {
                _dataListContainer = new DefaultDataListContainer(_wksp.getDataList());
                // The container is linked to the workspace only when the workspace also holds the
                // manager proxies itself.
                if (_wksp instanceof ManagerProxyListContainer) {
                    _dataListContainer.setContainer((ManagerProxyListContainer) _wksp);
                }
            } catch (RemoteException e) {
                System.out.println("getDataListContainer: " + e);
            }
        }
        return _dataListContainer;
    }

    /** The data list of the class in the model's workspace ("" for this one). */
    public hec.model.CommonDataList getCommonDataList(String objClass, String model) {
        DataListContainer c = getDataListContainer();
        // Null when the container could not be built.
        return c == null ? null : c.getCommonDataList(objClass, model);
    }

    /** The workspace's scripts, kept in its scripts folder. */
    public synchronized ScriptManager getScriptManager() {
        // The script manager is not built while the path is unknown, so a later call tries again.
        // getWorkspacePath makes a separate server call each time it is used here.
        if (_scriptManager == null && getWorkspacePath() != null) {
            _scriptManager = new hec.clientapp.script.ScriptManagerImpl(getWorkspacePath() + "/scripts", _user,
                    ClientApp.app().getAppStartDir());
        }
        return _scriptManager;
    }

    public DSSManager getDssFileManager() {
        RemoteWrapper w = call(_wksp::getDSSFileManager, null);
        // The server hands back a wrapper, and the DSS manager is the remote object inside it. The
        // result is null when the call failed.
        return w == null ? null : (DSSManager) w.getRemote();
    }

    // ------------------------------------------------------------------ files

    public Identifier openRemoteFileID(Identifier id) {
        return call(() -> _wksp.openFile(_user, id), null);
    }

    public Identifier newRemoteFileID(Identifier id) {
        return call(() -> _wksp.newFile(_user, id), null);
    }

    @Override
    public Identifier openFile(Identifier id, boolean useCache) {
        // useCache is not used. Every open goes to the server.
        return openRemoteFileID(id);
    }

    @Override
    public Identifier createFile(Identifier id) {
        return newRemoteFileID(id);
    }

    // ------------------------------------------------------------------ managers

    private List<ManagerProxy> proxies(String className) {
        // A null class name keeps every proxy. When getManagers fails, the result is an empty list
        // and not null.
        List<ManagerProxy> l = new ArrayList<>();
        ManagerProxyList all = call(_wksp::getManagers, null);
        for (int i = 0; all != null && i < all.size(); i++) {
            ManagerProxy p = all.elementAt(i);
            if (className == null || className.equals(p.getClassName())) {
                l.add(p);
            }
        }
        return l;
    }

    /** The identifiers of the workspace's managers of the class. */
    public Vector<Identifier> getManagerIDList(String className) {
        Vector<Identifier> v = new Vector<>();
        for (ManagerProxy p : proxies(className)) {
            v.add(p.getId());
        }
        return v;
    }

    public Vector<Identifier> getManagerIDList(String type, String className) {
        // The type argument is not used, so managers are chosen by class name alone.
        return getManagerIDList(className);
    }

    public List getManagerProxyList(String type, String className) {
        return proxies(className);
    }

    /** A new manager of the class, not yet in the workspace, named by an identifier with no path yet. */
    public Manager newManager(String className) {
        try {
            // Needs a no-argument constructor that reflection can call. Any reflection failure, or
            // a class that is not a Manager (a ClassCastException), gives null instead of an
            // exception.
            Manager m = (Manager) Class.forName(className).getDeclaredConstructor().newInstance();
            // The identifier has a class but no path, so saveManager refuses the manager until a
            // path is set.
            Identifier id = new Identifier();
            id.setClassName(className);
            m.setIdentifier(id);
            m.init();
            return m;
        } catch (ReflectiveOperationException | RuntimeException e) {
            System.out.println("newManager: cannot create " + className + " " + e);
            return null;
        }
    }

    public Manager openManager(Identifier id) {
        return call(() -> _wksp.getManager(_user, id), null);
    }

    public Manager openManager(String type, Identifier id) {
        return openManager(id);
    }

    /** The manager whose file has the name (a path relative to the workspace is allowed too). */
    public Manager openManager(String fileName) {
        for (ManagerProxy p : proxies(null)) {
            // Separators are turned to forward slashes, so fileName must use forward slashes. For
            // example, a proxy path "C:\\w\\sim\\S.sim" matches "sim/S.sim" or "S.sim". The first
            // match in proxy order wins.
            String path = p.getId() == null ? "" : p.getId().getPath().replace('\\', '/');
            if (path.equals(fileName) || path.endsWith("/" + fileName)) {
                return openManager(p.getId());
            }
        }
        return null;
    }

    public Manager openManager(String model, String fileName) {
        return openManager(fileName);
    }

    /** Writes the manager to its file, first adding it to the workspace when it is new. */
    public boolean saveManager(Manager m) {
        // A manager without an identifier or a path is not written at all.
        if (m == null || m.getIdentifier() == null) {
            return false;
        }
        Identifier id = m.getIdentifier();
        if (id.getPath() == null) {
            return false;
        }
        if (_wksp instanceof ManagerProxyListContainer) {
            ManagerProxyListContainer c = (ManagerProxyListContainer) _wksp;
            // Asking the server for the identifier decides the case. A manager the workspace
            // already has is only rewritten at the bottom.
            Manager known = openManager(id);
            if (known == null) {
                // When newFile gives no identifier, the file is opened instead. When both fail,
                // the save fails before anything is written.
                Identifier file = newRemoteFileID(new Identifier(id.getPath()));
                if (file == null) {
                    file = openRemoteFileID(new Identifier(id.getPath()));
                }
                if (file == null) {
                    return false;
                }
                // The identifier's name is kept when it has one. Otherwise the manager's own name
                // is used.
                file.setName(id.getName() == null ? m.getName() : id.getName());
                file.setDescription(m.getDescription());
                m.setIdentifier(file);
                if (!m.writeFile(file)) {
                    return false;
                }
                // The added manager's index and proxy list are copied into m, and m is placed on
                // its proxy, so later lookups through the workspace find this same object.
                Manager added = c.addManager(m.getClass().getName(), file, file.getName(), m.getDescription());
                if (added != null) {
                    m.setIndex(added.getIndex());
                    m.setProxyList(added.getProxyList());
                    ManagerProxy p = c.getManagerProxy("", m.getClass().getName(), added.getIndex());
                    if (p != null) {
                        p.setManager(m);
                    }
                }
                // The workspace file is saved so that it lists the new manager. The method returns
                // true even if that save reports a failure.
                saveWorkspace(false);
                return true;
            }
        }
        // Also reached when the workspace does not hold manager proxies, so new managers are then
        // only written to their file.
        return m.writeFile(id);
    }

    public boolean saveManager(String type, Manager m) {
        return saveManager(m);
    }

    /** Writes the manager to another file and adds that file to the workspace as a manager. */
    public boolean saveManagerAs(Manager m, Identifier id) {
        if (m == null || id == null) {
            return false;
        }
        if (id.getPath() == null) {
            // Without a path, the new file goes into the folder of the current file, named from
            // the new name with the current extension. For example, current "/w/sim/S.sim" and
            // name "T" give "/w/sim/" plus the converted "T" plus ".sim". In that case the manager
            // must already have an identifier with a path.
            id.setPath(new File(m.getIdentifier().getPath()).getParent() + "/"
                    + RMAIO.userNameToFileName(id.getName()) + extension(m.getIdentifier().getPath()));
        }
        String name = id.getName();
        m.setName(name);
        m.setIdentifier(new Identifier(id.getPath()));
        m.getIdentifier().setName(name);
        // The index is reset so the manager is not taken for the one it was copied from.
        // saveManager then adds it as a new manager and takes the index from the added one.
        m.setIndex(-1);
        return saveManager(m);
    }

    private static String extension(String path) {
        String n = new File(path).getName();
        // Only the last part of the path is looked at, so dots in folder names are ignored.
        // "S.sim" gives ".sim" and "README" gives "".
        return n.lastIndexOf('.') < 0 ? "" : n.substring(n.lastIndexOf('.'));
    }

    public boolean deleteManager(String type, Identifier id) {
        // A failed remote delete gives false, but the workspace is saved either way.
        boolean ok = call(() -> _wksp.deleteFile(_user, id), false);
        saveWorkspace(false);
        return ok;
    }

    public void unloadManager(String type, Identifier id) {
        // Only a workspace that holds the manager proxies can unload. For any other workspace this
        // does nothing.
        if (_wksp instanceof ManagerProxyListContainer) {
            ((ManagerProxyListContainer) _wksp).unloadManager(type, id);
        }
    }

    // ------------------------------------------------------------------ the workspace as a whole

    /** Saves the data lists and the workspace file; with all, every modified manager too. */
    public boolean saveWorkspace(boolean all) {
        // The results are combined with &=, which still runs every step after a failure, and the
        // method gives false if any step failed. Data lists are saved only when their container
        // has been built.
        boolean ok = true;
        if (_dataListContainer != null) {
            ok = _dataListContainer.saveAll(_user);
        }
        if (all) {
            for (ManagerProxy p : proxies(null)) {
                Manager m = p.getManager();
                if (m != null && m.isModified()) {
                    // With all, every modified manager is written to its own file before the
                    // workspace file is saved.
                    ok &= m.writeFile(m.getIdentifier());
                }
            }
        }
        ok &= call(() -> {
            _wksp.saveWorkspace(_user);
            return true;
        }, false);
        return ok;
    }

    /** Closes the workspace for this user. */
    public void close() {
        // The data lists are told first, while the workspace is still open on the server. The
        // instanceof test also skips a container that was never built.
        if (_dataListContainer instanceof DefaultDataListContainer) {
            _dataListContainer.workspaceClosing();
        }
        call(() -> {
            // The callback is removed before the workspace is closed, so no events arrive for a
            // closed workspace.
            _wksp.removeCallBack(_callBack);
            _wksp.closeWorkspace(_user);
            return null;
        }, null);
        // the callback is no longer wanted: taken off the network so that losing its last remote reference does not
        // read as losing the server
        try {
            mil.peldaren.usace.hec.rmi.server.PortableRmiObject.unexportObject(_callBack, true);
        } catch (java.rmi.NoSuchObjectException e) {
            // it was not exported
        }
    }

    // ------------------------------------------------------------------ WkspCallBack

    @Override
    public void dataChanged() {
        // Does nothing until a frame with a current mode exists. Every other callback event ends
        // here and refreshes the whole mode.
        if (ClientApp.frame() != null && ClientApp.frame().getCurrentMode() != null) {
            ClientApp.frame().getCurrentMode().updateWorkspace();
        }
    }

    @Override
    public void managerChanged(int type, ManagerProxy proxy, String model) {
        dataChanged();
    }

    @Override
    public void mapAdded(MapIdentifier mapId) {
        dataChanged();
    }

    @Override
    public void mapRemoved(MapIdentifier mapId) {
        dataChanged();
    }

    @Override
    public void userChanged(String user, String changeType) {
        if (ClientApp.frame() != null) {
            // The status line is the user, the kind of change and the watershed title, separated
            // by spaces. getTitleName makes one more server call.
            ClientApp.frame().printStatus(user + " " + changeType + " " + getTitleName());
        }
    }
}
