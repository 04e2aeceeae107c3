package hec.metvue.gui.util.animation.cache;

/**
 * Hears how far image loaders have got.
 */
public interface CacheStatusChangeListener
{
	/**
	 * An event's name and range may be null when only a stage is reported.
	 */
	void statusChanged(CacheStatusChangeEvent event);
}
