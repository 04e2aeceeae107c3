/* Stand-in for the telemetry library's DaoFactory: "h2sql" opens (creating it if needed) the H2 file database
   named by the "file" parameter and creates the SPANS table that H2SpanExporter fills. */
package mil.peldaren.usace.hec.opentelemetry;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;
import java.util.Properties;
import java.util.function.Function;

public class DaoFactory<C extends TelemetryConnection> {
    private final Function<Connection, C> _wrap;

    private DaoFactory(Function<Connection, C> wrap) {
        _wrap = wrap;
    }

    /** The factory for a database kind; null for a kind it does not know. */
    public static DaoFactory<?> getDaoFactory(String name) {
        return "h2sql".equals(name) ? new DaoFactory<>(TelemetryConnection::new) : null;
    }

    public C getConnection(Map<String, Object> parameters) throws SQLException {
        // H2 adds ".mv.db" to the file name.
        String url = "jdbc:h2:file:" + Path.of(parameters.get("file").toString()).toAbsolutePath();
        return _wrap.apply(org.h2.Driver.load().connect(url, new Properties()));
    }

    public void initIfNeeded(TelemetryConnection connection) throws SQLException {
        try (Statement statement = connection.getJdbcConnection().createStatement()) {
            statement.execute("CREATE TABLE IF NOT EXISTS SPANS (TRACE_ID VARCHAR(32), SPAN_ID VARCHAR(16),"
                    + " PARENT_SPAN_ID VARCHAR(16), NAME VARCHAR(1000), KIND VARCHAR(16), START_NANOS BIGINT,"
                    + " END_NANOS BIGINT, STATUS VARCHAR(16), ATTRIBUTES CLOB)");
        }
    }
}
