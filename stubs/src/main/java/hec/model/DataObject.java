/* Stand-in for the modeling library's DataObject: an object kept in a data list, loaded and saved through it. */
package hec.model;

import hec.lang.DataObjectReference;

public interface DataObject {
    long getId();

    void setId(long id);

    String getName();

    void setName(String name);

    String getDescription();

    void setDescription(String description);

    CommonDataList getDataList();

    void setDataList(CommonDataList list);

    boolean isModified();

    void setModified(boolean b);

    boolean isLoaded();

    boolean loadData();

    void reload();

    boolean save();

    void delete();

    void locked(boolean locked, String user);

    void copyInto(DataStruct source);

    void addObjectReference(DataObjectReference ref);

    DataObjectReference removeObjectReference(int index);

    DataObjectReference[] getObjectReferences();
}
