/*
 * Stores and reads time series through plain JDBC against two tables that are created on first
 * use. Each public method takes the series' office and id, upper-cased, as the key into TS_ID and
 * TS_VALUE. A retrieve reads the stored units, selects the rows in the window, fills the empty
 * times of a regular interval, optionally trims, and converts to the asked units. A store converts
 * into the stored units and merges one row per time. Store and retrieve use the caller's
 * DataAccessKey and do not commit; deleteValues opens its own key from the factory and commits
 * through it.
 */
package hec.db.cwms;

import hec.data.TimeWindowMap;
import hec.db.DataAccessFactory;
import hec.db.DbConnectionException;
import hec.db.DbIoException;
import hec.db.DbNoDataFoundException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import mil.peldaren.usace.hec.data.timeseries.TimeSeries;
import mil.peldaren.usace.hec.data.timeseries.math.TimeSeriesTemplate;
import mil.peldaren.usace.hec.metadata.Interval;
import mil.peldaren.usace.hec.metadata.OfficeId;
import mil.peldaren.usace.hec.metadata.timeseries.TimeSeriesIdentifier;

/**
 * CwmsTimeSeriesDao over JDBC: each time series (office and case-insensitive id) has its units in
 * TS_ID and its values in TS_VALUE, one row a time (epoch milliseconds); a missing value is NULL.
 * Quality is the CWMS bit set, whose sign bit marks a protected value. Values are stored in the units
 * of the first store of the series; a store replaces the values at the same times whatever its store
 * rule.
 */
public class CwmsTimeSeriesJdbcDao implements CwmsTimeSeriesDao {
    /**
     * Both statements use IF NOT EXISTS, so createSchema can run before every operation without
     * failing on tables that already exist.
     */
    private static final String[] SCHEMA = {
        "CREATE TABLE IF NOT EXISTS TS_ID (OFFICE_ID VARCHAR(16) NOT NULL, TS_KEY VARCHAR(256) NOT NULL,"
            + " UNITS VARCHAR(32), PRIMARY KEY (OFFICE_ID, TS_KEY))",
        "CREATE TABLE IF NOT EXISTS TS_VALUE (OFFICE_ID VARCHAR(16) NOT NULL, TS_KEY VARCHAR(256) NOT NULL,"
            + " DATE_TIME BIGINT NOT NULL, VAL DOUBLE, QUALITY INT NOT NULL, PRIMARY KEY (OFFICE_ID, TS_KEY, DATE_TIME))"
    };
    /**
     * Quality given to the missing values that fillRegularTimes adds for times with no stored row.
     */
    private static final int MISSING_QUALITY = 0;

    @Override
    public TimeSeries retrieveTimeSeries(DataAccessKey dataAccessKey, TimeSeriesTemplate template, boolean trim)
            throws DbIoException, DbNoDataFoundException {
        // The template's identifier supplies both the key and the interval used to fill regular
        // times.
        TimeSeriesIdentifier identifier = template.getTimeSeriesIdentifier();
        String office = office(null, identifier);
        String key = key(identifier);
        Connection connection = dataAccessKey.getConnection();
        try {
            // Runs first so that the TS_ID lookup below cannot fail on a fresh database.
            createSchema(connection);
            String storedUnits = getStoredUnits(connection, office, key);
            // A series is known by its TS_ID row, not by its values: a series whose values were
            // all deleted still reads as missing values rather than throwing.
            if (storedUnits == null) {
                throw new DbNoDataFoundException("No time series " + identifier + " in the database");
            }
            // Keyed by time, so rows from the query and times added by fillRegularTimes merge in
            // time order without duplicates; quality rides in the double array and casts back
            // exactly, including the sign bit of a protected value.
            TreeMap<Long, double[]> rows = new TreeMap<>();
            try (PreparedStatement select = connection.prepareStatement("SELECT DATE_TIME, VAL, QUALITY FROM TS_VALUE"
                    + " WHERE OFFICE_ID = ? AND TS_KEY = ? AND DATE_TIME BETWEEN ? AND ? ORDER BY DATE_TIME")) {
                select.setString(1, office);
                select.setString(2, key);
                // BETWEEN includes both ends of the window.
                select.setLong(3, template.getStartTime());
                select.setLong(4, template.getEndTime());
                try (ResultSet resultSet = select.executeQuery()) {
                    while (resultSet.next()) {
                        double value = resultSet.getDouble(2);
                        rows.put(resultSet.getLong(1), new double[] {resultSet.wasNull() ? Double.NaN : value, resultSet.getInt(3)});
                    }
                }
            }
            // Runs after the query so that putIfAbsent leaves every stored row as it is and only
            // adds the times that have none.
            fillRegularTimes(rows, identifier.getInterval(), template.getStartTime(), template.getEndTime());
            long[] times = new long[rows.size()];
            double[] values = new double[rows.size()];
            int[] quality = new int[rows.size()];
            int i = 0;
            for (Map.Entry<Long, double[]> row : rows.entrySet()) {
                times[i] = row.getKey();
                values[i] = row.getValue()[0];
                quality[i++] = (int) row.getValue()[1];
            }
            // first and end bound the half-open range of the arrays that is returned; without trim
            // it is the whole array.
            int first = 0;
            int end = values.length;
            if (trim) {
                while (first < end && Double.isNaN(values[first])) {
                    first++;
                }
                // Stops at first, so an all-missing series trims to empty rather than crossing
                // over.
                while (end > first && Double.isNaN(values[end - 1])) {
                    end--;
                }
            }
            String units = template.getUnits() == null ? storedUnits : template.getUnits();
            double[] converted = UnitsConverter.convert(Arrays.copyOfRange(values, first, end), storedUnits, units);
            return new TimeSeries(identifier, units, Arrays.copyOfRange(times, first, end), converted,
                    Arrays.copyOfRange(quality, first, end));
        } catch (SQLException | IllegalArgumentException e) {
            throw new DbIoException("Error retrieving time series " + identifier, e);
        }
    }

