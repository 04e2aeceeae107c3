/*
 * Round-trips a watershed through the client. It is created with a description, unit system 1 and
 * GMT offset -8, and its file is checked on disk. The description is then changed and saved and
 * the workspace closed. Reopening it from the same file must show the new description and the kept
 * unit system.
 */
package hec.clientapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.clientapp.client.ClientApp;
import hec.clientapp.client.ClientWorkspace;
import hec.io.Identifier;

import java.io.File;

import org.junit.jupiter.api.Test;

/** A watershed (workspace) is created on the server, opened in the client, changed, saved and opened again. */
class WorkspaceTest {

    @Test
    void createOpenAndSaveWorkspace() throws Exception {
        TestServer.client();
        ClientApp app = ClientApp.app();
        String name = "Create Open Save " + System.nanoTime();
        ClientWorkspace ws = app.newWorkspace(name, "first description", TestServer.watershedFolder(), 1, -8);
        assertNotNull(ws, "created: " + app.getLastMessage());
        // The identifier's path is the workspace file itself, which is used later to reopen it.
        String path = ws.getData().getIdentifier().getPath();
        assertTrue(new File(path).isFile(), "the workspace file is written: " + path);
        assertEquals(-8, ws.getGmtOffset());

        ws.setDescription("changed description");
        assertTrue(ws.saveWorkspace(true));
        assertTrue(app.closeWorkspace());

        ClientWorkspace again = app.openWorkspace(new Identifier(path));
        assertNotNull(again, "opened again: " + app.getLastMessage());
        assertEquals("changed description", again.getDescription());
        assertEquals(1, again.getUnitSystem());
        assertTrue(app.closeWorkspace());
    }
}
