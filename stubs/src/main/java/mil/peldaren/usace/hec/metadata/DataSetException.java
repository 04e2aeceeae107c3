/* Stand-in for the data-set metadata library's DataSetException: the checked exception its factories throw. */
package mil.peldaren.usace.hec.metadata;

public class DataSetException extends Exception {
    private static final long serialVersionUID = 1L;

    public DataSetException(String message) {
        super(message);
    }
}
