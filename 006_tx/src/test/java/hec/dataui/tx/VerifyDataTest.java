/*
 * Exercises data verification end to end. A selection list file names two DSS series and one
 * database series, the mode selector turns it into a data source list, and a filter leaves a
 * VerifyDataDlg showing over the sources that remain. The test edits one DSS value and one
 * database value through the dialog's table model and saves each edit. It then reads both stores
 * directly to confirm the changes. Setup prepares the DSS file, the local database, a throwaway
 * preferences node and a login, and tearDown undoes the last three.
 */
package hec.dataui.tx;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.dataui.tx.awt.VerifyDataDlg;
import hec.db.DataAccessFactory;
import hec.db.cwms.CwmsTimeSeriesDao;
import hec.db.cwms.DataAccessKey;
import hec.heclib.dss.HecDss;
import hec.heclib.util.HecTime;
import hec.io.DssManagerBridge;
import hec.io.TimeSeriesContainer;
import hec.serversuite.ServerSuiteUtil;
import hec.serversuite.data.LocalAuthenticationSource;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;
import java.util.prefs.Preferences;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import mil.peldaren.usace.hec.data.timeseries.TimeSeries;
import mil.peldaren.usace.hec.data.timeseries.math.TimeSeriesTemplate;
import mil.peldaren.usace.hec.metadata.OfficeId;
import mil.peldaren.usace.hec.metadata.timeseries.TimeSeriesIdentifier;
import mil.peldaren.usace.hec.metadata.timeseries.TimeSeriesIdentifierFactory;

class VerifyDataTest {
    private static final long HOUR = 3_600_000L;
    private static final long T0 = 1_577_836_800_000L; // 2020-01-01T00:00Z
    /**
     * Quality value given to one point of the Keystone flow and one of the stage series; the
     * Oologah flow gets none.
     */
    private static final int QUESTIONABLE = 8;

    @TempDir
    Path _dir;
    private Preferences _preferences;
    private String _dssFile;
    private TimeSeriesIdentifier _stage;

    @BeforeEach
    void setUp() throws Exception {
        System.setProperty(DataAccessFactory.LOCAL_DIRECTORY_PROPERTY, _dir.toString());
        // A node name unique to each run keeps preferences from carrying between tests; tearDown
        // removes the node.
        _preferences = Preferences.userRoot().node("hec/dataui/tx/test" + System.nanoTime());
        _dssFile = _dir.resolve("data.dss").toString();
        HecDss dss = HecDss.open(_dssFile);
        // Keystone flags its second value, 200 at 02:00; all three Oologah values are unflagged.
        dss.put(container("/ARK/KEYSTONE/FLOW//1HOUR/REV/", new int[] {0, QUESTIONABLE, 0}));
        dss.put(container("/ARK/OOLOGAH/FLOW//1HOUR/REV/", new int[] {0, 0, 0}));
        dss.close();

        _stage = TimeSeriesIdentifierFactory.from(new OfficeId("SWT"), "Keystone.Stage.Inst.1Hour.0.Rev", null);
        DataAccessFactory factory = DataAccessFactory.forLocalDatabase(DataAccessFactory.LOCAL_DATABASE);
        try (DataAccessKey key = factory.getDataAccessKey("test")) {
            // Stage values at 01:00 and 02:00, with the first one flagged.
            factory.getDao(CwmsTimeSeriesDao.class).storeTimeSeries(key, new TimeSeries(_stage, "ft",
                    new long[] {T0 + HOUR, T0 + 2 * HOUR}, new double[] {700, 701}, new int[] {QUESTIONABLE, 0}), 0, false);
            factory.closeResource(key, true);
        }
        // Logs in before any dialog is built; tearDown logs off.
        ServerSuiteUtil.login("test", LocalAuthenticationSource.getInstance(), null, null);
    }

    private static TimeSeriesContainer container(String pathname, int[] quality) {
        TimeSeriesContainer container = new TimeSeriesContainer();
        container.setFullName(pathname);
        container.interval = 60;
        container.units = "cfs";
        container.type = "INST-VAL";
        container.times = new int[3];
        for (int i = 0; i < 3; i++) {
            HecTime time = new HecTime();
            // T0 + 1 h to T0 + 3 h are turned into DSS minutes with no offset, so the stored times
            // are 01:00 to 03:00 UTC.
            time.setTimeInMillis(T0 + (i + 1) * HOUR);
            container.times[i] = time.getMinutes();
        }
        container.values = new double[] {100, 200, 300};
        container.quality = quality;
        container.setTimes(3);
        return container;
    }

