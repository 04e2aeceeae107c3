/*
 * Tests the TIN providers that the plug-ins register through service files. They cover looking a
 * provider up by name, writing a small four-gage point file to the native TIN format and reading
 * it back, and projecting it onto an SHG grid stored in DSS and read back. They also check that
 * projection panels keep saved custom extents, that concurrent writes through one persistent DSS
 * writer stay apart, and that the cached TIN store keeps each hour's values. Further tests cover
 * copying read settings, reloading a map window's data, broken inputs and command-line write
 * targets. Most tests start from readPoints, so they share the same four points and one-hour
 * window. Tests that build WKT settings or panels first point the WorkstationManager at a project
 * file in the temp directory.
 */
package hec.metvue.plugins.tinprovider;

import static org.junit.jupiter.api.Assertions.*;

import hec.metvue.base.tin.io.cached.CachedTinDescriptor;
import hec.metvue.base.tin.io.cached.CachedTinProvider;
import hec.metvue.gui.prefs.workspace.MapPanelSettings;
import hec.metvue.gui.prefs.workspace.TinProviderManager;
import hec.metvue.gui.prefs.workspace.WorkSession;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.plugins.tinprovider.base.dss.DssGenericCRSProjectionPanel;
import hec.metvue.plugins.tinprovider.base.dss.TinDssProjectionPanel;
import hec.metvue.plugins.tinprovider.base.dss.TinDssProvider;
import hec.metvue.plugins.tinprovider.base.dss.TinDssProviderReadSettings;
import hec.metvue.plugins.tinprovider.base.dss.TinDssProviderProjectionSettings;
import hec.metvue.plugins.tinprovider.base.file.TinFileProjectionPanel;
import hec.metvue.plugins.tinprovider.base.file.TinFileProvider;
import hec.metvue.plugins.tinprovider.base.file.TinFileProviderProjectionSettings;
import hec.metvue.plugins.tinprovider.genericfile.GenericFileProjectionPanel;
import hec.metvue.plugins.tinprovider.genericfile.GenericFileProvider;
import hec.metvue.plugins.tinprovider.genericfile.GenericFileProviderProjectionSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionPanelSettings;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.ErrorMessage;

import java.io.RandomAccessFile;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plug-ins' own providers as the program finds them: through META-INF/services.
 */
class ProvidersTest {

    /**
     * JUnit injects a new temporary directory for each test method, so files written by one test
     * are never seen by another.
     */
    @TempDir
    Path dir;

    /**
     * The title line comes first, then begin and end times one hour apart, the label, the units
     * and a parse order saying each data line is label, x, y and measurement. The four gages sit
     * at the corners of a one-degree box from -100 to -99 longitude and 40 to 41 latitude, holding
     * 10 to 40. Four corners triangulate into the two triangles that
     * nativeTinFileWrittenIsReadBack counts.
     */
    static final String POINTS = "Four gages, one hour\nbtime: 01Jan2020:0000\netime: 01Jan2020:0100\nlabel: PRECIP-INC\nunits: MM\n"
            + "parseorder: label x y measurement\nG1 -100.0 40.0 10.0\nG2 -99.0 40.0 20.0\nG3 -99.0 41.0 30.0\nG4 -100.0 41.0 40.0\n";

    /**
     * Every read in these tests gets a fresh options object from here, with contigs and
     * triangulation switched on, so no test can change the options another test reads with.
     */
    static TinReadOptions options() {
        TinReadOptions options = new TinReadOptions(null);
        options.setIsMakeContigs(true);
        options.setIsTriangulate(true);
        return options;
    }

    /**
     * Writes POINTS to points.txt in the temp directory and reads it with the native provider.
     * Problems go into the caller's list, which the callers print as assertion messages. The
     * AtomicBoolean passed in starts false.
     */
    ITINGrid readPoints(List<ErrorMessage> errors) throws Exception {
        Path txt = Files.writeString(dir.resolve("points.txt"), POINTS);
        return new TinFileProvider().readTinGrid(new TinFileObject(txt.toString()), options(), errors, new AtomicBoolean(), null);
    }

    /**
     * Returns the Z of each point in list order, so comparing two of these arrays checks both the
     * values and the point order.
     */
    static double[] z(ITINGrid grid) {
        return grid.getTinPoints().stream().mapToDouble(ITINPoint::getZ).toArray();
    }

