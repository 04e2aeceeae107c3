/* Stand-in for the modeling library's DataList: a client side data list with its objects in memory. */
package hec.model;

public interface DataList extends CommonDataList {
    boolean init();

    boolean hasBeenInitd();

    boolean isModified();

    boolean saveAll(String user);

    DataObject addNewObject2(DataObject obj);

    DataObject[] getObjects();

    String getModelName();

    void setModelName(String model);

    boolean workspaceClosing();

    /** The container the list belongs to. */
    CommonDataListContainer getDataListContainer();
}
