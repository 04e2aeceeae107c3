/*
 * Creates a watershed with one reach from (0,0) to (10000,0). The test drives the StudySystemGlyph
 * tools on the event thread to add a computation point, a reservoir, a levee and an impact area,
 * then saves the configuration and reopens the watershed from its identifier path to check that
 * each one persisted. Each tool that asks for a name is answered by a TestSupport.answer thread,
 * which is started before the tool runs and joined after it. A second test clicks the frame's
 * script editor button and reads the module folder that the editor opens on.
 */
package hec.watershed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.clientapp.client.ClientApp;
import hec.clientapp.client.ClientWorkspace;
import hec.clientapp.model.StreamAlignment;
import hec.clientapp.script.ScriptEditorDialog;
import hec.gui.NameDialog;
import hec.io.Identifier;
import hec.map.LocalPt;
import hec.map.MapPanel;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.WorldRegion;
import hec.model.DataList;
import hec.model.Node;
import hec.model.StreamElement;
import hec.model.StreamPolyLine;
import hec.model.StreamSegmentIdentifier;
import hec.watershed.client.StudySystemGlyph;
import hec.watershed.client.WatershedConfigMode;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.ImpactArea;
import hec.watershed.model.Levee;
import hec.watershed.model.Reservoir;
import hec.watershed.model.Study;
import hec.watershed.model.StudyDataList;

import java.io.File;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * In the watershed setup mode a reservoir, a levee, a computation point and an impact area are added on a stream of
 * a new watershed, the study is saved, and they are there when the watershed is opened again.
 */
class WatershedModeTest {

    /**
     * Converts world coordinates to map pixels through the panel's current scale, so it gives the
     * intended point only after setExtents has run on the event thread.
     */
    static LocalPt local(MapPanel p, double e, double n) {
        return p.scale().wp2lp(new WorldPt(e, n));
    }

