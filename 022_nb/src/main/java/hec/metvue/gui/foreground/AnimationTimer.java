package hec.metvue.gui.foreground;

import hec.metvue.util.util.DateRange;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Timer;

/**
 * Moves the time window of an animation: at each frame (and each step) by the animation
 * increment, the whole window (TimeWindow), its start (StartDate, the window shrinking toward its
 * end) or its end (EndDate, the window growing from its start). Windows stay on the grid of the
 * data's interval from the start date. Listeners hear every new window and when playing starts
 * or stops; playing stops at the end of the data.
 */
public class AnimationTimer
{
	public enum PlayType
	{
		TimeWindow("Moving Time Window"), StartDate("Moving Start Date"), EndDate("Moving End Date");

		private final String _name;

		PlayType(String name)
		{
			_name = name;
		}

		@Override
		public String toString()
		{
			return _name;
		}
	}

	/**
	 * A copy-on-write list lets a listener add or remove listeners while it is being notified.
	 */
	private final List<DynamicDataListener> _listeners = new CopyOnWriteArrayList<>();
	/**
	 * 250 ms, four frames a second, until setFrameRate() is called.
	 */
	private final Timer _timer = new Timer(250, e -> tick());
	private long _start;
	private long _end;
	private long _minimumIncrement = 3600000L;
	private long _increment = 3600000L;
	private long _currentStart;
	private long _currentEnd;
	private PlayType _playType = PlayType.TimeWindow;
	private boolean _playing;

	public void addListener(DynamicDataListener listener)
	{
		_listeners.add(listener);
	}

	public void removeListener(DynamicDataListener listener)
	{
		_listeners.remove(listener);
	}

	/**
	 * Starts over with the given data dates, data interval (the smallest step), window length and
	 * frame rate; the window is put at the start.
	 */
	public void reset(Date start, Date end, long interval, int windowLength, int framesPerSecond, boolean notify)
	{
		// The dates are replaced next, so stop without rewinding or a time event.
		stop(false);
		_start = start == null ? 0 : start.getTime();
		// A null end gives data that starts and ends at the same time.
		_end = end == null ? _start : end.getTime();
		// At least 1 ms, so snap() and setAnimationIncrement() never divide by zero.
		_minimumIncrement = Math.max(1, interval);
		_increment = _minimumIncrement;
		_currentStart = _start;
		// Negative lengths count as 0, and the window is clipped to the data; e.g. 10 hours of
		// data with a 3-hour window starts as 0 h to 3 h.
		_currentEnd = Math.min(_end, _start + Math.max(windowLength, 0));
		setFrameRate(framesPerSecond);
		if (notify)
		{
			fireTimeChanged();
		}
	}

	public void setFrameRate(int framesPerSecond)
	{
		// Integer division: 4 fps gives 250 ms; 0 or less counts as 1 fps (1000 ms), and more than
		// 1000 fps gives a delay of 0.
		_timer.setDelay(1000 / Math.max(1, framesPerSecond));
	}

	public void setPlayType(PlayType playType)
	{
		_playType = playType;
	}

	public PlayType getPlayType()
	{
		return _playType;
	}

	/**
	 * The step of the animation, a multiple of the data interval.
	 */
	public void setAnimationIncrement(long increment)
	{
		// Rounded down to whole intervals, at least one: with a 1-hour interval, 2.5 hours gives 2
		// hours and 30 minutes gives 1 hour.
		_increment = Math.max(_minimumIncrement, (increment / _minimumIncrement) * _minimumIncrement);
	}

	public long getMinimumIncrement()
	{
		return _minimumIncrement;
	}

	public long getMaximumIncrement()
	{
		return Math.max(_minimumIncrement, _end - _start);
	}

	/**
	 * The shortest window: one data interval.
	 */
	public long getMinimumDuration()
	{
		return _minimumIncrement;
	}

	public Date getStartTime()
	{
		return new Date(_start);
	}

