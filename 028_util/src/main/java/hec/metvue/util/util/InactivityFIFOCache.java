/*
 * Wraps a FIFOCache so that all its entries are dropped after a set time with no access. Every
 * overridden read or write is synchronized on the cache and first calls touchAndMaybeClear. That
 * call wipes the entries if the idle period has already passed, records the access time and
 * replaces the pending clear task. The task runs on one daemon thread shared by every instance and
 * re-checks lastAccessTime under the same lock before clearing. A task that fires just after fresh
 * activity reschedules itself for the remaining time instead of clearing.
 */
package hec.metvue.util.util;

import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class InactivityFIFOCache<K, V> extends FIFOCache<K, V>
{
	private static final long serialVersionUID = 1L;

	/**
	 * One daemon thread serves every cache instance, so pending sweeps never keep the JVM alive.
	 */
	private static final ScheduledThreadPoolExecutor SCHEDULER =
	    new ScheduledThreadPoolExecutor(1, r -> {
	      Thread t = new Thread(r, "InactivityFIFOCache-Sweeper");
	      t.setDaemon(true);
	      return t;
	    });

	// Each access cancels the pending clear; cancelled tasks leave the queue at once instead of
	// piling up until their delay ends.
	static
	{
		SCHEDULER.setRemoveOnCancelPolicy(true);
	}

	private final long timeoutMillis;

  private volatile long lastAccessTime;
  /**
   * The single pending clear task; each access cancels it and queues a new one.
   */
  private ScheduledFuture<?> scheduledClear;

  public InactivityFIFOCache(int maxSize, long timeoutMillis)
  {
    super(maxSize);
    if (timeoutMillis <= 0) {
      throw new IllegalArgumentException("timeoutMillis must be positive");
    }
    this.timeoutMillis = timeoutMillis;
    this.lastAccessTime = System.currentTimeMillis();
    scheduleClear();

  }
	
	
	private synchronized void scheduleClear()
	{
		// Cancel previous task
    if (scheduledClear != null)
        scheduledClear.cancel(false);

    try {
	    scheduledClear = SCHEDULER.schedule(this::tryClearOnTimeout,
	        timeoutMillis, TimeUnit.MILLISECONDS);
    }
    catch (Throwable t) {
    	// If scheduling fails, no task is pending, and only the inline check on the next access
    	// clears stale entries.
    	t.printStackTrace();
    }
	}
	
	// Automatic cleanup - clears after exact inactivity period
  private void tryClearOnTimeout()
  {
      // Runs on the sweeper thread and takes the instance lock, so a clear can never land in the
      // middle of a get or put.
      synchronized (this) {
          long now = System.currentTimeMillis();
          // Verify we are actually past the timeout boundary
          if (now - lastAccessTime >= timeoutMillis) {
              super.clear(); // Call the parent's clear()
          }
          else {
              // New activity occurred while this task was queued.
              // Reschedule for the correct remaining duration.
              long diff = now - lastAccessTime;
              // Example: with a 1000 ms timeout and the last access 950 ms ago, remaining is 50
              // ms.
              long remaining = timeoutMillis - diff;
              // Safety against 0 or negative due to ms precision
              if (remaining < 1) remaining = 1;
              if (this.scheduledClear != null) this.scheduledClear.cancel(false);
              // Scheduled directly rather than through scheduleClear, since this thread already
              // holds the lock.
              this.scheduledClear = SCHEDULER.schedule(this::tryClearOnTimeout, remaining, TimeUnit.MILLISECONDS);
          }
      }
  }
  
	// ===== INLINE CHECK FOR CACHE NON-ACCESS
  private void touchAndMaybeClear()
  {
      synchronized (this) {
          long now = System.currentTimeMillis();
          // Check for inactivity first
          if (now - lastAccessTime >= timeoutMillis) {
              super.clear();
          }

          // Stamped after the check, so the check measures the gap since the previous access.
          lastAccessTime = now;
          scheduleClear();
      }
  }

  @Override
  public synchronized V get(Object key)
  {
      touchAndMaybeClear();
      return super.get(key);
  }

  @Override
  public synchronized V put(K key, V value)
  {
  	touchAndMaybeClear();
      return super.put(key, value);
  }

  @Override
  public synchronized void putAll(Map<? extends K, ? extends V> m)
  {
  	touchAndMaybeClear();
      super.putAll(m);
  }

  @Override
  public synchronized V remove(Object key)
  {
      touchAndMaybeClear();
      return super.remove(key);
  }

  @Override
  public synchronized boolean containsKey(Object key)
  {
      touchAndMaybeClear();
      return super.containsKey(key);
  }

  @Override
  public synchronized boolean containsValue(Object value)
  {
      touchAndMaybeClear();
      return super.containsValue(value);
  }

  @Override
  public synchronized int size()
  {
      touchAndMaybeClear();
      return super.size();
  }

  @Override
  public synchronized boolean isEmpty()
  {
      touchAndMaybeClear();
      return super.isEmpty();
  }

  @Override public synchronized void clear()
  {
      // Going through the touch resets the access time and queues a fresh clear task, even though
      // the entries are emptied anyway.
      touchAndMaybeClear();
      super.clear();
  }
  
  @Override
  public synchronized V getOrDefault(Object key, V defaultValue) {
  	touchAndMaybeClear();
      return super.getOrDefault(key, defaultValue);
  }
}
