/*
 * Tests multi-data-format reading of CF NetCDF files end to end. A helper writes a small NetCDF-3
 * precipitation file into a JUnit temp directory. The tests read it through the provider named
 * Multi-Data Format, extract every time step to binary grids with NCGribExtractor, and drive the
 * Swing definition editor and the read panel. Definitions come from
 * ClimateForecastNamingConventions, and the editor test shows they reflect what
 * DataFormatEditorDialog applied through DataFormatFactory. That test restores the factory's
 * definitions afterwards, and the duplicate-name test dismisses modal warnings from a background
 * thread so its UI calls can return.
 */
package hec.metvue.ioprovider.multidataformat;

import static org.junit.jupiter.api.Assertions.*;

import hec.metvue.ioprovider.asciigrid.EsriAsciiGridProvider;
import hec.metvue.ioprovider.multidataformat.gui.DataFormatEditorDialog;
import hec.metvue.ioprovider.multidataformat.gui.MultiDataFormatReadPanel;
import hec.metvue.ioprovider.multidataformat.gui.MultiDataFormatTinIdentifierTableModel;
import hec.metvue.ioprovider.multidataformat.gui.TinFileParameter;
import hec.metvue.metcalculator.provider.ncgrib.parse.ClimateForecastNamingConventions;
import hec.metvue.metcalculator.provider.ncgrib.parse.DataFormatDefinition;
import hec.metvue.metcalculator.provider.ncgrib.parse.DataFormatFactory;
import hec.metvue.metcalculator.provider.ncgrib.parse.MultiDataFormatIdentifier;
import hec.metvue.metcalculator.provider.ncgrib.parse.MultiDataFormatProvider;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.util.ErrorMessage;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import ucar.ma2.Array;
import ucar.ma2.DataType;
import ucar.nc2.Attribute;
import ucar.nc2.NetcdfFile;
import ucar.nc2.NetcdfFileWriter;
import ucar.nc2.Variable;

class MultiDataFormatTest {

    @TempDir
    Path dir;

    /**
     * A CF NetCDF file: precipitation in mm on a 3 x 2 lon/lat grid of 0.5 degree cells, at hours
     * 1 and 2 after the given reference time; value = 0.5 * (6 * time + 3 * lat + lon) by index.
     */
    Path netcdf(String timeUnits) throws Exception {
        Path file = dir.resolve("precip.nc");
        NetcdfFileWriter w = NetcdfFileWriter.createNew(NetcdfFileWriter.Version.netcdf3, file.toString());
        w.addDimension(null, "time", 2);
        w.addDimension(null, "lat", 2);
        w.addDimension(null, "lon", 3);
        // Each coordinate variable takes its own dimension's name, which is how CF readers find
        // the time, lat and lon axes.
        Variable time = w.addVariable(null, "time", DataType.DOUBLE, "time");
        time.addAttribute(new Attribute("units", timeUnits));
        Variable lat = w.addVariable(null, "lat", DataType.FLOAT, "lat");
        lat.addAttribute(new Attribute("units", "degrees_north"));
        Variable lon = w.addVariable(null, "lon", DataType.FLOAT, "lon");
        lon.addAttribute(new Attribute("units", "degrees_east"));
        // The dimensions run time, lat, lon, so the flat index is 6 * time + 3 * lat + lon.
        Variable precip = w.addVariable(null, "precip", DataType.FLOAT, "time lat lon");
        precip.addAttribute(new Attribute("units", "mm"));
        // The long_name differs from the variable name precip; the extracted files are later
        // expected under precipitation_*.
        precip.addAttribute(new Attribute("long_name", "precipitation"));
        w.create();
        w.write(time, Array.factory(new double[] {1, 2}));
        w.write(lat, Array.factory(new float[] {40.25f, 40.75f}));
        w.write(lon, Array.factory(new float[] {-100.25f, -99.75f, -99.25f}));
        float[] values = new float[12];
        // values[i] = 0.5 * i; for example, time 1, lat 0, lon 0 is index 6 and holds 3.0.
        for (int i = 0; i < 12; i++) {
            values[i] = 0.5f * i;
        }
        w.write(precip, Array.factory(DataType.FLOAT, new int[] {2, 2, 3}, values));
        w.close();
        return file;
    }

    Path netcdf() throws Exception {
        // The reference time used by the tests that do not vary it.
        return netcdf("hours since 2020-01-01 00:00:00");
    }

