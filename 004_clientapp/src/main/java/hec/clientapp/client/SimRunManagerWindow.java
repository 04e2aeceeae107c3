/*
 * Lists each run of a simulation mode as a table row of name, active flag, last compute time and
 * status, rebuilt whenever fillForm is called.
 */
package hec.clientapp.client;

import hec.clientapp.model.SimulationRun;

import java.awt.BorderLayout;
import java.util.Date;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import rma.swing.RmaJFrame;

/**
 * The runs of the open simulation with their compute state.
 */
public class SimRunManagerWindow extends RmaJFrame {
    private static final long serialVersionUID = 1L;
    private final DefaultTableModel _model = new DefaultTableModel(new String[] {"Run", "Active", "Last Computed", "Status"}, 0);

    public SimRunManagerWindow(String type) {
        super(type + " Run Manager");
        getContentPane().add(new JScrollPane(new JTable(_model)), BorderLayout.CENTER);
        setSize(600, 300);
    }

    public void fillForm(AbstractSimulationMode mode) {
        // Clears the old rows so that a refill does not append to the previous listing.
        _model.setRowCount(0);
        for (SimulationRun run : mode.getSimulationRuns()) {
            // A compute time of zero or less shows as blank; any later time is shown as Date's
            // default text.
            _model.addRow(new Object[] {run.getUserName(), run.isActiveRun(),
                run.getLastComputeTime() > 0 ? new Date(run.getLastComputeTime()).toString() : "", run.getLastComputeStatus()});
        }
    }
}