    /**
     * Adds a missing value at each time of the regular interval (counted from the epoch) within the
     * window that holds none; irregular series and open windows are left as they are.
     */
    private static void fillRegularTimes(TreeMap<Long, double[]> rows, Interval interval, long startTime, long endTime) {
        // An open window (Long.MIN_VALUE or Long.MAX_VALUE) would have no bounded number of steps,
        // so it is not filled.
        if (interval == null || interval.isIrregular() || interval.getMinutes() <= 0
                || startTime == Long.MIN_VALUE || endTime == Long.MAX_VALUE) {
            return;
        }
        long step = interval.getMinutes() * 60_000L;
        // The start rounds up to the next multiple of the step. For a 60-minute interval the step
        // is 3,600,000; a start of 5,400,000 gives floorDiv(8,999,999, 3,600,000) = 2, so the
        // first time is 7,200,000.
        for (long time = Math.floorDiv(startTime + step - 1, step) * step; time <= endTime; time += step) {
            rows.putIfAbsent(time, new double[] {Double.NaN, MISSING_QUALITY});
        }
    }

    @Override
    public TimeSeries retrieveTimeSeries(DataAccessKey dataAccessKey, TimeSeriesTemplate template) throws DbIoException {
        try {
            // Trim is off, so the result keeps the leading and trailing missing values of the
            // window.
            return retrieveTimeSeries(dataAccessKey, template, false);
        } catch (DbNoDataFoundException e) {
            return null;
        }
    }

    @Override
    public void storeTimeSeries(DataAccessKey dataAccessKey, TimeSeries timeSeries, int storeRule, boolean overrideProtection)
            throws DbIoException {
        TimeSeriesIdentifier identifier = timeSeries.getTimeSeriesIdentifier();
        String office = office(null, identifier);
        String key = key(identifier);
        Connection connection = dataAccessKey.getConnection();
        try {
            createSchema(connection);
            // The first store of a series fixes its units in TS_ID; every later store is converted
            // into those units.
            String storedUnits = getStoredUnits(connection, office, key);
            if (storedUnits == null) {
                storedUnits = timeSeries.getUnits();
                try (PreparedStatement insert = connection.prepareStatement("INSERT INTO TS_ID (OFFICE_ID, TS_KEY, UNITS) VALUES (?, ?, ?)")) {
                    insert.setString(1, office);
                    insert.setString(2, key);
                    insert.setString(3, storedUnits);
                    insert.executeUpdate();
                }
            }
            // Conversion happens before the loop, so a failing conversion throws before any row is
            // batched.
            double[] values = UnitsConverter.convert(timeSeries.getValues(), timeSeries.getUnits(), storedUnits);
            int[] quality = timeSeries.getQuality();
            // MERGE inserts or replaces the row with the same key. The WHERE clause makes the
            // SELECT produce no row when parameter 6 is false and the stored value at that time
            // has a negative quality (the protected sign bit), so that value is kept. The casts
            // give each selected parameter the type of its target column.
            String merge = "MERGE INTO TS_VALUE (OFFICE_ID, TS_KEY, DATE_TIME, VAL, QUALITY) KEY (OFFICE_ID, TS_KEY, DATE_TIME)"
                    + " SELECT CAST(? AS VARCHAR), CAST(? AS VARCHAR), CAST(? AS BIGINT), CAST(? AS DOUBLE PRECISION), CAST(? AS INT)"
                    + " FROM DUAL WHERE CAST(? AS BOOLEAN) OR NOT EXISTS (SELECT 1 FROM TS_VALUE"
                    + " WHERE OFFICE_ID = ? AND TS_KEY = ? AND DATE_TIME = ? AND QUALITY < 0)";
            try (PreparedStatement store = connection.prepareStatement(merge)) {
                for (int i = 0; i < values.length; i++) {
                    // Times are read by the index of values, so the series needs at least as many
                    // times as values.
                    long time = timeSeries.getTimes()[i];
                    store.setString(1, office);
                    store.setString(2, key);
                    store.setLong(3, time);
                    if (Double.isNaN(values[i])) {
                        store.setNull(4, Types.DOUBLE);
                    } else {
                        store.setDouble(4, values[i]);
                    }
                    // Without a quality array every value is stored with quality 0, which is not
                    // protected.
                    store.setInt(5, quality == null ? 0 : quality[i]);
                    store.setBoolean(6, overrideProtection);
                    store.setString(7, office);
                    store.setString(8, key);
                    store.setLong(9, time);
                    store.addBatch();
                }
                // The batch is not committed here; the caller commits through its DataAccessKey,
                // and otherwise closing the key rolls the rows back.
                store.executeBatch();
            }
        } catch (SQLException | IllegalArgumentException e) {
            throw new DbIoException("Error storing time series " + identifier, e);
        }
    }

