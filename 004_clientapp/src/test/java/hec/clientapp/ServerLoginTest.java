/*
 * Checks, against the shared test server, that logging in through the client frame leaves the
 * application holding a server handle and the local user name. It then looks the server up again
 * through its second binding site, and checks that the server's file manager, scheduler and single
 * watershed location can be reached.
 */
package hec.clientapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.clientapp.client.ClientApp;
import hec.clientapp.client.HecClientFrame;
import hec.clientapp.rmi.csinterface.RmiApp;
import hec.model.WatershedLocation;

import java.io.File;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import mil.peldaren.usace.hec.rmi.csinterface.Naming;

/** The application server starts and the client frame logs the local user in to it. */
class ServerLoginTest {

    @Test
    void serverStartsAndClientLogsIn() throws Exception {
        // Starts the shared server if it is not running and logs in only when no server is held
        // yet, so the order in which the tests run does not matter.
        HecClientFrame frame = TestServer.client();
        RmiApp server = ClientApp.app().getAppServer();
        assertNotNull(server, "logged in to the server");
        assertEquals(System.getProperty("user.name"), ClientApp.app().getUser());
        assertEquals(System.getProperty("user.name"), frame.getuid(), "the frame keeps the user it logged in");
        // the second address the server names is reached through the setting pointing it at this machine
        String[] sites = server.getBindingSites();
        // Needs at least two binding sites. The lookup name is the site text followed directly by
        // the bound name.
        RmiApp again = (RmiApp) Naming.lookup(sites[1] + "RmiAppImpl");
        assertNotNull(again.getFileManager(), "the server found through its named address hands out its file manager");
        assertNotNull(server.getScheduler(), "the server's scheduler is bound");
    }

    @Test
    void serverOffersItsWatershedsFolderAsTheOneLocation() throws Exception {
        TestServer.client();
        Vector<?> locations = ClientApp.app().getAppServer().getWatershedLocations(true);
        assertEquals(1, locations.size());
        assertEquals(new File(TestServer.home(), "watersheds").getAbsolutePath(), ((WatershedLocation) locations.get(0)).getDirectory());
    }
}
