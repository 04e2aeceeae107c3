/*
 * Runs each tool's main on the shared sample files and then reads the outputs back to check their
 * points, triangles, values and times. Most tests first turn a point file into a TIN with
 * triangulate, then feed that TIN to the tool under test. Outputs go to a fresh temporary folder
 * per test; read parses a written TIN directly, and valuesAt samples its surface at given
 * coordinates. Tests that change the default time zone or user.dir restore them in a finally
 * block.
 */
package hec.metvue.base.tin.spatialUtil;

import static org.junit.jupiter.api.Assertions.*;

import hec.heclib.dss.HecDss;
import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;
import hec.metvue.base.tin.io.TINDataFileType2;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.spatialUtil.basincomps.BasinComps;
import hec.metvue.base.tin.spatialUtil.basincomps.HyetographCreator;
import hec.metvue.base.tin.util.IncrementalHyetograph;
import hec.metvue.base.util.DeploymentAid;
import hec.metvue.client.DateParser;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.primitives.TINPoint;
import hec.metvue.util.util.DateRange;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each command-line tool of the base part run through its main() on the sample files in
 * 011_base/samples, with the plug-ins' providers (found as services) reading and writing.
 */
class ToolJobsTest {

    /**
     * JUnit gives each test its own empty folder and deletes it afterwards.
     */
    @TempDir
    Path dir;

    /**
     * Resolved against the working directory, two levels above it, so the tests must be run from
     * the module folder.
     */
    static String sample(String name) {
        return new File("../../011_base/samples", name).getAbsolutePath();
    }

    String out(String name) {
        return dir.resolve(name).toString();
    }

    /**
     * Reads the TIN file directly with TINDataFileType2, not through the provider lookup that the
     * tools use.
     */
    static ITINGrid read(String file) throws Exception {
        return new TINDataFileType2().readMesh(true, true, file, null, Integer.MAX_VALUE, null, new AtomicBoolean());
    }

    /** The TIN surface at the given points. */
    static double[] valuesAt(ITINGrid grid, double[]... lonLat) throws Exception {
        List<ITINPoint> points = new ArrayList<>();
        for (double[] p : lonLat) {
            points.add(new TINPoint(p[0], p[1], 0.0));
        }
        grid.projectTinPointsOntoThisGrid(points, new int[points.size()], ITINGrid.COINCIDENTPOINTACTION.Aggregate, new Geographic(), null);
        return points.stream().mapToDouble(ITINPoint::getZ).toArray();
    }

    String triangulate(String sampleName, String outName) throws Exception {
        // The output name is returned as a full path in the test folder, so later steps can pass
        // it on as an input.
        TriangulateTin.main(new String[]{"-infile", sample(sampleName), "-outfile", out(outName)});
        return out(outName);
    }

    @Test
    void triangulateTinMakesTwoTrianglesOfFourPointsOnAPlane() throws Exception {
        ITINGrid grid = read(triangulate("points.txt", "plane.tin"));
        assertEquals(4, grid.getTinPoints().size());
        assertEquals(2, grid.getTriangles().size());
        // z = 1 + 2 lon + 3 lat is reproduced exactly inside the hull
        double[] z = valuesAt(grid, new double[]{-99.5, 40.5}, new double[]{-99.75, 40.25});
        // For example 1 + 2 × -99.5 + 3 × 40.5 = -76.5, and at the second point -77.75.
        assertEquals(1 + 2 * -99.5 + 3 * 40.5, z[0], 1e-9);
        assertEquals(1 + 2 * -99.75 + 3 * 40.25, z[1], 1e-9);
        assertEquals("mm", grid.getGridZUnits().toLowerCase());
        // the header times of the point file survive the TIN file
        assertEquals(DateParser.parseDateString("01Jan2020:0000"), grid.getTINMetaData().getImageBegTime());
        assertEquals(DateParser.parseDateString("01Jan2020:0100"), grid.getTINMetaData().getImageEndTime());
    }