    @Override
    public void deleteValues(DataAccessFactory dataAccessFactory, String officeId,
                             Map<TimeSeriesIdentifier, TimeWindowMap> timeWindows, OverrideProtection overrideProtection)
            throws DbIoException {
        DataAccessKey dataAccessKey;
        try {
            // A key of its own, named by this class, so the deletes are committed here
            // independently of any caller's work.
            dataAccessKey = dataAccessFactory.getDataAccessKey(getClass().getSimpleName());
        } catch (DbConnectionException e) {
            throw new DbIoException("Unable to delete time series values", e);
        }
        // Closing the key at the end rolls back anything not committed, so an SQLException partway
        // through undoes the deletes already run.
        try (DataAccessKey key = dataAccessKey) {
            Connection connection = key.getConnection();
            createSchema(connection);
            try (PreparedStatement delete = connection.prepareStatement("DELETE FROM TS_VALUE WHERE OFFICE_ID = ?"
                    + " AND TS_KEY = ? AND DATE_TIME BETWEEN ? AND ? AND (CAST(? AS BOOLEAN) OR QUALITY >= 0)")) {
                for (Map.Entry<TimeSeriesIdentifier, TimeWindowMap> entry : timeWindows.entrySet()) {
                    for (Map.Entry<Long, Long> window : entry.getValue().entrySet()) {
                        // A null officeId uses each identifier's own office; a given one overrides
                        // all of them.
                        delete.setString(1, office(officeId, entry.getKey()));
                        delete.setString(2, key(entry.getKey()));
                        // Each entry of the TimeWindowMap is an inclusive start-to-end window;
                        // equal bounds delete the single value at that time.
                        delete.setLong(3, window.getKey());
                        delete.setLong(4, window.getValue());
                        delete.setBoolean(5, overrideProtection == OverrideProtection.True);
                        delete.executeUpdate();
                    }
                }
            }
            // Commits all the windows of all series together, only after every delete has run.
            dataAccessFactory.closeResource(key, true);
        } catch (SQLException e) {
            throw new DbIoException("Error deleting time series values", e);
        }
    }

    private static void createSchema(Connection connection) throws SQLException {
        try (Statement statement = connection.createStatement()) {
            for (String sql : SCHEMA) {
                statement.execute(sql);
            }
        }
    }

    /**
     * Reads the series' units from its TS_ID row; callers take a null result as a series not yet
     * in the database.
     */
    private static String getStoredUnits(Connection connection, String office, String key) throws SQLException {
        try (PreparedStatement select = connection.prepareStatement("SELECT UNITS FROM TS_ID WHERE OFFICE_ID = ? AND TS_KEY = ?")) {
            select.setString(1, office);
            select.setString(2, key);
            try (ResultSet resultSet = select.executeQuery()) {
                return resultSet.next() ? resultSet.getString(1) : null;
            }
        }
    }

    /**
     * The given office, else the identifier's, else none ("").
     */
    private static String office(String officeId, TimeSeriesIdentifier identifier) {
        // Both office and key are upper-cased on every path, which makes lookups ignore case.
        if (officeId != null) {
            return officeId.toUpperCase();
        }
        return identifier.getOfficeId().map(OfficeId::getOfficeId).map(String::toUpperCase).orElse("");
    }

    private static String key(TimeSeriesIdentifier identifier) {
        return identifier.getTimeSeriesId().toUpperCase();
    }
}
