/* Stand-in for the shared library's DataStorage: keeps the data objects of one data list in a file (Java
   serialization of the objects, by id), handing out copies; ids are given to new objects in turn. */
package hec.io;

import hec.model.DataObject;
import hec.model.DataObjectProxy;
import hec.model.DataStruct;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataStorage {
    private final File _file;
    private final Map<Long, DataObject> _objects = new LinkedHashMap<>();
    private long _nextId = 1;
    private boolean _modified;

    /** The storage kept in the file (read now when it exists). */
    public DataStorage(String path) {
        _file = new File(path);
        read();
    }

    public String getPath() {
        return _file.getPath();
    }

    @SuppressWarnings("unchecked")
    private synchronized boolean read() {
        _objects.clear();
        if (!_file.isFile()) {
            return false;
        }
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(_file.toPath()))) {
            _nextId = in.readLong();
            List<DataObject> l = (List<DataObject>) in.readObject();
            for (DataObject o : l) {
                _objects.put(o.getId(), o);
            }
            _modified = false;
            return true;
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            System.out.println("DataStorage: cannot read " + _file + " " + e);
            return false;
        }
    }

    /** Writes the objects to the file. */
    public synchronized boolean save() {
        File parent = _file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        File tmp = new File(_file.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(tmp.toPath()))) {
            out.writeLong(_nextId);
            out.writeObject(new ArrayList<>(_objects.values()));
        } catch (IOException e) {
            System.out.println("DataStorage: cannot write " + _file + " " + e);
            return false;
        }
        try {
            Files.move(tmp.toPath(), _file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            System.out.println("DataStorage: cannot write " + _file + " " + e);
            return false;
        }
        _modified = false;
        return true;
    }

    /** Reads the file again, dropping changes not saved; true when it was read. */
    public synchronized boolean reload() {
        return read();
    }

    public synchronized boolean isModified() {
        return _modified;
    }

    /** Saves what changed. */
    public synchronized void workspaceClosing() {
        if (_modified) {
            save();
        }
    }

    private static <T> T copy(T o) {
        if (!(o instanceof Serializable)) {
            return o;
        }
        try {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(b)) {
                out.writeObject(o);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(b.toByteArray()))) {
                @SuppressWarnings("unchecked")
                T t = (T) in.readObject();
                return t;
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("cannot copy " + o.getClass().getName(), e);
        }
    }

    /** Keeps a new object, giving it the next id when it has none; its id, or -1 when it is not a data object. */
    public synchronized long addNewObject(Object o) {
        DataObject d = addNewObject2(o);
        return d == null ? -1 : d.getId();
    }

    /** Keeps a new object, giving it the next id when it has none (or one already used); the object kept. */
    public synchronized DataObject addNewObject2(Object o) {
        if (!(o instanceof DataObject)) {
            return null;
        }
        DataObject d = (DataObject) o;
        if (d.getId() <= 0 || _objects.containsKey(d.getId())) {
            d.setId(_nextId);
        }
        _nextId = Math.max(_nextId, d.getId() + 1);
        _objects.put(d.getId(), copy(d));
        _modified = true;
        return d;
    }

    /** Keeps the object in place of the one with its id (adding it when new). */
    public synchronized boolean storeObject(DataObject o) {
        if (o == null) {
            return false;
        }
        if (o.getId() <= 0) {
            return addNewObject(o) > 0;
        }
        _objects.put(o.getId(), copy(o));
        _nextId = Math.max(_nextId, o.getId() + 1);
        _modified = true;
        return true;
    }

    /** A copy of the object with the id, or null. */
    public synchronized Object loadObject(long id, String objClass) {
        DataObject o = _objects.get(id);
        return o == null ? null : copy(o);
    }

    /** A copy of the (first) object with the name, or null. */
    public synchronized Object loadObject(String name, String objClass) {
        for (DataObject o : _objects.values()) {
            if (name != null && name.equals(o.getName())) {
                return copy(o);
            }
        }
        return null;
    }

    public synchronized boolean removeObject(long id, String objClass) {
        boolean b = _objects.remove(id) != null;
        _modified |= b;
        return b;
    }

    /** Copies of all the objects. */
    public synchronized DataStruct[] getObjectList(String type) {
        List<DataStruct> l = new ArrayList<>();
        for (DataObject o : _objects.values()) {
            if (o instanceof DataStruct) {
                l.add((DataStruct) copy(o));
            }
        }
        return l.toArray(new DataStruct[0]);
    }

    /** The ids and names of all the objects. */
    public synchronized Object[] getDataObjectIdList(String type) {
        List<DataObjectProxy> l = new ArrayList<>();
        for (DataObject o : _objects.values()) {
            l.add(new DataObjectProxy(o.getId(), o.getName()));
        }
        return l.toArray();
    }

    /** The storage has no native methods to call. */
    public Object callNativeMethod(Object o) {
        return null;
    }

    /** Writes a copy of the stored objects (all of them, or the one given) into the folder. */
    public synchronized boolean backupData(String dir, DataObject o) {
        if (dir == null) {
            return false;
        }
        File d = new File(dir);
        d.mkdirs();
        File f = new File(d, _file.getName() + (o == null ? "" : "." + o.getId()));
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(f.toPath()))) {
            out.writeLong(_nextId);
            List<DataObject> l = new ArrayList<>();
            if (o == null) {
                l.addAll(_objects.values());
            } else {
                l.add(o);
            }
            out.writeObject(l);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
