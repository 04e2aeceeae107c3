/* Stand-in for the modeling library's RunTimeWindow: the lookback, start and end times of a run and its time step
   (interval type 1 minutes, 2 hours, 3 days). */
package hec.model;

import java.io.Serializable;

public class RunTimeWindow implements Serializable {
    private static final long serialVersionUID = 1L;
    private String _lookback = "";
    private String _start = "";
    private String _end = "";
    private int _step = 1;
    private int _stepType = 2;

    public void setLookbackTime(String t) {
        _lookback = t.trim();
    }

    public void setStartTime(String t) {
        _start = t.trim();
    }

    public void setEndTime(String t) {
        _end = t.trim();
    }

    public String getLookbackTime() {
        return _lookback;
    }

    public String getStartTime() {
        return _start;
    }

    public String getEndTime() {
        return _end;
    }

    public void setTimeStep(int step, int type) {
        _step = step;
        _stepType = type;
    }

    /** The step as text, "1HOUR" (style 0) or "1 Hour" (other styles). */
    public String getTimeStepString(int style) {
        String unit = _stepType == 1 ? "MINUTE" : _stepType == 3 ? "DAY" : "HOUR";
        if (style == 0) {
            return _step + unit;
        }
        return _step + " " + unit.charAt(0) + unit.substring(1).toLowerCase();
    }

    @Override
    public String toString() {
        return _lookback + " - " + _start + " - " + _end;
    }
}
