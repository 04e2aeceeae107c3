/*
 * Serves a typed list of stored objects to remote clients, handing every load, store, add, remove,
 * backup and reload to the DataStorage a subclass supplies through getDataStorage(). Successful
 * adds and saves queue an EventItem on _eventList and wake one background EventNotifyThread, which
 * drains the queue and turns each item into a change, lock or reload event sent to the
 * soft-referenced callbacks in _listeners. The thread starts lazily on the first addListener call,
 * and the fire methods queue only while a listener exists, so the thread is there to lock on.
 * Successful saves and single-object removals also stamp a ModifiedTime record, named after this
 * list's object class, in a sibling list of the same container.
 */
package hec.watershed.server;

import hec.clientapp.rmi.csinterface.RmiDataList;
import hec.clientapp.rmi.csinterface.RmiDataListContainer;
import hec.clientapp.rmi.csinterface.RmiWorkspace;
import hec.data.Units;
import hec.event.AbstractDataEvent;
import hec.event.DataChangeEvent;
import hec.event.DataListListener;
import hec.event.LockEvent;
import hec.io.DataStorage;
import hec.model.CommonDataList;
import hec.model.CommonDataListContainer;
import hec.model.DataObject;
import hec.model.DataObjectProxy;
import hec.model.DataStruct;
import hec.model.ModifiedTime;
import hec.server.ServerDataList;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import mil.peldaren.usace.hec.rmi.csinterface.RmiDataCallback;
import mil.peldaren.usace.hec.rmi.server.PortableRmiObject;

/**
 * The RmiDataList is a remote version of the hec.io.DataList
 */
public abstract class AbstractRmiDataList extends PortableRmiObject implements RmiDataList, CommonDataList, ServerDataList
{

	/**
	 * Held softly, so the container can be collected; callers of _rdlc.get() must cope with null,
	 * as getGmtOffset and getWorkspace do.
	 */
	SoftReference<RmiDataListContainer> _rdlc;

	/**
	 * Created on the first addListener call; entries whose referent has been cleared are dropped
	 * the next time notify walks the list.
	 */
	Vector<SoftReference<RmiDataCallback>> _listeners;

	String _objClass;

	/**
	 * Null until startEventNotifyThread runs; the fire methods lock on it to wake the waiting run
	 * loop.
	 */
	EventNotifyThread _eventThread;

	/**
	 * Queue of pending EventItems shared by the fire methods, which append, and the notify thread,
	 * which takes from the front under this vector's lock.
	 */
	Vector _eventList = new Vector();

	boolean _modified = false;
	
	boolean _isShown = true;
	
	/**
	 * these constants are used to define the type of event that is in the queue.
	 */
	public static final int LOCK_EVENT = 0;
	public static final int CHANGE_EVENT = 1;
	public static final int RELOAD_EVENT = 2;
	
	/**
	 * Integer.MIN_VALUE marks "not yet set" for both values below; setUnitSystem and getGmtOffset
	 * test against it.
	 */
	private int _unitSystem = Integer.MIN_VALUE;
	private int _gmtOffset = Integer.MIN_VALUE;

	/**
	 * One queued notification; each constructor fixes _type, and the notify thread switches on it
	 * to pick the event to build.
	 */
	public class EventItem
	{
		public long _id;
		public String _user;
		public boolean _locked;
		public int _type;

		public EventItem(long id, String user)
		{
			_id = id;
			_user = user;
			_type = CHANGE_EVENT;
		}

		public EventItem(long id, String user, boolean locked)
		{
			_id = id;
			_user = user;
			_locked = locked;
			_type = LOCK_EVENT;
		}
		
		/**
		 * Reload events name no single object, so the id is left at -1.
		 */
		public EventItem(String user)
		{
			_id = -1L;
			_user = user;
			_type = RELOAD_EVENT;
		}
	}

	/**
	 * Runs the queue for one data list; run is synchronized on the thread itself, so wait()
	 * releases that monitor and notifyAll from the fire methods or notify from workspaceClosing
	 * wakes it.
	 */
	public class EventNotifyThread extends Thread
	{

		boolean _run = true;

		public EventNotifyThread(String type)
		{
			super("RmiDataList.EventNotifyThread " + type);
		}

