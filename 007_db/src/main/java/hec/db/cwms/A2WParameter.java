/*
 * Maps each of two parameters to a view parameter string; FLOW maps to "OUTFLOW", not "FLOW".
 */
package hec.db.cwms;

public enum A2WParameter {
    STAGE("STAGE"), FLOW("OUTFLOW");

    private final String _viewParameter;

    A2WParameter(String viewParameter) {
        _viewParameter = viewParameter;
    }

    public String getViewParameter() {
        return _viewParameter;
    }
}
