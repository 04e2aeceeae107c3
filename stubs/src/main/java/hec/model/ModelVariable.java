/* Stand-in for the modeling library's ModelVariable: a variable a model computes, by name and units. */
package hec.model;

import java.io.Serializable;

public class ModelVariable implements Serializable {
    private static final long serialVersionUID = 1L;
    private String _name;
    private String _units;

    public ModelVariable() {
    }

    public ModelVariable(String name, String units) {
        _name = name;
        _units = units;
    }

    public String getName() {
        return _name;
    }

    public String getUnits() {
        return _units;
    }

    @Override
    public String toString() {
        return _name;
    }
}
