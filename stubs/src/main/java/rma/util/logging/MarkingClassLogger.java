/* Stand-in for the shared library's MarkingClassLogger: a fluent logger (at a level, with a cause, log a message
   or a printf format) over java.util.logging, named after the marker class it is made for. */
package rma.util.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class MarkingClassLogger {
    private final Logger _logger;

    private MarkingClassLogger(Class<?> marker) {
        _logger = Logger.getLogger(marker.getName());
    }

    public static MarkingClassLogger forMarkingClass(Class<?> marker) {
        return new MarkingClassLogger(marker);
    }

    public Api atFine() {
        return new Api(Level.FINE);
    }

    public Api atInfo() {
        return new Api(Level.INFO);
    }

    public Api atWarning() {
        return new Api(Level.WARNING);
    }

    public Api atSevere() {
        return new Api(Level.SEVERE);
    }

    /** One log statement being built. */
    public final class Api {
        private final Level _level;
        private Throwable _cause;

        Api(Level level) {
            _level = level;
        }

        /** Whether a message at this level is logged. */
        public boolean isEnabled() {
            return _logger.isLoggable(_level);
        }

        public Api withCause(Throwable t) {
            _cause = t;
            return this;
        }

        public void log(String msg) {
            if (_logger.isLoggable(_level)) {
                _logger.log(_level, msg, _cause);
            }
        }

        public void log(String format, Object... args) {
            if (_logger.isLoggable(_level)) {
                _logger.log(_level, String.format(format, args), _cause);
            }
        }
    }
}
