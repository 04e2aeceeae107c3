/*
 * Test helper that hooks a handler onto the root logger on construction and keeps every record it
 * receives in a public list. text renders the kept records at or above a level as one line each,
 * and close unhooks the handler, so it fits a try-with-resources block around the code under test.
 */
package hec.metvue.base;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Collects what the tools log, formatted, while it is open.
 */
public class LogCapture extends Handler implements AutoCloseable {

    public final List<LogRecord> records = new ArrayList<>();

    public LogCapture() {
        // The handler filters nothing itself; records still have to pass their own loggers' levels
        // to arrive here.
        setLevel(Level.ALL);
        // Loggers pass records up to the root by default, so one handler here sees what the named
        // tool loggers publish.
        Logger.getLogger("").addHandler(this);
    }

    @Override
    public void publish(LogRecord record) {
        records.add(record);
    }

    /** All messages at or above the level, with their exceptions, one per line. */
    public String text(Level level) {
        StringBuilder sb = new StringBuilder();
        SimpleFormatter f = new SimpleFormatter();
        for (LogRecord r : records) {
            if (r.getLevel().intValue() >= level.intValue()) {
                // formatMessage fills in any message parameters but adds no date or level prefix;
                // an exception is appended by its toString.
                sb.append(f.formatMessage(r)).append(r.getThrown() == null ? "" : " " + r.getThrown()).append('\n');
            }
        }
        return sb.toString();
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
        // Without removal the handler would keep collecting records from later tests.
        Logger.getLogger("").removeHandler(this);
    }
}
