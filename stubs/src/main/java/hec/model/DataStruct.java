/* Stand-in for the modeling library's DataStruct: the id, name and description of a data object. */
package hec.model;

import hec.lang.NamedType;

public class DataStruct extends NamedType {
    private static final long serialVersionUID = 1L;
    protected long _id = -1;

    public long getId() {
        return _id;
    }

    public void setId(long id) {
        _id = id;
    }

    /** Copies this structure's fields from another one. */
    public void copyInto(DataStruct other) {
        if (other != null) {
            _name = other._name;
            _description = other._description;
        }
    }
}
