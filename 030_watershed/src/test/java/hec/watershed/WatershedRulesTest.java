/*
 * Runs the watershed setup mode against one workspace, built once for all tests, that holds a main
 * reach and a tributary, and drives its tools, dialogs and data lists. Swing work runs on the
 * event thread through invokeAndWait. Dialogs are answered by helper threads set up before the
 * action that opens them and joined afterwards. Because the workspace is shared, objects one test
 * adds stay there for the others.
 */
package hec.watershed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;

import hec.clientapp.client.ClientApp;
import hec.clientapp.client.ClientWorkspace;
import hec.clientapp.model.StreamAlignment;
import hec.event.AbstractDataEvent;
import hec.gui.NameDialog;
import hec.io.DataStorage;
import hec.io.Identifier;
import hec.map.LocalPt;
import hec.map.MapPanel;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.WorldRegion;
import hec.map.aishape.AiShapeMap;
import hec.map.aishape.AiShapePolygon;
import hec.model.DataList;
import hec.model.Node;
import hec.model.StreamPolyLine;
import hec.watershed.client.CompPtLayerEditor;
import hec.watershed.client.PlaceCompPtDialog;
import hec.watershed.client.StationEditorDialog;
import hec.watershed.client.StudyComputationPointMouseAdapter;
import hec.watershed.client.StudySystemGlyph;
import hec.watershed.client.WatershedConfigMode;
import hec.watershed.map.impactArea.ImpactAreaToShapefile;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.ComputationPointLayer;
import hec.watershed.model.Condition;
import hec.watershed.model.ConditionDataList;
import hec.watershed.model.ImpactArea;
import hec.watershed.model.OtherProject;
import hec.watershed.model.Reservoir;
import hec.watershed.model.Station;
import hec.watershed.server.WatershedRmiDataListImpl;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import mil.peldaren.usace.hec.rmi.csinterface.RmiDataCallback;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/** The rules of the watershed setup mode and its study data. */
class WatershedRulesTest {
    /**
     * Shared by every nested test and set once in watershed().
     */
    static ClientWorkspace ws;
    static WatershedConfigMode mode;
    static MapPanel map;
    static StudySystemGlyph glyph;

    @BeforeAll
    static void watershed() throws Exception {
        ws = TestSupport.newWatershed("Rules");
        mode = TestSupport.mode();
        map = ClientApp.frame().getMapPanel();
        StreamAlignment align = (StreamAlignment) ws.openManager("stream.align");
        StreamPolyLine line = new StreamPolyLine();
        line.pts.add(new WorldPt(0, 0));
        line.pts.add(new WorldPt(10000, 0));
        // Main reach along the x axis from 0 to 10000.
        align.createReach(line, 1.0);
        // a tributary joining it at (2000, 0)
        line = new StreamPolyLine();
        line.pts.add(new WorldPt(2000, 0));
        line.pts.add(new WorldPt(2000, 3000));
        align.createReach(line, 1.0);
        // The alignment is saved before the mode is reset and its maps are updated.
        ws.saveManager(align);
        SwingUtilities.invokeAndWait(() -> {
            mode.resetWorkspace();
            mode.updateManagerMaps();
            // Covers both reaches with a margin: easting -1000 to 11000, northing 6000 down to
            // -6000.
            map.setExtents(new WorldRect(-1000, 6000, 11000, -6000));
            // The glyph is looked up only after the manager maps are updated.
            glyph = (StudySystemGlyph) map.findGlyphOfClass(StudySystemGlyph.class.getName());
        });
    }

    static LocalPt local(double e, double n) {
        // Converts with the map's current scale, so it depends on the extents set in watershed().
        return map.scale().wp2lp(new WorldPt(e, n));
    }

    /**
     * One instance serves all Editing tests.
     */
    @Nested
    @TestInstance(TestInstance.Lifecycle.PER_CLASS)
    class Editing {
        @Test
        void theComputationPointToolTakesTheWriteLockAndAddsAPoint() throws Exception {
            DataList cps = ws.getDataListContainer().getDataList(ComputationPoint.class.getName());
            int before = cps.getObjects().length;
            // The answering thread is set up before the action that opens the dialog and joined
            // after it, so the assertions see the finished add.
            Thread t = TestSupport.answer(NameDialog.class, d -> {
                d.setName("Tool Point");
                d.ok();
            });
            SwingUtilities.invokeAndWait(() -> {
                mode.editConfiguration(false);
                StudyComputationPointMouseAdapter tool = new StudyComputationPointMouseAdapter(map);
                LocalPt p = local(3000, 0);
                // A single left click at easting 3000 on the main reach.
                tool.mouseClicked(new MouseEvent(map.viewport(), MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                        p.x, p.y, 1, false, MouseEvent.BUTTON1));
            });
            t.join();
            // The lock is checked after the click to show that the tool itself asked for it.
            assertTrue(mode.hasWriteLock(glyph), "asking for the lock starts editing");
            assertEquals(before + 1, cps.getObjects().length);
            assertNotNull(cps.getObject("Tool Point"));
        }

