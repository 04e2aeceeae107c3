/*
 * Builds a watershed whose one reach runs straight from (0,0) to (10000,0), writes a point
 * shapefile of three named gages beside it, and has ImportCCPSDialog turn those points into
 * computation points. All setup-mode and dialog calls run on the event thread through
 * invokeAndWait, and the results come back through the shared made array. A TestSupport.answer
 * thread closes the message dialog that the import shows. The test then checks the names, the
 * station and the snapping, and finally that refilling the dialog's model marks an existing point
 * as not to be imported.
 */
package hec.watershed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.clientapp.client.AiShapeFileSelector;
import hec.clientapp.client.ClientApp;
import hec.clientapp.client.ClientWorkspace;
import hec.clientapp.model.StreamAlignment;
import hec.map.MapPanel;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.aishape.AiShapeGlyph;
import hec.map.aishape.AiShapeMap;
import hec.map.aishape.stream.StreamAlignmentToShapefile;
import hec.map.importer.ShapeSource;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.model.DataList;
import hec.model.StreamPolyLine;
import hec.watershed.client.WatershedConfigMode;
import hec.watershed.importer.ccp.ImportCCPSDialog;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.ComputationPointContainer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Computation points are imported from a point shapefile onto the stream; importing them again adds none. */
class CcpImportTest {

    @Test
    void importComputationPointsFromShapefile() throws Exception {
        ClientWorkspace ws = TestSupport.newWatershed("Import");
        assertNotNull(ws);
        WatershedConfigMode mode = TestSupport.mode();
        MapPanel map = ClientApp.frame().getMapPanel();
        // The reach is created and saved through the stream manager before the setup mode is reset
        // and its maps updated on the event thread below.
        StreamAlignment align = (StreamAlignment) ws.openManager("stream.align");
        StreamPolyLine line = new StreamPolyLine();
        line.pts.add(new WorldPt(0, 0));
        line.pts.add(new WorldPt(10000, 0));
        assertNotNull(align.createReach(line, 1.0));
        assertTrue(ws.saveManager(align));

        // a point shapefile of three gages near the stream
        File shp = new File(ws.getWorkspacePath(), "maps/gages.shp");
        // Each inner list is one point shape, and the names below pair with the shapes in order:
        // Gage A is 40 north of station 2500, Gage B is 60 south of station 5000, and Gage C lies
        // on the stream at 7500.
        List<List<WorldPt>> pts = new ArrayList<>();
        pts.add(Collections.singletonList(new WorldPt(2500, 40)));
        pts.add(Collections.singletonList(new WorldPt(5000, -60)));
        pts.add(Collections.singletonList(new WorldPt(7500, 0)));
        StreamAlignmentToShapefile.writeShapefile(shp.getPath(), StreamAlignmentToShapefile.POINT, pts,
                Arrays.asList("Gage A", "Gage B", "Gage C"));
        // Loading the written file back confirms that three shapes reached disk before the dialog
        // reads them.
        AiShapeMap shapes = new AiShapeMap(shp.getPath());
        shapes.load();
        assertEquals(3, shapes.getShapes().size());

        // Lambdas cannot assign locals, so results leave the event thread through this array: slot
        // 0 holds the dialog and slot 1 the stream glyph, and slot 2 is reused, first for the row
        // count and then for the import flag.
        Object[] made = new Object[3];
        SwingUtilities.invokeAndWait(() -> {
            mode.resetWorkspace();
            mode.editConfiguration(true);
            mode.updateManagerMaps();
            // The extents span easting -1000 to 11000 and northing -6000 to 6000, so the whole
            // reach and all three gages are in view.
            map.setExtents(new WorldRect(-1000, 6000, 11000, -6000));
            AiShapeGlyph layer = new AiShapeGlyph(map, shapes);
            map.addGlyph(layer);
            StreamAlignmentGlyph streams = (StreamAlignmentGlyph) map.findGlyphOfClass(StreamAlignmentGlyph.class.getName());
            ComputationPointContainer cps = (ComputationPointContainer) ws.getDataListContainer().getDataList(ComputationPoint.class.getName());
            List<ShapeSource> sources = new ArrayList<>();
            sources.add(layer);
            // The shapefile layer is passed both as the only source and as the chosen one,
            // together with the stream glyph found on the map and the computation-point container
            // that imports go into.
            made[0] = new ImportCCPSDialog(ClientApp.frame(), false, sources, layer, streams, cps, new AiShapeFileSelector(new int[] {1, 8, 11}));
            made[1] = streams;
        });
        // The glyph is looked up and cast on the event thread, so this fails when no
        // StreamAlignmentGlyph was on the map.
        assertNotNull(made[1], "the stream alignment is on the map");
        ImportCCPSDialog dlg = (ImportCCPSDialog) made[0];
        SwingUtilities.invokeAndWait(() -> made[2] = dlg.getModel().getRowCount());
        assertEquals(3, made[2], "a row per point of the shapefile");

        // import; the dialog reports how many were imported
        String[] message = new String[1];
        // The predicate skips the import dialog itself, so the thread catches only the other
        // JDialog that importShapes shows. It keeps that dialog's title and hides it. If none
        // shows within 20 seconds, the thread ends and the join returns anyway.
        Thread answer = TestSupport.answer(JDialog.class, d -> !(d instanceof ImportCCPSDialog), d -> {
            message[0] = d.getTitle();
            d.setVisible(false);
        });
        SwingUtilities.invokeLater(dlg::importShapes);
        answer.join();
        // An empty task waits until the event queue has run everything posted before it, so the
        // import has finished before the list is read.
        SwingUtilities.invokeAndWait(() -> { });

        DataList list = ws.getDataListContainer().getDataList(ComputationPoint.class.getName());
        ComputationPoint b = (ComputationPoint) list.getObject("Gage B");
        assertNotNull(b, "imported " + ((hec.watershed.model.DefaultDataList) list).getNamesVector());
        assertNotNull(list.getObject("Gage A"));
        assertNotNull(list.getObject("Gage C"));
        // Gage B at (5000,-60) projects onto the reach at station 5000. Because the reach lies
        // along northing 0, snapping moves its reference point to northing 0.
        assertEquals(5000, b.getStreamStation(), 1.0);
        assertTrue(b.getSnapToStream());
        assertEquals(0, b.getReferencePt().n, 1e-6, "an imported point on the stream is snapped onto it");

        // a second import finds them all already there
        SwingUtilities.invokeAndWait(() -> {
            // fillModel rebuilds the rows from the shapefile against the container, which now
            // already holds Gage A, so its import flag comes back FALSE.
            dlg.getModel().fillModel();
            made[2] = dlg.getModel().getShapeImport("Gage A").getImportShapes();
        });
        assertEquals(Boolean.FALSE, made[2], "a point that exists is not imported again");
        // The configuration is saved before the workspace closes, so closing asks nothing and the
        // next test starts clean.
        SwingUtilities.invokeAndWait(() -> {
            dlg.dispose();
            mode.saveConfiguration();
            ClientApp.app().closeWorkspace();
        });
    }
}
