package hec.clientapp.client;

import hec.clientapp.model.SimulationPeriod;
import hec.clientapp.model.SimulationRun;

import javax.swing.JPanel;

/**
 * Shows details of the run selected in the simulation tree.
 */
public abstract class SimulationRunDetailsPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    /** Fills the panel from the run (nothing selected for nulls). */
    public abstract void fillPanel(SimulationPeriod period, SimulationRun run);
}
