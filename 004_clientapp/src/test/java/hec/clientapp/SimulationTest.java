/*
 * Drives one simulation end to end. A model workspace class is registered under the test model key
 * and a watershed is created. A simulation period is then defined and saved, given one run holding
 * one model alternative, computed, and read back from the workspace. The compute reaches
 * TestModelWorkspace, and the test checks the output file it writes and that file's start line.
 */
package hec.clientapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.clientapp.client.ClientApp;
import hec.clientapp.client.ClientWorkspace;
import hec.clientapp.model.SimulationPeriod;
import hec.clientapp.model.SimulationRun;
import hec.clientapp.server.RmiWorkspaceImpl;
import hec.io.Identifier;
import hec.model.AltItem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/** A simulation with a time window (period) and a run of a model alternative is created, saved and computed. */
class SimulationTest {

    @Test
    void createSimulationWithPeriodAndRunIt() throws Exception {
        TestServer.client();
        // Maps the test model key to TestModelWorkspace in the static table before the watershed
        // exists. The entry stays for the rest of the JVM.
        RmiWorkspaceImpl._childWorkspaceClasses.put(TestModelWorkspace.MODEL, TestModelWorkspace.class.getName());
        ClientApp app = ClientApp.app();
        // The nanoTime suffix keeps each watershed name distinct within the shared watersheds
        // folder. As WorkspaceTest's checks show, the last two arguments are the unit system and
        // the GMT offset.
        ClientWorkspace ws = app.newWorkspace("Sim Watershed " + System.nanoTime(), "", TestServer.watershedFolder(), 1, 0);
        assertNotNull(ws, app.getLastMessage());

        SimulationPeriod sim = (SimulationPeriod) ws.newManager(SimulationPeriod.class.getName());
        sim.setName("Spring 2020");
        sim.setStartDate("01MAR2020");
        sim.setEndDate("31MAY2020");
        sim.setLookbackDate("28FEB2020");
        sim.setTimeStep(1, 2);
        Identifier id = new Identifier(ws.getWorkspacePath() + "/simulation/Spring_2020" + SimulationPeriod.FILE_EXT);
        id.setName("Spring 2020");
        sim.setIdentifier(id);
        assertTrue(ws.saveManager(sim), "the simulation is added to the workspace");

        // The test expects one run per alternative name, so the single name "Base" gives the one
        // run checked below.
        sim.setAlternatives(new String[] {"Base"});
        Vector runs = sim.getSimulationRuns();
        assertEquals(1, runs.size());
        SimulationRun run = (SimulationRun) runs.get(0);
        run.addAltItem(new AltItem(TestModelWorkspace.MODEL, "alt1", 0));
        assertTrue(ws.saveManager(sim));

        assertTrue(sim.compute(), "the run computes");
        assertEquals("COMPUTE COMPLETE", run.getLastComputeStatus());
        // The run's output lands in the simulation folder, under the run name and then the model
        // alternative's name, with the .out suffix that TestModelWorkspace writes.
        File out = new File(sim.getSimulationPath() + "/Base/alt1.out");
        assertTrue(out.isFile(), "the model wrote its result " + out);
        String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("start=01MAR2020"), text);
        assertTrue(sim.getAltComputeTime("alt1", TestModelWorkspace.MODEL) > 0, "the compute time is kept");

        // the simulation and its run are read back from the workspace
        assertTrue(ws.saveManager(sim));
        SimulationPeriod again = (SimulationPeriod) ws.openManager(sim.getIdentifier());
        assertNotNull(again);
        assertEquals("01MAR2020", again.getStartDateString());
        assertEquals(1, again.getSimulationRuns().size());
        assertTrue(app.closeWorkspace());
    }
}
