/*
 * Builds the image for an icon annotation from the image file named by the customizer. Each call
 * to getImage rescales the icon to the content size and stores the scaled image. Without a text
 * pane, that scaled image is the result. With a text pane, the pane is given the scaled icon and
 * painted onto a fresh transparent image of the content size, which replaces it.
 */
package hec.metvue.annotation.util;

import hec.metvue.util.interfaces.annotation.IAnnotationCoordinateInfo;
import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.MalformedURLException;

import javax.swing.ImageIcon;

import org.openide.util.Exceptions;

/**
 * An Icon annotation.
 */
public class AnnotationIcon extends AnnotationContent
{
	private ImageIcon _icon                                = null;
	private String _description                            = new String();
	private final AnnotationJTextPane _jtp;
	
	/**
	 * Constructor.
	 * 
	 * @param annotationCoordinateInfo
	 * @param customizer
	 * @param size
	 * @param jtp
	 */
	public AnnotationIcon(
		IAnnotationCoordinateInfo annotationCoordinateInfo,
		IAnnotationCustomizer customizer, Dimension size,
		AnnotationJTextPane jtp)
	{
		super(annotationCoordinateInfo, customizer, size);
		_jtp           = jtp;
		_description   = customizer.getImageFile().getAbsolutePath();

		try
		{
			// The file is turned into a URL for ImageIcon; if that conversion fails, the stack
			// trace is printed and _icon stays null.
			_icon = new ImageIcon(customizer.getImageFile().toURI().toURL());
		}
		catch (MalformedURLException ex)
		{
			Exceptions.printStackTrace(ex);
		}
	}
	
	/**
	 * Get the image.
	 * 
	 * @return the image.
	 */
	@Override
	public Image getImage()
	{
		// resizeIcon replaces _icon with its scaled copy, so after the first call later calls
		// scale an image that already matches the content size.
		resizeIcon();
		setImage(_icon.getImage());
		if (_jtp == null)
		{
			// With no text pane, the return is the stored scaled icon image.
			return super.getImage();
		}
		
		// A new premultiplied-alpha buffer of the content size replaces the icon image stored just
		// above.
		setImage(BufferedImage.TYPE_INT_ARGB_PRE);
		_jtp.setOpaque(false);
		_jtp.setBackground(new Color(0, 0, 0, 0));
		_jtp.setImage(_icon.getImage());
		// super.getImage is used because this class overrides getImage, and calling the override
		// here would recurse.
		_jtp.paint(super.getImage().getGraphics());
		return super.getImage();
	}
	
	/**
	 * Resize the icon.
	 */
	private void resizeIcon()
	{
		Graphics2D g                        = null;
		
		try
		{
			double w2hratio = (double)_icon.getIconWidth() / (double)_icon.getIconHeight();
			
			BufferedImage bi =
				new BufferedImage((int)getWidth(), (int)getHeight(), BufferedImage.TYPE_INT_ARGB);
			g = bi.createGraphics();
			
			// Scale factor to fit width.
			double width = getWidth() / _icon.getIconWidth();
			// Scale factor to fit height.
			double height = getHeight() / _icon.getIconHeight();
			
			// Width and height are scaled separately, so the aspect ratio is not kept: a 200x100
			// icon drawn into 50x50 scales by 0.25 across and 0.5 down.
			g.scale(
				getWidth()  / (double)_icon.getIconWidth(),
				getHeight() / (double)_icon.getIconHeight());
			
			_icon.paintIcon(null, g, 0, 0);
			_icon = new ImageIcon(bi);
		}
		finally
		{
			if (g != null)
			{
				g.dispose();
			}
		}
	}
}
