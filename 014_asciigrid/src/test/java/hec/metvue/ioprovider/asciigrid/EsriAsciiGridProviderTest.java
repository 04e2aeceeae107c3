/*
 * Tests the provider registered as ASCII_Grid by writing a small precipitation grid and reading it
 * back. The module's install hook runs once before all tests, and the provider is then fetched
 * from the shared container by name. The tests cover the text header and values of the ASCII form,
 * and finding the .asc file from a name without an extension. They also cover the binary form
 * written with FLT_GRID, and the rejection of a binary grid with no header and of an ASCII grid
 * missing its last row.
 */
package hec.metvue.ioprovider.asciigrid;

import static org.junit.jupiter.api.Assertions.*;

import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.ErrorMessage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EsriAsciiGridProviderTest {

    @TempDir
    Path dir;

    /**
     * Shared by all tests and set once in startModule.
     */
    static ITINProvider provider;

    @BeforeAll
    static void startModule() {
        // Running the install hook registers the module's providers, so the lookup by name finds
        // one.
        new ProviderInstall().restored();
        provider = TinProviderContainer.getIOProviderByName("ASCII_Grid");
    }

    /** A 3 x 2 lon/lat grid of 0.5 degree cells, one cell missing. */
    static ITINGrid grid() throws Exception {
        EsriAsciiGridMetaData md = new EsriAsciiGridMetaData();
        md.setStorageToLLConverter(new Geographic());
        // Cell centres run from -100.25 to -99.25 and from 40.25 to 40.75 at 0.5 spacing, giving 3
        // columns and 2 rows. The lower-left corner is half a cell out, at -100.5, 40.0, as the
        // header check expects.
        md.setXYRange(new MinMaxBox(new XYPoint(-100.25, 40.25), new XYPoint(-99.25, 40.75)));
        md.setXYRangeAvailable(new MinMaxBox(md.getXYRange()));
        md.setXIncrement(0.5);
        md.setYIncrement(0.5);
        md.setNumberOfColumns(3);
        md.setNumberOfRows(2);
        md.setImageBegTime(new Date(1577836800000L));
        md.setImageEndTime(new Date(1577836800000L + 3600_000L));
        md.setZUnits("mm");
        md.setDataType("precipitation");
        ITINGrid grid = md.createTINGridFromMetaData(false, false, null, 1000, null);
        // Point i gets the value i + 0.5, except point 4, which is NaN and marked Missing.
        for (int i = 0; i < 6; i++) {
            grid.setTinPointZForPoint(i, i == 4 ? Double.NaN : i + 0.5, i == 4 ? ITINPoint.POINTSTATUS.Missing : ITINPoint.POINTSTATUS.Active);
        }
        return grid;
    }

    ITINGrid read(Path file, List<ErrorMessage> errors) throws Exception {
        // No unit override is given, so the units come from the file that was written.
        return provider.readTinGrid(new TinFileObject(file.toString()), new TinReadOptions(null), errors, new AtomicBoolean(), null);
    }

    @Test
    void asciiGridWrittenIsReadBack() throws Exception {
        List<ErrorMessage> errors = new ArrayList<>();
        Path asc = dir.resolve("precip.asc");
        assertTrue(provider.writeTinGrid(null, grid(), 1000, new TinFileObject(asc.toString()), null, errors), errors.toString());
        // The header puts the corner half a cell beyond the first centre and uses -9999.0 as the
        // no-data value.
        assertTrue(Files.readString(asc).startsWith("ncols 3\nnrows 2\nxllcorner -100.5\nyllcorner 40.0\ncellsize 0.5\nNODATA_value -9999.0\n"));

        ITINGrid back = read(asc, errors);
        assertNotNull(back, errors.toString());
        // Point 2 ends the southern row at lon -99.25 and point 5 ends the northern row at lat
        // 40.75; point 4 comes back as NaN from the no-data value.
        assertEquals(2.5, back.getTinPointZForPoint(2), 1e-9);
        assertEquals(5.5, back.getTinPointZForPoint(5), 1e-9);
        assertTrue(Double.isNaN(back.getTinPointZForPoint(4)));
        assertEquals(-99.25, back.getTinPoints().get(2).getLon(), 1e-9);
        assertEquals(40.75, back.getTinPoints().get(5).getLat(), 1e-9);
        // The end time and the units survive the round trip, beyond what the header lines shown
        // above carry.
        assertEquals(new Date(1577836800000L + 3600_000L), back.getTINMetaData().getImageEndTime());
        assertEquals("mm", back.getTINMetaData().getZUnits());
    }

    @Test
    void nameWithoutExtensionFindsTheAscFile() throws Exception {
        List<ErrorMessage> errors = new ArrayList<>();
        assertTrue(provider.writeTinGrid(null, grid(), 1000, new TinFileObject(dir.resolve("precip.asc").toString()), null, errors), errors.toString());
        // The name without .asc resolves to the file written above.
        ITINGrid back = read(dir.resolve("precip"), errors);
        assertNotNull(back, errors.toString());
        assertEquals(2.5, back.getTinPointZForPoint(2), 1e-9);
    }

    @Test
    void binaryGridNeedsItsHeaderAndAsciiGridAllItsRows() throws Exception {
        List<ErrorMessage> errors = new ArrayList<>();
        Path flt = dir.resolve("precip.flt");
        // FLT_GRID selects the binary form, which writes precip.hdr beside precip.flt; the delete
        // below relies on that.
        assertTrue(provider.writeTinGrid("FLT_GRID", grid(), 1000, new TinFileObject(flt.toString()), null, errors), errors.toString());
        // The values are stored as floats, hence the 1e-6 tolerance.
        assertEquals(3.5, read(flt, errors).getTinPointZForPoint(3), 1e-6);

        // Without its header the binary grid cannot be read, giving null and a first error at
        // SEVERE.
        Files.delete(dir.resolve("precip.hdr"));
        errors.clear();
        assertNull(read(flt, errors));
        assertEquals(Level.SEVERE, errors.get(0).getLevel());

        Path asc = dir.resolve("cut.asc");
        assertTrue(provider.writeTinGrid(null, grid(), 1000, new TinFileObject(asc.toString()), null, errors));
        String text = Files.readString(asc);
        // Cuts the text after the second-to-last newline, which drops the final data row; starting
        // the search at length - 2 skips the trailing newline.
        Files.writeString(asc, text.substring(0, text.lastIndexOf('\n', text.length() - 2) + 1));
        errors.clear();
        assertNull(read(asc, errors));
        // The last error must say that the short file lacks enough information.
        assertTrue(errors.get(errors.size() - 1).getMessage().contains("does not contain enough information"), errors.toString());
    }
}
