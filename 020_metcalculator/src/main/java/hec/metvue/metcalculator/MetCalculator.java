package hec.metvue.metcalculator;

import com.google.gson.JsonParser;

import hec.metvue.base.tin.spatialUtil.Usage;
import hec.metvue.metcalculator.functions.implementation.OperationBlock;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.metcalculator.util.MetCalculatorComputeUtils;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.util.MetVueThreadPool;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.logging.Level;

/**
 * Class for command line arguments.
 * One argument is the input file. Additional arguments can provide thread count and maximum memory to use.
 */
public class MetCalculator
{

	/**
	 * Parse the input arguments and return the 'input file name'.
	 * @param args	Input arguments to the program.
	 * @return 'filename' The 'input file name' if successfully parsed. Null if usage was requested.
	 */
  	private static String parseArguments (String[] args)
	{
		// Only the first argument is checked for a help request; a later "help" is treated as a
		// file name.
		if (args.length > 0 && (args[0].toLowerCase().contains("help") || args[0].toLowerCase().contains("?")))
		{
			usage();	
			return null;
		}

		String filename = null;

		// Arguments are processed in order, so thread count and memory limit are applied while
		// parsing, before any file is validated.
		for (String arg : args)
		{
			if (arg.toLowerCase().startsWith("threadcount"))
			{
				parseThreadCount(arg);
			}
			else if (arg.toLowerCase().startsWith("maximummemory"))
			{
				parseMaximumMemory(arg);
			}
			else
			{
				// Any argument that is not a thread count or memory setting must be a parseable
				// JSON file, otherwise parsing aborts.
				filename = parseFilename(arg, filename);
			}
		}

		if (filename == null)
		{
			throw new IllegalArgumentException("One of the arguments must be a valid JSON file. Aborting...");			
		}

		return filename;
	}

	/**
	 * Print usage statement to console.
	 */
	private static void usage ()
	{
		Usage.usage("hec/metvue/metcalculator/MetCalculator.usage");
	}

	/**
	 * Verify that the filename provided is valid.
	 * @param arg Potential filename
	 * @param filename 'input file name' from previous arguments.
	 * @return 'input file name' to be used by the program.
	 */
	private static String parseFilename(String arg, String filename)
	{
		try
		{
			// The file is parsed here only to prove it is valid JSON; the result is discarded and
			// main reads the file again.
			JsonParser.parseReader(new FileReader(arg));
			// A second valid JSON file is rejected, but the catch below replaces this message with
			// the generic one.
			if (filename != null)
			{
				throw new IllegalArgumentException("Only one JSON file can be specified. Aborting...");
			}
			filename = arg;

		}
		catch (Exception ex)
		{
			throw new IllegalArgumentException("Arguments must be in the form of 'threadCount=<int>', 'maximumMemory=<long>', or a valid JSON file. Aborting...");
		}
		return filename;
	}

	/**
	 * Set the maximum memory threshold tracked by MemoryTracker.
	 * Handles Modifiers M, G, K and units of bytes.
	 * @param arg	Input value.
	 */
	private static void parseMaximumMemory(String arg)
	{
		// get number of bytes
		String[] split = arg.split("=");
		// Splitting on "=" means a value containing another "=" yields more than two parts and is
		// rejected.
		if (split.length == 2)
		{
			try
			{
				String value = split[1];
				// Suffixes are decimal multipliers, not binary: "512m" gives 512,000,000 bytes and
				// "2g" gives 2,000,000,000.
				if (value.toLowerCase().endsWith("m"))
				{
					value = value.substring(0, value.length()-1);
					MemoryTracker.maxNumBytes = Long.parseLong(value) * 1000000L;
				}
				else if (value.toLowerCase().endsWith("g"))
				{
					value = value.substring(0, value.length()-1);
					MemoryTracker.maxNumBytes = Long.parseLong(value) * 1000000000L;
				}
				else if (value.toLowerCase().endsWith("k"))
				{
					value = value.substring(0, value.length()-1);
					MemoryTracker.maxNumBytes = Long.parseLong(value) * 1000L;
				}
				else
				{
					MemoryTracker.maxNumBytes = Long.parseLong(value);
				}
			}
			catch (IllegalArgumentException ex)
			{
				throw new IllegalArgumentException("Maximum Memory must be specified in bytes as 'maximummemory=<long>'. Aborting...");
			}
		}
		else
		{
			throw new IllegalArgumentException("Maximum Memory must be specified in bytes as 'maximummemory=<long>'. Aborting...");
		}
	}

