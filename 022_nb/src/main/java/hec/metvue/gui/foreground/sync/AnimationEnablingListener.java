package hec.metvue.gui.foreground.sync;

/**
 * Hears that a map window has checked again whether it can be animated.
 */
public interface AnimationEnablingListener
{
	/**
	 * Takes no argument, so the result of the check has to be read elsewhere.
	 */
	void animationEnablingChecked();
}
