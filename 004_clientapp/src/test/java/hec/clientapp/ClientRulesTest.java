/*
 * Tests the rules and failure paths of the client application, grouped by area: login, workspaces,
 * simulations, scripts and jobs. Most tests start or reuse the client through TestServer.client or
 * TestModes.testMode, make a watershed in the shared test folder and close it before they end.
 * Watershed names carry System.nanoTime because the folder is shared and a name may be used only
 * once in it. Dialog tests build and drive their dialogs on the Swing event thread with
 * invokeAndWait and copy results out through arrays, so the assertions run afterwards on the test
 * thread.
 */
package hec.clientapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.clientapp.client.ClientApp;
import hec.clientapp.client.ClientWorkspace;
import hec.clientapp.client.HecClientFrame;
import hec.clientapp.client.RMIProgressDialog;
import hec.clientapp.model.SimulationPeriod;
import hec.clientapp.model.SimulationRun;
import hec.clientapp.model.TSDataSet;
import hec.clientapp.script.ScriptEditorDialog;
import hec.clientapp.script.ScriptSchedulerJDialog;
import hec.clientapp.server.HecRmiWorkspaceImpl;
import hec.clientapp.server.RmiWorkspaceImpl;
import hec.io.Identifier;
import hec.model.AltItem;
import hec.script.ScriptEngine;
import hec.script.ScriptIdentifier;
import hec.script.ScriptJob;
import hec.script.ScriptManager;

import java.io.BufferedWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

/** The rules and error paths of the client, its server and its tools. */
class ClientRulesTest {

    @Nested
    class Login {
        @Test
        void anotherUserIsRefused() throws Exception {
            HecClientFrame frame = TestServer.client();
            // A login under any name other than the user.name system property is refused, and the
            // current user is kept.
            assertFalse(frame.login("not-" + System.getProperty("user.name")), "only the local user may log in");
            assertEquals(System.getProperty("user.name"), ClientApp.app().getUser(), "the logged-in user stays");
        }
    }

    @Nested
    class Workspaces {
        @Test
        void aWatershedNameIsUsedOnceInAFolder() throws Exception {
            TestServer.client();
            ClientApp app = ClientApp.app();
            // The nanoTime suffix keeps the name new for the first create. The second create with
            // the same name in the same folder must then be refused with a message.
            String name = "Twice " + System.nanoTime();
            assertNotNull(app.newWorkspace(name, "", TestServer.watershedFolder(), 1, 0));
            assertTrue(app.closeWorkspace());
            assertNull(app.newWorkspace(name, "", TestServer.watershedFolder(), 1, 0));
            assertTrue(app.getLastMessage().contains("already exists"), app.getLastMessage());
        }

        @Test
        void aMissingWatershedDoesNotOpen() throws Exception {
            TestServer.client();
            // The identifier points to a file that does not exist, so no workspace is opened.
            assertNull(ClientApp.app().openWorkspace(new Identifier(TestServer.watershedFolder() + "/none/none.wksp")));
        }

        @Test
        void anOpenWatershedRunsInTheClient() throws Exception {
            TestServer.client();
            ClientWorkspace ws = ClientApp.app().newWorkspace("Local " + System.nanoTime(), "", TestServer.watershedFolder(), 1, 0);
            // The workspace object is a real HecRmiWorkspaceImpl and not a dynamic proxy, so calls
            // on it run in the client.
            assertFalse(Proxy.isProxyClass(ws.getData().getClass()), "a client-local watershed travels by value");
            assertTrue(ws.getData() instanceof HecRmiWorkspaceImpl);
            assertTrue(ClientApp.app().closeWorkspace());
        }

        @Test
        void unitSystemAndGmtOffsetAreSetOnce() throws Exception {
            HecRmiWorkspaceImpl w = new HecRmiWorkspaceImpl(0);
            w.setGmtOffset(-6);
            w.setGmtOffset(3);
            // The second offset is ignored, so -6 stays. Likewise the unit system keeps 2.
            assertEquals(-6, w.getGmtOffset());
            w.setUnitSystem(2);
            w.setUnitSystem(1);
            assertEquals(2, w.getUnitSystem());
            // A unit system of 99 is rejected with an exception.
            assertThrows(IllegalArgumentException.class, () -> new HecRmiWorkspaceImpl(0).setUnitSystem(99));
        }
    }

