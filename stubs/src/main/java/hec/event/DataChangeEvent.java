/* Stand-in for the event library's DataChangeEvent: a data object changed (type 1) or its whole list was reloaded
   (type 2). */
package hec.event;

public class DataChangeEvent extends AbstractDataEvent {
    private static final long serialVersionUID = 1L;
    private final int _changeType;

    public DataChangeEvent(int changeType, long id, String generator, String objClass) {
        super(id, generator, objClass);
        _changeType = changeType;
    }

    public int getChangeType() {
        return _changeType;
    }
}
