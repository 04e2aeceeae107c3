/*
 * Drives ScriptEditorDialog on the Swing thread to save and run a script for the test mode in a
 * new workspace, then checks the output it captured. It then checks that the script file exists
 * and is the mode's only script id. Last, it reloads the mode's script panel and clicks each
 * ScriptJButton, reading ScriptEngine.engine().getLastOutput() to confirm the button ran the same
 * script.
 */
package hec.clientapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.clientapp.client.ClientApp;
import hec.clientapp.client.ClientMode;
import hec.clientapp.client.ClientWorkspace;
import hec.clientapp.script.ScriptEditorDialog;
import hec.script.ScriptEngine;
import hec.script.ScriptIdentifier;
import hec.script.ScriptJButton;

import java.awt.Component;
import java.io.File;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** A script is written and saved in the script editor, run there through hec.script, and run again from its button. */
class ScriptEditorTest {

    @Test
    void editorSavesAndRunsScript() throws Exception {
        ClientMode mode = TestModes.testMode();
        ClientApp app = ClientApp.app();
        ClientWorkspace ws = app.newWorkspace("Script Watershed " + System.nanoTime(), "", TestServer.watershedFolder(), 1, 0);
        assertNotNull(ws, app.getLastMessage());

        // The three slots hold the results of setEditScript, saveScript and runScript, in that
        // order.
        boolean[] ok = new boolean[3];
        // Holding the dialog in an array keeps it reachable after the lambda, for the output
        // checks and for closing it later on the Swing thread.
        ScriptEditorDialog[] dlg = new ScriptEditorDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dlg[0] = new ScriptEditorDialog(ClientApp.frame(), false);
            dlg[0].clearForm();
            dlg[0].setSelectedNode("ClientModule:" + mode.getScriptableName(), "Current Watershed");
            ok[0] = dlg[0].setEditScript(true);
            dlg[0].setScriptName("answer");
            dlg[0].setScriptLabel("The Answer");
            // The expected output is "answer is 42 from answer", with 6 * 7 giving 42. That means
            // scriptName must be the name set just above.
            dlg[0].setScriptText("x = 6 * 7\nprint('answer is %d from %s' % (x, scriptName))\n");
            ok[1] = dlg[0].saveScript();
            ok[2] = dlg[0].runScript();
        });
        assertTrue(ok[0], "editing starts in the mode's folder");
        assertTrue(ok[1], "the script is saved");
        assertTrue(ok[2], "the script runs");
        assertTrue(dlg[0].getOutputText().contains("answer is 42 from answer"), dlg[0].getOutputText());

        ScriptIdentifier sid = dlg[0].getCurrentScript();
        assertNotNull(sid);
        assertTrue(new File(sid.getFileName()).isFile(), "the script file is written " + sid.getFileName());
        Vector ids = ws.getScriptManager().getScriptIdsForMode(mode.getScriptableName());
        // The workspace is new and uniquely named, so the saved script must be the mode's only id.
        assertEquals(1, ids.size());

        // the mode's script panel gets a button for it that runs it
        String[] out = new String[1];
        // out[0] keeps the output from the last button clicked and stays null if the panel has no
        // ScriptJButton, which the null check below catches.
        SwingUtilities.invokeAndWait(() -> {
            mode.loadScripts();
            for (Component c : mode.getScriptPanel().getComponents()) {
                if (c instanceof ScriptJButton) {
                    ((ScriptJButton) c).doClick();
                    out[0] = ScriptEngine.engine().getLastOutput();
                }
            }
            // The dialog is closed and disposed on the event thread only after the button check,
            // because it was still needed until then.
            dlg[0].close();
            dlg[0].dispose();
        });
        assertNotNull(out[0], "the panel shows the script's button");
        assertTrue(out[0].contains("answer is 42"), out[0]);
        assertTrue(app.closeWorkspace());
    }
}
