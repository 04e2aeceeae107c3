/*
 * Wraps each layer paint so that kill can stop it and wait for it. paint clears the stop flag,
 * calls draw, records whether the draw ended without being stopped, and then wakes any thread
 * waiting in kill. Subclasses supply draw and poll isKilled inside it.
 */
package hec.metvue.gui.bkgdraw;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The common part of the map layers: the enabled flag, and stopping a paint, which the layer
 * checks through isKilled while it draws.
 */
public abstract class BackgroundPaintable implements IBackgroundPaintable
{
	private volatile boolean _enabled = true;
	private final AtomicBoolean _killed = new AtomicBoolean(false);
	private volatile boolean _painting = false;
	private volatile boolean _completed = false;

	@Override
	public final void paint(Graphics g)
	{
		// The flag is cleared at the start of every paint, so a kill only stops a paint that is
		// already running.
		_killed.set(false);
		_completed = false;
		_painting = true;
		try
		{
			Graphics2D g2d = (Graphics2D) g;
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			draw(g2d);
			// If draw throws, this line is skipped and completed stays false, while the finally
			// block still ends any wait.
			_completed = !_killed.get();
		}
		finally
		{
			synchronized (this)
			{
				_painting = false;
				notifyAll();
			}
		}
	}

	/**
	 * Draws the layer; long loops check isKilled.
	 */
	protected abstract void draw(Graphics2D g) ;

	protected boolean isKilled()
	{
		return _killed.get();
	}

	@Override
	public boolean isEnabled()
	{
		return _enabled;
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		_enabled = enabled;
	}

	@Override
	public void kill(boolean wait)
	{
		_killed.set(true);
		if (wait)
		{
			synchronized (this)
			{
				while (_painting)
				{
					try
					{
						// The 100 ms timeout rechecks _painting even when no notify arrives; an
						// interrupt returns before the paint has ended.
						wait(100);
					}
					catch (InterruptedException ex)
					{
						Thread.currentThread().interrupt();
						return;
					}
				}
			}
		}
	}

	@Override
	public boolean paintCompleted()
	{
		return _completed;
	}
}
