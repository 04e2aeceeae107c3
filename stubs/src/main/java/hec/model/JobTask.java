/* Stand-in for the modeling library's JobTask: the timer task that runs a scheduled job, keeping its status and
   the time it last ran. */
package hec.model;

import java.util.TimerTask;

public abstract class JobTask extends TimerTask implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    protected transient Scheduler _parent;
    private long _lastRunTime;
    private String _status = "Scheduled";
    private boolean _paused;

    public abstract SchedulableJob getJob();

    /** Runs the job once; returns the status to record. */
    protected abstract String runJob();

    public String getName() {
        return getJob() == null ? "" : getJob().getName();
    }

    public void setParent(Scheduler parent) {
        _parent = parent;
    }

    public long getLastRunTime() {
        return _lastRunTime;
    }

    public String getStatus() {
        return _status;
    }

    public void setJobStatus(String user, String status) {
        _status = status;
        if (_parent != null) {
            _parent.logMessage(getName() + ": " + status + (user == null || user.isEmpty() ? "" : " (" + user + ")"));
            _parent.setModified(true);
        }
    }

    public boolean isPaused() {
        return _paused;
    }

    public void setPaused(boolean b) {
        _paused = b;
    }

    @Override
    public void run() {
        if (_paused) {
            setJobStatus("", "Paused");
            return;
        }
        setJobStatus("", "Running");
        String status;
        try {
            status = runJob();
        } catch (RuntimeException e) {
            status = "Failed: " + e;
        }
        _lastRunTime = System.currentTimeMillis();
        setJobStatus("", status);
    }
}
