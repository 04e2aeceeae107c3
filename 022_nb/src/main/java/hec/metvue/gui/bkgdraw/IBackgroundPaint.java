package hec.metvue.gui.bkgdraw;

import hec.metvue.gui.bkgdraw2.BackgroundDraw;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.util.List;

/**
 * Paints a sequence of layers in the background: each layer into its own image, merged into a
 * master image that is shown while layers are still being painted. When a paint ends the
 * listeners hear "backgroundpaintfinished", with TRUE as old value when it ran to its end.
 */
public interface IBackgroundPaint
{
	String BACKGROUNDPAINTFINISHED = "backgroundpaintfinished";

	/**
	 * Sets the layers in the order they are painted and merged.
	 */
	void setPaintComponentSequence(List<IBackgroundPaintable> sequence);

	List<IBackgroundPaintable> getComponentsToPaintSequence();

	void removeAllComponentsFromPaintSequence();

	/**
	 * The layer of the given class in the sequence, or null.
	 */
	IBackgroundPaintable getComponentToPaint(Class<?> clazz);

	/**
	 * Paints the whole sequence for the target, which is repainted as layers are done.
	 */
	void paint(Graphics g, BackgroundDraw target);

	/**
	 * Shows the master image, repainting only the layers marked invalid, unless a full paint is
	 * needed.
	 *
	 * @return false when a full paint is needed
	 */
	boolean quickPaint(Graphics g, BackgroundDraw target);

	boolean isOkToQuickPaint();

	/**
	 * The next paint paints every layer again.
	 */
	void forceRepaint();

	/**
	 * The layer of the given class is painted again by the next quick paint.
	 */
	void setLayerInvalid(Class<?> clazz);

	/**
	 * Merges the layer images again, as after a layer was switched on or off.
	 */
	void forceImageMerge();

	/**
	 * Stops a paint in progress, waiting at most the given time.
	 *
	 * @return whether it stopped
	 */
	boolean killPaint(long timeoutMs) throws InterruptedException;

	/**
	 * Returns the image of the last merge, or null before the first.
	 */
	BufferedImage getMasterPaintBuffer();

	Color getBackgroundColor();

	void setBackgroundColor(Color color);

	/**
	 * How often the target is repainted while layers are painted: at first, and at the latest.
	 */
	void setBitBltIntervalInMs(long first, long max);

	/**
	 * Drops the layers, images and target held.
	 */
	void clearReferences();

	void addPropertyChangeListener(PropertyChangeListener listener);

	void removePropertyChangeListener(PropertyChangeListener listener);
}
