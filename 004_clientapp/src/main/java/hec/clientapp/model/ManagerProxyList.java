package hec.clientapp.model;

import hec.io.Identifier;

import java.io.Serializable;
import java.util.Vector;

/**
 * The managers of one class in a workspace (or in a manager that holds others), each by its proxy, and the container
 * they belong to.
 */
public class ManagerProxyList implements Serializable {
    private static final long serialVersionUID = 1L;
    private String _className;
    /**
     * The Vector keeps insertion order, and callers list managers in that order.
     */
    private final Vector<ManagerProxy> _proxies = new Vector<>();
    /**
     * Transient: after deserialization the owner must call setContainer again.
     */
    private transient ManagerProxyListContainer _container;

    /** For reading a list back from a file. */
    ManagerProxyList() {
        this(null, null);
    }

    public ManagerProxyList(String className, ManagerProxyListContainer container) {
        _className = className;
        _container = container;
    }

    public String getClassName() {
        return _className;
    }

    public ManagerProxyListContainer getContainer() {
        return _container;
    }

    public void setContainer(ManagerProxyListContainer c) {
        _container = c;
    }

    public int size() {
        return _proxies.size();
    }

    public ManagerProxy elementAt(int i) {
        return _proxies.elementAt(i);
    }

    public void add(ManagerProxy p) {
        // The proxy is claimed by this list. Nothing checks whether its index is already used.
        p.setProxyList(this);
        _proxies.add(p);
    }

    public boolean remove(ManagerProxy p) {
        return _proxies.remove(p);
    }

    /** The proxy of the manager with the index, or null. */
    public ManagerProxy getManagerProxy(int index) {
        // When indexes repeat, the first proxy in list order wins.
        for (ManagerProxy p : _proxies) {
            if (p.getIndex() == index) {
                return p;
            }
        }
        return null;
    }

    /** The proxy of a manager of the class and index in the named model, looked up through the container. */
    public ManagerProxy getManagerProxy(String model, String className, int index) {
        // This list answers only for its own class. Another class, or a missing index, goes on to
        // the container.
        if (className != null && className.equals(_className)) {
            ManagerProxy p = getManagerProxy(index);
            if (p != null) {
                return p;
            }
        }
        return _container == null ? null : _container.getManagerProxy(model, className, index);
    }

    /** The manager of the class and index, loaded from this list or else through the container. */
    public Manager openManager(String className, int index) {
        if (className != null && className.equals(_className)) {
            ManagerProxy p = getManagerProxy(index);
            if (p != null) {
                return p.loadManager();
            }
        }
        // "" names this workspace in the container's model naming.
        return _container == null ? null : _container.openManager("", className, index);
    }

    /** Writes the manager to the file of id and makes it this list's entry for that file. */
    public boolean saveManagerAs(String user, Manager mgr, Identifier id) {
        // The file is written first. A failed write leaves the list untouched.
        if (mgr == null || id == null || !mgr.writeFile(id)) {
            return false;
        }
        for (ManagerProxy p : _proxies) {
            // Matched by index, not by file. An existing entry is pointed at the new file and
            // keeps its old name.
            if (p.getIndex() == mgr.getIndex()) {
                p.setId(id);
                p.setManager(mgr);
                return true;
            }
        }
        ManagerProxy p = new ManagerProxy(mgr.getClass().getName(), id, mgr.getIndex());
        p.setManager(mgr);
        add(p);
        return true;
    }
}
