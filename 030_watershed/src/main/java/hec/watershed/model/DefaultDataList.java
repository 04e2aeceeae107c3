package hec.watershed.model;

import hec.clientapp.client.ClientApp;
import hec.clientapp.model.DataListContainer;
import hec.clientapp.rmi.csinterface.RmiDataList;
import hec.event.AbstractDataEvent;
import hec.event.DataChangeEvent;
import hec.event.DataListEvent;
import hec.event.DataListListener;
import hec.event.LockEvent;
import hec.lang.ClientAppCheck;
import hec.lang.DataObjectReference;
import hec.lang.LongContainer;
import hec.lang.NamedType;
import hec.model.AbstractDataObject;
import hec.model.CommonDataListContainer;
import hec.model.DataList;
import hec.model.DataObject;
import hec.model.DataStruct;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Vector;
import java.util.logging.Logger;

import mil.peldaren.usace.hec.rmi.csinterface.DataCallBack;
import mil.peldaren.usace.hec.rmi.csinterface.RmiDataCallback;
import mil.peldaren.usace.hec.rmi.server.RemoteWrapper;
import mil.peldaren.usace.hec.rmi.server.RmiDataCallbackImpl;

/**
 *  Local DataList backed by a remote ("thier") RmiDataList for one object class of a data model.
 *  This class receives change callbacks from the remote side while it is registered.
 */
public class DefaultDataList extends NamedType implements DataList, DataCallBack {
    private static boolean DEBUG = Boolean.getBoolean("DEBUG");

    protected RmiDataList _rmiDataList; // the thier DataList
    protected DataListContainer _dataListContainer;

    protected String _objClass = null; // the object's class I am tracking
    LongContainer _longContainer = new LongContainer();
    protected Hashtable _objects = new Hashtable(); // the DataObjects
    protected DataObject[] _objectsArray = null;
    protected RmiDataCallbackImpl _callback;
    RemoteWrapper _callbackWrap = null;
    protected boolean _registered = false;
    protected boolean _workspaceClosing = false;
    protected String _modelName = null;
    protected boolean _initd = false;
    protected boolean _shown = true;
    protected transient Vector _listenerList = new Vector(1);
    Logger _logger = Logger.getLogger(DefaultDataList.class.getName());

    public DefaultDataList(RmiDataList rd, DataListContainer parent, String objClass) {
        _rmiDataList = rd;
        _dataListContainer = parent;
        _objClass = objClass;
        _workspaceClosing = false;
        try {
            _callback = new RmiDataCallbackImpl(this);
        } catch (RemoteException e) {
            System.out.println("Exception: " + e);
            e.printStackTrace();
        }
        _callbackWrap = _callback.getRemoteReference();
        if (ClientAppCheck.haveClientApp()) {
            if (ClientApp.app().networked) {
                // The check runs after the callback is exported, so a networked app gets an
                // exception even though a callback object has already been created.
                throw new IllegalStateException("DefaultDataList cannot be used in a networked environment");
            }
        }
    }

    /**
     * get the last modified time from the server.
     */
    public long getLastModifiedTime() {
        try {
            return _rmiDataList.getLastModifiedTime();
        } catch (RemoteException e) {
            // Long.MIN_VALUE marks a remote failure, not a real time.
            return Long.MIN_VALUE;
        }
    }

    /**
     * get the units system used by this datalist from the DataListContainer.
     */
    public int getUnitSystem() {
        return _dataListContainer.getUnitSystem();
    }

    /**
     * get the gmt offset by which to convert epochmillis to a calendar. Delegates to the DataListContainer which owns
     * this.
     */
    public int getGmtOffset() {
        return _dataListContainer.getGmtOffset();
    }

    public boolean hasBeenInitd() {
        return _initd;
    }

