package hec.metvue.client.interfaces;

/**
 * An event that can by cancelled via a boolean flag.
 */
public interface ICancellableEvent {
    /**
     * Query the event flag the see if the event should be cancelled or not.
     *
     * @return TRUE if the event has been requested to be cancelled, otherwise FALSE.
     */
    boolean isCancelled();

    /**
     * Set the event flag to tell the event receiver to cancel the event (or not)...
     *
     * @param value the new flag value.
     */
    void requestCancel(boolean value);
}
