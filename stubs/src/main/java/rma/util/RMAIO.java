/* Stand-in for the shared library's RMAIO: text, number, date and path helpers and the user messages of the
   applications. */
package rma.util;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public final class RMAIO {
    private static final Logger LOGGER = Logger.getLogger(RMAIO.class.getName());
    private static final String[] DATE_FORMATS = {"ddMMMyyyy HHmm", "ddMMMyyyy, HHmm", "ddMMMyyyy HH:mm",
        "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "ddMMMyyyy"};

    private RMAIO() {
    }

    /** The text after the first delimiter, trimmed; empty when there is no delimiter. */
    public static String getParam(String line, String delimiter) {
        int index = line.indexOf(delimiter);
        return index < 0 ? "" : line.substring(index + delimiter.length()).trim();
    }

    /** The text before the first delimiter, trimmed; all of it when there is no delimiter. */
    public static String getType(String line, String delimiter) {
        int index = line.indexOf(delimiter);
        return (index < 0 ? line : line.substring(0, index)).trim();
    }

    /** The integer of the text, or 0 when it is none. */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** The time (epoch milliseconds) of a date such as "01JAN2020 1300" in the time zone, or Long.MIN_VALUE. */
    public static long parseDate(String text, TimeZone timeZone) {
        for (String pattern : DATE_FORMATS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            format.setTimeZone(timeZone == null ? TimeZone.getDefault() : timeZone);
            try {
                return format.parse(text.trim()).getTime();
            } catch (ParseException e) {
                // try the next form
            }
        }
        return Long.MIN_VALUE;
    }

    /** The time formatted with the SimpleDateFormat pattern in the time zone (the default one for null). */
    public static String formatDate(long time, String pattern, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(timeZone == null ? TimeZone.getDefault() : timeZone);
        return format.format(time);
    }

    /** The number as table text. */
    public static String toTable(int value) {
        return Integer.toString(value);
    }

    /** The path with the separators of this system. */
    public static String parsePathName(String path) {
        return path.trim().replace('/', File.separatorChar).replace('\\', File.separatorChar);
    }

    /** Shows the error to the user over the component, or logs it where there is no screen. */
    public static void postError(Component parent, String message) {
        if (GraphicsEnvironment.isHeadless()) {
            LOGGER.severe(message);
        } else {
            JOptionPane.showMessageDialog(parent, message, "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /** As postError(parent, message), with the title given. */
    public static void postError(Component parent, String message, String title) {
        if (GraphicsEnvironment.isHeadless()) {
            LOGGER.severe(title + ": " + message);
        } else {
            JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
        }
    }

    /** Joins a directory and a name with the file separator, adding none when the directory already ends in one. */
    public static String concatPath(String directory, String name) {
        if (directory == null || directory.isEmpty()) {
            return name;
        }
        if (directory.endsWith("/") || directory.endsWith("\\")) {
            return directory + name;
        }
        return directory + File.separator + name;
    }

    /** The path without the extension of its last element ("a/b.shp" gives "a/b"). */
    public static String getPathNoExtension(String path) {
        int sep = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        int dot = path.lastIndexOf('.');
        return dot > sep ? path.substring(0, dot) : path;
    }

    /** The last element of the path without its extension ("a/b.shp" gives "b"). */
    public static String getFileNameNoExtension(String path) {
        return getFileFromPath(getPathNoExtension(path));
    }

    /** The last element of the path. */
    public static String getFileFromPath(String path) {
        return path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
    }

    /** The path up to (not including) its last separator; empty when there is none. */
    public static String getDirectoryFromPath(String path) {
        int sep = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return sep < 0 ? "" : path.substring(0, sep);
    }

    /** The number of the value's text, or RMAConst.UNDEF_DOUBLE when it is none. */
    public static double parseDouble(Object value) {
        return parseDouble(value == null ? null : value.toString(), RMAConst.UNDEF_DOUBLE);
    }

    /** The number of the text, or defaultValue when it is none. */
    public static double parseDouble(String text, double defaultValue) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }

    /** The integer of the text, or defaultValue when it is none. */
    public static int parseInt(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }

    /** The long integer of the text, or 0 when it is none. */
    public static long parseLong(String text) {
        return parseLong(text, 0L);
    }

    /** The long integer of the text, or defaultValue when it is none. */
    public static long parseLong(String text, long defaultValue) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }

    /** The value written with the given number of decimals. */
    public static String setPrecision2(double value, int precision) {
        return String.format(Locale.US, "%." + Math.max(0, precision) + "f", value);
    }

    public static double parseDouble(Object value, double dflt) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** A name made usable as a file name: characters other than letters, digits, '.', '-' and '_' become '_'. */
    public static String userNameToFileName(String name) {
        return name == null ? null : name.trim().replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /** Writes the line and a line break. */
    public static void fout(java.io.BufferedWriter out, String line) throws java.io.IOException {
        out.write(line);
        out.newLine();
    }

    /** The major version of the running Java. */
    public static int getJavaVersion() {
        return Runtime.version().feature();
    }

    /** The path cut in the middle with "..." so that it is at most max characters. */
    public static String getShortenedPathname(String path, int max) {
        if (path == null || path.length() <= max || max < 5) {
            return path;
        }
        int keep = (max - 3) / 2;
        return path.substring(0, keep) + "..." + path.substring(path.length() - (max - 3 - keep));
    }

    public static String removeChar(String s, char c) {
        return s == null ? null : s.replace(String.valueOf(c), "");
    }

    public static void postInfo(Component parent, String message) {
        if (GraphicsEnvironment.isHeadless()) {
            LOGGER.info(message);
        } else {
            JOptionPane.showMessageDialog(parent, message, "Information", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    public static void postWarning(Component parent, String message, String title) {
        if (GraphicsEnvironment.isHeadless()) {
            LOGGER.warning(title + ": " + message);
        } else {
            JOptionPane.showMessageDialog(parent, message, title, JOptionPane.WARNING_MESSAGE);
        }
    }

    /** Asks a yes/no/cancel question; JOptionPane's answer (CANCEL_OPTION where there is no screen). */
    public static int postYesNoCancelWarning(Component parent, String message) {
        if (GraphicsEnvironment.isHeadless()) {
            return JOptionPane.CANCEL_OPTION;
        }
        return JOptionPane.showConfirmDialog(parent, message, "Warning", JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.WARNING_MESSAGE);
    }

    /** Asks a yes/no question; JOptionPane's answer (NO_OPTION where there is no screen). */
    public static int postYesNoMessage(Component parent, String message, String title) {
        if (GraphicsEnvironment.isHeadless()) {
            return JOptionPane.NO_OPTION;
        }
        return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);
    }

    public static int postYesNoWarning(Component parent, String message) {
        if (GraphicsEnvironment.isHeadless()) {
            return JOptionPane.NO_OPTION;
        }
        return JOptionPane.showConfirmDialog(parent, message, "Warning", JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE);
    }
}
