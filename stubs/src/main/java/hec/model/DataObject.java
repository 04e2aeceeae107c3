/* Stand-in for the modeling library's DataObject: an object kept in a data list, loaded and saved through it (a data
   structure: an array of data objects is an array of data structures). */
package hec.model;

import hec.lang.DataObjectReference;

public abstract class DataObject extends DataStruct {
    private static final long serialVersionUID = 1L;

    public abstract CommonDataList getDataList();

    public abstract void setDataList(CommonDataList list);

    public abstract boolean isLoaded();

    public abstract boolean loadData();

    public abstract void reload();

    public abstract boolean save();

    public abstract void delete();

    public abstract void locked(boolean locked, String user);

    public abstract void addObjectReference(DataObjectReference ref);

    public abstract DataObjectReference removeObjectReference(int index);

    public abstract DataObjectReference[] getObjectReferences();
}