    /**
     * Get a list of the summary DataObjects for this DataList.
     */
    public boolean init() {
        // init runs only once until a reload event or reload() clears _initd; on a remote failure
        // it returns false and leaves _initd false, so a later call tries again.
        if (_initd) {
            return true;
        }
        Object[] objs;

        try {
            objs = _rmiDataList.getObjects();
            _shown = _rmiDataList.isShown();
        } catch (RemoteException re) {
            System.out.println("DefaultDataList.init: remoteException getting my list of objects " + re);
            return false;
        }
        if (objs != null) {
            System.out.println("init:" + getObjectClass() + " have " + objs.length + " objects");
            for (int ii = 0; ii < objs.length; ii++) {
                if (objs[ii] instanceof DataObject) {
                    addDataObject((DataObject) objs[ii]);
                } else if (objs[ii] instanceof DataStruct) {
                    DataObject obj = getDataObject((DataStruct) objs[ii]);
                    addDataObject(obj);
                }
            }
        }
        // The listener is registered after the initial objects are loaded, and the list is then
        // marked unmodified so those loads do not count as edits.
        register();
        _initd = true;
        setModified(false);

        return true;
    }

    public boolean unregister() {
        if (_registered) {
            try {
                _rmiDataList.removeListener((RmiDataCallback) _callbackWrap.getRemote());
                _registered = false;
            } catch (RemoteException re) {
                System.out.println("DefaultDataList.unregister: error unregistering my listener " + re);
            }
        }
        return !_registered;
    }

    public boolean register() {
        if (!_registered) {
            try {
                _rmiDataList.addListener((RmiDataCallback) _callbackWrap.getRemote());
                _registered = true;
            } catch (RemoteException re) {
                System.out.println("DefaultDataList.register: error registering my listener " + re);
            }
        }
        return _registered;
    }

    @Override
    public DataListContainer getDataListContainer() {
        return _dataListContainer;
    }

    @Override
    public CommonDataListContainer getCommonDataListContainer() {
        return _dataListContainer;
    }

    @Override
    public DataObject findObjectById(long objId, String objClass) {
        // Ids of other classes are looked up through the container, which picks their data list.
        if (objClass.equals(_objClass)) {
            return getObject(objId);
        } else {
            return _dataListContainer.findObjectById(objId, objClass);
        }
    }

    public long findObjectIdByName(String name) {
        DataObject dObj;
        Enumeration enumeration = _objects.elements();
        while (enumeration.hasMoreElements()) {
            dObj = (DataObject) enumeration.nextElement();
            if (dObj.getName().equals(name)) {
                return dObj.getId();
            }
        }
        // Long.MIN_VALUE means no object has that name; the first match in hashtable order wins.
        return Long.MIN_VALUE;
    }

    @Override
    public DataObject getObject(long objId) {
        DataObject dataObj = null;

        // The shared _longContainer is reused as a lookup key to avoid allocating one per call; it
        // is not thread-safe.
        _longContainer._value = objId;
        dataObj = (DataObject) _objects.get(_longContainer);
        if (dataObj != null) {
            dataObj.setDataList(this);
            if (dataObj.isModified() == false) {
                if (dataObj.isLoaded() == false) {
                    dataObj.loadData();
                }
            }
        } else {
            _logger.warning(_objClass + ".getObject: failed to find obj for id " + objId);
            if (DEBUG) {
            }
        }
        return dataObj;
    }

    @Override
    public DataObject getObject(String name) {
        DataObject dObj;
        Enumeration enumeration = _objects.elements();
        while (enumeration.hasMoreElements()) {
            dObj = (DataObject) enumeration.nextElement();
            if (dObj.getName().equals(name)) {
                if ((dObj.isModified() == false) && (dObj.isLoaded() == false)) {
                    dObj.loadData();
                }
                return dObj;
            }
        }
        return null;
    }

