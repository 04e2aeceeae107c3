/*
 * Runs CwmsTimeSeriesDao against a fresh H2 file database for each test, created in a temporary
 * directory. The store helper writes hourly values starting one hour after T0 and commits; the
 * retrieve helper reads a window and lets its key roll back on close. The tests check round trips,
 * deletes, the missing values filled into a regular series, trimming, protection of flagged
 * values, and the two answers for an unknown series.
 */
package hec.db.cwms;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import hec.data.TimeWindowMap;
import hec.db.DataAccessFactory;
import hec.db.DbNoDataFoundException;

import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import mil.peldaren.usace.hec.data.timeseries.TimeSeries;
import mil.peldaren.usace.hec.data.timeseries.math.TimeSeriesTemplate;
import mil.peldaren.usace.hec.metadata.OfficeId;
import mil.peldaren.usace.hec.metadata.timeseries.TimeSeriesIdentifier;
import mil.peldaren.usace.hec.metadata.timeseries.TimeSeriesIdentifierFactory;

class CwmsTimeSeriesDaoTest {
    private static final long HOUR = 3_600_000L;
    private static final long T0 = 1_577_836_800_000L; // 2020-01-01T00:00Z
    /**
     * Only the sign bit is set, so the quality is negative, which is what the DAO treats as
     * protected.
     */
    private static final int PROTECTED = 0x80000000;

    private DataAccessFactory _factory;
    private CwmsTimeSeriesDao _dao;
    private TimeSeriesIdentifier _id;

    @BeforeEach
    void setUp(@TempDir Path dir) throws Exception {
        // A new database per test keeps stored units and values from one test out of the next.
        _factory = new DataAccessFactory("jdbc:h2:file:" + dir.resolve("db"));
        _dao = _factory.getDao(CwmsTimeSeriesDao.class);
        _id = TimeSeriesIdentifierFactory.from(new OfficeId("SWT"), "Keystone.Flow.Inst.1Hour.0.Rev", null);
    }

    private void store(double[] values, int[] quality, boolean override) throws Exception {
        long[] times = new long[values.length];
        for (int i = 0; i < times.length; i++) {
            // The first value is at T0 + 1 hour, so a window starting at T0 begins with one empty
            // hourly time.
            times[i] = T0 + (i + 1) * HOUR;
        }
        try (DataAccessKey key = _factory.getDataAccessKey("test")) {
            _dao.storeTimeSeries(key, new TimeSeries(_id, "cfs", times, values, quality), 0, override);
            // Without this commit, closing the key would roll the stored values back.
            _factory.closeResource(key, true);
        }
    }

    private TimeSeries retrieve(long start, long end, boolean trim) throws Exception {
        try (DataAccessKey key = _factory.getDataAccessKey("test")) {
            return _dao.retrieveTimeSeries(key, new TimeSeriesTemplate(_id, start, end), trim);
        }
    }

    @Test
    void storeRetrieveAndDelete() throws Exception {
        store(new double[] {10, 20, 30}, null, false);
        // The window T0 to T0 + 5 hours has six hourly times; trim drops the missing values at T0,
        // T0 + 4 h and T0 + 5 h, leaving the three stored ones.
        TimeSeries read = retrieve(T0, T0 + 5 * HOUR, true);
        assertArrayEquals(new double[] {10, 20, 30}, read.getValues());
        assertArrayEquals(new long[] {T0 + HOUR, T0 + 2 * HOUR, T0 + 3 * HOUR}, read.getTimes());
        assertEquals("cfs", read.getUnits());

        TimeWindowMap window = new TimeWindowMap();
        // Equal bounds delete only the value at T0 + 2 hours.
        window.put(T0 + 2 * HOUR, T0 + 2 * HOUR);
        _dao.deleteValues(_factory, null, Map.of(_id, window), CwmsTimeSeriesDao.OverrideProtection.False);
        // The deleted time comes back as a missing value from the hourly fill and stays, because
        // trim drops missing values only at the ends.
        assertArrayEquals(new double[] {10, Double.NaN, 30}, retrieve(T0, T0 + 5 * HOUR, true).getValues());
    }

    @Test
    void regularSeriesIsFilledWithMissingValuesUnlessTrimmed() throws Exception {
        store(new double[] {10, 20}, null, false);
        // T0 to T0 + 3 hours holds four hourly times: T0 and T0 + 3 h have no rows and read as
        // missing.
        assertArrayEquals(new double[] {Double.NaN, 10, 20, Double.NaN}, retrieve(T0, T0 + 3 * HOUR, false).getValues());
        assertArrayEquals(new double[] {10, 20}, retrieve(T0, T0 + 3 * HOUR, true).getValues());
    }

    @Test
    void protectedValuesNeedOverrideProtection() throws Exception {
        // The value at T0 + 1 hour is protected, the one at T0 + 2 hours is not.
        store(new double[] {10, 20}, new int[] {PROTECTED, 0}, false);
        store(new double[] {11, 21}, null, false);
        // The second store without override replaces only the unprotected value.
        assertArrayEquals(new double[] {10, 21}, retrieve(T0, T0 + 2 * HOUR, true).getValues());

        TimeWindowMap all = new TimeWindowMap();
        all.put(T0, T0 + 2 * HOUR);
        _dao.deleteValues(_factory, "SWT", Map.of(_id, all), CwmsTimeSeriesDao.OverrideProtection.False);
        // The delete without override removes 21 and keeps the protected 10; trim then drops the
        // missing values at T0 and T0 + 2 hours.
        assertArrayEquals(new double[] {10}, retrieve(T0, T0 + 2 * HOUR, true).getValues());
        // With override the protected value is replaced, and its new quality is 0 because no
        // quality array is given.
        store(new double[] {12}, null, true);
        assertArrayEquals(new double[] {12}, retrieve(T0, T0 + 2 * HOUR, true).getValues());
    }

    @Test
    void unknownSeriesHasNoData() throws Exception {
        // The trimmed retrieve throws, while the two-argument retrieve below returns null for the
        // same series.
        assertThrows(DbNoDataFoundException.class, () -> retrieve(T0, T0 + HOUR, true));
        try (DataAccessKey key = _factory.getDataAccessKey("test")) {
            assertNull(_dao.retrieveTimeSeries(key, new TimeSeriesTemplate(_id, T0, T0 + HOUR)));
        }
    }
}