    @AfterEach
    void tearDown() throws Exception {
        ServerSuiteUtil.logoff();
        _preferences.removeNode();
        System.clearProperty(DataAccessFactory.LOCAL_DIRECTORY_PROPERTY);
    }

    @Test
    void listsFiltersEditsAndSaves() throws Exception {
        Path list = _dir.resolve("selection.txt");
        // The window runs from 00:00 to 06:00; a DSS entry is file path, colon, pathname, and the
        // database entry is office/identifier.
        Files.write(list, java.util.Arrays.asList("STARTTIME=01Jan2020 0000", "ENDTIME=01Jan2020 0600",
                "PRIMARY=" + _dssFile + ":/ARK/KEYSTONE/FLOW//1HOUR/REV/",
                "PRIMARY=" + _dssFile + ":/ARK/OOLOGAH/FLOW//1HOUR/REV/",
                "PRIMARY=SWT/Keystone.Stage.Inst.1Hour.0.Rev"));
        DssManagerBridge dssManager = new DssManagerBridge();
        DataVerificationModeSelector selector = new DataVerificationModeSelector(null, new HecTime(), new HecTime(),
                TimeZone.getTimeZone("UTC"), Collections.emptyList(), Collections.singletonList(list), true,
                _preferences, dssManager, null);
        selector.select(true, true, false, false);
        DataSourceList dataSources = selector.getDataSourceList();
        // All three PRIMARY lines become data sources.
        assertEquals(3, dataSources.size());

        // After the filter runs, two sources remain; the one dropped, Oologah, is the only one
        // whose quality values are all 0.
        new ValidationFactory.FilterDsl(dataSources, null, null, dssManager).run();
        AtomicReference<VerifyDataDlg> dialog = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            // The dialog is found among the open windows on the event thread, and the last showing
            // match is kept.
            for (Window window : Window.getWindows()) {
                if (window instanceof VerifyDataDlg && window.isShowing()) {
                    dialog.set((VerifyDataDlg) window);
                }
            }
        });
        VerifyDataDlg dlg = dialog.get();
        try {
            assertEquals(2, dlg.getDataSourceList().size());
            assertTrue(dlg.getSelectedDataSource().getName().startsWith("/ARK/KEYSTONE/FLOW/"));
            SwingUtilities.invokeAndWait(() -> {
                // Seven hourly rows span 00:00 to 06:00 inclusive, so row 2 is 02:00 and column 1
                // holds its value, 200 before the edit.
                assertEquals(7, dlg.getTableModel().getRowCount());
                assertEquals("01Jan2020 0200", dlg.getTableModel().getValueAt(2, 0));
                dlg.getTableModel().setValueAt("250", 2, 1);
                assertTrue(dlg.save());
                // Switches to the second source, the stage series, whose first row shows 700.0.
                dlg.selectDataSource(1);
                assertEquals("700.0", dlg.getTableModel().getValueAt(0, 1));
                dlg.getTableModel().setValueAt("699.5", 0, 1);
                assertTrue(dlg.save(), "a blocking store reports its outcome");
            });
        } finally {
            // Disposed on the event thread even when an assertion fails, so no dialog is left open
            // for later tests.
            SwingUtilities.invokeAndWait(dlg::dispose);
        }

        HecDss dss = HecDss.open(_dssFile, true);
        TimeSeriesContainer saved = (TimeSeriesContainer) dss.get("/ARK/KEYSTONE/FLOW//1HOUR/REV/", "01JAN2020 0100", "01JAN2020 0300");
        dss.close();
        // Only the edited 02:00 value changed, and its neighbours stay as stored.
        assertArrayEquals(new double[] {100, 250, 300}, saved.values);
        DataAccessFactory factory = DataAccessFactory.forLocalDatabase(DataAccessFactory.LOCAL_DATABASE);
        try (DataAccessKey key = factory.getDataAccessKey("test")) {
            TimeSeries stage = factory.getDao(CwmsTimeSeriesDao.class).retrieveTimeSeries(key,
                    new TimeSeriesTemplate(_stage, T0, T0 + 6 * HOUR), true);
            // The stage edit replaced 700 and left 701 unchanged.
            assertArrayEquals(new double[] {699.5, 701}, stage.getValues());
        }
    }
}
