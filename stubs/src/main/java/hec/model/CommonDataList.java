/* Stand-in for the modeling library's CommonDataList: a list of the data objects of one class. */
package hec.model;

import hec.event.DataListListener;

public interface CommonDataList {
    String getObjectClass();

    DataObject getObject(long id);

    DataObject getObject(String name);

    DataStruct[] getObjectArray();

    int getObjectCount();

    boolean saveObject(Object obj);

    boolean addNewObject(DataObject obj);

    DataObject newDataObject(String name, String description);

    boolean removeObject(long id);

    int removeAll();

    DataObject findObjectById(long id, String objClass);

    Object loadObject(DataObject obj);

    CommonDataListContainer getCommonDataListContainer();

    void setModified(boolean b);

    boolean reload(String user);

    void addDataListListener(DataListListener listener);
}
