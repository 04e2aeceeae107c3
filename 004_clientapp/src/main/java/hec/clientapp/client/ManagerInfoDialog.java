/*
 * Builds a read-only text report once, in the constructor. For a simulation period it lists each
 * run and its file. For a client workspace it lists each manager with its class and file. For any
 * other subject the report is empty. The dialog is not modal, and the text is not refreshed after
 * it opens.
 */
package hec.clientapp.client;

import hec.clientapp.model.ManagerProxy;
import hec.clientapp.model.SimulationPeriod;
import hec.clientapp.model.SimulationRun;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import rma.swing.RmaJDialog;

/**
 * Lists the managers of the workspace, or the runs of a simulation, with their files.
 */
public class ManagerInfoDialog extends RmaJDialog {
    private static final long serialVersionUID = 1L;
    private final JTextArea _text = new JTextArea(20, 60);

    public ManagerInfoDialog(Frame parent, Object subject) {
        super(parent, false);
        setTitle("Manager Information");
        _text.setEditable(false);
        StringBuilder b = new StringBuilder();
        if (subject instanceof SimulationPeriod) {
            SimulationPeriod sim = (SimulationPeriod) subject;
            b.append("Simulation ").append(sim.getName()).append('\n');
            // Each entry in the run list is cast to SimulationRun.
            for (Object o : sim.getSimulationRuns()) {
                SimulationRun run = (SimulationRun) o;
                b.append("  ").append(run.getName()).append("  ").append(run.getIdentifier().getPath()).append('\n');
            }
        } else if (subject instanceof ClientWorkspace) {
            ClientWorkspace w = (ClientWorkspace) subject;
            b.append("Watershed ").append(w.getTitleName()).append('\n');
            // A null class name lists every manager, and the empty type is not used by
            // ClientWorkspace.
            for (Object o : w.getManagerProxyList("", null)) {
                ManagerProxy p = (ManagerProxy) o;
                b.append("  ").append(p.getName()).append("  ").append(p.getClassName()).append("  ")
                        .append(p.getId() == null ? "" : p.getId().getPath()).append('\n');
            }
        }
        _text.setText(b.toString());
        getContentPane().add(new JScrollPane(_text), BorderLayout.CENTER);
        pack();
    }

    /**
     * Gives the report exactly as it is shown.
     */
    public String getText() {
        return _text.getText();
    }
}