    @Nested
    class Simulations {
        @Test
        void aFailingAlternativeFailsTheRunAndAMissingModelToo() throws Exception {
            TestServer.client();
            // The test model is registered in a static map, so the registration lasts for the rest
            // of the JVM's tests.
            RmiWorkspaceImpl._childWorkspaceClasses.put(TestModelWorkspace.MODEL, TestModelWorkspace.class.getName());
            ClientWorkspace ws = ClientApp.app().newWorkspace("Fail " + System.nanoTime(), "", TestServer.watershedFolder(), 1, 0);
            SimulationPeriod sim = (SimulationPeriod) ws.newManager(SimulationPeriod.class.getName());
            sim.setName("S");
            sim.setStartDate("01JAN2021");
            sim.setEndDate("02JAN2021");
            // The file goes in the watershed's simulation folder, with the class's own extension.
            Identifier id = new Identifier(ws.getWorkspacePath() + "/simulation/S" + SimulationPeriod.FILE_EXT);
            id.setName("S");
            sim.setIdentifier(id);
            // The simulation is saved into the workspace before any runs are made for it.
            assertTrue(ws.saveManager(sim));
            // Naming two alternatives creates two runs, in the same order.
            sim.setAlternatives(new String[] {"A", "B"});
            SimulationRun a = (SimulationRun) sim.getSimulationRuns().get(0);
            SimulationRun b = (SimulationRun) sim.getSimulationRuns().get(1);
            // Run A uses the test model's failing alternative. Run B names a model that has no
            // registered workspace.
            a.addAltItem(new AltItem(TestModelWorkspace.MODEL, "fail", 0));
            b.addAltItem(new AltItem("nosuchmodel", "x", 0));
            sim.computeRun(a, -1);
            assertEquals("COMPUTE FAILED", a.getLastComputeStatus());
            sim.computeRun(b, -1);
            assertEquals("COMPUTE FAILED", b.getLastComputeStatus());
            // Naming only B removes run A, leaving one run.
            sim.setAlternatives(new String[] {"B"});
            assertEquals(1, sim.getSimulationRuns().size(), "a run not named any more is dropped");
            assertTrue(ClientApp.app().closeWorkspace());
        }

        @Test
        void aModalProgressDialogRunsItsCallWhileShown() throws Exception {
            // The latch is counted down on the call's thread. The Timer fires on the event thread
            // while the modal setVisible blocks inside startRun, so it can see whether the call
            // already ran.
            CountDownLatch ran = new CountDownLatch(1);
            boolean[] ranWhileShown = new boolean[1];
            SwingUtilities.invokeAndWait(() -> {
                RMIProgressDialog d = new RMIProgressDialog(null, true);
                d.setRmiCall(ran::countDown);
                Timer close = new Timer(1000, e -> {
                    ranWhileShown[0] = ran.getCount() == 0;
                    // No cancel callback was given, so closing only hides the dialog. That lets
                    // startRun return so that dispose can run.
                    d.closeButtonAction();
                });
                close.setRepeats(false);
                close.start();
                d.startRun(true);
                d.dispose();
            });
            assertTrue(ranWhileShown[0], "the call runs while the modal dialog is shown");
        }

        @Test
        void aTimeSeriesDataSetWritesItsData() {
            // The data set is written to a StringWriter, so the test needs no file.
            TSDataSet ds = new TSDataSet();
            ds.setAltName("flows");
            StringWriter text = new StringWriter();
            assertTrue(ds.writeData(new BufferedWriter(text)));
            assertTrue(text.toString().contains("AltName=flows"), text.toString());
        }
    }

    @Nested
    class Scripts {
        @Test
        void aScriptLockedByAnotherUserCannotBeTaken() throws Exception {
            java.io.File dir = Files.createTempDirectory("scripts").toFile();
            // Two script managers share one folder as different users, so each sees the other's
            // locks.
            ScriptManager mine = new ScriptManager(dir.getPath(), "me");
            ScriptManager theirs = new ScriptManager(dir.getPath(), "them");
            String file = dir + "/s.py";
            assertTrue(theirs.lockScriptFile(true, file));
            assertFalse(mine.lockScriptFile(true, file));
            assertEquals("them", mine.checkLockedBy(file));
            // Only the locking user can release the lock. After they do, nobody holds it and the
            // other user can lock the file.
            assertFalse(mine.lockScriptFile(false, file), "another user's lock is not given back for them");
            assertTrue(theirs.lockScriptFile(false, file));
            assertNull(mine.checkLockedBy(file));
            assertTrue(mine.lockScriptFile(true, file));
        }

