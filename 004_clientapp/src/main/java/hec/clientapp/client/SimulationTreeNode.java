package hec.clientapp.client;

import hec.clientapp.model.SimulationPeriod;
import hec.clientapp.model.SimulationRun;
import hec.clientapp.model.SimulationTrialRun;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The root of a simulation tree: the open simulation, with a child node for each of its runs.
 */
public class SimulationTreeNode extends DefaultMutableTreeNode {
    private static final long serialVersionUID = 1L;
    protected transient SimulationPeriod _simulation;
    protected transient JTree _tree;

    public SimulationTreeNode() {
        super("No Simulation");
    }

    public void setTree(SimulationTree tree) {
        _tree = tree;
    }

    public SimulationPeriod getSimulation() {
        return _simulation;
    }

    /** Shows the simulation's runs (none for null). */
    public void setSimulation(SimulationPeriod sim) {
        _simulation = sim;
        // Old run nodes are dropped first, so switching simulations never mixes runs.
        removeAllChildren();
        setUserObject(sim == null ? "No Simulation" : sim.getName());
        if (sim == null) {
            return;
        }
        for (Object o : sim.getSimulationRuns()) {
            SimulationRun run = (SimulationRun) o;
            // The nodes get the tree from setTree, so setTree has to come first. Both node types
            // are SimulationRunTreeNode, which getActiveNode and SimulationTree cast to.
            add(run instanceof SimulationTrialRun ? new SimTrialRunTreeNode((SimulationTrialRun) run, _tree)
                    : new SimulationRunTreeNode(run, _tree));
        }
    }

    /** The node of the simulation's active run, or null. */
    public SimulationRunTreeNode getActiveNode() {
        // When several runs are flagged active, the first wins.
        for (int i = 0; i < getChildCount(); i++) {
            SimulationRunTreeNode n = (SimulationRunTreeNode) getChildAt(i);
            if (n.getSimulationRun().isActiveRun()) {
                return n;
            }
        }
        return null;
    }
}
