package hec.metvue.metinterp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.util.ioprovider.TinProviderContainer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * MetInterp run on the sample control file, written through a test provider that keeps the grids.
 */
class MetInterpTest {

    @TempDir
    Path dir;

    @BeforeAll
    static void providers() {
        TinProviderContainer.Initialize();
    }

    /** The sample control file, writing to the capture provider with the given interpolator line. */
    Path control(String interpolatorLine, String extraLine) throws Exception {
        String text = Files.readString(Paths.get("../samples/metinterp/gages.ctl"))
                .replace("Interpolator: IDW,InverseDistance,None,None", interpolatorLine)
                .replace("OutputProvider: DSS", "OutputProvider: CaptureGrid")
                .replace("OutputProviderType: WKT", "OutputProviderType: Grid")
                .replace("gages.dss", "out.grid") + extraLine + "\n";
        Path file = dir.resolve("gages.ctl");
        Files.writeString(file, text);
        return file;
    }

    @ParameterizedTest
    @ValueSource(strings = {"InverseDistance", "InverseDistanceSquared", "NearestNeighbor", "Bilinear"})
    void eachInterpolatorGivesGageCellsTheirGageValues(String method) throws Exception {
        CaptureGridProvider.WRITTEN.clear();
        MetInterp.main(new String[]{"-controlFile", control("Interpolator: Run," + method + ",None,None", "").toString()});

        assertEquals(1, CaptureGridProvider.WRITTEN.size());
        double[] grid = CaptureGridProvider.WRITTEN.get(0);
        assertEquals(25, grid.length);
        // cells are numbered row by row from the origin: G1 in cell 0, G2 in cell 4, G3 in cell 22
        assertEquals(10, grid[0], 1e-6);
        assertEquals(20, grid[4], 1e-6);
        assertEquals(30, grid[22], 1e-6);
        // a cell between the gages takes a value within their range
        assertTrue(grid[12] >= 10 && grid[12] <= 30, method + " gave " + grid[12]);
    }

    @ParameterizedTest
    @ValueSource(strings = {"Unknown: value", "TimeStep: sixty", "Interpolator: Run,Cubic,None,None", "Interpolator: Bias,InverseDistance,Bias,None", "AggregateValueGage: true,G4,1,2"})
    void aBadControlFileLineStopsTheRun(String badLine) throws Exception {
        Path file = control("Interpolator: Run,InverseDistance,None,None", badLine);
        assertThrows(IllegalArgumentException.class, () -> new MetInterp(file.toString()));
    }

    @Test
    void aGoodControlFileParses() throws Exception {
        assertEquals(1, new MetInterp(control("Interpolator: Run,InverseDistance,None,None", "").toString()).getDateRanges().size());
    }
}
