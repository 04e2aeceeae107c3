/*
 * Tests the PRISM provider through round trips in a temporary directory. A 2 x 3 geographic grid
 * with known values and a one-day span is written as a .bil file; its .hdr, .prj and .xml
 * companions must appear, and the grid is read back with its values, coordinates and metadata.
 * Other tests check that cloned subgrid metadata keeps its upper left index and that writing over
 * a larger file leaves no old bytes. The last test checks that without the XML the file name
 * supplies the day, and that without the header nothing is read.
 */
package hec.metvue.ioprovider.prism;

import static org.junit.jupiter.api.Assertions.*;

import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.ErrorMessage;

import java.awt.Point;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PrismProviderTest {

    @TempDir
    Path dir;

    /**
     * Shared by every test; set once in startModule, after the module install that must run before
     * the lookup by name.
     */
    static ITINProvider provider;

    @BeforeAll
    static void startModule() {
        new ProviderInstall().restored();
        provider = TinProviderContainer.getIOProviderByName("PRISM");
    }

    /** A 2 x 3 lon/lat grid of one day's precipitation. */
    static ITINGrid grid() throws Exception {
        PrismMetadata md = new PrismMetadata();
        md.setStorageToLLConverter(new Geographic());
        // Points sit at lon -100 and -99.5 and at lat 40, 40.5 and 41: 2 columns and 3 rows at 0.5
        // degree steps across this range.
        md.setXYRange(new MinMaxBox(new XYPoint(-100.0, 40.0), new XYPoint(-99.5, 41.0)));
        md.setXYRangeAvailable(new MinMaxBox(md.getXYRange()));
        md.setXIncrement(0.5);
        md.setYIncrement(0.5);
        md.setNumberOfColumns(2);
        md.setNumberOfRows(3);
        md.setMissingValue(-9999);
        md.setImageBegTime(new Date(1577880000000L));
        // The end is one day (86,400,000 ms) after the begin.
        md.setImageEndTime(new Date(1577880000000L + 86400_000L));
        md.setZUnits("mm");
        md.setDataType("precipitation");
        ITINGrid grid = md.createTINGridFromMetaData(false, false, null, 1000, null);
        for (int i = 0; i < 6; i++) {
            // The values run 1.5, 11.5, up to 51.5. Each has a fractional part, and the read-back
            // check allows 1e-4.
            grid.setTinPointZForPoint(i, 10 * i + 1.5, ITINPoint.POINTSTATUS.Active);
        }
        return grid;
    }

    ITINGrid read(Path bil, List<ErrorMessage> errors) throws Exception {
        return provider.readTinGrid(new TinFileObject(bil.toString()), new TinReadOptions(null), errors, new AtomicBoolean(), null);
    }

    @Test
    void bilGridWithHeaderProjectionAndXmlIsReadBack() throws Exception {
        List<ErrorMessage> errors = new ArrayList<>();
        // The base name follows the pattern PrismXmlFilenameParser reads: variable ppt and a
        // single day.
        Path bil = dir.resolve("PRISM_ppt_stable_4kmD2_20200101_bil.bil");
        assertTrue(provider.writeTinGrid(null, grid(), 1000, new TinFileObject(bil.toString()), null, errors), errors.toString());
        for (String ext : new String[] {".hdr", ".prj", ".xml"}) {
            // Each companion file shares the base name of the .bil file.
            assertTrue(Files.exists(dir.resolve("PRISM_ppt_stable_4kmD2_20200101_bil" + ext)), ext);
        }
        ITINGrid back = read(bil, errors);
        assertNotNull(back, errors.toString());
        for (int i = 0; i < 6; i++) {
            assertEquals(10 * i + 1.5, back.getTinPointZForPoint(i), 1e-4);
        }
        // Point 5, the last point, lies on the top row at lat 41.
        assertEquals(41.0, back.getTinPoints().get(5).getLat(), 1e-9);
        ITINMetaData md = back.getTINMetaData();
        // With the XML present, the times read back are the grid's own.
        assertEquals(new Date(1577880000000L), md.getImageBegTime());
        assertEquals(new Date(1577880000000L + 86400_000L), md.getImageEndTime());
        assertEquals("mm", md.getZUnits());
        assertEquals("precipitation", md.getDataType());
    }

    @Test
    void aCopyOfSubgridMetadataKeepsItsUpperLeftIndex() throws Exception {
        PrismMetadata md = (PrismMetadata) grid().getTINMetaData();
        // The metadata of a fresh grid is given an index, as a subgrid's metadata would carry.
        md.setUpperLeftGridIndex(new Point(3, 5));
        assertEquals(new Point(3, 5), ((PrismMetadata) md.clone()).getUpperLeftGridIndex());
    }

    @Test
    void aGridWrittenOverALargerFileLeavesNoOldBytes() throws Exception {
        List<ErrorMessage> errors = new ArrayList<>();
        // A first write to a new file gives the size a clean write produces.
        Path fresh = dir.resolve("PRISM_ppt_stable_4kmD2_20200103_bil.bil");
        assertTrue(provider.writeTinGrid(null, grid(), 1000, new TinFileObject(fresh.toString()), null, errors), errors.toString());
        Path bil = dir.resolve("PRISM_ppt_stable_4kmD2_20200104_bil.bil");
        // A different day in the name keeps the two writes apart. The target is first filled with
        // 4096 zero bytes, more than the grid needs.
        Files.write(bil, new byte[4096]);
        assertTrue(provider.writeTinGrid(null, grid(), 1000, new TinFileObject(bil.toString()), null, errors), errors.toString());
        // Equal sizes show that the write cut the old file down to the new grid's length.
        assertEquals(Files.size(fresh), Files.size(bil));
    }

    @Test
    void withoutItsXmlTheFileNameGivesTheDayAndWithoutItsHeaderNothingIsRead() throws Exception {
        List<ErrorMessage> errors = new ArrayList<>();
        Path bil = dir.resolve("PRISM_tmax_stable_4kmD2_20200102_bil.bil");
        // The name says tmax and a day that falls one day after the grid's own begin time.
        assertTrue(provider.writeTinGrid(null, grid(), 1000, new TinFileObject(bil.toString()), null, errors));
        Files.delete(dir.resolve("PRISM_tmax_stable_4kmD2_20200102_bil.xml"));
        // Only the metadata is read, now with no XML beside the file, so the times and parameter
        // must come from the file name.
        ITINMetaData md = provider.readTinMetadata(new TinFileObject(bil.toString()), null, errors);
        // a PRISM day ends at 1200 UTC
        assertEquals(new Date(1577966400000L), md.getImageBegTime());
        // The begin is 86,400,000 ms after the grid's own begin, so it follows the day in the name
        // rather than the times written.
        assertEquals(new Date(1577966400000L + 86400_000L), md.getImageEndTime());
        // PrismXmlFilenameParser maps tmax to the parameter temperature, which the metadata
        // reports here as its data type.
        assertEquals("temperature", md.getDataType());

        Files.delete(dir.resolve("PRISM_tmax_stable_4kmD2_20200102_bil.hdr"));
        errors.clear();
        // With the .hdr gone, the .bil is not read: null comes back and an error is added.
        assertNull(read(bil, errors));
        assertFalse(errors.isEmpty());
    }
}
