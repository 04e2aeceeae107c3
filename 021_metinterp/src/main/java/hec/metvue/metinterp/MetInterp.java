/*
 * Runs a meteorological interpolation job driven by a control file, either from the command line
 * or as a cancellable task. The settings built from the control file supply the date ranges, one
 * interpolation computer per name and a data writer. Each computer is run over every date range in
 * order, and each result is written, with the returned identifiers collected per name. Before each
 * compute step, listeners receive a progress event and the shared cancel flag is checked, so a
 * cancel stops the job before the next range.
 */
package hec.metvue.metinterp;

import hec.metvue.base.tin.spatialUtil.CommandLineUtil;
import hec.metvue.base.tin.spatialUtil.Usage;
import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.metinterp.compute.DataWriter;
import hec.metvue.metinterp.compute.InterpolationComputer;
import hec.metvue.metinterp.settings.MetInterpSettings;
import hec.metvue.util.interfaces.IProgressEvent;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.util.CancellableEvent;
import hec.metvue.util.util.DateRange;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

public class MetInterp implements ITaskCancel
{

	/**
	 * @see ITaskCancel
	 */
	private final AtomicBoolean canceler = new AtomicBoolean(false);
	/**
	 * Notified in registration order by sendStatusEvent.
	 */
	private final List<IStatusChangeListener> statusListeners = new ArrayList<>();

	private final MetInterpSettings metInterpSettings;
	/**
	 * Filled during a run: the key is the interpolator name and the value holds the identifiers
	 * returned by each write in date-range order, with null where a write failed and was logged by
	 * the writer.
	 */
	private final Map<String, List<ITINIdentifier>> createdTinIdentifiers = new HashMap<>();

	/**
	 * Constructor
	 *
	 * @param controlFile The file used to control the settings for the MetInterp Application
	 */
	public MetInterp(String controlFile)
	{
		this(controlFile, null, null, null);
	}

	/**
	 * Constructor
	 *
	 * @param controlFile              The file used to control the settings for the MetInterp Application
	 * @param dssOveridePath           dss file to override the write destination
	 * @param defaultFillValueOverride optional override for the default fill value
	 * @param dateRangeOverride        optional override for the date range to process.
	 */
	public MetInterp(String controlFile, Path dssOveridePath, Double defaultFillValueOverride, DateRange dateRangeOverride)
	{
		// Any of the three override arguments may be null; the single-argument constructor passes
		// null for all of them.
		metInterpSettings = new MetInterpSettings(new File(controlFile), dssOveridePath, defaultFillValueOverride, dateRangeOverride);
	}

	/**
	 * Method to run the Application from the command line.  Runs with the following line.
	 * -controlfile /path/to/my/control/file/control.file
	 *
	 * @param args -controlfile file
	 */
	public static void main(String[] args)
	{
		CommandLineUtil.initializeUtilityDependencies(MetInterp.class);
		prepareLogger();
		// A first argument of "-?" prints usage and ignores any other arguments.
		if (args != null && args.length > 0 && "-?".equals(args[0]))
		{
			usage();
		}
		else if (args != null && args.length == 2 &&
				args[0] != null && args[0].equalsIgnoreCase("-controlfile"))
		{
			// Only exactly two arguments with a case-insensitive -controlfile flag reach here, and
			// the named path must exist before settings are built.
			if (args[1] != null && Files.exists(Paths.get(args[1])))
			{
				try
				{
					// The command-line path skips checkSettings, unlike performInterpolation; any
					// runtime failure is logged by file name only, without the exception.
					new MetInterp(args[1], null, null, null).performInterpolationWithoutChecks();
				}
				catch (RuntimeException e)
				{
					MetInterpLogger.log(MetInterp.class.getName(), Level.SEVERE, "Unable to perform interpolation with specified control file: " + args[1]);
				}
			}
			else
			{
				MetInterpLogger.log(MetInterp.class.getName(), Level.SEVERE, "Specified control file \"" + args[1] + "\" does not " +
						"exist. Please specify valid file.");
			}
		}
		else
		{
			MetInterpLogger.log(MetInterp.class.getName(), Level.SEVERE, "MetInterp requires a control file specified as " +
					"\"-controlFile file\".");
		}
	}

	private static void usage()
	{
		String usgTxt = "hec/metvue/base/resources/MetInterp.usage";
		Usage.usage(usgTxt);
	}

