/*
 * Collects per-function compute messages in static maps shared by every compute in the process and
 * renders them as indented HTML. setFunctionOrder fixes the display order, and setupLogger starts
 * a buffer for a loggable function. log appends to that buffer and echoes each message to
 * registered real-time consumers, and closeLogger stores the buffer's text as an entry tied to a
 * TIN's time span. generateCondensedLog walks the order, indents each function by its parent depth
 * and merges repeated adjacent entries; clearLog empties every map before the next compute.
 */
package hec.metvue.metcalculator.logging;

import hec.metvue.metcalculator.functions.implementation.OperationBlock;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.WrapperFunction;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.util.DateRange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Consumer;

public class MetCalculatorFunctionLogger {

    /**
     * Finished entries per function; its lock also guards rendering.
     */
    private static final Map<MetCalculatorFunction, List<LogEntry>> logEntryMap = new LinkedHashMap<>();
    /**
     * Open message buffer per loggable function, filled by log and read by closeLogger.
     */
    private static final Map<MetCalculatorFunction, StringBuilder> stringBuilderMap = new LinkedHashMap<>();
    private final static List<Consumer<String>> realTimeMessageConsumers = new ArrayList<>();
    /**
     * Child-to-parent links; walking them gives the indent depth.
     */
    private static final Map<MetCalculatorFunction, MetCalculatorFunction> functionParentMap = new HashMap<>();
    private static final List<MetCalculatorFunction> functionOrder = new ArrayList<>();

    /**
     * Four non-breaking spaces, one indent level in the HTML output.
     */
    public static final String TAB = "&nbsp;&nbsp;&nbsp;&nbsp;";

    private MetCalculatorFunctionLogger() {
    }

    public static void registerRealTimeConsumer(Consumer<String> consumer) {
        synchronized(realTimeMessageConsumers) {
            realTimeMessageConsumers.add(consumer);
        }
    }

    public static void unregisterRealTimeConsumer(Consumer<String> consumer) {
        synchronized(realTimeMessageConsumers) {
            realTimeMessageConsumers.remove(consumer);
        }
    }

    public static String generateCondensedLog(TimeZone tz) {
        // Build an HTML output of the log. We'll combine identical adjacent messages
        StringBuilder sb = new StringBuilder();
        sb.append("<html>");
        synchronized (logEntryMap) {
            functionOrder.forEach(function -> {
                    int getNumberOfParents = getNumberOfParents(function);
                    // Example: a function whose parent itself has a parent gets two TABs, and its
                    // messages one more.
                    String indent = String.join("", Collections.nCopies(getNumberOfParents, TAB));

                        List<LogEntry> entry = logEntryMap.get(function);
                        if (entry != null) {
                            List<LogEntry> entriesForCurrentFunction = collapseAdjacentEntries(entry);
                            // Functions left with no non-empty entries are skipped, except
                            // operation blocks, whose header is printed even when they have no
                            // entries.
                            if (!entriesForCurrentFunction.isEmpty() || (function instanceof OperationBlock)) {
                                sb.append(indent).append("<b>Function:</b> ").append(function.getName()).append("<br><br>");
                                entriesForCurrentFunction.forEach(logEntry -> {
                                    sb.append(indent).append(TAB).append(logEntry.message).append("<br>");
                                    // The dates line needs both ends of the span; otherwise only
                                    // the message is written.
                                    if (logEntry.id.getTinTimespan() != null && logEntry.id.getTinTimespan().getStartDate() != null
                                            && logEntry.id.getTinTimespan().getEndDate() != null) {
                                        sb.append(indent).append(TAB).append(TAB).append("Dates: ").
                                                append(logEntry.id.getTinTimespan().toStringWithTimeZone(tz)).append("<br><br>");
                                    }
                                });
                            }
                        }
                    }
            );
        }
        sb.append("</html>");
        return sb.toString();
    }

    private static int getNumberOfParents(MetCalculatorFunction function) {
        // How many parents does this function have? This will denote how far we indent the current function
        int count = 0;
        MetCalculatorFunction parent = functionParentMap.get(function);
        while (parent != null) {
            count++;
            parent = functionParentMap.get(parent);
        }
        return count;
    }

