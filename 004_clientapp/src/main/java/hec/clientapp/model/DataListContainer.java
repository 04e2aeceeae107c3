/*
 * Declares a container that takes RMI data lists tagged with a simulation run name and can be
 * attached to a top-level ManagerProxyListContainer.
 */
package hec.clientapp.model;

import hec.clientapp.rmi.csinterface.RmiDataList;
import hec.model.CommonDataListContainer;
import hec.model.IDataListContainer;

public interface DataListContainer extends CommonDataListContainer, IDataListContainer{

  public void addDataLists(RmiDataList[] rmiList,String simRunName);

  public void setContainer(ManagerProxyListContainer topcontainer);
}
