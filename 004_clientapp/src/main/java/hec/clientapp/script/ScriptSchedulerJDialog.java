/*
 * Collects a job name, one of the workspace's scripts, a start time and a repeat interval, and
 * hands them to the client scheduler as a ScriptJob. Callers first call fillForm to reset the
 * fields, then may preset them with the setters before showing the dialog. The Schedule button
 * runs schedule(), which validates through checkForm and closes the dialog only when the scheduler
 * accepts the job. Any rejection reason is left in the status label, where getStatus reads it, and
 * the accepted job is kept for getLastJob.
 */
package hec.clientapp.script;

import hec.clientapp.client.ClientApp;
import hec.clientapp.client.ClientScheduler;
import hec.clientapp.client.ClientWorkspace;
import hec.model.JobTask;
import hec.script.ScriptIdentifier;
import hec.script.ScriptJob;
import hec.script.ScriptManager;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import rma.swing.RmaJDialog;

/**
 * Schedules a script of the workspace as a job on the application server's scheduler: the job's name, the script,
 * when it starts (ddMMMyyyy,HHmm) and how often it runs again.
 */
public class ScriptSchedulerJDialog extends RmaJDialog {
    private static final long serialVersionUID = 1L;
    /**
     * The same pattern formats the start in fillForm and setStartDate and parses it in checkForm
     * and schedule: a two-digit day, a three-letter month, a four-digit year, a comma, then
     * 24-hour hours and minutes.
     */
    public static final String DATE_PATTERN = "ddMMMyyyy,HHmm";
    private final JTextField _jobName = new JTextField(20);
    private final JComboBox<ScriptIdentifier> _scripts = new JComboBox<>();
    private final JTextField _startDate = new JTextField(16);
    /**
     * The choices come from ScriptJob.INTERVALS, and fillForm resets the selection to
     * ScriptJob.SINGLE.
     */
    private final JComboBox<String> _interval = new JComboBox<>(ScriptJob.INTERVALS);
    private final JLabel _status = new JLabel(" ");
    /**
     * Set only after the scheduler accepts a job, so it stays null until the first success and is
     * not cleared by a later failure.
     */
    private ScriptJob _lastJob;

    public ScriptSchedulerJDialog(Frame parent, boolean modal) {
        super(parent, modal, "Schedule Script Job");
        JPanel fields = new JPanel(new GridLayout(4, 2, 5, 5));
        fields.add(new JLabel("Job Name:"));
        fields.add(_jobName);
        fields.add(new JLabel("Script:"));
        fields.add(_scripts);
        fields.add(new JLabel("Start (" + DATE_PATTERN + "):"));
        fields.add(_startDate);
        fields.add(new JLabel("Interval:"));
        fields.add(_interval);
        JButton schedule = new JButton("Schedule");
        schedule.addActionListener(e -> {
            // A failed attempt leaves the dialog open so the reason written to _status stays
            // visible.
            if (schedule()) {
                setVisible(false);
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> setVisible(false));
        JPanel buttons = new JPanel();
        buttons.add(schedule);
        buttons.add(cancel);
        getContentPane().add(fields, BorderLayout.NORTH);
        getContentPane().add(_status, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    /** Lists the workspace's scripts and starts the form at the next minute. */
    public void fillForm() {
        // The list is rebuilt on each call, and it stays empty when there is no workspace or no
        // script manager.
        _scripts.removeAllItems();
        ClientWorkspace w = ClientApp.Workspace();
        ScriptManager sm = w == null ? null : w.getScriptManager();
        if (sm != null) {
            for (ScriptIdentifier sid : sm.getScriptIdentifiers()) {
                _scripts.addItem(sid);
            }
        }
        _jobName.setText("");
        // Seconds are dropped by the minute-precision pattern. For example, at 10:15:40 the value
        // is 10:16:40, which formats as 1016, so the start falls on the next whole minute.
        _startDate.setText(format(new Date(System.currentTimeMillis() + 60000L)));
        // The job name is cleared here, so a later setSelectedScript call will fill it with the
        // script's name.
        _interval.setSelectedItem(ScriptJob.SINGLE);
        _status.setText(" ");
    }

    public void setSelectedScript(ScriptIdentifier sid) {
        _scripts.setSelectedItem(sid);
        // An existing name, such as one set through setJobName beforehand, is kept.
        if (_jobName.getText().isEmpty() && sid != null) {
            _jobName.setText(sid.getName());
        }
    }

    public void setJobName(String name) {
        _jobName.setText(name);
    }

    public void setStartDate(Date d) {
        _startDate.setText(format(d));
    }

    public void setInterval(String interval) {
        _interval.setSelectedItem(interval);
    }

    public String getStatus() {
        return _status.getText();
    }

    public ScriptJob getLastJob() {
        return _lastJob;
    }

    private static String format(Date d) {
        // Locale.US fixes the month abbreviations in English, whatever the default locale is.
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(d);
    }

    /** Why the form cannot be scheduled, or null when it can. */
    public String checkForm() {
        String name = _jobName.getText().trim();
        if (name.isEmpty()) {
            return "Please enter a job name";
        }
        if (_scripts.getSelectedItem() == null) {
            return "Please select a script";
        }
        try {
            // This parse only checks the format; schedule parses the text again to get the Date it
            // uses.
            new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(_startDate.getText().trim());
        } catch (ParseException e) {
            return "The start must be given as " + DATE_PATTERN;
        }
        ClientScheduler scheduler = ClientApp.app().getScheduler();
        if (scheduler != null) {
            // The duplicate check compares the trimmed name exactly, case included, against the
            // scheduler's JobTask entries. When there is no scheduler the check is skipped.
            for (Object o : scheduler.jobsStatus()) {
                if (o instanceof JobTask && name.equals(((JobTask) o).getName())) {
                    return "A job named " + name + " is already scheduled";
                }
            }
        }
        return null;
    }

    /** Sends the job to the scheduler; false (with the reason shown) when it cannot be scheduled. */
    public boolean schedule() {
        // The checks run in a fixed order: the name, then the script, then the start format, then
        // a clash with a job name already scheduled. The first failure is the one shown.
        String problem = checkForm();
        if (problem != null) {
            _status.setText(problem);
            return false;
        }
        Date start;
        try {
            start = new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(_startDate.getText().trim());
        } catch (ParseException e) {
            _status.setText(e.getMessage());
            return false;
        }
        ClientWorkspace w = ClientApp.Workspace();
        ScriptJob job = new ScriptJob(_jobName.getText().trim(), (ScriptIdentifier) _scripts.getSelectedItem(),
                ClientApp.app().getUser(), w == null ? null : w.getWorkspacePath(), start, (String) _interval.getSelectedItem());
        ClientScheduler scheduler = ClientApp.app().getScheduler();
        // A missing scheduler and a refusal by the scheduler produce the same message.
        if (scheduler == null || !scheduler.scheduleJob(job)) {
            _status.setText("The scheduler did not take the job " + job.getName());
            return false;
        }
        _lastJob = job;
        _status.setText("Scheduled " + job.getName() + " for " + start);
        return true;
    }
}
