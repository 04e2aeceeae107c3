package hec.metvue.gui.bkgdraw;

import java.awt.Graphics;

/**
 * One layer of a picture painted in the background: it paints itself on the graphics it is given
 * and can be told to stop.
 */
public interface IBackgroundPaintable
{
	/**
	 * May be called on the painter thread rather than the event thread.
	 */
	void paint(Graphics g);

	/**
	 * A disabled layer is neither painted nor merged.
	 */
	boolean isEnabled();

	void setEnabled(boolean enabled);

	/**
	 * Asks a paint in progress to stop; with wait, returns when it has.
	 */
	void kill(boolean wait);

	/**
	 * Whether the last paint ran to its end.
	 */
	boolean paintCompleted();
}
