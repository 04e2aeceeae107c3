package hec.metvue.annotation.util;

import hec.metvue.util.interfaces.annotation.IAnnotationCoordinateInfo;
import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * AnnotationContent represents and contains the common attributes of
 * AnnotationText and AnnotationIcon.
 */
public abstract class AnnotationContent
{
	/**
	 * Shared with subclasses in this package; getImage overrides read it through the accessors,
	 * not directly.
	 */
	final IAnnotationCoordinateInfo _coordinateInfo;
	final IAnnotationCustomizer _customizer;
	private Image _image              = null;
	/**
	 * Fixed at construction; setImage(int) sizes every new buffer from it, so it must be non-null
	 * before that call.
	 */
	final Dimension _size;
	
	/**
	 * Constructor.
	 *
	 * @param annotationCoordinateInfo
	 * @param customizer
	 * @param size
	 */
	public AnnotationContent(IAnnotationCoordinateInfo annotationCoordinateInfo, IAnnotationCustomizer customizer,
		Dimension size)
	{
		_coordinateInfo  = annotationCoordinateInfo;
		_customizer      = customizer;
		_size            = size;
	}
	
	/**
	 * Get coordinate info object.
	 *
	 * @return coordinate info object.
	 */
	public IAnnotationCoordinateInfo getCoordinateInfo()
	{
		return _coordinateInfo;
	}
	
	/**
	 * Get customizer object.
	 *
	 * @return customizer object.
	 */
	public IAnnotationCustomizer getCustomizer()
	{
		return _customizer;
	}

	/**
	 * Get the image.
	 *
	 * @return the image.
	 */
	public Image getImage()
	{
		// Holds whatever the last setImage call stored; null until one of them runs.
		return _image;
	}
	
	/**
	 * Allocate the image.
	 *
	 * @param imageType type of image, e.g. BufferedImage.TYPE_INT_ARGB_PRE (for transparent
	 *        background) or BufferedImage.TYPE_INT_RGB.
	 */
	public void setImage(int imageType)
	{
		// Fractional sizes are truncated, e.g. 120.9 x 40.5 gives a 120 x 40 image; a zero or
		// negative size makes BufferedImage throw.
		_image = new BufferedImage((int)_size.getWidth(), (int)_size.getHeight(), imageType);
	}
	
	/**
	 * Set the image.
	 *
	 * @param image the image.
	 */
	public void setImage(Image image)
	{
		_image = image;
	}

	/**
	 * Get the height.
	 *
	 * @return the height.
	 */
	public double getHeight()
	{
		return _size.getHeight();
	}
	
	/**
	 * Get the width.
	 *
	 * @return the width.
	 */
	public double getWidth()
	{
		return _size.getWidth();
	}
}
