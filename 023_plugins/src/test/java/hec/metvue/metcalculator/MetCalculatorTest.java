/*
 * Runs MetCalculator calculations end to end in a temporary directory. Helpers write inputs: a
 * four-point plane, a one-basin shapefile and copies of sample files. The calculation is written
 * as JSON and passed to MetCalculator.main, and the outputs are read back. TIN outputs are read
 * with TINDataFileType2 and compared by their sorted z values. Basin averages are read from the
 * text table that the BASIN_AVERAGE step writes to basin.txt.
 */
package hec.metvue.metcalculator;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.base.tin.io.TINDataFileType2;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.metcalculator.functions.implementation.OperationBlock;
import hec.metvue.metcalculator.functions.implementation.processors.coincident.ComputeDifferenceOfCoincidentPointsFromDifferentSuppliers;
import hec.metvue.metcalculator.functions.implementation.suppliers.TinProviderSupplier;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.TemporalTransformUtilities;
import hec.metvue.metcalculator.util.MetCalculatorComputeUtils;
import hec.metvue.util.conversion.CRSSelector;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.geometry.area.TriangleVolumeAreaCalculator;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.prefs.IDepthAreaDurationOptions;
import hec.metvue.util.interfaces.shp.IVectorDataWriter;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.util.DateRange;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Calculations run through MetCalculator's main on copies of the sample files.
 */
class MetCalculatorTest {

    @TempDir
    Path dir;

    Path copySample(String name) throws Exception {
        // The path is relative to the working directory; the copy throws if the file already
        // exists in dir.
        return Files.copy(Paths.get("../../samples/metcalculator", name), dir.resolve(name));
    }

    static double[] zValues(File tin) throws Exception {
        ITINGrid grid = new TINDataFileType2().readMesh(true, true, tin.getAbsolutePath(), null, Integer.MAX_VALUE, null, new AtomicBoolean());
        // Sorted, so the comparison does not depend on the order in which points are stored;
        // deleted points are included.
        return grid.getTinPoints().stream().mapToDouble(p -> p.getZ()).sorted().toArray();
    }

    /** A one-hour point file of a plane, 10 mm at (-100, 40) rising 10 mm a degree east and north. */
    void plane() throws Exception {
        // The corners lie on z = 10 + 10(x + 100) + 10(y - 40): A (-100, 40) is 10, B (-99, 40) is
        // 20, C (-99, 41) is 30 and D (-100, 41) is 20.
        Files.writeString(dir.resolve("plane.txt"), "Plane\nbtime: 01Jan2020:0000\netime: 01Jan2020:0100\nunits: MM\n"
                + "parseorder: label x y measurement\nA -100 40 10\nB -99 40 20\nC -99 41 30\nD -100 41 20\n");
    }

    void run(String calculation) throws Exception {
        Path json = dir.resolve("calc.json");
        // Calculations are written with single quotes, turned into double quotes here, so they fit
        // in Java string literals without escaping.
        Files.writeString(json, calculation.replace('\'', '"'));
        MetCalculator.main(new String[]{json.toString()});
    }

    /** A shapefile of one square basin, "Upper", around (-99.5, 40.5). */
    void basin() throws Exception {
        IVectorDataWriter basins = VectorDataFactory.getGeoDataWriter(dir.resolve("basin.shp").toString());
        GeoreferencedPolygon<ILatLonPoint> square = new GeoreferencedPolygon<>("Upper");
        // The ring is closed by repeating its first corner; the square is 0.6 degrees on a side
        // around (-99.5, 40.5).
        for (double[] c : new double[][]{{-99.8, 40.2}, {-99.2, 40.2}, {-99.2, 40.8}, {-99.8, 40.8}, {-99.8, 40.2}}) {
            square.add(new LatLonPoint(c[0], c[1]));
        }
        square.setProjection(new Geographic());
        basins.addPolygon(square, Map.of("Name", "Upper"));
        basins.saveFiles();
    }

    /** The basin's average depth in the written table, and the table's duration line. */
    String[] basinAverage() throws Exception {
        List<String> lines = Files.readAllLines(dir.resolve("basin.txt"));
        String upper = lines.stream().filter(l -> l.startsWith("Upper")).findFirst().orElseThrow();
        String duration = lines.stream().filter(l -> l.startsWith(";Duration")).findFirst().orElseThrow();
        // Splitting on whitespace makes column 1 of the Upper row the average.
        return new String[]{upper.split("\\s+")[1], duration};
    }