		public synchronized void run()
		{
			EventItem ei = null;
			while (_run)
			{
				synchronized (_eventList)
				{
					// The head is taken and removed under the queue lock, but the event is fired
					// outside it, so producers can keep appending while callbacks run.
					if (_eventList.size() > 0)
					{
						ei = (EventItem)(_eventList.elementAt(0));
						if (ei != null)
						{
							_eventList.removeElementAt(0);
						}
					}
				}
				if (ei != null)
				{
					switch (ei._type)
					{
						case LOCK_EVENT:
							fireLockEvent(ei._id, ei._user, ei._locked);
							break;
						case CHANGE_EVENT:
							fireChangeEvent(ei._id, ei._user);
							break;
						case RELOAD_EVENT:
							fireReloadEvent(ei._user);
							break;
					}
				}
				// Sleeps only when nothing is left; if producers added items while the last event
				// was being delivered, the loop goes straight to the next one.
				if (_eventList.size() < 1)
				{
					try
					{
						wait();
					}
					catch (InterruptedException e)
					{}
				}
			}
		}

		/**
		 * Clearing the flag alone does not end a thread blocked in wait(); workspaceClosing
		 * follows it with notify so the loop can see the flag and exit.
		 */
		public void stopThread()
		{
			_run = false;
		}

		/**
		 * Delivers the event to each live callback in _listeners; when getNetworked() reports true
		 * it throws IllegalStateException instead.
		 */
		private void notify(AbstractDataEvent event)
		{
			System.out.println("notify:" + event);
			if (getNetworked())
			{
				throw new IllegalStateException("Networked mode not supported!");
			}
			else
			{
				if (_listeners == null)
				{
					return;
				}
				System.out.println("notify: have" + _listeners.size() + " to notify");
				for (int i = 0; i < _listeners.size(); i++)
				{
					SoftReference<RmiDataCallback> ref = _listeners.get(i);
					RmiDataCallback callback = ref.get();
					if (callback != null)
					{
						try
						{
							callback.notify(event);
						}
						catch (RemoteException re)
						{
							// we will remove the offending entry.
							System.out.println("AbstractRmiDataList.fireChangeEvent:Error with rmi data call back  " + re);
							re.printStackTrace();
							// Stepping i back after removal keeps the loop from skipping the
							// element that shifted into slot i; for example, removing index 2 of 5
							// moves the old index 3 to 2, which the next pass then visits.
							_listeners.remove(i);
							i--;
						}
					}
					else
					{
						// if the reference has been cleared, then remove it.
						_listeners.remove(i);
						i--;
					}
				}
			}
		}

		private void fireChangeEvent(long id, String generator)
		{
			// The numeric first argument distinguishes this change event from the reload event
			// built in fireReloadEvent, which passes 2.
			DataChangeEvent event = new DataChangeEvent(1, id, generator, getObjectClass());
			notify(event);
		}

		private void fireLockEvent(long id, String generator, boolean locked)
		{
			LockEvent event = new LockEvent(id, generator, getObjectClass(), locked);
			notify(event);
		}

		private void fireReloadEvent(String generator)
		{
			DataChangeEvent event = new DataChangeEvent(2, -99, generator, getObjectClass());
			notify(event);
		}

	}

	/**
	 * The constructor will be called by subclasses.
	 */
	public AbstractRmiDataList(RmiDataListContainer rdlc) throws RemoteException
	{
		// A null container is refused up front because getGmtOffset, getWorkspace and
		// findObjectById all reach the container through _rdlc.
		if (rdlc == null)
		{
			throw new IllegalArgumentException("RmiDataListContainer can not be null");
		}
		_rdlc = new SoftReference<RmiDataListContainer>(rdlc);
	}

	/**
	 * Add a listener that will get call back.
	 */
	@Override
	public boolean addListener(RmiDataCallback callBack)
	{
		// The thread is started before the callback is stored, so once a listener exists the fire
		// methods always have a thread to notify.
		startEventNotifyThread();
		if (_listeners == null)
		{
			_listeners = new Vector();
		}
		if (!_listeners.contains(callBack))
		{
			_listeners.addElement(new SoftReference<RmiDataCallback>(callBack));
		}
		return true;
	}
	
	public int getUnitSystem()
	{
		return _unitSystem;
	}
	
