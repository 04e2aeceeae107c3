/*
 * Holds one message with a logging Level, which defaults to SEVERE, an empty message and no
 * throwable. Static helpers render a list of these as text or count errors and warnings by level.
 * Every errorsToString overload feeds the four-argument form, with an empty preamble, no display
 * limit and no stack traces as defaults.
 */
package hec.metvue.util.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;
import java.util.logging.Level;

/**
 * A simple container class for an error message.
 * Only public errors should be passed.  Logging shall be used for internal troubleshooting issues
 */
public class ErrorMessage {
    //severities
    private Level _level = Level.SEVERE;
    private String _message = "";
    private Throwable _throwable = null;

    public ErrorMessage() {
    }

    public ErrorMessage(Level level, String message) {
        _level = level;
        _message = message;
    }

    public ErrorMessage(Level level, String message, Throwable throwable) {
        _level = level;
        _message = message;
        _throwable = throwable;
    }

    public void setLevel(Level _level) {
        this._level = _level;
    }

    public Level getLevel() {
        return _level;
    }

    public void setMessage(String _message) {
        this._message = _message;
    }

    public String getMessage() {
        return _message;
    }

    public Throwable getException() {
        return _throwable;
    }

    public void setException(Throwable _throwable) {
        this._throwable = _throwable;
    }

    /**
     * No display limit, so every error is listed.
     */
    public static String errorsToString(List<ErrorMessage> errors) {
        return errorsToString(errors, Integer.MAX_VALUE);
    }

    public static String errorsToString(List<ErrorMessage> errors, int maxErrosToShow) {
        return errorsToString("", errors, maxErrosToShow, false);
    }
    public static String errorsToString(List<ErrorMessage> errors, int maxErrosToShow, boolean showStackTraces) {
        return errorsToString("", errors, maxErrosToShow, showStackTraces);
    }

    public static String errorsToString(String preamble, List<ErrorMessage> errors) {
        return errorsToString(preamble, errors, Integer.MAX_VALUE, false);
    }

    public static String errorsToString(String preamble, List<ErrorMessage> errors, int maxErrosToShow) {
        return errorsToString(preamble, errors, maxErrosToShow, false);
    }

    public static String errorsToString(String preamble, List<ErrorMessage> errors, int maxErrosToShow, boolean showStackTraces) {
        final StringBuilder sb = new StringBuilder();
        int cur = 0;
        final String endl = System.getProperty("line.separator");
        // The list must not be null, since the for-each would throw.
        for (ErrorMessage error : errors) {
            cur++;
            // With a limit of 2 and 5 errors, cur reaches 3 on the third error, and 5 - 3 + 1 = 3
            // gives "plus 3 errors not displayed."; with a limit of 0 all 5 are reported as not
            // displayed.
            if (cur > maxErrosToShow) {
                // the current error is not displayed either
                sb.append(endl).append(preamble).append("plus ").append(errors.size() - cur + 1).append(" errors not displayed.");
                break;
            }
            // SEVERE appears as "ERROR"; other levels use their Level name, and each entry starts
            // with the preamble and ends with the platform line separator.
            sb.append(preamble)
           .append((error.getLevel() == Level.SEVERE) ? "ERROR" : error.getLevel().toString())
           .append(":").append(error.getMessage())
           .append(endl);
            
            
            // The trace is captured as text, and only its first line gets the preamble.
            if (showStackTraces && error.getException() != null) {
                Writer result = new StringWriter();
                PrintWriter printWriter = new PrintWriter(result);
                error.getException().printStackTrace(printWriter);
                sb.append(preamble).append(result.toString()).append(endl);                
            }

        }
        return sb.toString();
    }

    public static int getErrorCount(List<ErrorMessage> errors) {
        int errorCount = 0;
        for (ErrorMessage error : errors) {
            // Any level at or above SEVERE counts as an error.
            if (error.getLevel().intValue() >= Level.SEVERE.intValue()) {
                errorCount++;
            }
        }
        return errorCount;
    }
    public static int getWarningCount(List<ErrorMessage> errors) {
        int warningCount = 0;
        for (ErrorMessage error : errors) {
            // Only levels from WARNING up to but not including SEVERE count, so INFO and lower are
            // counted by neither method; a list holding SEVERE, WARNING and INFO gives one error
            // and one warning.
            if (error.getLevel().intValue() >= Level.WARNING.intValue() && error.getLevel().intValue() < Level.SEVERE.intValue()) {
                warningCount++;
            }
        }
        return warningCount;
    }
}
