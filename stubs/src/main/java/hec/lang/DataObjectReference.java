/* Stand-in for the shared library's DataObjectReference: names a data object by id and class, and finds it through
   the data lists of the object that holds the reference. */
package hec.lang;

import hec.model.CommonDataListContainer;
import hec.model.DataObject;

import java.io.Serializable;

public class DataObjectReference implements Serializable {
    private static final long serialVersionUID = 1L;
    private long _id = -1;
    private String _className;
    private transient DataObject _object;
    private transient DataObject _owner;

    public DataObjectReference() {
    }

    public DataObjectReference(long id, String className) {
        _id = id;
        _className = className;
    }

    public long getId() {
        return _id;
    }

    public String getClassName() {
        return _className;
    }

    /** Resolves the reference through the data list container of owner; false when it is not found. */
    public boolean loadObjectRef(DataObject owner) {
        _owner = owner;
        _object = null;
        return getObject() != null;
    }

    public DataObject getObject() {
        if (_object == null && _owner != null && _owner.getDataList() != null) {
            CommonDataListContainer c = _owner.getDataList().getCommonDataListContainer();
            if (c != null) {
                _object = c.findObjectById(_id, _className);
            }
        }
        return _object;
    }
}