    @Test
    void addTinSumsTwoHoursTemporally() throws Exception {
        String first = triangulate("points.txt", "h1.tin");
        String second = triangulate("points2.txt", "h2.tin");
        AddTin.main(new String[]{"-infile", first, "-infile", second, "-outfile", out("sum.tin"), "-writeProvider", "NativeFile", "-writeType", "LEGACY_TIN"});
        ITINGrid sum = read(out("sum.tin"));
        // A temporal sum adds the two hours point by point: -79 + 1 = -78 at the first point and
        // -74 + 4 = -70 at the fourth.
        assertEquals(-79.0 + 1.0, sum.getTinPoints().get(0).getZ(), 1e-9);
        assertEquals(-74.0 + 4.0, sum.getTinPoints().get(3).getZ(), 1e-9);
        Date beg = read(first).getTINMetaData().getImageBegTime();
        assertEquals(beg, sum.getTINMetaData().getImageBegTime());
        // The sum spans both hours: the first file's begin time plus 7,200,000 ms, two hours.
        assertEquals(beg.getTime() + 7200_000L, sum.getTINMetaData().getImageEndTime().getTime());
    }

    @Test
    void addTinAveragesSpatiallyAndReportsBasinAveragesAsGeoJson() throws Exception {
        String plane = triangulate("points.txt", "plane.tin");
        String constant = triangulate("const.txt", "const.tin");
        AddTin.main(new String[]{"-spatial", "-infile", plane, "-infile", constant, "-outfile", out("avg.tin"), "-writeProvider", "NativeFile", "-writeType", "LEGACY_TIN"});
        // With -spatial the two TINs are averaged: (-79 + 2.5) / 2 = -38.25 at the first point.
        assertEquals((-79.0 + 2.5) / 2, read(out("avg.tin")).getTinPoints().get(0).getZ(), 1e-9);
        assertEquals(-79.0, read(plane).getTinPoints().get(0).getZ(), 1e-9, "the inputs stay as they were");

        // A second run on the constant TIN alone asks for a basin-average report.
        AddTin.main(new String[]{"-spatial", "-infile", constant, "-outfile", out("unused.tin"), "-writeProvider", "NativeFile", "-writeType", "LEGACY_TIN",
            "-basinAverageReport", out("report.json"), "-basinAverageMaps", sample("basin.shp")});
        String json = Files.readString(Path.of(out("report.json")));
        assertTrue(json.contains("\"subbasin\":\"B1\""), json);
        // The 2.5 mm constant is reported as 2.5 / 25.4 of an inch.
        assertTrue(json.contains("\"depth\":" + 2.5 / 25.4), json);
        // With a report requested no TIN is written, even though -outfile is given.
        assertFalse(Files.exists(Path.of(out("unused.tin"))), "the report replaces the TIN");
    }

    @Test
    void calRadCalibratesRadarToGagesAndWritesStatistics() throws Exception {
        String gages = triangulate("points.txt", "gages.tin");
        String radar = triangulate("points2.txt", "radar.tin");
        CalRad.main(new String[]{"-controlFile", gages, "-sourceFile", radar, "-targetFile", out("cal.tin"), "-statFile", out("stats.txt")});
        ITINGrid calibrated = read(out("cal.tin"));
        ITINGrid control = read(gages);
        // At each of the four points the calibrated radar must equal the gage TIN's value.
        for (int i = 0; i < 4; i++) {
            assertEquals(control.getTinPoints().get(i).getZ(), calibrated.getTinPoints().get(i).getZ(), 1e-9);
        }
        String stats = Files.readString(Path.of(out("stats.txt")));
        for (String gage : new String[]{"G1", "G2", "G3", "G4"}) {
            assertTrue(stats.contains(gage), stats);
        }
    }

    @Test
    void gridReaderConvertsAPointFileToATinFile() throws Exception {
        // -title replaces the title in the copied file's metadata.
        GridReader.main(new String[]{"-infile", sample("points.txt"), "-outfile", out("copy.tin"), "-writeProvider", "NativeFile", "-title", "Copied"});
        ITINGrid copy = read(out("copy.tin"));
        assertEquals("Copied", copy.getTINMetaData().getTitle());
        assertEquals(2, copy.getTriangles().size());
        assertEquals(-76.0, copy.getTinPoints().get(2).getZ(), 1e-9);
    }