    /**
     * Each expected first time is the instant one hour after the reference in that case's units
     * string, because the first time value is 1.
     */
    @ParameterizedTest
    @CsvSource({"hours since 2020-01-01 00:00:00, 1577840400000", "hours since 2021-07-04 06:00:00, 1625382000000"})
    void multiDataFormatReaderGivesTheFirstTimeStepOfTheVariable(String timeUnits, long firstTime) throws Exception {
        // Installing the module registers the provider that is looked up by name next.
        new ProviderInstall().restored();
        ITINProvider provider = TinProviderContainer.getIOProviderByName("Multi-Data Format");
        Path file = netcdf(timeUnits);
        DataFormatDefinition definition;
        try (NetcdfFile nc = NetcdfFile.open(file.toString())) {
            // The first definition found is taken; precip is the file's only data variable.
            definition = ClimateForecastNamingConventions.getAvailableDefinitions(nc).get(0);
        }
        List<ErrorMessage> errors = new ArrayList<>();
        // A file-plus-definition identifier with default options reads the first time step.
        ITINGrid grid = provider.readTinGrid(new MultiDataFormatIdentifier(file.toString(), definition), new TinReadOptions(null), errors, new AtomicBoolean(), null);
        assertNotNull(grid, errors.toString());
        assertEquals(6, grid.getTinPoints().size());
        // Time index 0 holds 0 to 2.5; point 0 is at (-100.25, 40.25) and point 5 at (-99.25,
        // 40.75), so points run lon first within each lat row.
        assertEquals(0.0, grid.getTinPointZForPoint(0), 1e-6);
        assertEquals(2.5, grid.getTinPointZForPoint(5), 1e-6);
        assertEquals(-100.25, grid.getTinPoints().get(0).getLon(), 1e-6);
        assertEquals(40.75, grid.getTinPoints().get(5).getLat(), 1e-6);
        assertEquals(new Date(firstTime), grid.getTINMetaData().getImageBegTime());
    }

    @Test
    void ncGribExtractorWritesAGridForEachTimeStep() throws Exception {
        Path out = dir.resolve("grids");
        // One .flt file is written per time step, named by variable with T and L indices counted
        // from 1.
        NCGribExtractor.main(new String[] {"-inputFile", netcdf().toString(), "-outputDirectory", out.toString()});
        assertTrue(Files.exists(out.resolve("precipitation_T001_L001.flt")));
        Path second = out.resolve("precipitation_T002_L001.flt");
        List<ErrorMessage> errors = new ArrayList<>();
        // The second step is read back with the ASCII grid provider, which also reads .flt files.
        ITINGrid grid = new EsriAsciiGridProvider().readTinGrid(new TinFileObject(second.toString()), new TinReadOptions(null), errors, new AtomicBoolean(), null);
        assertNotNull(grid, errors.toString());
        // Time index 1 covers flat indices 6 to 11, so its values run from 3.0 to 5.5.
        assertEquals(3.0, grid.getTinPointZForPoint(0), 1e-6);
        assertEquals(5.5, grid.getTinPointZForPoint(5), 1e-6);
    }

    @Test
    void headerlessOrMissingFilesWriteNoGrids() throws Exception {
        Path file = netcdf();
        try (RandomAccessFile f = new RandomAccessFile(file.toFile(), "rw")) {
            // Overwriting the first 64 bytes with zeros destroys the NetCDF header.
            f.write(new byte[64]);
        }
        Path out = dir.resolve("none");
        NCGribExtractor.main(new String[] {"-inputFile", file.toString(), "-outputDirectory", out.toString()});
        NCGribExtractor.main(new String[] {"-inputFile", dir.resolve("missing.nc").toString(), "-outputDirectory", out.toString()});
        // Neither run may leave a file in the output directory, whether or not the directory was
        // created.
        assertFalse(Files.exists(out) && Files.list(out).findAny().isPresent());
    }

