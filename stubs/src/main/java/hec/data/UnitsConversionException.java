/* Stand-in for the shared data library's UnitsConversionException: units that are unknown or
 * cannot be converted into each other. */
package hec.data;

public class UnitsConversionException extends DataSetException {
    private static final long serialVersionUID = 1L;

    public UnitsConversionException(String message) {
        super(message);
    }
}