    /**
     * Try to save an object. The object is assumed the same as (or submitted in exchange for) one in _objects.
     */
    public boolean saveObject(Object obj) {
        // If obj is a different instance from the one in _objects, the cached object's fields are
        // copied into obj before the save.
        Object fromArray = getObject(((AbstractDataObject) obj).getId());

        if ((fromArray != null) && (fromArray != obj)) {
            ((AbstractDataObject) fromArray).copyInto((DataStruct) obj);
        }
        boolean success = false;

        String user = ClientApp.app().getUser();
        if (_rmiDataList != null) {
            try {
                success = _rmiDataList.saveObject(obj, user);
                if (obj instanceof AbstractDataObject) {
                    if (success) {
                        ((AbstractDataObject) obj).setModified(false);
                    }
                }
                // After a failed save, a DataObject reloads its data from the server and drops its
                // local edits.
                if (success == false) {
                    if (obj instanceof DataObject) {
                        ((DataObject) obj).loadData();
                    }
                }
            } catch (RemoteException re) {
                System.out.println("Failed to save object. Exception: " + re);
                return success;
            }
        }
        // Listeners are not told about saves during workspace close (type 3 means saved).
        if ((success) && (_workspaceClosing == false)) {
            if (obj instanceof DataObject) {
                notifyListeners(3, ((DataObject) obj).getId());
            } else {
                notifyListeners(3);
            }
        }
        return success;
    }

    @Override
    public boolean saveAll(String user) {
        DataObject doObj;

        Enumeration enumeration = _objects.elements();
        // Starts with the list's own modified flag; a successful object save also forces the
        // list-level save, but any failed object save skips the list-level save completely.
        boolean needToWrite = isModified();
        boolean abortWrite = false;

        // A read-only container counts as saved without writing anything.
        if (_dataListContainer.isReadOnly()) {
            return true;
        }
        while (enumeration.hasMoreElements()) {
            doObj = (DataObject) enumeration.nextElement();
            if (doObj.isModified()) {
                if (saveObject(doObj) == false) {
                    abortWrite = true;
                } else {
                    needToWrite = true;
                }
            }
        }
        boolean success = (abortWrite == false);

        if ((abortWrite == false) && (needToWrite)) {
            try {
                success = _rmiDataList.save(user);
                if (success) {
                    setModified(false);
                }
            } catch (RemoteException re) {
                System.out.println(this.getClass() + ".saveAll: save failed " + re);
                return false;
            }
        }
        return success;
    }

    @Override
    public DataObject newDataObject(String name, String description) {
        DataObject obj;

        try {
            obj = (DataObject) Class.forName(getObjectClass()).newInstance();
            obj.setDataList(this);
            obj.setName(name);
            obj.setDescription(description);
            return obj;
        } catch (Exception e) {
            System.out.println("newDataObject: failed to create new object " + e);
            return null;
        }
    }

    public DataObject newDataObject(DataStruct dstruct) {
        DataObject obj;

        try {
            obj = (DataObject) Class.forName(getObjectClass()).newInstance();
            obj.setDataList(this);
            obj.copyInto(dstruct);
            return obj;
        } catch (Exception e) {
            System.out.println("newDataObject: failed to create new object " + e);
            return null;
        }
    }

    public boolean addDataObject(DataObject dataObj) {
        if (dataObj == null) {
            return false;
        }
        // Any change to _objects must clear the cached array so getObjects() rebuilds it; the same
        // is done on remove, reload and clear.
        _objectsArray = null; // making sure we recreate last Objectlist
        long id = dataObj.getId();
        LongContainer lc = new LongContainer(id);
        dataObj.setDataList(this);
        // Duplicate ids are rejected and the existing entry is kept; the incoming object still has
        // its data list set to this list.
        if (_objects.get(lc) != null) {
            System.out.println(this.getClass() + ".addDataObject(): error duplicate id " + id + " object name="
                    + dataObj.getName());
            return false;
        }
        _objects.put(lc, dataObj);
        return true;
    }

    @Override
    public boolean addNewObject(DataObject dObj) {
        if (dObj == null) {
            return false;
        }
        long id;
        try {
            id = _rmiDataList.addNewObject(dObj, ClientApp.app().getUser());
            // A negative id from the server means the add was refused; the object is then neither
            // given an id nor added locally.
            if (id < 0) {
                return false;
            }
        } catch (RemoteException re) {
            System.out.println("addNewObject(): error adding " + dObj.getName() + " error " + re);
            return false;
        }
        dObj.setId(id);
        dObj.setDataList(this);
        boolean b = addDataObject(dObj);
        if (b) {
            notifyListeners(1, dObj.getId());
        }
        return b;
    }

