package hec.metvue.gui.maplayer;

/**
 * A layer that can draw with black and white exchanged, for printing a map with a black
 * background on white paper.
 */
public interface IBlackWhiteSwitchable
{
	/**
	 * True to draw with black and white exchanged, false for the normal colors.
	 */
	void setBlackAndWhiteSwitched(boolean switched);
}