    @Test
    void basinCompsAveragesAConstantTinToThatConstant() throws Exception {
        String tin = triangulate("const.txt", "const.tin");
        BasinComps.main(new String[]{"-tinfile", tin, "-basinfile", sample("basin.shp"), "-si",
            "-textoutfile", out("avg.txt"), "-dssoutfile", out("avg.dss")});
        String text = Files.readString(Path.of(out("avg.txt")));
        // The second whitespace-separated column of the B1 row holds the average, printed with two
        // decimals.
        assertTrue(text.lines().anyMatch(l -> l.startsWith("B1") && l.split("\\s+")[1].equals("2.50")), text);
        HecDss dss = HecDss.open(out("avg.dss"));
        String[] paths = dss.getDataManager().getPathnameList();
        // One subbasin gives one record, with an empty A part and B1 as the B part.
        assertEquals(1, paths.length);
        assertTrue(paths[0].startsWith("//B1/"), paths[0]);
        TimeSeriesContainer tsc = (TimeSeriesContainer) dss.get(paths[0], true);
        assertEquals(2.5, tsc.values[0], 1e-6);
        dss.close();
    }

    @Test
    void projectTinToGridWritesTheTinOnAnShgGridIntoDss() throws Exception {
        String plane = triangulate("points.txt", "plane.tin");
        // The D and E parts are left empty; the check below reopens the record with them set to
        // the TIN's hour, read as GMT.
        ProjectTinToGrid.main(new String[]{"-infile", plane, "-outfile", out("grid.dss"), "-outpath", "/SHG/TEST/PRECIP///PROJ/",
            "-writeProvider", "DSS", "-writeType", "SHG", "-gridspacing", "20000"});
        DssDataObject path = new DssDataObject(out("grid.dss"), "/SHG/TEST/PRECIP/01JAN2020:0000/01JAN2020:0100/PROJ/", TimeZone.getTimeZone("GMT"));
        ITINGrid grid = TINFactory.readTINObject(TINFactory.getTinReadOptions(new LogSourceIdentifier(), null, true, true, null), path, null, null, new AtomicBoolean());
        // 20 km cells over a one degree square, each holding the plane at its centre
        assertTrue(grid.getTinPoints().size() < 60, "points: " + grid.getTinPoints().size());
        int inside = 0;
        for (ITINPoint p : grid.getTinPoints()) {
            if (!Double.isNaN(p.getZ())) {
                inside++;
                // Each filled cell must match the plane at its own coordinates within 0.001.
                assertEquals(1 + 2 * p.getLon() + 3 * p.getLat(), p.getZ(), 1e-3);
            }
        }
        assertTrue(inside >= 16, "cells inside: " + inside);
    }

    static Map<String, Double> gageValues(ITINGrid grid) {
        Map<String, Double> values = new TreeMap<>();
        for (ITINPoint p : grid.getTinPoints()) {
            // Only points tagged with a name starting with "G" are kept.
            if (p.getTag() != null && p.getTag().toString().startsWith("G")) {
                // Rounding to six decimals lets an exact map comparison pass despite
                // floating-point noise.
                values.put(p.getTag().toString(), Math.round(p.getZ() * 1e6) / 1e6);
            }
        }
        return values;
    }