        @Test
        void aComputationPointAtAJunctionTakesTheNameEntered() throws Exception {
            Thread t = TestSupport.answer(PlaceCompPtDialog.class, d -> {
                d.setName("Junction Point");
                d.ok();
            });
            SwingUtilities.invokeAndWait(() -> {
                mode.editConfiguration(true);
                // Easting 2000 on the main reach is where the tributary joins.
                glyph.createCompPt(local(2000, 0));
            });
            t.join();
            assertNotNull(ws.getDataListContainer().getDataList(ComputationPoint.class.getName()).getObject("Junction Point"), "the name entered is used");
        }

        @Test
        void aProjectNameIsUsedOnceAndASecondReservoirCannotSitOnTheFirst() throws Exception {
            SwingUtilities.invokeAndWait(() -> mode.editConfiguration(true));
            Thread t = TestSupport.answer(NameDialog.class, d -> {
                d.setName("Dam");
                d.ok();
            });
            // Results leave the event-thread lambdas through this array, since captured locals
            // must be effectively final.
            Object[] r = new Object[4];
            SwingUtilities.invokeAndWait(() -> {
                Vector<Node> nodes = new Vector<>();
                nodes.add(glyph.createReservoirNode(local(4000, 0), null, nodes));
                Vector<LocalPt> pts = new Vector<>();
                pts.add(local(4000, 0));
                r[0] = glyph.createReservoir(pts, nodes);
            });
            t.join();
            assertNotNull(r[0]);
            // the same name again is refused; the dialog is then cancelled
            t = TestSupport.answer(NameDialog.class, d -> {
                // DAM differs from Dam only in case, and ok is still refused with checkName's
                // message, so the name check ignores case.
                d.setName("DAM");
                r[1] = d.ok();
                r[2] = d.checkName("DAM");
                // Hiding the dialog cancels it.
                d.setVisible(false);
            });
            SwingUtilities.invokeAndWait(() -> {
                Vector<Node> nodes = new Vector<>();
                nodes.add(glyph.createReservoirNode(local(8000, 0), null, nodes));
                Vector<LocalPt> pts = new Vector<>();
                pts.add(local(8000, 0));
                r[3] = glyph.createReservoir(pts, nodes);
            });
            t.join();
            assertEquals(Boolean.FALSE, r[1]);
            assertEquals("The name DAM is already used", r[2]);
            assertNull(r[3], "cancelled: no reservoir");
            // no reservoir node where one stands
            SwingUtilities.invokeAndWait(() -> r[0] = glyph.createReservoirNode(local(4000, 0), null, new Vector<>()));
            assertNull(r[0]);
        }

        @Test
        void aNodeAddedToAReservoirGetsItsOwnPointAndTheOthersKeepTheirs() throws Exception {
            Object[] r = new Object[3];
            SwingUtilities.invokeAndWait(() -> {
                // The study API is used directly here, without the glyph or a dialog.
                hec.watershed.model.Study study = (hec.watershed.model.Study) ((hec.watershed.model.StudyDataList) ws
                        .getDataListContainer().getDataList(hec.watershed.model.Study.class.getName())).getOpenStudy();
                Vector<Node> nodes = new Vector<>();
                nodes.add(study.createNode(new WorldPt(9000, 0)));
                Vector<Integer> dirs = new Vector<>();
                dirs.add(Reservoir.OUTFLOW);
                Reservoir res = study.createReservoir(null, nodes, dirs, 0, "Upper Lake", "");
                // Read back from the data list so that the rest works on the instance the list
                // holds.
                res = (Reservoir) res.getDataList().getObject(res.getId());
                res.updateComputationPoint();
                r[0] = res.getComputationPointAt(0);
                Node in = study.createNode(new WorldPt(7500, 0));
                res.addNode(in, Reservoir.INFLOW);
                // Only the added node is updated, which must bind it without replacing the
                // outflow's point.
                res.updateComputationPoint(in);
                r[1] = res.getComputationPointAt(0);
                r[2] = res.getComputationPointAt(1);
            });
            assertNotNull(r[0]);
            assertNotNull(r[1], "the outflow keeps its point");
            // The same id shows that the outflow's point was kept, not rebuilt.
            assertEquals(((ComputationPoint) r[0]).getId(), ((ComputationPoint) r[1]).getId());
            assertNotNull(r[2], "the new inflow node is bound");
            // The inflow's point sits where its node was placed.
            assertEquals(7500, ((ComputationPoint) r[2]).getReferencePt().e, 1e-6);
        }
    }