	/**
	 * Set-once: the first valid value is kept and later calls only print a warning, so
	 * setUnitSystem(a) followed by setUnitSystem(b) leaves a. Values that Units.isValidUnitsSystem
	 * rejects throw IllegalArgumentException even before the first set.
	 */
	public void setUnitSystem(int unitSystem)
	{
		if (!Units.isValidUnitsSystem(unitSystem))
		{
			throw new IllegalArgumentException("ERROR: <RmiWorkspaceImpl.setUnitSystem()> Invalid Unit System ID" + unitSystem);
		}
		
		if(_unitSystem != Integer.MIN_VALUE)
		{
			System.out.println("WARNING: <" + this.getClass().getName() + ".setUnitSystem()> Trying to set an already Defined Unit System!");
			return;
		}
		
		_unitSystem = unitSystem;
	}
	
	/**
	 * Fetched lazily from the container and cached. If the container has been collected or the
	 * remote call fails, Integer.MIN_VALUE is returned and the next call tries again.
	 */
	public int getGmtOffset()
	{
		if (_gmtOffset == Integer.MIN_VALUE)
		{
			RmiDataListContainer rdlc = _rdlc.get();
			if(rdlc == null)
			{
				return _gmtOffset;
			}
			
			try
			{
				_gmtOffset = rdlc.getGmtOffset();
			}
			catch(Exception ex)
			{
				System.out.println("ERROR: <" + this.getClass().getName() + ".getGmtOffset()> Remote Exception occurred when getting the GMT Offset");
				System.out.println(ex.getMessage());				
			}			
		}
		return _gmtOffset;	
	}


