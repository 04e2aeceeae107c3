package hec.metvue.metcalculator.logging;

/**
 * Single method, so a lambda or method reference can serve as the callback.
 */
@FunctionalInterface
public interface LogMessageAndIncrement {

    /**
     * Log a message and increment the progress.
     * @param message The message to display (or to log)
     */
    void logAndIncrement(String message);
}