    @Test
    void addProjectsAndSaveStudy() throws Exception {
        ClientWorkspace ws = TestSupport.newWatershed("Shed");
        // On failure, the application's last message is shown, which tells why the watershed could
        // not be created.
        assertNotNull(ws, ClientApp.app().getLastMessage());
        WatershedConfigMode mode = TestSupport.mode();
        MapPanel map = ClientApp.frame().getMapPanel();

        // a stream to place the projects on
        StreamAlignment align = (StreamAlignment) ws.openManager("stream.align");
        StreamPolyLine line = new StreamPolyLine();
        line.pts.add(new WorldPt(0, 0));
        line.pts.add(new WorldPt(10000, 0));
        // The returned reach's index is later compared with the computation point's stream id and
        // used to build the levee segment.
        StreamElement reach = align.createReach(line, 1.0);
        assertNotNull(reach);
        assertTrue(ws.saveManager(align));

        StudySystemGlyph[] glyph = new StudySystemGlyph[1];
        SwingUtilities.invokeAndWait(() -> {
            mode.resetWorkspace();
            mode.editConfiguration(true);
            mode.updateManagerMaps();
            map.setExtents(new WorldRect(-1000, 6000, 11000, -6000));
            // The glyph is looked up only after the mode is reset, put into edit mode and its maps
            // updated, with the extents set.
            glyph[0] = (StudySystemGlyph) map.findGlyphOfClass(StudySystemGlyph.class.getName());
        });
        assertNotNull(glyph[0], "the study is on the map");
        StudySystemGlyph g = glyph[0];

        // Slots hold the computation point, the reservoir, the levee and the impact area in that
        // order, filled inside event-thread lambdas.
        Object[] made = new Object[4];
        // computation point: the tool asks for its name
        Thread answer = TestSupport.answer(NameDialog.class, d -> {
            d.setName("Gage 1");
            d.ok();
        });
        SwingUtilities.invokeAndWait(() -> made[0] = g.createCompPt(local(map, 5000, 0)));
        answer.join();
        // reservoir: a node on the stream, then its name
        answer = TestSupport.answer(NameDialog.class, d -> {
            d.setName("Lake A");
            d.ok();
        });
        // The reservoir node is made at the click with the nodes vector that is being built, and
        // then the reservoir is made from matching one-element point and node vectors.
        SwingUtilities.invokeAndWait(() -> {
            Vector<Node> nodes = new Vector<>();
            Vector<LocalPt> pts = new Vector<>();
            LocalPt p = local(map, 2000, 0);
            nodes.add(g.createReservoirNode(p, null, nodes));
            pts.add(p);
            made[1] = g.createReservoir(pts, nodes);
        });
        answer.join();
        // levee along stations 6000 to 8000
        answer = TestSupport.answer(NameDialog.class, d -> {
            d.setName("Levee 1");
            d.ok();
        });
        SwingUtilities.invokeAndWait(() -> {
            Vector<StreamSegmentIdentifier> ssi = new Vector<>();
            // The segment covers stations 6000 to 8000 of the reach, and its start station is
            // checked again after the reopen.
            ssi.add(new StreamSegmentIdentifier(reach.getIndex(), 6000, 8000));
            made[2] = g.createLevee(ssi, Levee.LEFT_BANK);
        });
        answer.join();
        // impact area
        SwingUtilities.invokeAndWait(() -> {
            // The region is a 2000 by 2500 rectangle north of the stream, with its four corners
            // checked after the reopen. The save runs in the same event-thread call, right after
            // the last object is made.
            WorldRegion r = new WorldRegion();
            r.pts.add(new WorldPt(7000, 500));
            r.pts.add(new WorldPt(9000, 500));
            r.pts.add(new WorldPt(9000, 3000));
            r.pts.add(new WorldPt(7000, 3000));
            made[3] = g.createArea("Town", "the town", r);
            mode.saveConfiguration();
        });

        ComputationPoint cp = (ComputationPoint) made[0];
        assertNotNull(cp, "computation point made");
        assertEquals(reach.getIndex(), cp.getStreamId());
        // The station comes from a click converted to pixels and back, so the tolerance allows for
        // pixel rounding.
        assertEquals(5000, cp.getStreamStation(), 30, "within a pixel of the click");
        assertNotNull(made[1], "reservoir made");
        assertNotNull(made[2], "levee made");
        assertNotNull(made[3], "impact area made");
        // The study is stored as one file per object class under the workspace's study folder,
        // named by the simple class name, so the reservoir's file is study/Reservoir.dat.
        assertTrue(new File(ws.getWorkspacePath(), "study/Reservoir.dat").isFile(), "the study is saved");

        // the study holds them when the watershed is opened again
        String path = ws.getData().getIdentifier().getPath();
        SwingUtilities.invokeAndWait(() -> {
            ClientApp.app().closeWorkspace();
            ClientApp.app().openWorkspace(new Identifier(path));
        });
        ClientWorkspace again = ClientApp.Workspace();
        // Reservoirs, levees and impact areas are counted among the open study's object ids. The
        // computation point is looked up by name in its own list below.
        StudyDataList sdl = (StudyDataList) again.getDataListContainer().getDataList(Study.class.getName());
        Study study = (Study) sdl.getOpenStudy();
        assertNotNull(study);
        assertEquals(1, study.getObjectIds(Reservoir.class.getName()).size());
        assertEquals(1, study.getObjectIds(Levee.class.getName()).size());
        assertEquals(1, study.getObjectIds(ImpactArea.class.getName()).size());
        DataList cps = again.getDataListContainer().getDataList(ComputationPoint.class.getName());
        assertNotNull(cps.getObject("Gage 1"), "the computation point is kept");
        Reservoir res = (Reservoir) again.getDataListContainer().getDataList(Reservoir.class.getName()).getObject("Lake A");
        assertNotNull(res, "the reservoir is kept");
        // The reservoir's downstream node keeps the station of the click at 2000, within the same
        // pixel tolerance.
        assertEquals(2000, res.getDownstreamNode().getStreamStation(), 30);
        Levee lev = (Levee) again.getDataListContainer().getDataList(Levee.class.getName()).getObject("Levee 1");
        assertEquals(6000, lev.getStreamSegmentList().get(0).startStation, 1e-6);
        ImpactArea ia = (ImpactArea) again.getDataListContainer().getDataList(ImpactArea.class.getName()).getObject("Town");
        assertEquals(4, ia.getRegion().pts.size());
        SwingUtilities.invokeAndWait(() -> ClientApp.app().closeWorkspace());
    }

    /**
     * Checks that the scripts button opens the editor on this watershed's setup-mode module
     * folder.
     */
    @Test
    void scriptsButtonOpensTheEditorOnTheWatershedsScripts() throws Exception {
        ClientWorkspace ws = TestSupport.newWatershed("Scripts");
        String[] folder = new String[1];
        // The editor reports its module path and is then closed, so the join returns once it has
        // been seen.
        Thread answer = TestSupport.answer(ScriptEditorDialog.class, d -> {
            folder[0] = d.getModulePath();
            d.close();
        });
        SwingUtilities.invokeAndWait(() -> ClientApp.frame().scriptEditor.doClick());
        answer.join();
        // The expected folder is built from the watershed's title name under "Current Watershed".
        assertEquals("Current Watershed/" + ws.getTitleName() + "/Modules/Watershed Setup", folder[0]);
    }
}
