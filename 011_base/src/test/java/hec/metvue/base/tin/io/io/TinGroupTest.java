/*
 * Checks triangulating points from a pipe-delimited text file, and that a TinGroup keeps the raw
 * values of a cached TIN apart from edits saved as override data, including after the override is
 * cleared.
 */
package hec.metvue.base.tin.io.io;

import static org.junit.jupiter.api.Assertions.*;

import hec.metvue.base.tin.spatialUtil.TriangulateTin;
import hec.metvue.base.tin.spatialUtil.TriangulatedPointsCreator;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.util.DateRange;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TinGroupTest {

    @Test
    void pipeDelimiterTagSplitsRowsAtThePipe(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("pipes.txt");
        // Four rows of x, y and a measurement, split at the pipe given on the delimiter line.
        Files.writeString(file, "Pipe-delimited gages\nparsedelimiter: |\nparseorder: x y measurement\n"
            + "-100.0|40.0|10.0\n-99.0|40.0|20.0\n-99.0|41.0|30.0\n-100.0|41.0|40.0\n");
        ITINGrid tin = new TriangulateTin().triangulateTinFromFile(file.toString(), null,
            new TriangulateTin.TriangulateTinCommandArgs(), true, true, 0, null);
        assertNotNull(tin);
        assertEquals(4, tin.getTinPoints().size());
    }

    @Test
    void cachedTinKeepsRawValuesApartFromEdits() {
        // The sample path is relative, so the test depends on running from a directory beside
        // samples.
        ITINGrid tin = new TriangulateTin().triangulateTinFromFile(new File("../samples/points.txt").getAbsolutePath(), null,
            new TriangulateTin.TriangulateTinCommandArgs(), false, true, 0, null);
        TinGroup group = new TinGroup("TinGroupTest", null);
        DateRange hour = new DateRange(new Date(0), new Date(3600_000L));
        try {
            // Stores the points as the raw file for this hour.
            group.addData(hour, TriangulatedPointsCreator.getTriangulatedPoints(null, tin));
            // A null grid makes getRawTin triangulate the stored points anew.
            ITINGrid raw = group.get(hour).getRawTin(null);
            assertEquals(4, raw.getTinPoints().size());
            assertEquals(2, raw.getTriangles().size());
            assertEquals(-79.0, raw.getTinPoints().get(0).getZ(), 1e-12);

            raw.getTinPoints().get(0).setZ(5.0);
            // Saves the edited grid's active points as the override file.
            group.get(hour).putOverrideData(raw);
            assertEquals(5.0, group.get(hour).getOverrideData(null).getTinPoints().get(0).getZ(), 1e-12);
            // Passing raw back reuses it, since its active count matches, and overwrites the
            // edited 5.0 with the raw file's -79.0.
            assertEquals(-79.0, group.get(hour).getRawTin(raw).getTinPoints().get(0).getZ(), 1e-12);

            group.clearOverrideData(java.util.List.of(hour));
            // After the override is cleared, getOverrideData falls back to the raw value.
            assertEquals(-79.0, group.get(hour).getOverrideData(null).getTinPoints().get(0).getZ(), 1e-12);
        } finally {
            // Runs even when an assertion fails.
            group.deleteCache();
        }
    }
}
