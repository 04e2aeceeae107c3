package hec.clientapp.model;

import hec.io.AsciiSerializable;
import hec.io.FileLock;
import hec.io.Identifier;
import hec.lang.NamedType;
import hec.lang.UserId;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.rmi.RemoteException;

import mil.peldaren.usace.hec.rmi.csinterface.RmiFileManager;
import mil.peldaren.usace.hec.rmi.io.HecFileFactory;
import mil.peldaren.usace.hec.rmi.server.RemoteWrapper;

/**
 * A data set of a workspace kept in its own file (a simulation, an alternative, a stream alignment...). Its proxy
 * list (the workspace's list of managers of its class) loads it, hands it its file identifier and index, and gives
 * it the workspace's file and DSS managers.
 */
public abstract class Manager extends NamedType implements Serializable, AsciiSerializable {
    private static final long serialVersionUID = 1L;

    /**
     * Transient, so a deserialized manager comes back without its identifier, proxy list and DSS
     * wrapper; its proxy list sets them again when it loads the manager.
     */
    protected transient Identifier _identifier;
    protected transient ManagerProxyList _proxyList;
    protected transient RemoteWrapper _dssFileManagerWrapper;
    /**
     * Long.MIN_VALUE sorts before any real time, so a manager that was never stamped always counts
     * as older.
     */
    protected long _lastModifiedTime = Long.MIN_VALUE;
    /**
     * -1 until the proxy list gives the manager its index.
     */
    private transient int _index = -1;
    private transient boolean _readOnly;
    private transient boolean _reloadOk = true;

    public Manager() {
    }

    public Manager(String name) {
        super(name);
    }

    /** Sets up a newly created or loaded manager. */
    public abstract void init();

    public Identifier getIdentifier() {
        return _identifier;
    }

    public void setIdentifier(Identifier id) {
        _identifier = id;
    }

    /** Points this manager at the file of the path. */
    public void setPath(String path) {
        // The identifier is made first, so the factory is never handed null.
        if (_identifier == null) {
            _identifier = new Identifier();
        }
        new HecFileFactory(path, _identifier);
    }

    public int getIndex() {
        return _index;
    }

    public void setIndex(int index) {
        _index = index;
    }

    public ManagerProxyList getProxyList() {
        return _proxyList;
    }

    public void setProxyList(ManagerProxyList list) {
        _proxyList = list;
    }

    public boolean getReadOnly() {
        return _readOnly;
    }

    public void setReadOnly(boolean b) {
        _readOnly = b;
    }

    public boolean getReloadOk() {
        return _reloadOk;
    }

    public void setReloadOk(boolean b) {
        _reloadOk = b;
    }

    public long getLastModifiedTime() {
        return _lastModifiedTime;
    }

    public void setLastModifiedTime(long t) {
        _lastModifiedTime = t;
    }

    /** Writes the last modified time line that readers of the file look for. */
    public void writeLastModTime(BufferedWriter out) {
        try {
            // The line is "ModifiedTime=" then the raw long, e.g.
            // "ModifiedTime=-9223372036854775808" before a time is set. A failed write is only
            // reported; the caller is not told.
            out.write("ModifiedTime=" + _lastModifiedTime);
            out.newLine();
        } catch (IOException e) {
            printErrorMessage("writeLastModTime: " + e);
        }
    }

    protected ManagerProxyListContainer getContainer() {
        return _proxyList == null ? null : _proxyList.getContainer();
    }

    /** The workspace's file manager, or null when this manager is not in a workspace. */
    public RmiFileManager getFileManager() {
        ManagerProxyListContainer c = getContainer();
        try {
            // A remote failure returns null, the same as having no container, so callers cannot
            // tell the two apart.
            return c == null ? null : c.getFileManager();
        } catch (java.rmi.RemoteException e) {
            System.out.println("getFileManager: " + e);
            return null;
        }
    }

    /** The workspace's DSS file manager, fetched when not held yet. */
    public RemoteWrapper getDSSFileManagerWrapper() {
        // The wrapper is fetched once and then kept. A failed fetch leaves it null, so the next
        // call tries again.
        if (_dssFileManagerWrapper == null && getContainer() != null) {
            try {
                _dssFileManagerWrapper = getContainer().getDSSFileManager();
            } catch (RemoteException e) {
                printErrorMessage("getDSSFileManagerWrapper: " + e);
            }
        }
        return _dssFileManagerWrapper;
    }

