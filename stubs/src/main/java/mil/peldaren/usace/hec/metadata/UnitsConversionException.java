/* Stand-in for the data-set metadata library's UnitsConversionException: values that cannot be converted between two
   units. */
package mil.peldaren.usace.hec.metadata;

public class UnitsConversionException extends DataSetException {
    private static final long serialVersionUID = 1L;

    public UnitsConversionException(String message) {
        super(message);
    }
}