    @Test
    void theReadingUsesADefinitionAsAppliedInTheEditorNotLaterEdits() throws Exception {
        // The factory's definitions are saved so the finally block can put them back after Apply
        // changes them.
        List<DataFormatDefinition> known = DataFormatFactory.getAllDefinitions();
        DataFormatDefinition definition = new DataFormatDefinition();
        definition.setVariableName("precipitation");
        definition.setOverrideUnits(true);
        definition.setUnits("cm");
        // The editor gets the same definition object along with the current factory list.
        DataFormatEditorDialog editor = new DataFormatEditorDialog(null, definition, DataFormatFactory.getAllDefinitions());
        try {
            // Apply pushes the editor's current settings into the factory.
            button(editor.getContentPane(), "Apply").doClick();
            definition.setUnits("ft"); // edited in the editor after Apply, then not applied
            try (NetcdfFile nc = NetcdfFile.open(netcdf().toString())) {
                // The definition found for the file still says cm, so the factory kept the
                // settings as applied, unaffected by the later edit.
                assertEquals("cm", ClimateForecastNamingConventions.getAvailableDefinitions(nc).get(0).getUnits());
            }
        } finally {
            editor.dispose();
            DataFormatFactory.updateDataFormats(known);
        }
    }

    /** Closing the warning about a taken name with the window's close button keeps the user editing. */
    @Test
    void closingTheDuplicateNameWarningKeepsTheEdits() throws Exception {
        // Two definitions with the sources NWS and MRMS; the edited one is then given the other's
        // source so its name is taken.
        DataFormatDefinition nws = new DataFormatDefinition();
        nws.setSource("NWS");
        DataFormatDefinition edited = new DataFormatDefinition();
        edited.setSource("MRMS");
        List<DataFormatDefinition> definitions = new ArrayList<>(List.of(nws, edited));
        DataFormatEditorDialog editor = new DataFormatEditorDialog(null, edited, definitions);
        edited.setSource("NWS"); // edited in the editor to the name of the other definition
        // Modal dialogs block the calling thread, so this thread posts a window-closing event to
        // every showing JDialog every 50 ms until it is interrupted.
        Thread closer = new Thread(() -> {
            while (!Thread.interrupted()) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        closer.start();
        try {
            List<Component> found = new ArrayList<>();
            collect(editor.getContentPane(), found);
            // Finds the combo box whose selected item is the edited definition.
            JComboBox<?> names = (JComboBox<?>) found.stream().filter(c -> c instanceof JComboBox && ((JComboBox<?>) c).getSelectedItem() == edited).findFirst().get();
            // Moving the selection away while the edited name duplicates another is what raises
            // the warning that the closer thread dismisses.
            names.setSelectedIndex(0);
            // After the warning is closed, the selection stays on the edited definition and the
            // list entry is unchanged.
            assertSame(edited, names.getSelectedItem());
            assertSame(edited, definitions.get(1));
        } finally {
            // The closer is interrupted before the editor is disposed, so it stops posting events.
            closer.interrupt();
            editor.dispose();
        }
    }

    @Test
    void theReadPanelListsTheTimeStepsOfItsFilesOnAReload() throws Exception {
        // The provider is added to the shared container so that the panel can list files through
        // it.
        TinProviderContainer.addProvider(new MultiDataFormatProvider());
        Path file = netcdf();
        // The settings live in a preferences node under this test's package; the search
        // information gets the file with its first definition.
        MultiDataFormatReadSettings settings = new MultiDataFormatReadSettings(Preferences.userNodeForPackage(getClass()).node("readpanel"), "Multi-Data Format");
        try (NetcdfFile nc = NetcdfFile.open(file.toString())) {
            settings.getSearchInformation().add(new TinFileParameter(file.toFile(), ClimateForecastNamingConventions.getAvailableDefinitions(nc).get(0)));
        }
        // the time filter panel starts a reload through the selector as it is built
        MultiDataFormatReadPanel panel = new MultiDataFormatReadPanel(settings, TimeZone.getTimeZone("GMT"), null);
        List<Component> found = new ArrayList<>();
        collect(panel, found);
        // Two rows match the file's two time steps.
        assertTrue(found.stream().anyMatch(c -> c instanceof JTable && ((JTable) c).getModel() instanceof MultiDataFormatTinIdentifierTableModel && ((JTable) c).getRowCount() == 2));
    }

    /**
     * A depth-first walk that adds every descendant component, containers included.
     */
    static void collect(Container container, List<Component> found) {
        for (Component c : container.getComponents()) {
            found.add(c);
            if (c instanceof Container) {
                collect((Container) c, found);
            }
        }
    }

    /**
     * A depth-first search for the first button with the given text; it returns null if there is
     * none.
     */
    static JButton button(Container container, String text) {
        for (Component c : container.getComponents()) {
            JButton found = c instanceof JButton && text.equals(((JButton) c).getText()) ? (JButton) c
                    : c instanceof Container ? button((Container) c, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