    @Test
    void servicesGiveTheNativeFileGenericFileAndDssProviders() {
        // Provider lookup by name relies on this having loaded the providers listed in the service
        // files.
        TinProviderContainer.Initialize();
        assertInstanceOf(TinFileProvider.class, TinProviderContainer.getIOProviderByName("NativeFile"));
        assertInstanceOf(GenericFileProvider.class, TinProviderContainer.getIOProviderByName("File"));
        assertInstanceOf(TinDssProvider.class, TinProviderContainer.getIOProviderByName("DSS"));
    }

    @Test
    void nativeTinFileWrittenIsReadBack() throws Exception {
        List<ErrorMessage> errors = new ArrayList<>();
        ITINGrid tin = readPoints(errors);
        // The four corner gages must give exactly two triangles; on failure the collected errors
        // are shown.
        assertEquals(2, tin.getTriangles().size(), errors.toString());
        TinFileProvider provider = new TinFileProvider();
        TinFileObject out = new TinFileObject(dir.resolve("out.tin").toString());
        assertTrue(provider.writeTinGrid("LEGACY_TIN", tin, 1000, out, null, errors), errors.toString());

        // The file is read through a new TinFileObject on the written path, so nothing cached in
        // the writing object can make the read succeed.
        ITINGrid back = provider.readTinGrid(new TinFileObject(out.getFile().getPath()), options(), errors, new AtomicBoolean(), null);
        assertArrayEquals(z(tin), z(back), 1e-6);
        assertEquals(tin.getTINMetaData().getImageBegTime(), back.getTINMetaData().getImageBegTime());
        assertEquals(tin.getTINMetaData().getImageEndTime(), back.getTINMetaData().getImageEndTime());
        // Index 1 is G2 at -99 longitude, so this shows that point order and geographic
        // coordinates survive the file format.
        assertEquals(-99.0, back.getTinPoints().get(1).getLon(), 1e-6);
    }

    @Test
    void tinProjectedOntoAnShgGridIsStoredInDssAndReadBack() throws Exception {
        List<ErrorMessage> errors = new ArrayList<>();
        ITINGrid tin = readPoints(errors);
        TinDssProviderProjectionSettings settings = shgSettings();
        // Projection turns the scattered gages into the cell points of a 20 km SHG grid over the
        // one-degree box; more than one cell is needed for the per-cell values below to mean
        // anything.
        ITINGrid grid = settings.makeProjectionTIN(tin, false, null, 1000000, new AtomicBoolean());
        int n = grid.getTinPoints().size();
        assertTrue(n > 1);
        // Each cell gets a distinct value, i times 0.5 (cell 3 holds 1.5), so a read that shuffled
        // or dropped cells would fail the array comparison.
        for (int i = 0; i < n; i++) {
            grid.setTinPointZForPoint(i, i * 0.5, ITINPoint.POINTSTATUS.Active);
        }
        String dss = dir.resolve("grids.dss").toString();
        // The DSS pathname parts are A SHG, B TEST, C PRECIP, D and E the one-hour window, and F
        // T, with times read in GMT.
        DssDataObject path = new DssDataObject(dss, "/SHG/TEST/PRECIP/01JAN2020:0000/01JAN2020:0100/T/", TimeZone.getTimeZone("GMT"));
        TinDssProvider provider = new TinDssProvider();
        assertTrue(provider.writeTinGrid("SHG", grid, 1000000, path, null, errors), errors.toString());

        ITINGrid back = provider.readTinGrid(new DssDataObject(path), options(), errors, new AtomicBoolean(), null);
        assertNotNull(back, errors.toString());
        // The DSS round trip is compared with a looser tolerance, 1e-4, than the native file's
        // 1e-6.
        assertArrayEquals(z(grid), z(back), 1e-4);
        // The end of the storage window must come back matching the source points' end time, not
        // just the cell values.
        assertEquals(tin.getTINMetaData().getImageEndTime(), back.getTINMetaData().getImageEndTime());
    }

