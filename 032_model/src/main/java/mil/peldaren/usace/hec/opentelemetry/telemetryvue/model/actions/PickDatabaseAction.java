/*
 * Contract that turns a string-keyed payload map into a database object of type T.
 */
package mil.peldaren.usace.hec.opentelemetry.telemetryvue.model.actions;

import java.util.Map;

public interface PickDatabaseAction<T> {

    /**
     * Class object for T, the type pickDatabase returns.
     */
    Class<T> supportedDatabaseObject();
    T pickDatabase(Map<String, Object> payload);
}
