package hec.metvue.util.util;

import hec.metvue.util.interfaces.IErrorReporter;

import java.util.logging.Logger;

/**
 * Logs each message under a logger named after the class that called reportError.
 */
public class LoggingErrorReporter implements IErrorReporter {
	// Get the reflection frames
	private static final StackWalker STACK_WALKER
  	= StackWalker.getInstance(StackWalker.Option.SHOW_REFLECT_FRAMES);
	
	@Override
	public void reportError(String errormsg) {
		Class<?> callerClass = findCallingClass();
		Logger.getLogger(callerClass.toString()).warning(errormsg);
	}
	
	/**
	 * Returns the class that called reportError().
	 */
	private Class<?> findCallingClass()
	{
		// Skipping two frames leaves the caller of reportError; calling findCallingClass from any
		// other depth would name the wrong class.
		return STACK_WALKER.walk((frames) ->
			frames
				.skip(2) // Skip findCallingClass() and reportError()
				.findFirst()
				.get()
				.getDeclaringClass());
	}

}