    static final String BASIN_AVERAGE = "{'BasinAverageComputer': {'SHAPEFILES': ['./basin.shp'], 'BPART': 'NAME', 'OUTPUT_FILE': './basin.txt'}}";

    @Test
    void keepsATimeWindowAndTotalsIt() throws Exception {
        // the sample's gages, all with 40 mm spread evenly over four hours
        Files.writeString(dir.resolve("gages.ctl"), Files.readString(Paths.get("../../samples/metinterp/gages.ctl"))
                .replace("EndTime: 01Jan2020:0100", "EndTime: 01Jan2020:0400").replaceAll(",(10|20|30),Uniform", ",40,Uniform")
                .replace("OutputProvider: DSS", "OutputProvider: NativeFile").replace("OutputProviderType: WKT", "OutputProviderType: LEGACY_TIN"));
        basin();

        // Trims the data to 01:00 to 03:00 and accumulates it in one two-hour step, so two of the
        // four hourly grids are summed.
        run("[{'OperationBlock': {'Total': [{'MetInterpFunction': {'metInterpFile': './gages.ctl'}},"
                + " {'AbsoluteTimeWindowTrimmer': {'STARTDATE': '20200101010000', 'ENDDATE': '20200101030000', 'TIMEZONE': 'GMT'}},"
                + " {'ComputeCumulativeData': {'STARTDATE': '20200101010000', 'ENDDATE': '20200101030000', 'TimeStep': '2HOURS'}},"
                + BASIN_AVERAGE + "]}}]");

        // two of the four hourly 10 mm grids summed into one 20 mm total, in inches
        String[] average = basinAverage();
        // 40 mm over four hours is 10 mm an hour, so two hours give 20 mm, about 0.787 in, checked
        // to within 0.005.
        assertEquals(20 / 25.4, Double.parseDouble(average[0]), 0.005);
        assertTrue(average[1].contains("01Jan2020 0100 GMT - 01Jan2020 0300 GMT"), average[1]);
    }

    @Test
    void aTemporallyTransformedTinKeepsItsMeshWhenWritten() throws Exception {
        copySample("points.txt");
        MetCalculator.main(new String[]{copySample("calc.json").toString()});
        ITINGrid hour = new TINDataFileType2().readMesh(true, true, dir.resolve("result.tin").toString(), null, Integer.MAX_VALUE, null, new AtomicBoolean());

        // the half hour ComputeCumulativeData starts from, written as a legacy TIN and read back
        Date start = hour.getTINMetaData().getImageBegTime();
        // The clone covers the first 1800000 ms, or half hour, from the result's start.
        ITINGrid half = TemporalTransformUtilities.cloneTinForTransform(hour, new DateRange(start, new Date(start.getTime() + 1800000)));
        new TINDataFileType2().writeMesh(half, null, dir.resolve("half.tin").toString());
        ITINGrid read = new TINDataFileType2().readMesh(true, true, dir.resolve("half.tin").toString(), null, Integer.MAX_VALUE, null, new AtomicBoolean());
        // Points are flagged deleted on reading when the mesh lost their neighbours in the round
        // trip.
        assertTrue(read.getTinPoints().stream().noneMatch(p -> p.isDeleted()), "points without neighbours read as deleted");
    }

    @Test
    void depthAreaDurationDefaultsMeasureATin() throws Exception {
        // The workstation manager is set up on a project file in the temporary directory before
        // its options are read.
        WorkstationManager.setProjectFile(dir.resolve("project.metvue").toFile());
        WorkstationManager.createWorkstationManager(false);
        IDepthAreaDurationOptions dad = WorkstationManager.getWorkstationManager().getDepthAreaDurationOptions();
        copySample("points.txt");
        MetCalculator.main(new String[]{copySample("calc.json").toString()});
        ITINGrid tin = new TINDataFileType2().readMesh(true, true, dir.resolve("result.tin").toString(), null, Integer.MAX_VALUE, null, new AtomicBoolean());

        // the depth scale and the equal-area projection the D-A-D tool takes from its options
        assertTrue(WorkstationManager.getWorkstationManager().getScaleManager().getScale(dad.getDepthScaleName()) != null);
        ICoordinateConversion cc = CRSSelector.getOptimalEqualAreaProjectionForArea(tin.getHullExtentLL(), dad.getAreaScaleUnits());
        // Only checks that the volume under the chosen equal-area projection is positive.
        assertTrue(new TriangleVolumeAreaCalculator(cc).getTINVolume(tin) > 0);
    }

