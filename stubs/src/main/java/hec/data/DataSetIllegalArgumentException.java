/* Stand-in for the shared data library's DataSetIllegalArgumentException: a value (a duration,
 * a parameter id) that the data classes do not accept. */
package hec.data;

public class DataSetIllegalArgumentException extends DataSetException {
    private static final long serialVersionUID = 1L;

    public DataSetIllegalArgumentException(String message) {
        super(message);
    }
}
