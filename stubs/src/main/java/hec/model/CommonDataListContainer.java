/* Stand-in for the modeling library's CommonDataListContainer: the data lists of a workspace, by object class and
   model. */
package hec.model;

public interface CommonDataListContainer {
    CommonDataList getCommonDataList(String objClass);

    /** The list of the class in the named model's workspace ("" or this one's name for this workspace). */
    CommonDataList getCommonDataList(String objClass, String model);

    DataObject findObjectById(long id, String objClass);

    /** The container that resolves lists across models. */
    CommonDataListContainer getProxyListContainer();

    int getUnitSystem();

    int getGmtOffset();
}
