/* Stand-in for the shared library's IllegalTimeException: a time that cannot be turned into a valid instant. */
package hec.data;

public class IllegalTimeException extends Exception {
    private static final long serialVersionUID = 1L;

    public IllegalTimeException(String message) {
        super(message);
    }
}
