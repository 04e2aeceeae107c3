/*
 * Runs MetInterp end to end on the sample gage control file and checks the grid values that
 * CaptureGridProvider captures, after the file is rewritten to send its output there. Other tests
 * check grid origins and cell counts built from settings, and check that the constructor rejects
 * bad control lines. control writes the edited file into the JUnit temp directory. Each run first
 * clears the capture list, because that list keeps grids between tests.
 */
package hec.metvue.metinterp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.heclib.grid.SpecifiedGridInfo;
import hec.metvue.metinterp.settings.GridDefinitionSettings;
import hec.metvue.metinterp.settings.TrnGridBuilder;
import hec.metvue.metinterp.spatial.GridDefinition;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.DateRange;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Date;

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
        // Runs once, before any test in the class calls MetInterp.
        TinProviderContainer.Initialize();
    }

    /** The sample control file, writing to the capture provider with the given interpolator line. */
    Path control(String interpolatorLine, String extraLine) throws Exception {
        // The path is relative, so the tests must run from a directory whose parent holds samples;
        // a replace whose text the sample lacks changes nothing, and the original setting stays;
        // extraLine goes after the whole text, so it becomes the file's last line.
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
        // WRITTEN is static and still holds grids from earlier runs, so it is emptied before the
        // count below.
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

    @Test
    void anInactiveGageIsLeftOut() throws Exception {
        CaptureGridProvider.WRITTEN.clear();
        // a gage of 1000 mm in the centre cell, marked inactive
        MetInterp.main(new String[]{"-controlFile", control("Interpolator: Run,InverseDistance,None,None",
                "AggregateValueGage: false,G4,-98.75,41.25,100,500,1000,Uniform").toString()});
        // Were G4 used, cells near it would rise toward 1000, well above the other gages' 30, so
        // every value staying within 10 to 30 shows that it was left out.
        assertTrue(Arrays.stream(CaptureGridProvider.WRITTEN.get(0)).allMatch(v -> v >= 10 && v <= 30));
    }

    @Test
    void theStoredGridStartsAtTheDefinedOrigin() {
        ITRNMetaData grid = (ITRNMetaData) new TrnGridBuilder().setWkt("GEOGCS[\"GCS_WGS_1984\",DATUM[\"D_WGS_1984\",SPHEROID[\"WGS_1984\",6378137.0,298.257223563]],PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\",0.0174532925199433]]")
                .setGridDefinition(GridDefinition.builder().originX(-100).originY(40).dx(0.25).dy(0.25).nx(4).ny(3).build()).build().getTINMetaData();
        SpecifiedGridInfo info = GeotoolsCoordinateConverter.constructSpecifiedGridInfoFromProjection(grid.getStorageToLLConverter(),
                grid.getXYRange(), "MM", new DateRange(new Date(0), new Date(0)), 0.25, 0.25, 0);
        // Cell zero's corner comes out at the definition's origin (-100, 40) in degrees, and the 4
        // by 3 cell counts are kept.
        assertEquals(-100, info.getXCoordOfGridCellZero(), 1e-6);
        assertEquals(40, info.getYCoordOfGridCellZero(), 1e-6);
        assertEquals(4, info.getNumberOfCellsX());
        assertEquals(3, info.getNumberOfCellsY());
    }

    @Test
    void aGridSetByItsExtentsStartsAtTheExtentsCorner() {
        GridDefinitionSettings settings = new GridDefinitionSettings();
        settings.setResolution(2000);
        settings.setOutputExtents(new MinMaxBox(new XYPoint(20000, -8000), new XYPoint(30500, 0)));
        GridDefinition grid = settings.buildGridDefinition();
        assertEquals(20000, grid.getOriginX(), 1e-6);
        assertEquals(-8000, grid.getOriginY(), 1e-6);
        // The extents span 30500 - 20000 = 10500 at 2000 per cell, which is 5.25 cells, so a count
        // of 6 shows that a partial cell is rounded up to cover the extents.
        assertEquals(6, grid.getNx());
    }

    @ParameterizedTest
    @ValueSource(strings = {"Unknown: value", "TimeStep: sixty", "Interpolator: Run,Cubic,None,None", "Interpolator: Bias,InverseDistance,Bias,None", "AggregateValueGage: true,G4,1,2"})
    void aBadControlFileLineStopsTheRun(String badLine) throws Exception {
        Path file = control("Interpolator: Run,InverseDistance,None,None", badLine);
        // Each line is wrong in a different way: an unknown name, a non-numeric time step, an
        // unknown method, an interpolator line starting with Bias, and a gage with four fields
        // instead of the eight used elsewhere; the constructor alone, with no run, must reject
        // each one.
        assertThrows(IllegalArgumentException.class, () -> new MetInterp(file.toString()));
    }

    @Test
    void aGoodControlFileParses() throws Exception {
        // Constructing only parses the file, and the unedited sample gives one date range.
        assertEquals(1, new MetInterp(control("Interpolator: Run,InverseDistance,None,None", "").toString()).getDateRanges().size());
    }
}
