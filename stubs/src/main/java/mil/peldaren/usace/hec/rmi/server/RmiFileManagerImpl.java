/* Stand-in for the maker's remote file server (the RmiFileManager implementation): works on this machine's file
   system, keeps read and write locks per file and user, and tells registered callbacks when a lock is released. */
package mil.peldaren.usace.hec.rmi.server;

import hec.io.FileLock;
import hec.io.Identifier;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Pattern;

import mil.peldaren.usace.hec.rmi.csinterface.RmiFileCallBack;
import mil.peldaren.usace.hec.rmi.csinterface.RmiFileManager;
import mil.peldaren.usace.hec.rmi.io.HecFileImpl;

public class RmiFileManagerImpl extends ControllableServerImpl implements RmiFileManager {
    private static final long serialVersionUID = 1L;
    private final Map<String, Set<String>> _readers = new HashMap<>();
    private final Map<String, String> _writers = new HashMap<>();
    private final transient Map<String, List<RemoteWrapper>> _callBacks = new HashMap<>();

    public RmiFileManagerImpl(int port) throws RemoteException {
        super(port);
        setName("FileManager");
    }

    private static String key(String path) {
        return path == null ? "" : new File(path.replace('\\', '/')).getAbsolutePath();
    }

    private Identifier attach(Identifier id) {
        String p = id.getPath().replace('\\', '/');
        id.setPath(p);
        id.setFile(new HecFileImpl(p, isExported() ? this : null));
        return id;
    }

    @Override
    public Identifier openFile(String user, Identifier id) {
        if (id == null || id.getPath() == null || !new File(id.getPath()).isFile()) {
            return null;
        }
        return attach(id);
    }

    @Override
    public Identifier newFile(String user, Identifier id) {
        if (id == null || id.getPath() == null) {
            return null;
        }
        File f = new File(id.getPath());
        try {
            if (f.getParentFile() != null) {
                f.getParentFile().mkdirs();
            }
            if (!f.createNewFile()) {
                return null;
            }
        } catch (IOException e) {
            System.out.println("newFile: cannot create " + f + " " + e);
            return null;
        }
        return attach(id);
    }

    @Override
    public boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    @Override
    public boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    @Override
    public boolean copyFile(Identifier source, Identifier dest) {
        try {
            File d = new File(dest.getPath());
            if (d.getParentFile() != null) {
                d.getParentFile().mkdirs();
            }
            Files.copy(new File(source.getPath()).toPath(), d.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            System.out.println("copyFile: " + e);
            return false;
        }
    }

    @Override
    public boolean copyDirectory(Identifier source, Identifier dest, boolean recursive) {
        return copyDir(new File(source.getPath()), new File(dest.getPath()), recursive);
    }

    private boolean copyDir(File src, File dst, boolean recursive) {
        File[] files = src.listFiles();
        if (files == null) {
            return false;
        }
        dst.mkdirs();
        boolean ok = true;
        for (File f : files) {
            File t = new File(dst, f.getName());
            if (f.isDirectory()) {
                if (recursive) {
                    ok &= copyDir(f, t, true);
                }
            } else {
                try {
                    Files.copy(f.toPath(), t.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    ok = false;
                }
            }
        }
        return ok;
    }

    @Override
    public Vector<Identifier> getRemoteFileIDList(String user, String directory, String filter) {
        File[] files = directory == null ? null : new File(directory).listFiles();
        if (files == null) {
            return null;
        }
        Pattern p = null;
        if (filter != null && !filter.isEmpty()) {
            p = Pattern.compile(filter.replace(".", "\\.").replace("*", ".*").replace("?", "."), Pattern.CASE_INSENSITIVE);
        }
        Vector<Identifier> v = new Vector<>();
        for (File f : files) {
            if (p == null || p.matcher(f.getName()).matches()) {
                Identifier id = new Identifier(f.getPath().replace('\\', '/'));
                v.add(f.isFile() ? attach(id) : id);
            }
        }
        return v;
    }

    @Override
    public Vector<Identifier> getRemoteFileIDList(String user, String directory, Vector filters) {
        if (filters == null || filters.isEmpty()) {
            return getRemoteFileIDList(user, directory, (String) null);
        }
        Vector<Identifier> v = null;
        for (Object f : filters) {
            Vector<Identifier> part = getRemoteFileIDList(user, directory, f == null ? null : f.toString());
            if (part != null) {
                if (v == null) {
                    v = new Vector<>();
                }
                for (Identifier id : part) {
                    boolean have = false;
                    for (Identifier o : v) {
                        have |= o.getPath().equals(id.getPath());
                    }
                    if (!have) {
                        v.add(id);
                    }
                }
            }
        }
        return v;
    }

    /** The server's home folder: CWMS_HOME, else the working folder. */
    public static String getHome() {
        return System.getProperty("CWMS_HOME", System.getProperty("user.dir"));
    }

    @Override
    public byte[] readBytes(String path) {
        if (path == null) {
            return null;
        }
        File f = new File(path);
        if (!f.isAbsolute()) {
            f = new File(getHome(), path);
        }
        try {
            return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        } catch (IOException e) {
            System.out.println("readBytes: " + e);
            return null;
        }
    }

    @Override
    public synchronized boolean lockFile(Identifier id, FileLock lock) {
        String k = key(id.getPath());
        String user = lock.getUser();
        switch (lock.getLockType()) {
        case READ_LOCK:
            _readers.computeIfAbsent(k, x -> new LinkedHashSet<>()).add(user);
            return true;
        case WRITE_LOCK:
            String holder = _writers.get(k);
            if (holder != null && !holder.equals(user)) {
                return false;
            }
            _writers.put(k, user);
            return true;
        default:
            return unlockFile(id, lock);
        }
    }

    @Override
    public boolean unlockFile(Identifier id, FileLock lock) {
        String k = key(id.getPath());
        String user = lock.getUser();
        boolean released = false;
        synchronized (this) {
            if (user.equals(_writers.get(k))) {
                _writers.remove(k);
                released = true;
            }
            if (lock.getLockType() != RELEASE_WRITE) {
                Set<String> r = _readers.get(k);
                if (r != null) {
                    r.remove(user);
                }
            }
        }
        if (released) {
            fireCallBacks(k, id.getPath() + "|Unlocked|" + user);
        }
        return true;
    }

    @Override
    public synchronized Vector getLockers(Identifier id) {
        String k = key(id.getPath());
        Set<String> users = new LinkedHashSet<>();
        if (_writers.get(k) != null) {
            users.add(_writers.get(k));
        }
        if (_readers.get(k) != null) {
            users.addAll(_readers.get(k));
        }
        return new Vector(users);
    }

    @Override
    public synchronized void addFileCallBack(String path, RemoteWrapper callBack) {
        _callBacks.computeIfAbsent(key(path), x -> new ArrayList<>()).add(callBack);
    }

    @Override
    public synchronized void removeFileCallBack(String path, RemoteWrapper callBack) {
        List<RemoteWrapper> l = _callBacks.get(key(path));
        if (l != null) {
            l.removeIf(w -> w.getRemote() != null && w.getRemote().equals(callBack.getRemote()));
        }
    }

    private void fireCallBacks(String k, String msg) {
        List<RemoteWrapper> l;
        synchronized (this) {
            l = _callBacks.get(k) == null ? new ArrayList<>() : new ArrayList<>(_callBacks.get(k));
        }
        for (RemoteWrapper w : l) {
            try {
                ((RmiFileCallBack) w.getRemote()).notify(msg);
            } catch (Exception e) {
                removeFileCallBack(k, w);
            }
        }
    }
}
