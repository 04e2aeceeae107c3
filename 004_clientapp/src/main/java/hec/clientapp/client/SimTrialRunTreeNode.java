/*
 * Gives a trial run its own node type in the simulation tree; getTrialSimulationRun returns the
 * trial passed to the constructor, typed as a SimulationRun.
 */
package hec.clientapp.client;

import hec.clientapp.model.SimulationRun;
import hec.clientapp.model.SimulationTrialRun;

import javax.swing.JTree;

/**
 * A trial of a run in the simulation tree.
 */
public class SimTrialRunTreeNode extends SimulationRunTreeNode {
    private static final long serialVersionUID = 1L;

    public SimTrialRunTreeNode(SimulationTrialRun trial, JTree tree) {
        super(trial, tree);
    }

    public SimulationRun getTrialSimulationRun() {
        return getSimulationRun();
    }
}
