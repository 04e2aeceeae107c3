package hec.metvue.gui.foreground;

import hec.metvue.base.raster.tiles.TiledRasterGroup;
import hec.metvue.base.tin.io.io.TinGroup;
import hec.metvue.gui.util.animation.cache.CacheStage;
import hec.metvue.gui.util.animation.cache.CacheStatusChangeEvent;
import hec.metvue.gui.util.animation.cache.CacheStatusChangeListener;
import hec.metvue.util.animation.spatial.distributed.DynamicDataTinEditSupport;
import hec.metvue.util.animation.spatial.distributed.data.FileBackedDataGroup;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.util.DateRange;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The images of an animated map window: for a time window, the data of the identifiers inside the
 * window is read (aggregated when there are several) and drawn, and the image kept for when the
 * window is shown again. Images can be prepared ahead on a background thread; the listener hears
 * how far that has got.
 */
public class DynamicImageProvider
{
	/**
	 * At most this many images are kept; the least recently used is dropped first.
	 */
	private static final int MAXIMAGES = 200;
	private final String _name;
	private final List<ITINIdentifier> _ids;
	private final Function<List<ITINIdentifier>, ITINGrid> _reader;
	private final Function<ITINGrid, BufferedImage> _renderer;
	private final CacheStatusChangeListener _listener;
	private final boolean _gridded;
	/**
	 * Access order: get() moves an entry to the end, so removeEldestEntry drops the least recently
	 * used. Because get() changes the order, every use locks the map.
	 */
	private final Map<DateRange, BufferedImage> _images = new LinkedHashMap<DateRange, BufferedImage>(16, 0.75f, true)
	{
		private static final long serialVersionUID = 1L;

		@Override
		protected boolean removeEldestEntry(Map.Entry<DateRange, BufferedImage> eldest)
		{
			return size() > MAXIMAGES;
		}
	};
	private final ExecutorService _loader = Executors.newSingleThreadExecutor(r ->
	{
		Thread t = new Thread(r, "Animation image loader");
		t.setDaemon(true);
		return t;
	});
	/**
	 * Raised when the window starts moving or the images are dropped; preparations queued before
	 * that are skipped.
	 */
	private final AtomicInteger _generation = new AtomicInteger();

	/**
	 * @param ids the identifiers of the data, each with its time span
	 * @param reader reads the grid of a list of identifiers
	 * @param renderer draws a grid as the image of the map window
	 * @param gridded whether the data is gridded (cell) data
	 */
	public DynamicImageProvider(String name, List<ITINIdentifier> ids, Function<List<ITINIdentifier>, ITINGrid> reader,
			Function<ITINGrid, BufferedImage> renderer, CacheStatusChangeListener listener, boolean gridded)
	{
		_name = name;
		// A list of its own, so later changes to the caller's list do not change the data.
		_ids = new ArrayList<>(ids);
		_reader = reader;
		_renderer = renderer;
		_listener = listener;
		_gridded = gridded;
	}

	/**
	 * From the start of the first identifier to the end of the last.
	 */
	public DateRange getAvailableTimeRange()
	{
		Date start = null;
		Date end = null;
		for (ITINIdentifier id : _ids)
		{
			DateRange span = id.getTinTimespan();
			if (span == null)
			{
				continue;
			}
			// Spans that are null are skipped; with none left both dates are null.
			start = start == null || span.getStartDate().before(start) ? span.getStartDate() : start;
			end = end == null || span.getEndDate().after(end) ? span.getEndDate() : end;
		}
		return new DateRange(start, end);
	}

	/**
	 * The identifiers whose time spans lie in the window (instantaneous ones at its end).
	 */
	public List<ITINIdentifier> getIdentifiers(DateRange window)
	{
		List<ITINIdentifier> inWindow = new ArrayList<>();
		for (ITINIdentifier id : _ids)
		{
			DateRange span = id.getTinTimespan();
			if (span == null)
			{
				continue;
			}
			// An instantaneous span counts when its time lies in the window, both ends included;
			// any other span must lie wholly inside the window.
			boolean inside = span.isInst() ? !span.getStartDate().before(window.getStartDate()) && !span.getStartDate().after(window.getEndDate())
					: !span.getStartDate().before(window.getStartDate()) && !span.getEndDate().after(window.getEndDate());
			if (inside)
			{
				inWindow.add(id);
			}
		}
		// A window of zero length with several matches uses only the last in list order, so
		// nothing is aggregated.
		if (inWindow.size() > 1 && window.getTimeSpanInMs() == 0)
		{
			return inWindow.subList(inWindow.size() - 1, inWindow.size());
		}
		return inWindow;
	}

	/**
	 * The image of the window, made when not kept yet; null when no data falls in the window.
	 */
	public BufferedImage getImage(DateRange window)
	{
		// The lock is not held while reading and drawing, so two threads may make the same image,
		// and the later put wins. containsKey keeps null images too, so empty windows are not read
		// again.
		synchronized (_images)
		{
			if (_images.containsKey(window))
			{
				return _images.get(window);
			}
		}
		List<ITINIdentifier> ids = getIdentifiers(window);
		BufferedImage image = null;
		if (!ids.isEmpty())
		{
			ITINGrid grid = _reader.apply(ids);
			image = grid == null ? null : _renderer.apply(grid);
		}
		synchronized (_images)
		{
			_images.put(new DateRange(window), image);
		}
		return image;
	}

	/**
	 * Prepares the image of the window in the background.
	 */
	public void cacheRelatedImages(DateRange window)
	{
		// The generation is taken when the preparation is asked for, not when it runs.
		int generation = _generation.get();
		DateRange copy = new DateRange(window);
		_loader.submit(() ->
		{
			if (generation != _generation.get())
			{
				return;
			}
			try
			{
				report(CacheStage.Interval, copy);
				getImage(copy);
			}
			catch (Exception ex)
			{
				Logger.getLogger(DynamicImageProvider.class.getName()).log(Level.WARNING, "Unable to prepare an animation image", ex);
			}
			// Complete is reported even when preparing failed, but not when the preparation was
			// skipped.
			report(CacheStage.Complete, copy);
		});
	}

	private void report(CacheStage stage, DateRange range)
	{
		if (_listener != null)
		{
			_listener.statusChanged(new CacheStatusChangeEvent(stage, _name, range));
		}
	}

	/**
	 * The settings the images are drawn with changed: the images kept are dropped.
	 */
	public void updateRenderingSettings(ICommonWorkspaceSettings settings, ITINGrid tinGrid, Object toolbar)
	{
		clear();
	}

	public void timeWindowMoving()
	{
		_generation.incrementAndGet();
	}

	public void startDateMoving()
	{
		_generation.incrementAndGet();
	}

	public void endDateMoving()
	{
		_generation.incrementAndGet();
	}

	/**
	 * The data of the animation kept in files, by time window, for editing while it animates.
	 */
	public FileBackedDataGroup<? extends DynamicDataTinEditSupport> rawDataProvider(String cacheName)
	{
		// Gridded data is kept as tiled rasters, any other data as TINs.
		return _gridded ? new TiledRasterGroup(cacheName) : new TinGroup(cacheName, null);
	}

	public void clear()
	{
		// Raised before clearing, so queued preparations stop instead of filling the map again.
		_generation.incrementAndGet();
		synchronized (_images)
		{
			_images.clear();
		}
	}

	public void dispose()
	{
		clear();
		// shutdownNow drops the queued preparations and interrupts the one running.
		_loader.shutdownNow();
	}
}
