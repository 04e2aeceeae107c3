/*
 * Wraps one run as a leaf of the simulation tree.
 */
package hec.clientapp.client;

import hec.clientapp.model.SimulationPeriod;
import hec.clientapp.model.SimulationRun;

import javax.swing.JTree;

/**
 * A run of the simulation in the simulation tree.
 */
public class SimulationRunTreeNode extends SimulationTreeNode {
    private static final long serialVersionUID = 1L;
    private final transient SimulationRun _run;

    public SimulationRunTreeNode(SimulationRun run, JTree tree) {
        _run = run;
        _tree = tree;
        // The run is the user object, so the tree labels the node with the run's text.
        setUserObject(run);
        setAllowsChildren(false);
    }

    public SimulationRun getSimulationRun() {
        return _run;
    }

    @Override
    public SimulationPeriod getSimulation() {
        // Asks the run for its simulation instead of using the inherited field, which this
        // constructor never sets.
        return _run.getSimulation();
    }
}