    @Test
    void gageToTinInterpolatesHourlyGagesToOneTinPerHour() throws Exception {
        // The default zone is restored afterwards, so a change made during the run does not reach
        // later tests.
        TimeZone tz = TimeZone.getDefault();
        try {
            // The %s:yyyyMMddHHmm% part of the name is filled with each TIN's time, giving
            // g2t_202001010000.tin for the first hour.
            GageToTin.main(new String[]{"-control", sample("gages.ctl"), "-outfile", out("g2t_%s:yyyyMMddHHmm%.tin")});
        } finally {
            TimeZone.setDefault(tz);
        }
        ITINGrid first = read(out("g2t_202001010000.tin"));
        assertEquals(Map.of("G1", 1.0, "G2", 2.0, "G3", 3.0, "G4", 4.0), gageValues(first));
        // the header holds the hour the title names
        assertEquals(Instant.parse("2020-01-01T00:00:00Z"), first.getTINMetaData().getImageBegTime().toInstant());
        assertEquals(Instant.parse("2020-01-01T01:00:00Z"), first.getTINMetaData().getImageEndTime().toInstant());
        // The second hour's values are each one more than the first's.
        assertEquals(Map.of("G1", 2.0, "G2", 3.0, "G3", 4.0, "G4", 5.0), gageValues(read(out("g2t_202001010100.tin"))));
    }

    @Test
    void deploymentAidRewritesCmdFilesIntoModified() throws Exception {
        // run.cmd holds a relative class path to rewrite; plain.cmd has nothing to rewrite.
        Files.writeString(dir.resolve("run.cmd"), "java -cp ../../lib/tools.jar Tool\necho done\n");
        Files.writeString(dir.resolve("plain.cmd"), "echo nothing to change\n");
        String userDir = System.getProperty("user.dir");
        // The tool works in user.dir, so it is pointed at the test folder and set back in finally.
        System.setProperty("user.dir", dir.toString());
        try {
            DeploymentAid.main(new String[]{"-noprompt"});
        } finally {
            System.setProperty("user.dir", userDir);
        }
        List<String> lines = Files.readAllLines(dir.resolve("modified/run.cmd"));
        // The relative class path gets the working folder and a slash in front of it.
        assertEquals("java -cp " + dir + "/../../lib/tools.jar Tool", lines.get(0));
        assertEquals("echo done", lines.get(1));
        // A file with nothing to change gets no copy in modified.
        assertFalse(Files.exists(dir.resolve("modified/plain.cmd")));
        // The original file is left as it was.
        assertTrue(Files.readString(dir.resolve("run.cmd")).contains("-cp ../../lib"));
    }

    /** A plane TIN (20 mm at the sample basin's centre) for the first hour and a constant 7 mm TIN on other points for the second. */
    String[] twoHours() throws Exception {
        // Each point line carries name, latitude, longitude and value; the header gives units,
        // label and the hour each file covers.
        StringBuilder plane = new StringBuilder("Plane\nunits: MM\nlabel: PRECIP\nbtime: 01Jan2020:0000\netime: 01Jan2020:0100\n");
        StringBuilder constant = new StringBuilder("Constant\nunits: MM\nlabel: PRECIP\nbtime: 01Jan2020:0100\netime: 01Jan2020:0200\n");
        for (int i = 0; i < 9; i++) {
            // Maps i = 0 to 8 onto k = 4, 0, 1, 2, 3, 5, 6, 7, 8, so every cell of the 3 × 3 grid
            // is used once.
            int k = i == 0 ? 4 : i <= 4 ? i - 1 : i; // the centre first, so that the first three points are not in a line
            // x and y run over -1, 0 and 1; k = 4 gives x = 0, y = 0, where the plane is 20 + 10x
            // + 5y = 20.
            double x = k % 3 - 1, y = k / 3 - 1;
            plane.append(String.format("P%d %.1f %.1f %.1f 1%n", i, 40.5 + y, -99.5 + x, 20 + 10 * x + 5 * y));
            // The constant points are spread 1.2 degrees apart, so the second TIN has different
            // points from the first.
            constant.append(String.format("K%d %.2f %.2f 7.0 1%n", i, 40.5 + 1.2 * y, -99.5 + 1.2 * x));
        }
        Files.writeString(dir.resolve("h1.txt"), plane);
        Files.writeString(dir.resolve("h2.txt"), constant);
        TriangulateTin.main(new String[]{"-infile", out("h1.txt"), "-outfile", out("h1.tin")});
        TriangulateTin.main(new String[]{"-infile", out("h2.txt"), "-outfile", out("h2.tin")});
        return new String[]{out("h1.tin"), out("h2.tin")};
    }