    /** The DSS grid a projection name picks: LFM is HRAP, Albers Equal Area is SHG, others a WKT grid. */
    @Test
    void projectionNamesPickTheirDssGrid() throws Exception {
        // The projection name alone chooses the storage type; no grid is built for the first two
        // checks.
        TinDssProviderProjectionSettings settings = new TinDssProviderProjectionSettings(null, "DSS");
        settings.setProjectionName("Limited Fine Mesh (LFM)");
        assertEquals(TinDssProvider.ImageStorageType.HRAP, settings.getOutputType());
        settings.setProjectionName("Albers Equal Area");
        assertEquals(TinDssProvider.ImageStorageType.SHG, settings.getOutputType());
        // a coordinate system grid with the half-cell offset ticked but rounding off
        WorkstationManager.resetWorkStationManager(dir.resolve("wkt.metvue").toFile(), false);
        settings.setProjectionName("Longitude-Latitude");
        settings.setRoundExtentsUsingCellSize(false);
        settings.setUseHalfCellOffset(true);
        // The custom box spans two degrees each way, from -100 to -98 longitude and from 40 to 42
        // latitude.
        settings.setCustomCoord(new MinMaxBoxLL(new LatLonPoint(-100, 40), new LatLonPoint(-98, 42)));
        // The count of nine points comes from projecting onto that box with the half-cell offset
        // on and extent rounding off.
        assertEquals(9, settings.makeProjectionTIN(readPoints(new ArrayList<>()), false, null, 1000000, new AtomicBoolean()).getTinPoints().size());
    }

    /** SHG settings with 20 km cells over the box around the sample points. */
    private static TinDssProviderProjectionSettings shgSettings() {
        TinDssProviderProjectionSettings settings = new TinDssProviderProjectionSettings(null, "DSS");
        settings.setProjectionName("SHG");
        settings.setShgCellSize(20000);
        // The box matches the sample points' box exactly, -100 to -99 longitude and 40 to 41
        // latitude.
        settings.setCustomCoord(new MinMaxBoxLL(new LatLonPoint(-100, 40), new LatLonPoint(-99, 41)));
        return settings;
    }

    /** The projection panel reopened on saved custom extents shows and keeps those extents. */
    @Test
    void nativeFilePanelReopensOnTheSavedCustomExtents() throws Exception {
        TinFileProviderProjectionSettings settings = new TinFileProviderProjectionSettings(null, "NativeFile");
        settings.setExtentsFrom(ITINProviderProjectionPanelSettings.TargetExtents.Custom);
        settings.setCustomCoord(new MinMaxBox(new XYPoint(490, 300), new XYPoint(510, 320)));
        // The panel is opened on settings that already hold Custom extents, as it would be when
        // reopened after an earlier save.
        TinFileProjectionPanel panel = new TinFileProjectionPanel(readPoints(new ArrayList<>()), 1, settings, null, null);
        // saveSettings writes the panel's fields back into the same settings object; an empty
        // result means no complaints. The four checks then show that the extents the panel wrote
        // are the ones it opened on, 490 to 510 in x and 300 to 320 in y.
        assertTrue(panel.saveSettings(true).isEmpty());
        assertEquals(490, settings.getCustomCoord().min().getX(), 1e-6);
        assertEquals(300, settings.getCustomCoord().min().getY(), 1e-6);
        assertEquals(510, settings.getCustomCoord().max().getX(), 1e-6);
        assertEquals(320, settings.getCustomCoord().max().getY(), 1e-6);
    }

    /** The generic file projection panel reopened on saved custom extents shows and keeps those extents. */
    @Test
    void genericFilePanelReopensOnTheSavedCustomExtents() throws Exception {
        // The generic file panel's WKT name needs a workstation manager on a project file in the
        // temp directory.
        WorkstationManager.resetWorkStationManager(dir.resolve("generic.metvue").toFile(), false);
        GenericFileProviderProjectionSettings settings = new GenericFileProviderProjectionSettings(null, "File");
        settings.setWktName("Longitude-Latitude");
        settings.setExtentsFrom(ITINProviderProjectionPanelSettings.TargetExtents.Custom);
        // A quarter-degree box inside the points' box, so the saved extents differ from the data
        // extents.
        settings.setCustomCoord(new MinMaxBox(new XYPoint(-99.75, 40.25), new XYPoint(-99.5, 40.5)));
        GenericFileProjectionPanel panel = new GenericFileProjectionPanel(readPoints(new ArrayList<>()), 1, settings, null, null);
        assertTrue(panel.saveSettings(false).isEmpty());
        // MinMaxBox equality compares both corners at once.
        assertEquals(new MinMaxBox(new XYPoint(-99.75, 40.25), new XYPoint(-99.5, 40.5)), settings.getCustomCoord());
    }

