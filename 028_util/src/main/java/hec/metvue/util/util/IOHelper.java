/*
 * Converts a loosely typed output target into a progressively richer output object by chaining
 * five converters, each calling the one below it first. A converter keeps the lower level's result
 * when there is one and otherwise keeps the caller's object. It then wraps that object, returns it
 * unchanged if it is already this level's type, or returns null. So any method accepts the target
 * types of all the levels below it. The append flag only matters when a new FileOutputStream is
 * opened from a String path or a File. Any exception is logged at FINEST and turned into null.
 */
package hec.metvue.util.util;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

public class IOHelper {
    
    /**
     * A String or File is opened with the given append mode, and an existing FileOutputStream is
     * passed through. Any other type gives null, and so does a failed open such as a missing
     * directory.
     */
    public static FileOutputStream getFileOutputStream(Object obj, boolean append) {
        try {
            if (obj instanceof String) {
                return new FileOutputStream((String) obj, append);
            }
            if (obj instanceof File) {
                return new FileOutputStream((File) obj, append);
            }
            if (obj instanceof FileOutputStream) {
                return (FileOutputStream) obj;
            }
            return null;
        } catch (Exception ex) {
            Logger.getLogger(IOHelper.class.getName()).log(Level.FINEST, ex.getMessage(), ex);
            return null;
        }
    }
    
    public static BufferedOutputStream getBufferedOutputStream(Object obj, boolean append) {
        try {
            Object obj2 = getFileOutputStream(obj, append);
            // Falling back to the original object lets types above the lower level still match
            // here, so a BufferedOutputStream that is passed in is returned as is rather than
            // lost.
            obj = (obj2 == null ? obj : obj2);
            if (obj instanceof FileOutputStream) {
                return new BufferedOutputStream((FileOutputStream) obj);
            }
            if (obj instanceof BufferedOutputStream) {
                return (BufferedOutputStream) obj;
            }
            return null;
        } catch (Exception ex) {
            Logger.getLogger(IOHelper.class.getName()).log(Level.FINEST, ex.getMessage(), ex);
            return null;
        }
    }

    public static PrintStream getPrintStream(Object obj, boolean append) {
        try {
            Object obj2 = getBufferedOutputStream(obj, append);
            obj = (obj2 == null ? obj : obj2);
            if (obj instanceof BufferedOutputStream) {
                return new PrintStream((BufferedOutputStream) obj);
            }
            if (obj instanceof PrintStream) {
                return (PrintStream) obj;
            }
            return null;
        } catch (Exception ex) {
            Logger.getLogger(IOHelper.class.getName()).log(Level.FINEST, ex.getMessage(), ex);
            return null;
        }
    }

    public static PrintWriter getPrintWriter(Object obj, boolean append) {
        try {
            Object obj2 = getPrintStream(obj, append);
            obj = (obj2 == null ? obj : obj2);
            if (obj instanceof PrintStream) {
                // The autoflush flag set to true makes println, printf and format flush the
                // underlying PrintStream.
                return new PrintWriter((PrintStream) obj, true);
            }
            if (obj instanceof PrintWriter) {
                return (PrintWriter) obj;
            }
            return null;
        } catch (Exception ex) {
            Logger.getLogger(IOHelper.class.getName()).log(Level.FINEST, ex.getMessage(), ex);
            return null;
        }
    }
    
    /**
     * For example, a File passes through FileOutputStream, BufferedOutputStream, PrintStream and
     * PrintWriter before being wrapped here. A PrintStream is first wrapped at the PrintWriter
     * step, and an unrelated type is null at every level.
     */
    public static BufferedWriter getBufferedWriter(Object obj, boolean append) {
        try {
            Object obj2 = getPrintWriter(obj, append);
            obj = (obj2 == null ? obj : obj2);
            if (obj instanceof PrintWriter) {
                return new BufferedWriter((PrintWriter) obj);
            }
            if (obj instanceof BufferedWriter) {
                return (BufferedWriter) obj;
            }
            return null;
        } catch (Exception ex) {
            Logger.getLogger(IOHelper.class.getName()).log(Level.FINEST, ex.getMessage(), ex);
            return null;
        }
    }

}