	/**
	 * Set the thread count used by the work pool.
	 * @param arg	Input String.
	 */
	private static void parseThreadCount(String arg)
	{
		String[] split = arg.split("=");
		if (split.length == 2)
		{
			// A non-integer value throws NumberFormatException directly, without the usage message
			// below.
			MetVueThreadPool.setWorkPoolSize(Integer.parseInt(split[1]));
		}
		else
		{
			throw new IllegalArgumentException("Thread count must be specified as 'threadCount=<int>'. Aborting...");
		}
	}

	/**
	 * Controlling function of the program.
	 * First parse the input arguments. If unsuccessful, return to console.
	 * Attempt to read file as set of explicit commands.
	 * If unsuccessful, attempt to parse file as implicit command set.
	 * If either condition is met, execute command compute routine.
	 * @param args	Command line arguments.
	 */
	public static void main(String[] args)
	{

		// Both provider containers are initialised before arguments are parsed, so discovery runs
		// even when only usage is printed.
		MetCalculatorTINProviderContainer.initialize();
		TinProviderContainer.Initialize();

		String filename = parseArguments(args);

		if (filename == null)
		{
			// usage was printed; nothing to compute.
			return;
		}

		FileReader fileReader = null;

		try
		{
			fileReader = new FileReader(filename);

		}
		catch (FileNotFoundException ex)
		{
			// Execution continues after this failure with a null reader, which is handed to read
			// below.
			MetCalculatorLoggerManager.getLogger(MetCalculator.class).log(Level.SEVERE, ex, () -> "Unable to read file: " + filename + ". Aborting...");
		}

		MetCalculatorReadWrite manager = new MetCalculatorReadWrite();

		boolean parsedProperly = manager.read(fileReader, filename);

		// Blocks are checked after reading, so one block not ending in a consumer stops all blocks
		// from running.
		for (OperationBlock block : manager.getOperationBlocks())
		{
			if (!block.endsWithConsumer())
			{
				parsedProperly = false;
				MetCalculatorLoggerManager.getLogger(MetCalculator.class).log(Level.SEVERE, () -> "Root OperationBlock must end with a TinConsumer. Check input file" + filename);
			}
		}

		if (parsedProperly)
		{
			MetCalculatorComputeUtils.computeFunctions(manager.getOperationBlocks());
		}
	}

	/**
	 * Holds a process-wide memory ceiling; the default Long.MAX_VALUE means no limit until
	 * maximumMemory is given.
	 */
	public static class MemoryTracker 
	{
		private static long maxNumBytes = Long.MAX_VALUE;
		private static long currentNumBytes = 0;
		private static final Object lock = new Object();
		
		private  MemoryTracker () 
		{
			
		}
		public static boolean isAboveMaxNumBytes ()  
		{
			// Compares only the last value stored by recomputeMemoryUsage, so callers must
			// recompute first to see current usage.
			synchronized (lock)
			{
				return currentNumBytes > maxNumBytes;
			}
		}
		
		/**
		 * Locks both the class monitor and lock; readers lock only lock, which is enough to see
		 * the update.
		 */
		public static synchronized void recomputeMemoryUsage () 
		{
			synchronized (lock)
			{			
				// Used heap is total minus free memory, e.g. 800 MB total with 300 MB free gives
				// 500 MB.
				currentNumBytes = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
			}
		}


	}
	
	
	public static boolean isAboveMaxNumBytes ()  
	{
		return MemoryTracker.isAboveMaxNumBytes(); 
	}

	public static void recomputeMemoryUsage () 
	{
		MemoryTracker.recomputeMemoryUsage(); 
	}


	public static void setMaxNumBytes(long numBytes)
	{
		// This write is not made under MemoryTracker's lock.
		MemoryTracker.maxNumBytes = numBytes;
	}

}