    @Test
    void averagesOverABasin() throws Exception {
        // The plane is linear, so its average over the square equals its value at the centre
        // (-99.5, 40.5): 10 + 5 + 5 = 20 mm, or 20 / 25.4 ≈ 0.787 in.
        plane();
        basin();

        run("[{'OperationBlock': {'Basin': [{'GridReader': {'infile': './plane.txt'}}, " + BASIN_AVERAGE + "]}}]");

        // the plane's value at the basin's centre, 20 mm, in inches
        assertEquals(20 / 25.4, Double.parseDouble(basinAverage()[0]), 0.005);
    }

    @Test
    void clippingToABasinKeepsOnlyThePointsOfTrianglesOverIt() throws Exception {
        // the plane and, two degrees east of it, E and F, whose triangles do not reach the basin
        plane();
        // E and F form triangles east of the plane that do not reach the basin, so the clip should
        // keep only A to D.
        Files.writeString(dir.resolve("plane.txt"), Files.readString(dir.resolve("plane.txt")) + "E -97 40 50\nF -97 41 60\n");
        basin();

        run("[{'OperationBlock': {'Clip': [{'GridReader': {'infile': './plane.txt'}}, {'ClipDataSpatially': {'shapefile': './basin.shp'}},"
                + " {'SpatialDataWriter': {'provider': 'NativeFile', 'outfile': './clip.tin'}}]}}]");

        ITINGrid clipped = new TINDataFileType2().readMesh(true, true, dir.resolve("clip.tin").toString(), null, Integer.MAX_VALUE, null, new AtomicBoolean());
        // Deleted points are filtered out, leaving the plane's corners 10, 20, 20 and 30.
        assertArrayEquals(new double[]{10, 20, 20, 30}, clipped.getTinPoints().stream().filter(p -> !p.isDeleted())
                .mapToDouble(p -> p.getZ()).sorted().toArray(), 1e-6);
    }

    @Test
    void readsATinAddsAndMultipliesAndWritesIt() throws Exception {
        copySample("points.txt");
        // The extra arguments come after the calculation file, in name=value form.
        MetCalculator.main(new String[]{copySample("calc.json").toString(), "threadCount=2", "maximumMemory=512m"});

        // (10, 20, 30, 40 + 1) * 2
        assertArrayEquals(new double[]{22, 42, 62, 82}, zValues(dir.resolve("result.tin").toFile()), 1e-6);
    }

    @Test
    void twoBlocksReadingTheSameTinsGiveTheirDifference() throws Exception {
        copySample("points.txt");
        MetCalculator.main(new String[]{copySample("calc.json").toString()});
        // both blocks read the same identifiers, as two readers of one map window do
        Date start = new TINDataFileType2().readMesh(true, true, dir.resolve("result.tin").toString(), null, Integer.MAX_VALUE, null, new AtomicBoolean())
                .getTINMetaData().getImageBegTime();
        // The identifiers cover one hour, or 3600000 ms, from the result's start.
        List<ITINIdentifier> ids = List.of(new TinFileObject(dir.resolve("result.tin").toString(), new DateRange(start, new Date(start.getTime() + 3600000))));
        TinReadOptions options = TINFactory.getTinReadOptions(new LogSourceIdentifier(), null, true, true, null);
        ComputeDifferenceOfCoincidentPointsFromDifferentSuppliers difference = new ComputeDifferenceOfCoincidentPointsFromDifferentSuppliers();
        // Block2 minus Block1, where Block2 is Block1's data multiplied by 3.
        difference.setSupplierToBeSubtractedFrom("Block2");
        difference.setSupplierToBeSubtracted("Block1");
        // The root block holds the two reading blocks, then the difference, then the writer. Three
        // times each value less the value gives twice it: 44, 84, 124 and 164.
        MetCalculatorComputeUtils.computeFunctions(List.of(new OperationBlock("root", List.of(
                new OperationBlock("Block1", List.of(new TinProviderSupplier(ids, options))),
                new OperationBlock("Block2", List.of(new TinProviderSupplier(ids, options), MetCalculatorReadWrite.readFunction("{\"MultiplyZValue\": {\"Multiply\": \"3.0\"}}"))),
                difference,
                MetCalculatorReadWrite.readFunction("{\"SpatialDataWriter\": {\"provider\": \"NativeFile\", \"outfile\": \"" + dir.resolve("diff.tin") + "\"}}")))));

        // 3 x (22, 42, 62, 82) less (22, 42, 62, 82)
        assertArrayEquals(new double[]{44, 84, 124, 164}, zValues(dir.resolve("diff.tin").toFile()), 1e-6);
    }
}
