/*
 * Holds a workspace's state on the server: its file identifier and folder, the users, the map
 * identifiers, the manager proxies, and the child workspaces opened per model type. Manager
 * proxies are kept both in one list and in a per-class index, and every add and remove goes
 * through both. Relative paths are resolved against the workspace folder and then forwarded to the
 * remote file manager unwrapped from _fmWrapper. Remote failures are printed and returned as null
 * or false. The data-list container and the child workspaces are created on first request. Fields
 * left out of serialization are rebuilt in readObject when the workspace arrives by value.
 */
package hec.clientapp.server;

import hec.clientapp.model.Manager;
import hec.clientapp.model.ManagerProxy;
import hec.clientapp.model.ManagerProxyList;
import hec.clientapp.model.ManagerProxyListContainer;
import hec.clientapp.rmi.csinterface.RmiApp;
import hec.clientapp.rmi.csinterface.RmiDataList;
import hec.clientapp.rmi.csinterface.RmiDataListContainer;
import hec.clientapp.rmi.csinterface.RmiWkspCallBack;
import hec.clientapp.rmi.csinterface.RmiWorkspace;
import hec.io.Identifier;
import hec.lang.UserId;
import hec.map.MapIdentifier;
import hec.map.WorldRect;
import hec.map.transform.CoordinateInfo;
import hec.model.AltItem;
import hec.model.CommonDataList;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

import mil.peldaren.usace.hec.rmi.csinterface.RmiFileManager;
import mil.peldaren.usace.hec.rmi.server.PortableRmiObject;
import mil.peldaren.usace.hec.rmi.server.RemoteWrapper;

import rma.util.RMAIO;

/**
 * A workspace (watershed) on the application server: its file, folder, users, maps, managers (by proxy) and data
 * lists. When it is not networked it travels to the client by value and runs there, reaching the server's file
 * manager through its wrapper.
 */
public abstract class RmiWorkspaceImpl extends PortableRmiObject implements RmiWorkspace, ManagerProxyListContainer {
    private static final long serialVersionUID = 1L;
    /** The folder of a workspace's maps, {0} being the workspace folder. */
    public static final MessageFormat MAPS_DIR_TEMPLATE = new MessageFormat("{0}/maps");
    /** The classes of the child (model) workspaces, by workspace type; plug-ins add theirs. */
    public static final Hashtable<String, String> _childWorkspaceClasses = new Hashtable<>();

    /**
     * The workspace file's identifier. setIdentifier may replace it with the one the file manager
     * opens; readers accept null.
     */
    protected Identifier identifier;
    /**
     * setWorkspacePath stores this with '/' separators, which makeAbsolutePath and getRelativePath
     * depend on when joining and prefix-matching. While it is null, paths pass through those
     * methods unchanged.
     */
    protected String _WorkspacePath;
    protected String _workspaceExt = "wksp";
    protected String _typeOfWorkspace = "";
    /**
     * Unwrapped by getFileManager on every file operation and handed as-is to each child
     * workspace.
     */
    protected RemoteWrapper _fmWrapper;
    protected RmiApp _rmiApp;
    /**
     * Copied to child workspaces. Together with getNetworked, it decides whether the data-list
     * container is networked.
     */
    protected boolean _local = true;
    protected String _error = "";
    /**
     * Negative infinity on every side stands for extents that have not been set yet.
     */
    protected WorldRect _extents = new WorldRect(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY,
            Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);
    protected CoordinateInfo _coordinateSystem;
    protected boolean _growToExtents = true;
    protected String _iconQualityInformation;
    /**
     * Holds a copy of the list given to setManagerOrder, or null when that list was null.
     */
    protected Vector _managerOrderList;
    protected Vector<MapIdentifier> _mapIdentifiers = new Vector<>();
    /**
     * The primary proxy list. addProxy, removeManager and setManagers keep _proxyLists in step
     * with it.
     */
    protected Vector<ManagerProxy> _managerProxys = new Vector<>();
    /**
     * A cache of opened child workspaces keyed by model type. It arrives empty after
     * deserialization, so children are reopened on demand.
     */
    protected transient Hashtable<String, RmiWorkspace> _childWorkspaceTable = new Hashtable<>();
    /**
     * The first entry is reported as the lock holder by getLockedBy. addUser keeps the entries
     * distinct.
     */
    protected Vector<String> _listOfUsers = new Vector<>();
    /**
     * Map callbacks that throw RemoteException are removed from here during notification.
     */
    protected transient Vector<RmiWkspCallBack> _callBackObjects = new Vector<>();
    /**
     * Set only on children, by getChildWorkspace. A non-null parent stops createDataListContainer
     * from making the default data lists.
     */
    protected RmiWorkspace _parentWorkspace;
    /** The data lists stay where they are made: a workspace sent to a client makes its own there. */
    protected transient RmiDataListContainerImpl _dataListContainer;
    /**
     * Proxies grouped by class name, each list created on first use by proxyList.
     */
    private transient Hashtable<String, ManagerProxyList> _proxyLists = new Hashtable<>();
    /**
     * Keyed by the absolute manager path, so relative and absolute identifiers of the same file
     * share one entry.
     */
    private final Hashtable<String, Long> _managerModifiedTimes = new Hashtable<>();

