package hec.metvue.gui.foreground;

import hec.metvue.gui.bkgdraw.BackgroundPaintable;
import hec.metvue.util.util.DateRange;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.SwingUtilities;

/**
 * The animated data layer of a map window: the image of the time window shown, from the image
 * provider. A new window's image is made in the background; the map is repainted when it is
 * ready.
 */
public class DynamicDataDraw extends BackgroundPaintable
{
	private final Runnable _repaint;
	/**
	 * One thread loads the frames in the order asked for; as a daemon it does not keep the program
	 * running.
	 */
	private final ExecutorService _loader = Executors.newSingleThreadExecutor(r ->
	{
		Thread t = new Thread(r, "Animation frame loader");
		t.setDaemon(true);
		return t;
	});
	private DynamicImageProvider _imageProvider;
	private volatile DateRange _window;
	private volatile BufferedImage _image;

	/**
	 * @param repaint repaints the map window (on the event thread)
	 */
	public DynamicDataDraw(Runnable repaint)
	{
		_repaint = repaint;
	}

	public DynamicImageProvider getImageProvider()
	{
		return _imageProvider;
	}

	public void setImageProvider(DynamicImageProvider imageProvider)
	{
		if (_imageProvider != null && _imageProvider != imageProvider)
		{
			_imageProvider.dispose();
		}
		_imageProvider = imageProvider;
		// Dropped, so an image from the old provider is not drawn with the new one.
		_image = null;
		_window = null;
	}

	public DateRange getDisplayedTimeWindow()
	{
		return _window;
	}

	/**
	 * Shows the window: its image when ready.
	 */
	public void timeChanged(DateRange window)
	{
		DynamicImageProvider provider = _imageProvider;
		if (provider == null || window == null)
		{
			return;
		}
		DateRange copy = new DateRange(window);
		// Each call makes a new object, so the identity checks below tell this request from any
		// later one, even an equal range.
		_window = copy;
		_loader.submit(() ->
		{
			// Skipped when a newer window was asked for while this one waited in the queue.
			if (copy != _window)
			{
				return;
			}
			BufferedImage image = provider.getImage(copy);
			// Checked again after loading, so a slow, older image does not replace a newer one.
			if (copy == _window)
			{
				_image = image;
				SwingUtilities.invokeLater(_repaint);
			}
		});
	}

	/**
	 * Prepares the images around the window in the background.
	 */
	public void updateCacheForRelatedImages(DateRange window)
	{
		DynamicImageProvider provider = _imageProvider;
		if (provider != null && window != null)
		{
			provider.cacheRelatedImages(window);
		}
	}

	@Override
	protected void draw(Graphics2D g)
	{
		BufferedImage image = _image;
		if (image != null)
		{
			// Drawn at the origin, at its own size.
			g.drawImage(image, 0, 0, null);
		}
	}
}
