/* Stand-in for the event library's LockEvent: a data object was locked or unlocked. */
package hec.event;

public class LockEvent extends AbstractDataEvent {
    private static final long serialVersionUID = 1L;
    private final boolean _locked;

    public LockEvent(long id, String generator, String objClass, boolean locked) {
        super(id, generator, objClass);
        _locked = locked;
    }

    public boolean isLocked() {
        return _locked;
    }
}
