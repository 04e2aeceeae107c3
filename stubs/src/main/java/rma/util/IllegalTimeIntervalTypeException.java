/* Stand-in for the shared library's IllegalTimeIntervalTypeException: a time interval type that is not known. */
package rma.util;

public class IllegalTimeIntervalTypeException extends Exception {
    private static final long serialVersionUID = 1L;

    public IllegalTimeIntervalTypeException(String message) {
        super(message);
    }
}
