/*
 * Saves a small script into a new workspace and schedules it as a job through
 * ScriptSchedulerJDialog on the Swing thread. It then polls the client's scheduler until the job
 * reports Completed and checks that the script wrote its marker file. Finally it reads the
 * scheduler's entries file under TestServer.home() and builds a second RMISchedulerImpl, which
 * must find the same job by name.
 */
package hec.clientapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.clientapp.client.ClientApp;
import hec.clientapp.client.ClientWorkspace;
import hec.clientapp.script.ScriptSchedulerJDialog;
import hec.clientapp.server.RMISchedulerImpl;
import hec.model.JobTask;
import hec.script.ScriptIdentifier;
import hec.script.ServerScriptJobTask;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** A script job is scheduled from the client, stored by the server's scheduler and run there. */
class SchedulerTest {

    @Test
    void schedulerStoresAndRunsJob() throws Exception {
        TestModes.testMode();
        ClientApp app = ClientApp.app();
        // The nanoTime suffix gives each run its own watershed name, so workspaces left by earlier
        // runs cannot collide with this one.
        ClientWorkspace ws = app.newWorkspace("Job Watershed " + System.nanoTime(), "", TestServer.watershedFolder(), 1, 0);
        assertNotNull(ws, app.getLastMessage());
        File marker = new File(ws.getWorkspacePath(), "job-ran.txt");
        String path = ws.getScriptManager().getPathFromTreePath("Current Watershed/w/Modules/" + TestModes.NAME) + "job.py";
        ScriptIdentifier sid = new ScriptIdentifier("job", "Job", "", path,
                "Current Watershed/w/Modules/" + TestModes.NAME, null, true, false);
        // The script writes "ran " followed by scriptName, and the check below expects "ran job",
        // so scriptName must be bound to the identifier name "job".
        String script = "f = open(r'" + marker.getAbsolutePath() + "', 'w')\nf.write('ran %s' % scriptName)\nf.close()\n";
        assertTrue(ws.getScriptManager().saveScript(sid, script));

        String jobName = "nightly " + System.nanoTime();
        // A one-element array lets the lambda hand its result back, since it cannot assign a local
        // variable.
        boolean[] ok = new boolean[1];
        // invokeAndWait builds and drives the dialog on the Swing event thread and blocks the test
        // until schedule() has returned.
        SwingUtilities.invokeAndWait(() -> {
            ScriptSchedulerJDialog dlg = new ScriptSchedulerJDialog(ClientApp.frame(), false);
            dlg.fillForm();
            dlg.setSelectedScript(sid);
            dlg.setJobName(jobName);
            dlg.setStartDate(new Date());
            ok[0] = dlg.schedule();
            dlg.dispose();
        });
        assertTrue(ok[0], "the scheduler takes the job");

        JobTask task = null;
        // Polls at most 150 times, 100 ms apart, which is about 15 seconds. If the job is found
        // but never completes, the loop ends with a non-null task and the status check below
        // fails.
        for (int i = 0; i < 150; i++) {
            task = find(jobName);
            if (task != null && "Completed".equals(task.getStatus())) {
                break;
            }
            Thread.sleep(100);
        }
        assertNotNull(task, "the job is listed");
        assertEquals("Completed", task.getStatus());
        assertTrue(task instanceof ServerScriptJobTask);
        assertTrue(task.getLastRunTime() > 0);
        assertTrue(marker.isFile(), "the job ran the script on the server");
        assertEquals("ran job", new String(Files.readAllBytes(marker.toPath()), StandardCharsets.UTF_8));

        // the scheduler's store holds the job: a scheduler started on it again knows it
        File store = new File(TestServer.home(), "dated/scheduler/RMIScheduler.entries");
        assertTrue(store.isFile(), "the jobs are stored in " + store);
        assertTrue(new String(Files.readAllBytes(store.toPath()), StandardCharsets.UTF_8).contains(jobName));
        // This is a fresh scheduler on the started server's application, so a non-null getJob
        // shows the job was read back from the store rather than held in memory.
        RMISchedulerImpl again = new RMISchedulerImpl(TestServer.start().getApp());
        assertNotNull(again.getJob(jobName), "the stored job is read back");
        assertTrue(app.closeWorkspace());
    }

    /**
     * Scans jobsStatus() in order and skips any entry that is not a JobTask. It returns the first
     * task whose name matches, or null if none does.
     */
    static JobTask find(String name) {
        for (Object o : ClientApp.app().getScheduler().jobsStatus()) {
            if (o instanceof JobTask && name.equals(((JobTask) o).getName())) {
                return (JobTask) o;
            }
        }
        return null;
    }
}
