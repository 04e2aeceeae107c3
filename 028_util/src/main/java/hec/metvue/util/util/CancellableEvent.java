package hec.metvue.util.util;

import hec.metvue.client.interfaces.ICancellableEvent;

import java.util.EventObject;

/**
 * Basic class that implements ICancellableEvent.
 */
public class CancellableEvent extends EventObject implements ICancellableEvent {
	/**
	 * Starts false; a listener may set it, and a later call can clear it again.
	 */
	private boolean _cancel = false;
	
	public CancellableEvent(Object source)
	{		
		// EventObject rejects a null source.
		super(source);
	}
	
	/**
	 * Determine if a cancellation request is outstanding.
	 *
	 * @return True if a cancellation request is outstanding.
	 */
	public boolean isCancelled() {
		return _cancel;
	}

	/**
	 * Signals that the event originator wishes to cancel the event.
	 *
	 * @param cancel True to request cancellation, false to indicate
	 *        cancellation should not be performed.
	 */
	public void requestCancel(boolean cancel) {
		_cancel = cancel;
	}

}
