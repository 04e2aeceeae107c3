/* Stand-in for the data-set metadata library's DataSetIllegalArgumentException: a bad name or value for a data-set
   description; one exception can carry several others, whose messages it joins line by line. */
package mil.peldaren.usace.hec.metadata;

import java.util.List;
import java.util.stream.Collectors;

public class DataSetIllegalArgumentException extends DataSetException {
    private static final long serialVersionUID = 1L;

    public DataSetIllegalArgumentException(String message) {
        super(message);
    }

    public DataSetIllegalArgumentException(List<Exception> causes) {
        super(causes.stream().map(Exception::getMessage).collect(Collectors.joining("\n")));
        causes.forEach(this::addSuppressed);
    }
}