	/**
	 * Remove the listener, return true when listener removed
	 */
	@Override
	public boolean removeListener(RmiDataCallback callBack) throws RemoteException
	{
		if (callBack == null)
		{
			return true;
		}
		if (_listeners != null)
		{
			synchronized (_listeners)
			{
				int count = _listeners.size();
				Iterator<SoftReference<RmiDataCallback>> iter = _listeners.iterator();
				while (iter.hasNext())
				{
					SoftReference<RmiDataCallback> ref = iter.next();
					if (ref == null)
					{
						// remove null references
						iter.remove();
					}
					else if (callBack.equals(ref.get()))
					{
						iter.remove();
						return true;
					}
				}
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	/**
	 * Passes straight through to fireChangeEvent.
	 */
	public void fileRmiChangeEvent(long id, String generator)
	{
		fireChangeEvent(id, generator);
	}

	/**
	 * Notify listeners that something has changed about the object.
	 * 
	 * @param id
	 *            object that changed.
	 * @param generator
	 *            who changed it
	 */
	public void fireChangeEvent(long id, String generator)
	{
		// Unlike the lock and reload paths, a change is queued when either plain callbacks or
		// serializable callback handles are registered; with neither, the event is dropped.
		if ((_listeners != null && !_listeners.isEmpty())
				|| (_callbackHandles != null && !_callbackHandles.isEmpty()))
		{
			_eventList.addElement(new EventItem(id, generator));
			synchronized (_eventThread)
			{
				_eventThread.notifyAll();
			}
		}
	}

	/**
	 * Notify listeners that the datalist has been reloaded.
	 * 
	 * @param generator
	 *            who reloaded it
	 */
	public void fireReloadEvent(String generator)
	{
		// Reload events are queued only when plain callbacks are registered; callback handles
		// alone do not cause one.
		if (_listeners == null || _listeners.size() < 1)
		{
			return;
		}

		_eventList.add(new EventItem(generator));
		synchronized (_eventThread)
		{
			_eventThread.notifyAll();
		}
	}

	/**
	 * Notify listeners that the object has been locked.
	 * 
	 * @param id
	 *            object that is locked.
	 * @param locked
	 *            true if now locked, false if now unlocked.
	 * @param generator
	 *            who changed it
	 */
	public void fireRmiLockEvent(int id, boolean locked, String generator)
	{
		fireLockEvent(id, locked, generator);
	}

	/**
	 * Notify listeners that the object has been locked.
	 * 
	 * @param id
	 *            object that is locked.
	 * @param locked
	 *            true if now locked, false if now unlocked.
	 * @param generator
	 *            who changed it
	 */
	public void fireLockEvent(int id, boolean locked, String generator)
	{
		// Lock events are dropped unless plain callbacks are registered.
		if (_listeners == null || _listeners.size() < 1)
		{
			return;
		}
		// The int id widens to the long EventItem id.
		_eventList.addElement(new EventItem(id, generator, locked));
		synchronized (_eventThread)
		{
			_eventThread.notifyAll();
		}
	}

	public String getObjectClass()
	{
		return _objClass;
	}

	public void setObjectClass(String objClass)
	{
		_objClass = objClass;
	}

	/**
	 * The data list type is the object class name, which the storage uses to select this list's
	 * objects.
	 */
	public String getDataListType()
	{
		return getObjectClass();
	}

	@Override
	public CommonDataListContainer getCommonDataListContainer()
	{
		CommonDataListContainer rdlc = (CommonDataListContainer)_rdlc.get();
		return rdlc;
	}

	@Override
	public DataObject getObject(String objName)
	{
		DataStorage ds = getDataStorage();
		if (ds != null)
		{
			// Objects are looked up by name within this list's class; anything returned that is
			// not a DataObject yields null.
			Object obj = ds.loadObject(objName, getObjectClass());
			if (obj != null && obj instanceof DataObject)
			{
				((DataObject)obj).setDataList(this);
				return (DataObject)obj;
			}
		}
		return null;
	}

	@Override
	public DataObject getObject(long objId)
	{
		try
		{
			DataStorage ds = getDataStorage();
			if (ds == null)
			{
				return null;
			}
			Object obj = ds.loadObject(objId, getObjectClass());
			if (obj != null && obj instanceof DataObject)
			{
				((DataObject)obj).setDataList(this);
			}
			// The cast runs whatever the loaded type is; a non-DataObject result throws
			// ClassCastException, which the catch below turns into a printed trace and a null
			// return.
			return (DataObject)obj;
		}
		catch (Exception e)
		{
			System.out.println("getObject: Exception " + e);
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Callers must pass a DataObject: a DataStruct that is not a DataObject returns false, and any
	 * other type fails at the cast. On success the modified time is stamped before listeners are
	 * told, with an empty generator name.
	 */
	public boolean saveObject(Object obj)
	{
		boolean success = false;
		if (!(obj instanceof DataObject))
		{
			if (obj instanceof DataStruct)
			{
				return success;
			}
		}
		DataObject dObj = (DataObject)obj;
		DataStorage ds = getDataStorage();
		if (ds != null)
		{
			success = ds.storeObject(dObj);
			if (success)
			{
				updateModifiedTime();
				fireChangeEvent(dObj.getId(), "");
			}
		}
		return success;
	}

	/**
	 * save an object and notify everyone else.
	 * 
	 * @param obj
	 *            object to save
	 * @return true if saved.
	 */
	@Override
	public boolean saveObject(Object obj, String user)
	{
		boolean success = false;
		if (!(obj instanceof DataObject))
		{
			if (obj instanceof DataStruct)
			{
				return success;
			}
		}
		DataObject dObj = (DataObject)obj;
		DataStorage ds = getDataStorage();
		if (ds != null)
		{
			// Only a successful store stamps the modified time and queues a change event naming
			// the given user.
			success = ds.storeObject(dObj);
			if (success)
			{
				updateModifiedTime();
				fireChangeEvent(dObj.getId(), user);
			}
		}
		return success;
	}

	public Object callNativeMethod(Object obj)
	{
		DataStorage ds = getDataStorage();
		if (ds != null)
		{
			return ds.callNativeMethod(obj);
		}
		return null;
	}

	/**
	 * Same delegation as callNativeMethod; returns null when no storage is available.
	 */
	@Override
	public Object callRemoteNativeMethod(Object obj)
	{
		DataStorage ds = getDataStorage();
		if (ds != null)
		{
			return ds.callNativeMethod(obj);
		}
		return null;
	}

	/**
	 * implemented by subclasses, returns the data storage object.
	 */
	protected abstract DataStorage getDataStorage();

	@Override
	public Object[] getObjects()
	{
		DataStorage ds = getDataStorage();
		if (ds != null)
		{
			// Returns the storage's id list for this type rather than loaded objects;
			// getObjectCount and doesExist build on it.
			return ds.getDataObjectIdList(getDataListType());
		}
		return null;
	}

	/**
	 * Return the list of objects as an array of DataObjects.
	 */
	@Override
	public DataStruct[] getObjectArray()
	{
		DataStorage ds = getDataStorage();
		// No null check on the storage here, unlike the other methods, so getDataStorage() must
		// return non-null before this is called.
		DataStruct[] list = ds.getObjectList(getDataListType());
		if (list == null)
		{
			return null;
		}
		// copy the array to avoid the cast of a cast.
		DataStruct[] newList = new DataStruct[list.length];
		System.arraycopy(list, 0, newList, 0, list.length);
		// Every element that is a DataObject is bound to this list and has loadData() called, so
		// the caller receives fully loaded objects.
		for (int i = 0; i < newList.length; i++)
		{
			if (newList[i] instanceof DataObject)
			{
				((DataObject)newList[i]).setDataList(this);
				((DataObject)newList[i]).loadData();
			}
		}
		return newList;
	}


	@Override
	public boolean addNewObject(DataObject dObj)
	{
		if (dObj == null)
		{
			return false;
		}
		
		long id = -1;
		DataStorage ds = getDataStorage();
		if (ds != null)
		{
			id = ds.addNewObject(dObj);
		}
		// Storage ids of -1 or below, and the -1 left when there is no storage, mean the add
		// failed; only a real id queues a change event.
		if (id > -1)
		{
			fireChangeEvent(id, "");
		}
		return id > -1 ? true : false;
	}

	@Override
	public long addNewObject(Object dObj, String user)
	{
		if (dObj == null)
		{
			return -1;
		}
		
		long id = -1;
		DataStorage ds = getDataStorage();
		if (ds != null)
		{
			id = ds.addNewObject(dObj);
		}
		if (id > -1)
		{
			fireChangeEvent(id, user);
		}
		// Returns the new id, or -1 on null input, missing storage or a failed add.
		return id;
	}
	/**
	 * add the new object and notify everyone else.
	 * 
	 * @param dObj
	 *            object to add
	 * @param user
	 *            who called it.
	 * @return the added object, or null if not added.
	 */
	@Override
	public DataObject addNewObject2(Object dObj, String user)
	{
		if (dObj == null)
		{
			return null;
		}
		DataObject obj = null;
		DataStorage ds = getDataStorage();
		if (ds != null)
		{
			// The storage builds and returns the stored DataObject; its id feeds the change event.
			obj = ds.addNewObject2(dObj);
		}
		if (obj != null)
		{
			fireChangeEvent(obj.getId(), user);
		}
		return obj;
	}
	
	
	@Override
	public int removeAll()
	{
		DataStorage ds = getDataStorage();
		if (ds == null)
		{
			return 0;
		}
		// Each non-null entry is removed by id under this list's class; the count returned is the
		// array length, so an array of three with one null entry returns 3 after two removals.
		DataStruct[] dsArray = ds.getObjectList(getObjectClass());
		if (dsArray == null)
		{
			return 0;
		}
		for (int ii = 0; ii< dsArray.length ; ii++)
		{
			if (dsArray[ii] != null)
			{
				long objId = dsArray[ii].getId();
				String objectClass = getObjectClass();
				ds.removeObject(objId, objectClass);
			}
		}
		return dsArray.length;
	}

	@Override
	public boolean removeObject(long objId)
	{
		// Negative ids are refused without touching storage.
		if (objId < 0)
		{
			return false;
		}
		DataStorage ds = getDataStorage();
		if (ds != null)
		{
			boolean success = ds.removeObject(objId, getObjectClass());
			if (success)
			{
				updateModifiedTime();
			}
			return success;
		}
		return false;
	}

	/**
	 * The user is not used; behaves like removeObject(long).
	 */
	@Override
	public boolean removeObject(long objId, String user)
	{
		if (objId < 0)
		{
			return false;
		}
		DataStorage ds = getDataStorage();
		if (ds != null)
		{
			boolean success = ds.removeObject(objId, getObjectClass());
			if (success)
			{
				updateModifiedTime();
			}
			return success;
		}
		return false;
	}

	/**
	 * Removes under the caller's class name instead of this list's own class.
	 */
	public boolean removeObject(long objId, String objClass, String user)
	{
		if (objId < 0)
		{
			return false;
		}
		DataStorage ds = getDataStorage();
		if (ds != null)
		{
			boolean success = ds.removeObject(objId, objClass);
			if (success)
			{
				updateModifiedTime();
			}
			return success;
		}
		return false;
	}

	@Override
	public boolean isShown()
	{
		return _isShown;
	}

	public void setIsShown(boolean isShown)
	{
		_isShown = isShown;
	}

	@Override
	public RmiWorkspace getWorkspace()
	{
		// Null when the container has been collected or the remote call fails.
		RmiDataListContainer rdlc = _rdlc.get();
		if(rdlc == null)
		{
			return null;
		}		
		
		try
		{
			return rdlc.getWorkspace();
		}
		catch(RemoteException re)
		{
			System.out.println(this.getClass() + ".getWorkspace: error getting Workspace " + re);
			return null;
		}		
	}

	@Override
	public boolean save(String user) throws RemoteException
	{
		// A successful save of the whole storage also stamps the modified time.
		DataStorage ds = getDataStorage();
		if (ds != null)
		{
			boolean success = ds.save();
			if (success)
			{
				updateModifiedTime();
			}
			return success;
		}
		return false;
	}

	/**
	 * tells the data storage the workspace is closing and stops the event thread.
	 */
	public void workspaceClosing() throws RemoteException
	{
		// Nothing is stopped when there is no storage; otherwise the storage is told first, then
		// the notify thread is flagged and woken.
		DataStorage ds = getDataStorage();
		if (ds != null)
		{
			ds.workspaceClosing();
			if (_eventThread != null)
			{
				_eventThread.stopThread();
				synchronized (_eventThread)
				{
					_eventThread.notify();
				}
			}
		}
	}

	@Override
	public DataObject newDataObject(String name, String description)
	{
		try
		{
			// Instantiates the object class by reflection through its no-argument constructor; any
			// failure, such as an unknown class, prints a message and returns null.
			DataObject obj = (DataObject)Class.forName(getObjectClass()).newInstance();
			obj.setDataList(this);
			obj.setName(name);
			obj.setDescription(description);
			return obj;
		}
		catch (Exception e)
		{
			System.out.println("newDataObject: failed to create new object " + e);
			return null;
		}
	}

	@Override
	public DataObject findObjectById(long objId, String objClass)
	{
		// objClass must not be null; a foreign class is looked up through the container, which
		// must still be reachable.
		if (objClass.equals(_objClass))
		{
			return getObject(objId);
		}
		else
		{
			return ((CommonDataListContainer)_rdlc.get()).findObjectById(objId, objClass);
		}
	}

	@Override
	public Object loadObject(DataObject dObj)
	{
		if (dObj == null)
		{
			return null;
		}
		long id = dObj.getId();
		// Reloads the object by id through getObject, so the result is a fresh copy bound to this
		// list.
		return loadObject(id);
	}

	public Object loadObject(long id)
	{
		Object obj = getObject(id);
		return obj;
	}

	/**
	 * backup the data file when the object is saved.
	 * 
	 * @param backupDir
	 *            directory to write file to or null if no backups should be made
	 * @param dObj
	 *            object
	 * @return true if object saved and backup created.
	 */
	@Override
	public boolean backupObjectData(String backupDir, DataObject dObj, String user)
	{
		// The user is not used; both backup variants go to the storage, with null as the object
		// when the whole list is backed up.
		return backupObjectData(backupDir, dObj);
	}

	/**
	 * backup the data file when the data list is saved.
	 * 
	 * @param backupDir
	 *            directory to write file to or null if no backups should be made
	 * @return true if data saved and backup created.
	 */
	@Override
	public boolean backupData(String backupDir, String user)
	{
		return backupData(backupDir);
	}

	public boolean backupObjectData(String backupDir, DataObject dObj)
	{
		DataStorage ds = getDataStorage();
		if (ds != null)
		{
			return ds.backupData(backupDir, dObj);
		}
		return false;
	}

	public boolean backupData(String backupDir)
	{
		DataStorage ds = getDataStorage();
		if (ds != null)
		{
			return ds.backupData(backupDir, null);
		}
		return false;
	}

	/**
	 * set if this data list is modified or not.
	 * 
	 * @param b
	 *            true if modified
	 */
	@Override
	public void setModified(boolean b)
	{
		// Only stored here; no method of this class reads or sets it otherwise.
		_modified = b;
	}

	public boolean isModified()
	{
		return _modified;
	}

	/**
	 * reload the data files and notify everyone else
	 */
	@Override
	public synchronized boolean reload(String user)
	{
		DataStorage ds = getDataStorage();
		if (ds != null)
		{
			// True is returned whenever storage exists, even if its reload fails; only a
			// successful reload queues a reload event.
			if (ds.reload())
			{
				fireReloadEvent(user);
			}
			return true;
		}
		return false;
	}

	protected void updateModifiedTime()
	{
		CommonDataListContainer container = getCommonDataListContainer();
		if(container == null)
		{
			return;
		}

		// Stops quietly when the container or its ModifiedTime list is missing. The record is
		// found by this list's class name and created on first use, then stamped with the current
		// time in milliseconds and saved.
		CommonDataList dataList = container.getCommonDataList(ModifiedTime.class.getName(), "");
		if(dataList == null)
		{
			return;
		}

		DataObject dataObj = dataList.getObject(getObjectClass());
		if(dataObj == null)
		{
			dataObj = new ModifiedTime();
			dataObj.setName(getObjectClass());
			
			dataList.addNewObject(dataObj);
			dataObj.setDataList(dataList);
		}

		((ModifiedTime)dataObj).setModifiedTime(System.currentTimeMillis());

		dataObj.save();
	}

	@Override
	public long getLastModifiedTime()
	{
		// Reads through the proxy container; getCommonDataListContainer() must return non-null.
		// Long.MIN_VALUE means no record exists yet.
		CommonDataList dataList = getCommonDataListContainer().getProxyListContainer().
			getCommonDataList("hec.model.ModifiedTime", "");
		if(dataList == null)
		{
			return Long.MIN_VALUE;
		}

		DataObject dataObj = dataList.getObject(getObjectClass());
		if(dataObj == null)
		{
			return Long.MIN_VALUE;
		}
		
		return ((ModifiedTime)dataObj).getModifiedTime();
	}
	
	/**
	 * @return the number of objects in this datalist
	 */
	public int getObjectCount()
	{
		Object[] objects = getObjects();
		// Zero when there is no storage or it reports no list.
		return objects != null ? objects.length : 0;
	}

	/**
	 * @param name
	 *            name to look for, ignoring case
	 * @return true if any objects have that name in this datalist
	 */
	public boolean doesExist(String name)
	{
		if (name == null)
		{
			return false;
		}

		Object[] objects = getObjects();
		if (objects == null)
		{
			return false;
		}
		for(int i = 0; i < objects.length; i++)
		{
			// The name match ignores case. The storage lists its objects as proxies carrying id and
			// name; other entries that are not DataObjects are never matched.
			if (objects[i] instanceof DataObject && ((DataObject)objects[i]).getName().equalsIgnoreCase(name)
					|| objects[i] instanceof DataObjectProxy && name.equalsIgnoreCase(((DataObjectProxy)objects[i]).name))
			{
				return true;
			}
		}
		return false;
	}



	/**
	 * Serializable handles registered through addListener(Serializable); their presence alone is
	 * enough for fireChangeEvent to queue an event.
	 */
	private Serializable _dataNotifierHandle;
	private List<Serializable> _callbackHandles = new ArrayList<Serializable>();
	@Override
	public void addDataListListener(DataListListener listener)
	{
	}
	
	public void removeDataListListener(DataListListener listener)
	{
	}
	
	public void removeListener(Serializable callbackHandle) 
	{
		synchronized(_callbackHandles)
		{
			_callbackHandles.remove(callbackHandle);
		}
	}

	/**
	 * Null handles are ignored and duplicates by equals are stored once; the notify thread is
	 * started first, as in the other addListener.
	 */
	public void addListener(Serializable callbackHandle) 
	{		
		if (callbackHandle == null)
		{
			return;
		}
		startEventNotifyThread();
		synchronized(_callbackHandles)
		{
			if(_callbackHandles.contains(callbackHandle))
			{
				return;
			}
			_callbackHandles.add(callbackHandle);	
		}
		
	}

	/**
	 * Creates the single notify thread, named after the data list type, on first use; later calls
	 * reuse it while the field stays set.
	 */
	private void startEventNotifyThread()
	{
		if (_eventThread == null)
		{
			_eventThread = new EventNotifyThread(getDataListType());
			_eventThread.start();
		}		
	}
}
