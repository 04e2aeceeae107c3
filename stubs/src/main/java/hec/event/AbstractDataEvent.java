/* Stand-in for the event library's AbstractDataEvent: an event about a data object, naming the user who made it. */
package hec.event;

import java.io.Serializable;

public abstract class AbstractDataEvent implements Serializable {
    private static final long serialVersionUID = 1L;
    private final long _id;
    private final String _generator;
    private final String _objClass;

    protected AbstractDataEvent(long id, String generator, String objClass) {
        _id = id;
        _generator = generator == null ? "" : generator;
        _objClass = objClass;
    }

    public long getId() {
        return _id;
    }

    public String getEventGenerator() {
        return _generator;
    }

    public String getObjectClass() {
        return _objClass;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + _objClass + " id=" + _id + " by " + _generator + "]";
    }
}
