/* Stand-in for the telemetry library's connection: an open JDBC connection to the H2 database that holds the spans. */
package mil.peldaren.usace.hec.opentelemetry;

import java.sql.Connection;
import java.sql.SQLException;

public class TelemetryConnection implements AutoCloseable {
    private final Connection _connection;

    TelemetryConnection(Connection connection) {
        _connection = connection;
    }

    Connection getJdbcConnection() {
        return _connection;
    }

    /** A statement on the database, for reading what it holds (e.g. the SPANS table). */
    public java.sql.Statement createStatement() throws SQLException {
        return _connection.createStatement();
    }

    public boolean isClosed() {
        try {
            return _connection.isClosed();
        } catch (SQLException e) {
            return true;
        }
    }

    @Override
    public void close() throws SQLException {
        _connection.close();
    }
}
