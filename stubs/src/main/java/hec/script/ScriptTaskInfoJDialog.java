/* Stand-in for the scripting library's ScriptTaskInfoJDialog: shows the details of a scheduled script job task. */
package hec.script;

import hec.model.JobTask;
import hec.model.SchedulableJob;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import rma.swing.RmaJDialog;

public class ScriptTaskInfoJDialog extends RmaJDialog {
    private static final long serialVersionUID = 1L;
    private final JTextArea _text = new JTextArea(12, 40);

    public ScriptTaskInfoJDialog(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Script Job Information");
        _text.setEditable(false);
        getContentPane().add(new JScrollPane(_text), BorderLayout.CENTER);
        JButton close = new JButton("Close");
        close.addActionListener(e -> setVisible(false));
        JPanel p = new JPanel();
        p.add(close);
        getContentPane().add(p, BorderLayout.SOUTH);
        pack();
    }

    public void fillForm(JobTask task) {
        StringBuilder b = new StringBuilder();
        if (task != null) {
            SchedulableJob job = task.getJob();
            b.append("Job: ").append(task.getName()).append('\n');
            b.append("Status: ").append(task.getStatus()).append('\n');
            b.append("Last run: ").append(task.getLastRunTime() > 0 ? new Date(task.getLastRunTime()).toString() : "never").append('\n');
            if (job instanceof ScriptJob) {
                ScriptJob sj = (ScriptJob) job;
                b.append("Script: ").append(sj.getScriptName()).append('\n');
                b.append("User: ").append(sj.getUser()).append('\n');
                b.append("Workspace: ").append(sj.getWorkspacePath()).append('\n');
            }
            if (job != null) {
                b.append("Start: ").append(job.getStartDate()).append('\n');
                b.append("Interval: ").append(job.getIntervalString()).append('\n');
            }
            b.append("Runs on: ").append(task instanceof ServerScriptJobTask ? "Server" : "Client").append('\n');
        }
        _text.setText(b.toString());
    }

    public String getText() {
        return _text.getText();
    }
}
