/*
 * Keeps the data lists of one workspace in insertion order, exporting each added list over RMI
 * when the container is networked. Lists are found by their type string or by their exact class.
 * The parent workspace supplies the unit system, GMT offset and lists of other models, and a
 * closing notice is passed to every held list in turn.
 */
package hec.clientapp.server;

import hec.clientapp.rmi.csinterface.RmiDataList;
import hec.clientapp.rmi.csinterface.RmiDataListContainer;
import hec.clientapp.rmi.csinterface.RmiWorkspace;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.CommonDataList;
import hec.model.CommonDataListContainer;
import hec.model.DataObject;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

import mil.peldaren.usace.hec.rmi.server.PortableRmiObject;
import mil.peldaren.usace.hec.rmi.server.RemoteWrapper;

/**
* Implementation of (Remote) RmiDataListContainer.
* Keeps tracks of a number of datalists.
*/
public class RmiDataListContainerImpl extends PortableRmiObject implements RmiDataListContainer, CommonDataListContainer
{
	/**
	 * Lookups scan from the front and return the first match, so a list added later with a type
	 * already present is never found.
	 */
	Vector _dataLists = new Vector();
	RmiWorkspaceImpl _workspace = null;
	public RmiDataListContainerImpl( RmiWorkspaceImpl parent)
		throws RemoteException
	{
		// The parent must be non-null, because the unit system, offset and cross-model lookups all
		// call through it.
		super(); _workspace = parent;
		name="RmiDataListContainer";
	}

	public boolean addDataList( RmiDataList rdl)
	{
		// The cast requires rdl to be a PortableRmiObject; any other type throws
		// ClassCastException before anything is stored.
		PortableRmiObject pro = (PortableRmiObject)rdl;
		RemoteWrapper wrapper = new RemoteWrapper(pro);
		// The list takes this container's bind port, so when exported it is served on the same
		// port.
		pro.setBindPort(getBindPort());
		if (networked) {
			pro.exportServer();
			wrapper.setExported(true);
		}
		wrapper.setRemote(rdl);
		// Always succeeds; a list already present is added again as a second element.
		_dataLists.addElement(rdl);
		return true;
	}

	public int getUnitSystem()
	{
		return _workspace.getUnitSystem();
	}

	public int getGmtOffset()
	{
		return _workspace.getGmtOffset();
	}

	public StreamAlignmentIfc getStreamAlignment()
	{
		throw new RuntimeException("Method not implemented yet!");
	}

	public CommonDataList getCommonDataList( String className)
	{
		if (className == null) return null;
		for( int i=0; i<_dataLists.size(); i++)
		{
			try{
				// A failing type query is printed and the scan moves on to the next list, whereas
				// getDataList lets the RemoteException propagate.
				if (((RmiDataList)_dataLists.elementAt(i)).getDataListType().equals(className))
					return ((CommonDataList)_dataLists.elementAt(i));
			}
			catch( Exception e )
			{
				System.out.println( "Error getting data list type. " + e.toString());
			}
		}
		return null;
	}
	/**
	* Returns a dataList of type className from the named model. Looks
	* in this container when the model is this workspace.
	* @param className
	* @param modelName
	* @return the common data list of type className.
	*/
	public CommonDataList getCommonDataList( String className, String modelName)
	{
		// A modelName other than this workspace's name, including null, is resolved by the
		// workspace instead.
		if (_workspace.getName().equals(modelName))
		{
			return getCommonDataList(className);
		}
		return _workspace.getCommonDataList(className, modelName);
	}

	public RmiDataList getDataList( String className)
		throws RemoteException
	{
		if (className == null)
			return null;
		for( int i=0; i<_dataLists.size(); i++)
		{
			if (((RmiDataList)_dataLists.elementAt(i)).getDataListType().equals(className))
				return ((RmiDataList)_dataLists.elementAt(i));
		}
		return null;
	}
	  /**
	   * Finds and returns the rmiDataList from the local datalist with
	   * the specified class name.
	   * @param dataListClass The class name for which you wish a rmiDataList returned for.
	   * @return list The rmiDataList you searched for.
	   */
	public RmiDataList getDataListByClass(String dataListClass)
	{
		Enumeration e = _dataLists.elements();
		Class c;
		// Matching is by exact class, so a subclass of dataListClass does not match.
		try { c = Class.forName(dataListClass); }
		catch (ClassNotFoundException cfe)
		{
			System.out.println("getDataListByClass: class "+
				dataListClass + " not found " + cfe);
			return null;
		}
		while (e.hasMoreElements())
		{
			RmiDataList dl = (RmiDataList) e.nextElement();
			if (dl.getClass().equals(c))
				return dl;
		}
		return null;
	}
	public RmiDataList[] getDataLists()
		throws RemoteException
	{
		// The caller gets a new array, so changing it does not alter the held lists.
		RmiDataList[] rmiDataLists = new RmiDataList[_dataLists.size()];
		_dataLists.copyInto(rmiDataLists);
		return rmiDataLists;
	}
	public boolean checkUser( String user)
		throws RemoteException
	{
		// Accepts every user name.
		return true;
	}
	public RmiWorkspace getWorkspace()
		throws RemoteException
	{
		return _workspace;
	}
	public void workspaceClosing()
		throws RemoteException
	{
		RmiDataList rdl;
		for( int i=0; i<_dataLists.size(); i++) {
			rdl = (RmiDataList)_dataLists.elementAt(i);
			rdl.workspaceClosing();
		}
	}
	public DataObject findObjectById( long id, String objClass)
	{

		Enumeration e = _dataLists.elements();
		while (e.hasMoreElements())
		{
			RmiDataList rdl = (RmiDataList) e.nextElement();
			try {
				if (rdl.getDataListType().equals(objClass))
				{
					// Returns whatever the first list of matching type gives, even null, without
					// searching later lists.
					return rdl.getObject(id);
				}
			} catch (Exception ex) {
				System.out.println("Error in RmiDataListContainerImpl:findObjectById");
				System.out.println(ex);
			}
		}
		return null;
	}
	public CommonDataListContainer getProxyListContainer() {
		return this;
	}
}
