/*
 * Checks that a TIN read from a text file and written to a DSS record through the provider named
 * "DSSTin" reads back with the same values, coordinates, tags, triangles and time span. It also
 * checks that reading a pathname that was never written returns null and adds an error. Both reads
 * use the same options, so the TIN read back is made and triangulated in the same way as the one
 * written.
 */
package hec.metvue.ioprovider.dssirregtin;

import static org.junit.jupiter.api.Assertions.*;

import hec.metvue.plugins.tinprovider.base.file.TinFileProvider;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.util.ErrorMessage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IrregTinDssProviderTest {

    @TempDir
    Path dir;

    /**
     * Builds contiguous areas and triangulates on every read, so each read grid has triangles to
     * compare.
     */
    static TinReadOptions options() {
        TinReadOptions options = new TinReadOptions(null);
        options.setIsMakeContigs(true);
        options.setIsTriangulate(true);
        return options;
    }

    @Test
    void tinWrittenToDssIsReadBack() throws Exception {
        // Runs before the lookup by name below.
        new ProviderInstall().restored();
        ITINProvider provider = TinProviderContainer.getIOProviderByName("DSSTin");
        List<ErrorMessage> errors = new ArrayList<>();
        // A title line, then time, label and units headers and a parse order for each row; the
        // four gages are the corners of a one-degree square.
        Path txt = Files.writeString(dir.resolve("points.txt"), "Four gages\nbtime: 01Jan2020 0000\netime: 01Jan2020 0100\nlabel: PRECIP-INC\nunits: MM\n"
                + "parseorder: label x y measurement\nG1 -100.0 40.0 10.0\nG2 -99.0 40.0 20.0\nG3 -99.0 41.0 30.0\nG4 -100.0 41.0 40.0\n");
        ITINGrid tin = new TinFileProvider().readTinGrid(new TinFileObject(txt.toString()), options(), errors, new AtomicBoolean(), null);
        WriteConstraints gmt = new WriteConstraints();
        // The write goes through a GMT override, matching the GMT time zone of the record object,
        // so times in the pathname are not shifted.
        gmt.setTzOverrideForWrite(TimeZone.getTimeZone("GMT"));
        gmt.setIsTzOverridden(true);
        // The D and E parts span one hour, 0000 to 0100 on the same day.
        DssDataObject record = new DssDataObject(dir.resolve("tins.dss").toString(), "/TIN/GAGES/PRECIP/01JAN2020:0000/01JAN2020:0100/OBS/", TimeZone.getTimeZone("GMT"));
        // The errors are shown as the failure message if the write fails.
        assertTrue(provider.writeTinGrid(null, tin, 1000, record, gmt, errors), errors.toString());

        // A copy of the record object, so the read does not reuse the instance the write used.
        ITINGrid back = provider.readTinGrid(new DssDataObject(record), options(), errors, new AtomicBoolean(), null);
        assertNotNull(back, errors.toString());
        assertEquals(4, back.getTinPoints().size());
        // The four corners of a square triangulate into two triangles.
        assertEquals(2, back.getTriangles().size());
        for (int i = 0; i < 4; i++) {
            ITINPoint p = back.getTinPoints().get(i);
            // The loop compares points by index, so the read must keep the written order.
            assertEquals(tin.getTinPoints().get(i).getZ(), p.getZ(), 1e-9);
            assertEquals(tin.getTinPoints().get(i).getLon(), p.getLon(), 1e-6);
            assertEquals(tin.getTinPoints().get(i).getLat(), p.getLat(), 1e-6);
        }
        // the record's D and E parts give the time span
        assertEquals(tin.getTINMetaData().getImageBegTime().getTime() + 3600_000L, back.getTINMetaData().getImageEndTime().getTime());
        // Point 2 is the third row of the text file, so its tag must survive the round trip.
        assertEquals("G3", back.getTinPoints().get(2).getTag());

        // Cleared so the check below sees only messages from the failed read.
        errors.clear();
        // The same file, but a span from 0100 to 0200 that was never written.
        DssDataObject missing = new DssDataObject(record.getDssFileName(), "/TIN/GAGES/PRECIP/01JAN2020:0100/01JAN2020:0200/OBS/", TimeZone.getTimeZone("GMT"));
        assertNull(provider.readTinGrid(missing, options(), errors, new AtomicBoolean(), null));
        assertFalse(errors.isEmpty());
    }
}