    /** The DSS coordinate system panel reopened on saved custom extents keeps those extents. */
    @Test
    void dssCoordinateSystemPanelReopensOnTheSavedCustomExtents() throws Exception {
        WorkstationManager.resetWorkStationManager(dir.resolve("crs.metvue").toFile(), false);
        TinDssProviderProjectionSettings settings = new TinDssProviderProjectionSettings(null, "DSS");
        settings.setProjectionName("Longitude-Latitude");
        settings.setExtentsFrom(ITINProviderProjectionPanelSettings.TargetExtents.Custom);
        // The box is wider than the sample points on every side, so a panel that fell back to the
        // data extents would fail the equality check.
        settings.setCustomCoord(new MinMaxBox(new XYPoint(-103, 38), new XYPoint(-97, 43)));
        DssGenericCRSProjectionPanel panel = new DssGenericCRSProjectionPanel(readPoints(new ArrayList<>()), settings, null, null);
        assertTrue(panel.saveSettings(false).isEmpty());
        assertEquals(new MinMaxBox(new XYPoint(-103, 38), new XYPoint(-97, 43)), settings.getCustomCoord());
    }

    /** The HRAP panel reopened on saved custom extents keeps those extents. */
    @Test
    void hrapPanelReopensOnTheSavedCustomExtents() throws Exception {
        TinDssProviderProjectionSettings settings = new TinDssProviderProjectionSettings(null, "DSS");
        settings.setProjectionName("HRAP");
        settings.setExtentsFrom(ITINProviderProjectionPanelSettings.TargetExtents.Custom);
        settings.setCustomCoord(new MinMaxBox(new XYPoint(490, 300), new XYPoint(510, 320)));
        // The same 490 to 510 and 300 to 320 extents as the native file test, checked here on the
        // HRAP storage type.
        TinDssProjectionPanel panel = new TinDssProjectionPanel(TinDssProvider.ImageStorageType.HRAP, readPoints(new ArrayList<>()), settings, null, null);
        assertTrue(panel.saveSettings(false).isEmpty());
        assertEquals(new MinMaxBox(new XYPoint(490, 300), new XYPoint(510, 320)), settings.getCustomCoord());
    }

    /** Two grids written at once through one persistent writer each land under their own record. */
    @Test
    void concurrentWritesToAPersistentFileKeepTheirOwnPaths() throws Exception {
        List<ErrorMessage> errors = new ArrayList<>();
        ITINGrid tin = readPoints(errors);
        TinDssProviderProjectionSettings settings = shgSettings();
        String dss = dir.resolve("shared.dss").toString();
        TinDssProvider provider = new TinDssProvider();
        // Opening the persistent writer puts a shared object for this file into the provider's
        // PERSISTENT_SAVER map, which is read through reflection below.
        provider.openPersistentWriteObject(dss);
        java.lang.reflect.Field saver = TinDssProvider.class.getDeclaredField("PERSISTENT_SAVER");
        saver.setAccessible(true);
        // The map is static and keyed by the DSS file name, hence the null receiver and the dss
        // key.
        Object shared = ((java.util.Map<?, ?>) saver.get(null)).get(dss);
        DssDataObject[] paths = new DssDataObject[2];
        ITINGrid[] grids = new ITINGrid[2];
        Thread[] writers = new Thread[2];
        // Holding the shared writer's monitor keeps both writer threads out, so both are started
        // with their own grids and paths before either one writes.
        synchronized (shared) {
            for (int g = 0; g < 2; g++) {
                grids[g] = settings.makeProjectionTIN(tin, false, null, 1000000, new AtomicBoolean());
                for (int i = 0; i < grids[g].getTinPoints().size(); i++) {
                    // Grid 0 holds 1 in every cell and grid 1 holds 2, so each record shows which
                    // grid landed in it.
                    grids[g].setTinPointZForPoint(i, g + 1, ITINPoint.POINTSTATUS.Active);
                }
                // The two paths differ only in the F part, G0 and G1.
                paths[g] = new DssDataObject(dss, "/SHG/TEST/PRECIP/01JAN2020:0000/01JAN2020:0100/G" + g + "/", TimeZone.getTimeZone("GMT"));
                // The lambda needs an effectively final copy of the loop index.
                int k = g;
                writers[g] = new Thread(() -> provider.writeTinGrid("SHG", grids[k], 1000000, paths[k], null, new ArrayList<>()));
                writers[g].start();
                // each writer waits on the shared writer while the other is let in
                while (writers[g].getState() != Thread.State.BLOCKED) {
                    Thread.sleep(5);
                }
            }
        }
        // Joining only after the synchronized block is left lets the blocked writers finish;
        // joining inside it would wait forever.
        for (int g = 0; g < 2; g++) {
            writers[g].join();
        }
        // Both writers have finished before the persistent writer is closed and the records are
        // read back.
        provider.closePersistentWriteObject(dss);
        for (int g = 0; g < 2; g++) {
            ITINGrid back = provider.readTinGrid(new DssDataObject(paths[g]), options(), errors, new AtomicBoolean(), null);
            assertNotNull(back, paths[g].getDssPath());
            // Record G0 must read 1 and G1 must read 2; if both grids had been written to one
            // path, one of these would fail.
            assertEquals(g + 1, back.getTinPoints().get(0).getZ(), 1e-6);
        }
    }

