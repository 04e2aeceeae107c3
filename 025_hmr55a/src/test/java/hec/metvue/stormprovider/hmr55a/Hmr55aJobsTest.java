/*
 * Checks the HMR55A storm provider from end to end: Weiler-Atherton clipping of two overlapping
 * squares, and a general storm computed over a test basin shapefile, summed into a hyetograph,
 * written, read back and recomputed as a PMP ratio storm. The static helpers square and
 * generalStorm are also used by Hmr55aRulesTest, so both classes build polygons and storms the
 * same way. generalStorm sets the project file, creates the workstation manager and initializes
 * the TIN provider container, in that order, before it builds the grid that computeStorm takes.
 */
package hec.metvue.stormprovider.hmr55a;

import static org.junit.jupiter.api.Assertions.*;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.stormprovider.hmr55a.polygonintersection.AlgorithmOutput;
import hec.metvue.stormprovider.hmr55a.polygonintersection.PolygonDouble;
import hec.metvue.stormprovider.hmr55a.polygonintersection.WeilerAtherton;
import hec.metvue.storms.common.dialogs.PatternDef;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.interfaces.IHyetographContainer;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.primitives.RangeValue;
import hec.metvue.util.primitives.XYPoint;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Hmr55aJobsTest {

    @TempDir
    Path dir;

    /**
     * Returns the four corners of an axis-aligned square, going up, across and down from (x0, y0),
     * without repeating the first point; square(4, 6, 10) gives (4,6), (4,16), (14,16), (14,6).
     */
    static List<IXYPoint> square(double x0, double y0, double side) {
        List<IXYPoint> p = new ArrayList<>();
        p.add(new XYPoint(x0, y0));
        p.add(new XYPoint(x0, y0 + side));
        p.add(new XYPoint(x0 + side, y0 + side));
        p.add(new XYPoint(x0 + side, y0));
        return p;
    }

    @Test
    void overlappingSquaresIntersectInTheirCommonSquare() {
        List<IXYPoint> a = square(0, 0, 10);
        List<IXYPoint> b = square(4, 6, 10);
        // The two flags say whether each polygon's first vertex lies inside the other: a's (0,0)
        // is outside b (x 4..14, y 6..16), and b's (4,6) is inside a (x and y 0..10).
        AlgorithmOutput out = new WeilerAtherton().doAlgorithms(a, b,
                PolygonDouble.isPointInPolygon(a.get(0), b), PolygonDouble.isPointInPolygon(b.get(0), a), true);
        assertEquals(1, out.getFinalIntersections().size());
        // The overlap runs over x 4..10 and y 6..10, so 6 by 4 gives 24; Math.abs lets the check
        // hold whatever sign getArea gives for the vertex order.
        assertEquals(6 * 4, Math.abs(PolygonDouble.getArea(out.getFinalIntersections().get(0))), 1e-9);
    }

    /** A general storm over the test basin, set up as the storm dialog leaves it. */
    static HMR55aGrid generalStorm(String basin, Path dir) throws Exception {
        WorkstationManager.setProjectFile(dir.resolve("project.metvue").toFile());
        WorkstationManager.createWorkstationManager(false);
        TinProviderContainer.Initialize();
        // A relative path resolves against the working directory, so this only finds the shapefile
        // when the tests run from the module root.
        String shapefile = new File("src/test/resources/" + basin + ".shp").getAbsolutePath();
        HMR55aGrid grid = new HMR55aGrid();
        TinMetaDataHMR55a md = new TinMetaDataHMR55a(TinMetaDataHMR55a.StormType.General);
        grid.setTINMetaData(md);
        md.setBasinFileName(shapefile);
        // The checksum is taken from the same shapefile the metadata names, so the stored basin
        // matches the file on disk.
        md.setBasinFileChecksum(VectorDataFactory.getGeoDataProcessor(shapefile).getChecksum());
        md.setSubbasinNameColumn("NAME");
        // Twelve default ordinals at six hours each span 72 hours.
        md.setHyetIntervalMs(StormAnalysis.AllowableHyetographIntervals.hour6.getMs());
        md.setHyetOrdinalOrder(PatternDef.generateDefaultPattern(12));
        // The .hmr55a file in the temporary directory is the storage object that writeTinGrid and
        // readTinMetadata use later.
        md.setStorageObject(new TinFileObject(dir.resolve(basin + ".hmr55a").toString()));
        return grid;
    }

    @Test
    void generalStormOverABasinGivesAGridAndItsHyetograph() throws Exception {
        HMR55aGrid storm = generalStorm("basin55", dir);
        StormAnalysis sa = StormAnalysisProvider.getInstance().computeStorm(storm, null, null, null);
        // The error list is the failure message, so a failed computation shows why.
        assertTrue(sa.isSuccess(), sa.getErrors().toString());
        HMR55aGrid result = sa.getTinGrid();
        assertFalse(result.getTinPoints().isEmpty());
        List<IHyetographContainer> hyetographs = StormAnalysis.createHyetographContainers(result);
        // Exactly one hyetograph is expected, as the returned list is indexed at 0 from here on.
        assertEquals(1, hyetographs.size());
        double total = 0;
        // Summing every interval value gives the storm total that the bounds below and the ratio
        // check use.
        for (RangeValue rv : hyetographs.get(0).getValues()) {
            total += rv.getValue();
        }
        // the 72-hour total lies between the basin's reduced 24 and 72 hour plate depths
        assertTrue(total > 8 && total < 20, "72 hour total " + total);
        // the grid is written and read back through the provider
        List<hec.metvue.util.util.ErrorMessage> errors = new ArrayList<>();
        // Index 0 and the null arguments are passed as they are; any problems go into errors,
        // which becomes the failure message.
        assertTrue(StormAnalysisProvider.getInstance().writeTinGrid(null, result, 0, null, null, errors), errors.toString());
        // Reading from the storage object the grid was written to proves the round trip, and the
        // cast expects HMR55A metadata back.
        TinMetaDataHMR55a read = (TinMetaDataHMR55a) StormAnalysisProvider.getInstance().readTinMetadata(result.getTINMetaData().getStorageObject(), null, errors);
        // "BASIN1" comes from the NAME column that generalStorm set as the subbasin name column.
        assertEquals("BASIN1", read.getBasinPolygonInfo().get(0).getbPart());
        // a PMP ratio storm of one half, 144 hours before the PMP, without pre-storm ordinals
        TinMetaDataHMR55a md = (TinMetaDataHMR55a) result.getTINMetaData();
        md.setOutputPmpRatio(true);
        // 144 hours times 3,600,000 ms per hour is 518,400,000 ms.
        md.setOutputPmpRatioTimespanOffsetMs(144L * 3600000L);
        double withRatio = 0;
        for (RangeValue rv : StormAnalysis.createHyetographContainers(result).get(0).getValues()) {
            withRatio += rv.getValue();
        }
        // The hyetographs are rebuilt from the same grid after the metadata change, and their
        // total must be 1.5 times the first total, within 1e-6.
        assertEquals(1.5 * total, withRatio, 1e-6);
    }
}
