/* Stand-in for the modeling library's TrialReference: names one trial of a simulation alternative. */
package hec.model;

import java.io.Serializable;

public class TrialReference implements Serializable {
    private static final long serialVersionUID = 1L;
    private String _key;

    public TrialReference() {
    }

    public TrialReference(String key) {
        _key = key;
    }

    public String getKey() {
        return _key;
    }
}
