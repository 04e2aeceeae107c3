/*
 * Builds MetVueLogRecords that carry a source identifier and publishes them to the
 * java.util.logging Logger named by the caller. Every log overload fills the record the same way.
 * The logger name is reused as the source class name, and the calling method's name comes from a
 * stack walk. The optional parameters or throwable are set before publishing.
 */
package hec.metvue.util.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class MetVueLogger {
    
    public static void log(String loggerName, LogSourceIdentifier source, Level level, String message, Throwable throwable) {
        // Must be called directly inside a log overload, because getLoggedMethodName's fixed skip
        // count assumes exactly this call depth.
        String methodName =  getLoggedMethodName();
            
        MetVueLogRecord record = new MetVueLogRecord(level, message, loggerName,methodName);
        record.setLoggerName(loggerName);
        record.setThrown(throwable);
        record.setSource(source);
        // Logger.log(LogRecord) checks the logger's level and filter before passing the record to
        // its handlers.
        Logger.getLogger(loggerName).log(record);
    }
    
    public static void log(String loggerName, LogSourceIdentifier source, Level level, String message, Object[] parameters) {
        String methodName = getLoggedMethodName();
        
        MetVueLogRecord record = new MetVueLogRecord(level, message, loggerName,methodName);
        record.setLoggerName(loggerName);
        record.setParameters(parameters);
        record.setSource(source);
        Logger.getLogger(loggerName).log(record);
    }
    
    public static void log(String loggerName, LogSourceIdentifier source, Level level, String message) {
        String methodName = getLoggedMethodName();
        
        MetVueLogRecord record = new MetVueLogRecord(level, message, loggerName, methodName);
        record.setLoggerName(loggerName);
        record.setSource(source);
        Logger.getLogger(loggerName).log(record);
    }

    public static void log(String loggerName, LogSourceIdentifier source, Level level, Throwable t) {
        String methodName = getLoggedMethodName();

        // A call with only a throwable gets this fixed message text.
        MetVueLogRecord record = new MetVueLogRecord(level, "Unexpected exception", loggerName, methodName);
        record.setLoggerName(loggerName);
        record.setSource(source);
        record.setThrown(t);
        Logger.getLogger(loggerName).log(record);
    }
    
    private final static StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

    // Skips this helper and the log(...) method to reach the caller.
    private static String getLoggedMethodName() {
                
       // Only the method name is kept, not the class. If the stack has fewer than three frames,
       // "unknown" is returned.
       return WALKER.walk(
                        (s) -> s.skip(2)
                                .findFirst()
                                .map(StackWalker.StackFrame::getMethodName)
                                .orElse("unknown")
        );
                
    }
}
