/* Stand-in for the modeling library's IDataListContainer: a container whose lists are client data lists. */
package hec.model;

public interface IDataListContainer {
    DataList getDataList(String objClass);

    DataList getDataList(String objClass, String model);

    boolean isReadOnly();
}
