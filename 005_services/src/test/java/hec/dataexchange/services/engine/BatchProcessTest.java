/*
 * Runs BatchProcess end to end between a local CWMS database and a DSS file, both in a per-test
 * temporary directory, using one inline XML configuration with two flow mappings. Only the
 * Keystone series is stored, so every run has one mapping with data and one without. The tests
 * check the text report, the values and times that reach the DSS file, and the effect of a
 * set-level override time zone. They also cover the reverse direction, flagged-only selection and
 * the error for an unknown set.
 */
package hec.dataexchange.services.engine;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.dataexchange.services.data.DataExchangeConfiguration;
import hec.dataexchange.services.factories.DataExchangeConfigurationFactory;
import hec.dataexchange.services.factories.DataExchangeFactoryUtil;
import hec.dataexchange.services.io.DataExchangeIoException;
import hec.dataexchange.services.io.DataExchangeStatisticsModel;
import hec.db.DataAccessFactory;
import hec.db.cwms.CwmsTimeSeriesDao;
import hec.db.cwms.DataAccessKey;
import hec.heclib.dss.HecDss;
import hec.io.TimeSeriesContainer;

import java.io.BufferedWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Path;

import org.jdom.input.SAXBuilder;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import mil.peldaren.usace.hec.data.timeseries.TimeSeries;
import mil.peldaren.usace.hec.metadata.OfficeId;
import mil.peldaren.usace.hec.metadata.timeseries.TimeSeriesIdentifierFactory;

class BatchProcessTest {
    private static final long HOUR = 3_600_000L;
    private static final long T0 = 1_577_836_800_000L; // 2020-01-01T00:00Z
    /**
     * The Keystone mapping's DSS pathname, reused to read the copy back.
     */
    private static final String DSS_PATH = "/ARK/KEYSTONE/FLOW//1HOUR/REV/";

    @TempDir
    Path _dir;
    private String _xml;
    private DataExchangeConfiguration _configuration;

    @BeforeEach
    void setUp() throws Exception {
        // Points the local database at the per-test directory so each test starts from an empty
        // store; tearDown clears the property again.
        System.setProperty(DataAccessFactory.LOCAL_DIRECTORY_PROPERTY, _dir.toString());
        // The Keystone DSS series carries a type and a UTC timezone; the Oologah one carries
        // neither, so it falls back to the set's override time zone or UTC.
        _xml = "<dataexchange-configuration>"
                + "<datastore><oracle id='db' office-id='SWT'><host>localhost</host><port>1521</port><sid>cwms</sid></oracle></datastore>"
                + "<datastore><dssfile id='dss'><filepath>" + _dir.resolve("out.dss") + "</filepath></dssfile></datastore>"
                + "<hec.dataexchange.data-set id='flows' office-id='SWT'><datastore-ref id='db'/><datastore-ref id='dss'/>"
                + "<ts-mapping-set><ts-mapping>"
                + "<cwms-timeseries datastore-id='db'>Keystone.Flow.Inst.1Hour.0.Rev</cwms-timeseries>"
                + "<dss-timeseries datastore-id='dss' type='INST-VAL' timezone='UTC'>" + DSS_PATH + "</dss-timeseries>"
                + "</ts-mapping><ts-mapping>"
                + "<cwms-timeseries datastore-id='db'>Oologah.Flow.Inst.1Hour.0.Rev</cwms-timeseries>"
                + "<dss-timeseries datastore-id='dss'>/ARK/OOLOGAH/FLOW//1HOUR/REV/</dss-timeseries>"
                + "</ts-mapping></ts-mapping-set></hec.dataexchange.data-set></dataexchange-configuration>";
        _configuration = configuration(_xml);

        DataAccessFactory factory = DataAccessFactory.forLocalDatabase("cwms");
        // The 3 h slot is absent, and the 20 h value lies outside every window used below, T0 to
        // T0 + 6 h.
        long[] times = {T0 + HOUR, T0 + 2 * HOUR, T0 + 4 * HOUR, T0 + 20 * HOUR};
        try (DataAccessKey key = factory.getDataAccessKey("test")) {
            factory.getDao(CwmsTimeSeriesDao.class).storeTimeSeries(key, new TimeSeries(
                    TimeSeriesIdentifierFactory.from(new OfficeId("SWT"), "Keystone.Flow.Inst.1Hour.0.Rev", null),
                    "cfs", times, new double[] {100, 200, 400, 2000}, null), 0, false);
            factory.closeResource(key, true);
        }
    }

    private static DataExchangeConfiguration configuration(String xml) throws Exception {
        return new DataExchangeFactoryUtil<>(DataExchangeConfiguration.class, DataExchangeConfigurationFactory.class)
                .buildInstance(new SAXBuilder().build(new StringReader(xml)).getRootElement());
    }

    @AfterEach
    void tearDown() {
        System.clearProperty(DataAccessFactory.LOCAL_DIRECTORY_PROPERTY);
    }