    @Test
    void basinCompsTextGivesEachHourItsOwnDepth() throws Exception {
        String[] tins = twoHours();
        BasinComps.main(new String[]{"-tinfile", tins[0], "-tinfile", tins[1], "-basinfile", sample("basin.shp"), "-si", "-textoutfile", out("hours.txt")});
        // The rows are in hour order, so index 1 is the second hour.
        List<String> rows = Files.readString(Path.of(out("hours.txt"))).lines().filter(l -> l.startsWith("B1")).toList();
        // the second hour is its own 7 mm, not the 27 mm total of both hours
        assertEquals("7.00", rows.get(1).split("\\s+")[1], rows.toString());
    }

    @Test
    void hyetographKeepsTheBasinAreaOfTwoTinsThatBothCoverIt() throws Exception {
        List<IVectorDataReader> maps = new ArrayList<>(VectorDataFactory.getGeoDataProcessors(null, sample("basin.shp"), null,
            VectorDataFactory.FILEOVERWRITEOPTION.ifpartialgroupexists, false));
        HyetographCreator creator = new HyetographCreator(maps);
        for (String file : twoHours()) {
            ITINGrid tin = read(file);
            // The coordinate conversion and the point cache are set up from the first TIN only.
            if (creator.getHyetographCount() == 0) {
                creator.setCoordinateConversion(BasinComps.getCoordinateConversionForCC(tin, maps));
                creator.initializeConvertedPointCache(tin);
            }
            creator.computeAveragesAndAddRangeValue(tin, tin.getTINMetaData().getImageBegTime(), tin.getTINMetaData().getImageEndTime());
        }
        double basin = creator.getHyetographContainer(0).getRawPolygonGeometryData().getArea();
        // The union of the TIN polygons with the basin must keep the whole basin area, within one
        // millionth of it.
        assertEquals(basin, creator.getHyetographContainer(0).getTinPolyUnionGeometryData().getArea(), 1e-6 * basin);
    }

    @Test
    void gageSeriesReadAroundTheWindowCountsOnlyItsHoursAsMissing() throws Exception {
        // read with one hour more on each side, as the hyetograph surface tool reads: missing there
        TimeSeriesContainer tsc = new TimeSeriesContainer();
        tsc.fullName = "/TEST/A/PRECIP-INC/01JAN2020/1HOUR/OBS/";
        tsc.units = "MM";
        tsc.type = "PER-CUM";
        tsc.interval = 60;
        // Seven hourly times from 31 Dec 2019 23:00 to 1 Jan 2020 05:00; HecTime values count
        // minutes, hence 60 per step.
        tsc.times = new int[7];
        // As period-cumulative data stamped at the end of each hour, the 23:00 and 00:00 values
        // belong to hours before the window and the 05:00 value to the hour after it, so every
        // hour inside the window has a value.
        tsc.values = new double[]{TimeSeriesContainer.UNDEFINED, TimeSeriesContainer.UNDEFINED, 2, 4, 6, 8, TimeSeriesContainer.UNDEFINED};
        HecTime start = new HecTime("31Dec2019 2300");
        for (int i = 0; i < 7; i++) {
            tsc.times[i] = start.value() + 60 * i;
        }
        tsc.setTimes(7);
        DssDataObject gage = new DssDataObject(out("gages.dss"), tsc.fullName, TimeZone.getTimeZone("GMT"));
        Map<DssDataObject, IncrementalHyetograph> incremental = new HashMap<>();
        // A four-hour window, 00:00 to 04:00 GMT.
        DateRange window = new DateRange(Date.from(Instant.parse("2020-01-01T00:00:00Z")), Date.from(Instant.parse("2020-01-01T04:00:00Z")));
        HyetographAdjustmentHelper.convertToIncremental(window, 0.25, Map.of(gage, tsc), incremental, Logger.getLogger("test"), null);
        assertTrue(incremental.containsKey(gage), "the series covers the window");
    }
}
