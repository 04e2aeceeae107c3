package hec.metvue.gui.foreground.slider;

import hec.metvue.gui.util.animation.cache.CacheStatusChangeEvent;
import hec.metvue.util.temporaltransformation.DateRangeContainer;
import hec.metvue.util.util.DateRange;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;

import javax.swing.JSlider;

/**
 * A slider over the dates of an animation whose knob is the time window shown. Under the track it
 * shows the stretches without data (red, or orange when only some maps lack it) and how far images have been prepared (green).
 */
public class DynamicTimeWindowSlider extends JSlider
{
	/**
	 * What a drag of the slider changes.
	 */
	public enum SliderAdjustmentMethod
	{
		TIME_WINDOW, START_DATE, END_DATE
	}

	private final DynamicTimeWindowSliderContainer _container;
	/**
	 * A zero-length range at the epoch lets painting and getDateRange work before setDates is
	 * called.
	 */
	private DateRange _fullTimeWindow = new DateRange(new Date(0), new Date(0));
	private long _windowLength;
	/**
	 * Never below 1, because setDates and setDateRange divide by it.
	 */
	private long _increment = 1;
	private DateRangeContainer<DynamicTimeWindowMissingData> _missingData = new DateRangeContainer<>();
	private CacheStatusChangeEvent _cacheStatus;

	public DynamicTimeWindowSlider(DynamicTimeWindowSliderContainer container)
	{
		// Range 0..0 until setDates sets the maximum.
		super(0, 0, 0);
		_container = container;
		addMouseListener(new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent e)
			{
				// Pressing the mouse tells the container the user holds the knob. Releasing tells
				// it that, then that the drag stopped.
				_container.userInteractingWithSlider(true);
			}

			@Override
			public void mouseReleased(MouseEvent e)
			{
				_container.userInteractingWithSlider(false);
				_container.draggingStopped();
			}
		});
	}

	/**
	 * The dates of the animation, the window length and the step, in milliseconds.
	 */
	public void setDates(DateRange fullTimeWindow, int windowLength, long increment)
	{
		_fullTimeWindow = new DateRange(fullTimeWindow);
		_windowLength = windowLength;
		_increment = Math.max(1, increment);
		// Number of steps the knob can move. For example, a 10 h span, a 2 h window and a 1 h step
		// give 8, and the last window runs from 8 h to 10 h. It is 0 when the window is longer
		// than the span.
		long steps = Math.max(0, (fullTimeWindow.getTimeSpanInMs() - windowLength) / _increment);
		// The slider value is an int, so the count is capped at Integer.MAX_VALUE.
		setMaximum((int) Math.min(Integer.MAX_VALUE, steps));
		setValue(0);
	}

	public DateRange getFullTimeWIndow()
	{
		return _fullTimeWindow;
	}

	/**
	 * The window the knob stands for.
	 */
	public DateRange getDateRange()
	{
		// The knob value counts steps from the start of the full window. The sum is done in long
		// because _increment is long.
		long start = _fullTimeWindow.getStartDate().getTime() + getValue() * _increment;
		return new DateRange(new Date(start), new Date(start + _windowLength));
	}

	/**
	 * Moves the knob to the window (its length becomes the window's).
	 */
	public void setDateRange(DateRange range)
	{
		if (range == null || range.getStartDate() == null || _fullTimeWindow.getStartDate() == null)
		{
			return;
		}
		_windowLength = range.getTimeSpanInMs();
		// Whole steps from the start, truncated. The slider model clamps the value to its range.
		setValue((int) ((range.getStartDate().getTime() - _fullTimeWindow.getStartDate().getTime()) / _increment));
		repaint();
	}

	/**
	 * A drag moves the whole window, keeping its length.
	 */
	public SliderAdjustmentMethod getSliderAdjustmentMethod()
	{
		return SliderAdjustmentMethod.TIME_WINDOW;
	}

	public boolean isDurationLocked()
	{
		return getSliderAdjustmentMethod() == SliderAdjustmentMethod.TIME_WINDOW;
	}

	public void setMissingDataRanges(DateRangeContainer<DynamicTimeWindowMissingData> missingData)
	{
		_missingData = missingData == null ? new DateRangeContainer<>() : missingData;
		repaint();
	}

	public void setCacheStatusChangeEvent(CacheStatusChangeEvent event)
	{
		_cacheStatus = event;
		repaint();
	}

	private int toX(Date date)
	{
		// At least 1, so an empty full window does not divide by zero.
		long span = Math.max(1, _fullTimeWindow.getTimeSpanInMs());
		// Maps a date linearly onto the width. Dates outside the full window give x values outside
		// the component.
		return (int) (getWidth() * (date.getTime() - _fullTimeWindow.getStartDate().getTime()) / (double) span);
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		if (_fullTimeWindow.getStartDate() == null)
		{
			return;
		}
		int y = getHeight() - 4;
		for (DynamicTimeWindowMissingData missing : _missingData)
		{
			g.setColor(missing.isAllIntersecting() ? Color.RED : Color.ORANGE);
			int x0 = toX(missing.getStartDate());
			// At least one pixel wide, so short gaps still show.
			g.fillRect(x0, y, Math.max(1, toX(missing.getEndDate()) - x0), 3);
		}
		DateRange cached = _cacheStatus == null ? null : _cacheStatus.getSlowestCachedRange();
		if (cached != null && cached.getStartDate() != null && cached.getEndDate() != null)
		{
			g.setColor(new Color(0, 160, 0));
			int x0 = toX(cached.getStartDate());
			// Drawn four pixels above the missing-data bar.
			g.fillRect(x0, y - 4, Math.max(1, toX(cached.getEndDate()) - x0), 3);
		}
		DateRange window = getDateRange();
		g.setColor(new Color(0, 0, 255, 60));
		int x0 = toX(window.getStartDate());
		// The window is drawn at least two pixels wide and over the full height.
		g.fillRect(x0, 0, Math.max(2, toX(window.getEndDate()) - x0), getHeight());
		// The container draws on the same Graphics, after the slider, with the window shown.
		_container.repaintTime(window, g);
	}
}