    @Override
    public DataObject addNewObject2(DataObject dObj) {
        if (dObj == null) {
            return null;
        }
        DataObject retObj;
        try {
            retObj = _rmiDataList.addNewObject2(dObj, ClientApp.app().getUser());
        } catch (RemoteException re) {
            System.out.println("addNewObject2(): error adding " + dObj.getName() + " error " + re);
            return null;
        }
        if (retObj == null) {
            return null;
        }
        retObj.setDataList(this);
        boolean b = addDataObject(retObj);
        if (b) {
            notifyListeners(1, retObj.getId());
        }
        // Returns null if the server object could not be added locally, for example because its id
        // is already present.
        return b ? retObj : null;
    }

    /**
     * Create a new reference in myObject for newObjClass . Also add the given object to the target newObjClass's
     * datalist (DataListContainer.getDataList(newObjClass)) and add a reference to myObj back to it. returns true on
     * success, false otherwise
     */
    public boolean addNewObjectReference(long ownerId, String newObjClass, DataObject dObj) {
        long newObjId;
        DataObjectReference dor;
        DataList dList = null;
        DataObject myObj = getObject(ownerId);

        if (myObj == null) {
            System.out.println(this.getClass() + ".addNewObjectReference: failed to find my object with id " + ownerId);
            return false;
        }
        dList = _dataListContainer.getDataList(newObjClass);
        if (dList == null) {
            System.out.println(this.getClass() + ".addNewObjectReference: failed to find datalist for class "
                    + newObjClass);
            return false;
        }
        // we own the object table of the new objectclass it can add this new object
        if (dList.addNewObject(dObj)) {
            newObjId = dObj.getId();
            dor = new DataObjectReference(newObjId, newObjClass);
            myObj.addObjectReference(dor);
            // The reference back from the new object to myObj is made by loadObjectRef; the
            // owner's forward reference has already been added even if this returns false.
            return dor.loadObjectRef(myObj);
        }
        return false;
    }

    /**
     * Create a new reference in myObject for newObjClass . Also create a new object in the target newObjClass's
     * datalist (DataListContainer.getDataList(newObjClass)) and add a reference to myObj back to it. returns true on
     * success, false otherwise
     */
    public boolean addNewObjectReference(long ownerId, String newObjClass, String name, String description) {
        long newObjId;
        DataObjectReference dor;
        DataList dList = null;
        DataObject dObj = null;
        DataObject myObj = getObject(ownerId);

        if (myObj == null) {
            System.out.println(this.getClass() + ".addNewObjectReference: failed to find my object with id " + ownerId);
            return false;
        }
        dList = _dataListContainer.getDataList(newObjClass);
        if (dList == null) {
            System.out.println(this.getClass() + ".addNewObjectReference: failed to find datalist for class "
                    + newObjClass);
            return false;
        }
        dObj = dList.newDataObject(name, description);
        if (dObj == null) {
            System.out.println(this.getClass()
                    + ".addNewObjectReference: failed to create a new object for class " + newObjClass);
            return false;
        }
        // we own the object table of the new objectclass it can add this new object
        if (dList.addNewObject(dObj)) {
            newObjId = dObj.getId();
            // add the reference in my list back to the new objects datalist
            dor = new DataObjectReference(newObjId, newObjClass);
            myObj.addObjectReference(dor);
            // now create the reference in the new objects datalist back to me
            return dor.loadObjectRef(myObj);
        }
        return false;
    }