    /**
     * Keeps order and drops entries with null or empty messages. Each entry is folded into the
     * last kept one when the messages match and either span is instantaneous or the two spans
     * overlap or touch, stretching the kept entry's end date. Example: A over 1-2, A over 2-3, B
     * over 3-4 becomes A over 1-3 and B.
     */
    static <T extends LogEntry> List<T> collapseAdjacentEntries(List<T> logEntries) {
        List<T> collapsedEntries = new ArrayList<>();
        LogEntry previousEntry = null;
        for (T logEntry : logEntries) {
            if ((logEntry.message == null) || (logEntry.message.isEmpty())) {
                continue;
            }
            if (previousEntry == null) {
                collapsedEntries.add(logEntry);
                previousEntry = logEntry;
            } else if (logEntry.message.equals(previousEntry.message) &&
                    (previousEntry.id.getTinTimespan().isInst() || logEntry.id.getTinTimespan().isInst() || previousEntry.id.getTinTimespan().intersectsOrIsAdjacent(logEntry.id.getTinTimespan()))) {
                // This changes the kept entry's own DateRange, built in the LogEntry constructor,
                // and comparison is always with the last kept entry, not with a folded one.
                previousEntry.id.getTinTimespan().setEndDate(logEntry.id.getTinTimespan().getEndDate());
            } else {
                collapsedEntries.add(logEntry);
                previousEntry = logEntry;
            }
        }
        return collapsedEntries;
    }

    public static void setParentFunction(MetCalculatorFunction function, MetCalculatorFunction parentFunction) {
        synchronized (functionParentMap) {
            functionParentMap.put(function, parentFunction);
        }
    }

    public static void setupLogger(MetCalculatorFunction function) {
        // Replaces any earlier buffer, discarding text that closeLogger has not yet stored.
        if (function.isLoggable()) {
            synchronized (stringBuilderMap) {
                stringBuilderMap.put(function, new StringBuilder());
            }
        }
    }

    public static void closeLogger(MetCalculatorFunction function, ITINIdentifier id) {
        if (function.isLoggable()) {
            synchronized (stringBuilderMap) {
                StringBuilder stringBuilder = stringBuilderMap.get(function);
                if (stringBuilder != null) {
                    // The buffer is not reset here, so its text is stored again if closeLogger
                    // runs for another id before setupLogger replaces it.
                    logInternal(stringBuilder.toString(), function, id);
                }
            }
        }
    }

    private static void logInternal(String message, MetCalculatorFunction function, ITINIdentifier id) {
        synchronized (logEntryMap) {
            logEntryMap.computeIfAbsent(function, k -> new ArrayList<>()).add(new LogEntry(message, id));
        }
    }

    public static void log(String message, MetCalculatorFunction function, ITINIdentifier id) {
        if (function.isLoggable()) {
            synchronized (stringBuilderMap) {
                // Messages for one function are joined with HTML line breaks; a buffer is created
                // if setupLogger was not called.
                StringBuilder stringBuilder = stringBuilderMap.computeIfAbsent(function, k -> new StringBuilder());
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("<br>");
                }
                stringBuilder.append(message);
            }
            synchronized (realTimeMessageConsumers) {
                // The real-time text, prefixed with the function name and id, is built only when
                // at least one consumer is registered.
                if (!realTimeMessageConsumers.isEmpty()) {
                    String currentMessage = function.getName() + " - " + id + ": " + message;
                    realTimeMessageConsumers.forEach(consumer -> consumer.accept(currentMessage));
                }
            }
        }
    }

    public static void clearLog() {
        synchronized (logEntryMap) {
            logEntryMap.clear();
        }
        synchronized (stringBuilderMap) {
            stringBuilderMap.clear();
        }
        synchronized (functionParentMap) {
            functionParentMap.clear();
        }
        synchronized (functionOrder) {
            functionOrder.clear();
        }
    }

    public static void setFunctionOrder(List<MetCalculatorFunction> functions) {
        // The display order is rebuilt from scratch on each call.
        functionOrder.clear();
        addFunctionsToOrderList(functions);
    }

    private static void addFunctionsToOrderList(List<MetCalculatorFunction> functions) {
        for (MetCalculatorFunction function : functions) {
            functionOrder.add(function);
            // A wrapper adds its wrapped function right after itself without descending into it,
            // while an operation block's members are added recursively in place, giving a
            // depth-first order.
            if (function instanceof WrapperFunction) {
                WrapperFunction<?> wrapperFunction = (WrapperFunction<?>) function;
                functionOrder.add(wrapperFunction.getWrappedFunction());
            } else if (function instanceof OperationBlock) {
                OperationBlock operationBlock = (OperationBlock) function;
                addFunctionsToOrderList(operationBlock.getFunctions());
            }
        }
    }

    /**
     * One stored message with a DateRange newly built from the identifier's span, which collapsing
     * may extend.
     */
    public static class LogEntry {

        final String message;
        final ITINIdentifier id;

        public LogEntry(String message, ITINIdentifier id) {
            this.message = message;
            this.id = new DateRangeIdentifier(new DateRange(id.getTinTimespan()));
        }
    }
}
