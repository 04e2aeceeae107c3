/*
 * A Runnable task that can be cancelled, reports whether it was cancelled, and sends status events
 * to the listeners added to it.
 */
package hec.metvue.util.interfaces;

import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IStatusChangeListener;

public interface ITaskCancel extends Runnable
{

    public void cancelTask(boolean mayInterruptIfRunning);
    boolean isTaskCancelled();
    void addStatusEventListener(IStatusChangeListener statusEventListener);
    void removeStatusEventListener(IStatusChangeListener statusChangeListener);
    public boolean sendStatusEvent(ICancellableEvent event);


}
