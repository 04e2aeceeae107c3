package hec.metvue.annotation.util;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JTextPane;

/**
 * A text pane that paints an optional background image, stretched to the pane's size, beneath
 * its text; annotations paint it into their label images.
 */
public class AnnotationJTextPane extends JTextPane
{
	private Image _image = null;

	/**
	 * Set the background image; null paints none. An image makes the pane non-opaque, so the
	 * background fill does not cover it.
	 *
	 * @param image the image.
	 */
	public void setImage(Image image)
	{
		_image = image;
		if (image != null)
		{
			setOpaque(false);
		}
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		if (_image != null)
		{
			g.drawImage(_image, 0, 0, getWidth(), getHeight(), null);
		}
		super.paintComponent(g);
	}
}
