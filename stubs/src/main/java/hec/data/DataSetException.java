/* Stand-in for the shared data library's DataSetException: the exception its data and units
 * classes throw; callers may leave it unhandled, so it is unchecked. */
package hec.data;

public class DataSetException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public DataSetException(String message) {
        super(message);
    }
}