    @Test
    void copiesTimeSeriesOverTheTimeWindowAndReportsStatistics() throws Exception {
        // Arguments are the configuration, office, set id, destination store id and window, then
        // two flags, both off; the first of those flags selects flagged mappings only, as the last
        // test shows.
        BatchProcess process = new BatchProcess(_configuration, "SWT", "flows", "dss", T0, T0 + 6 * HOUR, false, false);
        DataExchangeStatisticsModel statistics = process.call();

        StringWriter report = new StringWriter();
        try (BufferedWriter writer = new BufferedWriter(report)) {
            statistics.writeHeaderToStream(writer);
            statistics.writeBodyToStream(writer);
        }
        String text = report.toString();
        assertTrue(text.contains("Running Full Data Exchange"), text);
        // Only Keystone counts as exchanged; its 3 retrieved and 1 missing come from hours 1, 2
        // and 4, with the 3 h gap read as missing.
        assertTrue(text.contains(" 1 time series out of 2 were exchanged."), text);
        assertTrue(text.contains("Keystone.Flow.Inst.1Hour.0.Rev:3 values retrieved.\nKeystone.Flow.Inst.1Hour.0.Rev:1 values missing for time window.\nStored to: " + DSS_PATH), text);
        assertTrue(text.contains("Oologah.Flow.Inst.1Hour.0.Rev:0 values retrieved. No data for the time window"), text);

        HecDss dss = HecDss.open(_dir.resolve("out.dss").toString(), true);
        // Read back over 01:00 to 04:00, because the Keystone mapping names UTC as its timezone.
        TimeSeriesContainer copy = (TimeSeriesContainer) dss.get(DSS_PATH, "01JAN2020 0100", "01JAN2020 0400");
        dss.close();
        // The 03:00 gap is stored as the DSS undefined value, converted from NaN on write.
        assertArrayEquals(new double[] {100, 200, TimeSeriesContainer.UNDEFINED, 400}, copy.values);
        assertEquals("cfs", copy.units);
    }

    @Test
    void writesDssTimesInTheSetsOverrideTimeZone() throws Exception {
        // Drops the mapping's own timezone so the set's override-timezone applies; Etc/GMT+6 is
        // six hours behind UTC.
        DataExchangeConfiguration overridden = configuration(_xml.replace(" timezone='UTC'", "")
                .replace("id='flows'", "id='flows' override-timezone='Etc/GMT+6'"));
        new BatchProcess(overridden, "SWT", "flows", "dss", T0, T0 + 6 * HOUR, false, false).call();

        HecDss dss = HecDss.open(_dir.resolve("out.dss").toString(), true);
        // T0 + 1 h to T0 + 4 h land at 19:00 to 22:00 on 31 Dec 2019, six hours earlier than in
        // the UTC test.
        TimeSeriesContainer copy = (TimeSeriesContainer) dss.get(DSS_PATH, "31DEC2019 1900", "31DEC2019 2200");
        dss.close();
        assertArrayEquals(new double[] {100, 200, TimeSeriesContainer.UNDEFINED, 400}, copy.values);
    }

    @Test
    void runsTowardTheDestinationOverSelectedMappingsAndFailsOnUnknownSets() throws Exception {
        BatchProcess toDss = new BatchProcess(_configuration, "SWT", "flows", "dss", T0, T0 + 6 * HOUR, false, false);
        // Fills the DSS file first so that the reverse run has data to copy back.
        toDss.call();
        // Office "*" and the set id in upper case still find the set, and this run writes to the
        // database store.
        BatchProcess back = new BatchProcess(_configuration, "*", "FLOWS", "db", T0, T0 + 6 * HOUR, false, false);
        // Header text plus the first statistic, which belongs to the Keystone mapping.
        String report = back.call().getHeaderString() + back.getStatistics().get(0);
        assertTrue(report.contains(" from dssfile dss ("), report);
        assertTrue(report.contains(" to oracle db (//localhost:1521/cwms)"), report);
        assertTrue(report.endsWith("Stored to: Keystone.Flow.Inst.1Hour.0.Rev"), report);

        // Turns off the exchange-data flag on the Oologah mapping only.
        DataExchangeConfiguration selection = configuration(_xml.replace("<ts-mapping><cwms-timeseries datastore-id='db'>Oologah",
                "<ts-mapping exchange-data='false'><cwms-timeseries datastore-id='db'>Oologah"));
        BatchProcess selected = new BatchProcess(selection, "SWT", "flows", "dss", T0, T0 + 6 * HOUR, true, false);
        DataExchangeStatisticsModel statistics = selected.call();
        // Only the flagged Keystone mapping yields a statistic, while the header still counts both
        // mappings in the set.
        assertEquals(1, statistics.size());
        assertTrue(statistics.getHeaderString().contains("Running Selection List Data Exchange"), statistics.getHeaderString());
        assertTrue(statistics.getHeaderString().contains(" 1 time series out of 2 in Selection List."), statistics.getHeaderString());

        // A set id missing from the configuration makes call throw, and getError keeps the
        // message.
        BatchProcess unknown = new BatchProcess(_configuration, "SWT", "none", "dss", T0, T0 + HOUR, false, false);
        assertThrows(DataExchangeIoException.class, unknown::call);
        assertEquals("Error getting exchange set, none, from configuration.", unknown.getError());
    }
}
