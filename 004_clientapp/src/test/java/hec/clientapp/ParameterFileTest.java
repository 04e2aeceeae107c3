/*
 * Checks that the client application downloads the server's parameter file into the directory
 * named by the hec.prefs.dir system property, and that AppDaddyParameterLoader then reports the
 * base parameters. The test first asserts that ClientApp.app() is the application
 * AppDaddy.getApp() returns, and only after the download does it create the loader.
 */
package hec.clientapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.appInterface.AppDaddy;
import hec.appInterface.AppDaddyParameterLoader;
import hec.clientapp.client.ClientApp;
import hec.io.Identifier;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

/** 003_hec's AppDaddyParameterLoader reads the parameter file the logged-in client downloads from its server. */
class ParameterFileTest {

    @Test
    void loaderReadsDownloadedParameterFile() throws Exception {
        // Runs before any ClientApp.app() call, because every assertion below reads that
        // application.
        TestServer.client();
        assertEquals(ClientApp.app(), AppDaddy.getApp(), "the client application is the one AppDaddy hands out");
        Identifier downloaded = ClientApp.app().downLoadParameterFile();
        assertNotNull(downloaded, "the server has a parameter file");
        assertTrue(new File(downloaded.getPath()).isFile());
        // The path is also the failure message, so a failed check shows where the file actually
        // went.
        assertTrue(downloaded.getPath().startsWith(System.getProperty("hec.prefs.dir")), downloaded.getPath());

        List<String> params = new AppDaddyParameterLoader().getBaseParameters();
        assertTrue(params.contains("Flow"), params.toString());
        assertTrue(params.contains("Stage"), params.toString());
        // Flow and Stage must be two of exactly six entries, so an extra or missing parameter also
        // fails here.
        assertEquals(6, params.size(), params.toString());
    }
}
