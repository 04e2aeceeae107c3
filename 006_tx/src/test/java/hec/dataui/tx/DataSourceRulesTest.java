/*
 * Exercises data source rules with small in-memory fixtures. The cases cover the Raw name derived
 * from a Rev version, the comparison list each source gets, and the quality filter driven by
 * Preferences. They also cover reading a selection list file, the glyph's interpolated estimate,
 * and parsing of data set lines. Each container fixture holds a single value one hour after the
 * epoch, and the lists use a window from 0 to two hours in UTC.
 */
package hec.dataui.tx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.dataui.summary.awt.DataSetInfo;
import hec.dataui.summary.awt.DataSetInfoParser;
import hec.dataui.tx.awt.VerifyTimeSeriesGlyph;
import hec.geometry.LocalPt;
import hec.gfx2d.G2dEditComponent;
import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataSourceRulesTest {
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private static HecTime time(long millis) {
        HecTime time = new HecTime();
        time.setTimeInMillis(millis);
        return time;
    }

    /**
     * Builds a one-value container whose only quality flag is the given one, so the filter case
     * can tell the fixtures apart by quality alone.
     */
    private static TimeSeriesContainer container(String pathname, int quality) {
        TimeSeriesContainer container = new TimeSeriesContainer();
        container.setFullName(pathname);
        container.times = new int[] {time(3_600_000L).getMinutes()};
        container.values = new double[] {1};
        container.quality = new int[] {quality};
        container.setTimes(1);
        return container;
    }

    @Test
    void rawVersionReplacesRevInTheSameCase() {
        // The case of the version is kept, so Rev gives Raw and REV-A gives RAW-A; a version
        // without Rev, or null, gives null.
        assertEquals("Raw", DataSource.getRawVersion("Rev"));
        assertEquals("RAW-A", DataSource.getRawVersion("REV-A"));
        assertNull(DataSource.getRawVersion("Obs"));
        assertNull(DataSource.getRawVersion(null));
    }

    @Test
    void eachSourceIsComparedWithTheOthers() {
        TimeSeriesContainer a = container("/A/A/FLOW//1HOUR/REV/", 0);
        TimeSeriesContainer b = container("/A/B/FLOW//1HOUR/REV/", 0);
        TimeSeriesContainer c = container("/A/C/FLOW//1HOUR/REV/", 0);
        TsContainerDataSourceList list = new TsContainerDataSourceList(time(0), time(7_200_000L), Arrays.asList(a, b, c), UTC);
        assertTrue(list.initDataSources());
        // A source's comparison list holds every other container in order but not itself, so the
        // first of a, b, c gets b and c.
        assertEquals(Arrays.asList(b, c), ((TsContainerDataSource) list.get(0)).retrieveComparisonList());
        assertEquals("/A/B/FLOW//1HOUR/RAW/", ((TsContainerDataSource) list.get(1)).getRawFullName());

        // The null entry is dropped, leaving two sources, and a's comparison list then holds only
        // b.
        ValidationDataSourceList validation = new ValidationDataSourceList(time(0), time(7_200_000L), Arrays.asList(a, null, b), UTC);
        assertEquals(2, validation.size());
        assertEquals(Arrays.asList(b), ((TsContainerDataSource) validation.get(0)).retrieveComparisonList());
    }

    @Test
    void qualityFilterKeepsTheSourcesWithTheChosenFlags() throws Exception {
        // A node named with System.nanoTime keeps each run apart from stored user settings and
        // from other runs; the finally block removes it.
        Preferences preferences = Preferences.userRoot().node("hec/dataui/tx/rules" + System.nanoTime());
        try {
            List<TimeSeriesContainer> containers = Arrays.asList(container("/A/Q/FLOW//1HOUR/REV/", 8),
                    container("/A/R/FLOW//1HOUR/REV/", 16), container("/A/OK/FLOW//1HOUR/REV/", 0));
            ValidationDataSourceList list = new ValidationDataSourceList(time(0), time(7_200_000L), UTC, preferences);
            containers.forEach(c -> list.add(new TsContainerDataSource(c, null)));
            // Before a display mode is set, filter keeps all three sources and returns that count.
            assertEquals(3, list.filter(null), "all locations");
            preferences.put(DataVerificationModeSelector.DISPLAY_MODE, DataVerificationModeSelector.DISPLAY_QUALITY);
            for (String flag : new String[] {"Questionable", "Rejected", "Missing"}) {
                preferences.putBoolean(flag, false);
            }
            // In quality mode with every flag off, nothing is removed; turning on Rejected then
            // leaves only the container with quality 16.
            assertEquals(3, list.filter(null), "no flag chosen removes nothing");
            preferences.putBoolean("Rejected", true);
            assertEquals(1, list.filter(null));
            assertEquals("/A/R/FLOW//1HOUR/REV/", list.get(0).getName());
        } finally {
            preferences.removeNode();
        }
    }

    @Test
    void selectionListNeedsATimeWindow(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("list.txt");
        Files.write(file, Arrays.asList("# no window", "PRIMARY=/f.dss:/A/B/FLOW//1HOUR/REV/"));
        // A list file with no time line, given empty start and end times, cannot form a window, so
        // the constructor throws.
        assertThrows(IllegalArgumentException.class,
                () -> new ValidationDataSourceList(new HecTime(), new HecTime(), UTC, null, file, null, null));
        Files.write(file, Arrays.asList("RELATIVETIME=2 DAY", "PRIMARY=/f.dss:/A/B/FLOW//1HOUR/REV/"));
        ValidationDataSourceList list = new ValidationDataSourceList(new HecTime(), new HecTime(), UTC, null, file, null, null);
        // RELATIVETIME=2 DAY spans two days: 2 × 86,400,000 = 172,800,000 ms between start and
        // end.
        assertEquals(2 * 86_400_000L, list.getEndTime() - list.getStartTime());
        assertEquals(1, list.size(), "a DSS primary without a file to read stays as an empty source");
    }

    @Test
    void estimateInterpolatesBetweenTheNeighbouringValues() {
        double[] values = {0, Double.NaN, Double.NaN, 30};
        VerifyTimeSeriesGlyph glyph = new VerifyTimeSeriesGlyph(new VerifyTimeSeriesGlyph.Values() {
            public int size() {
                return values.length;
            }

            public long getTime(int index) {
                return index * 60_000L;
            }

            public double getValue(int index) {
                return values[index];
            }

            public void setValue(int index, double value) {
                values[index] = value;
            }
        });
        G2dEditComponent plot = new G2dEditComponent();
        plot.setSize(200, 100);
        plot.addGlyph(glyph);
        // With the plot 200 wide and margins of 10, the four points fall at x 10, 70, 130 and 190,
        // so x 72 is nearest index 1.
        glyph.selectPt(new LocalPt(72, 50), 0);
        assertEquals(1, glyph.getSelectedIndex());
        glyph.action_provideEstimate();
        // Index 2 is also NaN, so the neighbours are index 0 (value 0, time 0) and index 3 (value
        // 30, time 180000); the fraction 60000/180000 = 1/3 gives 10.
        assertEquals(10, values[1], 1e-9);
        glyph.selectPt(new LocalPt(0, 50), 0);
        // Index 0 has no earlier value, so it has no neighbours and its value stays 0.
        glyph.action_provideEstimate();
        assertEquals(0, values[0], "no estimate at the start");
    }

    @Test
    void dataSetLinesNameDssRecordsOrCwmsTimeSeries() {
        List<DataSetInfo> dataSets = DataSetInfoParser.parseDataSetList(Arrays.asList("/data/a.dss:/A/B/FLOW//1HOUR/REV/",
                "SWT/Keystone.Flow.Inst.1Hour.0.Rev", "Keystone.Flow.Inst.1Hour.0.Rev", "not a data set", ""));
        // The plain sentence and the empty line yield nothing, leaving three data sets.
        assertEquals(3, dataSets.size());
        assertEquals("/data/a.dss", ((DataSetInfo.DssDataSetInfo) dataSets.get(0)).getDataSourceLocation());
        assertEquals("SWT", ((DataSetInfo.CwmsDataSetInfo) dataSets.get(1)).getOfficeId());
        assertEquals("Keystone.Flow.Inst.1Hour.0.Rev", dataSets.get(2).getPathname());
        // A CWMS name with no office part gets an empty office id, while in SWT/Keystone... the
        // part before the slash becomes the office.
        assertEquals("", ((DataSetInfo.CwmsDataSetInfo) dataSets.get(2)).getOfficeId());
    }
}
