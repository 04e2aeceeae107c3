/* Stand-in for the modeling library's RunInfo: a model run's name and the simulation run it belongs to. */
package hec.model;

import java.io.Serializable;

public class RunInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String _runName;
    private final String _simRunName;

    public RunInfo(String runName, String simRunName) {
        _runName = runName;
        _simRunName = simRunName;
    }

    public String getRunName() {
        return _runName;
    }

    public String getSimulationRunName() {
        return _simRunName;
    }

    @Override
    public String toString() {
        return _runName + " (" + _simRunName + ")";
    }
}
