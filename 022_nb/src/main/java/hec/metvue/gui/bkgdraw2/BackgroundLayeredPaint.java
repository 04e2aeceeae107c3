/*
 * paint and quickPaint pass a list of layers to start, which stops any running painter and
 * launches a daemon thread on run. run paints each enabled layer into a fresh transparent image
 * kept in _images. From time to time it merges those images into a new master image, and at the
 * end it merges once more and fires the finished event. Before each layer a run checks that it is
 * still _painter, and that check is how killPaint, a newer start or clearReferences stop it.
 * Callers only ever draw the current master, through drawMaster.
 */
package hec.metvue.gui.bkgdraw2;

import hec.metvue.gui.bkgdraw.IBackgroundPaint;
import hec.metvue.gui.bkgdraw.IBackgroundPaintable;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Paints a sequence of layers on a background thread, each into an image of its own, and merges
 * the images (enabled layers only, in sequence order, over the background color) into the master
 * image that the component shows. A layer marked invalid is painted again alone (the maps and
 * basin average layers with a full paint); switching layers on or off only merges again. A layer set with setDynamicLayer (the animated data of a time
 * window) is merged above the base layers (internet maps and terrain) and below the others.
 */
public class BackgroundLayeredPaint implements IBackgroundPaint
{
	private final PropertyChangeSupport _support = new PropertyChangeSupport(this);
	private final List<IBackgroundPaintable> _sequence = new ArrayList<>();
	/**
	 * Keyed by layer identity; holds the last image painted for each enabled layer, and keeps it
	 * while the layer is disabled, so switching the layer back on needs only a merge.
	 */
	private final Map<IBackgroundPaintable, BufferedImage> _images = new IdentityHashMap<>();
	/**
	 * The layers that the next quickPaint paints again; quickPaint empties the list.
	 */
	private final List<IBackgroundPaintable> _invalid = new ArrayList<>();
	private Color _backgroundColor;
	/**
	 * Replaced whole by merge and never drawn into afterwards, so readers always see a finished
	 * image.
	 */
	private volatile BufferedImage _master;
	private volatile boolean _fullPaintNeeded = true;
	/**
	 * The thread whose run is current; a run that finds another value here stops at its next
	 * layer.
	 */
	private volatile Thread _painter;
	private IBackgroundPaintable _dynamicLayer;
	private BackgroundDraw _target;
	/**
	 * Milliseconds between interim merges: the gap starts at the first value and doubles up to the
	 * max, for example 50, 100, 200, 400, 800, 1000, 1000.
	 */
	private long _firstInterval = 50;
	private long _maxInterval = 1000;

	public BackgroundLayeredPaint(Color backgroundColor)
	{
		_backgroundColor = backgroundColor;
	}

	@Override
	public synchronized void setPaintComponentSequence(List<IBackgroundPaintable> sequence)
	{
		_sequence.clear();
		_sequence.addAll(sequence);
		// Drops the images of layers no longer in the sequence; layers that remain keep theirs.
		_images.keySet().retainAll(new ArrayList<>(sequence));
	}

	@Override
	public synchronized List<IBackgroundPaintable> getComponentsToPaintSequence()
	{
		return new ArrayList<>(_sequence);
	}

	@Override
	public synchronized void removeAllComponentsFromPaintSequence()
	{
		for (IBackgroundPaintable p : _sequence)
		{
			p.kill(false);
		}
		_sequence.clear();
		_images.clear();
		_invalid.clear();
	}

	@Override
	public synchronized IBackgroundPaintable getComponentToPaint(Class<?> clazz)
	{
		for (IBackgroundPaintable p : _sequence)
		{
			if (p.getClass() == clazz)
			{
				return p;
			}
		}
		return null;
	}

	/**
	 * The animated data layer, or null to stop showing one.
	 */
	public synchronized void setDynamicLayer(IBackgroundPaintable layer)
	{
		_dynamicLayer = layer;
		if (layer != null)
		{
			_invalid.add(layer);
		}
		// With no master yet, a quick paint has nothing to show, so a full paint is asked for.
		_fullPaintNeeded = _fullPaintNeeded || _master == null;
	}

	@Override
	public void paint(Graphics g, BackgroundDraw target)
	{
		List<IBackgroundPaintable> toPaint;
		synchronized (this)
		{
			// Everything is reset under the lock; the dynamic layer is painted last, but merge
			// still places it among the other layers.
			_fullPaintNeeded = false;
			_invalid.clear();
			_images.clear();
			toPaint = new ArrayList<>(_sequence);
			if (_dynamicLayer != null)
			{
				toPaint.add(_dynamicLayer);
			}
		}
		start(toPaint, target);
		// Shows the previous master at once; the new layers appear through the repaints that the
		// painter schedules.
		drawMaster(g, target);
	}

