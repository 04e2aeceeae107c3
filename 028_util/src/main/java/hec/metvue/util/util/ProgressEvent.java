/*
 * Holds the state of one progress step: an event name, a current and a maximum index, and a
 * message to show. Callers fill it in through setters and read it back through the IProgressEvent
 * getters, on top of what CancellableEvent provides. No range is enforced, so the current index
 * may exceed the maximum, and fields left unset read as null or zero.
 */
package hec.metvue.util.util;

import hec.metvue.util.interfaces.IProgressEvent;

public class ProgressEvent extends CancellableEvent implements IProgressEvent
{

  private String _eventName = null;
	private int _currentIndex;
  private int _maxIndex;
  private String _progressMessageToDisplay;

	public ProgressEvent(Object source) {
    super(source);
  }

  @Override
  public String getEventName() {
    return _eventName;
  }

  public void setEventName(String eventName) {
    _eventName = eventName;
  }

  @Override
	public int getCurrentIndex() {
		return _currentIndex;
	}

	public void setCurrentIndex(int currentIndex) {
		_currentIndex = currentIndex;
	}

  @Override
	public int getMaxIndex() {
		return _maxIndex;
	}

	public void setMaxIndex(int maxIndex) {
		_maxIndex = maxIndex;
	}

  @Override
  public String getProgressMessageToDisplay() {
    return _progressMessageToDisplay;
  }

  public void setProgressMessageToDisplay(String progressMessageToDisplay) {
    this._progressMessageToDisplay = progressMessageToDisplay;
  }
 
}
