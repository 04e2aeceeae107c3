package hec.metvue.util.util;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Static wrapper around one shared work-stealing pool, created lazily at the processor count on
 * first use.
 */
public class MetVueThreadPool
{
	private static ExecutorService ThreadPool = null;
	private static int CurrentPoolSize = 0;
	
	/**
	 * Adjust the work pool size.
	 * 
	 * The pool is re-created when the size changes.
	 * 
	 * If zero or negative a pool size of (availableProcessors - poolsize) is used.  For
	 * example a value of zero will be pool size equal to the number of processors.
	 * 
	 * If a pool size of zero or less than zero is calculated, pool size is set to 1.
	 * @param poolsize - zero or negative calculates a pool size based on available processors.
	 * @return current pool size, always larger than zero.
	 */
	public static int setWorkPoolSize(int poolsize)
	{
		poolsize = processPoolSizeArgument(poolsize);
		
		// Replacing the pool does not shut down the old one; tasks already submitted keep running
		// there.
		if (ThreadPool == null || poolsize != CurrentPoolSize)
		{
			ThreadPool = Executors.newWorkStealingPool(poolsize);
			CurrentPoolSize = poolsize;
		}
		
		return CurrentPoolSize;
	}
	
	private static int processPoolSizeArgument(int poolsize)
	{
		int availableProcessors = Runtime.getRuntime().availableProcessors();
		//If zero or negative -> the given poolsize must be processed against available processors.
		if (poolsize <= 0)
		{
			// Subtracting a negative adds: with 8 processors, -2 gives 10 threads and 0 gives 8.
			poolsize = availableProcessors - poolsize;
		}
		
		//number of processors = 0 -> pool size must not be zero or less than zero.
		if (poolsize <= 0)
			poolsize = 1;
		
		return poolsize;
	}
	
	/**
	 * Retrieves the current pool size, creating the pool with the default size if needed.
	 * @return current pool size
	 */
	public static int getThreadPoolSize()
	{
		ensureThreadPoolExists();
		return CurrentPoolSize;
	}
	
	private static void ensureThreadPoolExists()
	{
		if (ThreadPool == null)
			setWorkPoolSize(0);
	}

	/**
	 * Every entry point creates the pool first, so callers never need to call setWorkPoolSize.
	 */
	public static <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws Exception 
	{
		ensureThreadPoolExists();
		return ThreadPool.invokeAll(tasks);
	}

	public static <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit timeUnit) throws Exception
	{
		ensureThreadPoolExists();
		return ThreadPool.invokeAll(tasks, timeout, timeUnit);
	}

	public static <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws Exception
	{
		ensureThreadPoolExists();
		return ThreadPool.invokeAny(tasks);
	}

	public static <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit timeUnit)
			throws InterruptedException, ExecutionException, TimeoutException
	{
		ensureThreadPoolExists();
		return ThreadPool.invokeAny(tasks, timeout, timeUnit);
	}

	public static <T> Future<T> submit(Callable<T> task) 
	{
		ensureThreadPoolExists();
		return ThreadPool.submit(task);
	}

	public static Future<?> submit(Runnable task)
	{
		ensureThreadPoolExists();
		return ThreadPool.submit(task);
	}

	public static <T> Future<T> submit(Runnable task, T result) throws Exception 
	{
		ensureThreadPoolExists();
		return ThreadPool.submit(task, result);
	}

}
