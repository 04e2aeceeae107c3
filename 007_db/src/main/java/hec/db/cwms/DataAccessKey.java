package hec.db.cwms;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * One open database connection, handed out by a DataAccessFactory to the application named by it.
 * Closing it ends the connection; work not committed through DataAccessFactory.closeResource is
 * rolled back. Closing twice is harmless.
 */
public final class DataAccessKey implements AutoCloseable {
    private static final Logger LOGGER = Logger.getLogger(DataAccessKey.class.getName());
    private final Connection _connection;
    private final String _applicationName;

    public DataAccessKey(Connection connection, String applicationName) {
        _connection = connection;
        _applicationName = applicationName;
    }

    public Connection getConnection() {
        return _connection;
    }

    public String getApplicationName() {
        return _applicationName;
    }

    @Override
    public void close() {
        try {
            // The closed check makes a second close do nothing.
            if (!_connection.isClosed()) {
                // Rolling back first discards uncommitted work explicitly; JDBC leaves the effect
                // of close on an open transaction to the driver.
                _connection.rollback();
                _connection.close();
            }
        } catch (SQLException e) {
            // A close failure is logged, not thrown, so it never hides the exception that ended a
            // try-with-resources block.
            LOGGER.log(Level.WARNING, "Error closing database connection of " + _applicationName, e);
        }
    }
}
