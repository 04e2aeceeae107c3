/*
 * Holds the client-side DataList for each type reported by a remote container, building each
 * through DataListFactory with this container as parent. The constructor fetches the remote lists
 * at once, and each lookup by type, by type and model, or by class initialises a list on first
 * access. saveAll and workspaceClosing fan out to every held list, and the read-only flag turns
 * saveAll into a no-op. Unit system, GMT offset and stream alignment come from the client
 * workspace rather than from this container.
 */
package hec.clientapp.model;

import hec.clientapp.client.ClientApp;
import hec.clientapp.rmi.csinterface.RmiDataList;
import hec.clientapp.rmi.csinterface.RmiDataListContainer;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.CommonDataList;
import hec.model.CommonDataListContainer;
import hec.model.DataList;
import hec.model.DataObject;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;

public class DefaultDataListContainer implements DataListContainer,Serializable {
	
	protected RmiDataListContainer	_rdlc;
	/**
	 * Maps type string to DataList, holding at most one list per type, so a later list with the
	 * same type replaces the earlier one.
	 */
	protected Hashtable _dataLists;
	protected boolean _inited=false;
	/**
	 * Must be set through setContainer before getDataList(objClass, model) is called, since that
	 * method dereferences it unconditionally.
	 */
	protected ManagerProxyListContainer _container=null;
	protected boolean _readOnly=false;

	public DefaultDataListContainer(RmiDataListContainer rdlc) 	{
		_rdlc = rdlc;
		_dataLists = new Hashtable();
		init();
	}
	
	private void init() {
		RmiDataList[] rdlArray=null;
		try {
			rdlArray =	_rdlc.getDataLists();
		} catch (RemoteException re) {
			System.out.println("DefaultDataListContainer.init: remote exception getting the DataLists " + re);
			// A failed remote call leaves the container empty rather than failing construction.
			return;
		}
		// Lists added here get an empty model name, so the two-argument getDataList only finds
		// them when asked for model "".
		addDataLists(rdlArray, "");
	}

	public void setContainer(ManagerProxyListContainer container)	{
		_container=container;
	}

	public void addDataLists(RmiDataList[] rdlArray, String model) {
		for (int i=0; i < rdlArray.length; i++) {
			// NOTE - the data Objects in an unloaded/closed stream could be null!
			if (rdlArray[i] == null)
				continue;
			String dataListType = null;
			try {
				dataListType = rdlArray[i].getDataListType();
			} catch (RemoteException re2) {
				System.out.println("DefaultDataListContainer.init: remote exception getting DataListType from RmiDataList " + re2);
				continue;
			}
			DataList dl = DataListFactory.getDataList(dataListType, rdlArray[i], this);
			// the factory returns null if the DataList could not be created
			if (dl == null)
				continue;
			dl.setModelName(model);
			_dataLists.put(dataListType, dl);
		}
	}

	/** saveAll - save all objects in all dataLists */
	public boolean saveAll(String user) {
		// A read-only container reports success without saving anything.
		if (isReadOnly())
			return true;

		Enumeration enumeration = _dataLists.elements();
		boolean success = true;
		DataList dl;
		while (enumeration.hasMoreElements()) {
			dl = (DataList) enumeration.nextElement();
			// Unmodified lists are skipped, and one failed save does not stop the rest; the result
			// is false if any save failed.
			if ((dl != null) && dl.isModified())
				if (! dl.saveAll(user))
					success = false;
		}
		return success;
	}

	/** Returns the DataList object based on the class name */
	public DataList getDataList(String objClass)	{
		DataList dl =(DataList)_dataLists.get(objClass);
		if (dl!=null) {
			if (!(dl.hasBeenInitd()))
				dl.init();
		} else {
			System.out.println("DefaultDataListContainer: no dataList for "+objClass);
		}
		return dl;
	}
	
	public DataList getDataList(String objClass, String model)	{
		_container.getChildWorkspace(model);
		DataList dl =(DataList)_dataLists.get(objClass);
		if (dl==null) {
			System.out.println("DefaultDataListContainer: no datalist for "+objClass);
			System.out.println("getDataList: no. of datalists is "+_dataLists.size());
			return null;
		}
		// A list is returned only when its model name matches exactly, and getModelName must not
		// return null at this point.
		if (!dl.getModelName().equals(model)) {
			System.out.println("DefaultDataListContainer: no datalist for "+objClass+" model "+model);
			return null;
		}
		if (!(dl.hasBeenInitd()))
			dl.init();
		return dl;
	}
	
	public DataList getDataListByClass(String dataListClass, String model)	{
		ClientApp.app();
		ClientApp.Workspace().getChildWorkspace(model);
		DataList dl;
		Enumeration e=_dataLists.elements();
		Class c;
		try {
			c=Class.forName(dataListClass);
		} catch (ClassNotFoundException cfe) {
			System.out.println("getDataListByClass: class "+dataListClass+" not found "+cfe);
			return null;
		}
		while (e.hasMoreElements()) {
			dl=(DataList)e.nextElement();
			// Matches the exact runtime class only, so subclasses do not match; when several types
			// share one class, which list is returned depends on Hashtable enumeration order.
			if (dl.getClass().equals(c)) {
				if (!(dl.hasBeenInitd()))
					dl.init();
				return dl;
			}
		}
		return null;
	}
	
	/** 	findObjectById - find an object in the correct dataList by id */
	public DataObject findObjectById(long id, String objClass)	{
		DataList list=(DataList)_dataLists.get(objClass);
		if (list!=null) {
			if (!(list.hasBeenInitd()))
					list.init();
			return list.getObject(id);
		}
		return null;
	}
	
	/** workspaceClosing - tell all datalists that the workspace is closing */
	public void workspaceClosing()	{
		Enumeration enumeration = _dataLists.elements();
		DataList dl;
		while (enumeration.hasMoreElements()) {
			dl = (DataList)enumeration.nextElement();
			if (dl!=null) 
				dl.workspaceClosing();
		}
	}

	public CommonDataList getCommonDataList(String className)	{
		return getDataList(className);
	}

	public CommonDataList getCommonDataList(String className, String modelName)	{
		return getDataList(className, modelName);
	}

	public CommonDataListContainer getProxyListContainer()	{
	    // Relies on the client workspace implementing CommonDataListContainer, otherwise this
	    // throws ClassCastException.
	    return (CommonDataListContainer)ClientApp.Workspace();
	}
	
	// checkUser - does this user have permission to modify
	public boolean checkUser(String user) {
		try {
			return _rdlc.checkUser(user);
		}		catch (RemoteException re) {
			System.out.println("DefaultDataListContainer.checkUser: error checking user " + user + " " + re);
		}
		return true;  // if there was an error assume its ok
	}

	/** getUnitSystem */
	public int getUnitSystem()	{
		return ClientApp.Workspace().getUnitSystem();
	}

	/** getGMTOffset */
	public int getGmtOffset()	{
		return ClientApp.Workspace().getGmtOffset();
	}

	/** getStreamAlignment*/
	public StreamAlignmentIfc getStreamAlignment()	{
		return (StreamAlignmentIfc)ClientApp.Workspace().openManager("main", "stream.align");
	}

	public	void setReadOnly(boolean readOnly) {
		_readOnly = readOnly;
	}

	public boolean isReadOnly() {
		return _readOnly;
	}

}