    public RmiWorkspaceImpl() throws RemoteException {
    }

    /**
     * The port is kept by the superclass, and getChildWorkspace reuses it to construct children.
     */
    public RmiWorkspaceImpl(int port) throws RemoteException {
        super(port);
    }

    /** A workspace that travelled by value sets up again what stayed behind. */
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Restores the serialized fields first, including _managerProxys, which the rebuild below
        // depends on.
        in.defaultReadObject();
        // Transient fields come back null, so each one is recreated before any method uses it.
        // _dataListContainer stays null until createDataListContainer is called.
        _childWorkspaceTable = new Hashtable<>();
        _callBackObjects = new Vector<>();
        _proxyLists = new Hashtable<>();
        // The per-class index was not serialized, so it is rebuilt from the restored proxy list.
        for (ManagerProxy p : _managerProxys) {
            proxyList(p.getClassName()).add(p);
        }
    }

    // ------------------------------------------------------------------ set up by the application server

    public abstract boolean load();

    public abstract void setUnitSystem(int unitSystem);

    public abstract void setGmtOffset(int gmtOffset);

    @Override
    public abstract int getNextManagerIndex();

    @Override
    public abstract int getUnitSystem();

    @Override
    public abstract int getGmtOffset();

    public abstract void createDefaultDataLists();

    /**
     * Called by createDataListContainer only for a workspace without a parent.
     */
    public abstract void createDefaultDataLists(RmiDataListContainer container);

    public abstract Vector getManagerProxyList(String model, String className);

    public void setRmiApp(RmiApp app) {
        _rmiApp = app;
    }

    public void setFileManager(RemoteWrapper fm) {
        _fmWrapper = fm;
    }

    public boolean getLocal() {
        return _local;
    }

    public void setLocal(boolean b) {
        _local = b;
    }

    public String getWorkspaceExt() {
        return _workspaceExt;
    }

    public void setWorkspaceExt(String ext) {
        _workspaceExt = ext;
    }

    public void setWorkspacePath(String path) {
        // Backslashes become '/', so a path such as dir\sub is stored as dir/sub.
        _WorkspacePath = path == null ? null : path.replace('\\', '/');
    }

    public void createSharedDir() {
        // Creates the shared subfolder and any missing parents; nothing happens when it already
        // exists.
        new File(_WorkspacePath, "shared").mkdirs();
    }

    public void createMapDir() {
        // The template puts the workspace folder in place of {0}, giving <workspace folder>/maps.
        new File(MAPS_DIR_TEMPLATE.format(new Object[] {_WorkspacePath})).mkdirs();
    }

    /** Makes the container of this workspace's data lists. */
    @Override
    public RmiDataListContainer createDataListContainer() throws RemoteException {
        // Built once. Later calls return the same container.
        if (_dataListContainer == null) {
            _dataListContainer = new RmiDataListContainerImpl(this);
            // Networked only when the workspace is networked and not running locally.
            _dataListContainer.setNetworked(getNetworked() && !_local);
            // Only a top-level workspace gets the default data lists.
            if (_parentWorkspace == null) {
                createDefaultDataLists(_dataListContainer);
            }
        }
        return _dataListContainer;
    }

    public RmiDataListContainer getDataListContainer() {
        try {
            return createDataListContainer();
        } catch (RemoteException e) {
            // A remote failure while creating the container is reported as null.
            return null;
        }
    }

    @Override
    public RmiDataListContainer getDataList() throws RemoteException {
        return createDataListContainer();
    }

    /** Makes a data list of each class not in the container yet. */
    public void createDefaultDataLists(RmiDataListContainer container, String[] classes) {
        // Containers of other types are left untouched.
        if (!(container instanceof RmiDataListContainerImpl)) {
            return;
        }
        RmiDataListContainerImpl c = (RmiDataListContainerImpl) container;
        for (String cls : classes) {
            // Classes that already have a list are skipped, so repeated calls add only the missing
            // ones.
            if (c.getCommonDataList(cls) == null) {
                RmiDataList rdl = RmiDataListFactory.getDataList(container, cls);
                // The factory can return null for a class; that class is then skipped.
                if (rdl != null) {
                    c.addDataList(rdl);
                }
            }
        }
    }

    /** The data list of the class in the model's workspace ("" or this one's name for this one). */
    public CommonDataList getCommonDataList(String className, String model) {
        // Null, an empty string, this workspace's name or "main" in any case all mean this
        // workspace. The container is not created here, so the result is null until it exists.
        if (model == null || model.isEmpty() || model.equals(getName()) || model.equalsIgnoreCase("main")) {
            return _dataListContainer == null ? null : _dataListContainer.getCommonDataList(className);
        }
        // Any other model is looked up in the child workspace, which is opened if needed and then
        // asked for its own list by passing "".
        RmiWorkspace child = getChildWorkspace(model);
        if (child instanceof RmiWorkspaceImpl) {
            return ((RmiWorkspaceImpl) child).getCommonDataList(className, "");
        }
        return null;
    }

    // ------------------------------------------------------------------ helpers for the configuration file

    protected void lineWrite(BufferedWriter out, String line) throws IOException {
        out.write(line);
        out.newLine();
    }

    /** Writes prefix + the path, relative to the workspace folder when it lies in it. */
    protected void writePath(BufferedWriter out, String path, String prefix) throws IOException {
        // For example, with workspace folder /w, the path /w/maps/a is written as maps/a, and a
        // path outside the folder is written unchanged.
        lineWrite(out, prefix + getRelativePath(path));
    }

    /** Reads a MapBegin block, up to MapEnd, into a map identifier of this workspace. */
    protected void readMap(BufferedReader in) throws IOException {
        // Reads key=value lines until MapEnd or the end of the stream and ignores unknown keys.
        // The identifier is added to the maps either way.
        MapIdentifier id = new MapIdentifier();
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.equals("MapEnd")) {
                break;
            }
            String type = RMAIO.getType(line, "=");
            String param = RMAIO.getParam(line, "=");
            switch (type) {
            case "Name":
                id.setName(param);
                break;
            case "Description":
                id.setDescription(param);
                break;
            case "Path":
                // A relative map path is resolved against the workspace folder.
                id.setPath(makeAbsolutePath(param));
                break;
            case "Shown":
                id.setMapShown(Boolean.parseBoolean(param));
                break;
            case "Class":
                id.setClassName(param);
                break;
            case "MaxScaleValue":
                id.setMaximumScale(RMAIO.parseDouble(param, 0));
                break;
            case "MinScaleValue":
                id.setMinimumScale(RMAIO.parseDouble(param, 0));
                break;
            case "ModifiedTime":
                id.setModifiedTime(RMAIO.parseLong(param));
                break;
            default:
                break;
            }
        }
        _mapIdentifiers.add(id);
    }

    /** Reads a ManagerProxyBegin block into a proxy of this workspace. */
    protected void readManagerProxy(BufferedReader in) throws IOException {
        ManagerProxy p = ManagerProxy.read(in, _WorkspacePath);
        // A null result from ManagerProxy.read adds nothing.
        if (p != null) {
            addProxy(p);
        }
    }

    /**
     * Every new proxy goes through here so the list and the per-class index stay in step.
     */
    private void addProxy(ManagerProxy p) {
        _managerProxys.add(p);
        proxyList(p.getClassName()).add(p);
    }

    private ManagerProxyList proxyList(String className) {
        ManagerProxyList l = _proxyLists.get(className);
        if (l == null) {
            l = new ManagerProxyList(className, this);
            _proxyLists.put(className, l);
        }
        return l;
    }

    /** Closes the workspace's data: data lists save and stop, managers unload. */
    protected void closeWorkspace() {
        // Data lists are closed before the managers unload. A remote failure here is printed and
        // the managers still unload.
        if (_dataListContainer != null) {
            try {
                _dataListContainer.workspaceClosing();
            } catch (RemoteException e) {
                System.out.println("closeWorkspace: " + e);
            }
        }
        for (ManagerProxy p : _managerProxys) {
            p.unloadManager();
        }
    }

    /** Copies a sub folder of this workspace into the same sub folder of another. */
    protected boolean saveWkspDir(String subDir, String newDirectory, RmiFileManager fm) {
        File src = new File(_WorkspacePath, subDir);
        // A subfolder that does not exist counts as copied.
        if (!src.isDirectory()) {
            return true;
        }
        try {
            return fm.copyDirectory(new Identifier(src.getPath()), new Identifier(newDirectory + "/" + subDir), true);
        } catch (RemoteException e) {
            System.out.println("saveWkspDir: " + e);
            return false;
        }
    }

    // ------------------------------------------------------------------ ManagerProxyListContainer

    private static boolean isThis(String model) {
        // Unlike getCommonDataList, this workspace's own name does not count here.
        return model == null || model.isEmpty() || model.equalsIgnoreCase("main");
    }

    @Override
    public Manager openManager(String model, String className, int index) {
        ManagerProxy p = getManagerProxy(model, className, index);
        return p == null ? null : p.loadManager();
    }

    @Override
    public ManagerProxy getManagerProxy(String model, String className, int index) {
        // Another model's proxy is looked up in its child workspace, passing "" so the child
        // searches its own proxies.
        if (!isThis(model)) {
            RmiWorkspace child = getChildWorkspace(model);
            return child instanceof RmiWorkspaceImpl ? ((RmiWorkspaceImpl) child).getManagerProxy("", className, index) : null;
        }
        // The first proxy matching both the index and the class name is returned.
        for (ManagerProxy p : _managerProxys) {
            if (p.getIndex() == index && p.getClassName().equals(className)) {
                return p;
            }
        }
        return null;
    }

    private ManagerProxy findProxy(Identifier id) {
        if (id == null || id.getPath() == null) {
            return null;
        }
        // Both sides are compared as absolute paths with '/' separators. For example, with
        // workspace /w, the identifier hms/a matches a proxy whose path is /w/hms/a, or the same
        // path written with backslashes.
        String path = makeAbsolutePath(id.getPath()).replace('\\', '/');
        for (ManagerProxy p : _managerProxys) {
            // Proxies without an identifier are skipped.
            if (p.getId() != null && p.getId().getPath().replace('\\', '/').equals(path)) {
                return p;
            }
        }
        return null;
    }

    @Override
    public void unloadManager(String model, Identifier id) {
        ManagerProxy p = findProxy(id);
        if (p != null) {
            p.unloadManager();
        }
    }

    @Override
    public Manager addManager(String className, Identifier id, String name, String description) {
        // The new proxy takes its index from getNextManagerIndex and is loaded at once. No
        // callbacks are sent on this path.
        ManagerProxy p = new ManagerProxy(className, id, getNextManagerIndex());
        p.setName(name);
        p.setDescription(description);
        addProxy(p);
        return p.loadManager();
    }

    // ------------------------------------------------------------------ RmiWorkspace

    @Override
    public Identifier getIdentifier() {
        return identifier;
    }

    @Override
    public void setIdentifier(String username, Identifier newId) {
        identifier = newId;
        // An identifier that has a path but no File yet is opened through the file manager for the
        // user. If opening fails, the unopened identifier stays.
        if (identifier != null && identifier.getPath() != null && identifier.getFile() == null) {
            try {
                RmiFileManager fm = getFileManager();
                Identifier opened = fm == null ? null : fm.openFile(username, identifier);
                if (opened != null) {
                    identifier = opened;
                }
            } catch (RemoteException e) {
                System.out.println("setIdentifier: " + e);
            }
        }
    }

    @Override
    public String getLockedBy() {
        // The first user added holds the lock. UNLOCKED is returned when no user is listed.
        return _listOfUsers.isEmpty() ? UNLOCKED : _listOfUsers.firstElement();
    }

    @Override
    public RmiFileManager getFileManager() throws RemoteException {
        return _fmWrapper == null ? null : (RmiFileManager) _fmWrapper.getRemote();
    }

    @Override
    public String[] list(String type) {
        List<String> names = new ArrayList<>();
        for (ManagerProxy p : _managerProxys) {
            // A null or empty type lists every proxy's name. Names are not made distinct.
            if (type == null || type.isEmpty() || p.getClassName().equals(type)) {
                names.add(p.getName());
            }
        }
        return names.toArray(new String[0]);
    }

    @Override
    public String[] list(String type, String fileId) {
        List<String> names = new ArrayList<>();
        for (String n : list(type)) {
            // A null fileId keeps every name; otherwise only names equal to it are kept.
            if (fileId == null || n.equals(fileId)) {
                names.add(n);
            }
        }
        return names.toArray(new String[0]);
    }

    @Override
    public Identifier openFile(String userName, Identifier fileId) {
        try {
            RmiFileManager fm = getFileManager();
            // absolute() rewrites the caller's identifier path in place before it is sent.
            return fm == null ? null : fm.openFile(userName, absolute(fileId));
        } catch (RemoteException e) {
            System.out.println("openFile: " + e);
            return null;
        }
    }

    @Override
    public Identifier newFile(String userName, Identifier fileId) {
        try {
            RmiFileManager fm = getFileManager();
            return fm == null ? null : fm.newFile(userName, absolute(fileId));
        } catch (RemoteException e) {
            System.out.println("newFile: " + e);
            return null;
        }
    }

    @Override
    @Deprecated
    public Identifier openFile(String userName, String path) {
        return openFile(userName, new Identifier(path));
    }

    /**
     * Changes the given identifier in place and returns the same object.
     */
    private Identifier absolute(Identifier id) {
        if (id != null && id.getPath() != null) {
            id.setPath(makeAbsolutePath(id.getPath()));
        }
        return id;
    }

    @Override
    public boolean copyFile(String userName, Identifier sourceId, Identifier destId) {
        try {
            RmiFileManager fm = getFileManager();
            return fm != null && fm.copyFile(absolute(sourceId), absolute(destId));
        } catch (RemoteException e) {
            System.out.println("copyFile: " + e);
            return false;
        }
    }

    @Override
    public Vector getRemoteFileIDList(String type, String filter, String userName) {
        try {
            RmiFileManager fm = getFileManager();
            // The type argument is treated as a folder and made absolute before listing.
            return fm == null ? null : fm.getRemoteFileIDList(userName, makeAbsolutePath(type), filter);
        } catch (RemoteException e) {
            System.out.println("getRemoteFileIDList: " + e);
            return null;
        }
    }

    @Override
    public void changeName(String filterType, String newFileName) {
        // Renames both the file identifier and this object's own name.
        if (identifier != null) {
            identifier.setName(newFileName);
        }
        setName(newFileName);
    }

    @Override
    public String getDescription() {
        return identifier == null ? "" : identifier.getDescription();
    }

    @Override
    public void setDescription(String user, String description) {
        if (identifier != null) {
            identifier.setDescription(description);
        }
    }

    @Override
    public boolean addUser(String user) {
        // Null is refused. An existing user is accepted again without being added twice.
        if (user == null) {
            return false;
        }
        if (!_listOfUsers.contains(user)) {
            _listOfUsers.add(user);
        }
        return true;
    }

    @Override
    public void removeUser(String user) throws RemoteException {
        _listOfUsers.remove(user);
    }

    @Override
    public Vector getUsers() {
        // A copy, so callers cannot change the user list through it.
        return new Vector<>(_listOfUsers);
    }

    @Override
    public String getWorkspacePath() {
        return _WorkspacePath;
    }

    @Override
    public String getWorkspaceType() {
        return _typeOfWorkspace;
    }

    @Override
    public String getError() {
        return _error;
    }

    @Override
    public void setError(String source, String msg) {
        // Null is stored as "", so getError never returns null.
        _error = msg == null ? "" : msg;
    }

    /** The workspace of the model, opened (by its registered class) the first time. */
    @Override
    public RmiWorkspace getChildWorkspace(String type) {
        // No child exists for this workspace's own type (null, empty or "main").
        if (type == null || isThis(type)) {
            return null;
        }
        // Children are opened once and then served from the cache.
        RmiWorkspace w = _childWorkspaceTable.get(type);
        if (w == null) {
            String cls = _childWorkspaceClasses.get(type);
            // Types without a registered class in _childWorkspaceClasses yield null.
            if (cls == null) {
                return null;
            }
            try {
                // The class is built through its (int) constructor with this workspace's port.
                Object o = Class.forName(cls).getConstructor(int.class).newInstance(port);
                // An object of another type is neither cached nor returned.
                if (o instanceof RmiWorkspaceImpl) {
                    RmiWorkspaceImpl c = (RmiWorkspaceImpl) o;
                    c._parentWorkspace = this;
                    c._typeOfWorkspace = type;
                    c.setFileManager(_fmWrapper);
                    c.setRmiApp(_rmiApp);
                    c.setLocal(_local);
                    // For a workspace folder /w and type x, the child lives in /w/x and its file
                    // is /w/x/x.wksp with the default extension.
                    c.setWorkspacePath(_WorkspacePath + "/" + type);
                    new File(c._WorkspacePath).mkdirs();
                    c.identifier = new Identifier(c._WorkspacePath + "/" + type + "." + c._workspaceExt);
                    c.identifier.setName(type);
                    // A child whose file does not exist yet starts empty instead of being loaded.
                    if (new File(c.identifier.getPath()).isFile()) {
                        c.load();
                    }
                    // Because the parent is already set, the child's container gets no default
                    // data lists.
                    c.createDataListContainer();
                    w = c;
                    // Cached only after a full setup. A failure is printed and returns null, so
                    // the next call tries again.
                    _childWorkspaceTable.put(type, w);
                }
            } catch (ReflectiveOperationException | RuntimeException | RemoteException e) {
                System.out.println("getChildWorkspace: cannot open " + type + " workspace " + e);
            }
        }
        return w;
    }

    @Override
    public Manager getManager(String username, Identifier id) {
        ManagerProxy p = findProxy(id);
        return p == null ? null : p.loadManager();
    }

    @Override
    public void addManager(String username, ManagerProxy man) {
        // A proxy whose path is already present is ignored and sends no callback.
        if (man != null && findProxy(man.getId()) == null) {
            addProxy(man);
            invokeCallBacks(MANAGER_ADDED, man);
        }
    }

    @Override
    public boolean removeManager(String username, Identifier id) {
        ManagerProxy p = findProxy(id);
        if (p == null) {
            return false;
        }
        removeManager(username, p);
        return true;
    }

    @Override
    public void removeManager(String username, ManagerProxy man) {
        // The stored proxy is found by path, so passing a copy, such as one from getManagers,
        // removes the stored one.
        ManagerProxy p = man == null ? null : findProxy(man.getId());
        if (p != null) {
            _managerProxys.remove(p);
            proxyList(p.getClassName()).remove(p);
            invokeCallBacks(MANAGER_REMOVED, p);
        }
    }

    protected void invokeCallBacks(int type, ManagerProxy proxy) {
        // Only HecRmiWorkspaceImpl workspaces send manager callbacks; other workspaces send none.
        if (this instanceof HecRmiWorkspaceImpl) {
            ((HecRmiWorkspaceImpl) this).invokeManagerCallBack(type, proxy, "");
        }
    }

    @Override
    public ManagerProxyList getManagers() {
        // Copies of each proxy in a list with no class name, so callers cannot change the stored
        // proxies.
        ManagerProxyList l = new ManagerProxyList(null, this);
        for (ManagerProxy p : _managerProxys) {
            l.add(new ManagerProxy(p));
        }
        return l;
    }

    @Override
    public void setManagers(String source, ManagerProxyList man) {
        // Replaces both the list and the index. A null list leaves no managers.
        _managerProxys.clear();
        _proxyLists.clear();
        for (int i = 0; man != null && i < man.size(); i++) {
            addProxy(man.elementAt(i));
        }
    }

    @Override
    public WorldRect getExtents() {
        return _extents;
    }

    @Override
    public CoordinateInfo getCoordSys() {
        return _coordinateSystem;
    }

    @Override
    public boolean getGrowToExtents() {
        return _growToExtents;
    }

    @Override
    public String getIconQualityInformation() {
        return _iconQualityInformation;
    }

    @Override
    public void setIconQualityInformation(String s) {
        _iconQualityInformation = s;
    }

    @Override
    public boolean setExtents(String source, WorldRect rect) {
        _extents = rect;
        return true;
    }

    @Override
    public boolean setCoordSys(String source, CoordinateInfo coordInfo) {
        _coordinateSystem = coordInfo;
        return true;
    }

    @Override
    public boolean setGrowToExtents(String source, boolean value) {
        _growToExtents = value;
        return true;
    }

    @Override
    public boolean addMap(String source, MapIdentifier id) {
        // Null identifiers and ones equal to a map already listed are refused.
        if (id == null || _mapIdentifiers.contains(id)) {
            return false;
        }
        _mapIdentifiers.add(id);
        // The loop runs over a copy so failing callbacks can be removed during notification. A
        // removed callback gets no further map notices.
        for (RmiWkspCallBack cb : new ArrayList<>(_callBackObjects)) {
            try {
                cb.mapAdded(id);
            } catch (RemoteException e) {
                _callBackObjects.remove(cb);
            }
        }
        return true;
    }

    @Override
    public boolean removeMap(String source, MapIdentifier id) {
        // Notifies only when the map was actually present.
        if (!_mapIdentifiers.remove(id)) {
            return false;
        }
        for (RmiWkspCallBack cb : new ArrayList<>(_callBackObjects)) {
            try {
                cb.mapRemoved(id);
            } catch (RemoteException e) {
                _callBackObjects.remove(cb);
            }
        }
        return true;
    }

    @Override
    public Vector getMaps() {
        return new Vector<>(_mapIdentifiers);
    }

    @Override
    public boolean setMaps(String username, Vector maps) {
        // Clears the maps first, then casts each element to MapIdentifier.
        _mapIdentifiers.clear();
        if (maps != null) {
            for (Object o : maps) {
                _mapIdentifiers.add((MapIdentifier) o);
            }
        }
        return true;
    }

    @Override
    public void addCallBack(RmiWkspCallBack callback) {
        // Null and repeated callbacks are ignored.
        if (callback != null && !_callBackObjects.contains(callback)) {
            _callBackObjects.add(callback);
        }
    }

    @Override
    public boolean isFullPath(String path) {
        return path != null && new File(path).isAbsolute();
    }

    @Override
    public String makeAbsolutePath(String input) {
        // For example, /w and maps/a give /w/maps/a. Absolute input, null input, or no workspace
        // folder leaves the input unchanged.
        if (input == null || _WorkspacePath == null || isFullPath(input)) {
            return input;
        }
        return _WorkspacePath + "/" + input;
    }

    @Override
    public String getRelativePath(String path) {
        if (path == null || _WorkspacePath == null) {
            return path;
        }
        String p = path.replace('\\', '/');
        // The prefix must end at a '/'. With /w, the path /w/a gives a, while /w2/a stays /w2/a.
        return p.startsWith(_WorkspacePath + "/") ? p.substring(_WorkspacePath.length() + 1) : p;
    }

    @Override
    public String getTitleName() {
        return identifier == null ? getName() : identifier.getName();
    }

    @Override
    public String getParentTitleName() throws RemoteException {
        // Asks the parent remotely. Top-level workspaces return null.
        return _parentWorkspace == null ? null : _parentWorkspace.getTitleName();
    }

    /** The DSS pathnames the workspace's models read as input; none are listed by this workspace. */
    @Override
    public Vector getModelInputPathnames(String today) {
        return new Vector();
    }

    @Override
    public String lnSeparator() {
        return System.lineSeparator();
    }

    @Override
    public boolean checkUser(String user) {
        return _listOfUsers.contains(user);
    }

    /** Deletes the manager's file and drops the manager. */
    @Override
    public boolean deleteFile(String username, Identifier id) {
        // The proxy is found before the file is deleted. It is dropped even when the delete fails,
        // and the result reports only the delete.
        ManagerProxy p = findProxy(id);
        boolean ok;
        try {
            RmiFileManager fm = getFileManager();
            ok = fm != null && fm.deleteFile(makeAbsolutePath(id.getPath()));
        } catch (RemoteException e) {
            ok = false;
        }
        if (p != null) {
            removeManager(username, p);
        }
        return ok;
    }

    @Override
    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    @Override
    public boolean setManagersModifiedTime(String username, Identifier id, long modified) {
        if (id == null) {
            return false;
        }
        _managerModifiedTimes.put(makeAbsolutePath(id.getPath()), modified);
        return true;
    }

    @Override
    public long getManagersModifiedTime(Identifier id) {
        Long t = id == null ? null : _managerModifiedTimes.get(makeAbsolutePath(id.getPath()));
        // Paths with no recorded time report Long.MIN_VALUE, which is earlier than any recorded
        // time.
        return t == null ? Long.MIN_VALUE : t;
    }

    @Override
    public String getProperty(String key) {
        return System.getProperty(key);
    }

    @Override
    public TimeZone getTimeZone() {
        int offset = getGmtOffset();
        // The offset in hours becomes milliseconds, so -6 gives -21600000. The first zone with
        // that raw offset is used, or GMT when none has it.
        String[] ids = TimeZone.getAvailableIDs(offset * 3600000);
        return ids.length > 0 ? TimeZone.getTimeZone(ids[0]) : TimeZone.getTimeZone("GMT");
    }

    @Override
    public Vector getOpenChildWorkspaces() {
        // A copy of the children opened so far.
        return new Vector<>(_childWorkspaceTable.values());
    }

    @Override
    public boolean setManagerOrder(String userId, List in) {
        _managerOrderList = in == null ? null : new Vector(in);
        return true;
    }

    @Override
    public List getManagerOrder() {
        return _managerOrderList;
    }

    @Override
    public RmiWorkspace openWorkspace(Identifier id, String user) {
        // The identifier's name is used as the child type, so opening and creating a workspace
        // both return the cached or newly built child.
        return id == null ? null : getChildWorkspace(id.getName());
    }

    @Override
    public RmiWorkspace newWorkspace(Identifier id, String user) {
        return openWorkspace(id, user);
    }

    @Override
    public boolean renameManager(String username, String type, String newType, int index, Identifier id) {
        // Finds this workspace's proxy by its class and index, then gives it the name in newType.
        // A loaded manager is renamed too.
        ManagerProxy p = getManagerProxy("", type, index);
        if (p == null || newType == null) {
            return false;
        }
        p.setName(newType);
        if (p.getManager() != null) {
            p.getManager().setName(newType);
        }
        return true;
    }

    @Override
    public String getWorkspaceFile() {
        return identifier == null ? null : identifier.getPath();
    }

    @Override
    public void addWorkspaceMapping(String user, String workspaceName) {
        // Drops the cached child of that name, so the next getChildWorkspace call builds it again.
        _childWorkspaceTable.remove(workspaceName);
    }
}
