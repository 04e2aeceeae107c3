/*
 * Creates and tears down standalone loggers that write to a log file, to a MetVueComputeLogging
 * handler, or to both, and separately builds single file handlers. configurePrivateLogger names
 * each logger by System.nanoTime in hex and attaches handlers that share one
 * PrivateLogfileFormatter. deconfigurePrivateLogger is the matching teardown. When a plain file
 * name is not being appended to, the old file and its .lck file are deleted first.
 */
package hec.metvue.util.logging;

import hec.metvue.util.interfaces.MetVueComputeLogging;

import java.io.File;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PrivateLogger 
{
    public static Logger configurePrivateLogger(
            boolean useLogFile, 
            String logFile, 
            Level logLevel,
            boolean wantDate,
            String session, 
            String mapPanel, 
            String logName,
            MetVueComputeLogging logging,
            boolean appendToFile)
            throws Exception 
    {
        // Generate a unique key for our new Logger from the system time in hex.
        Logger logger = Logger.getLogger(Long.toHexString(System.nanoTime()));

        // Keeps records away from the root logger's handlers, so they reach only the handlers
        // added here.
        logger.setUseParentHandlers(false);
        logger.setLevel(logLevel);
        
        // Create the formatter appropriate to the execution mode.
        Formatter formatter = new PrivateLogfileFormatter(
                    wantDate ? PrivateLogfileFormatter.FormatChoice.WithDate : PrivateLogfileFormatter.FormatChoice.WithoutDate,
                    true);

        // Without a usable file name no file handler is added. If logging is also null, the logger
        // has no handlers and its records go nowhere.
        if (useLogFile && logFile != null && !logFile.isEmpty()) 
        {
            // A '%' marks a FileHandler pattern such as %t or %u that does not name one fixed
            // file, so the deletion step is skipped.
            if(logFile.indexOf('%') < 0)
            {
                File f = new File(logFile);
                //make sure logfile can be deleted if it exists.
                try
                {
                    if(f.exists() && !appendToFile)
                    {
                        // File.delete returns false rather than throwing when it fails. The catch
                        // below therefore sees only thrown exceptions, such as a
                        // SecurityException.
                        f.delete();
                        f = new File(logFile + ".lck");
                        f.delete();
                    }
                }
                catch(Exception e)
                {
                    throw new Exception("Logfile " + logFile + " cannot be deleted.", e);
                }
            }
            // FileHandler opens the file here and may throw an IOException, which propagates to
            // the caller.
            Handler fh = new FileHandler(logFile, appendToFile);
            fh.setLevel(logLevel);
            logger.addHandler(fh);
            fh.setFormatter(formatter);
        }
        
        // Also log to the supplied compute logging handler, if any.
        if ( logging != null)
        {
            // The formatter is handed to getHandler rather than set here. The console
            // implementation builds its StreamHandler with it.
            Handler fh = logging.getHandler(formatter, session, mapPanel, logName, appendToFile);
            fh.setLevel(logLevel);
            logger.addHandler(fh);
        }
        
        return logger;
    }
    
    public static void deconfigurePrivateLogger(Logger logger)
    {
        try
        {
            // Walks backward because each pass removes a handler. getHandlers() is re-read on
            // every access, so index i always refers to the current list.
            for (int i = logger.getHandlers().length - 1; i >= 0; i--)
            {
                // File handlers are closed, which releases their files and lock files. Any other
                // handler is only flushed before removal.
                if (logger.getHandlers()[i] instanceof java.util.logging.FileHandler)
                {
                    // Logfiles can be closed fully.
                    logger.getHandlers()[i].close();
                }
                else
                {
                    // Flush other handlers, but don't close them.
                    logger.getHandlers()[i].flush();
                }
                // No more taking logs.
                logger.removeHandler(logger.getHandlers()[i]);
            }
            // There is no destructor for a Logger, so we'll just lose it to GC.
        }
        catch(Exception ex)
        {
            // A failure during teardown is logged at INFO and not rethrown, so some handlers may
            // remain attached.
            Logger.getLogger(PrivateLogger.class.getName()).log(Level.INFO, ex.getMessage(), ex);
        }
    }
    
    public static FileHandler getLogFileHandler(String logFilePattern, Level level, boolean append)
    {
        // A null or empty pattern yields null. So does any failure creating the handler, which is
        // logged as a warning.
        if(logFilePattern != null && !logFilePattern.isEmpty())
        {
            try
            {
                if(logFilePattern.indexOf('%') < 0)
                {
                    File f = new File(logFilePattern);
                    //make sure logfile can be deleted if it exists.
                    try
                    {
                        if(f.exists() && !append)
                        {
                            f.delete();
                            f = new File(logFilePattern + ".lck");
                            f.delete();
                        }
                    }
                    catch(Exception e)
                    {
                        throw new Exception("Logfile " + logFilePattern + " cannot be deleted.", e);
                    }
                }
                FileHandler fh = new FileHandler(logFilePattern, append);
                fh.setLevel(level);
                // Always uses the dated format, unlike configurePrivateLogger, where wantDate
                // chooses.
                Formatter formatter = new PrivateLogfileFormatter(PrivateLogfileFormatter.FormatChoice.WithDate, true);
                fh.setFormatter(formatter);
                return fh;
            }
            catch(Exception exception)
            {
                Logger.getLogger(PrivateLogger.class.getName()).log(Level.WARNING, "Error creating logfile handler.", exception);
            }
        }
        return null;
    }
}