	@Override
	public boolean quickPaint(Graphics g, BackgroundDraw target)
	{
		BufferedImage master = _master;
		// Any change of size makes the stored images unusable; for example, an 800x600 master
		// against an 801x600 target gives false.
		if (_fullPaintNeeded || master == null || master.getWidth() != target.getWidth() || master.getHeight() != target.getHeight())
		{
			return false;
		}
		List<IBackgroundPaintable> toPaint;
		synchronized (this)
		{
			toPaint = new ArrayList<>(_invalid);
			_invalid.clear();
			// start will stop the running painter, so the layers it had not stored yet are added
			// here, or they would never be painted.
			if (_painter != null)
			{
				List<IBackgroundPaintable> all = new ArrayList<>(_sequence);
				if (_dynamicLayer != null)
				{
					all.add(_dynamicLayer);
				}
				for (IBackgroundPaintable p : all)
				{
					if (!_images.containsKey(p) && !toPaint.contains(p))
					{
						toPaint.add(p);
					}
				}
			}
		}
		if (!toPaint.isEmpty())
		{
			start(toPaint, target);
		}
		drawMaster(g, target);
		return true;
	}

	private void drawMaster(Graphics g, BackgroundDraw target)
	{
		BufferedImage master = _master;
		if (master == null)
		{
			g.setColor(_backgroundColor);
			g.fillRect(0, 0, target.getWidth(), target.getHeight());
		}
		else
		{
			g.drawImage(master, 0, 0, null);
		}
	}

	private void start(List<IBackgroundPaintable> toPaint, BackgroundDraw target)
	{
		_target = target;
		// BufferedImage rejects a zero width or height, so a collapsed target still gets 1x1
		// images.
		int width = Math.max(1, target.getWidth());
		int height = Math.max(1, target.getHeight());
		try
		{
			// Waits up to 2 s; if the old thread is still alive, the new one starts anyway, and
			// the old one leaves at its next check of _painter.
			killPaint(2000);
		}
		catch (InterruptedException ex)
		{
			Thread.currentThread().interrupt();
		}
		Thread painter = new Thread(() -> run(toPaint, target, width, height), "Map layer painter");
		painter.setDaemon(true);
		_painter = painter;
		painter.start();
	}

	private void run(List<IBackgroundPaintable> toPaint, BackgroundDraw target, int width, int height)
	{
		long lastBlt = System.currentTimeMillis();
		long interval = _firstInterval;
		boolean completed = true;
		for (IBackgroundPaintable p : toPaint)
		{
			if (_painter != Thread.currentThread())
			{
				return;
			}
			BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = image.createGraphics();
			g.setClip(0, 0, width, height);
			try
			{
				if (p.isEnabled())
				{
					p.paint(g);
				}
			}
			catch (Exception ex)
			{
				// A failing layer is logged and its partly drawn image is still stored; a
				// BackgroundPaintable that throws reports paintCompleted as false, which clears
				// completed.
				Logger.getLogger(BackgroundLayeredPaint.class.getName()).log(Level.WARNING, "Exception while painting a map layer", ex);
			}
			finally
			{
				g.dispose();
			}
			completed &= !p.isEnabled() || p.paintCompleted();
			if (p.isEnabled())
			{
				synchronized (this)
				{
					_images.put(p, image);
				}
			}
			// Interim merge and repaint, spaced by the doubling interval, so early layers show
			// quickly and later repaints come less often.
			if (System.currentTimeMillis() - lastBlt >= interval)
			{
				merge(width, height);
				SwingUtilities.invokeLater(target::repaint);
				lastBlt = System.currentTimeMillis();
				interval = Math.min(_maxInterval, interval * 2);
			}
		}
		// A run that was replaced makes no final merge and fires no event.
		if (_painter != Thread.currentThread())
		{
			return;
		}
		merge(width, height);
		_painter = null;
		boolean finished = completed;
		SwingUtilities.invokeLater(() ->
		{
			target.repaint();
			// The new value is null, so PropertyChangeSupport always fires; the old value is TRUE
			// only when every enabled layer finished its paint.
			_support.firePropertyChange(BACKGROUNDPAINTFINISHED, Boolean.valueOf(finished), null);
		});
	}

