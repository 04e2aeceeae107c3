package hec.metvue.gui.bkgdraw2;

/**
 * A component whose picture is painted in the background; it is repainted as layers are done.
 */
public interface BackgroundDraw
{
	/**
	 * Sets the size of every layer image; a width or height below 1 becomes 1.
	 */
	int getWidth();

	int getHeight();

	/**
	 * Called through SwingUtilities.invokeLater, so on the event thread.
	 */
	void repaint();
}
