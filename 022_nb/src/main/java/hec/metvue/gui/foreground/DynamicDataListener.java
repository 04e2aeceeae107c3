package hec.metvue.gui.foreground;

import hec.metvue.util.util.DateRange;

/**
 * Hears the time window an animation shows, whether it plays, and when images are being loaded.
 */
public interface DynamicDataListener
{
	/**
	 * Called with each new window.
	 */
	void timeChanged(DateRange dateRange);

	/**
	 * True when playing starts, false when it stops.
	 */
	void notifyStateChanged(boolean isPlaying);

	void loadingStarted();

	void loadingCompleted();
}