    public boolean workspaceClosing() {
        _workspaceClosing = true;
        // The listener is unregistered before saving, so this client's own save does not come back
        // as an event while closing.
        unregister();
        if (saveAll(ClientApp.app().getUser())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * thier datalist is notifying me that some AbstractDataEvent occured on thier side.
     */
    public void notify(AbstractDataEvent ade) {
        // Events generated by this user are ignored, so changes this client made are not applied
        // twice through its own callback.
        if (ade.getEventGenerator().equals(ClientApp.app().getUser())) {
            return;
        }
        if (ade instanceof DataChangeEvent) {
            notify((DataChangeEvent) ade);
        } else if (ade instanceof LockEvent) {
            notify((LockEvent) ade);
        }
    }

    /**
     * thier datalist is notifying me that some DataObject change (type, really) occured on thier side.
     */
    public void notify(DataChangeEvent dce) {
        long id;
        DataObject dObj;

        // change type 2 with id -99 means the whole list was reloaded
        if ((dce.getChangeType() == 2) && (dce.getId() == -99L)) {
            System.out.println("notify: got reload event for " + _objClass);
            _objects.clear();
            _objectsArray = null;
            _initd = false;
            notifyListeners(4);
            return;
        }
        id = dce.getId();
        // getObject logs a warning when the id is unknown; a new object is then fetched from the
        // remote list and added without telling listeners.
        dObj = getObject(id);
        if (dObj != null) {
            dObj.reload();
        } else {
            Object obj;
            try {
                obj = _rmiDataList.getObject(id);
            } catch (RemoteException re) {
                System.out.println("notify(dce): failed to get object for id " + id + " from RmiDataList " + re);
                return;
            }
            if (obj != null) {
                if (obj instanceof DataObject) {
                    addDataObject((DataObject) obj);
                } else if (obj instanceof DataStruct) {
                    dObj = newDataObject((DataStruct) obj);
                    // The id from the event is applied because a DataStruct copy may not carry it.
                    dObj.setId(id);
                    addDataObject(dObj);
                }
            }
        }
    }

    /**
     * thier datalist is notifying me that some DataObject has been locked or unlocked on thier side.
     */
    public void notify(LockEvent le) {
        if (le.getEventGenerator().equals(ClientApp.app().getUser())) {
            return;
        }
        DataObject dObj;
        long id;

        id = le.getId();
        dObj = getObject(id);
        if (dObj != null) {
            dObj.locked(le.isLocked(), le.getEventGenerator());
        }
    }

    @Override
    public String getObjectClass() {
        return _objClass;
    }

    /**
     * Load the data for the given object from thier datalist.
     */
    @Override
    public Object loadObject(DataObject dObj) {
        if (dObj == null) {
            return null;
        }
        long id = dObj.getId();
        return loadObject(id);
    }

    /**
     * Load the data for the object with the given id from thier datalist.
     */
    public Object loadObject(long id) {
        try {
            Object obj = _rmiDataList.getObject(id);
            if (obj instanceof DataObject) {
                ((DataObject) obj).setDataList(this);
            }
            return obj;
        } catch (RemoteException re) {
            System.out.println("DefaultDataList.loadObjectData: remote exception loading data for id" + id);
            System.out.println("DefaultDataList.loadObjectData: error " + re);
            return null;
        }
    }

    /**
     * remove the specified object.
     */
    @Override
    public boolean removeObject(long objId) {
        // Negative ids are never valid here and are refused before any lookup.
        if (objId < 0) {
            return false;
        }
        DataObject obj;
        _longContainer._value = objId;
        boolean success = true;

        obj = getObject(objId);
        if (obj != null) {
            DataObjectReference[] refs = obj.getObjectReferences();
            if (refs == null) { // assume no dependencies
                return removeMyObj(objId);
            } else if (refs.length == 0) { // means this object had no dependencies
                return removeMyObj(objId);
            } else {
                // we got refs so remove back dependency also
                DataObject dObj;
                // Referenced objects are removed from their own lists first; one failed dependent
                // removal keeps this object, but dependents that were already removed stay
                // removed.
                for (int i = 0; i < refs.length; i++) {
                    if (refs[i].loadObjectRef(obj) == false) {
                        System.out.println(this.getClass() + ".removeObject:Failed to load object ref");
                        return false;
                    }
                    dObj = refs[i].getObject();
                    if (dObj != null) {
                        if (dObj.getDataList().removeObject(dObj.getId()) == false) {
                            success = false;
                        }
                    } else {
                        System.out.println(this.getClass() + ".removeObject:ObjRef is null");
                    }
                }
                if (success) {
                    return removeMyObj(objId);
                }
            }
        }
        return false;
    }

    protected boolean removeMyObj(long objId) {
        DataObject obj;

        try {
            if (_rmiDataList.removeObject(objId, ClientApp.app().getUser()) == false) {
                System.out.println(this.getClass() + ".removeObject: failed to remove object for id " + objId);
                return false;
            }
        } catch (RemoteException re) {
            System.out.println(this.getClass() + ".removeObject: Error removing object " + re);
            return false;
        }
        // Removes by a key built from objId, so the local entry matches the remote one removed.
        obj = (DataObject) _objects.remove(new LongContainer(objId));
        if (obj != null) {
            obj.delete();
        }
        _objectsArray = null;
        if (obj != null) {
            notifyListeners(2, obj.getId());
        } else {
            notifyListeners(2);
        }
        setModified(true);
        return true;
    }

    @Override
    public int removeAll() {
        Object[] dobjs = _objects.values().toArray();
        long objId;
        DataObject dObj;
        DataObject obj;
        DataObjectReference[] refs;

        // Works on a snapshot of the values, because entries are removed from _objects inside the
        // loop.
        for (int ii = 0; ii < dobjs.length; ii++) {
            objId = ((DataObject) dobjs[ii]).getId();
            obj = getObject(objId);
            if (obj != null) {
                refs = obj.getObjectReferences();
                if (refs != null) {
                    for (int i = 0; i < refs.length; i++) {
                        if (refs[i].loadObjectRef(obj)) {
                            dObj = refs[i].getObject();
                            if (dObj != null) {
                                dObj.getDataList().removeObject(dObj.getId());
                            }
                        }
                    }
                }
                // Removes by a key built from objId, since removing a referenced object of this
                // same list resets the shared _longContainer.
                obj = (DataObject) _objects.remove(new LongContainer(objId));
                if (obj != null) {
                    obj.delete();
                }
                _objectsArray = null;
            }
        }
        try {
            // Returns the remote count whatever the local removals did; on error 0 is returned
            // even though local objects may already be gone.
            int num = _rmiDataList.removeAll();

            if (num > 0) {
                setModified(true);
            }
            return num;
        } catch (Exception e) {
            System.out.println("Error removing all objects. " + e);
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * have thier datalist execute a method and return results.
     */
    public Object callNativeMethod(Object obj) {
        try {
            obj = _rmiDataList.callRemoteNativeMethod(obj);
            return obj;
        } catch (RemoteException re) {
            System.out.println("DefaultDataList.callNativeMethod: remote exception calling on RmiDataList " + re);
            return null;
        }
    }

    /**
     * set the name for this datalist. This defines which model this datalist is for.
     */
    public void setModelName(String model) {
        _modelName = model;
    }

    /**
     * get the name for this datalist. This defines which model this datalist is for.
     */
    public String getModelName() {
        return _modelName;
    }

    @Override
    public int getObjectCount() {
        return _objects.size();
    }

    @Override
    public DataStruct[] getObjectArray() {
        // The array returned by getObjects() is cast through Object to DataStruct[]; this works
        // only because that array's elements are DataObjects.
        return (DataStruct[]) (Object) getObjects();
    }

    /**
     * Iterate over the objects array of this list.
     */
    public Iterator iterator() {
        return new Itr();
    }

    private class Itr implements Iterator {
        int cursor = 0;

        public Itr() {
            // Builds _objectsArray so next() has something to read; hasNext() compares against the
            // live map size, so adding or removing objects while iterating can make next() throw
            // NoSuchElementException.
            getObjectArray();
        }

        @Override
        public boolean hasNext() {
            return cursor != getObjectCount();
        }

        @Override
        public Object next() {
            try {
                if (_objectsArray == null) {
                    throw new NoSuchElementException();
                }
                Object next = _objectsArray[cursor];
                cursor++;
                return next;
            } catch (IndexOutOfBoundsException e) {
                throw new NoSuchElementException();
            }
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public DataObject[] getObjects() {
        if (hasBeenInitd() == false) {
            init();
        }
        DataObject dobj;
        if (_objectsArray != null) {
            return _objectsArray;
        }
        // Loading data for each object may mark the list as modified, so the list's own flag is
        // saved first and restored after the array is built.
        boolean modifiedState = super.isModified();

        _objectsArray = new DataObject[_objects.size()];
        Enumeration enumeration = _objects.elements();
        int idx = 0;
        while (enumeration.hasMoreElements()) {
            dobj = (DataObject) enumeration.nextElement();
            dobj.setDataList(this);
            if (dobj.isModified() == false) {
                if (dobj.isLoaded() == false) {
                    dobj.loadData();
                }
            } // we dont want to trip the modified state because of loading
            _objectsArray[idx++] = dobj;
        }
        setModified(modifiedState);
        return _objectsArray;
    }

    /**
     * check to see if any of the DataObjects in the list have the passed in name. Note that case does not matter, that
     * is, "flow1" = "Flow1" = "fLOW1".
     */
    public boolean doesExist(String name) {
        DataObject[] objects;

        if (name == null) {
            return false;
        }
        objects = getObjects();
        for (int i = 0; i < objects.length; i++) {
            if (objects[i].getName().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    protected DataObject getDataObject(DataStruct obj) {
        try {
            DataObject dObj;
            Class cls = Class.forName(_objClass);

            dObj = (DataObject) cls.newInstance();
            dObj.setDataList(this);
            dObj.copyInto(obj);
            return dObj;
        } catch (Exception e) {
            System.out
                    .println("DefaultDataList.getDataObject: error getting data Object for " + _objClass
                            + " DataStruct=" + obj + " Error=" + e);
            return null;
        }
    }

    @Override
    public boolean isModified() {
        if (super.isModified()) {
            return true;
        }
        DataObject dobj;
        Enumeration enumeration = _objects.elements();
        while (enumeration.hasMoreElements()) {
            dobj = (DataObject) enumeration.nextElement();
            if (dobj.isModified()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compare the DataList for objClass and model to 'mine' and sync them. If a DataObject with ID x exists in both
     * lists, do nothing. if a DataObject exists ID x in their list and no object with ID x exists in 'my' list, create
     * a new object for x in my list. if a DataObject exists ID x in my list and no object with ID x exists in 'their'
     * list, create a new object for x in their list. the method assumes 1 to 1 mapping of object (i.e. they have the
     * same number of objects and the back dependencies).
     */
    protected void syncDataLists(String objClass, String model) {
        if ((objClass == null) || (objClass.length() < 1)) {
            return;
        }
        DataList thierDl = _dataListContainer.getDataList(objClass, model);
        if (thierDl == null) {
            return;
        }
        DataObject[] thierObjs = thierDl.getObjects();
        DataObject[] myObjs = getObjects();

        // Lists of equal length are treated as in sync and nothing is checked; this depends on the
        // one-to-one assumption.
        if (thierObjs.length == myObjs.length) {
            return;
        }
        DataObjectReference[] refs = null;
        Vector objIds = new Vector(myObjs.length);
        // first make sure my list is complete
        for (int i = 0; i < myObjs.length; i++) {
            refs = myObjs[i].getObjectReferences(); // their objects refs to my datalist
            // Only refs[0] is loaded as a check that the counterpart exists; if it fails,
            // reference 0 is dropped and a new counterpart is created in their list.
            if ((refs != null) && (refs.length >= 1) && refs[0].loadObjectRef(myObjs[i])) {
                for (int r = 0; r < refs.length; r++) {
                    DataObject theRef = refs[r].getObject();
                    if (theRef != null) {
                        objIds.addElement(new LongContainer(theRef.getId()));
                    }
                }
            } else {
                // we are missing the actual thier ref
                myObjs[i].removeObjectReference(0);
                System.out.println(this.getClass() + "syncDataLists: missing thier object for mine "
                        + myObjs[i].getName());
                DataObject newObj = thierDl.newDataObject(myObjs[i].getName(), myObjs[i].getDescription());
                newObj = thierDl.addNewObject2(newObj);
                if (newObj != null) {
                    DataObjectReference dor = new DataObjectReference(newObj.getId(), thierDl.getObjectClass());
                    myObjs[i].addObjectReference(dor);
                }
            }
        }
        // get a list of their IDs and see that I have an objects and dependency to them
        LongContainer lc = new LongContainer();
        for (int i = 0; i < thierObjs.length; i++) {
            lc._value = thierObjs[i].getId();
            // LongContainer lookup through Vector.contains depends on LongContainer comparing by
            // value.
            if (objIds.contains(lc) == false) {
                System.out.println(this.getClass() + "syncDataLists: missing my object for theirs "
                        + thierObjs[i].getName());
                DataObject myNewObj = newDataObject(thierObjs[i].getName(), thierObjs[i].getDescription());
                DataObjectReference dor = new DataObjectReference(thierObjs[i].getId(), thierDl.getObjectClass());
                myNewObj.addObjectReference(dor);
                addNewObject(myNewObj);
            }
        }
    }

    public Vector getNamesVector() {
        Vector v = new Vector(_objects.size());
        Enumeration e = _objects.elements();
        while (e.hasMoreElements()) {
            v.addElement(((DataObject) e.nextElement()).getName());
        }
        return v;
    }

    /**
     * add a DataListListener
     */
    @Override
    public void addDataListListener(DataListListener listener) {
        // The same listener is never added twice.
        if (_listenerList.contains(listener)) {
            return;
        }
        _listenerList.addElement(listener);
    }

    /**
     * remove a DataListListener
     */
    public void removeDataListListener(DataListListener listener) {
        _listenerList.removeElement(listener);
    }

    protected void notifyListeners(int notifyType) {
        DataListEvent event = new DataListEvent(this, notifyType);
        Object obj;

        for (int i = 0; i < _listenerList.size(); i++) {
            obj = _listenerList.elementAt(i);
            if (obj instanceof DataListListener) {
                ((DataListListener) obj).dataListChanged(event);
            }
        }
    }

    protected void notifyListeners(int notifyType, long objId) {
        DataListEvent event = new DataListEvent(this, notifyType, objId);
        Object obj;

        for (int i = 0; i < _listenerList.size(); i++) {
            obj = _listenerList.elementAt(i);
            if (obj instanceof DataListListener) {
                ((DataListListener) obj).dataListChanged(event);
            }
        }
    }

    public boolean backupObjectData(String backupDir, DataObject dObj) {
        // A null object means back up the whole list.
        if (dObj == null) {
            return backupData(backupDir);
        }
        if ((backupDir == null) || (backupDir.length() < 1)) {
            return false;
        }
        try {
            return _rmiDataList.backupObjectData(backupDir, dObj, ClientApp.app().getUser());
        } catch (RemoteException re) {
            System.out.println(this.getClass() + "backupData: failed to back up data for " + dObj.getName());
            return false;
        }
    }

    public boolean backupData(String backupDir) {
        if ((backupDir == null) || (backupDir.length() < 1)) {
            return false;
        }
        try {
            return _rmiDataList.backupData(backupDir, ClientApp.app().getUser());
        } catch (RemoteException re) {
            System.out.println(this.getClass() + "backupData: failed to back up my data");
            return false;
        }
    }

    /**
     * reload or refresh data within this list from the persistant data store
     */
    @Override
    public boolean reload(String user) {
        try {
            if (_rmiDataList.reload(user) == false) {
                return false;
            }
            // Local state is cleared only after the remote reload succeeds; the next getObjects()
            // then runs init again.
            _objectsArray = null;
            _objects.clear();
            _initd = false;
            return true;
        } catch (RemoteException re) {
            System.out.println(this.getClass() + ".reload: failed to reload data");
            return false;
        }
    }
}
