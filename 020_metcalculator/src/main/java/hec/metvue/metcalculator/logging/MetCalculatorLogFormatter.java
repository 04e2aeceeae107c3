package hec.metvue.metcalculator.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * One line per record on the console, "LEVEL: message", followed by the stack trace of a thrown
 * exception.
 */
public class MetCalculatorLogFormatter extends Formatter
{
    @Override
    public String format(LogRecord logRecord)
    {
        StringBuilder sb = new StringBuilder();
        // formatMessage fills in the record's parameters, and exactly one line separator ends the
        // line.
        sb.append(logRecord.getLevel().getName()).append(": ").append(formatMessage(logRecord)).append(System.lineSeparator());
        if (logRecord.getThrown() != null)
        {
            StringWriter stackTrace = new StringWriter();
            // The printed trace ends with its own line separator, so nothing is added after it.
            logRecord.getThrown().printStackTrace(new PrintWriter(stackTrace));
            sb.append(stackTrace);
        }
        return sb.toString();
    }
}
