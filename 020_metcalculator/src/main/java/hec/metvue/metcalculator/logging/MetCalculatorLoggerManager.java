package hec.metvue.metcalculator.logging;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Hands out one Logger per class, each writing only through the shared handler.
 */
public class MetCalculatorLoggerManager {

    private static final Map<Class, Logger> LOGGERMAP = new HashMap<>();
    private static final MetCalculatorLogHandler HANDLER = new MetCalculatorLogHandler(new MetCalculatorLogFormatter());

    /**
     * Static constructor. Ensures only one Logger per class
     * And ensures that each such logger has the correct handler and level
     * @param c Class to construct a Logger for.
     * @return The Logger for the supplied class.
     */
    public static Logger getLogger(Class c) {
        if (!LOGGERMAP.containsKey(c)) {
            Logger logger = Logger.getLogger(c.getName());
            LOGGERMAP.put(c, logger);
        }

        // Handlers are reset unless the shared handler is the only one, so a handler added
        // elsewhere is removed on the next call.
        if ((LOGGERMAP.get(c).getHandlers().length != 1) || !HANDLER.equals(LOGGERMAP.get(c).getHandlers()[0])) {
            //remove all existing handlers and add the MetCalculatorLogHandler and set the level
            cleanupHandler(LOGGERMAP.get(c));
        }

        return LOGGERMAP.get(c);
    }

    private static void cleanupHandler(Logger logger) {
        for (Handler h : logger.getHandlers()) {
            logger.removeHandler(h);
        }
        logger.addHandler(HANDLER);
        // Parent handlers are turned off so messages are not printed twice.
        logger.setUseParentHandlers(false);
        logger.setLevel(Level.INFO);
    }
}
