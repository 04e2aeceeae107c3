/*
 * Routes MetInterp messages to the shared MetVue logger under a fixed Compute/MetInterp source
 * identifier, and mirrors the message text to an optional print writer set by setSpecificLog. The
 * writer is static shared state: it stays attached until flush, which flushes and detaches it
 * without closing it.
 */
package hec.metvue.metinterp;

import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;

import java.io.PrintWriter;
import java.util.logging.Level;

/**
 * Class to assist with the logging of the MetInterp Application
 */
public class MetInterpLogger
{
	/**
	 * The log source identifier for events that go with this class
	 */
	private static final LogSourceIdentifier IDENTIFIER = new LogSourceIdentifier("Compute", "MetInterp");
	/**
	 * output file writer
	 */
	private static PrintWriter pw;

	public static void log(String loggerName, Level level, String message)
	{
		if (pw != null)
		{
			// Only the message text goes to the writer; level and logger name reach the MetVue
			// logger alone.
			pw.println(message);
		}
		MetVueLogger.log(loggerName, IDENTIFIER, level, message);
	}

	public static void log(String loggerName, Level level, String message, Throwable throwable)
	{
		if (pw != null)
		{
			pw.println(message);
		}
		MetVueLogger.log(loggerName, IDENTIFIER, level, message, throwable);
	}

	public static void log(String loggerName, Level level, String message, Object[] parameters)
	{
		if (pw != null)
		{
			pw.println(message);
		}
		MetVueLogger.log(loggerName, IDENTIFIER, level, message, parameters);
	}


	/**
	 * Throwable-only entries go to the MetVue logger alone, never to the attached writer.
	 */
	public static void log(String loggerName, Level level, Throwable t)
	{
		MetVueLogger.log(loggerName, IDENTIFIER, level, t);
	}

	public static void setSpecificLog(PrintWriter metInterp)
	{
		pw = metInterp;
	}

	public static void flush()
	{
		if (pw != null)
		{
			pw.flush();
			// After this, messages reach only the MetVue logger until setSpecificLog is called
			// again.
			pw = null;
		}
	}
}
