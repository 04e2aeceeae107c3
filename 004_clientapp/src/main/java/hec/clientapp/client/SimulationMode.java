package hec.clientapp.client;

import hec.clientapp.model.SimulationPeriod;
import hec.clientapp.model.SimulationRun;

/**
 * A client mode that works on simulations: one open simulation and its active run.
 */
public interface SimulationMode {
    SimulationPeriod getSimulation();

    SimulationRun getActiveRun();
}
