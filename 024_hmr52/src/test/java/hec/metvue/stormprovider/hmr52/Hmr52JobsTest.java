/*
 * Tests the HMR52 storm-analysis plug-in. A full run over a test basin shapefile is checked for
 * storm size, each isohyet's six-hour increments and the 72-hour window, then written and read
 * back through its provider. Other tests check the analysis dialog's refusal of a too-small first
 * basin and of custom D-A-D curves with an empty last depth, and a pattern search for storm center
 * and angle. The @BeforeAll method sets up one project file and the provider container for the
 * whole class, so every test shares that static temp directory. options builds run options from a
 * shapefile under src/test/resources with logging off.
 */
package hec.metvue.stormprovider.hmr52;

import static org.junit.jupiter.api.Assertions.*;

import hec.metvue.base.tin.io.TINDataFileHeaderV1V2;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.primitives.EllipticalGridDiscrete;
import hec.metvue.base.tin.primitives.TINGrid;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.stormprovider.hmr52.dialogs.StormAnalysisPanel;
import hec.metvue.stormprovider.hmr52.io.TinEllipseMetaDataHMR52;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.primitives.TINPoint;
import hec.metvue.util.util.ErrorMessage;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Hmr52JobsTest {

    @TempDir
    static Path dir;

    @BeforeAll
    static void project() throws Exception {
        WorkstationManager.setProjectFile(dir.resolve("project.metvue").toFile());
        WorkstationManager.createWorkstationManager(false);
        // This loads the service-registered providers that the first test looks up with
        // getStormAnalysisProviders.
        TinProviderContainer.Initialize();
    }

    static StormAnalysisOptions options(String basin) throws Exception {
        StormAnalysisOptions sao = new StormAnalysisOptions(new LogSourceIdentifier());
        // The path is relative to the working directory, so the tests must run from the module's
        // root.
        sao.setShapefile(VectorDataFactory.getGeoDataProcessor(new File("src/test/resources/" + basin + ".shp").getAbsolutePath()));
        sao.setLogToFile(false);
        sao.setLogtoscreen(false);
        return sao;
    }

    @Test
    void hmr52StormOverABasinGivesAnEllipticalTinAndItsHyetograph() throws Exception {
        // the provider the service loader registered is the singleton
        assertTrue(TinProviderContainer.getStormAnalysisProviders().contains(StormAnalysisProvider.getInstance()));
        EllipticalGridDiscrete grid = new StormAnalysisController().runAnalysis(null, options("basin52"), null);
        assertNotNull(grid);
        assertTrue(grid instanceof EllipticalGridHMR52);
        TinEllipseMetaDataHMR52 md = (TinEllipseMetaDataHMR52) grid.getTINMetaData();
        // the storm size giving the most rain over the 780 sq mi basin is near the basin's size
        assertTrue(md.getStormSize() > 300 && md.getStormSize() < 3000, "storm size " + md.getStormSize());
        // twelve 6 hour increments for every isohyet, wettest in the middle isohyet A
        double[][] values = md.getEllipseValuesDiscrete();
        // The values hold one row per isohyet; row 0 is A, and the last row is the outermost
        // isohyet.
        assertEquals(TinEllipseMetaDataHMR52.Isohyet.values().length, values.length);
        double[] a = values[0];
        assertEquals(12, a.length);
        double totalA = 0, max = 0;
        int maxAt = -1;
        // This loop finds the total of isohyet A and the index of its largest increment; with the
        // strict comparison, a tie keeps the earlier index.
        for (int i = 0; i < a.length; i++) {
            assertTrue(a[i] >= 0);
            totalA += a[i];
            if (a[i] > max) {
                max = a[i];
                maxAt = i;
            }
        }
        double totalS = 0;
        for (double v : values[values.length - 1]) {
            totalS += v;
        }
        assertTrue(totalA > totalS, "inner isohyet wetter than the outer one");
        // the HMR52 standard pattern puts the largest 6 hour increment in the 7th period
        assertEquals(6, maxAt);
        // Twelve six-hour increments span 72 hours, which is 72 times 3,600,000 ms between begin
        // and end.
        assertEquals(72L * 3600000L, md.getImageEndTime().getTime() - md.getImageBegTime().getTime());
        // saving time series rebuilds the options from the storm without a map window
        assertNotNull(new StormAnalysisController().createStormAnalysisOptions(null, grid, false, false, null, true, new ArrayList<>(), null));

        // the map window reads the written storm back through the provider its file names
        TinFileObject file = new TinFileObject(dir.resolve("basin52.HMR52").toString());
        // Naming the provider class on the file object is what the read below relies on to get an
        // EllipticalGridHMR52 back.
        file.setTinProviderClass(StormAnalysisProvider.class);
        TINFactory.writeTINObject(StormAnalysisProvider.getInstance(), null, grid, file, null, null);
        assertTrue(TINFactory.readTINObject(TINFactory.getTinReadOptions(null, null, true, true, null), file, null, null, null) instanceof EllipticalGridHMR52);

        // a legacy TIN shown next in the map window is copied afresh, not into the storm copy the editor keeps
        TINGrid legacy = new TINGrid();
        legacy.setTinPoints(new ArrayList<>(List.of(new TINPoint(-90, 35, 1), new TINPoint(-89, 35, 2), new TINPoint(-89.5, 36, 3))), false, false);
        legacy.setTINMetaData(new TINDataFileHeaderV1V2());
        // The clone result keeps the legacy header type rather than taking the storm's metadata.
        assertTrue(legacy.clone(grid, 2000000, true, true, false, md.getStorageToLLConverter()).getTINMetaData() instanceof TINDataFileHeaderV1V2);
        // The storm grid still holds the same metadata object after the clone.
        assertSame(md, grid.getTINMetaData());
    }

    /** The dialog opened on a map whose first basin is under 10 sq mi refuses it and keeps no basin for the run. */
    @Test
    void aRefusedSmallBasinIsNotSavedIntoTheOptions() throws Exception {
        // Building the panel with a too-small first basin shows a dialog that would block the
        // test. This thread disposes every showing JDialog every 50 ms until it is interrupted.
        Thread closer = new Thread(() -> {
            while (!Thread.interrupted()) {
                for (java.awt.Window w : java.awt.Window.getWindows()) {
                    if (w instanceof javax.swing.JDialog && w.isShowing()) {
                        w.dispose();
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        closer.start();
        StormAnalysisOptions sao = new StormAnalysisOptions(new LogSourceIdentifier());
        sao.setTinFile(dir.resolve("small.HMR52").toString());
        sao.setLogFile(dir.resolve("small.log").toString());
        // The tiny basin comes first, so it is the basin the dialog opens on and refuses.
        StormAnalysisPanel panel = new StormAnalysisPanel(sao,
                List.of(options("tiny52").getShapefile(), options("basin52").getShapefile()),
                StormAnalysisController.GlobalAlbersCC, true, null);
        // The closer is only needed while the constructor runs.
        closer.interrupt();
        StormAnalysisOptions saved = panel.updateStormOptions();
        // A null result and a result with no shapefile both pass.
        assertNull(saved == null ? null : saved.getShapefile());
    }

    /** Custom D-A-D curves whose last depth is left empty are refused rather than run as no curves. */
    @Test
    void customCurvesWithAnEmptyLastDepthAreRefused() throws Exception {
        StormAnalysisOptions sao = options("basin52");
        sao.setTinFile(dir.resolve("custom.HMR52").toString());
        sao.setLogFile(dir.resolve("custom.log").toString());
        TreeMap<Long, TreeMap<Double, Double>> curves = new TreeMap<>();
        // This StormAnalysis is only used for its duration-area table.
        StormAnalysis sa = new StormAnalysis(new LogSourceIdentifier(), null, null, false, StormAnalysisController.GlobalAlbersCC, true, false);
        for (Map.Entry<Long, List<Double>> durationAreas : sa.getDurationAreaValues().entrySet()) {
            TreeMap<Double, Double> curve = new TreeMap<>();
            for (Double area : durationAreas.getValue()) {
                // The depth is 30 plus 5 per curve already built, minus 1 per area already in this
                // curve. The first duration gets 30, 29, 28 and so on, and the second starts at
                // 35, so depths fall with area and rise with duration.
                curve.put(area, 30.0 + 5 * curves.size() - curve.size());
            }
            curves.put(durationAreas.getKey(), curve);
        }
        sao.setDadCurveOption(StormAnalysisOptions.PositionOption.userOverride);
        sao.setDADCurveOverride(curves);
        StormAnalysisPanel panel = new StormAnalysisPanel(sao, List.of(sao.getShapefile()), StormAnalysisController.GlobalAlbersCC, true, null);
        List<ErrorMessage> errors = new ArrayList<>();
        // The full curves must first be accepted, so the later refusal comes only from the cleared
        // cell.
        assertTrue(panel.validateOptions(errors), errors.toString());
        // The panel's curve table is private and is reached by reflection.
        Field table = StormAnalysisPanel.class.getDeclaredField("jTableUserDADCurves");
        table.setAccessible(true);
        TableModel model = ((JTable) table.get(panel)).getModel();
        // This clears the last row's last column, the final depth of the last curve.
        model.setValueAt(null, model.getRowCount() - 1, model.getColumnCount() - 1);
        assertFalse(panel.validateOptions(new ArrayList<>()));
        assertNull(panel.updateStormOptions());
        // The refused edit leaves the options holding the very same curve map that was set.
        assertSame(curves, sao.getDADCurveOverride());
    }

    @Test
    void patternSearchRefinesTheStormPositionAndAngleOverTheBasin() throws Exception {
        StormAnalysisOptions sao = options("basin52");
        // The search steps 20 between trials down to a precision of 10. Rotation is limited to 200
        // through 260, stepped by 30 down to a precision of 15.
        sao.setRunPattDistBetweenTrials(20);
        sao.setRunPattDistReqPrecision(10);
        sao.setRunPattConstrainRotation(true);
        sao.setRunPattRotationConstraint1(200);
        sao.setRunPattRotationConstraint2(260);
        sao.setRunPattRotationBetweenTrials(30);
        sao.setRunPattRotationReqPrecision(15);
        StormAnalysisPatternTaskController search = new StormAnalysisPatternTaskController(sao, StormAnalysisController.GlobalAlbersCC, null);
        search.run();
        // The first of the final results is taken as the best storm.
        StormAnalysisPatternTaskController.SearchResults best = search.getFinalResults().get(0);
        assertTrue(best._volume > 0, best.toString());
        // the best storm sits over the basin and within the angles searched
        assertEquals(-90.0, best._centerPoint.getLon(), 0.5);
        assertEquals(35.2, best._centerPoint.getLat(), 0.5);
        // The angle bounds are widened by the 15 rotation precision on each side.
        assertTrue(best._angleAzimuth >= 200 - 15 && best._angleAzimuth <= 260 + 15, best.toString());
    }
}
