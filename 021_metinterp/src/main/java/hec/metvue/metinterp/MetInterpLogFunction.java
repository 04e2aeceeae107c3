package hec.metvue.metinterp;

import java.util.logging.Level;

/**
 * Function interface for the Logger
 */
@FunctionalInterface
public interface MetInterpLogFunction
{
	/**
	 * Matches the signature of MetInterpLogger's three-argument log method, so that method can be
	 * passed as a reference.
	 */
	void log(String loggerName, Level level, String message);
}
