/* Stand-in for the event library's DataListEvent: something happened to a data list (its type says what), or to
   one object of it. */
package hec.event;

import hec.model.CommonDataList;

import java.util.EventObject;

public class DataListEvent extends EventObject {
    private static final long serialVersionUID = 1L;
    private final int _type;
    private final long _id;

    public DataListEvent(CommonDataList source, int type) {
        this(source, type, -1);
    }

    public DataListEvent(CommonDataList source, int type, long id) {
        super(source);
        _type = type;
        _id = id;
    }

    public CommonDataList getDataList() {
        return (CommonDataList) getSource();
    }

    public int getType() {
        return _type;
    }

    public long getId() {
        return _id;
    }
}
