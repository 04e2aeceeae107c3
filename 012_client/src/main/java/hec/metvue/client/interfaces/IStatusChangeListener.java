package hec.metvue.client.interfaces;

import java.util.EventListener;

/**
 * EventListener for status changed events.
 */
public interface IStatusChangeListener extends EventListener {

	/**
	 * Called when the status changes.
	 * @param e the status change event
	 */
	void StatusChanged(ICancellableEvent e);
}
