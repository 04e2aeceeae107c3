/* Stand-in for the shared library's LogPrintStream: a print stream into log files in a
 * directory, starting a new file each cycle ("hr" hourly, "dy" daily, "wk" weekly, "mo"
 * monthly, "yr" yearly; any other cycle keeps one file), named after the period it covers in
 * local time or UTC, and optionally echoed to the console. */
package hec.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class LogPrintStream extends PrintStream {

    public LogPrintStream(String directory, String name, String cycle, boolean useLocalTime, boolean echoToConsole) {
        super(new RotatingStream(directory, name, cycle, useLocalTime, echoToConsole), true);
    }

    private static final class RotatingStream extends OutputStream {
        private final File _dir;
        private final String _name;
        private final SimpleDateFormat _period;
        private final boolean _echo;
        private String _currentPeriod;
        private OutputStream _out;

        RotatingStream(String directory, String name, String cycle, boolean useLocalTime, boolean echo) {
            _dir = new File(directory == null ? "." : directory);
            _name = name == null || name.isEmpty() ? "log" : name;
            String c = cycle == null ? "" : cycle.trim().toLowerCase(Locale.ROOT);
            String pattern;
            switch (c) {
                case "hr": pattern = "yyyyMMdd_HH"; break;
                case "dy": pattern = "yyyyMMdd"; break;
                case "wk": pattern = "YYYY_'w'ww"; break;
                case "mo": pattern = "yyyyMM"; break;
                case "yr": pattern = "yyyy"; break;
                default: pattern = null;
            }
            _period = pattern == null ? null : new SimpleDateFormat(pattern, Locale.ROOT);
            if (_period != null && !useLocalTime) {
                _period.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            _echo = echo;
        }

        private OutputStream current() throws IOException {
            String period = _period == null ? "" : "_" + _period.format(new Date());
            if (_out == null || !period.equals(_currentPeriod)) {
                if (_out != null) {
                    _out.close();
                }
                _dir.mkdirs();
                _out = new FileOutputStream(new File(_dir, _name + period + ".log"), true);
                _currentPeriod = period;
            }
            return _out;
        }

        @Override
        public synchronized void write(int b) throws IOException {
            current().write(b);
            if (_echo) {
                System.out.write(b);
            }
        }

        @Override
        public synchronized void write(byte[] b, int off, int len) throws IOException {
            current().write(b, off, len);
            if (_echo) {
                System.out.write(b, off, len);
            }
        }

        @Override
        public synchronized void flush() throws IOException {
            if (_out != null) {
                _out.flush();
            }
        }

        @Override
        public synchronized void close() throws IOException {
            if (_out != null) {
                _out.close();
                _out = null;
            }
        }
    }
}