    @Nested
    class Stations {
        @Test
        void aStationSnappedAndUnsnappedBeforeOkKeepsItsPlace() throws Exception {
            Station station = new Station();
            station.setName("Gage");
            // 500 north of the main reach.
            station.setGeometry(new GeometryFactory().createPoint(new Coordinate(3000, 500)));
            SwingUtilities.invokeAndWait(() -> {
                StationEditorDialog dialog = new StationEditorDialog(null, Dialog.ModalityType.MODELESS);
                // Any point snaps to station 3000 on Reach at (3000, 0).
                dialog.setStreamCoordinateProvider(pt -> new Object[] { 3000.0, "Reach", new WorldPt(3000, 0) });
                dialog.fillPanel(new Vector<>(Set.of(station)), station, 0);
                AbstractButton snap = button(dialog, "Snap to Stream Element");
                // Two clicks snap and then unsnap before OK, which must restore the original
                // place.
                snap.doClick();
                snap.doClick();
                button(dialog, "OK").doClick();
                dialog.dispose();
            });
            assertEquals(500, station.getGeometry().getCoordinate().y, 1e-6, "the station is not moved onto the stream");
        }
    }

    static AbstractButton button(Container c, String text) {
        // Depth-first search of the component tree for a button with exactly this text; null when
        // none is found.
        for (Component child : c.getComponents()) {
            AbstractButton b = child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()) ? (AbstractButton) child
                    : child instanceof Container ? button((Container) child, text) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    @Nested
    class Conditions {
        @Test
        void aConditionHoldsOnlyWhatIsAddedToIt() throws Exception {
            ConditionDataList cdl = (ConditionDataList) ws.getDataListContainer().getDataList(Condition.class.getName());
            Condition study = cdl.getStudyCondition();
            assertNotNull(study);
            assertTrue(study.isStudyCondition());
            OtherProject p = ((hec.watershed.model.StudyDataList) ws.getDataListContainer()
                    .getDataList(hec.watershed.model.Study.class.getName())).getOpenStudy().addOtherProject(new WorldPt(6000, 0), "Weir", "");
            assertNotNull(p);
            Condition future = cdl.addCondition("Future", "with the weir");
            assertNotNull(future);
            // The study condition holds each project, while a new condition holds none until one
            // is added to it.
            assertTrue(study.hasProject(p), "the study condition holds every project");
            assertFalse(future.hasProject(p));
            future.addProject(p);
            assertTrue(future.hasProject(p));
            // Exactly one other project is listed: the one just added.
            assertEquals(1, future.getProjects(OtherProject.class.getName()).size());
            // Deleting a project through the condition list also removes it from the other
            // conditions.
            cdl.deleteProject(p);
            assertFalse(future.hasProject(p));
        }
    }

    @Nested
    class Layers {
        @Test
        void theDefaultLayerStaysAndLayerNamesAreUnique() throws Exception {
            Object[] r = new Object[4];
            SwingUtilities.invokeAndWait(() -> {
                CompPtLayerEditor ed = new CompPtLayerEditor(ClientApp.frame(), false);
                ed.fillForm(ws.getDataListContainer().getDataList(ComputationPointLayer.class.getName()));
                r[0] = ed.addLayer("Gages");
                r[1] = ed.addLayer("Gages");
                // The default layer cannot be removed, and a name already present cannot be added
                // again.
                r[2] = ed.removeLayer(ComputationPointLayer.DEFAULT_LAYER_NAME);
                r[3] = ed.removeLayer("Gages");
                ed.dispose();
            });
            assertEquals(Boolean.TRUE, r[0]);
            assertEquals(Boolean.FALSE, r[1], "a name already used");
            assertEquals(Boolean.FALSE, r[2], "the default layer stays");
            assertEquals(Boolean.TRUE, r[3]);
        }
    }

    @Nested
    class Storage {
        @Test
        void storedObjectsAreCopiesWithUniqueIdsAndReloadDropsUnsavedChanges() throws Exception {
            // Each storage test gets its own temporary directory.
            File f = Files.createTempDirectory("store").resolve("ImpactArea.dat").toFile();
            DataStorage ds = new DataStorage(f.getPath());
            ImpactArea a = new ImpactArea();
            a.setName("A");
            ImpactArea b = new ImpactArea();
            b.setName("B");
            long ia = ds.addNewObject(a);
            long ib = ds.addNewObject(b);
            assertTrue(ia > 0 && ib > 0 && ia != ib);
            a.setName("changed");
            // The store keeps its own copy, so changing the object after adding it does not reach
            // the store until storeObject.
            assertEquals("A", ((ImpactArea) ds.loadObject(ia, null)).getName(), "the store keeps its own copy");
            // save marks the state that reload returns to, so the storeObject that follows is
            // dropped by the reload.
            assertTrue(ds.save());
            ds.storeObject(a);
            assertEquals("changed", ((ImpactArea) ds.loadObject(ia, null)).getName());
            assertTrue(ds.reload());
            assertEquals("A", ((ImpactArea) ds.loadObject(ia, null)).getName(), "reload drops what was not saved");
            // After removal the id loads as null.
            assertTrue(ds.removeObject(ib, null));
            assertNull(ds.loadObject(ib, null));
        }

        @Test
        void removingAnObjectOfAnotherClassAsksTheStorageForThatClass() throws Exception {
            String[] asked = new String[1];
            // Records the class name the list passes on when removing.
            DataStorage storage = new DataStorage(Files.createTempDirectory("store").resolve("ImpactArea.dat").toString()) {
                @Override
                public synchronized boolean removeObject(long id, String objClass) {
                    asked[0] = objClass;
                    return super.removeObject(id, objClass);
                }
            };
            // An anonymous subclass hands the list the test's storage instead of its own.
            WatershedRmiDataListImpl list = new WatershedRmiDataListImpl(ws.getData().getDataList(), ImpactArea.class.getName()) {
                @Override
                protected synchronized DataStorage getDataStorage() {
                    return storage;
                }
            };
            // The list serves ImpactArea, yet the removal names Condition, and that class name
            // must be what reaches the storage.
            list.removeObject(1, Condition.class.getName(), "test");
            assertEquals(Condition.class.getName(), asked[0]);
        }

        @Test
        void aStoredNameExistsWhateverItsCase() throws Exception {
            DataStorage storage = new DataStorage(Files.createTempDirectory("store").resolve("ImpactArea.dat").toString());
            WatershedRmiDataListImpl list = new WatershedRmiDataListImpl(ws.getData().getDataList(), ImpactArea.class.getName()) {
                @Override
                protected synchronized DataStorage getDataStorage() {
                    return storage;
                }
            };
            ImpactArea a = new ImpactArea();
            a.setName("Farm");
            assertTrue(list.addNewObject(a, "test") > 0);
            // A stored Farm is found as farm, so names compare without regard to case.
            assertTrue(list.doesExist("farm"));
            assertFalse(list.doesExist("Town"));
        }

        @Test
        void aChangeSeenOnlyByAHandleListenerLeavesTheEventsRunningForCallbacksAddedLater() throws Exception {
            WatershedRmiDataListImpl list = new WatershedRmiDataListImpl(ws.getData().getDataList(), ImpactArea.class.getName());
            // Threads are captured before addListener so that the event thread it starts can be
            // singled out.
            Set<Thread> before = Thread.getAllStackTraces().keySet();
            // A plain serializable handle, not a callback.
            list.addListener((Serializable) "handle");
            Thread events = Thread.getAllStackTraces().keySet().stream()
                    .filter(t -> !before.contains(t) && t.getName().startsWith("RmiDataList.EventNotifyThread")).findFirst().get();
            ImpactArea a = new ImpactArea();
            a.setName("Heard");
            assertTrue(list.addNewObject(a, "test") > 0);
            // Waits at most one second for the event thread to end after a change seen only by the
            // handle.
            events.join(1000);
            BlockingQueue<AbstractDataEvent> heard = new LinkedBlockingQueue<>();
            // The callback puts each event it receives into the queue.
            RmiDataCallback callback = heard::add;
            list.addListener(callback);
            assertTrue(list.saveObject(a, "test"));
            // Waits up to ten seconds for the saved change to reach the callback added after the
            // wait.
            assertNotNull(heard.poll(10, TimeUnit.SECONDS), "the change reaches the callback");
        }

        @Test
        void impactAreasGoToAPolygonShapefile() throws Exception {
            // Three points form a triangle, the smallest region that counts as a polygon.
            WorldRegion r = new WorldRegion();
            r.pts.add(new WorldPt(100, 100));
            r.pts.add(new WorldPt(900, 100));
            r.pts.add(new WorldPt(900, 700));
            Object[] made = new Object[1];
            SwingUtilities.invokeAndWait(() -> made[0] = glyph.createArea("Farm", "", r));
            assertNotNull(made[0]);
            // The shapefile goes under the workspace's export folder.
            File shp = new File(ws.getWorkspacePath(), "export/areas.shp");
            assertTrue(ImpactAreaToShapefile.exportToShapefile(null,
                    ws.getDataListContainer().getDataList(ImpactArea.class.getName()), null, new Identifier(shp.getPath())));
            AiShapeMap back = new AiShapeMap(shp.getPath());
            back.load();
            assertTrue(back.getShapes().get(0) instanceof AiShapePolygon);
            // dBASE text fields are padded with spaces, hence the trim before the name is
            // compared.
            assertEquals("Farm", back.getShapes().get(0).getAttribute().getField(0).toString().trim());
        }
    }
}
