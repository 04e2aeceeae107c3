/*
 * Shows a run in three labelled rows: its user name, its model names, and its last compute time
 * and status. A null run blanks all three rows.
 */
package hec.clientapp.client;

import hec.clientapp.model.SimulationPeriod;
import hec.clientapp.model.SimulationRun;

import java.awt.GridLayout;
import java.util.Date;

import javax.swing.JLabel;

/**
 * The run's name, its model alternatives and when it was last computed.
 */
public class DefaultSimulationRunDetailsPanel extends SimulationRunDetailsPanel {
    private static final long serialVersionUID = 1L;
    /**
     * The labels hold a single space rather than empty text, so each row keeps the height of a
     * line of text while blank.
     */
    private final JLabel _name = new JLabel(" ");
    private final JLabel _alternatives = new JLabel(" ");
    private final JLabel _computed = new JLabel(" ");

    public DefaultSimulationRunDetailsPanel() {
        super();
        setLayout(new GridLayout(3, 1));
        add(_name);
        add(_alternatives);
        add(_computed);
    }

    @Override
    public void fillPanel(SimulationPeriod period, SimulationRun run) {
        // With no run, every row returns to a single space.
        if (run == null) {
            _name.setText(" ");
            _alternatives.setText(" ");
            _computed.setText(" ");
            return;
        }
        _name.setText("Run: " + run.getUserName());
        _alternatives.setText("Models: " + run.getModelNames(null));
        // The compute time is read as milliseconds since the epoch; zero or a negative value means
        // the run was never computed.
        _computed.setText(run.getLastComputeTime() > 0 ? "Computed " + new Date(run.getLastComputeTime()) + " "
                + run.getLastComputeStatus() : "Not computed");
    }
}
