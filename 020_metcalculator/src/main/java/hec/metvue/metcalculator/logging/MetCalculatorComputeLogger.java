/*
 * Tracks the outcome of one compute. Per-function logging goes to the static
 * MetCalculatorFunctionLogger, while failures are kept in this instance's list and clear the
 * success flag. endComputeAndReturnLog then yields one of two results: the condensed HTML log,
 * clearing the shared log, or an HTML failure summary.
 */
package hec.metvue.metcalculator.logging;

import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.util.interfaces.tin.ITINIdentifier;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class MetCalculatorComputeLogger {

    private boolean isSuccessful = true;
    /**
     * Failures in arrival order; adjacent ones with the same message and touching TIN spans are
     * merged when reported.
     */
    private final List<FailureEntry> failureEntries = new ArrayList<>();

    public synchronized void setFunctionOrder(List<MetCalculatorFunction> functions) {
        MetCalculatorFunctionLogger.setFunctionOrder(functions);
    }

    public synchronized <T extends MetCalculatorFunction> void startLogger(T function) {
        MetCalculatorFunctionLogger.setupLogger(function);
    }

    public synchronized <T extends MetCalculatorFunction> void endSuccessfulLoggingForId(T function, ITINIdentifier id) {
        MetCalculatorFunctionLogger.closeLogger(function, id);
    }

    public synchronized <T extends MetCalculatorFunction> void logException(T function, ITINIdentifier id, RuntimeException e) {
        failureEntries.add(new FailureEntry(function, id, e));
        endFailedLogging();
    }

    public synchronized <T extends MetCalculatorFunction> void endFailedLogging() {
        isSuccessful = false;
    }

    public synchronized void addParentForFunction(MetCalculatorFunction function, MetCalculatorFunction parent) {
        MetCalculatorFunctionLogger.setParentFunction(function, parent);
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public String getFailureMessages() {
        if (failureEntries.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("<html><b>Error from compute:</b> <br>");
        // Entries with an empty message, including those with a null exception, are dropped by the
        // collapse, and merged entries show the combined time span.
        for (FailureEntry entry : MetCalculatorFunctionLogger.collapseAdjacentEntries(failureEntries)) {
            sb.append("<b>Function:</b> ").append(entry.failureFunction.getName()).append("<br>");
            sb.append("TIN: ").append(entry.id.getTinTimespan()).append("<br>");
            if (entry.failureException != null) {
                sb.append("Exception: ").append(entry.message).append("<br>");
            }
            sb.append("<br>");
        }
        sb.append("</html>");
        return sb.toString();
    }

    public String endComputeAndReturnLog(TimeZone tz) {
        // On failure the shared log is not cleared here, so its entries remain until clearLog is
        // called.
        if (isSuccessful) {
            String retval = MetCalculatorFunctionLogger.generateCondensedLog(tz);
            MetCalculatorFunctionLogger.clearLog();
            return retval;
        } else {
            return getFailureMessages();
        }
    }

    /**
     * Log entry that also keeps the failing function and exception, so the same collapsing logic
     * can merge repeated failures.
     */
    private static class FailureEntry extends MetCalculatorFunctionLogger.LogEntry {

        private final MetCalculatorFunction failureFunction;
        private final Exception failureException;

        public <T extends MetCalculatorFunction> FailureEntry(T function, ITINIdentifier id, RuntimeException e) {
            super(getMessage(e), id);
            this.failureFunction = function;
            this.failureException = e;
        }

        /**
         * Falls back to the exception's toString when it has no message; a null exception gives an
         * empty message.
         */
        private static String getMessage(RuntimeException e) {
            if (e == null) {
                return "";
            }
            return e.getMessage() != null ? e.getMessage() : e.toString();
        }
    }

}