    private String workspacePath() {
        ManagerProxyListContainer c = getContainer();
        return c == null ? null : c.getWorkspacePath();
    }

    /** The path relative to the workspace folder when it lies in it. */
    public String makeRelativePath(String path) {
        String base = workspacePath();
        if (path == null || base == null) {
            return path;
        }
        // Both sides use '/' so mixed separators still match. Base "C:\ws" and path
        // "C:\ws\sims\a.sim" give "sims/a.sim". The added "/" stops base "C:/ws" from matching
        // "C:/ws2/a.sim". A path outside the base comes back unchanged apart from its slashes.
        String p = path.replace('\\', '/');
        String b = base.replace('\\', '/');
        return p.startsWith(b + "/") ? p.substring(b.length() + 1) : p;
    }

    /** The path made absolute against the workspace folder. */
    public String makeAbsolutePath(String path) {
        String base = workspacePath();
        // What counts as absolute follows the local platform's File rules.
        if (path == null || base == null || new File(path).isAbsolute()) {
            return path;
        }
        // No normalising is done: base "/ws" and "sims/a.sim" give "/ws/sims/a.sim".
        return base + "/" + path;
    }

    public void printMessage(String msg) {
        System.out.println(msg);
    }

    public void printLogMessage(String msg) {
        System.out.println(msg);
    }

    public void printWarningMessage(String msg) {
        System.out.println("WARNING: " + msg);
    }

    public void printErrorMessage(String msg) {
        System.out.println("ERROR: " + msg);
    }

    /** Reads the manager from its file; subclasses read what they write. */
    public boolean readFile(Identifier id) {
        // The base class reads nothing. It only checks that the identifier names a file.
        return id != null && id.getFile() != null;
    }

    /** Writes the manager's own attributes; subclasses write theirs, the name and description among them. */
    public boolean writeFile(Identifier id) {
        return id != null && id.getFile() != null;
    }

    public boolean saveChildManagers() {
        return true;
    }

    public boolean reLoadChildManagers() {
        return true;
    }

    /** Takes the data of another manager of its kind; this base has none to take. */
    public boolean refreshData(Manager source) {
        // Only the exact same class is accepted; a subclass instance is refused.
        return source != null && source.getClass() == getClass();
    }

    /**
     * Saves a copy of this manager into the directory, named with the prefix, and adds it to the container's
     * managers; returns the copy, or null when it could not be made.
     */
    public Manager saveManagerAs(String directory, String prefix, ManagerProxyListContainer container) {
        if (_identifier == null || _identifier.getPath() == null || container == null) {
            return null;
        }
        // The extension runs from the last dot and includes it. Name "a.sim" with prefix "Copy"
        // gives directory/Copy.sim. A name with no dot gives a file with no extension.
        String ext = "";
        String name = new File(_identifier.getPath()).getName();
        if (name.lastIndexOf('.') >= 0) {
            ext = name.substring(name.lastIndexOf('.'));
        }
        Identifier id = new Identifier(directory + "/" + prefix + ext);
        id.setName(prefix);
        // The copy is written before it is added, so a failed write leaves the container
        // unchanged.
        if (!writeFile(id)) {
            return null;
        }
        return container.addManager(getClass().getName(), id, prefix, getDescription());
    }

    /** Locks (3 read, 4 write) or releases (1, 2) this manager's file for the user. */
    public boolean setLocked(int lockType) {
        RmiFileManager fm = getFileManager();
        if (fm == null || _identifier == null) {
            return false;
        }
        try {
            FileLock lock = new FileLock(UserId.getUserId(), lockType);
            // Any value above 2 locks the file and every other value unlocks it, so 5 locks and 0
            // or negatives unlock.
            return lockType > 2 ? fm.lockFile(_identifier, lock) : fm.unlockFile(_identifier, lock);
        } catch (RemoteException e) {
            printErrorMessage("setLocked: " + e);
            return false;
        }
    }

    @Override
    public Object getFieldObject(Field field) {
        try {
            // setAccessible lets private fields be read. Any failure gives null, which looks the
            // same as a field that holds null.
            field.setAccessible(true);
            return field.get(this);
        } catch (IllegalAccessException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public boolean setFieldObject(Field field, Object value) {
        try {
            field.setAccessible(true);
            // A value of the wrong type or a final field returns false instead of throwing.
            field.set(this, value);
            return true;
        } catch (IllegalAccessException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public String toString() {
        return getName();
    }
}
