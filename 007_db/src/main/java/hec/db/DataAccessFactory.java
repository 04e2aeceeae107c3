package hec.db;

import hec.db.cwms.CwmsTimeSeriesDao;
import hec.db.cwms.CwmsTimeSeriesJdbcDao;
import hec.db.cwms.DataAccessKey;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Hands out connections (as DataAccessKeys) to one database and the DAOs that work on them. The
 * database is given by its JDBC URL; local databases are H2 files in the directory named by the
 * system property {@value #LOCAL_DIRECTORY_PROPERTY} (default: "cwms-local" in the user's home).
 */
public class DataAccessFactory {
    public static final String LOCAL_DIRECTORY_PROPERTY = "hec.db.local.directory";
    public static final String LOCAL_DATABASE = "cwms";

    /**
     * Only CwmsTimeSeriesDao is registered, so any other interface makes getDao throw.
     */
    private static final Map<Class<?>, Supplier<?>> DAOS = Map.of(CwmsTimeSeriesDao.class, CwmsTimeSeriesJdbcDao::new);

    private final String _url;

    public DataAccessFactory(String url) {
        _url = url;
    }

    /**
     * The factory of the local database with the given name.
     */
    public static DataAccessFactory forLocalDatabase(String name) {
        // The property, when set, overrides the default directory under user.home.
        Path directory = Paths.get(System.getProperty(LOCAL_DIRECTORY_PROPERTY,
                Paths.get(System.getProperty("user.home"), "cwms-local").toString()));
        // The database name is resolved inside the directory, and the path is made absolute for
        // the H2 file URL.
        return new DataAccessFactory("jdbc:h2:file:" + directory.resolve(name).toAbsolutePath());
    }

    public String getUrl() {
        return _url;
    }

    /**
     * Opens a connection for the named application, with auto-commit off.
     */
    public DataAccessKey getDataAccessKey(String applicationName) throws DbConnectionException {
        try {
            Connection connection = DriverManager.getConnection(_url);
            // With auto-commit off, work is kept only if closeResource is called with commit true.
            connection.setAutoCommit(false);
            return new DataAccessKey(connection, applicationName);
        } catch (SQLException e) {
            throw new DbConnectionException("Unable to connect to " + _url + " for " + applicationName, e);
        }
    }

    /**
     * A new DAO of the given interface.
     */
    public <T> T getDao(Class<T> daoClass) {
        Supplier<?> supplier = DAOS.get(daoClass);
        if (supplier == null) {
            throw new IllegalArgumentException("No data access object for " + daoClass.getName());
        }
        // Each call builds a new DAO.
        return daoClass.cast(supplier.get());
    }

    /**
     * Commits (or, with commit false, rolls back) the key's work and closes it.
     */
    public void closeResource(DataAccessKey dataAccessKey, boolean commit) throws DbIoException {
        try {
            Connection connection = dataAccessKey.getConnection();
            // With commit false, or on an already closed connection, nothing is committed before
            // the close.
            if (commit && !connection.isClosed()) {
                connection.commit();
            }
        } catch (SQLException e) {
            throw new DbIoException("Unable to commit the work of " + dataAccessKey.getApplicationName(), e);
        } finally {
            // The key is closed even when the commit throws.
            dataAccessKey.close();
        }
    }
}
