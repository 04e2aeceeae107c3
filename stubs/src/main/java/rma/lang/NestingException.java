/* Stand-in for the shared library's NestingException: an exception carrying the one that caused it. */
package rma.lang;

import java.io.PrintWriter;
import java.io.StringWriter;

public class NestingException extends Exception {
    private static final long serialVersionUID = 1L;

    public NestingException(String msg) {
        super(msg);
    }

    public NestingException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public String getStackTraceString() {
        StringWriter w = new StringWriter();
        printStackTrace(new PrintWriter(w));
        return w.toString();
    }
}