	private void performInterpolationWithoutChecks()
	{
		try
		{
			NavigableSet<DateRange> dateRanges = getDateRanges();

			Set<Map.Entry<String, InterpolationComputer>> interpolators =
					metInterpSettings.getInterpolationSettings().buildInterpolationComputers(dateRanges).entrySet();
			boolean isMultiInterpolation = interpolators.size() > 1;

			int computeIndex = 0;
			// The maximum index counts every interpolator and range pair, e.g. 2 interpolators and
			// 3 ranges give 6, and computeIndex runs 0 to 5 across the whole job rather than
			// restarting per interpolator.
			MyProgessEvent event = new MyProgessEvent(this, interpolators.size() * dateRanges.size());
			for (Map.Entry<String, InterpolationComputer> spatialInterpolationComputer :
					metInterpSettings.getInterpolationSettings().buildInterpolationComputers(dateRanges).entrySet())
			{
				String interpolatorName = spatialInterpolationComputer.getKey();
				List<ITINIdentifier> idList = new ArrayList<>();
				// The list is registered before computing, so a partial list stays visible through
				// getWrittenIdentifiers if the run stops part way.
				createdTinIdentifiers.put(spatialInterpolationComputer.getKey(), idList);
				DataWriter dataWriter = metInterpSettings.getDataWriter();
				try
				{
					for (DateRange range : dateRanges)
					{
						// Checked before each range; on cancel the method returns without the
						// success message, and the finally block still closes the current writer.
						if (canceler.get())
						{
							return; //todo cancel behavior
						}
						event.update(computeIndex, "Computing " + spatialInterpolationComputer.getKey() + " for date range " + range);
						computeIndex++;
						sendStatusEvent(event);
						// Interpolates one range and then writes it; the writer opens its output
						// on its first write, and a failed write adds null.
						idList.add(dataWriter.write(range, spatialInterpolationComputer.getValue().interpolate(range), interpolatorName));
					}
				}
				finally
				{
					// Closes the output opened by the first write even when interpolation throws
					// or the run is cancelled.
					dataWriter.closeWriter();
				}
			}
			MetInterpLogger.log(MetInterp.class.getName(), Level.INFO, "MetInterp finished successfully.");
		}
		catch (IllegalStateException e)
		{
			// The message is logged and the exception rethrown, so from main a second, file-level
			// message follows.
			MetInterpLogger.log(MetInterp.class.getName(), Level.SEVERE, e.getMessage());
			throw e;
		}
	}

	public NavigableSet<DateRange> getDateRanges()
	{
		return metInterpSettings.getDateAndUnitSettings().getDateRanges();
	}

	public Map<String, List<ITINIdentifier>> getWrittenIdentifiers()
	{
		return createdTinIdentifiers;
	}

	public static void prepareLogger()
	{
		// Sets the SimpleFormatter layout to the level, a colon, the message and a newline; main
		// calls this before any logging.
		System.setProperty("java.util.logging.SimpleFormatter.format",
				"%4$s: %5$s %n");
	}

	public void performInterpolation()
	{
		if (!metInterpSettings.checkSettings())
		{
			MetInterpLogger.log(MetInterp.class.getName(), Level.SEVERE, "Unable to run MetInterp because of error in settings.");
			return;
		}

		performInterpolationWithoutChecks();
	}

	public MetInterpSettings getMetInterpSettings()
	{
		return metInterpSettings;
	}

	@Override
	public void cancelTask(boolean cancelTask)
	{
		canceler.set(cancelTask);
	}

	@Override
	public boolean isTaskCancelled()
	{
		return canceler.get();
	}

	public void addStatusEventListener(IStatusChangeListener newListener)
	{
		statusListeners.add(newListener);
	}

	public void removeStatusEventListener(IStatusChangeListener newListener)
	{
		statusListeners.remove(newListener);
	}

	/**
	 * Returns true as soon as a listener leaves the event cancelled, so later listeners are not
	 * notified; returns false when none did, including when there are no listeners.
	 */
	public boolean sendStatusEvent(ICancellableEvent event)
	{
		for (IStatusChangeListener listener : statusListeners)
		{
			listener.StatusChanged(event);
			if (event.isCancelled())
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public void run()
	{
		// Runs with the settings checks, unlike the command-line entry point.
		performInterpolation();
	}

	private static class MyProgessEvent extends CancellableEvent implements IProgressEvent
	{

		/**
		 * One event object is reused for every step; update overwrites the index and message in
		 * place, so a listener that keeps the event sees later values.
		 */
		private int currentIndex;
		private final int maxIndex;
		private String progressMessage;

		MyProgessEvent(MetInterp source, int maxIndex)
		{
			super(source);
			this.maxIndex = maxIndex;
		}


		private void update(int currentIndex, String progressMessage)
		{
			this.currentIndex = currentIndex;
			this.progressMessage = progressMessage;
		}

		@Override
		public String getEventName()
		{
			return "MetInterp Compute";
		}

		@Override
		public int getCurrentIndex()
		{
			return currentIndex;
		}

		@Override
		public int getMaxIndex()
		{
			return maxIndex;
		}

		@Override
		public String getProgressMessageToDisplay()
		{
			return progressMessage;
		}
	}
}
