/* Stand-in for the shared library's IllegalTimeIntervalLengthException: a time interval length that is not positive. */
package rma.util;

public class IllegalTimeIntervalLengthException extends Exception {
    private static final long serialVersionUID = 1L;

    public IllegalTimeIntervalLengthException(String message) {
        super(message);
    }
}
