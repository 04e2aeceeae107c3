/*
 * Keeps one workspace entry for a manager and creates that manager on demand. loadManager makes an
 * instance of the named class through its no-argument constructor and copies the entry's name,
 * description, index and list onto it. It reads the manager's file when that file exists and is
 * non-empty, then calls init and clears the modified flag. write and read turn the entry into a
 * ManagerProxyBegin to ManagerProxyEnd block of key=value lines, storing paths relative to the
 * workspace folder and resolving them back. The loaded manager and the list are transient, so a
 * serialized entry carries neither.
 */
package hec.clientapp.model;

import hec.io.Identifier;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Serializable;

import rma.util.RMAIO;

/**
 * A workspace's entry for one manager: its name, description, class, index and file, and the manager itself once
 * it has been loaded from the file.
 */
public class ManagerProxy implements Serializable {
    private static final long serialVersionUID = 1L;
    private String _name;
    private String _description = "";
    private String _className;
    private int _index = -1;
    private Identifier _id;
    private transient Manager _manager;
    private transient ManagerProxyList _proxyList;

    public ManagerProxy() {
    }

    public ManagerProxy(String className, Identifier id, int index) {
        _className = className;
        _id = id;
        _index = index;
        // The identifier must not be null; the entry's name and description start as the
        // identifier's, and a missing description is stored as empty.
        _name = id.getName();
        _description = id.getDescription() == null ? "" : id.getDescription();
    }

    /** A copy of the entry, without its loaded manager. */
    public ManagerProxy(ManagerProxy p) {
        _name = p._name;
        _description = p._description;
        _className = p._className;
        _index = p._index;
        if (p._id != null) {
            // The copy gets its own identifier built from the path, so renaming the copy through
            // setName or setDescription leaves the original's identifier untouched.
            _id = new Identifier(p._id.getPath());
            _id.setName(p._id.getName());
            _id.setDescription(p._id.getDescription());
            _id.setClassName(p._className);
        }
        _proxyList = p._proxyList;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
        if (_id != null) {
            _id.setName(name);
        }
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String d) {
        _description = d;
        if (_id != null) {
            _id.setDescription(d);
        }
    }

    public String getClassName() {
        return _className;
    }

    public int getIndex() {
        return _index;
    }

    public Identifier getId() {
        return _id;
    }

    public void setId(Identifier id) {
        _id = id;
    }

    public ManagerProxyList getProxyList() {
        return _proxyList;
    }

    public void setProxyList(ManagerProxyList list) {
        _proxyList = list;
    }

    /** The manager when it is loaded, else null. */
    public Manager getManager() {
        return _manager;
    }

    /** The manager, loaded from its file the first time. */
    public Manager loadManager() {
        if (_manager == null) {
            _manager = loadManager(_className, _id);
        }
        return _manager;
    }

    /** Creates a manager of the class and reads it from the file; null when either fails. */
    public Manager loadManager(String className, Identifier id) {
        // The cached manager is returned only for the very identifier object the entry holds;
        // another identifier, even for the same path, gets a newly created manager.
        if (_manager != null && id == _id) {
            return _manager;
        }
        Manager m;
        try {
            m = (Manager) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            System.out.println("loadManager: cannot create " + className + " " + e);
            return null;
        }
        m.setIdentifier(id);
        m.setIndex(_index);
        m.setProxyList(_proxyList);
        m.setName(_name);
        m.setDescription(_description);
        // A missing or empty file is not read, so a new manager starts from its init defaults plus
        // the entry's name and description; a failed read returns null and caches nothing.
        if (id != null && id.getFile() != null && id.getFile().exists() && id.getFile().length() > 0) {
            if (!m.readFile(id)) {
                System.out.println("loadManager: failed to read " + id.getPath());
                return null;
            }
        }
        m.init();
        // Clearing the flag after init keeps just-loaded data from counting as unsaved when the
        // holder saves its modified managers.
        m.setModified(false);
        // Only a load of the entry's own identifier is cached; loading another file leaves the
        // cached manager as it was.
        if (id == _id) {
            _manager = m;
        }
        return m;
    }

    public void setManager(Manager m) {
        _manager = m;
    }

    public void unloadManager() {
        _manager = null;
    }

    /** Writes the entry as a ManagerProxyBegin ... ManagerProxyEnd block; the path relative to the base folder. */
    public void write(BufferedWriter out) throws IOException {
        // Without a list or container the base is null and the full path is written.
        String base = _proxyList == null || _proxyList.getContainer() == null ? null
                : _proxyList.getContainer().getWorkspacePath();
        write(out, base);
    }

    public void write(BufferedWriter out, String baseDir) throws IOException {
        out.newLine();
        RMAIO.fout(out, "ManagerProxyBegin");
        RMAIO.fout(out, "Name=" + _name);
        // Newlines become '|' so the description stays on one line; read turns every '|' back into
        // a newline.
        RMAIO.fout(out, "Description=" + (_description == null ? "" : _description.replace('\n', '|')));
        RMAIO.fout(out, "Class=" + _className);
        RMAIO.fout(out, "Index=" + _index);
        String path = _id == null ? "" : _id.getPath().replace('\\', '/');
        // For example, baseDir C:\ws and path C:/ws/sims/a.sim write Path=sims/a.sim; a path
        // outside the folder is written in full.
        if (baseDir != null && path.startsWith(baseDir.replace('\\', '/') + "/")) {
            path = path.substring(baseDir.length() + 1);
        }
        RMAIO.fout(out, "Path=" + path);
        RMAIO.fout(out, "ManagerProxyEnd");
    }

    /** Reads the lines after ManagerProxyBegin up to ManagerProxyEnd; relative paths are resolved against baseDir. */
    public static ManagerProxy read(BufferedReader in, String baseDir) throws IOException {
        ManagerProxy p = new ManagerProxy();
        String path = null;
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.equals("ManagerProxyEnd")) {
                break;
            }
            String type = RMAIO.getType(line, "=");
            String param = RMAIO.getParam(line, "=");
            switch (type) {
            case "Name":
                p._name = param;
                break;
            case "Description":
                p._description = param.replace('|', '\n');
                break;
            case "Class":
                p._className = param;
                break;
            case "Index":
                p._index = RMAIO.parseInt(param);
                break;
            case "Path":
                path = param;
                break;
            default:
                break;
            }
        }
        // An entry lacking a Path or Class line gives null; other missing lines keep their
        // defaults, such as index -1.
        if (path == null || p._className == null) {
            return null;
        }
        // A path is relative unless it starts with '/' or has a drive colon as its second
        // character; with baseDir /ws, sims/a.sim becomes /ws/sims/a.sim, while C:/x.sim is kept.
        if (!path.startsWith("/") && baseDir != null && !(path.length() > 1 && path.charAt(1) == ':')) {
            path = baseDir + "/" + path;
        }
        p._id = new Identifier(path);
        p._id.setName(p._name);
        p._id.setDescription(p._description);
        p._id.setClassName(p._className);
        return p;
    }

    @Override
    public String toString() {
        return _name;
    }
}