	public Date getEndTime()
	{
		return new Date(_end);
	}

	public DateRange getCurrentDateRange()
	{
		return new DateRange(new Date(_currentStart), new Date(_currentEnd));
	}

	public void setCurrentTimeWindow(long start, long end)
	{
		_currentStart = Math.max(_start, start);
		// The end is clipped to between the new start and the data end, so the window is never
		// inverted. It is not snapped to the grid.
		_currentEnd = Math.min(_end, Math.max(_currentStart, end));
		fireTimeChanged();
	}

	/**
	 * The range moved onto the grid of data intervals from the start date, inside the data.
	 */
	public DateRange snapDateRange(DateRange range)
	{
		long s = snap(range.getStartDate().getTime());
		long e = Math.max(s, snap(range.getEndDate().getTime()));
		return new DateRange(new Date(s), new Date(e));
	}

	private long snap(long t)
	{
		// Nearest grid point, halves rounding up: with a 1-hour interval, 1 h 40 min goes to 2 h.
		// The result stays inside the data.
		long k = Math.round((double) (t - _start) / _minimumIncrement);
		return Math.max(_start, Math.min(_end, _start + k * _minimumIncrement));
	}

	public boolean canStepForward()
	{
		// A moving start must stay at least one interval before the end; the other types stop when
		// the end reaches the data end.
		return _playType == PlayType.StartDate ? _currentStart + _minimumIncrement < _currentEnd : _currentEnd < _end;
	}

	public boolean canStepBack()
	{
		return _playType == PlayType.EndDate ? _currentEnd - _minimumIncrement > _currentStart : _currentStart > _start;
	}

	public void stepForward()
	{
		move(_increment);
	}

	public void stepBack()
	{
		move(-_increment);
	}

	private void move(long delta)
	{
		switch (_playType)
		{
			case StartDate:
				// The start stays at least one interval before the end and never goes before the
				// data start.
				_currentStart = Math.max(_start, Math.min(_currentEnd - _minimumIncrement, _currentStart + delta));
				break;
			case EndDate:
				_currentEnd = Math.min(_end, Math.max(_currentStart + _minimumIncrement, _currentEnd + delta));
				break;
			default:
				// The window keeps its length; at the data end it stops with its end on the data
				// end.
				long length = _currentEnd - _currentStart;
				long newStart = Math.max(_start, Math.min(_end - length, _currentStart + delta));
				_currentStart = newStart;
				_currentEnd = newStart + length;
				break;
		}
		fireTimeChanged();
	}

	public boolean isPlaying()
	{
		return _playing;
	}

	public void play()
	{
		// At the end of the data playing does not start, so the timer is not started just to
		// pause.
		if (!_playing && canStepForward())
		{
			_playing = true;
			_timer.start();
			fireStateChanged();
		}
	}

	public void pause()
	{
		if (_playing)
		{
			_timer.stop();
			_playing = false;
			fireStateChanged();
		}
	}

	/**
	 * Stops playing and puts the window back at the start.
	 */
	public void stop()
	{
		stop(true);
	}

	private void stop(boolean rewind)
	{
		pause();
		if (rewind)
		{
			// Rewinding keeps the window length, clipped to the data.
			long length = _currentEnd - _currentStart;
			_currentStart = _start;
			_currentEnd = Math.min(_end, _start + length);
			fireTimeChanged();
		}
	}

	private void tick()
	{
		// Playing stops at the end of the data, and the listeners hear it.
		if (canStepForward())
		{
			stepForward();
		}
		else
		{
			pause();
		}
	}

	protected void fireTimeChanged()
	{
		DateRange range = getCurrentDateRange();
		for (DynamicDataListener l : _listeners)
		{
			l.timeChanged(range);
		}
	}

	protected void fireStateChanged()
	{
		for (DynamicDataListener l : _listeners)
		{
			l.notifyStateChanged(_playing);
		}
	}
}