        @Test
        void aScriptNeedsANameUnusedInItsModule() throws Exception {
            // Starts the client in the test mode whose module holds the scripts.
            TestModes.testMode();
            ClientWorkspace ws = ClientApp.app().newWorkspace("Names " + System.nanoTime(), "", TestServer.watershedFolder(), 1, 0);
            assertNotNull(ws);
            String[] problems = new String[2];
            boolean[] saved = new boolean[1];
            SwingUtilities.invokeAndWait(() -> {
                ScriptEditorDialog d = new ScriptEditorDialog(ClientApp.frame(), false);
                d.clearForm();
                d.setSelectedNode("ClientModule:" + TestModes.NAME, "Current Watershed");
                d.setEditScript(true);
                d.setScriptName("");
                // With an empty name, checkScript gives the message instead of null.
                problems[0] = d.checkScript();
                d.setScriptName("one");
                d.setScriptText("pass\n");
                saved[0] = d.saveScript();
                d.setSelectedNode("ClientModule:" + TestModes.NAME, "Current Watershed");
                d.setEditScript(true);
                // "ONE" differs from the saved "one" only in case, and it is still reported as
                // already existing.
                d.setScriptName("ONE");
                problems[1] = d.checkScript();
                d.close();
                d.dispose();
            });
            assertEquals("Please enter a name for the script", problems[0]);
            assertTrue(saved[0]);
            assertTrue(problems[1].contains("already exists"), problems[1]);
            assertTrue(ClientApp.app().closeWorkspace());
        }

        @Test
        void aBrokenScriptReportsItsError() {
            // After a failed execute, getLastError holds the error. A successful execute sets it
            // back to null.
            ScriptEngine e = ScriptEngine.engine();
            assertFalse(e.execute("def broken(:\n", "b", "broken"));
            assertNotNull(e.getLastError());
            assertFalse(e.execute("raise ValueError('no good')\n", "b", "raises"));
            assertTrue(e.getLastError().contains("no good"), e.getLastError());
            assertTrue(e.execute("print(1)\n", "ok", "ok"));
            assertNull(e.getLastError());
        }
    }

    @Nested
    class Jobs {
        @Test
        void aJobNeedsANameAScriptAndAStart() throws Exception {
            TestModes.testMode();
            ClientWorkspace ws = ClientApp.app().newWorkspace("Jobs " + System.nanoTime(), "", TestServer.watershedFolder(), 1, 0);
            // The script is saved before the dialog opens so that the scheduler has a script to
            // select.
            ScriptIdentifier sid = new ScriptIdentifier("s", "s", "", ws.getWorkspacePath() + "/scripts/s.py",
                    "Current Watershed/w/Modules/" + TestModes.NAME, null, true, false);
            assertTrue(ws.getScriptManager().saveScript(sid, "pass\n"));
            String[] problems = new String[3];
            SwingUtilities.invokeAndWait(() -> {
                ScriptSchedulerJDialog d = new ScriptSchedulerJDialog(ClientApp.frame(), false);
                d.fillForm();
                // An empty form reports the missing job name first.
                problems[0] = d.checkForm();
                d.setJobName("later");
                d.setSelectedScript(sid);
                // The start is one hour (3,600,000 ms) ahead, so the job is scheduled but does not
                // run during the test.
                d.setStartDate(new Date(System.currentTimeMillis() + 3600000L));
                // Stays null only when the form passes its check and scheduling succeeds.
                // Otherwise the dialog's status is kept to show in the failure.
                problems[1] = d.checkForm() == null && d.schedule() ? null : d.getStatus();
                d.setJobName("later");
                // The name just scheduled can no longer be used.
                problems[2] = d.checkForm();
                // The job is deleted so that the shared scheduler does not keep it after this
                // test.
                ClientApp.app().getScheduler().deleteJob("later");
                d.dispose();
            });
            assertEquals("Please enter a job name", problems[0]);
            assertNull(problems[1]);
            assertEquals("A job named later is already scheduled", problems[2]);
            assertTrue(ClientApp.app().closeWorkspace());
        }

        @Test
        void intervalsGiveThePeriod() {
            ScriptJob j = new ScriptJob();
            // A new job with no interval does not repeat.
            assertFalse(j.isRecurring());
            j.setIntervalString(ScriptJob.DAILY);
            // Daily is 24 × 60 × 60 × 1000 = 86,400,000 ms.
            assertEquals(86400000L, j.getPeriod());
            j.setIntervalString("15");
            // A number is read as minutes, so "15" gives 900,000 ms. Text that is not a number
            // gives a period of 0.
            assertEquals(15 * 60000L, j.getPeriod());
            j.setIntervalString("soon");
            assertEquals(0L, j.getPeriod());
        }
    }
}