    /** The cache the editors keep the plug-ins' TINs in: one grid, its values for each hour. */
    @Test
    void cachedTinsKeepEachHoursValuesOfOneGrid() throws Exception {
        List<ErrorMessage> errors = new ArrayList<>();
        ITINGrid tin = readPoints(errors);
        // The cached provider is used with a workstation manager created on a project file in the
        // temp directory.
        WorkstationManager.setProjectFile(dir.resolve("project.metvue").toFile());
        WorkstationManager.createWorkstationManager(false);
        List<Object> readSettings = List.of(new TinDssProviderReadSettings(java.util.prefs.Preferences.userNodeForPackage(getClass()).node("cachetest"), "DSS"));
        // The proxy manager answers hashCode with 7, answers getActiveReadSettingsProviders with
        // the single DSS read setting, and returns null for every other method. The 7 matches the
        // id in each CachedTinDescriptor read below.
        ITINProviderManager manager = (ITINProviderManager) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ITINProviderManager.class},
                (proxy, method, args) -> method.getName().equals("hashCode") ? 7 : method.getName().equals("getActiveReadSettingsProviders") ? readSettings : null);
        CachedTinProvider cache = CachedTinProvider.getInstance();
        // hour1 is the start of the points file's window; hour2 is 3,600,000 ms later.
        long hour1 = tin.getTINMetaData().getImageBegTime().getTime();
        long hour2 = hour1 + 3600_000L;
        // the first grid handed in holds the first hour's values
        assertTrue(cache.addCallbackData(manager, tin, 3600_000L, 0));
        double[] first = z(tin);
        // Every value is doubled for the second hour, so a first-hour 40 must come back as 80.
        for (int i = 0; i < first.length; i++) {
            tin.setTinPointZForPoint(i, 2 * first[i], ITINPoint.POINTSTATUS.Active);
        }
        assertTrue(cache.writeTinGrid(manager, tin, 1000, new CachedTinProvider.WrappedLongTinIdentifier(hour2), new WriteConstraints(), errors));

        // Reading hour1 after hour2 was written shows that the write did not overwrite the first
        // hour's values.
        assertArrayEquals(first, z(cache.readTinGrid(new CachedTinDescriptor(7, hour1), options(), errors, null, null)), 1e-9);
        ITINGrid second = cache.readTinGrid(new CachedTinDescriptor(7, hour2), options(), errors, null, null);
        assertEquals(2 * first[3], second.getTinPoints().get(3).getZ(), 1e-9);
        // The second hour ends one step after it starts, at hour2 plus 3,600,000 ms.
        assertEquals(hour2 + 3600_000L, second.getTINMetaData().getImageEndTime().getTime());
        // An hour that was never written still reads back as a grid, but with NaN values.
        assertTrue(Double.isNaN(cache.readTinGrid(new CachedTinDescriptor(7, hour2 + 3600_000L), options(), errors, null, null).getTinPoints().get(0).getZ()));
    }

    /** Read settings that took another window's choices are still saved into their own node. */
    @Test
    void copiedReadSettingsAreSavedIntoTheirOwnNode() throws Exception {
        WorkstationManager.resetWorkStationManager(dir.resolve("copy.metvue").toFile(), false);
        Preferences root = Preferences.userNodeForPackage(getClass()).node("copytest");
        // Clearing both nodes removes values saved by earlier runs, which would otherwise let the
        // assertions pass without this save.
        root.node("mine").clear();
        root.node("other").clear();
        TinDssProviderReadSettings mine = new TinDssProviderReadSettings(root.node("mine"), "DSS");
        TinDssProviderReadSettings other = new TinDssProviderReadSettings(root.node("other"), "DSS");
        other.setAggregationType(ITINProviderReadSettings.AggregationType.Spatial);
        // mine takes other's Spatial aggregation and then saves only into its own node.
        mine.copySettings(other);
        mine.saveSettings();
        assertEquals("Spatial", root.node("mine").get("aggregatespatially", null));
        // The other node stays empty because other itself was never saved; the copy must not write
        // through to it.
        assertNull(root.node("other").get("aggregatespatially", null));
    }

    /** A map window's data replaced while a grid of the old data is shown: the grid is read again. */
    @Test
    void newDataIsReadWhenTheGridIsNextAskedFor() throws Exception {
        // The map window's manager reads the file through a provider found in the container.
        TinProviderContainer.Initialize();
        Path first = Files.writeString(dir.resolve("first.txt"), POINTS);
        // The replace only matches G1's line, so the second file differs from the first by G1
        // going from 10 to 15.
        Path second = Files.writeString(dir.resolve("second.txt"), POINTS.replace(" 10.0\n", " 15.0\n"));
        WorkstationManager wm = WorkstationManager.resetWorkStationManager(dir.resolve("reload.metvue").toFile(), false);
        // The manager comes from the settings of map M in session S, as a map window would get it.
        TinProviderManager manager = (TinProviderManager) new MapPanelSettings(new WorkSession(wm, "S"), "M").getTinProviderManager();
        manager.setTinFileObjects(List.of(new TinFileObject(first.toString())));
        // the values come in the display units: G1's 10 mm
        double g1 = manager.getTinGrid(true, true, false, true).getTinPoints().get(0).getZ();

        manager.setTinFileObjects(List.of(new TinFileObject(second.toString())));
        // The first request after the data swap starts a load of the new file; the loop below
        // waits for it to end.
        manager.getTinGrid();
        while (manager.isTinGridLoading()) {
            Thread.sleep(20);
        }
        // Checking 1.5 times the first value rather than a fixed 15 keeps the test free of the
        // display units' scale.
        assertEquals(1.5 * g1, manager.getTinGrid().getTinPoints().get(0).getZ(), 1e-6);
    }

    @Test
    void brokenInputsGiveNoTinAndAnError() throws Exception {
        List<ErrorMessage> errors = new ArrayList<>();
        TinFileProvider provider = new TinFileProvider();
        TinFileObject out = new TinFileObject(dir.resolve("cut.tin").toString());
        assertTrue(provider.writeTinGrid("LEGACY_TIN", readPoints(errors), 1000, out, null, errors));
        try (RandomAccessFile f = new RandomAccessFile(out.getFile(), "rw")) {
            // Cutting the written file to half its length leaves a header with no complete body.
            f.setLength(f.length() / 2);
        }
        // A truncated file must give null and at least one error, not a partial grid.
        assertNull(provider.readTinGrid(out, options(), errors, new AtomicBoolean(), null));
        assertFalse(errors.isEmpty());

        errors.clear();
        // The file none.dss is never created, so the read has no file to open.
        DssDataObject missing = new DssDataObject(dir.resolve("none.dss").toString(), "/A/B/C/01JAN2020:0000/01JAN2020:0100/F/", TimeZone.getTimeZone("GMT"));
        assertNull(new TinDssProvider().readTinGrid(missing, options(), errors, new AtomicBoolean(), null));
        assertFalse(errors.isEmpty());
    }

    @Test
    void dssCommandLineNamesTheRecordOfTheOutPathForTheDates() throws Exception {
        TinDssProvider provider = new TinDssProvider();
        // beg is the instant the expected D part names, and end is one hour later.
        java.util.Date beg = new java.util.Date(1577836800000L);
        java.util.Date end = new java.util.Date(1577836800000L + 3600_000L);
        DssDataObject id = (DssDataObject) provider.getWriteObjectFromCommandLineOptions(
                Arrays.asList("-outfile", "x.dss", "-outpath", "/A/B/PRECIP///F/"), null, beg, end);
        // Upper-casing the path makes the comparison ignore the case the date parts are written
        // in.
        assertEquals("/A/B/PRECIP/01JAN2020:0000/01JAN2020:0100/F/", id.getDssPath().toUpperCase());
        assertTrue(id.getDssFileName().endsWith("x.dss"));
        // Without -outpath there is no record to name, and the provider returns null.
        assertNull(provider.getWriteObjectFromCommandLineOptions(Arrays.asList("-outfile", "x.dss"), null, beg, end));
        assertTrue(provider.isRecognizedArgument("-outpath"));
    }
}
