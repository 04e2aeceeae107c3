/* Stand-in for the scripting library's ScriptJob: a job that runs a script (its identifier, of a workspace, for a
   user) once or every interval from a start date. The interval is SINGLE, HOURLY, DAILY or WEEKLY, or a number of
   minutes. */
package hec.script;

import hec.model.SchedulableJob;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ScriptJob implements SchedulableJob, Serializable {
    private static final long serialVersionUID = 1L;
    public static final String SINGLE = "SINGLE";
    public static final String HOURLY = "HOURLY";
    public static final String DAILY = "DAILY";
    public static final String WEEKLY = "WEEKLY";
    public static final String[] INTERVALS = {SINGLE, HOURLY, DAILY, WEEKLY};

    private String _name;
    private ScriptIdentifier _scriptId;
    private String _user;
    private String _workspacePath;
    private Date _startDate;
    private String _intervalString = SINGLE;
    private int _timezoneOffset = java.util.TimeZone.getDefault().getRawOffset() / 3600000;

    public ScriptJob() {
    }

    public ScriptJob(String name, ScriptIdentifier scriptId, String user, String workspacePath, Date startDate,
            String interval) {
        _name = name;
        _scriptId = scriptId;
        _user = user;
        _workspacePath = workspacePath;
        _startDate = startDate;
        _intervalString = interval == null ? SINGLE : interval;
    }

    @Override
    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public ScriptIdentifier getScriptIdentifier() {
        return _scriptId;
    }

    public void setScriptIdentifier(ScriptIdentifier id) {
        _scriptId = id;
    }

    public String getScriptName() {
        return _scriptId == null ? "" : _scriptId.getName();
    }

    public String getUser() {
        return _user;
    }

    public void setUser(String user) {
        _user = user;
    }

    public String getWorkspacePath() {
        return _workspacePath;
    }

    public void setWorkspacePath(String s) {
        _workspacePath = s;
    }

    @Override
    public Date getStartDate() {
        return _startDate;
    }

    public void setStartDate(Date d) {
        _startDate = d;
    }

    /** The start as ddMMMyyyy,HHmm in local time. */
    @Override
    public String getStartDateString() {
        if (_startDate == null) {
            return "";
        }
        return new SimpleDateFormat("ddMMMyyyy,HHmm", Locale.US).format(_startDate);
    }

    @Override
    public int getTimezoneOffset() {
        return _timezoneOffset;
    }

    public void setTimezoneOffset(int hours) {
        _timezoneOffset = hours;
    }

    @Override
    public String getIntervalString() {
        return _intervalString;
    }

    public void setIntervalString(String s) {
        _intervalString = s == null ? SINGLE : s;
    }

    @Override
    public boolean isRecurring() {
        return getPeriod() > 0;
    }

    /** The milliseconds between runs; 0 for a single run. */
    @Override
    public long getPeriod() {
        switch (_intervalString) {
            case SINGLE:
                return 0L;
            case HOURLY:
                return 3600000L;
            case DAILY:
                return 86400000L;
            case WEEKLY:
                return 7 * 86400000L;
            default:
                try {
                    return Math.max(0L, Long.parseLong(_intervalString.trim()) * 60000L);
                } catch (NumberFormatException e) {
                    return 0L;
                }
        }
    }

    @Override
    public String toString() {
        return _name;
    }
}