	private void merge(int width, int height)
	{
		BufferedImage master = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = master.createGraphics();
		g.setColor(_backgroundColor);
		g.fillRect(0, 0, width, height);
		g.setComposite(AlphaComposite.SrcOver);
		synchronized (this)
		{
			// The dynamic layer goes just before the first non-base layer, or last if every layer
			// is a base layer; with InternetMapDraw, TerrainDraw and MapDraw, the order is map,
			// terrain, dynamic, MapDraw.
			boolean dynamicDrawn = _dynamicLayer == null;
			for (IBackgroundPaintable p : _sequence)
			{
				if (!dynamicDrawn && !isBaseLayer(p))
				{
					drawLayer(g, _dynamicLayer, width, height);
					dynamicDrawn = true;
				}
				if (p.isEnabled())
				{
					drawLayer(g, p, width, height);
				}
			}
			if (!dynamicDrawn)
			{
				drawLayer(g, _dynamicLayer, width, height);
			}
		}
		g.dispose();
		_master = master;
	}

	private void drawLayer(Graphics2D g, IBackgroundPaintable p, int width, int height)
	{
		BufferedImage image = _images.get(p);
		// Images of another size, painted for an earlier target size, are left out until they are
		// painted again.
		if (image != null && image.getWidth() == width && image.getHeight() == height)
		{
			g.drawImage(image, 0, 0, null);
		}
	}

	private static boolean isBaseLayer(IBackgroundPaintable p)
	{
		String name = p.getClass().getSimpleName();
		return name.equals("InternetMapDraw") || name.equals("TerrainDraw");
	}

	@Override
	public boolean isOkToQuickPaint()
	{
		return !_fullPaintNeeded && _master != null;
	}

	@Override
	public void forceRepaint()
	{
		_fullPaintNeeded = true;
	}

	@Override
	public synchronized void setLayerInvalid(Class<?> clazz)
	{
		IBackgroundPaintable p = getComponentToPaint(clazz);
		if (p != null && !_invalid.contains(p))
		{
			_invalid.add(p);
		}
		// The maps layer keeps the attribute definitions it was built with, the basin average layer
		// the averages; a full paint builds them again with the map window's current ones (a changed
		// visibility threshold, new basin averages).
		if (p == null || clazz.getSimpleName().equals("MapDraw") || clazz.getSimpleName().equals("PolygonAvgZValueDraw"))
		{
			_fullPaintNeeded = true;
		}
	}

	/**
	 * Layers switched on that were not painted yet are painted first.
	 */
	@Override
	public void forceImageMerge()
	{
		BufferedImage master = _master;
		if (master == null)
		{
			return;
		}
		List<IBackgroundPaintable> unpainted = new ArrayList<>();
		synchronized (this)
		{
			for (IBackgroundPaintable p : _sequence)
			{
				if (p.isEnabled() && !_images.containsKey(p))
				{
					unpainted.add(p);
				}
			}
		}
		// Unpainted layers are painted by a new run, which merges at its end; when a painter is
		// running or there is no target yet, the current images are merged as they are.
		if (!unpainted.isEmpty() && _target != null && _painter == null)
		{
			start(unpainted, _target);
		}
		else
		{
			merge(master.getWidth(), master.getHeight());
		}
	}

	@Override
	public boolean killPaint(long timeoutMs) throws InterruptedException
	{
		Thread painter = _painter;
		// Cleared first, so the running thread sees it has been replaced even if a layer ignores
		// the kills below.
		_painter = null;
		// When called from the painter itself, a join would wait on its own thread.
		if (painter == null || painter == Thread.currentThread())
		{
			return true;
		}
		for (IBackgroundPaintable p : getComponentsToPaintSequence())
		{
			p.kill(false);
		}
		IBackgroundPaintable dynamicLayer;
		synchronized (this)
		{
			dynamicLayer = _dynamicLayer;
		}
		if (dynamicLayer != null)
		{
			dynamicLayer.kill(false);
		}
		painter.join(timeoutMs);
		return !painter.isAlive();
	}

	@Override
	public BufferedImage getMasterPaintBuffer()
	{
		return _master;
	}

	@Override
	public Color getBackgroundColor()
	{
		return _backgroundColor;
	}

	@Override
	public void setBackgroundColor(Color color)
	{
		_backgroundColor = color;
	}

	@Override
	public void setBitBltIntervalInMs(long first, long max)
	{
		_firstInterval = first;
		_maxInterval = max;
	}

	@Override
	public synchronized void clearReferences()
	{
		// The running painter is not killed here; it stops at its next layer check, once it finds
		// _painter is no longer itself.
		_painter = null;
		_sequence.clear();
		_images.clear();
		_invalid.clear();
		_dynamicLayer = null;
		_target = null;
		_master = null;
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		_support.addPropertyChangeListener(listener);
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		_support.removePropertyChangeListener(listener);
	}
}
